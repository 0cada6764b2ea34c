/*
 * Collects a photo of a further identity document and a chosen document type, then forwards both
 * to SubmitAuditCertificateActivity together with the identity data this screen received in its
 * launching intent. initCityCache copies the intent extras into fields. Tapping the image opens a
 * photo dialog whose camera option writes to photoFile. onActivityResult records the resulting
 * path in localPaperPath, shows it in ivId and sets hasPhoto. commit proceeds only when hasPhoto
 * is set and a paperType has been picked through selType, and a result code of 2 from the
 * submission screen closes this one with the same code.
 */
package cn.com.gallelia.dpfs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import cn.com.gallelia.dpfs.common.bean.searchMemberCensor;
import cn.com.gallelia.dpfs.common.event.TypedHolder;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.LogUtil;
import cn.com.gallelia.dpfs.common.utils.PhotoUtil;
import cn.com.gallelia.dpfs.factory.presenter.BlankContract;
import cn.com.gallelia.dpfs.factory.presenter.BlankPresenter;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OtherCertificateActivity extends PresenterActivity<BlankContract.Presenter> implements BlankContract.View2 {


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
    @BindView(R.id.iv_id)
    ImageView ivId;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_sel)
    TextView tvSel;
    @BindView(R.id.ll_seltype)
    LinearLayout llSeltype;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_status_0)
    LinearLayout llStatus0;

    private String idCard;
    private String memberName;
    private String url2;
    private String url1;
    private String localId;
    private String localJiazhao;
    private String licenseId;
    private String verifyCode;
    private String endTime;
    /**
     * Created at construction so that localPaperPath has a starting value; the camera option
     * replaces it with a new File each time it is launched.
     */
    private File photoFile = new File(PhotoUtil.getPhotoFileName());
    /**
     * Keeps the path of the first file until onActivityResult sees a camera result with an
     * existing file; this value is what is submitted as "local_paper".
     */
    private String localPaperPath = photoFile.getAbsolutePath();
    /**
     * Set only in onActivityResult once a file really exists at localPaperPath; commit refuses to
     * continue while it is false.
     */
    private boolean hasPhoto = false;
    /**
     * Holds the label text of the chosen entry, not an index or id; stays null until the picker is
     * used.
     */
    private String paperType;

    @Override
    protected BlankContract.Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    protected BlankContract.Presenter buildPresenter() {
        return new BlankPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_othercertificate;
    }

    @Override
    protected void initCityCache() {
        super.initCityCache();
        // Each extra read here is passed on under the same key in submitCertificate, so a renamed
        // key must change in both places; an absent extra gives null.
        idCard = getIntent().getStringExtra("idcard");
        memberName = getIntent().getStringExtra("memberName");
        url2 = getIntent().getStringExtra("url2");
        url1 = getIntent().getStringExtra("url1");
        localId = getIntent().getStringExtra("local_id");
        localJiazhao = getIntent().getStringExtra("local_jiazhao");
        licenseId = getIntent().getStringExtra("licenseid");
        verifyCode = getIntent().getStringExtra("verifyCode");
        endTime = getIntent().getStringExtra("endTime");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tvTitle.setText("其他证件认证");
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
    void updateOtherCertification() {
        DialogUtil.showSeletPhotoDialog2(this, new DialogUtil.OnDialogSlectPhotoClickListener() {
            @Override
            public void onPhoto(View view) {
                photoFile = null;
                // Asks PhotoUtil for a new file name on each capture; the field, not a local, is
                // used because onActivityResult checks it later.
                photoFile = new File(PhotoUtil.getPhotoFileName());
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Lets the camera app access the content Uri it is given as the output target.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(Application.getInstance(), getPackageName() + ".fileprovider", photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                }
                // Request code 1 is matched by the first case in onActivityResult.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onSystem(View view) {

            }

            @Override
            public void onClose(View view) {

            }
        });
    }

    @OnClick(R.id.btn_commit)
    void commit() {
        // Photo is checked before type, so with neither supplied only the photo message is shown.
        if (!hasPhoto) {
            CommUtil.showToast(this, "请上传证件照片");
        } else if (TextUtils.isEmpty(paperType)) {
            CommUtil.showToast(this, "请选择证件类型");
        } else {
            submitCertificate();
        }
    }

    @OnClick(R.id.ll_seltype)
    void selType() {
        // Choices come from the papers list on Application.memberInfo; if it is null or empty no
        // picker opens, paperType stays unset and commit cannot pass its second check.
        List<searchMemberCensor.PapersVo> list = Application.memberInfo.papers;
        if (null != list && !list.isEmpty()) {
            List<String> labelList = new ArrayList<>();
            labelList.clear();
            for (searchMemberCensor.PapersVo vo : list) {
                labelList.add(vo.getPaperName());
            }
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                    new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // options1 indexes labelList, which is built in the same order as
                            // papers, so the picked label matches the picked entry.
                            String s = labelList.get(options1);
                            tvSel.setText(s);
                            paperType = s;
                        }
                    }).build();
            pvOptions.setPicker(labelList);
            pvOptions.show();
        }

    }


    /**
     * Sends on every extra received plus paperType and local_paper; request code 23 lets
     * onActivityResult react when the submission screen finishes.
     */
    private void submitCertificate() {
        Intent intent = new Intent(this, SubmitAuditCertificateActivity.class);
        intent.putExtra("idcard", idCard);
        intent.putExtra("memberName", memberName);
        intent.putExtra("url2", url2);
        intent.putExtra("url1", url1);
        intent.putExtra("local_id", localId);
        intent.putExtra("local_jiazhao", localJiazhao);
        intent.putExtra("licenseid", licenseId);
        intent.putExtra("verifyCode", verifyCode);
        intent.putExtra("paperType", paperType);
        intent.putExtra("local_paper", localPaperPath);
        intent.putExtra("endTime", endTime);
        startActivityForResult(intent, 23);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2 treats the returned data Uri as a picked image and turns it into a file path
        // through PhotoUtil; code 3 stops here when no data came back.
        switch (requestCode) {
            case 1: {
                // The outcome is judged by whether photoFile exists rather than by resultCode; if
                // it does not exist, localPaperPath keeps its earlier value.
                if (photoFile != null && photoFile.exists()) {
                    localPaperPath = null;
                    localPaperPath = photoFile.getAbsolutePath();
                }
                break;
            }
            case 2: {
                localPaperPath = null;
                if (data != null) {
                    Uri uri = data.getData();
                    localPaperPath = PhotoUtil.getPhotoPathFromContentUri(this, uri);
                }
                break;
            }
            case 3:
                if (data == null) {
                    return;
                }
                break;
            case 23:
                // Passing result 2 on lets the screen that opened this one close as well.
                if (resultCode == 2) {
                    setResult(2);
                    finish();
                }
                break;
        }

        // Runs after every case that did not return, so after request 23 the current photo is
        // simply reloaded; the existence check decides whether hasPhoto becomes true, since
        // localPaperPath is non-empty from construction.
        if (!TextUtils.isEmpty(localPaperPath)) {
            File file = new File(localPaperPath);
            if (file.exists()) {
                Glide.with(this)
                        .load(localPaperPath)
                        .placeholder(R.drawable.icon_drivinglicense_default)
                        .error(R.drawable.icon_drivinglicense_default)
                        .into(ivId);
                hasPhoto = true;
            } else {
                // Logs an error when the path points at no file; hasPhoto is left as it was.
                LogUtil.e("未选中需要上传的文件");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void showMessage(String str) {
        super.showMessage(str);
        // Posts TypedHolder(6, true) on the default EventBus before the dialog; confirming opens
        // LoginActivity and closes this screen with result 2.
        EventBus.getDefault().post(new TypedHolder(6, true));
        DialogUtil.showHintDialog2(this, str, new DialogUtil.OnDialogClickListener() {
            @Override
            public void onConfirm(View view) {
                startActivity(new Intent(OtherCertificateActivity.this, LoginActivity.class));
                setResult(2);
                finish();
            }
        });
    }
}
