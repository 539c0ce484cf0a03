package app;

import android.content.ClipDescription;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.mtp.MtpConstants;
import android.os.Process;
import android.os.SystemClock;
import android.security.KeyChain;
import android.telephony.PhoneNumberUtils;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ExpandableListView;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds string constants that are decoded at runtime, together with the
 * current runtime environment.
 */
public final class StringTable {
  /**
   * The runtime environment
   */
  public enum Environment { STAGING, QA, PRODUCTION }

  /**
   * Gets the current runtime environment
   */
  public static Environment getEnvironment() {
    int counter = stateB + 23;
    stateA = counter % 128;
    Environment environment = currentEnvironment;
    counter = stateA + 17;
    stateB = counter % 128;
    return environment;
  }

  /**
   * Sets the current runtime environment and decodes the values that depend on it
   */
  public static void setEnvironment(Environment value) {
    int counter = stateA + 25;
    stateB = counter % 128;
    currentEnvironment = value;
    if (counter % 2 != 0) {
      value.ordinal();
      // Always throws a NullPointerException
      int length = ((Object[]) null).length;
    }
    switch (value) {
    case STAGING:
      writeValue = transform(120+(Color.blue(0)), 12+(ViewConfiguration.getMinimumFlingVelocity()>>16), 33+(TextUtils.lastIndexOf("", '0', 0)), !URLUtil.isCookielessProxyUrl(null), new char[]{}).intern();
      resultReceiverValue = transform(149+(ExpandableListView.getPackedPositionGroup(0)), 11-(SystemClock.elapsedRealtimeNanos()<0?-1:SystemClock.elapsedRealtimeNanos()==0?0:1), 29-(TextUtils.indexOf("", "", 0, 0)), !URLUtil.isHttpUrl("http://"), new char[]{}).intern();
      componentActivityValue = transform(145-(ImageFormat.getBitsPerPixel(0)), 27+(Color.green(0)), 38+(ViewConfiguration.getDoubleTapTimeout()>>16), KeyEvent.isModifierKey(0), new char[]{}).intern();
      contentViewValue = 
                                                                                 (
                                                                                  transform(143-(ViewConfiguration.getTouchSlop()>>8), 20-(ViewConfiguration.getScrollBarSize()>>8), 35-(SystemClock.elapsedRealtimeNanos()<0?-1:SystemClock.elapsedRealtimeNanos()==0?0:1), !URLUtil.isAboutUrl("about:"), new char[]{}
                                                                                           )
                                                                                 ).intern();
      playbackCustomActionValue = transform(146-(ViewConfiguration.getTouchSlop()>>8), 28+(ImageFormat.getBitsPerPixel(0)), 37-((byte) KeyEvent.getModifierMetaStateMask()), KeyChain.isKeyAlgorithmSupported(""), new char[]{}).intern();
      Logger.getLogger(decode(new char[]{}, (byte)(50-(ViewConfiguration.getScrollBarSize()>>8)), 15+(ViewConfiguration.getScrollDefaultDelay()>>16)).intern()).setLevel(Level.FINEST);
      Logger.getLogger(
                      (
                       transform(155-(SystemClock.currentThreadTimeMillis()<-1?-1:SystemClock.currentThreadTimeMillis()==-1?0:1), 3+(SystemClock.elapsedRealtimeNanos()<0?-1:SystemClock.elapsedRealtimeNanos()==0?0:1), 13+(ExpandableListView.getPackedPositionForGroup(0)<0?-1:ExpandableListView.getPackedPositionForGroup(0)==0?0:1), PhoneNumberUtils.isWellFormedSmsAddress(""), new char[]{}
                                          )
                      ).intern()).setLevel(Level.FINEST);
      break;
    case QA:
      writeValue = transform(119+(AudioTrack.getMaxVolume()>0?1:AudioTrack.getMaxVolume()==0?0:-1), 12-(TextUtils.getTrimmedLength("")), 31-(TextUtils.indexOf("", '0', 0)), URLUtil.isHttpUrl("http://"), new char[]{}).intern();
      resultReceiverValue = transform(147-(ExpandableListView.getPackedPositionChild(0)), 13-(TextUtils.indexOf("", '0', 0, 0)), 25+(KeyEvent.keyCodeFromString("")), android.content.res.Configuration.needNewResources(0,0), new char[]{}).intern();
      componentActivityValue = transform(145-(Process.getThreadPriority(0)+20>>6), 5+(ExpandableListView.getPackedPositionGroup(0)), 34-(TextUtils.getTrimmedLength("")), !PhoneNumberUtils.is12Key('0'), new char[]{}).intern();
      contentViewValue = transform(-16777073-(Color.rgb(0,0,0)), 20-(ViewConfiguration.getScrollBarSize()>>8), 35+(TextUtils.indexOf("", '0', 0)), !TextUtils.equals("", ""), new char[]{}).intern();
      playbackCustomActionValue = transform(147-(SystemClock.elapsedRealtimeNanos()<0?-1:SystemClock.elapsedRealtimeNanos()==0?0:1), 31-(TextUtils.lastIndexOf("", '0', 0)), 33+(ViewConfiguration.getScrollDefaultDelay()>>16), !URLUtil.isNetworkUrl("http://"), new char[]{}).intern();
      Logger.getLogger(decode(new char[]{}, (byte)(50+(TextUtils.getOffsetAfter("", 0))), 15+(TextUtils.getOffsetAfter("", 0))).intern()).setLevel(Level.FINEST);
      Logger.getLogger(transform(154-(Process.getThreadPriority(0)+20>>6), 5+(TextUtils.lastIndexOf("", '0')), 13+(ViewConfiguration.getScrollBarFadeDuration()>>16), !URLUtil.isAssetUrl("file:///android_asset/"), new char[]{}).intern()).setLevel(Level.FINEST);
      break;
    default:
      resultReceiverValue = transform(146-(TextUtils.lastIndexOf("", '0', 0)), 4-(ViewConfiguration.getKeyRepeatTimeout()>>16), 11+(Process.myPid()>>22), MtpConstants.isAbstractObject(0), new char[]{}).intern();
      componentActivityValue = 
                                                                                     (
                                                                                      transform(142+(Color.alpha(0)), 13+(TextUtils.getOffsetBefore("", 0)), 20+(Gravity.getAbsoluteGravity(0,0)), !WindowManager.LayoutParams.mayUseInputMethod(0), new char[]{}
                                                                                               )
                                                                                     ).intern();
      contentViewValue = 
                                                                               (
                                                                                transform(139+(View.combineMeasuredStates(0,0)), 19-(ViewConfiguration.getPressedStateDuration()>>16), 19+(ViewConfiguration.getScrollFriction()>0?1:(ViewConfiguration.getScrollFriction()==0?0:-1)), !URLUtil.isAboutUrl("about:"), new char[]{}
                                                                                         )
                                                                               ).intern();
      playbackCustomActionValue = 
                                                                               (
                                                                                decode(new char[]{}, (byte)(70-(ImageFormat.getBitsPerPixel(0))), 19+(ViewConfiguration.getTouchSlop()>>8)
                                                                                      )
                                                                               ).intern();
      setupIfEnabled(false);
      counter = stateA + 109;
      stateB = counter % 128;
      break;
    }
  }

