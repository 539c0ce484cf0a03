package app;

import java.util.Objects;

import o.TimeSource;

final class ExpiryTimer {
    private long lastTime;
    private final TimeSource clock;

    public ExpiryTimer(TimeSource source) {
        Objects.requireNonNull(source);
        this.clock = source;
    }

    public final void record() {
        this.lastTime = this.clock.getCurrentTime();
    }

    public final void reset() {
        // Zero means nothing recorded, so isExpired returns true until record runs again.
        this.lastTime = 0;
    }

    // Expired when nothing was recorded yet or at least an hour has passed since.
    public final boolean isExpired(long time) {
        if (this.lastTime == 0) {
            return true;
        }
        // For example, recorded at 1000 ms, it expires from 3601000 ms on.
        return this.clock.getCurrentTime() - this.lastTime >= 3600000;
    }
}
