/*
 * Value object for one class in the class list, with no setters. Its fields are filled by Gson
 * from cached JSON or rebuilt from a Parcel. writeToParcel and the Parcel constructor must list
 * the fields in the same order with the same types, because a Parcel holds only raw values and
 * reads them back by position.
 */
package com.evdanix.module_frame.ai_class;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 班级列表中的一个班级；以 JSON 缓存(Gson)，以 Parcelable 放进 Bundle
 */
public class ClassListBean implements Parcelable {

    /**
     * Gson maps JSON keys to these field names by reflection, so renaming a field changes the key
     * it reads and writes.
     */
    private int classId;                          // 班级id
    private int isShow;                           // 1为隐藏
    private int type;                             // 6为往期班级
    private int courseType;                       // 0系统班 1点播
    private long skuId;
    private long classStudentStopTime;            // 学员到期时间
    private boolean hasTodayCourse;               // 今日是否有课
    private int todayCourseStatus;                // 1今日待上课 2上课中
    private long todayCourseStartTime;            // 今日课程开始时间
    private int classCourseType;                  // 12为直播
    private int classStudentId;
    private long orderId;                         // 订单id
    private int classScheduleId;                  // 升级后的班次id
    private int classTypeId;                      // 中台班次id
    private String classNo;                       // 班号
    private String classTypeTitle;                // 班级名字

    public ClassListBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same position in
     * both places, or every later value shifts into the wrong field.
     */
    protected ClassListBean(Parcel in) {
        classId = in.readInt();
        isShow = in.readInt();
        type = in.readInt();
        courseType = in.readInt();
        skuId = in.readLong();
        classStudentStopTime = in.readLong();
        // The flag travels as one byte, written as 1 or 0 by writeToParcel; the test != 0 turns 1
        // back into true.
        hasTodayCourse = in.readByte() != 0;
        todayCourseStatus = in.readInt();
        todayCourseStartTime = in.readLong();
        classCourseType = in.readInt();
        classStudentId = in.readInt();
        orderId = in.readLong();
        classScheduleId = in.readInt();
        classTypeId = in.readInt();
        classNo = in.readString();
        classTypeTitle = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR. Android uses it to rebuild single beans through
     * the Parcel constructor and to size arrays when unparcelling lists or arrays.
     */
    public static final Creator<ClassListBean> CREATOR = new Creator<ClassListBean>() {
        @Override
        public ClassListBean createFromParcel(Parcel in) {
            return new ClassListBean(in);
        }

        @Override
        public ClassListBean[] newArray(int size) {
            return new ClassListBean[size];
        }
    };

    /**
     * 0 says the parcel carries no file descriptors; every field is a number, a boolean or a
     * string.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(classId);
        dest.writeInt(isShow);
        dest.writeInt(type);
        dest.writeInt(courseType);
        dest.writeLong(skuId);
        dest.writeLong(classStudentStopTime);
        dest.writeByte((byte) (hasTodayCourse ? 1 : 0));
        dest.writeInt(todayCourseStatus);
        dest.writeLong(todayCourseStartTime);
        dest.writeInt(classCourseType);
        dest.writeInt(classStudentId);
        dest.writeLong(orderId);
        dest.writeInt(classScheduleId);
        dest.writeInt(classTypeId);
        // Null strings are allowed: writeString records the null and readString returns null
        // again.
        dest.writeString(classNo);
        dest.writeString(classTypeTitle);
    }

    public int getClassId() {
        return classId;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getType() {
        return type;
    }

    public int getCourseType() {
        return courseType;
    }

    public long getSkuId() {
        return skuId;
    }

    public long getClassStudentStopTime() {
        return classStudentStopTime;
    }

    public boolean isHasTodayCourse() {
        return hasTodayCourse;
    }

    public int getTodayCourseStatus() {
        return todayCourseStatus;
    }

    public long getTodayCourseStartTime() {
        return todayCourseStartTime;
    }

    public int getClassCourseType() {
        return classCourseType;
    }

    public int getClassStudentId() {
        return classStudentId;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getClassScheduleId() {
        return classScheduleId;
    }

    public int getClassTypeId() {
        return classTypeId;
    }

    public String getClassNo() {
        return classNo;
    }

    public String getClassTypeTitle() {
        return classTypeTitle;
    }
}
