package com.velvatra.fileexplorer.file.data.model

/**
 * The trailing comments give the older property names, which toString still prints.
 */
class FileItem(
    var nameFile: String, // nameFile
    var nameFolder: String, // nameFolder
    var size: Long, // size
    var typeFile: String, // typeFile
    var path: String, // path
    var timeAdded: Long, // timeAdded
    var storageType: Int, // isInternalStorage
    var selected: Boolean, // isSelect
    var favourite: Boolean, // isFavourite
    var directory: Boolean, // isDirectory
    var trashed: Boolean, // isTrash
    var itemCount: Long, // countItemFile
) {
    /**
     * Labels use the older names, for example storageType is printed as isInternalStorage.
     */
    override fun toString(): String {
        return "ItemFile(nameFile='$nameFile', nameFolder='$nameFolder', size=$size, typeFile='$typeFile', path='$path', timeAdded=$timeAdded, isInternalStorage=$storageType, isSelect=$selected, isFavourite=$favourite, isDirectory=$directory, isTrash=$trashed, countItemFile=$itemCount)"
    }
}
