/*
 * Tests the forgotten-password screen against the API server. The first test requests a code, is
 * rejected with a wrong one, resets with the real one and then checks the logins and the
 * countdown. The second test checks the local input rules and the title bar. The type and click
 * helpers look views up on the forget field, so each test must build the activity first.
 */
package com.caltazo.znfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caltazo.znfs.activitis.ForgetActivity;
import com.caltazo.znfs.networks.request.LoginRequest;
import com.caltazo.znfs.views.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ForgetTest {
    private ForgetActivity forget;

    /**
     * Needs forget to be built already; otherwise findViewById is called on null.
     */
    private void type(int id, String text) {
        ((EditText) forget.findViewById(id)).setText(text);
    }

    private void click(int id) {
        forget.findViewById(id).performClick();
    }

    @Test
    public void resetWithTheSentCodeChangesThePassword() {
        String mobile = "13900000011";
        TestSupport.registerUser(mobile, "old1");
        forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        Button codeBt = forget.findViewById(R.id.code_bt);
        type(R.id.phone_et, mobile);
        click(R.id.code_bt);
        // After an accepted code request the button shows a countdown ending in "s" and stops
        // being clickable; waiting on that text means the request has completed.
        TestSupport.await(() -> codeBt.getText().toString().endsWith("s"));
        assertFalse(codeBt.isClickable());
        // The code is read from what the server recorded for this number, not from the screen.
        String code = TestSupport.server().lastCode(mobile);

        type(R.id.code_et, "wrong");
        type(R.id.password_et, "new1");
        // The server rejects the wrong code; the toast is awaited because the answer is
        // asynchronous, and the activity must stay open for a retry.
        click(R.id.done_bt);
        TestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());

        type(R.id.code_et, code);
        click(R.id.done_bt);
        TestSupport.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(forget.isFinishing());
        // Login answers "1" for the new password and "0" for the old one, which shows the server
        // replaced the password rather than adding one.
        assertEquals("1", TestSupport.call(new LoginRequest(mobile, "new1")).getCode());
        assertEquals("0", TestSupport.call(new LoginRequest(mobile, "old1")).getCode());

        // Advancing the main looper by 61 seconds runs the countdown out, so the button returns to
        // its idle text and becomes clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", codeBt.getText().toString());
        assertTrue(codeBt.isClickable());
    }

    @Test
    public void phoneAndFieldChecksToastAndSendNothing() {
        forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        Button codeBt = forget.findViewById(R.id.code_bt);
        // These checks toast synchronously, before any request, so each assertion directly follows
        // its click without waiting.
        click(R.id.done_bt);
        assertEquals("请输入手机号并获取验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.phone_et, "");
        click(R.id.code_bt);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Eleven digits but rejected by the format check; the null lastCode below proves that no
        // request reached the server.
        type(R.id.phone_et, "12345678901");
        click(R.id.code_bt);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(codeBt.isClickable());
        assertNull(TestSupport.server().lastCode("12345678901"));

        type(R.id.phone_et, "13900000012");
        click(R.id.code_bt);
        // Waits until the button text changes, meaning the code request was sent, before testing
        // the checks on the code and password fields.
        TestSupport.await(() -> !codeBt.getText().toString().equals("获取验证码"));
        click(R.id.done_bt);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.code_et, "123456");
        click(R.id.done_bt);
        assertEquals("请输入新的密码", ShadowToast.getTextOfLatestToast());

        TitleView title = forget.findViewById(R.id.title);
        // The colour is passed as a resource id, so the test compares against the resolved colour
        // value.
        title.setRightTv("保存", R.color.theme_color, R.mipmap.app_icon, null);
        TextView right = title.findViewById(R.id.title_right_tv);
        assertEquals(forget.getColor(R.color.theme_color), right.getCurrentTextColor());

        // The title's back control closes the screen.
        click(R.id.title_back_tv);
        assertTrue(forget.isFinishing());
    }
}
