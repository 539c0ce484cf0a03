/*
 * Static helpers for phone numbers and contacts in a payment app: checking and normalizing numbers
 * into an international form that starts with PREFIX, filtering, searching and pruning contact
 * lists, parsing amounts, and sending invitations by SMS or share sheet that include a support
 * number from remote configuration. normalizeNumber is the shared comparison step, used by
 * searchContacts, formatPhone, findContact and removeContactsIn. The share and SMS flows take
 * their Context and activity from Pivo, and fetchContact reports a server lookup through Callback
 * on both success and error. showQrSuccessInfo reads and writes a stored shown flag through
 * runtime-loaded classes and rethrows checked failures unchecked through sneakyThrow.
 */
package common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.icu.math.BigDecimal;
import android.net.Uri;
import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.PDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import core.ApiClient;
import core.CrashReporter;
import fi.op.android.lompsa.util.LocalizationUtil;
import o.ApiError;
import o.ContactInfo;
import o.LocaleUtils;
import o.LocalizedName;
import o.PaymentDetails;
import o.PaymentPayload;
import o.ReflectionLoader;

public final class PhoneUtils {
    /**
     * An optional leading plus followed by at least one digit, with nothing else; it is used with
     * matches(), so the whole string must fit.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("[+]?[0-9]+");

    /**
     * Dialing prefix added to every national number that normalizeNumber returns; the code also
     * builds a "00" form of it.
     */
    private static final String PREFIX = "+358";

    /**
     * Validates phone numbers: not null or empty, and after removing separators
     * a dialable first character followed only by digits.
     */
    public static boolean isValidNumber(String phoneNumber) {

        if ((phoneNumber == null || phoneNumber.length() == 0)) {
            return false;
        }
        phoneNumber = phoneNumber.replaceAll("\\s+ ","") ;

        // After separators are stripped, the first character may be any really dialable character
        // (a digit, '+', '*' or '#'), and every later character must be an ISO digit. So "+358 40
        // 123" passes as "+35840123", while "12*3" fails at the '*'.
        phoneNumber = PhoneNumberUtils.stripSeparators(phoneNumber) ;
        if ( phoneNumber == null || phoneNumber.length() == 0 )
            return false ;
        else {
            if (!PhoneNumberUtils.isReallyDialable(phoneNumber.charAt(0)))
                return false ;
            else {
                for ( int index = 1 ; index < phoneNumber.length() ; index++ ) {
                    if (!PhoneNumberUtils.isISODigit(phoneNumber.charAt(index)))
                        return false ;
                }
                return true ;
            }
        }
    }

    /**
     * Keeps only the Contact elements of a mixed list, in their order. A null list throws inside
     * the try, so it is reported and an empty list is returned.
     */
    public static synchronized List<Contact> filterContacts (List<?> list) {

        List<Contact> contacts = new ArrayList<Contact>() ;
        try {
            for ( Object o : list ) {
                if ( o instanceof Contact )
                    contacts.add((Contact) o);
            }
        }
        catch (Exception e) {
            CrashReporter.report(e, "PaymentUtils", "filterContacts") ;
        }
        return contacts ;
    }
    /**
     * Converts only RawContact elements and skips everything else. Organizations get a name built
     * from first and last name plus email and first name, and people get fullName as it is, even
     * when it is null or empty.
     */
    public static List<Contact> toContacts(List<?> list) {
        List<Contact> contacts = new ArrayList<Contact>() ;

        for ( Object o : list ) {
            if (o instanceof RawContact) {
                RawContact rc = (RawContact) o ;
                Contact contact;
                if (rc.isOrganization) {


                    contact = new Contact(rc.firstName + " " + rc.lastName, rc.phone,
                            rc.email, rc.firstName);
                }
                else {
                    String name = rc.fullName;
                    if (rc.fullName != null && rc.fullName.length() != 0) {
                        name = rc.fullName;
                    }
                    contact = new Contact(name, rc.phone);
                }
                contacts.add(contact);
            }
        }
        return contacts ;
    }

