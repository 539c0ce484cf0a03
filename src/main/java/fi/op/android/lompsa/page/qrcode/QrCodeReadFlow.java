/*
 * Runs the QR scanning page: it checks camera permission, builds a camera source whose barcode
 * processor reports back through onBarcodeScanned, and posts each non-empty code to the scan
 * endpoint with OkHttp, handing the reply to ScanResponseCallback. The source is held in two
 * places, the cameraSource field and mCSPreview.cameraSource. createCameraSource fills the field
 * and startCamera copies it into the preview, so they must be called in that order. Every stop
 * path stops the preview's source and clears the field, and only detach and stopCamera also
 * release it.
 */
package fi.op.android.lompsa.page.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.activity.PageActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.pagecontent.PageContent;
import fi.op.android.lompsa.util.qrcode.CameraSourcePreview;
import fi.op.android.lompsa.util.qrcode.GraphicOverlay;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;
import fi.op.android.lompsa.widget.LompsaWebView;
import fi.op.android.lompsa.widget.PDialog;

import java.io.IOException;
import java.util.Map;

import fi.op.android.lompsa.util.LocalizationUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import common.DisplayUtils;
import core.AppConfig;
import shared.BarcodeProcessor;
import shared.CameraSource;
import o.CognitoSessionManager;
import o.Layout;
import o.LocaleUtils;
import o.PermissionHelper;
import o.PermissionsGrantedEvent;
import shared.ScanDismissListener;
import shared.ScanRetryListener;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

@Layout(R.layout.content_qr_code_read)
public class QrCodeReadFlow extends PageContent implements BarcodeProcessor.Listener {

    /**
     * A source built by createCameraSource that the preview does not hold yet; startCamera hands
     * it over, and each stop path sets it back to null.
     */
    private CameraSource cameraSource = null;
    private LompsaWebView webView = null;


    @BindView(R.id.preview)
    protected CameraSourcePreview mCSPreview;

    @BindView(R.id.preview_overlay)
    protected GraphicOverlay mPreviewOverlay;

    @BindView(R.id.qr_code_read_wait_animation)
    protected LompsaLottieAnimationView mReadWaitAnimation;

    @BindView(R.id.camera_background)
    protected LompsaImageView mCameraBg;

    /**
     * Panel that asks for camera access; it is shown while permission is missing and hidden before
     * a camera starts.
     */
    @BindView(R.id.camera_permission)
    protected ConstraintLayout mCameraPermission;


    public QrCodeReadFlow(Page page) {
        super(page);

    }

    @Override
    public final void onViewCreated(View v) {
        super.onViewCreated(v);

        // One provider rounds the preview, its overlay and the background to 8 dp corners; it
        // reads each view's own size on every call, so one instance serves all three.
        final ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
            private int cornerRadius = (int) DisplayUtils.dpToPx(8.0F);
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        };

        mCSPreview.setOutlineProvider(outlineProvider);
        // Without clipping, the outline would only shape shadows and the camera image would still
        // draw square corners.
        mCSPreview.setClipToOutline(true);

        mPreviewOverlay.setOutlineProvider(outlineProvider);
        mPreviewOverlay.setClipToOutline(true);

        mCameraBg.setOutlineProvider(outlineProvider);
        mCameraBg.setClipToOutline(true);

