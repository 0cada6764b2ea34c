/*
 * Part of the stand-in backend server (see StandInServer): a member's day-rent orders after
 * booking. Orders are seeded from data.json "dayOrders" with times counted from the server's start
 * (days from today at a clock time) and prices per day; the server works out every amount itself.
 * It lists and shows orders, cancels a booked one, quotes, opens, shows and cancels an extension
 * (an extension waits unpaid until paid), and quotes and confirms an early return. What a member
 * owes (a booked unpaid order, an extension) is handed to Pay as a day bill, which the app's day
 * payment then asks for.
 * Rules ("dayRentRules"): the most days one order may run, the minutes an extension waits for
 * payment, and the share of the returned rent kept as the early-return fine.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DayRent {

    static final long DAY = 24 * 3600 * 1000L;
    static final int PAGE_SIZE = 10;

    public static class Order {
        public String orderNo;
        public String memberNo;
        public String carModelName;
        public String carModelUrl = "";
        public String boxType;
        public String displacement;
        public String gearBox;
        public String seatNumber;
        public String takeParkName;
        public String returnParkName;
        public long takeTime;
        /** The return time chosen at booking. */
        public long bookedReturn;
        public int orderDay;
        public double dayPrice;
        public double insuranceOfDay;
        public double regardlessFranchiseOfDay;
        public double deposit;
        public double discountAmount;
        /** 1 booked, 2 renting, 3 finished, 4 cancelled */
        public String orderStatus;
        /** 0 unpaid, 1 paid */
        public String payStatus;
        public String takeCarMemo;
        /** The time an early return was confirmed for, or 0. */
        public long earlyReturn;
        public double fineAmount;
        public double returnAmount;
        /** The extension waiting for payment, or null. */
        public Extension pending;

        long returnTime() {
            return earlyReturn > 0 ? earlyReturn : bookedReturn;
        }

        double rent(int days) {
            return dayPrice * days;
        }

        double orderAmount() {
            return rent(orderDay) + (insuranceOfDay + regardlessFranchiseOfDay) * orderDay;
        }
    }

    public static class Extension {
        public long finishTime;
        public int days;
        public double carRentalAmount;
        public double insurance;
        public double regardlessFranchise;
        public double total;
        public long openedAt;
        public Pay.Bill bill;
    }

    private final StandInServer server;
    private final JsonObject rules;
    public final Map<String, Order> orders = new LinkedHashMap<>();

    DayRent(StandInServer server) {
        this.server = server;
        rules = server.data.getAsJsonObject("dayRentRules");
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        for (JsonElement element : server.data.getAsJsonArray("dayOrders")) {
            JsonObject o = element.getAsJsonObject();
            Order order = new Order();
            order.orderNo = o.get("orderNo").getAsString();
            order.memberNo = server.members.byPhone.get(o.get("mobilePhone").getAsString()).memberNo;
            order.carModelName = o.get("carModelName").getAsString();
            order.boxType = o.get("boxType").getAsString();
            order.displacement = o.get("displacement").getAsString();
            order.gearBox = o.get("gearBox").getAsString();
            order.seatNumber = o.get("seatNumber").getAsString();
            order.takeParkName = o.get("takeParkName").getAsString();
            order.returnParkName = o.get("returnParkName").getAsString();
            String[] clock = o.get("takeClock").getAsString().split(":");
            order.takeTime = today.getTimeInMillis() + o.get("takeDaysFromToday").getAsInt() * DAY
                    + (Integer.parseInt(clock[0]) * 60 + Integer.parseInt(clock[1])) * 60000L;
            order.orderDay = o.get("orderDay").getAsInt();
            order.bookedReturn = order.takeTime + order.orderDay * DAY;
            order.dayPrice = o.get("dayPrice").getAsDouble();
            order.insuranceOfDay = o.get("insuranceOfDay").getAsDouble();
            order.regardlessFranchiseOfDay = o.get("regardlessFranchiseOfDay").getAsDouble();
            order.deposit = o.get("deposit").getAsDouble();
            order.discountAmount = o.get("discountAmount").getAsDouble();
            order.orderStatus = o.get("orderStatus").getAsString();
            order.payStatus = o.get("payStatus").getAsString();
            order.takeCarMemo = o.get("takeCarMemo").getAsString();
            orders.put(order.orderNo, order);
            if ("1".equals(order.orderStatus) && "0".equals(order.payStatus)) {
                server.pay.dayBill(order.orderNo, order.memberNo, payable(order), "日租订单 " + order.orderNo);
            }
        }
        server.route("app/orderDay/getOrderDayList.do", this::list);
        server.route("app/orderDay/getOrderDetail.do", this::detail);
        server.route("app/orderDay/cancelOrderDay.do", this::cancel);
        server.route("app/orderDay/delayOrderDayApply.do", this::delayApply);
        server.route("app/orderDay/delayOrderDayConfirm.do", this::delayConfirm);
        server.route("app/orderDay/concelDelayOrderDayApply.do", this::delayCancel);
        server.route("app/orderDay/beforeOrderDayApply.do", this::beforeApply);
        server.route("app/orderDay/beforeOrderDayConfirm.do", this::beforeConfirm);
    }

    static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(millis);
    }

    static long parse(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time.trim()).getTime();
    }

    /** Whole days from one moment to another, one more when the rest passes the served dayTime hours; at least one. */
    int daysBetween(long from, long to) {
        long allowance = server.data.getAsJsonObject("dayBooking").get("dayTime").getAsInt() * 3600000L;
        return (int) Math.max(1, (to - from) / DAY + ((to - from) % DAY > allowance ? 1 : 0));
    }

    double payable(Order order) {
        return round(order.orderAmount() - order.discountAmount);
    }

    private Order owned(Map<String, String> form) {
        return orders.get(form.get("orderNo"));
    }

    private Map<String, Object> list(Map<String, String> form) {
        String memberNo = form.get("memberNo");
        if (memberNo == null || server.members.byNo(memberNo) == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        List<Order> mine = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.memberNo.equals(memberNo)) {
                mine.add(0, order);
            }
        }
        int page = Math.max(1, Integer.parseInt(form.getOrDefault("pageNo", "1")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            rows.add(row(mine.get(i)));
        }
        return StandInServer.ok(rows);
    }

    private Map<String, Object> row(Order order) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("orderNo", order.orderNo);
        row.put("carModelUrl", order.carModelUrl);
        row.put("carModelName", order.carModelName);
        row.put("seatNumber", order.seatNumber);
        row.put("boxType", order.boxType);
        row.put("gearBox", order.gearBox);
        row.put("displacement", order.displacement);
        row.put("takeTime", format(order.takeTime, "yyyy-MM-dd HH:mm"));
        row.put("returnTime", format(order.returnTime(), "yyyy-MM-dd HH:mm"));
        row.put("takeWeekDay", format(order.takeTime, "E"));
        row.put("returnWeekDay", format(order.returnTime(), "E"));
        row.put("takePakeName", order.takeParkName);
        row.put("returnPakeName", order.returnParkName);
        row.put("orderDay", String.valueOf(order.orderDay));
        row.put("payableAmount", money(payable(order)));
        row.put("orderStatus", order.orderStatus);
        row.put("takeCarMemo", order.takeCarMemo);
        row.put("isDelayOrder", order.pending != null ? "1" : "0");
        if ("2".equals(order.orderStatus) && order.pending != null) {
            // A renting order with an extension waiting: the unpaid extension is what shows.
            row.put("payStatus", "0");
        } else {
            row.put("payStatus", order.payStatus);
            if ("2".equals(order.orderStatus)) {
                row.put("isDelayOrderDay", canExtend(order) ? "1" : "0");
                row.put("isBeforeOrderDay", canReturnEarly(order) ? "1" : "0");
            }
        }
        return row;
    }

    boolean canExtend(Order order) {
        return order.orderDay < rules.get("orderDayLimit").getAsInt();
    }

    /** Early return needs at least one whole day left before the return time. */
    boolean canReturnEarly(Order order) {
        return order.earlyReturn == 0 && order.returnTime() - System.currentTimeMillis() >= DAY;
    }

    private Map<String, Object> detail(Map<String, String> form) {
        Order order = owned(form);
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("orderNo", order.orderNo);
        d.put("orderStatus", order.orderStatus);
        d.put("payStatus", order.payStatus);
        d.put("orderAmount", money(order.orderAmount()));
        d.put("carModelPhoto", order.carModelUrl);
        d.put("carModelName", order.carModelName);
        d.put("insurance", money(order.insuranceOfDay * order.orderDay));
        d.put("deposit", money(order.deposit));
        d.put("carRentalAmount", money(order.rent(order.orderDay)));
        d.put("discountAmount", money(order.discountAmount));
        d.put("payableAmount", money(payable(order)));
        d.put("takeCarTime", format(order.takeTime, "yyyy-MM-dd HH:mm"));
        d.put("returnCarTime", format(order.returnTime(), "yyyy-MM-dd HH:mm"));
        d.put("takeCarDayOfWeek", format(order.takeTime, "E"));
        d.put("returnDayOfWeek", format(order.returnTime(), "E"));
        d.put("takeParkName", order.takeParkName);
        d.put("terminalParkName", order.returnParkName);
        d.put("orderDuration", String.valueOf(order.orderDay));
        d.put("serviceFeeAmount", money(order.fineAmount));
        d.put("regardlessFranchise", money(order.regardlessFranchiseOfDay * order.orderDay));
        d.put("overtimeCharge", money(0));
        d.put("boxType", order.boxType);
        d.put("seatNumber", order.seatNumber);
        d.put("gearBox", order.gearBox);
        d.put("displacement", order.displacement);
        d.put("takeCarMemo", order.takeCarMemo);
        d.put("returnAmount", money(order.returnAmount));
        return StandInServer.ok(d);
    }

    private Map<String, Object> cancel(Map<String, String> form) {
        Order order = owned(form);
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        if (!"1".equals(order.orderStatus)) {
            return StandInServer.fail("订单已开始，不能取消");
        }
        order.orderStatus = "4";
        server.pay.dayBills.remove(order.orderNo);
        return StandInServer.ok(new LinkedHashMap<>());
    }

    /** The extension from the order's return time to the asked finish time. */
    Extension quote(Order order, long finishTime) {
        Extension e = new Extension();
        e.finishTime = finishTime;
        e.days = daysBetween(order.returnTime(), finishTime);
        e.carRentalAmount = round(order.rent(e.days));
        e.insurance = round(order.insuranceOfDay * e.days);
        e.regardlessFranchise = round(order.regardlessFranchiseOfDay * e.days);
        e.total = round(e.carRentalAmount + e.insurance + e.regardlessFranchise);
        return e;
    }

    private Map<String, Object> reletReply(Order order, Extension e, int remainSeconds) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("delayFinishTime", String.valueOf(e.finishTime));
        r.put("nocice", "");
        r.put("remainTime", remainSeconds);
        r.put("carRentalAmount", e.carRentalAmount);
        r.put("totalReplenishAmount", e.total);
        r.put("delayDays", e.days);
        r.put("insuranceOfDay", order.insuranceOfDay);
        r.put("regardlessFranchiseOfDay", order.regardlessFranchiseOfDay);
        r.put("content", rules.get("delayContent").getAsString());
        return StandInServer.ok(r);
    }

    private int payMinutes() {
        return rules.get("delayPayMinutes").getAsInt();
    }

    /** With a finish time: quotes a new extension. Without: shows the one waiting for payment. */
    private Map<String, Object> delayApply(Map<String, String> form) throws ParseException {
        Order order = owned(form);
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        String finish = form.getOrDefault("delayFinishTime", "");
        if (finish.trim().isEmpty()) {
            Extension e = order.pending;
            if (e == null) {
                return StandInServer.fail("没有待支付的续租");
            }
            long left = e.openedAt + payMinutes() * 60000L - System.currentTimeMillis();
            return reletReply(order, e, (int) Math.max(0, left / 1000));
        }
        if (!"2".equals(order.orderStatus)) {
            return StandInServer.fail("只有进行中的订单可以续租");
        }
        if (order.pending != null) {
            return StandInServer.fail("已有待支付的续租");
        }
        long finishTime = parse(finish);
        if (finishTime <= order.returnTime()) {
            return StandInServer.fail("续租还车时间须晚于原还车时间");
        }
        Extension e = quote(order, finishTime);
        if (order.orderDay + e.days > rules.get("orderDayLimit").getAsInt()) {
            return StandInServer.fail("超过最长租期");
        }
        return reletReply(order, e, payMinutes() * 60);
    }

    private Map<String, Object> delayConfirm(Map<String, String> form) throws ParseException {
        Map<String, Object> quoted = delayApply(form);
        if (!Integer.valueOf(1).equals(quoted.get("code"))) {
            return quoted;
        }
        Order order = owned(form);
        Extension e = quote(order, parse(form.get("delayFinishTime")));
        if (Double.parseDouble(form.getOrDefault("totalReplenishAmount", "0")) != e.total) {
            return StandInServer.fail("续租费用已变化，请重新确认");
        }
        e.openedAt = System.currentTimeMillis();
        e.bill = server.pay.dayBill(order.orderNo, order.memberNo, e.total, "日租续租 " + order.orderNo);
        order.pending = e;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderNo", order.orderNo);
        r.put("totalReplenishAmount", money(e.total));
        return StandInServer.ok(r);
    }

    private Map<String, Object> delayCancel(Map<String, String> form) {
        Order order = owned(form);
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        if (order.pending == null) {
            return StandInServer.fail("没有待支付的续租");
        }
        server.pay.dayBills.get(order.orderNo).remove(order.pending.bill);
        order.pending = null;
        return StandInServer.ok(null);
    }

    /** Returning at the asked time: the days used, the rent of the days given back, the fine. */
    private Map<String, Object> beforeApply(Map<String, String> form) throws ParseException {
        Order order = owned(form);
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        if (!"2".equals(order.orderStatus) || !canReturnEarly(order)) {
            return StandInServer.fail("该订单不能提前还车");
        }
        long returnTime = parse(form.get("beforeTime"));
        if (returnTime >= order.returnTime() || returnTime <= order.takeTime) {
            return StandInServer.fail("提前还车时间须在租期之内");
        }
        int days = daysBetween(order.takeTime, returnTime);
        double back = round(order.rent(order.orderDay - days));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("carRentalAmountOfDay", order.dayPrice);
        r.put("carRentalAmount", back);
        r.put("fineAmount", round(back * rules.get("earlyReturnFineRate").getAsDouble()));
        r.put("days", days);
        r.put("content", rules.get("earlyReturnContent").getAsString());
        return StandInServer.ok(r);
    }

    private Map<String, Object> beforeConfirm(Map<String, String> form) throws ParseException {
        Map<String, Object> quoted = beforeApply(form);
        if (!Integer.valueOf(1).equals(quoted.get("code"))) {
            return quoted;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> q = (Map<String, Object>) quoted.get("data");
        if (Double.parseDouble(form.getOrDefault("returnAmount", "0")) != (double) q.get("carRentalAmount")
                || Double.parseDouble(form.getOrDefault("fineAmount", "0")) != (double) q.get("fineAmount")) {
            return StandInServer.fail("费用已变化，请重新确认");
        }
        Order order = owned(form);
        order.earlyReturn = parse(form.get("beforeTime"));
        order.fineAmount = (double) q.get("fineAmount");
        order.returnAmount = round((double) q.get("carRentalAmount") - order.fineAmount);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderNo", order.orderNo);
        r.put("totalReplenishAmount", money(order.returnAmount));
        return StandInServer.ok(r);
    }
}
