/*
 * Binds the ad carousel adapter's ImageView. The constructor finds view R.id.iv in the item's view
 * and stores it in the adapter's imageview field. unbind reverses this, and it may only run once
 * per binding.
 */
package cn.com.gallelia.dpfs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.gallelia.dpfs.R;

public class MainActivity$AdAdapter_ViewBinding implements Unbinder {
    private MainActivity.AdAdapter target;

    @UiThread
    public MainActivity$AdAdapter_ViewBinding(MainActivity.AdAdapter target, View source) {
        this.target = target;

        // ButterKnife throws if R.id.iv is missing from source or is not an ImageView, so a layout
        // change shows up here first.
        target.imageview = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageview'", ImageView.class);
    }

    
    @Override
    @CallSuper
    public void unbind() {
        MainActivity.AdAdapter target = this.target;
        // target is nulled on the first unbind, so a second unbind ends here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageview = null;
    }
}