        // On tablets the permission icon is drawn at 80% of its size.
        if(DisplayUtils.isTablet()) {
            LompsaImageView cameraIcon = mCameraPermission.findViewById(R.id.camera_permission_icon);
            cameraIcon.setScaleX(0.8f);
            cameraIcon.setScaleY(0.8f);
        }
    }

    public static void checkCamera(QrCodeReadFlow flow) {
        flow.checkPermissionsAndStart();
    }

    /**
     * Hands the field's source to the preview and starts it. If the field is null, the preview's
     * old source is stopped and the preview is left with no source, so nothing starts. An
     * IOException while starting releases the field's source and sets the field to null.
     */
    final void startCamera() {
        try {
            CameraSourcePreview preview = mCSPreview;
            CameraSource source = cameraSource;
            // The overlay is set on every start so that graphics for the new source are drawn on
            // this page's overlay.
            preview.graphicOverlay = mPreviewOverlay;
            // Stop the previous source when no new one is given
            if (source == null && preview.cameraSource != null) {
                preview.cameraSource.stop();
            }
            preview.cameraSource = source;
            if (preview.cameraSource != null) {
                preview.startRequested = true;
                preview.startIfReady();
            }
        } catch (IOException e) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    /**
     * Builds a source for the main activity and the overlay, with a new BarcodeProcessor that
     * calls back into this flow; it only creates the source, so startCamera must follow to run it.
     */
    final void createCameraSource() {
        CameraSource source = new CameraSource(Pivo.getMainActivity(), mPreviewOverlay);
        cameraSource = source;
        BarcodeProcessor processor = new BarcodeProcessor(this);
        // While holding the source's processor lock, and the overlay's own lock for its list, old
        // graphics are cleared and a redraw is posted; postInvalidate works from any thread.
        synchronized (source.processorLock) {
            GraphicOverlay overlay = source.graphicOverlay;
            synchronized (overlay.lock) {
                overlay.graphics.clear();
            }
            overlay.postInvalidate();
            // Replace the current processor with the new one
            if (source.processor != null) {
                source.processor.stop();
            }
            source.processor = processor;
        }
    }

    /**
     * Full restart: the preview's source is stopped, released and dropped before a new one is
     * built and started, so only the new source stays attached.
     */
    void restartScan() {
        if (mCSPreview.cameraSource != null) {
            mCSPreview.cameraSource.stop();
            mCSPreview.cameraSource.release();
            mCSPreview.cameraSource = null;
        }
        createCameraSource();
        startCamera();
    }

    @Override
    public final void onBarcodeScanned(String code) {

        if (mCSPreview.cameraSource != null) {
            mCSPreview.cameraSource.stop();
        }
        cameraSource = null;

        if(code != null && code.length() != 0) {

            mReadWaitAnimation.setVisibility(View.VISIBLE);
            // Play now if visible, otherwise as soon as the view is shown
            if (mReadWaitAnimation.isShown()) {
                mReadWaitAnimation.playAnimation();
            } else {
                mReadWaitAnimation.playAnimation();
            }

            OkHttpClient client = new OkHttpClient();

            // Example: a locale that normalizes to sv_FI sends "sv", fi_FI sends "fi", and any
            // other, such as de_DE, falls back to "en".
            final String locale = LocaleUtils.normalize(LocalizationUtil.getCurrentLocale().toString());
            String acceptLanguage;
            if(locale.startsWith("sv_")) {
                acceptLanguage = "sv";
            } else if(locale.startsWith("fi_")) {
                acceptLanguage = "fi";
            } else {
                acceptLanguage = "en";
            }

            // The body is a JSON object with one key, e.g. {"code":"ABC"} for the scanned text
            // ABC.
            Map jsonParams = new HashMap<>();
            jsonParams.put("code", code);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody jsonBody = RequestBody.create(mediaType, new JSONObject(jsonParams).toString());

            // The request carries the current session's access token as Authorization, the chosen
            // language, and an app header with the platform.
            Request request = new Request.Builder()
                    .post(jsonBody)
                    .url(AppConfig.apiBaseUrl + "qr/v1/scan")
                    .addHeader("Authorization", CognitoSessionManager.getInstance(Pivo.getAppContext()).session.getAccessToken())
                    .addHeader("Accept-Language", acceptLanguage)
                    .addHeader("x-pivo", "version=3.16.1,platform=" + AppConfig.platform)
                    .build();

            // enqueue returns at once and OkHttp calls the callback on its own background thread,
            // which is why the callback posts its view work to the UI thread.
            client.newCall(request).enqueue(new ScanResponseCallback(this));

        }

    }

    @Override
    public final void onScanCancelled() {
        if (mCSPreview.cameraSource != null) {
            mCSPreview.cameraSource.stop();
        }
        cameraSource = null;
    }

    @Override
    public final void onPageDetached() {
        super.onPageDetached();
        if (mCSPreview.cameraSource != null) {
            mCSPreview.cameraSource.stop();
        }
        if (mCSPreview.cameraSource != null) {
            mCSPreview.cameraSource.release();
            mCSPreview.cameraSource = null;
        }
        cameraSource = null;
    }

    /**
     * If access is granted, it hides the panel and restarts the scan after 100 ms. Otherwise it
     * shows the panel and asks the system only if the prompted flag is not yet set; setting the
     * flag means later visits leave the request to the button.
     */
    public final void checkPermissionsAndStart() {
        if (PermissionHelper.hasCameraPermission(Pivo.getAppContext(), true)) {
            mCameraPermission.setVisibility(View.GONE);
            new Handler().postDelayed(this::restartScan, 100);
        } else {
            mCameraPermission.setVisibility(View.VISIBLE);

            if(!PermissionHelper.hasPromptedQrCamera()) {
                PermissionHelper.setPromptedQrCamera();
                PermissionHelper.requestPermissions(new PagePermissionCallback(this), PermissionHelper.PermissionGroup.CAMERA_ONLY);
            }
        }
    }

    @OnClick(R.id.permission_btn)
    protected void onBtnClick() {

        final PermissionHelper.PermissionGroup permissionSet = PermissionHelper.PermissionGroup.CAMERA_ONLY;

        if(PermissionHelper.deniedMessages(permissionSet).isEmpty()) {
            PermissionHelper.requestPermissions(new ButtonPermissionCallback(this), permissionSet);
        } else {
            Context context = Pivo.getMainActivity();
            PageActivity.requestReload();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package URI points the settings screen at this app's own details page.
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    @Subscribe
    public void onPermissionsGrantedEvent(PermissionsGrantedEvent e) {
        checkPermissionsAndStart();
    }

    /**
     * Every step is null-checked, so this can be called when no camera is running; it leaves both
     * references null.
     */
    public final void stopCamera() {
        if (mCSPreview.cameraSource != null) {
            mCSPreview.cameraSource.stop();
        }
        if (mCSPreview.cameraSource != null) {
            mCSPreview.cameraSource.release();
            mCSPreview.cameraSource = null;
        }
        cameraSource = null;
    }

    /**
     * ScanResponseCallback calls this on the UI thread for unexpected status codes. It clears
     * webView and stops the wait animation, then shows a dialog whose accept button goes to a
     * ScanRetryListener for this flow and whose cancel button goes to a ScanDismissListener for
     * the page.
     */
    public static void showError(QrCodeReadFlow flow, MenuPage page) {
        flow.webView = null;
        flow.mReadWaitAnimation.setVisibility(View.GONE);
        flow.mReadWaitAnimation.cancelAnimation();
        PDialog.Builder builder = PDialog.builder(flow.getContext());
        builder.title = builder.context.getString(2131886316);
        builder.body = builder.context.getString(2131886315);
        ScanRetryListener retryListener = new ScanRetryListener(flow);
        builder.acceptText = builder.context.getString(2131886849);
        builder.acceptListener = retryListener;
        ScanDismissListener dismissListener = new ScanDismissListener(page);
        builder.cancelText = builder.context.getString(R.string.cancel);
        builder.cancelListener = dismissListener;
        builder.show();
    }

    /**
     * A null page is skipped, so callers can pass the result of a page lookup directly.
     */
    public static void hideMenuProgress(MenuPage page) {
        if (page != null) {
            page.hideProgress();
        }
    }

}
