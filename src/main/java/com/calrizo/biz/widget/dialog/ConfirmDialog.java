/*
 * The message and callback are stored by the setters and read only when show builds the dialog, so
 * set them before calling show. The positive button and the dismiss listener share a flag, so each
 * show reports at most one answer.
 */
package com.calrizo.biz.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.calrizo.resources.StringRes;

/**
 * Asks the user to confirm leaving the app for an ad's landing; the answer goes to the callback,
 * a dismissal counting as no.
 */
public class ConfirmDialog {
    private final Context context;
    private String message;
    private ConfirmCallback callback;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public void show() {
        // A one-element array is used because the anonymous listeners can only capture effectively
        // final locals; each show gets its own flag.
        final boolean[] answered = {false};
        new AlertDialog.Builder(context)
                .setTitle(StringRes.dialogNoticeApplyTitleText)
                .setMessage(message)
                .setPositiveButton(StringRes.confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before the callback, so the dismiss that follows a
                        // positive tap does not report false as well.
                        answered[0] = true;
                        if (callback != null) {
                            callback.onConfirm(true);
                        }
                    }
                })
                .setNegativeButton(StringRes.cancelText, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The cancel button, and any other dismissal without a positive tap, ends
                        // here with the flag unset and reports false.
                        if (!answered[0] && callback != null) {
                            callback.onConfirm(false);
                        }
                    }
                })
                .show();
    }

    public interface ConfirmCallback {
        void onConfirm(boolean isConfirmed);
    }
}
