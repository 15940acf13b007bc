/*
 * Base RxJava observer for replies wrapped in BaseModel; subclasses implement onSuccess and may
 * override the logging defaults.
 */
package com.evdanix.tool_core.net;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Splits a reply: state 0 goes to onSuccess(resInfo), any other state to onException(model), a
 * failure to onError.
 */
public abstract class BaseObserver<T> implements Observer<BaseModel<T>> {
    private static final String TAG = "BaseObserver";

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseModel<T> model) {
        if (model.getState() == 0) {
            // resInfo is passed as it stands, so onSuccess can receive null.
            onSuccess(model.getResInfo());
        } else {
            onException(model);
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T result);

    protected void onException(BaseModel model) {
        Log.e(TAG, "state " + model.getState() + ": " + model.getStateInfo());
    }

    @Override
    public void onError(Throwable e) {
        // Only logs; neither onSuccess nor onException runs for a failed request.
        Log.e(TAG, "request failed", e);
    }
}
