package common;

import android.content.Context;

import java.util.List;

import fi.op.android.lompsa.page.ReactPage;
import o.ServiceInfo;

/**
 * The main view's services: whether a service works on consents of the user, and opening it.
 */
public final class ConsentChecker {

    private ConsentChecker() {
    }

    /** A service asking for any consent needs the user's; one asking none opens as it is. */
    public static boolean needsConsent(List<String> consents) {
        return consents != null && !consents.isEmpty();
    }

    public static void openService(Context context, ServiceInfo service) {
        PageNavigator.push(new ReactPage(context, service));
    }
}
