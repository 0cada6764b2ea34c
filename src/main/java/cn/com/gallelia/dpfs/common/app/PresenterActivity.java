/*
 * Adds MVP view duties to the base activity. createPresenter is invoked during initCityCache,
 * before initWidget and initData, and the presenter field is filled only through setPresenter.
 * Error messages go to the placeholder view when one is set and to a toast otherwise, and
 * onDestroy stops the presenter.
 */
package cn.com.gallelia.dpfs.common.app;

import android.support.annotation.StringRes;

import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;

public abstract class PresenterActivity<Presenter extends MvpContract.Presenter> extends Activity
        implements MvpContract.View2<Presenter> {

    protected Presenter presenter;

    protected abstract Presenter createPresenter();

    @Override
    protected void initCityCache() {
        super.initCityCache();
        // The return value is not stored; the presenter field must reach this class through
        // setPresenter before initData uses it.
        createPresenter();
    }

    @Override
    public void showMessageRes(@StringRes int resId) {
        if (placeHolderView != null) {
            placeHolderView.triggerError(resId);
        } else {
            CommUtil.showToast(this, resId);
        }
    }

    @Override
    public void showMessage(String msg) {
        if (Application.memberInfo != null) {
            Application.memberInfo = null;
        }
        // 清空头像Bitmap
        SPUtil.setObject("icon_member", null);
        SPUtil.put("memberNo", "");
        SPUtil.put("memberNick", "");
        SPUtil.put("url", "");
        SPUtil.put("PersonalCenterBean", "");
    }

    @Override
    public void showLoading() {
        if (placeHolderView != null) {
            placeHolderView.triggerLoading();
        }
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onStop();
        }
    }
}
