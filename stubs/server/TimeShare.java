/*
 * Part of the stand-in backend server (see StandInServer): time-share parks, cars and renting.
 * Seeded from the "timeShare" key of data.json (cities with their return rule, car models,
 * prices per city and model, parks, cars parked at them, a few searchable places and the station
 * polygons). It answers the park list by city, the text search, the park checks and details, the
 * cars and parks around a point, the polygons, park suggestions, the car lookups, the price rule,
 * the member status and the rent, which opens an order for the member and takes the car.
 * Distances are great-circle metres from the point the app sends.
 */
package server;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class TimeShare {

    /** Parks and cars within this many metres of a point are "around" it. */
    static final double AROUND_METRES = 5000;

    private static final Map<StandInServer, TimeShare> BY_SERVER = new WeakHashMap<>();

    public static class City {
        public String province;
        public String cityName;
        public int returnCarStatus;
        public String anyPointExplanation;
    }

    public static class Model {
        public String modelId;
        public String carBrandName;
        public String carModelName;
        public String seaTing;
        public int vehicleType;
    }

    public static class Price {
        public String cityName;
        public String modelId;
        public double baseFee;
        public double ofMinute;
        public double ofKm;
        public double billingCapPerDay;
        public String serviceFeeGet;
        public double regardlessFranchise;
        public int isRegardless;
        public int forceRegardless;
        public int dingshi;
    }

    public static class Park {
        public String parkNo;
        public String parkName;
        public String province;
        public String cityName;
        public String district;
        public String addressDetail;
        public double latitude;
        public double longitude;
        public int parkingSpaces;
        public int chargingPostNum;
        public String businessHours;
        public double getCarAmount;
        public double returnCarAmount;
        public String isRedPacketTargetPark;
        public int photos;
        public boolean open;
    }

    public static class Car {
        public String carNo;
        public String carPlateNo;
        public String modelId;
        public String parkNo;
        public String power;
        public String rangeMileage;
        public String isCarRedPakcet;
        /** the Bluetooth address of the car's box */
        public String macAddr;
        /** the open order holding the car, null while it is free */
        public String orderNo;
    }

    public static class Place {
        public String name;
        public String addressDetail;
        public double latitude;
        public double longitude;
    }

    /** An order opened by renting a car: status 0 booked (the free hold time runs). */
    public static class Order {
        public String orderNo;
        public String memberNo;
        public String carNo;
        public String carPlateNo;
        public String parkNo;
        public int orderStatus;
        public String createTime;
        public double regardlessFranchise;
        public String orderSource;
    }

    public static class Suggestion {
        public String memberNo;
        public String memo;
        public String createTime;
    }

    private final StandInServer server;
    public final List<City> cities = new ArrayList<>();
    public final List<Model> models = new ArrayList<>();
    public final List<Price> prices = new ArrayList<>();
    public final List<Park> parks = new ArrayList<>();
    public final List<Car> cars = new ArrayList<>();
    public final List<Place> places = new ArrayList<>();
    public final List<List<double[]>> stations = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Suggestion> suggestions = new ArrayList<>();
    private int nextOrder = 1;

    TimeShare(StandInServer server) {
        this.server = server;
        JsonObject seed = server.data.getAsJsonObject("timeShare");
        com.google.gson.Gson gson = new com.google.gson.Gson();
        for (JsonElement e : seed.getAsJsonArray("cities")) cities.add(gson.fromJson(e, City.class));
        for (JsonElement e : seed.getAsJsonArray("models")) models.add(gson.fromJson(e, Model.class));
        for (JsonElement e : seed.getAsJsonArray("prices")) prices.add(gson.fromJson(e, Price.class));
        for (JsonElement e : seed.getAsJsonArray("parks")) parks.add(gson.fromJson(e, Park.class));
        for (JsonElement e : seed.getAsJsonArray("cars")) cars.add(gson.fromJson(e, Car.class));
        for (JsonElement e : seed.getAsJsonArray("places")) places.add(gson.fromJson(e, Place.class));
        for (JsonElement ring : seed.getAsJsonArray("stations")) {
            List<double[]> points = new ArrayList<>();
            for (JsonElement point : (JsonArray) ring) {
                JsonArray p = point.getAsJsonArray();
                points.add(new double[]{p.get(0).getAsDouble(), p.get(1).getAsDouble()});
            }
            stations.add(points);
        }
        server.route("app/park/getParkListByCityTake.do", this::parkListByCity);
        server.route("app/park/searchParkList.do", this::searchParks);
        server.route("app/car/judgeParkIsExist.do", this::parkExists);
        server.route("app/car/goAddOrder.do", this::parkInformation);
        server.route("app/park/getCarAndParkByAround.do", this::around);
        server.route("app/car/polygonalStationList.do", this::polygons);
        server.route("app/customerFeedback/addParkOpening.do", this::supplyPoint);
        server.route("app/car/getCarByCarPlateNo.do", this::carByPlate);
        server.route("app/car/getPricingRule.do", this::priceRule);
        server.route("app/car/getCarDetail.do", this::carDetail);
        server.route("app/member/getStatus.do", this::memberStatus);
        server.route("app/car/rentCar.do", this::rentCar);
        synchronized (BY_SERVER) {
            BY_SERVER.put(server, this);
        }
    }

    /** The time-share part of a running server (for the other parts and the tests). */
    public static TimeShare of(StandInServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    // ---------------------------------------------------------------- lookups

    public Park park(String parkNo) {
        for (Park p : parks) if (p.parkNo.equals(parkNo)) return p;
        return null;
    }

    public Car car(String carNo) {
        for (Car c : cars) if (c.carNo.equals(carNo)) return c;
        return null;
    }

    Model model(String modelId) {
        for (Model m : models) if (m.modelId.equals(modelId)) return m;
        return null;
    }

    City city(String cityName) {
        for (City c : cities) if (c.cityName.equals(cityName)) return c;
        return null;
    }

    Price price(String cityName, String modelId) {
        for (Price p : prices) if (p.cityName.equals(cityName) && p.modelId.equals(modelId)) return p;
        return null;
    }

    /** The free cars parked at a park. */
    List<Car> freeCars(Park park) {
        List<Car> free = new ArrayList<>();
        for (Car c : cars) if (c.orderNo == null && park.parkNo.equals(c.parkNo)) free.add(c);
        return free;
    }

    /** The member's order not yet finished (booked or in use), or null. */
    public Order openOrder(String memberNo) {
        for (Order o : orders) if (o.memberNo.equals(memberNo) && o.orderStatus < 3) return o;
        return null;
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    /** Metres from the point the app sent to a place; -1 when the app sent no point. */
    static double distance(Map<String, String> form, double latitude, double longitude) {
        double lat = number(form.get("latitude"));
        double lng = number(form.get("longitude"));
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return -1;
        }
        return Math.round(DistanceUtil.getDistance(new LatLng(lat, lng), new LatLng(latitude, longitude)));
    }

    static String money(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    String photoUrl(Park park, int i) {
        return i <= park.photos ? server.url() + "files/park/" + park.parkNo + "-" + i + ".jpg" : "";
    }

    Map<String, Object> tokenLost() {
        return StandInServer.reply(-500, "登录已失效，请重新登录", null);
    }

    // ---------------------------------------------------------------- beans

    Map<String, Object> aroundPark(Park p, Map<String, String> form) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("parkNo", p.parkNo);
        m.put("parkName", p.parkName);
        m.put("addressDetail", p.addressDetail);
        m.put("carNum", freeCars(p).size());
        m.put("distance", distance(form, p.latitude, p.longitude));
        m.put("latitude", p.latitude);
        m.put("longitude", p.longitude);
        return m;
    }

    Map<String, Object> parkBean(Park p, Map<String, String> form) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("parkNo", p.parkNo);
        m.put("parkName", p.parkName);
        m.put("parkType", "1");
        m.put("addressDetail", p.addressDetail);
        m.put("latitude", String.valueOf(p.latitude));
        m.put("longitude", String.valueOf(p.longitude));
        m.put("distance", distance(form, p.latitude, p.longitude));
        m.put("carNum", freeCars(p).size());
        m.put("parkingSpaces", p.parkingSpaces);
        m.put("isRedPacketTargetPark", p.isRedPacketTargetPark);
        m.put("isRedPakcetPark", p.isRedPacketTargetPark);
        m.put("parkPhotoUrl1", photoUrl(p, 1));
        m.put("parkPhotoUrl2", photoUrl(p, 2));
        m.put("parkPhotoUrl3", photoUrl(p, 3));
        return m;
    }

    Map<String, Object> carVo(Car c) {
        Park p = park(c.parkNo);
        Model model = model(c.modelId);
        Price price = price(p.cityName, c.modelId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("carNo", c.carNo);
        m.put("carPlateNo", c.carPlateNo);
        m.put("carBrandName", model.carBrandName);
        m.put("carModelName", model.carModelName);
        m.put("carPhotoUrl1", "");
        m.put("seating", model.seaTing);
        m.put("vehicleType", model.vehicleType);
        m.put("power", c.power);
        m.put("rangeMileage", c.rangeMileage);
        m.put("ofMinute", price.ofMinute);
        m.put("ofKm", price.ofKm);
        m.put("latitude", p.latitude);
        m.put("longitude", p.longitude);
        m.put("address", p.addressDetail);
        m.put("isCarRedPakcet", c.isCarRedPakcet);
        if ("1".equals(c.isCarRedPakcet)) {
            m.put("carRedPacketVo", redPacket());
        }
        return m;
    }

    static Map<String, Object> redPacket() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isCharge", "0");
        m.put("isOrderAmountLimit", "1");
        m.put("orderAmountLimit", "10.00");
        return m;
    }

    Map<String, Object> parkInfo(Park p) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, Object>> carList = new ArrayList<>();
        for (Car c : freeCars(p)) carList.add(carVo(c));
        m.put("parkNo", p.parkNo);
        m.put("parkName", p.parkName);
        m.put("detailAddress", p.addressDetail);
        m.put("latitude", p.latitude);
        m.put("longitude", p.longitude);
        m.put("carNumber", carList.size());
        m.put("paringSpaceNum", p.parkingSpaces);
        m.put("chargingPostNum", p.chargingPostNum);
        m.put("businessHours", p.businessHours);
        m.put("getCarAmount", p.getCarAmount);
        m.put("returnCarAmount", p.returnCarAmount);
        m.put("isRedPacketTargetPark", p.isRedPacketTargetPark);
        m.put("isRedPakcetPark", p.isRedPacketTargetPark);
        m.put("parkPhotoUrl1", photoUrl(p, 1));
        m.put("parkPhotoUrl2", photoUrl(p, 2));
        m.put("parkPhotoUrl3", photoUrl(p, 3));
        m.put("carAndStatusList", carList);
        return m;
    }

    // ---------------------------------------------------------------- endpoints

    /** The parks of a city grouped by district, each with its distance from the point sent. */
    private Map<String, Object> parkListByCity(Map<String, String> form) {
        String city = form.get("addrRegion2Name");
        Map<String, List<Map<String, Object>>> byDistrict = new LinkedHashMap<>();
        for (Park p : parks) {
            if (p.open && p.cityName.equals(city)) {
                byDistrict.computeIfAbsent(p.district, k -> new ArrayList<>()).add(aroundPark(p, form));
            }
        }
        if (byDistrict.isEmpty()) {
            return StandInServer.ok(null);
        }
        List<Map<String, Object>> regions = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byDistrict.entrySet()) {
            int takeNum = 0;
            for (Map<String, Object> park : e.getValue()) if ((Integer) park.get("carNum") > 0) takeNum++;
            Map<String, Object> region = new LinkedHashMap<>();
            region.put("addrRegion3Name", e.getKey());
            region.put("parkTakeNum", takeNum);
            region.put("parkList", e.getValue());
            regions.add(region);
        }
        return StandInServer.ok(regions);
    }

    /** Parks (tag 1, open or not: the park check tells) whose name or address holds the text, then places (tag 2) whose name does. */
    private Map<String, Object> searchParks(Map<String, String> form) {
        String text = form.get("address") == null ? "" : form.get("address").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        if (!text.isEmpty()) {
            for (Park p : parks) {
                if (p.parkName.contains(text) || p.addressDetail.contains(text)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("parkNo", p.parkNo);
                    m.put("parkName", p.parkName);
                    m.put("parkType", "1");
                    m.put("addressDetail", p.addressDetail);
                    m.put("addressTag", 1);
                    m.put("carNum", freeCars(p).size());
                    m.put("distance", distance(form, p.latitude, p.longitude));
                    m.put("latitude", String.valueOf(p.latitude));
                    m.put("longitude", String.valueOf(p.longitude));
                    m.put("parkingSpaces", p.parkingSpaces);
                    m.put("isRedPacketTargetPark", p.isRedPacketTargetPark);
                    found.add(m);
                }
            }
            for (Place place : places) {
                if (place.name.contains(text)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("parkName", place.name);
                    m.put("addressDetail", place.addressDetail);
                    m.put("addressTag", 2);
                    m.put("carNum", 0);
                    m.put("distance", distance(form, place.latitude, place.longitude));
                    m.put("latitude", String.valueOf(place.latitude));
                    m.put("longitude", String.valueOf(place.longitude));
                    found.add(m);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("parkTakeNum", found.size());
        data.put("parkVOSearchs", found);
        return StandInServer.ok(data);
    }

    private Map<String, Object> parkExists(Map<String, String> form) {
        Park p = park(form.get("parkNo"));
        if (p == null) {
            return StandInServer.reply(-1, "该网点不存在", null);
        }
        if (!p.open) {
            return StandInServer.reply(-1, "该网点暂未开放，请选择其他网点", null);
        }
        return StandInServer.ok(parkInfo(p));
    }

    private Map<String, Object> parkInformation(Map<String, String> form) {
        Park p = park(form.get("parkNo"));
        if (p == null) {
            return StandInServer.fail("该网点不存在");
        }
        return StandInServer.ok(parkInfo(p));
    }

    /**
     * Open parks and free cars within AROUND_METRES of the point, nearest first; a seat count
     * (seaTing, when sent and not 0) keeps the cars with that many seats. No park around: no data.
     */
    private Map<String, Object> around(Map<String, String> form) {
        if (Double.isNaN(number(form.get("latitude"))) || Double.isNaN(number(form.get("longitude")))) {
            return StandInServer.fail("缺少位置");
        }
        String seats = form.get("seaTing");
        List<Map<String, Object>> parkList = new ArrayList<>();
        List<Map<String, Object>> carList = new ArrayList<>();
        for (Park p : parks) {
            if (!p.open || distance(form, p.latitude, p.longitude) > AROUND_METRES) {
                continue;
            }
            parkList.add(parkBean(p, form));
            for (Car c : freeCars(p)) {
                if (seats != null && !seats.isEmpty() && !"0".equals(seats) && !seats.equals(model(c.modelId).seaTing)) {
                    continue;
                }
                Map<String, Object> car = new LinkedHashMap<>();
                car.put("carNo", c.carNo);
                car.put("latitude", String.valueOf(p.latitude));
                car.put("longitude", String.valueOf(p.longitude));
                car.put("isCarRedPakcet", c.isCarRedPakcet);
                carList.add(car);
            }
        }
        if (parkList.isEmpty()) {
            return StandInServer.ok(null);
        }
        Collections.sort(parkList, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Double.compare((Double) a.get("distance"), (Double) b.get("distance"));
            }
        });
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("car", carList);
        data.put("park", parkList);
        return StandInServer.ok(data);
    }

    private Map<String, Object> polygons(Map<String, String> form) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (List<double[]> ring : stations) {
            List<Map<String, String>> pv = new ArrayList<>();
            for (double[] point : ring) {
                Map<String, String> vertex = new LinkedHashMap<>();
                vertex.put("latitude", String.valueOf(point[0]));
                vertex.put("longitude", String.valueOf(point[1]));
                pv.add(vertex);
            }
            Map<String, Object> station = new LinkedHashMap<>();
            station.put("pv", pv);
            list.add(station);
        }
        return StandInServer.ok(list);
    }

    private Map<String, Object> supplyPoint(Map<String, String> form) {
        if (server.members.byNo(form.get("memberNo")) == null) {
            return tokenLost();
        }
        String memo = form.get("memo") == null ? "" : form.get("memo").trim();
        if (memo.isEmpty()) {
            return StandInServer.fail("请填具体地址");
        }
        if (memo.length() > 200) {
            return StandInServer.fail("地址不能超过200字");
        }
        Suggestion s = new Suggestion();
        s.memberNo = form.get("memberNo");
        s.memo = memo;
        s.createTime = now();
        suggestions.add(s);
        return StandInServer.ok(null);
    }

    /** The car number of the car with that plate (letters in any case, blanks ignored). */
    private Map<String, Object> carByPlate(Map<String, String> form) {
        String plate = form.get("carPlateNo") == null ? "" : form.get("carPlateNo").replace(" ", "").toUpperCase(Locale.ROOT);
        for (Car c : cars) {
            if (c.carPlateNo.equalsIgnoreCase(plate)) {
                return StandInServer.ok(c.carNo);
            }
        }
        return StandInServer.fail("无对应车辆！");
    }

    private Map<String, Object> priceRule(Map<String, String> form) {
        Car c = car(form.get("carNo"));
        if (c == null) {
            return StandInServer.fail("无此车辆");
        }
        Park p = park(c.parkNo);
        City city = city(p.cityName);
        Price price = price(p.cityName, c.modelId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pricingRuleBill", "起步价" + money(price.baseFee) + "元|" + price.ofMinute + "元/分钟 + "
                + price.ofKm + "元/公里|每日" + money(price.billingCapPerDay) + "元封顶");
        m.put("billingInstructions", "按用车时长与里程计费：" + price.ofMinute + "元/分钟，" + price.ofKm + "元/公里|"
                + "费用不足起步价" + money(price.baseFee) + "元时按起步价计|每24小时费用最多"
                + money(price.billingCapPerDay) + "元");
        m.put("anyPointExplanation", city.anyPointExplanation);
        m.put("returnCarStatus", String.valueOf(city.returnCarStatus));
        return StandInServer.ok(m);
    }

    private Map<String, Object> carDetail(Map<String, String> form) {
        Car c = car(form.get("carNo"));
        if (c == null) {
            return StandInServer.fail("无此车辆");
        }
        Park p = park(c.parkNo);
        City city = city(p.cityName);
        Model model = model(c.modelId);
        Price price = price(p.cityName, c.modelId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("carNo", c.carNo);
        m.put("carPlateNo", c.carPlateNo);
        m.put("carBrandId", c.modelId);
        m.put("carBrandName", model.carBrandName);
        m.put("carModelId", model.modelId);
        m.put("carModelName", model.carModelName);
        m.put("carPhotoUrl1", "");
        m.put("power", c.power);
        m.put("rangeMileage", c.rangeMileage);
        m.put("seaTing", model.seaTing);
        m.put("vehicleType", model.vehicleType);
        m.put("priceOfMinute", price.ofMinute);
        m.put("priceOfKm", price.ofKm);
        m.put("ofMinute", price.ofMinute);
        m.put("ofKm", price.ofKm);
        m.put("baseFee", price.baseFee);
        m.put("billingCapPerDay", price.billingCapPerDay);
        m.put("serviceFeeGet", price.serviceFeeGet);
        m.put("dingshi", price.dingshi);
        m.put("returnCarStatus", city.returnCarStatus);
        m.put("insuranceTips", "选择不计免赔后，用车期间发生事故由平台承担" + money(price.regardlessFranchise)
                + "元以上的损失");
        m.put("regardlessFranchise", price.regardlessFranchise);
        m.put("isRegardless", price.isRegardless);
        m.put("forceRegardless", price.forceRegardless);
        m.put("isPark", c.parkNo == null ? 0 : 1);
        m.put("latitude", p.latitude);
        m.put("longitude", p.longitude);
        m.put("isCarRedPakcet", c.isCarRedPakcet);
        if ("1".equals(c.isCarRedPakcet)) {
            m.put("carRedPacketVo", redPacket());
        }
        return StandInServer.ok(m);
    }

    private Map<String, Object> memberStatus(Map<String, String> form) {
        if (form.get("memberNo") == null || form.get("memberNo").isEmpty()) {
            // nobody logged in: no status, and no login to lose
            return StandInServer.fail("未登录");
        }
        Members.Member member = server.members.byNo(form.get("memberNo"));
        if (member == null) {
            return tokenLost();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("censorStatus", member.censorStatus);
        m.put("depositStatus", member.depositStatus);
        m.put("userIllegal", member.userIllegal);
        return StandInServer.ok(m);
    }

    /**
     * Rents a free car to a certified member who paid the deposit and has no order open: the order
     * opens (booked) and the car is taken.
     */
    private Map<String, Object> rentCar(Map<String, String> form) {
        Members.Member member = server.members.byNo(form.get("memberNo"));
        if (member == null) {
            return tokenLost();
        }
        if (member.censorStatus != 1) {
            return StandInServer.fail("驾照未认证，请先认证");
        }
        if (member.depositStatus != 1) {
            return StandInServer.fail("未支付用车押金，请缴纳押金再用车");
        }
        Car c = car(form.get("carNo"));
        if (c == null) {
            return StandInServer.fail("无此车辆");
        }
        if (c.orderNo != null) {
            return StandInServer.fail("该车辆已被预订，请选择其他车辆");
        }
        if (openOrder(member.memberNo) != null) {
            return StandInServer.fail("您有未完成的订单");
        }
        Order o = new Order();
        o.orderNo = "T" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + String.format(Locale.ROOT, "%04d", nextOrder++);
        o.memberNo = member.memberNo;
        o.carNo = c.carNo;
        o.carPlateNo = c.carPlateNo;
        o.parkNo = c.parkNo;
        o.orderStatus = 0;
        o.createTime = now();
        double franchise = number(form.get("regardlessFranchise"));
        o.regardlessFranchise = Double.isNaN(franchise) ? 0 : franchise;
        o.orderSource = form.get("orderSource");
        orders.add(o);
        c.orderNo = o.orderNo;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", o.orderNo);
        m.put("carNo", c.carNo);
        m.put("carPlateNo", c.carPlateNo);
        m.put("createTime", o.createTime);
        return StandInServer.ok(m);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
