/*
 * Room entity for a file moved to trash. It keeps both the trash location and the original path,
 * plus timestamps, size and item count, keyed by a generated id.
 */
package com.velvatra.fileexplorer.file.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
class ItemTrash(
    @ColumnInfo
    var storageType: Int,
    @ColumnInfo
    public var isDirectory: Boolean,
    @ColumnInfo
    public var isInternal: Boolean,
    @ColumnInfo
    public var fileName: String,
    @ColumnInfo
    public var folderName: String,
    @ColumnInfo
    public var fileType: String,
    @ColumnInfo
    public var size: Long,
    @ColumnInfo
    public var pathTrash: String,
    @ColumnInfo
    public var pathOriginal: String,
    @ColumnInfo
    public var timeTrashed: Long,
    @ColumnInfo
    public var timeAdded: Long,
    @ColumnInfo
    public var itemCount: Long
) {

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Ignored by Room, so selection resets to false whenever rows are read back.
     */
    @Ignore
    var selected = false
}
