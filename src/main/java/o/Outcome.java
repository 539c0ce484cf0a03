/*
 * Result holder whose value is either a success value stored as is or a Failure wrapping a
 * Throwable. The static helpers isSuccess, isFailure and exceptionOrNull test a raw stored object
 * by checking for Failure. Any other object, null included, therefore counts as success. equals,
 * hashCode and toString all follow the stored value.
 */
package o;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Outcome<T> implements Serializable {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Holds the success value directly, or a Failure instance for an error.
     */
    private Object value;

    public static final class Failure implements Serializable {
        public final Throwable exception;

        @Override
        public final boolean equals(Object other) {
            // Two failures are equal when their exceptions are equal under Intrinsics.areEqual.
            return other instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure) other).exception);
        }

        @Override
        public final int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public final String toString() {
            return "Failure(" + this.exception + ')';
        }

        /**
         * Rejects a null exception up front, which lets hashCode call exception.hashCode without a
         * null check.
         */
        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof Outcome) && Intrinsics.areEqual(this.value, ((Outcome) other).value);
    }

    @Override
    public final int hashCode() {
        // A null success value hashes to 0; any other value uses its own hashCode.
        Object obj = this.value;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        // Example: a stored 5 prints as "Success(5)", and a stored Failure prints as "Failure("
        // plus its exception.
        return obj instanceof Failure ? obj.toString() : "Success(" + obj + ')';
    }

    public static final boolean isSuccess(Object obj) {
        return !(obj instanceof Failure);
    }

    public static final boolean isFailure(Object obj) {
        return obj instanceof Failure;
    }

    /**
     * Example: a Failure built from e gives back e, while "abc" or null gives null.
     */
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    // Successful values are stored unwrapped.
    public static Object wrap(Object obj) {
        return obj;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
