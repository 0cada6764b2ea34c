/*
 * Single-method contract that turns raw text into UpdateInfo; parse may throw any Exception on
 * input it cannot read.
 */
package cn.com.gallelia.dpfs.common.utils.update;

/**
 * 把检查得到的版本信息原文解析成 UpdateInfo
 */
public interface IUpdateParser {
    UpdateInfo parse(String source) throws Exception;
}
