/*
 * Base for the wheel pickers. Each show builds a new layout: a bar with cancel and confirm over
 * the view the subclass returns from makeCenterView. The layout goes in a new Dialog pinned to the
 * bottom of the screen at full width. The protected style fields are read when show builds the
 * view, so changes must come before show. makeWheelView and the bar buttons both use these fields.
 * Cancel only dismisses; confirm calls onSubmit first.
 */
package com.caltazo.znfs.views.picter.wheelpicker.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltazo.znfs.views.picter.wheelpicker.widget.WheelView;

/**
 * 滚轮选择器: shows the subclass's centre view in a dialog at the bottom of the screen under a
 * bar with cancel and confirm; confirm calls onSubmit and closes.
 */
public abstract class WheelPicker {
    protected Activity activity;
    protected int textSize = 16;
    /**
     * Colours are ARGB ints: an opaque grey for normal text and an opaque blue for focused text
     * and the lines.
     */
    protected int textColorNormal = 0xFF999999;
    protected int textColorFocus = 0xFF1E88E5;
    protected boolean lineVisible = true;
    protected int lineColor = 0xFF1E88E5;
    /**
     * Passed unchanged to WheelView.setOffset on every wheel this picker makes.
     */
    protected int offset = 1;
    /**
     * Assigned in show before the dialog appears, so the button listeners, which run only on a
     * click, always find it set.
     */
    private Dialog dialog;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    protected abstract View makeCenterView();

    protected abstract void onSubmit();

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.addView(makeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        bar.addView(makeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSubmit runs before dismiss, so the subclass reads its selection while the
                // dialog is still open.
                onSubmit();
                dialog.dismiss();
            }
        }));
        root.addView(bar);
        // The centre view is rebuilt on each show, so an exception from a subclass's
        // makeCenterView surfaces here, before any dialog is created.
        root.addView(makeCenterView());
        dialog = new Dialog(activity);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The window is set to full width and content height after setContentView, as the Dialog's
        // own layout would not fill the screen's width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * A wheel with this picker's text size, colours, line and offset.
     */
    protected WheelView makeWheelView(float weight) {
        WheelView wheelView = new WheelView(activity);
        // A positive weight gives width 0 so LinearLayout shares the space by weight; three wheels
        // of weight 1 each get a third. Weight 0 keeps the wheel's own width.
        wheelView.setLayoutParams(new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        wheelView.setTextSize(textSize);
        wheelView.setTextColor(textColorNormal, textColorFocus);
        wheelView.setLineVisible(lineVisible);
        wheelView.setLineColor(lineColor);
        wheelView.setOffset(offset);
        return wheelView;
    }

    private TextView makeButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(activity);
        // Width 0 and weight 1 for both buttons make them split the bar in half.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button.setGravity(Gravity.CENTER);
        // Top and bottom padding of 24 pixels enlarges the tap area without widening the buttons.
        button.setPadding(0, 24, 0, 24);
        button.setText(text);
        button.setTextColor(textColorFocus);
        button.setTextSize(textSize);
        button.setOnClickListener(listener);
        return button;
    }
}
