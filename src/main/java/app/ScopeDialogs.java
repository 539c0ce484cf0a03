/*
 * Builds and shows a consent dialog that lists the scopes a service requests, and checks whether
 * the signed-in user's profile can supply the data those scopes need. showConsentDialog calls
 * buildScopeList to turn the service's scope identifiers into a localized, lowercased list joined
 * with commas and a conjunction. It then formats that list together with the service's localized
 * name into the dialog body. hasProfileData works apart from the dialog: it reads the shared
 * UserSession profile and stops at the first checked scope whose value is missing.
 */
package app;

import android.content.Context;

import fi.op.android.lompsa.util.LocalizationUtil;
import fi.op.android.lompsa.widget.PDialog;

import java.util.Iterator;
import java.util.List;

import core.UserSession;
import o.LocaleUtils;
import o.ServiceInfo;
import o.UserProfile;

/**
 * Holds only static helpers and keeps no state of its own between calls.
 */
public final class ScopeDialogs {
    /**
     * Checks that the signed-in user's profile holds a value for every requested scope that
     * needs one. Scopes without such a check are accepted as they are.
     */
    public static boolean hasProfileData(List<String> list) {
        // The profile is read once per call from the session singleton. It must be non-null
        // whenever the list holds name, given_name, family_name, phone_number or email, because
        // those cases dereference it.
        UserProfile profile = UserSession.getInstance().profile;
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            String next = it.next();
            // 65535, the largest char value, marks a scope that matched nothing, so it falls to
            // the default branch and passes.
            char type = 65535;
            // The hash only narrows the choice; the equals call in each case keeps a different
            // string with the same hash from being taken for a known scope.
            switch (next.hashCode()) {
                case -1688116723:
                    if (next.equals("given_name")) {
                        type = 2;
                        break;
                    }
                    break;
                case -1147692044:
                    if (next.equals("address")) {
                        type = 5;
                        break;
                    }
                    break;
                case -998549882:
                    if (next.equals("family_name")) {
                        type = 3;
                        break;
                    }
                    break;
                case -826156536:
                    if (next.equals("op_owner_customer")) {
                        type = 7;
                        break;
                    }
                    break;
                case -612351174:
                    if (next.equals("phone_number")) {
                        type = 4;
                        break;
                    }
                    break;
                case 3373707:
                    if (next.equals("name")) {
                        type = 1;
                        break;
                    }
                    break;
                case 96619420:
                    if (next.equals("email")) {
                        type = 6;
                        break;
                    }
                    break;
                case 1901043637:
                    if (next.equals("location")) {
                        type = 0;
                        break;
                    }
                    break;
            }
            // location, address and op_owner_customer get a code but have no case here, so, like
            // unknown scopes, they never fail the check.
            switch (type) {
                case 1:
                    if (profile.name == null || profile.name.fullName == null || profile.name.fullName.length() == 0) {
                        return false;
                    }
                    break;
                case 2:
                    // givenNames is an array, so it passes with a single element even if that
                    // element is empty; the other checks need a non-empty string.
                    if (profile.name == null || profile.name.givenNames == null || profile.name.givenNames.length <= 0) {
                        return false;
                    }
                    break;
                case 3:
                    if (profile.name == null || profile.name.familyName == null || profile.name.familyName.length() == 0) {
                        return false;
                    }
                    break;
                case 4:
                    if (profile.phoneNumber == null || profile.phoneNumber.length() == 0) {
                        return false;
                    }
                    break;
                case 6:
                    if (profile.contact == null || profile.contact.email == null || profile.contact.email.length() == 0) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        // Reached only when no checked scope lacked its value, which includes an empty list.
        return true;
    }

    /**
     * Shows a dialog whose body names the service and its requested scopes. Accepting hands off to
     * a ScopeConsentListener built on the same context.
     */
    public static void showConsentDialog(Context context, ServiceInfo serviceInfo) {
        String serviceName = serviceInfo.names.getLocalizedName();
        String scopeList = buildScopeList(context, serviceInfo);
        // The format resource takes two arguments in this order: the service's localized name,
        // then the joined scope list.
        String format = String.format(context.getString(2131886352), new Object[]{serviceName, scopeList});
        PDialog.Builder builder = PDialog.builder(context);
        builder.title = builder.context.getString(2131886351);
        // The body stays unset when the formatted text is empty.
        if (format != null && format.length() != 0) {
            builder.body = format;
        }
        ScopeConsentListener listener = new ScopeConsentListener(context);
        builder.acceptText = builder.context.getString(2131886353);
        builder.acceptListener = listener;
        builder.cancelText = builder.context.getString(2131886253);
        // Only the accept button carries a listener; the cancel button is given none.
        builder.cancelListener = null;
        builder.show();
    }

    /**
     * Joins the localized labels of the requested scopes with ", " and puts the language's
     * "and" before the last one.
     */
    public static String buildScopeList(Context context, ServiceInfo serviceInfo) {
        String conjunction;
        String prefix;
        String separator;
        // Only the prefix of the normalized locale string picks the conjunction, and any locale
        // other than fi_ or sv_ gets the English word.
        String locale = LocaleUtils.normalize(LocalizationUtil.getCurrentLocale().toString());
        if (locale.startsWith("fi_")) {
            conjunction = "ja";
        } else if (locale.startsWith("sv_")) {
            conjunction = "och";
        } else {
            conjunction = "and";
        }
        String result = "";
        // Every position but the last adds ", " after its label; the last adds nothing and first
        // rewrites the text built so far.
        for (int i = 0; i < serviceInfo.scopes.size(); i++) {
            if (i == serviceInfo.scopes.size() - 1) {
                if (result != null && result.length() != 0) {
                    // Before the last label, the trailing ", " is cut off and the conjunction
                    // appended, so "a, b, " becomes "a, b and". With a single scope the result is
                    // still empty here, so no conjunction is added.
                    result = result.substring(0, result.length() - 2) + " " + conjunction;
                }
                prefix = result;
                separator = "";
            } else {
                separator = ", ";
                prefix = result;
            }
            String scope = serviceInfo.scopes.get(i);
            char type = 65535;
            switch (scope.hashCode()) {
                case -1688116723:
                    if (scope.equals("given_name")) {
                        type = 4;
                        break;
                    }
                    break;
                case -1147692044:
                    if (scope.equals("address")) {
                        type = 6;
                        break;
                    }
                    break;
                case -998549882:
                    if (scope.equals("family_name")) {
                        type = 5;
                        break;
                    }
                    break;
                case -826156536:
                    if (scope.equals("op_owner_customer")) {
                        type = 7;
                        break;
                    }
                    break;
                case -612351174:
                    if (scope.equals("phone_number")) {
                        type = 3;
                        break;
                    }
                    break;
                case -19246290:
                    if (scope.equals("student_data")) {
                        type = 8;
                        break;
                    }
                    break;
                case 114190:
                    if (scope.equals("ssn")) {
                        type = 9;
                        break;
                    }
                    break;
                case 3373707:
                    if (scope.equals("name")) {
                        type = 2;
                        break;
                    }
                    break;
                case 96619420:
                    if (scope.equals("email")) {
                        type = 0;
                        break;
                    }
                    break;
                case 1901043637:
                    if (scope.equals("location")) {
                        type = 1;
                        break;
                    }
                    break;
            }
            // Each known scope is replaced by a label from a string resource, lowercased by
            // toLowerCase() under the default locale's rules.
            switch (type) {
                case 0:
                    scope = context.getString(2131886397).toLowerCase();
                    break;
                case 1:
                    scope = context.getString(2131886823).toLowerCase();
                    break;
                case 2:
                    scope = context.getString(2131886226).toLowerCase();
                    break;
                case 3:
                    scope = context.getString(2131886213).toLowerCase();
                    break;
                case 4:
                    scope = context.getString(2131886480).toLowerCase();
                    break;
                case 5:
                    scope = context.getString(2131886429).toLowerCase();
                    break;
                case 6:
                    scope = context.getString(2131886225).toLowerCase();
                    break;
                case 7:
                    scope = context.getString(2131886686).toLowerCase();
                    break;
                case 8:
                    scope = context.getString(2131887056).toLowerCase();
                    break;
                case 9:
                    scope = context.getString(2131886229).toLowerCase();
                    break;
                default:
                    // Unrecognized scopes stay in the list under this placeholder text instead of
                    // being dropped.
                    scope = "#unknown scope";
                    break;
            }
            // A space is inserted only after a conjunction; at the start or after ", " the label
            // follows directly. Tracing [email, name, phone_number] in English with labels a, b
            // and c gives "a, ", then "a, b, ", then "a, b and c". Two scopes give "a and b".
            result = (prefix.length() == 0 || prefix.endsWith(", ") ? prefix : prefix + " ") + scope + separator;
        }
        // An empty scope list skips the loop and returns the empty string.
        return result;
    }
}
