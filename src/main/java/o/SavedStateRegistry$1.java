/*
 * A Runnable that keeps layout params and a string from construction; run creates an empty
 * ArrayList that is not kept and uses neither field.
 */
package o;

import java.util.ArrayList;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

final class SavedStateRegistry$1 implements Runnable {
    private final StaggeredGridLayoutManager.LayoutParams params;
    private final String segment;

    @Override
    public final void run() {
        new ArrayList(0);
    }

    public SavedStateRegistry$1(StaggeredGridLayoutManager.LayoutParams staggeredGridLayoutManager$LayoutParams, String str) {
        this.params = staggeredGridLayoutManager$LayoutParams;
        this.segment = str;
    }
}
