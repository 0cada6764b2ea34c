/*
 * Screen for typing a free-text suggestion and submitting it, along with the member number,
 * through the memo presenter. Typing updates a character counter and trims input beyond 200
 * characters. The send button rejects empty text with a toast and otherwise calls submitMemo; a
 * successful onSubmitMemo shows a toast and finishes. showMessage posts an event, then offers to
 * open login and return result code 2.
 */
package cn.com.gallelia.fs_app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.fs_factory.presenter.MemoContract;
import cn.com.gallelia.fs_factory.presenter.MemoPresenterImpl;

import org.greenrobot.eventbus.EventBus;

public class SupplyPointActiity extends PresenterActivity<MemoContract.MemoPresenter> implements MemoContract.MemoView {

    @BindView(R.id.iv_back)
     ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_seed)
    TextView tv_seed;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et_feed)
    EditText et_feed;
    @BindView(R.id.tv_writingNum)
    TextView tv_writingNum;

    private CharSequence currentText;
    /**
     * Must match the hard-coded "/200" in the counter text; changing one without the other makes
     * the counter disagree with the limit.
     */
    private int maxLength = 200;
    private int selectionStart;
    private int selectionEnd;
    private String feedText;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        // The layout comes from the fs_app R class, named in full because the imported R is the
        // dpfs one.
        return cn.com.gallelia.fs_app.R.layout.activity_supplypoint;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("网点开通建议");
        // tv_seed is made visible here; it is the send control handled by seed().
        tv_seed.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to TEXT_CHANGED, the same callback as afterTextChanged; the binding calls this one
     * first, so currentText holds the text that the length check below tests.
     */
    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED,value = R.id.et_feed)
    void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
        currentText = s;// 实时记录输入的字符
    }

    @OnTextChanged(callback = OnTextChanged.Callback.TEXT_CHANGED,value = R.id.et_feed)
    public void afterTextChanged(Editable s) {
        // The counter shows the current length over 200; for example, 37 characters gives
        // "37/200".
        tv_writingNum.setText(s.length() + "/200");
        selectionStart = et_feed.getSelectionStart();
        selectionEnd = et_feed.getSelectionEnd();
        // Over the limit, the text from one before the selection start up to the selection end is
        // deleted, then written back, and the caret is set to the old selection end. With the
        // caret at 201 and no selection, delete(200, 201) removes the character just typed.
        if (currentText.length() > maxLength) {
            // 删除超出的字符
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            // 设置新的字符到编辑框中
            et_feed.setText(s);
            // 设置新的光标所在位置
            et_feed.setSelection(tempSelection);
        }
    }

    @OnClick(R.id.iv_back)
    void onBack(){
        finish();
    }

    @OnClick(R.id.tv_seed)
    void seed(){
        // TextUtils.isEmpty is true only for null or zero length, so whitespace-only text is still
        // submitted; the empty-text toast asks for a specific address.
        feedText = et_feed.getText().toString();
        if(TextUtils.isEmpty(feedText)) {
            CommUtil.showToast(SupplyPointActiity.this, "请填具体地址");
        }else {
            ((MemoContract.MemoPresenter) presenter).submitMemo(feedText, SPUtil.getString("memberNo", ""));
        }
    }

    @Override
    protected MemoContract.MemoPresenter createPresenter() { return new MemoPresenterImpl(this); }
    @Override
    public void onSubmitMemo(RspModel<Object> model) {
        // A failed submit is not handled here; the screen stays open and keeps the typed text.
        if(model.success()){
            CommUtil.showToast(SupplyPointActiity.this,"提交成功");
            finish();
        }
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        // Posts TypedHolder(6, true) on the default EventBus before the dialog; confirming opens
        // LoginActivity, sets result code 2 and closes this screen.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, msg, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                Intent intent = new Intent(SupplyPointActiity.this, LoginActivity.class);
                startActivity(intent);
                setResult(2);
                finish();
            }
        });
    }
}
