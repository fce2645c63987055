package i.w;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's EntityDeletionOrUpdateAdapter under its short name: b() is createQuery, a(stmt, value) is
 * bind, a(value) is handle.
 */
public abstract class b<T> extends EntityDeletionOrUpdateAdapter<T> {
    public b(RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    public abstract void a(i.y.a.f.f stmt, T value);

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement stmt, T value) {
        a(new i.y.a.f.f(stmt), value);
    }

    public final int a(T value) {
        return handle(value);
    }
}
