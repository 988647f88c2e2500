/*
 * Refills the shared LocaleHelper.languages list in place with five fixed languages and their
 * localized names, finds the selected one, and posts a LanguageState to the view model. The list
 * is built on Dispatchers.IO, and the caller suspends until it is done.
 */
package com.velvatra.fileexplorer.file.ui.main

import android.content.Context
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.language.LanguageItem
import com.velvatra.fileexplorer.file.data.model.language.LanguageState
import com.velvatra.fileexplorer.file.utils.LocaleHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LanguageFetcher(
    private val viewModel: MainViewModel,
    private val context: Context
) {
    suspend operator fun invoke() {
        val languageState = withContext(Dispatchers.IO) {
            LocaleHelper.languages.apply {
                // Clearing first keeps repeated calls from adding the entries again, so the list
                // always holds exactly these five.
                clear()
                // The order of these adds fixes each language's position, for example "en" is 0
                // and "hi" is 4, which is the index stored in LanguageState.
                add(
                    LanguageItem(
                        "en",
                        context.resources.getString(R.string.english)
                    )
                )
                add(
                    LanguageItem(
                        "es",
                        context.resources.getString(R.string.spain)
                    )
                )
                add(
                    LanguageItem(
                        "pt",
                        context.resources.getString(R.string.portugal)
                    )
                )
                add(
                    LanguageItem(
                        "vi",
                        context.resources.getString(R.string.vietnamese)
                    )
                )
                add(
                    LanguageItem(
                        "hi",
                        context.resources.getString(R.string.hindi)
                    )
                )
            }.let { languages ->
                val curLanguagePosition =
                    languages.indexOfFirst { it.code == LocaleHelper.currentLanguage }
                // Falls back to the first language when the current one is not in the list
                LanguageState(
                    languages,
                    if (curLanguagePosition < 0) 0 else curLanguagePosition
                )
            }
        }
        // postValue hands the state to the main thread, so observers get it after this call
        // returns.
        viewModel.languageLiveData.postValue(languageState)
    }
}
