package common;

/**
 * Base of the rows of a sectioned list (widget/PListView): each row tells its view type and
 * fills its bound views. The row's layout is named by its o.Layout
 * annotation.
 */
public abstract class ListItemBase<T extends ListItemBase<T>> {

    /**
     * View types of the rows; a row's type is its constant's ordinal.
     */
    public enum ItemType {
        HEADER,
        TRANSACTION
    }

    /**
     * A new row view inflated from the row's layout (its o.Layout annotation).
     */
    public android.view.View createView(android.content.Context context) {
        return android.view.LayoutInflater.from(context).inflate(
                ((o.Layout) o.AnnotationLookup.find(this, o.Layout.class)).value(), null);
    }

    public abstract int getType();

    /**
     * Fills the row's views; largeBottomDivider is set on the last row of a section.
     */
    public abstract void bind(boolean largeBottomDivider);
}
