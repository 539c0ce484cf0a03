/*
 * Builds a fresh map from each requested name to that name's highest-version record in the store;
 * names with no matching record are left out.
 */
package app;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LatestRecordsByNameSupplier implements ResultProvider {
    private final RecordStore source;
    private final List names;

    // For every requested name, keeps the record with the highest version.
    @Override
    public final Object provide() {
        RecordStore source = this.source;
        List names = this.names;
        Map map = new HashMap<>();
        for (VersionedRecord record : source.records.values()) {
            String name = record.info.name;
            if (names.contains(name)) {
                VersionedRecord latest = (VersionedRecord) map.get(name);
                // An absent entry counts as -1, so any version of 0 or more wins; e.g. versions 2
                // then 5 keep 5, and a tie keeps whichever record the iteration met first.
                if ((latest == null ? -1 : latest.version) < record.version) {
                    map.put(name, record);
                }
            }
        }
        return map;
    }

    LatestRecordsByNameSupplier(RecordStore source, List names) {
        this.source = source;
        this.names = names;
    }
}
