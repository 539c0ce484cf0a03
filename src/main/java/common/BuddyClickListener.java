package common;

import android.view.View;

import fi.op.android.lompsa.widget.mainview.MainViewBuddyItem;

/**
 * A tap on a main view buddy tile: opens the payment flow to that buddy.
 */
public final class BuddyClickListener implements View.OnClickListener {

    private final MainViewBuddyItem item;
    private final Contact buddy;

    public BuddyClickListener(MainViewBuddyItem item, Contact buddy) {
        this.item = item;
        this.buddy = buddy;
    }

    @Override
    public void onClick(View view) {
        MainViewBuddyItem.openPaymentFlow(item, buddy);
    }
}
