package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 下拉刷新和加载更多的视图需要继承的基类
 */
public abstract class b {
    /**
     * 上下文对象
     */
    protected Context a;
    /**
     * 所属的BGARefreshLayout
     */
    protected BGARefreshLayout b;
    /**
     * 刷新视图的根布局
     */
    protected View c;
    /**
     * 加载更多视图的根布局
     */
    protected View d;
    /**
     * 加载更多视图中的状态文本框
     */
    protected TextView e;
    /**
     * 加载更多视图中的加载动画视图
     */
    protected ImageView f;
    /**
     * 加载更多视图中的加载动画
     */
    protected AnimationDrawable g;
    private float k = 1.8f;

    private float l = 0.4f;

    /**
     * 加载文本
     */
    protected String h = "加载中...";
    /**
     * 控件是否可加载更多
     */
    private boolean m = true;

    private int n = -1;
    private int o = -1;

    protected int i = -1;
    protected int j = -1;
    private int p = 500;

    /**
     * 下拉刷新\加载更多视图构造器
     *
     * @param context        上下文对象
     * @param loadMoreEnable 是否可加载更多
     */
    public b(Context context, boolean loadMoreEnable) {
        this.a = context;
        this.m = loadMoreEnable;
    }

    public int g() {
        return p;
    }

    /**
     * 获取加载更多视图
     *
     * @return
     */
    public View h() {
        if (m) {
            //防止多次调用生成重复视图
            if (d == null) {
                d = View.inflate(a, R.layout.view_normal_refresh_footer, null);
                d.setBackgroundColor(Color.TRANSPARENT);
                if (n != -1) {
                    d.setBackgroundResource(n);
                }
                if (o != -1) {
                    d.setBackgroundResource(o);
                }
                e = (TextView) d.findViewById(R.id.tv_normal_refresh_footer_status);
                f = (ImageView) d.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
                g = (AnimationDrawable) f.getDrawable();
                e.setText(h);
            }
            return d;
        } else {
            return null;
        }
    }

    public float i() {
        return k;
    }

    public float j() {
        return l;
    }

    /**
     * 默认返回false
     *
     * @return
     */
    public boolean k() {
        return false;
    }

    /**
     * 将状态更改传递给BGARefreshLayout
     *
     * @param state
     */
    public void a(int state) {
        b.startChangeWholeHeaderViewPaddingTop(state);
    }

    /**
     * 设置所属的BGARefreshLayout
     *
     * @param refreshLayout
     */
    public void a(BGARefreshLayout refreshLayout) {
        this.b = refreshLayout;
    }

    // 由子类实现的视图获取和状态回调
    public abstract View a();

    /**
     * 开始加载更多动画
     */
    public void l() {
        if (m && g != null) {
            g.start();
        }
    }

    /**
     * 停止加载更多动画
     */
    public void m() {
        if (m && g != null) {
            g.stop();
        }
    }

    /**
     * 测量刷新视图的高度，没有刷新视图时为0
     */
    public int n() {
        int height = 0;
        if (c != null) {
            c.measure(0, 0);
            height = c.getMeasuredHeight();
        }
        return height;
    }

    public abstract void a(float moveYDistance, int refreshViewHeight);

    public abstract void b();

    public abstract void c();

    public abstract void d();

    public abstract void e();

    public abstract void f();
}
