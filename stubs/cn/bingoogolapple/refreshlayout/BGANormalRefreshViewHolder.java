/*
 * Stand-in for BGARefreshLayout's BGANormalRefreshViewHolder: the plain refresh header, a status
 * text with an arrow and a spinning image, built on the library's base view holder given as
 * BGARefreshViewHolder.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    private TextView statusText;
    private ImageView arrow;
    private ImageView spinner;
    private AnimationDrawable spinnerAnimation;
    private String pullDownText = "下拉刷新";
    private String releaseText = "释放更新";
    private String refreshingText = "加载中...";

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext, R.layout.view_refresh_header_normal, null);
            statusText = (TextView) mRefreshHeaderView.findViewById(R.id.tv_normal_refresh_header_status);
            arrow = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_header_arrow);
            spinner = (ImageView) mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_header_chrysanthemum);
            spinnerAnimation = (AnimationDrawable) spinner.getDrawable();
            statusText.setText(pullDownText);
        }
        return mRefreshHeaderView;
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {
        arrow.setRotation(180 * scale);
    }

    @Override
    public void changeToIdle() {
        statusText.setText(pullDownText);
        spinner.setVisibility(View.INVISIBLE);
        spinnerAnimation.stop();
        arrow.setVisibility(View.VISIBLE);
        arrow.setRotation(0);
    }

    @Override
    public void changeToPullDown() {
        statusText.setText(pullDownText);
        arrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeToReleaseRefresh() {
        statusText.setText(releaseText);
        arrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeToRefreshing() {
        statusText.setText(refreshingText);
        arrow.setVisibility(View.INVISIBLE);
        spinner.setVisibility(View.VISIBLE);
        spinnerAnimation.start();
    }

    @Override
    public void onEndRefreshing() {
        statusText.setText(pullDownText);
        spinner.setVisibility(View.INVISIBLE);
        spinnerAnimation.stop();
        arrow.setVisibility(View.VISIBLE);
    }

}
