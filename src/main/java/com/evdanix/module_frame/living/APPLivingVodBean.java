/*
 * Mutable parameter bag for opening a live or replay session. Callers fill the public fields
 * directly and combine flags in action with bit operations before the whole object is handed on.
 */
package com.evdanix.module_frame.living;

/**
 * 直播/回放跳转参数，由 APPLivingVodHelper 交给直播 SDK。
 * action 是标志位的集合(0x20 网宿, 0x40 cc, 1 << 10 ... 见 AiClassFrameHelper)，用 setAction/clearAction/containAction 读写。
 */
public class APPLivingVodBean {

    /**
     * Each flag occupies one or more bits, and setting one flag never clears the others.
     */
    public int action;                                  // 标志位

    public boolean isLogin;
    public int userID;
    public String username;
    public String picUrl;
    public String userPassWord;
    public int studentId;

    public int id;                                      // 直播id,点播id
    public int classID;                                 // 班级id(模块时为模块id)，-1 未购买班级
    public int defaultClassId;
    public long courseId;
    public String startTime;
    public String endTime;
    public String title;
    public String className;
    public String chapterName;
    public String courseName;
    public String nextTitle;
    public String teacherId;
    public String teacherName;
    public String paperId;
    public int skuID;
    public String skuName;
    public int showRedpacket;                           // 1开启红包提醒
    public int talkType;                                // 1 开麦 2禁言全部 3禁言游客
    public String liveRoomSignature;

    public String liveId;                               // 直播间id
    public String play_pass;
    public String vodPlayUrl;
    public String vodccLiveId;
    public String vodccRecordId;
    public String vodPostChatID;
    public String filePath;                             // 已下载的回放文件

    public String groupId;
    public boolean groupSwitch;

    public int courseKind;
    public int classStudentId;
    public String orderId;
    public int classScheduleId;
    public int classTypeId;
    public String classNo;

    public int lastProgress;                            // 回放上次播放记录
    public int lastMaxProgress;
    public int lastVideoLength;

    public String scheduleUuid;                         // 教学平台id
    public String scheduleLectureUuid;                  // 教学平台章节ID
    /**
     * Uses 1 and 2, not 0, so a freshly built bean keeps the default 0 and is neither standard nor
     * non-standard until set.
     */
    public int isStandardClass;                         // 1标准课班,2非标准课班
    public String pointOfAI;                            // 知识点ID集合
    public int step;                                    // 数据传输时长
    public int transNum;                                // 分多少次回传
    public int courseOfAI;                              // 1为人工智能课
    public int baseScheduleId;                          // 小码表课程id
    public int baseScheduleChapterId;
    public int baseScheduleLectureId;
    public int scheduleId;
    public int scheduleChapterId;

    /**
     * ORs each argument in, so duplicates and bits already set change nothing. Example: from 0,
     * setAction(0x20, 0x40) leaves action at 0x60.
     */
    public void setAction(int... actions) {
        for (int a : actions) {
            action |= a;
        }
    }

    /**
     * Clears every bit of a. With action 0x60, clearAction(0x20) leaves 0x40; clearing a flag that
     * is not set is harmless.
     */
    public void clearAction(int a) {
        action &= ~a;
    }

    /**
     * True only when all bits of a are set. With action 0x40, containAction(0x60) is false,
     * containAction(0x40) is true, and containAction(0) is always true.
     */
    public boolean containAction(int a) {
        return (action & a) == a;
    }
}
