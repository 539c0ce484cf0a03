/*
 * Reacts to a click by showing a confirmation dialog for deleting one message. The positive button
 * marks the message removed and asks the MessageCenter inbox to delete it by id. The negative
 * button gets the shared no-op listener.
 */
package o;

import android.content.Context;
import android.view.View;

import fi.op.android.lompsa.widget.PDialog;

import java.util.HashSet;

final class RemoveMessageClickListener implements View.OnClickListener {
    final Message message;

    @Override
    public final void onClick(View view) {
        PDialog.Builder builder = PDialog.builder((Context)
                fi.op.android.lompsa.app.Pivo.getContext());
        builder.title = builder.context.getString(2131886927);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final Message resource = message;
                // The flag is set before deletion, so confirming again for the same Message object
                // sends no second delete.
                if (!resource.removed) {
                    resource.removed = true;
                    HashSet<String> hashSet = new HashSet<>();
                    // deleteMessages takes a set of ids, so the single id is wrapped in one.
                    hashSet.add(resource.id);
                    MessageCenter.getInstance().inbox.deleteMessages(hashSet);
                }
            }
        };
        builder.message = builder.context.getString(
                2131886375);
        builder.positiveListener = onClickListener;
        // Declining runs nothing, so the message is left unchanged.
        View.OnClickListener instance = NoOpClickListener.INSTANCE;
        builder.negativeText = builder.context.getString
                (2131886253);
        builder.negativeListener = instance;
        builder.show();
    }

    RemoveMessageClickListener(Message message) {
        this.message = message;
    }
}
