/*
 * Makes the same call as NameAscComparator with the two items swapped: a's name goes first and b's
 * upper-cased name goes last.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.main.category.base.CaseInsensitiveComparator
import java.util.Locale

class NameDescComparator : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int {
        return CaseInsensitiveComparator.compareUpperCase(a.fileName, Locale.ROOT, "this as java.lang.String).toUpperCase(Locale.ROOT)", b.fileName.uppercase())
    }
}
