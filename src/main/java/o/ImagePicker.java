/*
 * Lets the user attach, replace or remove one image, held in imageUri, and reports each change to
 * an optional listener. showOptions opens a sheet with camera and gallery entries, plus delete
 * when an image is set; handleAction acts on the chosen position, requesting camera or storage
 * permission first when missing. Capture uses request code 1 and gallery selection code 0, and
 * onActivityResult must receive the activity's results to match on them. On API 29 and above the
 * photo goes to a new MediaStore row, below that to a temp file shared through a FileProvider.
 */
package o;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fi.op.android.lompsa.R;

public class ImagePicker extends ImageChooser {
    /**
     * Callback for picker changes; the picker passes itself so the listener can read the new
     * imageUri, which is null after IMAGE_REMOVED.
     */
    public interface ImageListener {
        enum ImageEvent {
            IMAGE_CHOSEN,
            IMAGE_TAKEN,
            IMAGE_REMOVED
        }

        void onImageEvent(ImageEvent event, ImagePicker picker);
    }

    /**
     * Current image, or null when none; showOptions offers delete only while it is set.
     */
    public Uri imageUri;

    private final Context context;
    private final Activity activity;
    private final ImageListener listener;

    /**
     * Absolute path of the last temp file from createImageFile; the cancel path and the pre-29
     * capture path rebuild the shared uri from it.
     */
    private String currentPhotoPath;
    private Uri pendingUri = null;      // Android 29+

    /**
     * Sheet shown by showOptions; handleAction closes it, so showOptions must run before any
     * action arrives.
     */
    private OptionsSheet chooser;

    static void launchCamera(ImagePicker picker) {
        picker.startCamera();
    }

