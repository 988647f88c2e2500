/*
 * Classifies strings as office or text files by matching the whole string against case-sensitive
 * suffix regexes, so "report.docx" counts as Word, while "REPORT.DOCX" and a bare "docx" do not.
 */
package com.velvatra.fileexplorer.file.utils

import java.util.regex.Pattern

object OfficeFileTypes {
    val PDF_PATTERN: Pattern = Pattern.compile("^.*\\.pdf$")
    val DOC_PATTERN: Pattern = Pattern.compile("^.*\\.(doc|docx|msword)$")
    val EXCEL_PATTERN: Pattern = Pattern.compile("^.*\\.(xls|xlsx|vnd.ms-excel)$")
    val PPT_PATTERN: Pattern = Pattern.compile("^.*\\.(ppt|pptx|pps|pptm)$")
    val TXT_PATTERN: Pattern = Pattern.compile("^.*\\.txt$")

    fun isWord(type: String): Boolean {
        return DOC_PATTERN.matcher(type).matches()
    }

    fun isPpt(type: String): Boolean {
        return PPT_PATTERN.matcher(type).matches()
    }

    fun isPdf(type: String): Boolean {
        return PDF_PATTERN.matcher(type).matches()
    }

    fun isTxt(type: String): Boolean {
        return TXT_PATTERN.matcher(type).matches()
    }

    fun isExcel(type: String): Boolean {
        return EXCEL_PATTERN.matcher(type).matches()
    }

    /**
     * Unlike the regex checks, this accepts a PowerPoint MIME type prefix or an exact bare
     * extension, so a full file name such as "a.pptx" fails.
     */
    fun isPowerPointType(path: String) =
        path.startsWith("application/vnd.ms-powerpoint") || setOf("pptx", "pps", "pptm", "ppt").contains(
            path
        )

}
