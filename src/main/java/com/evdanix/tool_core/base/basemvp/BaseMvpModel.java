/*
 * Base for models: subclasses supply their api object through initApi and send requests through
 * deploy. deploy applies the shared RxSchedulers transformer and forwards BaseObserver's success,
 * exception and error outcomes straight to MVPModelCallbacks.
 */
package com.evdanix.tool_core.base.basemvp;

import com.evdanix.tool_core.base.model.IModel;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;

import io.reactivex.Observable;

/**
 * Holds the api from initApi(), created on first use, and delivers requests to MVPModelCallbacks.
 */
public abstract class BaseMvpModel implements IModel {
    /**
     * Holds the result of initApi; it stays null until getApi is first called.
     */
    private Object api;

    protected abstract Object initApi();

    /**
     * initApi runs on the first call and its result is cached. If it returns null, the next call
     * runs it again.
     */
    public Object getApi() {
        if (api == null) {
            api = initApi();
        }
        return api;
    }

    /**
     * State 0 goes to onSuccess(resInfo), any other state to onException(model), a failure to
     * onError.
     */
    protected <T> void deploy(Observable<BaseModel<T>> observable, final MVPModelCallbacks<T> callbacks) {
        observable.compose(RxSchedulers.<T>compose())
                .subscribe(new BaseObserver<T>() {
                    @Override
                    protected void onSuccess(T result) {
                        callbacks.onSuccess(result);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        // There is no super call here, unlike ReuseCoreApi.getSystemTime, so
                        // BaseObserver's own onException and onError handling is skipped and only
                        // callbacks react.
                        callbacks.onException(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callbacks.onError(e);
                    }
                });
    }
}
