package com.velvatra.fileexplorer.file.data.model.language

/**
 * The language list with the index of the language in use; position is 0 when the current
 * language is not in the list.
 */
class LanguageState(var languages: MutableList<LanguageItem>, var position: Int)
