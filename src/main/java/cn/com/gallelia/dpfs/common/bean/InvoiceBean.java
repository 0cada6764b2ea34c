/*
 * Holds a year, a month, an invoice title and an amount in a serializable bean with plain
 * accessors.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * One month of invoices already issued to the member (getMoreMonthMyInvoice.do).
 */
public class InvoiceBean implements Serializable {

    private int year;
    /**
     * Year and month are separate ints with no range check, and both default to 0 when unset.
     */
    private int month;
    private String invoiceTitle;
    /**
     * Amount as a double. Format it before display.
     */
    private double invoiceAmount;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public double getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(double invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }
}
