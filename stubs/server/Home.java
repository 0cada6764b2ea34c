/*
 * Part of the stand-in backend server (see StandInServer): what the start and the home map ask.
 * The car-control configuration (service phone, Bluetooth settings, seat filter, start-page ad and
 * the door-command URLs, which point at this server's own paths), the home ads, the car card, the
 * nearest park with a free car, and the member's time-share order on the map: the order of the
 * day with its free hold and auto-cancel times, the trip in progress with its fee so far, cancel,
 * and the door commands (unlock starts the trip, lock, find). Orders, parks and cars are
 * TimeShare's; seeded from the "home" key of data.json.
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

    /** What the trip adds to a TimeShare order: when the door first opened and the doors' state. */
    public static class Trip {
        public long openCarDoorTime;
        public boolean locked = true;
    }

    private final StandInServer server;
    private final JsonObject carControl;
    public final List<Ad> ads = new ArrayList<>();
    /** Minutes after booking when a booked car not yet opened is let go. */
    public final int autoCancelMinutes;
    public final Map<String, Trip> trips = new LinkedHashMap<>();
    /** How many times each order's car was found (horn and lights). */
    public final Map<String, Integer> finds = new LinkedHashMap<>();
    /** The clock the orders are kept by; a test may move it on. */
    public long clockOffset;

    Home(StandInServer server) {
        this.server = server;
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
        server.route("app/carControl/unlockDoor.do", form -> door(form, "unlock"));
        server.route("app/carControl/lockDoor.do", form -> door(form, "lock"));
        server.route("app/carControl/findCar.do", form -> door(form, "find"));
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
            o.orderStatus = CANCELLED;
            TimeShare.Car c = timeShare().car(o.carNo);
            if (c != null && o.orderNo.equals(c.orderNo)) {
                c.orderNo = null;
            }
        } else if (now() >= created + freeMinutes(o) * 60000L) {
            o.orderStatus = BOOKED_BILLED;
        }
    }

    /** The member's order that is open (booked or in use) or returned and not paid yet. */
    TimeShare.Order orderOf(String memberNo) {
        TimeShare.Order last = null;
        for (TimeShare.Order o : timeShare().orders) {
            if (o.memberNo.equals(memberNo)) {
                advance(o);
                if (o.orderStatus <= RETURNED) {
                    last = o;
                }
            }
        }
        return last;
    }

    /** Minutes billed so far: from the end of the free hold (booked) or the first opening (in use). */
    long billedMinutes(TimeShare.Order o) {
        long from;
        Trip trip = trips.get(o.orderNo);
        if (o.orderStatus == IN_USE && trip != null) {
            from = Math.min(trip.openCarDoorTime, parse(o.createTime) + freeMinutes(o) * 60000L);
        } else {
            from = parse(o.createTime) + freeMinutes(o) * 60000L;
        }
        return Math.max(0, (now() - from) / 60000L);
    }

    /** The fee so far: per minute billed (no kilometres are driven here), at least the base fee once billing began. */
    double amount(TimeShare.Order o) {
        TimeShare.Car c = timeShare().car(o.carNo);
        TimeShare.Park p = timeShare().park(o.parkNo);
        TimeShare.Price price = timeShare().price(p.cityName, c.modelId);
        long minutes = billedMinutes(o);
        boolean billing = o.orderStatus == IN_USE || o.orderStatus == BOOKED_BILLED;
        if (!billing) {
            return 0;
        }
        double fee = Math.max(price.baseFee, minutes * price.ofMinute);
        return Math.round(Math.min(fee, price.billingCapPerDay) * 100) / 100.0;
    }

    /** 2 when the fee so far is more than the member's balance (the app asks for a recharge), else 1. */
    int warning(TimeShare.Order o) {
        Members.Member member = server.members.byNo(o.memberNo);
        return member != null && amount(o) > member.memberBalance ? 2 : 1;
    }

    // ---------------------------------------------------------------- endpoints

    private Map<String, Object> carControl(Map<String, String> form) {
        JsonObject m = carControl.deepCopy();
        m.addProperty("unLockCarDoor", server.url() + "app/carControl/unlockDoor.do");
        m.addProperty("lockCarDoor", server.url() + "app/carControl/lockDoor.do");
        m.addProperty("findCar", server.url() + "app/carControl/findCar.do");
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
        Trip trip = trips.get(o.orderNo);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("orderStatus", o.orderStatus);
        m.put("createTime", o.createTime);
        m.put("nowTime", time(now()));
        m.put("strtChargingTime", String.valueOf(freeMinutes(o)));
        m.put("cancelOrderTime", String.valueOf(autoCancelMinutes));
        m.put("openCarDoorTime", trip == null ? "" : time(trip.openCarDoorTime));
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
        m.put("macAddr", "");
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
        Trip trip = trips.get(o.orderNo);
        m.put("startBillingTime", trip == null ? "" : time(trip.openCarDoorTime));
        m.put("orderDuration", billedMinutes(o));
        m.put("orderMileage", 0.0);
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
                o.orderStatus = CANCELLED;
                TimeShare.Car c = timeShare().car(o.carNo);
                if (c != null && o.orderNo.equals(c.orderNo)) {
                    c.orderNo = null;
                }
                return StandInServer.ok(null);
            }
        }
        return StandInServer.fail("订单不存在");
    }

    /**
     * A door command for the member's order (on = order, mn = member): -6 when the order has
     * ended. Unlock opens the doors and starts the trip; lock needs the trip started; find sounds
     * the horn of a booked or used car.
     */
    private Map<String, Object> door(Map<String, String> form, String command) {
        Members.Member member = server.members.byNo(form.get("mn"));
        if (member == null) {
            return tokenLost();
        }
        TimeShare.Order o = null;
        for (TimeShare.Order each : timeShare().orders) {
            if (each.orderNo.equals(form.get("on")) && each.memberNo.equals(member.memberNo)) o = each;
        }
        if (o == null) {
            return StandInServer.fail("订单不存在");
        }
        advance(o);
        if (o.orderStatus >= RETURNED) {
            return StandInServer.reply(-6, "订单已结束", null);
        }
        Trip trip = trips.get(o.orderNo);
        switch (command) {
            case "unlock":
                if (trip == null) {
                    trip = new Trip();
                    trip.openCarDoorTime = now();
                    trips.put(o.orderNo, trip);
                }
                trip.locked = false;
                o.orderStatus = IN_USE;
                return StandInServer.ok(null);
            case "lock":
                if (trip == null) {
                    return StandInServer.fail("车辆未开门，无需锁门");
                }
                trip.locked = true;
                return StandInServer.ok(null);
            default:
                Integer count = finds.get(o.orderNo);
                finds.put(o.orderNo, count == null ? 1 : count + 1);
                return StandInServer.ok(null);
        }
    }
}
