/*
 * Stores a list of ListEntry values as JSON under one key in a PreferenceStore. It gives
 * JsonPreference two converters: one turns a list into a JsonValue, and the other rebuilds the
 * list from a JsonValue.
 */
package o;

import com.urbanairship.json.JsonValue;

import java.util.List;

public final class EntryListPreference extends JsonPreference<List<ListEntry>> {

    public EntryListPreference(PreferenceStore preferenceStore, String key) {
        super(preferenceStore, key, new ValueConverter() {
            @Override
            public final Object convert(Object value) {
                return JsonValue.read((List) value);
            }
        }, new ValueConverter() {
            @Override
            public final Object convert(Object value) {
                JsonValue jsonValue = (JsonValue) value;
                JsonItemList items;
                // If the JsonValue's payload is absent or is not a JsonItemList,
                // JsonItemList.DEFAULT is used instead, so fromJson is not handed null.
                if (jsonValue.write != null && jsonValue.write instanceof JsonItemList) {
                    items = (JsonItemList) jsonValue.write;
                } else {
                    items = null;
                }
                return ListEntry.fromJson(items == null ? JsonItemList.DEFAULT : items);
            }
        });
    }
}
