/*
 * Builds the settings screen. It hides the rate banner if the app was already rated, shows the
 * current language name, wires each row to a SettingClickListener and watches the shared rated
 * flag. It also supplies capitalizeWords, which the listener uses for the feedback email subject.
 */
package com.velvatra.fileexplorer.file.ui.main.main.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.databinding.SettingsBaseBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.utils.LocaleHelper

class SettingFragment : BaseBindingFragment<SettingsBaseBinding, SettingViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_setting

    override fun getViewModelClass(): Class<SettingViewModel> = SettingViewModel::class.java

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        val sharePreferences = PreferencesHolder.preferences
        // A stored RATE of true hides the banner at setup; an absent key defaults to false, which
        // keeps the banner visible.
        if (sharePreferences.getBoolean("RATE", false)) {
            binding.layoutRateBanner.visibility = View.GONE
        }
        // Unlisted language codes fall back to the English label, the same as "en".
        binding.tvLanguage.text = when (LocaleHelper.currentLanguage) {
            "hi" -> getString(R.string.hindi)
            "pt" -> getString(R.string.portugal)
            "es" -> getString(R.string.spain)
            "vi" -> getString(R.string.vietnamese)
            "en" -> getString(R.string.english)
            else -> getString(R.string.english)
        }
        // These indices must match the branches in SettingClickListener.onClick; the rate row's 4
        // reaches its else branch.
        binding.layoutLanguage.setOnClickListener(SettingClickListener(this, SELECTION_DEFAULT))
        binding.layoutShare.setOnClickListener(SettingClickListener(this, 1))
        binding.layoutFeedback.setOnClickListener(SettingClickListener(this, 2))
        binding.layoutPolicy.setOnClickListener(SettingClickListener(this, 3))
        binding.layoutRate.setOnClickListener(SettingClickListener(this, 4))
        mainViewModel.rated.observe(viewLifecycleOwner, RateVisibilityObserver(this))
    }


    /**
     * An empty input is returned as is. The flag is cleared only when a letter is raised, so
     * leading non-letters don't block it: "1abc x" gives "1Abc X". Letters not at a word start
     * keep their case.
     */
    fun capitalizeWords(s: String): String {
        if (TextUtils.isEmpty(s)) return s
        val array = s.toCharArray()
        var result = ""

        // Uppercase the first letter after the start or after whitespace.
        var wasSpace = true
        for (c in array) {
            if (wasSpace && Character.isLetter(c)) {
                result = StringBuilder(result).append(c.uppercaseChar()).toString()
                wasSpace = false
            } else {
                if (Character.isWhitespace(c)) {
                    wasSpace = true
                }
                result = result + c
            }
        }
        return result
    }

    companion object {
        /**
         * Index for the language row; the other rows pass the bare literals 1 to 4.
         */
        const val SELECTION_DEFAULT = 0
    }
}
