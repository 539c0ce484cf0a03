/*
 * Feeds category rows to a RecyclerView. Each bound row shows the category's name in the adapter's
 * language. The chevron shows only in the main-category list, since those rows lead on to
 * subcategories. The tap is handed to the Listener, such as CategoryClickListener for the main
 * list.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

import o.Category;

/**
 * Rows of budget categories in the user's language (ChangeCategoryPage): main categories, which
 * open their subcategories, or the subcategories of one. A tap hands the category to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Row> {

    public interface Listener {
        void onCategoryClicked(Category category);
    }

    /**
     * The list is read by position on every bind, so callers should not change it without
     * notifying the adapter.
     */
    private final List<Category> categories;
    private final String language;
    private final boolean mainCategories;
    private final Listener listener;

    public CategoryAdapter(List<Category> categories, String language, boolean mainCategories, Listener listener) {
        this.categories = categories;
        this.language = language;
        this.mainCategories = mainCategories;
        this.listener = listener;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        final Category category = categories.get(position);
        // name(language) picks the text for the language given at construction, not the device's
        // locale.
        row.name.setText(category.name(language));
        row.arrow.setVisibility(mainCategories ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind because rows are recycled. The click captures
        // this position's category, not the one the row showed before.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCategoryClicked(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null; unlike CardsAdapter, there is no guard here.
        return categories.size();
    }

    static final class Row extends RecyclerView.ViewHolder {
        final LompsaTextView name;
        final View arrow;

        Row(View view) {
            super(view);
            name = view.findViewById(R.id.category_name);
            arrow = view.findViewById(R.id.category_arrow);
        }
    }
}
