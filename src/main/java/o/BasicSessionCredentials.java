/*
 * Extends AWS4Signer with a single read method returning an android.graphics.Path.
 */
package o;

import android.graphics.Path;

interface BasicSessionCredentials extends AWS4Signer {
    Path read();
}
