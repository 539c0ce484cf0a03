package common;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;

/**
 * AccountSelectorWidget's choice of account: a popup at the bottom of the screen with a title and
 * the adapter's rows. refresh() (after a choice) updates the rows and closes it.
 */
public final class AccountPopup {

    private final AccountAdapter adapter;
    private final PopupWindow window;

    public AccountPopup(AccountAdapter adapter, String title) {
        this.adapter = adapter;
        View content = LayoutInflater.from(Pivo.getAppContext()).inflate(R.layout.popup_account_selector, null);
        ((TextView) content.findViewById(R.id.account_selector_popup_title)).setText(title);
        RecyclerView list = content.findViewById(R.id.account_selector_popup_list);
        list.setLayoutManager(new LinearLayoutManager(content.getContext()));
        list.setAdapter(adapter);
        window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public final boolean isShowing() {
        return window.isShowing();
    }

    /** Where the popup is shown on the screen (a Gravity). */
    public final int getAnchorId() {
        return Gravity.BOTTOM;
    }

    public final void show(View rootView, int gravity) {
        window.showAtLocation(rootView, gravity, 0, 0);
    }

    public final void refresh() {
        adapter.notifyDataSetChanged();
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
