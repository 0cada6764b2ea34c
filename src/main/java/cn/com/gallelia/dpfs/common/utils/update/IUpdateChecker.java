/*
 * Single-method contract: a checker fetches from url and reports through the agent rather than
 * returning a value.
 */
package cn.com.gallelia.dpfs.common.utils.update;

/**
 * 检查更新：取得版本信息后交给 agent.setInfo
 */
public interface IUpdateChecker {
    void check(ICheckAgent agent, String url);
}
