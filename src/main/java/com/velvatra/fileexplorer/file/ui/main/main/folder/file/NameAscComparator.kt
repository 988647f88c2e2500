/*
 * Compares file names through CaseInsensitiveComparator.compareUpperCase, passing b's name first
 * and a's upper-cased name last; NameDescComparator makes the same call with the two items
 * swapped.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.main.category.base.CaseInsensitiveComparator
import java.util.Locale

class NameAscComparator : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int {
        return CaseInsensitiveComparator.compareUpperCase(b.fileName, Locale.ROOT, "this as java.lang.String).toUpperCase(Locale.ROOT)", a.fileName.uppercase())
    }
}
