package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Member coupon. No member is read by the app yet.
 */
public class MyCouponBean implements Serializable {

}
