package com.evdanix.video.bean;

import java.util.Map;

import org.greenrobot.greendao.c.d;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.d.a_2;

/**
 * DaoSession 持有本会话中所有实体的 DAO 对象。
 */
public class DaoSession extends c_2{

    private final a_2 chaptersDaoConfig;
    private final a_2 chaptersLectureDaoConfig;
    private final a_2 courseDaoConfig;
    private final a_2 downLoadCourseDaoConfig;
    private final a_2 downLoadVideoDaoConfig;
    private final a_2 downloadInfoBeanDaoConfig;
    private final a_2 lectureDaoConfig;
    private final a_2 lectureNotesDaoConfig;
    private final a_2 playStateChapterByUserDaoConfig;
    private final a_2 playStateLectureByUserDaoConfig;
    private final a_2 uploadBeanDaoConfig;
    private final a_2 userVideoInfoDaoConfig;
    private final a_2 cookieResulteDaoConfig;

    private final ChaptersDao chaptersDao;
    private final ChaptersLectureDao chaptersLectureDao;
    private final CourseDao courseDao;
    private final DownLoadCourseDao downLoadCourseDao;
    private final DownLoadVideoDao downLoadVideoDao;
    private final DownloadInfoBeanDao downloadInfoBeanDao;
    private final LectureDao lectureDao;
    private final LectureNotesDao lectureNotesDao;
    private final PlayStateChapterByUserDao playStateChapterByUserDao;
    private final PlayStateLectureByUserDao playStateLectureByUserDao;
    private final UploadBeanDao uploadBeanDao;
    private final UserVideoInfoDao userVideoInfoDao;
    private final CookieResulteDao cookieResulteDao;

    /**
     * The map is the one DaoMaster filled; a DAO class absent from it makes the get return null
     * and the call on it throws.
     */
    public DaoSession(org.greenrobot.greendao.b.a_2 db, d type, Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>, a_2> 
            daoConfigMap) {
        super(db);

        // Each session works on its own copy of the shared config, so the identity scope set next
        // belongs to this session alone and is not seen by other sessions.
        chaptersDaoConfig = daoConfigMap.get(ChaptersDao.class).a();
        // The scope type passed in decides whether loaded entities are cached per key for this
        // session; d.Session is what newSession() uses by default.
        chaptersDaoConfig.a(type);

        chaptersLectureDaoConfig = daoConfigMap.get(ChaptersLectureDao.class).a();
        chaptersLectureDaoConfig.a(type);

        courseDaoConfig = daoConfigMap.get(CourseDao.class).a();
        courseDaoConfig.a(type);

        downLoadCourseDaoConfig = daoConfigMap.get(DownLoadCourseDao.class).a();
        downLoadCourseDaoConfig.a(type);

        downLoadVideoDaoConfig = daoConfigMap.get(DownLoadVideoDao.class).a();
        downLoadVideoDaoConfig.a(type);

        downloadInfoBeanDaoConfig = daoConfigMap.get(DownloadInfoBeanDao.class).a();
        downloadInfoBeanDaoConfig.a(type);

        lectureDaoConfig = daoConfigMap.get(LectureDao.class).a();
        lectureDaoConfig.a(type);

        lectureNotesDaoConfig = daoConfigMap.get(LectureNotesDao.class).a();
        lectureNotesDaoConfig.a(type);

        playStateChapterByUserDaoConfig = daoConfigMap.get(PlayStateChapterByUserDao.class).a();
        playStateChapterByUserDaoConfig.a(type);

        playStateLectureByUserDaoConfig = daoConfigMap.get(PlayStateLectureByUserDao.class).a();
        playStateLectureByUserDaoConfig.a(type);

        uploadBeanDaoConfig = daoConfigMap.get(UploadBeanDao.class).a();
        uploadBeanDaoConfig.a(type);

        userVideoInfoDaoConfig = daoConfigMap.get(UserVideoInfoDao.class).a();
        userVideoInfoDaoConfig.a(type);

        cookieResulteDaoConfig=daoConfigMap.get(CookieResulteDao.class).a();
        cookieResulteDaoConfig.a(type);
        // DAOs are built only after every config copy is ready, and each gets this session so it
        // can reach the session's other DAOs.
        chaptersDao = new ChaptersDao(chaptersDaoConfig, this);
        chaptersLectureDao = new ChaptersLectureDao(chaptersLectureDaoConfig, this);
        courseDao = new CourseDao(courseDaoConfig, this);
        downLoadCourseDao = new DownLoadCourseDao(downLoadCourseDaoConfig, this);
        downLoadVideoDao = new DownLoadVideoDao(downLoadVideoDaoConfig, this);
        downloadInfoBeanDao = new DownloadInfoBeanDao(downloadInfoBeanDaoConfig, this);
        lectureDao = new LectureDao(lectureDaoConfig, this);
        lectureNotesDao = new LectureNotesDao(lectureNotesDaoConfig, this);
        playStateChapterByUserDao = new PlayStateChapterByUserDao(playStateChapterByUserDaoConfig, this);
        playStateLectureByUserDao = new PlayStateLectureByUserDao(playStateLectureByUserDaoConfig, this);
        uploadBeanDao = new UploadBeanDao(uploadBeanDaoConfig, this);
        userVideoInfoDao = new UserVideoInfoDao(userVideoInfoDaoConfig, this);
        cookieResulteDao = new CookieResulteDao(cookieResulteDaoConfig, this);

        registerDao(Chapters.class, chaptersDao);
        registerDao(ChaptersLecture.class, chaptersLectureDao);
        registerDao(Course.class, courseDao);
        registerDao(DownLoadCourse.class, downLoadCourseDao);
        registerDao(DownLoadVideo.class, downLoadVideoDao);
        registerDao(DownloadInfoBean.class, downloadInfoBeanDao);
        registerDao(Lecture.class, lectureDao);
        registerDao(LectureNotes.class, lectureNotesDao);
        registerDao(PlayStateChapterByUser.class, playStateChapterByUserDao);
        registerDao(PlayStateLectureByUser.class, playStateLectureByUserDao);
        registerDao(UploadBean.class, uploadBeanDao);
        registerDao(UserVideoInfo.class, userVideoInfoDao);
        // Unlike the other entries, the cookie DAO is keyed by a class from the download package
        // rather than an entity class of this package, so lookups by entity class must use that
        // class.
        registerDao(com.evdanix.video.rxdownload.c.a.a_2.class,cookieResulteDao);

    }
    
