/*
 * Runs ItemDao operations as SQL on the ItemFavourite and ItemTrash tables: inserts that replace
 * on key conflict, deletes matched on a path column, an in-place rename of a favourite's stored
 * name and path, and full-table reads. The constructor prepares one insertion adapter per entity
 * and three shared write statements, all tied to the database passed in. Each write method runs
 * inside its own transaction. Each read method maps every cursor row to an entity. A shared
 * statement is acquired, bound, run and released within one call, so later calls can reuse the
 * same compiled statement.
 */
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

public final class ItemDao_Impl implements ItemDao {
  /**
   * Every statement, transaction and query in this class runs on this database.
   */
  public final RoomDatabase __db;

  /**
   * Each adapter holds the INSERT OR REPLACE text and the code that copies an entity's fields into
   * its placeholders.
   */
  public final EntityInsertionAdapter<ItemFavourite> __insertionAdapterOfItemFavourite;

  public final EntityInsertionAdapter<ItemTrash> __insertionAdapterOfItemTrash;

  /**
   * Compiled once and reused; each use must acquire it and release it afterwards, or the next
   * caller cannot get the shared instance back.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteFavouriteByPath;

  public final SharedSQLiteStatement __preparedStmtOfDeleteTrashByPath;

  public final SharedSQLiteStatement __preparedStmtOfUpdateFavourite;

  public ItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemFavourite = new EntityInsertionAdapter<ItemFavourite>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks a fresh AUTOINCREMENT id, while
        // any other id overwrites the row holding that id because of OR REPLACE. For example, id 0
        // adds a new row and id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `ItemFavourite` (`id`,`isInternalStorage`,`nameFile`,`nameFolder`,`typeFile`,`size`,`path`,`timeAdded`,`isDirectory`,`countItemFile`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the column order of createQuery. A null string is
      // bound as NULL, and because these columns are NOT NULL with no default, the insert then
      // fails even under OR REPLACE.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ItemFavourite entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getStorageType());
        if (entity.getFileName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFileName());
        }
        if (entity.getFolderName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFolderName());
        }
        if (entity.getFileType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFileType());
        }
        statement.bindLong(6, entity.getFileSize());
        if (entity.getPath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPath());
        }
        statement.bindLong(8, entity.getTimeAdded());
        // Booleans are stored as 1 or 0 in INTEGER columns.
        final int _tmp = entity.isDirectory() ? 1 : 0;
        statement.bindLong(9, _tmp);
        statement.bindLong(10, entity.getModifiedTime());
      }
    };
    this.__insertionAdapterOfItemTrash = new EntityInsertionAdapter<ItemTrash>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Here id is the last column, so nullif wraps the thirteenth placeholder, which bind fills
        // last.
        return "INSERT OR REPLACE INTO `ItemTrash` (`isInternalStorage`,`isDirectory`,`isFavourite`,`nameFile`,`nameFolder`,`typeFile`,`size`,`pathTrash`,`pathOriginal`,`timeAdded`,`dateDelete`,`countItemFile`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ItemTrash entity) {
        statement.bindLong(1, entity.getStorageType());
        // true is stored as 1 and false as 0, for both boolean columns bound here.
        final int _tmp = entity.isDirectory() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.isInternal() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        if (entity.getFileName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFileName());
        }
        if (entity.getFolderName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getFolderName());
        }
        if (entity.getFileType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFileType());
        }
        statement.bindLong(7, entity.getSize());
        if (entity.getPathTrash() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPathTrash());
        }
        if (entity.getPathOriginal() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPathOriginal());
        }
        statement.bindLong(10, entity.getTimeAdded());
        statement.bindLong(11, entity.getTimeTrashed());
        statement.bindLong(12, entity.getItemCount());
        // id goes to placeholder 13, where nullif turns 0 into a new row.
        statement.bindLong(13, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteFavouriteByPath = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every favourite whose path equals the bound value; if no row matches, nothing
        // changes.
        final String _query = "DELETE FROM ItemFavourite where path=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTrashByPath = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches on the location inside the trash, not on the original path.
        final String _query = "DELETE FROM ItemTrash where pathTrash=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavourite = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets both nameFile and path on every row whose path equals the old one; the old path
        // fills the third placeholder, after the two new values.
        final String _query = "UPDATE  ItemFavourite set nameFile=? ,  path=? where path=?";
        return _query;
      }
    };
  }

  @Override
  public long insertFavourite(final ItemFavourite item) {
    // Throws if called from inside a suspending transaction, where this blocking call would not
    // belong to that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row, which for a replaced id is the id
      // that was passed in.
      final long _result = __insertionAdapterOfItemFavourite.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; if the insert throws,
      // the work is rolled back.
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
    // The statement is acquired and bound before the transaction starts, and released in finally,
    // so a failed execute still returns it for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavouriteByPath.acquire();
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
      // Deletes every matching trash row; the number of rows removed is not returned.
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
    // Values are bound in SQL order: new name, new path, then the old path from the WHERE clause.
    // For example, updateFavourite("/a/x.txt", "y.txt", "/a/y.txt") sets nameFile to y.txt and
    // path to /a/y.txt on the row stored at /a/x.txt.
    _stmt.bindString(1, newName);
    _stmt.bindString(2, newPath);
    _stmt.bindString(3, path);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Commits only when the update finished, then releases the statement in every case.
      __db.endTransaction();
      __preparedStmtOfUpdateFavourite.release(_stmt);
    }
  }

  @Override
  public List<ItemFavourite> getAllFavourites() {
    final String _sql = "SELECT * FROM ItemFavourite";
    // The query has no arguments, so it is acquired with zero bind slots and must be released once
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name and throw if a column is missing, so SELECT *
      // works whatever the column order.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsInternalStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternalStorage");
      final int _cursorIndexOfNameFile = CursorUtil.getColumnIndexOrThrow(_cursor, "nameFile");
      final int _cursorIndexOfNameFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "nameFolder");
      final int _cursorIndexOfTypeFile = CursorUtil.getColumnIndexOrThrow(_cursor, "typeFile");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfTimeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAdded");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectory");
      final int _cursorIndexOfCountItemFile = CursorUtil.getColumnIndexOrThrow(_cursor, "countItemFile");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<ItemFavourite> _result = new ArrayList<ItemFavourite>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemFavourite _item;
        final int _tmpIsInternalStorage;
        _tmpIsInternalStorage = _cursor.getInt(_cursorIndexOfIsInternalStorage);
        final String _tmpNameFile;
        // A NULL text cell becomes a Java null string instead of going through getString.
        if (_cursor.isNull(_cursorIndexOfNameFile)) {
          _tmpNameFile = null;
        } else {
          _tmpNameFile = _cursor.getString(_cursorIndexOfNameFile);
        }
        final String _tmpNameFolder;
        if (_cursor.isNull(_cursorIndexOfNameFolder)) {
          _tmpNameFolder = null;
        } else {
          _tmpNameFolder = _cursor.getString(_cursorIndexOfNameFolder);
        }
        final String _tmpTypeFile;
        if (_cursor.isNull(_cursorIndexOfTypeFile)) {
          _tmpTypeFile = null;
        } else {
          _tmpTypeFile = _cursor.getString(_cursorIndexOfTypeFile);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final long _tmpTimeAdded;
        _tmpTimeAdded = _cursor.getLong(_cursorIndexOfTimeAdded);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        // Any nonzero stored integer reads back as true.
        _tmpIsDirectory = _tmp != 0;
        final long _tmpCountItemFile;
        _tmpCountItemFile = _cursor.getLong(_cursorIndexOfCountItemFile);
        // The constructor takes the properties in declaration order, without id, which is set
        // afterwards from the cursor.
        _item = new ItemFavourite(_tmpIsInternalStorage,_tmpNameFile,_tmpNameFolder,_tmpTypeFile,_tmpTimeAdded,_tmpPath,_tmpSize,_tmpIsDirectory,_tmpCountItemFile);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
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
      // Every ItemTrash column, id included, is looked up by name before any row is read.
      final int _cursorIndexOfIsInternalStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "isInternalStorage");
      final int _cursorIndexOfIsDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirectory");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfNameFile = CursorUtil.getColumnIndexOrThrow(_cursor, "nameFile");
      final int _cursorIndexOfNameFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "nameFolder");
      final int _cursorIndexOfTypeFile = CursorUtil.getColumnIndexOrThrow(_cursor, "typeFile");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfPathTrash = CursorUtil.getColumnIndexOrThrow(_cursor, "pathTrash");
      final int _cursorIndexOfPathOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "pathOriginal");
      final int _cursorIndexOfTimeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAdded");
      final int _cursorIndexOfDateDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "dateDelete");
      final int _cursorIndexOfCountItemFile = CursorUtil.getColumnIndexOrThrow(_cursor, "countItemFile");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized to the row count; an empty trash table gives an empty list.
      final List<ItemTrash> _result = new ArrayList<ItemTrash>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemTrash _item;
        final int _tmpIsInternalStorage;
        _tmpIsInternalStorage = _cursor.getInt(_cursorIndexOfIsInternalStorage);
        final boolean _tmpIsDirectory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDirectory);
        // As for favourites, any nonzero value reads back as true, here for both isDirectory and
        // isFavourite.
        _tmpIsDirectory = _tmp != 0;
        final boolean _tmpIsFavourite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_1 != 0;
        final String _tmpNameFile;
        if (_cursor.isNull(_cursorIndexOfNameFile)) {
          _tmpNameFile = null;
        } else {
          _tmpNameFile = _cursor.getString(_cursorIndexOfNameFile);
        }
        final String _tmpNameFolder;
        if (_cursor.isNull(_cursorIndexOfNameFolder)) {
          _tmpNameFolder = null;
        } else {
          _tmpNameFolder = _cursor.getString(_cursorIndexOfNameFolder);
        }
        final String _tmpTypeFile;
        if (_cursor.isNull(_cursorIndexOfTypeFile)) {
          _tmpTypeFile = null;
        } else {
          _tmpTypeFile = _cursor.getString(_cursorIndexOfTypeFile);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final String _tmpPathTrash;
        if (_cursor.isNull(_cursorIndexOfPathTrash)) {
          _tmpPathTrash = null;
        } else {
          _tmpPathTrash = _cursor.getString(_cursorIndexOfPathTrash);
        }
        final String _tmpPathOriginal;
        if (_cursor.isNull(_cursorIndexOfPathOriginal)) {
          _tmpPathOriginal = null;
        } else {
          _tmpPathOriginal = _cursor.getString(_cursorIndexOfPathOriginal);
        }
        final long _tmpTimeAdded;
        _tmpTimeAdded = _cursor.getLong(_cursorIndexOfTimeAdded);
        final long _tmpDateDelete;
        _tmpDateDelete = _cursor.getLong(_cursorIndexOfDateDelete);
        final long _tmpCountItemFile;
        _tmpCountItemFile = _cursor.getLong(_cursorIndexOfCountItemFile);
        _item = new ItemTrash(_tmpIsInternalStorage,_tmpIsDirectory,_tmpIsFavourite,_tmpNameFile,_tmpNameFolder,_tmpTypeFile,_tmpSize,_tmpPathTrash,_tmpPathOriginal,_tmpDateDelete,_tmpTimeAdded,_tmpCountItemFile);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // The constructor takes no id, so id is copied from the cursor after construction.
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether or not mapping succeeds.
      _cursor.close();
      _statement.release();
    }
  }
}
