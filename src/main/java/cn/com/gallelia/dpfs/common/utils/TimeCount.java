/*
 * Counts down on a TextView. Each tick disables clicks and shows the whole seconds left with a
 * resend label; on finish, clicking is enabled again and a re-request label is shown.
 */
package cn.com.gallelia.dpfs.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 计时器
 */
public class TimeCount extends CountDownTimer {
	
	private TextView tvCode;
	
	public TimeCount(long millisInFuture, long countDownInterval, TextView tvCode) {
		super(millisInFuture, countDownInterval);
		this.tvCode = tvCode;
	}

	@Override
	public void onFinish() {// 计时完毕时触发
		tvCode.setText("重新获取验证码");
		tvCode.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {// 计时过程显示
		tvCode.setClickable(false);
		// Integer division truncates, so 59,800 ms shows 59.
		String str=millisUntilFinished / 1000+"秒后重发";
		tvCode.setText(str);

	}
}
