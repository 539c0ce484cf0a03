/*
 * Finishes one pack for a given name, session and version, run through perform. It queries the
 * PackManager for the pack's record, logs an error when the pack is missing or already in status
 * 4, 5 or 6, then deletes the pack's directory for that session and version if it exists. A record
 * that was found ends in status 4. perform always returns null.
 */
package common;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class PackCompletionTask implements PackOperation {
    private final PackManager manager;
    private final String packName;
    private final int sessionId;
    private final long packVersion;

    PackCompletionTask(PackManager packManager, String name, int session, long version) {
        this.manager = packManager;
        this.packName = name;
        this.sessionId = session;
        this.packVersion = version;
    }

    @Override
    public final Object perform() {
        PackManager packManager = this.manager;
        String name = this.packName;
        int session = this.sessionId;
        long version = this.packVersion;
        // A one-element name list makes the query return a map keyed by pack name, from which only
        // this name's record is read.
        List names = Arrays.asList(new String[]{name});
        PackRecord packRecord = (PackRecord) ((Map) packManager.execute(new PackQuery(packManager, names))).get(name);
        // A missing pack, or one already in status 4, 5 or 6, is reported as an error.
        boolean report = true;
        if (packRecord != null) {
            int status = packRecord.state.status;
            report = status == 5 || status == 6 || status == 4;
        }
        if (report) {
            PackLogger logger = PackManager.LOGGER;
            String message = String.format("Could not find pack %s while trying to complete it", name);
            Object[] args = new Object[0];
            // The error is written only when the "PlayCore" tag is loggable at level 6
            // (Log.ERROR), and it is written with an empty argument array.
            if (android.util.Log.isLoggable("PlayCore", 6)) {
                PackLogger.logError(logger.tag, message, args);
            }
        }
        PackStorage storage = packManager.storage;
        // The directory is removed whether or not a record was found or an error was logged.
        if (storage.getPackDirectory(name, session, version).exists()) {
            PackStorage.deleteRecursively(storage.getPackDirectory(name, session, version));
        }
        // For a pack that was found, status is set to 4 whatever the earlier status was.
        if (packRecord != null) {
            packRecord.state.status = 4;
        }
        return null;
    }
}
