/*
 * Runs a three-step PIN change on one page: the user first enters the current six-digit PIN, which
 * is used to log in, then a new PIN, then the same PIN again to confirm it. Keyboard digits arrive
 * in onDigit, which appends them to the shared currentPin buffer and branches on step. At each
 * sixth digit it snapshots the buffer into firstPin, newPin or confirmPin and moves on through
 * showStep. showStep swaps in a fresh buffer, swipes the pager and records the new step. When the
 * confirmation matches, a background thread changes the Cognito password from the login PIN to the
 * new one. On success the new PIN may also be saved for fingerprint use before a dialog leads
 * back.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser$9;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.AnimatedPinView;
import fi.op.android.lompsa.widget.LompsaVKB;
import fi.op.android.lompsa.widget.PDialog;

import java.util.Arrays;

import common.FingerprintStore;
import common.PageNavigator;
import o.AuthCallback;
import o.CognitoSessionManager;
import o.Layout;
import o.ReflectionLoader;
import o.PinRestartClickListener;

/**
 * The page registers itself as the keyboard's key listener, so key presses reach it through
 * onDigit, onBack and onContinue.
 */
@Layout(2131558661)
public class PivoChangePinPage
  extends Page implements LompsaVKB.KeyListener
{
  @BindView(2131362168)
  protected AnimatedPinView mAnimatedPinView;
  @BindView(2131363919)
  protected ViewPager mChangePinViewPager;
  @BindView(2131363916)
  protected LompsaVKB mLompsaVKB;
  /**
   * Snapshot of the buffer taken when the sixth confirmation digit arrives. It is compared against
   * newPin.
   */
  private char[] confirmPin;
  /**
   * Buffer that each step appends digits to. showStep replaces it with a fresh six-slot buffer
   * whenever the step changes.
   */
  private char[] currentPin;
  /**
   * Snapshot of the PIN that logged in successfully. It later supplies the old password for the
   * password change.
   */
  private char[] firstPin;
  /**
   * Snapshot of the buffer taken when the sixth new-PIN digit arrives. It becomes the new password
   * if the confirmation matches.
   */
  private char[] newPin;
  /**
   * Selects which branch of onDigit handles a key. It is only assigned at the end of showStep.
   */
  private Step step;
  
  public PivoChangePinPage(Context context)
  {
    super(context);
  }
  
  @Override
  protected final void onViewCreated(View view)
  {
    try
    {
      super.onViewCreated(view);
      setScrollLocked(true);
      mLompsaVKB.setFocusable(true);
      mLompsaVKB.setFocusableInTouchMode(true);
      mLompsaVKB.requestFocus();
      // Routes keyboard digits and backspace to this page's onDigit and onBack.
      mLompsaVKB.setKeyEventListener(this);
      LompsaVKB keyboard = mLompsaVKB;
      // There is no enter action here, because every step advances on its own at the sixth digit.
      // So enter is disabled and its icon removed, which matches the empty onContinue.
      keyboard.enterEnabled = false;
      if ((keyboard.enterButton instanceof ImageView)) {
        ((ImageView)keyboard.enterButton).setImageDrawable(null);
      }
      char[] buffer;
      try
      {
        buffer = (char[])((Class)ReflectionLoader.loadClass((KeyEvent.getMaxKeyCode() >> 16) + 717, View.resolveSize(0, 0) + 14, (char)(ViewConfiguration.getWindowTouchSlop() >> 8))).getMethod("RemoteActionCompatParcelizer", new Class[] { Integer.TYPE }).invoke(null, new Object[] { Integer.valueOf(6) });
      }
      catch (Throwable e)
      {
        // Method.invoke wraps an exception thrown by the invoked method in an
        // InvocationTargetException. Rethrowing its cause surfaces the helper's own exception, and
        // a throwable with no cause, such as NoSuchMethodException, is rethrown as it is. Every
        // reflective call in this page repeats this pattern.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      currentPin = buffer;
      // showStep allocates another buffer and sets step. onDigit switches on step, so step must be
      // set before the first key arrives.
      showStep(Step.PIN_LOGIN);
      PinPagerAdapter adapter = new PinPagerAdapter();
      mChangePinViewPager.setAdapter(adapter);
      // A limit of 3 covers all three pages, so the pager keeps every step's view attached and
      // never needs the adapter to destroy one.
      mChangePinViewPager.setOffscreenPageLimit(3);
      // The listener consumes every touch, so the user cannot swipe between steps. Pages change
      // only through setCurrentItem in showStep.
      mChangePinViewPager.setOnTouchListener(new View.OnTouchListener()
      {
        @Override
        public final boolean onTouch(View touchedView, MotionEvent event)
        {
          return true;
        }
      });
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }
  
  @Override
  protected final Page.ScrollDirection getScrollDirection()
  {
    return Page.ScrollDirection.RIGHT_TO_LEFT;
  }
  
  @OnClick(2131362822)
  protected void onHeaderRightClicked()
  {
    PageNavigator.goBack();
  }
  
  @Override
  public final boolean onBackPressed()
  {
    PageNavigator.goBack();
    // Returning true marks the back press as handled after navigating back.
    return true;
  }
  
  @Override
  public final void onDigit(String key)
  {
    try
    {
      int length;
      try
      {
        float maxVolume = AudioTrack.getMaxVolume();
        float origin = PointF.length(0.0F, 0.0F);
        // The integer returned for currentPin is treated as the number of digits entered so far.
        // It is read once here, and only the PIN_LOGIN branch (default) uses it.
        length = ((Integer)((Class)ReflectionLoader.loadClass(718 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), 14 - KeyEvent.normalizeMetaState(0), (char)(origin > 0.0F ? 1 : origin == 0.0F ? 0 : -1))).getMethod("write", new Class[] { char[].class }).invoke(null, new Object[] { currentPin })).intValue();
      }
      catch (Throwable e)
      {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      switch (step)
      {
      case NEW_PIN:
        {
          int count;
          try
          {
            float minVolume = AudioTrack.getMinVolume();
            count = ((Integer)((Class)ReflectionLoader.loadClass(717 - (ViewConfiguration.getEdgeSlop() >> 16), 14 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), (char)View.resolveSizeAndState(0, 0, 0))).getMethod("write", new Class[] { char[].class }).invoke(null, new Object[] { currentPin })).intValue();
          }
          catch (Throwable e)
          {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // Once six digits are held, further keys in this step are ignored.
          if (count < 6)
          {
            try
            {
              long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
              ((Class)ReflectionLoader.loadClass(AndroidCharacter.getEastAsianWidth('0') + 713, Color.blue(0) + 14, (char)(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1))).getMethod("read", new Class[] { char[].class, String.class }).invoke(null, new Object[] { currentPin, key });
            }
            catch (Throwable e)
            {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            mAnimatedPinView.pushDigit();
            int newCount;
            try
            {
              long uptime = SystemClock.uptimeMillis();
              newCount = ((Integer)((Class)ReflectionLoader.loadClass((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 716, 14 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char)Color.blue(0))).getMethod("write", new Class[] { char[].class }).invoke(null, new Object[] { currentPin })).intValue();
            }
            catch (Throwable e)
            {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            // The count is read again after appending. For example, a count of 5 before the key
            // becomes 6 here, so the PIN is snapshotted and the confirm step begins.
            if (newCount == 6)
            {
              // This is a separate copy, so it is unaffected by the fresh buffer that showStep
              // installs next.
              newPin = Arrays.copyOf(currentPin, currentPin.length);
              showStep(Step.PIN_CONFIRM);
              return;
            }
          }
          break;
        }
      case PIN_CONFIRM:
        {
          int count;
          try
          {
            count = ((Integer)((Class)ReflectionLoader.loadClass((ViewConfiguration.getScrollDefaultDelay() >> 16) + 717, 14 - View.MeasureSpec.makeMeasureSpec(0, 0), (char)(-1 - TextUtils.lastIndexOf("", '0', 0, 0)))).getMethod("write", new Class[] { char[].class }).invoke(null, new Object[] { currentPin })).intValue();
          }
          catch (Throwable e)
          {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          // The same six-digit cap as in the new-PIN step: a seventh key does nothing.
          if (count < 6)
          {
            try
            {
              ((Class)ReflectionLoader.loadClass((android.os.Process.myTid() >> 22) + 717, 14 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char)Gravity.getAbsoluteGravity(0, 0))).getMethod("read", new Class[] { char[].class, String.class }).invoke(null, new Object[] { currentPin, key });
            }
            catch (Throwable e)
            {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            mAnimatedPinView.pushDigit();
            int newCount;
            try
            {
              newCount = ((Integer)((Class)ReflectionLoader.loadClass(717 - (ViewConfiguration.getJumpTapTimeout() >> 16), 14 - Color.red(0), (char)(-1 - android.os.Process.getGidForName("")))).getMethod("write", new Class[] { char[].class }).invoke(null, new Object[] { currentPin })).intValue();
            }
            catch (Throwable e)
            {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            if (newCount == 6)
            {
              // After this copy, the two snapshots are compared by the helper invoked below. Its
              // boolean result decides between changing the password and asking for the new PIN
              // again.
              confirmPin = Arrays.copyOf(currentPin, currentPin.length);
              boolean matches;
              try
              {
                long elapsed = SystemClock.elapsedRealtimeNanos();
                matches = ((Boolean)((Class)ReflectionLoader.loadClass(TextUtils.indexOf("", '0') + 718, (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 13, (char)ExpandableListView.getPackedPositionType(0L))).getMethod("IconCompatParcelizer", new Class[] { char[].class, char[].class }).invoke(null, new Object[] { newPin, confirmPin })).booleanValue();
              }
              catch (Throwable e)
              {
                Throwable cause = e.getCause();
                if (cause != null) {
                  throw cause;
                }
                throw e;
              }
              if (matches)
              {
                // The old password comes from the PIN that logged in during the first step, not
                // from anything typed in this step.
                char[] oldPin = firstPin;
                // pin is final so that the success handler can capture it and store exactly the
                // PIN that was submitted.
                final char[] pin = newPin;
                CognitoUser user = CognitoSessionManager.getInstance(Pivo.getInstance()).getUser();
                char[] oldPinChars;
                try
                {
                  double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                  oldPinChars = (char[])((Class)ReflectionLoader.loadClass((ViewConfiguration.getTapTimeout() >> 16) + 717, 14 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), (char)(ViewConfiguration.getMinimumFlingVelocity() >> 16))).getMethod("MediaBrowserCompat$CustomActionResultReceiver", new Class[] { char[].class }).invoke(null, new Object[] { oldPin });
                }
                catch (Throwable e)
                {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw e;
                }
                String oldPassword = new String(oldPinChars);
                char[] newPinChars;
                try
                {
                  long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                  newPinChars = (char[])((Class)ReflectionLoader.loadClass(TextUtils.lastIndexOf("", '0') + 718, (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 15, (char)(android.os.Process.myTid() >> 22))).getMethod("MediaBrowserCompat$CustomActionResultReceiver", new Class[] { char[].class }).invoke(null, new Object[] { pin });
                }
                catch (Throwable e)
                {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw e;
                }
                String newPassword = new String(newPinChars);
                // These callbacks run when the password change finishes. They are the only path
                // out of this step apart from the mismatch dialog.
                GenericHandler handler = new GenericHandler()
                {
                  @Override
                  public final void onSuccess()
                  {
                    try
                    {
                      Context context = getContext();
                      new FingerprintStore();
                      // The PIN is saved for fingerprint use only when fingerprint support is
                      // available and the stored setting says fingerprint login is enabled.
                      if (FingerprintStore.isAvailable(context))
                      {
                        String fingerprintEnabled;
                        try
                        {
                          // The setting is looked up with Boolean.FALSE as its default, and the
                          // result is a String.
                          fingerprintEnabled = (String)((Class)ReflectionLoader.loadClass(731 - View.MeasureSpec.makeMeasureSpec(0, 0), Color.red(0) + 11, (char)KeyEvent.normalizeMetaState(0))).getMethod("IconCompatParcelizer", new Class[] { String.class, Object.class }).invoke(null, new Object[] { "fingerprint_enabled", Boolean.FALSE });
                        }
                        catch (Throwable e)
                        {
                          Throwable cause = e.getCause();
                          if (cause != null) {
                            throw cause;
                          }
                          throw e;
                        }
                        // Boolean.parseBoolean is true only for the text "true" in any letter
                        // case. A null or any other value leaves the fingerprint store untouched.
                        if (Boolean.parseBoolean(fingerprintEnabled)) {
                          new FingerprintStore().storePin(pin);
                        }
                      }
                      // The confirmation dialog's only button navigates back and leaves this page.
                      PDialog.Builder dialog = PDialog.builder(getContext());
                      dialog.title = dialog.context.getString(2131886303);
                      dialog.body = dialog.context.getString(2131886304);
                      dialog.acceptText = dialog.context.getString(2131886319);
                      dialog.acceptListener = new View.OnClickListener()
                      {
                        @Override
                        public final void onClick(View clickedView)
                        {
                          PageNavigator.goBack();
                        }
                      };
                      dialog.show();
                    }
                    catch (Throwable t)
                    {
                      throw sneakyThrow(t);
                    }
                  }
                  
                  @Override
                  public final void onFailure(Exception exception)
                  {
                    // On a failed change the user goes back to entering a new PIN. firstPin is
                    // kept, so no new login is needed.
                    showNewPinAgain(2131886407, 2131887067);
                  }
                };
                // The runnable receives the user, both passwords and the handler. Starting it on a
                // new thread keeps the password change off the thread that delivered the key
                // press.
                new Thread(new CognitoUser$9(user, user, oldPassword, newPassword, handler)).start();
                return;
              }
              // Mismatched PINs lead to a different dialog, but it also returns to the new-PIN
              // step.
              showNewPinAgain(2131886427, 2131886426);
            }
          }
          break;
        }
      default:
        // This is the PIN_LOGIN step. Unlike the other steps it uses the count read before the key
        // instead of reading it again.
        if (length < 6)
        {
          try
          {
            ((Class)ReflectionLoader.loadClass(KeyEvent.keyCodeFromString("") + 717, 14 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char)(MotionEvent.axisFromString("") + 1))).getMethod("read", new Class[] { char[].class, String.class }).invoke(null, new Object[] { currentPin, key });
          }
          catch (Throwable e)
          {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          mAnimatedPinView.pushDigit();
          // length is the count before this digit, so 5 + 1 == 6 means this key completed the
          // six-digit login PIN.
          if (length + 1 == 6)
          {
            // The login PIN is kept because the later password change needs it as the old
            // password.
            firstPin = Arrays.copyOf(currentPin, currentPin.length);
            String userId;
            try
            {
              userId = (String)((Class)ReflectionLoader.loadClass(TextUtils.getTrimmedLength("") + 742, 19 - (ViewConfiguration.getScrollBarSize() >> 8), (char)(ViewConfiguration.getMinimumFlingVelocity() >> 16))).getMethod("RemoteActionCompatParcelizer", new Class[0]).invoke(null, new Object[0]);
            }
            catch (Throwable e)
            {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            CognitoSessionManager session = CognitoSessionManager.getInstance(Pivo.getContext());
            char[] pinChars;
            try
            {
              pinChars = (char[])((Class)ReflectionLoader.loadClass((byte)KeyEvent.getModifierMetaStateMask() + 718, Color.alpha(0) + 14, (char)(ViewConfiguration.getFadingEdgeLength() >> 16))).getMethod("MediaBrowserCompat$CustomActionResultReceiver", new Class[] { char[].class }).invoke(null, new Object[] { currentPin });
            }
            catch (Throwable e)
            {
              Throwable cause = e.getCause();
              if (cause != null) {
                throw cause;
              }
              throw e;
            }
            // The user id and the six entered digits go to the session manager. The callback
            // decides whether the flow moves on.
            session.login(userId, new String(pinChars), new AuthCallback()
            {
              @Override
              public final void onSuccess()
              {
                // A successful login is the only way into the new-PIN step.
                showStep(Step.NEW_PIN);
              }
              
              @Override
              public final void onFailure(Exception exception)
              {
                // This clears the keyboard's inputLocked flag so digits can be typed again after
                // the failure.
                mLompsaVKB.inputLocked = false;
                // NotAuthorizedException is a subclass of AmazonClientException, so it has to be
                // tested first. Otherwise it would fall into the generic service-error branch
                // below.
                if ((exception instanceof NotAuthorizedException))
                {
                  PDialog.Builder dialog = PDialog.builder(getContext());
                  dialog.title = dialog.context.getString(2131886544);
                  dialog.body = dialog.context.getString(2131886425);
                  dialog.acceptText = dialog.context.getString(2131886084);
                  dialog.acceptListener = new PinRestartClickListener(PivoChangePinPage.this);
                  dialog.show();
                  return;
                }
                // Other SDK client or service errors are reported through the session manager's
                // shared error display.
                if ((exception instanceof AmazonClientException))
                {
                  CognitoSessionManager.getInstance(Pivo.getContext());
                  CognitoSessionManager.showError(exception, PivoChangePinPage.this);
                  return;
                }
                // Any other exception gets a generic dialog with the same restart listener as the
                // not-authorized case.
                PDialog.Builder dialog = PDialog.builder(getContext());
                dialog.title = dialog.context.getString(2131886407);
                dialog.body = dialog.context.getString(2131886080);
                dialog.acceptText = dialog.context.getString(2131886084);
                dialog.acceptListener = new PinRestartClickListener(PivoChangePinPage.this);
                dialog.show();
              }
              
              @Override
              public final void onMfaRequired(MultiFactorAuthenticationContinuation continuation) {}
            }, true);
            return;
          }
        }
        break;
      }
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }
  
  public final void restartFromLogin()
  {
    // showStep only clears the pin view for the later steps, so returning to the login step clears
    // it here explicitly.
    showStep(Step.PIN_LOGIN);
    mAnimatedPinView.clear();
  }
  
  @Override
  public final void onBack()
  {
    try
    {
      int length;
      try
      {
        long threadTime = SystemClock.currentThreadTimeMillis();
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        // This reads the current digit count the same way onDigit does, so that backspace on an
        // empty buffer does nothing.
        length = ((Integer)((Class)ReflectionLoader.loadClass((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 716, 15 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1), (char)TextUtils.getTrimmedLength(""))).getMethod("write", new Class[] { char[].class }).invoke(null, new Object[] { currentPin })).intValue();
      }
      catch (Throwable e)
      {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // The helper is invoked only when at least one digit exists, and then with the buffer alone
      // rather than with a key.
      if (length > 0)
      {
        try
        {
          long threadTime = SystemClock.currentThreadTimeMillis();
          ((Class)ReflectionLoader.loadClass(718 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 14, (char)(ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("read", new Class[] { char[].class }).invoke(null, new Object[] { currentPin });
        }
        catch (Throwable e)
        {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        AnimatedPinView pinView = mAnimatedPinView;
        // This moves the pin view's selection back one place and clamps it at -1. For example, an
        // index of 0 becomes -1 and stays there on further presses.
        pinView.selectedIndex -= 1;
        if (pinView.selectedIndex < 0) {
          pinView.selectedIndex = -1;
        }
        pinView.selectDigit(-1);
      }
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }
  
  /**
   * Shows a dialog with the given title and body whose button returns to NEW_PIN.
   */
  private void showNewPinAgain(int title, int body)
  {
    // firstPin is not touched here, so after the dialog the user re-enters only the new PIN and
    // its confirmation.
    PDialog.Builder dialog = PDialog.builder(getContext());
    dialog.title = dialog.context.getString(title);
    dialog.body = dialog.context.getString(body);
    dialog.acceptText = dialog.context.getString(2131886084);
    dialog.acceptListener = new View.OnClickListener()
    {
      @Override
      public final void onClick(View clickedView)
      {
        // The pin view is cleared before showStep, which also clears it after installing a fresh
        // buffer for the new PIN.
        mAnimatedPinView.clear();
        showStep(Step.NEW_PIN);
      }
    };
    dialog.show();
  }
  
  private void showStep(Step newStep)
  {
    try
    {
      // Each branch installs a fresh buffer, created with the value 6 passed to the helper, and
      // moves the pager animatedly. PIN_LOGIN maps to 0, NEW_PIN to 1 and PIN_CONFIRM to 2.
      switch (newStep)
      {
      case NEW_PIN:
        {
          char[] buffer;
          try
          {
            buffer = (char[])((Class)ReflectionLoader.loadClass(View.resolveSizeAndState(0, 0, 0) + 717, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 14, (char)(TextUtils.indexOf("", '0', 0) + 1))).getMethod("RemoteActionCompatParcelizer", new Class[] { Integer.TYPE }).invoke(null, new Object[] { Integer.valueOf(6) });
          }
          catch (Throwable e)
          {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          currentPin = buffer;
          mChangePinViewPager.setCurrentItem(1, true);
          mAnimatedPinView.clear();
          break;
        }
      case PIN_CONFIRM:
        {
          char[] buffer;
          try
          {
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            buffer = (char[])((Class)ReflectionLoader.loadClass(717 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), 14 - View.resolveSizeAndState(0, 0, 0), (char)(-1 - TextUtils.lastIndexOf("", '0', 0)))).getMethod("RemoteActionCompatParcelizer", new Class[] { Integer.TYPE }).invoke(null, new Object[] { Integer.valueOf(6) });
          }
          catch (Throwable e)
          {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          currentPin = buffer;
          mChangePinViewPager.setCurrentItem(2, true);
          mAnimatedPinView.clear();
          break;
        }
      default:
        {
          char[] buffer;
          try
          {
            buffer = (char[])((Class)ReflectionLoader.loadClass(Drawable.resolveOpacity(0, 0) + 717, 14 - View.resolveSizeAndState(0, 0, 0), (char)View.combineMeasuredStates(0, 0))).getMethod("RemoteActionCompatParcelizer", new Class[] { Integer.TYPE }).invoke(null, new Object[] { Integer.valueOf(6) });
          }
          catch (Throwable e)
          {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          currentPin = buffer;
          // Unlike the other two branches, the login step does not clear the pin view here.
          // restartFromLogin does that itself.
          mChangePinViewPager.setCurrentItem(0, true);
          break;
        }
      }
      // step is assigned last. If allocating the buffer throws, the page keeps its previous step,
      // and sneakyThrow passes the error on.
      step = newStep;
    }
    catch (Throwable t)
    {
      throw sneakyThrow(t);
    }
  }
  
  /**
   * Intentionally empty: enter is disabled in onViewCreated, and every step advances when its
   * sixth digit arrives.
   */
  @Override
  public final void onContinue() {}
  
  @Override
  public final boolean isDismissible()
  {
    // The page reports that it cannot be dismissed, so leaving goes through goBack on back press
    // or on the header button.
    return false;
  }
  
  @Override
  protected final PageTitle createTitle(Context context)
  {
    return null;
  }
  
  // Rethrows any throwable without declaring it as checked.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // Generic erasure makes this cast unchecked, so the original throwable leaves unchanged. The
    // RuntimeException return type lets callers write throw sneakyThrow(t), which tells the
    // compiler that the branch ends there.
    throw (T)thrown;
  }
  
  /**
   * The adapter serves the three step pages that already exist in the inflated layout instead of
   * creating views. That is why the pager keeps all three offscreen.
   */
  final class PinPagerAdapter
    extends PagerAdapter
  {
    private PinPagerAdapter() {}
    
    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
      // Positions 0, 1 and 2 map to the login, new-PIN and confirm page views. Any other position
      // resolves id 0, which matches no view.
      int viewId = position != 0 ? position != 1 ? position != 2 ? 0 : 2131362170 : 2131362171 : 2131362169;
      return PivoChangePinPage.this.findViewById(viewId);
    }
    
    @Override
    public final int getCount()
    {
      // There are three pages, one for each Step constant.
      return 3;
    }
    
    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
      // instantiateItem returns the page view itself, so a page belongs to a view only when they
      // are the same object.
      return view == object;
    }
  }
  
  /**
   * These are the steps of the flow in the order the user passes through them. showStep shows them
   * at pager positions 0, 1 and 2 in this same order.
   */
  enum Step
  {
    PIN_LOGIN,
    NEW_PIN,
    PIN_CONFIRM
  }
}
