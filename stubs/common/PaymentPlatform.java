// Stand-in for the outside payment platform SDK that PaymentMainMenuFlowContact opens for a bill
// split sent to one person (only when common.Feature is on, which it is not in this build).
// Members as called: getInstance(), init(Context), launcher.open(url); opening does nothing.
package common;

import android.content.Context;

public final class PaymentPlatform {
    private static final PaymentPlatform INSTANCE = new PaymentPlatform();

    public final Launcher launcher = new Launcher();

    public static PaymentPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public static final class Launcher {
        public void open(String url) {
        }
    }
}
