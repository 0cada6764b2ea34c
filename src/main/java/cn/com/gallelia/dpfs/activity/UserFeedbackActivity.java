/*
 * Shows a feedback form where the user types up to 200 characters and sends them along with member
 * details read from shared preferences. initData loads the member fields. The send button passes
 * the text and those details to a FeedbackPresenter, and onFeedbackResult closes the screen when
 * the reply reports success. On each edit, two text handlers update a live counter and trim the
 * length. They must be called in order so that lastInput is set before it is read.
 */
package cn.com.gallelia.dpfs.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.factory.presenter.FeedbackContract;
import cn.com.gallelia.dpfs.factory.presenter.FeedbackPresenter;

public class UserFeedbackActivity extends PresenterActivity<FeedbackContract.Presenter> implements FeedbackContract.View2 {
    /**
     * Text seen by the latest change. beforeTextChanged fills it and afterTextChanged reads its
     * length, so it is null until the first edit.
     */
    private CharSequence lastInput;

    private String memberNo;
    private String memberNick;
    private String mobilePhone;
    private String content;
    /**
     * Upper bound enforced by afterTextChanged. The counter text does not read this value.
     */
    private int maxLength = 200;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Passes this activity as the view, so the presenter reports back through onFeedbackResult.
     */
    @Override
    protected FeedbackContract.Presenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;                           //返回图标
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_seed)
    TextView tvSeed;

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et_feed)
    EditText etFeed;
    @BindView(R.id.tv_writingNum)
    TextView tvWritingNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_feed_back;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing preference becomes an empty string, so the feedback request carries blank
        // member details instead of null.
        memberNo = SPUtil.getString("memberNo","");
        memberNick = SPUtil.getString("memberNick","");
        mobilePhone = SPUtil.getString("mobilePhone","");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("用户反馈");
        // tv_seed is shown because commit is bound to its clicks and acts as the send button.
        tvSeed.setText("提交");
        tvSeed.setVisibility(android.view.View.VISIBLE);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.tv_seed)
    void commit() {
        //提交
        content = etFeed.getText().toString();

        // TextUtils.isEmpty rejects only null or zero-length text, so input made only of spaces is
        // still submitted.
        if (TextUtils.isEmpty(content)) {
            CommUtil.showToast(UserFeedbackActivity.this,"请填写反馈消息");
        }else {
            ((FeedbackContract.Presenter) presenter).submitFeedback(content,memberNick,memberNo,mobilePhone);
        }
    }

    @OnTextChanged(value = cn.com.gallelia.dpfs.R.id.et_feed, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void beforeTextChanged(CharSequence s, int start, int before, int count){
        lastInput = s;
    }

    @OnTextChanged(value = cn.com.gallelia.dpfs.R.id.et_feed, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // For example, 37 typed characters show 37/200.
        tvWritingNum.setText(editable.length() + "/" + maxLength);
        // Over the limit, typed or pasted: keep the first 200 characters. The delete comes back
        // here with 200 and sets the counter to 200/200.
        if(lastInput.length() > maxLength){
            editable.delete(maxLength, editable.length());
        }
    }

    @Override
    public void onFeedbackResult(RspModel<Object> rspModel) {
        // A reply without success shows nothing and keeps the screen open, so the user can try
        // again.
        if (rspModel.success()){
            CommUtil.showToast(UserFeedbackActivity.this,"提交成功");
            finish();
        }
    }
}
