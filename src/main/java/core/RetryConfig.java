/*
 * Immutable limits value built by AutoValue's generated subclass; instances come from its Builder,
 * and DEFAULT is one shared instance created when the class loads.
 */
package core;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class RetryConfig {
    static final RetryConfig DEFAULT = new AutoValue_RetryConfig.Builder().setAgeLimit().setCountLimit().setTimeout().setSizeLimit().setRowLimit().build();

    @AutoValue.Builder
    abstract static class Builder {
        abstract Builder setCountLimit();

        abstract Builder setSizeLimit();

        abstract RetryConfig build();

        abstract Builder setTimeout();

        abstract Builder setRowLimit();

        abstract Builder setAgeLimit();
    }

    abstract int countLimit();

    abstract long sizeLimit();

    abstract int timeout();

    abstract int rowLimit();

    abstract long ageLimit();

    /**
     * Package-private so that only the generated subclass in this package extends it.
     */
    RetryConfig() {
    }
}
