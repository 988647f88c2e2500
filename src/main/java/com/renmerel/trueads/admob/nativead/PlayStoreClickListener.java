/*
 * Opens the store listing for a package when a view is clicked. It tries the market scheme first,
 * then the web store page, and shows a short toast if neither can be opened. The stored activity
 * and package name are the only inputs, and they are read afresh on each click.
 */
package com.renmerel.trueads.admob.nativead;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class PlayStoreClickListener implements View.OnClickListener {
    // Selects which of the identical click handlers this instance stands for.
    public final int variant;
    public final Activity activity;
    public final String packageNameApp;

    /**
     * The third argument only selects the switch branch; values other than 0 and 1 take the
     * default branch.
     */
    public PlayStoreClickListener(Activity activity, String str, int i) {
        this.variant = i;
        this.activity = activity;
        this.packageNameApp = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                {
                    Context context = this.activity;
                    String packageNameApp = this.packageNameApp;
                    // These checks throw if the activity or the package name is null, before any
                    // intent is built.
                    Intrinsics.checkNotNullParameter(context, "$context");
                    Intrinsics.checkNotNullParameter(packageNameApp, "$packageNameApp");
                    try {
                        // The URI is the market-scheme details address with the package name
                        // appended after id=, so it needs an app that handles that scheme.
                        // startActivity throws ActivityNotFoundException when no such app exists.
                        context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse(Intrinsics.stringPlus("market://details?id=", packageNameApp))));
                    } catch (ActivityNotFoundException e) {
                        // Fall back to the web store page.
                        try {
                            // The fallback appends the same package name to the web store details
                            // address, which a browser can handle when no store app is present.
                            context.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", packageNameApp))));
                        } catch (ActivityNotFoundException e2) {
                            // Duration 0 is Toast.LENGTH_SHORT. The message appears only after
                            // both intents fail, and the exception goes no further.
                            Toast.makeText(context, "Couldn't find PlayStore on this device", 0).show();
                        }
                    }
                    return;
                }
            case 1:
                {
                    Context context = this.activity;
                    String packageNameApp = this.packageNameApp;
                    Intrinsics.checkNotNullParameter(context, "$context");
                    Intrinsics.checkNotNullParameter(packageNameApp, "$packageNameApp");
                    try {
                        // Builds the same market-scheme intent from the same two fields as the
                        // first branch.
                        context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse(Intrinsics.stringPlus("market://details?id=", packageNameApp))));
                    } catch (ActivityNotFoundException e) {
                        try {
                            context.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", packageNameApp))));
                        } catch (ActivityNotFoundException e2) {
                            Toast.makeText(context, "Couldn't find PlayStore on this device", 0).show();
                        }
                    }
                    return;
                }
            default:
                {
                    Context context = this.activity;
                    String packageNameApp = this.packageNameApp;
                    Intrinsics.checkNotNullParameter(context, "$context");
                    Intrinsics.checkNotNullParameter(packageNameApp, "$packageNameApp");
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse(Intrinsics.stringPlus("market://details?id=", packageNameApp))));
                    } catch (ActivityNotFoundException e) {
                        try {
                            context.startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", packageNameApp))));
                        } catch (ActivityNotFoundException e2) {
                            // If neither attempt succeeds the click ends with this toast, so no
                            // exception leaves onClick.
                            Toast.makeText(context, "Couldn't find PlayStore on this device", 0).show();
                        }
                    }
                    return;
                }
        }
    }
}
