package internal;

import android.view.View;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.AddCardPage;

/**
 * Built with one pending key; the key is captured at creation, so each listener opens the page and
 * clears state for its own card only.
 */
final class AddCardClickListener implements View.OnClickListener {
    private final AddCardCallback holder;
    private final String key;

    public AddCardClickListener(AddCardCallback holder, String key) {
        this.holder = holder;
        this.key = key;
    }

    // Opens the add-card page for the key and drops the key from the pending ones.
    @Override
    public void onClick(View v) {
        AddCardCallback holder = this.holder;
        String item = this.key;
        PageNavigator.push(new AddCardPage(Pivo.getContext(), item));
        holder.this$0.pendingCards.remove(item);
        holder.this$0.cardPromptShown = false;
    }
}
