/*
 * Shows a rounded option dialog offering a gallery pick, a camera capture or cancel, and turns the
 * chosen image into a student card preview. Gallery picks and camera shots are started on the main
 * activity with request codes 0 and 1, and their results come back through onActivityResult. That
 * method reads the image rotation and pushes an OpiskelijaKorttiPage with a bundle holding
 * "callback_url" and "file". The preview reports back through resultListener, which pops the stack
 * to this page and forwards to the Listener. takePhoto and createImageFile store photoUri and
 * photoPath, which onActivityResult later reads, deletes or clears, so onViewCreated must run
 * before any result arrives.
 */
package fi.op.android.lompsa.page.studentcardimage;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.LompsaDefaultButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import common.CameraLaunchRunnable;
import common.CameraOption;
import common.CancelOption;
import androidx.core.content.ContextCompat;
import common.GalleryOption;
import o.Layout;
import common.OptionDialog;
import common.PageNavigator;
import o.PermissionHelper;
import common.PhotoResponse;
import o.ImageUtils;

@Layout(R.layout.pivo2_pagelayout_default)
public class Pivo2OpiskelijaKorttiCameraPage extends Page {

    /**
     * Receives the final outcome; the preview callbacks and onActivityResult test it for null
     * before calling it, but notifyClosed does not.
     */
    private Listener listener;

    /**
     * onCapture gets the photo string from the preview result, onCancel follows a cancelled
     * preview, onRetry follows a closed preview or any result not handled earlier, and onClose
     * comes only from notifyClosed.
     */
    public interface Listener {
        void onCapture(String path);
        void onCancel();
        void onClose();
        void onRetry();
    }

    /**
     * Copied into every preview bundle under "callback_url"; it is assigned in onViewCreated.
     */
    private String callbackUrl;
    /**
     * Both fields point to the same instance assigned in onViewCreated; only resultListener is
     * handed to the preview pages.
     */
    private OpiskelijaKorttiPage.PreviewListener cardListener;
    private OpiskelijaKorttiPage.PreviewListener resultListener;

    /**
     * Built and shown in onViewCreated; getDialog exposes it, and captureWithPermission dismisses
     * it when the camera starts at once.
     */
    private OptionDialog dialog;
    /**
     * On Android Q and later, takePhoto sets this to the MediaStore row the camera writes to; it
     * is cleared after a handled camera result and deleted on cancel.
     */
    private Uri photoUri;
    /**
     * Absolute path of the temp file from createImageFile; before Q the camera result rebuilds its
     * FileProvider URI from it.
     */
    private String photoPath;

