/*
 * Bundles what one share needs, as five strings stored and returned unchanged.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Content to share.
 */
public class ShareBean implements Serializable {

    private String title;
    private String content;
    private String imageUrl;
    private String url;
    private String platform;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Only the image's address is stored; this bean fetches nothing.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A free string; nothing here limits it to known platform values.
     */
    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
