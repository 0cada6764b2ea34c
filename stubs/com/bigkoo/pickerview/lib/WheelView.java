/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.lib.WheelView (not served by Maven
 * Central): only its DividerType, which the callers pass to OptionsPickerView.Builder.
 */
package com.bigkoo.pickerview.lib;

public class WheelView {

    public enum DividerType {
        FILL, WRAP
    }
}
