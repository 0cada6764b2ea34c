/*
 * Declares the app's HTTP API as a Retrofit service interface. Retrofit builds an implementation
 * in which each method maps to one server endpoint, so callers never format requests themselves.
 * Almost every method posts a form-encoded body built from a string map and gets back an RxJava
 * Observable wrapping RspModel; the type argument names the bean the reply's data is parsed into.
 * Relative paths resolve against the base URL of the Retrofit instance. searchCar, lockDoor and
 * openDoor instead take the full address from their url argument. Nothing is sent until an
 * Observable is subscribed.
 */
package cn.com.gallelia.dpfs.common.net;

import cn.com.gallelia.dpfs.common.bean.AdBean;
import cn.com.gallelia.dpfs.common.bean.BlueToothReturnCarBean;
import cn.com.gallelia.dpfs.common.bean.CarControlBean;
import cn.com.gallelia.dpfs.common.bean.CarDetailBean;
import cn.com.gallelia.dpfs.common.bean.CarIllegalBean;
import cn.com.gallelia.dpfs.common.bean.CarIllegalDetailBean;
import cn.com.gallelia.dpfs.common.bean.CarStatusBean;
import cn.com.gallelia.dpfs.common.bean.CarVoBean;
import cn.com.gallelia.dpfs.common.bean.ChargeBean;
import cn.com.gallelia.dpfs.common.bean.CheckIdBean;
import cn.com.gallelia.dpfs.common.bean.CityListBean;
import cn.com.gallelia.dpfs.common.bean.CommentTagBean;
import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;
import cn.com.gallelia.dpfs.common.bean.DayBeforeReturnBean;
import cn.com.gallelia.dpfs.common.bean.DayCarControlBean;
import cn.com.gallelia.dpfs.common.bean.DayCarModelPriceBean;
import cn.com.gallelia.dpfs.common.bean.DayCarPriceCalendarBean;
import cn.com.gallelia.dpfs.common.bean.DayCarTypeBean;
import cn.com.gallelia.dpfs.common.bean.DayCityListBean;
import cn.com.gallelia.dpfs.common.bean.DayOrderBean;
import cn.com.gallelia.dpfs.common.bean.DayOrderCancleBean;
import cn.com.gallelia.dpfs.common.bean.DayOrderDetailBean;
import cn.com.gallelia.dpfs.common.bean.DayOrderListBean;
import cn.com.gallelia.dpfs.common.bean.DayParkListBean;
import cn.com.gallelia.dpfs.common.bean.DayRentCarAmountBean;
import cn.com.gallelia.dpfs.common.bean.DepositDetailBean;
import cn.com.gallelia.dpfs.common.bean.FeedBackBean;
import cn.com.gallelia.dpfs.common.bean.GetCarAndParkBean;
import cn.com.gallelia.dpfs.common.bean.GetNearLimitOneBean;
import cn.com.gallelia.dpfs.common.bean.GetNowadayOrderBean;
import cn.com.gallelia.dpfs.common.bean.GoAddOrderBean;
import cn.com.gallelia.dpfs.common.bean.HongBaoShareBean;
import cn.com.gallelia.dpfs.common.bean.InviteBean;
import cn.com.gallelia.dpfs.common.bean.InvoiceBean;
import cn.com.gallelia.dpfs.common.bean.MemberStatus;
import cn.com.gallelia.dpfs.common.bean.MyCouponBean;
import cn.com.gallelia.dpfs.common.bean.MyOrderBean;
import cn.com.gallelia.dpfs.common.bean.OrderInvoiceRecordBean;
import cn.com.gallelia.dpfs.common.bean.PackageBean;
import cn.com.gallelia.dpfs.common.bean.ParkListBean;
import cn.com.gallelia.dpfs.common.bean.ParkListByTextBean;
import cn.com.gallelia.dpfs.common.bean.PersonalCenterBean;
import cn.com.gallelia.dpfs.common.bean.PolygonalStationBean;
import cn.com.gallelia.dpfs.common.bean.PriceRuleBean;
import cn.com.gallelia.dpfs.common.bean.ReletBean;
import cn.com.gallelia.dpfs.common.bean.ReletCommitBean;
import cn.com.gallelia.dpfs.common.bean.RentCarBean;
import cn.com.gallelia.dpfs.common.bean.ReturnBean;
import cn.com.gallelia.dpfs.common.bean.ReturnCarBean;
import cn.com.gallelia.dpfs.common.bean.SendCarAreaBean;
import cn.com.gallelia.dpfs.common.bean.TaocanInvoiceRecordBean;
import cn.com.gallelia.dpfs.common.bean.TripOrderBean;
import cn.com.gallelia.dpfs.common.bean.WxPayBean;
import cn.com.gallelia.dpfs.common.bean.searchMemberCensor;
import cn.com.gallelia.dpfs.common.utils.update.versiondate.UpdateBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RemoteService {



    //租车详情
    @FormUrlEncoded
    @POST("app/car/getCarDetail.do")
    Observable<RspModel<CarDetailBean>> getCarDetail(@FieldMap Map<String, String> params);

    /**
     * 车辆控制
     * @param params url = app/car/carControl.do
     */
    @FormUrlEncoded
    @POST("app/car/carControl.do")
    Observable<RspModel<CarControlBean>> getCarControlData(@FieldMap Map<String, String> params);

    /**
     * 页面状态轮询
     * @param params url = app/carStatus/carStatus.do
     */
    @FormUrlEncoded
    @POST("app/carStatus/carStatus.do")
    Observable<RspModel<CarStatusBean>> getCarStatus(@FieldMap Map<String, String> params);

    /**
     * 获取全部城市
     * @param params url = app/car/cityList.do
     */
    @FormUrlEncoded
    @POST("app/car/cityList.do")
    Observable<RspModel<List<CityListBean>>> getCityListData(@FieldMap Map<String, String> params);


    /**
     * 根据城市获取开放的停车点
     * @param params url = app/park/getParkListByCityTake.do
     */
    @FormUrlEncoded
    @POST("app/park/getParkListByCityTake.do")
    Observable<RspModel<List<ParkListBean>>> getParkListByCity(@FieldMap Map<String, String> params);

    /**
     * 车辆查找
     * @param url 请求地址
     */
    @FormUrlEncoded
    @POST
    Observable<RspModel<Object>> searchCar(@retrofit2.http.Url String url, @FieldMap Map<String, String> params);

    /**
     * 锁门(新)
     * @param url 请求地址
     */
    @FormUrlEncoded
    @POST
    Observable<RspModel<Object>> lockDoor(@retrofit2.http.Url String url, @FieldMap Map<String, String> params);

    /**
     * 开门(新)
     * @param url 请求地址
     */
    @FormUrlEncoded
    @POST
    Observable<RspModel<Object>> openDoor(@retrofit2.http.Url String  url,@FieldMap Map<String, String> params);

    /**
     * 获取当前进行中的行程订单
     * @param params url = app/order/getNowadayOrder.do
     */
    @FormUrlEncoded
    @POST("app/order/getNowadayOrder.do")
    Observable<RspModel<GetNowadayOrderBean>> getNowadayOrder(@FieldMap Map<String, String> params);

    /**
     * 获取周边车辆及停车点
     * @param params url = app/park/getCarAndParkByAround.do
     */
    @FormUrlEncoded
    @POST("app/park/getCarAndParkByAround.do")
    Observable<RspModel<GetCarAndParkBean>> getCarAndParkByAround(@FieldMap Map<String, String> params);

    /**
     * 获取最近的一个停车点
     * @param params url = app/park/getNearLimitOne.do
     */
    @FormUrlEncoded
    @POST("app/park/getNearLimitOne.do")
    Observable<RspModel<GetNearLimitOneBean>> getNearLimitOne(@FieldMap Map<String, String> params);


    /**
     * 获取多边形站点列表
     */
    @GET("app/car/polygonalStationList.do")
    Observable<RspModel<List<PolygonalStationBean>>> getPolygonal();


    /********************订单**************************/
    /**
     * 取消订单
     * @param params url = app/order/cancelOrder.do
     */
    @FormUrlEncoded
    @POST("app/order/cancelOrder.do")
    Observable<RspModel<Object>> cancelOrder(@FieldMap Map<String, String> params);

    /**
     * 下单前判断
     * @param params url = app/car/judgeParkIsExist.do
     */
    @FormUrlEncoded
    @POST("app/car/judgeParkIsExist.do")
    Observable<RspModel<GoAddOrderBean>> judgeParkIsExist(@FieldMap Map<String, String> params);

    /**
     * 获取指定车辆及附近车辆列表
     * @param params url = app/car/goAddOrderForCar.do
     */
    @FormUrlEncoded
    @POST("app/car/goAddOrderForCar.do")
    Observable<RspModel<CarVoBean>> getGoAddOrderForCar(@FieldMap Map<String, String> params);

    /**
     * 下单
     * @param params url = app/car/rentCar.do
     */
    @FormUrlEncoded
    @POST("app/car/rentCar.do")
    Observable<RspModel<RentCarBean>> rentCar(@FieldMap Map<String, String> params);

    /**
     * 下单
     * @param params url = app/car/goAddOrder.do
     */
    @FormUrlEncoded
    @POST("app/car/goAddOrder.do")
    Observable<RspModel<GoAddOrderBean>> getGoAddOrder(@FieldMap Map<String, String> params);

    /**
     * 还车前检查
     * @param params url = app/car/checkBeforeReturnCar.do
     */
    @FormUrlEncoded
    @POST("app/car/checkBeforeReturnCar.do")
    Observable<RspModel<Object>> checkBeforeReturnCar(@FieldMap Map<String, String> params);

    /**
     * 还车
     * @param params url = app/car/returnCar.do
     */
    @FormUrlEncoded
    @POST("app/car/returnCar.do")
    Observable<RspModel<ReturnCarBean>> returnCar(@FieldMap Map<String, String> params);

    /**
     * 根据搜索内容获取停车点
     * @param params url = app/park/searchParkList.do
     */
    @FormUrlEncoded
    @POST("app/park/searchParkList.do")
    Observable<RspModel<ParkListByTextBean>> getParkListByInput(@FieldMap Map<String, String> params);

    /**
     * 获取个人中心接口用户数据
     * @param params url= app/member/personalCenter.do
     */
    @FormUrlEncoded
    @POST("app/member/personalCenter.do")
    Observable<RspModel<PersonalCenterBean>> getPersonalCenter(@FieldMap Map<String, String> params);

    /**
     * 账户密码登录
     * @param params url= app/member/login.do
     */
    @FormUrlEncoded
    @POST("app/member/login.do")
    Observable<RspModel<PersonalCenterBean>> accountLogin(@FieldMap Map<String, String> params);

    /**
     * 发送验证码
     * @param params url= app/member/sendVerificationCode.do
     */
    @FormUrlEncoded
    @POST("app/member/sendVerificationCode.do")
    Observable<RspModel<Object>> sendVerificationCode(@FieldMap Map<String, String> params);

    /**
     * 账户密码注册
     * @param params url= app/member/register.do
     */
    @FormUrlEncoded
    @POST("app/member/register.do")
    Observable<RspModel<PersonalCenterBean>> accountRegister(@FieldMap Map<String, String> params);


    /**
     * 获取证件认证返回信息
     * @param params url= app/member/validationIdCard.do
     */
    @FormUrlEncoded
    @POST("app/member/validationIdCard.do")
    Observable<RspModel<CheckIdBean>> authenticationMember(@FieldMap Map<String, String> params);

    /**
     * 发起微信支付
     * @param params url= app/pay/wxGetPrepayId.do
     */
    @FormUrlEncoded
    @POST("app/pay/wxGetPrepayId.do")
    Observable<RspModel<WxPayBean>> wxPay(@FieldMap Map<String, String> params);

    /**
     * 日租发起微信支付
     * @param params url= app/dayPay/wxGetPrepayId.do
     */
    @FormUrlEncoded
    @POST("app/dayPay/wxGetPrepayId.do")
    Observable<RspModel<WxPayBean>> wxPay_Day(@FieldMap Map<String, String> params);

    /**
     * 发起支付宝支付
     * @param params url= app/pay/alipayGetOrderStr.do
     */
    @FormUrlEncoded
    @POST("app/pay/alipayGetOrderStr.do")
    Observable<RspModel<Object>> aplyPay(@FieldMap Map<String, String> params);

    /**
     * 日租发起支付宝支付
     * @param params url= app/dayPay/alipayGetOrderStr.do
     */
    @FormUrlEncoded
    @POST("app/dayPay/alipayGetOrderStr.do")
    Observable<RspModel<Object>> aplyPay_Day(@FieldMap Map<String, String> params);


    /**
     * 获取费用列表信息
     * @param params url= app/member/getAccountsList.do
     */
    @FormUrlEncoded
    @POST("app/member/getAccountsList.do")
    Observable<RspModel<List<ChargeBean>>> getChargeListData(@FieldMap Map<String, String> params);

    /**
     * 日租获取车型及价格
     * @param params url= app/car/getCarModelAndPrice.do
     */
    @FormUrlEncoded
    @POST("app/car/getCarModelAndPrice.do")
    Observable<RspModel<List<DayCarModelPriceBean>>> getCarModelAndPrice(@FieldMap Map<String, String> params);

    /**
     * 日租获取车型信息
     * @param params url= app/car/getCarType.do
     */
    @FormUrlEncoded
    @POST("app/car/getCarType.do")
    Observable<RspModel<List<DayCarTypeBean>>> getCarType(@FieldMap Map<String, String> params);
    /**
     * 日租获取城市信息
     * @param params url= app/parkDay/cityList.do
     */
    @FormUrlEncoded
    @POST("app/parkDay/cityList.do")
    Observable<RspModel<List<DayCityListBean>>> getDayCityList(@FieldMap Map<String, String> params);
    /**
     * 日租价格日历
     * @param params url= app/car/getCarPriceCalendar.do
     */
    @FormUrlEncoded
    @POST("app/car/getCarPriceCalendar.do")
    Observable<RspModel<DayCarPriceCalendarBean>> getCarPriceCalendar(@FieldMap Map<String, String> params);

    /**
     * 获取送车区域
     * @param params url= app/parkDay/dayCarAreaList.do
     */
    @FormUrlEncoded
    @POST("app/parkDay/dayCarAreaList.do")
    Observable<RspModel<List<SendCarAreaBean>>> getDayCarAreaList(@FieldMap Map<String, String> params);

    /**
     * 根据城市获取日租停车点信息
     * @param params url= app/parkDay/getParkDayListByCityTake.do
     */
    @FormUrlEncoded
    @POST("app/parkDay/getParkDayListByCityTake.do")
    Observable<RspModel<List<DayParkListBean>>> getParkDayListByCityTake(@FieldMap Map<String, String> params);

    /**
     * 判断日租停车点是否存在
     * @param params url= app/parkDay/judgeParkIsExist.do
     */
    @FormUrlEncoded
    @POST("app/parkDay/judgeParkIsExist.do")
    Observable<RspModel<String>> judgeDayParkIsExist(@FieldMap Map<String, String> params);

    /**
     * 根据车牌号获取车辆
     * @param params url= app/car/getCarByCarPlateNo.do
     */
    @FormUrlEncoded
    @POST("app/car/getCarByCarPlateNo.do")
    Observable<RspModel> getCarByNo(@FieldMap Map<String, String> params);

    /**
     * 查询停车点
     * @param params url= app/parkDay/aroundParkDayList.do
     */
    @FormUrlEncoded
    @POST("app/parkDay/aroundParkDayList.do")
    Observable<RspModel<List<DayAroundParkListBean>>> getAroundParkDayListData(@FieldMap Map<String, String> params);

    /**
     * 搜索停车点
     * @param params url= app/parkDay/searchParkDayList.do
     */
    @FormUrlEncoded
    @POST("app/parkDay/searchParkDayList.do")
    Observable<RspModel<List<DayAroundParkListBean>>> searchParkDayList(@FieldMap Map<String, String> params);

    /**
     * 获取优惠券列表信息
     * @param params url= app/member/couponList.do
     */
    @FormUrlEncoded
    @POST("app/member/couponList.do")
    Observable<RspModel<List<MyCouponBean>>> getCouponListData(@FieldMap Map<String, String> params);

    /**
     * 优惠劵兑换
     * @param params url= app/member/getMyChangeCoupon.do
     */
    @FormUrlEncoded
    @POST("app/member/getMyChangeCoupon.do")
    Observable<RspModel> exchangeCoupon(@FieldMap Map<String, String> params);

    /**
     * 获取反馈接口数据
     * @param params url= app/customerFeedback/seeMemberFeedback.do
     */
    @FormUrlEncoded
    @POST("app/customerFeedback/seeMemberFeedback.do")
    Observable<RspModel<List<FeedBackBean>>> getFeedBackListData(@FieldMap Map<String, String> params);

    /**
     * 上传反馈数据
     * @param params url= app/customerFeedback/addMemberFeedback.do
     */
    @FormUrlEncoded
    @POST("app/customerFeedback/addMemberFeedback.do")
    Observable<RspModel<Object>> feedBack(@FieldMap Map<String, String> params);

    /**
     * 反馈登录结果
     * @param params url= app/member/getTriggerEvent.do
     */
    @FormUrlEncoded
    @POST("app/member/getTriggerEvent.do")
    Observable<RspModel<Object>> feedBackLoginResult(@FieldMap Map<String, String> params);

    /**
     * 反馈注册结果
     * @param params url= app/member/getTriggerEvent.do
     */
    @FormUrlEncoded
    @POST("app/member/getTriggerEvent.do")
    Observable<RspModel<Object>> feedBackRegisteResult(@FieldMap Map<String, String> params);

    /**
     * 忘记密码
     * @param params url= app/member/forgetPassword.do
     */
    @FormUrlEncoded
    @POST("app/member/forgetPassword.do")
    Observable<RspModel<Object>> forgetPwd(@FieldMap Map<String, String> params);

    /**
     * 更改昵称
     * @param params url= app/member/updateNickname.do
     */
    @FormUrlEncoded
    @POST("app/member/updateNickname.do")
    Observable<RspModel<Object>> changeNickName(@FieldMap Map<String, String> params);

    /**
     * 修改密码
     * @param params url= app/member/updatePassword.do
     */
    @FormUrlEncoded
    @POST("app/member/updatePassword.do")
    Observable<RspModel<Object>> changePwd(@FieldMap Map<String, String> params);

    /**
     *  获取行程订单数据
     * @param params url= app/order/moreOrder.do
     */
    @FormUrlEncoded
    @POST("app/order/moreOrder.do")
    Observable<RspModel<List<MyOrderBean>>> getMyOrderListData(@FieldMap Map<String, String> params);

    /**
     * 获取行程订单详情数据
     * @param params url= app/order/getOrderDetail.do
     */
    @FormUrlEncoded
    @POST("app/order/getOrderDetail.do")
    Observable<RspModel<TripOrderBean>> getFinshOrderDetail(@FieldMap Map<String, String> params);

    /**
     * 获取行程订单详情
     * @param params url= app/order/tripOrderDetail.do
     */
    @FormUrlEncoded
    @POST("app/order/tripOrderDetail.do")
    Observable<RspModel<TripOrderBean>> getOrderDetail(@FieldMap Map<String, String> params);

    /**
     * 上传车辆照片
     * @param params url= app/order/photoCarUrl.do
     */
    @FormUrlEncoded
    @POST("app/order/photoCarUrl.do")
    Observable<RspModel<Object>> uploadCarPhoto(@FieldMap Map<String, String> params);


    /**
     *  获取租车提示语
     * @param params url= app/car/getPricingRule.do
     */
    @FormUrlEncoded
    @POST("app/car/getPricingRule.do")
    Observable<RspModel<PriceRuleBean>> getHintData(@FieldMap Map<String, String> params);

    /****************发票**********************/
    /**
     *  获取月租月付发票数据
     * @param params url = app/invoice/getMoreMonthMyInvoice.do
     */
    @FormUrlEncoded
    @POST("app/invoice/getMoreMonthMyInvoice.do")
    Observable<RspModel<List<InvoiceBean>>> getInvoiceRecordsData(@FieldMap Map<String, String> params);

    /**
     *  获取行程开票记录
     * @param params url = app/order/moreOrderInvoiceRecord.do
     */
    @FormUrlEncoded
    @POST("app/order/moreOrderInvoiceRecord.do")
    Observable<RspModel<List<OrderInvoiceRecordBean>>> getOrderInvoice(@FieldMap Map<String, String> params);

    /**
     *  获取套餐开票记录
     * @param params url = app/pricingPackOrder/moreTaocanInvoiceRecord.do
     */
    @FormUrlEncoded
    @POST("app/pricingPackOrder/moreTaocanInvoiceRecord.do")
    Observable<RspModel<List<TaocanInvoiceRecordBean>>> getComboInvoice(@FieldMap Map<String, String> params);



    /**
     *  获取日租订单列表
     * @param params url= app/orderDay/getOrderDayList.do
     */
    @FormUrlEncoded
    @POST("app/orderDay/getOrderDayList.do")
    Observable<RspModel<List<DayOrderListBean>>> getOrderDayList(@FieldMap Map<String, String> params);



    /**
     * 获取日租行程订单详情数据
     * @param params url= app/orderDay/getOrderDetail.do
     */
    @FormUrlEncoded
    @POST("app/orderDay/getOrderDetail.do")
    Observable<RspModel<DayOrderDetailBean>> getDayOrderDetail(@FieldMap Map<String, String> params);

    /**
     * 获取日租租车金额
     * @param params url= app/orderDay/getDayRentCar.do
     */
    @FormUrlEncoded
    @POST("app/orderDay/getDayRentCar.do")
    Observable<RspModel<DayRentCarAmountBean>> getDayRentCar(@FieldMap Map<String, String> params);

    /**
     * 日租下单
     * @param params url= app/orderDay/getPlaceOrder.do
     */
    @FormUrlEncoded
    @POST("app/orderDay/getPlaceOrder.do")
    Observable<RspModel<DayOrderBean>> commitOrder(@FieldMap Map<String, String> params);

    /**
     * 日租取消订单
     * @param params url= app/orderDay/cancelOrderDay.do
     */
    @FormUrlEncoded
    @POST("app/orderDay/cancelOrderDay.do")
    Observable<RspModel<DayOrderCancleBean>> cancelDayOrder(@FieldMap Map<String, String> params);

    /****************安心用车**********************/
    /**
     * 我的安心用车列表信息
     * @param params url = app/carIllegal/carIllegalPage.do
     */
    @FormUrlEncoded
    @POST("app/carIllegal/carIllegalPage.do")
    Observable<RspModel<CarIllegalBean>> getCarIllegalListData(@FieldMap Map<String, String> params);

    /**
     * 获取我的安心用车列表详情信息
     * @param params url= app/carIllegal/carIllegalDetail.do
     */
    @FormUrlEncoded
    @POST("app/carIllegal/carIllegalDetail.do")
    Observable<RspModel<CarIllegalDetailBean>>getCarIllegalDetailData(@FieldMap Map<String, String> params);
    /****************押金**********************/
    /**
     * 获取我的押金列表信息
     * @param params url= app/deposit/myDepositList.do
     */
    @FormUrlEncoded
    @POST("app/deposit/myDepositList.do")
    Observable<RspModel<ReturnBean>> getDepositListData(@FieldMap Map<String, String> params);

    /**
     * 获取我的押金详情信息
     * @param params url= app/deposit/myDepositDetail.do
     */
    @FormUrlEncoded
    @POST("app/deposit/myDepositDetail.do")
    Observable<RspModel<DepositDetailBean>>getDepositData(@FieldMap Map<String, String> params);

    /**
     * 退还押金
     * @param params url= app/deposit/myDepositRefundApply.do
     */
    @FormUrlEncoded
    @POST("app/deposit/myDepositRefundApply.do")
    Observable<RspModel> depositRefund(@FieldMap Map<String, String> params);
    /**
     * 抵扣套餐订单金额
     * @param params url = app/order/dikouPackOrdeAmount.do
     */
    @FormUrlEncoded
    @POST("app/order/dikouPackOrdeAmount.do")
    Observable<RspModel<Object>> checkBalance(@FieldMap Map<String, String> params);

    /**
     * 判断是否可申请押金退还
     * @param params url = app/deposit/IsDepositRefundApply.do
     */
    @FormUrlEncoded
    @POST("app/deposit/IsDepositRefundApply.do")
    Observable<RspModel> checkDepositIllgel(@FieldMap Map<String, String> params);
    /****************芝麻授权**********************/
    /**
     * 获取芝麻授权页地址
     * @param params url = app/member/getZhimaAuthorizePageUrl.do
     */
    @FormUrlEncoded
    @POST("app/member/getZhimaAuthorizePageUrl.do")
    Observable<RspModel> getZhimaUrl(@FieldMap Map<String, String> params);

    /**
     * 根据条件获取芝麻认证信息
     * @param params url = app/member/searchMemberCensor.do
     */
    @FormUrlEncoded
    @POST("app/member/searchMemberCensor.do")
    Observable<RspModel<searchMemberCensor>> getMemberCensor(@FieldMap Map<String, String> params);
    /**
     * 上传营业执照
     * @param params url = app/member/uploadLicenseAndUrl.do
     */
    @FormUrlEncoded
    @POST("app/member/uploadLicenseAndUrl.do")
    Observable<RspModel<Object>> uploadLicense(@FieldMap Map<String, String> params);

    /**
     * 上传头像
     * @param params url = app/member/uploadHeadPhoto.do
     */
    @FormUrlEncoded
    @POST("app/member/uploadHeadPhoto.do")
    Observable<RspModel<Object>> uploadHeadPhoto(@FieldMap Map<String, String> params);

    /**
     * 获取会员状态
     * @param params url = app/member/getStatus.do
     */
    @FormUrlEncoded
    @POST("app/member/getStatus.do")
    Observable<RspModel<MemberStatus>> getMemberStates(@FieldMap Map<String, String> params);

    /****************套餐**********************/
    /**
     * 套餐信息列表
     * @param params url = app/pricingPackage/pricingPackageList.do
     */
    @FormUrlEncoded
    @POST("app/pricingPackage/pricingPackageList.do")
    Observable<RspModel<List<PackageBean>>> getPackage(@FieldMap Map<String, String> params);

    /**
     * 判断是否已购买套餐
     * @param params url = app/pricingPackage/judgeIsBuyPricingPackage.do
     */
    @FormUrlEncoded
    @POST("app/pricingPackage/judgeIsBuyPricingPackage.do")
    Observable<RspModel<PackageBean>> judgeBuy(@FieldMap Map<String, String> params);

    /****************订单评价**********************/
    /**
     * 获取订单评价标签
     * @param params url = app/order/orderCommentView.do
     */
    @FormUrlEncoded
    @POST("app/order/orderCommentView.do")
    Observable<RspModel<CommentTagBean>> getOrderCommentData(@FieldMap Map<String, String> params);

    /**
     * 获取订单评价接口
     * @param params url = app/order/showOrderCommentItem.do
     */
    @FormUrlEncoded
    @POST("app/order/showOrderCommentItem.do")
    Observable<RspModel<List<CommentTagBean>>> getOrderCommentItemData(@FieldMap Map<String, String> params);

    /**
     * 提交评论接口
     * @param params url = app/order/orderComment.do
     */
    @FormUrlEncoded
    @POST("app/order/orderComment.do")
    Observable<RspModel<Object>> comment(@FieldMap Map<String, String> params);

    /**
     * 获取广告语接口
     * @param params url = app/advert/advertPageList.do
     */
    @FormUrlEncoded
    @POST("app/advert/advertPageList.do")
    Observable<RspModel<List<AdBean>>> getAdData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/orderShare/isOrderShare.do")
    Observable<RspModel<HongBaoShareBean>> checkHongbao(@FieldMap Map<String, String> params);

    @POST("checkForUpdate/checkForUpdate.do")
    @FormUrlEncoded
    Observable<RspModel<UpdateBean>> checkForUpdateVersion(@FieldMap Map<String, String> para);

    @POST("app/member/validationIdCard.do")
    @FormUrlEncoded
    Observable<RspModel<CheckIdBean>> checkId(@FieldMap Map<String, String> para);
    /**
     * Posts the map to app/member/memberInvite.do and parses the reply into InviteBean. With
     * RxJava's Retrofit call adapter, a 2xx reply arrives as exactly one RspModel emission
     * followed by completion. A non-2xx status arrives through onError as an HttpException, and a
     * connection failure as an IOException. Subscribers must handle onError or the failure goes to
     * RxJava's global error handler.
     */
    @POST("app/member/memberInvite.do")
    @FormUrlEncoded
    Observable<RspModel<InviteBean>> getInviteCodeData(@FieldMap Map<String, String> para);
    /**
     * Posts the map to app/customerFeedback/addParkOpening.do, under the feedback controller even
     * though it concerns parks. The data type is Object, so nothing in the signature fixes the
     * payload's shape. A caller that reads the data must check its runtime type before casting;
     * relying only on the emission itself avoids that.
     */
    @FormUrlEncoded
    @POST("app/customerFeedback/addParkOpening.do")
    Observable<RspModel<Object>> supplyAddPoint(@FieldMap Map<String, String> params);
    /**
     * Posts the map to app/member/updatePhone.do and types the reply's data as Object. The call
     * changes account data and the Observable re-sends its request on every subscription.
     * Re-subscribing to the same Observable, for example through a retry or repeat operator,
     * therefore posts the update again. Callers that retry should expect the server to see more
     * than one request.
     */
    @FormUrlEncoded
    @POST("app/member/updatePhone.do")
    Observable<RspModel<Object>> updatePhone(@FieldMap Map<String, String> params);

   /****************蓝牙**********************/
    @FormUrlEncoded
    @POST("app/orderDay/beforeOrderDayApply.do")
    Observable<RspModel<DayBeforeReturnBean>> beforeOrderDayApply(@FieldMap Map<String, String> params);


    /**
     * Posts the map to app/orderDay/concelDelayOrderDayApply.do. The path string must match the
     * server route exactly as written, while the method name can be renamed freely, since Retrofit
     * builds the request only from the annotations and parameters. It sits in the orderDay group
     * beside delayOrderDayApply and delayOrderDayConfirm below. Those return ReletBean and
     * ReletCommitBean, whereas this one yields an untyped Object payload.
     */
    @FormUrlEncoded
    @POST("app/orderDay/concelDelayOrderDayApply.do")
    Observable<RspModel<Object>> concelDelayOrderDayApply(@FieldMap Map<String, String> params);

    /**
     * 更新订单信息
     */
    @FormUrlEncoded
    @POST("app/blueTooth/blueToothUpdateOrder.do")
    Observable<RspModel<Object>> bluetoothUpdateTime(@FieldMap Map<String, String> params);

    /**
     * 获取车辆更新状态
     */
    @FormUrlEncoded
    @POST("app/blueTooth/blueToothControl.do")
    Observable<RspModel<CarStatusBean>> bluetoothUpdateData(@FieldMap Map<String, String> params);

    /**
     * Posts the map to app/blueTooth/blueToothReturnCar.do and parses the reply into
     * BlueToothReturnCarBean. The ordinary returnCar method above posts to app/car/returnCar.do
     * and yields ReturnCarBean instead. The two return types differ, so code handling both flows
     * cannot share one result handler without converting. Like every method here, the Observable
     * emits at most one value before completing or failing. A subscriber that expects repeated
     * status updates will get only this single reply and must call again to poll.
     */
    @FormUrlEncoded
    @POST("app/blueTooth/blueToothReturnCar.do")
    Observable<RspModel<BlueToothReturnCarBean>> bluetoothReturnCar_FeedBack(@FieldMap Map<String, String> params);

    /**
     * Posts the map to app/car/dayCarControl.do and parses the reply into DayCarControlBean. It
     * shares the app/car path prefix with getCarControlData, but the route and result type both
     * differ. Switching a caller from one to the other therefore needs changes to the handling
     * code, not just to the map contents. The path is resolved like the others against the base
     * URL, so a base URL without a trailing slash would drop its last path segment when this path
     * is appended.
     */
    @FormUrlEncoded
    @POST("app/car/dayCarControl.do")
    Observable<RspModel<DayCarControlBean>> dayCarControl(@FieldMap Map<String, String> params);

    /**
     * 延长还车：申请
     */
    @FormUrlEncoded
    @POST("app/orderDay/delayOrderDayApply.do")
    Observable<RspModel<ReletBean>> delayOrderDayApply(@FieldMap Map<String, String> params);

    /**
     * 延长还车：确认
     */
    @FormUrlEncoded
    @POST("app/orderDay/delayOrderDayConfirm.do")
    Observable<RspModel<ReletCommitBean>> delayOrderDayConfirm(@FieldMap Map<String, String> params);

    /**
     * 延长用车：确认提交
     */
    @FormUrlEncoded
    @POST("app/orderDay/beforeOrderDayConfirm.do")
    Observable<RspModel<ReletCommitBean>> beforeOrderDayConfirm(@FieldMap Map<String, String> params);
}
