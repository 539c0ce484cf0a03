/*
 * Implements every ExpiredTokenException callback as an empty method, and needsExtras answers
 * false for any id. A subclass can override only the callbacks it needs and inherit silent
 * behavior for the rest.
 */
package o;

import java.util.Map;

// Listener that ignores every callback.
public class BaseRequestListener implements ExpiredTokenException {
    @Override
    public boolean needsExtras(String id) {
        // Constant false whatever the id is, including null.
        return false;
    }

    @Override
    public void onEvent(String id, String step, String event) {
    }

    @Override
    public void onStepReached(String id, String step, boolean flag) {
    }

    @Override
    public void onStart(AFDeepLinkManager$1 request, Object context, String id, boolean flag) {
    }

    @Override
    public void onSuccess(AFDeepLinkManager$1 request, String id, boolean flag) {
    }

    @Override
    public void onStop(String id) {
    }

    @Override
    public void onStepStart(String id, String step) {
    }

    @Override
    public void onStepSuccess(String id, String step, Map<String, String> extras) {
    }

    @Override
    public void onStepStop(String id, String step, Map<String, String> extras) {
    }

    @Override
    public void onStepFailure(String id, String step, Throwable error, Map<String, String> extras) {
    }

    @Override
    public void onFailure(AFDeepLinkManager$1 request, String id, Throwable error, boolean flag) {
    }
}
