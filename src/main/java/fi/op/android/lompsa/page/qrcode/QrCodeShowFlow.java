/*
 * Shows the user's QR code image on the QR page, requesting it as soon as the object is built. The
 * constructor picks a code size in millimetres from remote config, and requestQrCode turns it into
 * a pixel width and sends the request; QrCodeCallback routes the reply back here. Colours,
 * appearance and error correction also come from remote config. The views bound by
 * QrCodeShowFlow_ViewBinding switch between loading animation, status text and image through
 * showLoading, showQrCode, reset and refreshQrCode. showLoadingError is the one dialog for both
 * failure paths, and brightness forced up by the callback is restored by resetScreenBrightness.
 */
package fi.op.android.lompsa.page.qrcode;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.pagecontent.PageContent;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import common.BrightnessUpdater;
import o.CognitoSessionManager;
import common.DisplayUtils;
import core.NoOpClickListener;
import core.AppConfig;
import o.LocaleUtils;
import fi.op.android.lompsa.util.LocalizationUtil;
import o.Layout;
import common.ViewAnimations;
import common.RemoteConfig;
import common.PageNavigator;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

@Layout(R.layout.qrcode_page_content)
public class QrCodeShowFlow extends PageContent
{
    @BindView(R.id.qr_code_loading_animation)
    protected LompsaLottieAnimationView mQRCodeLoadingAnimation;
    @BindView(R.id.qr_code_image)
    protected LompsaImageView mQRCodeImage;
    @BindView(R.id.qr_code_status_text)
    protected LompsaTextView mQRCodeStatusText;
    /**
     * Preferred QR size in millimetres, set in the constructor before requestQrCode reads it.
     */
    private int qrSize;
    /**
     * QR page of the MenuPage found at construction; stays null when none is found.
     */
    QRCodePage qrCodePage;

    public QrCodeShowFlow(Page page)
    {
        super(page);
        // Device size table: a JSON object keyed by lowercase "manufacturer model" strings, with a
        // "default" entry.
        String json = RemoteConfig.getString(RemoteConfig.KEY_DEVICE_SIZES);

        String device = Build.MANUFACTURER + " " + Build.MODEL;
        device = device.toLowerCase();
        try
        {
            JSONObject sizes = new JSONObject(json);
            // getInt("default") is evaluated before optInt runs, so a missing or non-numeric
            // default throws and falls back to 40 even when this device has its own entry.
            // Example: {"default":35} with no entry for this device gives 35.
            qrSize = sizes.optInt(device, sizes.getInt("default"));
        }
        catch (JSONException e)
        {
            // The default config is in the code!
            qrSize = 40;
        }
        // Sent only after qrSize is set, because the pixel width of the request is derived from
        // it.
        requestQrCode();
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        if (menuPage != null)
            qrCodePage = menuPage.qrCodePage;
    }

    @Override
    public final void onViewCreated(final View view)
    {

        super.onViewCreated(view);
    }

