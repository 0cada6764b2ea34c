/*
 * Callbacks for a version check's outcome, including a forced update's confirm or cancel.
 */
package cn.com.gallelia.dpfs.common.utils.update.versiondate;

public interface OnCheckVersionListener {
    void onHaveNew();

    void onError();

    void onHaventNew();

    void forceConfirm(UpdateBean updateBean);

    void forceCancel();
}
