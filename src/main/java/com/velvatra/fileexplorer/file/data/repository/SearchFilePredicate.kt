package com.velvatra.fileexplorer.file.data.repository

import java.io.File

/**
 * Keeps the folders of a folder walk; ListFolderSearch lists them as folder results.
 */
object SearchFilePredicate : (File) -> Boolean {
    /**
     * Only folders pass, whatever their name.
     */
    override fun invoke(file: File): Boolean = file.isDirectory
}
