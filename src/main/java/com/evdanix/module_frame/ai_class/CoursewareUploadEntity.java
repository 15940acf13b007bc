package com.evdanix.module_frame.ai_class;

/**
 * 课件(pdf)上传记录，原样交给 CourseWareRecordHelper.uploadRecord
 */
public class CoursewareUploadEntity {
}
