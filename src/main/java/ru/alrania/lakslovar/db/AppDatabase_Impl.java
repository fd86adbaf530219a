/*
 * Implements AppDatabase for Room. On first open, the open helper creates the rusother and
 * otherrus tables and Room's master table and stamps them with IDENTITY_HASH, which Room checks on
 * each later open. The invalidation tracker watches the same two tables, so Room notifies
 * observers of a table after it is written. Each DAO is built lazily, once per database instance.
 */
package ru.alrania.lakslovar.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ru.alrania.lakslovar.interfaces.OtherRusDao;
import ru.alrania.lakslovar.interfaces.OtherRusDao_Impl;
import ru.alrania.lakslovar.interfaces.RusOtherDao;
import ru.alrania.lakslovar.interfaces.RusOtherDao_Impl;

/**
 * Hand-written in place of Room's generated code (no annotation processor runs): creates the two
 * tables, tracks writes to both so the paged lists reload, and hands out the DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Passed to RoomOpenHelper as both the identity hash and the legacy hash; a file stamped with a
   * different value fails Room's integrity check when it is opened.
   */
  private static final String IDENTITY_HASH = "rusother-otherrus-1";

  private volatile RusOtherDao _rusOtherDao;

  private volatile OtherRusDao _otherRusDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1, matching the @Database version on AppDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row in these tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rusother` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT, `translate` TEXT, `favorite` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `otherrus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT, `translate` TEXT, `favorite` INTEGER NOT NULL)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `rusother`");
        _db.execSQL("DROP TABLE IF EXISTS `otherrus`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Installs the triggers that let the DAOs' data sources see writes to both tables.
        internalInitInvalidationTracker(_db);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the CREATE TABLE statements; a table left out here would never
    // trigger a reload of observed lists.
    return new InvalidationTracker(this, "rusother", "otherrus");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Both DELETEs run in one transaction, so a failure leaves both tables as they were.
    super.beginTransaction();
    try {
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      // Emptying a table does not reset its AUTOINCREMENT counter, so new rows continue numbering
      // from the old highest id.
      _db.execSQL("DELETE FROM `rusother`");
      _db.execSQL("DELETE FROM `otherrus`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public RusOtherDao rusOtherDao() {
    // Double-checked locking on the volatile field: the common path takes no lock, and the second
    // check stops two racing callers from each building a DAO.
    if (_rusOtherDao != null) {
      return _rusOtherDao;
    }
    synchronized(this) {
      if (_rusOtherDao == null) {
        _rusOtherDao = new RusOtherDao_Impl(this);
      }
      return _rusOtherDao;
    }
  }

  @Override
  public OtherRusDao otherRusDao() {
    if (_otherRusDao != null) {
      return _otherRusDao;
    }
    synchronized(this) {
      if (_otherRusDao == null) {
        _otherRusDao = new OtherRusDao_Impl(this);
      }
      return _otherRusDao;
    }
  }
}
