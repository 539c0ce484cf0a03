package common;

import android.view.View;

/** A link dialog's action button (SchemeHandler's dialog links): opens the link it was given. */
public final class DialogUriAction implements View.OnClickListener {
    private final String uri;

    public DialogUriAction(String uri) {
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        SchemeHandler.handleUri(uri);
    }
}
