package i.w;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room's EntityInsertionAdapter under its short name: b() is createQuery, a(stmt, value) is bind,
 * a(value) is insert.
 */
public abstract class c<T> extends EntityInsertionAdapter<T> {
    public c(RoomDatabase database) {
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

    public final void a(T value) {
        insert(value);
    }
}
