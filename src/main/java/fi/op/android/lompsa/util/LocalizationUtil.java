/*
 * Keeps the app's language in step with a value stored under the key SELECTED_LANGUAGE. That value
 * is read and written through static methods found by reflection and cached in
 * ReflectionLoader.CACHE, so each lookup happens once per key. checkLocale compares the current
 * configuration language with the stored value and calls updateLocale to switch to Finnish,
 * Swedish or English. updateLocale changes the default locale and the resource configuration, then
 * stores the new value. getCurrentLocale reports the locale in effect and falls back to the system
 * configuration when nothing is stored.
 */
package fi.op.android.lompsa.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import fi.op.android.lompsa.app.Pivo;

import java.lang.reflect.Method;
import java.util.Locale;

import o.ReflectionLoader;

public final class LocalizationUtil {
    public static final String SELECTED_LANGUAGE = "selected_language";

    public static Locale getCurrentLocale() {
        try {
            String str;
            // Reads the stored language through a reflectively resolved getter, cached by key.
            try {
                // Key 769308563 is shared with checkLocale, so whichever method runs first
                // resolves the getter and the other reuses it.
                Object method = ReflectionLoader.CACHE.get(769308563);
                if (method == null) {
                    int length = View.MeasureSpec.getSize(0) + 155;
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int i = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 3;
                    char mirror = (char) (AndroidCharacter.getMirror('0') + 35406);
                    method = ((Class) ReflectionLoader.loadClass(length, i, mirror)).getMethod("IconCompatParcelizer", new Class[]{String.class, Object.class});
                    ReflectionLoader.CACHE.put(769308563, method);
                }
                // The getter is called with an empty string as its second argument, and an empty
                // result is treated below as no stored language.
                str = (String) ((Method) method).invoke(null, new Object[]{SELECTED_LANGUAGE, ""});
            } catch (Throwable e) {
                // Reflective invocation wraps the target's exception, so its cause is rethrown to
                // let callers see the original failure. A throwable without a cause, such as a
                // failed lookup, is rethrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // With nothing stored, the locale comes from Pivo.getContext()'s configuration, or
            // from the JVM default if the resources or configuration are null. With a stored
            // value, the app context's configuration locale is returned, not a Locale built from
            // the stored string.
            if (str.isEmpty()) {
                Resources resources = Pivo.getContext().getResources();
                if (resources != null) {
                    Configuration configuration = resources.getConfiguration();
                    return configuration != null ? localeFrom(configuration) : Locale.getDefault();
                }
                return Locale.getDefault();
            } else {
                return Pivo.getAppContext().getResources().getConfiguration().locale;
            }
        } catch (Throwable undeclared) {
            // Wrapping the whole body lets checked throwables from reflection leave the method
            // without a throws clause.
            throw rethrow(undeclared);
        }
    }

    private static Locale localeFrom(Configuration configuration) {
        // From Android N the configuration holds a locale list, and its first entry is the primary
        // locale; older versions expose only the single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale;
    }

    public static void updateLocale(Context context, String str) {
        try {
            // str is used as a bare language code; for example, "sv" gives the Swedish locale with
            // no country.
            Locale locale = new Locale(str);
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            // The default locale and configuration are changed before the value is stored, so if
            // storing fails the exception propagates with the new locale already applied.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            // Stores the language through a reflectively resolved setter, cached by key.
            try {
                Object method = ReflectionLoader.CACHE.get(1003038288);
                if (method == null) {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    int length = 156 - (globalActionKeyTimeout < 0 ? -1 : globalActionKeyTimeout == 0 ? 0 : 1);
                    int keyCodeFromString = 4 - KeyEvent.keyCodeFromString("");
                    char keyCodeFromString2 = (char) (35454 - KeyEvent.keyCodeFromString(""));
                    method = ((Class) ReflectionLoader.loadClass(length, keyCodeFromString, keyCodeFromString2)).getMethod("MediaBrowserCompat$CustomActionResultReceiver", new Class[]{String.class, Object.class});
                    ReflectionLoader.CACHE.put(1003038288, method);
                }
                ((Boolean) ((Method) method).invoke(null, new Object[]{SELECTED_LANGUAGE, str})).booleanValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void checkLocale() {
        try {
            String str = Pivo.getAppContext().getResources().getConfiguration().locale.getLanguage();
            String str2;
            try {
                Object method = ReflectionLoader.CACHE.get(769308563);
                if (method == null) {
                    int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 155;
                    int lastIndex = 3 - TextUtils.lastIndexOf("", '0');
                    char doubleTapTimeout = (char) (35454 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                    method = ((Class) ReflectionLoader.loadClass(length, lastIndex, doubleTapTimeout)).getMethod("IconCompatParcelizer", new Class[]{String.class, Object.class});
                    ReflectionLoader.CACHE.put(769308563, method);
                }
                str2 = (String) ((Method) method).invoke(null, new Object[]{SELECTED_LANGUAGE, ""});
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // For example, current "fi" with stored "fi" does nothing, and stored "sv" switches to
            // Swedish. Stored "fi_FI" differs from "fi", so it is rewritten as "fi". An empty or
            // any other value falls to English, which updateLocale then stores as "en".
            if (!str.equals(str2)) {
                if (str2.startsWith("fi")) {
                    updateLocale(Pivo.getAppContext(), "fi");
                } else if (str2.startsWith("sv")) {
                    updateLocale(Pivo.getAppContext(), "sv");
                } else {
                    updateLocale(Pivo.getAppContext(), "en");
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw, so the compiler treats the
        // path as ending.
        throw (T) thrown;
    }
}
