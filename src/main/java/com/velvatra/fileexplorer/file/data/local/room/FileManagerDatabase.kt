/*
 * Declares the Room database over the favourite and trash tables at schema version 1, reached
 * through a single DAO.
 */
package com.velvatra.fileexplorer.file.data.local.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.velvatra.fileexplorer.file.data.model.ItemFavourite
import com.velvatra.fileexplorer.file.data.model.ItemTrash

/**
 * With exportSchema false, Room writes no schema file for this version.
 */
@Database(entities = [ItemFavourite::class, ItemTrash::class], version = 1, exportSchema = false)
abstract class FileManagerDatabase : RoomDatabase() {
    abstract fun itemDao(): ItemDao

    companion object {
        val instance: FileManagerDatabase? = null
        @JvmField
        val migration1To2: Migration =
            object : Migration(1, 2) {
                // The migrate body executes no statements on the database.
                override fun migrate(database: SupportSQLiteDatabase) {}
            }
    }
}
