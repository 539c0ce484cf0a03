package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class P2PUtils {

    private static String TAG = "P2PUtils";

    /**
     * Set when the accept page is shown, and reset to null when it is dismissed.
     */
    static fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page
            activePage = null;
    /**
     * Set by setCachedTransaction, filled in by P2PPaymentCallback, and cleared when the accept
     * page is dismissed.
     */
    static P2PPaymentDetails cachedTransaction = null;

    public static void init() {
    }

    static String getTag() {
        return TAG;
    }

    static P2PPaymentDetails getCachedTransaction() {
        return cachedTransaction;
    }

    static fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page getActivePage() {
        return activePage;
    }

    /**
     * Always returns null.
     */
    static P2PPaymentDetails clearCachedTransaction() {
        cachedTransaction = null;
        return null;
    }

    // UTF-32 so that the first character of each name, emojis included, is taken whole
    private static Bitmap createBadge(final Context ctx,
                                      final String str,
                                      final boolean isPhone,
                                      final Integer baseColor,
                                      final Integer foreColor) {
        // The badge is a square of this many pixels. Larger text is scaled down to fit.
        final int widthHeight = ctx.getResources().getDimensionPixelOffset(2131165284);
        String fin = str;
        if (isPhone && (TextUtils.isEmpty(str) == false)) {
            StringBuilder sb = new StringBuilder();
            final int numBytes = 4;
            byte[] arrayB = new byte[numBytes];
            ByteBuffer byteBuff;
            Charset enc = Charset.forName("UTF-32LE");
            // The split is on single spaces, so a double space gives an empty second word, which
            // is skipped. Example: "anna  berg" gives only "A".
            String[] nameArray = str.trim().split(" ");
            try {
                // UTF-32LE stores every code point in exactly 4 bytes, so reading 4 bytes takes
                // the whole first character, even one outside the 16-bit range. If the word is
                // empty, the read throws, and the badge falls back to "NN".
                byteBuff = enc.encode(nameArray[0]);
                byteBuff.get(arrayB);
                sb.append(new String(arrayB, "UTF-32LE"));
                if (nameArray.length > 1) {
                    if (TextUtils.isEmpty(nameArray[1]) == false) {
                        byteBuff = enc.encode(nameArray[1]);
                        byteBuff.get(arrayB);
                        sb.append(new String(arrayB, "UTF-32LE"));
                    }
                }
                // Only the first two words count. Example: "anna maria berg" gives "AM". This line
                // is skipped when an exception is thrown, so a partial result is never used.
                fin = sb.toString().toUpperCase();
            } catch (Exception e) {
                fin = null;
            }
        }
        // Every call with isPhone false shows "NN", whatever str holds. So does a phone call whose
        // initials came out empty.
        if (!isPhone || TextUtils.isEmpty(fin)) {
            fin = "NN";
        }

        final LompsaTextView tv = new LompsaTextView(ctx);
        if(foreColor != null)
            tv.setTextColor(foreColor.intValue());
        else
            tv.setTextColor(Color.WHITE);
        tv.setText(fin);
        tv.setFont(LompsaTextView.Font.FONT_MEDIUM);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25f);
        tv.setGravity(Gravity.CENTER);
        // AT_MOST 1000 px lets the text take its natural size, up to 1000 px.
        final int widthHeightMwR = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST);
        tv.measure(widthHeightMwR, widthHeightMwR);
        final int w = tv.getMeasuredWidth();
        final int h = tv.getMeasuredHeight();
        tv.layout(0, 0, w, h);
        final Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas cnv = new Canvas(bm);
        tv.draw(cnv);
        // Scaling by the longer side keeps the aspect ratio and fits the text inside the square.
        // Example: with widthHeight 100 and text 200x80, the ratio is 0.5 and the text becomes
        // 100x40.
        int theBest = tv.getMeasuredWidth() >= tv.getMeasuredHeight() ? tv.getMeasuredWidth() : tv.getMeasuredHeight();
        float wtRatio = 1f;
        Bitmap bmScaled = null;
        if (theBest > widthHeight){
            wtRatio = ((float) widthHeight / (float) theBest);
            bmScaled = Bitmap.createScaledBitmap(bm, Math.round(wtRatio * tv.getMeasuredWidth()), Math.round(wtRatio * tv.getMeasuredHeight()), true);
            // The original is recycled only when a scaled copy exists. Otherwise bmScaled is the
            // same bitmap and is recycled after drawing.
            bm.recycle();
        } else {
            bmScaled = bm;
        }
        final Bitmap icon = Bitmap.createBitmap(widthHeight, widthHeight, Bitmap.Config.ARGB_8888);
        final Canvas resCanvas = new Canvas(icon);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // A transparent start leaves the area outside the circle see-through.
        resCanvas.drawARGB(0, 0, 0, 0);
        final Rect frameRect = new Rect(0, 0, widthHeight, widthHeight);
        // mutate() keeps the tint from spreading to other users of the same drawable.
        final Drawable bkgrd = ctx.getResources().getDrawable(R.drawable.teal_circle, null).mutate();
        if(baseColor != null)
            bkgrd.setTint(baseColor.intValue());
        else
            bkgrd.setTint(ctx.getResources().getColor(2131099928, null));
        Bitmap backGround;
        if (bkgrd instanceof BitmapDrawable) {
            // Drawing the drawable, rather than taking its bitmap, applies the tint and leaves the
            // shared bitmap untouched.
            backGround = Bitmap.createBitmap(widthHeight, widthHeight, Bitmap.Config.ARGB_8888);
            Canvas bmCanvas = new Canvas(backGround);
            bkgrd.setBounds(frameRect);
            bkgrd.draw(bmCanvas);
        } else {
            // Non-bitmap drawables are drawn to fill the whole badge.
            backGround = Bitmap.createBitmap(widthHeight, widthHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(backGround);
            bkgrd.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            bkgrd.draw(canvas);
        }
        if (backGround != null) {
            // The same rectangle is the source and the destination, so the background is copied
            // 1:1 from its top-left corner.
            resCanvas.drawBitmap(backGround, frameRect, frameRect, null);
            backGround.recycle();
        }
        // Integer division centres the text. Example: (100 - 40) / 2 = 30 px from the top.
        resCanvas.drawBitmap(bmScaled, (widthHeight - bmScaled.getWidth()) / 2, (widthHeight - bmScaled.getHeight()) / 2, paint);
        bmScaled.recycle();
        return icon;
    }

    /**
     * The stream is read to its end in 1024-byte chunks. It is not closed here. Any read error
     * returns null, while an empty stream returns an empty array.
     */
    public static byte[] readBytes(final InputStream inputStream) {
        byte [] ret = null;
        try {
            final ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];

            int len = 0;
            while ((len = inputStream.read(buffer, 0, bufferSize)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            byteBuffer.flush();
            ret = byteBuffer.toByteArray();
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Creates a round badge. Initials of dispName are used when dispName is given and is not
     * the same number as fullName, otherwise the badge shows "NN".
     *
     * @param ctx application/activity
     * @param number mobile number if known
     * @param dispName name the initials are taken from
     * @param fullName number or name compared with dispName
     * @param color base color, NULL for the default color
     * @param foreground text color, NULL for white
     * @return Bitmap to be used as icon
     */
    public static Bitmap createBadgeForNumber(Context ctx, String number, String dispName, String fullName, Integer color, Integer foreground) {
        if ((TextUtils.isEmpty(dispName) == false) && (isSameNumber(dispName, fullName) == false)) {
            return createBadge(ctx, dispName, true, color, foreground);
        }
        return createBadge(ctx, fullName, false, color, foreground);
    }


    /**
     * Method to check if given two numbers stand for same person
     * @param num one number as is in contact base; all of its characters must be dialable
     * @param numTwo another number as is in contact base
     *
     * @return TRUE if both will be normalized to same
     */
    public static boolean isSameNumber(final String num, final String numTwo) {
        if((TextUtils.isEmpty(num) == false) &&
                (TextUtils.isEmpty(numTwo) == false)) {
            // Any non-dialable character in num, such as a letter or a space, gives false before
            // normalizing, so a name never matches a number. numTwo is not checked this way.
            char[] chA = num.toCharArray();
            for (char ch : chA) {
                if (PhoneNumberUtils.isReallyDialable(ch) == false) {
                    return false;
                }
            }
            String first = PhoneNumbers.normalize(num);
            String second = PhoneNumbers.normalize(numTwo);
            // Two values that both normalize to null count as the same number.
            if (first == null) {
                return second == null;
            } else {
                return second == null ? false : first.equals(second);
            }
        }
        return false;
    }


    public static void showConfirmDialog() {
        // Posting to the main looper lets this be called from any thread. The dialog is built on
        // the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final View.OnClickListener dialogNoButtonClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                    }
                };
                PDialog.Builder
                        setThisSafelyThread = PDialog.builder(Pivo.getContext());
                setThisSafelyThread.type = DialogType.P2P_SET_RECEIVING_ACCOUNT;
                String string = setThisSafelyThread.context.getString(2131886708);
                setThisSafelyThread.title = string;
                string = setThisSafelyThread.context.getString(2131886707);
                setThisSafelyThread.message = string;
                string = setThisSafelyThread.context.getString(2131886706);
                setThisSafelyThread.buttonText = string;
                setThisSafelyThread.buttonListener = dialogNoButtonClickListener;
                setThisSafelyThread.cancelable = true;
                setThisSafelyThread.dismissListener = null;
                string = setThisSafelyThread.context.getString(2131886253);
                setThisSafelyThread.secondButtonText = string;
                setThisSafelyThread.secondButtonListener = null;
                setThisSafelyThread.show();
            }
        });
    }

    /**
     * Converts the given items to payment objects by the kind of entry each carries.
     *
     * @param pList items to convert
     * @param areDryRun flag set on every converted object
     * @return converted objects, empty if there are none
     */
    public static List<Object> filterPayments(List<Object> pList, boolean areDryRun) {
        // The result is never null. A null or empty input gives an empty list.
        List<Object> retValue = new ArrayList<>();
        final JsonConverter objectMapper = new JsonConverter();
        if((pList != null) && (pList.size() > 0)) {
            for (Object item : pList) {
                // The first key found wins, in this order: payment, payment_request,
                // payment_split, delayed_request, delayed_payment. Items with none of these keys
                // are dropped.
                JsonObjectNode node = objectMapper.toTree(item).asObject();
                if ((JsonValue) node.entries.get("payment") != null) {
                    // The entry must be an object node, or the cast throws. It is written back to
                    // text and parsed as the target class.
                    P2PPayment obj = objectMapper.parse(((JsonObjectNode) node.entries.get("payment")).toString(), P2PPayment.class);
                    obj.dryRun = areDryRun;
                    retValue.add(obj);
                } else if ((JsonValue) node.entries.get("payment_request") != null) {
                    P2PPaymentRequest obj = objectMapper.parse(((JsonObjectNode) node.entries.get("payment_request")).toString(), P2PPaymentRequest.class);
                    obj.dryRun = areDryRun;
                    retValue.add(obj);
                } else if ((JsonValue) node.entries.get("payment_split") != null) {
                    P2PSplitPayment obj = objectMapper.parse(((JsonObjectNode) node.entries.get("payment_split")).toString(), P2PSplitPayment.class);
                    obj.dryRun = areDryRun;
                    retValue.add(obj);
                } else if ((JsonValue) node.entries.get("delayed_request") != null) {
                    DelayedPaymentRequest obj = objectMapper.parse(((JsonObjectNode) node.entries.get("delayed_request")).toString(), DelayedPaymentRequest.class);
                    obj.dryRun = areDryRun;
                    retValue.add(obj);
                } else if ((JsonValue) node.entries.get("delayed_payment") != null) {
                    DelayedPayment obj = objectMapper.parse(((JsonObjectNode) node.entries.get("delayed_payment")).toString(), DelayedPayment.class);
                    obj.dryRun = areDryRun;
                    retValue.add(obj);
                }
            }
        }
        return retValue;
    }

    /**
     * @param pName contact name
     * @return first of the first names and the last name, else the plain name. NULL if pName is NULL
     */
    public static String getFullName(final ContactName pName) {
        String ret = null;
        if (pName != null) {
            if (pName.firstNames == null || pName.firstNames.length == 0 ||
                    TextUtils.isEmpty(pName.lastName) == true) {
                ret = pName.name;
            } else {
                // Only the first of several first names is used. Example: ["Anna", "Maria"] and
                // "Berg" give "Anna Berg".
                ret = pName.firstNames[0] + " " + pName.lastName;
            }
        }
        return ret;
    }


    /**
     * @param contact contact to be shown
     * @return first of the first names and the last name, else the display name or the plain name
     */
    public static String getDisplayName(final P2PContact contact) {
        String displName = null;
        if (contact != null) {
            if (contact.firstNames == null ||
                    contact.firstNames.length == 0 ||
                    TextUtils.isEmpty(contact.lastName) == true) {
                // A non-empty displayName is preferred over name.
                displName = ((TextUtils.isEmpty(contact.displayName) == true) ?
                        contact.name : contact.displayName);
            } else {
                displName = contact.firstNames[0] +
                        " " + contact.lastName;
            }
        }
        return displName;
    }

    /**
     * Stores the transaction and loads its payment details, or opens the payment flow when
     * there is no payment to show.
     *
     * @param cachedTransactionFinalize transaction to be shown, NULL allowed
     */
    public static void setCachedTransaction(P2PPaymentDetails cachedTransactionFinalize) {
        // The field is set before the null check, so a null argument also clears the cache.
        cachedTransaction = cachedTransactionFinalize;
        if (cachedTransactionFinalize ==  null ||
                cachedTransactionFinalize.payment ==  null) {
            PageNavigator.showPage(new fi.op.android.lompsa.page.PaymentFlowPage(Pivo.getContext(), PaymentFlow.Mode.PAYMENT));
        }else {
            // The payment must carry an identity and an amount.
            String uuid = cachedTransaction.payment.identity.uuid;
            // The indicator is dismissed in P2PPaymentCallback.onComplete.
            LoadingIndicator.show(Pivo.getContext(), "");
            int amount = cachedTransaction.payment.amount.intValue();
            ApiExecutor.execute(new PaymentDetailsRequest(uuid, null, amount), new P2PPaymentCallback());
        }
    }

    /**
     * Sends the cached payment with the chosen payment option.
     */
    static void payWithOption(final PaymentOption pPaymentOption, final String pNote) {
        // cachedTransaction and its payment must be set. Dismissing the accept page clears them.
        PaymentRequest c = new PaymentRequest();
        c.amount = cachedTransaction.payment.amount;
        c.message = cachedTransaction.payment.message;
        c.recipientId = cachedTransaction.payment.recipientId;
        c.currency = cachedTransaction.payment.currency;
        c.accountId = null;
        c.cardId = null;
        c.methodType = pPaymentOption.type;
        c.methodId = pPaymentOption.id;
        c.requestId = null;
        // Only options of type 1 send their token. Other types leave methodToken unset.
        if (pPaymentOption.type.intValue() == 1) {
            c.methodToken = pPaymentOption.token;
        }
        final PaymentFinalizeRequest postPayment = new PaymentFinalizeRequest(cachedTransaction.payment.reference, c);
        // The request is kept by the callback so that a redirect can go on with it.
        ApiExecutor.execute(postPayment, new P2PTransactionCallback(c));
    }

    static void refreshActivePage() {
        // A local copy means the null check and the call see the same page even if the field
        // changes between them.
        fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page page = activePage;
        if (page != null) {
            page.refresh();
        }
    }

}
