/*
 * Part of the stand-in backend server (see StandInServer): booking a day-rent car, up to the order
 * that DayRent then keeps. Seeded from data.json "dayBooking": the booking window and lead time,
 * the cities, stores and delivery areas, the car types and models with their weekday and weekend
 * prices, insurance, waiver and deposit, and the coupons. It answers the day-rent settings, the
 * cities, stores around a point, a city's stores by district, store search and check, the delivery
 * areas, the car types, the models with the price of the asked days (sorted, paged), a model's
 * price calendar, the quote and the order. The server works every amount out from its own prices:
 * rent is the sum of each rented day's price, insurance and the waiver are per day, and a coupon
 * (each usable once per member, from a minimum amount) comes off the total. Placing an order opens
 * a booked, unpaid day order in DayRent (returning at the chosen return time) and hands it to Pay
 * as a day bill.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DayBooking {

    static final int PAGE_SIZE = 3;

    private final StandInServer server;
    private final DayRent dayRent;
    private final JsonObject config;
    /** Coupons each member has used, by memberNo. */
    public final Map<String, Set<String>> usedCoupons = new LinkedHashMap<>();
    private int nextOrder = 1;

    DayBooking(StandInServer server, DayRent dayRent) {
        this.server = server;
        this.dayRent = dayRent;
        config = server.data.getAsJsonObject("dayBooking");
        server.route("app/car/dayCarControl.do", this::control);
        server.route("app/parkDay/cityList.do", this::cities);
        server.route("app/parkDay/aroundParkDayList.do", this::around);
        server.route("app/parkDay/getParkDayListByCityTake.do", this::byDistrict);
        server.route("app/parkDay/searchParkDayList.do", this::search);
        server.route("app/parkDay/judgeParkIsExist.do", this::exists);
        server.route("app/parkDay/dayCarAreaList.do", this::areas);
        server.route("app/car/getCarType.do", form -> StandInServer.ok(config.getAsJsonArray("carTypes")));
        server.route("app/car/getCarModelAndPrice.do", this::models);
        server.route("app/car/getCarPriceCalendar.do", this::calendar);
        server.route("app/orderDay/getDayRentCar.do", this::quote);
        server.route("app/orderDay/getPlaceOrder.do", this::place);
    }

    private double num(String key) {
        return config.get(key).getAsDouble();
    }

    private int orderDayLimit() {
        return server.data.getAsJsonObject("dayRentRules").get("orderDayLimit").getAsInt();
    }

    private Map<String, Object> control(Map<String, String> form) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("ordayDayLimit", String.valueOf(orderDayLimit()));
        c.put("dayTime", config.get("dayTime").getAsString());
        c.put("appointmentTime", config.get("appointmentTime").getAsString());
        c.put("startDayTime", config.get("startDayTime").getAsString());
        c.put("endDayTime", config.get("endDayTime").getAsString());
        c.put("autoCancleTime", config.get("autoCancleTime").getAsString());
        return StandInServer.ok(c);
    }

    /** "北京" and "北京市" name the same city. */
    static boolean sameCity(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        return a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
    }

    private Map<String, Object> cities(Map<String, String> form) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement city : config.getAsJsonArray("cities")) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("cityName", city.getAsString());
            list.add(c);
        }
        return StandInServer.ok(list);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6378137;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static double parseOr(String value, double fallback) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    /** The city's stores as DayAroundParkListBean rows, nearest first, distances from the point. */
    private List<Map<String, Object>> parks(String city, Map<String, String> form) {
        double lat = parseOr(form.get("latitude"), Double.NaN);
        double lng = parseOr(form.get("longitude"), Double.NaN);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement element : config.getAsJsonArray("parks")) {
            JsonObject p = element.getAsJsonObject();
            if (!sameCity(city, p.get("city").getAsString())) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("parkId", p.get("parkId").getAsString());
            row.put("parkName", p.get("parkName").getAsString());
            row.put("addrStreet", p.get("addrStreet").getAsString());
            row.put("addressTag", "1");
            row.put("businessHours", config.get("startDayTime").getAsString() + "-" + config.get("endDayTime").getAsString());
            double d = Double.isNaN(lat) || Double.isNaN(lng) ? 0
                    : distance(lat, lng, p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
            row.put("distance", String.valueOf(Math.round(d)));
            row.put("latitude", p.get("latitude").getAsString());
            row.put("longitude", p.get("longitude").getAsString());
            row.put("isNear", "0");
            row.put("district", p.get("district").getAsString());
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(r -> Long.parseLong((String) r.get("distance"))));
        return rows;
    }

    private Map<String, Object> around(Map<String, String> form) {
        List<Map<String, Object>> rows = parks(form.get("cityName"), form);
        if (!rows.isEmpty()) {
            rows.get(0).put("isNear", "1");
        }
        return StandInServer.ok(rows);
    }

    /** The city's stores grouped by district, the district with the nearest store first. */
    private Map<String, Object> byDistrict(Map<String, String> form) {
        Map<String, List<Map<String, Object>>> districts = new LinkedHashMap<>();
        for (Map<String, Object> row : parks(form.get("addrRegion2Name"), form)) {
            districts.computeIfAbsent((String) row.get("district"), k -> new ArrayList<>()).add(row);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : districts.entrySet()) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("pk", e.getKey());
            d.put("addrRegion3Name", e.getKey());
            d.put("parkList", e.getValue());
            list.add(d);
        }
        return StandInServer.ok(list);
    }

    private Map<String, Object> search(Map<String, String> form) {
        String text = form.getOrDefault("parkName", "").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : parks(form.get("cityName"), form)) {
            if (!text.isEmpty() && (((String) row.get("parkName")).contains(text) || ((String) row.get("addrStreet")).contains(text))) {
                found.add(row);
            }
        }
        return StandInServer.ok(found);
    }

    private JsonObject park(String parkId) {
        for (JsonElement element : config.getAsJsonArray("parks")) {
            if (element.getAsJsonObject().get("parkId").getAsString().equals(parkId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private Map<String, Object> exists(Map<String, String> form) {
        if (park(form.get("parkId")) == null) {
            return StandInServer.reply(1, "该门店已停止营业", "0");
        }
        return StandInServer.ok("1");
    }

    private Map<String, Object> areas(Map<String, String> form) {
        return StandInServer.ok(config.getAsJsonArray("sendCarAreas"));
    }

    private JsonObject model(String carModelId) {
        for (JsonElement element : config.getAsJsonArray("carModels")) {
            if (element.getAsJsonObject().get("carModelId").getAsString().equals(carModelId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A model's price on a day: the weekend price on Saturday and Sunday. */
    static double priceOn(JsonObject model, Calendar day) {
        int weekday = day.get(Calendar.DAY_OF_WEEK);
        return model.get(weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY ? "weekendPrice" : "dayPrice").getAsDouble();
    }

    static Calendar dayOf(String date) throws ParseException {
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date.trim().substring(0, 10)));
        return day;
    }

    /** The rent of the given days from the first day on. */
    static double rent(JsonObject model, String firstDay, int days) throws ParseException {
        Calendar day = dayOf(firstDay);
        double sum = 0;
        for (int i = 0; i < days; i++) {
            sum += priceOn(model, day);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return DayRent.round(sum);
    }

    private Map<String, Object> models(Map<String, String> form) throws ParseException {
        int days = Math.max(1, Integer.parseInt(form.getOrDefault("day", "1")));
        String start = form.get("startTime");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement element : config.getAsJsonArray("carModels")) {
            JsonObject m = element.getAsJsonObject();
            if (!m.get("carType").getAsString().equals(form.get("carType"))) {
                continue;
            }
            double sum = rent(m, start, days);
            Map<String, Object> row = new LinkedHashMap<>();
            for (String key : new String[]{"carModelId", "carModelName", "boxType", "displacement", "gearBox", "seatNumber"}) {
                row.put(key, m.get(key).getAsString());
            }
            row.put("carModelUrl", "");
            row.put("dailyAveragePrice", DayRent.money(sum / days));
            row.put("sumDayAmount", DayRent.money(sum));
            rows.add(row);
        }
        // amountType 1 sorts the cheapest first, anything else the dearest first.
        Comparator<Map<String, Object>> bySum = Comparator.comparingDouble(r -> Double.parseDouble((String) r.get("sumDayAmount")));
        rows.sort("1".equals(form.get("amountType")) ? bySum : bySum.reversed());
        int page = Math.max(1, Integer.parseInt(form.getOrDefault("pageNo", "1")));
        return StandInServer.ok(new ArrayList<>(rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE),
                Math.min(rows.size(), page * PAGE_SIZE))));
    }

    private Map<String, Object> calendar(Map<String, String> form) throws ParseException {
        JsonObject m = model(form.get("carModelId"));
        if (m == null) {
            return StandInServer.fail("车型不存在");
        }
        Calendar day = dayOf(form.get("startTime"));
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        List<Map<String, Object>> prices = new ArrayList<>();
        for (int i = 0; i < config.get("calendarDays").getAsInt(); i++) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("priceCalendarTime", ymd.format(day.getTime()));
            p.put("priceCalendarAmont", DayRent.money(priceOn(m, day)));
            prices.add(p);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("insurance", DayRent.money(num("insuranceOfDay")));
        c.put("markedWordOne", config.get("markedWordOne").getAsString());
        c.put("markedWordTwo", config.get("markedWordTwo").getAsString());
        c.put("preLicensing", DayRent.money(num("deposit")));
        c.put("priceCalendars", prices);
        return StandInServer.ok(c);
    }

    /** What a booking costs; the error message instead when the booking breaks a rule. */
    static class Quote {
        String error;
        JsonObject model;
        long takeTime;
        int days;
        double rent;
        double insurance;
        double waiver;
        double total;
    }

    private Quote price(Map<String, String> form, boolean waiver) throws ParseException {
        Quote q = new Quote();
        q.model = model(form.get("carModelId"));
        q.days = Integer.parseInt(form.getOrDefault("day", "0"));
        String take = form.getOrDefault("appointmentTakeTime", "").trim();
        if (q.model == null) {
            q.error = "车型不存在";
            return q;
        }
        if (q.days < 1 || q.days > orderDayLimit()) {
            q.error = "租期须为1至" + orderDayLimit() + "天";
            return q;
        }
        q.takeTime = DayRent.parse(take);
        String clock = take.substring(take.length() - 5);
        if (clock.compareTo(config.get("startDayTime").getAsString()) < 0 || clock.compareTo(config.get("endDayTime").getAsString()) > 0) {
            q.error = "取车时间须在" + config.get("startDayTime").getAsString() + "至" + config.get("endDayTime").getAsString() + "之间";
            return q;
        }
        if (q.takeTime < System.currentTimeMillis() + config.get("appointmentTime").getAsInt() * 3600000L) {
            q.error = "取车时间须在" + config.get("appointmentTime").getAsInt() + "小时之后";
            return q;
        }
        q.rent = rent(q.model, take, q.days);
        q.insurance = DayRent.round(num("insuranceOfDay") * q.days);
        q.waiver = waiver ? DayRent.round(num("regardlessFranchiseOfDay") * q.days) : 0;
        q.total = DayRent.round(q.rent + q.insurance + q.waiver);
        return q;
    }

    /** The coupons the member may use on the amount, the biggest discount marked default. */
    private List<Map<String, Object>> coupons(String memberNo, double amount) {
        List<Map<String, Object>> list = new ArrayList<>();
        Set<String> used = usedCoupons.getOrDefault(memberNo, new HashSet<>());
        Map<String, Object> best = null;
        for (JsonElement element : config.getAsJsonArray("coupons")) {
            JsonObject c = element.getAsJsonObject();
            if (used.contains(c.get("couponNo").getAsString()) || c.get("minAmount").getAsDouble() > amount) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("couponNo", c.get("couponNo").getAsString());
            row.put("title", c.get("title").getAsString());
            row.put("couponMethod", 1);
            row.put("vailableTime2", "");
            row.put("discountAmount", c.get("discountAmount").getAsDouble());
            row.put("isDefault", 0);
            if (best == null || (double) row.get("discountAmount") > (double) best.get("discountAmount")) {
                best = row;
            }
            list.add(row);
        }
        if (best != null) {
            best.put("isDefault", 1);
        }
        return list;
    }

    private Map<String, Object> quote(Map<String, String> form) throws ParseException {
        String memberNo = form.get("memberNo");
        if (memberNo == null || server.members.byNo(memberNo) == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        Quote q = price(form, "1".equals(form.get("IsNonDeductible")));
        if (q.error != null) {
            return StandInServer.fail(q.error);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("insuranceOfDay", DayRent.money(num("insuranceOfDay")));
        r.put("nonDeductible", DayRent.money(num("regardlessFranchiseOfDay")));
        r.put("orderAmount", DayRent.money(q.total));
        r.put("preLicensing", DayRent.money(num("deposit")));
        r.put("couponList", coupons(memberNo, q.total));
        r.put("content", config.get("content").getAsString());
        return StandInServer.ok(r);
    }

    /** The store's name, or the delivery address when the side is by delivery; null if neither. */
    private String place(String door, String parkId, String address) {
        if ("1".equals(door)) {
            return address == null || address.trim().isEmpty() ? null : address;
        }
        JsonObject p = park(parkId);
        return p == null ? null : p.get("parkName").getAsString();
    }

    private Map<String, Object> place(Map<String, String> form) throws ParseException {
        String memberNo = form.get("memberNo");
        if (memberNo == null || server.members.byNo(memberNo) == null) {
            return StandInServer.reply(-500, "登录已失效，请重新登录", null);
        }
        for (DayRent.Order o : dayRent.orders.values()) {
            if (o.memberNo.equals(memberNo) && "1".equals(o.orderStatus) && "0".equals(o.payStatus)) {
                return StandInServer.reply(2, "您有未支付的日租订单，请先处理", null);
            }
        }
        Quote q = price(form, !form.getOrDefault("regardlessFranchise", "").trim().isEmpty());
        if (q.error != null) {
            return StandInServer.fail(q.error);
        }
        if (Math.abs(parseOr(form.get("orderAmount"), -1) - q.total) > 0.005) {
            return StandInServer.fail("订单费用已变化，请重新下单");
        }
        String takePlace = place(form.get("isTakeCarDoor"), form.get("parkStartId"), form.get("actualTakePakeName"));
        String returnPlace = place(form.get("isBackCarDoor"), form.get("parkEndId"), form.get("actualTerminalParkName"));
        if (takePlace == null || returnPlace == null) {
            return StandInServer.fail("请选择取车和还车的门店或地址");
        }
        double discount = 0;
        String couponNo = form.getOrDefault("couponNo", "").trim();
        if (!couponNo.isEmpty()) {
            Map<String, Object> coupon = null;
            for (Map<String, Object> c : coupons(memberNo, q.total)) {
                if (c.get("couponNo").equals(couponNo)) {
                    coupon = c;
                }
            }
            if (coupon == null || Math.abs(parseOr(form.get("couponDiscountAmount"), -1) - (double) coupon.get("discountAmount")) > 0.005) {
                return StandInServer.fail("优惠券不可用");
            }
            discount = (double) coupon.get("discountAmount");
            usedCoupons.computeIfAbsent(memberNo, k -> new HashSet<>()).add(couponNo);
        }
        DayRent.Order order = new DayRent.Order();
        order.orderNo = "D" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(System.currentTimeMillis())
                + String.format(Locale.US, "%05d", 200 + nextOrder++);
        order.memberNo = memberNo;
        order.carModelName = q.model.get("carModelName").getAsString();
        order.boxType = q.model.get("boxType").getAsString();
        order.displacement = q.model.get("displacement").getAsString();
        order.gearBox = q.model.get("gearBox").getAsString();
        order.seatNumber = q.model.get("seatNumber").getAsString();
        order.takeParkName = takePlace;
        order.returnParkName = returnPlace;
        order.takeTime = q.takeTime;
        order.bookedReturn = DayRent.parse(form.get("appointmentReturnTime"));
        order.orderDay = q.days;
        order.dayPrice = q.rent / q.days;
        order.insuranceOfDay = num("insuranceOfDay");
        order.regardlessFranchiseOfDay = q.waiver > 0 ? num("regardlessFranchiseOfDay") : 0;
        order.deposit = num("deposit");
        order.discountAmount = discount;
        order.orderStatus = "1";
        order.payStatus = "0";
        order.takeCarMemo = config.get("takeCarMemo").getAsString();
        dayRent.orders.put(order.orderNo, order);
        server.pay.dayBill(order.orderNo, memberNo, dayRent.payable(order), "日租订单 " + order.orderNo);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderNo", order.orderNo);
        return StandInServer.ok(r);
    }
}
