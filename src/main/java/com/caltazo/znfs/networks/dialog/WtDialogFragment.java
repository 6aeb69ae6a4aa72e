/*
 * Loading dialog shown by WtDialogUtil while a request runs. It is a ProgressDialog showing a
 * loading message, and it reports its own cancellation back to WtDialogUtil.
 */
package com.caltazo.znfs.networks.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The loading dialog that WtDialogUtil shows while a request runs.
 */
public class WtDialogFragment extends DialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("加载中...");
        // Taps outside do not close it. The back key still cancels it, which reaches onCancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        super.onCancel(dialog);
        // Passes the cancel on, so WtDialogUtil learns the dialog went away by a means other than
        // hide.
        WtDialogUtil.getInstance().onCancel(dialog);
    }
}
