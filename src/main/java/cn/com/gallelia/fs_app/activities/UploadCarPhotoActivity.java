/*
 * Lets the user photograph a car from four positions at pickup or return, uploads each photo as
 * soon as it is taken, then submits the resulting URLs with a remark through the presenter.
 * Tapping a slot image stores the slot in selectedSlot and opens the camera, which writes into the
 * shared photoFile. onActivityResult compresses that file and hands it to uploadPhoto, which
 * registers uploadReceiver and starts a background upload. The receiver's onCompleted parses the
 * reply, stores the returned URL for the slot and shows it in the slot's ImageView, while the
 * uploading flag blocks new captures until the upload ends.
 */
package cn.com.gallelia.fs_app.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.com.gallelia.dpfs.common.app.Application;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.Network;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.LoadingTool;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
import cn.com.gallelia.dpfs.common.utils.PhotoUtil;
import cn.com.gallelia.dpfs.common.utils.imageupload.AbstractUploadServiceReceiver;
import cn.com.gallelia.dpfs.common.utils.imageupload.UploadRequest;
import cn.com.gallelia.dpfs.common.utils.imageupload.UploadService;
import cn.com.gallelia.fs_app.R;
import cn.com.gallelia.fs_factory.presenter.CarPhotoContract;
import cn.com.gallelia.fs_factory.presenter.CarPhotoPresenter;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传车辆照片页面
 *
 */
