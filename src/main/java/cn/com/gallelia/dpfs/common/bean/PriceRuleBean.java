/*
 * Carries a car's price rule texts and its return status as strings; nothing here splits or parses
 * them.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Price rules of a car; texts use "|" as line separator.
 */
public class PriceRuleBean implements Serializable {

    /**
     * To split these texts, String.split needs an escaped bar, since it takes a regex and a bare |
     * splits between every character.
     */
    private String anyPointExplanation;
    private String billingInstructions;
    private String pricingRuleBill;
    /** "2" or "3" changes the return hint */
    private String returnCarStatus;

    public String getAnyPointExplanation() {
        return anyPointExplanation;
    }

    public void setAnyPointExplanation(String anyPointExplanation) {
        this.anyPointExplanation = anyPointExplanation;
    }

    public String getBillingInstructions() {
        return billingInstructions;
    }

    public void setBillingInstructions(String billingInstructions) {
        this.billingInstructions = billingInstructions;
    }

    public String getPricingRuleBill() {
        return pricingRuleBill;
    }

    public void setPricingRuleBill(String pricingRuleBill) {
        this.pricingRuleBill = pricingRuleBill;
    }

    public String getReturnCarStatus() {
        return returnCarStatus;
    }

    /**
     * Stored as given; no check limits it to the values the field comment names.
     */
    public void setReturnCarStatus(String returnCarStatus) {
        this.returnCarStatus = returnCarStatus;
    }
}
