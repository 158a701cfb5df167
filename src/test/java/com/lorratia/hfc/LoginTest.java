package com.lorratia.hfc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dc.sdk.DCSDK;
import com.test.dc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void aNewAccountRegistersEntersWithASubAccountAndTheGamePageLoads() {
        MainActivity game = GameApp.login("player" + System.nanoTime() % 100000, "secret1");
        GameApp.waitFor("the game page", () -> shadowOf((WebView) game.findViewById(R.id.wv_webview)).getLastLoadedUrl().contains("index_android"));
        assertEquals("{\"userID\":\"" + DCSDK.getInstance().getUToken().getUserID() + "\",\"sign\":\"" + DCSDK.getInstance().getUToken().getSign() + "\"}", game.getUserToken());
    }
}
