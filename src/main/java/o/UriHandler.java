/*
 * Marker interface for a binder-based handler; it adds no methods beyond IInterface.
 */
package o;

import android.os.IInterface;

public interface UriHandler extends IInterface {
}
