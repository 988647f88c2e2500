package com.velvatra.fileexplorer.file.ui.main.main.setting.language

import android.os.Bundle
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.data.model.language.LanguageItem
import com.velvatra.fileexplorer.file.databinding.LanguageBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.LanguageAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.dialog.copy.ViewClickDispatcher
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.main.setting.SettingViewModel
import com.velvatra.fileexplorer.file.utils.LocaleHelper

/**
 * Language picker opened from the settings tab. The chosen code is stored under
 * pref_setting_language, which LocaleHelper reads whenever an activity is created.
 */
class LanguageFragment : BaseBindingFragment<LanguageBinding, SettingViewModel>() {

    var languageAdapter: LanguageAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_language

    override fun getViewModelClass(): Class<SettingViewModel> = SettingViewModel::class.java

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener(ViewClickDispatcher(this))

        languageAdapter = LanguageAdapter().apply {
            listener = object : LanguageAdapter.OnLanguageSelectedListener {
                override fun onLanguageSelected(position: Int, languageItem: LanguageItem) {
                    applyLanguage(position, languageItem)
                }
            }
        }
        binding.languageList.adapter = languageAdapter

        // The list comes with the index of the language in use, which is shown checked.
        mainViewModel.languageLiveData.observe(viewLifecycleOwner) { state ->
            state?.let { languageAdapter?.updateLanguages(it.languages, it.position) }
        }
        // The list is requested on every view build, and the result comes through languageLiveData
        // above.
        mainViewModel.getLanguages(requireContext())
    }

    /**
     * Stores the chosen language and rebuilds the activity in it; choosing the language already
     * in use only closes the screen.
     */
    fun applyLanguage(position: Int, languageItem: LanguageItem) {
        if (languageItem.code == LocaleHelper.currentLanguage) {
            pressBack()
            return
        }
        // apply writes to disk later, but the in-memory value changes at once, so the rebuilt
        // activity reads the new code.
        PreferencesHolder.preferences.edit().putString("pref_setting_language", languageItem.code).apply()
        LocaleHelper.updateContext(requireContext())
        // The picker is popped before recreate, so the rebuilt activity restores a back stack
        // without it.
        pressBack()
        requireActivity().recreate()
    }

    /**
     * If MainActivity has no navController, nothing is popped.
     */
    fun pressBack() {
        (requireActivity() as MainActivity).navController?.popBackStack()
    }
}
