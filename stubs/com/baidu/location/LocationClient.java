/*
 * Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient (a GPS device and
 * positioning servers; not served): start() and requestLocation() each report one fix, taken from
 * the stand-in's place setting (com.baidu.mapapi.StandInPlace), to the registered listeners on the
 * main thread. As with the SDK, which binds its location service first, the client counts as
 * started only once that main-thread step has run; a start() while starting adds nothing.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StandInPlace;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean starting;
    private BDLocation last;

    public LocationClient(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public LocationClient(Context context, LocationClientOption option) {
        this(context);
        setLocOption(option);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started || starting) {
            return;
        }
        starting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (starting) {
                    starting = false;
                    started = true;
                    report();
                }
            }
        });
    }

    public void restart() {
        stop();
        start();
    }

    public void stop() {
        started = false;
        starting = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        report();
        return 0;
    }

    public BDLocation getLastKnownLocation() {
        return last;
    }

    private void report() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = fix();
                last = location;
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(new BDLocation(location));
                }
            }
        });
    }

    private BDLocation fix() {
        StandInPlace place = StandInPlace.read(context);
        BDLocation location = new BDLocation();
        // The coordinates are the place setting's values as stored, and coorType is never read;
        // the SDK converts each fix into the coordinate system named by the option's coorType.
        location.setLatitude(place.latitude);
        location.setLongitude(place.longitude);
        // This stub fixes the radius at 30 and the type at network location, whatever openGps or
        // the mode say; the SDK reports the real accuracy and source of each fix.
        location.setRadius(30);
        location.setLocType(BDLocation.TypeNetWorkLocation);
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        if (option.isNeedAddress) {
            location.setProvince(place.province);
            location.setCity(place.city);
            location.setCityCode(place.cityCode);
            location.setDistrict(place.district);
            location.setStreet(place.street);
            location.setAddrStr(place.address);
        }
        return location;
    }
}
