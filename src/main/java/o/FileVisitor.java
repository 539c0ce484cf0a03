/*
 * Callbacks made by FileTreeUtils.traverse: enter and exit bracket every directory, and visitFile
 * covers each other entry.
 */
package o;

import java.io.File;

public interface FileVisitor {
    void enterDirectory(File directory);
    void exitDirectory(File directory);
    void visitFile(File file);
}
