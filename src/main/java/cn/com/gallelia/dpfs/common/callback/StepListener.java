/*
 * Passes an int step number to onStep and an int outcome to onResult.
 */
package cn.com.gallelia.dpfs.common.callback;

public interface StepListener {
    void onStep(int stepth);
    void onResult(int isSuccess);
}
