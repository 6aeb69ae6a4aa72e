/*
 * Shows a short toast with the application context from MyApplication, so it works from any
 * screen.
 */
package com.caltazo.znfs.utils;

import android.widget.Toast;

import com.caltazo.znfs.base.MyApplication;

public class Toastutils {
    public static void show(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
