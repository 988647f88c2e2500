package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import com.airbnb.lottie.parser.moshi.d
import com.velvatra.fileexplorer.file.data.model.FileItem

class DateComparator : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int {
        // Compares size with b first, despite the class name.
        return d.h(b.size, a.size)
    }
}
