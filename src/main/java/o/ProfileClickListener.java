/*
 * On click, pushes a new user profile page, built with the captured context, onto the page
 * navigator.
 */
package o;

import android.content.Context;
import android.view.View;

final class ProfileClickListener implements View.OnClickListener {
	private final Context context;

	@Override
	public final void onClick(final View view) {
		common.PageNavigator.push(new fi.op.android.lompsa.page.PivoUserProfilePage(this.context, (byte)0));
	}

	public ProfileClickListener(final Context context) {
		this.context = context;
	}
}
