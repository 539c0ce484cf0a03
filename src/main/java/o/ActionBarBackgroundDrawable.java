/*
 * Draws an ActionBarContainer's background by delegating to drawables held in the container's
 * fields. When the container's write flag is set, only its read drawable is drawn and outlined.
 * Otherwise RemoteActionCompatParcelizer is drawn first, and
 * MediaBrowserCompat$CustomActionResultReceiver is layered on top only when MediaMetadataCompat_2
 * is true.
 */
package o;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

public final class ActionBarBackgroundDrawable extends Drawable
{
  final androidx.appcompat.widget.ActionBarContainer container;
  
  public ActionBarBackgroundDrawable(androidx.appcompat.widget.ActionBarContainer container)
  {
    this.container = container;
  }
  
  @Override
  public final void draw(Canvas canvas)
  {
    if (container.write)
    {
      if (container.read != null) {
        container.read.draw(canvas);
      }
      return;
    }
    if (container.RemoteActionCompatParcelizer != null) {
      container.RemoteActionCompatParcelizer.draw(canvas);
    }
    if ((container.MediaBrowserCompat$CustomActionResultReceiver != null) && (container.MediaMetadataCompat_2)) {
      container.MediaBrowserCompat$CustomActionResultReceiver.draw(canvas);
    }
  }
  
  @Override
  public final int getOpacity()
  {
    // Reports a fixed opacity of 0 instead of deriving one from whichever drawables are delegated
    // to.
    return 0;
  }
  
  @Override
  public final void getOutline(Outline outline)
  {
    // Follows the same branch as draw, but in the non-write case only the first drawable supplies
    // the outline and the overlaid one is ignored.
    if (container.write)
    {
      if (container.read != null) {
        container.read.getOutline(outline);
      }
    }
    else if (container.RemoteActionCompatParcelizer != null) {
      container.RemoteActionCompatParcelizer.getOutline(outline);
    }
  }
  
  @Override
  public final void setAlpha(int alpha) {}
  
  @Override
  public final void setColorFilter(ColorFilter colorFilter) {}
}
