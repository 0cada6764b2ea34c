/*
 * Pairs a feedback text and its creation time with a reply text and a reply time, all as strings
 * in a serializable bean.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Member feedback with its reply.
 */
public class FeedBackBean implements Serializable {

    private String content;
    private String createTime;
    /**
     * The reply fields are separate from the feedback fields, so a bean can hold feedback with no
     * reply; the reply fields are then null.
     */
    private String replyContent;
    private String replyTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
}
