/*
 * Shows the app's notification settings. When the system lets the app post notifications, it shows
 * an explanation and a list of channels fetched from the server; otherwise it shows a title, an
 * explanation and a button that opens the system's notification settings for the app. The
 * card-notification flag is read and written through a class loaded at runtime under the key
 * SHOW_CARD_NOTIFICATIONS. After view creation, after each channel switch and after returning from
 * system settings, refreshNotificationState compares the system flag and the card flag with their
 * last known values and sends only the changed ones to analytics. The channels list is shared by
 * reference with the list adapter and the response callback.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.Switch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.NotificationChannelAdapter;
import app.NotificationChannelSetting;
import common.AnalyticsKeys;
import common.PageNavigator;
import common.ProgressDialogs;
import common.ViewAnimations;
import core.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import o.AnalyticsTracker;
import o.Layout;
import o.NotificationChannelsRequest;
import o.ReflectionLoader;

@Layout(2131558696)
public final class PivoNoticationsPagePreAndroid8 extends Page implements NotificationChannelAdapter.StatusChangeListener {
    /**
     * Channel settings shared with the adapter and the response callback; starts empty and is
     * filled only by the callback appending server results.
     */
    final ArrayList<NotificationChannelSetting> channels;
    /**
     * Last known card-notification flag, seeded in the constructor so that the first refresh
     * reports only a real change.
     */
    private boolean cardNotificationsEnabled;

    @BindView(R.id.title)
    public LompsaTextView title;

    @BindView(R.id.body)
    public LompsaTextView body;

    @BindView(R.id.button)
    public Button button;

    @BindView(R.id.notitification_channels_list)
    public RecyclerView notitificationChannelsList;
    /**
     * Last known system notification permission, seeded in the constructor for the same change
     * detection as the card flag.
     */
    private boolean notificationsEnabled;

    private final String TAG = "PivoNoticationsPagePreAndroid8";

    public PivoNoticationsPagePreAndroid8(Context context) {
        super(context);
        try {
            this.notificationsEnabled = NotificationManagerCompat.from(Pivo.getContext()).areNotificationsEnabled();
            String string;
            // Reads the SHOW_CARD_NOTIFICATIONS toggle through a class resolved at runtime.
            try {
                Object[] args = new Object[2];
                args[1] = Boolean.TRUE;
                args[0] = "SHOW_CARD_NOTIFICATIONS";
                int first = 731 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                string = (String) ((Class<?>) ReflectionLoader.loadClass(first,
                        10 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                        (char) View.resolveSizeAndState(0, 0, 0)))
                        .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps failures of the invoked method in an InvocationTargetException,
                // so the underlying cause is rethrown when there is one, and the wrapper itself
                // otherwise.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Boolean.parseBoolean gives false for null or for any text other than "true" in any
            // letter case.
            this.cardNotificationsEnabled = Boolean.parseBoolean(string);
            this.channels = new ArrayList<>();
        } catch (Throwable throwable) {
            // Checked throwables from the reflective call pass through sneakyThrow unwrapped, so
            // the constructor needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static accessor that lets the response callback reach the page's private tag.
     */
    public static final String getTag(PivoNoticationsPagePreAndroid8 page) {
        return page.TAG;
    }

    public final void setTitle(LompsaTextView lompsaTextView) {
        // Setters reject null with the standard Kotlin parameter check; the binding class assigns
        // the fields directly instead.
        Intrinsics.checkNotNullParameter(lompsaTextView, "<set-?>");
        this.title = lompsaTextView;
    }

    public final void setBody(LompsaTextView lompsaTextView) {
        Intrinsics.checkNotNullParameter(lompsaTextView, "<set-?>");
        this.body = lompsaTextView;
    }

    public final void setButton(Button button2) {
        Intrinsics.checkNotNullParameter(button2, "<set-?>");
        this.button = button2;
    }

    public final void setNotitificationChannelsList(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.notitificationChannelsList = recyclerView;
    }

    @Override
    protected final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view);
        setScrollLocked(true);
        // Each bound view is null-checked before use, and
        // throwUninitializedPropertyAccessException throws, so using the page before binding fails
        // at once with the field's name.
        RecyclerView recyclerView = this.notitificationChannelsList;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notitificationChannelsList");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(Pivo.getContext()));
        RecyclerView recyclerView2 = this.notitificationChannelsList;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notitificationChannelsList");
        }
        Context context = Pivo.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "Pivo.getContext()");
        // Layout manager and adapter are installed before updateBodyAndTitle, because that call
        // may send the channel request whose callback notifies this adapter.
        recyclerView2.setAdapter(new NotificationChannelAdapter(context, this.channels, this));
        updateBodyAndTitle();
        // Right after construction both flags usually equal their seeded values, so this call
        // sends analytics only if something changed in between.
        refreshNotificationState();
    }

    /**
     * Picks one of two layouts from the system notification permission, read fresh on each call;
     * only the enabled layout requests channels.
     */
    private final void updateBodyAndTitle() {
        NotificationManagerCompat.from(Pivo.getContext()).areNotificationsEnabled();
        if (!NotificationManagerCompat.from(Pivo.getContext()).areNotificationsEnabled()) {
            LompsaTextView lompsaTextView = this.title;
            if (lompsaTextView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
            }
            lompsaTextView.setText(2131886668);
            LompsaTextView lompsaTextView2 = this.body;
            if (lompsaTextView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("body");
            }
            lompsaTextView2.setText(2131886669);
            RecyclerView recyclerView = this.notitificationChannelsList;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("notitificationChannelsList");
            }
            // The list is hidden at once, while the title, body and button fade in.
            recyclerView.setVisibility(View.GONE);
            LompsaTextView lompsaTextView3 = this.title;
            if (lompsaTextView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
            }
            View view = lompsaTextView3;
            // Views that are already visible are left as they are, so calling this again does not
            // restart their fade.
            if (view.getVisibility() != View.VISIBLE) {
                ViewAnimations.Position position = ViewAnimations.Position.IN_PLACE;
                ViewAnimations.animateVisibility(view, position, position, ViewAnimations.Mode.SHOW_FADING);
            }
            LompsaTextView lompsaTextView4 = this.body;
            if (lompsaTextView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("body");
            }
            View view2 = lompsaTextView4;
            if (view2.getVisibility() != View.VISIBLE) {
                ViewAnimations.Position position2 = ViewAnimations.Position.IN_PLACE;
                ViewAnimations.animateVisibility(view2, position2, position2, ViewAnimations.Mode.SHOW_FADING);
            }
            Button button2 = this.button;
            if (button2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("button");
            }
            View view3 = button2;
            if (view3.getVisibility() != View.VISIBLE) {
                ViewAnimations.Position position3 = ViewAnimations.Position.IN_PLACE;
                ViewAnimations.animateVisibility(view3, position3, position3, ViewAnimations.Mode.SHOW_FADING);
                return;
            }
            return;
        }
        LompsaTextView lompsaTextView5 = this.body;
        if (lompsaTextView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
        }
        lompsaTextView5.setText(2131886550);
        LompsaTextView lompsaTextView6 = this.body;
        if (lompsaTextView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
        }
        View view4 = lompsaTextView6;
        if (view4.getVisibility() != View.VISIBLE) {
            ViewAnimations.Position position4 = ViewAnimations.Position.IN_PLACE;
            ViewAnimations.animateVisibility(view4, position4, position4, ViewAnimations.Mode.SHOW_FADING);
        }
        RecyclerView recyclerView2 = this.notitificationChannelsList;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notitificationChannelsList");
        }
        View view5 = recyclerView2;
        if (view5.getVisibility() != View.VISIBLE) {
            ViewAnimations.Position position5 = ViewAnimations.Position.IN_PLACE;
            ViewAnimations.animateVisibility(view5, position5, position5, ViewAnimations.Mode.SHOW_FADING);
        }
        LompsaTextView lompsaTextView7 = this.title;
        if (lompsaTextView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
        }
        lompsaTextView7.setVisibility(View.GONE);
        Button button3 = this.button;
        if (button3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("button");
        }
        button3.setVisibility(View.GONE);
        // The loading dialog shown here is closed by the response callback on both success and
        // error.
        ProgressDialogs.show((Context) Pivo.getMainActivity(), "");
        ApiClient.send(new NotificationChannelsRequest(), new PivoNoticationsPagePreAndroid8$ResponseCallback(this));
    }

    @Override
    protected final Page.ScrollDirection getScrollDirection() {
        return Page.ScrollDirection.RIGHT_TO_LEFT;
    }

    @OnClick(R.id.headerRight)
    protected final void onHeaderRightClicked() {
        PageNavigator.goBack();
    }

    @OnClick(R.id.button)
    protected final void onSettingButtonClicked() {
        Intent intent = new Intent();
        // Sets the legacy app_package and app_uid extras and also
        // android.provider.extra.APP_PACKAGE, so the settings screen can find the app whichever
        // key the platform reads.
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        String str = "app_package";
        intent.putExtra(str, Pivo.getContext().getPackageName());
        intent.putExtra("app_uid", Pivo.getContext().getApplicationInfo().uid);
        Context context = Pivo.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "Pivo.getContext()");
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        // Request code 4 is the only code onActivityResult acts on.
        Pivo.getMainActivity().startActivityForResult(intent, 4);
    }

    @Override
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        return true;
    }

    @Override
    public final void onStatusChanged(NotificationChannelSetting data, Switch.State state) {
        try {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(state, "state");
            String str = data.id;
            Iterator<NotificationChannelSetting> it = this.channels.iterator();
            while (it.hasNext()) {
                NotificationChannelSetting next = it.next();
                String str2 = next.id;
                // Null-safe comparison: a channel with a null id matches a toggled entry whose id
                // is also null, and every matching entry is updated.
                if (str2 != null ? str2.equals(str) : str == null) {
                    // Only State.ON counts as on; any other state writes "disabled".
                    if (state == Switch.State.ON) {
                        next.status = "enabled";
                    } else {
                        next.status = "disabled";
                    }
                }
            }
            // Stores the SHOW_CARD_NOTIFICATIONS toggle through a class resolved at runtime.
            if (state == Switch.State.ON) {
                // The card flag follows the switch state whichever channel was toggled.
                try {
                    Object[] args = new Object[2];
                    args[1] = Boolean.TRUE;
                    args[0] = "SHOW_CARD_NOTIFICATIONS";
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    ((Boolean) ((Class<?>) ReflectionLoader.loadClass(732
                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            11 - View.getDefaultSize(0, 0), (char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
                            .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                try {
                    Object[] args = new Object[2];
                    args[1] = Boolean.FALSE;
                    args[0] = "SHOW_CARD_NOTIFICATIONS";
                    ((Boolean) ((Class<?>) ReflectionLoader.loadClass(TextUtils.indexOf("", '0', 0, 0) + 732,
                            ExpandableListView.getPackedPositionGroup(0L) + 11,
                            (char) (-1 - ImageFormat.getBitsPerPixel(0))))
                            .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            refreshNotificationState();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reads the card flag again and the system permission, puts only the values that differ from
     * the last known ones into the map under their analytics keys, stores them, and tracks the map
     * only if it isn't empty. Example: the stored flag is true and the user switches a channel
     * off, so the card flag reads false, the map gets CARD_CHANNEL_ENABLED=false and one event is
     * sent; an immediate second call finds no difference and sends nothing.
     */
    private final void refreshNotificationState() {
        try {
            String value;
            try {
                Object[] args = new Object[2];
                args[1] = Boolean.TRUE;
                args[0] = "SHOW_CARD_NOTIFICATIONS";
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                value = (String) ((Class<?>) ReflectionLoader.loadClass(732
                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                        12 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (char) (-1 - TextUtils.indexOf("", '0'))))
                        .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean cardEnabled = Boolean.parseBoolean(value);
            boolean enabled = NotificationManagerCompat.from(Pivo.getContext()).areNotificationsEnabled();
            HashMap<String, Boolean> hashMap = new HashMap<>();
            if (this.notificationsEnabled != enabled) {
                hashMap.put(AnalyticsKeys.NOTIFICATIONS_ENABLED, Boolean.valueOf(enabled));
                this.notificationsEnabled = enabled;
            }
            if (this.cardNotificationsEnabled != cardEnabled) {
                hashMap.put(AnalyticsKeys.CARD_CHANNEL_ENABLED, Boolean.valueOf(cardEnabled));
                this.cardNotificationsEnabled = cardEnabled;
            }
            if (!hashMap.isEmpty()) {
                AnalyticsTracker.getInstance().trackMap(Pivo.getContext(), hashMap);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Returning from the system notification settings can change the permission, so both the
        // layout and the analytics state are rebuilt; results for other request codes are ignored.
        if (i == 4) {
            updateBodyAndTitle();
            refreshNotificationState();
        }
    }

    @Override
    public final boolean hasCloseButton() {
        return false;
    }

    @Override
    protected final PageTitle createTitle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // No page title object is created; the page is left through the header's right view or the
        // back key.
        return null;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the unchecked cast passes and
        // the original throwable is thrown unchanged; the declared return type only lets callers
        // write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
