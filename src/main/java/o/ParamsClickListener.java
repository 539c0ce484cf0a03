/*
 * Forwards a click to an optional wrapped listener, then starts a new
 * FingerprintHelper.KeyCipherService task on TaskExecutors.background() with the stored char array
 * as its one parameter.
 */
package o;

import android.view.View;

import java.util.Arrays;

import common.BackgroundTask;
import common.FingerprintHelper;
import common.TaskExecutors;

public final class ParamsClickListener implements View.OnClickListener {
    private final View.OnClickListener listener;
    private final char[] chars;

    @Override
    public final void onClick(View view) {
        View.OnClickListener onClickListener = listener;
        char[] chars = this.chars;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        BackgroundTask task = new FingerprintHelper.KeyCipherService(null);
        char[][] params = {chars};
        // Arrays.copyOf copies only the outer array, so the task gets this char[] itself.
        task.executeOnExecutor(TaskExecutors.background(),
                Arrays.copyOf(params, 1));
    }

    public ParamsClickListener(View.OnClickListener onClickListener, char[] chars) {
        listener = onClickListener;
        this.chars = chars;
    }
}
