/*
 * Wraps one bitmap with a reference that owns it, a quality value, a rotation in degrees and an
 * orientation code. Either constructor fills every field. Close hands the reference out at most
 * once under the object lock and clears the bitmap, after which the state check reports closed and
 * both size getters return 0. The size getters report width and height as displayed, swapping them
 * for rotations that are not a multiple of 180 and for orientations 5 and 7.
 */
package o;

import android.graphics.Bitmap;

public final class CloseableStaticBitmap extends UnsupportedTokenTypeExceptionUnmarshaller {
    private CognitoPasswordInvalidException<Bitmap> read;
    private final QualityInfo write;
    /**
     * Volatile, so the size getters, which read it without the lock, see the null that close
     * writes.
     */
    public volatile Bitmap IconCompatParcelizer;
    public final int MediaBrowserCompat$CustomActionResultReceiver;
    public final int RemoteActionCompatParcelizer;

    public CloseableStaticBitmap(Bitmap bitmap, AuthenticationHandler<Bitmap> authenticationHandler, QualityInfo qualityInfo) {
        // Rotation and orientation default to 0, so both size getters report the bitmap's own
        // width and height.
        this(bitmap, authenticationHandler, qualityInfo, 0);
    }

    private CloseableStaticBitmap(Bitmap bitmap, AuthenticationHandler<Bitmap> authenticationHandler, QualityInfo qualityInfo, int unused) {
        if (bitmap == null) {
            // throw null raises a NullPointerException, so a null bitmap or handler fails before
            // the reference is built.
            throw null;
        }
        this.IconCompatParcelizer = bitmap;
        Bitmap current = this.IconCompatParcelizer;
        if (authenticationHandler == null) {
            throw null;
        }
        this.read = CognitoPasswordInvalidException.RemoteActionCompatParcelizer(current, authenticationHandler);
        this.write = qualityInfo;
        this.RemoteActionCompatParcelizer = 0;
        this.MediaBrowserCompat$CustomActionResultReceiver = 0;
    }

    /**
     * Takes its reference from source.read() rather than from source itself. A null result throws
     * NullPointerException, and the bitmap is read from that reference.
     */
    public CloseableStaticBitmap(CognitoPasswordInvalidException<Bitmap> source, QualityInfo qualityInfo, int rotation, int orientation) {
        CognitoPasswordInvalidException<Bitmap> copy = source.read();
        if (copy == null) {
            throw null;
        }
        this.read = copy;
        this.IconCompatParcelizer = copy.RemoteActionCompatParcelizer();
        this.write = qualityInfo;
        this.RemoteActionCompatParcelizer = rotation;
        this.MediaBrowserCompat$CustomActionResultReceiver = orientation;
    }

    @Override
    public final void close() {
        // Repeated or concurrent closes do no harm: only the call that finds a reference in place
        // closes it, and the others get null.
        CognitoPasswordInvalidException<Bitmap> reference = MediaBrowserCompat$ItemReceiver();
        if (reference != null) {
            reference.close();
        }
    }

    /**
     * Swaps the reference out and clears the bitmap under the lock, so this swap never interleaves
     * with the null check in write().
     */
    private synchronized CognitoPasswordInvalidException<Bitmap> MediaBrowserCompat$ItemReceiver() {
        CognitoPasswordInvalidException<Bitmap> reference;
        reference = this.read;
        this.read = null;
        this.IconCompatParcelizer = null;
        return reference;
    }

    @Override
    public final synchronized boolean write() {
        return this.read == null;
    }

    @Override
    public final int read() {
        // Passes the current bitmap, which is null once closed, to the shared helper that computes
        // the value.
        return post.MediaBrowserCompat$CustomActionResultReceiver(this.IconCompatParcelizer);
    }

    // Width and height swap when rotated by 90/270 degrees or for orientations 5 and 7
    @Override
    public final int IconCompatParcelizer() {
        // Example: a 400x300 bitmap with rotation 90 gives 90 % 180 = 90, so the height 300 is
        // returned. Rotation 180 with orientation 1 returns the width 400. A negative rotation
        // such as -90 also swaps, since -90 % 180 is -90.
        if (this.RemoteActionCompatParcelizer % 180 == 0) {
            int orientation = this.MediaBrowserCompat$CustomActionResultReceiver;
            if (orientation != 5 && orientation != 7) {
                Bitmap bitmap = this.IconCompatParcelizer;
                if (bitmap == null) {
                    return 0;
                }
                return bitmap.getWidth();
            }
        }
        Bitmap bitmap = this.IconCompatParcelizer;
        if (bitmap == null) {
            return 0;
        }
        return bitmap.getHeight();
    }

    @Override
    public final int RemoteActionCompatParcelizer() {
        // Mirror of the width getter: the same 400x300 bitmap rotated by 90 reports 400 here.
        if (this.RemoteActionCompatParcelizer % 180 == 0) {
            int orientation = this.MediaBrowserCompat$CustomActionResultReceiver;
            if (orientation != 5 && orientation != 7) {
                Bitmap bitmap = this.IconCompatParcelizer;
                if (bitmap == null) {
                    return 0;
                }
                return bitmap.getHeight();
            }
        }
        Bitmap bitmap = this.IconCompatParcelizer;
        if (bitmap == null) {
            return 0;
        }
        return bitmap.getWidth();
    }

    @Override
    public final QualityInfo MediaBrowserCompat$CustomActionResultReceiver() {
        // Returns the quality value given at construction; close does not change it.
        return this.write;
    }
}
