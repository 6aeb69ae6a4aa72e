/*
 * Tests start-up. The launcher is LoginActivity, which moves straight to the main page with a
 * freshly saved user. Once the save time is pushed back seven days, it stays and asks for a new
 * login. The second test checks that a message raised while no screen is current is shown as a
 * toast.
 */
package com.caltazo.znfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.caltazo.znfs.activitis.LoginActivity;
import com.caltazo.znfs.activitis.MainActivity;
import com.caltazo.znfs.base.MyApplication;
import com.caltazo.znfs.networks.dialog.WtDialogUtil;
import com.caltazo.znfs.networks.mapper.UserMapper;
import com.caltazo.znfs.utils.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherGoesOnWithFreshUserAndStaysWithExpiredOne() {
        Application app = RuntimeEnvironment.getApplication();
        UserMapper user = new UserMapper();
        user.setUuid("u-1");
        user.setRoleLevel("2");
        user.setIsRole("1");
        LoginUtil.saveLocalUser(app, user);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        // With a fresh saved user, LoginActivity starts MainActivity with that user and finishes
        // during setup, before any input.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u-1", next.<UserMapper>getParcelableExtra("user").getUuid());
        assertTrue(login.isFinishing());

        // 7 × 24 × 3600 = 604800 in int, times 1000L gives 604800000 ms as a long. Stored under
        // "local_user_date", this age makes login treat the user as expired.
        long sevenDaysAgo = System.currentTimeMillis() - 7 * 24 * 3600 * 1000L;
        app.getSharedPreferences("DFBH_ZNFS", 0).edit().putLong("local_user_date", sevenDaysAgo).commit();
        login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("登录信息已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageBeforeAnyScreenIsToasted() {
        // Clearing MyApplication's static baseActivity leaves no current screen; msg() then falls
        // back to a toast, which may be posted, so it is awaited.
        ReflectionHelpers.setStaticField(MyApplication.class, "baseActivity", null);
        WtDialogUtil.getInstance().msg("网络异常");
        TestSupport.await(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
    }
}
