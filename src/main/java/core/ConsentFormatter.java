package core;

import android.content.Context;
import android.text.TextUtils;

import o.ServiceInfo;

/**
 * The service's consents (its scopes) as one line of text, e.g. "A, B".
 */
public final class ConsentFormatter {

    private ConsentFormatter() {
    }

    public static String format(Context context, ServiceInfo serviceInfo) {
        return TextUtils.join(", ", serviceInfo.scopes);
    }
}
