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
    private final DownloadInfoManager m = DownloadInfoManager.getInstance();
    private DaoSession s;

    @Before
    public void setUp() throws Exception {
        Field f = DaoManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        s = DaoManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession();
    }

    private static DownloadInfoBean bean(String videoId, int state, int type) {
        return new DownloadInfoBean(null, videoId, null, "p", "n", 3, 4, 9, type, state);
    }

    private static Set<String> ids(List<DownloadInfoBean> l) {
        return l.stream().map(DownloadInfoBean::getVideoId).collect(Collectors.toSet());
    }

    private void save(String... stateType) {
        for (String v : stateType) m.saveDownloadInfo(bean(v, v.charAt(0) - '0', v.charAt(1) - '0'));
    }

    @Test
    public void saveTwiceKeepsOneRowThenUpdateAndDelete() {
        DownloadInfoBean b = bean("v", 1, 0);
        m.saveDownloadInfo(b);
        m.saveDownloadInfo(b);
        assertEquals(1, s.getDownloadInfoBeanDao().count());
        b.setStateInte(5);
        m.updateDownloadInfo(b);
        m.updateDownloadInfo(null);
        s.clear();
        assertEquals(5, s.getDownloadInfoBeanDao().load(b.getId()).getStateInte());
        m.deleteDownloadInfo(b);
        assertEquals(0, s.getDownloadInfoBeanDao().count());
    }

    @Test
    public void queriesSelectByStateAndVideoType() {
        save("51", "52", "50", "53");
        assertNull(m.queryFirstCompleted());
        save("11", "12", "10");
        assertEquals(Set.of("51"), ids(m.queryDownloadedByVideoType(1)));
        assertEquals(Set.of("52", "50"), ids(m.queryCompletedVideos()));
        assertEquals(Set.of("11", "12", "10"), ids(m.queryAllCompleted()));
        assertEquals(Set.of("11"), ids(m.queryCompletedByVideoType(1)));
        assertEquals(Set.of("12", "10"), ids(m.queryCompletedVideosOfTypes()));
        assertEquals(1, m.queryFirstCompleted().getStateInte());
    }

    @Test
    public void checkDownloadStatusKnownVideoThenUrl() {
        m.saveDownloadInfo(bean("k", 0, 0));
        assertEquals(2, m.checkDownloadStatus(bean("k", 0, 0)));
        DownloadInfoBean n = bean("n", 0, 0);
        assertEquals(-1, m.checkDownloadStatus(n));
        n.setDownloadUrl("http://video.example/n.mp4");
        assertEquals(1, m.checkDownloadStatus(n));
    }

    @Test
    public void saveCourseFromInfoKeepsOneRowPerCourse() {
        DownloadInfoBean b = bean("v", 0, 0);
        m.saveCourseFromInfo(b);
        b.setPicpath("p2");
        m.saveCourseFromInfo(b);
        b.setCourseId(8);
        m.saveCourseFromInfo(b);
        assertEquals(2, s.getDownLoadCourseDao().count());
        s.clear();
        DownLoadCourse c = s.getDownLoadCourseDao().load(9L);
        assertEquals("p2 n 3 4 9", c.getPicpath() + " " + c.getDiccodeName() + " " + c.getDiccodeId()
                + " " + c.getSkuId() + " " + c.getCourseId());
    }

    @Test
    public void markVideoDownloadedSetsOnlyTheMatchingVideo() {
        s.getDownLoadVideoDao().insert(new DownLoadVideo(1L, "v1", "false"));
        s.getDownLoadVideoDao().insert(new DownLoadVideo(2L, "v2", "false"));
        m.markVideoDownloaded(bean("none", 0, 0));
        m.markVideoDownloaded(bean("v1", 0, 0));
        s.clear();
        assertEquals("true", s.getDownLoadVideoDao().load(1L).getDownloadState());
        assertEquals("false", s.getDownLoadVideoDao().load(2L).getDownloadState());
    }
}
