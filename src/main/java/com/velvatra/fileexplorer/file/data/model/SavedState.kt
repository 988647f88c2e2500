/*
 * Pairs a file list with a saved layout Parcelable; both may be null.
 */
package com.velvatra.fileexplorer.file.data.model

import android.os.Parcelable

class SavedState(var items: List<FileItem>?, var layoutState: Parcelable?)
