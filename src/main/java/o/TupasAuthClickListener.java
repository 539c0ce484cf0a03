/*
 * Stateless shared listener: every click, on any view, calls the static
 * TupasAuthWebViewPage.handleClick.
 */
package o;

import android.view.View;

public final class TupasAuthClickListener implements View.OnClickListener {
    public static final TupasAuthClickListener instance = new TupasAuthClickListener();

    @Override
    public final void onClick(View view) {
        fi.op.android.lompsa.page.TupasAuthWebViewPage.handleClick();
    }
}
