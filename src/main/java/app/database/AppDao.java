/*
 * Declares the operations on app_table. LiveData queries deliver their lists to observers, while
 * the List methods return rows directly to the caller.
 */
package app.database;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Reads and writes of app_table; AppDaoImpl holds the SQL.
 */
public interface AppDao {
    void insert(AppItem appItem);

    void delete(AppItem appItem);

    void update(AppItem appItem);

    LiveData<List<AppItem>> getProtectedApps();

    List<AppItem> getAllApps();

    List<AppItem> getProtectedAppsSync();

    /**
     * Every search takes the query text; what it matches is set by the SQL in AppDaoImpl.
     */
    LiveData<List<AppItem>> searchUnprotectedNonSystemByUsage(String query);

    LiveData<List<AppItem>> searchUnprotectedByLabel(String query);

    LiveData<List<AppItem>> searchUnprotectedByUsage(String query);

    LiveData<List<AppItem>> searchUnprotectedNonSystemByLabel(String query);
}
