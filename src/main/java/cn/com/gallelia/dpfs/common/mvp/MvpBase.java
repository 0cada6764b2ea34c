/*
 * Empty class that declares no fields, constructors or methods.
 */
package cn.com.gallelia.dpfs.common.mvp;

public class MvpBase {
}
