/*
 * Read-only accessors for an item's offset, title, active state, label, count and text form.
 */
package core;

public interface ItemDetails {
	int getOffset();

	String getTitle();

	boolean isActive();

	String getLabel();

	int readCount();

	String toText();
}
