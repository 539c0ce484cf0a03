/*
 * Loads content by name and reports read failures as IOException.
 */
package o;

import java.io.IOException;

public interface ContentLoader {
    LoadedContent load(String name) throws IOException;
}
