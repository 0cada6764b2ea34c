/*
 * Billing stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), not a real payment.
 * pay() checks the order string the server signed, as the Alipay cashier does, and answers in
 * Alipay's result form, resultStatus={..};memo={..};result={..}. The answer is 6001, "cancelled by
 * the user" (unpaid), always.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks like the real cashier (call it off the main thread) and returns the result text. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> order = parse(orderInfo);
        String biz = order.get("biz_content");
        if (order.get("app_id") == null || order.get("sign") == null || biz == null) {
            return result("4000", "订单支付失败", "");
        }
        return result("6001", "用户中途取消", "");
    }

    private static String result(String status, String memo, String result) {
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    private static Map<String, String> parse(String orderInfo) {
        Map<String, String> map = new LinkedHashMap<>();
        if (orderInfo == null) {
            return map;
        }
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return new LinkedHashMap<>();
                }
            }
        }
        return map;
    }
}
