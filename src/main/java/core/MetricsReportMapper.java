/*
 * Turns cursor rows into a metrics report. Each row's key, reason code and count becomes a drop
 * record, appended under that key in the map supplied at construction. The map is then folded into
 * the supplied report builder, together with a time window queried from the store at the current
 * clock reading, storage usage and an identifier. The single read call returns a report whose
 * record list is read-only.
 */
package core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class MetricsReportMapper implements MetricsStore.CursorFunction {
  private final MetricsStore source;

  private final Map entries;

  private final MetricsReport.Builder builderHolder;

  @Override
  public final Object read(Object input) {
    MetricsStore metricsStore = source;
    Map map = entries;
    MetricsReport.Builder builder = builderHolder;
    Cursor cursor = (Cursor) input;
    // Columns are read by position: 0 is the key, 1 the reason code, 2 the count. An empty cursor
    // adds nothing to the map, but a report is still built and returned.
    while (cursor.moveToNext()) {
      String key = cursor.getString(0);
      int code = cursor.getInt(1);
      DropRecord.Reason reason;
      if (code == DropRecord.Reason.REASON_UNKNOWN.getNumber()) {
        reason = DropRecord.Reason.REASON_UNKNOWN;
      } else if (code == DropRecord.Reason.MESSAGE_TOO_OLD.getNumber()) {
        reason = DropRecord.Reason.MESSAGE_TOO_OLD;
      } else if (code == DropRecord.Reason.CACHE_FULL.getNumber()) {
        reason = DropRecord.Reason.CACHE_FULL;
      } else if (code == DropRecord.Reason.PAYLOAD_TOO_BIG.getNumber()) {
        reason = DropRecord.Reason.PAYLOAD_TOO_BIG;
      } else if (code == DropRecord.Reason.MAX_RETRIES_REACHED.getNumber()) {
        reason = DropRecord.Reason.MAX_RETRIES_REACHED;
      } else if (code == DropRecord.Reason.INVALID_PAYLOD.getNumber()) {
        reason = DropRecord.Reason.INVALID_PAYLOD;
      } else if (code == DropRecord.Reason.SERVER_ERROR.getNumber()) {
        reason = DropRecord.Reason.SERVER_ERROR;
      } else {
        // Unrecognised codes fall back to REASON_UNKNOWN.
        Integer.valueOf(code);
        reason = DropRecord.Reason.REASON_UNKNOWN;
      }
      long count = cursor.getLong(2);
      // The first row for a key creates its list. Later rows with the same key, even with the same
      // reason, append separate records rather than merging counts.
      if (!map.containsKey(key)) {
        map.put(key, new ArrayList<>());
      }
      List list = (List) map.get(key);
      DropRecord.Builder recordBuilder = new DropRecord.Builder();
      recordBuilder.reason = reason;
      recordBuilder.count = count;
      list.add(new DropRecord(recordBuilder.count, recordBuilder.reason));
    }
    MetricsStore.addEntries(builder, map);
    long now = metricsStore.clock.read();
    builder.window = (TimeRange) metricsStore.read(new TimeRangeQuery(now));
    StorageStats.Builder statsBuilder = new StorageStats.Builder();
    StorageUsage.Builder usageBuilder = new StorageUsage.Builder();
    // Used size is page count times page size, for example 100 pages of 4096 bytes gives 409600
    // bytes. The limit comes from the default store config.
    usageBuilder.usedBytes = metricsStore.getPageCount() * metricsStore.getPageSize();
    usageBuilder.maxBytes = StoreConfig.DEFAULT.getMaxBytes();
    statsBuilder.usage = new StorageUsage(usageBuilder.usedBytes, usageBuilder.maxBytes);
    builder.stats = new StorageStats(statsBuilder.usage);
    builder.identifier = metricsStore.identifierSupplier.get();
    return new MetricsReport(builder.window,
            Collections.unmodifiableList(builder.records), builder.stats,
            builder.identifier);
  }

  public MetricsReportMapper(MetricsStore source, Map entries, MetricsReport.Builder builderHolder) {
    this.source = source;
    this.entries = entries;
    this.builderHolder = builderHolder;
  }
}
