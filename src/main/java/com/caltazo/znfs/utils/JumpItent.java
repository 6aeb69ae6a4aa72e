/*
 * Starts the activity class cls from the given activity, copying extras into the Intent when they
 * are not null. When finishThis is true it finishes the calling activity. The two-argument form
 * passes no extras and keeps the caller.
 */
package com.caltazo.znfs.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts another screen, with optional extras, and may finish the current one.
 */
public class JumpItent {
    public static void jump(Activity activity, Class<?> cls) {
        jump(activity, cls, false, null);
    }

    public static void jump(Activity activity, Class<?> cls, boolean finishThis, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        if (finishThis) {
            // Runs after startActivity, so the caller is finished only once the new screen has
            // been requested.
            activity.finish();
        }
    }
}
