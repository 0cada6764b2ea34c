/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.offline.MKOLUpdateElement: the state of one
 * city's offline map.
 */
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {

    public static final int UNDEFINED = 0;
    public static final int DOWNLOADING = 1;
    public static final int WAITING = 2;
    public static final int SUSPENDED = 3;
    public static final int FINISHED = 4;

    public int cityID;
    public String cityName;
    public int ratio;
    public int status;
    public int size;
    public int serversize;
    public boolean update;
}