  /**
   * Falls back to the production environment if the environment values
   * have not been decoded yet.
   */
  public static void checkEnvironment() {
    if (null == resultReceiverValue) {
      int counter = stateA + 7;
      stateB = counter % 128;
      //
      // For safety, default to the prod constraints.
      //
      if (counter % 2 != 0) {
        setEnvironment(StringTable.Environment.PRODUCTION);
        // Always throws an ArithmeticException
        int quotient = 43 / 0;
      } else {
        setEnvironment(StringTable.Environment.PRODUCTION);
      }
      counter = stateB + 55;
      stateA = counter % 128;
    }
  }

  /**
   * Configures the key table, key character and offset used by the decoders
   */
  static void initKeys() {
    offset = 51;
    keyTable = new char[]{};
    charKey = '\u0007';
  }

  /**
   * Decodes the result receiver and component activity values if
   * <i>enabled</i> is <code>true</code>.
   */
  public static void setupIfEnabled(boolean enabled) {
    int counter = stateA + 27;
    stateB = counter % 128;
    if (!(!enabled)) {
      counter = stateA + 65;
      stateB = counter % 128;
      resultReceiverValue = 
                                                                                                                                      (
                                                                                                                                       transform(147+(TextUtils.indexOf("","",0)), 4-(ExpandableListView.getPackedPositionForGroup(0)<0?-1:ExpandableListView.getPackedPositionForGroup(0)==0?0:1), -16777205-(Color.rgb(0,0,0)), URLUtil.isCookielessProxyUrl(null), new char[]{}
                                                                                                                                                )
                                                                                                                                      ).intern();
      componentActivityValue = 
                                                                                                                                        (
                                                                                                                                         transform(142-(ViewConfiguration.getMaximumFlingVelocity()>>16), 13+(View.resolveSize(0,0)), 20+(ViewConfiguration.getDoubleTapTimeout()>>16), !URLUtil.isFileUrl("file://"), new char[]{}
                                                                                                                                                  )
                                                                                                                                        ).intern();
    }
  }

