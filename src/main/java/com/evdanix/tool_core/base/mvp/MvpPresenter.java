package com.evdanix.tool_core.base.mvp;

/**
 * Marker of the presenters that an MvpActivity creates.
 */
public interface MvpPresenter {
}
