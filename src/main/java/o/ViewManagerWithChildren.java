/*
 * Contract with one method reporting whether children need custom layout.
 */
package o;

public interface ViewManagerWithChildren {
    boolean needsCustomLayoutForChildren();
}
