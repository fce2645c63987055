package com.zalmenix.android.spylock.database;

import android.content.Context;

import app.database.AppDao;
import app.database.AppDaoImpl;

import i.w.g_2;
import i.w.i_2;
import i.w.j_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Schema version 1 with a single table, app_table, keyed by packageName.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile AppDao _appDao;

    @Override
    public i.y.a.c a(i.w.a configuration) {
        // The first hash passed at the end is the same literal written to room_master_table in the
        // create step. A schema change must update both together.
        j_2 openHelper = new j_2(configuration, new j_2.a(1) {
            // Runs on a fresh database and creates the table, its index and the identity row.
            @Override
            public void a(i.y.a.b db) {
                ((i.y.a.f.a) db).e
                        .execSQL("CREATE TABLE IF NOT EXISTS `app_table` (`packageName` TEXT NOT NULL, `label` TEXT NOT NULL, `isProtected` INTEGER NOT NULL, `timeAddedToProtected` INTEGER NOT NULL, `lastTimeLocked` INTEGER NOT NULL, `lastTimeUnlocked` INTEGER NOT NULL, `delayBeforeTriggeringPasswordScreen` INTEGER NOT NULL, `gracePeriod` INTEGER NOT NULL, `graceUntilScreenLocked` INTEGER NOT NULL, `isSystem` INTEGER NOT NULL, `usageTimeInForeground` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
                i.y.a.f.a database = (i.y.a.f.a) db;
                // Non-unique index, matching the false flag in the validation step below.
                database.e.execSQL("CREATE INDEX IF NOT EXISTS `index_app_table_packageName_label` ON `app_table` (`packageName`, `label`)");
                database.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one identity row, with id 42.
                database.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2d4f88f5ca8d7bb8c16300d4eecab33b')");
            }

            // Drops app_table, then checks the registered callbacks.
            @Override
            public void b(i.y.a.b db) {
                ((i.y.a.f.a) db).e.execSQL("DROP TABLE IF EXISTS `app_table`");
                // Only checks that every registered callback is non-null
                if (AppDatabase_Impl.this.h_4 != null) {
                    int size = AppDatabase_Impl.this.h_4.size();
                    for (int index = 0; index < size; index++) {
                        if (AppDatabase_Impl.this.h_4.get(index) == null) {
                            throw null;
                        }
                    }
                }
            }

            @Override
            public void c(i.y.a.b db) {
                // Only checks that every registered callback is non-null
                if (AppDatabase_Impl.this.h_4 != null) {
                    int size = AppDatabase_Impl.this.h_4.size();
                    for (int index = 0; index < size; index++) {
                        if (AppDatabase_Impl.this.h_4.get(index) == null) {
                            throw null;
                        }
                    }
                }
            }

            // On open, stores the handle first, then calls each registered callback in list order.
            @Override
            public void d(i.y.a.b db) {
                AppDatabase_Impl.this.a_4 = db;
                AppDatabase_Impl.this.e_4.a(db);
                List<i_2.b> callbacks = AppDatabase_Impl.this.h_4;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int index = 0; index < size; index++) {
                        AppDatabase_Impl.this.h_4.get(index).a(db);
                    }
                }
            }

            @Override
            public void e(i.y.a.b db) {}

            @Override
            public void f(i.y.a.b db) {
                i.w.q.b.a(db);
            }

            // Compares the expected schema with the one on disk. On mismatch it returns false with
            // both descriptions in the message.
            @Override
            public j_2.b g(i.y.a.b db) {
                // Capacity 11 equals the column count. This map must stay in step with the CREATE
                // TABLE statement above.
                HashMap<String, i.w.q.c.a> columns = new HashMap<>(11);
                // packageName is primary-key position 1; the others use 0. Every column is NOT
                // NULL.
                columns.put("packageName", new i.w.q.c.a("packageName", "TEXT", true, 1, null, 1));
                columns.put("label", new i.w.q.c.a("label", "TEXT", true, 0, null, 1));
                columns.put("isProtected", new i.w.q.c.a("isProtected", "INTEGER", true, 0, null, 1));
                columns.put("timeAddedToProtected", new i.w.q.c.a("timeAddedToProtected", "INTEGER", true, 0, null, 1));
                columns.put("lastTimeLocked", new i.w.q.c.a("lastTimeLocked", "INTEGER", true, 0, null, 1));
                columns.put("lastTimeUnlocked", new i.w.q.c.a("lastTimeUnlocked", "INTEGER", true, 0, null, 1));
                columns.put("delayBeforeTriggeringPasswordScreen",
                        new i.w.q.c.a("delayBeforeTriggeringPasswordScreen", "INTEGER", true, 0, null, 1));
                columns.put("gracePeriod", new i.w.q.c.a("gracePeriod", "INTEGER", true, 0, null, 1));
                columns.put("graceUntilScreenLocked", new i.w.q.c.a("graceUntilScreenLocked", "INTEGER", true, 0, null, 1));
                columns.put("isSystem", new i.w.q.c.a("isSystem", "INTEGER", true, 0, null, 1));
                columns.put("usageTimeInForeground", new i.w.q.c.a("usageTimeInForeground", "INTEGER", true, 0, null, 1));
                HashSet<i.w.q.c.b> foreignKeys = new HashSet<>(0);
                HashSet<i.w.q.c.d> indices = new HashSet<>(1);
                indices.add(new i.w.q.c.d("index_app_table_packageName_label", false,
                        Arrays.asList(new String[]{"packageName", "label"})));
                i.w.q.c expected = new i.w.q.c("app_table", columns, foreignKeys, indices);
                i.w.q.c existing = i.w.q.c.a(db, "app_table");
                if (!expected.equals(existing)) {
                    return new j_2.b(false,
                            "app_table(com.zalmenix.android.spylock.database.AppItem).\n Expected:\n" + expected + "\n Found:\n"
                            + existing);
                }
                return new j_2.b(true, null);
            }
        }, "2d4f88f5ca8d7bb8c16300d4eecab33b", "968c7ef34bca97543bd89ac0e2490db8");
        Context context = configuration.b;
        String name = configuration.c;
        // Checked before the helper configuration is built, so a null context fails here with a
        // clear message.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        i.y.a.c.b helperConfiguration = new i.y.a.c.b(context, name, openHelper, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public g_2 d() {
        // No shadow tables or views; app_table is the only tracked table.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new g_2(this, shadowTablesMap, viewTables, "app_table");
    }

    @Override
    public AppDao appDao() {
        // Lock-free fast path once built. The volatile field lets this read see a fully
        // constructed DAO.
        if (_appDao != null) {
            return _appDao;
        }
        synchronized (this) {
            // Rechecked under the lock so two racing first calls create only one DAO.
            if (_appDao == null) {
                _appDao = new AppDaoImpl(this);
            }
            return _appDao;
        }
    }
}
