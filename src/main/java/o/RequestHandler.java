/*
 * Callback contract that takes a single Request to handle.
 */
package o;

import common.Request;

public interface RequestHandler {
    void handle(Request request);
}
