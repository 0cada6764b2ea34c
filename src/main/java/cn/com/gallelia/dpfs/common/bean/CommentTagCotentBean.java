/*
 * Holds one tag's text, its score item id and a selection flag in a serializable bean. The flag
 * starts false and changes only through setSelected.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * One selectable comment tag (built locally from CommentTagBean).
 */
public class CommentTagCotentBean implements Serializable {

    private String tag;
    /**
     * Id of the tag's score item, kept as a string.
     */
    private String scoreItemId;
    /** local selection state */
    private boolean selected;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getScoreItemId() {
        return scoreItemId;
    }

    public void setScoreItemId(String scoreItemId) {
        this.scoreItemId = scoreItemId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
