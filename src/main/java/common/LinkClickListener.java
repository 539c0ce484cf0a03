/*
 * Click listener that passes the URL given at construction to SchemeHandler.handleUri on every
 * click.
 */
package common;

import android.view.View;

final class LinkClickListener implements View.OnClickListener {
    private final String url;

    @Override
    public void onClick(View view) {
        SchemeHandler.handleUri(url);
    }

    public LinkClickListener(String url) {
        this.url = url;
    }
}
