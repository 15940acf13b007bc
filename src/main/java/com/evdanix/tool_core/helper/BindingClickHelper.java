/*
 * Connects views to callbacks through RxBinding and RxJava: throttled clicks, text changes, a hop
 * onto the main thread and a cancellable delay. Each event is forwarded to an ActivityCallbacks
 * listener or to one of the nested interfaces. Each bind method subscribes once and drops the
 * returned Disposable, so those streams end only when RxBinding or RxJava ends them. scheduleDelay
 * is the one method that hands out its Disposable, through DisposableCallback. Errors are logged
 * with Log.printErrStackTrace, and in debug builds click and main-thread errors are also shown as
 * a toast.
 */
package com.evdanix.tool_core.helper;

import android.view.View;
import android.widget.TextView;

import com.evdanix.config.AppEnvironment;
import com.evdanix.tool_core.base.ActivityCallbacks;
import com.evdanix.tool_core.utils.NetworkUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BindingClickHelper {
    public static void bindClickDefault(View view, final ActivityCallbacks.ClickCallback clickCallback) {
        bindClick(view, clickCallback);
    }

    public static void bindClick(final View view, final ActivityCallbacks.ClickCallback clickCallback) {
        // throttleFirst passes the first click and drops any further ones for 1000 ms. Example:
        // taps at 0, 400 and 1100 ms fire the callback at 0 and 1100.
        RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // With a null callback, clicks are still consumed and throttled, but
                        // nothing is invoked.
                        if (clickCallback != null)
                            clickCallback.onClick(view);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Error text is shown to the user only when AppEnvironment reports a debug
                        // build, but it is logged in every build.
                        if (AppEnvironment.isDebug()) {
                         ToastUtils.showToast(throwable.toString());
                        }
                        Log.printErrStackTrace("BindingClickHelper>clicks", throwable, "UTF-8", "");
                    }
                });

    }

    public static void bindClickWithNetworkCheck(final View view, final ActivityCallbacks.ClickCallback clickCallback) {
        // The network is checked once, at bind time, not on each click. When offline, no binding
        // is made, and the view stays unbound after connectivity returns. Instead a toast asks the
        // user to check their network settings.
        if(NetworkUtils.isNetworkConnected()){
            bindClick(view, clickCallback);
        }else{
            ToastUtils.showToast("网络不给力，请检查网络设置");
        }
    }

    public static void bindClickWith1500Delay(final View view, final ActivityCallbacks.ClickCallback clickCallback) {
        bindClickSlow(view, clickCallback);
    }

    public static void bindClickSlow(final View view, final ActivityCallbacks.ClickCallback clickCallback) {
        // Same as bindClick except for the 1500 ms throttle window. Example: taps at 0, 1400 and
        // 1600 ms fire at 0 and 1600.
        RxView.clicks(view).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (clickCallback != null)
                            clickCallback.onClick(view);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (AppEnvironment.isDebug()) {
                            ToastUtils.showToast(throwable.toString());
                        }
                        Log.printErrStackTrace("BindingClickHelper>clicks", throwable, "UTF-8", "");
                    }
                });

    }


    public static void bindTextChanges(TextView view, final ActivityCallbacks.OnTextChangedListener listener) {
        // There is no throttle or debounce. textChanges emits the current text as soon as it is
        // subscribed, so the listener fires once at bind time, before any edit.
        RxTextView.textChanges(view)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (listener != null)
                            listener.onTextChanged(charSequence);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.printErrStackTrace("BindingClickHelper>textChanges", throwable, "UTF-8", "");
                    }
                });
    }


    public static void bindTextWatch(TextView editText, final ActivityCallbacks.OnTextChangedListener onTextChangedListener) {
        bindTextChanges(editText, onTextChangedListener);
    }

    public static void runOnMainThread(int i, final MainThreadCallback mainCallback) {
        // Observable.just emits i once. subscribeOn moves the subscription, and so the callback,
        // onto the Android main thread. The callback is posted there, so it runs after this method
        // returns, even when this method is called on the main thread.
        Observable.just(i).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer o) throws Exception {
                if (mainCallback != null)
                    mainCallback.mianThreadCallBack(o);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (AppEnvironment.isDebug()) {
                    ToastUtils.showToast(throwable.toString());
                }
                throwable.printStackTrace();
                Log.printErrStackTrace("BindingClickHelper>runInMainThread", throwable, "UTF-8", "");
            }
        });
    }

    public static void scheduleDelay(TimeUnit timeUnit, long delay, final DisposableCallback disposableCallback, final ActivityCallbacks.OnDelayListener listener) {
        //Observable.timer想结束的时候让它结束,记得保存disposable
        Observable.timer(delay, timeUnit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (listener != null) listener.onDelay(aLong);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.printErrStackTrace("BindingClickHelper>doSomeThingDelay", throwable, "UTF-8", "");

                    }
                }, new Action() {
                    // The completion action does nothing; the stream completes right after its one
                    // value.
                    @Override
                    public void run() throws Exception {
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This onSubscribe consumer runs at subscribe time, before the timer
                        // fires. Disposing the Disposable it hands over before the delay ends
                        // keeps onDelay from running.
                        if (disposableCallback != null) disposableCallback.getDisposable(disposable);
                    }
                });
    }

    /**
     * Receives the Disposable of a scheduleDelay timer, so the caller can cancel the timer before
     * it fires.
     */
    public interface DisposableCallback {
        void getDisposable(Disposable disposable);
    }





    /**
     * Receives on the main thread the same integer that was passed to runOnMainThread.
     */
    public interface MainThreadCallback {
        void mianThreadCallBack(int i);
    }

}
