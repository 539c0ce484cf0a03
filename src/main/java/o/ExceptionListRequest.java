/*
 * Request type whose result is a list of ExceptionRecord entries.
 */
package o;

import java.util.List;

public final class ExceptionListRequest extends BaseRequest<List<ExceptionRecord>> {
}
