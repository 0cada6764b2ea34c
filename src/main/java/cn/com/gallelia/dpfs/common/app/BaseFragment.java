/*
 * Fragment counterpart of PresenterActivity. createPresenter is invoked in onAttach after the
 * arguments hook, the attach context is kept for toasts, and the presenter field is filled only
 * through setPresenter. Error messages go to the placeholder view when one is present, and
 * onDestroy stops the presenter.
 */
package cn.com.gallelia.dpfs.common.app;

import android.content.Context;

import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;

public abstract class BaseFragment<Presenter extends MvpContract.Presenter> extends BaseFragment2
        implements MvpContract.View2<Presenter> {

    /**
     * Kept from onAttach so showMessageRes can show a toast when no placeholder is set.
     */
    private Context context;
    protected Presenter presenter;

    protected abstract Presenter createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        createPresenter();
    }

    @Override
    public void showMessageRes(int resId) {
        if (placeHolderView != null) {
            placeHolderView.triggerError(resId);
        } else {
            CommUtil.showToast(context, resId);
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
    public void onDestroy() {
        super.onDestroy();
        // presenter stays null if setPresenter was never called, hence the check.
        if (presenter != null) {
            presenter.onStop();
        }
    }
}
