package fi.op.android.lompsa.data.enums;

/**
 * Defines service error types
 *
 */
public enum ServiceError {
    /**
     * Service bundle is unavailable
     */
    serviceBundleUnavailable,

    /**
     * Unable to fetch membership
     */
    cannotFetchMembership,

    /**
     * Service is unmountable
     */
    serviceUnmountable,

    /**
     * No user session
     */
    noSession,

    /**
     * Runtime error occurred
     */
    runtimeError,

    /**
     * Unable to complete a purchase
     */
    purchaseFailed,

    /**
     * Unknown or unrecognised error
     */
    unknownError
}
