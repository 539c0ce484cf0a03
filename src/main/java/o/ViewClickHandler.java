/*
 * Stateless click listener that passes each clicked view to Registrar.access$2200.
 */
package o;

import android.view.View;

final class ViewClickHandler implements View.OnClickListener {
	public static final ViewClickHandler INSTANCE = new ViewClickHandler();

	public ViewClickHandler() {
	}

	@Override
	public final void onClick(View view) {
		Registrar.access$2200(view);
	}
}
