/*
 * Indexed read access to a fixed-length run of bytes.
 */
package core;

interface ByteSequence {
    int size();

    byte byteAt(int i);
}
