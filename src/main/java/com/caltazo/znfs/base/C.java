/*
 * Shared UI helpers, reached through the one static instance C.fun. One hides the soft keyboard;
 * the other runs a 60-second countdown on a button and then puts the button back as it was.
 */
package com.caltazo.znfs.base;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

/**
 * Common helpers, called as C.fun.xxx.
 */
public class C {
    public static final Fun fun = new Fun();

    public static class Fun {

        /**
         * hideSoftInputFromWindow is called with flags 0. Any view's token from the window being
         * closed can be passed.
         */
        public void closeKeyBoard(Activity activity, IBinder windowToken) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, 0);
        }

        /**
         * The button shows the seconds left, unclickable, for 60 s, then gets its own text, its
         * colours and its click back. Colours are colour resource ids.
         */
        public void startCountDown(final Button button, final int bg, final int textColor,
                                   int countingBg, int countingTextColor) {
            final Context context = button.getContext();
            // The button's own text is captured before the countdown, so onFinish can restore it.
            final CharSequence text = button.getText();
            button.setClickable(false);
            button.setBackgroundResource(countingBg);
            button.setTextColor(ContextCompat.getColor(context, countingTextColor));
            new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up to whole seconds. With 59999 ms left, (59999 + 999) / 1000 = 60,
                    // so it shows 60s rather than 59s.
                    button.setText((millisUntilFinished + 999) / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    button.setText(text);
                    button.setBackgroundResource(bg);
                    button.setTextColor(ContextCompat.getColor(context, textColor));
                    button.setClickable(true);
                }
            }.start();
        }
    }
}
