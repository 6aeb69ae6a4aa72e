package com.caltazo.znfs.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * Activity with no members of its own; all handling comes from the inherited callback activity.
 */
public class WXEntryActivity extends WXCallbackActivity {
}
