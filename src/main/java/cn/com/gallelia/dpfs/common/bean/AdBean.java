/*
 * Serializable holder for one home-page advert: its name, its picture URL, and where a tap leads.
 * A tap leads either to linkUrl or to a native page chosen by nativeUrlType when jumpType is 1.
 * Each field has a plain getter and setter with no checks.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Home-page advert.
 */
public class AdBean implements Serializable {

    private String advertName;
    private String advertPicUrl;
    /** 1 native page, 2 or 3 web page */
    private int jumpType;
    /**
     * Unset, this and the other String fields are null, and the int fields are 0.
     */
    private String linkUrl;
    /** native target when jumpType is 1 */
    private int nativeUrlType;

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public String getAdvertPicUrl() {
        return advertPicUrl;
    }

    public void setAdvertPicUrl(String advertPicUrl) {
        this.advertPicUrl = advertPicUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    /**
     * Stores any int; nothing here restricts it to 1, 2 or 3, so callers must handle other values.
     */
    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getNativeUrlType() {
        return nativeUrlType;
    }

    public void setNativeUrlType(int nativeUrlType) {
        this.nativeUrlType = nativeUrlType;
    }
}
