/*
 * Part of the stand-in backend server (see StandInServer): what a member owes and the payment
 * orders the app asks for. Finished trip orders (app/order/getOrderDetail.do), the deposit,
 * recharge packages and day-rent orders with their extensions are seeded from data.json "pay";
 * another area adds its own day-rent bills with dayBill(). Each pay request opens a payment for
 * the amount the server itself knows (never the app's) and answers the WeChat prepay parameters
 * or the Alipay order string. No payment ever completes here: every payment stays unpaid.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class Pay {

    /** Something a member owes: a trip order, the deposit, a package, a day-rent order or extension. */
    public static class Bill {
        public final String no;
        public final String memberNo;
        public final double amount;
        public final String subject;
        public boolean paid;

        Bill(String no, String memberNo, double amount, String subject) {
            this.no = no;
            this.memberNo = memberNo;
            this.amount = amount;
            this.subject = subject;
        }
    }

    /** A payment order handed to WeChat or Alipay; it stays unpaid. */
    public static class Payment {
        public final String tradeNo;
        public final String channel;
        public final String type;
        public final Bill bill;
        public final String addrRegion;
        public boolean paid;

        Payment(String tradeNo, String channel, String type, Bill bill, String addrRegion) {
            this.tradeNo = tradeNo;
            this.channel = channel;
            this.type = type;
            this.bill = bill;
            this.addrRegion = addrRegion;
        }
    }

    /**
     * One fixed key signs both channels' answers, whereas WeChat's app-pay signature uses the
     * merchant's own secret API key, so a signature made here matches no real merchant account.
     */
    private static final String SIGN_KEY = "stand-in-merchant-key";

    private final StandInServer server;
    private final JsonObject config;
    /** Finished trip orders by orderNo, in TripOrderBean's field names; payStatus 0 unpaid, 1 paid. */
    public final Map<String, JsonObject> tripOrders = new LinkedHashMap<>();
    /** Day-rent bills by the number the app pays with: the order first, then its extensions. */
    public final Map<String, List<Bill>> dayBills = new LinkedHashMap<>();
    public final List<Payment> payments = new ArrayList<>();
    private int nextTrade = 1;

    Pay(StandInServer server) {
        this.server = server;
        config = server.data.getAsJsonObject("pay");
        for (JsonElement element : config.getAsJsonArray("tripOrders")) {
            JsonObject order = element.getAsJsonObject().deepCopy();
            order.addProperty("memberNo", server.members.byPhone.get(order.remove("mobilePhone").getAsString()).memberNo);
            tripOrders.put(order.get("orderNo").getAsString(), order);
        }
        for (JsonElement element : config.getAsJsonArray("dayOrders")) {
            JsonObject order = element.getAsJsonObject();
            String no = order.get("orderNo").getAsString();
            String memberNo = server.members.byPhone.get(order.get("mobilePhone").getAsString()).memberNo;
            dayBill(no, memberNo, order.get("amount").getAsDouble(), "日租订单 " + no).paid = order.get("paid").getAsBoolean();
            for (JsonElement extension : order.getAsJsonArray("extensions")) {
                dayBill(no, memberNo, extension.getAsDouble(), "日租续租 " + no);
            }
        }
        server.route("app/order/getOrderDetail.do", this::orderDetail);
        server.route("app/pay/wxGetPrepayId.do", form -> pay(form, "wx", false));
        server.route("app/pay/alipayGetOrderStr.do", form -> pay(form, "alipay", false));
        server.route("app/dayPay/wxGetPrepayId.do", form -> pay(form, "wx", true));
        server.route("app/dayPay/alipayGetOrderStr.do", form -> pay(form, "alipay", true));
    }

    /** Adds a day-rent order or extension to pay under payNo. */
    public Bill dayBill(String payNo, String memberNo, double amount, String subject) {
        Bill bill = new Bill(payNo, memberNo, amount, subject);
        dayBills.computeIfAbsent(payNo, k -> new ArrayList<>()).add(bill);
        return bill;
    }

    private Map<String, Object> orderDetail(Map<String, String> form) {
        JsonObject order = tripOrders.get(form.get("orderNo"));
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        return StandInServer.ok(order);
    }

    private Map<String, Object> pay(Map<String, String> form, String channel, boolean day) throws Exception {
        String memberNo = form.get("memberNo");
        if (memberNo == null || server.members.byNo(memberNo) == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        String payNo = form.get("payNo");
        String type = day ? "day" : form.get("type");
        Bill bill;
        if (day) {
            bill = null;
            for (Bill b : dayBills.getOrDefault(payNo, new ArrayList<>())) {
                if (!b.paid && b.memberNo.equals(memberNo)) {
                    bill = b;
                    break;
                }
            }
            if (bill == null) {
                return StandInServer.fail("没有待支付的订单");
            }
        } else if ("1".equals(type)) {
            JsonObject order = tripOrders.get(payNo);
            if (order == null || !memberNo.equals(order.get("memberNo").getAsString())) {
                return StandInServer.fail("订单不存在");
            }
            if (order.get("payStatus").getAsInt() != 0) {
                return StandInServer.fail("该订单已支付");
            }
            bill = new Bill(payNo, memberNo, order.get("payableAmount").getAsDouble(), "行程订单 " + payNo);
        } else if ("2".equals(type)) {
            bill = new Bill("deposit", memberNo, config.get("deposit").getAsDouble(), "用车押金");
        } else if ("3".equals(type)) {
            JsonObject pack = null;
            for (JsonElement element : config.getAsJsonArray("packages")) {
                if (element.getAsJsonObject().get("packageNo").getAsString().equals(form.get("packageNo"))) {
                    pack = element.getAsJsonObject();
                }
            }
            if (pack == null) {
                return StandInServer.fail("套餐不存在");
            }
            bill = new Bill(pack.get("packageNo").getAsString(), memberNo, pack.get("price").getAsDouble(),
                    pack.get("packageName").getAsString());
        } else {
            return StandInServer.fail("支付类型错误");
        }
        String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + String.format(Locale.US, "%04d", nextTrade++);
        payments.add(new Payment(tradeNo, channel, type, bill, form.get("addrRegion")));
        return StandInServer.ok("wx".equals(channel) ? wxPrepay(tradeNo) : alipayOrder(tradeNo, bill));
    }

    /** WeChat's app-pay parameters for a prepay order, signed as WeChat signs them. */
    private Map<String, String> wxPrepay(String tradeNo) throws Exception {
        Map<String, String> signed = new TreeMap<>();
        signed.put("appid", config.get("wxAppId").getAsString());
        signed.put("partnerid", config.get("wxMchId").getAsString());
        // The prepay id is built from the local trade number, whereas a real one comes back from
        // WeChat's unified-order call, which this stub never makes, so WeChat knows no order under
        // it.
        signed.put("prepayid", "wx" + tradeNo);
        signed.put("package", "Sign=WXPay");
        signed.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        Map<String, String> bean = new LinkedHashMap<>(signed);
        bean.put("packageStr", bean.remove("package"));
        bean.put("sign", sign(signed));
        return bean;
    }

    /** Alipay's app-pay order string (alipay.trade.app.pay), URL-encoded values, signed. */
    private String alipayOrder(String tradeNo, Bill bill) throws Exception {
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", config.get("alipayAppId").getAsString());
        params.put("method", "alipay.trade.app.pay");
        params.put("charset", "utf-8");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        params.put("version", "1.0");
        params.put("biz_content", "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\""
                + String.format(Locale.US, "%.2f", bill.amount) + "\",\"subject\":\"" + bill.subject
                + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}");
        // Alipay signs app-pay order strings with the app's RSA or RSA2 private key and names the
        // scheme in a sign_type field; this stub uses an MD5 digest with a fixed key instead and
        // sends no sign_type.
        params.put("sign", sign(params));
        StringBuilder order = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (order.length() > 0) {
                order.append('&');
            }
            order.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return order.toString();
    }

    /**
     * Joins the pairs in sorted key order, appends key=SIGN_KEY and returns uppercase MD5 hex, the
     * shape of WeChat's MD5 signature, though WeChat leaves empty values out and this keeps them.
     */
    private static String sign(Map<String, String> sorted) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(SIGN_KEY);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
