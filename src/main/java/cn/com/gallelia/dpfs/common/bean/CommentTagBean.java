/*
 * Carries a title, a score, remarks and six tag slots, each tag text paired with its own id, in a
 * serializable bean with plain accessors. The six slots are fixed field pairs rather than a list,
 * so a seventh tag needs a new pair of fields and accessors. No accessor checks or converts its
 * value. The score stays a string, so any numeric use needs parsing where it is read.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;

/**
 * Comment tags of one rating level, or a saved order comment.
 */
public class CommentTagBean implements Serializable {

    /**
     * Title text of the group; null until set.
     */
    private String titleContent;
    /** numeric string */
    private String score;
    /**
     * Free text kept alongside the tags; null until set.
     */
    private String remarks;
    /**
     * Text of the first tag slot. scoreItem1Id holds its id, but the two are set separately, so
     * nothing keeps a text and its id in step.
     */
    private String scoreItem1;
    private String scoreItem1Id;
    /**
     * Second slot. It follows the same pattern as the first: text here and its id in the next
     * field, both null until set.
     */
    private String scoreItem2;
    private String scoreItem2Id;
    private String scoreItem3;
    private String scoreItem3Id;
    private String scoreItem4;
    private String scoreItem4Id;
    private String scoreItem5;
    private String scoreItem5Id;
    /**
     * Last of the six fixed slots. An unused slot keeps null in both its text and its id.
     */
    private String scoreItem6;
    private String scoreItem6Id;

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getScore() {
        return score;
    }

    /**
     * Stores the string unchecked. A non-numeric value is kept as it is and only fails where it is
     * parsed.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getScoreItem1() {
        return scoreItem1;
    }

    public void setScoreItem1(String scoreItem1) {
        this.scoreItem1 = scoreItem1;
    }

    public String getScoreItem1Id() {
        return scoreItem1Id;
    }

    public void setScoreItem1Id(String scoreItem1Id) {
        this.scoreItem1Id = scoreItem1Id;
    }

    public String getScoreItem2() {
        return scoreItem2;
    }

    public void setScoreItem2(String scoreItem2) {
        this.scoreItem2 = scoreItem2;
    }

    public String getScoreItem2Id() {
        return scoreItem2Id;
    }

    public void setScoreItem2Id(String scoreItem2Id) {
        this.scoreItem2Id = scoreItem2Id;
    }

    public String getScoreItem3() {
        return scoreItem3;
    }

    public void setScoreItem3(String scoreItem3) {
        this.scoreItem3 = scoreItem3;
    }

    public String getScoreItem3Id() {
        return scoreItem3Id;
    }

    public void setScoreItem3Id(String scoreItem3Id) {
        this.scoreItem3Id = scoreItem3Id;
    }

    public String getScoreItem4() {
        return scoreItem4;
    }

    public void setScoreItem4(String scoreItem4) {
        this.scoreItem4 = scoreItem4;
    }

    public String getScoreItem4Id() {
        return scoreItem4Id;
    }

    public void setScoreItem4Id(String scoreItem4Id) {
        this.scoreItem4Id = scoreItem4Id;
    }

    public String getScoreItem5() {
        return scoreItem5;
    }

    public void setScoreItem5(String scoreItem5) {
        this.scoreItem5 = scoreItem5;
    }

    public String getScoreItem5Id() {
        return scoreItem5Id;
    }

    public void setScoreItem5Id(String scoreItem5Id) {
        this.scoreItem5Id = scoreItem5Id;
    }

    public String getScoreItem6() {
        return scoreItem6;
    }

    public void setScoreItem6(String scoreItem6) {
        this.scoreItem6 = scoreItem6;
    }

    public String getScoreItem6Id() {
        return scoreItem6Id;
    }

    public void setScoreItem6Id(String scoreItem6Id) {
        this.scoreItem6Id = scoreItem6Id;
    }
}
