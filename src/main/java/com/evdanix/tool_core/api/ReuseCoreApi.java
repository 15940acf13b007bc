/*
 * Fetches the server's current time through a service from ServiceGenerator, applies the shared
 * RxSchedulers transformer and relays BaseObserver's success, exception and error outcomes to an
 * MVPModelCallbacks. It matches BaseMvpModel.deploy, except that both failure paths first run
 * BaseObserver's own handling.
 */
package com.evdanix.tool_core.api;

import com.evdanix.tool_core.entity.TimestampEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import io.reactivex.Observable;
import retrofit2.http.POST;

public class ReuseCoreApi {

    /**
     * Package-private interface for the one endpoint; ServiceGenerator builds its implementation.
     */
    interface TimeApi {
        @POST("common/getSystemTime")
        Observable<BaseModel<TimestampEntity>> getSystemTime();
    }

    /**
     * Fetches the server time; the reply reaches callbacks as in FaceRequests.
     */
    public static void getSystemTime(final MVPModelCallbacks<TimestampEntity> callbacks) {
        // compose applies RxSchedulers before subscribe, so the observer's methods run on whatever
        // schedulers that transformer selects.
        ServiceGenerator.getService(TimeApi.class)
                .getSystemTime()
                .compose(RxSchedulers.<TimestampEntity>compose())
                .subscribe(new BaseObserver<TimestampEntity>() {
                    @Override
                    protected void onSuccess(TimestampEntity result) {
                        callbacks.onSuccess(result);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        // super runs first, so BaseObserver's default handling happens before
                        // callbacks hears of the failure; BaseMvpModel.deploy skips this call.
                        super.onException(model);
                        callbacks.onException(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors follow the same order: BaseObserver.onError first, then
                        // callbacks.onError.
                        super.onError(e);
                        callbacks.onError(e);
                    }
                });
    }
}
