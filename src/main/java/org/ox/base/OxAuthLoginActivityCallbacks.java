package org.ox.base;

import android.app.Activity;
import android.view.View;

/**
 * Hooks of the one-key auth page. Only the layout hooks must be given; the rest do nothing, and
 * returning false keeps the built-in loading, toast and clause dialog.
 */
public abstract class OxAuthLoginActivityCallbacks {

    public abstract void onLayoutCompleted(Activity activity, View rootView);

    public abstract void onLayoutError(String msg, Exception exception);

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * true = the callback draws its own loading.
     */
    public boolean onStartLoginLoading(Activity activity) {
        return false;
    }

    public boolean onStopLoginLoading() {
        return false;
    }

    public void onClickLoginListener() {
    }

    /**
     * type 1 login click, 2 checkbox, 3 clause click; true = handled here.
     */
    public boolean oxActionUsersInteract(int type, int value, String url) {
        return false;
    }
}
