/*
 * Screen where a logged-in member types a coupon code and redeems it through a RedCodePresenter.
 * initData reads the member number from shared preferences. The confirm button passes that number
 * and the typed code to the presenter, which answers through showRedCodeResult. That method maps
 * the response code to a toast and, on success, opens the coupon list. showMessage also posts an
 * event and shows a dialog whose confirm button leads to the login screen.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.factory.presenter.RedCodeContract;
import cn.com.gallelia.dpfs.factory.presenter.RedCodePresenter;

import org.greenrobot.eventbus.EventBus;

public class CashCouponActivity extends PresenterActivity<RedCodeContract.Presenter> implements RedCodeContract.View2 {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Member number read once in initData; it is an empty string when nothing is stored, and that
     * empty value is still sent along with the code.
     */
    private String memberNo;

    @Override
    protected RedCodeContract.Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so overriding this one method changes which presenter the
     * screen uses.
     */
    protected RedCodeContract.Presenter newPresenter() {
        return new RedCodePresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        memberNo = SPUtil.getString("memberNo", "");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("兑换优惠劵");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchangecoupon;
    }

    @Override
    public void showRedCodeResult(RspModel model) {

        // Code 1 means the coupon was redeemed and opens CouponActivity. Codes 2, 3 and 0 show
        // already-redeemed, expired and not-found toasts. Any other code shows nothing.
        if (model.getCode() == 1) {
            Toast.makeText(getApplicationContext(), "兑换成功!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, CouponActivity.class);
            startActivity(intent);
        } else if (model.getCode() == 2) {
            Toast.makeText(getApplicationContext(), "您已经兑换过了!", Toast.LENGTH_SHORT).show();
        } else if (model.getCode() == 3) {
            Toast.makeText(getApplicationContext(), "券码已过期!", Toast.LENGTH_SHORT).show();

        } else if (model.getCode() == 0) {
            Toast.makeText(getApplicationContext(), "兑换卷不存在!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.btn_confirm)
    void onConfirm(){
        // Only empty input stops here with a prompt; any other text, even a single space, goes to
        // the presenter unchanged.
        String con = et.getText().toString().toString();
        if (TextUtils.isEmpty(con)){
            Toast.makeText(getApplicationContext(),"请输入券码",Toast.LENGTH_SHORT).show();
        }else {
            ((RedCodeContract.Presenter)presenter).submitRedCode(memberNo,con);
        }
    }

    /**
     * 重写showMessage方法，并额外弹出一个对话框，提醒重新登录
     */
    @Override
    public void showMessage(String str) {
        super.showMessage(str);
        // Posts a TypedHolder of type 6 with true to EventBus subscribers before the dialog
        // appears, so the event goes out even if the user never confirms.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                Intent intent = new Intent(CashCouponActivity.this, LoginActivity.class);
                startActivity(intent);
                // Result code 2 reaches whichever activity started this one for a result. finish
                // then closes this screen, so pressing back from login does not return to it.
                setResult(2);
                finish();
            }
        });
    }
}
