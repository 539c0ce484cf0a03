/*
 * Converts a List into a JsonRecord through JsonRecord.fromList; the stored store reference plays
 * no part in the conversion.
 */
package o;

import java.util.List;

final class MonthListConverter implements ValueConverter {
    final JsonRecordStore store;

    MonthListConverter(JsonRecordStore store) {
        this.store = store;
    }

    @Override
    public final Object convert(Object value) {
        return JsonRecord.fromList((List) value);
    }
}
