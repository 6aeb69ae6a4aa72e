/*
 * Wheel picker listing the names of a RoleMapper list and reporting the chosen role's uuid and
 * name. makeCenterView builds a horizontal row with a WheelView and a label. It also preselects
 * selectedRole when it is set, so label and selection must be set before the view is made. The
 * wheel listener keeps selectedRole and selectedRoleIndex in step, and onSubmit reads both.
 */
package com.caltazo.znfs.views.picter.wheelpicker.picker;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltazo.znfs.networks.mapper.RoleMapper;
import com.caltazo.znfs.views.picter.wheelpicker.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色选择器
 */
public class RolePicker extends WheelPicker {
    /**
     * Own copy of the constructor's list; roleStringList holds the names at the same indexes.
     */
    protected ArrayList<RoleMapper> roleList = new ArrayList<>();
    private ArrayList<String> roleStringList = new ArrayList<>();
    /**
     * Empty means no preselection, and the wheel opens on its default item.
     */
    private String selectedRole = "";
    /**
     * Written only by the wheel listener; setSelectedIndex and setSelectedItem change the name
     * alone.
     */
    private int selectedRoleIndex = 0;
    private String label = "";
    private OnRolePickListener onRolePickListener;

    /**
     * Instantiates a new role picker.
     *
     * @param activity the activity
     * @param roleList the roles to choose from
     */
    public RolePicker(Activity activity, List<RoleMapper> roleList) {
        super(activity);

        this.roleList.addAll(roleList);
        for (RoleMapper s : this.roleList){
            roleStringList.add(s.getRoleName());
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 按序号设置选中的角色
     *
     * @param index index from 0
     */
    public void setSelectedIndex(int index) {
        // Matches only when index is within [0, size); for example, with 3 roles, index 5 leaves
        // the selection unchanged.
        for (int i=0; i<roleList.size(); i++){
            if (index == i){
                selectedRole = roleList.get(index).getRoleName();
                break;
            }
        }
    }

    public void setSelectedItem(String item) {
        selectedRole = item;
    }

    public void setOnRolePickListener(OnRolePickListener onRolePickListener) {
        this.onRolePickListener = onRolePickListener;
    }

    @Override
    @NonNull
    protected View makeCenterView() {
        // An empty list is accepted by the constructor and only fails here, when the view is
        // built.
        if (roleList.size() == 0) {
            throw new IllegalArgumentException("please initial roles at first, can't be empty");
        }

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        // wheel view
        WheelView roleView = new WheelView(activity);
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        roleView.setLayoutParams(wheelParams);
        roleView.setTextSize(textSize);
        roleView.setTextColor(textColorNormal, textColorFocus);
        roleView.setLineVisible(lineVisible);
        roleView.setLineColor(lineColor);
        roleView.setOffset(offset);
        layout.addView(roleView);

        // label view，角色一般没有单位
        TextView labelView = new TextView(activity);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        labelView.setLayoutParams(labelParams);
        labelView.setTextColor(textColorFocus);
        labelView.setTextSize(textSize);
        layout.addView(labelView);

        // set label
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
        }

        // set current item
        if (TextUtils.isEmpty(selectedRole)) {
            roleView.setItems(roleStringList);
        } else {
            roleView.setItems(roleStringList, selectedRole);
        }

        // Each wheel stop overwrites both the name and the index that onSubmit reports.
        roleView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                selectedRole = item;
                selectedRoleIndex = selectedIndex;
            }
        });
        return layout;
    }

    @Override
    public void onSubmit() {
        if (onRolePickListener != null) {
            // The uuid comes from the index, not the name: if the wheel stopped at index 2, the
            // uuid is roleList.get(2).getUuid().
            onRolePickListener.onRolePicked(roleList.get(selectedRoleIndex).getUuid(), selectedRole);
        }
    }

    public String getSelectedRole(){
        return selectedRole;
    }

    public interface OnRolePickListener {
        /**
         * Called when the user picked a option.
         *
         * @param uuid   the uuid of the picked role
         * @param option the option picked
         */
        void onRolePicked(String uuid, String option);
    }
}
