package com.evdanix.tool_core.a;

/**
 * Callback handed by reflection to the ai_class module (ReuseAiClassApi.getClassesByNet).
 */
public interface StudentIdCallBack {
}
