/*
 * Shows a page with a title and one switch that stores and shows the user's third-party
 * notification consent. The title comes from the "page_title" extra. When the view is created, the
 * page locks scrolling and sets the title. It then attaches a switch listener that writes each
 * change, and finally reads the stored value to set the switch's starting state. Both the write
 * and the read call a static method, looked up by name on a class that is resolved at runtime. The
 * system back key and the header's left button both leave through PageNavigator.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.os.Bundle;
import android.text.AndroidCharacter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaSwitchButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.Switch;

import common.PageNavigator;
import o.Layout;
import o.ReflectionLoader;

@Layout(R.layout.page_multiopt)
public class InvoiceConsentPage extends Page {
    @BindView(R.id.page_multiopt_title) protected LompsaTextView mTitle;
    @BindView(R.id.page_multiopt_switch) protected LompsaSwitchButton mSwitchButton;

    /**
     * Starts empty and is replaced only by the Bundle constructor; the Context-only constructor
     * keeps the empty title.
     */
    private String title = "";

    public InvoiceConsentPage(final Context context) {
        super(context);
    }

    public InvoiceConsentPage(final Context context, final Bundle extras) {
        super(context, extras);
        this.title = extras.getString("page_title");
    }

    @Override
    protected final void onViewCreated(final View rootView) {
        super.onViewCreated(rootView);

        this.setScrollLocked(true);

        mTitle.setText(title);

        // ON maps to 1 and any other state maps to 2, so turning the switch off stores 2 rather
        // than 0. The Boolean that "read" returns is unboxed and then dropped.
        mSwitchButton.getSwitch().setListener(new Switch.OnStateChangeListener() {
            @Override public final void onStateChanged(final Switch.State state) {
                Integer value = state == Switch.State.ON ? 1 : 2;
                try {
                    // Writes the consent value through a class resolved at runtime
                    ((Boolean) ((Class) ReflectionLoader.loadClass(731
                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11,
                            (char) Gravity.getAbsoluteGravity(0, 0)))
                            .getMethod("read", String.class, Object.class)
                            .invoke(null, "THIRD_PARTY_NOTIFY_ALLOWED", value)).booleanValue();
                } catch (Throwable e) {
                    // A reflective call wraps the called method's own exception in
                    // InvocationTargetException, so the cause is unwrapped and rethrown; a
                    // throwable with no cause is rethrown as it is.
                    Throwable cause = e.getCause();
                    throw rethrow(cause != null ? cause : e);
                }
            }
        });
        final String consent;
        try {
            // Reads the stored consent value, -1 when it is not set
            consent = (String) ((Class) ReflectionLoader.loadClass(779 - AndroidCharacter.getMirror('0'),
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 11,
                    (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                    .getMethod("IconCompatParcelizer", String.class, Object.class)
                    .invoke(null, "THIRD_PARTY_NOTIFY_ALLOWED", -1);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
        // Integer.valueOf parses the stored string. "1" turns the switch ON, while "-1", "2" or
        // any other number turns it OFF. A null or non-numeric value throws NumberFormatException
        // out of onViewCreated.
        mSwitchButton.getSwitch().setState(Integer.valueOf(consent) == 1
                ? Switch.State.ON : Switch.State.OFF);
    }

    @Override protected final PageTitle createTitle(final Context context) { return null; }

    @Override protected final Page.ScrollDirection getScrollDirection() {
        return ScrollDirection.RIGHT_TO_LEFT;
    }

    @Override public final void onClose() { super.onClose(); }

    @Override public final boolean isCacheable() { return false; }

    /**
     * Returning true marks the back press as handled after navigating back, so it does no default
     * handling of its own.
     */
    @Override public final boolean onBackPressed() {
        PageNavigator.goBack();
        return true;
    }

    @OnClick(R.id.page_header_buttonLeft)
    protected void onHeaderLeftClicked() { PageNavigator.goBack(); }

    /**
     * Rethrows the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked throwable leaves without a throws
        // clause. The RuntimeException return type only lets callers write "throw rethrow(...)" so
        // the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
