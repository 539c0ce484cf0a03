/*
 * Runnable that stores the given duration in the session record's duration holder when run, then
 * logs that value through the update's monitor logger.
 */
package common;

/**
     * Sets the minimum session duration and logs it.
     */
    public final class SessionDurationUpdater implements Runnable {

        private final SessionUpdate update;
        private final long duration;

        public SessionDurationUpdater(SessionUpdate update, long duration) {
            this.update = update;
            this.duration = duration;
        }

        @Override
        public void run() {
            final SessionRecord session = update.getSessionRecord();
            session.durationHolder.set(duration);
            update.getMonitor().getLogger().log("Minimum session duration set", Long.valueOf(duration));
        }
    }
