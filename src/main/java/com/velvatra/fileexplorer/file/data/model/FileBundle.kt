/*
 * Groups a list of files with a name, type, password and path.
 */
package com.velvatra.fileexplorer.file.data.model

class FileBundle(var listItemFile: List<FileItem>, var nameFile: String, var type: String, var password: String, var path: String)
