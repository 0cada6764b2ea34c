/*
 * Groups callback interfaces for data requests, with separate failure and success contracts that
 * Callback merges.
 */
package cn.com.gallelia.dpfs.common.net;

public interface DataSource {

    interface FailedCallback {
        /**
         * 网络异常
         *
         * @param code 错误码
         */
        void onDataNetAvailable(int code);

        /**
         * 网络请求失败，附带提示信息
         */
        void onDataTokenLoseEfficacy(String message);
    }

    interface SucceedCallback<T> {
        /*
          网路请求成功
         */
        void onDataLoadeSucceedCallback(T t);
    }

    /**
     * Implementers must handle both failure methods and the typed success method.
     */
    interface Callback<T> extends FailedCallback, SucceedCallback<T> {
    }
}
