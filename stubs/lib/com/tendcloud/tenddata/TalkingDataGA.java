// Stand-in for the TalkingData game analytics SDK: only logs, sends and keeps nothing.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
    static final String TAG = "TalkingDataGA";

    public static void init(Context context, String appId, String channelId) {
        Log.d(TAG, "init appId=" + appId + " channelId=" + channelId);
    }
}
