/*
 * Contract for views that show a page's empty, network-error, other-error, loading or finished
 * state; EmptyView implements it, and triggerOkOrEmpty chooses between finished and empty from one
 * boolean.
 */
package cn.com.gallelia.dpfs.common.widget.convention;

import android.support.annotation.StringRes;

public interface PlaceHolderView {

    /**
     * 触发无数据，返回VISIBLE状态
     */
    void triggerEmpty();

    /**
     * 触发无网络，返回VISIBLE状态
     */
    void triggerNetError();

    /**
     * 触发其他类型错误，返回VISIBLE状态
     * @param string 错误信息
     */
    void triggerError(@StringRes int string);

    /**
     * 触发正在加载，返回VISIBLE状态
     */
    void triggerLoading();

    /**
     * 触发获取数据完成，返回GONE状态（控件不可见，也不再占用布局空间）
     */
    void triggerOk();

    /**
     * 根据结果触发获取数据完成或无数据
     */
    void triggerOkOrEmpty(boolean isOk);
}
