/*
 * Checks what the game page's calls into the SDK reach on the test server: role data passed to
 * reportData is stored per user, a logout report is posted, and a launch with a lower version code
 * starts an update download. Each test logs in or launches through GameApp, then polls with
 * GameApp.waitFor until the server or a Robolectric shadow shows the effect, or confirms that
 * nothing changed.
 */
package com.lorratia.hfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import com.dc.sdk.DCSDK;
import com.dc.sdk.platform.DCPlatform;
import com.google.gson.JsonObject;
import com.sdk.game.SDKManager;
import com.sdk.game.SDKService;
import com.sdk.game.bean.CollectionLoginoutBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page's role data, the logout report, and the update the device report announces. */
@RunWith(RobolectricTestRunner.class)
public class PageCallsTest {

    @Test
    public void thePagesRoleDataReachesTheServerAndOneWithoutARoleIdIsDropped() {
        // The user name gets a six-digit suffix from nanoTime: for example, 1234567890 mod 900000
        // is 667890, and adding 100000 gives 767890, so repeated runs against one server rarely
        // collide.
        MainActivity game = GameApp.login("role" + (100000 + System.nanoTime() % 900000), "secret1");
        game.reportData(role(""));
        game.reportData(role("r1")); // had the first gone on, the one-a-second limit would drop this one
        int user = SDKService.mUserInfoBean.getUserId();
        GameApp.waitFor("the role data", () -> GameApp.server().roles(user).has("s7:r1"));
        // The server keys roles as serverID:roleID, here s7:r1 from serverID 7 in the JSON.
        JsonObject role = GameApp.server().roles(user).getAsJsonObject("s7:r1");
        // A single entry shows the empty-id report never reached the server.
        assertEquals(1, GameApp.server().roles(user).size());
        assertEquals("勇者", role.get("roleName").getAsString());
        assertEquals("七区", role.get("serverName").getAsString());
    }

    @Test
    public void roleDataBeforeLoginIsDropped() {
        DCSDK.getInstance().setUToken(null); // as at a fresh start: the singletons outlive a test here
        MainActivity game = GameApp.launch();
        // The extra data held before is captured by reference; assertSame after idling shows that
        // reportData replaced nothing while no user was logged in.
        Object before = SDKManager.getInstance().getUserExtraData();
        game.reportData(role("r1"));
        // Idling the main looper runs any posted work, so a late update would already have
        // happened by the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, SDKManager.getInstance().getUserExtraData());
    }

    @Test
    public void aLogoutReportReachesTheServer() {
        GameApp.login("out" + (100000 + System.nanoTime() % 900000), "secret1");
        CollectionLoginoutBean bean = new CollectionLoginoutBean();
        // A unique session id lets the wait find this report among the ones other tests left on
        // the server.
        String session = "si" + System.nanoTime();
        bean.setSi(session);
        bean.setBt("1");
        DCPlatform.getInstance().collectionLoginout(bean);
        GameApp.waitFor("the logout report", () -> GameApp.server().loginouts().stream().anyMatch(b -> session.equals(b.get("si").getAsString())));
    }

    @Test
    public void anOlderBuildFetchesTheUpdateTheDeviceReportAnnounces() {
        Application app = RuntimeEnvironment.getApplication();
        // Version code 0 makes the installed build older than the one the device report announces,
        // so the launch starts a download.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        GameApp.launch();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        GameApp.waitFor("the update download", () -> shadowOf(downloads).getRequestCount() == 1);
        DownloadManager.Request request = null;
        // The request id is not known, so ids are probed from 0 upward until one returns a
        // request; the wait above ensures that one exists.
        for (long id = 0; request == null; id++) request = shadowOf(downloads).getRequest(id);
        assertEquals("http://127.0.0.1:18600/dc/download/hfc.apk", shadowOf(request).getUri().toString());
    }

    /** What the page passes to reportData. */
    private static String role(String roleId) {
        // The JSON is written with single quotes, and each one is then replaced by a double quote;
        // roleId is spliced in as given, so an empty string yields "roleID":"".
        return ("{'dataType':3,'roleID':'" + roleId + "','roleName':'勇者','roleLevel':10,'serverID':'7','serverName':'七区',"
                + "'moneyNum':0,'roleCreateTime':1700000000,'roleLevelUpTime':1700000100,'vip':'1','roleGender':1,"
                + "'power':'1000','partyID':'p1','partyName':'公会','partyMasterID':'m1','partyMasterName':'会长'}").replace('\'', '"');
    }
}
