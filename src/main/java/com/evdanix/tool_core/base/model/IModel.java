package com.evdanix.tool_core.base.model;

/**
 * Marker of the models that a BaseMvpPresenter creates.
 */
public interface IModel {
}
