/*
 * Captures the generic List<FileItem> type so Gson can restore saved lists.
 */
package com.velvatra.fileexplorer.file.ui.dialog.compress

import com.velvatra.fileexplorer.file.data.model.FileItem
import com.google.gson.reflect.TypeToken

class FileItemListToken : TypeToken<List<FileItem>>()
