/*
 * Part of the stand-in backend server (see StandInServer): the member's wallet. Personal centre,
 * recharge packages and the purchase check, the deposit (detail, refund check, refund apply, refund
 * list), the account statement, coupons (list and code exchange), the invitation code, the city
 * list, the trip order list and the three invoice lists. Seeded from data.json's "wallet" key; the
 * packages and the deposit amount are the ones Pay charges for ("pay"). The deposit is the
 * member's depositStatus (Members), which the map's member status and the rent read too; a refund
 * request sets it back to unpaid while the paid deposit waits, frozen, for its refund. The trip
 * orders are Pay's (the ones the order detail knows), the seeded ones taken there. A member
 * without seed starts with an empty wallet and no deposit. Lists are paged 10 to a page, newest
 * first. An unknown memberNo answers -500, the app's "log in again".
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Wallet {

    static final int PAGE_SIZE = 10;

    /** One member's wallet; lists are kept oldest first. */
    public static class Purse {
        /** 0 none, 1 applied and waiting */
        public int refundStatus;
        public final List<Map<String, Object>> refunds = new ArrayList<>();
        public List<Map<String, Object>> accounts = new ArrayList<>();
        public List<Map<String, Object>> coupons = new ArrayList<>();
        public final Set<String> redeemed = new HashSet<>();
        public List<Map<String, Object>> packageOrders = new ArrayList<>();
        public List<Map<String, Object>> invoices = new ArrayList<>();
    }

    private static final java.lang.reflect.Type LIST = new TypeToken<List<Map<String, Object>>>() {
    }.getType();
    private static final java.lang.reflect.Type MAP = new TypeToken<Map<String, Object>>() {
    }.getType();

    private final Members members;
    private final JsonObject seed;
    /** data.json "pay": the packages on sale and the deposit amount, shared with Pay */
    private final JsonObject pay;
    /** Pay's trip orders by orderNo, the ones the order detail knows */
    private final Map<String, JsonObject> tripOrders;
    private final Gson gson = new Gson();
    private final Map<String, Purse> purses = new HashMap<>();
    private int nextRefund = 1;

    Wallet(StandInServer server) {
        members = server.members;
        seed = server.data.getAsJsonObject("wallet");
        pay = server.data.getAsJsonObject("pay");
        tripOrders = server.pay.tripOrders;
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("members").entrySet()) {
            Members.Member member = members.byPhone.get(entry.getKey());
            JsonObject m = entry.getValue().getAsJsonObject();
            member.memberPoint = m.get("points").getAsInt();
            Purse purse = purse(member.memberNo);
            member.depositStatus = m.get("depositPaid").getAsDouble() >= required() ? 1 : 0;
            purse.accounts = gson.fromJson(m.get("accounts"), LIST);
            purse.coupons = gson.fromJson(m.get("coupons"), LIST);
            for (JsonElement element : m.getAsJsonArray("orders")) {
                JsonObject order = element.getAsJsonObject().deepCopy();
                order.addProperty("memberNo", member.memberNo);
                order.addProperty("orderStatus", 3);
                tripOrders.put(order.get("orderNo").getAsString(), order);
            }
            purse.packageOrders = gson.fromJson(m.get("packageOrders"), LIST);
            purse.invoices = gson.fromJson(m.get("invoices"), LIST);
        }
        server.route("app/pricingPackage/pricingPackageList.do", this::packages);
        server.route("app/pricingPackage/judgeIsBuyPricingPackage.do", this::judgeBuy);
        server.route("app/deposit/myDepositDetail.do", this::depositDetail);
        server.route("app/deposit/IsDepositRefundApply.do", this::refundCheck);
        server.route("app/deposit/myDepositRefundApply.do", this::refundApply);
        server.route("app/deposit/myDepositList.do", this::depositList);
        server.route("app/member/getAccountsList.do", form -> page(form, p -> p.accounts));
        server.route("app/member/couponList.do", form -> page(form, p -> p.coupons));
        server.route("app/member/getMyChangeCoupon.do", this::exchangeCoupon);
        server.route("app/member/memberInvite.do", this::invite);
        server.route("app/car/cityList.do", this::cities);
        server.route("app/order/moreOrder.do", form -> page(form, p -> trips(form.get("memberNo"))));
        server.route("app/order/moreOrderInvoiceRecord.do", form -> page(form, p -> paidOrders(trips(form.get("memberNo")))));
        server.route("app/pricingPackOrder/moreTaocanInvoiceRecord.do", form -> page(form, p -> p.packageOrders));
        server.route("app/invoice/getMoreMonthMyInvoice.do", form -> page(form, p -> p.invoices));
    }

    public Purse purse(String memberNo) {
        return purses.computeIfAbsent(memberNo, no -> new Purse());
    }

    static Map<String, Object> lost() {
        return StandInServer.reply(-500, "登录已失效，请重新登录", null);
    }

    private interface Pick {
        List<Map<String, Object>> of(Purse purse);
    }

    /** The pageNo-th ten of a member's list, newest first. */
    private Map<String, Object> page(Map<String, String> form, Pick pick) {
        Members.Member member = members.byNo(form.get("memberNo"));
        if (member == null) {
            return lost();
        }
        List<Map<String, Object>> all = new ArrayList<>(pick.of(purse(member.memberNo)));
        Collections.reverse(all);
        int pageNo = Math.max(1, Integer.parseInt(form.getOrDefault("pageNo", "1")));
        int from = Math.min(all.size(), (pageNo - 1) * PAGE_SIZE);
        return StandInServer.ok(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** The member's trip orders, oldest first. */
    private List<Map<String, Object>> trips(String memberNo) {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (JsonObject order : tripOrders.values()) {
            if (order.get("memberNo").getAsString().equals(memberNo)) {
                orders.add(gson.fromJson(order, MAP));
            }
        }
        orders.sort(Comparator.comparing(order -> (String) order.get("createTime")));
        return orders;
    }

    private List<Map<String, Object>> paidOrders(List<Map<String, Object>> orders) {
        List<Map<String, Object>> paid = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            if (((Number) order.get("payStatus")).intValue() == 1) {
                paid.add(order);
            }
        }
        return paid;
    }

    /** The packages offered to a logged-in member. */
    private Map<String, Object> packages(Map<String, String> form) {
        if (members.byNo(form.get("memberNo")) == null) {
            return lost();
        }
        return StandInServer.ok(pay.getAsJsonArray("packages"));
    }

    private JsonObject findPackage(String packageNo) {
        for (JsonElement p : pay.getAsJsonArray("packages")) {
            if (p.getAsJsonObject().get("packageNo").getAsString().equals(packageNo)) {
                return p.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** May the member buy this package: certified, and the package still on sale. */
    private Map<String, Object> judgeBuy(Map<String, String> form) {
        Members.Member m = members.byNo(form.get("memberNo"));
        if (m == null) {
            return lost();
        }
        JsonObject pkg = findPackage(form.get("packageNo"));
        if (pkg == null) {
            return StandInServer.fail("套餐不存在");
        }
        String msg = "可以购买";
        int buy = 1;
        if (m.censorStatus != 1) {
            msg = "请先完成身份认证";
            buy = 0;
        } else if (pkg.get("isAvailable").getAsInt() != 1) {
            msg = "该套餐已售罄";
            buy = 0;
        }
        pkg.addProperty("isBuyPackage", buy);
        return StandInServer.reply(1, msg, pkg);
    }

    private double required() {
        return pay.get("deposit").getAsDouble();
    }

    /** The deposit the member paid and has not had back: all of it while paid or while its refund waits. */
    private double held(Members.Member m) {
        return m.depositStatus == 1 || purse(m.memberNo).refundStatus == 1 ? required() : 0;
    }

    private Map<String, Object> depositDetail(Map<String, String> form) {
        Members.Member m = members.byNo(form.get("memberNo"));
        if (m == null) {
            return lost();
        }
        Purse p = purse(m.memberNo);
        double paid = held(m);
        double frozen = p.refundStatus == 1 ? paid : 0;
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("memberNo", m.memberNo);
        bean.put("depositAmount", paid);
        bean.put("deductedAmount", 0);
        bean.put("remainAmount", paid);
        bean.put("frozenAmount", frozen);
        bean.put("availableAmount", paid - frozen);
        bean.put("depositAmountNeed", Math.max(0, required() - paid));
        bean.put("depositStatus", m.depositStatus);
        bean.put("refundStatus", p.refundStatus);
        bean.put("carRentalAmount", required());
        bean.put("cashDeposit", String.valueOf(required()));
        bean.put("phone", seed.get("servicePhone").getAsString());
        List<Map<String, Object>> grounds = new ArrayList<>();
        for (JsonElement g : seed.getAsJsonArray("refundGrounds")) {
            Map<String, Object> ground = new HashMap<>();
            ground.put("refundGrounds", g.getAsString());
            grounds.add(ground);
        }
        bean.put("refundGroundsListVo", grounds);
        return StandInServer.ok(bean);
    }

    /** Why a refund can't be asked for now, or null. */
    private String refundRefusal(Members.Member m, Purse p) {
        if (held(m) <= 0) {
            return "您尚未缴纳押金";
        }
        if (p.refundStatus == 1) {
            return "押金退款申请审核中，请勿重复申请";
        }
        return null;
    }

    private Map<String, Object> refundCheck(Map<String, String> form) {
        Members.Member m = members.byNo(form.get("memberNo"));
        if (m == null) {
            return lost();
        }
        String refusal = refundRefusal(m, purse(m.memberNo));
        return refusal == null ? StandInServer.ok(null) : StandInServer.fail(refusal);
    }

    private Map<String, Object> refundApply(Map<String, String> form) {
        Members.Member m = members.byNo(form.get("memberNo"));
        if (m == null) {
            return lost();
        }
        Purse p = purse(m.memberNo);
        String refusal = refundRefusal(m, p);
        if (refusal != null) {
            return StandInServer.fail(refusal);
        }
        String grounds = form.get("refundGrounds");
        if (grounds == null || grounds.isEmpty()) {
            return StandInServer.fail("请选择退款原因");
        }
        long now = System.currentTimeMillis();
        Map<String, Object> refund = new LinkedHashMap<>();
        refund.put("refundNo", String.format("R%06d", nextRefund++));
        refund.put("memberNo", m.memberNo);
        refund.put("memberName", m.memberName);
        refund.put("mobilePhone", m.mobilePhone);
        refund.put("refundAmount", held(m));
        refund.put("refundMethod", 0);
        refund.put("refundStatus", 1);
        refund.put("cencorStatus", 1);
        refund.put("cencorMemo", grounds + (form.getOrDefault("refundGroundsMemo", "").isEmpty()
                ? "" : "：" + form.get("refundGroundsMemo")));
        refund.put("applyTime", now);
        refund.put("createTime", now);
        refund.put("updateTime", now);
        refund.put("stringApplyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
        p.refunds.add(refund);
        p.refundStatus = 1;
        m.depositStatus = 0;
        return StandInServer.ok(null);
    }

    private Map<String, Object> depositList(Map<String, String> form) {
        Members.Member m = members.byNo(form.get("memberNo"));
        if (m == null) {
            return lost();
        }
        Purse p = purse(m.memberNo);
        List<Map<String, Object>> refunds = new ArrayList<>(p.refunds);
        Collections.reverse(refunds);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("availableAmount", p.refundStatus == 1 ? 0 : held(m));
        bean.put("depositRefunds", refunds);
        return StandInServer.ok(bean);
    }

    /** 1 exchanged, 2 this member already has it, 3 expired, 0 no such code. */
    private Map<String, Object> exchangeCoupon(Map<String, String> form) {
        Members.Member m = members.byNo(form.get("memberNo"));
        if (m == null) {
            return lost();
        }
        String code = form.getOrDefault("redCode", "").trim();
        for (JsonElement element : seed.getAsJsonArray("redCodes")) {
            JsonObject red = element.getAsJsonObject();
            if (!red.get("redCode").getAsString().equalsIgnoreCase(code)) {
                continue;
            }
            Purse p = purse(m.memberNo);
            if (p.redeemed.contains(code.toUpperCase())) {
                return StandInServer.reply(2, "您已经兑换过了", null);
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (red.get("endTime").getAsString().compareTo(today) < 0) {
                return StandInServer.reply(3, "券码已过期", null);
            }
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("couponName", red.get("couponName").getAsString());
            coupon.put("couponAmount", red.get("couponAmount").getAsDouble());
            coupon.put("endTime", red.get("endTime").getAsString());
            p.coupons.add(coupon);
            p.redeemed.add(code.toUpperCase());
            return StandInServer.ok(null);
        }
        return StandInServer.reply(0, "兑换券不存在", null);
    }

    private Map<String, Object> invite(Map<String, String> form) {
        Members.Member m = members.byNo(form.get("memberNo"));
        if (m == null) {
            return lost();
        }
        Map<String, Object> bean = new HashMap<>();
        bean.put("inviteCode", m.invitationCode);
        return StandInServer.ok(bean);
    }

    private Map<String, Object> cities(Map<String, String> form) {
        List<Map<String, Object>> cities = new ArrayList<>();
        for (JsonElement c : seed.getAsJsonArray("cities")) {
            Map<String, Object> city = new HashMap<>();
            city.put("cityName", c.getAsString());
            cities.add(city);
        }
        return StandInServer.ok(cities);
    }
}
