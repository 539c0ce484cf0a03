/*
 * Fills a SelectionResult with a module's local and remote versions and sets selection to 0, 1 or
 * -1 by comparing them. The remote lookup gets true as its flag only when the local version is 0.
 */
package o;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class ModuleSelector
        implements DynamiteModule.VersionPolicy {
    @Override
    public final SelectionResult selectModule(Context context, String string, ModuleVersionSource moduleVersionSource) throws DynamiteModule.LoadingException {
        SelectionResult selectionResult = new SelectionResult();
        int n = selectionResult.localVersion = moduleVersionSource.getLocalVersion(context, string);
        int baseline = 0;
        int n2;
        if (n != 0) {
            n2 = selectionResult.remoteVersion = moduleVersionSource.getVersion(context, string, false);
        } else {
            n2 = selectionResult.remoteVersion = moduleVersionSource.getVersion(context, string, true);
        }
        int n3 = selectionResult.localVersion;
        // A local version of 0 leaves the baseline at 0, so both at 0 gives 0 and any remote
        // version gives 1. Otherwise ties also give 1: local 5 with remote 5 or 7 gives 1, and
        // remote 3 gives -1.
        if (n3 == 0) {
            if (n2 == 0) {
                selectionResult.selection = 0;
                return selectionResult;
            }
        } else {
            baseline = n3;
        }
        if (n2 >= baseline) {
            selectionResult.selection = 1;
            return selectionResult;
        }
        selectionResult.selection = -1;
        return selectionResult;
    }
}
