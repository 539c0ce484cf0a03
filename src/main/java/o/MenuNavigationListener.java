/*
 * Stateless click listener, shared through INSTANCE, that opens the menu page through Navigator on
 * every click.
 */
package o;

import android.view.View;

public final class MenuNavigationListener implements View.OnClickListener {
	public static final MenuNavigationListener INSTANCE = new MenuNavigationListener();

	@Override
	public void onClick(final View view) {
		Navigator.open(fi.op.android.lompsa.page.MenuPage.class);
	}
}
