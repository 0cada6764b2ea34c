/*
 * Builds and shows the app's dialogs: each static helper inflates a layout into a
 * CircleAngleDialog, AlertDialog, plain Dialog or StyledDialog dialog, wires its controls to
 * dismiss it, and then calls a caller-supplied listener from the interfaces declared at the end.
 * Some state lives in static fields and is shared across calls: the isErrorTokenShow guard, the
 * coupon lists and adapter, the reused dlg of showConfirmRecent, opendoorDialog and the chosen
 * reason position. showReturnDialog is the one instance method. It makes the instance the click
 * listener for every option of the return-check dialog. Each click updates the selected states of
 * the views and then calls judgeReturnState, which dismisses the dialog and reports stop_type once
 * every required choice is made.
 */
package cn.com.gallelia.dpfs.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.gallelia.dpfs.common.R;
import cn.com.gallelia.dpfs.common.adapter.DepositReasonAdapter;
import cn.com.gallelia.dpfs.common.app.Activity;
import cn.com.gallelia.dpfs.common.bean.DayCouponBean;
import cn.com.gallelia.dpfs.common.bean.DepositReasonBean;
import cn.com.gallelia.dpfs.common.bluetooth.ButtonCountdownTimer;
import cn.com.gallelia.dpfs.common.utils.update.versiondate.UpdateBean;
import cn.com.gallelia.dpfs.common.widget.CircleAngleDialog;
import cn.com.gallelia.dpfs.common.widget.recycler.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.config.ConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框工具类
 * 
 */
public class DialogUtil implements View.OnClickListener {
	/**
	 * Index that showDepositReasonDialog hands to its listener on confirm. Each call resets it to
	 * the first item whose isSelect is true, or to -1 when none is, and item taps overwrite it.
	 * Because it is static, a second reason dialog opened before the first is confirmed changes
	 * the value the first one reports.
	 */
	private static int position = -1;//选中的原因位置
	/**
	 * Shared guard for showHintDialog2 and showHintDialog3, so only one of them shows at a time.
	 * Their confirm button, or cancelling the dialog, clears it. While it stays true, any further
	 * call to either method returns without showing anything.
	 */
	private static boolean isErrorTokenShow = false;
	/**
	 * Backing list of the coupon adapter. showCouponDialog refills it with the caller's coupons,
	 * and an item tap replaces its contents with fresh copies. Being static, it always holds the
	 * data of the most recent call.
	 */
	private static List<DayCouponBean> list = new ArrayList<DayCouponBean>();
	/**
	 * Scratch list used only during a coupon tap: the copies are built here first, then moved into
	 * list.
	 */
	private static List<DayCouponBean> list2 = new ArrayList<DayCouponBean>();
	/**
	 * Adapter created by the most recent showCouponDialog call; a coupon tap notifies it after
	 * list has been rebuilt.
	 */
	private static RecyclerAdapter recyclerAdapter;
	
