/*
 * Wraps the inflated fingerprint scanner layout in a frame and drives it through three static
 * helpers. show makes the image and container visible, hide makes them invisible but keeps their
 * space, and close removes them from layout and then starts fingerprint authentication. init runs
 * from every constructor, so imageView and container are set before any helper runs. The callback
 * field is the only state the authentication listener reads, and it is read when each event
 * arrives.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.PinInputPage;

import common.FingerprintHelper;
import common.PageNavigator;
import o.ReflectionLoader;
import o.FingerprintScannerCloseListener;

/**
 * Frame hosting the inflated scanner layout. Icon taps go to FingerprintScannerCloseListener, and
 * authentication results are forwarded to the callback.
 */
public class LompsaFingerprintScanner extends FrameLayout {
    /**
     * Receiver for what close relays: onResult carries success or failure, onInput passes the
     * characters given at auth start, and onCancel reports a cancelled attempt.
     */
    public interface FingerprintScannedCallback {
        void onResult(boolean success);
        void onInput(char[] input);
        void onCancel();
    }

    /**
     * May stay null; every relay in close checks it before calling, so events that arrive with no
     * callback set are dropped.
     */
    public LompsaFingerprintScanner.FingerprintScannedCallback callback;
    /**
     * Root of the inflated layout; imageView and container are looked up inside it.
     */
    View contentView;
    public LompsaImageView imageView;
    public LinearLayout container;

    public LompsaFingerprintScanner(Context context) {
        super(context);
        init(context);
    }

    public LompsaFingerprintScanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LompsaFingerprintScanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setFingerprintScannedCallback(LompsaFingerprintScanner.FingerprintScannedCallback callback) {
        this.callback = callback;
    }

