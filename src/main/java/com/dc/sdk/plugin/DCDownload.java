/*
 * Enqueues one APK download with the system DownloadManager, saved as update.apk in the app's
 * external Downloads folder. It keeps the download's id in downloadId and registers a one-shot
 * receiver for ACTION_DOWNLOAD_COMPLETE on the application context. When its own download
 * completes, the receiver unregisters itself, closes the forced-update tip and launches the
 * installer on the file's URI, or shows a toast if there is no file. For a forced update, forceTip
 * is created on the main thread and shared with the receiver through this instance.
 */
package com.dc.sdk.plugin;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.dc.sdk.DCSDK;
import com.dc.sdk.SDKTools;
import com.dc.sdk.log.Log;
import com.dc.sdk.utils.ToastUtils;

/**
 * Downloads the app update the DC server announces, through the system DownloadManager, and
 * opens the package installer when it is done.
 */
public class DCDownload {

    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static DCDownload instance;
    /**
     * Id of the latest enqueued download, -1 before any; the receiver reads this field when the
     * broadcast arrives, not when it was registered.
     */
    private long downloadId = -1;
    private ProgressDialog forceTip;

    private DCDownload() {
    }

    public static DCDownload getInstance() {
        if (instance == null) {
            instance = new DCDownload();
        }
        return instance;
    }

    /**
     * showNotify shows the download in the notification bar. A forced update keeps a tip up that
     * the user cannot close until the download ends.
     */
    public void download(String url, boolean showNotify, boolean force) {
        final Activity activity = DCSDK.getInstance().getContext();
        if (TextUtils.isEmpty(url) || activity == null) {
            return;
        }
        // The application context outlives the activity, so registering, unregistering and the
        // install launch all go through it.
        final Context app = activity.getApplicationContext();
        final DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("游戏更新");
        request.setMimeType(APK_TYPE);
        request.setNotificationVisibility(showNotify ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        downloadId = dm.enqueue(request);
        Log.d("DCSDK", "update download started: " + url);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // DownloadManager broadcasts a completion for every download; only the one whose
                // id matches is handled.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                app.unregisterReceiver(this);
                SDKTools.hideProgressTip(forceTip);
                // Null when the download did not end successfully, which leads to the failure
                // toast.
                Uri apk = dm.getUriForDownloadedFile(downloadId);
                if (apk == null) {
                    ToastUtils.show("更新下载失败");
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, APK_TYPE);
                // NEW_TASK is needed to start an activity from a non-activity context; the read
                // grant lets the installer open the content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                app.startActivity(install);
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 registerReceiver takes an explicit export flag; older platforms use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
        if (force) {
            // The tip is a dialog, so it is built on the main thread.
            DCSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    forceTip = SDKTools.showProgressTip(activity, "发现新版本，正在下载更新，请稍后...");
                }
            });
        }
    }
}
