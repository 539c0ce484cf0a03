/*
 * Displays one image full screen, optionally with save and cancel buttons, and can save that image
 * to storage. onViewCreated reads its options from the arguments bundle. It either shows the bytes
 * already held in ImageCache.instance().data, or loads imageUrl through an ImageRequest while a
 * spinner turns, showing the save buttons on success and closing the page with a toast on error.
 * Saving runs a FileSaver on the background executor behind a progress dialog. The page is the
 * saver's listener: onResult clears the dialog, shows a toast and posts a Dismisser after 4.5
 * seconds.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.PToast;
import fi.op.android.lompsa.widget.PinchImageView;

import java.util.Arrays;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.core.content.ContextCompat;

import common.BackgroundTask;
import common.CloseCurrentPageListener;
import common.PageNavigator;
import common.ProgressDialogs;
import common.TaskExecutors;
import common.ViewAnimations;
import o.Layout;
import o.DialogTracker;
import o.Dismisser;
import o.FileSaver;
import o.ImageCache;
import o.ImageCallback;
import o.ImageRequest;
import o.ImageOptions;
import o.PermissionHelper;

@Layout(2131558668)
public class FullscreenImagePage extends Page implements FileSaver.Listener {

    @BindView(R.id.web_activity_spinner)
    protected ImageView spin;

    @BindView(R.id.image_activity_save_buttons)
    LinearLayout mSaveImageButtons;

    @BindView(R.id.image_activity_save_button)
    protected LompsaDefaultButton mSaveButton;

    @BindView(R.id.image_activity_cancel_button)
    protected LompsaDefaultButton mCancelButton;

    /**
     * Set from the "image_url_key" argument and later handed to FileSaver; it stays null when that
     * key is absent.
     */
    private String imageUrl;
    /**
     * Optional; when set, it becomes part of the cache key used for the load.
     */
    private String p2pId;
    /**
     * Stays false unless the arguments turn it on; the load success callback reads it again to
     * decide whether to show the buttons.
     */
    private boolean saveImageEnabled = false;

    public FullscreenImagePage(Context context) { super(context); }

    public FullscreenImagePage(Context context, Bundle bundle) {
        super(context, bundle);
    }

    protected final int getStatusBarColor() {
        return getResources().getColor(2131099701, null);
    }

    @Override
    protected final void onViewCreated(View view) {
        final PinchImageView imageView = findViewById(R.id.image_image_view);

        // Assumed non-null, since containsKey is called on it directly.
        final Bundle bundle = getArguments();

        // The key's presence decides whether tapping the image closes the page. With the key
        // present, even set to false, taps do not close; without it, CloseCurrentPageListener
        // closes on tap.
        if(bundle.containsKey("image_save_enabled")) {
            saveImageEnabled = bundle.getBoolean("image_save_enabled");

            if(saveImageEnabled) {
                mSaveImageButtons.setVisibility(View.VISIBLE);
                // GRAY_BUTTONS defaults to false, so the layout's button colours stay unless it is
                // set explicitly.
                if(bundle.getBoolean("GRAY_BUTTONS", false)) {
                    mSaveButton.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099815));
                    mSaveButton.setTextColor(ContextCompat.getColor(getContext(), 2131099748));
                    mCancelButton.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099748));
                    mCancelButton.setTextColor(ContextCompat.getColor(getContext(), 2131100016));
                }
            }
        } else {
            imageView.setOnClickListener(new CloseCurrentPageListener());
        }

        if(bundle.containsKey("image_url_key")) {
            imageUrl = bundle.getString("image_url_key");

            // hide save button if the image is not loaded over http(s)
            if(!imageUrl.startsWith("http") && !imageUrl.startsWith("https")) {
                mSaveButton.setVisibility(View.GONE);
            }

            if(bundle.containsKey("P2PID")) {
                p2pId = bundle.getString("P2PID");
            }
            // Cached bytes take priority: if they decode, the URL is never requested.
            byte[] imageByteArray = ImageCache.instance().data;
            Bitmap bmp = null;
            // Use the cached image if it can be decoded
            if(imageByteArray != null) {
                try {
                    // decodeByteArray returns null for bytes it cannot decode. The catch covers
                    // thrown errors as well, and both cases leave bmp null, so the code falls
                    // through to the network load.
                    bmp = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
                } catch (Exception e) {
                    // Ignore and test it in the code below
                }
                if(bmp != null) {
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setImageBitmap(bmp);

                    ViewAnimations.animateVisibility(this, 0, 500, null);
                    // Returns early so the network load is skipped; it fades in just like the end
                    // of the method does.
                    return;
                }
            }

            // Hide the save buttons until the image has loaded
            mSaveImageButtons.setVisibility(View.GONE);

            // Starts spinner if has been inited
            if(spin != null) {
                spin.setVisibility(View.VISIBLE);
                // Starts the rotation only if none is attached, so a running spin is not
                // restarted.
                if(spin.getAnimation() == null) {
                    spin.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
                }
            }

            final ImageRequest request = ImageCache.builder()
                    .load(imageUrl);
            request.fit = true;

            final ImageOptions.Builder options = request.options;
            // centerInside and centerCrop are mutually exclusive, so the request is rejected if
            // centerCrop was already set.
            if(options.centerCrop) {
                throw new IllegalStateException("Center inside can not be used after calling centerCrop");
            }
            options.centerInside = true;

            // With no p2pId the cache key is null. Otherwise it is ImageCache.baseUrl followed by
            // the id; for an id "42" that is baseUrl + "42".
            String cookieString = p2pId == null ? null : ImageCache.baseUrl + p2pId;

            request.options.cacheKey = cookieString;

            // A placeholder resource can be set only while placeholders are still allowed and no
            // placeholder drawable exists; either conflict throws.
            if(!request.setPlaceholder) {
                throw new IllegalStateException("Already explicitly declared as no placeholder.");
            }
            if(request.placeholderDrawable != null) {
                throw new IllegalStateException("Placeholder image already set.");
            }
            request.placeholderResId = R.drawable.empty2;

            // The callbacks run after this method has returned. Success stops the spinner and
            // shows the save row only when saving is enabled. Error stops the spinner, shows a
            // toast and closes the page through onBackPressed.
            request.into(imageView, new ImageCallback() {
                @Override
                public final void onSuccess() {
                    if(spin != null) {
                        spin.setAnimation(null);
                        spin.setVisibility(View.GONE);
                    }

                    if(saveImageEnabled) {
                        mSaveImageButtons.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public final void onError(Exception e) {
                    if(spin != null) {
                        spin.setAnimation(null);
                        spin.setVisibility(View.GONE);
                    }

                    final String toastMessage = getContext().getResources().getString(2131886704);
                    showToast(FullscreenImagePage.this, toastMessage);
                    onBackPressed();
                }
            });
        }

        // The fade-in starts while the load is still in progress. It also runs when the bundle has
        // no image URL at all.
        ViewAnimations.animateVisibility(this, 0, 500, null);
    }

    @OnClick(R.id.image_activity_save_button)
    public void onSavePressed() {
        // Without storage permission, the request's onGranted callback calls this method again,
        // which checks the permission once more before saving.
        if(PermissionHelper.hasStoragePermission(getContext())) {
            try {
                // The dialog is shown before the task starts; if starting the task throws, the
                // catch dismisses it again and shows the error toast.
                ProgressDialogs.show(getContext(), "");
                BackgroundTask fileSaver = new FileSaver(this);
                String[] urls = {imageUrl};
                // Passes a one-element array whose only entry is imageUrl as the task's
                // parameters.
                fileSaver.executeOnExecutor(TaskExecutors.background(), Arrays.copyOf(urls, 1));
            } catch(Exception e) {
                // current may be null when no dialog is open. Errors from dismissing or untracking
                // it are ignored so the toast still appears.
                if(ProgressDialogs.current != null) {
                    try {
                        ProgressDialogs.current.dismiss();
                        DialogTracker.remove(ProgressDialogs.current);
                    } catch(Exception ignored) {}
                }
                final String toastMessage = getContext().getResources().getString(2131886704);
                PToast.Builder builder = PToast.builder(getContext());
                builder.text = toastMessage;
                builder.show();
            }
        } else {
            PermissionHelper.requestPermissions(new PermissionHelper.PermissionHandler() {
                @Override
                public final void onGranted(PermissionHelper.PermissionGroup permission) {
                    FullscreenImagePage.this.onSavePressed();
                }
            }, PermissionHelper.PermissionGroup.STORAGE_WRITE);
        }
    }

    @Override
    public final void onResult(boolean success) {
        // Same dialog cleanup as the failure path in onSavePressed.
        if(ProgressDialogs.current != null) {
            try {
                ProgressDialogs.current.dismiss();
                DialogTracker.remove(ProgressDialogs.current);
            } catch(Exception ignored) {}
        }

        // A failure uses the same message as a failed image load.
        final String toastMessage = success ? getContext().getResources().getString(2131886705) :
                getContext().getResources().getString(2131886704);
        PToast.Builder builder = PToast.builder(getContext());
        builder.text = toastMessage;
        builder.show();

        // The Handler uses the looper of the thread calling onResult, and the Dismisser runs there
        // 4500 ms later.
        final Handler handler = new Handler();
        handler.postDelayed(new Dismisser(this), 4500); // 4.5 sec.
    }

    @OnClick(R.id.image_activity_cancel_button)
    public void onCancelPressed() {
        onBackPressed();
    }

    @Override
    public final boolean onBackPressed() {
        // A fade-out starts only when no view Animation is attached. True is returned in both
        // cases, so the press is always consumed.
        if(getAnimation() == null) {
            // hide the page, then hand the transition on once the animation ends
            ViewAnimations.animateVisibility(this, View.GONE, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The page is closed only after the fade ends, so it is not removed partway
                    // through the animation.
                    PageNavigator.close(FullscreenImagePage.this);
                }
            });
        }
        return true;
    }

    /**
     * Static so the anonymous load callback can show a toast against this page's context.
     */
    static void showToast(final FullscreenImagePage fullscreenImagePage, final String toastMessage) {
        PToast.Builder builder = PToast.builder(fullscreenImagePage.getContext());
        builder.text = toastMessage;
        builder.show();
    }

    public static void goBack() {
        PageNavigator.goBack();
    }

    /**
     * Goes through onBackPressed, so the page fades out before it closes; close below does the
     * same.
     */
    public static void dismiss(final FullscreenImagePage page) {
        page.onBackPressed();
    }

    public static void close(final FullscreenImagePage page) {
        page.onBackPressed();
    }

    @Override
    public final boolean isTopAnchored() {
        return false;
    }

    @Override
    public final int getScrollOffset() {
        return -1;
    }

    @Override
    protected final PageTitle createTitle(final Context context) {
        return null;
    }
}
