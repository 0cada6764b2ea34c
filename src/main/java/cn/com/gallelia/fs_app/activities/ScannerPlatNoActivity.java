/*
 * Looks up a car by a typed plate number and can light the phone's torch to help read the plate.
 * confirm() sends the trimmed plate to the presenter. The presenter's answer comes back through
 * onQueryCarByPlate, which either opens the rent-confirmation screen with the car number or shows
 * the error message. The torch opens the camera directly and releases it when switched off or when
 * the activity is destroyed.
 */
package cn.com.gallelia.fs_app.activities;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.app.PresenterActivity;
import cn.com.gallelia.dpfs.common.mvp.MvpContract;
import cn.com.gallelia.dpfs.common.net.RspModel;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.fs_factory.presenter.PlateQueryContract;
import cn.com.gallelia.fs_factory.presenter.PlateQueryPresenterImpl;

import java.io.IOException;

public class ScannerPlatNoActivity extends PresenterActivity<PlateQueryContract.PlateQueryPresenter> implements PlateQueryContract.PlateQueryView{


    private String TAG = ScannerPlatNoActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.et_platno)
    EditText etPlatno;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * True while the torch is meant to be on; flipped only after controlLight returns.
     */
    private boolean torchOn;
    /**
     * Non-null only while the torch is on; it is set back to null on release, so the next
     * switch-on opens the camera again.
     */
    private Camera camera = null;
    private Camera.Parameters cameraParams = null;

    @Override
    protected PlateQueryContract.PlateQueryPresenter createPresenter() {
        // Delegates to newPresenter() so the presenter type can be swapped by overriding that one
        // method.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return cn.com.gallelia.fs_app.R.layout.activity_scannerplat;
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.iv_splash)
    void splash() {
        //控制闪光灯
        controlLight(!torchOn);
        // Flipped after the call, so if opening the camera throws, torchOn keeps its old value.
        torchOn = !torchOn;
    }

    @OnClick(R.id.tv_confirm)
    void confirm() {
        // Trimming means input of only spaces counts as empty and gets the toast instead of a
        // query.
        String plateNo = etPlatno.getText().toString().trim();
        if (TextUtils.isEmpty(plateNo)){
            CommUtil.showToast(getApplicationContext(), "请输入车牌号");
        }else{
            ((PlateQueryContract.PlateQueryPresenter) presenter).queryCarByPlate(plateNo);
        }
    }


    /**
     * 开关闪光灯
     */
    private void controlLight(boolean isOpen) {
        if (isOpen) {
            // 开启闪光灯
            Log.i(TAG, "controlLight ==>打开");
            // An open camera is reused, so switching on twice sets the torch mode again instead of
            // opening a second camera.
            if (camera == null)
                camera =Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            try {
                SurfaceTexture mSurfaceTexture = new SurfaceTexture(10);//主要应用在没有预览view的情况，这里的没有预览界面所以需要开启，但不作其他用途
                camera.setPreviewTexture(mSurfaceTexture);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The preview is started even if attaching the texture failed, since the IOException
            // is only logged.
            camera.startPreview();


        } else {
            // 关闪闪光灯
            Log.i(TAG, "controlLight ==>关闭");
            // Releasing the camera when the torch goes off frees it for other users, such as a
            // scanner screen.
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Switching the torch off here releases the camera even if the user never switched it off.
        controlLight(false);
        super.onDestroy();
    }

    @Override
    public void onQueryCarByPlate(RspModel rspModel) {
        if (rspModel.success()){
            // On success the data is taken to be the car number as a String.
            String carNo = (String) rspModel.getData();
            Intent intent = new Intent(this, ConfirmRentCarActivity.class);
            intent.putExtra("carNo", carNo);
            intent.putExtra("parkNo", "");
            // This screen stays open, so back from the confirmation screen returns to the plate
            // entry.
            startActivity(intent);
        }else{
            //无对应车辆！
            DialogUtil.showHintDialog2(this, rspModel.getMsg(), new DialogUtil.OnDialogClickListener() {
                @Override
                public void onConfirm(View v) {
                    // Confirming the error dialog clears the entered plate so a new one can be
                    // typed.
                    etPlatno.setText("");
                }
            });
        }
    }

    /**
     * Builds the presenter with this activity as its view, which is how onQueryCarByPlate gets
     * called.
     */
    protected PlateQueryContract.PlateQueryPresenter newPresenter() {
        return new PlateQueryPresenterImpl(this);
    }
}
