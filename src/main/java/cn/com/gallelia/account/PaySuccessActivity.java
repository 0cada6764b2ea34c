/*
 * Payment-success screen that shows a fixed pickup reminder under a fixed title, and every way of
 * leaving it posts the same TypedHolder(16) event on the default EventBus before finishing.
 */
package cn.com.gallelia.account;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.dpfs.common.app.Activity;
import cn.com.gallelia.dpfs.common.event.TypedHolder;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends Activity {

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paysuccess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The \r\n separators put the three reminders on separate lines.
        tvHint.setText("请您在预约时间前到约定地点进行取车\r\n" +
                "取车前请带好身份证、驾驶证\r\n"+
                "恭候您的来临！");
        tvTitle.setText("支付成功");
    }

    /**
     * onBack, confirm and the system back key share one exit path, so subscribers to this event
     * run however the screen is closed.
     */
    @OnClick(2131624081)
    void onBack() {
        EventBus.getDefault().post(new TypedHolder(16));
        finish();
    }

    @OnClick(2131624073)
    void confirm() {
        EventBus.getDefault().post(new TypedHolder(16));
        finish();
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new TypedHolder(16));
        finish();
    }
}