    /**
     * Clears the identity scope of each config copy, dropping cached entities so later loads read
     * from the database again; rows already stored are left untouched.
     */
    public void clear() {
        chaptersDaoConfig.c();
        chaptersLectureDaoConfig.c();
        courseDaoConfig.c();
        downLoadCourseDaoConfig.c();
        downLoadVideoDaoConfig.c();
        downloadInfoBeanDaoConfig.c();
        lectureDaoConfig.c();
        lectureNotesDaoConfig.c();
        playStateChapterByUserDaoConfig.c();
        playStateLectureByUserDaoConfig.c();
        uploadBeanDaoConfig.c();
        userVideoInfoDaoConfig.c();
        // A DAO that gets a config but is not listed here would keep serving stale cached objects
        // after clear().
        cookieResulteDaoConfig.c();
    }

    public ChaptersDao getChaptersDao() {
        return chaptersDao;
    }

    public ChaptersLectureDao getChaptersLectureDao() {
        return chaptersLectureDao;
    }

    public CourseDao getCourseDao() {
        return courseDao;
    }

    public DownLoadCourseDao getDownLoadCourseDao() {
        return downLoadCourseDao;
    }

    public DownLoadVideoDao getDownLoadVideoDao() {
        return downLoadVideoDao;
    }

    public DownloadInfoBeanDao getDownloadInfoBeanDao() {
        return downloadInfoBeanDao;
    }

    public LectureDao getLectureDao() {
        return lectureDao;
    }

    public LectureNotesDao getLectureNotesDao() {
        return lectureNotesDao;
    }

    public PlayStateChapterByUserDao getPlayStateChapterByUserDao() {
        return playStateChapterByUserDao;
    }

    public PlayStateLectureByUserDao getPlayStateLectureByUserDao() {
        return playStateLectureByUserDao;
    }

    public UploadBeanDao getUploadBeanDao() {
        return uploadBeanDao;
    }

    public UserVideoInfoDao getUserVideoInfoDao() {
        return userVideoInfoDao;
    }

    public CookieResulteDao getCookieResulteDao() {
        return cookieResulteDao;
    }
}
