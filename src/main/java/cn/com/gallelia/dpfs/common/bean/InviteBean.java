package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Invitation info. No member is read by the app yet.
 */
public class InviteBean implements Serializable {

}
