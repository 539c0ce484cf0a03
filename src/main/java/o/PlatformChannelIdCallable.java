/*
 * Maps the platform reported by the runtime config to a channel name: 1 gives "amazon_channel" and
 * 2 gives "android_channel". Any other value, such as 0, throws IllegalStateException.
 */
package o;

import java.util.concurrent.Callable;

final class PlatformChannelIdCallable implements Callable {
    final AppRuntimeConfig runtimeConfig;

    PlatformChannelIdCallable(AppRuntimeConfig runtimeConfig) {
        this.runtimeConfig = runtimeConfig;
    }

    @Override
    public final Object call() throws Exception {
        int platform = this.runtimeConfig.platformProvider.getPlatform();
        if (platform == 1) {
            return "amazon_channel";
        }
        if (platform == 2) {
            return "android_channel";
        }
        throw new IllegalStateException("Invalid platform");
    }
}
