/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location.BDLocation): a plain holder
 * of one reported location, with the members the app calls.
 */
package com.baidu.location;

public class BDLocation {

    private String province;
    private String city;
    private String district;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
