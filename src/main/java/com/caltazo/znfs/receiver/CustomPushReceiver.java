/*
 * Turns each pass-through text message from the push library into a system notification, while the
 * registration, tag, click and shown callbacks do nothing. onTextMessage builds the notification
 * from the message title and content. It attaches a tap intent that opens MainActivity carrying
 * the user returned by LoginUtil.getLocalUser, posts the notification under one fixed id, and then
 * logs the message fields.
 */
package com.caltazo.znfs.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.caltazo.znfs.R;
import com.caltazo.znfs.activitis.MainActivity;
import com.caltazo.znfs.utils.LoginUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class CustomPushReceiver extends XGPushBaseReceiver {
    /**
     * Registration and unregistration outcomes are ignored, and the result code i is never
     * checked.
     */
    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {

    }

    @Override
    public void onUnregisterResult(Context context, int i) {

    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {

    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {

    }

    /**
     * Runs once per pass-through message, so every message shown replaces the one before it (see
     * the fixed id below).
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(context.NOTIFICATION_SERVICE);
        // Auto-cancel removes the notification when it is tapped, and DEFAULT_ALL asks for the
        // system's default sound, vibration and lights.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context);
        // FLAG_ONE_SHOT with request code 0 means the tap intent can be used once; tapping opens
        // MainActivity with the saved user, and no message data attached.
        mBuilder.setContentTitle(xgPushTextMessage.getTitle()).setContentText(xgPushTextMessage.getContent()).setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class).putExtra("user", LoginUtil.getLocalUser(context)), PendingIntent.FLAG_ONE_SHOT))
                .setTicker("智能防水：您有新的通知").setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true).setOngoing(false).setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.app_icon);
        Notification notification = mBuilder.build();
        // Because the id never changes, a second message updates the existing notification instead
        // of adding another entry to the shade.
        mNotificationManager.notify(1891093486, notification);
        Log.e("###", "Content = " + xgPushTextMessage.getContent());
        // The custom content is only logged here; it does not reach the notification or the tap
        // intent.
        Log.e("###", "CustomContent = " + xgPushTextMessage.getCustomContent());
        Log.e("###", "Title = " + xgPushTextMessage.getTitle());
    }

    /**
     * Taps are handled entirely by the PendingIntent set in onTextMessage, so these two callbacks
     * are empty.
     */
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {

    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {

    }
}