    /**
     * Send a GET request to the QR API endpoint.
     *
     * @see #qrSize
     */
    private void requestQrCode()
    {
        // Create the request
        OkHttpClient client = new OkHttpClient();
        String language = LocaleUtils.normalize(LocalizationUtil.getCurrentLocale().toString());
        String qrLanguage = "en";
        // The normalized locale must carry a region after an underscore: "fi_FI" gives "fi",
        // "sv_SE" gives "sv", and anything else, such as "de_DE", falls back to "en".
        if (language.startsWith("fi_"))
            qrLanguage = "fi";
        else if (language.startsWith("sv_"))
            qrLanguage = "sv";
        // Converts qrSize millimetres to pixels using the display's xdpi, truncates, then caps the
        // result at the screen width less padding_xlarge on each side. Example: 40 mm at 420 xdpi
        // is 40 × 420 / 25.4 ≈ 661 px; on a 1080 px screen with 48 px padding the cap is 984, so
        // 661 is sent.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, qrSize, getResources()
          .getDisplayMetrics());
        int defaultWidth = (int) (o.ScreenSize.width() - (getResources()
          .getDimension(R.dimen.padding_xlarge) * 2));
        if (width > defaultWidth)
            width = defaultWidth;
        // Create the URI for the request
        Uri.Builder builder = new Uri.Builder();
        String appearance = RemoteConfig.getString(RemoteConfig.KEY_APPEARANCE);
        String errorCorrection = RemoteConfig.getString(RemoteConfig.KEY_ERROR_CORRECTION);
        String fg = RemoteConfig.getString(RemoteConfig.KEY_FOREGROUND);
        // Only the scheme and authority of apiBaseUrl are kept, so any path in it is dropped; the
        // URL becomes base/qr/v1/user with the remote-config values, a white background and the
        // pixel width as query parameters.
        builder
          .scheme(Uri.parse(AppConfig.apiBaseUrl).getScheme())
          .encodedAuthority(Uri.parse(AppConfig.apiBaseUrl).getEncodedAuthority())
          .appendPath("qr")
          .appendPath("v1")
          .appendPath("user")
          .appendQueryParameter("appearance", appearance)
          .appendQueryParameter("error_correction", errorCorrection)
          .appendQueryParameter("fg", fg)
          .appendQueryParameter("bg", "#ffffff")
          .appendQueryParameter("width", Integer.toString(width));
        // The access token is read from the current session when the request is built, and
        // Accept-Language carries the two-letter code chosen above rather than the full locale.
        Request request = new Request.Builder()
          .url(builder
            .build()
            .toString())
          .addHeader("Authorization", CognitoSessionManager.getInstance(Pivo.getAppContext()).session
            .getAccessToken())
          .addHeader("Accept-Language", qrLanguage)
          .addHeader("x-pivo", "version=3.16.1,platform=" + AppConfig.platform)
          .build();

