// Stand-in for Meta Audience Network's AudienceNetworkActivity: a plain Activity, only checked by
// type here (no ad is ever shown).
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
