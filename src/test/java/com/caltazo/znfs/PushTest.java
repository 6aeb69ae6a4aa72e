/*
 * Tests push messages. push() builds the push broadcast, finds the receiver the manifest registers
 * for it and calls onReceive directly. It then returns the single active notification. The test
 * saves a user, pushes twice, checks the notification's texts and icon, and taps it. The main page
 * that opens sets its cookies from the saved user.
 */
package com.caltazo.znfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import com.caltazo.znfs.activitis.MainActivity;
import com.caltazo.znfs.networks.mapper.UserMapper;
import com.caltazo.znfs.utils.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers the push broadcast to the receiver that the manifest registers for it, as the system does. */
    private Notification push(String title, String content) throws Exception {
        // The action and package are what the manifest's filter matches; the title and content
        // travel as extras.
        Intent intent = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(app.getPackageName())
                .putExtra("title", title).putExtra("content", content);
        // get(0) throws IndexOutOfBoundsException if no receiver is registered for this action.
        String receiver = app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name;
        ((BroadcastReceiver) Class.forName(receiver).getDeclaredConstructor().newInstance()).onReceive(app, intent);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be active after each push.
        assertEquals(1, manager.getActiveNotifications().length);
        return manager.getActiveNotifications()[0].getNotification();
    }

    @Test
    public void pushMessageNotifiesAndTapOpensMainPageWithSavedUser() throws Exception {
        UserMapper user = new UserMapper();
        user.setUuid("u-7");
        LoginUtil.saveLocalUser(app, user);
        push("通知", "第一条");
        // The second push still leaves one notification, which now shows the second content, so a
        // new message replaces the previous one.
        Notification notification = push("通知", "第二条");
        assertEquals("通知", shadowOf(notification).getContentTitle());
        assertEquals("第二条", shadowOf(notification).getContentText());
        assertEquals(R.mipmap.app_icon, notification.getSmallIcon().getResId());

        // Sending the content intent starts MainActivity from the application.
        notification.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent carries no user of its own, yet the cookie holds u-7, so the page takes
        // the user saved by saveLocalUser.
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        String cookies = CookieManager.getInstance().getCookie("http://www.webapp.example/web-html/homepage/index.html");
        assertTrue(cookies, cookies.contains("userUuid=u-7"));
    }
}
