/*
 * Hosts a camera preview surface sized to the camera's aspect ratio and starts the camera source
 * once two conditions hold: a start has been requested through startRequested, and the surface
 * exists. surfaceCreated and every onLayout both try a start. Whichever call sees both flags set
 * starts the source, gives the overlay the preview size oriented to the screen, clears old
 * graphics and resets the request. cameraSource has to be set before startRequested, since
 * startIfReady uses it without a null check.
 */
package fi.op.android.lompsa.util.qrcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

import android.util.Log;

import o.PreviewSize;
import shared.CameraSource;

public class CameraSourcePreview extends ViewGroup {
  private Context context;
  private SurfaceView surfaceView;
  /**
   * Set by callers; cleared only after a successful start, so later layout passes do not start the
   * camera again.
   */
  public boolean startRequested = false;
  private boolean surfaceAvailable = false;
  
  public CameraSource cameraSource;
  
  public GraphicOverlay graphicOverlay;
  
  final class SurfaceCallback implements SurfaceHolder.Callback {
    private CameraSourcePreview preview;
    
    private SurfaceCallback() {
      this.preview = CameraSourcePreview.this;
    }
    
    public final void surfaceCreated(SurfaceHolder holder) {
      // The flag is set before the start attempt so startIfReady can see that the surface exists.
      CameraSourcePreview.setSurfaceAvailable(this.preview, true);
      try {
        this.preview.startIfReady();
      } catch (IOException iOException) {
        Log.e("QRCode CameraSourcePreview", "Could not start camera source.".concat(String.valueOf(iOException)));
      } 
    }
    
    public final void surfaceDestroyed(SurfaceHolder holder) {
      // Once this is cleared, a later layout pass cannot start the camera on a surface that has
      // been destroyed.
      CameraSourcePreview.setSurfaceAvailable(this.preview, false);
    }
    
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
  }
  
  /**
   * Static accessor that the inner callback uses to set the flag; it returns the value it stored.
   */
  static boolean setSurfaceAvailable(CameraSourcePreview preview, boolean available) {
    preview.surfaceAvailable = available;
    return available;
  }
  
  public CameraSourcePreview(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    this.surfaceView = new SurfaceView(context);
    this.surfaceView.getHolder().addCallback(new SurfaceCallback());
    addView(this.surfaceView);
  }
  
  @SuppressLint({"MissingPermission"})
  public final void startIfReady() throws IOException {
    if (this.startRequested && this.surfaceAvailable) {
      this.cameraSource.start();
      if (this.graphicOverlay != null) {
        PreviewSize size = this.cameraSource.previewSize;
        int min = Math.min(size.width, size.height);
        int max = Math.max(size.width, size.height);
        int portrait = this.context.getResources().getConfiguration().orientation;
        // Configuration orientation 1 is portrait; every other value, landscape included, counts
        // as not portrait.
        if (portrait == 2 || portrait != 1) {
          portrait = 0;
        } else {
          portrait = 1;
        } 
        // In portrait the overlay gets the shorter side as its width, so a 1280x720 preview is
        // passed as 720x1280, and as 1280x720 otherwise.
        if (portrait != 0) {
          this.graphicOverlay.setCameraInfo(min, max, this.cameraSource.getCameraFacing());
        } else {
          this.graphicOverlay.setCameraInfo(max, min, this.cameraSource.getCameraFacing());
        } 
        GraphicOverlay overlay = this.graphicOverlay;
        // The list is cleared under the overlay's lock because onDraw iterates it under the same
        // lock.
        synchronized (overlay.lock) {
          overlay.graphics.clear();
        } 
        overlay.postInvalidate();
      } 
      // If start throws, this line is never reached, so the request stays set and a later surface
      // or layout event tries again.
      this.startRequested = false;
    } 
  }
  
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int layoutWidth = right - left;
    int layoutHeight = bottom - top;
    CameraSource source = this.cameraSource;
    PreviewSize size;
    int previewWidth;
    int previewHeight;
    // With no source or preview size yet, the layout's own size is used as the preview size.
    if (source != null && (size = source.previewSize) != null) {
      previewWidth = size.width;
      previewHeight = size.height;
    } else {
      previewWidth = layoutWidth;
      previewHeight = layoutHeight;
    } 
    int portrait = this.context.getResources().getConfiguration().orientation;
    if (portrait == 2 || portrait != 1) {
      portrait = 0;
    } else {
      portrait = 1;
    } 
    // Outside portrait mode the preview's width and height are swapped.
    if (portrait == 0) {
      int swap = previewWidth;
      previewWidth = previewHeight;
      previewHeight = swap;
    } 
    float height = previewHeight;
    float width = previewWidth;
    // The child is scaled to fill the width first; a 1080x1800 portrait layout with a 1280x720
    // preview gives 1080*1280/720 = 1920, which exceeds 1800, so the width is cut instead to
    // 1800/1280*720 = 1012.
    int childHeight = (int)(layoutWidth / height * width);
    if (childHeight > layoutHeight) {
      layoutWidth = (int)(layoutHeight / width * height);
    } else {
      layoutHeight = childHeight;
    } 
    // Every child gets the same rectangle from the top-left corner, so any unused space is left at
    // the right or bottom.
    for (int i = 0; i < getChildCount(); i++)
      getChildAt(i).layout(0, 0, layoutWidth, layoutHeight); 
    try {
      // Layout also tries to start, which covers a request made after the surface was already
      // created.
      startIfReady();
    } catch (IOException iOException) {
      Log.e("QRCode CameraSourcePreview", "Could not start camera source. ".concat(String.valueOf(iOException)));
    } 
  }
}
