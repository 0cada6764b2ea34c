/*
 * Holds the data of one trip order as a mutable, serializable bean. It covers the order and member
 * identity, the car and its take and return locations, mileage and time, billing and discount
 * amounts, payment state, share text, and red-packet details. No method computes, validates or
 * links values: every member is a plain getter or setter over a private field. Unset fields keep
 * Java defaults, which are null for strings and the red-packet object, and 0, 0.0 or false for
 * primitives.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Serialization uses Java's default form, since no custom serialization methods are declared.
 * Every non-transient field is written, so a non-null carRedPacketVo must itself be Serializable
 * or writing the bean fails with NotSerializableException.
 */
public class TripOrderBean implements Serializable {

	//订单编号
	private String orderNo;

	//会员编号
	private String memberNo;

	// 车牌号
	private String carPlateNo;

	//车型id
	private String carModelId;

	//车型名称
	private String carModelName;

	//实际取车位置
	private String  actualTakeLoacton;

	//品牌名称
	private String carBrandName;

	//开始计费的时间
	private String startBillingTime;

	//行驶里程
	private String mileage;

	//可续航里程
	private String rangemileage;

	//订单里程
	private double orderMileage;

	//订单已行驶的时间总数（分钟）订单期间,订单存在暂离时间需要计算在内
	private long orderDuration;

	//订单实际费用
	private double nowAmount;
	
	//订单历程分钟费用
	private double minutesAmount;

	//订单里程费用
	private double mileageAmount;

	//订单半路取车（清洁）费用
	private double serviceFeeAmount;

	//是否欠违章费用（1 是 0 否）
	private int isIllegal;

	// 订单状态
	private int orderStatus;

	// 实际还车位置
	private String  actualTerminalLocation;

	// 创建时间
	private String createTime;

	// 积分
	private int integral;

	// 城市编号
	private String cityId;

	// 会员姓名
	private String memberName;

	// 应交总金额(还未支付前才会有)
	private double payableAmount;

	// 需要支付金额
	private double needPayaAmount;

	// 已支付金额
	private double alreadPayAmount;

	// 是否支付
	private int  payStatus;

	//可续航里程
	private String  rangeMileage;

	//还车开始计时时间
	private String finishTime;

	// 坐标x
	private double longitude;

	// 坐标y
	private double latitude;

	//包时抵扣
	private double packMinutesDiscountAmount;

	//优惠券抵扣金额
	private double discountAmount;

	//还车结束标志，targetStauts：目标状态（1 还车申请   4 确认还车 ）,①-③是否在操作还车（1 是， 0 否）①
	//②进行非暂离的其它操作（0 暂离， 1 锁车， 2 开车， 3 左右车门， 4 升降车门， 5 左前车门）
	// 还车结束以后赋值为 1
	private int returnCarStatus;

	// 停车费用
	private double finishParkAmount;

	// 起步费用
	private double startParkAmount;

	// 订单车辆停靠点编号
	private String parkNo;

	// 基础费用
	private double baseFee;

	// 支付类型
	private int  payType;

	//订单总日限时额
	private double billingCapPerDaySum;

	//订单总天数
	private int daySum;

	//余额抵扣金额
	private double balanceDeduction;

	//包时低扣结束标记
	private int isEndDeduction;

	//是否首次出行低扣（1是，0否）（是就显示低扣，不是显示0元）
	private int isFirstDeduction;

	//是否享受优惠（1是,0否）
	private boolean discount;

	//无忧伴手礼（最高减免200）
	private double regardlessFranchise;
	
	//是否评论（1是，0否）
	private int isCommented;
	
	//是否正在用车（1是，0否）
	private String isFinish;

	//电量
	private String power;

	//预警单(1,是)(0,否)
	private int warningOrder;

	//会员折扣抵扣金额
	private double memberLevelDiscountAmount;

	//分享标题
	private String shareTitle;

	//分享内容
	private String shareContent;

	//图标地址
	private String iconUrl;

	//分享地址
	private String shareUrl;

	//是否拥有红包
	private String  isCarRedPakcet;
	/**
	 * Red-packet details sit beside the isCarRedPakcet string, but no code here keeps the two in
	 * agreement. This field can be null while the flag says a packet exists, so callers must
	 * null-check it.
	 */
	private CarRedPacketVo  carRedPacketVo;

	/**
	 * Getter and setter for minutesAmount, mileageAmount and orderMileage are split: the setters
	 * are declared further down, next to setDaySum. Look there before adding duplicate accessors.
	 */
	public double getMinutesAmount() {
		return minutesAmount;
	}

	public double getMileageAmount() {
		return mileageAmount;
	}

