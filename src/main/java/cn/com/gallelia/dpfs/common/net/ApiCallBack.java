/*
 * Turns an RxJava Observer into two abstract hooks, and subclasses implement only those two. Every
 * emitted item goes to onSuccess. An error calls LoadingTool.EndLoading, logs the message when one
 * is present, and then reports to onNetError.
 */
package cn.com.gallelia.dpfs.common.net;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.R;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ApiCallBack<M> implements Observer<M> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * 网络请求成功，交给onSuccess处理
     *
     * @param data 返回的数据
     */
    @Override
    public void onNext(M data) {
        onSuccess(data);
    }


    /**
     * 网络请求出现异常：结束加载，记录日志并回调onNetError
     *
     * @param e Throwable
     */
    @Override
    public void onError(Throwable e) {
        LoadingTool.EndLoading();
        if (e != null && e.getMessage() != null) {
            LogUtil.e("网络错误：" + e.getMessage().toString());
        }
        // Every failure, whatever the Throwable, reports the same R.string.data_network_error; the
        // Throwable itself is not passed on.
        onNetError(R.string.data_network_error);
    }

    @Override
    public void onComplete() {

    }


    /***
     * 网络请求失败
     *
     * @param code 错误提示的字符串资源
     */
    public abstract void onNetError(@StringRes int code);


    /***
     * 网络请求成功
     * 需要重载
     *
     * @param data 返回的数据
     */
    public abstract void onSuccess(M data);
}
