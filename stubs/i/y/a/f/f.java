package i.y.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * sqlite's statement under its short name, as Room's adapters (i.w.b, i.w.c) hand it to their
 * bind method: field e is the statement that takes the binds.
 */
public final class f {
    public final SupportSQLiteStatement e;

    public f(SupportSQLiteStatement statement) {
        this.e = statement;
    }
}
