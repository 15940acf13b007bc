/*
 * Holds one class's ids, names, image, start time, flags and payment state as a mutable bean.
 * Three constructors fill different subsets of fields and leave the rest at Java defaults or at
 * fixed values. Every String getter turns a null field into an empty string, so callers never get
 * null from a getter even though the constructors and setters accept null.
 */
package com.evdanix.module_frame.offline;

public class OffLineClassInfo {
    private int appType;                                                                  //类型1:直播(大班)  2：小班课
    private int classId;                                                               //课程id
    private String skuName;                                                       //课程名字
    private int skuId;                                                                      //产品id
    private int classScheduleId;                                                    //升级后的班次id
    private int classTypeId;                                                             //中台班次id
    private String classNo;                                                             //班号
    private String classImg;                                                           //课程图片
    private String className;                                                       //班级名字
    private long startDate;                                                                //开课时间
    private boolean isSitInOnLesson;                                              //课程是否已经上过
    private boolean isVipSku;                                                                //是否是vip 点课   true 是vip点课      false   不是vip点课
    private int interviewTag;                                                            //点课标记一对一

    private int payTermsStatus;                                                       //0：表示不是分期付款；1：表示要继续缴纳尾款费用，2已尾款无需在缴费
    private int classStudentId;

    private String courseType;                                                       //小班的课程类型 常规班或是直通车

    private String templateId;                                                       //模板id



    /**
     * Sets all seventeen fields directly from its arguments with no defaulting. A null String
     * argument is stored as null and is hidden only by its getter.
     */
    public OffLineClassInfo(int appType, int classId, String skuName, int skuId, int classScheduleId, int classTypeId, String classNo, String classImg, String className, long startDate, boolean isSitInOnLesson, boolean isVipSku, int interviewTag, int payTermsStatus, int classStudentId,String courseType,String templateId) {
        this.appType = appType;
        this.classId = classId;
        this.skuName = skuName;
        this.skuId = skuId;
        this.classScheduleId = classScheduleId;
        this.classTypeId = classTypeId;
        this.classNo = classNo;
        this.classImg = classImg;
        this.className = className;
        this.startDate = startDate;
        this.isSitInOnLesson = isSitInOnLesson;
        this.isVipSku = isVipSku;
        this.interviewTag = interviewTag;
        this.payTermsStatus = payTermsStatus;
        this.classStudentId = classStudentId;
        this.courseType = courseType;
        this.templateId = templateId;
    }

    /**
     * Takes the first ten values and fixes the rest: courseType becomes the string "0", and
     * isSitInOnLesson, interviewTag, payTermsStatus and classStudentId are written as false or 0,
     * the same as their defaults. isVipSku stays false and templateId stays null, which its getter
     * reads back as an empty string.
     */
    public OffLineClassInfo(int appType, int classId, String skuName, int skuId, int classScheduleId, int classTypeId, String classNo, String classImg, String className, long startDate) {
        this.appType = appType;
        this.classId = classId;
        this.skuName = skuName;
        this.skuId = skuId;
        this.classScheduleId = classScheduleId;
        this.classTypeId = classTypeId;
        this.classNo = classNo;
        this.classImg = classImg;
        this.className = className;
        this.startDate = startDate;
        this.courseType = "0";
        this.isSitInOnLesson = false;
        this.interviewTag = 0;
        this.payTermsStatus = 0;
        this.classStudentId = 0;
    }

    /**
     * Leaves appType, classScheduleId, classTypeId, startDate, isVipSku, interviewTag,
     * payTermsStatus and classStudentId at 0 or false, and courseType and templateId at null.
     * classNo is set to an empty string, which is also what its getter would return for null.
     */
    public OffLineClassInfo(int classId, String skuName, int skuId, String classImg, String className, boolean isSitInOnLesson) {
        this.classId = classId;
        this.skuName = skuName;
        this.skuId = skuId;
        this.classImg = classImg;
        this.className = className;
        this.isSitInOnLesson = isSitInOnLesson;
        this.classNo = "";
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getSkuName() {
        // A name that was never set or was set to null comes back as an empty string, so callers
        // can concatenate or compare it without a null check.
        return skuName==null?"":skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getClassScheduleId() {
        return classScheduleId;
    }

    public void setClassScheduleId(int classScheduleId) {
        this.classScheduleId = classScheduleId;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(int classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getClassNo() {
        // Reads the field through this, but the null-to-empty rule is the same as in the other
        // String getters.
        return this.classNo==null?"":classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public String getClassImg() {
        return classImg==null?"":classImg;
    }

    public void setClassImg(String classImg) {
        this.classImg = classImg;
    }

    public String getClassName() {
        return className==null?"":className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public boolean isSitInOnLesson() {
        return isSitInOnLesson;
    }

    public void setSitInOnLesson(boolean sitInOnLesson) {
        isSitInOnLesson = sitInOnLesson;
    }

    public boolean isVipSku() {
        return isVipSku;
    }

    public void setVipSku(boolean vipSku) {
        isVipSku = vipSku;
    }

    public int getInterviewTag() {
        return interviewTag;
    }

    public void setInterviewTag(int interviewTag) {
        this.interviewTag = interviewTag;
    }

    public int getPayTermsStatus() {
        return payTermsStatus;
    }

    public void setPayTermsStatus(int payTermsStatus) {
        this.payTermsStatus = payTermsStatus;
    }

    public int getClassStudentId() {
        return classStudentId;
    }

    public void setClassStudentId(int classStudentId) {
        this.classStudentId = classStudentId;
    }

    public String getCourseType() {
        // An object from the ten-argument constructor returns "0" here, while one from the
        // six-argument constructor returns an empty string. An empty result therefore means the
        // value was unset or null, not the fixed default.
        return courseType==null?"":courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getTemplateId() {
        // Only the seventeen-argument constructor or the setter ever fills templateId; otherwise
        // this returns an empty string.
        return templateId==null?"":templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
