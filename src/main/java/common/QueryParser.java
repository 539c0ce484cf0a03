package common;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of a link's query (SchemeHandler): each name with its value, %-escapes decoded as
 * Uri.getQueryParameter does ("+" stays); a name without "=" has an empty value.
 */
public final class QueryParser {

    private QueryParser() {
    }

    public static Map<String, String> parse(String uri) {
        Map<String, String> params = new LinkedHashMap<>();
        int start = uri.indexOf('?');
        if (start < 0) {
            return params;
        }
        for (String pair : uri.substring(start + 1).split("&")) {
            int equals = pair.indexOf('=');
            if (equals < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, equals), Uri.decode(pair.substring(equals + 1)));
            }
        }
        return params;
    }
}
