/*
 * Creates a new empty .tar temporary file in the given directory and returns it.
 */
package com.velvatra.fileexplorer.file.service

import java.io.File

class ResultExtractTempFile(
    private val file: File
) {
    suspend operator fun invoke(): File {
        return File.createTempFile("name", ".tar",  file)
    }
}