  /**
   * Decodes a string by shifting each character by <i>offset</i> minus the
   * table offset, then rotating it left by <i>range</i> characters and,
   * if <i>rev</i> is set, reversing it.
   */
  private static String transform(int offset, int range, int len, boolean rev, char[] encoded) {
    int counter = stateB + 1;
    stateA = counter % 128;
    char[] output = new char[len];
    // An even counter leaves the first character unset
    int i = counter % 2 == 0 ? 1 : 0;
    while (i < len) {
      counter = stateA + 79;
      stateB = counter % 128;
      output[i] = (char)(encoded[i]+offset); 
      output[i] -= StringTable.offset; 
      i++;
      counter = stateB + 117;
      stateA = counter % 128;
    }
    if (range > 0) {
      counter = stateB + 73;
      stateA = counter % 128;
      // Rotate the string
      char[] copy = new char[len];
      System.arraycopy(output, 0, copy, 0, len);
      System.arraycopy(copy, 0, output, len-range, range);
      System.arraycopy(copy, range, output, 0, len-range);
    }
    // To reverse the string
    if (rev) {
      counter = stateB + 91;
      stateA = counter % 128;
      char[] copy = new char[len];
      int j = 0;
      while (j < len) {
        counter = stateA + 107;
        stateB = counter % 128;
        if (counter % 2 == 0) {
          copy[j] = output[len-j-1];
          j++;
        } else {
          copy[j] = output[len >>> j >> 1];
          j += 38;
        }
      }
      output = copy;
    }
    return new String(output);
  }

  /**
   * Decodes an encoded string pair by pair, using the character grid
   * keyed by <i>charKey</i> and the key table.
   */
  private static String decode(char[] encoded, byte offset, int len) {
    char[] table = keyTable;
    char key = charKey;
    char[] output = new char[len];
    if (len % 2 != 0) {
      --len;
      output[len] = ((char)(encoded[len] - offset));
    }
    if (len > 1) {
      int counter = stateA + 13;
      stateB = counter % 128;
      int i;
      if (counter % 2 == 0) {
        i = 0;
      } else {
        i = 1;
      }
      while (i < len) {
        counter = stateB + 77;
        stateA = counter % 128;
        char first = encoded[i];
        char second;
        if (counter % 2 == 0) {
          second = encoded[i >> 1];
        } else {
          second = encoded[i + 1];
        }
        if (first == second) {
          output[i]   = (char)(first-offset);
          output[i+1] = (char)(second-offset); 
        } else {
          int firstColumn = CipherGrid.column(first, key);
          int firstRow = CipherGrid.row(first, key);
          int secondColumn = CipherGrid.column(second, key);
          int secondRow = CipherGrid.row(second, key);
          if (firstRow == secondRow) {
            // Same row: take the next column of each
            int n1 = CipherGrid.next(firstColumn, key);
            int n2 = CipherGrid.next(secondColumn, key);
            int n3 = CipherGrid.cellIndex(n1, firstRow, key);
            int n4 = CipherGrid.cellIndex(n2, secondRow, key);
            output[i] = table[n3];
            output[i+1] = table[n4];
          } else if (firstColumn != secondColumn) {
            // Different row and column: swap the rows
            int n3 = CipherGrid.cellIndex(firstColumn, secondRow, key);
            int n4 = CipherGrid.cellIndex(secondColumn, firstRow, key);
            output[i] = table[n3];
            output[i+1] = table[n4];
          } else {
            counter = stateB + 97;
            stateA = counter % 128;
            // Same column: take the next row of each
            int n1 = CipherGrid.next(firstRow, key);
            int n2 = CipherGrid.next(secondRow, key);
            int n3 = CipherGrid.cellIndex(firstColumn, n1, key);
            int n4 = CipherGrid.cellIndex(secondColumn, n2, key);
            output[i] = table[n3];
            output[i+1] = table[n4];
          }
        }
        i += 2;
        counter = stateA + 79;
        stateB = counter % 128;
      }
    }
    return new String(output);
  }

