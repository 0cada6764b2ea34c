package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Charge record. No member is read by the app yet.
 */
public class ChargeBean implements Serializable {

}
