package common;

import android.view.View;

/** A link dialog's close button with a close_action (SchemeHandler's dialog links): opens that link. */
public final class DialogCloseAction implements View.OnClickListener {
    private final String uri;

    public DialogCloseAction(String uri) {
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        SchemeHandler.handleUri(uri);
    }
}