    public Pivo2OpiskelijaKorttiCameraPage(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final int getBackgroundColor() {
        return getResources().getColor(android.R.color.transparent, null);
    }

    @Override
    public final void onViewCreated(View view)
    {
        super.onViewCreated(view);

        // No background dimming
        setBackgroundDimFactor(0f);

        // Every callback first pops back to this page, so the preview is gone before the Listener
        // runs.
        resultListener = cardListener = new OpiskelijaKorttiPage.PreviewListener() {

            @Override
            public void onResult(PhotoResponse evt) {
                PageNavigator.popTo(Pivo2OpiskelijaKorttiCameraPage.class);
                if (listener != null) {
                    listener.onCapture(evt.photoUri);
                }
            }

            @Override
            public void onCancel() {
                PageNavigator.popTo(Pivo2OpiskelijaKorttiCameraPage.class);
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onClose() {
                PageNavigator.popTo(Pivo2OpiskelijaKorttiCameraPage.class);
                if ( listener != null)
                    listener.onRetry();

            }
        };

            callbackUrl = "testi";

            Context context = Pivo.getMainActivity();
            OptionDialog.Builder builder = new OptionDialog.Builder(context, (byte) 0);

            //Option 1 - select
            builder = builder.addOption(context.getString(R.string.select_from_gallery), builder.context.getResources().getColor(android.R.color.transparent, null), new GalleryOption(this, context), true);
            //Option 2 - take photo
            builder = builder.addOption(context.getString(R.string.take_a_photo), builder.context.getResources().getColor(android.R.color.transparent, null), new CameraOption(this, context), false);
            //Option 3 - cancel
            builder = builder.addOption(context.getString(R.string.cancel), builder.context.getResources().getColor(android.R.color.transparent, null), new CancelOption(this), true);

            // The dialog is created directly, and the loop below fills its container with the
            // builder's buttons in the order the options were added.
            builder.dialog = new OptionDialog(builder.context, (byte) 0);

            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // One shared params object gives every button full width and the same bottom margin
            // from a dimension resource.
            buttonParams.bottomMargin = (int) builder.context.getResources().getDimension(2131165616);
            builder.dialog.container.setBackground(ContextCompat.getDrawable(builder.context, R.drawable.rectangle_rounded_corners));

            // Each option button is followed by a thin divider line
            for (LompsaDefaultButton button : builder.buttons) {
                builder.dialog.container.addView(button, buttonParams);

                View divider = new View(builder.context);
                // A divider is 1 pixel high and inset by the same dimension on both sides; one
                // also follows the last button.
                LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                divider.setBackgroundColor(builder.context.getColor(2131099815));
                dividerParams.leftMargin = (int) builder.context.getResources().getDimension(2131165344);
                dividerParams.rightMargin = (int) builder.context.getResources().getDimension(2131165344);
                builder.dialog.container.addView(divider, dividerParams);
            }

            (dialog = builder.dialog).show();

    }

    /**
     * Static accessor that lets code outside this class reach the dialog.
     */
    public static OptionDialog getDialog(Pivo2OpiskelijaKorttiCameraPage im) {
        return im.dialog;
    }

    /**
     *
     * Take photo
     *
     */
    public static void launchCamera(Pivo2OpiskelijaKorttiCameraPage im) {
        im.takePhoto();
    }

    /**
     *
     * Launch select from gallery
     *
     */
    public static void pickFromGallery(Pivo2OpiskelijaKorttiCameraPage im, Context context) {

        if (PermissionHelper.hasStoragePermission(context)) {
            openGallery();
        }
        else {
            PermissionHelper.requestPermissions(new PermissionHelper.PermissionHandler() {
                @Override
                public void onGranted(PermissionHelper.PermissionGroup permission) {
                    openGallery();
                }
            }, PermissionHelper.PermissionGroup.STORAGE);
        }
    }

    public static void captureWithPermission(Pivo2OpiskelijaKorttiCameraPage im, Context context) {
        // The camera starts at once and the dialog closes only when permission already exists;
        // after a grant the launch is delayed 100 ms and this method does not dismiss the dialog.
        if (PermissionHelper.hasCameraPermission(context, false)) {
            im.takePhoto();
            im.dialog.dismiss();
        }
        else {
            PermissionHelper.requestPermissions(new PermissionHelper.PermissionHandler() {
                @Override
                public void onGranted(PermissionHelper.PermissionGroup permission) {
                    // Launch the camera shortly after the permission has been granted
                    Handler handler = new Handler(); handler.postDelayed(new CameraLaunchRunnable(im), 100);
                }
            }, PermissionHelper.PermissionGroup.CAMERA);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 comes from openGallery and 1 from takePhoto; a cancel with either code
        // goes to the last branch.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getData() != null) {
                // The returned content URI serves both to read the rotation and, as "file", to
                // show the preview.
                String photoPath = data.getDataString();

                int rotate = ImageUtils.getRotationDegrees(getContext(), photoPath);

                Bundle bundle = new Bundle();
                bundle.putString("callback_url", callbackUrl);

                String photoArgString = data.getData().toString();
                bundle.putString("file", photoArgString);

                PageNavigator.push(
                        new OpiskelijaKorttiPage(
                                Pivo.getMainActivity(),
                                resultListener,
                                bundle,
                                rotate
                        )
                );
            }
            // The gallery branch returns even when no data came back, so onRetry is not called in
            // that case.
            return;
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            try {
                Uri photoUri;
                // Before Q the photo sits in the public Pictures file, so its URI is rebuilt from
                // photoPath and a media scan broadcast adds the file to the gallery; from Q on the
                // MediaStore URI kept by takePhoto is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                    File file = new File(photoPath);
                    photoUri = FileProvider.getUriForFile(Pivo.getAppContext(), "fi.op.android.lompsa.provider", file);

                    scan.setData(Uri.fromFile(file));

                    Pivo.getMainActivity().sendBroadcast(scan);
                }
                else {
                    photoUri = this.photoUri;
                }

                int rotate = ImageUtils.getRotationDegrees(getContext(), photoUri.toString());

                Bundle bundle = new Bundle();
                bundle.putString("callback_url", callbackUrl);
                bundle.putString("file", photoUri.toString());


                PageNavigator.push(
                        new OpiskelijaKorttiPage(
                                Pivo.getMainActivity(),
                                resultListener,
                                bundle,
                                rotate
                        )
                );

                // Cleared so that a cancel result for a later request does not delete this photo.
                this.photoUri = null;
                photoPath = null;
                return;
            } catch (Exception e) {
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {

            try {
                if (photoUri != null) {
                    getContext().getContentResolver().delete(photoUri, null, null);
                }

                File file = new File(photoPath);
                Uri uri = FileProvider.getUriForFile(
                    getContext(),
                    "fi.op.android.lompsa.provider",
                    file
                );

                getContext().getContentResolver().delete(uri, null, null);
            } catch (Exception ignored) {

            }
        }

        // Reached after camera failures, cancels and unmatched codes: return to this page and ask
        // the Listener to retry.
        PageNavigator.popTo(Pivo2OpiskelijaKorttiCameraPage.class);
        if ( listener != null ) {
            listener.onRetry();
        }
    }

    private static void openGallery() {
        final Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser is started on the main activity, so the result reaches this page only if
        // that activity passes it on.
        final Intent chooser = Intent.createChooser(intent, Pivo.getMainActivity().getString(R.string.select_from_gallery));
        Pivo.getMainActivity().startActivityForResult(chooser, 0);
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can take a photo, nothing is launched and no callback follows.
        if (intent.resolveActivity(Pivo.getAppContext().getPackageManager()) != null) {

            try {
                File photoFile = createImageFile();
                if (photoFile != null) {
                    Uri photoUri;
                    // From Q on the camera writes into a new MediaStore row named after the temp
                    // file with a JPEG MIME type, and the temp file stays empty; before Q it
                    // writes into the temp file through FileProvider.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, photoFile.getName());
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        photoUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        this.photoUri = photoUri;
                    }
                    else {
                        photoUri = FileProvider.getUriForFile(
                            getContext(),
                            "fi.op.android.lompsa.provider",
                            photoFile
                        );
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    Pivo.getMainActivity().startActivityForResult(intent, 1);
                }
            } catch (Exception ignored) {

            }
        }
    }

    private File createImageFile() {
        // The timestamp is only a prefix; createTempFile adds random digits and ".png", so two
        // calls in the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp;
        File photoFile;
        try {
            // From Q on the file goes in the app's own external Pictures folder, before Q in the
            // public Pictures folder; on failure null is returned and photoPath keeps its old
            // value.
            photoFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".png",         /* suffix */
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        : Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES)
            );
            photoPath = photoFile.getAbsolutePath();

            return photoFile;
        } catch (Exception ignored) {

        }

        return null;
    }

    /**
     * Notifies the Listener before navigating back one page.
     */
    public static void notifyClosed(Pivo2OpiskelijaKorttiCameraPage im) {
        im.listener.onClose();
        PageNavigator.goBack();
    }

    @Override
    public final boolean onBackPressed() {
        return false;
    }

}
