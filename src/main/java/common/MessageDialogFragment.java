/*
 * Dialog fragment that shows a list in a RecyclerView with an optional text line above it. The
 * constructor decides the list's adapter: the first keeps only a MessageListAdapter, and the
 * second keeps a DiscoverPartyAdapter plus an outer DialogInterface. onCreateView picks the
 * adapter, and onCancel and onDismiss pass the same event on to that outer dialog when one was
 * given.
 */
package common;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

public class MessageDialogFragment extends BaseDialogFragment {
    private DialogInterface dialog = null;
    private MessageListAdapter exception;
    private String message;
    private DiscoverPartyAdapter pivo2DiscoverPartyAdapter;

    public MessageDialogFragment(Object adapter, String message) {
        // Any other adapter type is dropped here, which leaves both adapter fields null, so the
        // list gets a null adapter.
        if (adapter instanceof MessageListAdapter) {
            this.exception = (MessageListAdapter) adapter;
        }
        this.message = message;
    }

    public MessageDialogFragment(Object adapter, String message, DialogInterface dialogInterface) {
        this.pivo2DiscoverPartyAdapter = (DiscoverPartyAdapter) adapter;
        this.message = message;
        this.dialog = dialogInterface;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.lompsa_message_dialog_fragment, viewGroup, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_message_dialog_fragment);
        // The MessageListAdapter wins when it is set; otherwise the DiscoverPartyAdapter from the
        // second constructor is used.
        MessageListAdapter messageAdapter = this.exception;
        if (messageAdapter != null) {
            recyclerView.setAdapter(messageAdapter);
        } else {
            recyclerView.setAdapter(this.pivo2DiscoverPartyAdapter);
        }
        String text = this.message;
        // A null or empty message hides the whole message row, and 8 is View.GONE, so the row
        // takes no layout space.
        if (text == null || text.length() == 0) {
            ((ConstraintLayout) view.findViewById(R.id.cl_message)).setVisibility(8);
        } else {
            ((LompsaTextView) view.findViewById(R.id.tv_message_dialog_fragment)).setText(this.message);
        }
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Only the second constructor sets this outer dialog, so cancelling or dismissing this
        // fragment closes that dialog as well.
        DialogInterface dialog = this.dialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        DialogInterface dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
