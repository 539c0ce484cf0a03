/*
 * Maps an APK file name to a split name: base-master becomes empty, base-X becomes config.X, and
 * A-X becomes A.config.X with any trailing .config.master dropped, so feature-master_2.apk gives
 * feature.
 */
package internal;

import java.io.File;

public final class ApkSplitNames {
    public static String splitName(File file) {
        if (file.getName().endsWith(".apk")) {
            // The optional _digits suffix is removed along with .apk, so base-de_3.apk and
            // base-de.apk both yield base-de here.
            String splitId = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
            String replacement = "";
            if (splitId.equals("base-master")) {
                return "";
            }
            String target = "base-";
            if (splitId.startsWith(target)) {
                replacement = "config.";
            } else {
                splitId = splitId.replace("-", ".config.");
                target = ".config.master";
            }
            return splitId.replace(target, replacement);
        }
        throw new IllegalArgumentException("Non-apk found in splits directory.");
    }
}
