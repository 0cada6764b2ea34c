/*
 * Stand-in for the hss01248 DialogUtil library's StyledDialog (com.hss01248.dialog.StyledDialog),
 * with only the member this app calls: buildCustom, which wraps a custom content view into a
 * ConfigBean whose show() builds and shows the dialog.
 */
package com.hss01248.dialog;

import android.view.View;

import com.hss01248.dialog.config.ConfigBean;

public class StyledDialog {

    /**
     * The dialog is built on the content view's own Context (the Activity it was inflated with).
     */
    public static ConfigBean buildCustom(View contentView, int gravity) {
        ConfigBean bean = new ConfigBean();
        bean.context = contentView.getContext();
        bean.customView = contentView;
        bean.gravity = gravity;
        return bean;
    }
}
