package com.velvatra.fileexplorer.file.ui.main.category.base;

import com.airbnb.lottie.parser.moshi.d;
import com.velvatra.fileexplorer.file.data.repository.NullChecks;

import java.util.Locale;

public final class CaseInsensitiveComparator {

    /**
     * Uppercases value using the given locale, checks the result is not null, and hands it to d.h
     * together with other.
     */
    public static int compareUpperCase(String value, Locale locale, String message, String other) {
        String upperCase = value.toUpperCase(locale);
        NullChecks.checkNotNullExpressionValue(upperCase, message);
        return d.h(other, upperCase);
    }
}
