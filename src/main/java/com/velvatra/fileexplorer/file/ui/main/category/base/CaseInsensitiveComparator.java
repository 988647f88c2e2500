package com.velvatra.fileexplorer.file.ui.main.category.base;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class CaseInsensitiveComparator {

    /**
     * Uppercases value using the given locale, checks the result is not null, and compares other
     * with it.
     */
    public static int compareUpperCase(String value, Locale locale, String message, String other) {
        String upperCase = value.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, message);
        return other.compareTo(upperCase);
    }
}
