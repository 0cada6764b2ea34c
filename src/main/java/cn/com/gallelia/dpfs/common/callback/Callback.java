/*
 * Declares one no-argument notification, onFinish, for implementers to act on.
 */
package cn.com.gallelia.dpfs.common.callback;

public interface Callback {

    void onFinish();
}
