/*
 * Serializable record of one app version: version code and name, change log, package URL, MD5,
 * size and a force flag. Each field has a plain getter and setter with no checks or defaults.
 */
package cn.com.gallelia.dpfs.common.utils.update.versiondate;

import java.io.Serializable;

/**
 * App version info.
 */
public class UpdateBean implements Serializable {

    /** version code */
    private int build;
    private String version;
    private String changelog;
    private String update_url;
    private String md5;
    /** size in MB */
    private double adFileSize;
    private boolean force;

    public int getBuild() {
        return build;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * In megabytes, while UpdateInfo.size is in bytes. Copying one into the other needs a
     * conversion, for example 1.5 becomes 1,572,864 when a megabyte is taken as 1,048,576 bytes.
     */
    public double getAdFileSize() {
        return adFileSize;
    }

    public void setAdFileSize(double adFileSize) {
        this.adFileSize = adFileSize;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
