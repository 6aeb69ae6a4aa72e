/*
 * Holds the log tag and on/off switch for picker debug output; the switch is false.
 */
package com.caltazo.znfs.views.picter.commen;

/**
 * 选择器DEBUG模式配置
 */
public class AppConfig {
    public static final String DEBUG_TAG = "pickerdev";
    //是否启用DEBUG
    public static final boolean DEBUG_ENABLE = false;
}
