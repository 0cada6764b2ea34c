/*
 * Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor: a marker image. The
 * stand-in keeps what the image was made from and draws it only when asked for the bitmap.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.mapapi.BMapManager;

public final class BitmapDescriptor {

    private Bitmap bitmap;
    final int resourceId;
    final View view;

    BitmapDescriptor(Bitmap bitmap, int resourceId, View view) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.view = view;
    }

    public Bitmap getBitmap() {
        // Unlike the SDK, whose factory makes the image at once, this stub decodes or draws it on
        // the first call here, and again after recycle.
        if (bitmap == null && resourceId != 0 && BMapManager.getContext() != null) {
            bitmap = BitmapFactory.decodeResource(BMapManager.getContext().getResources(), resourceId);
        }
        if (bitmap == null && view != null) {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                    Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
