package i.w;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Room's SharedSQLiteStatement under its short name: b() is createQuery.
 */
public abstract class n_2 extends SharedSQLiteStatement {
    public n_2(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    @Override
    protected String createQuery() {
        return b();
    }
}
