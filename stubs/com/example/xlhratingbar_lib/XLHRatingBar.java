/*
 * Stand-in for the XLHRatingBar library's com.example.xlhratingbar_lib.XLHRatingBar: a row of five
 * stars; tapping the n-th selects the first n and reports n to the listener. setCountSelected
 * shows a rating without reporting it; the layout attribute countSelected gives the first one.
 */
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XLHRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onChange(int countSelected);
    }

    /**
     * There are always five text stars in two fixed colours, while the library takes its star
     * count and images from layout attributes.
     */
    private static final int COUNT = 5;
    private static final int COLOR_ON = Color.parseColor("#FC7830");
    private static final int COLOR_OFF = Color.parseColor("#C8C8C8");

    private int countSelected;
    private OnRatingChangeListener listener;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < COUNT; i++) {
            final int count = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(28);
            star.setPadding(8, 0, 8, 0);
            star.setContentDescription(count + "星");
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCountSelected(count);
                    if (listener != null) {
                        listener.onChange(count);
                    }
                }
            });
            addView(star);
        }
        int selected = 0;
        // Of the layout attributes, only countSelected is read here, and any others are ignored.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("countSelected".equals(attrs.getAttributeName(i))) {
                selected = attrs.getAttributeIntValue(i, 0);
            }
        }
        setCountSelected(selected);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setCountSelected(int countSelected) {
        this.countSelected = Math.max(0, Math.min(COUNT, countSelected));
        for (int i = 0; i < COUNT; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < this.countSelected ? COLOR_ON : COLOR_OFF);
        }
    }

    public int getCountSelected() {
        return countSelected;
    }
}