	/**
	 * Fee amounts are stored as binary double values and no setter rounds them. A value such as
	 * 0.1 + 0.2 stays 0.30000000000000004 until the caller formats or rounds it.
	 */
	public double getServiceFeeAmount() {
		return serviceFeeAmount;
	}

	public void setServiceFeeAmount(double serviceFeeAmount) {
		this.serviceFeeAmount = serviceFeeAmount;
	}

	/**
	 * isIllegal is a plain int with no range check. Values other than 1 or 0 are stored and
	 * returned unchanged.
	 */
	public int getIsIllegal() {
		return isIllegal;
	}

	public void setIsIllegal(int isIllegal) {
		this.isIllegal = isIllegal;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getMemberNo() {
		return memberNo;
	}

	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo;
	}

	public String getCarPlateNo() {
		return carPlateNo;
	}

	public void setCarPlateNo(String carPlateNo) {
		this.carPlateNo = carPlateNo;
	}

	public String getCarModelId() {
		return carModelId;
	}

	public void setCarModelId(String carModelId) {
		this.carModelId = carModelId;
	}

	public String getActualTakeLoacton() {
		return actualTakeLoacton;
	}

	public void setActualTakeLoacton(String actualTakeLoacton) {
		this.actualTakeLoacton = actualTakeLoacton;
	}

	public String getCarBrandName() {
		return carBrandName;
	}

	public void setCarBrandName(String carBrandName) {
		this.carBrandName = carBrandName;
	}

	public String getStartBillingTime() {
		return startBillingTime;
	}

	public void setStartBillingTime(String startBillingTime) {
		this.startBillingTime = startBillingTime;
	}

	/**
	 * mileage is kept as a String, unlike orderMileage, which is a double. Numeric use requires
	 * the caller to parse it, and a null or non-numeric value fails at that point, not here.
	 */
	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	/**
	 * rangemileage and rangeMileage, accessed further down, are two separate fields. Writing one
	 * through setRangemileage leaves getRangeMileage unchanged, so reads must use the same
	 * spelling as the write.
	 */
	public String getRangemileage() {
		return rangemileage;
	}

	public void setRangemileage(String rangemileage) {
		this.rangemileage = rangemileage;
	}

	public double getOrderMileage() {
		return orderMileage;
	}

	public double getNowAmount() {
		return nowAmount;
	}

	public void setNowAmount(double nowAmount) {
		this.nowAmount = nowAmount;
	}

	/**
	 * orderDuration is a long, so a minute count never overflows in practice. No conversion to or
	 * from other units happens in this class.
	 */
	public long getOrderDuration() {
		return orderDuration;
	}

