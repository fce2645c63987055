/*
 * Implements AppDao on a Room database, reading and writing AppItem rows in app_table. The
 * constructor builds three statement adapters once, and insert, delete and update each run one of
 * them inside a transaction. Every read method runs a SELECT and turns each cursor row into a new
 * AppItem with the same column-by-column loop. getAllApps and getProtectedAppsSync block and
 * return a list. The four search methods and getProtectedApps return LiveData that Room's
 * invalidation tracker re-runs whenever app_table changes, so their statements stay alive as long
 * as that LiveData does.
 */
package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every member works through the one RoomDatabase passed in. The adapters hold their SQL text and
 * let Room compile the statement when it is first used.
 */
public final class AppDaoImpl implements AppDao {
   /**
    * Shared by all adapters and queries, and the source of the invalidation tracker that re-runs
    * the LiveData queries.
    */
   public final RoomDatabase database;

   /**
    * Uses INSERT OR IGNORE, so an item that breaks a table constraint is skipped without an error
    * and the stored row keeps its old values. An item whose key row already exists is one such
    * case.
    */
   public final EntityInsertionAdapter<AppItem> insertionAdapter;

   /**
    * Binds only packageName, so every other field of the item passed to delete is ignored.
    */
   public final EntityDeletionOrUpdateAdapter<AppItem> deletionAdapter;

   /**
    * Rewrites every stored column of the row found by packageName.
    */
   public final EntityDeletionOrUpdateAdapter<AppItem> updateAdapter;

