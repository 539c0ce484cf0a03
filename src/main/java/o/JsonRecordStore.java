/*
 * Specializes JsonDataStore for JsonRecord values under one preference key and supplies two
 * converters: one casts an object to JsonRecord, the other builds a JsonRecord from a JsonValue
 * with fromJson.
 */
package o;

import com.urbanairship.json.JsonValue;

public final class JsonRecordStore extends JsonDataStore<JsonRecord> {
    JsonRecordStore(PreferenceStore preferenceStore, String key) {
        super(preferenceStore, key, new ValueConverter() {
            @Override
            public final Object convert(Object value) {
                return (JsonRecord) value;
            }
        }, new ValueConverter() {
            @Override
            public final Object convert(Object value) {
                return JsonRecord.fromJson((JsonValue) value);
            }
        });
    }
}
