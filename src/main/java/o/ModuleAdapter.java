/*
 * Shows a list of Modules as one flat adapter list, with each module as a section whose items
 * follow those of the module before it. The count is the sum of all module sizes. itemAt maps a
 * flat position to an item by subtracting module sizes. getSectionForPosition and
 * getPositionForSection convert between flat positions and module indices. getView uses these to
 * tell each item whether it closes its section.
 */
package o;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.Iterator;
import java.util.List;

import common.ListItemBase;

public final class ModuleAdapter extends BaseAdapter implements SectionIndexer {
    private final List<Module> modules;

    public ModuleAdapter(List<Module> list) {
        this.modules = list;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return itemAt(i);
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final long getItemId(int i) {
        // Out-of-range positions get id 0, and every valid position uses itself as its id.
        if (i < 0 || i >= getCount()) {
            return 0;
        }
        return i;
    }

    @Override // android.widget.BaseAdapter, android.widget.Adapter
    public final int getItemViewType(int i) {
        return itemAt(i).getType();
    }

    @Override // android.widget.Adapter
    public final int getViewTypeCount() {
        // One view type per ItemType constant, so getItemViewType must return values within that
        // range.
        return ListItemBase.ItemType.values().length;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // Recomputed on every call by walking all modules, so changes to the modules' item lists
        // show up at once.
        Iterator<Module> it = this.modules.iterator();
        int i = 0;
        while (it.hasNext()) {
            i += it.next().items.size();
        }
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ListItemBase item = itemAt(i);
        Context context = viewGroup.getContext();
        // A recycled view is reused as it is, and a new one is created only when none is passed
        // in.
        if (view == null) {
            view = item.createView(context);
        }
        int count = getCount();
        int sectionForPosition = getSectionForPosition(i);
        Module module = this.modules.get(sectionForPosition);
        int lastIndex = module.items.size() - 1;
        // True when the item is the same object as the last item of its module. For sizes 2 and 3,
        // position 1 is true. An empty module yields null.
        boolean lastInSection = (lastIndex < 0 || lastIndex >= module.items.size() ? null : module.items.get(lastIndex)) == item;
        // The last item of the whole list is never marked as the end of a section
        if (itemAt(count - 1) == item) {
            lastInSection = false;
        }
        // ButterKnife binds the item's annotated view fields to this, possibly recycled, view
        // before bind(lastInSection) runs.
        butterknife.ButterKnife.bind(item, view);
        item.bind(lastInSection);
        return view;
    }

    /**
     * Walks the modules, subtracting each size until the position falls inside one. For sizes 2
     * and 3, i = 3 becomes 1 and returns the second module's item 1. Negative positions and
     * positions past the end return null.
     */
    public final ListItemBase itemAt(int i) {
        Module module;
        if (i >= 0) {
            for (int index = 0; index < this.modules.size(); index++) {
                Module current = this.modules.get(index);
                int size = current.items.size();
                if (i < size) {
                    if (i >= 0 && i < (module = this.modules.get(index)).items.size()) {
                        return module.items.get(i);
                    }
                    return null;
                }
                i -= size;
            }
        }
        return null;
    }

    @Override // android.widget.SectionIndexer
    public final Object[] getSections() {
        return this.modules.toArray();
    }

    @Override // android.widget.SectionIndexer
    public final int getPositionForSection(int i) {
        // Sums the sizes of the modules before section i, so section 1 of sizes 2 and 3 starts at
        // 2. An out-of-range section gives 0.
        int position = 0;
        if (i >= 0 && i < this.modules.size()) {
            for (int index = 0; index < i; index++) {
                position += this.modules.get(index).items.size();
            }
        }
        return position;
    }

    @Override // android.widget.SectionIndexer
    public final int getSectionForPosition(int i) {
        // Returns the first module whose running total exceeds i. For sizes 2 and 3, i = 4 passes
        // total 2 and stops at 5, giving section 1. Positions at or past the end fall back to 0.
        int total = 0;
        int section = 0;
        for (int index = 0; index < this.modules.size(); index++) {
            total += this.modules.get(index).items.size();
            if (i < total) {
                section = index;
                break;
            }
        }
        return section;
    }
}
