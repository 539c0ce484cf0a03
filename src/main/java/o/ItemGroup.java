/*
 * Mutable group with an id, a name that defaults to empty, and a list of items.
 */
package o;

import java.util.ArrayList;

public class ItemGroup {
    public long id = 0L;
    public String name = "";
    public final ArrayList<HeaderScrollingViewBehavior> items = new ArrayList<>();
}
