/*
 * Holds server endpoint paths as string constants nested in NetUrl.Api. Each is a relative path
 * with no scheme, host or leading slash, and ends in .do. The segment after app names the server
 * module, such as member, order, car or park, or the day-rental modules orderDay, parkDay and
 * dayPay.
 */
package cn.com.gallelia.dpfs.common.net;

public class NetUrl {


    /**
     * Interface fields are implicitly public static final compile-time constants, so callers read
     * them as NetUrl.Api.NAME and the values are inlined into callers; changing a path means
     * recompiling those callers too.
     */
    public interface Api {
        String AD_DATA = "app/advert/advertPageList.do";
        //验证版本更新
        String CHECK_VERSION = "checkForUpdate/checkForUpdate.do";

        /**
         * Same pricingPackage module as JUDGE_BUY.
         */
        String PACKAGE_DATA = "app/pricingPackage/pricingPackageList.do";
        //注册
        String REGISTER = "app/member/register.do";
        //获取验证码
        String SEND_VERIFICATION_CODE = "app/member/sendVerificationCode.do";
        //忘记密码
        String FORGET_PWD = "app/member/forgetPassword.do";
        //登录
        String LOGIN = "app/member/login.do";

        //修改密码
        String CHANGE_PWD = "app/member/updatePassword.do";
        /*订单相关---------------------------------------------------------------------------*/
        //首页数据
        String PARK_LIST = "app/park/getParkListByCityTake.do";

        //搜索
        String SEARCH = "app/park/searchParkList.do";

        //当前订单
        String NOWADAY_ORDER = "app/order/getNowadayOrder.do";

        //判断是否已购买套餐
        String JUDGE_BUY = "app/pricingPackage/judgeIsBuyPricingPackage.do";
        //取消订单
        String CANCEL_ORDER = "app/order/cancelOrder.do";

        //出行订单详情
        String ORDER_DETAIL = "app/order/tripOrderDetail.do";

        //取消天租订单
        String DAY_CANCLE_ORDER = "app/orderDay/cancelOrderDay.do";

        /*登录、注册后的触发事件*/
        String LOGIN_FEEDBACK = "app/member/getTriggerEvent.do";
        /**
         * Same path as LOGIN_FEEDBACK, so both constants reach one endpoint.
         */
        String REGISTER_FEEDBACK = "app/member/getTriggerEvent.do";

        //结束订单详情
        String FINISH_ORDER_DETAIL = "app/order/getOrderDetail.do";

        //订单列表
        String ORDER_LIST = "app/order/moreOrder.do";
        //租车
        String RENT_CAR = "app/car/rentCar.do";
        //还车
        String RETURN_CAR = "app/car/returnCar.do";

        //支付宝支付订单订单
        String APLY_PAY = "app/pay/alipayGetOrderStr.do";
        //微信支付
        String WX_PAY = "app/pay/wxGetPrepayId.do";
        //支付宝支付天租订单订单
        String APLY_PAY_DAY = "app/dayPay/alipayGetOrderStr.do";
        //微信支付天租
        String WX_PAY_DAY = "app/dayPay/wxGetPrepayId.do";
        //评价
        String COMMENT = "app/order/orderComment.do";
        //用户评价选择项
        String COMMENT_ITEM = "app/order/showOrderCommentItem.do";
        //个人中心
        String PERSONAL_CENTER = "app/member/personalCenter.do";
        //个人信息页显示会员状态
        String MEMBER_STATES = "app/member/getStatus.do";
        //跟新会员状态
        String MEMBER_CENSOR = "app/member/searchMemberCensor.do";
        //我的优惠券
        String COUNPON_LIST = "app/member/couponList.do";
        //我要兑换
        String COUNPON_EXCHANGE = "app/member/getMyChangeCoupon.do";
        //我的押金
        String DEPOSIT_LIST = "app/deposit/myDepositList.do";
        //押金详情
        String DEPOSIT_DETAIL = "app/deposit/myDepositDetail.do";
        //是否可以申请退押金
        String DEPOSIT_ILLGEL = "app/deposit/IsDepositRefundApply.do";
        //我要退押金
        String DEPOSIT_REFUND = "app/deposit/myDepositRefundApply.do";
        //账户明细
        String CHARGE_LIST = "app/member/getAccountsList.do";

