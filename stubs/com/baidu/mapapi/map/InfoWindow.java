/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.InfoWindow: a view shown above a point of
 * the map.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    final View view;
    final BitmapDescriptor bitmapDescriptor;
    final LatLng position;
    final int yOffset;
    /**
     * This stub keeps the listener but never calls it; the SDK calls it when the shown window is
     * tapped.
     */
    final OnInfoWindowClickListener listener;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.bitmapDescriptor = null;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = null;
    }

    public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.view = null;
        this.bitmapDescriptor = bitmapDescriptor;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public LatLng getPosition() {
        return position;
    }
}
