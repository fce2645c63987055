package com.zalmenix.android.spylock.database;

import android.content.Context;

import app.database.AppDao;

import i.w.i_2;

/**
 * One database per process, built on first request.
 */
public abstract class AppDatabase extends i_2 {
    public static volatile AppDatabase instance;
    public static final DatabaseProvider databaseProvider = new DatabaseProvider();

    // The associated DAO for the database
    public abstract AppDao appDao();

    public static final class DatabaseProvider {

        public final AppDatabase getDatabase(Context context) {
            AppDatabase database;
            // Locking the provider ensures concurrent first calls build only one instance.
            synchronized (this) {
                database = AppDatabase.instance;
                if (database == null) {
                    // The application context is used so the singleton does not hold on to a
                    // shorter-lived context.
                    i_2.a builder = h.a.a.b.a.a(context.getApplicationContext(), AppDatabase.class, "app_database");
                    builder.j = false;
                    builder.k = true;
                    database = (AppDatabase) builder.a();
                    AppDatabase.instance = database;
                }
            }
            return database;
        }
    }
}
