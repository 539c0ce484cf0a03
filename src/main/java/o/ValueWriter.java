/*
 * Contract for writing typed values under a PropertyKey. Each method returns a ValueWriter so
 * calls can be chained, and each may throw IOException.
 */
package o;

import java.io.IOException;

public interface ValueWriter {

  ValueWriter writeBoolean(final PropertyKey messageProperty, final boolean value) throws IOException;

  ValueWriter writeInt(final PropertyKey messageProperty, final int value) throws IOException;

  ValueWriter writeLong(final PropertyKey messageProperty, final long value) throws IOException;

  ValueWriter writeValue(final PropertyKey messageProperty, final Object value) throws IOException;

}
