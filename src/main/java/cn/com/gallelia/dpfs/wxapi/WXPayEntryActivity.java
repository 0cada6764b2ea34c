/*
 * Receives the payment result from the WeChat SDK, hands it to the callback held by
 * PayAmountActivity, then closes itself. The launching intent goes to the SDK in onCreate, and any
 * later one in onNewIntent; handling it is what leads the SDK to call onResp.
 */
package cn.com.gallelia.dpfs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.gallelia.account.PayAmountActivity;
import cn.com.gallelia.dpfs.R;
import cn.com.gallelia.dpfs.common.callback.StepListener;
import cn.com.gallelia.dpfs.common.utils.LogUtil;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Set in onCreate and cleared in onDestroy, so it is non-null only while this activity exists.
	 */
	public static WXPayEntryActivity instance;
	private IWXAPI wxApi;
	private StepListener payResultCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_appid));
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtil.e("微信支付 resp.errCode = " + resp.errCode + "\nresp.errStr ="
				+ resp.errStr + "\nresp.transaction = " + resp.transaction
				+ "\nresp.openId = " + resp.openId);

		// Expects PayAmountActivity.instance to be set. ERR_OK goes to onStep and every other
		// code, including a cancel, goes to onResult; the activity finishes in every case.
		payResultCallback = PayAmountActivity.instance.getCallback();
		if (payResultCallback == null) {
			finish();
		} else {
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				payResultCallback
						.onStep(101);
			} else {
				payResultCallback
						.onResult(101);
			}
			finish();
		}
	}
}
