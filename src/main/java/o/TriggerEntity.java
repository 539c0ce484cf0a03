/*
 * Mutable record of a trigger's type, goal, progress, predicate, cancellation flag and parent
 * schedule id; id is package-private, while the other fields are public.
 */
package o;

public final class TriggerEntity {
    public String parentScheduleId;
    public boolean isCancellation;
    public JsonPredicate jsonPredicate;
    int id;
    public double goal;
    public double progress;
    public int triggerType;

    @Override
    public final String toString() {
        // Only parentScheduleId is wrapped in quotes, so a null value appears as 'null'.
        return new StringBuilder("TriggerEntity{id=").append(this.id).append(", triggerType=").append(this.triggerType).append(", goal=").append(this.goal).append(", jsonPredicate=").append(this.jsonPredicate).append(", isCancellation=").append(this.isCancellation).append(", progress=").append(this.progress).append(", parentScheduleId='").append(this.parentScheduleId).append('\'').append('}').toString();
    }
}
