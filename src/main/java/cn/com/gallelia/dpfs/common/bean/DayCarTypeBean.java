package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Day-rent car type (element of the getCarType list). No member is read by the app yet.
 */
public class DayCarTypeBean implements Serializable {

}
