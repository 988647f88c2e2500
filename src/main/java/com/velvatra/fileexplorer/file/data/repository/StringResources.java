/*
 * Fetches a string resource by its id and checks the result is non-null before returning it to the
 * caller.
 */
package com.velvatra.fileexplorer.file.data.repository;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class StringResources {

    public static String getResourceString(Context context, int stringRes, String nonNullReceiver) {
        String string = context.getResources().getString(stringRes);
        // Throws a NullPointerException naming nonNullReceiver if the lookup produced null.
        Intrinsics.checkNotNullParameter(string, nonNullReceiver);
        return string;
    }

}
