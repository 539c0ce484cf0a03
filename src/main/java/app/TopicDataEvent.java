/*
 * Pairs a topic name with its EventPayload, tagged by JsonKey names.
 */
package app;

public class TopicDataEvent {
    @JsonKey(name = "data")
    public EventPayload data;
    @JsonKey(name = "topic")
    String topic;
}
