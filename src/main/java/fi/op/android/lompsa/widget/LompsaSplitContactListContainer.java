/*
 * Holds a horizontal RecyclerView whose adapter shows the container's contact items. Every
 * constructor runs init, which inflates the list layout and sets up a FlexboxLayoutManager through
 * its members as named here. init also creates the adapter and adds the inflated view to this
 * layout. The adapter's remove callback deselects the tapped contact, removes it from items and
 * then calls IconCompatParcelizer on the adapter's write_3 member.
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

import java.util.ArrayList;

import common.R;
import common.SplitContact;
import common.SplitContactAdapter;

/**
 * Contact list container, that is used in split. It contains horizontal recycler view.
 */
public class LompsaSplitContactListContainer extends ConstraintLayout {

    private static String TAG = LompsaSplitContactListContainer.class.getSimpleName();

    private RecyclerView recyclerView;
    SplitContactAdapter adapter;

    /**
     * The same list instance is handed to the adapter in init and is edited in place by the remove
     * callback.
     */
    ArrayList<SplitContact> items = new ArrayList<>();

    public LompsaSplitContactListContainer(Context context) {
        super(context);

        init(context);
    }

    public LompsaSplitContactListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public LompsaSplitContactListContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater m_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout's own root params are dropped; addView at the
        // end supplies WRAP_CONTENT params instead.
        View view = m_inflater.inflate(R.layout.child_lompsa_horizontal_recycler_view, null);

        recyclerView = (RecyclerView) view.findViewById(R.id.comp_horizontal_list_view);
        // Built with the application context from Pivo rather than this view's context.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(Pivo.getAppContext());
        layoutManager.MediaBrowserCompat$MediaItem(0);
        // RemoteActionCompatParcelizer_4 is set to 0 only when it differs, and requestLayout is
        // then called on ParcelableVolumeInfo if that member is non-null.
        if (layoutManager.RemoteActionCompatParcelizer_4 != 0) {
            layoutManager.RemoteActionCompatParcelizer_4 = 0;
            if (layoutManager.ParcelableVolumeInfo != null) {
                layoutManager.ParcelableVolumeInfo.requestLayout();
            }
        }
        layoutManager.MediaSessionCompat$ResultReceiverWrapper(0);
        recyclerView.setLayoutManager(layoutManager);

        // Captured so the anonymous listener can reach this container's items list.
        final LompsaSplitContactListContainer container = this;
        adapter = new SplitContactAdapter(Pivo.getAppContext(), items, new SplitContactAdapter.OnRemoveClickListener() {
            @Override
            public void onRemoveClick(SplitContact object) {
                // Steps run in order: deselect the contact, remove it from items, then call the
                // adapter member's method.
                object.deselect();
                container.items.remove(object);
                adapter.write_3.IconCompatParcelizer();
            }
        });
        recyclerView.setAdapter(adapter);
        addView(view, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }
}
