/*
 * Declares the callbacks an implementer receives for activity lifecycle, back press, configuration
 * change, activity result, new intent and permission result; onCreate comes in three overloads:
 * with an activity and saved state, with an activity only, or with no arguments.
 */
package com.dc.sdk.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IActivityCallback {
	void onCreate(Activity mActivity, Bundle savedInstanceState);
	void onCreate(Activity mActivity);
	void onCreate();

	void onDestroy();
	void onRestart();
	void onResume();
	void onPause();
	void onStart();
	void onStop();

	void onBackPressed();

	void onConfigurationChanged(Configuration newConfig);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onNewIntent(Intent intent);

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
