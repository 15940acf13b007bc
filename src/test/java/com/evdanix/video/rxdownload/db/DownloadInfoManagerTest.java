/*
 * Tests DownloadInfoManager against the database behind a fresh DaoManager. It covers saving,
 * updating and deleting download rows, the queries that pick rows by state and video type, and the
 * status check. It also covers the course and video tables filled from a DownloadInfoBean.
 * DaoManager's singleton is cleared by reflection before each test so each test gets a new session
 * from getInstance.
 */
package com.evdanix.video.rxdownload.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evdanix.video.bean.DaoSession;
import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.video.db.DaoManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadInfoManagerTest {
    private final DownloadInfoManager manager = DownloadInfoManager.getInstance();
    private DaoSession session;

    @Before
    public void setUp() throws Exception {
        Field instanceField = DaoManager.class.getDeclaredField("instance");
        instanceField.setAccessible(true);
        instanceField.set(null, null);
        session = DaoManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /**
     * Builds a bean with no id, so it gets one when saved; picture p, name n and the values 3, 4
     * and 9 come back later as course fields.
     */
    private static DownloadInfoBean bean(String videoId, int state, int type) {
        return new DownloadInfoBean(null, videoId, null, "p", "n", 3, 4, 9, type, state);
    }

    private static Set<String> ids(List<DownloadInfoBean> beans) {
        return beans.stream().map(DownloadInfoBean::getVideoId).collect(Collectors.toSet());
    }

    /**
     * Each code is two digits, state then video type: 51 is state 5 with type 1.
     */
    private void save(String... stateType) {
        for (String code : stateType) manager.saveDownloadInfo(bean(code, code.charAt(0) - '0', code.charAt(1) - '0'));
    }

    @Test
    public void saveTwiceKeepsOneRowThenUpdateAndDelete() {
        DownloadInfoBean bean = bean("v", 1, 0);
        manager.saveDownloadInfo(bean);
        // A second save of the same bean must not add a row.
        manager.saveDownloadInfo(bean);
        assertEquals(1, session.getDownloadInfoBeanDao().count());
        bean.setStateInte(5);
        manager.updateDownloadInfo(bean);
        // An update with null must be ignored without throwing.
        manager.updateDownloadInfo(null);
        // clear drops cached entities, so the load below reads state 5 from the database.
        session.clear();
        assertEquals(5, session.getDownloadInfoBeanDao().load(bean.getId()).getStateInte());
        manager.deleteDownloadInfo(bean);
        assertEquals(0, session.getDownloadInfoBeanDao().count());
    }

    @Test
    public void queriesSelectByStateAndVideoType() {
        // Only state-5 rows exist so far, so queryFirstUnfinished finds nothing.
        save("51", "52", "50", "53");
        assertNull(manager.queryFirstUnfinished());
        save("11", "12", "10");
        assertEquals(Set.of("51"), ids(manager.queryDownloadedByVideoType(1)));
        // Completed videos are state 5 with type 0 or 2, so 53 appears in no result; every state-1
        // row counts as unfinished.
        assertEquals(Set.of("52", "50"), ids(manager.queryCompletedVideos()));
        assertEquals(Set.of("11", "12", "10"), ids(manager.queryAllUnfinished()));
        assertEquals(Set.of("11"), ids(manager.queryUnfinishedByVideoType(1)));
        // queryUnfinishedVideosOfTypes takes types 0 and 2 as well, leaving out 11.
        assertEquals(Set.of("12", "10"), ids(manager.queryUnfinishedVideosOfTypes()));
        assertEquals(1, manager.queryFirstUnfinished().getStateInte());
    }

    @Test
    public void checkDownloadStatusKnownVideoThenUrl() {
        manager.saveDownloadInfo(bean("k", 0, 0));
        // A saved video reports 2; an unknown one reports -1 without a url and 1 once it has one.
        assertEquals(2, manager.checkDownloadStatus(bean("k", 0, 0)));
        DownloadInfoBean newVideo = bean("n", 0, 0);
        assertEquals(-1, manager.checkDownloadStatus(newVideo));
        newVideo.setDownloadUrl("http://video.example/n.mp4");
        assertEquals(1, manager.checkDownloadStatus(newVideo));
    }

    @Test
    public void saveCourseFromInfoKeepsOneRowPerCourse() {
        DownloadInfoBean bean = bean("v", 0, 0);
        manager.saveCourseFromInfo(bean);
        bean.setPicpath("p2");
        // Saving with the same course id updates the one course row, here changing its picture to
        // p2, while course id 8 adds a second row.
        manager.saveCourseFromInfo(bean);
        bean.setCourseId(8);
        manager.saveCourseFromInfo(bean);
        assertEquals(2, session.getDownLoadCourseDao().count());
        session.clear();
        // Course 9 is loaded by its id and must hold the bean's values with the updated picture.
        DownLoadCourse course = session.getDownLoadCourseDao().load(9L);
        assertEquals("p2 n 3 4 9", course.getPicpath() + " " + course.getDiccodeName() + " " + course.getDiccodeId()
                + " " + course.getSkuId() + " " + course.getCourseId());
    }

    @Test
    public void markVideoDownloadedSetsOnlyTheMatchingVideo() {
        session.getDownLoadVideoDao().insert(new DownLoadVideo(1L, "v1", "false"));
        session.getDownLoadVideoDao().insert(new DownLoadVideo(2L, "v2", "false"));
        // An unmatched video id changes nothing; v1 becomes true while v2 stays false.
        manager.markVideoDownloaded(bean("none", 0, 0));
        manager.markVideoDownloaded(bean("v1", 0, 0));
        session.clear();
        assertEquals("true", session.getDownLoadVideoDao().load(1L).getDownloadState());
        assertEquals("false", session.getDownLoadVideoDao().load(2L).getDownloadState());
    }
}
