/*
 * Captures the List<String> type so Gson can parse the saved recent-query JSON into a list of
 * strings.
 */
package com.velvatra.fileexplorer.file.ui.main.search.folder

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
