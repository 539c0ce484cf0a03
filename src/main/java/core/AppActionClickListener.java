/*
 * Shared click handler that ignores which view was clicked and asks the app singleton to handle
 * its app action.
 */
package core;

import android.view.View;

final class AppActionClickListener implements View.OnClickListener {
    public static final AppActionClickListener INSTANCE = new AppActionClickListener();

    public AppActionClickListener() {
    }

    @Override
    public void onClick(View view) {
        fi.op.android.lompsa.app.Pivo.getInstance().handleAppAction();
    }
}
