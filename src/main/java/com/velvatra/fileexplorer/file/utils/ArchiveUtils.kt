/*
 * Recognises archive paths by extension, lists a zip file's entries, sums their uncompressed sizes
 * and builds 7z command lines that P7ZipApi runs. listZipEntries reads every entry into a list
 * before it closes the file, then walks that list and recurses into directory entries named under
 * the archive path.
 */
package com.velvatra.fileexplorer.file.utils

import android.text.TextUtils
import com.hzy.libp7zip.P7ZipApi
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object ArchiveUtils {
    /**
     * These are matched against the end of the lowercased path, so each one keeps its leading dot
     * and is all lowercase.
     */
    val ARCHIVE_EXTENSIONS = setOf(
        ".zip",
        ".rar",
        ".7z",
        ".tar",
        ".bz2",
        ".tlz4",
        ".tgz",
        ".gz",
        ".tbz2",
        ".tbz",
        ".xz",
        ".lz4",
        ".zst",
        ".txz",
        ".tar.lz4",
        ".tar.gz",
        ".tar.zst",
        ".tar.xz",
        ".tar.bz2"
    )

    fun listZipEntries(zipFilePath: String): List<ZipEntry> {
        val entries = mutableListOf<ZipEntry>()
        val zipFile = ZipFile(zipFilePath)
        val enumeration = zipFile.entries()

        val entryList = mutableListOf<ZipEntry>()
        while (enumeration.hasMoreElements()) {
            entryList.add(enumeration.nextElement())
        }
        zipFile.close()

        entryList.forEach {
            if (it.isDirectory) {
                // Only directory entries named as children of zipFilePath are kept. For "a.zip"
                // and the entry "a.zip/docs", name is "docs", "docs/" is added, and "a.zip/docs"
                // is then opened and listed in turn; other directory entries are dropped.
                if (it.name.startsWith(zipFilePath) && it.name.length > zipFilePath.length) {
                    // path of the folder relative to the zip path
                    val name = it.name.substring(zipFilePath.length+1)
                    entries.add(
                        ZipEntry(
                            StringBuffer(name)
                                .append("/")
                                .toString()
                        )
                    )
                    val path =
                        StringBuffer(zipFilePath).append("/").append(name).toString()
                    entries.addAll(listZipEntries(path))
                }
            } else {
                entries.add(it)
            }
        }
        return entries
    }

    fun computeTotalSize(zipEntries: List<ZipEntry>, zipFilePath: String): Long {
        var totalSize = 0L
        for (entry in zipEntries) {
            // the files of a directory are entries of their own, so a directory adds nothing
            if (!entry.isDirectory) {
                totalSize += entry.size
            }
        }
        return totalSize
    }

    /**
     * The check ignores case: "Photo.ZIP" becomes "photo.zip", which matches ".zip", and the loop
     * returns on the first match.
     */
    fun isArchive(path: String): Boolean {
        ARCHIVE_EXTENSIONS.forEach {
            if (path.lowercase().endsWith(it)) {
                return true
            }
        }
        return false
    }

    // A value to put between the single quotes of a 7z command line, which reads \' there as a
    // quote that belongs to the value.
    fun escapeQuotes(value: String?): String = value.toString().replace("'", "\\'")

    fun compressWith7z( filePath:String?, type: String, pass: String ): Int
    {
        // -mx1 picks 7z's fastest compression level; when a password is given, the extra '-p%s'
        // argument carries it.
        var command = if(TextUtils.isEmpty(pass)) "7z a -t%s '%s' '%s' -mx1" else "7z a -t%s '%s' '%s' '-p%s' -mx1"
        if(TextUtils.isEmpty(pass)) {
            // For filePath "/sdcard/docs" and type "zip", the archive "/sdcard/docs.zip" is made
            // from "/sdcard/docs". Quotes are escaped before formatting so they stay inside the
            // single-quoted values.
            command = String.format(command, type, escapeQuotes("$filePath.${type}"), escapeQuotes(filePath))
        }else{
            command = String.format(command, type, escapeQuotes("$filePath.${type}"), escapeQuotes(filePath), escapeQuotes(pass))
        }
        return P7ZipApi.executeCommand(command)
    }
}
