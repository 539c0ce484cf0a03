/*
 * Singleton migration that rebuilds the dropped-event counters, adds a table for the last metrics
 * upload time, then runs the schema's shared upgrade statement.
 */
package o;

import android.database.sqlite.SQLiteDatabase;

final class DatabaseMigration implements EventStoreSchema.Migration {
    public static final DatabaseMigration INSTANCE = new DatabaseMigration();

    @Override
    public final void migrate(SQLiteDatabase database) {
        // Dropping first keeps the CREATE below from failing when the table already exists.
        database.execSQL("DROP TABLE IF EXISTS log_event_dropped");
        database.execSQL("CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL,reason INTEGER NOT NULL,events_dropped_count BIGINT NOT NULL,PRIMARY KEY(log_source, reason))");
        database.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)");
        database.execSQL(EventStoreSchema.UPGRADE_STATEMENT);
    }

    public DatabaseMigration() {
    }
}