        /**
         * CHECK_ID, CHANGE_NICKNAME and AUTHENTICATION_MEMBER all sit under app/member with the
         * account endpoints above.
         */
        String CHECK_ID = "app/member/validationIdCard.do";

        String CHANGE_NICKNAME = "app/member/updateNickname.do";
        String AUTHENTICATION_MEMBER = "app/member/authenticationMember.do";

        /**
         * Sits under app/car, not the parkDay or orderDay modules, despite the DAY prefix.
         */
        String DAY_PRICE_CALENDAR = "app/car/getCarPriceCalendar.do";
        /**
         * Paths must match the server's spelling exactly, as with dikouPackOrdeAmount here, so
         * values are not to be respelled.
         */
        String CHECK_BALANCE = "app/order/dikouPackOrdeAmount.do";
        String COMMENT_DATA = "app/order/orderCommentView.do";

        /**
         * Under app/order, while UPLOAD_LICENSE and UPLOAD_HEADPHOTO are under app/member.
         */
        String UPLOAD_CARPHOTO = "app/order/photoCarUrl.do";

        String CHANGE_PHONE = "app/member/updatePhone.do";

        String UPLOAD_LICENSE = "app/member/uploadLicenseAndUrl.do";

        String UPLOAD_HEADPHOTO = "app/member/uploadHeadPhoto.do";

        /**
         * Invoice paths are split across modules: this one is under app/invoice, INVOICE_ORDER
         * under app/order, and INVOICE_COMBO under app/pricingPackOrder.
         */
        String INVOICE_RECORDS = "app/invoice/getMoreMonthMyInvoice.do";
        String POLYGON_LIST = "app/car/polygonalStationList.do";
        /**
         * Shares the cityList.do action name with DAY_CITY_LIST, which is under app/parkDay
         * instead.
         */
        String CITY_LIST = "app/car/cityList.do";
        String CAR_TYPE = "app/car/getCarType.do";
        String CAR_BRAND = "app/car/getCarModelAndPrice.do";
        /**
         * PARK_INFOR and CAR_INFOR reach goAddOrder and goAddOrderForCar, two separate actions in
         * the same module.
         */
        String PARK_INFOR = "app/car/goAddOrder.do";
        String CAR_INFOR = "app/car/goAddOrderForCar.do";

        String CARILLEGAL_LIST = "app/carIllegal/carIllegalPage.do";

        String CARILLEGAL_DETAIL = "app/carIllegal/carIllegalDetail.do";

        String CAR_STATUS = "app/carStatus/carStatus.do";

        /**
         * Under app/park, like PARK_LIST, SEARCH and NEAR_LIMIT_PARKORCAR.
         */
        String CAR_AND_PARK_BY_AROUND = "app/park/getCarAndParkByAround.do";

        /**
         * Its last segment matches ISEXIST_PARK, but this one is under app/car and that one under
         * app/parkDay, so they are different endpoints.
         */
        String JUDGE_PARK_IS_EXIST = "app/car/judgeParkIsExist.do";

        String HINT_CONFIRMCAR = "app/car/getPricingRule.do";
        String NEAR_LIMIT_PARKORCAR = "app/park/getNearLimitOne.do";

        String INVITE_CODE = "app/member/memberInvite.do";
        /**
         * Under app/orderShare, a module no other constant here uses.
         */
        String CHECK_HONGBAO = "app/orderShare/isOrderShare.do";


