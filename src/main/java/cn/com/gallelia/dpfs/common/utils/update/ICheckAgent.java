/*
 * Single-method callback that receives the fetched version text as one unparsed string.
 */
package cn.com.gallelia.dpfs.common.utils.update;

/**
 * 检查更新的回报口：检查器把取得的版本信息原文交给它，由 IUpdateParser 解析
 */
public interface ICheckAgent {
    void setInfo(String info);
}