    /**
     * The findViewById casts assume the layout holds a LompsaImageView with id image and a
     * LinearLayout with id main_container; otherwise a ClassCastException is thrown here, or later
     * calls hit null.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so the frame can add it with its own layout params just below.
        this.contentView = inflater.inflate(R.layout.lompsa_fingerprint_scanner, (ViewGroup)null);

        // Fills the frame both ways; 16 equals Gravity.CENTER_VERTICAL.
        this.addView(this.contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 16));
        this.imageView = (LompsaImageView)this.contentView.findViewById(R.id.image);
        this.container = (LinearLayout)this.contentView.findViewById(R.id.main_container);

        this.imageView.setOnClickListener(new FingerprintScannerCloseListener(this));
    }

    public static void show(LompsaFingerprintScanner scanner) {
        // Undoes both hide and close; after close's GONE the views take space in layout again
        // here.
        scanner.container.setVisibility(View.VISIBLE);
        scanner.imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the PIN page title only when the current page is a PinInputPage. It then removes
     * both views from layout and starts FingerprintHelper.authenticate with a listener that
     * relays to the callback.
     */
    public static void close(LompsaFingerprintScanner scanner) {
        // The title is reset only when the current page is a PinInputPage; on any other page this
        // step is skipped and the views are still hidden.
        if (PageNavigator.getCurrentPage() instanceof PinInputPage) {
            PinInputPage pinInput = (PinInputPage)PageNavigator.getCurrentPage();

            if (pinInput != null) {
                pinInput.setPinInputTitle();
            }
        }
        // GONE, unlike INVISIBLE in hide, frees the space the views took in layout.
        scanner.container.setVisibility(View.GONE);
        scanner.imageView.setVisibility(View.GONE);

        // Authentication starts only after the views are hidden; each listener method uses the
        // callback set at the time of the event, not at the time close ran.
        FingerprintHelper.authenticate(new FingerprintHelper.AuthResultListener() {
            @Override
            public void onError() {
                if (scanner.callback != null) {
                    scanner.callback.onResult(false);
                }
            }

            @Override
            public void onSuccess() {
                if (scanner.callback != null) {
                    scanner.callback.onResult(true);
                }
            }

            @Override
            public void onAuthStart(char[] input) {
                if (scanner.callback != null) {
                    // The same char[] reference is passed on, so the callback sees the array the
                    // helper supplied.
                    scanner.callback.onInput(input);
                }
            }

            @Override
            public void onCancel() {
                if (scanner.callback != null) {
                    scanner.callback.onCancel();
                }
            }

            // Runs the stored-setting calls below in order, dims the icon and then reports
            // onResult(true), not onError. Any throwable is rethrown unchecked.
            @Override
            public void onAuthStart() {
                // Reset the stored fingerprint settings through reflective calls
                try {
                    // Each step pairs a key with a Boolean.FALSE default, loads a class through
                    // ReflectionLoader with three arguments computed from platform calls, and
                    // invokes its static read(String, Object); the returned Boolean is unboxed and
                    // not kept.
                    Boolean enabledDefault = Boolean.FALSE;
                    try {
                        Object[] args = new Object[2];
                        args[1] = enabledDefault;
                        args[0] = "fingerprint_enabled";
                        int first = TextUtils.getOffsetBefore("", 0) + 731;
                        int second = View.MeasureSpec.getMode(0) + 11;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        ((Boolean) ((Class) ReflectionLoader.loadClass(first, second,
                                (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1))))
                                .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                    } catch (Throwable e) {
                        // Method.invoke wraps failures in InvocationTargetException, so the cause
                        // is rethrown when present to surface the real error; otherwise the
                        // throwable itself goes on. The blocks below follow the same pattern.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Second key of the first read pair, read right after fingerprint_enabled.
                    Boolean queryDoneDefault = Boolean.FALSE;
                    try {
                        Object[] args = new Object[2];
                        args[1] = queryDoneDefault;
                        args[0] = "fingerprint_query_done";
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        long secondPackedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        ((Boolean) ((Class) ReflectionLoader.loadClass(732
                                - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 12,
                                (char) ((secondPackedPosition < 0L ? -1 : secondPackedPosition == 0L ? 0 : 1) + 1)))
                                .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The icon is dimmed to 30% opacity after the first pair of reads and before
                    // the fingerprint_value call.
                    scanner.imageView.setAlpha(0.3f);
                    try {
                        // This step invokes a one-argument static method with the key
                        // fingerprint_value and ignores any return value.
                        Object[] args = {"fingerprint_value"};
                        ((Class) ReflectionLoader.loadClass(731 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                11 - View.MeasureSpec.getMode(0), (char) TextUtils.getTrimmedLength("")))
                                .getMethod("MediaBrowserCompat$CustomActionResultReceiver", String.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The same two keys are read again, in the same order as the first pair.
                    Boolean enabledResetDefault = Boolean.FALSE;
                    try {
                        Object[] args = new Object[2];
                        args[1] = enabledResetDefault;
                        args[0] = "fingerprint_enabled";
                        ((Boolean) ((Class) ReflectionLoader.loadClass(ExpandableListView.getPackedPositionType(0L) + 731,
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11,
                                (char) (-1 - TextUtils.lastIndexOf("", '0')))).getMethod("read", String.class, Object.class)
                                .invoke(null, args)).booleanValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Boolean queryDoneResetDefault = Boolean.FALSE;
                    try {
                        Object[] args = new Object[2];
                        args[1] = queryDoneResetDefault;
                        args[0] = "fingerprint_query_done";
                        ((Boolean) ((Class) ReflectionLoader.loadClass(731 - (ViewConfiguration.getTouchSlop() >> 8),
                                11 - (ViewConfiguration.getEdgeSlop() >> 16), (char) TextUtils.indexOf("", "", 0)))
                                .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    // Reached only when all five reflective steps finish without throwing; any
                    // earlier throwable skips this and leaves through sneakyThrow.
                    if (scanner.callback != null) {
                        scanner.callback.onResult(true);
                    }
                } catch (Throwable thrown) {
                    // sneakyThrow never returns normally; the throw keyword just ends the block
                    // with no return path.
                    throw sneakyThrow(thrown);
                }
            }
        });
    }

    public static void hide(LompsaFingerprintScanner scanner) {
        // INVISIBLE keeps the views' space in layout, so the frame does not collapse as it does
        // after close.
        scanner.container.setVisibility(View.INVISIBLE);
        scanner.imageView.setVisibility(View.INVISIBLE);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable goes out as it is, checked or not,
        // and no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
