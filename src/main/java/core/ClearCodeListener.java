package core;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.WelcomePage;
import fi.op.android.lompsa.widget.Pivo2EditText;

import common.PageNavigator;

/**
 * Wrong confirmation code: empties the code field of the WelcomePage on the stack so the code
 * can be typed again.
 */
public final class ClearCodeListener implements View.OnClickListener {
    public static final ClearCodeListener INSTANCE = new ClearCodeListener();

    @Override
    public final void onClick(View view) {
        WelcomePage page = PageNavigator.findPage(WelcomePage.class);
        if (page == null) {
            return;
        }
        View field = page.findViewById(R.id.confirm_code_edit_text);
        if (field instanceof Pivo2EditText) {
            ((Pivo2EditText) field).getEditText().setText("");
        }
    }
}
