package com.caltazo.znfs.views.picter.wheelpicker.widget;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮: a wheel of strings on the platform's NumberPicker. The listener hears of the item that
 * setItems selects (isUserScroll false, also when it is attached later) and of each turn (true).
 */
public class WheelView extends NumberPicker {
    private final List<String> items = new ArrayList<>();
    private OnWheelViewListener onWheelViewListener;
    private final int lineHeight;

    /**
     * Items stay in this list as well, because NumberPicker returns only an index and the listener
     * needs the text.
     */
    public WheelView(Context context) {
        super(context);
        // Turning stops at the first and last item instead of wrapping round.
        setWrapSelectorWheel(false);
        // Blocks the picker's inner text field from taking focus, so the value cannot be typed in.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // One dp in pixels, used as the divider height; at density 3 this is 3 px.
        lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // NumberPicker calls this only for turns, not for setValue, so setItems reports
                // its own selection.
                notifySelected(true);
            }
        });
    }

    public void setTextSize(int sp) {
        // NumberPicker's size setter takes pixels and exists from Q on; 16 sp at a scale of 2
        // gives 32 px. Below Q the size stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        }
    }

    /**
     * NumberPicker draws every item in one colour: the focused one is used.
     */
    public void setTextColor(int normal, int focus) {
        // Below Q the colour stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(focus);
        }
    }

    public void setLineVisible(boolean visible) {
        // Below Q the divider stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setSelectionDividerHeight(visible ? lineHeight : 0);
        }
    }

    /**
     * NumberPicker keeps its own divider colour; the line only shows or hides.
     */
    public void setLineColor(int color) {
    }

    /**
     * NumberPicker always shows one item above and one below the selected one.
     */
    public void setOffset(int offset) {
    }

    public void setItems(List<String> list) {
        // With no selection the first item is selected.
        setItems(list, null);
    }

    public void setItems(List<String> list, String selected) {
        items.clear();
        items.addAll(list);
        // Clears the old names before the range changes, because an old array shorter than the new
        // range would be read past its end.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list still leaves a range of 0..0, so the picker shows a bare number and the
        // listener is not called.
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        // A missing or null selection gives indexOf -1, which becomes 0. With duplicates the first
        // match wins.
        setValue(Math.max(0, items.indexOf(selected)));
        notifySelected(false);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
        // A listener attached after setItems hears of the current item at once.
        notifySelected(false);
    }

    private void notifySelected(boolean isUserScroll) {
        // Without this check the empty list's value 0 would be looked up in items.
        if (onWheelViewListener != null && !items.isEmpty()) {
            onWheelViewListener.onSelected(isUserScroll, getValue(), items.get(getValue()));
        }
    }

    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int selectedIndex, String item);
    }
}
