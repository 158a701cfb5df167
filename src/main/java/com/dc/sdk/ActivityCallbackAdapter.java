/*
 * Each activity event of IActivityCallback is a no-op here, so an instance registered with
 * DCSDK.setActivityCallback ignores every forwarded event until a subclass overrides one. DCSDK's
 * forwarders call only the no-argument onCreate and never onBackPressed.
 */
package com.dc.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dc.sdk.base.IActivityCallback;

/**
 * IActivityCallback with empty bodies, so a plugin overrides only the events it needs.
 */
public class ActivityCallbackAdapter implements IActivityCallback {

    /**
     * Not reached through DCSDK, which forwards only the no-argument onCreate.
     */
    @Override
    public void onCreate(Activity mActivity, Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Activity mActivity) {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * No DCSDK forwarder calls this.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
