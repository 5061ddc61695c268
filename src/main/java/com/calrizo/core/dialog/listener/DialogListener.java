/*
 * Callbacks for the outcome of a dialog: an app installed successfully, or an app being opened.
 */
package com.calrizo.core.dialog.listener;

public interface DialogListener {

    void onInstallSuccess();

    void onOpenApp();
}
