/*
 * Stateless function that advances a Cursor by one row and returns moveToNext's Boolean, which is
 * false once past the last row.
 */
package o;

import android.database.Cursor;

final class CursorMoveToNextFunction implements SqlStore.Function {
    public static final CursorMoveToNextFunction INSTANCE = new CursorMoveToNextFunction();

    public CursorMoveToNextFunction() {
    }

    @Override
    public final Object read(Object cursor) {
        return ((Cursor) cursor).moveToNext();
    }
}
