package cn.com.gallelia.dpfs.common.utils.bluetooth;

/**
 * BlueToothHelper.onSearch calls exactly one of these, chosen by network availability.
 */
public interface SearchListener {

    void onSearchBlueTooth();

    void onSearchNetWork();
}