    public static void searchContacts(List<Contact> list, List<Contact> searchableList, String constraint) {

        // The result list is filled in place, so whatever the caller had in it is discarded first.
        searchableList.clear();

        StringBuilder on = new StringBuilder();
        // Builds one lookahead per whitespace-separated word, so every word has to start at a word
        // boundary somewhere in the lowercased name, in any order. For example, "anna vir" matches
        // "Virtanen Anna". Pattern.quote keeps characters such as '+' or '(' literal.
        for ( String s : constraint.split("\\s+") ) {
            on.append(String.format("(?=.*?\\b%s)", Pattern.quote(s.toLowerCase())));
        }

        Pattern pTermName = Pattern.compile(on.toString());
        Pattern pHasAlphabet = Pattern.compile("[a-zA-Z]");
        String digits = constraint.replaceAll("\\D", "");
        // Raw digits of the query, used to match the digits of a stored phone. An empty string
        // would match anything, which is why it is only used when digits is non-empty.
        Pattern pTermPhoneSmall = Pattern.compile(digits);

        boolean searchByDigits = constraint.length() > 1;

        Pattern pTermPhone = null;
        if (searchByDigits) {
            // The second phone pattern drops one leading zero so that a national query can match a
            // normalized "+358..." number. For example, the query "040 12" gives digits "04012"
            // and the pattern "4012". A stored "+358 40 123" becomes "35840123", which misses
            // "04012", but normalizeNumber gives "+35840123", which contains "4012".
            pTermPhone = Pattern.compile(constraint.replaceAll("\\D", "").replaceFirst("^0", ""));
        }

        for (Contact c : list ) {
            // Stops the scan once more than 30 contacts are collected, so the list holds at most
            // 31 results.
            if (searchableList.size() > 30) {
                // avoid long filtering
                break;
            }
            String name = c.getName();
            // Contacts with a null name are never matched, not even by phone. A contact with an
            // empty name can still match through its phone.
            if (name != null) {
                if (name.length() != 0 && pTermName.matcher(name.toLowerCase()).find() && !searchableList.contains(c)) {
                    // contacts search
                    searchableList.add(c) ;
                    continue;
                }

                // Phone matching only runs when the query has no ASCII letters, so a name query
                // never matches on digits.
                if (!pHasAlphabet.matcher(constraint).find() && c.getPhone() != null) {
                    String normalizedPhone = c.getPhone().replaceAll("\\D", "");
                    if (normalizedPhone != null
                            && normalizedPhone.length() != 0
                            && digits != null
                            && digits.length() != 0) {
                        if (pTermPhoneSmall.matcher(normalizedPhone).find() && !searchableList.contains(c)) {
                            searchableList.add(c);
                            continue;
                        } else if (searchByDigits) {
                            // pTermPhone is non-null here because this branch requires
                            // searchByDigits, the same condition that compiled it.
                            if ((normalizedPhone = normalizeNumber(c.getPhone())) != null && normalizedPhone.length() != 0) {
                                if (pTermPhone.matcher(normalizedPhone).find() && !searchableList.contains(c)) {
                                    searchableList.add(c);
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    public static String normalizeNumber(String raw) {
        if (raw == null) return null;
        // Keeps a leading plus, drops every other non-digit, and then maps the result to PREFIX
        // form. "040 123 4567" becomes "+358401234567", "+3580401234567" loses its trunk zero to
        // become "+358401234567", "00358401234567" also becomes "+358401234567", and "401234567"
        // gets the prefix added. Other international numbers such as "+44..." are returned
        // unchanged. Null, empty input, a bare prefix and "+" give null.
        final boolean hasPlus = raw.startsWith("+");
        final String digitsOnly = raw.replaceAll("[^0-9]", "");
        String number = (hasPlus ? "+" : "") + digitsOnly;

        if (number.isEmpty()) return null;

        final String validationPrefix = "00". concat(PREFIX.replace("+", ""));



        if (PHONE_PATTERN.matcher(number).matches())
        {
            if (number.equals(PREFIX) || number.equals(validationPrefix) || number.equals("+"))
                return null;

            final char firstChar = number.charAt(0);

            switch (firstChar)
            {
                case '+':
                {
                    // substring(5) cuts off the five characters "+3580", so only the trunk zero
                    // after the country code is removed.
                    if (number.startsWith(PREFIX + '0'))
                        number = PREFIX.concat(number.substring(5));
                    return number;
                }

                case '0':
                {
                    if (number.startsWith(validationPrefix))
                    {
                        // validationPrefix contains only digits, so using it as a regex in
                        // replaceFirst matches it literally at the start.
                        number = number.replaceFirst(validationPrefix, "");
                        break;
                    }

                    // Removes leading zeros but keeps the last one when the number is nothing but
                    // zeros. So "000" becomes "0", which is returned as "+3580".
                    number = number.replaceFirst("^0+(?!$)", "");
                    break;
                }
            }

            return PREFIX.concat(number);
        }

        return null;
    }

    /**
     * True for an optional plus followed only by digits, so "+123" counts as numeric but "12.5"
     * does not.
     */
    public static boolean isNumeric(String str) {
        return PHONE_PATTERN.matcher(str).matches();
    }

    /**
     * Accepts a comma or a dot as the decimal mark and truncates below one cent. For example,
     * "12,345" becomes 12.345, then 1234.5, and the result is 1234. Text that is not a number
     * throws NumberFormatException.
     */
    public static int toCents(String val) {
        return new BigDecimal(val.replace(",", ".")).multiply(BigDecimal.valueOf(100)).intValue();
    }

    /**
     * Drops the fractional part rather than rounding, so "7,9" gives 7.
     */
    public static int toInt(String val) {
        return new BigDecimal(val.replace(",", ".")).intValue();
    }

    public static float roundToTwoDecimals(float x) {
        // The float is widened to double first and then rounded half-up to two places, for example
        // 3.14159 to 3.14.
        BigDecimal bigDecimal = BigDecimal.valueOf(x);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    /**
     * Opens a chooser for sending the prefilled text to the given phone number by SMS, with a WhatsApp option.
     */
    public static void sendSms(String msg, String phoneNumber,  boolean isSendingToPerson)
    {
        String supportPhone = getSupportPhone();
        // String.valueOf turns a null number into the text "null" instead of throwing.
        Uri uri = Uri.parse("sms:".concat(String.valueOf(phoneNumber)));
        Intent smsTo = new Intent(Intent.ACTION_SENDTO, uri);

        // The string resource is used as a format string, taking the message first and then the
        // support phone. Which resource is used depends on whether the text goes to one person.
        String body = String.format(Pivo.getContext().getString(isSendingToPerson ? R.string.lompsa_sharetext_friend_sms_version : R.string.lompsa_sharetext_all), msg, supportPhone);
        smsTo.putExtra("sms_body", body);

        // The chooser is only built when at least one app can handle the sms: intent.
        if (smsTo.resolveActivity(Pivo.getContext().getPackageManager()) != null) {
            Intent whatsAppChooser = createWhatsAppChooser(smsTo, phoneNumber, body);
            if (whatsAppChooser != null) {
                Pivo.getMainActivity().startActivity(whatsAppChooser);
            }
        }
    }

    /**
     * Builds a chooser where WhatsApp is offered through its web-link intent instead of through
     * its SMS handler. If the WhatsApp package is not installed, getPackageInfo throws and the
     * plain chooser from the first line is returned.
     */
    private static Intent createWhatsAppChooser(Intent intent, String phoneNumber, String body ) {
        Intent chooserIntent = null ;
        try {
            chooserIntent = Intent.createChooser(intent, Pivo.getContext().getResources().getString(R.string.lompsa_sharetext_dialog_header));
            Pivo.getContext().getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);

            List<ResolveInfo> resInfo = Pivo.getContext().getPackageManager().queryIntentActivities(intent, 0);

            List<LabeledIntent> intentListLabeled = new ArrayList<>();
            // On Android N and later, WhatsApp's own SMS handlers are hidden with
            // EXTRA_EXCLUDE_COMPONENTS. On older versions, every other SMS handler is wrapped in
            // its own LabeledIntent instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                List<ComponentName> componentNameList = new ArrayList<ComponentName>();
                for (ResolveInfo ri: Pivo.getContext().getPackageManager().queryIntentActivities(intent, 0)) {

                    String packageName = ri.activityInfo.packageName;
                    if( packageName.toLowerCase().contains("com.whatsapp") )
                        componentNameList.add(new ComponentName(packageName, ri.activityInfo.name)) ;
                }
                chooserIntent.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, componentNameList.toArray(new ComponentName[0]));
            } else {
                for (int i = 0; i < resInfo.size(); i++) {
                    // Extract the label, append it, and repackage it in a LabeledIntent
                    ResolveInfo ri = resInfo.get(i);
                    String packageName = ri.activityInfo.packageName;
                    if (!packageName.contains("com.whatsapp")) {
                        // The same intent object is given a new component on each pass before it
                        // is wrapped with that app's label and icon.
                        intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                        intentListLabeled.add(new LabeledIntent(intent, packageName,ri.loadLabel(Pivo.getContext().getPackageManager()), ri.icon));
                    }
                }
            }

            Intent tempIntent = new Intent(Intent.ACTION_VIEW);
            // Only the message body is URL-encoded; the phone number goes into the query as it is.
            tempIntent.setData(Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s&text=%s", phoneNumber, Uri.encode(body)))) ;
            resInfo = Pivo.getContext().getPackageManager().queryIntentActivities(tempIntent, 0);
            for (int i = 0; i < resInfo.size(); i++) {
                // Extract the label, append it, and repackage it in a LabeledIntent
                ResolveInfo ri = resInfo.get(i);
                String packageName = ri.activityInfo.packageName;
                if (packageName.contains("com.whatsapp")) {
                    tempIntent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                    intentListLabeled.add(new LabeledIntent(tempIntent, packageName, ri.loadLabel(Pivo.getContext().getPackageManager()), ri.icon));
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,  intentListLabeled.toArray(new LabeledIntent[intentListLabeled.size()]));
            } else {
                // the first collected intent becomes the chooser target, the rest are extra options
                Intent firstIntent = intentListLabeled.get(0);
                intentListLabeled.remove(0);
                LabeledIntent[] extraIntents = intentListLabeled.toArray( new LabeledIntent[ intentListLabeled.size() ]);

                chooserIntent = Intent.createChooser(firstIntent, Pivo.getContext().getResources().getString(R.string.lompsa_sharetext_dialog_header));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
            }

        } catch (PackageManager.NameNotFoundException e) {
        }

        return chooserIntent ;
    }

    /**
     * Shares a plain-text invitation containing the support phone through the system chooser, but
     * only when some app can handle ACTION_SEND.
     */
    public static void shareText() {
        String supportPhone = getSupportPhone();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, String.format(Pivo.getContext().getString(R.string.lompsa_sharetext), supportPhone));
        intent.setType("text/plain");

        if (intent.resolveActivity(Pivo.getContext().getPackageManager()) != null) {
            Pivo.getMainActivity().startActivity(Intent.createChooser(intent, Pivo.getContext().getResources().getString(R.string.lompsa_sharetext_dialog_header)));
        }
    }

    public static String getSupportPhone() {
        // Starts from the built-in default and replaces it with the localized remote value when
        // one exists. Any exception while reading the configuration keeps the default. A null
        // field in the remote value for the chosen language is returned as null.
        String result = DefaultValues.DEFAULT_SUPPORT_PHONE;

        try {
            LocalizedName supportPhone = (new ConfigFactory()).get().getValue(RemoteKeys.keyName(RemoteKeys.SUPPORT_PHONE_KEY), LocalizedName.class);

            if (supportPhone != null) {
                String lang = LocaleUtils.normalize(LocalizationUtil.getCurrentLocale().toString());

                // Tests only the start of the language code, so "fi" and "fi_FI" both pick
                // Finnish, and anything other than Finnish or Swedish picks English.
                if ( lang.startsWith("fi") )
                    result = supportPhone.finnish;
                else if ( lang.startsWith("sv") )
                    result = supportPhone.swedish;
                else // Default fallback
                    result = supportPhone.english;
            }
        } catch (Exception e) {
        }

        return result;
    }

    public static String formatPhone(String phone) {
        // Numbers that already start with PHONE_PREFIX only lose their spaces. Everything else
        // goes through normalizeNumber, which gives null for null or empty input.
        if ( phone != null && phone.length() != 0 && phone.startsWith(DefaultValues.PHONE_PREFIX) ) {
            phone = phone.replace(" ","") ;
            return phone;
        }
        return PhoneUtils.normalizeNumber(phone);
    }

    public static boolean isValidStatus(Object payload) {
        // contains() compares boxed Integers with equals, so a status matches by value. Payloads
        // of any other type, or with a null status, are invalid.
        List<Integer> statuses = new ArrayList<Integer>(Arrays.asList(0, 3, 2, 4));

        if (payload instanceof PaymentPayload) {
            PaymentPayload pp = (PaymentPayload) payload;
            return pp.status != null && statuses.contains(pp.status);
        }
        if (payload instanceof PaymentDetails) {
            PaymentDetails pd = (PaymentDetails) payload;
            if (pd.status != null && statuses.contains(pd.status)) {
                return true;
            }
        }
        return false;
    }

    public static void showQrSuccessInfo(Context _appContext) {
        try {
            // Nothing is shown, and the flag is not touched, unless the QR feature is enabled in
            // remote keys.
            if (!RemoteKeys.isQrFeatureEnabled(RemoteKeys.QR_FEATURE_KEY))
                return;

            // the stored flag is read and written through a class resolved at runtime
            String shownValue;
            try {
                long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                shownValue = (String) ((Class<?>) ReflectionLoader.loadClass(
                        (keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 730,
                        TextUtils.lastIndexOf("", '0', 0) + 12,
                        (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                        .getMethod("IconCompatParcelizer", String.class, Object.class)
                        .invoke(null, "QR Success Info Shown", Boolean.FALSE);
            } catch (Throwable e) {
                // Reflection wraps errors thrown by the called method, so the cause is rethrown
                // when there is one. Otherwise the reflection error itself is rethrown.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // The stored value comes back as a String, and anything other than "true", ignoring
            // case, counts as not shown.
            boolean shown = Boolean.parseBoolean(shownValue);

            if (!shown) {
                try {
                    // Called with the same key and Boolean.TRUE before any configuration check
                    // below, so the early returns that follow happen after this call.
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    ((Boolean) ((Class<?>) ReflectionLoader.loadClass(
                            730 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11,
                            (char) (-1 - MotionEvent.axisFromString(""))))
                            .getMethod("read", String.class, Object.class)
                            .invoke(null, "QR Success Info Shown", Boolean.TRUE)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                try {
                    // Any failure while reading configuration or building the dialog is swallowed
                    // here, so nothing is shown but the method still returns normally.
                    SupportInfo supportInfo = (new ConfigFactory()).get().getValue(RemoteKeys.keyName(RemoteKeys.SUPPORT_INFO_KEY), SupportInfo.class);

                    if (supportInfo == null || supportInfo.title == null || supportInfo.message == null) {
                        return;
                    }

                    String dialogTitle;
                    String dialogMessage;

                    String lang = LocaleUtils.normalize(LocalizationUtil.getCurrentLocale().toString());

                    // The match needs an underscore, so a bare "fi" or "sv" locale falls through
                    // to English, unlike in getSupportPhone.
                    if ( lang.startsWith("fi_") ) {
                        dialogTitle = supportInfo.title.finnish;
                        dialogMessage = supportInfo.message.finnish;
                    }
                    else if ( lang.startsWith("sv_") ) {
                        dialogTitle = supportInfo.title.swedish;
                        dialogMessage = supportInfo.message.swedish;
                    }
                    else { // English default fallback
                        dialogTitle = supportInfo.title.english;
                        dialogMessage = supportInfo.message.english;
                    }

                    // Show only when both fields are present
                    if ((dialogTitle == null || dialogTitle.length() == 0) || (dialogMessage == null || dialogMessage.length() == 0)) {
                        return;
                    }

                    LompsaImageView imageView = new LompsaImageView(_appContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    llp.gravity = Gravity.CENTER;
                    // The image fills the dialog width with 24 dp above and below it, and is
                    // centered.
                    int margin = (int) DisplayUtils.dpToPx(24.0F);
                    llp.setMargins(0, margin, 0, margin);
                    imageView.setLayoutParams(llp);
                    imageView.setImageResource(R.drawable.onnea_3);

                    final PDialog.Builder builder = PDialog.builder(_appContext);

                    if (dialogTitle != null && dialogTitle.length() != 0) {
                        builder.title = dialogTitle;
                    }

                    if (dialogMessage != null && dialogMessage.length() != 0) {
                        builder.body = dialogMessage;
                    }

                    builder.customContent = imageView;
                    builder.acceptText = builder.context.getString(R.string.po_ok);
                    // A null cancelText leaves the dialog with only the OK button.
                    builder.cancelText = null;

                    builder.show();
                } catch (Exception e) {
                }
            }
        } catch (Throwable thrown) {
            // Every Throwable from the steps above leaves the method unchecked, including checked
            // ones that the reflective calls rethrow.
            throw sneakyThrow(thrown);
        }
    }

    /** The name of the favourite with this name or number, else the text itself (PaymentMainMenuFlowContact). */
    public static String findContact(String text) {
        // Null and empty text are returned unchanged without looking at the contacts.
        if (text == null || text.length() == 0) {
            return text;
        }
        // The text is normalized only when it passes isValidNumber, and the result is compared
        // with stored phones exactly as they are. The first contact whose name or phone matches
        // wins.
        String number = isValidNumber(text) ? normalizeNumber(text) : null;
        for (Contact contact : ServiceLocator.get(o.PaymentContactsModel.class).getContacts()) {
            if (text.equals(contact.getName()) || (number != null && number.equals(contact.getPhone()))) {
                return contact.getName();
            }
        }
        return text;
    }

    public static void fetchContact(final Contact contact, final Callback callback) {
        String name = contact.getName();
        if (name != null && name.length() != 0) {
            String lalala = contact.getName();
        }
        // The stored phone is sent to the service as it is, without normalizeNumber.
        String phone = contact.getPhone();
        // call the service
        PhoneQuery pq = new PhoneQuery(phone);
        ApiClient.send(pq, new ApiClient.Callback() {
            @Override
            public void onSuccess(BaseResponse data) {
                Contact res = null;
                try {
                    ContactInfo z = ((ContactsResponse)data).contact;
                    // The result is a clone of the given contact, so the caller's object is never
                    // changed. If cloning fails, the callback receives null.
                    res = (Contact) contact.clone();
                    res.setName("");
                    res.local = false;

                    // create full contact
                    res.favorite = false;

                    if ( z.phoneNumber != null && z.phoneNumber.length() != 0 )
                        res.setPhone(z.phoneNumber);

                    // The alias comes from the server name if there is one, otherwise from the
                    // nickname. When an email array is present, the first email plus sourceId is
                    // used instead of the nickname.
                    if ( z.name != null && z.name.length() != 0 )
                        res.setAlias(z.name);
                    else { if ( z.nickname != null && z.nickname.length() != 0 ) {
                        if ( z.emails != null )
                            res.setAlias(z.emails[0] + " " + z.sourceId);
                        else
                            res.setAlias(z.nickname);
                    }}

                    res.hidden = false;
                    res.verified = z.isVerified;
                    res.setEmail(z.email);

                } catch (Exception e) {
                }
                if (callback != null) {
                    callback.onResult(res);
                }
            }
            @Override
            public void onError(ApiError errorResponse) {
                // The error is consumed when its message is null or empty; an error with a message
                // is left unconsumed.
                if (errorResponse.message != null) {
                    if ( errorResponse.message == null || errorResponse.message.length() == 0 )
                        errorResponse.consume();
                } else {
                    errorResponse.consume();
                }
                Contact result = null;
                try {
                    result = (Contact) contact.clone();
                    result.setName("");
                    result.hidden = true;
                    // Every failure marks the clone hidden, but only an HTTP 404 also marks it
                    // unverified.
                    if (errorResponse.httpStatus == 404) {
                        result.verified = false;
                    }
                    result.local = false;
                } catch (Exception e) {
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Removes from target, in place, each contact whose normalized phone equals a phone in from as
     * stored. This means from numbers only match when they are already in normalized form. A null
     * phone in from matches target contacts whose number normalizes to null. Every visited
     * contact, removed or not, has checked reset. If either list is null or empty, target is
     * returned untouched.
     */
    public static List<Contact> removeContactsIn(List<Contact> from,
                                                 List<Contact> target) {
        if (from == null || from.isEmpty() || target == null
                || target.isEmpty()) {
            return target;
        }
        List<String> fromNumbers = new ArrayList<String>();
        for (Contact contact : from) {
            String number = contact.getPhone() ;
            fromNumbers.add(number);
        }
        Iterator<Contact> iter = target.iterator();
        while (iter.hasNext()) {
            Contact contact = iter.next();
            String number = contact.getPhone() ;

            number = normalizeNumber(number) ;
            if (fromNumbers.contains(number)) {
                iter.remove();
            }
            contact.checked = false;
        }
        return target;
    }

    /**
     * The unchecked cast is erased at runtime, so any Throwable, checked or not, is thrown without
     * being declared. The RuntimeException return type lets callers write "throw sneakyThrow(t)"
     * so the compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives the cloned contact from fetchContact on success or error, or null when cloning
     * failed.
     */
    public interface Callback {
        void onResult(Contact result);
    }
}
