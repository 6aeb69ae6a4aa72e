/*
 * Shows a full-screen popup where the user picks one of three identity options and then confirms.
 * The constructor inflates the layout, binds the views and routes all five click targets to
 * onClick. Tapping an option stores its id and name and highlights it, and tapping the shadow
 * dismisses the popup. Confirm passes the stored pair to the OnChooseListener, and until an option
 * has been tapped it only shows a toast.
 */
package com.caltazo.znfs.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caltazo.znfs.R;
import com.caltazo.znfs.utils.Toastutils;

public class ChooseIdentityPopup extends PopupWindow implements View.OnClickListener {
    @Bind(R.id.shadow)
    View shadow;
    @Bind(R.id.worker_tv)
    TextView workerTv;
    @Bind(R.id.foreman_tv)
    TextView foremanTv;
    @Bind(R.id.supplier_tv)
    TextView supplierTv;
    @Bind(R.id.confirm_tv)
    TextView confirmTv;
    private Activity mActivity;
    OnChooseListener onChooseListener;
    private RelativeLayout mContentView;
    /**
     * Stays empty until an option is tapped; the confirm branch treats an empty id as nothing
     * chosen yet.
     */
    private String checkedIdentityId = "";
    private String checkedIdentityName = "";


    public ChooseIdentityPopup(Activity activity, OnChooseListener listener) {
        mActivity = activity;
        this.onChooseListener = listener;

        // Inflated with no parent, so the root's layout params are not applied; the window size is
        // set explicitly below instead.
        mContentView = (RelativeLayout) ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_choose_identity, null);
        // Must run before the setOnClickListener calls, since the annotated fields are null until
        // they are bound.
        ButterKnife.bind(this, mContentView);
        shadow.setOnClickListener(this);
        workerTv.setOnClickListener(this);
        foremanTv.setOnClickListener(this);
        supplierTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key input such as the back key instead of the activity
        // behind it.
        setFocusable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(mActivity, R.color.transparent));
        setBackgroundDrawable(dw);
    }

    /**
     * Always centres the popup within the window that holds parent, with no offset.
     */
    public void showAtLocation(View parent) {
        super.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shadow:
                dismiss();
                break;
            // Example: tapping worker_tv sets the id to "1" and gives only that option the theme
            // colour. The other two are reset to black, so exactly one option looks selected at a
            // time.
            case R.id.worker_tv:
                checkedIdentityId = "1";
                checkedIdentityName = "工人";
                workerTv.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_color));
                foremanTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                supplierTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                break;
            case R.id.foreman_tv:
                checkedIdentityId = "2";
                checkedIdentityName = "工长";
                workerTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                foremanTv.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_color));
                supplierTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                break;
            case R.id.supplier_tv:
                checkedIdentityId = "3";
                checkedIdentityName = "供应商";
                workerTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                foremanTv.setTextColor(ContextCompat.getColor(mActivity, R.color.text_black));
                supplierTv.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_color));
                break;
            // With no option picked, the id is still empty, so a toast asks for a choice and the
            // popup stays open. Otherwise the listener, if one was given, receives the id and
            // name, and the popup closes.
            case R.id.confirm_tv:
                if (TextUtils.isEmpty(checkedIdentityId)) {
                    Toastutils.show("请选择身份");
                } else {
                    if (onChooseListener != null) onChooseListener.onChoose(checkedIdentityId, checkedIdentityName);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Called once on confirm with the chosen option's id and display name.
     */
    public interface OnChooseListener {
        void onChoose(String id, String name);
    }


}
