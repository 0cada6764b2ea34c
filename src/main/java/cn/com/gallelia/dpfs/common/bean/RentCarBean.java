package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Rent-car (create order) result. No member is read by the app yet.
 */
public class RentCarBean implements Serializable {

}
