/*
 * Stand-in for BGARefreshLayout's BGANormalRefreshViewHolder (the app's obfuscated a_2): the
 * plain refresh header, a status text with an arrow and a spinning image, built on the library's
 * base view holder given as b.java. The overrides carry b's names: a() the header view,
 * a(float, int) the pull scale, b() idle, c() pulling down, d() release to refresh, e()
 * refreshing, f() refreshing ended.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BGANormalRefreshViewHolder extends b {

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
    public View a() {
        if (c == null) {
            c = View.inflate(a, R.layout.view_refresh_header_normal, null);
            statusText = (TextView) c.findViewById(R.id.tv_normal_refresh_header_status);
            arrow = (ImageView) c.findViewById(R.id.iv_normal_refresh_header_arrow);
            spinner = (ImageView) c.findViewById(R.id.iv_normal_refresh_header_chrysanthemum);
            spinnerAnimation = (AnimationDrawable) spinner.getDrawable();
            statusText.setText(pullDownText);
        }
        return c;
    }

    @Override
    public void a(float scale, int moveYDistance) {
        arrow.setRotation(180 * scale);
    }

    @Override
    public void b() {
        statusText.setText(pullDownText);
        spinner.setVisibility(View.INVISIBLE);
        spinnerAnimation.stop();
        arrow.setVisibility(View.VISIBLE);
        arrow.setRotation(0);
    }

    @Override
    public void c() {
        statusText.setText(pullDownText);
        arrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void d() {
        statusText.setText(releaseText);
        arrow.setVisibility(View.VISIBLE);
    }

    @Override
    public void e() {
        statusText.setText(refreshingText);
        arrow.setVisibility(View.INVISIBLE);
        spinner.setVisibility(View.VISIBLE);
        spinnerAnimation.start();
    }

    @Override
    public void f() {
        statusText.setText(pullDownText);
        spinner.setVisibility(View.INVISIBLE);
        spinnerAnimation.stop();
        arrow.setVisibility(View.VISIBLE);
    }

}
