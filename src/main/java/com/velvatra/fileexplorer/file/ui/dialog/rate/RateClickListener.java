/*
 * Serves every button of the rate-app dialog from one listener class, with the action code
 * choosing the button. Codes 0 to 2 only close the dialog. Code 3 records that the user chose to
 * rate, marks it in the view model and opens the app's store page. Codes 4 to 7 set a rating of 1
 * to 4 stars and any other code sets 5, each redrawing the stars and leaving the dialog open.
 * Every branch first disables the tapped view and re-enables it 500 ms later on the main thread,
 * so rapid repeat taps are dropped.
 */
package com.velvatra.fileexplorer.file.ui.dialog.rate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.data.local.PreferencesHolder;
import kotlin.jvm.internal.Intrinsics;

public final class RateClickListener implements View.OnClickListener {
    /**
     * onClick maps it as follows: 0 to 2 close, 3 rates, 4 gives 1 star up to 7 giving 4 stars,
     * and anything else gives 5 stars. For example, action 6 gives rating 3.
     */
    public final int action;
    public final RateAppDialog dialog;

    public RateClickListener(RateAppDialog rateAppDialog, int i) {
        this.action = i;
        this.dialog = rateAppDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RateAppDialog this$0 = this.dialog;
                int i = RateAppDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                // Codes 0, 1 and 2 run identical steps: guard the tap, then dismiss.
                this$0.dismiss();
                return;
            case 1:
                RateAppDialog this$02 = this.dialog;
                int i2 = RateAppDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                this$02.dismiss();
                return;
            case 2:
                RateAppDialog this$03 = this.dialog;
                int i3 = RateAppDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                this$03.dismiss();
                return;
            case 3:
                RateAppDialog this$04 = this.dialog;
                int i4 = RateAppDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                // The RATE flag is written before the store is opened, so it is set even if the
                // store intents fail. If preferences were never initialised, the
                // uninitialized-property exception is thrown before the flag or the view model
                // changes.
                SharedPreferences sharedPreferences = PreferencesHolder.preferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                sharedPreferences.edit().putBoolean("RATE", true).apply();
                // rated informs observers in the view model now, while the preference keeps the
                // choice in the app's SharedPreferences.
                this$04.getMainViewModel().rated.postValue(Boolean.TRUE);
                String packageName = this$04.requireContext().getPackageName();
                try {
                    // The market: scheme targets a store app. If no activity handles it, the catch
                    // opens the store's web page for the same package id. A failure of that
                    // fallback is not caught, so the dismiss below would not run.
                    this$04.requireContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    timber.log.Timber.d("dev: anfe" + e);
                    this$04.requireContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                // The dialog closes only after one of the store intents was started without
                // throwing.
                this$04.dismiss();
                return;
            case 4:
                RateAppDialog this$05 = this.dialog;
                int i5 = RateAppDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                // The star codes set the rating and redraw without dismissing, so the user can
                // change the choice. For example, tapping code 5 and then code 7 leaves the rating
                // at 4.
                this$05.setRating(1);
                this$05.updateStars();
                return;
            case 5:
                RateAppDialog this$06 = this.dialog;
                int i6 = RateAppDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                this$06.setRating(2);
                this$06.updateStars();
                return;
            case 6:
                RateAppDialog this$07 = this.dialog;
                int i7 = RateAppDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                this$07.setRating(3);
                this$07.updateStars();
                return;
            case 7:
                RateAppDialog this$08 = this.dialog;
                int i8 = RateAppDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                this$08.setRating(4);
                this$08.updateStars();
                return;
            // The default branch catches every code other than 0 to 7, not only 8, and gives five
            // stars.
            default:
                RateAppDialog this$09 = this.dialog;
                int i9 = RateAppDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                this$09.setRating(5);
                this$09.updateStars();
                return;
        }
    }
}
