/*
 * Immutable value for a sync run, holding a code, message, source, target, items, and start and
 * end times. AutoValue generates the implementation and its builder; callers set every property
 * through Builder and then call build.
 */
package o;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class SyncResult {

    public abstract Integer getCode();

    public abstract long getStartTime();

    public abstract SyncSource getSource();

    public abstract List<SyncItem> getItems();

    public abstract SyncTarget getTarget();

    public abstract long getEndTime();

    public abstract String getMessage();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder startTime(long time);

        public abstract Builder endTime(long time);

        public abstract Builder source(SyncSource source);

        public abstract Builder target(SyncTarget target);

        public abstract Builder items(List<SyncItem> items);

        public abstract Builder code(Integer code);

        public abstract Builder message(String message);

        /**
         * No property is marked nullable, so AutoValue's generated build throws if any of them has
         * not been set.
         */
        public abstract SyncResult build();
    }
}
