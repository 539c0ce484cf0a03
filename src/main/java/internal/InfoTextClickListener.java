package internal;

import android.view.View;

import fi.op.android.lompsa.page.PinInputPage;
import fi.op.android.lompsa.page.PinInputPage$5;
import fi.op.android.lompsa.widget.LompsaTextView;

import common.PageNavigator;
import o.CognitoSessionManager;

/**
 * Resend text on PinInputPage's forgot-PIN view: asks for a new reset code for the current user.
 * The page it acts on is the PinInputPage on the page stack.
 */
public final class InfoTextClickListener implements View.OnClickListener {
    private final LompsaTextView textView;

    public InfoTextClickListener(LompsaTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        PinInputPage page = PageNavigator.findPage(PinInputPage.class);
        if (page != null) {
            CognitoSessionManager.getInstance(this.textView.getContext()).getUser().forgotPasswordInBackground(new PinInputPage$5(page));
        }
    }
}
