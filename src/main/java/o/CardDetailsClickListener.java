/*
 * Click handler that shows details on a cards detail page: the page and text fixed at construction
 * are passed to Pivo2CardsDetailPage.showDetails, and the clicked view itself is ignored.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.Pivo2CardsDetailPage;

public final class CardDetailsClickListener implements View.OnClickListener {
    private final Pivo2CardsDetailPage page;
    private final String text;

    public CardDetailsClickListener(Pivo2CardsDetailPage page, String text) {
        super();
        this.page = page;
        this.text = text;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        Pivo2CardsDetailPage.showDetails(this.page, this.text);
    }
}
