/*
 * Walks a directory tree depth-first, bracketing each directory's contents with enter and exit
 * calls on a FileVisitor. It can also delete everything beneath a directory, deepest entries
 * first.
 */
package o;

import java.io.File;

public final class FileTreeUtils {
    public static void traverse(File directory, FileVisitor visitor) {
        visitor.enterDirectory(directory);

        // listFiles gives null for a path that is not a listable directory, and that directory is
        // then entered and exited with no children.
        final File[] files = directory.listFiles();
        if(files != null) {
            for(File file : files) {
                if(file.isDirectory()) {
                    traverse(file, visitor);
                } else {
                    visitor.visitFile(file);
                }
            }
        }

        visitor.exitDirectory(directory);
    }


    public static boolean deleteRecursive(File dir) {
        boolean result = true;
        final File[] files = dir.listFiles();

        if(files != null) {
            for(File file : files) {
                if(file.isDirectory()) {
                    deleteRecursive(file);
                }
                // Only this level's delete results feed the return value; a nested failure
                // surfaces when its parent directory cannot be deleted. The given dir itself is
                // kept.
                result &= file.delete();
            }
        }
        return result;
    }
}
