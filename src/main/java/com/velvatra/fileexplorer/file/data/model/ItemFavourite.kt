/*
 * Room entity for a favourited file. Each constructor property is a column, and the row is keyed
 * by a generated id.
 */
package com.velvatra.fileexplorer.file.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
class ItemFavourite(
        @ColumnInfo
        var storageType: Int,
        @ColumnInfo
        var fileName: String,
        @ColumnInfo
        var folderName: String,
        @ColumnInfo
        var fileType: String,
        @ColumnInfo
        var timeAdded: Long,
        @ColumnInfo
        var path: String,
        @ColumnInfo
        var fileSize: Long,
        @ColumnInfo
        var isDirectory: Boolean,
        @ColumnInfo
        var modifiedTime: Long,


) {
    /**
     * Left at 0 so that Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Not stored, so it resets to false whenever rows are read back.
     */
    @Ignore
    var selected: Boolean = false
}
