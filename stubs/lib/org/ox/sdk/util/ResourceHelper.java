// Stand-in for the carrier SDK's resource lookup: resolves the app's resources by name (0 when
// missing).
package org.ox.sdk.util;

import android.content.Context;

public class ResourceHelper {
    private final Context context;

    public ResourceHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public int getIdentifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public int getId(String name) {
        return getIdentifier(name, "id");
    }

    public int getLayout(String name) {
        return getIdentifier(name, "layout");
    }

    public int getDrawable(String name) {
        return getIdentifier(name, "drawable");
    }

    public int getAnim(String name) {
        return getIdentifier(name, "anim");
    }
}
