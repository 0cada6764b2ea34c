/*
 * Part of the stand-in backend server (see StandInServer): what the start and the home map ask.
 * The car-control configuration (service phone, Bluetooth settings, seat filter, start-page ad and
 * the door-command URLs, which point at this server's own paths), the home ads, the car card, the
 * nearest park with a free car, and the member's time-share order on the map: the order of the
 * day with its free hold and auto-cancel times, the trip in progress with its fee so far, and
 * cancel. Orders, parks and cars are TimeShare's; the door commands are Trip's paths, and a trip
 * Trip took on (its first door command) gives the order its billing and doors. Seeded from the
 * "home" key of data.json.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Home {

    /** Order status: 0 booked (free hold), 1 booked and billed, 2 in use, 3 returned, 4 cancelled. */
    static final int BOOKED = 0, BOOKED_BILLED = 1, IN_USE = 2, RETURNED = 3, CANCELLED = 4;

    public static class Ad {
        public String advertName;
        public String advertPicUrl;
        public int jumpType;
        public String linkUrl;
        public int nativeUrlType;
    }

    private final StandInServer server;
    private final JsonObject carControl;
    public final List<Ad> ads = new ArrayList<>();
    /** Minutes after booking when a booked car not yet opened is let go. */
    public final int autoCancelMinutes;
    /** The clock the orders are kept by; a test may move it on. */
    public long clockOffset;

    private static final Map<StandInServer, Home> BY_SERVER = new java.util.WeakHashMap<>();

    /** The home part of a running server (for the tests). */
    public static Home of(StandInServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    Home(StandInServer server) {
        this.server = server;
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, this);
        }
        JsonObject seed = server.data.getAsJsonObject("home");
        carControl = seed.getAsJsonObject("carControl");
        autoCancelMinutes = seed.get("autoCancelMinutes").getAsInt();
        Gson gson = new Gson();
        for (JsonElement e : seed.getAsJsonArray("ads")) ads.add(gson.fromJson(e, Ad.class));
        server.route("app/car/carControl.do", this::carControl);
        server.route("app/advert/advertPageList.do", this::ads);
        server.route("app/car/goAddOrderForCar.do", this::carInformation);
        server.route("app/park/getNearLimitOne.do", this::nearest);
        server.route("app/order/getNowadayOrder.do", this::orderOfTheDay);
        server.route("app/order/tripOrderDetail.do", this::tripDetail);
        server.route("app/order/cancelOrder.do", this::cancel);
    }

    TimeShare timeShare() {
        return TimeShare.of(server);
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(millis);
    }

    long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    Map<String, Object> tokenLost() {
        return StandInServer.reply(-500, "登录已失效，请重新登录", null);
    }

    /** The free hold of the car's price (its "dingshi" minutes). */
    int freeMinutes(TimeShare.Order o) {
        TimeShare.Car c = timeShare().car(o.carNo);
        TimeShare.Park p = timeShare().park(o.parkNo);
        return timeShare().price(p.cityName, c.modelId).dingshi;
    }

    /**
     * Moves a booked order on with the clock: billed once the free hold is over, let go (the car
     * freed) once the auto-cancel time has passed without the door being opened.
     */
    void advance(TimeShare.Order o) {
        if (o.orderStatus != BOOKED && o.orderStatus != BOOKED_BILLED) {
            return;
        }
        long created = parse(o.createTime);
        if (now() >= created + autoCancelMinutes * 60000L) {
            letGo(o);
        } else if (now() >= created + freeMinutes(o) * 60000L) {
            o.orderStatus = BOOKED_BILLED;
        }
    }

    /** The trip Trip took on for the order (its first door command), or null. */
    Trip.Order trip(TimeShare.Order o) {
        return server.trip.orders.get(o.orderNo);
    }

    /** A booked order ends (cancelled or let go): the car is free again and no trip goes on. */
    void letGo(TimeShare.Order o) {
        o.orderStatus = CANCELLED;
        server.trip.orders.remove(o.orderNo);
        TimeShare.Car c = timeShare().car(o.carNo);
        if (c != null && o.orderNo.equals(c.orderNo)) {
            c.orderNo = null;
        }
    }

    /** The member's order that is open (booked or in use) or returned and not paid yet. */
    TimeShare.Order orderOf(String memberNo) {
        TimeShare.Order last = null;
        for (TimeShare.Order o : timeShare().orders) {
            if (o.memberNo.equals(memberNo)) {
                advance(o);
                JsonObject finished = server.pay.tripOrders.get(o.orderNo);
                boolean unpaid = finished != null && finished.get("payStatus").getAsInt() == 0;
                if (o.orderStatus < RETURNED || o.orderStatus == RETURNED && unpaid) {
                    last = o;
                }
            }
        }
        return last;
    }

    /** Minutes billed so far: from the trip's billing start (in use) or the end of the free hold (booked). */
    long billedMinutes(TimeShare.Order o) {
        Trip.Order trip = trip(o);
        long from = trip != null && trip.orderStatus == IN_USE ? trip.startBillingTime
                : parse(o.createTime) + freeMinutes(o) * 60000L;
        return Math.max(0, (now() - from) / 60000L);
    }

    /** Kilometres driven on the trip so far. */
    double kilometres(TimeShare.Order o) {
        Trip.Order trip = trip(o);
        return trip == null ? 0 : Math.max(0, Math.round((trip.mileage - trip.mileageAtStart) * 100) / 100.0);
    }

    /**
     * The fee so far, priced as the return will be: per minute and per kilometre, at most the day
     * cap each day begun, plus the base fee; nothing before billing began.
     */
    double amount(TimeShare.Order o) {
        if (o.orderStatus != IN_USE && o.orderStatus != BOOKED_BILLED) {
            return 0;
        }
        TimeShare.Car c = timeShare().car(o.carNo);
        TimeShare.Park p = timeShare().park(o.parkNo);
        TimeShare.Price price = timeShare().price(p.cityName, c.modelId);
        long minutes = billedMinutes(o);
        double fee = minutes * price.ofMinute + kilometres(o) * price.ofKm;
        long days = Math.max(1, (minutes + 1439) / 1440);
        if (price.billingCapPerDay > 0) {
            fee = Math.min(fee, price.billingCapPerDay * days);
        }
        return Math.round((fee + price.baseFee) * 100) / 100.0;
    }

    /** 2 when the fee so far is more than the member's balance (the app asks for a recharge), else 1. */
    int warning(TimeShare.Order o) {
        Members.Member member = server.members.byNo(o.memberNo);
        return member != null && amount(o) > member.memberBalance ? 2 : 1;
    }

    // ---------------------------------------------------------------- endpoints

    private Map<String, Object> carControl(Map<String, String> form) {
        JsonObject m = carControl.deepCopy();
        m.addProperty("unLockCarDoor", server.url() + Trip.UNLOCK_PATH);
        m.addProperty("lockCarDoor", server.url() + Trip.LOCK_PATH);
        m.addProperty("findCar", server.url() + Trip.FIND_PATH);
        String startPage = m.has("startPage") ? m.get("startPage").getAsString() : "";
        if (!startPage.isEmpty() && !startPage.startsWith("http")) {
            m.addProperty("startPage", server.url() + startPage);
        }
        return StandInServer.ok(m);
    }

    private Map<String, Object> ads(Map<String, String> form) {
        List<Ad> list = new ArrayList<>();
        for (Ad ad : ads) {
            Ad copy = new Ad();
            copy.advertName = ad.advertName;
            copy.advertPicUrl = ad.advertPicUrl.startsWith("http") ? ad.advertPicUrl : server.url() + ad.advertPicUrl;
            copy.jumpType = ad.jumpType;
            copy.linkUrl = ad.linkUrl;
            copy.nativeUrlType = ad.nativeUrlType;
            list.add(copy);
        }
        return StandInServer.ok(list);
    }

    /** The card of one car: its model, plate, range, price and where it is parked. */
    private Map<String, Object> carInformation(Map<String, String> form) {
        TimeShare.Car c = timeShare().car(form.get("carNo"));
        if (c == null) {
            return StandInServer.fail("无此车辆");
        }
        if (c.orderNo != null) {
            return StandInServer.fail("该车辆已被预订，请选择其他车辆");
        }
        return StandInServer.ok(timeShare().carVo(c));
    }

    /**
     * The open park nearest the point (within TimeShare.AROUND_METRES) that has a free car, with
     * the seat count asked for when one is sent; no data when there is none.
     */
    private Map<String, Object> nearest(Map<String, String> form) {
        if (Double.isNaN(TimeShare.number(form.get("latitude"))) || Double.isNaN(TimeShare.number(form.get("longitude")))) {
            return StandInServer.fail("缺少位置");
        }
        String seats = form.get("seaTing");
        TimeShare.Park best = null;
        double bestDistance = Double.MAX_VALUE;
        for (TimeShare.Park p : timeShare().parks) {
            double d = TimeShare.distance(form, p.latitude, p.longitude);
            if (!p.open || d > TimeShare.AROUND_METRES || d >= bestDistance) {
                continue;
            }
            boolean hasCar = false;
            for (TimeShare.Car c : timeShare().freeCars(p)) {
                if (seats == null || seats.isEmpty() || "0".equals(seats) || seats.equals(timeShare().model(c.modelId).seaTing)) {
                    hasCar = true;
                }
            }
            if (hasCar) {
                best = p;
                bestDistance = d;
            }
        }
        if (best == null) {
            return StandInServer.ok(null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("parkVoAround", timeShare().parkBean(best, form));
        return StandInServer.ok(data);
    }

    /**
     * The member's order of the day: code 1 with the order while booked or in use, code 2 with it
     * once returned and not paid, code 0 and no data when there is none.
     */
    private Map<String, Object> orderOfTheDay(Map<String, String> form) {
        Members.Member member = server.members.byNo(form.get("memberNo"));
        if (member == null) {
            return StandInServer.reply(0, "暂无订单", null);
        }
        TimeShare.Order o = orderOf(member.memberNo);
        if (o == null) {
            return StandInServer.reply(0, "暂无订单", null);
        }
        TimeShare.Car c = timeShare().car(o.carNo);
        TimeShare.Park p = timeShare().park(o.parkNo);
        TimeShare.Model model = timeShare().model(c.modelId);
        Trip.Order trip = trip(o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("orderStatus", o.orderStatus);
        m.put("createTime", o.createTime);
        m.put("nowTime", time(now()));
        m.put("strtChargingTime", String.valueOf(freeMinutes(o)));
        m.put("cancelOrderTime", String.valueOf(autoCancelMinutes));
        m.put("openCarDoorTime", trip == null || trip.orderStatus != IN_USE ? "" : time(trip.startBillingTime));
        m.put("nowAmount", amount(o));
        m.put("orderDuration", billedMinutes(o));
        m.put("warningOrder", warning(o));
        m.put("carPlateNo", c.carPlateNo);
        m.put("carBrandName", model.carBrandName);
        m.put("carModelName", model.carModelName);
        m.put("power", c.power);
        m.put("rangeMileage", c.rangeMileage);
        m.put("isCarRedPakcet", c.isCarRedPakcet);
        m.put("deviceType", 1);
        m.put("deviceSn", "SN" + c.carNo);
        m.put("deviceKey", "K" + c.carNo);
        m.put("macAddr", c.macAddr);
        m.put("latitude", p.latitude);
        m.put("longitude", p.longitude);
        Map<String, Object> park = new LinkedHashMap<>();
        park.put("parkName", p.parkName);
        park.put("address", p.addressDetail);
        m.put("parkOrderVo", park);
        return StandInServer.reply(o.orderStatus == RETURNED ? 2 : 1, "操作成功", m);
    }

    /** The trip in progress: fee, minutes, kilometres, where the car is and its return rule. */
    private Map<String, Object> tripDetail(Map<String, String> form) {
        TimeShare.Order o = null;
        for (TimeShare.Order each : timeShare().orders) {
            if (each.orderNo.equals(form.get("orderNo"))) o = each;
        }
        if (o == null) {
            return StandInServer.fail("订单不存在");
        }
        advance(o);
        TimeShare.Car c = timeShare().car(o.carNo);
        TimeShare.Park p = timeShare().park(o.parkNo);
        TimeShare.Model model = timeShare().model(c.modelId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("memberNo", o.memberNo);
        m.put("orderStatus", o.orderStatus);
        m.put("carPlateNo", c.carPlateNo);
        m.put("carBrandName", model.carBrandName);
        m.put("carModelName", model.carModelName);
        m.put("createTime", o.createTime);
        Trip.Order trip = trip(o);
        m.put("startBillingTime", trip == null || trip.orderStatus != IN_USE ? "" : time(trip.startBillingTime));
        m.put("orderDuration", billedMinutes(o));
        m.put("orderMileage", kilometres(o));
        m.put("nowAmount", amount(o));
        m.put("rangeMileage", c.rangeMileage);
        m.put("power", c.power);
        m.put("warningOrder", warning(o));
        m.put("returnCarStatus", timeShare().city(p.cityName).returnCarStatus);
        m.put("parkNo", p.parkNo);
        m.put("latitude", p.latitude);
        m.put("longitude", p.longitude);
        if ("1".equals(c.isCarRedPakcet)) {
            m.put("carRedPacketVo", TimeShare.redPacket());
        }
        return StandInServer.ok(m);
    }

    /** Cancels a booked order that no door has opened yet; the car is free again. */
    private Map<String, Object> cancel(Map<String, String> form) {
        for (TimeShare.Order o : timeShare().orders) {
            if (o.orderNo.equals(form.get("orderNo"))) {
                advance(o);
                if (o.orderStatus != BOOKED && o.orderStatus != BOOKED_BILLED) {
                    return StandInServer.fail(o.orderStatus == CANCELLED ? "订单已取消" : "用车中的订单不能取消");
                }
                letGo(o);
                return StandInServer.ok(null);
            }
        }
        return StandInServer.fail("订单不存在");
    }
}