	/**
	 * 确定取消对话框
	 */
	public static void showHintDialog(Context activity, String hint,
			final OnDialogDoubleClickListener onDialogClickListener) {
		// 填充对话框的布局
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the XML root's layout params are not applied; the view
		// is later installed with setContentView.
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.layout_doubleclick_onlycontent, null);
		// 创建自定义样式的Dialog
		final CircleAngleDialog dialog = new CircleAngleDialog(activity, layout, R.style.dialog);
		// Only outside touches are blocked. No cancel listener is set, so a cancel by any other
		// means reaches neither listener method.
		dialog.setCanceledOnTouchOutside(false);
		// Wiring as coded: btn_cancle leads to onClose and btn_nocancle leads to onConfirm.
		final View mCancle = layout.findViewById(R.id.btn_cancle);
		final View mNoCancle = layout.findViewById(R.id.btn_nocancle);
		((TextView) layout.findViewById(R.id.tv_content)).setText(hint);
		// 设置确定按钮被点击后，向外界提供监听
		mCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 关闭对话框
				dialog.dismiss();
				// The dialog is dismissed before the callback runs, so the listener can open
				// another dialog without this one still on screen.
				onDialogClickListener.onClose(mCancle);
			}
		});
		mNoCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onDialogClickListener.onConfirm(mNoCancle);
			}
		});
		// Content is installed only after both listeners are wired, and show comes last.
		dialog.setContentView(layout);
		dialog.show();
	}
	
	/**
	 * 确定取消对话框
	 */
	public static void showHongbaoHintDialog(Context activity, String hint,
			final OnDialogDoubleClickListener onDialogClickListener) {
		// 填充对话框的布局
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Same two-button flow as showHintDialog, on a different layout and with fixed button
		// labels that overwrite whatever the layout defines.
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.layout_doubleclick_onlycontent_hongbao, null);
		// 创建自定义样式的Dialog
		final CircleAngleDialog dialog = new CircleAngleDialog(activity, layout, R.style.dialog);
		dialog.setCanceledOnTouchOutside(false);
		// Cast to Button because setText is called on them; if the layout had another view type at
		// these ids, the cast would throw ClassCastException.
		final Button mCancle =  (Button) layout.findViewById(R.id.btn_cancle);
		final Button mNoCancle = (Button) layout.findViewById(R.id.btn_nocancle);
		mNoCancle.setText("查看网点");
		mCancle.setText("知道了");
		((TextView) layout.findViewById(R.id.tv_content)).setText(hint);
		// 设置确定按钮被点击后，向外界提供监听
		mCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 关闭对话框
				dialog.dismiss();
				onDialogClickListener.onClose(mCancle);
			}
		});
		mNoCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onDialogClickListener.onConfirm(mNoCancle);
			}
		});
		dialog.setContentView(layout);
		dialog.show();
	}

	/**
	 * 续租对话框
	 */
	public static void showReletDialog(Context activity, String holdTitle, String hint,
			final OnDialogDoubleClickListener onDialogClickListener) {
		
		// 填充对话框的布局
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Two-button flow like showHintDialog, plus a title line filled from holdTitle.
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.layout_dialog_relet, null);
		// 创建自定义样式的Dialog
		final CircleAngleDialog dialog = new CircleAngleDialog(activity, layout, R.style.dialog);
		dialog.setCanceledOnTouchOutside(false);
		final View mCancle =  layout.findViewById(R.id.btn_cancle);
		final View mNoCancle =  layout.findViewById(R.id.btn_nocancle);
		final TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
		final TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
		tvContent.setText(hint);
		tvTitle.setText(holdTitle);
		// 设置确定按钮被点击后，向外界提供监听
		mCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 关闭对话框
				dialog.dismiss();
				// The btn_cancle button reports onClose and the btn_nocancle button reports
				// onConfirm, the same mapping as the other two-button helpers.
				onDialogClickListener.onClose(mCancle);
			}
		});
		mNoCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onDialogClickListener.onConfirm(mNoCancle);
			}
		});
		dialog.setContentView(layout);
		dialog.show();
	}
	
	/**
	 * 确定对话框
	 */
	public static void showHintDialog2(Context activity, String hint,
			final OnDialogClickListener onDialogClickListener) {
		// When a dialog from this method or showHintDialog3 is already up, the call returns at
		// once and its listener is never called.
		if (isErrorTokenShow)
			return;
		// The flag is set before any view work, so a nested call made while this one is still
		// building is refused as well.
		isErrorTokenShow = true;
		// 填充对话框的布局
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.layout_singleclick_onlycontent, null);
		// 创建自定义样式的Dialog
		final CircleAngleDialog dialog = new CircleAngleDialog(activity, layout, R.style.dialog);
		dialog.setCanceledOnTouchOutside(false);
		final View mNoCancle = layout.findViewById(R.id.btn_nocancle);
		((TextView) layout.findViewById(R.id.tv_content)).setText(hint);
		// 设置确定按钮被点击后，向外界提供监听
		mNoCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is cleared before dismiss and the callback, so the listener may show
				// another guarded dialog straight away.
				isErrorTokenShow = false;
				dialog.dismiss();
				onDialogClickListener.onConfirm(mNoCancle);
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				isErrorTokenShow = false;
			}
		});
		dialog.setContentView(layout);
		dialog.show();
	}
	
	/**
	 * 确定对话框
	 */
	public static void showHintDialog3(Context activity, String hint,
			final OnDialogClickListener onDialogClickListener) {
		// Same steps as showHintDialog2 and the same static flag, so a dialog from either method
		// blocks both.
		if (isErrorTokenShow)
			return;
		isErrorTokenShow = true;
		// 填充对话框的布局
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.layout_singleclick_onlycontent, null);
		// 创建自定义样式的Dialog
		final CircleAngleDialog dialog = new CircleAngleDialog(activity, layout, R.style.dialog);
		dialog.setCanceledOnTouchOutside(false);
		final View mNoCancle = layout.findViewById(R.id.btn_nocancle);
		((TextView) layout.findViewById(R.id.tv_content)).setText(hint);
		// 设置确定按钮被点击后，向外界提供监听
		mNoCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cleared first for the same reason as in showHintDialog2: the confirm callback
				// may open the next guarded dialog.
				isErrorTokenShow = false;
				dialog.dismiss();
				onDialogClickListener.onConfirm(mNoCancle);
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				isErrorTokenShow = false;
			}
		});
		dialog.setContentView(layout);
		dialog.show();
	}
	
	/**
	 * 自定义按钮文字的确定取消对话框
	 */
	public static void showHintDialog4(Context activity, String hint,String btnLeft,String btnRight,
			final OnDialogDoubleClickListener onDialogClickListener) {
		
		// 填充对话框的布局
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Same layout as showHintDialog, but the caller supplies both button labels.
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.layout_doubleclick_onlycontent, null);
		// 创建自定义样式的Dialog
		final CircleAngleDialog dialog = new CircleAngleDialog(activity, layout, R.style.dialog);
		dialog.setCanceledOnTouchOutside(false);
		final Button mCancle =  (Button) layout.findViewById(R.id.btn_cancle);
		final Button mNoCancle =  (Button) layout.findViewById(R.id.btn_nocancle);
		final TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
		// Labels cross over: btnRight goes on btn_cancle, which reports onClose, and btnLeft goes
		// on btn_nocancle, which reports onConfirm. For example, with btnLeft "OK" and btnRight
		// "No", tapping "OK" calls onConfirm.
		mCancle.setText(btnRight);
		mNoCancle.setText(btnLeft);
		tvContent.setText(hint);

		// 设置确定按钮被点击后，向外界提供监听
		mCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 关闭对话框
				dialog.dismiss();
				onDialogClickListener.onClose(mCancle);
			}
		});
		mNoCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onDialogClickListener.onConfirm(mNoCancle);
			}
		});
		dialog.setContentView(layout);
		dialog.show();
	}
	
	/**
	 * 选择优惠券
	 */
	public static void showCouponDialog(final Activity activity, final List<DayCouponBean> couponList,
			final OnCouponDialogClickListener listener) {
		// 创建对话框
		final AlertDialog dlg = new AlertDialog.Builder(activity, R.style.TransparentDialog).create();
		// Shown before the window is configured, so the setContentView on the next lines replaces
		// the AlertDialog's own content and the window changes below apply to a dialog that is
		// already on screen.
		dlg.show();
		// 设置对话框大小
		Window window = dlg.getWindow();
		window.setContentView(R.layout.layout_dialog_coupon);
		// If setGravity throws, the exception is printed and setup goes on with the window's
		// default gravity.
		try {
			window.setGravity(Gravity.BOTTOM);// 底部弹出
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This edits the attributes object in place; the animation takes effect through the
		// setAttributes call below.
		window.getAttributes().windowAnimations = R.style.DialogAnimation;//设置窗口弹出动画
		WindowManager.LayoutParams attributes = window.getAttributes();
		// Width is the display width in pixels, taken from the deprecated Display.getWidth, so the
		// bottom sheet spans the full screen.
		attributes.width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();// 设置对话框的宽度
		window.setAttributes(attributes);
		// 初始化View
		final TextView tvClose = (TextView) dlg.findViewById(R.id.tv_close);
		// Views are looked up on the dialog, which works only because show and setContentView have
		// already run.
		final RecyclerView recyclerView = (RecyclerView) dlg.findViewById(R.id.recyclerview);
        tvClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
			}
		});
        // A tap marks the chosen coupon as the default, hands the updated list to the caller and
        // closes the sheet; long presses do nothing.
        RecyclerAdapter.AdapterListener adapterListener = new RecyclerAdapter.AdapterListener<DayCouponBean>() {
			@Override
			public void onItemClick(RecyclerAdapter.ViewHolder holder, DayCouponBean data) {
				// If the holder has no adapter position (RecyclerView.NO_POSITION, -1), no index
				// matches it and every copy ends up with isDefault 0.
				int adapterPosition = holder.getAdapterPosition();
				// New beans are built rather than the existing ones edited, so the caller's
				// original beans keep their isDefault values. Only the five fields copied below
				// carry over. Example: with three coupons, tapping the second gives isDefault 0,
				// 1, 0.
				list2.clear();
				for (int i = 0; i < list.size(); i++) {
					DayCouponBean bean1 = list.get(i);
					DayCouponBean bean2 = new DayCouponBean();
					if (i == adapterPosition) {
						bean2.setIsDefault(1);
					} else {
						bean2.setIsDefault(0);
					}
					bean2.setCouponMethod(bean1.getCouponMethod());
					bean2.setCouponNo(bean1.getCouponNo());
					bean2.setDiscountAmount(bean1.getDiscountAmount());
					bean2.setTitle(bean1.getTitle());
					bean2.setVailableTime2(bean1.getVailableTime2());
					list2.add(bean2);
				}
				list.clear();
				list.addAll(list2);
				if (recyclerAdapter != null) recyclerAdapter.notifyDataSetChanged();
				// The listener receives the static list itself, not a copy, and its contents
				// change on the next showCouponDialog call.
				listener.onCouponItemClick(holder, data, list);
				// 关闭对话框
				dlg.dismiss();
			}
			@Override
			public void onItemLongClick(RecyclerAdapter.ViewHolder holder, DayCouponBean data) {
			}
		};
        // Only the references from couponList are copied into list; the beans themselves are
        // shared until a tap replaces them with copies.
        list.clear();
        list.addAll(couponList);
		// The returned adapter is kept in the static field so that coupon taps can notify it.
		recyclerAdapter = initRecyclerView(activity, list, recyclerView, adapterListener);
	}

	/**
	 * Binds the coupon list to the RecyclerView through a RecyclerAdapter subclass with a single
	 * view type, a vertical LinearLayoutManager and DialogUtil.ViewHolder holders, and returns the
	 * adapter.
	 */
	@NonNull
	private static RecyclerAdapter initRecyclerView(Activity activity, List<DayCouponBean> couponList, RecyclerView recyclerView, RecyclerAdapter.AdapterListener adapterListener) {
		RecyclerAdapter recyclerAdapter = new RecyclerAdapter<DayCouponBean>(couponList, adapterListener) {
            @Override
            protected int getItemViewType(int position, DayCouponBean dayCouponBean) {
                // The item layout id doubles as the view type; onCreateViewHolder ignores viewType
                // because there is only one.
                return R.layout.layout_item_coupon;
            }
            @Override
            protected RecyclerAdapter.ViewHolder<DayCouponBean> onCreateViewHolder(View root, int viewType) {
                return new DialogUtil.ViewHolder(root);
            }
        };
		//布局管理器
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		//设置数据
		recyclerView.setAdapter(recyclerAdapter);
		return recyclerAdapter;
	}

	/**
	 * Holder for one coupon row: it shows the title and a selected or unselected icon.
	 */
	static class ViewHolder extends RecyclerAdapter.ViewHolder<DayCouponBean> {
        TextView tvCouponname;
        ImageView ivCouponselect;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCouponname = itemView.findViewById(R.id.tv_couponname);
            ivCouponselect = itemView.findViewById(R.id.iv_couponselect);
        }

        @Override
        protected void onBind(DayCouponBean dayCouponBean, int position) {
			tvCouponname.setText(dayCouponBean.getTitle());
			// Only an isDefault of exactly 1 counts as selected; any other value shows the
			// unselected icon.
			if (dayCouponBean.getIsDefault() == 1) {
				ivCouponselect.setImageResource(R.drawable.day_selectcoupon);
			} else {
				ivCouponselect.setImageResource(R.drawable.day_unselectcoupon);
			}
        }
    }
	
	/**
	 * 进度条对话框
	 */
	public static AlertDialog showProgressDialog(Activity activity) {
		// 创建对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.TransparentDialog);
		// Neither outside touches nor the back key can close this dialog, so the caller must keep
		// the returned dialog and dismiss it.
		AlertDialog dialog = builder.create();
		// 参数设置
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// 显示对话框
		dialog.show();
		// 设置对话框的内容显示
		Window window = dialog.getWindow();
		// The content view is set after show, replacing the AlertDialog's own layout.
		window.setContentView(View.inflate(activity, R.layout.layout_dialog_update_progress, null));

		window.setGravity(Gravity.CENTER);// 居中
		// The attributes are read and written back unchanged.
		WindowManager.LayoutParams attributes = window.getAttributes();
		window.setAttributes(attributes);
		// The dialog returned here is already showing.
		return dialog;
	}
	
	/**
	 * 客服对话框
	 */
	public static void showKefuDialog(final android.app.Activity activity,final OncustomerserviceListener listener) {
		// 创建对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.TransparentDialog);
		// Bottom sheet with four rows. Each row dismisses the dialog first and then calls the
		// matching listener method.
		final AlertDialog dlg = builder.create();
		dlg.show();
		// 设置对话框大小
		Window window = dlg.getWindow();
		// The content is set after show, so the ll_kefu rows can be found on dlg below.
		window.setContentView(R.layout.layout_dialog_kefu);
		try {
			window.setGravity(Gravity.BOTTOM);// 底部弹出
		} catch (Exception e) {
			e.printStackTrace();
		}
		WindowManager.LayoutParams attributes = dlg.getWindow().getAttributes();
		// Full display width in pixels, the same sizing as the coupon sheet.
		attributes.width = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();// 设置对话框的宽度
		window.setAttributes(attributes);

		// 初始化View
		dlg.findViewById(R.id.ll_kefu0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				String memberNo = (String) SPUtil.getString("memberNo","");
				listener.kefu0(memberNo);
			}
		});
		
		dlg.findViewById(R.id.ll_kefu1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
				String memberNo = (String) SPUtil.getString("memberNo", "");
				listener.kefu1(memberNo);
			}
		});

		dlg.findViewById(R.id.ll_kefu2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
				// Row 2 always passes an empty string.
				listener.kefu2("");
			}
		});

		dlg.findViewById(R.id.ll_kefu3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				String memberNo = (String) SPUtil.getString("phone", "");
				listener.kefu3(memberNo);
			}
		});
	}

	/**
	 * 客服接口
	 */
	public interface OncustomerserviceListener {
		void kefu0(String queueCode);

		void kefu1(String queueCode);

		void kefu2(String queueCode);

		void kefu3(String Deposit);
	}
	
	/**
	 * 升级对话框
	 */
	public static void showUpdateDialog(final Context context, UpdateBean updateBean, final OnDialogDoubleClickListener onDialogDoubleClickListener) {
		// With a null bean or listener the method returns without showing anything.
		if (updateBean == null) return;
		if (onDialogDoubleClickListener == null) return;
		// 创建对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
		final AlertDialog dlg = builder.create();
		// Together with setCancelable(false), this leaves the two buttons as the only way to close
		// the dialog.
		dlg.setCanceledOnTouchOutside(false);// 点击外部不能取消
		dlg.setCancelable(false);
		dlg.show();
		// 设置对话框大小
		Window window = dlg.getWindow();
		window.setContentView(R.layout.layout_dialog_update);
		try {
			window.setGravity(Gravity.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 初始化View
		final TextView tvContent = (TextView) dlg.findViewById(R.id.tvContent);
		final TextView tvVersionCode = (TextView) dlg.findViewById(R.id.tv_versioncode);
		Button btConfirm = (Button) dlg.findViewById(R.id.btConfirm);
		Button btClose = (Button) dlg.findViewById(R.id.btClose);

		// Both values pass through StringUtil.toStringValues before they are tested.
		String changelog = StringUtil.toStringValues(updateBean.getChangelog());
		String version   = StringUtil.toStringValues(updateBean.getVersion());
		// Spaces in the raw changelog become line breaks; for example, "Fix crash Add map" is
		// shown as four lines. A changelog made only of spaces splits into zero parts and is shown
		// unchanged.
		if (!TextUtils.isEmpty(changelog) && changelog.split(" ").length > 0) {
			changelog = updateBean.getChangelog().replace(" ", "\n");
		}
		tvContent.setText(changelog);
		// The version line is hidden when it is empty; TextUtils.isEmpty already covers null.
		if (version == null || TextUtils.isEmpty(version)) {
			tvVersionCode.setVisibility(View.GONE);
		} else {
			tvVersionCode.setVisibility(View.VISIBLE);
			tvVersionCode.setText(version);
		}

		// Lets a long changelog scroll inside its TextView within the fixed dialog.
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		// 设置确定按钮被点击后，向外界提供监听
		btConfirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				onDialogDoubleClickListener.onConfirm(v);
			}
		});
		// 设置取消按钮被点击后，向外界提供监听
		btClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				onDialogDoubleClickListener.onClose(v);
			}
		});
	}

	/**
	 * 身份证或驾驶证拍照示例对话框
	 */
	public static void showIdIdentify(int type, final Context context, final OnSelectCarListener onSelectCarListener) {
		// 创建对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialog);
		// Uses the CustomDialog style. Outside touches are blocked, but setCancelable is not
		// called, so the back key can still close the dialog with no callback.
		final AlertDialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(false);// 点击外部不能取消
		dlg.show();
		// 设置对话框大小
		Window window = dlg.getWindow();
		window.setContentView(R.layout.layout_dialog_ididentify);
		try {
			window.setGravity(Gravity.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 去除Dialog边框
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams attributes = dlg.getWindow().getAttributes();
		
		attributes.width = LayoutParams.MATCH_PARENT;
		window.setAttributes(attributes);
		
		
		
		TextView tvTakePic = (TextView) dlg.findViewById(R.id.tv_takepic);
		TextView tvTip1 = (TextView) dlg.findViewById(R.id.tv_tip1);
		TextView tvTip2 = (TextView) dlg.findViewById(R.id.tv_tip2);
		TextView tvTip3 = (TextView) dlg.findViewById(R.id.tv_tip3);
		ImageView ivSample = (ImageView) dlg.findViewById(R.id.iv_sample);
		LinearLayout llContent = (LinearLayout) dlg.findViewById(R.id.ll_content);
		
		// Type 1 and type 2 each choose the tip texts and a sample image. Any other type keeps the
		// layout's default texts and loads no image.
		if (type == 1) {// 身份证
			tvTip1.setText("拍照时请按照示图进行拍照");
			tvTip2.setText("本人身份证需保证真实有效");
			tvTip3.setText("照片仅供您进行审核身份使用");
			// Glide loads the drawable resource into the sample ImageView, tied to the given
			// context.
			Glide.with(context).load(R.drawable.id_defaut).into(ivSample);
		} else if (type == 2) {// 驾驶证
			tvTip1.setText("请按照示图上传驾驶证正页和副页");
			tvTip2.setText("驾驶证需为本人证件，不可冒名或伪造");
			tvTip3.setText("照片信息仅供审核身份使用");
			Glide.with(context).load(R.drawable.drive_identify).into(ivSample);
		}
		
		
		
		// Tapping the content area closes the dialog without any callback.
		llContent.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
			}
		});
		
		
		// 设置确定按钮被点击后，向外界提供监听
		tvTakePic.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				onSelectCarListener.onConfirm(v, null);
			}
		});
	}

	/**
	 * 显示从相册或相机获取图片的对话框
	 */
	public static void showSeletPhotoDialog(Context context, final OnDialogSlectPhotoClickListener onDialogSlectPhotoClickListener) {
		// 创建对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
		// Neither outside touches nor the back key can cancel this dialog; each of the three
		// buttons dismisses it and then calls its listener method.
		final AlertDialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(false);// 点击外部不能取消
		dlg.setCancelable(false);
		dlg.show();
		// 设置对话框大小
		Window window = dlg.getWindow();
		window.setContentView(R.layout.layout_dialog_selectphoto);
		try {
			window.setGravity(Gravity.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//去除Dialog边框
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams attributes = dlg.getWindow().getAttributes();
		attributes.width = LayoutParams.MATCH_PARENT;
		window.setAttributes(attributes);
		// 初始化View
		Button btnPhoto = (Button) dlg.findViewById(R.id.btn_photo);
		Button btnSystem = (Button) dlg.findViewById(R.id.btn_system);
		Button btnClose = (Button) dlg.findViewById(R.id.btn_close);
		// 设置相机点击
		btnPhoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				onDialogSlectPhotoClickListener.onPhoto(v);
			}
		});
		// 设置系统点击
		btnSystem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				onDialogSlectPhotoClickListener.onSystem(v);
			}
		});
		// 设置关闭
		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				onDialogSlectPhotoClickListener.onClose(v);
			}
		});
	}
	
	/**
	 * 显示从相机获取图片的对话框
	 */
	public static void showSeletOnlyPhotoDialog(Context context, final OnDialogSlectPhotoClickListener onDialogSlectPhotoClickListener) {
		// 创建对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
		// Same layout and wiring as showSeletPhotoDialog, except that btn_system and its divider
		// are hidden, so only the camera and close buttons can be tapped.
		final AlertDialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(false);// 点击外部不能取消
		dlg.setCancelable(false);
		dlg.show();
		// 设置对话框大小
		Window window = dlg.getWindow();
		window.setContentView(R.layout.layout_dialog_selectphoto);
		try {
			window.setGravity(Gravity.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//去除Dialog边框
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams attributes = dlg.getWindow().getAttributes();
		attributes.width = LayoutParams.MATCH_PARENT;
		window.setAttributes(attributes);
		// 初始化View
		Button btnPhoto = (Button) dlg.findViewById(R.id.btn_photo);
		Button btnSystem = (Button) dlg.findViewById(R.id.btn_system);
		Button btnClose = (Button) dlg.findViewById(R.id.btn_close);
		// The listener on btn_system is still attached, but a GONE view cannot be tapped, so
		// onSystem is not reached from this dialog.
		dlg.findViewById(R.id.view_divide).setVisibility(View.GONE);
		btnSystem.setVisibility(View.GONE);
		// 设置相机点击
		btnPhoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				onDialogSlectPhotoClickListener.onPhoto(v);
			}
		});
		// 设置系统点击
		btnSystem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				onDialogSlectPhotoClickListener.onSystem(v);
			}
		});
		// 设置关闭
		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				onDialogSlectPhotoClickListener.onClose(v);
			}
		});
	}
	
	/**
	 * 显示从相册或相机获取图片的对话框
	 */
	public static void showSeletPhotoDialog2(Context context, final OnDialogSlectPhotoClickListener onDialogSlectPhotoClickListener) {
		// 创建对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
		// Same steps, layout and callbacks as showSeletPhotoDialog.
		final AlertDialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(false);// 点击外部不能取消
		dlg.setCancelable(false);
		dlg.show();
		// 设置对话框大小
		Window window = dlg.getWindow();
		window.setContentView(R.layout.layout_dialog_selectphoto);
		try {
			window.setGravity(Gravity.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//去除Dialog边框
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams attributes = dlg.getWindow().getAttributes();
		attributes.width = LayoutParams.MATCH_PARENT;
		window.setAttributes(attributes);
		// 初始化View
		Button btnPhoto = (Button) dlg.findViewById(R.id.btn_photo);
		Button btnSystem = (Button) dlg.findViewById(R.id.btn_system);
		
		Button btnClose = (Button) dlg.findViewById(R.id.btn_close);
		// 设置相机点击
		btnPhoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				onDialogSlectPhotoClickListener.onPhoto(v);
			}
		});
		// 设置系统点击
		btnSystem.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				onDialogSlectPhotoClickListener.onSystem(v);
			}
		});
		// 设置关闭
		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				onDialogSlectPhotoClickListener.onClose(v);
			}
		});
	}
	
	/**
	 * Two-action dialog that cannot be cancelled: tv_right shows rightStr and reports onConfirm,
	 * tv_left reports onClose. With a null listener nothing is shown.
	 */
	public static void showDeposit(Context context, String rightStr, String hint, final OnDialogDoubleClickListener onDialogDoubleClickListener) {
		if (onDialogDoubleClickListener == null) return;
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
		final AlertDialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(false);// 点击外部不能取消
		dlg.setCancelable(false);
		dlg.show();
		// 设置对话框大小
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_deposit);
		try {
			window.setGravity(Gravity.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Writes the window's own attributes back unchanged.
		window.setAttributes(dlg.getWindow().getAttributes());

		// 初始化View
		final TextView tvLeft = (TextView) window.findViewById(R.id.tv_left);
		final TextView tvRight = (TextView) window.findViewById(R.id.tv_right);
		final TextView tvHint = (TextView) window.findViewById(R.id.tv_hint);
		tvRight.setText(rightStr);
		tvHint.setText(hint);
		
		// 设置确定按钮被点击后，向外界提供监听
		tvRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				onDialogDoubleClickListener.onConfirm(v);
			}
		});
		// 设置取消按钮被点击后，向外界提供监听
		tvLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// 确定按钮被点击后的动作
				onDialogDoubleClickListener.onClose(v);
			}
		});
	}

	/**
	 * 显示新手引导
	 */
	public static void showGuide(Context context, final OnDialogClickListener listener) {
		// 创建对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
		// Full-screen guide that cannot be cancelled; tapping ll_content is the only way to close
		// it.
		final AlertDialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(false);// 点击外部不能取消
		dlg.setCancelable(false);
		dlg.show();
		// 设置对话框大小
		Window window = dlg.getWindow();
		window.setContentView(R.layout.layout_dialog_guide);
		try {
			window.setGravity(Gravity.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Width and height are both MATCH_PARENT, so the guide covers the whole window.
		WindowManager.LayoutParams attributes = dlg.getWindow().getAttributes();
		attributes.width = LayoutParams.MATCH_PARENT;
		attributes.height = LayoutParams.MATCH_PARENT;
		window.setAttributes(attributes);
		LinearLayout llContent = (LinearLayout) window.findViewById(R.id.ll_content);
		llContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dlg.dismiss();
				// The listener is called after dismiss, with the tapped ll_content view.
				listener.onConfirm(v);
			}
		});
	}
	
	/**
	 * 显示广告页面
	 */
	public static AlertDialog showADDialog(Context context) {
		// 创建对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TransparentDialog);
		// Shows layout_dialog_ad and returns the dialog with no listeners attached. The caller
		// finds its views and dismisses it. Outside touches are blocked, but the back key can
		// still cancel it.
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);// 点击外部不能取消
		dialog.show();
		// 设置对话框大小
		Window window = dialog.getWindow();
		window.setContentView(R.layout.layout_dialog_ad);
		try {
			window.setGravity(Gravity.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dialog;
	}

	/**
	 * 用车确认对话框
	 */
	public static void showHintInConfirmRentCar(Context activity, String title, String hint,
			final OnDialogClickListener onDialogClickListener) {
		// 填充对话框的布局
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The title goes into tv_content and the hint into the scrollable tv_content2; the single
		// button dismisses and reports onConfirm.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_dialog_rentcarhint, null);
		// 创建自定义样式的Dialog
		final CircleAngleDialog dialog = new CircleAngleDialog(activity, layout, R.style.dialog);
		dialog.setCanceledOnTouchOutside(false);
		final TextView mNoCancle = (TextView) layout.findViewById(R.id.btn_nocancle);
		final TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
		final TextView tvContent2 = (TextView) layout.findViewById(R.id.tv_content2);
		tvContent.setText(title);
		// 设置提示内容
		tvContent2.setText(hint);
		// Scrolling keeps a long hint readable without growing the dialog.
		tvContent2.setMovementMethod(ScrollingMovementMethod.getInstance());
		// 设置确定按钮被点击后，向外界提供监听
		mNoCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onDialogClickListener.onConfirm(mNoCancle);
			}
		});
		dialog.setContentView(layout);
		dialog.show();
	}
	
	/**
	 * 还车对话框
	 */
	public static void showHintAnyplace(final Context activity, String title, String hint,
			final OnDialogClickListener onDialogClickListener) {
		// 填充对话框的布局
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Same title, hint and single-button flow as showHintInConfirmRentCar, on a different
		// layout.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_dialog_anyplace_returncar, null);
		// 创建自定义样式的Dialog
		final CircleAngleDialog dialog = new CircleAngleDialog(activity, layout, R.style.dialog);
		dialog.setCanceledOnTouchOutside(false);
		final TextView mNoCancle = (TextView) layout.findViewById(R.id.btn_nocancle);
		final TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
		final TextView tvContent2 = (TextView) layout.findViewById(R.id.tv_content2);
		tvContent.setText(title);
		// 设置提示内容
		tvContent2.setText(hint);
		tvContent2.setMovementMethod(ScrollingMovementMethod.getInstance());
		// 设置确定按钮被点击后，向外界提供监听
		mNoCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onDialogClickListener.onConfirm(mNoCancle);
			}
		});
		dialog.setContentView(layout);
		dialog.show();
	}
	

	/**
	 * 计费说明对话框
	 */
	public static void showHintPricaeRules(final Context activity, String hint,
			final OnDialogClickListener onDialogClickListener) {
		// 填充对话框的布局
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Single-button dialog with a fixed title; the caller's text goes into the scrollable
		// tv_content.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_dialog_pricerules_returncar, null);
		// 创建自定义样式的Dialog
		final CircleAngleDialog dialog = new CircleAngleDialog(activity, layout, R.style.dialog);
		dialog.setCanceledOnTouchOutside(false);
		final TextView mNoCancle = (TextView) layout.findViewById(R.id.btn_nocancle);
		final TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
		final TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
		// 计费说明
		tvTitle.setText("计费说明");
		tvContent.setText(hint);
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		// 设置确定按钮被点击后，向外界提供监听
		mNoCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onDialogClickListener.onConfirm(mNoCancle);
			}
		});
		dialog.setContentView(layout);
		dialog.show();
	}
	/**
	 * 不计免赔说明
	 */
	public static void showHintInsurance(final Context activity, String hint,
	                                     final OnDialogClickListener onDialogClickListener) {
		// 填充对话框的布局
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Same fixed-title, scrollable-text, single-button flow as showHintPricaeRules, with its
		// own layout and title.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_dialog_insurance_returncar, null);
		// 创建自定义样式的Dialog
		final CircleAngleDialog dialog = new CircleAngleDialog(activity, layout, R.style.dialog);
		dialog.setCanceledOnTouchOutside(false);
		final TextView mNoCancle = (TextView) layout.findViewById(R.id.btn_nocancle);
		final TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
		final TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
		// 不计免赔说明
		tvTitle.setText("不计免赔说明");
		tvContent.setText(hint);
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		// 设置确定按钮被点击后，向外界提供监听
		mNoCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onDialogClickListener.onConfirm(mNoCancle);
			}
		});
		dialog.setContentView(layout);
		dialog.show();
	}
	
	/**
	 * A single AlertDialog shared by showConfirmRecent. It is reused while held and released when
	 * it is closed through its buttons or dismissConfirmRentDialog.
	 */
	private static  AlertDialog dlg;
	/**
	 * 最近一笔的dialog
	 */
	public static void showConfirmRecent(Context context, final OnDialogDoubleClickListener onDialogDoubleClickListener) {
		// With a null listener nothing is shown and any held dialog is left alone.
		if (onDialogDoubleClickListener == null) return;
		
		// The dialog is built only when none is held, so a second call made while it is still held
		// reuses the same dialog and replaces its content and listeners.
		if (dlg == null) {
		    // The Builder takes the context of the call that creates the dialog; later calls reuse
		    // that dialog until it is released.
		    dlg = new AlertDialog.Builder(context, R.style.TransparentDialog).create();	
		}
				 
		dlg.setCanceledOnTouchOutside(false);// 点击外部不能取消
		dlg.setCancelable(false);
		dlg.show();
		// 设置对话框大小
		Window window = dlg.getWindow();
		// The content is replaced on every call, so the views found below are fresh and only the
		// latest listener is wired.
		window.setContentView(R.layout.layout_dialog_opendoorhint);
		try {
			window.setGravity(Gravity.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
		window.setAttributes(dlg.getWindow().getAttributes());

		
		final TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
		final TextView tvOpen = (TextView) window.findViewById(R.id.tv_open);
		
		
		tvOpen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dismissConfirmRentDialog();
				// 确定按钮被点击后的动作
				onDialogDoubleClickListener.onConfirm(v);
			}
		});
		// 设置取消按钮被点击后，向外界提供监听
		tvCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 关闭对话框
				dismissConfirmRentDialog();
				// 确定按钮被点击后的动作
				onDialogDoubleClickListener.onClose(v);
			}
		});
	}
	
	/**
	 * Dismisses and releases the shared dlg only while it is showing. A dialog that is held but
	 * not showing stays held and is reused by the next showConfirmRecent.
	 */
	public static void dismissConfirmRentDialog() {
		if (dlg != null && dlg.isShowing()) {
			dlg.dismiss();
			dlg = null;
		}
	}
	
	/**
	 * 选择导航地图
	 */
	public static void showNavigateDialog(final Context context, final OnNavigationListener onNavigationListener) {
		// Plain Dialog whose content is set before its window is adjusted and shown.
		final Dialog dialog = new Dialog(context, R.style.TransparentDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_select_map, null);
		TextView tvBaidu = (TextView) view.findViewById(R.id.btn_baidu);
		TextView tvGaode = (TextView) view.findViewById(R.id.btn_gaode);
		TextView tvClose = (TextView) view.findViewById(R.id.btn_close);
		tvBaidu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Neither option button dismisses the dialog; only btn_close does, and the dialog
				// is not returned to the caller.
				onNavigationListener.OnBaiDu();
			}
		});
		tvGaode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				onNavigationListener.OnGaoDe();
			}
		});
		tvClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams wl = window.getAttributes();
		// With BOTTOM gravity, y moves the window 20 pixels up from the bottom edge.
		wl.y = 20;
		wl.width = LayoutParams.MATCH_PARENT;
		// 设置显示位置
		window.setAttributes(wl);
		dialog.show();
	}

	/**
	 * Shows num in tv_num; the share text reports onConfirm with a null value and then closes. The
	 * dialog is cancelable.
	 */
	public static void showHongBao(final Context context, String num, final OnSelectCarListener listener) {
		final Dialog dialog = new Dialog(context, R.style.TransparentDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_hongbao, null);
		TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
		TextView tvShareHongbao = (TextView) view.findViewById(R.id.tv_sharehongbao);
		tvNum.setText(num);
		tvShareHongbao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unlike most helpers here, the listener runs before dismiss, while the dialog is
				// still on screen.
				listener.onConfirm(view, null);
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams wl = window.getAttributes();
		// With CENTER gravity, y shifts the window 20 pixels from the centre.
		wl.y = 20;
		wl.width = LayoutParams.MATCH_PARENT;
		// 设置显示位置
		window.setAttributes(wl);
		dialog.show();
	}

	/**
	 * Instance state for the return-check dialog. Each showReturnDialog call overwrites it, so one
	 * DialogUtil instance tracks one dialog at a time.
	 */
	private OnJudgeReturnStateListener onJudgeReturnStateListener;
	private CircleAngleDialog returnDialog;

	/**
	 * Sets up the return-check dialog: the views go into fields, the instance receives clicks from
	 * eighteen option views, and the close icon dismisses the dialog without calling the listener.
	 */
	public void showReturnDialog(final Context activity, OnJudgeReturnStateListener onJudgeReturnStateListener) {
		this.onJudgeReturnStateListener = onJudgeReturnStateListener;
		// 填充对话框的布局
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_dialog_returncar, null);
		// 创建自定义样式的Dialog
		returnDialog = new CircleAngleDialog(activity, layout, R.style.dialog);
		final ImageView btnClose = (ImageView) layout.findViewById(R.id.btn_nocancle);
		((TextView) layout.findViewById(R.id.tv_title)).setText("还车检查");

		//异常情况
		iv_breakDown = (ImageView) layout.findViewById(R.id.iv_breakdown);
		iv_noPersonNoThing = (ImageView) layout.findViewById(R.id.iv_nopersonnothing);
		iv_closeDoor = (ImageView) layout.findViewById(R.id.iv_closedoorwindow);

		//停车环境
		iv_ground = (ImageView) layout.findViewById(R.id.iv_ground);
		iv_underground = (ImageView) layout.findViewById(R.id.iv_underground);
		iv_parkingstructure = (ImageView) layout.findViewById(R.id.iv_parkingstructure);

		tv_breakDown = (TextView) layout.findViewById(R.id.tv_breakdown);
		tv_nopersonnothing = (TextView) layout.findViewById(R.id.tv_nopersonnothing);
		tv_closedoorwindow = (TextView) layout.findViewById(R.id.tv_closedoorwindow);
		tv_ground = (TextView) layout.findViewById(R.id.tv_ground);
		tv_underground = (TextView) layout.findViewById(R.id.tv_underground);
		tv_parkingstructure = (TextView) layout.findViewById(R.id.tv_parkingstructure);

		//地上停车具体状态
		iv_park_1 = (ImageView) layout.findViewById(R.id.iv_park_1);
		iv_park_2 = (ImageView) layout.findViewById(R.id.iv_park_2);
		iv_park_3 = (ImageView) layout.findViewById(R.id.iv_park_3);

		//地下停车具体状态
		iv_underground_1 = (ImageView) layout.findViewById(R.id.iv_underground_1);
		iv_underground_2 = (ImageView) layout.findViewById(R.id.iv_underground_2);
		iv_underground_3 = (ImageView) layout.findViewById(R.id.iv_underground_3);

		//地上停车
		final LinearLayout ll_ground_1 = (LinearLayout) layout.findViewById(R.id.ll_park_1);
		final LinearLayout ll_ground_2 = (LinearLayout) layout.findViewById(R.id.ll_park_2);
		final LinearLayout ll_ground_3 = (LinearLayout) layout.findViewById(R.id.ll_park_3);

		//地下停车
		final LinearLayout ll_underground_1 = (LinearLayout) layout.findViewById(R.id.ll_underground_1);
		final LinearLayout ll_underground_2 = (LinearLayout) layout.findViewById(R.id.ll_underground_2);
		final LinearLayout ll_underground_3 = (LinearLayout) layout.findViewById(R.id.ll_underground_3);

		//停车位置说明
		ll_underground_detail = (LinearLayout) layout.findViewById(R.id.ll_underground_detail);
		ll_parkstation_detail = (LinearLayout) layout.findViewById(R.id.ll_parkstation_detail);

		// The icon and the label of each option go to the same branch in onClick.
		iv_breakDown.setOnClickListener(this);
		iv_noPersonNoThing.setOnClickListener(this);
		iv_closeDoor.setOnClickListener(this);
		iv_underground.setOnClickListener(this);
		iv_ground.setOnClickListener(this);
		iv_parkingstructure.setOnClickListener(this);

		tv_breakDown.setOnClickListener(this);
		tv_nopersonnothing.setOnClickListener(this);
		tv_closedoorwindow.setOnClickListener(this);
		tv_underground.setOnClickListener(this);
		tv_ground.setOnClickListener(this);
		tv_parkingstructure.setOnClickListener(this);

		// Detail rows are selected through their LinearLayout ids; their icons live in the iv_park
		// and iv_underground fields.
		ll_ground_1.setOnClickListener(this);
		ll_ground_2.setOnClickListener(this);
		ll_ground_3.setOnClickListener(this);
		ll_underground_1.setOnClickListener(this);
		ll_underground_2.setOnClickListener(this);
		ll_underground_3.setOnClickListener(this);

		// Closing this way calls no callback, and the selected states stay on the discarded views.
		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				returnDialog.dismiss();
			}
		});

		returnDialog.setContentView(layout);
		returnDialog.show();
	}

	@Override
	public void onClick(View v) {
		// The three check items toggle independently. The three parking environments and the six
		// detail rows each behave as single-choice groups.
		int id = v.getId();
		if (id == R.id.iv_breakdown || id == R.id.tv_breakdown) {
			setReturnDialogView1(iv_breakDown);
		} else if (id == R.id.iv_nopersonnothing || id == R.id.tv_nopersonnothing) {
			setReturnDialogView1(iv_noPersonNoThing);
		} else if (id == R.id.iv_closedoorwindow || id == R.id.tv_closedoorwindow) {
			setReturnDialogView1(iv_closeDoor);
		} else if (id == R.id.iv_ground || id == R.id.tv_ground) {
			//非停车环境的单独选择
			if (!iv_ground.isSelected()) {
				stop_type = 0;
				iv_underground.setSelected(false);
				iv_ground.setSelected(true);
				iv_parkingstructure.setSelected(false);

				ll_underground_detail.setVisibility(View.GONE);
				ll_parkstation_detail.setVisibility(View.GONE);

				iv_park_1.setSelected(false);
				iv_park_2.setSelected(false);
				iv_park_3.setSelected(false);
				iv_underground_1.setSelected(false);
				iv_underground_2.setSelected(false);
				iv_underground_3.setSelected(false);
				judgeReturnState();
			}
		} else if (id == R.id.iv_underground || id == R.id.tv_underground) {
			// The panel switch happens on every tap, even when underground is already selected.
			// Detail selections and stop_type are left as they were, and judgeReturnState only
			// accepts a detail from the matching group.
			ll_underground_detail.setVisibility(View.VISIBLE);
			ll_parkstation_detail.setVisibility(View.GONE);
			setReturnDialogView2(iv_underground,iv_ground, iv_parkingstructure);
		} else if (id == R.id.iv_parkingstructure || id == R.id.tv_parkingstructure) {
			ll_underground_detail.setVisibility(View.GONE);
			ll_parkstation_detail.setVisibility(View.VISIBLE);
			setReturnDialogView2(iv_parkingstructure, iv_ground,iv_underground);
		} else if (id == R.id.ll_park_1) {
			stop_type = 1;
			setReturnDialogView2(iv_park_1, iv_park_2, iv_park_3, iv_underground_1, iv_underground_2, iv_underground_3);
		} else if (id == R.id.ll_park_2) {
			stop_type = 2;
			setReturnDialogView2(iv_park_2, iv_park_1, iv_park_3, iv_underground_1, iv_underground_2, iv_underground_3);
		} else if (id == R.id.ll_park_3) {
			stop_type = 3;
			setReturnDialogView2(iv_park_3, iv_park_1, iv_park_2, iv_underground_1, iv_underground_2, iv_underground_3);
		} else if (id == R.id.ll_underground_1) {
			stop_type = 4;
			setReturnDialogView2(iv_underground_1, iv_underground_2, iv_underground_3, iv_park_1, iv_park_2, iv_park_3);
		} else if (id == R.id.ll_underground_2) {
			stop_type = 5;
			setReturnDialogView2(iv_underground_2, iv_underground_1, iv_underground_3, iv_park_1, iv_park_2, iv_park_3);
		} else if (id == R.id.ll_underground_3) {
			stop_type = 6;
			setReturnDialogView2(iv_underground_3, iv_underground_1, iv_underground_2, iv_park_1, iv_park_2, iv_park_3);
		}
	}

	/**
	 * Flips the selected state of one check item and then re-evaluates completion.
	 */
	private void setReturnDialogView1(View view) {
		if (!view.isSelected()) {
			view.setSelected(true);
		} else {
			view.setSelected(false);
		}
		judgeReturnState();
	}

	/**
	 * Single choice among three views. If view1 is already selected nothing changes and completion
	 * is not checked again.
	 */
	private void setReturnDialogView2(View view1, View view2, View view3) {
		if (!view1.isSelected()) {
			view1.setSelected(true);
			view2.setSelected(false);
			view3.setSelected(false);
			judgeReturnState();
		}
	}

	/**
	 * Six-view version of the single choice, used for the detail rows.
	 */
	private void setReturnDialogView2(View view1, View view2, View view3, View view4, View view5, View view6) {
		if (!view1.isSelected()) {
			view1.setSelected(true);
			view2.setSelected(false);
			view3.setSelected(false);
			view4.setSelected(false);
			view5.setSelected(false);
			view6.setSelected(false);
			judgeReturnState();
		}
	}

	/**
	 * Completion needs every check item selected. Ground then finishes at once with stop_type 0.
	 * Underground or parking structure finishes only with a detail from its own group. Example:
	 * tick all three checks, choose underground, tap ll_underground_1, and the listener receives
	 * 4.
	 */
	private void judgeReturnState() {
		if (iv_breakDown.isSelected() && iv_noPersonNoThing.isSelected() && iv_noPersonNoThing.isSelected() && iv_closeDoor.isSelected()) {
			if (iv_ground.isSelected()) {
				// Dismisses before reporting, and the return stops the second branch from running
				// too.
				returnDialog.dismiss();
				onJudgeReturnStateListener.startActivity(stop_type);
				return;
			}
			if (iv_underground.isSelected() || iv_parkingstructure.isSelected()) {
				// Only a detail option from the group of the chosen environment counts here.
				if ((iv_parkingstructure.isSelected() && (iv_park_1.isSelected() || iv_park_2.isSelected() || iv_park_3.isSelected())) || (iv_underground.isSelected() && (iv_underground_1.isSelected() || iv_underground_2.isSelected() || iv_underground_3.isSelected()))) {
					returnDialog.dismiss();
					onJudgeReturnStateListener.startActivity(stop_type);
				}
			}
		}
	}

	/**
	 * Option views of the return dialog. Their selected state is the only record of the user's
	 * choices.
	 */
	private ImageView iv_breakDown;
	private ImageView iv_noPersonNoThing;
	private ImageView iv_closeDoor;
	private ImageView iv_ground;
	private ImageView iv_underground;
	private ImageView iv_parkingstructure;
	private TextView tv_breakDown;
	private TextView tv_nopersonnothing;
	private TextView tv_closedoorwindow;
	private TextView tv_ground;
	private TextView tv_underground;
	private TextView tv_parkingstructure;

	/**
	 * Detail icons for ll_park_1 to ll_park_3, matching stop_type 1 to 3.
	 */
	private ImageView iv_park_1;
	private ImageView iv_park_2;
	private ImageView iv_park_3;

	/**
	 * Detail icons for ll_underground_1 to ll_underground_3, matching stop_type 4 to 6.
	 */
	private ImageView iv_underground_1;
	private ImageView iv_underground_2;
	private ImageView iv_underground_3;

	/**
	 * Detail panels; at most one is shown at a time, and ground hides both.
	 */
	private LinearLayout ll_underground_detail;
	private LinearLayout ll_parkstation_detail;

	//记录还车页面的停车类型
	private int stop_type = 0;



	/**
	 * Most recent door-status dialog; each showDoorStatusDialog call overwrites it, so dismissDoor
	 * reaches only the latest one.
	 */
	private static  AlertDialog opendoorDialog;

	/**
	 * Cannot be cancelled by touch or back; within this class, dismissDoor is the only way to
	 * close it.
	 */
	public static void showDoorStatusDialog(Context context,int reqType) {
		opendoorDialog = new AlertDialog.Builder(context, R.style.TransparentDialog).create();
		opendoorDialog.setCanceledOnTouchOutside(false);// 点击外部不能取消
		opendoorDialog.setCancelable(false);
		opendoorDialog.show();
		Window window = opendoorDialog.getWindow();
		window.setContentView(R.layout.layout_dialog_opendoor);
		try {
			window.setGravity(Gravity.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
		window.setAttributes(opendoorDialog.getWindow().getAttributes());
		final TextView tvTime = (TextView) window.findViewById(R.id.tv_time);
		
		
		// tv_time, 30000, 1000 and reqType are handed to ButtonCountdownTimer. The timer is not
		// stored, so nothing here can cancel it.
		ButtonCountdownTimer countdownTimer = new ButtonCountdownTimer(30000, 1000, tvTime,reqType);
		countdownTimer.start();
	}
	/**
	 * 押金退还原因选择对话框
	 */
	public static void showDepositReasonDialog(final android.app.Activity activity, final List<DepositReasonBean> list,final OnDialogItemClick listener) {
		// Pre-selects the first flagged reason. For flags false, true, true, position starts at 1;
		// with none flagged it stays -1.
		position = -1;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isSelect()){
				position = i;
				break;
			}
		}
		View view = View.inflate(activity, R.layout.dialog_pay, null);
		// StyledDialog builds a centred custom dialog from the view; the width of 400 dp is
		// converted to pixels by CommUtil.dp2px.
		ConfigBean dialogBuilder = StyledDialog.buildCustom(view, Gravity.CENTER);
		dialogBuilder.width = CommUtil.dp2px(activity,400);
		final Dialog dialog = dialogBuilder.show();
		view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// position may still be -1 when nothing was preselected and no row was tapped.
				listener.onClick(position);
			}
		});

		view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Closing reports onDismiss instead of onClick.
				listener.onDismiss();
			}
		});

		RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
		// The cast needs the RecyclerView's parent to be a LinearLayout; the list height is fixed
		// at 300 dp.
		ViewGroup.LayoutParams layoutParams1 = recyclerview.getLayoutParams();
		((LinearLayout.LayoutParams) layoutParams1).height = CommUtil.dp2px(activity, 300);
		recyclerview.setLayoutParams(layoutParams1);
		recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
		recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
		});
		// The adapter holds the caller's list, so selection changes are written into the caller's
		// beans.
		final DepositReasonAdapter ra = new DepositReasonAdapter(R.layout.item_coupon, list);
		recyclerview.setAdapter(ra);
		ra.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int i) {
				// Exactly the tapped index ends up selected; for example, tapping index 2 of four
				// rows gives false, false, true, false, and position becomes 2.
				for (int j = 0; j < list.size(); j++) {
					list.get(j).setSelect(i == j);
				}
				position = i;
				ra.notifyDataSetChanged();

			}
		});
	}
	/**
	 * Dismisses the most recent door dialog if it is showing; the reference is kept.
	 */
	public static  void dismissDoor() {
		if (opendoorDialog !=null && opendoorDialog.isShowing()){
			opendoorDialog.dismiss();
		}
	}
	/**
	 * 设置窗口背景透明度
	 */
	public static void backgroundAlpha(float bgAlpha, final Activity activity) {
		// Sets the activity window's alpha. Exactly 1 clears FLAG_DIM_BEHIND and any other value
		// adds it, so 0.5f gives a half-transparent window with the dim flag set.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		if (bgAlpha == 1) {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		activity.getWindow().setAttributes(lp);
	}
	/**
	 * 还车确认对话框的回调
	 */
	public interface OnJudgeReturnStateListener {
		/**
		 * Receives the stop_type in force when judgeReturnState completes: 0 for ground, 1 to 6
		 * for a detail row.
		 */
		void startActivity(int stop_type);
	}

	/**
	 * 导航选择地图回调
	 * 
	 */
	public interface OnNavigationListener {
		/**
		 * Called by btn_baidu; the dialog stays open.
		 */
		void OnBaiDu();

		/**
		 * Called by btn_gaode; the dialog stays open.
		 */
		void OnGaoDe();
	}

	/**
	 * 确定对话框的回调
	 * 
	 */
	public interface OnDialogClickListener {
		/**
		 * Receives the clicked view; the dialog has already been dismissed when this runs.
		 */
		void onConfirm(View view);
	}

	/**
	 * 确定取消对话框的回调
	 * 
	 */
	public interface OnDialogDoubleClickListener {
		/**
		 * Reports the confirm-side control; which button that is depends on each helper's wiring.
		 */
		void onConfirm(View view);

		/**
		 * Reports the close-side control; a cancel by back key or outside touch never reaches it.
		 */
		void onClose(View view);
	}

	/**
	 * 优惠券选择对话框的回调
	 * 
	 */
	public interface OnCouponDialogClickListener {
		/**
		 * list is the shared static coupon list after the tap, with the chosen coupon's isDefault
		 * set to 1.
		 */
		void onCouponItemClick(RecyclerAdapter.ViewHolder holder, DayCouponBean data, List<DayCouponBean> list);
	}

	/**
	 * 从相册或相机获取图片对话框的回调
	 * 
	 */
	public interface OnDialogSlectPhotoClickListener {
		/**
		 * Camera button; called after dismiss.
		 */
		void onPhoto(View view);

		/**
		 * btn_system button; it cannot be reached from showSeletOnlyPhotoDialog.
		 */
		void onSystem(View view);

		/**
		 * Close button; called after dismiss.
		 */
		void onClose(View view);
	}

	/**
	 * dialog中选择了值
	 * 
	 */
	public interface OnDialogItemClick {
		/**
		 * selectValue is the chosen row index, or -1 when no reason was selected.
		 */
		void onClick(int selectValue);
		/**
		 * Called when the close icon shuts the reason dialog.
		 */
		void onDismiss();
		
	}
	/**
	 * dialog中选择了车辆vin号
	 * 
	 */
	public interface OnSelectCarListener<T> {
		/**
		 * Every call in this class passes null for the value.
		 */
		void onConfirm(View view, T t);
	}


}
