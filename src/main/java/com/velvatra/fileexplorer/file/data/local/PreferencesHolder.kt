/*
 * Constructing an instance publishes its SharedPreferences to a static field; reading that field
 * before any construction throws.
 */
package com.velvatra.fileexplorer.file.data.local

import android.content.SharedPreferences

class PreferencesHolder(sharedPreferences: SharedPreferences) {

    init {
        preferences = sharedPreferences
    }

    companion object {
        lateinit var preferences: SharedPreferences
    }
}
