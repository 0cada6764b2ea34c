/*
 * Binds the NetPointActivity layout to the activity's fields, including a map view, a search
 * EditText and a list. The constructor looks up each view by id, assigns it to the activity, and
 * routes clicks on five views to activity methods through debouncing listeners; the search field
 * additionally gets click, focus-change and text-change handlers. Views carrying listeners, plus
 * the text watcher itself, are kept in fields here so unbind can detach exactly what was attached.
 * unbind clears everything and throws if called a second time.
 */
package cn.com.gallelia.fs_app.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.gallelia.fs_app.R;

import com.baidu.mapapi.map.TextureMapView;

public class NetPointActivity_ViewBinding implements Unbinder {
  private NetPointActivity target;

  private View viewIvSearchpoint;

  private View viewEtContent;

  /**
   * Held so unbind can pass the same instance to removeTextChangedListener; a different watcher
   * object would not match, and this one would stay attached.
   */
  private TextWatcher etContentTextWatcher;

  private View viewIvCleanedit;

  private View viewTvCancel;

  private View viewIvNavi;

  private View viewIvPosition;

  @UiThread
  public NetPointActivity_ViewBinding(final NetPointActivity target, View source) {
    this.target = target;

    View view;
    // The map view must be a TextureMapView from the Baidu map library; a layout with another
    // class at this id fails at bind time.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.iv_searchpoint, "field 'ivSearchpoint' and method 'searchpoint'");
    target.ivSearchpoint = Utils.castView(view, R.id.iv_searchpoint, "field 'ivSearchpoint'", ImageView.class);
    viewIvSearchpoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchpoint();
      }
    });
    // This single view gets three kinds of listener, so its lookup description names the field and
    // all three handler methods for the error message.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent', method 'et_onclick', method 'onFocusChanged', and method 'afterTextChanged'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    viewEtContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.et_onclick();
      }
    });
    // Focus changes are forwarded with only the hasFocus flag; the view argument is not passed on.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(hasFocus);
      }
    });
    // Only onTextChanged forwards anything: it hands the new text to the activity's
    // afterTextChanged on every edit, while the two other callbacks stay empty.
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // castParam casts the CharSequence to Editable and reports the source and target method
        // names if the cast fails.
        target.afterTextChanged(Utils.castParam(text, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_cleanedit, "field 'ivCleanedit' and method 'cleanedit'");
    target.ivCleanedit = Utils.castView(view, R.id.iv_cleanedit, "field 'ivCleanedit'", ImageView.class);
    viewIvCleanedit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cleanedit();
      }
    });
    // A tap on tv_cancel calls the activity's cancle method.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancle'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancle();
      }
    });
    target.hintText = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'hintText'", TextView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tv_return_status = Utils.findRequiredViewAsType(source, R.id.tv_return_status, "field 'tv_return_status'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", LinearLayout.class);
    target.tvPointname = Utils.findRequiredViewAsType(source, R.id.tv_pointname, "field 'tvPointname'", TextView.class);
    target.tv_space = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tv_space'", TextView.class);
    target.tvPointdes = Utils.findRequiredViewAsType(source, R.id.tv_pointdes, "field 'tvPointdes'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_navi, "field 'ivNavi' and method 'navitation'");
    target.ivNavi = Utils.castView(view, R.id.iv_navi, "field 'ivNavi'", ImageView.class);
    viewIvNavi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navitation();
      }
    });
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.llPointdetail = Utils.findRequiredViewAsType(source, R.id.ll_pointdetail, "field 'llPointdetail'", FrameLayout.class);
    target.tvSearchInfo = Utils.findRequiredViewAsType(source, R.id.tv_searchinfo, "field 'tvSearchInfo'", TextView.class);
    target.ivMarker = Utils.findRequiredViewAsType(source, R.id.iv_marker, "field 'ivMarker'", ImageView.class);
    // A tap on iv_position calls the activity's loacation method.
    view = Utils.findRequiredView(source, R.id.iv_position, "field 'ivPosition' and method 'loacation'");
    target.ivPosition = Utils.castView(view, R.id.iv_position, "field 'ivPosition'", ImageView.class);
    viewIvPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loacation();
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.hongbaoImg = Utils.findRequiredViewAsType(source, R.id.iv_has_hongbao, "field 'hongbaoImg'", ImageView.class);
    target.tvHongbao = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_issue, "field 'tvHongbao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the resets below still reach the activity.
    NetPointActivity target = this.target;
    // A second unbind call throws here, before touching the view fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.ivSearchpoint = null;
    target.etContent = null;
    target.ivCleanedit = null;
    target.tvCancel = null;
    target.hintText = null;
    target.rlSearch = null;
    target.tv_return_status = null;
    target.rl1 = null;
    target.tvPointname = null;
    target.tv_space = null;
    target.tvPointdes = null;
    target.distance = null;
    target.ivNavi = null;
    target.ll2 = null;
    target.llPointdetail = null;
    target.tvSearchInfo = null;
    target.ivMarker = null;
    target.ivPosition = null;
    target.lv = null;
    target.hongbaoImg = null;
    target.tvHongbao = null;

    viewIvSearchpoint.setOnClickListener(null);
    viewIvSearchpoint = null;
    // The search field has three listeners to detach; the watcher is removed by its stored
    // instance and only then nulled, since afterwards there would be nothing to pass to
    // removeTextChangedListener.
    viewEtContent.setOnClickListener(null);
    viewEtContent.setOnFocusChangeListener(null);
    ((TextView) viewEtContent).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    viewEtContent = null;
    viewIvCleanedit.setOnClickListener(null);
    viewIvCleanedit = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewIvNavi.setOnClickListener(null);
    viewIvNavi = null;
    viewIvPosition.setOnClickListener(null);
    viewIvPosition = null;
  }
}
