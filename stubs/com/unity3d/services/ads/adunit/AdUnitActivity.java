// Stand-in for Unity Ads' AdUnitActivity: a plain Activity, only checked by type here (no ad is
// ever shown).
package com.unity3d.services.ads.adunit;

import android.app.Activity;

public class AdUnitActivity extends Activity {
}
