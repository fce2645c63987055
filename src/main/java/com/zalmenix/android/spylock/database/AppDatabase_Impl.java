/*
 * Implements the database for Room: an open helper whose delegate creates, drops and checks the
 * schema of the single app_table and passes lifecycle events on to registered callbacks. It also
 * builds an invalidation tracker that watches app_table, empties that table inside a transaction,
 * and creates the DAO lazily the first time it is asked for. Opening runs through
 * createOpenHelper, whose onOpen hook stores the database and starts the tracker before the
 * callbacks run.
 */
package com.zalmenix.android.spylock.database;

import android.content.Context;

import app.database.AppDao;
import app.database.AppDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import androidx.room.util.DBUtil;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile AppDao _appDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 is passed in; RoomOpenHelper compares it with the stored version to
        // decide whether to create, migrate or drop and rebuild.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every one of the eleven columns is NOT NULL, and packageName is the primary key,
                // so there is one row per package.
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_table` (`packageName` TEXT NOT NULL, `label` TEXT NOT NULL, `isProtected` INTEGER NOT NULL, `timeAddedToProtected` INTEGER NOT NULL, `lastTimeLocked` INTEGER NOT NULL, `lastTimeUnlocked` INTEGER NOT NULL, `delayBeforeTriggeringPasswordScreen` INTEGER NOT NULL, `gracePeriod` INTEGER NOT NULL, `graceUntilScreenLocked` INTEGER NOT NULL, `isSystem` INTEGER NOT NULL, `usageTimeInForeground` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
                // A non-unique index on packageName and label, in that order.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_app_table_packageName_label` ON `app_table` (`packageName`, `label`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // A single fixed-id row holds the schema identity hash; INSERT OR REPLACE keeps it
                // to one row, and it must equal the identity hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d4f88f5ca8d7bb8c16300d4eecab33b')");
            }

            // Drops app_table, then tells the registered callbacks.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `app_table`");
                // Each registered callback hears of the destructive migration
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int index = 0; index < size; index++) {
                        AppDatabase_Impl.this.mCallbacks.get(index).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Each registered callback hears of the creation
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int index = 0; index < size; index++) {
                        AppDatabase_Impl.this.mCallbacks.get(index).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored before the tracker and callbacks run, so they can use it.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int index = 0; index < size; index++) {
                        AppDatabase_Impl.this.mCallbacks.get(index).onOpen(db);
                    }
                }
            }

            // Nothing is needed after migration for this schema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {}

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before any migration step, clearing full-text sync triggers so migrations
                // can change tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected description of app_table; each Column gives its type,
                // not-null flag and primary key position, which is 1 for packageName and 0 for the
                // rest.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(11);
                columns.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                columns.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                columns.put("isProtected", new TableInfo.Column("isProtected", "INTEGER", true, 0, null, 1));
                columns.put("timeAddedToProtected", new TableInfo.Column("timeAddedToProtected", "INTEGER", true, 0, null, 1));
                columns.put("lastTimeLocked", new TableInfo.Column("lastTimeLocked", "INTEGER", true, 0, null, 1));
                columns.put("lastTimeUnlocked", new TableInfo.Column("lastTimeUnlocked", "INTEGER", true, 0, null, 1));
                columns.put("delayBeforeTriggeringPasswordScreen",
                        new TableInfo.Column("delayBeforeTriggeringPasswordScreen", "INTEGER", true, 0, null, 1));
                columns.put("gracePeriod", new TableInfo.Column("gracePeriod", "INTEGER", true, 0, null, 1));
                columns.put("graceUntilScreenLocked", new TableInfo.Column("graceUntilScreenLocked", "INTEGER", true, 0, null, 1));
                columns.put("isSystem", new TableInfo.Column("isSystem", "INTEGER", true, 0, null, 1));
                columns.put("usageTimeInForeground", new TableInfo.Column("usageTimeInForeground", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(1);
                indices.add(new TableInfo.Index("index_app_table_packageName_label", false,
                        Arrays.asList(new String[]{"packageName", "label"})));
                TableInfo expected = new TableInfo("app_table", columns, foreignKeys, indices);
                // The table as it exists on disk, read back for comparison.
                TableInfo existing = TableInfo.read(db, "app_table");
                if (!expected.equals(existing)) {
                    // A mismatch fails validation with the expected and found layouts in the
                    // message, which Room reports when the database is opened.
                    return new RoomOpenHelper.ValidationResult(false,
                            "app_table(com.zalmenix.android.spylock.database.AppItem).\n Expected:\n" + expected + "\n Found:\n"
                            + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2d4f88f5ca8d7bb8c16300d4eecab33b", "968c7ef34bca97543bd89ac0e2490db8");
        Context context = configuration.context;
        String name = configuration.name;
        // The helper configuration needs a context, so a missing one fails early with a clear
        // message.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The open helper is registered as the callback, so the delegate's hooks run when the
        // database is first opened.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, the tracker watches app_table only by its own name.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "app_table");
    }

    // Empties app_table in one transaction.
    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread, since deleting every row may take time.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `app_table`");
            // If the delete throws, this line is skipped and endTransaction rolls the delete back.
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public AppDao appDao() {
        // Fast path with no lock once the DAO exists; the check inside the lock makes sure that
        // only one AppDaoImpl is ever created.
        if (_appDao != null) {
            return _appDao;
        }
        synchronized (this) {
            if (_appDao == null) {
                _appDao = new AppDaoImpl(this);
            }
            return _appDao;
        }
    }
}