	public void setOrderDuration(long orderDuration) {
		this.orderDuration = orderDuration;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCarModelName() {
		return carModelName;
	}

	public void setCarModelName(String carModelName) {
		this.carModelName = carModelName;
	}

	public String getActualTerminalLocation() {
		return actualTerminalLocation;
	}

	public void setActualTerminalLocation(String actualTerminalLocation) {
		this.actualTerminalLocation = actualTerminalLocation;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public double getPayableAmount() {
		return payableAmount;
	}

	public void setPayableAmount(double payableAmount) {
		this.payableAmount = payableAmount;
	}

	public double getNeedPayaAmount() {
		return needPayaAmount;
	}

	public void setNeedPayaAmount(double needPayaAmount) {
		this.needPayaAmount = needPayaAmount;
	}

	public double getAlreadPayAmount() {
		return alreadPayAmount;
	}

	public void setAlreadPayAmount(double alreadPayAmount) {
		this.alreadPayAmount = alreadPayAmount;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public String getRangeMileage() {
		return rangeMileage;
	}

	public void setRangeMileage(String rangeMileage) {
		this.rangeMileage = rangeMileage;
	}

	/**
	 * longitude and latitude default to 0.0. An order whose coordinates were never set therefore
	 * cannot be told apart from one located at 0,0.
	 */
	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getPackMinutesDiscountAmount() {
		return packMinutesDiscountAmount;
	}

	public void setPackMinutesDiscountAmount(double packMinutesDiscountAmount) {
		this.packMinutesDiscountAmount = packMinutesDiscountAmount;
	}

	public double getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}

	/**
	 * returnCarStatus is a single int with no packing or unpacking logic here. Any interpretation
	 * of its value is left to callers.
	 */
	public int getReturnCarStatus() {
		return returnCarStatus;
	}

	public void setReturnCarStatus(int returnCarStatus) {
		this.returnCarStatus = returnCarStatus;
	}

	public String getParkNo() {
		return parkNo;
	}

	public void setParkNo(String parkNo) {
		this.parkNo = parkNo;
	}

	public double getBaseFee() {
		return baseFee;
	}

	public void setBaseFee(double baseFee) {
		this.baseFee = baseFee;
	}

	/**
	 * The field is a primitive int, so this getter autoboxes and never returns null. An unset pay
	 * type reads as 0.
	 */
	public Integer getPayType() {
		return payType;
	}

	/**
	 * Autounboxing the argument into the int field throws NullPointerException when null is
	 * passed. Calls with an int literal resolve to the int overload below instead.
	 */
	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public double getBillingCapPerDaySum() {
		return billingCapPerDaySum;
	}

	public void setBillingCapPerDaySum(double billingCapPerDaySum) {
		this.billingCapPerDaySum = billingCapPerDaySum;
	}

	/**
	 * Like payType, daySum is a primitive behind Integer accessors. The getter returns 0 when the
	 * value is unset, and setDaySum(null) throws NullPointerException.
	 */
	public Integer getDaySum() {
		return daySum;
	}

	public void setDaySum(Integer daySum) {
		this.daySum = daySum;
	}

	public void setMinutesAmount(double minutesAmount) {
		this.minutesAmount = minutesAmount;
	}

	public void setMileageAmount(double mileageAmount) {
		this.mileageAmount = mileageAmount;
	}

	public void setOrderMileage(double orderMileage) {
		this.orderMileage = orderMileage;
	}

	public double getBalanceDeduction() {
		return balanceDeduction;
	}

	public void setBalanceDeduction(double balanceDeduction) {
		this.balanceDeduction = balanceDeduction;
	}

	public double getStartParkAmount() {
		return startParkAmount;
	}

	public void setStartParkAmount(double startParkAmount) {
		this.startParkAmount = startParkAmount;
	}

	public double getFinishParkAmount() {
		return finishParkAmount;
	}

	public void setFinishParkAmount(double finishParkAmount) {
		this.finishParkAmount = finishParkAmount;
	}

	/**
	 * isFirstDeduction and isEndDeduction follow the same Integer-over-int pattern. A null passed
	 * to either setter throws NullPointerException, and unset values read as 0.
	 */
	public Integer getIsFirstDeduction() {
		return isFirstDeduction;
	}

	public void setIsFirstDeduction(Integer isFirstDeduction) {
		this.isFirstDeduction = isFirstDeduction;
	}

	public Integer getIsEndDeduction() {
		return isEndDeduction;
	}

	public void setIsEndDeduction(Integer isEndDeduction) {
		this.isEndDeduction = isEndDeduction;
	}

	/**
	 * Overload of setPayType taking a primitive. Java picks this method for an int argument and
	 * the Integer version for an Integer argument; both store into the same field.
	 */
	public void setPayType(int payType) {
		this.payType = payType;
	}

	/**
	 * discount is a boolean with an is-prefixed getter, so bean tools see a property named
	 * discount. Its value is true or false, and it defaults to false.
	 */
	public boolean isDiscount() {
		return discount;
	}

	public void setDiscount(boolean discount) {
		this.discount = discount;
	}

	public double getRegardlessFranchise() {
		return regardlessFranchise;
	}

	public void setRegardlessFranchise(double regardlessFranchise) {
		this.regardlessFranchise = regardlessFranchise;
	}

	public int getIsCommented() {
		return isCommented;
	}

	public void setIsCommented(int isCommented) {
		this.isCommented = isCommented;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public int getWarningOrder() {
		return warningOrder;
	}

	public void setWarningOrder(int warningOrder) {
		this.warningOrder = warningOrder;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * isFinish is a String rather than an int like the other flags. Any checks on it must compare
	 * strings and handle null, which is its default.
	 */
	public String getIsFinish() {
		return isFinish;
	}

	public void setIsFinish(String isFinish) {
		this.isFinish = isFinish;
	}

	public double getMemberLevelDiscountAmount() {
		return memberLevelDiscountAmount;
	}

	public void setMemberLevelDiscountAmount(double memberLevelDiscountAmount) {
		this.memberLevelDiscountAmount = memberLevelDiscountAmount;
	}

	/**
	 * The red-packet flag is likewise a String, and no check here ties it to the carRedPacketVo
	 * field.
	 */
	public String getIsCarRedPakcet() {
		return isCarRedPakcet;
	}

	public void setIsCarRedPakcet(String isCarRedPakcet) {
		this.isCarRedPakcet = isCarRedPakcet;
	}

	public CarRedPacketVo getCarRedPacketVo() {
		return carRedPacketVo;
	}

	/**
	 * The object reference is stored as passed. Later changes to that object through another
	 * reference are visible through this bean, and the setter accepts null.
	 */
	public void setCarRedPacketVo(CarRedPacketVo carRedPacketVo) {
		this.carRedPacketVo = carRedPacketVo;
	}
	
	
}