        /**
         * ADD_FEEDBACK, SUPPLY_ADD_PONIT and FEEDBACK_LIST share app/customerFeedback.
         */
        String ADD_FEEDBACK = "app/customerFeedback/addMemberFeedback.do";

        String SUPPLY_ADD_PONIT = "app/customerFeedback/addParkOpening.do";

        String FEEDBACK_LIST = "app/customerFeedback/seeMemberFeedback.do";

        String INVOICE_ORDER = "app/order/moreOrderInvoiceRecord.do";
        String INVOICE_COMBO = "app/pricingPackOrder/moreTaocanInvoiceRecord.do";
        /*租车天相关=========================================================================*/

        String DAY_CITY_LIST = "app/parkDay/cityList.do";

        /**
         * Day-rental counterpart of PARK_LIST: getParkDayListByCityTake under app/parkDay instead
         * of getParkListByCityTake under app/park.
         */
        String PONT_LIST = "app/parkDay/getParkDayListByCityTake.do";
        String SEARCH_PARK = "app/parkDay/searchParkDayList.do";

        String DAY_AROUNDPARK_LIST = "app/parkDay/aroundParkDayList.do";

        /**
         * Day_ORDER_AMOUNT and Day_Order_Commit use mixed case, unlike the other names, and must
         * be referenced exactly as written.
         */
        String Day_ORDER_AMOUNT = "app/orderDay/getDayRentCar.do";

        String Day_Order_Commit = "app/orderDay/getPlaceOrder.do";

        String DAY_ORDER_LIST = "app/orderDay/getOrderDayList.do";

        String DAY_ORDER_DETAIL = "app/orderDay/getOrderDetail.do";

        /**
         * Three related app/orderDay actions: delayOrderDayApply, delayOrderDayConfirm and
         * concelDelayOrderDayApply.
         */
        String DAY_DELAYORDER = "app/orderDay/delayOrderDayApply.do";

        String DAY_DELAYORDER_CONFIRM = "app/orderDay/delayOrderDayConfirm.do";

        String DAY_DELAYORDER_CANCLE = "app/orderDay/concelDelayOrderDayApply.do";

        /**
         * Same apply and confirm pairing as the delay endpoints, here beforeOrderDayApply and
         * beforeOrderDayConfirm.
         */
        String DAY_BEFORERETURN_ORDER = "app/orderDay/beforeOrderDayApply.do";

        String DAY_BEFORERETURN_CONFIRM = "app/orderDay/beforeOrderDayConfirm.do";

        /**
         * Day-rental car control under app/car, next to CAR_CONTROL at carControl.do.
         */
        String DAY_CAR_CONTROL = "app/car/dayCarControl.do";

        String DAY_SENDCARAREA_LIST = "app/parkDay/dayCarAreaList.do";

        String ISEXIST_PARK = "app/parkDay/judgeParkIsExist.do";


        /*租车天相关-----------------------------------------------------------------------*/
        //蓝牙还车
        String BLUETOOTH_RETURN_CAR = "app/blueTooth/blueToothReturnCar.do";
        //蓝牙开门、关门
        String BLUETOOTH_UPDATE_DATA = "app/blueTooth/blueToothControl.do";
        //蓝牙更新订单
        String BLUETOOTH_UPDATE_TIME = "app/blueTooth/blueToothUpdateOrder.do";
        //     租车页面根据车牌获取车的信息
        String ByCarPlateNo = "app/car/getCarByCarPlateNo.do";

        //     芝麻认证地址
        String ZHIMAURL = "app/member/getZhimaAuthorizePageUrl.do";

        //     还车前检查
        String CHECK_BEFORE_RETURN_CAR = "app/car/checkBeforeReturnCar.do";

        /**
         * CAR_CONTROL and CAR_DETAIL sit under app/car, while the three Bluetooth paths above use
         * their own app/blueTooth module.
         */
        String CAR_CONTROL = "app/car/carControl.do";
        String CAR_DETAIL = "app/car/getCarDetail.do";

    }


}
