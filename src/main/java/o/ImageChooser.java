package o;

import android.content.Intent;

/**
 * Picks an image for a page; the page hands it every activity result while it is set.
 */
public abstract class ImageChooser {

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
