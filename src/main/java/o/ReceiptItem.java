package o;

/**
 * A payment list row that is a receipt; the main view's payment list tracks opening one as an
 * opened item.
 */
public class ReceiptItem {
}
