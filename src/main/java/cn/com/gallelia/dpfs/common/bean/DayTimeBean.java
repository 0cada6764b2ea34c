/*
 * Holds one day's date as four separate strings: two month-day forms and two year-month-day forms,
 * each stored and returned exactly as given.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

public class DayTimeBean implements Serializable {


    /**
     * mmdd : 10-20
     */

    private String mmdd;
    private String mmdd_e;
    private String yymmdd;
    private String yy_mm_dd;



    public DayTimeBean(){}

    /**
     * Sets only mmdd and yymmdd; mmdd_e and yy_mm_dd stay null until their own setters run.
     */
    public DayTimeBean(String mmdd,String yymmdd){
        this.mmdd=mmdd;
        this.yymmdd=yymmdd;
    }

    public String getMmdd() {
        return mmdd;
    }

    public void setMmdd(String mmdd) {
        this.mmdd = mmdd;
    }

    public String getMmdd_e() {
        return mmdd_e;
    }

    public void setMmdd_e(String mmdd_e) {
        this.mmdd_e = mmdd_e;
    }

    public String getYymmdd() {
        return yymmdd;
    }

    public void setYymmdd(String yymmdd) {
        this.yymmdd = yymmdd;
    }

    public String getYy_mm_dd() {
        return yy_mm_dd;
    }

    public void setYy_mm_dd(String yy_mm_dd) {
        this.yy_mm_dd = yy_mm_dd;
    }
}
