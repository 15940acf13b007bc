/*
 * Callbacks for an RxJava subscription: its Disposable, typed data, a PayOrderModel failure, or a
 * Throwable.
 */
package pay.clientZfb.net;

import io.reactivex.disposables.Disposable;

public interface PayOrderModelCallbacks<T> {

    void onSubscribe(Disposable d);

    void onSuccess(T data);

    void onException(PayOrderModel error);

    void onError(Throwable e);
}
