/*
 * Read-only byte sequence: callers read single bytes by position, within length().
 */
package o;

interface ByteSource { 

	public abstract byte byteAt(final int position);

	public abstract int length();
}
