/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatus: where the map looks (centre,
 * zoom level 3-21, rotation, overlook).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {

    public final LatLng target;
    public final float zoom;
    public final float rotate;
    public final float overlook;
    public final Point targetScreen;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, float rotate, float overlook, Point targetScreen) {
        this.target = target;
        this.zoom = Math.max(3f, Math.min(21f, zoom));
        this.rotate = rotate;
        this.overlook = overlook;
        this.targetScreen = targetScreen;
        this.bound = boundOf(target, this.zoom);
    }

    /** The area a phone-sized view shows around the target at this zoom. */
    private static LatLngBounds boundOf(LatLng target, float zoom) {
        if (target == null) {
            return null;
        }
        // The bound is estimated from the zoom alone rather than from a view's size. At zoom 12,
        // halfLng = 360 / 4096 × 1.5 ≈ 0.132° and halfLat ≈ 0.185°. The SDK takes the bound from
        // the area the view actually shows.
        double halfLng = 360.0 / Math.pow(2, zoom) * 1.5;
        double halfLat = halfLng * 1.4;
        return new LatLngBounds.Builder()
                .include(new LatLng(target.latitude - halfLat, target.longitude - halfLng))
                .include(new LatLng(target.latitude + halfLat, target.longitude + halfLng))
                .build();
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom + ", rotate: " + rotate + ", overlook: " + overlook;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = 12f;
        private float rotate;
        private float overlook;
        private Point targetScreen;

        public Builder() {
        }

        public Builder(MapStatus previous) {
            if (previous != null) {
                target = previous.target;
                zoom = previous.zoom;
                rotate = previous.rotate;
                overlook = previous.overlook;
                targetScreen = previous.targetScreen;
            }
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public Builder targetScreen(Point targetScreen) {
            this.targetScreen = targetScreen;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, rotate, overlook, targetScreen);
        }
    }
}
