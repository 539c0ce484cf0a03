package common;

/**
 * Tags of the app's log and error reports.
 */
public final class LogTags {

    public static final String DETECTOR = "DetectorCheckWorker";

    private LogTags() {
    }
}
