package com.evdanix.tool_core.net;

/**
 * Result of a request: onSuccess for state 0, onException for another state, onError for a
 * failure.
 */
public interface MVPModelCallbacks<T> {
    /**
     * Receives resInfo of a state 0 reply, as in BaseObserver.
     */
    void onSuccess(T model);

    void onError(Throwable e);

    void onException(BaseModel model);
}
