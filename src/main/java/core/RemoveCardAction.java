package core;

import android.view.View;

import fi.op.android.lompsa.page.Pivo2CardsDetailPage;

/**
 * The confirm button of Pivo2CardsDetailPage's "remove your only card" dialog: removes the card,
 * then goes back to the menu.
 */
public final class RemoveCardAction implements View.OnClickListener {
    private final Pivo2CardsDetailPage page;
    private final String number;

    public RemoveCardAction(Pivo2CardsDetailPage page, String number) {
        this.page = page;
        this.number = number;
    }

    @Override
    public final void onClick(View view) {
        Pivo2CardsDetailPage.saveCardFrom(page, number);
    }
}
