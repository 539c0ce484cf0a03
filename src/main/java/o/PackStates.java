/*
 * Builds a snapshot of asset pack states from a result bundle. Each pack named under "pack_names"
 * is read from the bundle, then each name in packNames gets a fixed SimplePackState.
 */
package o;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PackStates {
    public abstract Map<String, AssetPackState> states();

    public abstract long totalBytesToDownload();

    static PackStates create(
            Bundle bundle,
            PackStateSource source,
            List<String> packNames,
            PackDownloadListener packDownloadListener) {
        List<String> aSStrings = bundle.getStringArrayList("pack_names");
        Map<String, AssetPackState> hashMap = new HashMap<>();
        int aSSize = aSStrings.size();
        for (int aSIndex = 0; aSIndex < aSSize; aSIndex++) {
            String packName = (String) aSStrings.get(aSIndex);
            hashMap.put(packName, AssetPackState.read(bundle, packName, source, packDownloadListener));
        }
        // These entries are written last, so a name that appears in both lists ends up with the
        // fixed state instead of the state read from the bundle.
        for (String packName : packNames) {
            hashMap.put(packName, new SimplePackState(packName, 4, 0, 0L, 0L, (int) Math.rint(0.0d), 1));
        }
        // The total download size is read straight from the bundle, not summed from the pack
        // states.
        return new SimplePackStates(bundle.getLong("total_bytes_to_download"), hashMap);
    }
}
