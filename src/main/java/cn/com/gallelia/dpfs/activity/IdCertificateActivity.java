/*
 * Drives the identity-verification screen. On start it reads the stored member number and asks the
 * presenter for the member's verification record. The presenter's callbacks (showMemberCensor,
 * showCheckIdResult, showCheckMemberResult, showMessage) then update the views or open other
 * screens. The record's censor status picks which of four panels is visible, and its isPapers flag
 * picks between two layout variants inside that panel. The user photographs the ID card, enters a
 * name and ID number, and next validates them before the presenter checks the number. Camera, web
 * and licence-screen results come back through onActivityResult keyed by request code, and bus
 * code 10 triggers a re-query.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.WebViewActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.CarVoBean;
import cn.com.gallelia.dpfs.common.bean.CheckIdBean;
import cn.com.gallelia.dpfs.common.bean.searchMemberCensor;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
import cn.com.gallelia.dpfs.common.utils.PhotoUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.factory.presenter.MemberVerifyContract;
import cn.com.gallelia.dpfs.factory.presenter.MemberVerifyPresenter;

import com.bumptech.glide.Glide;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 身份认证页面
 */
public class IdCertificateActivity extends PresenterActivity<MemberVerifyContract.Presenter> implements MemberVerifyContract.View2 {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.rl)
    RelativeLayout rl;
    //成功身份证
    @BindView(R.id.ll_success_4)
    LinearLayout llSuccess4;
    @BindView(R.id.tv_center3)
    TextView tvCenter3;
    @BindView(R.id.ll_success_3)
    LinearLayout llSuccess3;
    @BindView(R.id.btn_rent)
    Button btnRent;
    @BindView(R.id.ll_status_1)
    LinearLayout llStatus1;
    //待审核身份证
    @BindView(R.id.ll_wait_4)
    LinearLayout llWait4;
    @BindView(R.id.tv_center2)
    TextView tvCenter2;
    @BindView(R.id.ll_wait_3)
    LinearLayout llWait3;
    @BindView(R.id.ll_status_2)
    LinearLayout llStatus2;
    //失败身份证
    @BindView(R.id.tv_1114)
    TextView tv1114;
    @BindView(R.id.tv_1112)
    ImageView tv1112;
    @BindView(R.id.tv_1115)
    TextView tv1115;
    @BindView(R.id.tv_1113)
    ImageView tv1113;
    @BindView(R.id.ll_fail_4)
    LinearLayout llFail4;
    @BindView(R.id.tv_center1)
    TextView tvCenter1;
    @BindView(R.id.ll_fail_3)
    LinearLayout llFail3;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.btn_reedit)
    Button btnReedit;
    @BindView(R.id.ll_status_4)
    LinearLayout llStatus4;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.ll_paper_4)
    LinearLayout paper4;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_paper_3)
    LinearLayout paper3;
    @BindView(R.id.iv_id)
    ImageView ivId;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_status_0)
    LinearLayout llStatus0;
    @BindView(R.id.tv_score)
    TextView zhimaScore;
    @BindView(R.id.ll_zhima_score)
    LinearLayout llScore;
    @BindView(R.id.ll_zhima)
    LinearLayout llZhima;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;

    /**
     * Target file for the camera capture; it is replaced each time takePhoto runs and read back in
     * onActivityResult for request code 1.
     */
    private File photoFile;
    /**
     * Latest verification record from the presenter; it stays null until the first non-null
     * response, which is why updateIdPhoto checks it before use.
     */
    private searchMemberCensor memberCensor;

    private String memberNo;
    /**
     * Set true only after onActivityResult finds the returned photo file on disk; next refuses to
     * submit while it is false.
     */
    private boolean hasIdPhoto = false;
    private String memberName, idCard;
    /**
     * Path of the chosen ID photo, from the camera file or the gallery URI; it is kept across
     * results, so later onActivityResult calls reload the same image.
     */
    private String localId;//照片地址
    /**
     * Never reassigned in this class, so goDrivingLicense always passes an empty string as url2.
     */
    private String webUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * 创建并返回当前Activity的P层实现
     *
     * @return Presenter
     */
    @Override
    protected MemberVerifyContract.Presenter createPresenter() {
        // 得到一个Persenter的具体实现类
        return new MemberVerifyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idcerfiticate;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("身份认证");

    }

    @Override
    protected void initData() {
        super.initData();
        // Empty string when no member number is stored; the value is cached in memberNo so
        // getZhimaUrl and the request code 4 result can re-query with it.
        memberNo = SPUtil.getString("memberNo", "");
        ((MemberVerifyContract.Presenter) presenter).searchMemberCensor(memberNo);
    }


    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    /**
     * Switches from any result panel back to the entry form (llStatus0), choosing the paper
     * variant by the same isPapers rule as status 0 in showMemberCensor; it reads memberCensor, so
     * it relies on a record having been loaded.
     */
    @OnClick(R.id.btn_reedit)
    void reedit() {
        llStatus0.setVisibility(View.VISIBLE);
        llStatus1.setVisibility(View.GONE);
        llStatus2.setVisibility(View.GONE);
        llStatus4.setVisibility(View.GONE);
        paper4.setVisibility(1 == memberCensor.getIsPapers() ? View.VISIBLE : View.GONE);
        paper3.setVisibility(1 == memberCensor.getIsPapers() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.btn_rent)
    void rent() {
        // Posts bus code 9 just before closing, so subscribers to that code are notified as this
        // screen goes away.
        EventBus.getDefault().post(new TypedHolder(9, true));
        finish();
    }

    @OnClick(R.id.iv_zhima)
    void goZhimaUrl() {
        // Opens the web page with from = 18 and no URL extra; unlike getZhimaUrl it does not wait
        // for a result, so no re-query follows.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("from", 18);
        startActivity(intent);
    }

    @OnClick(R.id.iv_id)
    void updateIdPhoto() {
        // No photo can be taken until a record has loaded, and none once the status is 1, because
        // the ID is then already verified.
        if (null == memberCensor) {
            CommUtil.showToast(this, "数据异常，请重试");
            return;
        } else {
            if (memberCensor.getCensorStatus() == 1) {
                CommUtil.showToast(this, "已认证");
                return;
            }
        }
        DialogUtil.showIdIdentify(1, this, new DialogUtil.OnSelectCarListener() {
            @Override
            public void onConfirm(View pView, Object pO) {
                takePhoto(pView, (CarVoBean) pO);
            }

            public void takePhoto(View pView, CarVoBean pO) {
                // A fresh file name per capture keeps each shot separate; the camera app writes
                // the full image to this file instead of returning it in the result intent.
                photoFile = null;
                photoFile = new File(PhotoUtil.getPhotoFileName());
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= 24) {// 兼容Android7.0 使用共享文件的形式
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(Application.getInstance(), getPackageName() + ".fileprovider", photoFile));
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                }
                // Request code 1 is matched in onActivityResult, which records photoFile's path
                // only if the camera actually wrote the file.
                startActivityForResult(intent, 1);
            }
        });
    }

    @OnClick(R.id.btn_commit)
    void next() {
        // Checks run in a fixed order and stop at the first failure with a toast: photo present,
        // name non-empty, ID number non-empty, then CommUtil.isRealIDCard. Only after all four
        // pass does the presenter check the number, answering in showCheckIdResult.
        if (!hasIdPhoto) {
            CommUtil.showToast(this, "请上传身份证照片");
        } else {
            memberName = etName.getText().toString();
            if (TextUtils.isEmpty(memberName)) {
                CommUtil.showToast(this, "请输入真实姓名");
            } else {
                idCard = etIdcard.getText().toString();
                if (TextUtils.isEmpty(idCard)) {
                    CommUtil.showToast(this, "请输入身份证号");
                } else {
                    if (!CommUtil.isRealIDCard(idCard)) {
                        CommUtil.showToast(this, "请输入正确身份证号");
                    } else {
                        ((MemberVerifyContract.Presenter) presenter).checkIdCard(idCard);
                    }
                }
            }
        }
    }


    /**
     * The presenter answers in showCheckMemberResult, which opens the returned URL with request
     * code 4.
     */
    @OnClick(R.id.ll_zhima)
    void getZhimaUrl() {//获取芝麻信用url
        ((MemberVerifyContract.Presenter) presenter).checkMember(memberNo);
    }


    @Override
    protected void onBusEvent(TypedHolder event) {
        super.onBusEvent(event);
        // Only code 10 is handled; it re-reads the member number from SPUtil instead of using the
        // cached memberNo field.
        switch (event.getCode()) {
            case 10://重新查询认证信息
                ((MemberVerifyContract.Presenter) presenter).searchMemberCensor(SPUtil.getString("memberNo", ""));
                break;
        }
    }

    @Override
    public void showMemberCensor(RspModel<searchMemberCensor> data) {
        // A null response or a null payload is ignored, so the previous record and the visible
        // panels stay as they were.
        if (data == null || data.getData() == null) {
            return;
        }
        memberCensor = data.getData();
        showMemberCensor();
    }

    @Override
    public void showCheckIdResult(RspModel<CheckIdBean> rspModel) {
        // A successful response only shows the server message; the flow moves on to the
        // driving-licence screen only when the response is not a success and its code is 0.
        if (rspModel.success()) {
            CommUtil.showToast(getApplicationContext(), rspModel.getMsg());
        } else if (rspModel.getCode() == 0) {
            goDrivingLicense();
        }
    }

    @Override
    public void showCheckMemberResult(RspModel rspModel) {
        // The payload is cast to String and passed as intent_url with from = 16. Request code 4
        // makes onActivityResult re-query the record when the page returns data.
        if (rspModel.success()) {//成功
            //进入h5页面
            Intent intent = new Intent(IdCertificateActivity.this, WebViewActivity.class);
            intent.putExtra("from", 16);//schemeFrom
            intent.putExtra("intent_url", (String) rspModel.getData());//String url
            startActivityForResult(intent, 4);
        } else {
            CommUtil.showToast(IdCertificateActivity.this, rspModel.getMsg());
        }
    }

    private void goDrivingLicense() {
        // Hands over the validated name and ID number plus the photo path; request code 25 lets
        // this screen finish when that activity returns result code 2.
        Intent intent = new Intent(IdCertificateActivity.this, DrivingLicenseCertificateActivity.class);
        intent.putExtra("idcard", idCard);
        intent.putExtra("memberName", memberName);
        intent.putExtra("url2", webUrl);
        intent.putExtra("local_id", localId);
        startActivityForResult(intent, 25);
    }


    private void showMemberCensor() {
        // Copies isPapers and papers into the shared Application.memberInfo, creating it first if
        // needed, so code outside this screen can read the latest values.
        if (Application.memberInfo == null) Application.memberInfo = new Application.MemberInfo();
        Application.memberInfo.isPapers = memberCensor.getIsPapers();
        Application.memberInfo.papers = memberCensor.getPapers();

        // Statuses 0 and 3 keep the name and ID fields visible, 1 shows the success panel and 2
        // the pending panel, and 3 shows llStatus4 with the memo as its text. Within each panel,
        // isPapers == 1 shows the "4" layout and any other value the "3" layout; for example
        // status 2 with isPapers 1 shows llWait4 and hides llWait3. A status outside 0 to 3
        // changes no panel.
        switch (memberCensor.getCensorStatus()) {
            case 0://未审核
                //进入完整认证流程界面 显示
                llStatus0.setVisibility(View.VISIBLE);
                etIdcard.setVisibility(View.VISIBLE);
                etName.setVisibility(View.VISIBLE);

                llStatus1.setVisibility(View.GONE);
                llStatus2.setVisibility(View.GONE);
                llStatus4.setVisibility(View.GONE);
                paper4.setVisibility(1 == memberCensor.getIsPapers() ? View.VISIBLE : View.GONE);
                paper3.setVisibility(1 == memberCensor.getIsPapers() ? View.GONE : View.VISIBLE);
                break;

            case 1://身份证认证成功
                llStatus0.setVisibility(View.GONE);

                llStatus1.setVisibility(View.VISIBLE);
                llStatus2.setVisibility(View.GONE);
                llStatus4.setVisibility(View.GONE);
                llSuccess4.setVisibility(1 == memberCensor.getIsPapers() ? View.VISIBLE : View.GONE);
                llSuccess3.setVisibility(1 == memberCensor.getIsPapers() ? View.GONE : View.VISIBLE);
                break;
            case 2://待审核
                llStatus0.setVisibility(View.GONE);

                llStatus1.setVisibility(View.GONE);
                llStatus2.setVisibility(View.VISIBLE);
                llStatus4.setVisibility(View.GONE);
                llWait4.setVisibility(1 == memberCensor.getIsPapers() ? View.VISIBLE : View.GONE);
                llWait3.setVisibility(1 == memberCensor.getIsPapers() ? View.GONE : View.VISIBLE);
                break;
            case 3://认证失败
                llStatus0.setVisibility(View.GONE);
                etIdcard.setVisibility(View.VISIBLE);
                etName.setVisibility(View.VISIBLE);

                llStatus1.setVisibility(View.GONE);
                llStatus2.setVisibility(View.GONE);
                llStatus4.setVisibility(View.VISIBLE);
                tvStatus.setText(memberCensor.getCencorMemo());
                llFail4.setVisibility(1 == memberCensor.getIsPapers() ? View.VISIBLE : View.GONE);
                llFail3.setVisibility(1 == memberCensor.getIsPapers() ? View.GONE : View.VISIBLE);
                break;
        }
        // The score string is parsed as an integer. For example "650" shows the score and hides
        // llZhima, while "0", an empty string or null hides the score and shows llZhima instead.
        if (!TextUtils.isEmpty(memberCensor.getCreditScore())) {
            if (Integer.parseInt(memberCensor.getCreditScore()) > 0) {//有芝麻信用得分，显示得分
                llScore.setVisibility(View.VISIBLE);
                zhimaScore.setText(memberCensor.getCreditScore());
                llZhima.setVisibility(View.GONE);
            } else {//未成功授权，显示授权地址
                llScore.setVisibility(View.GONE);
                llZhima.setVisibility(View.VISIBLE);
            }
        } else {
            llScore.setVisibility(View.GONE);
            llZhima.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request code and before any early return, resetting the window background
        // alpha to full.
        DialogUtil.backgroundAlpha(1.0f, this);
        switch (requestCode) {
            // If the camera was cancelled the file was never written, so localId keeps its
            // previous value.
            case 1://拍照返回
                if (photoFile == null || !photoFile.exists())
                    break;
                localId = null;
                localId = photoFile.getAbsolutePath();
                break;
            case 2://相册选择返回
                localId = null;
                if (data != null) {
                    localId = PhotoUtil.getPhotoPathFromContentUri(this, data.getData());
                }
                break;
            // For codes 3 and 4, a null data intent returns at once, skipping both the photo
            // reload below and the super call.
            case 3:
                if (data == null)
                    return;
                break;
            case 4://芝麻信用授权页面返回
                if (data == null)
                    return;
                ((MemberVerifyContract.Presenter) presenter).searchMemberCensor(memberNo);
                break;
            case 25://驾照认证页面返回
                // Result code 2 from the driving-licence screen closes this screen too; any other
                // result code leaves it open.
                if (resultCode == 2) {
                    finish();
                }
                break;
        }

        // Runs after every request code that did not return early, so an earlier localId is shown
        // again and hasIdPhoto is set true again even for unrelated results.
        if (!TextUtils.isEmpty(localId)) {
            File file = new File(localId);
            if (file.exists()) {
                //显示照片
                Glide.with(this).load(localId).placeholder(R.drawable.id_defaut).error(R.drawable.id_defaut).into(ivId);
                //有照片
                hasIdPhoto = true;
            } else {
                LogUtil.e("未选中需要上传的文件");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showMessage(String pString) {
        super.showMessage(pString);
        // Posts bus code 6, then shows a dialog whose confirm button opens LoginActivity and
        // closes this screen.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, pString, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View pView) {
                startActivity(new Intent(IdCertificateActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
