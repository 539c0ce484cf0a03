/*
 * Deletes the stored files of one session, but only when that session's status is 4, 5 or 6, and
 * returns null. Otherwise it throws Console$ConsoleMessage carrying the session id. For statuses 5
 * and 6 it also deletes a second object that `files` derives from the package name alone.
 */
package o;

final class DeleteSessionFilesCall implements SessionCall {
    private final SessionRecords records;
    private final int sessionId;

    DeleteSessionFilesCall(SessionRecords records, int sessionId) {
        this.records = records;
        this.sessionId = sessionId;
    }

    @Override
    public final Object call() {
        SessionRecords records = this.records;
        int i = this.sessionId;
        PackRecord stateForSession = records.getStateForSession(i);
        int status = stateForSession.info.status;
        // Only sessions in a terminal state may be deleted
        if (status == 5 || status == 6 || status == 4) {
            CSS$CSSComputedStyleProperty files = records.files;
            SessionInfo info = stateForSession.info;
            String packName = info.packName;
            int version = stateForSession.version;
            long id = info.id;
            // The object built from package name, version and id is checked and then built again
            // for the static write, so nothing is passed to it when exists() is false.
            if (files.write(packName, version, id).exists()) {
                CSS$CSSComputedStyleProperty.write(files.write(packName, version, id));
            }
            // Status 4 stops after the per-version object, so the package-wide object survives it.
            if (info.status == 5 || info.status == 6) {
                CSS$CSSComputedStyleProperty files2 = records.files;
                String packName2 = info.packName;
                if (files2.IconCompatParcelizer(packName2).exists()) {
                    CSS$CSSComputedStyleProperty.write(files2.IconCompatParcelizer(packName2));
                }
            }
            return null;
        }
        throw new Console$ConsoleMessage(String.format("Could not safely delete session %d because it is not in a terminal state.", new Object[]{Integer.valueOf(i)}), i);
    }
}
