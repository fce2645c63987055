/*
 * Declares the Room database with one DAO and hands out a single shared instance, built on the
 * first call to getDatabase.
 */
package com.zalmenix.android.spylock.database;

import android.content.Context;

import app.database.AppDao;

import androidx.room.RoomDatabase;
import androidx.room.Room;

public abstract class AppDatabase extends RoomDatabase {
    public static volatile AppDatabase instance;

    // The associated DAO for the database
    public abstract AppDao appDao();

        public static AppDatabase getDatabase(Context context) {
            AppDatabase database;
            // Locking the class ensures concurrent first calls build only one instance.
            synchronized (AppDatabase.class) {
                database = AppDatabase.instance;
                if (database == null) {
                    // The application context is used so the shared instance does not hold on to
                    // the caller's context.
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database");
                    // A version change with no migration wipes and recreates the tables, so stored
                    // rows are lost.
                    builder.fallbackToDestructiveMigration();
                    database = builder.build();
                    AppDatabase.instance = database;
                }
            }
            return database;
        }
}
