/*
 * Pairs one refund-ground string with a select flag that starts false and changes only through
 * setSelect, so the choice is kept apart from the ground text.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

public class DepositReasonBean implements Serializable {


    /**
     * refundGrounds : 1
     */

    private String refundGrounds;
    private boolean select;

    public String getRefundGrounds() {
        return refundGrounds;
    }

    public void setRefundGrounds(String refundGrounds) {
        this.refundGrounds = refundGrounds;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
