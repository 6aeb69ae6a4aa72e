/*
 * Option picker preloaded with the twelve constellation names in a fixed order, starting with 水瓶,
 * and with the label 座.
 */
package com.caltazo.znfs.views.picter.wheelpicker.picker;

import android.app.Activity;

/**
 * 星座选择器,提供十二星座
 */
public class ConstellationPicker extends OptionPicker {

    public ConstellationPicker(Activity activity) {
        super(activity, new String[]{
                "水瓶", "双鱼", "白羊", "金牛", "双子", "巨蟹",
                "狮子", "处女", "天秤", "天蝎", "射手", "摩羯"
        });
        this.setLabel("座");
    }
}
