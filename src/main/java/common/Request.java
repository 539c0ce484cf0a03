package common;

/**
 * One request sent with core.ApiClient.send: RUNNING until its callback has been told the
 * outcome, FINISHED after.
 */
public final class Request {

    public enum RequestStatus {
        RUNNING,
        FINISHED
    }

    public volatile RequestStatus state = RequestStatus.RUNNING;
}
