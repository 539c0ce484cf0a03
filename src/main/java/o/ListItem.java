package o;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ListItem<T> {

    /**
     * Gets the id of the list item.
     */
    protected long id;

    public enum Type {
        HEADER,
        VOUCHER,
        STORE,
        BRAND,
        LOYALTY_PROGRAM,
        OFFER,
        USER_LOYALTY_PROGRAM,
        TRANSACTION,
        SMALL_TEXT,
        CARD
    }

    public abstract void setSelected(boolean selected);

    /**
     * Returns the view type of the list item.
     */
    public abstract int getViewType();

    /**
     * Inflates the view of the list item.
     */
    public final View inflate(Context context) {
        // The @Layout annotation is looked up on the runtime subclass.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (getClass().getAnnotation(Layout.class) != null) {
            View inflatedView = null;
            try {
                // The view is inflated without a parent, so layout params on the root XML element
                // are not applied.
                inflatedView = inflater.inflate(getClass()
                        .getAnnotation(Layout.class).value(), null);
            } catch (Exception e) {
                // inflation failures yield a null view
                Log.e("ListItem", "Failed to inflate list item layout", e);
            }
            // Returns null if inflation threw, and callers must handle that.
            return inflatedView;
        } else {
            // A subclass without @Layout always fails here, whether or not inflation would work.
            throw new RuntimeException("No @Layout defined for ListItem!");
        }
    }

    /**
     * Gets the ID of the list item.
     */
    public final long getId() {
        return id;
    }

    /**
     * Resets the ID of this list item.
     */
    public final void resetId() {
        // getId returns -1 after this until id is set again.
        this.id = -1;
    }
}
