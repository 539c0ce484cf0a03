/*
 * Shows a captured student card photo under a white mask with a transparent circle, lets the user
 * accept or close it, and hands the result back through a static listener. The constructor reads
 * the photo path and callback URL from the bundle and stores the listener. onLayout builds the
 * mask, gives the preview its capture rectangle, and loads and rotates the photo. Accepting crops
 * a square around the circle from the rendered preview, scales it to 600x600 and passes it to a
 * background task that either saves a JPEG locally or uploads it. Each task dismisses the progress
 * dialog shown on accept, reports to the listener and navigates back.
 */
package fi.op.android.lompsa.page.studentcardimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import core.ApiClient;
import core.ApiClient;
import core.AppConfig;
import o.ApiError;
import common.BackgroundTask;
import common.BitmapLoader;
import o.DialogTracker;
import o.Layout;
import common.PageNavigator;
import common.PhotoResponse;
import common.ProgressDialogs;
import common.TaskExecutors;
import common.UploadImageRequest;
import o.ImageUtils;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.other.StudentCardPreviewView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import androidx.core.content.ContextCompat;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The page that is displayed after a student card photo is taken.
 * The student can then accept the photo or close the page.
 */
@Layout(R.layout.page_student_card_image)
public class OpiskelijaKorttiPage extends Page {

    @BindView(R.id.opiskelija_preview)
    protected StudentCardPreviewView mOpiskelijaPreview;
    @BindView(R.id.opiskelija_preview_overlay)
    protected ImageView mOpiskelijaPreviewOverlay;
    @BindView(R.id.opiskelija_info_title)
    protected LompsaTextView mOpiskelijaPreviewOverlayInfoTitleText;
    @BindView(R.id.opiskelija_info_text)
    protected LompsaTextView mOpiskelijaPreviewOverlayInfoText;
    @BindView(R.id.preview_buttons)
    protected LinearLayout mPreviewButtons;

    /**
     * Static so the static nested tasks can reach it through getListener without a page reference;
     * each new page replaces the previous listener, and a task reports to whichever listener is
     * current when it finishes.
     */
    private static PreviewListener listener;
    private String filePath;
    private int rotation;
    /**
     * Fraction of the overlay's shorter side covered by the circle, read from a dimension resource
     * in the constructor.
     */
    private float overlayRatio;
    /**
     * Chooses between UploadTask and SaveTask on accept; it starts false.
     */
    private boolean uploadEnabled = false;
    private String callbackUrl;

    static PreviewListener getListener() {
        return listener;
    }

    /**
     * dataBundle must be non-null; onLayout parses filePath and UploadTask strips callbackUrl, so
     * each value is needed on the path that uses it.
     */
    public OpiskelijaKorttiPage(Context context, PreviewListener callback, Bundle dataBundle, int rotation) {
        super(context);
        callbackUrl = dataBundle.getString("callback_url");
        filePath = dataBundle.getString("file");
        listener = callback;
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, references are followed, so getFloat reads the dimension as a
        // plain float value.
        getResources().getValue(R.dimen.opiskelijakortti_photo_size, typedValue, true);
        overlayRatio = typedValue.getFloat();
        this.rotation = rotation;
    }

