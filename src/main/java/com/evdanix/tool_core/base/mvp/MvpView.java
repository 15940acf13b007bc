package com.evdanix.tool_core.base.mvp;

/**
 * Marker of the views that a presenter is created for.
 */
public interface MvpView {
}
