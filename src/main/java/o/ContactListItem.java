package o;

/**
 * An entry of the contact lists the app shows.
 */
public interface ContactListItem {
}
