/*
 * Mutable description of one file or directory shown in lists. The selection, favourite and trash
 * flags default to false, and the caller must supply every other value.
 */
package com.velvatra.fileexplorer.file.data.model

class FileItem(
    var fileName: String, // nameFile
    var folderName: String, // nameFolder
    var size: Long, // size
    var fileType: String, // typeFile
    var path: String, // path
    var timeAdded: Long, // timeAdded
    var storageType: Int, // isInternalStorage
    var selected: Boolean = false, // isSelect
    var favourite: Boolean = false, // isFavourite
    var isDirectory: Boolean, // isDirectory
    var trashed: Boolean = false, // isTrash
    var itemCount: Long, // countItemFile
) {
    /**
     * Labels each field with the names in the trailing comments rather than the property names.
     */
    override fun toString(): String {
        return "ItemFile(nameFile='$fileName', nameFolder='$folderName', size=$size, typeFile='$fileType', path='$path', timeAdded=$timeAdded, isInternalStorage=$storageType, isSelect=$selected, isFavourite=$favourite, isDirectory=$isDirectory, isTrash=$trashed, countItemFile=$itemCount)"
    }
}
