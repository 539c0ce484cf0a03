/*
 * Click listener that keeps an owner, a name and an index from construction and passes all three
 * to ComponentListScreen.access$2300 on every click, whichever view was clicked.
 */
package o;

import android.view.View;

final class ComponentClickListener implements View.OnClickListener {
    private final ComponentListScreen owner;
    private final String name;
    private final int index;

    public ComponentClickListener(ComponentListScreen owner, String name, int index) {
        this.owner = owner;
        this.name = name;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        ComponentListScreen.access$2300(this.owner, this.name, this.index);
    }
}
