/*
 * Finds the four row views of a ViewHolder by id inside its item view and stores them in the
 * holder's fields; a missing view or one of the wrong type fails during binding. unbind sets those
 * fields back to null.
 */
package cn.com.gallelia.dayrent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SendCarSelectPositionActivity$ViewHolder_ViewBinding implements Unbinder {
    private SendCarSelectPositionActivity.ViewHolder target;

    @UiThread
    public SendCarSelectPositionActivity$ViewHolder_ViewBinding(SendCarSelectPositionActivity.ViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
        target.iv_addressicon = Utils.findRequiredViewAsType(source, R.id.iv_addressicon, "field 'iv_addressicon'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SendCarSelectPositionActivity.ViewHolder target = this.target;
        // The first unbind clears target, so a second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvAddress = null;
        target.iv_select = null;
        target.iv_addressicon = null;
    }
}
