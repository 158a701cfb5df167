/*
 * Callback handing the implementer both single-Uri and Uri-array WebView upload callbacks, plus f
 * and fs.
 */
package com.sdk.game.listener;

import android.net.Uri;
import android.webkit.ValueCallback;

public interface OnWebOpenFileCB {
    void onOpen(ValueCallback<Uri> uploadMessage, ValueCallback<Uri[]> uploadMessages, int f, String fs);
}
