package common;

import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;

import core.AppComponent;
import o.ContactsRepository;

/**
 * Sets up what the app needs once its main activity has started.
 */
public final class Bootstrap {

    private Bootstrap() {
    }

    /**
     * Creates the repository of the device's contacts once per process; it reads them when the
     * contacts permission is granted.
     */
    public static void init() {
        AppComponent component = Pivo.getAppComponent();
        if (component != null && component.contactsRepository == null) {
            component.contactsRepository = new ContactsRepository();
        }
    }

    /**
     * Lets the activity hear the user unlocking the device.
     */
    public static void register(MainActivity activity) {
        activity.registerUserPresentReceiver();
    }
}
