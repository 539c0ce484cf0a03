/*
 * Draws a list of graphics over a camera preview and converts preview coordinates into view
 * coordinates. setCameraInfo records the preview size and camera facing. onDraw derives scale
 * factors from the view's size and then draws each graphic, which maps its points through scaleX
 * and scaleY. The lock guards the preview values and the graphics list between callers and
 * drawing.
 */
package fi.op.android.lompsa.util.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GraphicOverlay extends View {
  public final Object lock = new Object();
  
  private int previewWidth;
  
  /**
   * Stays 1.0 until a non-zero preview size is known, so coordinates pass through unscaled.
   */
  private float widthScale = 1.0F;
  
  private int previewHeight;
  
  private float heightScale = 1.0F;
  
  /**
   * A value of 1 makes scaleX mirror coordinates horizontally.
   */
  private int facing = 0;
  
  public final List<Graphic> graphics = new ArrayList<>();
  
  public GraphicOverlay(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
    synchronized (this.lock) {
      this.previewWidth = previewWidth;
      this.previewHeight = previewHeight;
      this.facing = facing;
    } 
    // postInvalidate can be called from any thread, unlike invalidate.
    postInvalidate();
  }
  
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    synchronized (this.lock) {
      // Zero sizes are skipped to avoid dividing by zero, so the previous scales stay in use.
      if (this.previewWidth != 0 && this.previewHeight != 0) {
        this.widthScale = (float) getWidth() / this.previewWidth;
        this.heightScale = (float) getHeight() / this.previewHeight;
      } 
      for (Graphic graphic : this.graphics)
        graphic.draw(canvas); 
      return;
    } 
  }
  
  public static abstract class Graphic {
    private GraphicOverlay overlay;
    
    public Graphic(GraphicOverlay overlay) {
      this.overlay = overlay;
    }
    
    /**
     * With a 1080-wide view and a 720-wide preview the scale is 1.5, so x=100 maps to 150, or to
     * 1080-150=930 when mirrored.
     */
    public final float scaleX(float x) {
      if (this.overlay.facing == 1)
        return this.overlay.getWidth() - x * this.overlay.widthScale; 
      return x * this.overlay.widthScale;
    }
    
    /**
     * Vertical coordinates are only scaled and never mirrored.
     */
    public final float scaleY(float y) {
      return y * this.overlay.heightScale;
    }
    
    public abstract void draw(Canvas canvas);
  }
}
