/*
 * Public marker interface that declares no methods.
 */
package o;

public interface ByteReader {
}
