/*
 * Holds one invitation code string in a serializable bean. It stays null until set.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * The member's own invitation code (memberInvite.do).
 */
public class InviteBean implements Serializable {

    private String inviteCode;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
