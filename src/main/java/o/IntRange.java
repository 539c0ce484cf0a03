/*
 * Closed integer range with step 1 that is empty when start exceeds end. All empty ranges compare
 * equal and share hash -1, which keeps equals and hashCode consistent.
 */
package o;

public final class IntRange extends SteppedIntRange {
    public static final Companion DEFAULT_TOKEN = new Companion((byte)0);
    /**
     * Bounds 1..0 make this shared range empty.
     */
    private static final IntRange DEFAULT_RANGE = new IntRange(1, 0);

    public IntRange(int start, int end) {
        super(start, end, 1);
    }

    @Override
    public final boolean isEmpty() {
        return this.start > this.end;
    }

    public static final IntRange getDefaultRange() {
        return DEFAULT_RANGE;
    }

    public final String toString() {
        // Both bounds are printed even for empty ranges, so the default range prints as 1..0.
        return new StringBuilder().append(this.start).append("..").append(this.end).toString();
    }

    public final boolean equals(Object object) {
        if (object instanceof IntRange) {
            SteppedIntRange other = (IntRange)object;
            // two empty ranges are equal whatever their bounds
            if (this.start > this.end && other.start > other.end) {
                return true;
            }
            return this.start == other.start && this.end == other.end;
        }
        return false;
    }

    public final int hashCode() {
        int n;
        boolean bl = this.start > this.end;
        if (bl) {
            n = -1;
        } else {
            int n2 = this.start;
            // For the range 2..5 the hash is 2*31+5 = 67.
            n = n2 * 31 + this.end;
        }
        return n;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte argument is ignored; it only provides a public constructor beside the private
         * one.
         */
        public Companion(byte by) {
            this();
        }
    }

}
