/*
 * Offers synchronous Room access to the trash and favourite tables. Inserts replace a row on key
 * conflict and return its row id, reads return whole tables, and deletes or updates match rows by
 * path.
 */
package com.velvatra.fileexplorer.file.data.local.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvatra.fileexplorer.file.data.model.ItemFavourite
import com.velvatra.fileexplorer.file.data.model.ItemTrash

@Dao
interface ItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTrash(item: ItemTrash): Long

    @Query("SELECT * FROM ItemTrash")
    fun getAllTrash(): List<ItemTrash>

    /**
     * Matches on the trash location column, not on pathOriginal.
     */
    @Query("DELETE FROM ItemTrash where pathTrash=:path")
    fun deleteTrashByPath(path: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFavourite(item: ItemFavourite): Long

    @Query("SELECT * FROM ItemFavourite")
    fun getAllFavourites(): List<ItemFavourite>

    @Query("DELETE FROM ItemFavourite where path=:path")
    fun deleteFavouriteByPath(path: String)

    /**
     * Renames every favourite whose path equals the old path; if no row matches, nothing changes.
     */
    @Query("UPDATE  ItemFavourite set nameFile=:newName ,  path=:newPath where path=:path")
    fun updateFavourite(path: String, newName: String, newPath: String)
}
