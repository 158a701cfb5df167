/*
 * Starts the app through GameApp and checks that the SDK is initialised. It then checks that the
 * login dialog's title and tab row follow the init answer's brand and login channels. Last, it
 * prints the text of each window and draws every window into target/start.png at the game window's
 * size.
 */
package com.lorratia.hfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.game.LoginDialogActivity;
import com.sdk.game.Ry;
import com.sdk.game.SDKService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The start: `mvn -B test -Dtest=AppStartTest` prints what each window shows and writes target/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startInitsTheSdkAndOpensTheLoginDialogWithATabPerLoginChannel() throws Exception {
        MainActivity game = GameApp.launch();
        LoginDialogActivity login = GameApp.next(LoginDialogActivity.class);

        assertTrue(SDKService.isSDKInit);
        // The title comes from the init answer kept in SDKService.mInitParam, so the dialog shows
        // the server's brand title.
        assertEquals(SDKService.mInitParam.getCompanyBrandBean().getTitle(),
                ((TextView) login.findViewById(Ry.id.sdkn_new_login_tv_title)).getText().toString());
        // The tab row has one child for each login channel in the init answer.
        assertEquals(SDKService.mInitParam.getLoginChannelList().size(),
                ((LinearLayout) login.findViewById(Ry.id.sdkn_new_login_ll)).getChildCount());
        show(game.getWindow().getDecorView().getWidth(), game.getWindow().getDecorView().getHeight());
    }

    /** Prints the texts of each window and draws them, bottom first, into target/start.png. */
    static void show(int width, int height) throws Exception {
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        // GameApp.windows lists windows topmost last, so drawing in list order leaves the top
        // window uppermost in the image.
        List<View> windows = GameApp.windows();
        for (View window : windows) {
            System.out.println("window " + window.getClass().getSimpleName() + ": " + GameApp.texts(window));
            window.draw(canvas);
        }
        // FileOutputStream needs the target directory to exist; try-with-resources closes the
        // stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
