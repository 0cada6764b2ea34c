/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.TextureMapView (a texture surface drawing Baidu map
 * tiles): the same plain view holding one BaiduMap as the MapView stand-in.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
