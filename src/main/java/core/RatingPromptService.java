package core;

/** Counts the user's successful payments for the app rating prompt (RatingPrompt). */
public final class RatingPromptService {
    public int successfulPayments;

    public void onPaymentSucceeded() {
        successfulPayments++;
    }
}
