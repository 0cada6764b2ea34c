/*
 * Holds a member's verification state as returned data, with a nested type naming each accepted
 * paper. Fields are stored and returned unchanged, and the two int fields read 0 until set.
 */
package cn.com.gallelia.dpfs.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Member verification state.
 * The lower-case class name is the one the callers use.
 */
public class searchMemberCensor implements Serializable {

    /**
     * Reads 0 when never set.
     */
    private int censorStatus;
    private String cencorMemo;
    /** numeric string, may be empty */
    private String creditScore;
    /** 1 when other papers are used */
    private int isPapers;
    private List<PapersVo> papers;

    public int getCensorStatus() {
        return censorStatus;
    }

    public void setCensorStatus(int censorStatus) {
        this.censorStatus = censorStatus;
    }

    public String getCencorMemo() {
        return cencorMemo;
    }

    public void setCencorMemo(String cencorMemo) {
        this.cencorMemo = cencorMemo;
    }

    /**
     * Check for null or empty before converting to a number, since Integer.parseInt throws
     * NumberFormatException on either.
     */
    public String getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(String creditScore) {
        this.creditScore = creditScore;
    }

    public int getIsPapers() {
        return isPapers;
    }

    public void setIsPapers(int isPapers) {
        this.isPapers = isPapers;
    }

    /**
     * Returns the stored list itself, or null when never set; check isPapers alongside it.
     */
    public List<PapersVo> getPapers() {
        return papers;
    }

    public void setPapers(List<PapersVo> papers) {
        this.papers = papers;
    }

    /**
     * Accepted paper type.
     */
    public static class PapersVo implements Serializable {

        /**
         * Display name of one paper type; null until set.
         */
        private String paperName;

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }
    }
}
