// Stand-in for IronSource's ControllerActivity: a plain Activity, only checked by type here (no ad
// is ever shown).
package com.ironsource.sdk.controller;

import android.app.Activity;

public class ControllerActivity extends Activity {
}