        // Send the request asynchronously and handle the response
        client.newCall(request)
          .enqueue(new QrCodeCallback(this));
    }

    @Override
    public final void onPageDetached()
    {

        super.onPageDetached();
    }

    /**
     * Restore the automatic screen brightness.
     */
    public final void resetScreenBrightness()
    {
        // -1f means no override, so the window follows the user's brightness setting again; the
        // parameters are read here but applied through BrightnessUpdater on the UI thread.
        WindowManager.LayoutParams layoutParams = Pivo.getMainActivity()
          .getWindow()
          .getAttributes();
        layoutParams.screenBrightness = -1f;
        Pivo.getMainActivity()
          .runOnUiThread(new BrightnessUpdater(this, layoutParams));
    }

    /**
     * Show a "more information" dialog.
     */
    @OnClick(R.id.qr_code_info)
    protected void onQRCodeInfoClicked()
    {
        PDialog.Builder dialog = PDialog.builder(getContext());
        dialog.title = dialog.context.getString(R.string.ring_qr_help_title);
        dialog.body = dialog.context.getString(R.string.ring_qr_help_description);
        dialog.acceptText = dialog.context.getString(R.string.ok);
        dialog.acceptListener = NoOpClickListener.INSTANCE;
        dialog.show();
    }

    /**
     * Show the loading spinner.
     */
    public final void showLoading()
    {
        // Show the loading animation
        mQRCodeImage.setVisibility(View.INVISIBLE);
        // The image above is made INVISIBLE, which keeps its space in the layout, while the
        // animation appears.
        mQRCodeLoadingAnimation.setVisibility(View.VISIBLE);
        final LompsaLottieAnimationView animationView = mQRCodeLoadingAnimation;
        // If the animation is already on screen it is cancelled and replayed from the start;
        // otherwise looping is turned off before the first play.
        if (animationView.isShown())
        {
            animationView.cancelAnimation();
            animationView.playAnimation();
        }
        else
        {
            animationView.loop(false);
            animationView.playAnimation();
        }
        // Fade in the status text
        ViewAnimations.animateVisibility(mQRCodeStatusText, View.VISIBLE, 500, null);
        // Vibrate briefly
        if (Pivo.getMainActivity()
          .getSystemService(Context.VIBRATOR_SERVICE) != null)
        {
            Vibrator v = (Vibrator) Pivo.getMainActivity()
              .getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for 250 ms; VibrationEffect exists from API 26 (O), and older versions use
            // the plain duration call.
            if (v != null)
            {
                // Vibrate for 250 milliseconds
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    v.vibrate(VibrationEffect.createOneShot(250, VibrationEffect.DEFAULT_AMPLITUDE));
                else
                    v.vibrate(250);
            }
        }
    }

    /**
     * Show the QR-code.
     */
    public final void showQrCode()
    {
        // Show QR code and have it fade in
        ViewAnimations.animateVisibility(mQRCodeImage, View.VISIBLE, 500, null);
        // Hide the loading animation
        final LompsaLottieAnimationView animationView = mQRCodeLoadingAnimation;
        // The status text fades to GONE, which frees its space, while the image fades in over 500
        // ms.
        animationView.cancelAnimation();
        animationView.setVisibility(View.INVISIBLE);
        ViewAnimations.animateVisibility(mQRCodeStatusText, View.GONE, 500, null);
    }

    /**
     * Takes down the shown code (QRCodePage resets the flow after a payment).
     */
    public final void reset()
    {
        // Clearing the drawable drops the old code, so it cannot show again before a new image is
        // set.
        mQRCodeImage.setImageDrawable(null);
        mQRCodeImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Request a new QR code.
     */
    public final void refreshQrCode()
    {
        // Skips the refresh when there is no main activity or no logged-in session, since
        // requestQrCode reads the session's access token and the callback posts through the main
        // activity.
        if (Pivo.getMainActivity() == null || !CognitoSessionManager.isLoggedIn())
            return;
        // Show the loading animation
        mQRCodeImage.setVisibility(View.INVISIBLE);
        mQRCodeLoadingAnimation.setVisibility(View.VISIBLE);
        final LompsaLottieAnimationView animationView = mQRCodeLoadingAnimation;
        if (animationView.isShown())
        {
            animationView.cancelAnimation();
            animationView.playAnimation();
        }
        else
        {
            animationView.loop(false);
            animationView.playAnimation();
        }
        // Same loading sequence as showLoading but without status text or vibration; the
        // callback's showBitmap later cancels the animation and sets the new image.
        requestQrCode();
    }

    /**
     * Show a dialog telling that the QR code could not be loaded.
     */
    static void showLoadingError(QrCodeShowFlow flow)
    {
        // Reached from both showFailure and showHttpError in QrCodeCallback, so a network failure
        // and a bad or undecodable response show the same dialog; its OK button only closes it.
        PDialog.Builder dialog = PDialog.builder(flow.getContext());
        dialog.title = dialog.context.getString(R.string.photo_loading_error_title);
        dialog.body = dialog.context.getString(R.string.photo_loading_error_message);
        dialog.acceptText = dialog.context.getString(R.string.ok);
        dialog.acceptListener = NoOpClickListener.INSTANCE;
        dialog.show();
    }

    /**
     * Refreshes the MenuPage found by the navigator; does nothing when none is found.
     */
    public static void updateMenuPage()
    {
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        if (menuPage != null)
            menuPage.refresh();
    }

    /**
     * Applies the given window parameters directly and fades the code in, so it must run on the UI
     * thread.
     */
    public static void applyBrightness(QrCodeShowFlow flow, WindowManager.LayoutParams layoutParams) {
        Pivo.getMainActivity().getWindow().setAttributes(layoutParams);
        flow.showQrCode();
        flow.mQRCodeImage.setImageDrawable(null);
    }

    public static void unusedHook() {
    }
}
