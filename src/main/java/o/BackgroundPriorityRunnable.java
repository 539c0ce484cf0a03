package o;

public final class BackgroundPriorityRunnable {

    /**
     * Boxed Doubles can hold null; statusMask is primitive and defaults to 0.
     */
    @JsonKey(name = "remainingCredit")
    public Double remainingCredit;

    @JsonKey(name = "balance")
    public Double balance;

    @JsonKey(name = "status_mask")
    public int statusMask;

    public BackgroundPriorityRunnable() {
    }
}
