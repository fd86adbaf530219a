/*
 * Implements OtherRusDao on top of a RoomDatabase. The insert, full-update and favorite-flag
 * statements are built once in the constructor, and each write runs inside its own transaction.
 * Reads return paging factories, or a Maybe that runs its SQL only when pages load or the Maybe is
 * subscribed. Every read maps a cursor row the same way: it builds an OtherRus from word,
 * translate and favorite, then sets its id. The three statement fields are shared by all calls on
 * one instance.
 */
package ru.alrania.lakslovar.interfaces;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.alrania.lakslovar.models.OtherRus;

public final class OtherRusDao_Impl implements OtherRusDao {
  /**
   * The database that every statement, transaction and paging source in this class runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfOtherRus;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfOtherRus;

  /**
   * Reusable favorite-only update; it is acquired before binding and released afterwards so later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateItemByID;

  public OtherRusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOtherRus = new EntityInsertionAdapter<OtherRus>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, so an object whose id is still 0 never stores 0
        // as its key; OR ABORT makes a constraint failure, such as a duplicate id, throw instead
        // of skipping the row.
        return "INSERT OR ABORT INTO `otherrus`(`id`,`word`,`translate`,`favorite`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherRus value) {
        stmt.bindLong(1, value.getId());
        // Nullable text fields are bound as SQL NULL rather than passing null to bindString.
        if (value.getWord() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWord());
        }
        if (value.getTranslate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTranslate());
        }
        stmt.bindLong(4, value.getFavorite());
      }
    };
    this.__updateAdapterOfOtherRus = new EntityDeletionOrUpdateAdapter<OtherRus>(__db) {
      @Override
      public String createQuery() {
        // The id is both assigned and used in the WHERE clause, so the row is found by the
        // object's current id and all its other columns are overwritten with the object's fields.
        return "UPDATE OR ABORT `otherrus` SET `id` = ?,`word` = ?,`translate` = ?,`favorite` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherRus value) {
        stmt.bindLong(1, value.getId());
        if (value.getWord() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWord());
        }
        if (value.getTranslate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTranslate());
        }
        stmt.bindLong(4, value.getFavorite());
        // Position 5 is the WHERE id; binding the same id as position 1 leaves the row's key
        // unchanged.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfUpdateItemByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE otherrus SET favorite = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OtherRus item) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // rolls the insert back before the exception leaves the method.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOtherRus.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final OtherRus item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is 0 when no row has this id; that case
      // raises no exception.
      _total +=__updateAdapterOfOtherRus.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateItemByID(final int fav, final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItemByID.acquire();
    int _argIndex = 1;
    // Values are bound in SQL order, favorite then id: updateItemByID(1, 42) sets favorite = 1 on
    // the row with id 42, and an unknown id changes nothing without error.
    _stmt.bindLong(_argIndex, fav);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally hands the statement back even when the update fails.
      __preparedStmtOfUpdateItemByID.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, OtherRus> getAllOtherRusItems() {
    final String _sql = "SELECT * FROM otherrus";
    // The query is acquired once per factory call and shared by every data source that factory
    // creates, so each refresh reruns the same SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, OtherRus>() {
      @Override
      public LimitOffsetDataSource<OtherRus> create() {
        // LimitOffsetDataSource adds LIMIT/OFFSET paging to the query and watches the otherrus
        // table named here. It invalidates the source when that table changes, so the pager
        // creates a new one.
        return new LimitOffsetDataSource<OtherRus>(__db, _statement, false, "otherrus") {
          @Override
          protected List<OtherRus> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per page; a missing column throws
            // instead of reading a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(cursor, "translate");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final List<OtherRus> _result = new ArrayList<OtherRus>(cursor.getCount());
            // The list is presized from getCount, and the loop stops once moveToNext passes the
            // last row, so an empty page yields an empty list.
            while(cursor.moveToNext()) {
              final String _tmpWord;
              _tmpWord = cursor.getString(_cursorIndexOfWord);
              final String _tmpTranslate;
              _tmpTranslate = cursor.getString(_cursorIndexOfTranslate);
              final int _tmpFavorite;
              _tmpFavorite = cursor.getInt(_cursorIndexOfFavorite);
              final OtherRus _item;
              // The constructor takes only word, translate and favorite, so the id is read
              // separately and set afterwards.
              _item = new OtherRus(_tmpWord,_tmpTranslate,_tmpFavorite);
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, OtherRus> getAllOtherRusItemsFilters(String word) {
    final String _sql = "SELECT * FROM otherrus where word LIKE  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The pattern reaches LIKE unchanged, so callers supply any wildcards: "ab%" matches words
    // starting with ab. A null word makes LIKE yield NULL, so the source returns no rows. The
    // value is bound once here and applies to every page the factory produces.
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    return new DataSource.Factory<Integer, OtherRus>() {
      @Override
      public LimitOffsetDataSource<OtherRus> create() {
        return new LimitOffsetDataSource<OtherRus>(__db, _statement, false, "otherrus") {
          @Override
          protected List<OtherRus> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(cursor, "translate");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final List<OtherRus> _result = new ArrayList<OtherRus>(cursor.getCount());
            while(cursor.moveToNext()) {
              final String _tmpWord;
              _tmpWord = cursor.getString(_cursorIndexOfWord);
              final String _tmpTranslate;
              _tmpTranslate = cursor.getString(_cursorIndexOfTranslate);
              final int _tmpFavorite;
              _tmpFavorite = cursor.getInt(_cursorIndexOfFavorite);
              final OtherRus _item;
              _item = new OtherRus(_tmpWord,_tmpTranslate,_tmpFavorite);
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, OtherRus> getAllFavoriteOtherRusItems() {
    // Only rows whose favorite is exactly 1 are returned; any other value counts as not favorite.
    final String _sql = "SELECT * FROM otherrus WHERE favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, OtherRus>() {
      @Override
      public LimitOffsetDataSource<OtherRus> create() {
        return new LimitOffsetDataSource<OtherRus>(__db, _statement, false, "otherrus") {
          @Override
          protected List<OtherRus> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(cursor, "translate");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final List<OtherRus> _result = new ArrayList<OtherRus>(cursor.getCount());
            while(cursor.moveToNext()) {
              final String _tmpWord;
              _tmpWord = cursor.getString(_cursorIndexOfWord);
              final String _tmpTranslate;
              _tmpTranslate = cursor.getString(_cursorIndexOfTranslate);
              final int _tmpFavorite;
              _tmpFavorite = cursor.getInt(_cursorIndexOfFavorite);
              final OtherRus _item;
              _item = new OtherRus(_tmpWord,_tmpTranslate,_tmpFavorite);
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, OtherRus> getAllFavoriteOtherRusItemsFilters(String word) {
    // Combines the favorite filter with the same caller-built LIKE pattern as
    // getAllOtherRusItemsFilters, including its null behaviour.
    final String _sql = "SELECT * FROM otherrus where favorite = 1 AND word LIKE  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    return new DataSource.Factory<Integer, OtherRus>() {
      @Override
      public LimitOffsetDataSource<OtherRus> create() {
        return new LimitOffsetDataSource<OtherRus>(__db, _statement, false, "otherrus") {
          @Override
          protected List<OtherRus> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(cursor, "translate");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final List<OtherRus> _result = new ArrayList<OtherRus>(cursor.getCount());
            while(cursor.moveToNext()) {
              final String _tmpWord;
              _tmpWord = cursor.getString(_cursorIndexOfWord);
              final String _tmpTranslate;
              _tmpTranslate = cursor.getString(_cursorIndexOfTranslate);
              final int _tmpFavorite;
              _tmpFavorite = cursor.getInt(_cursorIndexOfFavorite);
              final OtherRus _item;
              _item = new OtherRus(_tmpWord,_tmpTranslate,_tmpFavorite);
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Maybe<OtherRus> getOtherRusByID(final long id) {
    final String _sql = "SELECT * FROM otherrus WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // fromCallable defers the query until subscription and reruns it for each subscriber. A null
    // return makes the Maybe complete empty instead of emitting.
    return Maybe.fromCallable(new Callable<OtherRus>() {
      @Override
      public OtherRus call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final OtherRus _result;
          // Only the first matching row is read; with no row the result stays null, so the Maybe
          // completes without a value.
          if(_cursor.moveToFirst()) {
            final String _tmpWord;
            _tmpWord = _cursor.getString(_cursorIndexOfWord);
            final String _tmpTranslate;
            _tmpTranslate = _cursor.getString(_cursorIndexOfTranslate);
            final int _tmpFavorite;
            _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite);
            _result = new OtherRus(_tmpWord,_tmpTranslate,_tmpFavorite);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this Callable is finalized, so it stays bound for
        // repeat subscriptions until then.
        _statement.release();
      }
    });
  }
}
