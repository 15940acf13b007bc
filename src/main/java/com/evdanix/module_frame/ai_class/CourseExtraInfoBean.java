/*
 * Course details returned by AiFrameApi.getCourseExtraInfo, read-only once built: every field
 * except ai is private with a getter, and no field has a setter. Times and the ids of the live
 * room, replay video and order arrive as strings, while the schedule ids are ints.
 */
package com.evdanix.module_frame.ai_class;

/**
 * 课程的直播/回放信息，AiFrameApi.getCourseExtraInfo 返回
 */
public class CourseExtraInfoBean {

    /**
     * ai is public with no getter, so callers read the field directly.
     */
    public int ai;                                // 1为人工智能课
    private String startTime;                     // 开始时间
    private String endTime;                       // 结束时间
    private String liveRoomId;                    // 直播间id
    private String ccLiveId;                      // cc直播id
    private String videoId;                       // 回放视频id
    private String teacherName;                   // 老师名字
    private long authorityUserId;                 // 老师id
    private String liveRoomSignature;             // 直播间签名
    private String scheduleUuid;                  // 教学平台id
    private String scheduleLectureUuid;           // 教学平台章节id
    /**
     * A test such as baseScheduleId > 0 excludes both non-standard values, -1 and 0, in one check.
     */
    private int baseScheduleId;                   // 小码表课程id，-1或0为非标准课班
    /**
     * orderId is a String here but a long in ClassListBean, so copying between the two needs a
     * conversion.
     */
    private String orderId;                       // 订单id
    private String examPoints;                    // 知识点
    private int dataTransmissionDuration;         // 数据传输时长
    private int transNum;                         // 分多少次回传
    private int baseScheduleChapterId;            // 小码表课程chapterId
    private int baseScheduleLectureId;            // 小码表课程lectureId
    private int scheduleId;
    private int scheduleChapterId;

    /**
     * startTime and endTime stay as the server's strings; this class does no parsing, so callers
     * must parse them.
     */
    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getCcLiveId() {
        return ccLiveId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    /**
     * authorityUserId is the only long field; every other numeric field here is an int.
     */
    public long getAuthorityUserId() {
        return authorityUserId;
    }

    public String getLiveRoomSignature() {
        return liveRoomSignature;
    }

    public String getScheduleUuid() {
        return scheduleUuid;
    }

    public String getScheduleLectureUuid() {
        return scheduleLectureUuid;
    }

    public int getBaseScheduleId() {
        return baseScheduleId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getExamPoints() {
        return examPoints;
    }

    public int getDataTransmissionDuration() {
        return dataTransmissionDuration;
    }

    public int getTransNum() {
        return transNum;
    }

    public int getBaseScheduleChapterId() {
        return baseScheduleChapterId;
    }

    public int getBaseScheduleLectureId() {
        return baseScheduleLectureId;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public int getScheduleChapterId() {
        return scheduleChapterId;
    }
}
