/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.offline.MKOfflineMap (downloads city map
 * packages from Baidu's servers): the stand-in has no tiles to fetch, so a started city is at once
 * recorded as fully downloaded and reported (progress type 0) to the listener on the main thread.
 */
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class MKOfflineMap {

    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_NEW_OFFLINE = 6;

    private static final ArrayList<MKOLUpdateElement> downloaded = new ArrayList<>();
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        synchronized (downloaded) {
            return downloaded.isEmpty() ? null : new ArrayList<>(downloaded);
        }
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        synchronized (downloaded) {
            for (MKOLUpdateElement e : downloaded) {
                if (e.cityID == cityId) {
                    return e;
                }
            }
        }
        return null;
    }

    public boolean start(final int cityId) {
        if (getUpdateInfo(cityId) != null) {
            return false;
        }
        MKOLUpdateElement element = new MKOLUpdateElement();
        element.cityID = cityId;
        element.cityName = String.valueOf(cityId);
        element.ratio = 100;
        element.status = MKOLUpdateElement.FINISHED;
        synchronized (downloaded) {
            downloaded.add(element);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityId);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
