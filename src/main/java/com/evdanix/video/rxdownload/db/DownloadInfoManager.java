/*
 * A process-wide singleton that stores and reads download records through greenDAO, fetching each
 * DAO from DaoManager with the application context on every call. Records are split by state:
 * state 5 is treated as done and any other state as unfinished, and some queries also filter by
 * one video type or by types 2 and 0. Besides the record table, it copies a record's course fields
 * into the downloaded-course table and flags the matching downloaded-video row. No call order is
 * required beyond the singleton being obtained first.
 */
package com.evdanix.video.rxdownload.db;

import android.database.SQLException;
import android.text.TextUtils;
import android.util.Log;

import com.evdanix.video.bean.DownLoadCourse;
import com.evdanix.video.bean.DownLoadVideo;
import com.evdanix.video.bean.DownLoadVideoDao;
import com.evdanix.video.bean.DownloadInfoBean;
import com.evdanix.video.bean.DownloadInfoBeanDao;
import com.evdanix.video.db.DaoManager;
import com.evdanix.video.utils.AppContextHolder;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DownloadInfoManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DownloadInfoManager instance;

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static DownloadInfoManager getInstance() {
        if (instance == null) {
            synchronized (DownloadInfoManager.class) {
                if (instance == null) {
                    instance = new DownloadInfoManager();
                }
            }
        }
        return instance;
    }

    public void saveDownloadInfo(DownloadInfoBean bean) {
        DownloadInfoBeanDao downloadInfoBeanDao = DaoManager.getInstance(AppContextHolder.getContext()).getDaoSession().getDownloadInfoBeanDao();
        // insertOrReplace overwrites a stored row with the same key instead of failing on a
        // duplicate.
        downloadInfoBeanDao.insertOrReplace(bean);
        // Loads the whole table only to log its row count after the write.
        List<DownloadInfoBean> allInfos = downloadInfoBeanDao.loadAll();
        if (allInfos != null) {
            Log.e("dddd", "" + allInfos.size());
        }
    }

    public void updateDownloadInfo(DownloadInfoBean bean) {
        // A null bean is ignored; otherwise the row matching the bean's key is rewritten with its
        // current fields.
        if (bean != null) {
            DownloadInfoBeanDao downloadInfoBeanDao = DaoManager.getInstance(AppContextHolder.getContext()).getDaoSession().getDownloadInfoBeanDao();
            downloadInfoBeanDao.update(bean);
        }
    }

    public void deleteDownloadInfo(DownloadInfoBean bean) {
        DownloadInfoBeanDao downloadInfoBeanDao = DaoManager.getInstance(AppContextHolder.getContext()).getDaoSession().getDownloadInfoBeanDao();
        downloadInfoBeanDao.delete(bean);
    }

    public List<DownloadInfoBean> queryDownloadedByVideoType(int videoType) {
        DownloadInfoBeanDao downloadInfoBeanDao = DaoManager.getInstance(AppContextHolder.getContext()).getDaoSession().getDownloadInfoBeanDao();
        // The read runs between begin and end of a transaction that is never marked successful;
        // because it only reads, ending it this way discards no changes.
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> query = downloadInfoBeanDao.queryBuilder();
        // Passing several conditions to where combines them with AND, so videoType 2 returns only
        // rows with state 5 and type 2.
        query.where(DownloadInfoBeanDao.Properties.StateInte.eq(5), DownloadInfoBeanDao.Properties.VideoType.eq(videoType));
        List<DownloadInfoBean> downloadInfoBeans = query.list();
        downloadInfoBeanDao.getDatabase().endTransaction();
        return downloadInfoBeans;
    }

    /**
     * 获取状态为 5、视频类型为 2 或 0 的下载记录
     */
    public List<DownloadInfoBean> queryCompletedVideos() {
        DownloadInfoBeanDao downloadInfoBeanDao = DaoManager.getInstance(AppContextHolder.getContext()).getDaoSession().getDownloadInfoBeanDao();
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> query = downloadInfoBeanDao.queryBuilder();
        // Builds state 5 AND (type 2 OR type 0): a type 1 row with state 5 is left out, while a
        // type 0 row with state 5 is returned.
        query.where(DownloadInfoBeanDao.Properties.StateInte.eq(5), query.or(DownloadInfoBeanDao.Properties.VideoType.eq(2), DownloadInfoBeanDao.Properties.VideoType.eq(0)));
        List<DownloadInfoBean> downloadInfoBeans = query.list();
        downloadInfoBeanDao.getDatabase().endTransaction();
        return downloadInfoBeans;
    }

    /**
     * 获取首个状态不为 5 的下载记录，没有时返回 null
     */
    public DownloadInfoBean queryFirstUnfinished() {
        DownloadInfoBeanDao downloadInfoBeanDao =
                DaoManager.getInstance(AppContextHolder.getContext()).getDaoSession().getDownloadInfoBeanDao();
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> qb = downloadInfoBeanDao.queryBuilder();
        // notEq(5) matches every state other than 5, so both in-progress and failed states end up
        // here.
        qb.where(DownloadInfoBeanDao.Properties.StateInte.notEq(5));
        List<DownloadInfoBean> infoBeans = qb.list();
        downloadInfoBeanDao.getDatabase().endTransaction();
        // With no unfinished rows the caller gets null rather than an empty list. Otherwise the
        // first row is taken in the database's own order, since no ordering is set.
        if (infoBeans.isEmpty()) {
            return null;
        }
        return infoBeans.get(0);
    }

    /**
     * Returns 2 when a stored record already has this video id. Otherwise it returns 1 if the bean
     * has a non-empty download URL, or -1 if the URL is null or empty. Example: a new video with a
     * URL gives 1, and the same video after it has been saved gives 2.
     */
    public int checkDownloadStatus(DownloadInfoBean bean) {
        int status = -1;
        DownloadInfoBeanDao downloadInfoBeanDao = DaoManager.getInstance(AppContextHolder.getContext()).getDaoSession().getDownloadInfoBeanDao();
        QueryBuilder<DownloadInfoBean> query = downloadInfoBeanDao.queryBuilder();
        // Reads the video id from bean without a null check, so a null bean cannot be passed.
        query.where(DownloadInfoBeanDao.Properties.VideoId.eq(bean.getVideoId()));
        List<DownloadInfoBean> videos = query.list();

        if (!videos.isEmpty()) {
            status = 2;
        } else {
            if (TextUtils.isEmpty(bean.getDownloadUrl()))
                status = -1;
            else status = 1;
        }
        return status;
    }

    public List<DownloadInfoBean> queryAllUnfinished() {
        DownloadInfoBeanDao downloadInfoBeanDao = DaoManager.getInstance(AppContextHolder.getContext()).getDaoSession().getDownloadInfoBeanDao();
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> query = downloadInfoBeanDao.queryBuilder();
        query.where(DownloadInfoBeanDao.Properties.StateInte.notEq(5));
        List<DownloadInfoBean> downloadInfoBeans = query.list();
        downloadInfoBeanDao.getDatabase().endTransaction();
        return downloadInfoBeans;
    }

    public List<DownloadInfoBean> queryUnfinishedByVideoType(int videoType) {
        DownloadInfoBeanDao downloadInfoBeanDao = DaoManager.getInstance(AppContextHolder.getContext()).getDaoSession().getDownloadInfoBeanDao();
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> query = downloadInfoBeanDao.queryBuilder();
        query.where(DownloadInfoBeanDao.Properties.StateInte.notEq(5), DownloadInfoBeanDao.Properties.VideoType.eq(videoType));
        List<DownloadInfoBean> downloadInfoBeans = query.list();
        downloadInfoBeanDao.getDatabase().endTransaction();
        return downloadInfoBeans;
    }

    public List<DownloadInfoBean> queryUnfinishedVideosOfTypes() {
        DownloadInfoBeanDao downloadInfoBeanDao = DaoManager.getInstance(AppContextHolder.getContext()).getDaoSession().getDownloadInfoBeanDao();
        downloadInfoBeanDao.getDatabase().beginTransaction();
        QueryBuilder<DownloadInfoBean> query = downloadInfoBeanDao.queryBuilder();
        // Same video types as queryCompletedVideos, with the other state condition used by
        // queryAllUnfinished.
        query.where(DownloadInfoBeanDao.Properties.StateInte.notEq(5), query.or(DownloadInfoBeanDao.Properties.VideoType.eq(2), DownloadInfoBeanDao.Properties.VideoType.eq(0)));
        List<DownloadInfoBean> downloadInfoBeans = query.list();
        downloadInfoBeanDao.getDatabase().endTransaction();
        return downloadInfoBeans;
    }

    /**
     * 把下载信息插入下载的课程表
     */
    public void saveCourseFromInfo(DownloadInfoBean bean) {
        DownLoadCourse course = new DownLoadCourse();
        course.setPicpath(bean.getPicpath());
        course.setDiccodeName(bean.getDiccodeName());
        course.setDiccodeId(bean.getDiccodeId());
        course.setSkuId(bean.getSkuId());
        course.setCourseId(bean.getCourseId());
        // The course id also becomes the row key, so insertOrReplace keeps one course row per
        // course. A second video of the same course overwrites the first video's picture and code
        // fields.
        course.setId(bean.getCourseId());
        DaoManager.getInstance(AppContextHolder.getContext()).getDaoSession().getDownLoadCourseDao().insertOrReplace(course);
    }

    /**
     * 修改下载本地数据表状态
     */
    public void markVideoDownloaded(DownloadInfoBean bean) {
        try {
            DownLoadVideoDao downLoadVideoDao = DaoManager.getInstance(AppContextHolder.getContext())
                    .getDaoSession().getDownLoadVideoDao();
            DownLoadVideo downLoadVideo = downLoadVideoDao
                    .queryBuilder()
                    .where(DownLoadVideoDao.Properties.DuiaId.eq(bean.getVideoId())).unique();
            if (downLoadVideo != null) {
                // The flag is stored as the text "true", not as a boolean.
                downLoadVideo.setDownloadState("true");
                DaoManager.getInstance(AppContextHolder.getContext()).getDaoSession().getDownLoadVideoDao().update(downLoadVideo);
            }
        } catch (SQLException e) {
            // A database error is only printed and swallowed, so the caller gets no sign that the
            // row was left unchanged.
            e.printStackTrace();
        }
    }
}
