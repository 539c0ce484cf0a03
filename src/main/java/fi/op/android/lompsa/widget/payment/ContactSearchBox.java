/*
 * Provides a contact search bar: it inflates a layout holding a single edit field and turns
 * touches and text edits on that field into SearchEvent callbacks to one optional listener. Each
 * edit sends SEARCH_TEXT_CHANGED at once. It also queues a SEARCH_TEXT_CHANGE_READY runnable on
 * the view's handler, tagged with the view, so that earlier queued runnables are dropped first. A
 * touch down focuses the field and sends SEARCH_STARTED. All events go through the static dispatch
 * helper, which drops them while no listener is set, and all three constructors build the same
 * field and watcher.
 */
package fi.op.android.lompsa.widget.payment;

import android.content.Context;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaEditText;
import fi.op.android.lompsa.widget.payment.ContactSearchBox.SearchListener.SearchEvent;

public class ContactSearchBox extends LinearLayout {

    /**
     * Single listener slot; setting a new listener replaces the old one, and null stops all
     * events.
     */
    private SearchListener listener;
    /**
     * Public so that callers can reach the field directly; every constructor assigns it once from
     * the inflated layout.
     */
    public final LompsaEditText searchEditText;

    public ContactSearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // inflate with this as root attaches the layout's views to this box and returns the box,
        // so the lookup below searches the new children.
        View v = inflate(getContext(), R.layout.contact_search_box, this);
        searchEditText = v.findViewById(R.id.contactsSearchField);
        searchEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void onTextChanged(
                            CharSequence charSequence, int i, int i1, int i2) {
                        // Sent synchronously for every change, including the changes caused by
                        // setSearchText.
                        dispatch(ContactSearchBox.this, SearchEvent.SEARCH_TEXT_CHANGED);
                        // getHandler is null while the view is not attached to a window; in that
                        // case only SEARCH_TEXT_CHANGED is sent, and no ready event follows.
                        if (getHandler() != null) {
                            // Only the callbacks posted here with this view as token are
                            // cleared. Several edits handled before the looper runs again
                            // therefore yield a single ready event.
                            getHandler().removeCallbacksAndMessages(ContactSearchBox.this);

                            // Scheduled for the current uptime rather than after a delay, so this
                            // is not a timed debounce: edits separated by a looper pass each get
                            // their own ready event.
                            getHandler()
                                    .postAtTime(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    dispatch(
                                                            ContactSearchBox.this,
                                                            SearchEvent
                                                                    .SEARCH_TEXT_CHANGE_READY);
                                                }
                                            },
                                            ContactSearchBox.this,
                                            SystemClock.uptimeMillis());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Gravity also positions the hint, so an empty field shows it centred; any
                        // text switches to start alignment, still vertically centred.
                        if (editable.toString().isEmpty()) {
                            searchEditText.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
                        } else {
                            searchEditText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        }
                    }
                });
    }

    /**
     * Replaces any previous listener; events fired before this call are not replayed.
     */
    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public void setSearchText(String text) {
        // Clearing first and then appending replaces the content through two edits, and each edit
        // reaches the watcher. The text must not be null, because trim is called on it, and
        // surrounding whitespace is dropped, so "  ab " becomes "ab".
        searchEditText.setText("");
        searchEditText.append(text.trim());
    }

    /** Focuses the search field on touch and reports that a search started. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Masking strips the pointer index so that a second finger's ACTION_POINTER_DOWN is
        // recognised; each such down event sends SEARCH_STARTED again, even when the field already
        // has focus.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_BUTTON_PRESS) {
            if (!searchEditText.hasFocus()) {
                searchEditText.requestFocus();
            }
            dispatch(this, SearchEvent.SEARCH_STARTED);
        }
        // Returns the ViewGroup default, which normally does not intercept, so the gesture stays
        // with the children and the edit field still receives the touch; this method only observes
        // it.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Code-only constructor that repeats the setup of the attribute constructor, so a change to
     * the watcher must be made in all three constructors.
     */
    public ContactSearchBox(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        View v = inflate(getContext(), R.layout.contact_search_box, this);
        searchEditText = v.findViewById(R.id.contactsSearchField);
        searchEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void onTextChanged(
                            CharSequence charSequence, int i, int i1, int i2) {
                        dispatch(ContactSearchBox.this, SearchEvent.SEARCH_TEXT_CHANGED);
                        if (getHandler() != null) {
                            getHandler().removeCallbacksAndMessages(ContactSearchBox.this);

                            getHandler()
                                    .postAtTime(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    dispatch(
                                                            ContactSearchBox.this,
                                                            SearchEvent
                                                                    .SEARCH_TEXT_CHANGE_READY);
                                                }
                                            },
                                            ContactSearchBox.this,
                                            SystemClock.uptimeMillis());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.toString().isEmpty()) {
                            searchEditText.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
                        } else {
                            searchEditText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        }
                    }
                });
    }

    /**
     * Style constructor with the same setup as the other two constructors.
     */
    public ContactSearchBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        View v = inflate(getContext(), R.layout.contact_search_box, this);
        searchEditText = v.findViewById(R.id.contactsSearchField);
        searchEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence charSequence, int i, int i1, int i2) {}

                    @Override
                    public void onTextChanged(
                            CharSequence charSequence, int i, int i1, int i2) {
                        dispatch(ContactSearchBox.this, SearchEvent.SEARCH_TEXT_CHANGED);
                        if (getHandler() != null) {
                            getHandler().removeCallbacksAndMessages(ContactSearchBox.this);

                            getHandler()
                                    .postAtTime(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    dispatch(
                                                            ContactSearchBox.this,
                                                            SearchEvent
                                                                    .SEARCH_TEXT_CHANGE_READY);
                                                }
                                            },
                                            ContactSearchBox.this,
                                            SystemClock.uptimeMillis());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.toString().isEmpty()) {
                            searchEditText.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
                        } else {
                            searchEditText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        }
                    }
                });
    }

    /**
     * Callback contract for the box; every event carries the box that raised it, so one listener
     * can serve several boxes.
     */
    public static interface SearchListener {
        public enum SearchEvent {
            /** Search started, e.g. the box was touched. */
            SEARCH_STARTED,

            /** Search text changed, e.g. each time new letter is been typed. */
            SEARCH_TEXT_CHANGED,

            /**
             * Search text is ready: sent from a runnable posted after the latest change,
             * earlier pending notifications having been removed.
             */
            SEARCH_TEXT_CHANGE_READY
        }

        public void onSearchEvent(ContactSearchBox widget, SearchEvent event);
    }

    /**
     * Reads the listener at call time, so a ready runnable queued before setListener reports to
     * whichever listener is set when it runs. It is package-private and static so that the
     * anonymous watchers and runnables can share it.
     */
    static void dispatch(ContactSearchBox box, SearchEvent event) {
        SearchListener listener = box.listener;
        if (listener != null) {
            listener.onSearchEvent(box, event);
        }
    }
}
