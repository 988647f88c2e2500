/*
 * Creates and checks the SQLite schema for two tables, ItemFavourite and ItemTrash, and hands out
 * the one ItemDao that reads and writes them. createOpenHelper plugs a RoomOpenHelper delegate
 * into the SQLite open helper. The delegate creates the tables on first use, compares the live
 * column layout with the expected one, and records the open database and starts invalidation
 * tracking before user callbacks run. createInvalidationTracker watches the same two tables, and
 * clearAllTables empties both in one transaction; the schema is version 1 with no migrations
 * supplied.
 */
package com.velvatra.fileexplorer.file.data.local.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FileManagerDatabase_Impl extends FileManagerDatabase {
  /**
   * Created lazily by itemDao(); volatile so a thread that reads it as non-null outside the lock
   * also sees a fully built DAO.
   */
  public volatile ItemDao _itemDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate carries schema version 1, and RoomOpenHelper compares the two trailing strings
    // with the value kept in room_master_table; the first must stay equal to the string that
    // createAllTables inserts, or the identity check on open fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Names, types and NOT NULL flags here must match the TableInfo built in onValidateSchema;
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ItemFavourite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isInternalStorage` INTEGER NOT NULL, `nameFile` TEXT NOT NULL, `nameFolder` TEXT NOT NULL, `typeFile` TEXT NOT NULL, `size` INTEGER NOT NULL, `path` TEXT NOT NULL, `timeAdded` INTEGER NOT NULL, `isDirectory` INTEGER NOT NULL, `countItemFile` INTEGER NOT NULL)");
        // id comes last in this table, which validation accepts because it compares columns by
        // name through a map, not by position.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ItemTrash` (`isInternalStorage` INTEGER NOT NULL, `isDirectory` INTEGER NOT NULL, `isFavourite` INTEGER NOT NULL, `nameFile` TEXT NOT NULL, `nameFolder` TEXT NOT NULL, `typeFile` TEXT NOT NULL, `size` INTEGER NOT NULL, `pathTrash` TEXT NOT NULL, `pathOriginal` TEXT NOT NULL, `timeAdded` INTEGER NOT NULL, `dateDelete` INTEGER NOT NULL, `countItemFile` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row however often creation runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '363cb97731ec4fc08ea798177f869499')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped, not room_master_table; then every registered
        // callback is told that a destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `ItemFavourite`");
        db.execSQL("DROP TABLE IF EXISTS `ItemTrash`");
        // mCallbacks is inherited and may be null when no callbacks were registered; the loop
        // visits them in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs after the tables exist, passing the new database to each callback.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set first so that tracker setup and user onOpen callbacks work on the
        // database that was just opened.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any FTS content-sync triggers before migration steps run; this schema declares
        // none.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Capacity 10 matches the ten ItemFavourite columns. Each Column gives name, SQLite type,
        // NOT NULL flag and primary-key position: 1 marks id as the only key column, and 0 marks
        // every other column.
        final HashMap<String, TableInfo.Column> _columnsItemFavourite = new HashMap<String, TableInfo.Column>(10);
        _columnsItemFavourite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemFavourite.put("isInternalStorage", new TableInfo.Column("isInternalStorage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemFavourite.put("nameFile", new TableInfo.Column("nameFile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemFavourite.put("nameFolder", new TableInfo.Column("nameFolder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemFavourite.put("typeFile", new TableInfo.Column("typeFile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemFavourite.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemFavourite.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemFavourite.put("timeAdded", new TableInfo.Column("timeAdded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemFavourite.put("isDirectory", new TableInfo.Column("isDirectory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemFavourite.put("countItemFile", new TableInfo.Column("countItemFile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemFavourite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemFavourite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemFavourite = new TableInfo("ItemFavourite", _columnsItemFavourite, _foreignKeysItemFavourite, _indicesItemFavourite);
        // Reads the live table definition; any difference in a column's type, nullability or key
        // position, or in foreign keys or indices, fails the check.
        final TableInfo _existingItemFavourite = TableInfo.read(db, "ItemFavourite");
        if (!_infoItemFavourite.equals(_existingItemFavourite)) {
          // The message prints both layouts, and ItemTrash is not checked once this table has
          // failed.
          return new RoomOpenHelper.ValidationResult(false, "ItemFavourite(com.velvatra.fileexplorer.file.data.model.ItemFavourite).\n"
                  + " Expected:\n" + _infoItemFavourite + "\n"
                  + " Found:\n" + _existingItemFavourite);
        }
        // Same check for the thirteen ItemTrash columns, again with id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsItemTrash = new HashMap<String, TableInfo.Column>(13);
        _columnsItemTrash.put("isInternalStorage", new TableInfo.Column("isInternalStorage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTrash.put("isDirectory", new TableInfo.Column("isDirectory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTrash.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTrash.put("nameFile", new TableInfo.Column("nameFile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTrash.put("nameFolder", new TableInfo.Column("nameFolder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTrash.put("typeFile", new TableInfo.Column("typeFile", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTrash.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTrash.put("pathTrash", new TableInfo.Column("pathTrash", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTrash.put("pathOriginal", new TableInfo.Column("pathOriginal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTrash.put("timeAdded", new TableInfo.Column("timeAdded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTrash.put("dateDelete", new TableInfo.Column("dateDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTrash.put("countItemFile", new TableInfo.Column("countItemFile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemTrash.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemTrash = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemTrash = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemTrash = new TableInfo("ItemTrash", _columnsItemTrash, _foreignKeysItemTrash, _indicesItemTrash);
        final TableInfo _existingItemTrash = TableInfo.read(db, "ItemTrash");
        if (!_infoItemTrash.equals(_existingItemTrash)) {
          return new RoomOpenHelper.ValidationResult(false, "ItemTrash(com.velvatra.fileexplorer.file.data.model.ItemTrash).\n"
                  + " Expected:\n" + _infoItemTrash + "\n"
                  + " Found:\n" + _existingItemTrash);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "363cb97731ec4fc08ea798177f869499", "8ef4b779bf947b2f3f8f9141ecabdaf9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty and only the two named tables
    // are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ItemFavourite","ItemTrash");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes, checkpoint and VACUUM all run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ItemFavourite`");
      _db.execSQL("DELETE FROM `ItemTrash`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even if a delete throws: a full WAL checkpoint writes
      // the log back into the main file, then VACUUM shrinks it. VACUUM cannot run inside a
      // transaction, so it is skipped when the caller already holds one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ItemDao needs no type converters, so its list is empty.
    _typeConvertersMap.put(ItemDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public ItemDao itemDao() {
    // Double-checked locking: once the DAO exists the fast path skips the lock, and the second
    // check inside the lock stops two threads from each creating one.
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new ItemDao_Impl(this);
        }
        return _itemDao;
      }
    }
  }
}
