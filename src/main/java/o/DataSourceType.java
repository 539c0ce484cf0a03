/*
 * Names the three places data can come from: network, disc cache or memory cache.
 */
package o;

public enum DataSourceType {
    NETWORK,
    DISC_CACHE,
    MEMORY_CACHE
}
