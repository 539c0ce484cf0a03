/*
 * Declares a final subclass of CustomerFeedbackPage that adds no members.
 */
package o;

public final class ConfirmWithPinPage extends CustomerFeedbackPage {
}
