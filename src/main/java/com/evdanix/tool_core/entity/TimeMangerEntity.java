package com.evdanix.tool_core.entity;

/**
 * Course time tip returned by the ai_class module (AiClassHelper.handleCourseTimeTip).
 */
public class TimeMangerEntity {
}
