/*
 * Option picker with three fixed choices: male, female and undisclosed.
 */
package com.caltazo.znfs.views.picter.wheelpicker.picker;

import android.app.Activity;

/**
 * 性别选择器
 */
public class SexPicker extends OptionPicker {

    public SexPicker(Activity activity) {
        super(activity, new String[]{"男", "女", "保密"});
    }

    /**
     * 去掉保密
     */
    public void onlyMaleAndFemale() {
        // Removes the last entry, 保密; calling it twice would also remove 女.
        options.remove(options.size() - 1);
    }
}
