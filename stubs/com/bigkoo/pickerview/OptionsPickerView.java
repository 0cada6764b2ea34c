/*
 * Stand-in for Android-PickerView's com.bigkoo.pickerview.OptionsPickerView (not served by Maven
 * Central; obfuscated a_2 in the app), with only the members the app calls. Two forms:
 * - with the caller's own layout (setLayoutRes, the day-rent time pickers): a dialog holding that
 *   layout over one NumberPicker per column, the second column following the first; the layout's
 *   buttons call returnData(), which hands the chosen indexes to the OnOptionsSelectListener, and
 *   dismiss();
 * - without it (one column, setPicker(list)): a single-choice dialog whose "确定" reports the
 *   chosen index to the listener.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int option1;
        private int option2;
        private int bgColor = 0xFFFFFFFF;
        private int backgroundId = 0x66000000;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /**
         * This and the other setters here that only return the builder ignore their argument,
         * while the library applies it to its wheels; only bgColor, backgroundId, the layout and
         * the two start options are kept.
         */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setDividerType(WheelView.DividerType type) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            return this;
        }

        public Builder setTextColorOut(int color) {
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder setBgColor(int color) {
            this.bgColor = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setBackgroundId(int backgroundId) {
            this.backgroundId = backgroundId;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private Dialog dialog;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private View customView;
    private List<T> items1;
    private List<List<T>> items2;
    /** The one-column form. */
    private final List<T> items = new ArrayList<>();
    private int selected;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        if (builder.layoutRes == 0) {
            return;
        }
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        customView = LayoutInflater.from(context).inflate(builder.layoutRes, root, false);
        root.addView(customView);
        if (builder.customListener != null) {
            builder.customListener.customLayout(customView);
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(wheel1, half);
        wheels.addView(wheel2, new LinearLayout.LayoutParams(half));
        root.addView(wheels);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(newVal, 0);
            }
        });
        dialog = new Dialog(context);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundId));
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
        fill(wheel1, items1, builder.option1);
        fillSecond(wheel1.getValue(), builder.option2);
    }

    private void fillSecond(int option1, int option2) {
        List<T> column = items2 != null && option1 < items2.size() ? items2.get(option1) : null;
        fill(wheel2, column, option2);
    }

    private static <T> void fill(NumberPicker wheel, List<T> items, int selected) {
        int size = items == null ? 0 : items.size();
        // An empty or missing column still shows one blank entry, because a NumberPicker needs at
        // least one value, so returnData reports index 0 for such a column.
        String[] labels = new String[Math.max(size, 1)];
        labels[0] = "";
        for (int i = 0; i < size; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // The displayed values must never be shorter than the range they are shown for.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }

    public void setPicker(List<T> optionsItems) {
        items.clear();
        items.addAll(optionsItems);
        // The one-column form always opens on the first item and ignores setSelectOptions, while
        // the library opens on the chosen option.
        selected = 0;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            return;
        }
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        final AlertDialog[] shown = new AlertDialog[1];
        shown[0] = new AlertDialog.Builder(builder.context)
                .setSingleChoiceItems(labels, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming an empty list reports nothing. The second and third indexes
                        // are always 0, and the view handed over is the dialog's list rather than
                        // a clicked view.
                        if (builder.listener != null && !items.isEmpty()) {
                            builder.listener.onOptionsSelect(selected, 0, 0, shown[0].getListView());
                        }
                    }
                })
                .show();
    }

    /** Hands the chosen indexes to the listener, as the library's submit does. */
    public void returnData() {
        if (builder.listener != null) {
            // The third index is always 0, since this stub has only two wheels. The view handed
            // over is the custom layout.
            builder.listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, customView);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
