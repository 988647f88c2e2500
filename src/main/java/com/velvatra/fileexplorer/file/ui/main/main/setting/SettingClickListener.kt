/*
 * Handles taps on the settings rows, with the index fixed at construction choosing the action: 0
 * opens the language screen, 1 shares the app, 2 starts a feedback email, 3 opens the policy
 * screen and posts a link, and any other value shows the rate dialog. Each branch first disables
 * the tapped view and re-enables it 500 ms later on the main looper, so rapid repeated taps can't
 * fire the action twice.
 */
package com.velvatra.fileexplorer.file.ui.main.main.setting

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.ui.main.MainActivity

internal class SettingClickListener(private val fragment: SettingFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            SettingFragment.SELECTION_DEFAULT -> {
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ v.isEnabled = true }, 500)
                (fragment.requireActivity() as MainActivity).navController?.navigate(R.id.fragment_language)
            }

            1 -> {
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ v.isEnabled = true }, 500)
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    val shareSubText = fragment.requireContext().getString(R.string.app_name)
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareSubText)
                    val shareBodyText =
                        fragment.getString(R.string.let_me_recoomend_this_application)
                    // The text is the recommendation string, then the store link string, then the
                    // package name appended directly with no separator.
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        shareBodyText + fragment.getString(R.string.link_google_store) + "com.velvatra.fileexplorer.file"
                    )
                    fragment.startActivity(
                        Intent.createChooser(
                            intent,
                            fragment.getString(R.string.chosse_one)
                        )
                    )
                } catch (e: Exception) {
                    // Any exception, such as from requireContext on a detached fragment, is only
                    // printed, so the tap silently does nothing.
                    e.printStackTrace()
                }
            }

            2 -> {
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ v.isEnabled = true }, 500)
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/email"
                intent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(fragment.requireContext().resources.getString(R.string.email))
                )
                // The subject is built as "App Report <package> - version 1.0.1 - <device> -
                // Android <SDK>", for example "... - Acme X1 - Android 33".
                val mBuilder = StringBuffer().apply {
                    append("App Report ")
                    append(fragment.requireContext().packageName)
                    append(" - version ")
                    append("1.0.1")
                    append(" - ")
                    val manufacturer = Build.MANUFACTURER
                    val model = Build.MODEL
                    // If the model already contains the manufacturer, only the model is used, so
                    // the name is not repeated. The check is case-sensitive: manufacturer "acme"
                    // with model "Acme X1" still gives "Acme Acme X1".
                    if (model.contains(manufacturer)) {
                        append(fragment.capitalizeWords(model))
                    } else {
                        append(fragment.capitalizeWords(manufacturer) + " " + model)
                    }
                    append(" - Android ")
                    append(Build.VERSION.SDK_INT)
                }
                intent.putExtra(Intent.EXTRA_SUBJECT, mBuilder.toString())
                fragment.requireContext().startActivity(Intent.createChooser(intent, ""))
            }

            3 -> {
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ v.isEnabled = true }, 500)
                (fragment.requireActivity() as MainActivity).navController?.navigate(R.id.fragment_policy)
                // After navigating, a ListItem carrying 2 and the link string is posted on the
                // shared main view model for observers of itemEvent.
                fragment.mainViewModel.itemEvent.postValue(
                    ListItem(
                        2,
                        fragment.getString(R.string.link_gg)
                    )
                )
            }

            else -> {
                // Index 4 from the rate row lands here, as does any unmatched index.
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ v.isEnabled = true }, 500)
                fragment.showRateDialog()
            }
        }
    }
}
