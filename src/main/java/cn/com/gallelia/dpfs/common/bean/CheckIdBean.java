/*
 * Holds two Strings, enddate and validCode, with plain accessors and no validation; unlike the
 * other beans here, it does not implement Serializable.
 */
package cn.com.gallelia.dpfs.common.bean;

public class CheckIdBean {

    private String enddate;
    private String validCode;

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
