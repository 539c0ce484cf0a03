/*
 * Fragment that displays a Material date selector's own view and relays its selection events to
 * this picker's listeners. The selector and calendar constraints travel as parcelables under the
 * same two keys, both in the creation arguments and in saved instance state, so onCreate can
 * restore them from either source. onCreateView reads both fields, so onCreate must have run
 * before it.
 */
package o;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class SelectorFragment<S> extends PickerFragment<S> {
    private com.google.android.material.datepicker.DateSelector<S> selector;
    private com.google.android.material.datepicker.CalendarConstraints constraints;

    static <T> SelectorFragment<T> newInstance(com.google.android.material.datepicker.DateSelector<T> selector, com.google.android.material.datepicker.CalendarConstraints constraints) {
        SelectorFragment<T> fragment = new SelectorFragment<>();
        Bundle args = new Bundle();
        args.putParcelable("DATE_SELECTOR_KEY", selector);
        args.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saving the current fields lets a recreated fragment restore from this bundle instead of
        // from its original arguments.
        bundle.putParcelable("DATE_SELECTOR_KEY", selector);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without saved state, fall back to the arguments given at creation
        bundle = bundle == null ? requireArguments() : bundle;
        selector = bundle.getParcelable("DATE_SELECTOR_KEY");
        constraints = bundle.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The selector builds the view itself, and the anonymous listener passes each change or
        // clearing on to every callback in onSelectionChangedListeners, in list order.
        return selector.write(layoutInflater, viewGroup, constraints, new SelectionListener<S>() {
            @Override
            public final void onSelectionChanged(S selection) {
                for (SelectionListener<S> callback : onSelectionChangedListeners) {
                    callback.onSelectionChanged(selection);
                }
            }

            @Override
            final void onSelectionCleared() {
                for (SelectionListener<S> callback : onSelectionChangedListeners) {
                    callback.onSelectionCleared();
                }
            }
        });
    }
}
