package com.velvatra.fileexplorer.file.data.local.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvatra.fileexplorer.file.data.model.ItemFavourite;
import com.velvatra.fileexplorer.file.data.model.ItemTrash;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation. Each write runs in its own transaction. Insert and shared statements
 * are built once and reused.
 */
public final class ItemDao_Impl implements ItemDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ItemFavourite> __insertionAdapterOfItemFavourite;

  public final EntityInsertionAdapter<ItemTrash> __insertionAdapterOfItemTrash;

  public final SharedSQLiteStatement __preparedStmtOfDeleteFavouriteByPath;

  public final SharedSQLiteStatement __preparedStmtOfDeleteTrashByPath;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFavourite;

  public ItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemFavourite = new EntityInsertionAdapter<ItemFavourite>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // id is the last column, bound at position 10. nullif(?, 0) turns an id of 0 into NULL,
        // so SQLite assigns a new id; a non-zero id replaces that row. OR REPLACE also means
        // reinserting an existing id overwrites the row instead of failing.
        return "INSERT OR REPLACE INTO `ItemFavourite` (`storageType`,`fileName`,`folderName`,`fileType`,`timeAdded`,`path`,`fileSize`,`isDirectory`,`modifiedTime`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ItemFavourite entity) {
        // Placeholders are 1-based and must follow the column order of the INSERT above. Each
        // column takes the entity property of the same name.
        statement.bindLong(1, entity.getStorageType());
        statement.bindString(2, entity.getFileName());
        statement.bindString(3, entity.getFolderName());
        statement.bindString(4, entity.getFileType());
        statement.bindLong(5, entity.getTimeAdded());
        statement.bindString(6, entity.getPath());
        statement.bindLong(7, entity.getFileSize());
        // Booleans are stored as 1 or 0. Reads map any non-zero value back to true.
        final int _tmp = entity.isDirectory() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.getModifiedTime());
        statement.bindLong(10, entity.getId());
      }
    };
    this.__insertionAdapterOfItemTrash = new EntityInsertionAdapter<ItemTrash>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Here id is the last column, so it is bound at position 13. The nullif(?, 0) rule for new
        // rows is the same as for ItemFavourite.
        return "INSERT OR REPLACE INTO `ItemTrash` (`storageType`,`isDirectory`,`isInternal`,`fileName`,`folderName`,`fileType`,`size`,`pathTrash`,`pathOriginal`,`timeTrashed`,`timeAdded`,`itemCount`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ItemTrash entity) {
        statement.bindLong(1, entity.getStorageType());
        final int _tmp = entity.isDirectory() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.isInternal() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        statement.bindString(4, entity.getFileName());
        statement.bindString(5, entity.getFolderName());
        statement.bindString(6, entity.getFileType());
        statement.bindLong(7, entity.getSize());
        statement.bindString(8, entity.getPathTrash());
        statement.bindString(9, entity.getPathOriginal());
        statement.bindLong(10, entity.getTimeTrashed());
        statement.bindLong(11, entity.getTimeAdded());
        statement.bindLong(12, entity.getItemCount());
        // An id of 0 becomes NULL through nullif, so the row gets a new auto-increment id.
        statement.bindLong(13, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteFavouriteByPath = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every favourite whose path matches exactly. Nothing enforces unique paths, so
        // more than one row may be removed.
        final String _query = "DELETE FROM ItemFavourite where path=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTrashByPath = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on pathTrash, not pathOriginal.
        final String _query = "DELETE FROM ItemTrash where pathTrash=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavourite = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Renaming changes fileName and path of every row whose path equals the old path.
        // Placeholder order is new name, new path, old path.
        final String _query = "UPDATE  ItemFavourite set fileName=? ,  path=? where path=?";
        return _query;
      }
    };
  }

  @Override
  public long insertFavourite(final ItemFavourite item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned or replaced. Room reports -1 if no row was inserted.
      final long _result = __insertionAdapterOfItemFavourite.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertTrash(final ItemTrash item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfItemTrash.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFavouriteByPath(final String path) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it goes
    // back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavouriteByPath.acquire();
    // bindString rejects a null argument, so path must not be null.
    _stmt.bindString(1, path);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavouriteByPath.release(_stmt);
    }
  }

  @Override
  public void deleteTrashByPath(final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrashByPath.acquire();
    _stmt.bindString(1, path);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTrashByPath.release(_stmt);
    }
  }

  @Override
  public void updateFavourite(final String path, final String newName, final String newPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavourite.acquire();
    // None of the three strings may be null. Binding order must follow the placeholders in the
    // UPDATE statement.
    _stmt.bindString(1, newName);
    _stmt.bindString(2, newPath);
    _stmt.bindString(3, path);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFavourite.release(_stmt);
    }
  }

  @Override
  public List<ItemFavourite> getAllFavourites() {
    final String _sql = "SELECT * FROM ItemFavourite";
    // Pooled query object. It is released in finally together with closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed and no copy is made; the query runs on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the SELECT * column order does not matter. A missing
      // column throws.
      final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storageType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfTimeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAdded");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectory");
      final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The list is pre-sized to the row count. An empty table gives an empty list, never null.
      final List<ItemFavourite> _result = new ArrayList<ItemFavourite>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemFavourite _item;
        final int _tmpStorageType;
        _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        final long _tmpTimeAdded;
        _tmpTimeAdded = _cursor.getLong(_cursorIndexOfTimeAdded);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp != 0;
        final long _tmpModifiedTime;
        _tmpModifiedTime = _cursor.getLong(_cursorIndexOfModifiedTime);
        // The constructor takes the properties in declaration order, each from its own column; it
        // does not take id, which is set afterwards from the cursor.
        _item = new ItemFavourite(_tmpStorageType,_tmpFileName,_tmpFolderName,_tmpFileType,_tmpTimeAdded,_tmpPath,_tmpFileSize,_tmpIsDirectory,_tmpModifiedTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ItemTrash> getAllTrash() {
    final String _sql = "SELECT * FROM ItemTrash";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStorageType = CursorUtil.getColumnIndexOrThrow(_cursor, "storageType");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectory");
      final int _cursorIndexOfIsInternal = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternal");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPathTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "pathTrash");
      final int _cursorIndexOfPathOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "pathOriginal");
      final int _cursorIndexOfTimeTrashed = CursorUtil.getColumnIndexOrThrow(_cursor, "timeTrashed");
      final int _cursorIndexOfTimeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAdded");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<ItemTrash> _result = new ArrayList<ItemTrash>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemTrash _item;
        final int _tmpStorageType;
        _tmpStorageType = _cursor.getInt(_cursorIndexOfStorageType);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpIsInternal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsInternal);
        _tmpIsInternal = _tmp_1 != 0;
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFolderName;
        _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        final String _tmpFileType;
        _tmpFileType = _cursor.getString(_cursorIndexOfFileType);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPathTrash;
        _tmpPathTrash = _cursor.getString(_cursorIndexOfPathTrash);
        final String _tmpPathOriginal;
        _tmpPathOriginal = _cursor.getString(_cursorIndexOfPathOriginal);
        final long _tmpTimeTrashed;
        _tmpTimeTrashed = _cursor.getLong(_cursorIndexOfTimeTrashed);
        final long _tmpTimeAdded;
        _tmpTimeAdded = _cursor.getLong(_cursorIndexOfTimeAdded);
        final long _tmpItemCount;
        _tmpItemCount = _cursor.getLong(_cursorIndexOfItemCount);
        // As with favourites, id is assigned after construction. The constructor arguments follow
        // the entity's field order without id.
        _item = new ItemTrash(_tmpStorageType,_tmpIsDirectory,_tmpIsInternal,_tmpFileName,_tmpFolderName,_tmpFileType,_tmpSize,_tmpPathTrash,_tmpPathOriginal,_tmpTimeTrashed,_tmpTimeAdded,_tmpItemCount);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
