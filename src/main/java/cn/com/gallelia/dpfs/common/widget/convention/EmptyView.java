/*
 * A placeholder LinearLayout that inflates an image and a status text and switches between the
 * empty, network-error, error, loading and done states defined by PlaceHolderView. Resource ids
 * for each state's image and text are read once in init from XML attributes, falling back to
 * built-in resources. They are kept in two index-based arrays that the trigger methods read. Other
 * views registered through bind are hidden whenever the placeholder shows and made visible again
 * by triggerOk, so bind should be called before the first trigger for the content to be toggled.
 */
package cn.com.gallelia.dpfs.common.widget.convention;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.R;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;

/**
 * 空页面
 */
public class EmptyView extends LinearLayout implements PlaceHolderView
{
    private Context context;
    private ImageView mEmptyImg;        // 空界面的图片容器
    private TextView mStatusText;    // 空界面的描述信息
    /**
     * Both entries start as the same drawable; init overwrites them from comEmptyDrawable and
     * comErrorDrawable, and triggerEmpty reads index 0 while triggerNetError reads index 1.
     */
    private int[] mDrawableIds = {R.drawable.card_2, R.drawable.card_2}; // 图片资源id,0-无数据 1-无网络
    /**
     * Index 2 is shown by triggerLoading with the image hidden; init replaces all three from the
     * matching XML text attributes when they are present.
     */
    private int[] mTextIds = {R.string.prompt_empty, R.string.prompt_error, R.string.prompt_loading};// 描述文字id,0-无数据 1-错误 2-加载中
    private ProgressDialog mLoading;                // 加载的进度条对话框
    private PageLoadingInfo loadingInfo;            // 加载的信息
    /**
     * Stays null until bind is called; changeBindViewVisibility treats null and an empty array
     * alike and toggles nothing.
     */
    private View[] mBindViews;          // 需要被控制显示和隐藏的其他View的集合

    public EmptyView(Context context)
    {
        super(context);
        init(context, null, 0);
    }

    public EmptyView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle)
    {
        this.context=context;
        // Attaching the inflated layout to this view must happen before the findViewById calls
        // below, which look up im_empty and txt_empty among the children it adds.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, this);

        mEmptyImg = (ImageView) findViewById(R.id.im_empty);
        mStatusText = (TextView) findViewById(R.id.txt_empty);

        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.EmptyView, defStyle, 0);
        //设置默认图标和文字
        mDrawableIds[0]=a.getResourceId(R.styleable.EmptyView_comEmptyDrawable, R.drawable.card_2);
        // Attributes are read with getResourceId, so each resource id is taken from the attribute's
        // reference value; when an attribute is absent the built-in resource is the fallback.
        mDrawableIds[1]=a.getResourceId(R.styleable.EmptyView_comErrorDrawable, R.drawable.card_2);
        mTextIds[0]=a.getResourceId(R.styleable.EmptyView_comEmptyText, R.string.prompt_empty);
        mTextIds[1]=a.getResourceId(R.styleable.EmptyView_comErrorText, R.string.prompt_error);
        mTextIds[2]=a.getResourceId(R.styleable.EmptyView_comLoadingText, R.string.prompt_loading);
        // Recycling must follow the last read from the TypedArray; it must not be used afterwards.
        a.recycle();

        // 设置背景色
        setBackgroundResource(R.color.color_FFFFFF);
    }

    //设置其他需要被控制的view
    public void bind(View... views) {
        // Replaces any earlier set instead of adding to it; calling bind() with no arguments
        // yields an empty array, which leaves no views toggled.
        this.mBindViews=views;
    }

    //设置绑定view的可视状态
    private void changeBindViewVisibility(int visibility) {
        if (this.mBindViews!=null&&this.mBindViews.length!=0) {
            for (View view : this.mBindViews) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * 触发无数据，返回VISIBLE状态
     */
    @Override
    public void triggerEmpty() {
        LoadingTool.EndLoading();
        mEmptyImg.setImageResource(mDrawableIds[0]);
        mStatusText.setText(mTextIds[0]);
        // The image is shown again here because triggerLoading hides it.
        mEmptyImg.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        changeBindViewVisibility(GONE);
    }

    /**
     * 触发无网络，返回VISIBLE状态
     */
    @Override
    public void triggerNetError() {
        LoadingTool.EndLoading();
        mEmptyImg.setImageResource(mDrawableIds[1]);
        mStatusText.setText(mTextIds[1]);
        mEmptyImg.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        changeBindViewVisibility(GONE);
    }

    /**
     * 触发其他类型错误，返回VISIBLE状态
     * @param string 错误信息
     */
    @Override
    public void triggerError(@StringRes int string) {
        // Only a toast with the given string resource is shown; the image and text keep whatever
        // the previous trigger set.
        CommUtil.showToast(this.context,string);
        setVisibility(VISIBLE);
        changeBindViewVisibility(GONE);
    }

    /**
     * 触发正在加载，返回VISIBLE状态
     */
    @Override
    public void triggerLoading() {
        // Hiding the image leaves just the loading text; triggerEmpty and triggerNetError make it
        // visible again.
        mEmptyImg.setVisibility(GONE);
        mStatusText.setText(mTextIds[2]);
        setVisibility(VISIBLE);
        changeBindViewVisibility(GONE);
    }

    /**
     * 触发获取数据完成，返回GONE状态（控件不可见，也不再占用布局空间）
     */
    @Override
    public void triggerOk() {
        setVisibility(GONE);
        // Bound views become VISIBLE even if they were hidden for other reasons before the
        // placeholder appeared.
        changeBindViewVisibility(VISIBLE);
    }

    @Override
    public void triggerOkOrEmpty(boolean isOk) {
        // false always leads to the empty state, never to the network-error state.
        if(isOk){
            triggerOk();
        }else{
            triggerEmpty();
        }
    }

    /**
     * Being a non-static inner class, each instance keeps a reference to its enclosing EmptyView.
     */
    class PageLoadingInfo {
        ProgressDialog progressDialog;
        int size;

    }
}
