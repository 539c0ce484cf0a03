package fi.op.android.lompsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.qrcode.QRCodePage;
import fi.op.android.lompsa.page.qrcode.QrCodeShowFlow;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import common.PageNavigator;
import o.CognitoSessionManager;

/**
 * Issue 5's QR page: MenuPage.showQrCode() (the main view header's QR button) opens QRCodePage,
 * whose show flow loads the user's own QR code (a PNG) from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodePageTest {

    @Before
    public void setUp() throws Exception {
        SignedIn.start();
        SignedIn.signIn();
    }

    @After
    public void tearDown() throws Exception {
        SignedIn.stop();
    }

    private static int send(String path, String json) throws Exception {
        Request request = new Request.Builder().url(SignedIn.backend.url() + path)
                .header("Authorization", CognitoSessionManager.getInstance(null).session.getIdToken())
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }

    /** Opens the QR page as its opener does and gives its show flow (pager position 0). */
    private static QrCodeShowFlow openQrPage() {
        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
        menuPage.showQrCode();
        SignedIn.await(() -> QRCodePage.getShowFlow(menuPage.qrCodePage) != null);
        return QRCodePage.getShowFlow(menuPage.qrCodePage);
    }

    @Test
    public void showsTheUsersOwnCode() throws Exception {
        assertEquals(200, send("p2p/v1/accounts", "{\"iban\":\"FI2112345600000785\"}"));
        assertEquals(200, send("services/v1/actions", "{\"service\":\"qr\",\"action\":\"activate\"}"));

        ImageView image = openQrPage().findViewById(R.id.qr_code_image);
        SignedIn.await(() -> image.getVisibility() == View.VISIBLE && image.getDrawable() != null);
        Bitmap code = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("PIVO-QR:" + SignedIn.phone, text);
    }

    @Test
    public void refusedCodeBeforeQrPaymentsAreOnShowsTheLoadingError() {
        QrCodeShowFlow flow = openQrPage();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(flow.getContext().getString(R.string.photo_loading_error_title),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(View.INVISIBLE, flow.findViewById(R.id.qr_code_image).getVisibility());
    }
}
