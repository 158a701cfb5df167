/*
 * Reads the SDK's settings through ParamConfigUtil in a Robolectric context. Values come from the
 * asset file or the manifest, and the server address uses the stub server's default port, 18600,
 * the same one WelfareTest's BASE falls back to.
 */
package com.sdk.game.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParamConfigUtilTest {

    @Test
    public void settingsComeFromTheAssetFileAndTheManifest() {
        Context context = RuntimeEnvironment.getApplication();
        // the asset file's SDK_CHANNELID wins over the manifest's SDK_CHANNEL_ID
        assertEquals(1, ParamConfigUtil.getLogicChannel(context));
        assertEquals(1001, ParamConfigUtil.getParamInt(context, ParamConfigUtil.productId));
        assertEquals("http://127.0.0.1:18600/", ParamConfigUtil.getParamString(context, ParamConfigUtil.server_url));
        // a key the manifest lacks reads 0
        assertEquals(0, ParamConfigUtil.getParamInt(context, "NO_SUCH_KEY"));
    }
}
