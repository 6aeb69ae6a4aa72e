/*
 * Tests registration. The fillPhoneCodeAndPassword helper requests a code and types it. The
 * chooseIdentity helper picks from the identity popup. The region dialog sets the region text. The
 * first test registers from the login screen through to the main page, then checks the account on
 * the server. The second test checks the required fields and turns the region wheels. The third
 * test breaks the region database copy, then shows that the next tap copies it again.
 */
package com.caltazo.znfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltazo.znfs.activitis.LoginActivity;
import com.caltazo.znfs.activitis.MainActivity;
import com.caltazo.znfs.activitis.RegisterActivity;
import com.caltazo.znfs.networks.mapper.UserMapper;
import com.caltazo.znfs.networks.request.CodeRequest;
import com.caltazo.znfs.networks.request.LoginRequest;
import com.caltazo.znfs.networks.request.RegisterRequest;
import com.caltazo.znfs.utils.LoginUtil;
import com.caltazo.znfs.views.picter.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private RegisterActivity register;

    private void type(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    private TextView view(int id) {
        return register.findViewById(id);
    }

    /**
     * Starts the server first. It waits until the server has recorded a code for the number, then
     * types that code, or the given one when code is not null.
     */
    private void fillPhoneCodeAndPassword(String mobile, String code) {
        TestSupport.server();
        type(R.id.phone_et, mobile);
        view(R.id.code_bt).performClick();
        TestSupport.await(() -> TestSupport.server().lastCode(mobile) != null);
        type(R.id.code_et, code == null ? TestSupport.server().lastCode(mobile) : code);
        type(R.id.password_et, "pass1");
    }

    /**
     * A choice is made by clicking the item's text and confirming; the popup must then be closed.
     */
    private void chooseIdentity(String name) {
        view(R.id.identity_tv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestSupport.clickText(popup.getContentView(), name);
        popup.getContentView().findViewById(R.id.confirm_tv).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void newUserRegistersFromLoginAndReachesMainPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register link on the login screen opens RegisterActivity, built here with that same
        // intent.
        login.findViewById(R.id.register_tv).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        register = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        fillPhoneCodeAndPassword("13700000001", null);
        chooseIdentity("工长");
        assertEquals("工长", view(R.id.identity_tv).getText().toString());
        view(R.id.region_tv).performClick();
        // Confirming without turning any wheel keeps the first entry of each list.
        TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市 市辖区 东城区", view(R.id.region_tv).getText().toString());

        view(R.id.done_bt).performClick();
        TestSupport.await(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        UserMapper user = next.getParcelableExtra("user");
        assertEquals("13700000001", user.getMobile());
        // Choosing "工长" gives role level "2".
        assertEquals("2", user.getRoleLevel());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginUtil.checkLocalUser(register));

        // The account exists on the server: login with pass1 succeeds, and registering the number
        // again with a fresh code is refused with the "already registered" message.
        assertEquals("1", TestSupport.call(new LoginRequest("13700000001", "pass1")).getCode());
        TestSupport.call(new CodeRequest("13700000001"));
        String code = TestSupport.server().lastCode("13700000001");
        assertEquals("该手机号已注册", TestSupport.call(new RegisterRequest("13700000001", code, "pass2", "1", "110000", "110100", "110101")).getMsg());
    }

    @Test
    public void identityAndRegionAreRequiredAndPickedFromTheirLists() {
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The code "000000x" is not the one sent; every local check passes first, and only the
        // server rejects it at the end.
        fillPhoneCodeAndPassword("13700000002", "000000x");
        view(R.id.done_bt).performClick();
        assertEquals("请选择身份", ShadowToast.getTextOfLatestToast());

        view(R.id.identity_tv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming with nothing chosen leaves the popup open, so it is dismissed by hand.
        popup.getContentView().findViewById(R.id.confirm_tv).performClick();
        assertTrue(popup.isShowing());
        popup.dismiss();
        chooseIdentity("供应商");
        view(R.id.done_bt).performClick();
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        // While a field check fails, no activity is started.
        assertNull(shadowOf(register).getNextStartedActivity());

        view(R.id.region_tv).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each of the first two wheels is turned two steps; the third is left alone, and the
        // expected text keeps trailing spaces after the city.
        TestSupport.turn(TestSupport.wheels(picker).get(0), 2);
        TestSupport.turn(TestSupport.wheels(picker).get(1), 2);
        TestSupport.clickText(picker, "确定");
        assertEquals("广东省 东莞市   ", view(R.id.region_tv).getText().toString());

        view(R.id.done_bt).performClick();
        // All fields pass locally, so the request is sent and the server answers with the
        // wrong-code toast.
        TestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void regionDataThatFailsToCopyIsCopiedOnTheNextTap() throws Exception {
        // Closes the database, empties DB_PATH and puts a plain file in the folder's place, so
        // copying the region data cannot write. listFiles returns null when DB_PATH is not a
        // folder, so the loop needs the folder to exist.
        DBManager.getInstance().closeDatabase();
        File folder = new File(DBManager.DB_PATH);
        for (File file : folder.listFiles()) {
            file.delete();
        }
        // a file where the databases folder belongs: the copy cannot write
        assertTrue(folder.delete() && folder.createNewFile());
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        try {
            view(R.id.region_tv).performClick();
            assertEquals("地区数据加载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            // Removes the file even if the assertion fails, so the folder can be created again on
            // the next tap.
            folder.delete();
        }
        // The second tap copies the data again and the picker works, giving the first entries.
        view(R.id.region_tv).performClick();
        TestSupport.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市 市辖区 东城区", view(R.id.region_tv).getText().toString());
    }
}
