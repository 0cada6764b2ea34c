/*
 * Shows an identity photo, a driving licence photo and, when Application.memberInfo.isPapers is 1,
 * a third document photo, along with the name and numbers passed in the intent. On commit it
 * uploads the photos one after another and then submits the audit. commit starts the ID upload,
 * and each upload's onCompleted callback starts the next one and records the returned URL. Three
 * state fields tell which file a response belongs to. Once every required file is at state 2,
 * submitAudit passes all values to the presenter, and onAuthResult or showMessage handles the
 * reply.
 */
package cn.com.gallelia.dpfs.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
import cn.com.gallelia.dpfs.common.utils.PhotoUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.imageupload.AbstractUploadServiceReceiver;
import cn.com.gallelia.dpfs.common.utils.imageupload.UploadRequest;
import cn.com.gallelia.dpfs.common.utils.imageupload.UploadService;
import cn.com.gallelia.dpfs.factory.presenter.AuthContract;
import cn.com.gallelia.dpfs.factory.presenter.AuthPresenter;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交认证资料
 */

public class SubmitAuditCertificateActivity extends PresenterActivity<AuthContract.Presenter> implements AuthContract.View2{

    @BindView(R.id.iv_back)
    ImageView ivBack; //返回
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_MemberCensor)
    TextView tvMemberCensor;
    @BindView(R.id.tv_seed)
    TextView tvSeed;
    @BindView(R.id.iv_id)
    ImageView ivId;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_id2)
    ImageView ivId2;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idnum)
    TextView tvIdnum;
    @BindView(R.id.tv_14)
    TextView tv14;
    @BindView(R.id.tv_15)
    TextView tv15;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @BindView(R.id.tv_filenum)
    TextView tv_filenum;
    /**
     * These values are read from the intent in initCityCache; any extra that was not supplied
     * stays null.
     */
    private String idCard;
    private String memberName;
    /**
     * url1 and url2 start with the intent's values and are replaced by the URLs returned for the
     * ID and licence uploads.
     */
    private String url2;
    private String url1;
    private String licenseId;

    // 本地缓存身份证照片
    private String localIdPath;

    // 本地缓存的驾照
    private String localLicensePath;

    /**
     * Upload state per document: 0 means not started or failed, 1 uploading, 2 finished.
     * onCompleted compares these to decide which URL field a response fills and which upload
     * starts next.
     */
    private int idUploadState = 0;
    private int licenseUploadState = 0;
    private int paperUploadState = 0;
    /**
     * The progress dialog and its two views are created in showProgressDialog and updated by
     * uploadReceiver. They stay null until the first upload starts, hence the null checks in
     * onProgress.
     */
    private AlertDialog progressDialog;
    private ProgressBar progressBar;
    private TextView progressText;
    @BindView(R.id.ll_status_0)
    LinearLayout llStatus0;
    private String verifyCode;
    private String paperType;
    /**
     * Filled only by the third upload; submitAudit turns a null value into an empty string.
     */
    private String paperUrl;
    private String localPaperPath;
    private String endTime;
    @BindView(R.id.ll_paper_4)
    LinearLayout paper4;
    @BindView(R.id.rl_paper3)
    RelativeLayout paper31;
    @BindView(R.id.iv_id3)
    ImageView paper3Img;
    @BindView(R.id.ll_paper_3)
    LinearLayout llPaper3;
    @Override
    protected AuthContract.Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Kept separate from createPresenter so a subclass can override it to supply a different
     * presenter.
     */
    protected AuthContract.Presenter buildPresenter() {
        return new AuthPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submitauditcertificate;
    }

    /**
     * Reads all intent extras before initWidget uses them for the images and text fields.
     */
    @Override
    protected void initCityCache() {
        super.initCityCache();
        idCard= getIntent().getStringExtra("idcard");
        memberName=getIntent().getStringExtra("memberName");
        url2= getIntent().getStringExtra("url2");
        url1 = getIntent().getStringExtra("url1");
        localIdPath = getIntent().getStringExtra("local_id");
        localLicensePath = getIntent().getStringExtra("local_jiazhao");
        licenseId = getIntent().getStringExtra("licenseid");
        verifyCode = getIntent().getStringExtra("verifyCode");
        paperType = getIntent().getStringExtra("paperType");
        localPaperPath = getIntent().getStringExtra("local_paper");
        endTime = getIntent().getStringExtra("endTime");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("身份认证");
        // When isPapers is 1, the third document section is shown. The same check decides in
        // onCompleted whether a third upload runs and when the audit is submitted.
        if (Application.memberInfo.isPapers == 1) {
            paper4.setVisibility(View.VISIBLE);
            paper31.setVisibility(View.VISIBLE);
        } else {
            paper4.setVisibility(View.GONE);
            paper31.setVisibility(View.GONE);
        }

        // Each image shows its default drawable while loading and when the local path cannot be
        // loaded.
        Glide.with(getApplicationContext())
                .load(localIdPath)
                .placeholder(R.drawable.id_defaut)
                .error(R.drawable.id_defaut)
                .into(ivId);

        Glide.with(getApplicationContext())
                .load(localLicensePath)
                .placeholder(R.drawable.icon_drivinglicense_default)
                .error(R.drawable.icon_drivinglicense_default)
                .into(ivId2);

        Glide.with(getApplicationContext())
                .load(localPaperPath)
                .placeholder(R.drawable.icon_other_default)
                .error(R.drawable.icon_other_default)
                .into(paper3Img);

        tvName.setText(memberName);
        tvIdnum.setText(idCard);

        tv_filenum.setText(licenseId);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.btn_commit)
    void commit(){
        //1.开始上传
        File file =new File(localIdPath);
        // Only the ID upload starts here; the licence and third document uploads are chained from
        // uploadReceiver.onCompleted.
        uploadFile(file,SubmitAuditCertificateActivity.this,1);
    }

    /**
     * 上传文件
     *
     * @param file      待上传的文件
     * @param context   上下文
     * @param type      1 上传身份证   2驾驶证   3其他证件
     * @return uploadId，文件不存在时返回空字符串
     */

    private String uploadFile(File file, Context context, int type) {
        String uploadId="";
        // A missing file shows a toast naming the document to upload again and leaves its state
        // unchanged, so the chain stops there. A type other than 1 to 3 shows nothing.
        if(!file.exists()){
            if (type == 1){
                CommUtil.showToast(getApplicationContext(),"请重新上传身份证");
            } else if (type == 2) {
                CommUtil.showToast(getApplicationContext(),"请重新上传驾驶证");
            } else if (type == 3) {
                CommUtil.showToast(getApplicationContext(),"请重新上传"+paperType);
            }
            return uploadId;
        }
        // Setting the state to 1 before starting lets onProgress pick its label and lets
        // onCompleted move it to 2.
        if(type==1){
            idUploadState = 1;
        } else if (type == 2) {
            licenseUploadState = 1;
        } else if (type == 3) {
            paperUploadState = 1;
        }
        String filePath = file.getAbsolutePath();
        // A failure here is only printed; the upload still goes ahead with the file at filePath.
        try {
            PhotoUtil.compressPic(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        uploadId = UUID.randomUUID().toString();

        try {
            // The receiver is registered for every upload and unregistered in onError or
            // onCompleted, so each upload pairs one registration with one removal.
            uploadReceiver.register(this);

            // All three document types go to the same endpoint with the same parameters; only the
            // file and its name differ.
            UploadRequest request = new UploadRequest(context, uploadId,
                    Network.baseUrl() + "upload/uploadFileNew.do");

            request.addParameter("resPath", "member_icon");
            request.addParameter("storePath", "member_icon");
            request.addParameter("suffix",file.getName());
            request.addParameter("qqfile","member_icon");
            request.addFileToUpload(file.getAbsolutePath(), "qqfile", file.getName(), "application/octet-stream");
            UploadService.startUpload(request);

            showProgressDialog(SubmitAuditCertificateActivity.this);
        } catch (Exception exc) {
            // If building or starting the request throws, the receiver is removed and no dialog is
            // shown, but the generated uploadId is still returned.
            if (uploadReceiver != null) {
                uploadReceiver.unregister(this);
            }
        }
        return uploadId;
    }

    /**
     * show() comes before setContentView so the custom layout replaces the dialog's content, and
     * the two views are looked up from that layout afterwards. The dialog cannot be cancelled by
     * back or outside taps; only onError and onCompleted dismiss it.
     */
    public void showProgressDialog(Context context) {
        progressDialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        Window window = progressDialog.getWindow();
        window.setContentView(R.layout.layout_dialog_progress);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
        window.setAttributes(params);

        progressText = (TextView) progressDialog.findViewById(R.id.tvContent);
        progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar);
        // The range of 0 to 100 matches the percentage passed to onProgress.
        progressBar.setMax(100);
        progressBar.setProgress(0);
    }

    private AbstractUploadServiceReceiver uploadReceiver = new AbstractUploadServiceReceiver() {
        @Override
        public void onProgress(String uploadId, int progress) {
            LogUtil.e("progress: " + progress);
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
            if (progressText != null) {
                // The label names a document only when exactly that one is at state 1. During the
                // licence upload the states are 2, 1, 0, so with progress 42 the text reads
                // 上传驾照中...(42%).
                if (idUploadState == 1 && licenseUploadState != 1 && paperUploadState != 1) {
                    progressText.setText("上传身份证中...(" + progress + "%)");
                } else if (idUploadState != 1 && licenseUploadState == 1 && paperUploadState != 1){
                    progressText.setText("上传驾照中...(" + progress + "%)");
                } else if (idUploadState != 1 && licenseUploadState != 1 && paperUploadState == 1){
                    progressText.setText("上传" + paperType + "中...(" + progress + "%)");
                } else {
                    progressText.setText("上传照片中...(" + progress + "%)");
                }
            }
        }

        @Override
        public void onError(String uploadId, Exception exception) {

            LoadingTool.EndLoading();

            CommUtil.showToast(SubmitAuditCertificateActivity.this,"上传图片失败！");

            // Every in-progress state goes back to 0, so the failed document can be uploaded again
            // while finished ones keep state 2.
            if (idUploadState == 1) {
                idUploadState = 0;
            }
            if (licenseUploadState == 1) {
                licenseUploadState = 0;
            }
            if (paperUploadState == 1) {
                paperUploadState = 0;
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (uploadReceiver != null) {
                uploadReceiver.unregister(SubmitAuditCertificateActivity.this);
            }
        }

        @Override
        public void onCompleted(String uploadId, int serverResponseCode, String serverResponseMessage) {

            LoadingTool.EndLoading();

            // Moves the just-finished document from 1 to 2; earlier documents are already at 2 and
            // later ones still at 0.
            if (idUploadState == 1) {
                idUploadState = 2;
            }
            if (licenseUploadState == 1) {
                licenseUploadState = 2;
            }
            if (paperUploadState == 1) {
                paperUploadState = 2;
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Unregistering before the next uploadFile call keeps registrations balanced, since
            // uploadFile registers again.
            if (uploadReceiver != null) {
                uploadReceiver.unregister(SubmitAuditCertificateActivity.this);
            }

            // The next upload starts before the response is parsed and sets the next state to 1,
            // which the checks below still treat as unfinished. Without papers, the ID upload
            // leaves states 2, 1, 0, so its response fills url1. The licence upload then leaves 2,
            // 2, 0, so its response fills url2 and the audit is submitted.
            if (idUploadState == 2 && licenseUploadState == 0 && paperUploadState == 0) {
                File file = new File(localLicensePath);
                uploadFile(file,SubmitAuditCertificateActivity.this,2);
            }

            // With papers, the licence response finds states 2, 2, 1 after this call, so it fills
            // url2 and waits. The third response then sees 2, 2, 2, fills paperUrl and submits.
            if (Application.memberInfo.isPapers == 1 && licenseUploadState == 2 && paperUploadState == 0) {
                File file = new File(localPaperPath);
                uploadFile(file,SubmitAuditCertificateActivity.this,3);
            }

            // A response that is not valid JSON is only printed, so the chain stops without a
            // message to the user.
            try {
                RspModel rspModel = new Gson().fromJson(serverResponseMessage, RspModel.class);
                if (rspModel.success()){
                    if (idUploadState == 2 && licenseUploadState != 2 && paperUploadState != 2) {
                        url1 = (String) rspModel.getData();
                    }

                    if (idUploadState == 2 && licenseUploadState == 2 && paperUploadState != 2) {
                        url2 = (String) rspModel.getData();
                    }

                    if (idUploadState == 2 && licenseUploadState == 2 && paperUploadState == 2) {
                        paperUrl = (String) rspModel.getData();
                    }

                    if (Application.memberInfo.isPapers == 1) {
                        if (idUploadState == 2 && licenseUploadState == 2 && paperUploadState == 2) {
                            //提交身份认证审核
                            submitAudit();
                        }
                    } else {
                        if (idUploadState == 2 && licenseUploadState == 2) {
                            //提交身份认证审核
                            submitAudit();
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 提交身份认证审核
     */
    private void submitAudit() {
        // Null optional values become empty strings before the call. idCard, memberName, url1,
        // url2 and licenseId are passed as they are, memberNo comes from SPUtil with an empty
        // default, and the seventh argument is always "0".
        if (verifyCode == null) {
            verifyCode = "";
        }
        if (paperType == null) {
            paperType = "";
        }
        if (paperUrl == null) {
            paperUrl = "";
        }
        if (endTime == null) {
            endTime = "";
        }
        ((AuthContract.Presenter) presenter).submitAuth(idCard,memberName, SPUtil.getString("memberNo",""),url1,url2, licenseId,String.valueOf(0), verifyCode, paperType, paperUrl, endTime);
    }

    /**
     * On success, the server message appears in a dialog whose confirm button opens MainActivity
     * and closes this screen; otherwise the message is shown as a toast.
     */
    @Override
    public void onAuthResult(RspModel<Object> rspModel) {
        if (rspModel.success()) {
            DialogUtil.showHintDialog2(SubmitAuditCertificateActivity.this, rspModel.getMsg(), new DialogUtil.OnDialogClickListener() {
                @Override
                public void onConfirm(View progressView) {
                    Intent intent = new Intent(SubmitAuditCertificateActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            CommUtil.showToast(SubmitAuditCertificateActivity.this, rspModel.getMsg());
        }
    }

    /**
     * After the base message handling, posts a TypedHolder(6, true) event. It then shows msg in a
     * dialog whose confirm button opens LoginActivity, sets result code 2 and closes this screen.
     */
    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        EventBus.getDefault().post(new TypedHolder(6,true));
        DialogUtil.showHintDialog2(this,msg,new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View progressView) {
                startActivity(new Intent(SubmitAuditCertificateActivity.this,LoginActivity.class));
                setResult(2);
                finish();
            }
        });
    }

}
