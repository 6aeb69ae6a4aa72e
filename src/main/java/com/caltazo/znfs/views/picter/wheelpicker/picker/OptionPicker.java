/*
 * Single-choice wheel picker. The options are copied from the array when the picker is built. When
 * shown, one wheel lists them, starting at selectedOption, with an optional label beside it. Each
 * selection the wheel reports replaces selectedOption with that item's text. Confirm passes the
 * stored text to the listener, and until the wheel reports a selection that text is the empty
 * string.
 */
package com.caltazo.znfs.views.picter.wheelpicker.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltazo.znfs.views.picter.wheelpicker.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 单项选择器: one wheel over options, with an optional label beside it.
 */
public class OptionPicker extends WheelPicker {
    /**
     * Protected so a subclass can change the list before show builds the wheel.
     */
    protected ArrayList<String> options = new ArrayList<>();
    private String selectedOption = "";
    private String label = "";
    private OnOptionPickListener onOptionPickListener;

    public OptionPicker(Activity activity, String[] options) {
        super(activity);
        this.options.addAll(Arrays.asList(options));
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // Weight 0 means the wheel only wraps its content. The layout's centre gravity keeps the
        // wheel and label together in the middle.
        WheelView optionView = makeWheelView(0);
        // selectedOption is passed as the item to start on. It is "" unless an earlier selection
        // set it.
        optionView.setItems(options, selectedOption);
        optionView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedOption = item;
            }
        });
        layout.addView(optionView);
        // The label is added only when it is non-empty. It uses the focus colour and text size so
        // it matches the selected line.
        if (!TextUtils.isEmpty(label)) {
            TextView labelView = new TextView(activity);
            labelView.setTextColor(textColorFocus);
            labelView.setTextSize(textSize);
            labelView.setText(label);
            layout.addView(labelView);
        }
        return layout;
    }

    @Override
    protected void onSubmit() {
        // Without a listener, confirming does nothing beyond closing the dialog.
        if (onOptionPickListener != null) {
            onOptionPickListener.onOptionPicked(selectedOption);
        }
    }

    public interface OnOptionPickListener {
        /**
         * @param option the option picked
         */
        void onOptionPicked(String option);
    }
}
