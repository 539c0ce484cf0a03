/*
 * Wraps a single client helper in a holder with a final field.
 */
package o;

public final class ClientHolder {
    public final ClientHelper helper;

    ClientHolder(ClientHelper clientHelper) {
        this.helper = clientHelper;
    }
}
