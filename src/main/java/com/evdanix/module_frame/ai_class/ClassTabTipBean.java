/*
 * Tab hint for a class's course today, built with setters and compared by value. equals and
 * hashCode use the same four fields, so two hints built alike count as one in a HashSet or in
 * List.contains.
 */
package com.evdanix.module_frame.ai_class;

import java.util.Objects;

/**
 * 班级 tab 上的今日课程提示；equals 比较全部字段，用于去重
 */
public class ClassTabTipBean {

    private int classId;
    private long validityTime;                   // 今日课程开始时间
    private String tipContent;
    private int tabIndex;

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setValidityTime(long validityTime) {
        this.validityTime = validityTime;
    }

    public void setTipContent(String tipContent) {
        this.tipContent = tipContent;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() instead of using instanceof means a subclass instance never equals
        // a plain ClassTabTipBean.
        if (o == null || getClass() != o.getClass()) return false;
        ClassTabTipBean that = (ClassTabTipBean) o;
        // Objects.equals lets a null tipContent match another null. Two hints that differ only in
        // tabIndex, say 0 and 1, stay distinct.
        return classId == that.classId
                && validityTime == that.validityTime
                && tabIndex == that.tabIndex
                && Objects.equals(tipContent, that.tipContent);
    }

    @Override
    public int hashCode() {
        return Objects.hash(classId, validityTime, tipContent, tabIndex);
    }
}
