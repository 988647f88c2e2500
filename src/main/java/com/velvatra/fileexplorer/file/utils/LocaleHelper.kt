/*
 * Applies the chosen app language to Android resources. updateContext picks a language from saved
 * preferences and hands a Locale to updateLocale for the given context and its application
 * context. updateLocale also replaces the process default locale.
 */
package com.velvatra.fileexplorer.file.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.data.model.language.LanguageItem
import java.util.Locale

object LocaleHelper {
    var currentLanguage : String = Locale.getDefault().language

    @Suppress("DEPRECATION")
    fun updateContext(context: Context) {
        val language = PreferencesHolder.preferences.getString("pref_setting_language", "")
        // String interpolation turns a missing preference into the text "null", which the next
        // check treats like an empty value.
        currentLanguage = "$language"
        if (currentLanguage == "null" || currentLanguage.isEmpty()) {
            // Because updateLocale sets the default locale, this fallback returns the language
            // applied last, not necessarily the device language.
            currentLanguage = Locale.getDefault().language
        }
        val locale = Locale(currentLanguage)

        updateLocale(context, locale)

        val applicationContext = context.applicationContext
        if (context != applicationContext) {
            updateLocale(applicationContext, locale)
        }
    }

    @Suppress("DEPRECATION")
    fun updateLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)

        val resources = context.resources
        val configuration = resources.configuration
        val currentLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0]
        } else {
            configuration.locale
        }

        // This comparison is by identity, so an equal Locale built as a new object still goes on
        // to update the configuration.
        if (currentLocale === locale) return
        val newConfig = Configuration(resources.configuration)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newConfig.setLocale(locale)
        } else {
            newConfig.setLocale(locale)
        }
        resources.updateConfiguration(newConfig, resources.displayMetrics)
    }



    val languages = mutableListOf<LanguageItem>()

}
