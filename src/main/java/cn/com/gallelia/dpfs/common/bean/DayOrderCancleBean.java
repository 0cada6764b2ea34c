package cn.com.gallelia.dpfs.common.bean;

/***
 *取消订单需要
 **/
public class DayOrderCancleBean {
}
