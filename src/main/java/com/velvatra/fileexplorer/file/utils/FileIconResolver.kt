/*
 * Maps a file to a drawable resource through when chains in which the first true check wins.
 * getIconForType returns one of several background drawables, and getIconForPath returns a
 * per-kind icon, falling back to a generic file icon.
 */
package com.velvatra.fileexplorer.file.utils

import com.velvatra.fileexplorer.file.R

object FileIconResolver {
    fun getIconForType(
        typeFile: String
    ): Int {
        // Excel and archives share one background, as do PDF and PowerPoint, while unmatched types
        // get the same background as Word.
        return when {
            OfficeFileTypes.isWord(typeFile) -> R.drawable.custom_background_e0e7ff
            ArchiveUtils.isArchive(typeFile) -> R.drawable.custom_background_ffb11f
            OfficeFileTypes.isExcel(typeFile) -> R.drawable.custom_background_ffb11f
            OfficeFileTypes.isPdf(typeFile) -> R.drawable.custom_background_fff1f0
            OfficeFileTypes.isPowerPointType(typeFile) -> R.drawable.custom_background_fff1f0
            typeFile == "txt" -> R.drawable.custom_background_251d36
            FileUtils.isApkFile(typeFile) -> R.drawable.custom_background_092f41


            else -> R.drawable.custom_background_e0e7ff
        }
    }

    /**
     * Every check tests the path except PowerPoint, which tests typeFile, because isPowerPointType
     * expects a MIME type or a bare extension rather than a file name.
     */
    fun getIconForPath(
        typeFile: String, path: String
    ): Int {
        return when {
            OfficeFileTypes.isWord(path) -> R.drawable.ic_document
            ArchiveUtils.isArchive(path) -> R.drawable.icon_zip
            OfficeFileTypes.isExcel(path) -> R.drawable.icon_excel_recent
            OfficeFileTypes.isPdf(path) -> R.drawable.icon_pdf_recent
            OfficeFileTypes.isPowerPointType(typeFile) -> R.drawable.icon_ppt_recent
            OfficeFileTypes.isTxt(path) -> R.drawable.icon_txt_recent
            FileUtils.isApkFile(path) -> R.drawable.icon_apk_recent
            FileUtils.isAudioFile(path)-> R.drawable.ic_music

            else -> R.drawable.icon_other_file
        }
    }
}