public class UploadCarPhotoActivity extends PresenterActivity<CarPhotoContract.Presenter>
        implements CarPhotoContract.View2 {


    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_0)
    ImageView iv0;

    @BindView(R.id.iv_1)
    ImageView iv1;

    @BindView(R.id.iv_2)
    ImageView iv2;

    @BindView(R.id.iv_3)
    ImageView iv3;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.tv_commit)
    TextView tvCommit;


    /**
     * Each holds the server URL returned for that slot and stays empty until its upload succeeds;
     * commit refuses to send until the first three are non-empty.
     */
    private String leftFrontPhotoUrl; //车辆左前方照片
    private String rightFrontPhotoUrl;//车辆右前方照片
    private String rearPhotoUrl;//车辆正后方照片
    private String extraPhotoUrl;//补充照片
    /**
     * Only the one matching uploadStatus is filled in commit, so the other is sent as null.
     */
    private String pickupRemark;//取车备注';
    private String returnRemark;//还车备注';



    /**
     * Taken from the intent extra upload_status, defaulting to 1; 1 is pickup and 2 is return, and
     * it picks the title, the remark field and the posted event code.
     */
    private int uploadStatus;
    private String orderNo;

    /**
     * Its path is fixed when the activity is created, so every capture, whatever the slot, writes
     * into this same file and overwrites the previous photo.
     */
    private File photoFile = new File(PhotoUtil.getPhotoFileName());
    private String photoPath = photoFile.getAbsolutePath();
    private boolean photoPending = false;
    /**
     * Picks which URL field and which ImageView the next completed upload fills. It is read when
     * the upload finishes, not when it starts; the slot buttons stay blocked while an upload runs,
     * so it cannot change in between.
     */
    private int selectedSlot = 0;
    /**
     * Values compared against selectedSlot in onCompleted; 0 to 3 follow the order of iv0 to iv3.
     */
    private int slotLeftFront = 0;
    private int slotRightFront = 1;
    private int slotRear = 2;
    private int slotExtra = 3;
    private CharSequence remarkText;
    private int maxRemarkLength = 200;


    /**
     * Set true when an upload starts, so the slot buttons do not respond until it finishes.
     */
    private boolean uploading = false;

    @Override
    protected CarPhotoContract.Presenter createPresenter() {

        // Goes through newPresenter, so overriding that one method changes the presenter.
        return newPresenter();
    }

    /**
     * Shows a toast, posts a TypedHolder on the default EventBus (19 for pickup, 20 for return)
     * and closes the page; any other uploadStatus posts nothing.
     */
    @Override
    public void showUploadResult(RspModel responseCode) {

        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
        if (uploadStatus == 1){//取车拍照
            EventBus.getDefault().post(new TypedHolder(19));
        }else if (uploadStatus == 2){//还车拍照
            EventBus.getDefault().post(new TypedHolder(20));
        }
        finish();
    }

    /**
     * Despite its name this runs on every text change, as does afterTextChanged below; it only
     * keeps the latest text.
     */
    @OnTextChanged(value = R.id.et_remark,callback = OnTextChanged.Callback.TEXT_CHANGED)
    void beforeTextChanged(CharSequence s, int start, int count, int after){
        remarkText = s;
    }

    @OnTextChanged(value = R.id.et_remark,callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // Shows the length against a fixed 200, e.g. 37 typed characters gives "37/200".
        tvCount.setText(s.length() + "/200");
    }


    /**
     * 实例化Presenter
     *
     * @return presenter
     */
    protected CarPhotoContract.Presenter newPresenter() {
        return new CarPhotoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_uploadcarphoto;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();

        // A missing upload_status falls back to 1 (pickup); orderNo is null if that extra is
        // absent.
        uploadStatus = getIntent().getIntExtra("upload_status", 1);
        orderNo = getIntent().getStringExtra("orderNo");

    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Any other uploadStatus leaves the title unchanged.
        if (uploadStatus == 1){//取车拍照
            tvTitle.setText("取车拍照");
        }
        else if (uploadStatus == 2){//还车拍照
            tvTitle.setText("还车拍照");
        }

    }


    /**
     * Checks the three required URLs in order and stops at the first empty one with a toast; the
     * extra photo is optional and may be sent as null.
     */
    @OnClick(R.id.tv_commit)
    void commit() {

        if (TextUtils.isEmpty(leftFrontPhotoUrl)) {
            Toast.makeText(this, "请上传车辆左前方照片", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(rightFrontPhotoUrl)) {

            Toast.makeText(this, "请上传车辆右前方照片", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(rearPhotoUrl)) {

            Toast.makeText(this, "请上传车辆正后方照片", Toast.LENGTH_SHORT).show();
            return;
        }

        // The trimmed remark goes into the field for the current mode; the outcome comes back
        // later through showUploadResult.
        if(uploadStatus == 1){
            pickupRemark = etRemark.getText().toString().trim();
        }else if (uploadStatus == 2){
            returnRemark = etRemark.getText().toString().trim();
        }

        ((CarPhotoContract.Presenter) presenter).uploadPhotos(orderNo,
                String.valueOf(uploadStatus),
                leftFrontPhotoUrl,
                rightFrontPhotoUrl,
                rearPhotoUrl,
                extraPhotoUrl,
                pickupRemark,
                returnRemark);

    }





    /**
     * Ignored while an upload runs. The slot is set before the camera opens because onCompleted
     * reads selectedSlot to decide where the URL goes; request code 1 tells onActivityResult to
     * read the photo from photoFile.
     */
    @OnClick(R.id.iv_0)
    void select0() {
        if (uploading) {
            return;
        }
        selectedSlot = slotLeftFront;
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)   //如果在Android7.0以上,使用FileProvider获取Uri
        {
            camera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(Application.getInstance(), getPackageName() + ".fileprovider", photoFile));

        } else {

            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }

        startActivityForResult(camera, 1);
    }

    /**
     * Same flow as select0, for the right-front slot shown in iv1.
     */
    @OnClick(R.id.iv_1)
    void select1() {
        if (uploading) {
            return;
        }

        selectedSlot = slotRightFront;
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)   //如果在Android7.0以上,使用FileProvider获取Uri
        {
            camera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(Application.getInstance(), getPackageName() + ".fileprovider", photoFile));

        } else {

            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }

        startActivityForResult(camera, 1);
    }

    /**
     * Same flow as select0, for the rear slot shown in iv2.
     */
    @OnClick(R.id.iv_2)
    void select2() {
        if (uploading) {
            return;
        }

        selectedSlot = slotRear;
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)   //如果在Android7.0以上,使用FileProvider获取Uri
        {
            camera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(Application.getInstance(), getPackageName() + ".fileprovider", photoFile));

        } else {

            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }

        startActivityForResult(camera, 1);
    }

    /**
     * Same flow as select0, for the extra slot shown in iv3.
     */
    @OnClick(R.id.iv_3)
    void select3() {
        if (uploading) {
            return;
        }

        selectedSlot = slotExtra;
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)   //如果在Android7.0以上,使用FileProvider获取Uri
        {
            camera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(Application.getInstance(), getPackageName() + ".fileprovider", photoFile));

        } else {

            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }

        startActivityForResult(camera, 1);
    }


    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }


    /**
     * Dismissed by the receiver when an upload ends if set; progressBar and progressText are
     * updated with progress only when non-null.
     */
    private AlertDialog loadingDialog;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Last reply parsed in onCompleted.
     */
    private RspModel uploadResponse;

    /**
     * Returns empty without doing anything when the file is missing; otherwise returns a fresh
     * UUID tagging the upload, even if starting it threw. The receiver is registered and uploading
     * set before the request starts, so callbacks are caught and no second capture can begin; on
     * an exception both are undone.
     */
    private String uploadPhoto(File file, Context context) {
        String id = "";
        if (!file.exists()) {

            return id;
        }

        id = UUID.randomUUID().toString();

        try {
            uploadReceiver.register(this);
            uploading = true;
            // The file goes in part qqfile under its own name with a generic binary type,
            // alongside fixed car_photo path parameters.
            UploadRequest request = new UploadRequest(context, id, Network.baseUrl() + "upload/uploadFileNew.do");
            request.addParameter("resPath","car_photo");
            request.addParameter("storePath","car_photo");
            request.addParameter("suffix",file.getName());
            request.addParameter("qqfile","car_photo");
            request.addFileToUpload(file.getAbsolutePath(), "qqfile", file.getName(), "application/octet-stream");
            UploadService.startUpload(request);

        } catch (Exception exc) {

            uploading = false;
            if (uploadReceiver != null) {
                uploadReceiver.unregister(this);
            }

        }


        return id;
    }

    /**
     * Registered for each upload by uploadPhoto and unregistered on error or completion, so each
     * new upload registers it again.
     */
    private AbstractUploadServiceReceiver uploadReceiver = new AbstractUploadServiceReceiver() {

        @Override
        public void onProgress(String uploadId, int progress) {
            // Set again here so the capture buttons stay blocked while progress arrives.
            uploading = true;
            if (progressBar != null) {
                progressBar.setProgress(progress);
            }
            if (progressText != null) {
                progressText.setText("上传图片中...(" + progress + "%)");
            }
        }

        @Override
        public void onError(String uploadId, Exception exception) {
            // Clears the block and the loading UI so the same slot can be retaken; the slot's URL
            // keeps its previous value.
            uploading = false;
            LogUtil.e("上传图片失败"+exception.toString());
            LoadingTool.EndLoading();

            CommUtil.showToast(UploadCarPhotoActivity.this, "上传图片失败！");

            if (loadingDialog!=null){
                loadingDialog.dismiss();
            }
            if (uploadReceiver != null) {
                uploadReceiver.unregister(UploadCarPhotoActivity.this);
            }
        }

        @Override
        public void onCompleted(String uploadId, int serverResponseCode, String serverResponseBodyString) {

            // Cleanup runs before parsing, so even an unreadable reply unblocks the page.
            uploading = false;
            LoadingTool.EndLoading();

            if (loadingDialog!=null){
                loadingDialog.dismiss();
            }
            if (uploadReceiver != null) {
                uploadReceiver.unregister(UploadCarPhotoActivity.this);
            }

            try {
                Gson gson = new Gson();
                uploadResponse = gson.fromJson(serverResponseBodyString, RspModel.class);
                // The outcome depends on success(), not on serverResponseCode; the data field is
                // cast to String and used as the photo URL.
                if (uploadResponse != null && uploadResponse.success()) {
                    //上传成功
                    String url = (String) uploadResponse.getData();
                    // selectedSlot still holds the slot tapped before the capture, since taps are
                    // ignored while uploading.
                    if (selectedSlot == slotLeftFront) {
                        leftFrontPhotoUrl = url;
                        Glide.with(UploadCarPhotoActivity.this).load(url).into(iv0);
                    } else if (selectedSlot == slotRightFront) {
                        rightFrontPhotoUrl = url;
                        Glide.with(UploadCarPhotoActivity.this).load(url).into(iv1);
                    } else if (selectedSlot == slotRear) {
                        rearPhotoUrl = url;
                        Glide.with(UploadCarPhotoActivity.this).load(url).into(iv2);
                    } else if (selectedSlot == slotExtra) {
                        extraPhotoUrl = url;
                        Glide.with(UploadCarPhotoActivity.this).load(url).into(iv3);
                    }

                } else {

                    CommUtil.showToast(UploadCarPhotoActivity.this, "上传失败，请重试");

                }

            } catch (JsonSyntaxException e) {
                // A body that is not valid JSON ends up here and is reported like a failed reply.
                e.printStackTrace();
                CommUtil.showToast(UploadCarPhotoActivity.this, "上传失败，请重试");


            }


        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared first so a cancelled capture or an unknown request code uploads nothing.
        photoPath = null;
        Uri originalUri = null;
        switch (requestCode) {
            case 1:
                // -1 is RESULT_OK: the camera wrote into photoFile, which goes through
                // PhotoUtil.compressPic; if that throws, the error is logged and the file is still
                // uploaded.
                if (resultCode == -1) {
                    photoPath = photoFile.getAbsolutePath();
                    try {
                        PhotoUtil.compressPic(photoPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Code 2 resolves a picked image's content Uri to a file path, then replaces photoPath
            // with the path returned by compressNewPic.
            case 2:
                if (data != null) {
                    originalUri = data.getData(); // 获得图片的uri
                    photoPath = PhotoUtil.getPhotoPathFromContentUri(this, originalUri);
                    photoPath = PhotoUtil.compressNewPic(photoPath);
                }
                break;

            // Code 3 returns early without data, skipping the super call; with data it breaks out
            // with photoPath still null, so nothing uploads.
            case 3:
                if (data == null) return;
                break;
            default:
                break;
        }
        // Upload the picked or captured photo, if any
        if (!TextUtils.isEmpty(photoPath)) {
            File f = new File(photoPath);
            // A path that no longer exists is only logged.
            if (f.exists()) {
                uploadPhoto(f, this);
            } else {

                LogUtil.e("未选中需要上传的文件");
            }

        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        // Unregisters only while an upload is running, since the receiver is already unregistered
        // otherwise; an IllegalArgumentException from unregister is logged so destruction still
        // completes.
        if (uploading) {
            try {
                uploadReceiver.unregister(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }


}