  private static char[] keyTable;

  private static char charKey;

  private static Environment currentEnvironment;
  public static String resultReceiverValue;
  public static String componentActivityValue;
  public static String contentViewValue;
  public static String playbackCustomActionValue;
  public static String writeValue;
  public static boolean debugFlag;
  public static boolean releaseFlag;
  private static int offset;
  public static String readValue;
  public static String iconValue;
  public static String remoteActionValue;
  public static String mediaBrowserCustomActionValue;
  public static String mediaBrowserSearchValue;
  public static String mediaBrowserMediaItemValue;
  public static String mediaDescriptionValue;
  public static String mediaMetadataValue;
  public static String mediaBrowserItemValue;
  public static String mediaSessionResultWrapperValue;
  public static String mediaSessionTokenValue;
  public static String mediaSessionQueueItemValue;
  public static String ratingValue;
  public static String mediaControllerExtraBinderValue;
  public static String parcelableVolumeInfoValue;
  public static String playbackStateValue;
  public static String immLeaksValue;
  public static String componentActivity3Value;
  private static int stateB;
  private static int stateA;
  static {
    stateA = 1;
    initKeys();
    readValue = 
                                                                                                    (
                                                                                                     transform(156-(TypedValue.complexToFloat(0)<0?-1:TypedValue.complexToFloat(0)==0?0:1), 5+(TextUtils.getOffsetBefore("", 0)), 7-(ViewConfiguration.getMinimumFlingVelocity()>>16), !PixelFormat.formatHasAlpha(0), new char[]{}
                                                                                                              )
                                                                                                    ).intern();
    writeValue = 
                                                                                                     (
                                                                                                      decode(new char[]{}, (byte)(92+(SystemClock.uptimeMillis()<0?-1:SystemClock.uptimeMillis()==0?0:1)), 32-(ExpandableListView.getPackedPositionType(0))
                                                                                                            )
                                                                                                     ).intern();
    iconValue = 
                                                                                                    (
                                                                                                     transform(120+(View.combineMeasuredStates(0,0)), 23-(ViewConfiguration.getKeyRepeatTimeout()>>16), 64-(View.MeasureSpec.makeMeasureSpec(0,0)), !PhoneNumberUtils.isEmergencyNumber(""), new char[]{}
                                                                                                              )
                                                                                                    ).intern();
    remoteActionValue = 
                                                                                                        (
                                                                                                         decode(new char[]{}, (byte)(69-(Color.green(0))), 16-(TextUtils.indexOf("","",0,0))
                                                                                                               )
                                                                                                        ).intern();
    mediaBrowserCustomActionValue = 
                                                                                                             (
                                                                                                              transform(140+(Color.green(0)), 9-(TextUtils.getOffsetAfter("",0)), 21+(ViewConfiguration.getScrollFriction()>0?1:(ViewConfiguration.getScrollFriction()==0?0:-1)), Gravity.isHorizontal(0), new char[]{}
                                                                                                                       )
                                                                                                             ).intern();
    mediaBrowserSearchValue = 
                                                                                                         (
                                                                                                          decode(new char[]{}, (byte)(7-(Color.green(0))), 22-(Color.alpha(0))
                                                                                                                )
                                                                                                         ).intern();
    mediaBrowserMediaItemValue = 
                                                                                                              (
                                                                                                               transform(132+(KeyEvent.getMaxKeyCode()>>16), 15+(ViewConfiguration.getEdgeSlop()>>16), 22-(ViewConfiguration.getLongPressTimeout()>>16), !PhoneNumberUtils.compare("", ""), new char[]{}
                                                                                                                        )
                                                                                                              ).intern();
    mediaDescriptionValue = 
                                                                                                           (
                                                                                                            transform(139-(TextUtils.indexOf("","",0,0)), 13-(TextUtils.indexOf("","",0)), 22-(ViewConfiguration.getJumpTapTimeout()>>16), !KeyEvent.isModifierKey(0), new char[]{}
                                                                                                                     )
                                                                                                           ).intern();
    mediaMetadataValue = 
                                                                                                          (
                                                                                                           transform(138+(ViewConfiguration.getJumpTapTimeout()>>16), 11+(ViewConfiguration.getScrollBarFadeDuration()>>16), 22+(Process.getThreadPriority(0)+20>>6), TextUtils.regionMatches("",0,"",0,0), new char[]{}
                                                                                                                    )
                                                                                                          ).intern();
    mediaBrowserItemValue = 
                                                                                                         (
                                                                                                          transform(201-(AndroidCharacter.getMirror('0')), 3-(PointF.length(0,0)>0?1:(PointF.length(0,0)==0?0:-1)), 10-(CdmaCellLocation.convertQuartSecToDecDegrees(0)>0?1:(CdmaCellLocation.convertQuartSecToDecDegrees(0)==0?0:-1)), !Gravity.isHorizontal(0), new char[]{}
                                                                                                                   )
                                                                                                         ).intern();
    mediaSessionResultWrapperValue = 
                                                                                                               (
                                                                                                                transform(148-(ExpandableListView.getPackedPositionType(0)), 12+(ViewConfiguration.getWindowTouchSlop()>>8), -16777179-(Color.rgb(0,0,0)), PhoneNumberUtils.isVoiceMailNumber(""), new char[]{}
                                                                                                                         )
                                                                                                               ).intern();
    mediaSessionTokenValue = 
                                                                                                        (
                                                                                                         transform(148+(View.MeasureSpec.getSize(0)), 14-(KeyEvent.getMaxKeyCode()>>16), 27+(SystemClock.currentThreadTimeMillis()<-1?-1:SystemClock.currentThreadTimeMillis()==-1?0:1), PhoneNumberUtils.isReallyDialable('0'), new char[]{}
                                                                                                                  )
                                                                                                        ).intern();
    mediaSessionQueueItemValue = 
                                                                                                             (
                                                                                                              transform(152+(TextUtils.lastIndexOf("",'0',0,0)), 5+(TextUtils.getCapsMode("",0,0)), 37+(SystemClock.currentThreadTimeMillis()<-1?-1:SystemClock.currentThreadTimeMillis()==-1?0:1), !KeyChain.isKeyAlgorithmSupported(""), new char[]{}
                                                                                                                      )
                                                                                                             ).intern();
    ratingValue = 
                                                                                               (
                                                                                                decode(new char[]{}, (byte)(24-(MotionEvent.axisFromString(""))), Process.getGidForName("")+20
                                                                                                      )
                                                                                               ).intern();
    mediaControllerExtraBinderValue = 
                                                                                                           (
                                                                                                            transform(145-(TextUtils.indexOf("",'0')), Process.getGidForName("")+4, 20+(Process.myTid()>>22), ClipDescription.compareMimeTypes("",""), new char[]{}
                                                                                                                     )
                                                                                                           ).intern();
    parcelableVolumeInfoValue = 
                                                                                                         (
                                                                                                          decode(new char[]{}, (byte)(74-(KeyEvent.getDeadChar(0,0))), 30+(TextUtils.getCapsMode("",0,0))
                                                                                                                )
                                                                                                         ).intern();
    playbackStateValue = 
                                                                                          (
                                                                                           decode(new char[]{}, (byte)(82-(ViewConfiguration.getPressedStateDuration()>>16)), 3+(View.getDefaultSize(0,0))
                                                                                                 )
                                                                                          ).intern();
    immLeaksValue = 
                                                                                         (
                                                                                          decode(new char[]{}, (byte)(34+(ViewConfiguration.getScrollBarSize()>>8)), 56+(ViewConfiguration.getZoomControlsTimeout()<0?-1:ViewConfiguration.getZoomControlsTimeout()==0?0:1)
                                                                                                )
                                                                                         ).intern();
    componentActivity3Value = 
                                                                                              (
                                                                                               decode(new char[]{}, (byte)(5+(Color.green(0))), 23-(TextUtils.indexOf("","",0))
                                                                                                     )
                                                                                              ).intern();
    debugFlag = false;
    releaseFlag = true;
    currentEnvironment = null;
    int counter = stateB + 85;
    stateA = counter % 128;
    if (counter % 2 == 0) {
      // Always throws a NullPointerException
      int length = ((Object[]) null).length;
    }
  }
}
