/*
 * Implements RusOtherDao on a RoomDatabase for the rusother table. The constructor builds three
 * reusable SQL statements: an insert, a full-row update and a favorite-only update. Each write
 * method binds one of them and runs it inside a transaction that commits only if no exception
 * escapes before setTransactionSuccessful. The list readers return paging DataSource factories
 * whose LimitOffsetDataSource pages through one prepared query. A Maybe-based lookup runs its
 * query only when subscribed. Every row mapping builds RusOther through its three-argument
 * constructor and sets the id afterwards.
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

import ru.alrania.lakslovar.models.RusOther;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RusOtherDao_Impl implements RusOtherDao {
  // Database that every statement, transaction and paging source in this class runs against.
  private final RoomDatabase __db;

  // Binds a RusOther into the INSERT statement and is reused across insert calls.
  private final EntityInsertionAdapter __insertionAdapterOfRusOther;

  // Binds a RusOther into the UPDATE keyed on its id; its handle call returns the number of rows
  // changed.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRusOther;

  // Shared statement that sets only the favorite column. Callers must acquire it before binding
  // and release it after use so it can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateItemByID;

  public RusOtherDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRusOther = new EntityInsertionAdapter<RusOther>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next key to the INTEGER PRIMARY
        // KEY. Example: id 0 gets a fresh id, while id 5 is stored as 5. If 5 already exists, OR
        // ABORT raises a constraint exception.
        return "INSERT OR ABORT INTO `rusother`(`id`,`word`,`translate`,`favorite`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RusOther value) {
        // The id fills the first placeholder, the one wrapped by nullif.
        stmt.bindLong(1, value.getId());
        // A null word is stored as SQL NULL through bindNull; otherwise its text is bound.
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
        // favorite is bound as a plain integer with no range check, so any int value is stored.
        stmt.bindLong(4, value.getFavorite());
      }
    };
    this.__updateAdapterOfRusOther = new EntityDeletionOrUpdateAdapter<RusOther>(__db) {
      @Override
      public String createQuery() {
        // id is both set and matched with the same value, so the key never changes. A row with no
        // matching id is left alone and counts as 0 changes.
        return "UPDATE OR ABORT `rusother` SET `id` = ?,`word` = ?,`translate` = ?,`favorite` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RusOther value) {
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
        // The fifth placeholder is the WHERE id. Both id bindings read the same getId, so id 7
        // gives SET id = 7 … WHERE id = 7.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfUpdateItemByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new favorite value and placeholder 2 is the row id.
        final String _query = "UPDATE rusother SET favorite = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(RusOther item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRusOther.insert(item);
      // Success is marked only after insert returns. If insert throws, for example on a duplicate
      // id, endTransaction rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, committing only when it was marked
      // successful.
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(RusOther item) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the update and returns the rows changed: 1 when the id exists, 0
      // when it does not. The method returns that count.
      _total +=__updateAdapterOfRusOther.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public void updateItemByID(int fav, int id) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding. Release happens in finally so the shared statement is returned even
    // when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItemByID.acquire();
    int _argIndex = 1;
    // Argument order matters: fav fills favorite = ? and id fills id = ?. Example:
    // updateItemByID(1, 12) sets favorite to 1 on row 12. An unknown id changes nothing and raises
    // no error.
    _stmt.bindLong(_argIndex, fav);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The affected-row count is discarded because the method returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to the shared slot for the next caller after the transaction has
      // ended.
      __preparedStmtOfUpdateItemByID.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, RusOther> getAllRusOtherItems() {
    final String _sql = "SELECT * FROM rusother";
    // The query has no placeholders, so the statement is acquired with 0 arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, RusOther>() {
      @Override
      public LimitOffsetDataSource<RusOther> create() {
        // LimitOffsetDataSource loads each page with LIMIT/OFFSET outside a transaction (false).
        // It invalidates itself when the rusother table changes, after which the paging library
        // asks the factory for a new source.
        return new LimitOffsetDataSource<RusOther>(__db, _statement, false, "rusother") {
          @Override
          protected List<RusOther> convertRows(Cursor cursor) {
            // Column indexes are looked up by name once per page. A missing column throws instead
            // of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(cursor, "translate");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            // Sized from the page cursor's row count.
            final List<RusOther> _result = new ArrayList<RusOther>(cursor.getCount());
            while(cursor.moveToNext()) {
              final RusOther _item;
              final String _tmpWord;
              _tmpWord = cursor.getString(_cursorIndexOfWord);
              final String _tmpTranslate;
              _tmpTranslate = cursor.getString(_cursorIndexOfTranslate);
              final int _tmpFavorite;
              _tmpFavorite = cursor.getInt(_cursorIndexOfFavorite);
              // The three-argument constructor leaves id at 0, so the real id is read from the
              // cursor and set right after.
              _item = new RusOther(_tmpWord,_tmpTranslate,_tmpFavorite);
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
  public DataSource.Factory<Integer, RusOther> getAllRusOtherItemsFilters(String word) {
    // word is bound unchanged, so LIKE matches the whole value unless the caller includes % or _
    // wildcards. SQLite's LIKE ignores case only for ASCII letters. A null word binds NULL, and
    // LIKE NULL matches no row.
    final String _sql = "SELECT * FROM rusother where word LIKE  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    return new DataSource.Factory<Integer, RusOther>() {
      @Override
      public LimitOffsetDataSource<RusOther> create() {
        return new LimitOffsetDataSource<RusOther>(__db, _statement, false, "rusother") {
          @Override
          protected List<RusOther> convertRows(Cursor cursor) {
            // Maps rows exactly as getAllRusOtherItems does; only the query and its bound word
            // differ.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(cursor, "translate");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final List<RusOther> _result = new ArrayList<RusOther>(cursor.getCount());
            while(cursor.moveToNext()) {
              final RusOther _item;
              final String _tmpWord;
              _tmpWord = cursor.getString(_cursorIndexOfWord);
              final String _tmpTranslate;
              _tmpTranslate = cursor.getString(_cursorIndexOfTranslate);
              final int _tmpFavorite;
              _tmpFavorite = cursor.getInt(_cursorIndexOfFavorite);
              _item = new RusOther(_tmpWord,_tmpTranslate,_tmpFavorite);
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
  public DataSource.Factory<Integer, RusOther> getAllFavoriteRusOtherItems() {
    // Only rows whose favorite is exactly 1 are returned; other nonzero values are excluded.
    final String _sql = "SELECT * FROM rusother WHERE favorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, RusOther>() {
      @Override
      public LimitOffsetDataSource<RusOther> create() {
        return new LimitOffsetDataSource<RusOther>(__db, _statement, false, "rusother") {
          @Override
          protected List<RusOther> convertRows(Cursor cursor) {
            // Maps rows the same way as the unfiltered reader.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(cursor, "translate");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final List<RusOther> _result = new ArrayList<RusOther>(cursor.getCount());
            while(cursor.moveToNext()) {
              final RusOther _item;
              final String _tmpWord;
              _tmpWord = cursor.getString(_cursorIndexOfWord);
              final String _tmpTranslate;
              _tmpTranslate = cursor.getString(_cursorIndexOfTranslate);
              final int _tmpFavorite;
              _tmpFavorite = cursor.getInt(_cursorIndexOfFavorite);
              _item = new RusOther(_tmpWord,_tmpTranslate,_tmpFavorite);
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
  public DataSource.Factory<Integer, RusOther> getAllFavoriteRusOtherItemsFilters(String word) {
    // A row must satisfy both conditions, favorite = 1 and the LIKE match. word is bound
    // unchanged, as in getAllRusOtherItemsFilters.
    final String _sql = "SELECT * FROM rusother where favorite = 1 AND word LIKE  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (word == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, word);
    }
    return new DataSource.Factory<Integer, RusOther>() {
      @Override
      public LimitOffsetDataSource<RusOther> create() {
        return new LimitOffsetDataSource<RusOther>(__db, _statement, false, "rusother") {
          @Override
          protected List<RusOther> convertRows(Cursor cursor) {
            // Maps rows the same way as the other paging readers.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(cursor, "word");
            final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(cursor, "translate");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
            final List<RusOther> _result = new ArrayList<RusOther>(cursor.getCount());
            while(cursor.moveToNext()) {
              final RusOther _item;
              final String _tmpWord;
              _tmpWord = cursor.getString(_cursorIndexOfWord);
              final String _tmpTranslate;
              _tmpTranslate = cursor.getString(_cursorIndexOfTranslate);
              final int _tmpFavorite;
              _tmpFavorite = cursor.getInt(_cursorIndexOfFavorite);
              _item = new RusOther(_tmpWord,_tmpTranslate,_tmpFavorite);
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
  public Maybe<RusOther> getRusOtherByID(long id) {
    final String _sql = "SELECT * FROM rusother WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Nothing runs until subscription. Each subscription calls call, which queries on the
    // subscribing thread.
    return Maybe.fromCallable(new Callable<RusOther>() {
      @Override
      public RusOther call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfTranslate = CursorUtil.getColumnIndexOrThrow(_cursor, "translate");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final RusOther _result;
          // Only the first row is read; id is the primary key, so at most one row matches. No row
          // yields null, which makes the Maybe complete empty instead of emitting.
          if(_cursor.moveToFirst()) {
            final String _tmpWord;
            _tmpWord = _cursor.getString(_cursorIndexOfWord);
            final String _tmpTranslate;
            _tmpTranslate = _cursor.getString(_cursorIndexOfTranslate);
            final int _tmpFavorite;
            _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite);
            _result = new RusOther(_tmpWord,_tmpTranslate,_tmpFavorite);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed whether mapping succeeds or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when this Callable is finalized, not after each call,
        // so it stays bound for repeated subscriptions.
        _statement.release();
      }
    });
  }

}
