/*
 * Request type whose result is a list of HandlerRecord entries.
 */
package o;

import java.util.List;

public final class HandlerListRequest extends BaseRequest<List<HandlerRecord>> {
}
