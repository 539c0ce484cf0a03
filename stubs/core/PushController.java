// Stand-in for Airship's PushManager (the app names it core.PushController): user notification
// settings, channel registration and the push listeners. No pushes arrive on this machine.
package core;

import com.urbanairship.PreferenceDataStore;
import com.urbanairship.channel.AirshipChannel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushController {

    public final PreferenceDataStore preferences;
    public final AirshipChannel channelRegistrar;
    public final List<Object> pushListeners = new CopyOnWriteArrayList<>();
    public final List<Object> notificationListeners = new CopyOnWriteArrayList<>();
    public Object notificationProvider;

    public PushController(PreferenceDataStore preferences, AirshipChannel channel) {
        this.preferences = preferences;
        this.channelRegistrar = channel;
    }
}
