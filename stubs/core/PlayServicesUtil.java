// Stand-in for Google Play services' GooglePlayServicesUtil (the app names it core.PlayServicesUtil).
// The stand-in Play services of this machine are installed and up to date.
package core;

import android.content.Context;

public final class PlayServicesUtil {

    /** ConnectionResult.SUCCESS */
    public static final int SUCCESS = 0;

    private PlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return SUCCESS;
    }
}
