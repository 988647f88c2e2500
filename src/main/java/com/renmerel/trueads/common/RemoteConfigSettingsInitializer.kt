/*
 * Sets Remote Config so that fetches happen at most once every 60 seconds.
 */
package com.renmerel.trueads.common

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettingsInitializer : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(value: FirebaseRemoteConfigSettings.Builder) {
        value.setMinimumFetchIntervalInSeconds(60)
    }
}
