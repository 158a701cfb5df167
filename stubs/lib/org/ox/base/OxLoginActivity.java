// Stand-in for the carrier SDK's own auth page. It stays empty: AuthPageManager lays it out when
// it resumes.
package org.ox.base;

import android.app.Activity;

public class OxLoginActivity extends Activity {
}
