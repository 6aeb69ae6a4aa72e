/*
 * Queues show, hide and toast requests as messages to a handler on the main looper, so callers on
 * any thread can drive one loading dialog fragment on the current base activity. The show and hide
 * branches share the isRunning flag under the static lock. A show while the dialog is already up
 * does nothing, so one hide closes it after any number of shows. Toast requests carry their text
 * in a Bundle under the "msg" key.
 */
package com.caltazo.znfs.networks.dialog;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.caltazo.znfs.base.MyApplication;
import com.caltazo.znfs.networks.commons.NetWorkManager;

/*
 * 用法：显示对话框和隐藏对话框调用可以配对使用。但不强求，多次show之后，可以一次hide
 */
public class WtDialogUtil implements NetWorkManager.IDialog, DialogInterface.OnCancelListener
{
    private static WtDialogUtil instance = null;
    /**
     * Set only by the show branch once a fragment has been shown, and cleared by every hide
     * message, even when no activity is there to dismiss on.
     */
    private boolean isRunning = false; // 当前状态，是否正在显示
    private static Object lock = new Object();
    private static final int kWtDialogMessage_Show = 50000;
    private static final int kWtDialogMessage_Hide = 50001;
    private static final int kWtDialogMessage_Toast = 50002;

    /**
     * Holds the fragment created by the latest successful show, so the hide branch dismisses that
     * same instance.
     */
    private WtDialogFragment dialogFragment;

    public static WtDialogUtil getInstance()
    {
        if (instance == null) instance = new WtDialogUtil();
        return instance;
    }

    /**
     * Built on the main looper, so every branch below runs on the UI thread whichever thread
     * posted the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback()
    {
        public boolean handleMessage(Message message)
        {
            switch (message.what)
            {
                case kWtDialogMessage_Show:
                {
                    try
                    {
                        synchronized (lock)
                        {
                            // Skipping when isRunning is already true keeps repeated shows from
                            // stacking fragments on top of each other.
                            if (MyApplication.getBaseActivity() != null && !isRunning)
                            {
                                isRunning = true;
                                FragmentManager fm = MyApplication.getBaseActivity().getFragmentManager();
                                dialogFragment = new WtDialogFragment();
                                dialogFragment.show(fm, "WtDialogFragment");
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // If creating or showing the fragment throws, the trace is printed and a
                        // long toast is shown, so the exception never reaches the looper.
                        e.printStackTrace();
                        Toast.makeText(MyApplication.getBaseActivity(), "Alert Fail!", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                case kWtDialogMessage_Hide:
                {
                    synchronized (lock)
                    {
                        if (MyApplication.getBaseActivity() != null && isRunning)
                        {
                            dialogFragment.dismiss();
                        }
                        // Reset outside the activity check, so a hide that arrives with no base
                        // activity still lets the next show create a fresh fragment.
                        isRunning = false;
                    }
                    break;
                }
                case kWtDialogMessage_Toast:
                {
                    // Reads back the text that msg(String) stored in the Bundle under "msg".
                    String msg = message.getData().getString("msg");
                    Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            // Returning false tells the Handler the message was not fully handled by this
            // callback, so its own handleMessage also runs.
            return false;
        }
    });


    private WtDialogUtil()
    {
    }


    public void show()
    {
        show("");
    }

    /**
     * Posts a show message and returns at once; the dialog appears later, when the main thread
     * processes it.
     */
    public void show(String msg)
    {
        Bundle b = new Bundle();
        b.putCharSequence("msg", msg);
        Message m = new Message();
        m.what = kWtDialogMessage_Show;
        m.setData(b);
        handler.sendMessage(m);
    }

    /**
     * Posts a hide message; the hide branch closes the dialog however many shows came before it.
     */
    public void hide(String msg, float secondDelay)
    {
        handler.sendEmptyMessage(kWtDialogMessage_Hide);
    }

    public void hide()
    {
        hide("", 0.f);
    }

    /**
     * Posts the text as a short toast. It is shown on the main thread with the application
     * context, so it does not need a live activity.
     */
    public void msg(String str)
    {
        Bundle b = new Bundle();
        b.putCharSequence("msg", str);
        Message m = new Message();
        m.what = kWtDialogMessage_Toast;
        m.setData(b);
        handler.sendMessage(m);
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        Log.d("###", "onCancel!!!!!");
    }

}
