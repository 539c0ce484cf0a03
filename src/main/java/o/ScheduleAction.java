/*
 * A click listener that binds a MainViewBuddyItem and a ContactEntry at construction and passes
 * both to MainViewBuddyItem.handleScheduleAction on each click, ignoring the clicked view.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.widget.mainview.MainViewBuddyItem;

public final class ScheduleAction implements View.OnClickListener {
    private final MainViewBuddyItem item;
    private final ContactEntry listener;

    public ScheduleAction(MainViewBuddyItem mainViewBuddyItem, ContactEntry listener) {
        this.item = mainViewBuddyItem;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        MainViewBuddyItem.handleScheduleAction(this.item, this.listener);
    }
}
