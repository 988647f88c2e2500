// Stand-in for Firebase's Kotlin entry point (firebase-common-ktx): no Firebase services here;
// initialize only keeps the application context, which Remote Config reads its XML defaults with.
package com.google.firebase.ktx

import android.content.Context

object Firebase {
    /** The application context given to [initialize]; null until then. */
    var applicationContext: Context? = null
        internal set
}

fun Firebase.initialize(context: Context) {
    applicationContext = context.applicationContext ?: context
}
