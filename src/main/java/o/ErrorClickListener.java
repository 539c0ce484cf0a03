/*
 * Forwards each click to the static ErrorSection.Holder.onClicked, passing the holder given at
 * construction.
 */
package o;

import android.view.View;

final class ErrorClickListener implements View.OnClickListener {

    private final ErrorSection.Holder listener;

    public ErrorClickListener(ErrorSection.Holder listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        ErrorSection.Holder.onClicked(listener);
    }
}
