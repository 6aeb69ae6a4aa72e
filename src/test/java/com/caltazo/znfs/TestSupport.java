package com.caltazo.znfs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import apiserver.ApiServer;

import com.caltazo.znfs.base.MyApplication;
import com.caltazo.znfs.networks.commons.WtRequest;
import com.caltazo.znfs.networks.commons.WtResponse;
import com.caltazo.znfs.networks.request.CodeRequest;
import com.caltazo.znfs.networks.request.RegisterRequest;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The API server stand-in that the app's server setting points at, and waiting for its replies. */
public final class TestSupport {
    private static ApiServer server;

    public static ApiServer server() {
        if (server == null) {
            try {
                server = new ApiServer(ApiServer.PORT);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
        }
        return server;
    }

    /** Runs the main looper until condition holds, as replies arrive from another thread. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out; toast " + ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // what was posted with the reply, such as hiding the loading dialog
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view under root that shows text; false when there is none. */
    public static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The wheels under root, in layout order. */
    public static List<NumberPicker> wheels(View root) {
        List<NumberPicker> wheels = new ArrayList<>();
        if (root instanceof NumberPicker) {
            wheels.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                wheels.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return wheels;
    }

    /** Turns the wheel to index as a user's scroll does. */
    public static void turn(NumberPicker wheel, int index) {
        int old = wheel.getValue();
        wheel.setValue(index);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
    }

    public static WtResponse call(WtRequest request) {
        server();
        AtomicReference<WtResponse> reply = new AtomicReference<>();
        MyApplication.getNetWorkManager().request(request, (response, msg) -> reply.set(response));
        await(() -> reply.get() != null);
        return reply.get();
    }

    public static void registerUser(String mobile, String password) {
        call(new CodeRequest(mobile));
        WtResponse reply = call(new RegisterRequest(mobile, server().lastCode(mobile), password, "2", "110000", "110100", "110101"));
        if (!"1".equals(reply.getCode())) throw new AssertionError(reply.getMsg());
    }
}
