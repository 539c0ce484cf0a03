/*
 * Shows whether notifications are on and records changes to notification settings for analytics.
 * The constructor snapshots three flags: the app-level notification switch, and whether each of
 * two named channels exists with an importance other than IMPORTANCE_NONE. The settings button
 * opens the system notification screen for this package with request code 4. When that result
 * comes back, updateNotificationState re-reads the flags, sends only the ones that differ from the
 * snapshot to AnalyticsTracker and updates the snapshot, and updateTexts then refreshes the title
 * and body. onViewCreated runs the same pair once, after the constructor has taken its snapshot.
 */
package fi.op.android.lompsa.page;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.HashMap;

import common.AnalyticsKeys;
import common.PageNavigator;
import o.AnalyticsTracker;
import o.Layout;

@Layout(2131558695)
public final class PivoNoticationsPage extends Page {
  @BindView(R.id.notification_page_body)
  public LompsaTextView body;
  @BindView(R.id.notification_page_title)
  public LompsaTextView title;
  private final String tag;
  /**
   * Last known values. updateNotificationState compares them against fresh reads and overwrites
   * each one only when a change is reported.
   */
  private boolean notificationsEnabled;
  private boolean defaultChannelEnabled;
  private boolean channel1Enabled;

  public final void setTitle(LompsaTextView title) {
    this.title = title;
  }

  public final void setBody(LompsaTextView body) {
    this.body = body;
  }

  @Override
  protected final Page.ScrollDirection getScrollDirection() {
    return Page.ScrollDirection.RIGHT_TO_LEFT;
  }

  @OnClick(R.id.page_header_left)
  protected final void onHeaderRightClicked() {
    PageNavigator.goBack();
  }

  /**
   * The package-name extra opens the system settings screen on this app's notification page.
   * Request code 4 is the value onActivityResult checks for.
   */
  @OnClick(R.id.notification_settings_button)
  protected final void onSettingButtonClicked() {
    Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
    Context context = Pivo.getContext();
    Intent intent2 = intent.putExtra("android.provider.extra.APP_PACKAGE",
         context.getPackageName());
    Pivo.getMainActivity().startActivityForResult(intent2, 4);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Other request codes are ignored. State is updated before the texts, but each of the two
    // reads the notification settings on its own.
    if (requestCode == 4) {
      this.updateNotificationState();
      this.updateTexts();
    }
  }

  @Override
  public final boolean hasCloseButton() {
    return false;
  }

  @Override
  protected final PageTitle createTitle(Context context) {
    return null;
  }

  @Override
  public final boolean onBackPressed() {
    PageNavigator.goBack();
    // Returning true marks the back press as handled after navigating back.
    return true;
  }

  @Override
  protected final void onViewCreated(View view) {
    super.onViewCreated(view);
    setScrollLocked(true);
    updateNotificationState();
    updateTexts();
  }

  public PivoNoticationsPage(Context context) {
    super(context);
    this.tag = "PivoNoticationsPage";
    // areNotificationsEnabled reflects the app-wide switch, which is separate from the per-channel
    // checks below.
    NotificationManagerCompat res = NotificationManagerCompat.from(Pivo.getContext());

    this.notificationsEnabled = res.areNotificationsEnabled();

    Object n = Pivo.getMainActivity();
    Pivo.getMainActivity();
    String s = "notification";
    NotificationManager man = (NotificationManager) ((Context) n).getSystemService(s);
    s = "pivo_fcm_default_channel";
    // getNotificationChannel returns null when no channel with this id has been created, and that
    // case counts as disabled, the same as importance NONE.
    NotificationChannel c = man.getNotificationChannel(s);
    boolean b2 = false;
    if (c != null) {
      if (c.getImportance() != NotificationManager.IMPORTANCE_NONE) {
        b2 = true;
      }
    }
    this.defaultChannelEnabled = b2;

    n = Pivo.getMainActivity();
    StringBuilder ss = new StringBuilder();
    Pivo.getMainActivity();
    // The builder produces exactly this literal id, so the lookup is for a second channel whose
    // name ends in a trailing 1.
    ss.append("pivo_fcm_default_channel1");
    String s6 = ss.toString();
    String s3 = "notification";
    NotificationManager man2 = (NotificationManager) ((Context) n).getSystemService(s3);
    NotificationChannel c3 = man2.getNotificationChannel(s6);

    boolean b6 = false;

    if (c3 != null) {
      if (c3.getImportance() !=  NotificationManager.IMPORTANCE_NONE)
        b6 = true;
    }

    this.channel1Enabled = b6;
  }

