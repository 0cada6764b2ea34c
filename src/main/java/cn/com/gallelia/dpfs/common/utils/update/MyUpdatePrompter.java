/*
 * Shows the update dialog for an UpdateManager.UpdateAgent and mirrors the download state on
 * screen. prompt copies the agent's UpdateInfo into an UpdateBean for DialogUtil. Confirming calls
 * agent.update and, for a forced update, opens a progress dialog, while closing calls
 * agent.ignore. onProgress, onFinish and onError change the dialog only after a forced update has
 * created it; until then the progress fields stay null and are skipped.
 */
package cn.com.gallelia.dpfs.common.utils.update;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.R;
import cn.com.gallelia.dpfs.common.app.Activity;
import cn.com.gallelia.dpfs.common.utils.CommUtil;
import cn.com.gallelia.dpfs.common.utils.DialogUtil;
import cn.com.gallelia.dpfs.common.utils.update.versiondate.UpdateBean;

/**
 * 用应用自己的升级对话框提示新版本：确认后开始下载，强制更新时显示下载进度直到完成；
 * 取消则放弃这次更新
 */
public class MyUpdatePrompter {

    private final Activity activity;
    private AlertDialog progressDialog;
    private ProgressBar progressBar;
    private TextView progressText;

    public MyUpdatePrompter(Activity activity) {
        this.activity = activity;
    }

    public void prompt(final UpdateManager.UpdateAgent agent) {
        // A finishing activity cannot show a dialog, so the prompt is skipped and neither update
        // nor ignore is called on the agent.
        if (activity.isFinishing()) {
            return;
        }
        final UpdateInfo info = agent.getInfo();
        UpdateBean bean = new UpdateBean();
        bean.setBuild(info.versionCode);
        bean.setVersion(info.versionName);
        bean.setChangelog(info.updateContent);
        bean.setUpdate_url(info.url);
        bean.setMd5(info.md5);
        bean.setForce(info.isForce);
        DialogUtil.showUpdateDialog(activity, bean, new DialogUtil.OnDialogDoubleClickListener() {
            @Override
            public void onConfirm(View view) {
                // update is called before the progress views are stored, so progress that arrives
                // earlier is skipped by the null checks in onProgress.
                agent.update();
                if (info.isForce) {
                    progressDialog = DialogUtil.showProgressDialog(activity);
                    // The views are kept so that onProgress can update them without looking them
                    // up on every call.
                    progressText = (TextView) progressDialog.findViewById(R.id.tvContent);
                    progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar);
                    progressBar.setMax(100);
                    progressBar.setProgress(0);
                } else {
                    CommUtil.showToast(activity, "正在后台下载新版本");
                }
            }

            @Override
            public void onClose(View view) {
                agent.ignore();
            }
        });
    }

    void onProgress(int percent) {
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
        if (progressText != null) {
            // A percent of 42 shows 正在下载新版本...(42%).
            progressText.setText("正在下载新版本...(" + percent + "%)");
        }
    }

    void onFinish() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    void onError(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The toast appears on every failure, forced or not, while only a forced update has a
        // dialog to dismiss.
        CommUtil.showToast(activity, "下载失败，请稍后重试");
    }
}
