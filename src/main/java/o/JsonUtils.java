/*
 * Converts org.json data into React Native bridge values, and converts plain Java maps into
 * JSONObject. toWritableMap and toWritableArray call each other for nested objects and arrays, so
 * the output nests as deeply as the input. Both apply the same type checks, in the same order:
 * Float and Double become doubles, other Numbers become ints, and Strings, objects, arrays and
 * JSONObject.NULL map to their matching put or push calls. convertMapToJson works in the other
 * direction and recurses only into nested Maps.
 */
package o;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    /**
     * Recursively copies a JSONObject into a React Native map.
     */
    private static WritableMap toWritableMap(JSONObject jSONObject) throws JSONException {
        WritableMap createMap = Arguments.createMap();
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            // get is safe here because the key came from the object's own key iterator.
            Object obj = jSONObject.get(next);
            // Float and Double are tested before the general Number case because they are Numbers
            // too and would otherwise lose their fraction through getInt.
            if (!(obj instanceof Float) && !(obj instanceof Double)) {
                if (obj instanceof Number) {
                    createMap.putInt(next, jSONObject.getInt(next));
                } else if (obj instanceof String) {
                    createMap.putString(next, jSONObject.getString(next));
                } else if (obj instanceof JSONObject) {
                    // A nested object becomes a nested WritableMap built by the same rules, for
                    // example {"a":{"b":1}} gives map a holding int b = 1.
                    createMap.putMap(next, toWritableMap(jSONObject.getJSONObject(next)));
                } else if (obj instanceof JSONArray) {
                    createMap.putArray(next, toWritableArray(jSONObject.getJSONArray(next)));
                } else if (obj == JSONObject.NULL) {
                    createMap.putNull(next);
                }
            } else {
                // A fractional value such as 2.5 keeps its fraction, because putDouble stores it
                // without narrowing.
                createMap.putDouble(next, jSONObject.getDouble(next));
            }
        }
        return createMap;
    }

    /**
     * Same type rules as toWritableMap, applied to array elements; element order is kept.
     */
    public static WritableArray toWritableArray(JSONArray jSONArray) throws JSONException {
        WritableArray createArray = Arguments.createArray();
        for (int i = 0; i < jSONArray.length(); i++) {
            Object obj = jSONArray.get(i);
            if (!(obj instanceof Float) && !(obj instanceof Double)) {
                if (obj instanceof Number) {
                    createArray.pushInt(jSONArray.getInt(i));
                } else if (obj instanceof String) {
                    createArray.pushString(jSONArray.getString(i));
                } else if (obj instanceof JSONObject) {
                    createArray.pushMap(toWritableMap(jSONArray.getJSONObject(i)));
                } else if (obj instanceof JSONArray) {
                    createArray.pushArray(toWritableArray(jSONArray.getJSONArray(i)));
                } else if (obj == JSONObject.NULL) {
                    // JSON null elements are pushed as nulls, so array indexes stay aligned with
                    // the source array.
                    createArray.pushNull();
                }
            } else {
                createArray.pushDouble(jSONArray.getDouble(i));
            }
        }
        return createArray;
    }

    /**
     * Nested Maps become nested JSONObjects.
     */
    public static JSONObject convertMapToJson(Map<String, Object> map) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        for (String next : map.keySet()) {
            Object obj = map.get(next);
            if (obj instanceof Map) {
                // The raw cast assumes the nested map's keys are Strings, like the outer map's.
                obj = convertMapToJson((Map) obj);
            }
            // NaN doubles are left out because JSONObject.put throws JSONException for NaN.
            if (!(obj instanceof Double) || !Double.isNaN(((Double) obj).doubleValue())) {
                // Other values, including Lists, go to put unchanged; org.json's put removes the
                // key when the value is null, and it throws JSONException for infinite doubles,
                // which aborts the whole conversion.
                jSONObject.put(next, obj);
            }
        }
        return jSONObject;
    }
}
