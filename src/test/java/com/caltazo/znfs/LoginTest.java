/*
 * Tests the login screen. The first test registers a user on the API server, checks that the
 * button is enabled only once both fields are filled, and shows the server's message on a wrong
 * password. A correct password opens the main page with the user and saves the user. The second
 * test checks the prefilled account and the double back press that closes the app.
 */
package com.caltazo.znfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.caltazo.znfs.activitis.LoginActivity;
import com.caltazo.znfs.activitis.MainActivity;
import com.caltazo.znfs.networks.mapper.UserMapper;
import com.caltazo.znfs.utils.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void loginGoesToMainPageAndWrongPasswordToastsServerMessage() {
        TestSupport.registerUser("13900000001", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = login.findViewById(R.id.account_et);
        EditText password = login.findViewById(R.id.password_et);
        Button loginBt = login.findViewById(R.id.login_bt);
        account.setText("13900000001");
        // With only the account filled the button is not clickable; typing the password enables
        // it.
        assertFalse(loginBt.isClickable());
        password.setText("wrong");
        assertTrue(loginBt.isClickable());

        loginBt.performClick();
        TestSupport.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a failure the button is clickable again and the loading dialog is dismissed, so
        // the user can retry at once.
        assertTrue(loginBt.isClickable());
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());

        password.setText("secret1");
        loginBt.performClick();
        // Peeking leaves the intent in the queue, so getNextStartedActivity can still consume it.
        TestSupport.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The user travels to MainActivity as the parcelable "user" extra and is also saved
        // locally, which checkLocalUser confirms.
        assertEquals("13900000001", next.<UserMapper>getParcelableExtra("user").getMobile());
        assertTrue(LoginUtil.checkLocalUser(RuntimeEnvironment.getApplication()));
        assertTrue(login.isFinishing());
    }

    @Test
    public void lastAccountIsPrefilledAndBackTwiceCloses() {
        // The screen reads the last account from key "account" in the "DFBH_ZNFS" preferences;
        // commit() writes synchronously, so the value is there before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("DFBH_ZNFS", 0).edit().putString("account", "13900000002").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13900000002", ((EditText) login.findViewById(R.id.account_et)).getText().toString());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts and leaves the screen open; the same event sent again
        // finishes it.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(login.isFinishing());
    }
}
