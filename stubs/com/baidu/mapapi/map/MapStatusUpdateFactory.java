/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdateFactory: the map status
 * changes the app asks for.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate(new MapStatusUpdate.Change() {
            @Override
            public MapStatus apply(MapStatus current) {
                return status;
            }
        });
    }

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate(new MapStatusUpdate.Change() {
            @Override
            public MapStatus apply(MapStatus current) {
                return new MapStatus.Builder(current).target(target).build();
            }
        });
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new MapStatusUpdate(new MapStatusUpdate.Change() {
            @Override
            public MapStatus apply(MapStatus current) {
                return new MapStatus.Builder(current).target(target).zoom(zoom).build();
            }
        });
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate(new MapStatusUpdate.Change() {
            @Override
            public MapStatus apply(MapStatus current) {
                return new MapStatus.Builder(current).zoom(zoom).build();
            }
        });
    }

    public static MapStatusUpdate zoomIn() {
        return zoomBy(1);
    }

    public static MapStatusUpdate zoomOut() {
        return zoomBy(-1);
    }

    public static MapStatusUpdate zoomBy(final float amount) {
        return new MapStatusUpdate(new MapStatusUpdate.Change() {
            @Override
            public MapStatus apply(MapStatus current) {
                return new MapStatus.Builder(current).zoom(current.zoom + amount).build();
            }
        });
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return newLatLngBounds(bounds, 0, 0);
    }

    /** Centres on the bounds, at the deepest zoom whose view still holds them. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, int paddingWidth, int paddingHeight) {
        // This stub ignores both paddings. It steps the zoom down from 21 in whole levels until
        // the estimated bound holds both corners, so bounds that would first fit at 14.6 get zoom
        // 14. The SDK fits the bounds into the view less the padding.
        return new MapStatusUpdate(new MapStatusUpdate.Change() {
            @Override
            public MapStatus apply(MapStatus current) {
                if (bounds == null) {
                    return current;
                }
                LatLng center = bounds.getCenter();
                float zoom = 21f;
                while (zoom > 3f) {
                    MapStatus candidate = new MapStatus.Builder(current).target(center).zoom(zoom).build();
                    if (candidate.bound.contains(bounds.northeast) && candidate.bound.contains(bounds.southwest)) {
                        return candidate;
                    }
                    zoom -= 1f;
                }
                return new MapStatus.Builder(current).target(center).zoom(zoom).build();
            }
        });
    }
}
