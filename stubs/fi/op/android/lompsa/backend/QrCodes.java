// Part of the backend stand-in (see Backend): the QR API that the QR payment page uses with the
// user's access token. GET qr/v1/user gives the user's QR code as a PNG (drawn with ZXing, in the
// asked width and colours) for the payment method QR payments use; POST qr/v1/scan {code} tells what
// a scanned code is: another user's QR code answers 302 with the payment to that user's method as
// Location, the user's own code 200 (nothing to pay), any other code 404.
package fi.op.android.lompsa.backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class QrCodes {

    private static final String PREFIX = "PIVO-QR:";

    private QrCodes() {
    }

    /** The text of the user's QR code: the prefix and the user's name (phone number). */
    static String code(String name) {
        return PREFIX + name;
    }

    /** The answer to a QR API request, or null when the request is not one. */
    static MockResponse answer(Backend backend, RecordedRequest request, String method, String path, String body)
            throws JSONException {
        boolean image = "GET".equals(method) && path.equals("/qr/v1/user");
        boolean scan = "POST".equals(method) && path.equals("/qr/v1/scan");
        if (!image && !scan) {
            return null;
        }
        String name = Backend.name(request, "access");
        Backend.User user = name == null ? null : backend.users.get(name);
        if (user == null) {
            return Backend.reply(401, Backend.error(401, "Not signed in"));
        }
        if (scan) {
            String code = new JSONObject(body).optString("code");
            String payee = code.startsWith(PREFIX) ? code.substring(PREFIX.length()) : null;
            Backend.User other = payee == null ? null : backend.users.get(payee);
            Object payeeMethod = other == null ? null : Cards.qrPaymentMethod(other);
            if (other == null || payeeMethod == JSONObject.NULL) {
                return Backend.reply(404, Backend.error(404, "Not a payment code"));
            }
            if (other == user) {
                return Backend.reply(200, new JSONObject().put("status", 0).put("message", "This is your own code"));
            }
            String account = ((JSONObject) payeeMethod).getJSONObject("details").optString("account_number");
            return new MockResponse().setResponseCode(302)
                    .setHeader("Location", "pivo://api/v1/open/payment?recipient=" + payee.replace("+", "%2B")
                            + "&account=" + account);
        }
        // The code is for the payment method QR payments use: none before QR payments are on.
        if (Cards.qrPaymentMethod(user) == JSONObject.NULL) {
            return Backend.reply(409, Backend.error(409, "QR payments are not on"));
        }
        int width = Math.max(21, Math.min(2000, parse(request.getRequestUrl().queryParameter("width"), 400)));
        int fg = color(request.getRequestUrl().queryParameter("fg"), 0xFF000000);
        int bg = color(request.getRequestUrl().queryParameter("bg"), 0xFFFFFFFF);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        String level = request.getRequestUrl().queryParameter("error_correction");
        try {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(level));
        } catch (IllegalArgumentException | NullPointerException e) {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(code(name), BarcodeFormat.QR_CODE, width, width, hints);
            BufferedImage png = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    png.setRGB(x, y, matrix.get(x, y) ? fg : bg);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(png, "png", out);
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png")
                    .setBody(new Buffer().write(out.toByteArray()));
        } catch (WriterException | IOException e) {
            return Backend.reply(500, Backend.error(500, "QR code: " + e.getMessage()));
        }
    }

    private static int parse(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    // A colour "#rrggbb" (an unset or unreadable one gives the default).
    private static int color(String value, int otherwise) {
        try {
            return value != null && value.matches("#[0-9a-fA-F]{6}") ? 0xFF000000 | Integer.parseInt(value.substring(1), 16) : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