   public AppDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertionAdapter = new EntityInsertionAdapter<AppItem>(__db) {
         @Override
         public String createQuery() {
            // The eleven columns are listed in the same order as the bind indices below, so adding
            // or moving a column means changing both lists together, and the update query as well.
            return "INSERT OR IGNORE INTO `app_table` (`packageName`,`label`,`isProtected`,`timeAddedToProtected`,`lastTimeLocked`,`lastTimeUnlocked`,`delayBeforeTriggeringPasswordScreen`,`gracePeriod`,`graceUntilScreenLocked`,`isSystem`,`usageTimeInForeground`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
         }

         // Fills placeholders 1 to 11 from the item. The two strings may be null and are then
         // bound as SQL NULL, and booleans become 1 or 0. isProtected true is stored as 1, which
         // is the value the isProtected = 1 filters in the queries test.
         public void bind(SupportSQLiteStatement stmt, AppItem value) {
            if (value.packageName == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.packageName);
            }
            if (value.label == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.label);
            }
            final int _tmp = value.isProtected ? 1 : 0;
            stmt.bindLong(3, (long)_tmp);
            // The long fields are bound unchanged, and the read loops use getLong, so these values
            // round-trip exactly.
            stmt.bindLong(4, value.timeAddedToProtected);
            stmt.bindLong(5, value.lastTimeLocked);
            stmt.bindLong(6, value.lastTimeUnlocked);
            stmt.bindLong(7, value.delayBeforeTriggeringPasswordScreen);
            stmt.bindLong(8, value.gracePeriod);
            final int _tmp_1 = value.graceUntilScreenLocked ? 1 : 0;
            stmt.bindLong(9, (long)_tmp_1);
            final int _tmp_2 = value.isSystem ? 1 : 0;
            stmt.bindLong(10, (long)_tmp_2);
            stmt.bindLong(11, value.usageTimeInForeground);
         }
      };
      this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AppItem>(__db) {
         @Override
         public String createQuery() {
            // With a null packageName this compares against NULL, which is never true in SQL, so
            // nothing is deleted.
            return "DELETE FROM `app_table` WHERE `packageName` = ?";
         }

         public void bind(SupportSQLiteStatement stmt, AppItem value) {
            if (value.packageName == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.packageName);
            }
         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppItem>(__db) {
         @Override
         public String createQuery() {
            // UPDATE OR ABORT makes a constraint violation throw. update then never reaches
            // setTransactionSuccessful, and its transaction is rolled back.
            return "UPDATE OR ABORT `app_table` SET `packageName` = ?,`label` = ?,`isProtected` = ?,`timeAddedToProtected` = ?,`lastTimeLocked` = ?,`lastTimeUnlocked` = ?,`delayBeforeTriggeringPasswordScreen` = ?,`gracePeriod` = ?,`graceUntilScreenLocked` = ?,`isSystem` = ?,`usageTimeInForeground` = ? WHERE `packageName` = ?";
         }

         // Placeholders 1 to 11 take the new values in the same order as the insert binding, and
         // placeholder 12 is the WHERE key.
         public void bind(SupportSQLiteStatement stmt, AppItem value) {
            if (value.packageName == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.packageName);
            }
            if (value.label == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.label);
            }
            final int _tmp = value.isProtected ? 1 : 0;
            stmt.bindLong(3, (long)_tmp);
            stmt.bindLong(4, value.timeAddedToProtected);
            stmt.bindLong(5, value.lastTimeLocked);
            stmt.bindLong(6, value.lastTimeUnlocked);
            stmt.bindLong(7, value.delayBeforeTriggeringPasswordScreen);
            stmt.bindLong(8, value.gracePeriod);
            final int _tmp_1 = value.graceUntilScreenLocked ? 1 : 0;
            stmt.bindLong(9, (long)_tmp_1);
            final int _tmp_2 = value.isSystem ? 1 : 0;
            stmt.bindLong(10, (long)_tmp_2);
            stmt.bindLong(11, value.usageTimeInForeground);
            // The WHERE key is the item's own packageName, the same value written to column 1.
            // update therefore finds the row by its current packageName and cannot rename it. An
            // item with no matching row changes nothing and raises no error, and with a null
            // packageName no row ever matches.
            if (value.packageName == null) {
               stmt.bindNull(12);
            } else {
               stmt.bindString(12, value.packageName);
            }
         }
      };
      // Created but never kept; no method runs this statement.
      new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            String _query = "DELETE FROM app_table";
            return _query;
         }
      };
   }

   /**
    * Stores one item. The finally block runs endTransaction() even when the adapter call throws.
    * setTransactionSuccessful() is reached only when that call returns normally.
    */
   @Override
   public void insert(final AppItem appItem) {
      // Room throws IllegalStateException here on the main thread unless the database was built to
      // allow main-thread queries.
      this.database.assertNotMainThread();
      // The transaction is opened before the adapter call, so a failed statement leaves no partial
      // write behind.
      this.database.beginTransaction();
      try {
         // The outcome is not reported: under INSERT OR IGNORE, a skipped row and a stored one
         // look the same to the caller.
         this.insertionAdapter.insert(appItem);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Deletes the row with the item's packageName. The control flow matches insert:
    * setTransactionSuccessful() only after success, endTransaction() always.
    */
   @Override
   public void delete(final AppItem appItem) {
      this.database.assertNotMainThread();
      this.database.beginTransaction();
      try {
         // handle returns the number of rows removed, which is dropped here, so deleting an item
         // that is not stored returns normally.
         this.deletionAdapter.handle(appItem);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Writes all stored fields of appItem over the row with the same packageName, with the same
    * thread check and transaction pattern as insert and delete.
    */
   @Override
   public void update(final AppItem appItem) {
      this.database.assertNotMainThread();
      this.database.beginTransaction();
      try {
         // A count of zero, when no row has that packageName, is discarded as in delete. A
         // constraint failure throws, and the finally block then ends the transaction without it
         // being marked successful.
         this.updateAdapter.handle(appItem);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }
   }

   /**
    * Returns at once without touching the database. The query runs on the database's query
    * executor when the LiveData gains an active observer, and again after each change to
    * app_table. Rows come back in ascending timeAddedToProtected order, so the app protected
    * earliest is first.
    */
   @Override
   public LiveData<List<AppItem>> getProtectedApps() {
      // Acquired once here rather than per run, because the same statement is executed again on
      // every invalidation.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from app_table WHERE isProtected = 1 ORDER BY timeAddedToProtected", 0);
      // The table array names what the tracker watches, so any tracked write to app_table triggers
      // a new call(). The false argument runs the query outside a transaction.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"app_table"}, false, new Callable<List<AppItem>>() {
         // Releases the pooled statement only when this callable is garbage-collected, since the
         // LiveData may run it again at any time until then.
         protected void finalize() {
            _statement.release();
         }

         @Override
         public List<AppItem> call() throws Exception {
            // The cursor is closed after each run by the finally below, but the statement is kept
            // for the next run.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               // getColumnIndexOrThrow throws if a column is missing from the result, so a schema
               // mismatch fails here before any row is read.
               final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
               final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
               final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isProtected");
               final int _cursorIndexOfTimeAddedToProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToProtected");
               final int _cursorIndexOfLastTimeLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeLocked");
               final int _cursorIndexOfLastTimeUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeUnlocked");
               final int _cursorIndexOfDelayBeforeTriggeringPasswordScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "delayBeforeTriggeringPasswordScreen");
               final int _cursorIndexOfGracePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "gracePeriod");
               final int _cursorIndexOfGraceUntilScreenLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "graceUntilScreenLocked");
               final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
               final int _cursorIndexOfUsageTimeInForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTimeInForeground");
               // The cursor's row count sets the list's starting capacity. With no matching rows
               // the result is an empty list, not null.
               final List<AppItem> _result = new ArrayList<AppItem>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final AppItem _item;
                  // The no-argument constructor supplies the defaults, and every stored column is
                  // then copied over them. isFake and fakePosition are not columns, so items read
                  // back always have false and null there.
                  _item = new AppItem();
                  final String _tmp;
                  _tmp = _cursor.getString(_cursorIndexOfPackageName);
                  // A NULL packageName column sets the field to null, replacing the empty-string
                  // default.
                  _item.setPackageName(_tmp);
                  final String _tmp_1;
                  _tmp_1 = _cursor.getString(_cursorIndexOfLabel);
                  _item.setLabel(_tmp_1);
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsProtected);
                  // Any non-zero integer reads as true, which matches the 1 that the adapters
                  // write.
                  _item.isProtected = _tmp_2 != 0;
                  final long _tmp_3;
                  _tmp_3 = _cursor.getLong(_cursorIndexOfTimeAddedToProtected);
                  _item.timeAddedToProtected = _tmp_3;
                  final long _tmp_4;
                  _tmp_4 = _cursor.getLong(_cursorIndexOfLastTimeLocked);
                  _item.lastTimeLocked = _tmp_4;
                  final long _tmp_5;
                  _tmp_5 = _cursor.getLong(_cursorIndexOfLastTimeUnlocked);
                  _item.lastTimeUnlocked = _tmp_5;
                  final long _tmp_6;
                  _tmp_6 = _cursor.getLong(_cursorIndexOfDelayBeforeTriggeringPasswordScreen);
                  _item.delayBeforeTriggeringPasswordScreen = _tmp_6;
                  final long _tmp_7;
                  _tmp_7 = _cursor.getLong(_cursorIndexOfGracePeriod);
                  _item.gracePeriod = _tmp_7;
                  final int _tmp_8;
                  _tmp_8 = _cursor.getInt(_cursorIndexOfGraceUntilScreenLocked);
                  _item.graceUntilScreenLocked = _tmp_8 != 0;
                  final int _tmp_9;
                  _tmp_9 = _cursor.getInt(_cursorIndexOfIsSystem);
                  _item.isSystem = _tmp_9 != 0;
                  final long _tmp_10;
                  _tmp_10 = _cursor.getLong(_cursorIndexOfUsageTimeInForeground);
                  _item.usageTimeInForeground = _tmp_10;
                  // Rows are appended in cursor order, so the list keeps the SQL ORDER BY.
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }
      });
   }

   /**
    * Blocking read of every row. The query has no ORDER BY, so the order is not defined. It
    * returns one snapshot and does not follow later changes.
    */
   @Override
   public List<AppItem> getAllApps() {
      final String _sql = "SELECT * FROM app_table";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // A main-thread call fails here, before the query is executed.
      this.database.assertNotMainThread();
      // The false and null arguments mean no copy of the cursor is made and no cancellation signal
      // is passed, so the read runs to completion once started.
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
         final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
         final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isProtected");
         final int _cursorIndexOfTimeAddedToProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToProtected");
         final int _cursorIndexOfLastTimeLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeLocked");
         final int _cursorIndexOfLastTimeUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeUnlocked");
         final int _cursorIndexOfDelayBeforeTriggeringPasswordScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "delayBeforeTriggeringPasswordScreen");
         final int _cursorIndexOfGracePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "gracePeriod");
         final int _cursorIndexOfGraceUntilScreenLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "graceUntilScreenLocked");
         final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
         final int _cursorIndexOfUsageTimeInForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTimeInForeground");
         final List<AppItem> _result = new ArrayList<AppItem>(_cursor.getCount());
         // Same row mapping as in getProtectedApps.
         while(_cursor.moveToNext()) {
            final AppItem _item;
            _item = new AppItem();
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPackageName);
            _item.setPackageName(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLabel);
            _item.setLabel(_tmp_1);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsProtected);
            _item.isProtected = _tmp_2 != 0;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfTimeAddedToProtected);
            _item.timeAddedToProtected = _tmp_3;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfLastTimeLocked);
            _item.lastTimeLocked = _tmp_4;
            final long _tmp_5;
            _tmp_5 = _cursor.getLong(_cursorIndexOfLastTimeUnlocked);
            _item.lastTimeUnlocked = _tmp_5;
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfDelayBeforeTriggeringPasswordScreen);
            _item.delayBeforeTriggeringPasswordScreen = _tmp_6;
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfGracePeriod);
            _item.gracePeriod = _tmp_7;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfGraceUntilScreenLocked);
            _item.graceUntilScreenLocked = _tmp_8 != 0;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsSystem);
            _item.isSystem = _tmp_9 != 0;
            final long _tmp_10;
            _tmp_10 = _cursor.getLong(_cursorIndexOfUsageTimeInForeground);
            _item.usageTimeInForeground = _tmp_10;
            _result.add(_item);
         }
         return _result;
      } finally {
         // The cursor is closed and the statement released on every exit, including a failed
         // column lookup, because this statement serves only this one call.
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Same SQL and ordering as getProtectedApps, but it runs once on the calling thread and returns
    * a plain list, for callers that need the current protected set without observing it.
    */
   @Override
   public List<AppItem> getProtectedAppsSync() {
      final String _sql = "SELECT * from app_table WHERE isProtected = 1 ORDER BY timeAddedToProtected";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.database.assertNotMainThread();
      // Executed immediately rather than on an executor, so the caller's thread waits for the
      // whole read.
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
         final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
         final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isProtected");
         final int _cursorIndexOfTimeAddedToProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToProtected");
         final int _cursorIndexOfLastTimeLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeLocked");
         final int _cursorIndexOfLastTimeUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeUnlocked");
         final int _cursorIndexOfDelayBeforeTriggeringPasswordScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "delayBeforeTriggeringPasswordScreen");
         final int _cursorIndexOfGracePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "gracePeriod");
         final int _cursorIndexOfGraceUntilScreenLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "graceUntilScreenLocked");
         final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
         final int _cursorIndexOfUsageTimeInForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTimeInForeground");
         final List<AppItem> _result = new ArrayList<AppItem>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final AppItem _item;
            _item = new AppItem();
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPackageName);
            _item.setPackageName(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLabel);
            _item.setLabel(_tmp_1);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsProtected);
            _item.isProtected = _tmp_2 != 0;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfTimeAddedToProtected);
            _item.timeAddedToProtected = _tmp_3;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfLastTimeLocked);
            _item.lastTimeLocked = _tmp_4;
            final long _tmp_5;
            _tmp_5 = _cursor.getLong(_cursorIndexOfLastTimeUnlocked);
            _item.lastTimeUnlocked = _tmp_5;
            final long _tmp_6;
            _tmp_6 = _cursor.getLong(_cursorIndexOfDelayBeforeTriggeringPasswordScreen);
            _item.delayBeforeTriggeringPasswordScreen = _tmp_6;
            final long _tmp_7;
            _tmp_7 = _cursor.getLong(_cursorIndexOfGracePeriod);
            _item.gracePeriod = _tmp_7;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfGraceUntilScreenLocked);
            _item.graceUntilScreenLocked = _tmp_8 != 0;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsSystem);
            _item.isSystem = _tmp_9 != 0;
            final long _tmp_10;
            _tmp_10 = _cursor.getLong(_cursorIndexOfUsageTimeInForeground);
            _item.usageTimeInForeground = _tmp_10;
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Lists apps that are neither protected nor marked as system and whose label or packageName
    * matches query under SQL LIKE. The caller supplies any wildcards: %mail% matches a label such
    * as Gmail, while mail alone matches only a whole value equal to mail in any ASCII case.
    */
   @Override
   public LiveData<List<AppItem>> searchUnprotectedNonSystemByUsage(final String query) {
      // DESC puts the largest usageTimeInForeground first, for example 5000 before 300. Apps with
      // equal values have no defined relative order.
      final String _sql = "SELECT * from app_table WHERE isProtected = 0 AND isSystem = 0 AND (label LIKE ? OR packageName LIKE ?) ORDER BY usageTimeInForeground DESC";
      // The 2 is the number of placeholders. Both receive the same query, one for label and one
      // for packageName.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      // A null query binds NULL, and LIKE NULL is never true, so the LiveData then holds only
      // empty lists.
      if (query == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, query);
      }
      _argIndex = 2;
      if (query == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, query);
      }
      // The bindings are fixed at this point. A new search text needs a new call and a new
      // LiveData, because this one re-runs the same query on every change to app_table.
      return this.database.getInvalidationTracker().createLiveData(new String[]{"app_table"}, false, new Callable<List<AppItem>>() {
         // Same lifetime rule as in getProtectedApps: the statement stays bound until this
         // callable is collected.
         protected void finalize() {
            _statement.release();
         }

         @Override
         public List<AppItem> call() throws Exception {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
               final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
               final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isProtected");
               final int _cursorIndexOfTimeAddedToProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToProtected");
               final int _cursorIndexOfLastTimeLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeLocked");
               final int _cursorIndexOfLastTimeUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeUnlocked");
               final int _cursorIndexOfDelayBeforeTriggeringPasswordScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "delayBeforeTriggeringPasswordScreen");
               final int _cursorIndexOfGracePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "gracePeriod");
               final int _cursorIndexOfGraceUntilScreenLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "graceUntilScreenLocked");
               final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
               final int _cursorIndexOfUsageTimeInForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTimeInForeground");
               final List<AppItem> _result = new ArrayList<AppItem>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final AppItem _item;
                  _item = new AppItem();
                  final String _tmp;
                  _tmp = _cursor.getString(_cursorIndexOfPackageName);
                  _item.setPackageName(_tmp);
                  final String _tmp_1;
                  _tmp_1 = _cursor.getString(_cursorIndexOfLabel);
                  _item.setLabel(_tmp_1);
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsProtected);
                  _item.isProtected = _tmp_2 != 0;
                  final long _tmp_3;
                  _tmp_3 = _cursor.getLong(_cursorIndexOfTimeAddedToProtected);
                  _item.timeAddedToProtected = _tmp_3;
                  final long _tmp_4;
                  _tmp_4 = _cursor.getLong(_cursorIndexOfLastTimeLocked);
                  _item.lastTimeLocked = _tmp_4;
                  final long _tmp_5;
                  _tmp_5 = _cursor.getLong(_cursorIndexOfLastTimeUnlocked);
                  _item.lastTimeUnlocked = _tmp_5;
                  final long _tmp_6;
                  _tmp_6 = _cursor.getLong(_cursorIndexOfDelayBeforeTriggeringPasswordScreen);
                  _item.delayBeforeTriggeringPasswordScreen = _tmp_6;
                  final long _tmp_7;
                  _tmp_7 = _cursor.getLong(_cursorIndexOfGracePeriod);
                  _item.gracePeriod = _tmp_7;
                  final int _tmp_8;
                  _tmp_8 = _cursor.getInt(_cursorIndexOfGraceUntilScreenLocked);
                  _item.graceUntilScreenLocked = _tmp_8 != 0;
                  final int _tmp_9;
                  _tmp_9 = _cursor.getInt(_cursorIndexOfIsSystem);
                  _item.isSystem = _tmp_9 != 0;
                  final long _tmp_10;
                  _tmp_10 = _cursor.getLong(_cursorIndexOfUsageTimeInForeground);
                  _item.usageTimeInForeground = _tmp_10;
                  _result.add(_item);
               }
               return _result;
            } finally {
               // Only the cursor is closed per run; the bound statement is reused on the next
               // invalidation.
               _cursor.close();
            }
         }
      });
   }

   /**
    * Same as searchUnprotectedNonSystemByUsage, but system apps are included and results are
    * sorted by label. SQLite's default byte-wise collation puts uppercase before lowercase, so
    * Zoom comes before camera, and a NULL label sorts first.
    */
   @Override
   public LiveData<List<AppItem>> searchUnprotectedByLabel(final String query) {
      final String _sql = "SELECT * from app_table WHERE isProtected = 0 AND (label LIKE ? OR packageName LIKE ?) ORDER BY label";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (query == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, query);
      }
      _argIndex = 2;
      if (query == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, query);
      }
      return this.database.getInvalidationTracker().createLiveData(new String[]{"app_table"}, false, new Callable<List<AppItem>>() {
         protected void finalize() {
            _statement.release();
         }

         @Override
         public List<AppItem> call() throws Exception {
            // Each run builds a new list, so observers receive a fresh list object after every
            // change to app_table.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
               final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
               final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isProtected");
               final int _cursorIndexOfTimeAddedToProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToProtected");
               final int _cursorIndexOfLastTimeLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeLocked");
               final int _cursorIndexOfLastTimeUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeUnlocked");
               final int _cursorIndexOfDelayBeforeTriggeringPasswordScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "delayBeforeTriggeringPasswordScreen");
               final int _cursorIndexOfGracePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "gracePeriod");
               final int _cursorIndexOfGraceUntilScreenLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "graceUntilScreenLocked");
               final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
               final int _cursorIndexOfUsageTimeInForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTimeInForeground");
               final List<AppItem> _result = new ArrayList<AppItem>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final AppItem _item;
                  _item = new AppItem();
                  final String _tmp;
                  _tmp = _cursor.getString(_cursorIndexOfPackageName);
                  _item.setPackageName(_tmp);
                  final String _tmp_1;
                  _tmp_1 = _cursor.getString(_cursorIndexOfLabel);
                  _item.setLabel(_tmp_1);
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsProtected);
                  _item.isProtected = _tmp_2 != 0;
                  final long _tmp_3;
                  _tmp_3 = _cursor.getLong(_cursorIndexOfTimeAddedToProtected);
                  _item.timeAddedToProtected = _tmp_3;
                  final long _tmp_4;
                  _tmp_4 = _cursor.getLong(_cursorIndexOfLastTimeLocked);
                  _item.lastTimeLocked = _tmp_4;
                  final long _tmp_5;
                  _tmp_5 = _cursor.getLong(_cursorIndexOfLastTimeUnlocked);
                  _item.lastTimeUnlocked = _tmp_5;
                  final long _tmp_6;
                  _tmp_6 = _cursor.getLong(_cursorIndexOfDelayBeforeTriggeringPasswordScreen);
                  _item.delayBeforeTriggeringPasswordScreen = _tmp_6;
                  final long _tmp_7;
                  _tmp_7 = _cursor.getLong(_cursorIndexOfGracePeriod);
                  _item.gracePeriod = _tmp_7;
                  final int _tmp_8;
                  _tmp_8 = _cursor.getInt(_cursorIndexOfGraceUntilScreenLocked);
                  _item.graceUntilScreenLocked = _tmp_8 != 0;
                  final int _tmp_9;
                  _tmp_9 = _cursor.getInt(_cursorIndexOfIsSystem);
                  _item.isSystem = _tmp_9 != 0;
                  final long _tmp_10;
                  _tmp_10 = _cursor.getLong(_cursorIndexOfUsageTimeInForeground);
                  _item.usageTimeInForeground = _tmp_10;
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }
      });
   }

   /**
    * Same filter as searchUnprotectedByLabel, including system apps, but ordered by
    * usageTimeInForeground from highest to lowest.
    */
   @Override
   public LiveData<List<AppItem>> searchUnprotectedByUsage(final String query) {
      final String _sql = "SELECT * from app_table WHERE isProtected = 0 AND (label LIKE ? OR packageName LIKE ?) ORDER BY usageTimeInForeground DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (query == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, query);
      }
      _argIndex = 2;
      if (query == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, query);
      }
      return this.database.getInvalidationTracker().createLiveData(new String[]{"app_table"}, false, new Callable<List<AppItem>>() {
         protected void finalize() {
            _statement.release();
         }

         @Override
         public List<AppItem> call() throws Exception {
            // Reuses the statement bound with query for every re-run until the callable is
            // finalized.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
               final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
               final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isProtected");
               final int _cursorIndexOfTimeAddedToProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToProtected");
               final int _cursorIndexOfLastTimeLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeLocked");
               final int _cursorIndexOfLastTimeUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeUnlocked");
               final int _cursorIndexOfDelayBeforeTriggeringPasswordScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "delayBeforeTriggeringPasswordScreen");
               final int _cursorIndexOfGracePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "gracePeriod");
               final int _cursorIndexOfGraceUntilScreenLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "graceUntilScreenLocked");
               final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
               final int _cursorIndexOfUsageTimeInForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTimeInForeground");
               final List<AppItem> _result = new ArrayList<AppItem>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final AppItem _item;
                  _item = new AppItem();
                  final String _tmp;
                  _tmp = _cursor.getString(_cursorIndexOfPackageName);
                  _item.setPackageName(_tmp);
                  final String _tmp_1;
                  _tmp_1 = _cursor.getString(_cursorIndexOfLabel);
                  _item.setLabel(_tmp_1);
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsProtected);
                  _item.isProtected = _tmp_2 != 0;
                  final long _tmp_3;
                  _tmp_3 = _cursor.getLong(_cursorIndexOfTimeAddedToProtected);
                  _item.timeAddedToProtected = _tmp_3;
                  final long _tmp_4;
                  _tmp_4 = _cursor.getLong(_cursorIndexOfLastTimeLocked);
                  _item.lastTimeLocked = _tmp_4;
                  final long _tmp_5;
                  _tmp_5 = _cursor.getLong(_cursorIndexOfLastTimeUnlocked);
                  _item.lastTimeUnlocked = _tmp_5;
                  final long _tmp_6;
                  _tmp_6 = _cursor.getLong(_cursorIndexOfDelayBeforeTriggeringPasswordScreen);
                  _item.delayBeforeTriggeringPasswordScreen = _tmp_6;
                  final long _tmp_7;
                  _tmp_7 = _cursor.getLong(_cursorIndexOfGracePeriod);
                  _item.gracePeriod = _tmp_7;
                  final int _tmp_8;
                  _tmp_8 = _cursor.getInt(_cursorIndexOfGraceUntilScreenLocked);
                  _item.graceUntilScreenLocked = _tmp_8 != 0;
                  final int _tmp_9;
                  _tmp_9 = _cursor.getInt(_cursorIndexOfIsSystem);
                  _item.isSystem = _tmp_9 != 0;
                  final long _tmp_10;
                  _tmp_10 = _cursor.getLong(_cursorIndexOfUsageTimeInForeground);
                  _item.usageTimeInForeground = _tmp_10;
                  _result.add(_item);
               }
               return _result;
            } finally {
               _cursor.close();
            }
         }
      });
   }

   /**
    * Combines the isSystem = 0 filter of searchUnprotectedNonSystemByUsage with the label ordering
    * of searchUnprotectedByLabel, so system apps never appear and uppercase labels sort before
    * lowercase.
    */
   @Override
   public LiveData<List<AppItem>> searchUnprotectedNonSystemByLabel(final String query) {
      final String _sql = "SELECT * from app_table WHERE isProtected = 0 AND isSystem = 0 AND (label LIKE ? OR packageName LIKE ?) ORDER BY label";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (query == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, query);
      }
      _argIndex = 2;
      if (query == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, query);
      }
      return this.database.getInvalidationTracker().createLiveData(new String[]{"app_table"}, false, new Callable<List<AppItem>>() {
         protected void finalize() {
            _statement.release();
         }

         @Override
         public List<AppItem> call() throws Exception {
            // Runs again after each invalidation of app_table; a null query still yields an empty
            // list every time.
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
               final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
               final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
               final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isProtected");
               final int _cursorIndexOfTimeAddedToProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAddedToProtected");
               final int _cursorIndexOfLastTimeLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeLocked");
               final int _cursorIndexOfLastTimeUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTimeUnlocked");
               final int _cursorIndexOfDelayBeforeTriggeringPasswordScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "delayBeforeTriggeringPasswordScreen");
               final int _cursorIndexOfGracePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "gracePeriod");
               final int _cursorIndexOfGraceUntilScreenLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "graceUntilScreenLocked");
               final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
               final int _cursorIndexOfUsageTimeInForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "usageTimeInForeground");
               final List<AppItem> _result = new ArrayList<AppItem>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final AppItem _item;
                  _item = new AppItem();
                  final String _tmp;
                  _tmp = _cursor.getString(_cursorIndexOfPackageName);
                  _item.setPackageName(_tmp);
                  final String _tmp_1;
                  _tmp_1 = _cursor.getString(_cursorIndexOfLabel);
                  _item.setLabel(_tmp_1);
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsProtected);
                  _item.isProtected = _tmp_2 != 0;
                  final long _tmp_3;
                  _tmp_3 = _cursor.getLong(_cursorIndexOfTimeAddedToProtected);
                  _item.timeAddedToProtected = _tmp_3;
                  final long _tmp_4;
                  _tmp_4 = _cursor.getLong(_cursorIndexOfLastTimeLocked);
                  _item.lastTimeLocked = _tmp_4;
                  final long _tmp_5;
                  _tmp_5 = _cursor.getLong(_cursorIndexOfLastTimeUnlocked);
                  _item.lastTimeUnlocked = _tmp_5;
                  final long _tmp_6;
                  _tmp_6 = _cursor.getLong(_cursorIndexOfDelayBeforeTriggeringPasswordScreen);
                  _item.delayBeforeTriggeringPasswordScreen = _tmp_6;
                  final long _tmp_7;
                  _tmp_7 = _cursor.getLong(_cursorIndexOfGracePeriod);
                  _item.gracePeriod = _tmp_7;
                  final int _tmp_8;
                  _tmp_8 = _cursor.getInt(_cursorIndexOfGraceUntilScreenLocked);
                  _item.graceUntilScreenLocked = _tmp_8 != 0;
                  final int _tmp_9;
                  _tmp_9 = _cursor.getInt(_cursorIndexOfIsSystem);
                  _item.isSystem = _tmp_9 != 0;
                  final long _tmp_10;
                  _tmp_10 = _cursor.getLong(_cursorIndexOfUsageTimeInForeground);
                  _item.usageTimeInForeground = _tmp_10;
                  _result.add(_item);
               }
               return _result;
            } finally {
               // Closing here frees the cursor's window after every run, whether the mapping
               // succeeded or threw.
               _cursor.close();
            }
         }
      });
   }
}
