package o;

import android.view.View;

import java.util.Arrays;

final class ParamsClickListener implements View.OnClickListener {
    private final View.OnClickListener listener;
    private final char[] chars;

    @Override
    public final void onClick(View view) {
        // The wrapped listener may be null. The call below runs either way, after it.
        View.OnClickListener onClickListener = listener;
        char[] chars = this.chars;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        FirebaseInstanceIdService task = new convertApplicationExitInfo.write(callTask.IconCompatParcelizer);
        char[][] params = {chars};
        // Arrays.copyOf copies only the outer one-element array, so the chars array itself is
        // shared.
        task.RemoteActionCompatParcelizer(onCardRenameEvent.MediaBrowserCompat$CustomActionResultReceiver(),
                Arrays.copyOf(params, 1));
    }

    public ParamsClickListener(View.OnClickListener onClickListener, char[] chars) {
        listener = onClickListener;
        this.chars = chars;
    }
}
