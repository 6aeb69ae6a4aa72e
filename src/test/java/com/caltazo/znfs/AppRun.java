/*
 * Runs the app inside Robolectric as a manual tool. run() brings up the API server, opens the
 * launcher activity and, if an account is given, logs in and shows the screen that follows. show()
 * builds each activity through its full start-up lifecycle, prints its texts and draws its decor
 * view to a PNG. print() walks the view tree depth-first.
 */
package com.caltazo.znfs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * Starts the app as its host does (not a test: run it with the README's command): the manifest's
 * launcher activity, with the API server stand-in unless one is running already. Prints the texts
 * of each screen and writes it to target/<Activity>.png. With -Daccount and -Dpassword it types
 * them on the login screen and logs in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    @Test
    public void run() throws Exception {
        // An IllegalStateException from TestSupport.server() is taken to mean a server is already
        // running, and the run goes on against that one.
        try {
            TestSupport.server();
        } catch (IllegalStateException e) {
            System.out.println("using the API server that is running already");
        }
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String account = System.getProperty("account");
        // The login step runs only when -Daccount is set and the first screen has a login button;
        // with a saved user the launcher may already have moved on.
        if (account != null && screen.findViewById(R.id.login_bt) != null) {
            ((EditText) screen.findViewById(R.id.account_et)).setText(account);
            ((EditText) screen.findViewById(R.id.password_et)).setText(System.getProperty("password", ""));
            screen.findViewById(R.id.login_bt).performClick();
            // The login answer arrives asynchronously; the toast it raises marks the end of the
            // request, so the next started activity is read only after it.
            TestSupport.await(() -> ShadowToast.getLatestToast() != null);
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            // Null when login failed, in which case no further screen is shown.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) show(next);
        }
    }

    private static Activity show(Intent intent) throws Exception {
        // The class comes from the intent's component; asSubclass throws ClassCastException if it
        // is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName());
        print(root);
        // Uses the size that setup() laid the decor view out at; a width or height of 0 would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if the target folder is missing,
        // FileOutputStream throws FileNotFoundException.
        String file = "target/" + type.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file);
        return activity;
    }

    private static void print(View view) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // WebView is tested before ViewGroup because it is one; its children are not walked, and
        // only its URL is printed.
        if (view instanceof WebView) {
            System.out.println("  web page: " + ((WebView) view).getUrl());
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Buttons and EditTexts are TextViews too. An empty field prints its hint in brackets,
            // so an empty account field shows as "[" + hint + "]".
            System.out.println("  " + (text.length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
