/*
 * Collects a photo of the driving licence and its file number as one step of identity
 * certification, then passes everything gathered so far to the next screen. initCityCache takes
 * the ID number, name, second image URL and local id. initWidget chooses paper3 or paper4 from
 * Application.memberInfo.isPapers. Tapping the image opens a dialog whose confirm launches
 * the camera into tempPhotoFile. onActivityResult turns the result into drivingLicensePath and
 * sets hasImage once that file exists. A result code 2 from the next screen, or confirming the
 * message dialog, sets result 2 and closes this screen as well.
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
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.CarVoBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
import cn.com.gallelia.dpfs.common.utils.PhotoUtil;
import cn.com.gallelia.dpfs.factory.presenter.EmptyContract;
import cn.com.gallelia.dpfs.factory.presenter.EmptyPresenter;

import com.bumptech.glide.Glide;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * @info 驾照信息
 * 1. 上传驾照照片
 * 2. 点击下一步，进入下一认证页面
 */

public class DrivingLicenseCertificateActivity extends PresenterActivity<EmptyContract.Presenter> implements EmptyContract.View2 {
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
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_2)
    TextView tv2;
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
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_idnumber)
    TextView tv_idnumber;
    @BindView(R.id.et_file)
    EditText etFile;
    @BindView(R.id.ll_fileno)
    LinearLayout llFileno;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_status_0)
    LinearLayout llStatus0;
    /**
     * Set only in onActivityResult, after an image file is found on disk. next checks it before it
     * reads the file number.
     */
    private boolean hasImage = false;
    /**
     * Replaced before every camera launch so each capture gets a fresh name. Case 1 of
     * onActivityResult reads it back, so it must still be the file that was passed as
     * EXTRA_OUTPUT.
     */
    private File tempPhotoFile = new File(PhotoUtil.getPhotoFileName());
    private String drivingLicensePath;
    private String fileNo;
    private String firstUrl = "";
    private String secondUrl;
    private String idCard;// 身份证号码
    private String memberName;// 姓名
    private String localId;


    @Override
    protected EmptyContract.Presenter createPresenter() {
        return createDrivingLicensePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected EmptyContract.Presenter createDrivingLicensePresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drivinglicensecertificate;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        idCard = getIntent().getStringExtra("idcard");
        memberName = getIntent().getStringExtra("memberName");
        secondUrl = getIntent().getStringExtra("url2");
        localId = getIntent().getStringExtra("local_id");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("身份认证");
        // A mode of 1 shows paper4 here and makes startAuditActivity go to
        // OtherCertificateActivity. Any other value shows paper3 and goes to
        // SubmitAuditCertificateActivity, so the two checks must stay in agreement.
        if (Application.memberInfo.isPapers == 1) {
            paper3.setVisibility(View.GONE);
            paper4.setVisibility(View.VISIBLE);
        } else {
            paper3.setVisibility(View.VISIBLE);
            paper4.setVisibility(View.GONE);
        }
        tv_idnumber.setText(idCard);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.iv_id)
    void updateDrivingLicense() {
        DialogUtil.showIdIdentify(2, this, new DialogUtil.OnSelectCarListener() {
            @Override
            public void onConfirm(View driverIdens, Object o) {
                launchCamera(driverIdens, ((CarVoBean) o));
            }

            public void launchCamera(View driverIdens, CarVoBean carVoBean) {
                tempPhotoFile = null;
                tempPhotoFile = new File(PhotoUtil.getPhotoFileName());
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//调用android自带的照相机
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri uri = FileProvider.getUriForFile(
                            Application.getContext(),
                            getPackageName() + ".fileprovider",
                            tempPhotoFile);
                    intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
                }

                // The photo is written to tempPhotoFile rather than returned in the result Intent,
                // which is why case 1 checks that file instead of data.
                startActivityForResult(intent, 1);
            }

        });
    }

    @OnClick(R.id.btn_commit)
    void next() {
        // The order of the checks decides which toast appears: a missing photo first, then an
        // empty file number, then an empty ID number carried over from the previous screen.
        if (!hasImage) {
            CommUtil.showToast(this, "请上传驾照照片");
        } else {
            fileNo = etFile.getText().toString().trim();
            if (TextUtils.isEmpty(fileNo)) CommUtil.showToast(this, "请输入档案编号");
            else if (TextUtils.isEmpty(idCard)) CommUtil.showToast(this, "证件号不能为空");
            else {
                startAuditActivity();
            }
        }
    }

    /**
     * 跳转到下一认证页面
     */
    private void startAuditActivity() {
        Intent intent;
        if (Application.memberInfo.isPapers == 1) {
            intent = new Intent(DrivingLicenseCertificateActivity.this, OtherCertificateActivity.class);
        } else {
            intent = new Intent(DrivingLicenseCertificateActivity.this, SubmitAuditCertificateActivity.class);
        }
        intent.putExtra("idcard", idCard);
        intent.putExtra("memberName", memberName);
        intent.putExtra("url2", secondUrl);
        intent.putExtra("url1", firstUrl);
        intent.putExtra("local_id", localId);
        intent.putExtra("local_jiazhao", drivingLicensePath);
        intent.putExtra("licenseid", fileNo);
        // Request code 24 lets onActivityResult close this screen too when the next one finishes
        // with result code 2.
        startActivityForResult(intent, 24);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Runs for every result, cancelled ones included, and sets the background alpha back to 1
        // before anything else.
        DialogUtil.backgroundAlpha(1f, DrivingLicenseCertificateActivity.this);
        switch (requestCode) {
            case 1:
                // new File does not create anything on disk, so the file exists only if the camera
                // wrote to it. If it does not exist, the earlier path and image are kept.
                if (tempPhotoFile != null && tempPhotoFile.exists()) {
                    drivingLicensePath = null;
                    drivingLicensePath = tempPhotoFile.getAbsolutePath();
                    LogUtil.e("tempFilePath2: " + drivingLicensePath);
                }
                break;
            case 2:
                // The path is cleared first, so a null data Intent leaves it empty and the shown
                // image is not reloaded.
                drivingLicensePath = null;
                if (data != null) {
                    drivingLicensePath = PhotoUtil.getPhotoPathFromContentUri(this, data.getData());
                }
                break;
            case 3:
                // Returning here skips both the image refresh and the call to
                // super.onActivityResult.
                if (data == null) return;
                break;
            case 24:
                if (resultCode == 2) {
                    setResult(2);
                    finish();
                }
                break;
        }
        // Shared by every request code. Case 24 does not clear drivingLicensePath, so a photo from
        // an earlier capture is loaded into ivId again.
        if (!TextUtils.isEmpty(drivingLicensePath)) {
            File file = new File(drivingLicensePath);
            if (file.exists()) {
                Glide.with(this).load(drivingLicensePath)
                        .placeholder(R.drawable.icon_drivinglicense_default)
                        .error(R.drawable.icon_drivinglicense_default)
                        .into(ivId);
                hasImage = true;
            } else {
                LogUtil.e("未选中需要上传的文件");
            }
        }
        // The superclass sees the result only after the local handling, and not at all when case 3
        // returned early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showMessage(String str) {
        super.showMessage(str);
        // The event is posted before the dialog appears, so subscribers receive it whether or not
        // the user confirms.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                // Confirming opens LoginActivity and sets result 2. A caller that handles code 2
                // the way case 24 does here closes as well.
                startActivity(new Intent(DrivingLicenseCertificateActivity.this, LoginActivity.class));
                setResult(2);
                finish();
            }
        });
    }
}
