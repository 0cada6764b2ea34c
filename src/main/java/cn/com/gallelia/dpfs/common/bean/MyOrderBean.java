package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Order list entry. No member is read by the app yet.
 */
public class MyOrderBean implements Serializable {

}
