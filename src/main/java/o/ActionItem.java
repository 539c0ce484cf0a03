package o;

/**
 * A list row that stands for an action (such as adding something) rather than a payment; the
 * main view's payment lists open it without the payment flag.
 */
public class ActionItem {
}
