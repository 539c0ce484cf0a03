/*
 * Declares a single method that hands back a java.io.File for implementers to supply.
 */
package app;

import java.io.File;

public interface CacheFileProvider
{
    File getFile();
}
