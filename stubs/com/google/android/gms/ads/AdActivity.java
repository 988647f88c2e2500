// Stand-in for Google Mobile Ads' AdActivity: a plain Activity, only checked by type here (no ad is
// ever shown).
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
