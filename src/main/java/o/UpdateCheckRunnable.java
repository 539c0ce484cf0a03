/*
 * Does the deferred half of an update check. On the menu page with the menu open and a non-empty
 * payload, it reads a flag for that payload through a reflectively loaded class. If the flag is
 * not true, it either shows and finishes UpdateDialog when this version is below minVersion, or
 * stores true for the payload and pushes WhatsNewPage. Otherwise it hides the menu bar unless the
 * menu is open or an add-card or add-account page is showing.
 */
package o;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import common.PageNavigator;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.AddCardPage;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.WhatsNewPage;
import fi.op.android.lompsa.page.onboarding.AddAccountPage;

final class UpdateCheckRunnable implements Runnable {

    private final UpdateInfo data;

    public UpdateCheckRunnable(UpdateInfo data) {
        this.data = data;
    }

    @Override
    public void run() {
        try {
            if (UpdateChecker.menuOpen && PageNavigator.getCurrentPage() instanceof MenuPage) {
                String payload = data.payload;
                if (payload != null && payload.length() != 0) {
                    String storedFlag;
                    // The stored flag is read through a class resolved at runtime
                    try {
                        Object[] args = {data.payload, Boolean.FALSE};
                        float maxVolume = AudioTrack.getMaxVolume();
                        storedFlag = (String) ((Class<?>) ReflectionLoader.loadClass(731 - TextUtils.getOffsetBefore("", 0),
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 11,
                                (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                                .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Exceptions thrown by a method called through reflection arrive wrapped;
                        // rethrowing the cause surfaces the method's own exception.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    // parseBoolean gives false for null or for anything but "true" in any case, so
                    // a missing flag counts as not set.
                    if (!Boolean.parseBoolean(storedFlag)) {
                        // Example: with minVersion "3.17", the second parts compare 16 with 17, so
                        // the result is negative and the dialog runs; the payload's flag stays
                        // unset.
                        if (data.minVersion != null && UpdateChecker.compareVersions("3.16.1", data.minVersion) < 0) {
                            UpdateDialog.show();

                            UpdateDialog.finish();
                            return;
                        }

                        // The flag is stored through a class resolved at runtime
                        try {
                            // Passes true together with the payload before the page is pushed; the
                            // read above skips the page whenever it gets back "true".
                            Object[] args = {data.payload, Boolean.TRUE};
                            ((Boolean) ((Class<?>) ReflectionLoader.loadClass(731 - TextUtils.getOffsetAfter("", 0),
                                    Color.blue(0) + 11, (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                    .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        PageNavigator.push(new WhatsNewPage(Pivo.getMainActivity(), data));
                        return;
                    }
                }
            }

            if (!UpdateChecker.menuOpen && !(PageNavigator.getCurrentPage() instanceof AddCardPage)
                    && !(PageNavigator.getCurrentPage() instanceof AddAccountPage)) {
                MenuBar.getInstance().setVisible(false);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Lets a checked Throwable escape run(), which cannot declare one. T is inferred as
     * RuntimeException, so the unchecked cast passes and the original throwable propagates
     * unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
