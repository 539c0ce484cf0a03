/*
 * Requests permissions with a request code and callback, and checks whether to show a rationale.
 */
package o;

public interface PermissionRequester
{
    void requestPermissions(final String[] p0, final int p1, final PermissionCallback p2);
    
    boolean shouldShowRequestPermissionRationale(final String p0);
}