  private final void updateNotificationState() {

    // default channel
    Context activity = Pivo.getMainActivity();
    getContext();
    NotificationChannel c = ((NotificationManager) activity.getSystemService("notification")).getNotificationChannel("pivo_fcm_default_channel");
    boolean b = false;
    if (c != null) {
      // This is the same test the constructor uses.
      if ( c.getImportance() != NotificationManager.IMPORTANCE_NONE)
        b = true;
    }
    boolean defCH = b;

    // process channel1
    Context activity2 = Pivo.getMainActivity();
    StringBuilder ss = new StringBuilder();
    getContext();
    ss.append("pivo_fcm_default_channel1");
    String target = ss.toString();
    NotificationManager man = (NotificationManager) activity2.getSystemService("notification");
    NotificationChannel c3 = man.getNotificationChannel(target);
    b = false;
    if (c3 != null) {
      if (c3.getImportance() != NotificationManager.IMPORTANCE_NONE) {
        b = true;
      }
    }

    boolean notificationsEnabledNow = NotificationManagerCompat.from(Pivo.getContext()).areNotificationsEnabled();
    boolean defaultChannelEnabledNow = defCH;
    boolean channel1EnabledNow = b;

    Boolean keyDefaultChannelEnabled;
    // Only flags that changed go into the map. For example, if the snapshot had notifications on
    // and the user turned them off in settings, the map becomes {NOTIFICATIONS_ENABLED=false} and
    // the field becomes false. A second call with no further change then tracks nothing.
    HashMap<String, Boolean> states = new HashMap<>();

    if (this.notificationsEnabled != notificationsEnabledNow) {
      String key = AnalyticsKeys.NOTIFICATIONS_ENABLED;
      Boolean isEnabled = (Boolean)notificationsEnabledNow;

      states.put(key, isEnabled);
      this.notificationsEnabled = notificationsEnabledNow;
    }

    if (this.defaultChannelEnabled != defaultChannelEnabledNow) {
      String s3 = AnalyticsKeys.DEFAULT_CHANNEL_ENABLED;
      keyDefaultChannelEnabled = (Boolean) defaultChannelEnabledNow;
      states.put(s3, keyDefaultChannelEnabled);
      this.defaultChannelEnabled = defaultChannelEnabledNow;
    }

    if (this.channel1Enabled != channel1EnabledNow) {
      String key = AnalyticsKeys.CARD_CHANNEL_ENABLED;
      keyDefaultChannelEnabled = Boolean.valueOf(channel1EnabledNow);

      states.put(key, keyDefaultChannelEnabled);
      this.channel1Enabled = channel1EnabledNow;
    }

    // An empty map means nothing changed, so no analytics call is made.
    if (!states.isEmpty()) {
      AnalyticsTracker t = AnalyticsTracker.getInstance();
      Context c4 = Pivo.getContext();
      t.trackMap(c4, states);
    }

  }

  /**
   * Chooses one of two title and body string pairs from the app-wide setting alone. Channel states
   * do not affect the text.
   */
  private final void updateTexts() {

    if (NotificationManagerCompat.from(Pivo.getContext()).areNotificationsEnabled()) {

      this.title.setText(2131886672);
      this.body.setText(2131886671);
      return;
    }
    this.title.setText(2131886668);
    this.body.setText(2131886669);
  }
}
