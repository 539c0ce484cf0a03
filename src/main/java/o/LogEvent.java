/*
 * Holds a log event's settings, payload, type and view list, each bound to its annotated JSON key.
 */
package o;

import java.util.List;

public class LogEvent {
    @JsonField(value = "settings")
    public LogSettings settings;
    @JsonField(value = "payload")
    public EventPayload payload;
    @JsonField(value = "type")
    public String type;
    @JsonField(value = "views")
    public List<String> views = null;
}
