/*
 * Turns an HTTP response into a channel ID string, or null when the status is not 2xx, the body is
 * not a JSON object, or "channel_id" is missing or not a string. It keeps a reference to the
 * registration client it was built for.
 */
package o;

import com.urbanairship.json.JsonValue;

import java.util.Map;

final class ChannelIdResponseParser implements HttpResponseParser {
    final ChannelRegistrationClient layout;

    ChannelIdResponseParser(ChannelRegistrationClient layout) {
        this.layout = layout;
    }

    // Reads "channel_id" from the body of a 2xx response.
    @Override
    public final Object parseResponse(int status, Map headers, String body) throws Exception {
        // Integer division groups statuses by hundreds: 204 / 100 == 2 passes, while 302 / 100 ==
        // 3 falls through to null.
        if (status / 100 == 2) {
            JsonValue json = JsonValue.parseString(body);
            // A JSON body that is not an object, such as an array, falls back to the empty map, so
            // the lookup below finds nothing.
            JsonObjectMap jsonMap = null;
            if (json.value != null && (json.value instanceof JsonObjectMap)) {
                jsonMap = (JsonObjectMap) json.value;
            }
            if (jsonMap == null) {
                jsonMap = JsonObjectMap.EMPTY;
            }
            JsonValue channelId = jsonMap.map.get("channel_id");
            if (channelId == null) {
                channelId = JsonValue.NULL;
            }
            // A number or any other non-string value under the key yields null, the same as an
            // absent key.
            if (channelId.value == null || !(channelId.value instanceof String)) {
                return null;
            }
            return channelId.value;
        }
        return null;
    }
}
