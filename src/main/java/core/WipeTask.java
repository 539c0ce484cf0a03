package core;

import common.BackgroundTask;
import fi.op.android.lompsa.app.Pivo;

/**
 * Deletes the files a signed-out user leaves behind: the cache directory's contents and the
 * temporary images. Runs off the main thread when Pivo.reset clears data.
 */
public final class WipeTask extends BackgroundTask<Object, Void, Object> {

    @Override
    public Object doInBackground(Object... params) {
        Pivo.clearCache();
        Pivo.deleteTempImages();
        return null;
    }
}
