/*
 * Database function that runs one fixed SQL query and turns the cursor into a QueryResult. read
 * casts the given database to SQLiteDatabase and runs rawQuery. It then hands the cursor, along
 * with a CursorMapper built from the store, mapping and listener, to DatabaseStore.write.
 */
package o;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

final class RawQueryFunction implements DatabaseStore.DatabaseFunction {
    private final DatabaseStore source;
    private final String sql;
    private final Map mapping;
    private final QueryResult.Listener writer;

    public RawQueryFunction(DatabaseStore store, String sql, Map mapping, QueryResult.Listener writer) {
        this.source = store;
        this.sql = sql;
        this.mapping = mapping;
        this.writer = writer;
    }

    @Override // o.DatabaseStore.DatabaseFunction
    public final Object read(Object database) {
        // The bind array is empty, so the SQL must contain no ? placeholders.
        return (QueryResult) DatabaseStore.write(((SQLiteDatabase) database).rawQuery(this.sql, new String[0]), new CursorMapper(this.source, this.mapping, this.writer));
    }
}
