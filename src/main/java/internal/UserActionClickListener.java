/*
 * Forwards a click to UserController.access$2600 with the handler and arguments captured at
 * construction. The clicked view itself is not used.
 */
package internal;

import android.view.View;

final class UserActionClickListener implements View.OnClickListener {
    private final UserActionHandler encoder;
    private final UserActionArgs connection;

    public UserActionClickListener(UserActionHandler encoder, UserActionArgs connection) {
        this.encoder = encoder;
        this.connection = connection;
    }

    @Override
    public void onClick(View v) {
        UserController.access$2600(this.encoder, this.connection);
    }
}
