/*
 * Binds the single photo ImageView of a ParkCarAdapter page. The constructor finds iv_carphoto
 * under source and stores it in the adapter's ivCarphoto, and unbind() clears it and the target,
 * throwing if called twice.
 */
package cn.com.gallelia.fs_app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.gallelia.fs_app.R;

public class ParkDetailActivity$ParkCarAdapter_ViewBinding implements Unbinder {
  private ParkDetailActivity.ParkCarAdapter target;

  @UiThread
  public ParkDetailActivity$ParkCarAdapter_ViewBinding(ParkDetailActivity.ParkCarAdapter target,
      View source) {
    this.target = target;

    target.ivCarphoto = Utils.findRequiredViewAsType(source, R.id.iv_carphoto, "field 'ivCarphoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkDetailActivity.ParkCarAdapter target = this.target;
    // A null target means unbind already ran, so a repeat call fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarphoto = null;
  }
}
