/*
 * Base fragment that inflates its layout once and reuses the same root view each time the view is
 * recreated, binding views only on that first inflation. initData runs on the first onViewCreated
 * only, while initWidget runs on every one. Arguments go to handleArguments on attach, and
 * EventBus events reach onMessage on the main thread between onActivityCreated and onDestroyView.
 * Activity.onBackPressed asks interceptBackPress before doing its own handling.
 */
package cn.com.gallelia.dpfs.common.app;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.widget.convention.PlaceHolderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment2 extends Fragment {

    protected Unbinder unbinder;
    protected View rootView;
    /**
     * Set to false on the first onViewCreated, so initData never repeats even when the view is
     * rebuilt.
     */
    protected boolean firstLoad = true;
    protected PlaceHolderView placeHolderView;

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        handleArguments(getArguments());
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached root may still be attached to the previous container; it is removed first
        // because a view cannot have two parents.
        if (rootView == null) {
            View root = inflater.inflate(getLayoutId(), container, false);
            bindViews(root);
            rootView = root;
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (firstLoad) {
            firstLoad = false;
            initData();
        }
        initWidget();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the call in onDestroyView, so the subscription follows the view's lifetime
        // rather than the fragment's.
        EventBus.getDefault().register(this);
    }

    protected void handleArguments(Bundle bundle) {
    }

    protected void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    protected void initWidget() {
    }

    protected void initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TypedHolder typedHolder) {
        onMessage(typedHolder);
    }

    protected void onMessage(TypedHolder typedHolder) {
    }

    /**
     * 拦截返回按钮
     */
    public boolean interceptBackPress() {
        // Return true to consume the back press; the hosting Activity then skips its own back
        // handling.
        return false;
    }

    public void setPlaceHolder(PlaceHolderView placeHolderView) {
        this.placeHolderView = placeHolderView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
