// Stand-in for the carrier SDK's login state: true while an auth page is open.
package org.ox.sdk.login.ui.operator;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoginProgress {
    public static final AtomicBoolean inProgress = new AtomicBoolean(false);
}
