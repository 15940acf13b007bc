package com.evdanix.tool_core.a;

/**
 * Callback handed by reflection to the customer-service module (SobotHelper.serviceByNet).
 */
public interface ServiceCallback {
}
