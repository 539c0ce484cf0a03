/*
 * Callback that receives progress as a float through onProgress.
 */
package o;

public interface ProgressListener {
    void onProgress(float f);
}
