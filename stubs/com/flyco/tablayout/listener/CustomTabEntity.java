/*
 * Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.CustomTabEntity (a UI library not
 * served): one tab's title and its icons when selected and not.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
