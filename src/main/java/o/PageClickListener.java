/*
 * Click listener that closes its stored page through the static PivoTosPage.closePage whenever the
 * view it is set on is clicked.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PivoTosPage;

public final class PageClickListener implements View.OnClickListener {
	private final PivoTosPage page;

	public PageClickListener(PivoTosPage _page) {
		this.page = _page;
	}

	@Override
	public final void onClick(View v) {
		PivoTosPage.closePage(this.page);
	}

}