    @Override
    public final void onViewCreated(View view) {
        super.onViewCreated(view);
        setScrollLocked(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Only rebuilds the mask and reloads the photo when the bounds change; otherwise every
        // layout pass would allocate a new full-size bitmap and decode the file again.
        if (!changed) {
            return;
        }

        int ovWidth;
        int ovHeight;
        int bigRad;
        int circleYOff;
        int circY;
        Bitmap bg;
        Canvas canvas;
        Paint clearPaint;
        Paint drawBgPaint;
        ovHeight = mOpiskelijaPreviewOverlay.getHeight();
        ovWidth = mOpiskelijaPreviewOverlay.getWidth();

        // The shorter side is halved with integer division before scaling. With a 1000x1600
        // overlay and a ratio of 0.9, bigRad is 450, circY is 800 and circleYOff is (800-450)/3 =
        // 116, which lifts the circle centre to y 684.
        bigRad = (int) ((float) (Math.min(ovWidth, ovHeight) / 2) * overlayRatio);
        circY = ovHeight / 2;
        circleYOff = (circY - bigRad) / 3;

        bg = Bitmap.createBitmap(ovWidth, ovHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bg);

        drawBgPaint = new Paint();
        drawBgPaint.setAntiAlias(true);
        drawBgPaint.setColor(ContextCompat.getColor(Pivo.getAppContext(), R.color.whiteColor));

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.TRANSPARENT);
        // SRC_OUT keeps the source only where the destination is transparent, so over the opaque
        // white fill the transparent circle clears those pixels and leaves a hole through which
        // the preview shows.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // The white fill must be drawn before the circle so the circle has opaque pixels to clear.
        canvas.drawRect(0, 0, ovWidth, ovHeight, drawBgPaint);

        // Student card overlay
        canvas.drawCircle((float)ovWidth / 2f, ((float)ovHeight / 2f) - (float)circleYOff, bigRad, clearPaint);

        mOpiskelijaPreviewOverlay.setImageBitmap(bg);

        // Crop student card photo
        int contentSize = (int) (Math.min(ovWidth, ovHeight) * overlayRatio);
        // The rectangle is the circle's bounding square. Continuing the example, contentSize is
        // 900, contentLeft is 50 and contentTop is 800-116-450 = 234, so it spans x 50 to 950 and
        // y 234 to 1134.
        int contentLeft = (int) (Math.min(ovWidth, ovHeight) * (1.0f - overlayRatio)) / 2;
        int contentTop = circY - circleYOff - bigRad; // top bound of the circle
        RectF contentRect = new RectF(contentLeft, contentTop, contentLeft + contentSize, contentTop + contentSize);
        mOpiskelijaPreview.setCaptureRect(contentRect);

        // Show student card photo
        Uri p = Uri.parse(filePath);
        // If the loader returns null, the preview is left without a photo.
        Bitmap b = BitmapLoader.load(p);
        if (b != null) {
            int angleTemp = rotation;
            Matrix rotateMatrix = new Matrix();
            // Rotating about the centre and copying through the matrix gives a new bitmap sized to
            // the rotated image, with filtering on; for 90 or 270 degrees, width and height swap.
            rotateMatrix.postRotate(angleTemp, (float) b.getWidth() / 2f, (float) b.getHeight() / 2f);
            b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), rotateMatrix, true);
            if (b != null) {
                mOpiskelijaPreview.bitmap = b;
                mOpiskelijaPreview.fitBitmap();
            }
        }
    }

    @OnClick
    protected void onPreviewCloseClicked() {
        // The listener must be non-null here, unlike in the tasks, which check it before use.
        listener.onClose();
        PageNavigator.goBack();
    }

    @OnClick
    protected void onPreviewAcceptClicked() {
        // The dialog stays up until the chosen task, or the error branch below, dismisses it.
        ProgressDialogs.show(getContext(), "");

        boolean imageOk;

        final View view = mOpiskelijaPreview;
        // Captures the preview as rendered at its measured size, so the crop works on what is on
        // screen.
        Bitmap bitmap = StudentCardPreviewView.captureView(view, view.getMeasuredWidth(), view.getMeasuredHeight());

        int bh = bitmap.getHeight();
        int bw = bitmap.getWidth();

        // Shadows the field with a fixed 0.9, so this crop lines up with the mask drawn in
        // onLayout when the resource ratio is also 0.9.
        float overlayRatio = 0.9f;
        int side = (int) ((float) Math.min(bw, bh) * overlayRatio);

        // Example with a 1000x1600 render: side is 900, margin1 is 450 and circleYOffset is 116.
        // The source origin is x 50, y 800-116-450 = 234, the top of the circle.
        int margin1 = (int) (Math.min(bw, bh) / 2 * overlayRatio);
        int circleYOffset = (bh / 2 - margin1) / 3;

        Bitmap cropped = Bitmap.createBitmap(side, side, bitmap.getConfig());

        // getPixels writes rows side pixels apart from offset 0, so only the first side*side
        // entries are filled; setPixels reads them back with the same stride.
        int[] pixels = new int[bh * bw];
        // crop the circle part
        bitmap.getPixels(pixels, 0, side, (bw - side) / 2, bh / 2 - circleYOffset - side / 2, side, side);
        cropped.setPixels(pixels, 0, side, 0, 0, side, side);

        // The output is always 600x600, whatever the screen size, and is scaled without filtering.
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, 600, 600, false);

        if (scaled != null) {
            imageOk = true;
            // Both tasks run on the background executor and recycle the bitmap when they are done
            // with it, so scaled must not be used after this point.
            if (uploadEnabled) {
                new UploadTask(scaled, callbackUrl).executeOnExecutor(TaskExecutors.background(), new Object[0]);
            } else {
                new SaveTask(scaled).executeOnExecutor(TaskExecutors.background(), new Object[0]);
            }
        } else {
            imageOk = false;
        }

        // The dialog is dismissed here only in this branch; on success the task dismisses it after
        // saving or uploading.
        if (!imageOk) {
            if (ProgressDialogs.current != null) {
                try {
                    ProgressDialogs.current.dismiss();
                    DialogTracker.remove(ProgressDialogs.current);
                } catch (Exception ignored) {
                }
            }
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Reports onClose, as the close button does, before the page handles the back press.
        listener.onClose();
        return super.onBackPressed();
    }

    /**
     * Writes the cropped bitmap as a JPEG into the app's data directory and reports its file URI
     * to the listener.
     */
    static final class SaveTask extends BackgroundTask {

        private Bitmap bitmap;
        private Uri fileUri;

        SaveTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final String doInBackground(Object[] unused) {
            // The name has one-second resolution, so two saves within the same second write the
            // same file, and the later one replaces the earlier.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = timeStamp + ".jpg";

            String path = Pivo.getInstance().getApplicationInfo().dataDir + "/tempImage/";
            File storageDir = new File(path);
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }

            File imageFile = new File(path, imageFileName);
            OutputStream fout = null;
            try {
                fout = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.flush();
                fout.close();
                // fileUri is set only after a complete write; onPostExecute uses whether it is
                // null to choose between onResult and onCancel.
                fileUri = Uri.fromFile(imageFile);
            } catch (Exception e) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
                return imageFileName;
            } finally {
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (Exception ignored) {
                    }
                }
                // The bitmap is recycled whether or not the write succeeded, so the task owns it
                // and it cannot be reused afterwards.
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }

            return imageFileName;
        }

        @Override
        public final void onPostExecute(Object response) {
            // Failures while dismissing are ignored so that the listener is still notified.
            if (ProgressDialogs.current != null) {
                try {
                    ProgressDialogs.current.dismiss();
                    DialogTracker.remove(ProgressDialogs.current);
                } catch (Exception ignored) {
                }
            }

            if (OpiskelijaKorttiPage.getListener() != null) {
                if (fileUri != null) {
                    PhotoResponse photoResult = new PhotoResponse();
                    photoResult.photoUri = fileUri.toString();
                    OpiskelijaKorttiPage.getListener().onResult(photoResult);
                } else {
                    OpiskelijaKorttiPage.getListener().onCancel();
                }
            }
            // Goes back in every case, whether or not a listener was set.
            PageNavigator.goBack();
        }
    }

    /**
     * Builds a multipart JPEG part in doInBackground, then sends it to the callback endpoint
     * through ApiClient in onPostExecute.
     */
    final static class UploadTask extends BackgroundTask {

        private Bitmap bitmap;
        private String fileName;

        UploadTask(Bitmap bitmap, String callbackUrl) {
            this.bitmap = bitmap;
            // Removes the configured API base URL from the callback URL, leaving the path that is
            // passed to UploadImageRequest; callbackUrl must be non-null.
            fileName = callbackUrl.replace(AppConfig.apiBaseUrl, "");
        }

        @Override
        public final MultipartBody.Part doInBackground(Object[] unused) {
            try {
                // Compression runs before the finally block recycles the bitmap, so the byte array
                // no longer depends on it.
                byte[] bitmapBytes = ImageUtils.compressToLimit(bitmap, Bitmap.CompressFormat.JPEG);
                RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), bitmapBytes);

                // Builds Content-Disposition as form-data with field name file and file name
                // image.jpg, each value passed through appendEscaped.
                StringBuilder contentDispositionBuilder = new StringBuilder("form-data; name=");
                ImageUtils.appendEscaped(contentDispositionBuilder, "file");
                contentDispositionBuilder.append("; filename=");
                ImageUtils.appendEscaped(contentDispositionBuilder, "image.jpg");

                return MultipartBody.Part.create(Headers.of("Content-Disposition", contentDispositionBuilder.toString(),
                        "Content-Transfer-Encoding", "binary"), body);
            } catch (Exception ignored) {

            } finally {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            // Any failure yields null, and onPostExecute still passes that null on to the request.
            return null;
        }

        @Override
        public final void onPostExecute(Object response) {
            ApiClient.send(new UploadImageRequest(fileName, (MultipartBody.Part) response), new ApiClient.Callback() {
                @Override
                public final void onSuccess(BaseResponse response) {
                    // The response is cast to PhotoResponse, so the request must produce that
                    // type.
                    PhotoResponse photoResult = (PhotoResponse) response;

                    if (ProgressDialogs.current != null) {
                        try {
                            ProgressDialogs.current.dismiss();
                            DialogTracker.remove(ProgressDialogs.current);
                        } catch (Exception ignored) {
                        }
                    }

                    if (OpiskelijaKorttiPage.getListener() != null) {
                        OpiskelijaKorttiPage.getListener().onResult(photoResult);
                    }
                    PageNavigator.goBack();
                }

                @Override
                public final void onComplete() {
                }

                // On an API error the listener gets onCancel, the same outcome callers see when a
                // local save gives no file.
                @Override
                public final void onError(ApiError error) {
                    if (ProgressDialogs.current != null) {
                        try {
                            ProgressDialogs.current.dismiss();
                            DialogTracker.remove(ProgressDialogs.current);
                        } catch (Exception ignored) {
                        }
                    }
                    if (OpiskelijaKorttiPage.getListener() != null) {
                        OpiskelijaKorttiPage.getListener().onCancel();
                    }
                    PageNavigator.goBack();
                }
            });

        }
    }

    /**
     * Callbacks from the page: onResult with the saved or uploaded photo, onCancel when saving
     * gives no file or the upload fails, and onClose when the user closes the page or presses
     * back.
     */
    public interface PreviewListener {

        void onResult(PhotoResponse result);

        void onCancel();

        void onClose();
    }
}
