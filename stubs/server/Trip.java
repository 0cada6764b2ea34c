/*
 * Part of the stand-in backend server (see StandInServer): a time-share trip from the first door
 * command to the comment. The trips under way and their cars are seeded from data.json
 * "tripOrders" (each car's device, whether it is online, its engine, doors, place and mileage);
 * the door commands go to this class's own paths (UNLOCK_PATH, LOCK_PATH, FIND_PATH). It checks
 * a car before return, answers its status, opens, locks and finds it, takes the car's Bluetooth
 * reports and power-on time, and closes and prices a trip on return (by network, or by Bluetooth
 * when the car is offline). A car rented on the map (TimeShare's orders) is taken on the first time
 * one of these paths names its order, priced by its model's price. A closed trip goes to Pay's
 * finished orders, where app/order/getOrderDetail.do answers it, unpaid, and its rented order ends
 * with the car free. It also takes the return photos, the balance deduction, the red-packet share
 * check and the comments.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Trip {

    /** This class's door-command paths, kept as the welcome screen keeps the car-control reply's. */
    public static final String UNLOCK_PATH = "app/carCommand/unlockDoor.do";
    public static final String LOCK_PATH = "app/carCommand/lockDoor.do";
    public static final String FIND_PATH = "app/carCommand/findCar.do";

    /** A trip under way (orderStatus 1 booked, 2 billing) and the car it uses. */
    public static class Order {
        public String orderNo;
        public String memberNo;
        public String carPlateNo;
        public String carBrandName;
        public String carModelName;
        /** 1 the classic Bluetooth box, 2 the BLE unit: their reports code the door differently. */
        public int deviceType;
        public String deviceSn;
        public String macAddr;
        public String deviceKey;
        public int orderStatus;
        public long createTime;
        public long startBillingTime;
        public double perMinute;
        public double perKm;
        public double baseFee;
        public double dayCap;
        public double mileageAtStart;
        /** What the server knows of the car, from its network link or its Bluetooth reports. */
        public double mileage;
        public boolean online;
        public boolean engineOn;
        public boolean doorOpen;
        public boolean doorLocked;
        public boolean inPark;
        public int doorCommands;
        public int findCommands;
        /** The latest Bluetooth report, field by field as the app sent it; null before any. */
        public Map<String, String> bluetoothReport;
        public final List<String> photos = new ArrayList<>();
        public String photoMemo;
        /** The rented order this trip continues (TimeShare's), null for a seeded trip. */
        public TimeShare.Order rented;
    }

    private final StandInServer server;
    private final JsonObject share;
    private final List<JsonObject> commentItems = new ArrayList<>();
    /** Trips under way by orderNo; a returned trip leaves this map for Pay's finished orders. */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Comments by orderNo. */
    public final Map<String, Map<String, String>> comments = new LinkedHashMap<>();

    Trip(StandInServer server) {
        this.server = server;
        share = server.data.getAsJsonObject("orderShare");
        for (JsonElement element : server.data.getAsJsonArray("commentItems")) {
            commentItems.add(element.getAsJsonObject());
        }
        long now = System.currentTimeMillis();
        for (JsonElement element : server.data.getAsJsonArray("tripOrders")) {
            JsonObject o = element.getAsJsonObject();
            Order order = new Order();
            order.orderNo = o.get("orderNo").getAsString();
            order.memberNo = server.members.byPhone.get(o.get("mobilePhone").getAsString()).memberNo;
            order.carPlateNo = o.get("carPlateNo").getAsString();
            order.carBrandName = o.get("carBrandName").getAsString();
            order.carModelName = o.get("carModelName").getAsString();
            order.deviceType = o.get("deviceType").getAsInt();
            order.deviceSn = o.get("deviceSn").getAsString();
            order.macAddr = o.get("macAddr").getAsString();
            order.deviceKey = o.get("deviceKey").getAsString();
            order.orderStatus = o.get("orderStatus").getAsInt();
            order.startBillingTime = now - o.get("billingMinutesAgo").getAsLong() * 60000L;
            order.createTime = order.startBillingTime - 5 * 60000L;
            order.perMinute = o.get("perMinute").getAsDouble();
            order.perKm = o.get("perKm").getAsDouble();
            order.baseFee = o.get("baseFee").getAsDouble();
            order.dayCap = o.get("dayCap").getAsDouble();
            order.mileageAtStart = o.get("mileageAtStart").getAsDouble();
            order.mileage = o.get("mileage").getAsDouble();
            order.online = o.get("online").getAsBoolean();
            order.engineOn = o.get("engineOn").getAsBoolean();
            order.doorOpen = o.get("doorOpen").getAsBoolean();
            order.doorLocked = o.get("doorLocked").getAsBoolean();
            order.inPark = o.get("inPark").getAsBoolean();
            orders.put(order.orderNo, order);
        }
        server.route("app/car/checkBeforeReturnCar.do", this::checkBeforeReturn);
        server.route("app/carStatus/carStatus.do", this::carStatus);
        server.route(UNLOCK_PATH, form -> doorCommand(form, "unlock"));
        server.route(LOCK_PATH, form -> doorCommand(form, "lock"));
        server.route(FIND_PATH, form -> doorCommand(form, "find"));
        server.route("app/car/returnCar.do", this::returnCar);
        server.route("app/blueTooth/blueToothReturnCar.do", this::returnByBluetooth);
        server.route("app/blueTooth/blueToothControl.do", this::bluetoothReport);
        server.route("app/blueTooth/blueToothUpdateOrder.do", this::bluetoothPowerOn);
        server.route("app/order/photoCarUrl.do", this::carPhotos);
        server.route("app/order/dikouPackOrdeAmount.do", this::deductBalance);
        server.route("app/orderShare/isOrderShare.do", this::shareCheck);
        server.route("app/order/showOrderCommentItem.do", form -> StandInServer.ok(commentItems));
        server.route("app/order/orderComment.do", this::comment);
        server.route("app/order/orderCommentView.do", this::commentView);
    }

    private Map<String, Object> checkBeforeReturn(Map<String, String> form) {
        Order order = find(form.get("orderNo"));
        if (order == null) {
            return StandInServer.fail("订单不存在或已结束");
        }
        if (order.orderStatus != 2) {
            return StandInServer.fail("该订单还未计费，不能还车");
        }
        return StandInServer.ok(null);
    }

    private Map<String, Object> carStatus(Map<String, String> form) {
        Order order = find(form.get("orderNo"));
        if (order == null) {
            return StandInServer.fail("订单不存在或已结束");
        }
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("carStatus", order.engineOn ? 1 : 0);
        return StandInServer.ok(status);
    }

    /** on = orderNo, mn = memberNo, ds = device secret, ts = time, si = signature. */
    private Map<String, Object> doorCommand(Map<String, String> form, String command) {
        Order order = find(form.get("on"));
        if (order == null || !order.memberNo.equals(form.get("mn"))) {
            return StandInServer.fail("订单不存在");
        }
        if (isEmpty(form.get("ds")) || isEmpty(form.get("ts")) || isEmpty(form.get("si"))) {
            return StandInServer.fail("指令签名错误");
        }
        if (!order.online) {
            return StandInServer.fail("车辆网络信号不佳，指令未送达");
        }
        switch (command) {
            case "unlock":
                order.doorLocked = false;
                order.doorCommands++;
                // The first unlock of a booked trip starts the billing.
                if (order.orderStatus < 2) {
                    billFrom(order, System.currentTimeMillis());
                }
                break;
            case "lock":
                if (order.doorOpen) {
                    return StandInServer.fail("车门未关闭，锁车失败");
                }
                order.doorLocked = true;
                order.doorCommands++;
                break;
            default:
                order.findCommands++;
                break;
        }
        return StandInServer.ok(null);
    }

    private Map<String, Object> returnCar(Map<String, String> form) {
        Order order = find(form.get("orderNo"));
        if (order == null || order.orderStatus != 2) {
            return StandInServer.fail("订单不存在或已结束");
        }
        if (!order.online) {
            return StandInServer.reply(-6, "车辆网络信号不佳", null);
        }
        if (order.engineOn) {
            return StandInServer.reply(2, "车辆未熄火", null);
        }
        if (!order.inPark) {
            return StandInServer.reply(3, "车辆未在场站内", null);
        }
        if (order.doorOpen || !order.doorLocked) {
            return StandInServer.fail("请关好车门并锁车后再还车");
        }
        close(order);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderNo", order.orderNo);
        bean.put("isRedPacketSend", "0");
        return StandInServer.ok(bean);
    }

    /** The car said (by Bluetooth) that it took the return; its latest report must agree. */
    private Map<String, Object> returnByBluetooth(Map<String, String> form) {
        Order order = find(form.get("orderNo"));
        if (order == null || order.orderStatus != 2 || !order.memberNo.equals(form.get("memberNo"))) {
            return StandInServer.fail("订单不存在或已结束");
        }
        if (order.engineOn) {
            return StandInServer.fail("车辆未熄火，还车失败");
        }
        if (order.doorOpen) {
            return StandInServer.fail("车门未关闭，还车失败");
        }
        close(order);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderNo", order.orderNo);
        return StandInServer.ok(bean);
    }

    /**
     * A status report the app read from the car by Bluetooth. carStatus is the key/ACC state (1
     * on); the door is 1 closed, 2 open from the classic box and 0 closed, 1 open from the BLE unit.
     */
    private Map<String, Object> bluetoothReport(Map<String, String> form) {
        Order order = null;
        for (Order o : orders.values()) {
            if (o.carPlateNo.equals(form.get("carPlateNo"))) {
                order = o;
            }
        }
        if (order == null || !order.deviceSn.equals(form.get("deviceNo"))) {
            return StandInServer.fail("车辆不存在");
        }
        order.bluetoothReport = new LinkedHashMap<>(form);
        if (!isEmpty(form.get("carStatus"))) {
            order.engineOn = "1".equals(form.get("carStatus"));
        }
        String door = form.get("carDoorStatus");
        if (!isEmpty(door)) {
            order.doorOpen = order.deviceType == 2 ? "1".equals(door) : "2".equals(door);
        }
        try {
            double mileage = Double.parseDouble(form.get("mileage"));
            if (mileage > 0) {
                order.mileage = mileage;
            }
        } catch (RuntimeException ignored) {
            // no mileage in this report
        }
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("carStatus", order.engineOn ? 1 : 0);
        return StandInServer.ok(status);
    }

    /** The car's power was switched on by Bluetooth: a booked trip starts billing then. */
    private Map<String, Object> bluetoothPowerOn(Map<String, String> form) throws Exception {
        Order order = find(form.get("orderNo"));
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        if (order.orderStatus < 2) {
            String time = form.get("startBillingTime");
            billFrom(order, isEmpty(time) ? System.currentTimeMillis()
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime());
        }
        return StandInServer.ok(null);
    }

    /** Ends the trip and prices it: minutes and kilometres, or the daily cap when that is less. */
    private void close(Order order) {
        long now = System.currentTimeMillis();
        long minutes = Math.max(1, (now - order.startBillingTime + 59999) / 60000);
        double km = round(Math.max(0, order.mileage - order.mileageAtStart));
        double minutesAmount = round(minutes * order.perMinute);
        double mileageAmount = round(km * order.perKm);
        int days = (int) ((minutes + 1439) / 1440);
        double cap = round(order.dayCap * days);
        boolean capped = order.dayCap > 0 && minutesAmount + mileageAmount > cap;
        double amount = round((capped ? cap : minutesAmount + mileageAmount) + order.baseFee);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        JsonObject bean = new JsonObject();
        bean.addProperty("orderNo", order.orderNo);
        bean.addProperty("memberNo", order.memberNo);
        bean.addProperty("carPlateNo", order.carPlateNo);
        bean.addProperty("carBrandName", order.carBrandName);
        bean.addProperty("carModelName", order.carModelName);
        bean.addProperty("orderStatus", 3);
        bean.addProperty("payStatus", 0);
        bean.addProperty("orderDuration", minutes);
        bean.addProperty("orderMileage", km);
        bean.addProperty("minutesAmount", minutesAmount);
        bean.addProperty("mileageAmount", mileageAmount);
        bean.addProperty("baseFee", order.baseFee);
        bean.addProperty("daySum", days);
        bean.addProperty("billingCapPerDaySum", capped ? cap : 0);
        bean.addProperty("discount", capped);
        bean.addProperty("nowAmount", amount);
        bean.addProperty("payableAmount", amount);
        bean.addProperty("needPayaAmount", amount);
        bean.addProperty("alreadPayAmount", 0);
        bean.addProperty("balanceDeduction", 0);
        bean.addProperty("isCommented", 0);
        bean.addProperty("createTime", format.format(new Date(order.createTime)));
        bean.addProperty("startBillingTime", format.format(new Date(order.startBillingTime)));
        bean.addProperty("finishTime", format.format(new Date(now)));
        orders.remove(order.orderNo);
        server.pay.tripOrders.put(order.orderNo, bean);
        if (order.rented != null) {
            order.rented.orderStatus = 3;
            TimeShare.Car car = TimeShare.of(server).car(order.rented.carNo);
            if (car != null && order.orderNo.equals(car.orderNo)) {
                car.orderNo = null;
            }
        }
    }

    private void billFrom(Order order, long time) {
        order.orderStatus = 2;
        order.startBillingTime = time;
        if (order.rented != null) {
            order.rented.orderStatus = 2;
        }
    }

    /** A trip under way: a seeded one, or a car rented on the map (TimeShare), taken on here. */
    private Order find(String orderNo) {
        Order order = orders.get(orderNo);
        TimeShare timeShare = TimeShare.of(server);
        if (order != null || orderNo == null || timeShare == null) {
            return order;
        }
        for (TimeShare.Order rented : timeShare.orders) {
            if (!orderNo.equals(rented.orderNo) || rented.orderStatus >= 3) {
                continue;
            }
            TimeShare.Car car = timeShare.car(rented.carNo);
            TimeShare.Park park = timeShare.park(rented.parkNo);
            TimeShare.Price price = car == null || park == null ? null : timeShare.price(park.cityName, car.modelId);
            if (price == null) {
                return null;
            }
            order = new Order();
            order.rented = rented;
            order.orderNo = rented.orderNo;
            order.memberNo = rented.memberNo;
            order.carPlateNo = rented.carPlateNo;
            order.carBrandName = "";
            order.carModelName = "";
            for (TimeShare.Model model : timeShare.models) {
                if (model.modelId.equals(car.modelId)) {
                    order.carBrandName = model.carBrandName;
                    order.carModelName = model.carModelName;
                }
            }
            // the device the map screen hands the app for this car
            order.deviceType = 1;
            order.deviceSn = "SN" + car.carNo;
            order.deviceKey = "K" + car.carNo;
            order.macAddr = car.macAddr;
            order.perMinute = price.ofMinute;
            order.perKm = price.ofKm;
            order.baseFee = price.baseFee;
            order.dayCap = price.billingCapPerDay;
            order.online = true;
            order.inPark = true;
            try {
                order.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(rented.createTime).getTime();
            } catch (Exception e) {
                order.createTime = System.currentTimeMillis();
            }
            order.orderStatus = rented.orderStatus >= 2 ? 2 : 1;
            // a car in use has been billed since its free hold ended
            order.startBillingTime = Math.min(System.currentTimeMillis(), order.createTime + price.dingshi * 60000L);
            orders.put(order.orderNo, order);
            return order;
        }
        return null;
    }

    private Map<String, Object> carPhotos(Map<String, String> form) {
        Order order = find(form.get("orderNo"));
        if (order == null) {
            return StandInServer.fail("订单不存在或已结束");
        }
        if (isEmpty(form.get("carUrl1")) || isEmpty(form.get("carUrl2")) || isEmpty(form.get("carUrl3"))) {
            return StandInServer.fail("请上传车辆左前方、右前方和正后方照片");
        }
        List<String> photos = new ArrayList<>();
        for (String key : new String[]{"carUrl1", "carUrl2", "carUrl3", "carUrl4"}) {
            if (!isEmpty(form.get(key))) {
                if (!server.memberCentre.uploads.containsKey(form.get(key))) {
                    return StandInServer.fail("照片不存在，请重新上传");
                }
                photos.add(form.get(key));
            }
        }
        order.photos.clear();
        order.photos.addAll(photos);
        order.photoMemo = "1".equals(form.get("type")) ? form.get("carTakeMemo") : form.get("carBackMemo");
        return StandInServer.ok(null);
    }

    /** Takes what is due on a finished trip from the member's balance, once; answers the amount. */
    private Map<String, Object> deductBalance(Map<String, String> form) {
        JsonObject order = server.pay.tripOrders.get(form.get("orderNo"));
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        if (order.get("payStatus").getAsInt() != 0 || order.get("payableAmount").getAsDouble() <= 0
                || order.has("balanceDeducted")) {
            return StandInServer.reply(3, "无需抵扣", null);
        }
        Members.Member member = server.members.byNo(order.get("memberNo").getAsString());
        if (member == null || member.memberBalance <= 0) {
            return StandInServer.reply(2, "余额不足", null);
        }
        double payable = order.get("payableAmount").getAsDouble();
        double deducted = round(Math.min(payable, member.memberBalance));
        member.memberBalance = round(member.memberBalance - deducted);
        order.addProperty("balanceDeducted", true);
        order.addProperty("balanceDeduction", deducted);
        order.addProperty("payableAmount", round(payable - deducted));
        order.addProperty("needPayaAmount", round(payable - deducted));
        order.addProperty("alreadPayAmount", deducted);
        if (payable - deducted <= 0) {
            order.addProperty("payStatus", 1);
        }
        return StandInServer.ok(deducted);
    }

    private Map<String, Object> shareCheck(Map<String, String> form) {
        JsonObject order = server.pay.tripOrders.get(form.get("orderNo"));
        if (order == null || !share.get("enabled").getAsBoolean()) {
            return StandInServer.fail("暂无分享红包");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderShareName", share.get("name").getAsString());
        bean.put("orderShareMemo", share.get("memo").getAsString());
        bean.put("orderShareUrl", server.url() + share.get("path").getAsString());
        bean.put("orderShareIconUrl", server.url() + share.get("icon").getAsString());
        bean.put("orderShareRedPacketNum", share.get("redPacketNum").getAsString());
        return StandInServer.ok(bean);
    }

    /** scoreItem1..6 carry the ids of the chosen tags, score the stars (1-5), remarks the text. */
    private Map<String, Object> comment(Map<String, String> form) {
        JsonObject order = server.pay.tripOrders.get(form.get("orderNo"));
        if (order == null || order.get("payStatus").getAsInt() != 1) {
            return StandInServer.fail("订单未完成支付，不能评价");
        }
        if (order.get("isCommented").getAsInt() == 1) {
            return StandInServer.fail("该订单已评价");
        }
        int score;
        try {
            score = Integer.parseInt(form.get("score"));
        } catch (RuntimeException e) {
            score = 0;
        }
        if (score < 1 || score > commentItems.size()) {
            return StandInServer.fail("请选择评分");
        }
        JsonObject level = commentItems.get(score - 1);
        Map<String, String> comment = new LinkedHashMap<>();
        comment.put("score", String.valueOf(score));
        comment.put("titleContent", level.get("titleContent").getAsString());
        comment.put("remarks", form.get("remarks") == null ? "" : form.get("remarks"));
        int slot = 1;
        for (int i = 1; i <= 6; i++) {
            String id = form.get("scoreItem" + i);
            if (isEmpty(id)) {
                continue;
            }
            String tag = null;
            for (int j = 1; j <= 6; j++) {
                if (level.has("scoreItem" + j + "Id") && id.equals(level.get("scoreItem" + j + "Id").getAsString())) {
                    tag = level.get("scoreItem" + j).getAsString();
                }
            }
            if (tag == null) {
                return StandInServer.fail("评价标签不存在");
            }
            comment.put("scoreItem" + slot, tag);
            comment.put("scoreItem" + slot + "Id", id);
            slot++;
        }
        comments.put(order.get("orderNo").getAsString(), comment);
        order.addProperty("isCommented", 1);
        return StandInServer.reply(1, "评价成功", null);
    }

    private Map<String, Object> commentView(Map<String, String> form) {
        Map<String, String> comment = comments.get(form.get("orderNo"));
        if (comment == null) {
            return StandInServer.fail("该订单还未评价");
        }
        return StandInServer.ok(comment);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
