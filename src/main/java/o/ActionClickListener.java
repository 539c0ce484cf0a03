/*
 * Forwards a click on any view to ActionList.onItemClick, passing along the list and item captured
 * when the listener was built.
 */
package o;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

	private final ActionList host;
	private final ActionList.Item item;

	public ActionClickListener(ActionList host,
							   ActionList.Item item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void onClick(final View v) {
		ActionList.onItemClick(host, item, v);
	}
}
