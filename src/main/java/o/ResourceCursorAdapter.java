/*
 * Turns cursor rows into views by inflating one layout resource, used for both normal and
 * drop-down rows. Subclasses still supply the binding of cursor data into the inflated view.
 */
package o;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * Abstract base class for converting cursors to Views.
 */
public abstract class ResourceCursorAdapter extends CursorAdapter {
    private int dropDownLayout;
    private int layout;
    private LayoutInflater inflater;

    @Deprecated
    public ResourceCursorAdapter(Context context, int layout) {
        // Starts with no cursor and with auto-requery on. The caller swaps a cursor in later.
        super(context, null, true);
        dropDownLayout = this.layout = layout;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // attachToRoot is false, so the parent list adds the inflated row itself. Only the layout
        // params of viewGroup are applied.
        return inflater.inflate(layout, viewGroup, false);
    }

    @Override
    public final View newDropDownView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return inflater.inflate(dropDownLayout, viewGroup, false);
    }
}
