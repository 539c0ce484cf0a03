/*
 * Holds a horizontal RecyclerView of contacts with amounts, centred with a FlexboxLayoutManager.
 * init, run from every constructor, creates the adapter before any list exists. setElements later
 * hands a list to both the field and the adapter and redraws every row.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import fi.op.android.lompsa.app.Pivo;

import java.util.List;

import fi.op.android.lompsa.R;
import common.Contact;
import common.SplitContactAmountAdapter;

/**
 * Contact list container, that is used in split view
 * to show selected group contacts with amounts.
 */
public class LompsaSplitContactWithAmountListContainer extends ConstraintLayout {

    private static String TAG = LompsaSplitContactWithAmountListContainer.class.getSimpleName();

    private RecyclerView recyclerView;
    public SplitContactAmountAdapter adapter;

    /**
     * Stays null until setElements, so the adapter is built with null in init.
     */
    private List<Contact> elements;

    /**
     * Works only after construction, because init creates the adapter; it replaces the adapter's
     * list and refreshes every row through notifyDataSetChanged.
     */
    public void setElements(List<Contact> elements) {
        this.elements = elements;
        adapter.elements = elements;
        adapter.notifyDataSetChanged();
    }

    public LompsaSplitContactWithAmountListContainer(Context context) {
        super(context);

        init(context);
    }

    public LompsaSplitContactWithAmountListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public LompsaSplitContactWithAmountListContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater m_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = m_inflater.inflate(R.layout.child_lompsa_horizontal_recycler_view, null);

        recyclerView = (RecyclerView) view.findViewById(R.id.comp_horizontal_list_view);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(Pivo.getAppContext());
        // In the Flexbox library 0 is the row direction, and 2 is the centre value for both
        // justify-content and align-items.
        layoutManager.setFlexDirection(0);
        // Justify-content is written only when it differs from the centre value.
        if (layoutManager.getJustifyContent() != 2) {
            layoutManager.setJustifyContent(2);
        }
        layoutManager.setAlignItems(2);
        recyclerView.setLayoutManager(layoutManager);

        // elements is still null here, since setElements cannot run before the constructor ends.
        adapter = new SplitContactAmountAdapter(Pivo.getAppContext(), elements);
        recyclerView.setAdapter(adapter);
        // Unlike the plain contact container, this list fills the parent's width.
        addView(view, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }
}
