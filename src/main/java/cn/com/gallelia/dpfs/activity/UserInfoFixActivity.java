/*
 * Shows and edits the signed-in member's profile. It loads member info through the presenter,
 * fills the profile views, and opens the nickname, phone and level screens. A new avatar comes
 * from the camera or the gallery into onActivityResult, where it is compressed and then sent by
 * uploadPhoto to UploadService, while uploadReceiver drives a progress dialog. When the upload
 * response carries an image URL, the presenter's updatePhoto saves it, and onUpdatePhotoResult
 * reloads the profile once the user confirms. memberNo and personalInfo are read from SPUtil in
 * initCityCache and must be set before initWidget and initData use them.
 */
package cn.com.gallelia.dpfs.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.account.LoginActivity;
import cn.com.gallelia.account.WebViewActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
import cn.com.gallelia.dpfs.common.utils.PhotoUtil;
import cn.com.gallelia.dpfs.common.utils.SPUtil;
import cn.com.gallelia.dpfs.common.utils.StringUtil;
import cn.com.gallelia.dpfs.common.utils.imageupload.AbstractUploadServiceReceiver;
import cn.com.gallelia.dpfs.common.utils.imageupload.UploadRequest;
import cn.com.gallelia.dpfs.common.utils.imageupload.UploadService;
import cn.com.gallelia.dpfs.common.widget.CircleTransform;
import cn.com.gallelia.dpfs.factory.presenter.MemberInfoContract;
import cn.com.gallelia.dpfs.factory.presenter.MemberInfoPresenter;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class UserInfoFixActivity extends PresenterActivity<MemberInfoContract.Presenter> implements MemberInfoContract.View2 {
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
    @BindView(R.id.civ_head)
    ImageView mMemberHead;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_nickname)
    TextView mNickName;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.tv_telephone)
    TextView mTelephone;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.rl_telephone)
    RelativeLayout rlTelephone;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_drivingno)
    TextView mDrivingNo;
    @BindView(R.id.rl_driving)
    RelativeLayout rlDriving;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    /**
     * Key passed to every presenter call; it is the empty string when no memberNo is stored.
     */
    private String memberNo;
    private PersonalCenterBean personalInfo;
    /**
     * Camera output target, fixed for the lifetime of this instance by the initializer below;
     * request 1 reads the captured image back from it.
     */
    private File photoFile;
    /**
     * Path of the image to upload; it is reset to null at the start of each onActivityResult, so
     * only a request that sets it leads to an upload.
     */
    private String photoPath;
    private boolean uploadDone = false;
    /**
     * Non-cancelable dialog created by showProgressDialog and closed by the receiver's onError or
     * onCompleted.
     */
    private AlertDialog progressDialog;
    private AbstractUploadServiceReceiver uploadReceiver;
    /**
     * Both stay null until the first progress dialog is shown, hence the null checks in
     * onProgress.
     */
    private TextView progressText;
    private ProgressBar progressBar;
    private RspModel uploadResult;

    {
        // Runs at construction, so the file name is chosen once per activity instance, before any
        // camera intent refers to it.
        photoFile = new File(PhotoUtil.getPhotoFileName());
        photoPath = photoFile.getAbsolutePath();
    }

    {
        // Callbacks arrive only while the receiver is registered; uploadPhoto registers it, and
        // both onError and onCompleted unregister it so a later upload can register again.
        uploadReceiver = new AbstractUploadServiceReceiver() {
            @Override
            public void onProgress(String uploadId, int progress) {
                // Example: progress 42 sets the bar to 42 of the 100 set in showProgressDialog and
                // appends (42%) to the text.
                if (progressBar != null)
                    progressBar.setProgress(progress);

                if (progressText != null)
                    progressText.setText("上传图片中...(" + progress + "%)");
            }

            @Override
            public void onError(String uploadId, Exception exception) {
                LogUtil.e("上传图片失败" + exception.toString());
                LoadingTool.EndLoading();
                CommUtil.showToast(UserInfoFixActivity.this, "上传图片失败！");
                if (progressDialog != null)
                    progressDialog.dismiss();
                if (uploadReceiver != null)
                    uploadReceiver.unregister(UserInfoFixActivity.this);
            }

            @Override
            public void onCompleted(String uploadId, int serverResponseCode, String response) {
                LoadingTool.EndLoading();
                if (progressDialog != null)
                    progressDialog.dismiss();
                if (uploadReceiver != null)
                    uploadReceiver.unregister(UserInfoFixActivity.this);
                // Only JsonSyntaxException is caught. A malformed response logs a stack trace and
                // shows a failure toast. A success whose data is not a String would throw at the cast
                // below.
                try {
                    Gson gson = new Gson();
                    uploadResult = gson.fromJson(response, RspModel.class);

                    // Success needs a non-null parsed model whose success() is true; anything
                    // else, including an empty response that Gson parses to null, shows the retry
                    // toast.
                    if (uploadResult != null && uploadResult.success()) {
                        String imgPath = (String) uploadResult.getData();
                        // Shows the new image at once, cropped to a circle, with the default head
                        // icon if loading fails.
                        Glide.with(UserInfoFixActivity.this).load(imgPath).error(R.drawable.icon_image_head).transform(new CircleTransform(UserInfoFixActivity.this)).into(mMemberHead);
                        // Stores the URL under the same url key that onMemberInfoResult writes,
                        // then asks the server to attach it to memberNo; the outcome comes back in
                        // onUpdatePhotoResult.
                        SPUtil.put("url", imgPath);
                        ((MemberInfoContract.Presenter) presenter).updatePhoto(memberNo, imgPath);
                    } else {
                        CommUtil.showToast(UserInfoFixActivity.this, "上传失败，请重试");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    CommUtil.showToast(UserInfoFixActivity.this, "上传失败，请重试");
                }
            }
        };
    }


    @Override
    protected MemberInfoContract.Presenter createPresenter() {
        return newUserInfoPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The receiver is registered only while an upload runs, so by now it has usually been
        // unregistered already, which is why IllegalArgumentException is swallowed.
        try {
            uploadReceiver.unregister(this);
        } catch (IllegalArgumentException ignored) {
            // not registered
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfofix;
    }

    /**
     * Presenter factory called by createPresenter; a subclass can override it to supply a
     * different presenter.
     */
    protected MemberInfoContract.Presenter newUserInfoPresenter() {
        return new MemberInfoPresenter(this);
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        // Both values come from local storage; personalInfo may be null if nothing was saved under
        // that key.
        memberNo = SPUtil.getString("memberNo", "");
        personalInfo = SPUtil.getObject("PersonalCenterBean", PersonalCenterBean.class);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("个人信息");
        rlLevel.setVisibility(View.VISIBLE);
        // Requires personalInfo to be non-null, so initCityCache must have run first.
        tvLevel.setText(personalInfo.getLevelName());
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }
    @OnClick(R.id.rl_level)
    void goLevel() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("from", 17);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // Fetches the profile; the result arrives in onMemberInfoResult.
        super.initData();
        ((MemberInfoContract.Presenter) presenter).loadMemberInfo(memberNo);
    }

    @OnClick(R.id.rl_nickname)
    void setNickName() {
        Intent intent = new Intent(this, NickNameFixActivity.class);
        intent.putExtra("nickName", mNickName.getText().toString().trim());
        // Request code 13 is matched in onActivityResult, which reloads the profile when the
        // editor returns RESULT_OK.
        startActivityForResult(intent, 13);
    }

    @OnClick(R.id.rl_telephone)
    void setTelePhone() {
        startActivity(new Intent(this, UpdatePhoneActivity.class));
    }

    @OnClick(R.id.rl_head)
    void setHeadImage() {
        DialogUtil.showSeletPhotoDialog(this, new DialogUtil.OnDialogSlectPhotoClickListener() {

            @Override
            public void onPhoto(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri uriForFile = FileProvider.getUriForFile(Application.getInstance(), getPackageName() + ".fileprovider", photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                }
                // Handled as request 1, which reads the image back from photoFile.
                startActivityForResult(intent, 1);

            }

            @Override
            public void onSystem(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri uriForFile = FileProvider.getUriForFile(Application.getInstance(), getPackageName() + ".fileprovider", photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                }
                // Lets the user pick from external image storage; request 2 reads the chosen
                // item's URI from the returned intent's data, not from photoFile.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("return-data", true);
                intent.putExtra("scaleUpIfNeeded", true);
                startActivityForResult(intent, 2);

            }

            @Override
            public void onClose(View v) {

            }
        });
    }

    @Override
    public void onMemberInfoResult(RspModel<PersonalCenterBean> rspModel) {
        // Nothing is updated when data is null; rspModel itself must be non-null.
        if (rspModel.getData() != null) {
            PersonalCenterBean bean = rspModel.getData();
            mNickName.setText(bean.getMemberNick());
            SPUtil.put("memberNick", bean.getMemberNick());
            mName.setText(bean.getMemberName());
            mTelephone.setText(bean.getMobilePhone());
            // ID card text is set only when present, and it passes through StringUtil.setIdCard
            // first.
            if (!TextUtils.isEmpty(bean.getIdCard())) mDrivingNo.setText(StringUtil.setIdCard(bean.getIdCard()));
            // The url key is overwritten even with a null URL, while Glide is called only for a
            // non-null one, so the current avatar stays on screen.
            SPUtil.put("url", bean.getMemberPhotoUrl());
            if (bean.getMemberPhotoUrl() != null) Glide.with(this).load(bean.getMemberPhotoUrl()).error(R.drawable.icon_image_head).transform(new CircleTransform(this)).into(mMemberHead);
        }
    }

    @Override
    public void onUpdatePhotoResult(RspModel<Object> rspModel) {
        // A failed update shows nothing here; on success the profile reloads only after the user
        // confirms the dialog.
        if (rspModel.success()) {
            uploadDone = true;
            DialogUtil.showHintDialog2(this, "上传成功！", new DialogUtil.OnDialogClickListener() {
                @Override
                public void onConfirm(View v) {
                    ((MemberInfoContract.Presenter) presenter).loadMemberInfo(memberNo);
                }
            });
        }
    }

    @Override
    protected void onBusEvent(TypedHolder event) {
        super.onBusEvent(event);
        // Code 6 with value false closes this screen; showMessage posts code 6 with true, which
        // leaves it open.
        switch (event.getCode()) {
            case 6:
                if (!(boolean) event.getValue()) {
                    finish();
                }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        // Cleared first, so only a completed camera or gallery request leads to an upload below;
        // request 13 or a cancelled capture leaves it null.
        photoPath = null;
        switch (requestCode) {
            case 1:
                // The camera wrote into photoFile, so that path is given to compressPic and then
                // uploaded; an IOException is only printed, and the upload still proceeds.
                if (resultCode == RESULT_OK) {
                    photoPath = photoFile.getAbsolutePath();
                    try {
                        PhotoUtil.compressPic(photoPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if (intent != null) {
                    // The gallery returns a content URI, which is resolved to a file path;
                    // compressNewPic then returns the path that is actually uploaded.
                    photoPath = PhotoUtil.getPhotoPathFromContentUri(this, intent.getData());
                    photoPath = PhotoUtil.compressNewPic(photoPath);
                }
                break;
            case 3:
                // A null result intent returns before super.onActivityResult is called; otherwise
                // request 3 goes on with photoPath null.
                if (intent == null) {
                    return;
                }

                break;
            case 13:
                // returning from the nickname editor: reload the member info
                if (resultCode == RESULT_OK) {
                    ((MemberInfoContract.Presenter) presenter).loadMemberInfo(memberNo);
                }
                break;
            default:
                break;
        }
        // Example: camera request 1 with RESULT_OK leaves photoPath at photoFile's path; if that
        // file exists uploadPhoto starts, otherwise only an error is logged.
        if (!TextUtils.isEmpty(photoPath)) {
            File file = new File(photoPath);
            if (file.exists()) {
                uploadPhoto(file, this);
            } else {
                LogUtil.e("未选中需要上传的文件");
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private String uploadPhoto(File file, Context context) {
        // Returns an empty id for a missing file, otherwise the random upload id, even when
        // starting the upload failed.
        if (!file.exists())
            return "";
        String uploadId = UUID.randomUUID().toString();
        try {
            // Registered before the upload starts, so no progress or completion callback for this
            // uploadId is missed.
            uploadReceiver.register(this);
            String url = Network.baseUrl() + "upload/uploadFileNew.do";
            UploadRequest request = new UploadRequest(context, uploadId, url);
            // The server receives fixed member_icon paths, the file name as suffix, and the file
            // itself as multipart part qqfile.
            request.addParameter("resPath", "member_icon");
            request.addParameter("storePath", "member_icon");
            request.addParameter("suffix", file.getName());
            request.addParameter("qqfile", "member_icon");
            request.addFileToUpload(file.getAbsolutePath(), "qqfile", file.getName(), "application/octet-stream");
            UploadService.startUpload(request);
            // The dialog appears only after startUpload returns without throwing; on an exception
            // the receiver is unregistered and no dialog is shown.
            showProgressDialog(this);
        } catch (Exception uploadError) {
            if (uploadReceiver != null)
                uploadReceiver.unregister(this);
        }
        return uploadId;
    }

    public void showProgressDialog(Context context) {
        // Replaces any earlier dialog reference; the receiver's callbacks dismiss whichever dialog
        // is current.
        progressDialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
        progressDialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes it, so it stays up until the upload reports an
        // error or completion.
        progressDialog.setCancelable(false);
        progressDialog.show();
        Window window = progressDialog.getWindow();
        // The custom layout is set on the window after show(), and the view lookups below depend
        // on it.
        window.setContentView(R.layout.layout_dialog_progress);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = progressDialog.getWindow().getAttributes();
        window.setAttributes(attributes);
        progressText = (TextView) progressDialog.findViewById(R.id.tvContent);
        progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar);
        // A max of 100 matches the percentage delivered to onProgress.
        progressBar.setMax(100);
        progressBar.setProgress(0);
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        // Posts code 6 with true before showing the message; confirming the dialog sends the user
        // to LoginActivity and closes this screen.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, msg, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                startActivity(new Intent(UserInfoFixActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
