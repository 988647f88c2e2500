package com.velvatra.fileexplorer.file.data.model.language

/**
 * One selectable language: code is the locale language code stored in the preferences, for
 * example "vi", and displayName the text shown in the list.
 */
class LanguageItem(var code: String, var displayName: String)