    public ImagePicker(Context context,
                       Activity activity,
                       ImageListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    public final void showOptions() {
        List<Object> itemList = new ArrayList<>();
        NotificationContent camera = new NotificationContent();
        camera.title = this.context.getString(R.string.camera);
        camera.icon = fi.op.android.lompsa.app.Pivo.getAppContext().getDrawable(R.drawable.camera_icon);

        NotificationContent photos = new NotificationContent();
        photos.title = this.context.getString(R.string.choose_from_gallery);
        photos.icon = fi.op.android.lompsa.app.Pivo.getAppContext().getDrawable(R.drawable.photos_icon);

        // This order fixes the positions handleAction switches on: camera 0, gallery 1, delete 2.
        itemList.add(camera);
        itemList.add(photos);

        if (this.imageUri != null) {
            NotificationContent delete = new NotificationContent();
            delete.title = this.context.getString(R.string.delete);
            delete.icon = fi.op.android.lompsa.app.Pivo.getAppContext().getDrawable(R.drawable.delete_icon);

            itemList.add(delete);
        }

        OptionList actionModel = new OptionList(itemList);
        actionModel.listener = new OptionClickListener(this);

        this.chooser = new OptionsSheet(actionModel, null);
        this.chooser.show(fi.op.android.lompsa.app.Pivo.getMainActivity().getSupportFragmentManager(), this.chooser.getSheetTag());
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                this.onPhotoTaken();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Cancelling discards the capture target: the empty MediaStore row from pendingUri
                // on 29+, then the temp file through its shared uri. Any exception is swallowed,
                // so a cancel never propagates an error.
                try {
                    if (this.pendingUri != null) {
                        fi.op.android.lompsa.app.Pivo.getAppContext().getContentResolver().delete(this.pendingUri, null, null);
                    }

                    // Delete the temp file (if any); the current image is kept
                    File imageFile = new File(this.currentPhotoPath);
                    Uri tempUri = FileProvider.getUriForFile(this.context,
                            "fi.op.android.lompsa.provider",
                            imageFile);
                    fi.op.android.lompsa.app.Pivo.getAppContext().getContentResolver().delete(tempUri, null, null);
                } catch (Exception ex) {
                }
            }
        } else {
            // Select from gallery
            if (requestCode == 0) {
                // A gallery pick replaces imageUri only when the result carries a data uri; a
                // missing intent or uri leaves the old image.
                if (resultCode == Activity.RESULT_OK) {
                    if (result != null) {
                        if (result.getData() != null) {
                            this.imageUri = result.getData();
                            ImageListener.ImageEvent event = ImageListener.ImageEvent.IMAGE_CHOSEN;
                            if (this.listener != null) {
                                this.listener.onImageEvent(event, this);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On failure the exception is swallowed and no IMAGE_TAKEN event is sent.
     */
    private void onPhotoTaken() {
        try {
            // Build.VERSION_CODES.Q
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The camera app wrote straight into the MediaStore row created in startCamera, so
                // that uri becomes the image.
                this.imageUri = this.pendingUri;
            } else {
                File imageFile = new File(this.currentPhotoPath);
                // Below 29, a media scanner broadcast is sent for the saved photo before its
                // shared content uri becomes the image.
                Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                Uri contentUri = FileProvider.getUriForFile(this.context,
                        "fi.op.android.lompsa.provider",
                        imageFile);
                mediaScanIntent.setData(contentUri);
                this.activity.sendBroadcast(mediaScanIntent);
                this.imageUri = contentUri;
            }

            ImageListener.ImageEvent event = ImageListener.ImageEvent.IMAGE_TAKEN;
            if (this.listener != null) {
                this.listener.onImageEvent(event, this);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Any app that returns image content may be chosen; its result comes back with request code 0.
     */
    final void openGallery() {
        Intent intent2 = new Intent();
        intent2.setType("image/*");
        intent2.setAction("android.intent.action.GET_CONTENT");
        this.activity.startActivityForResult(Intent.createChooser(intent2, this.context.getString(R.string.choose_from_gallery)), 0);
    }

    /**
     * Does nothing when no app handles image capture or the temp file cannot be created;
     * exceptions are swallowed.
     */
    private void startCamera() {
        Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
        if (intent1.resolveActivity(this.context.getPackageManager()) != null) {
            try {
                File imageFile = this.createImageFile();
                if (imageFile != null) {
                    Uri uri;
                    // Build.VERSION_CODES.Q
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("title", imageFile.getName());
                        contentValues.put("mime_type", "image/png");

                        // On 29+ a new row in shared external images takes the temp file's name as
                        // title; pendingUri keeps it for the result or cancel path.
                        uri = fi.op.android.lompsa.app.Pivo.getAppContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        this.pendingUri = uri;
                    } else {
                        uri = FileProvider.getUriForFile(this.context, "fi.op.android.lompsa.provider",
                                imageFile);
                    }
                    // The "output" extra tells the camera app to write the full image to this uri
                    // instead of returning a thumbnail.
                    intent1.putExtra("output", uri);
                    this.activity.startActivityForResult(intent1, 1);
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Creates an empty .png in the pictures folder, app-specific on 29+ and public storage below,
     * records its path, and returns null on any failure.
     */
    private File createImageFile() {
        try {
            // Create an image file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

            File imagesDirectory;
            // Build.VERSION_CODES.Q
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imagesDirectory = fi.op.android.lompsa.app.Pivo.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            } else {
                imagesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            }

            // createTempFile needs a prefix of at least three characters; the yyyyMMdd_HHmmss
            // pattern gives fifteen, and a generated number is inserted before ".png" to keep
            // names unique.
            File imageFile = File.createTempFile(
                    timeStamp, /* prefix */
                    ".png", /* suffix */
                    imagesDirectory      /* directory */
            );
            this.currentPhotoPath = imageFile.getAbsolutePath();
            return imageFile;
        } catch (Exception ex) {
            // Create file error
            return null;
        }
    }

    static void handleAction(ImagePicker pictureHandler,
                             Object actionObj) {
        // actionObj must be an Integer; other types fail the cast. Positions other than 0 to 2 do
        // nothing but close the sheet, which closes for every position, even while a permission
        // request is pending.
        int id = (Integer) actionObj;
        if (id != 0) {
            if (id != 1) {
                if (id == 2) {
                    pictureHandler.imageUri = null;
                    ImageListener.ImageEvent event = ImageListener.ImageEvent.IMAGE_REMOVED;
                    if (pictureHandler.listener != null) {
                        pictureHandler.listener.onImageEvent(event, pictureHandler);
                    }
                }
            } else {
                if (PermissionHelper.hasStoragePermission(pictureHandler.context)) {
                    pictureHandler.openGallery();
                } else {
                    PermissionHelper.requestPermissions(new GalleryPermissionCallback(pictureHandler), PermissionHelper.PermissionGroup.STORAGE);
                }
            }
        } else {
            if (PermissionHelper.hasCameraPermission(pictureHandler.context, false)) {
                pictureHandler.startCamera();
            } else {
                PermissionHelper.requestPermissions(new CameraPermissionCallback(pictureHandler), PermissionHelper.PermissionGroup.CAMERA);
            }
        }

        pictureHandler.chooser.close();
    }
}
