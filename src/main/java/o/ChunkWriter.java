/*
 * Abstract byte sink: subclasses write len bytes of b, starting at off.
 */
package o;

import java.io.IOException;

public abstract class ChunkWriter {

    public abstract void write(byte[] b, int off, int len) throws IOException;

}
