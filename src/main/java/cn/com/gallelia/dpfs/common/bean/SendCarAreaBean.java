/*
 * Holds two region names of a send-car area as plain strings, each with a getter and setter.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * City and district of a send-car area.
 */
public class SendCarAreaBean implements Serializable {

    /**
     * Both names are null until set, and nothing joins them, so a caller builds any combined label
     * itself.
     */
    private String addrRegion2Name;
    private String addrRegion3Name;

    public String getAddrRegion2Name() {
        return addrRegion2Name;
    }

    public void setAddrRegion2Name(String addrRegion2Name) {
        this.addrRegion2Name = addrRegion2Name;
    }

    public String getAddrRegion3Name() {
        return addrRegion3Name;
    }

    public void setAddrRegion3Name(String addrRegion3Name) {
        this.addrRegion3Name = addrRegion3Name;
    }
}
