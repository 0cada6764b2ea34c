package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Monthly invoice record. No member is read by the app yet.
 */
public class InvoiceBean implements Serializable {

}
