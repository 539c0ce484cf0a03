/*
 * Flattens a list of ListEntry lists into one combined entry. For [[a, b], [c]] it concatenates to
 * [a, b, c] and returns a one-element list holding ListEntry.combine of those three.
 */
package o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class FlattenDateSelectorLists implements ValueConverter {
    final EntryListPreference preference;

    FlattenDateSelectorLists(EntryListPreference beginDateProperty) {
        this.preference = beginDateProperty;
    }

    @Override
    public final Object convert(Object value) {
        List list = (List) value;
        List<ListEntry> arrayList = new ArrayList();
        for (List entries : (List<List>) list) {
            arrayList.addAll(entries);
        }
        // If there are no inner lists, or all of them are empty, an empty list is returned instead
        // of combining nothing.
        if (arrayList.isEmpty()) {
            return Collections.emptyList();
        }
        return Collections.singletonList(ListEntry.combine(arrayList));
    }
}
