/*
 * Fixes GetServiceRequest's type argument to List<isAppDebuggable>; it declares nothing else.
 */
package o;

import java.util.List;

public final class DebuggableAppsRequest extends GetServiceRequest<List<isAppDebuggable>> {
}
