package fi.op.android.lompsa.data.enums;

/**
 * States of a transaction, each with its numeric code.
 */
public enum TransactionState {

    /**
     * The transaction is waiting
     */
    WAITING(new int[]{0}),

    /**
     * Transaction is waiting for sufficient balance.
     */
    WAITING_FOR_BALANCE(new int[]{1}),

    /**
     * There is not enough balance.
     */
    NO_BALANCE(new int[]{2}),

    /**
     * The transaction is paid
     */
    PAID(new int[]{3}),

    /**
     * The transaction has been cancelled
     */
    CANCELLED(new int[]{4}),

    /**
     * The transaction is waiting for approval
     */
    WAITING_FOR_APPROVAL(new int[]{5}),

    /**
     * The state of the transaction is not known
     */
    UNKNOWN(new int[]{6});

    private int[] mStatusCode;

    TransactionState(int[] statusCode) {
        this.mStatusCode = statusCode;
    }

    /**
     * Returns null for an unmatched code, not UNKNOWN. For example, 7 yields null, while only 6
     * yields UNKNOWN.
     */
    public static TransactionState getStateByCode(int statusCode) {
        for (TransactionState state : TransactionState.values()) {
            for (int i = 0; i < state.mStatusCode.length; i++) {
                if (state.mStatusCode[i] == statusCode) {
                    return state;
                }
            }
        }
        return null;
    }
}
