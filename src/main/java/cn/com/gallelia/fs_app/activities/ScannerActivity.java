/*
 * Scans a QR code with a camera scanner view and turns a recognised code into a car number for the
 * rent-confirmation screen. Scan results arrive in OnScannerCompletion. Text containing "carNo="
 * is cut down to the car number and passed on, and this screen then closes. Any other result shows
 * a dialog that also closes it. Side buttons go back, switch to typing a plate number by hand, or
 * toggle the flashlight.
 */
package cn.com.gallelia.fs_app.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Activity;
import cn.com.gallelia.dpfs.common.utils.DensityUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;

public class ScannerActivity extends Activity implements OnScannerCompletionListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.scanner_view)
    ScannerView mScannerView;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.tv_splash_status)
    TextView tvSplashStatus;
    @BindView(R.id.ll_splash)
    LinearLayout llSplash;

    /**
     * Tracks whether the flashlight is on and starts false, so the first tap on ll_splash turns it
     * on.
     */
    private boolean mLightOn = false;

    @Override
    protected int getLayoutId() {
        return cn.com.gallelia.fs_app.R.layout.activity_scanner;
    }

    @Override
    protected void initData() {
        super.initData();
        initScanner();
    }

    /**
     * 初始化扫码框等视图控件
     */
    private void initScanner() {
        mScannerView.setDrawTextColor(Color.WHITE);
        mScannerView.setDrawText("对准车上的二维码，即可自动扫码", false,
                DensityUtil.dip2px(getApplicationContext(), 10));//线下的描述文字信息
        mScannerView.setLaserColor(0xffeb7f44);//扫描的线的颜色
        mScannerView.setLaserFrameBoundColor(0xffeb7f44);//扫描的边框的颜色
        mScannerView.setOnScannerCompletionListener(this);//事件回调
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.ll_edit)
    void goNo() {
        startActivity(new Intent(this, ScannerPlatNoActivity.class));
    }

    @OnClick(R.id.ll_splash)
    void splash() {
        // The label is chosen from the old state, so it names the action of the next tap: after
        // turning the light on it reads as the switch-off prompt.
        mScannerView.toggleLight(!mLightOn);
        tvSplashStatus.setText(mLightOn ? "打开手电筒" : "关闭手电筒");
        mLightOn = !mLightOn;
    }

    @Override
    protected void onResume() {
        // Forwarding resume and pause keeps the scanner view's scanning in step with whether this
        // screen is in the foreground.
        mScannerView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mScannerView.onPause();
        super.onPause();
    }

    /**
     * 扫码结果回调
     * @param rawResult 原始解析结果
     * @param parsedResult 解析结果
     * @param barcode 解析图片
     */
    @Override
    public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        // Only the display text of the parsed result is used; the raw result and the bitmap are
        // ignored.
        String text = parsedResult.getDisplayResult();
        Log.i("解析结果", "OnScannerCompletion ==>"+text);
        if (!TextUtils.isEmpty(text) && text.contains("carNo=")){
            //提取ID
            String carNo = text.substring(text.indexOf("carNo=")+6,text.length());
            int end = carNo.indexOf('&');
            // With no '&' the rest of the text after "carNo=" is the whole car number, e.g.
            // "x?carNo=B7" gives "B7".
            if (end >= 0) {
                carNo = carNo.substring(0, end);
            }
            Intent intent = new Intent(ScannerActivity.this, ConfirmRentCarActivity.class);
            intent.putExtra("carNo", carNo);
            // A scan carries no parking spot, so an empty parkNo is sent.
            intent.putExtra("parkNo", "");
            startActivity(intent);
            // Finishing here means pressing back on the confirmation screen does not return to the
            // scanner.
            finish();
        }else{
            //无对应车辆！
            DialogUtil.showHintDialog2(this, "无此车辆", new DialogUtil.OnDialogClickListener() {
                @Override
                public void onConfirm(View v) {
                    ScannerActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, so the bound views must already be in the layout at
        // that point.
        ButterKnife.bind(this);
    }
}
