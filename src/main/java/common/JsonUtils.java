/*
 * Converts org.json values to React Native bridge arrays and maps, recursing into nested objects
 * and arrays so the whole tree is copied, and wraps a Java map as a JSONObject.
 */
package common;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * JSON between the app and a service's React app (PivoModule).
 */
public final class JsonUtils {

    public static JSONObject toJsonObject(Map map) throws JSONException {
        return new JSONObject(map);
    }

    public static WritableArray toWritableArray(JSONArray array) throws JSONException {
        WritableArray result = Arguments.createArray();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONObject) {
                result.pushMap(toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                result.pushArray(toWritableArray((JSONArray) value));
            } else {
                // Every scalar becomes a string: 5 becomes "5", true becomes "true", and
                // JSONObject.NULL becomes "null", so the React side receives no numbers or
                // booleans.
                result.pushString(String.valueOf(value));
            }
        }
        return result;
    }

    private static WritableMap toWritableMap(JSONObject object) throws JSONException {
        WritableMap map = Arguments.createMap();
        // Keys are copied in the JSONObject's own iteration order; a nested value is converted
        // before it is put under its key.
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONObject) {
                map.putMap(key, toWritableMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.putArray(key, toWritableArray((JSONArray) value));
            } else {
                map.putString(key, String.valueOf(value));
            }
        }
        return map;
    }
}
