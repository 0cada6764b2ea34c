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

    @BindView(R.color.material_blue_grey_800)
    Button btnConfirm;
    @BindView(R.color.material_grey_600)
    ImageView ivBack;
    @BindView(cn.com.gallelia.dpfs.R.color.pickerview_wheelview_textcolor_divider)
    TextView tvHint;
    @BindView(R.color.material_grey_800)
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
        tvHint.setText("请您在预约时间前到约定地点进行取车\r\n" +
                "取车前请带好身份证、驾驶证\r\n"+
                "恭候您的来临！");
        tvTitle.setText("支付成功");
    }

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
