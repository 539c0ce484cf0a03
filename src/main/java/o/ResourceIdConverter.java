/*
 * Maps a ResourceEntry to the result of its withMode(DEFAULT, null, null).
 */
package o;

final class ResourceIdConverter implements GlobalOptions {

    @Override
    public final Object apply(Object object) {
        return ((ResourceEntry) object).withMode(ResourceEntry.Mode.DEFAULT, null, null);
    }
}
