/*
 * Hosts a twelve-key numeric keypad inside a FrameLayout and turns touches and hardware digit keys
 * into KeyListener callbacks. A styled attribute picks one of six layouts in initView; the keypad
 * then resolves touches itself in onTouchEvent by hit-testing rows and keys through keyAt, not
 * through per-key click listeners. A press highlights the key under the finger and records its
 * grid index, and the release reports that key as a digit, back, continue or comma. pressedIndex,
 * pressedKey, activeKey and secondaryKey carry state from the down event to the matching up event.
 * enterEnabled, continueEnabled and inputLocked gate which presses take effect.
 */
package fi.op.android.lompsa.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fi.op.android.lompsa.R;

import java.util.HashMap;
import java.util.Map;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import common.DisplayUtils;
import common.ViewAnimations;

/**
 * Consumes every touch gesture while inputLocked is false, so views placed over or behind it get
 * no touches inside its bounds.
 */
public class LompsaVKB extends FrameLayout {

    /**
     * onDigit gets "0" to "9", plus "," from the confirm key in the payment styles; onContinue
     * comes from the confirm key in other styles or from the back-position key in PAYMENT_WHITE;
     * onBack comes from the back-position key in every style except PAYMENT_WHITE.
     */
    public interface KeyListener {
        void onDigit(String digit);
        void onContinue();
        void onBack();
    }

    /**
     * Constant order matters: initView maps attribute value n to values()[n - 1], so 1 is
     * PAYMENT_WHITE, 2 is GRAY and 6 is PAYMENT_MODIFY, and reordering changes what existing
     * layouts receive.
     */
    public enum KeypadStyle {
        PAYMENT_WHITE,
        GRAY,
        PAYMENT_GRAY,
        PIVO2_GRADIENT,
        WHITE,
        PAYMENT_MODIFY
    }

    /**
     * Root of the inflated layout; keyAt casts each child to a LinearLayout row whose children are
     * the key views, so layouts must keep that two-level structure.
     */
    LinearLayout keypad;

    /**
     * Highlight view of the current press (child 1 of the key layout); it is shown on down, faded
     * on up and then set to null, so a later up with no new press skips the fade.
     */
    private View pressedKey;
    private View continueButton;
    /**
     * Looked up in initView for every style; its visibility decides whether the confirm key does
     * anything on release.
     */
    public View enterButton;
    /**
     * While false, keyAt reports -1 at the confirm position, so that key can be neither
     * highlighted nor triggered.
     */
    public boolean enterEnabled = false;
    private boolean continueEnabled = true;
    /**
     * Checked before anything else in onTouchEvent; onKeyUp does not read it, so hardware digits
     * still arrive while it is set.
     */
    public boolean inputLocked = false;

    /**
     * The GRAY initializer is always overwritten, because every constructor calls initView.
     */
    private KeypadStyle keypadStyle = KeypadStyle.GRAY;
    /**
     * Key whose own background is swapped on down (PIVO2_GRADIENT and the fallback styles). It is
     * not cleared after release, so its background is reset again on every later up.
     */
    private FrameLayout activeKey;
    /**
     * Right-hand neighbour of the active key in PIVO2_GRADIENT; its first child is hidden during
     * the press and shown again on release.
     */
    private FrameLayout secondaryKey;
    private AudioManager audioManager;
    private KeyListener keyListener;
    /**
     * Grid index from keyAt at down time. The release reports this key, not the one under the
     * lifted finger: pressing 5 (index 4), sliding onto 6 and lifting gives onDigit("5"). It is -1
     * when the down missed every enabled key.
     */
    private int pressedIndex;
    // Hardware key codes mapped to digits
    private static final Map<Integer, String> keyCodeMap = new HashMap<Integer, String>();

    static {
        // Android KeyEvent codes 7 to 16 are KEYCODE_0 to KEYCODE_9, so each digit is its code
        // minus 7.
        keyCodeMap.put(7, "0");
        keyCodeMap.put(8, "1");
        keyCodeMap.put(9, "2");
        keyCodeMap.put(10, "3");
        keyCodeMap.put(11, "4");
        keyCodeMap.put(12, "5");
        keyCodeMap.put(13, "6");
        keyCodeMap.put(14, "7");
        keyCodeMap.put(15, "8");
        keyCodeMap.put(16, "9");
    }

    /**
     * initView runs before audioManager is set; only the touch handling reads audioManager.
     */
    public LompsaVKB(Context context) {
        super(context);
        initView(context, null);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public LompsaVKB(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public LompsaVKB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * With a null listener, touches still highlight and click, but no callback is made and onKeyUp
     * returns false.
     */
    public void setKeyEventListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * The stored flag gates onContinue from the back-position key in PAYMENT_WHITE, whatever the
     * button looks like.
     */
    public void setContinueButtonEnabled(boolean enable) {

        continueEnabled = enable;

        // Only a text-style continue button is dimmed
        if (continueButton != null) {
            // continueButton is only looked up for PAYMENT_WHITE, so in other styles this method
            // only stores the flag.
            if (continueButton instanceof LompsaTextView) {
                try {
                    // mutate() gives this view its own drawable state, so setting alpha does not
                    // dim other views that share the same background resource. 128 is about half
                    // opacity.
                    Drawable mutableDrawable = continueButton.getBackground().mutate();
                    mutableDrawable.setAlpha(enable ? 255 : 128);
                    continueButton.setBackground(mutableDrawable);
                } catch (Exception x) {
                }
            }
        }

    }

    /**
     * Runs the full icon, tint and pulse sequence on every call, even when the state does not
     * change.
     */
    public void setEnterButtonEnabled(boolean enable) {

        enterEnabled = enable;

        switch (keypadStyle) {
            // PAYMENT_MODIFY keeps whatever icon the layout or setEnterButtonIcon supplied; the
            // other styles show btn_ok when enabled and clear the image when disabled.
            case PAYMENT_MODIFY:
                break;
            case PAYMENT_WHITE:
                if (enterButton instanceof ImageView) {
                    ((ImageView) enterButton).setImageDrawable(enable ? getResources().getDrawable(R.drawable.btn_ok) : null);
                }
                break;
            default:
                if (enterButton instanceof ImageView) {
                    ((ImageView) enterButton).setImageDrawable(enable ? getResources().getDrawable(R.drawable.btn_ok) : null);
                }
                break;
        }

        // Color enter button according to the state
        if (enable) {
            // The multiply filter tints the icon with a fixed colour while enabled; passing null
            // removes the tint again.
            if (enterButton instanceof ImageView) {
                ((ImageView) enterButton).setColorFilter(0xff25d0c5, android.graphics.PorterDuff.Mode.MULTIPLY);
            }
        } else {
            if (enterButton instanceof ImageView) {
                ((ImageView) enterButton).setColorFilter(null);
            }
        }

        // Scale animation up
        Animation outScale = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Each half of the pulse lasts 300 ms: it grows to 120% around the centre, then inScale
        // brings it back to 100%, 600 ms in all.
        outScale.setDuration(300);

        // Scale animation down
        final ScaleAnimation inScale = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        inScale.setDuration(300);
        inScale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the finished animation so it does not stay attached to the button.
                enterButton.setAnimation(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Scale down after scaling up
        outScale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                enterButton.setAnimation(null);
                // Starting inScale from outScale's end listener is what chains the two halves;
                // without it the button would snap back from 120% without animating.
                enterButton.startAnimation(inScale);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Start animation
        enterButton.startAnimation(outScale);

    }

    /**
     * Called from every constructor; it inflates the chosen layout, adds it as the only child and
     * wires the layout-dependent sizing and accessibility.
     */
    @SuppressLint("InflateParams")
    private void initView(Context context, AttributeSet attrs) {

        // Get style from attrs
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.LompsaVKB, 0, 0);
        try {
            // Reads index 0 of the LompsaVKB styleable with a default of 1. An unset attribute
            // therefore gives values()[0], PAYMENT_WHITE; a value of 4 gives values()[3],
            // PIVO2_GRADIENT.
            int keypadStyleInt = a.getInt(0, 1);
            keypadStyle = KeypadStyle.values()[keypadStyleInt - 1];
        } finally {
            if (a != null) {
                // The TypedArray goes back to the pool even if the style lookup throws.
                a.recycle();
            }
        }

        // Inflate keypad according to the provided style
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent skips the root's XML layout params; addView then gives the
        // keypad this FrameLayout's default params.
        switch (keypadStyle) {
            case WHITE:
                keypad = (LinearLayout) inflater.inflate(2131558846, null);
                break;
            case GRAY:
                keypad = (LinearLayout) inflater.inflate(2131558841, null);
                break;
            case PAYMENT_WHITE:
                keypad = (LinearLayout) inflater.inflate(2131558844, null);
                break;
            case PAYMENT_MODIFY:
                keypad = (LinearLayout) inflater.inflate(2131558843, null);
                break;
            case PIVO2_GRADIENT:
                keypad = (LinearLayout) inflater.inflate(2131558845, null);
                break;
            // Reached only for PAYMENT_GRAY, since every other constant has its own case.
            default:
                keypad = (LinearLayout) inflater.inflate(2131558842, null);
                break;
        }

        // Keep a valid reference to the "enter" key
        enterButton = keypad.findViewById(R.id.key_enter);

        // Find continue button
        if (keypadStyle == KeypadStyle.PAYMENT_WHITE) {
            // Stays null for the other styles, which setContinueButtonEnabled checks.
            continueButton = keypad.findViewById(R.id.key_continue);
        }

        // Add the keypad into this FrameLayout
        addView(keypad);

        // PIVO2_GRADIENT marks a press by swapping the key background, so its selection images are
        // not resized.
        if (keypadStyle != KeypadStyle.PIVO2_GRADIENT) {
            // Measure layout params after layout is laid out
            keypad.post(new Runnable() {
                @Override
                public void run() {
                    // The twelve key containers; each must be a FrameLayout whose child at index 1
                    // is the selection image.
                    int[] bgIds = new int[] {
                            R.id.keypad_bg_0,
                            R.id.keypad_bg_1,
                            R.id.keypad_bg_2,
                            R.id.keypad_bg_3,
                            R.id.keypad_bg_4,
                            R.id.keypad_bg_5,
                            R.id.keypad_bg_6,
                            R.id.keypad_bg_7,
                            R.id.keypad_bg_8,
                            R.id.keypad_bg_9,
                            R.id.keypad_bg_10,
                            R.id.keypad_bg_11
                    };
                    // Posting defers this until the keypad has a size; sizes read before layout
                    // are 0 and would shrink the images to nothing.
                    for (int i = 0; i < bgIds.length; i++) {
                        // Set selected key size according to background size
                        FrameLayout keyLayout = keypad.findViewById(bgIds[i]);
                        View selImg = keyLayout.getChildAt(1);
                        int w = keyLayout.getWidth();
                        int h = keyLayout.getHeight();
                        // Uses the shorter side so the highlight stays round. A 120x90 px key
                        // gives size 90, so the image becomes 135x135 and overflows the key.
                        int size = h < w ? h : w;
                        FrameLayout.LayoutParams pars = (LayoutParams) selImg.getLayoutParams();
                        pars.width = pars.height = (int) (size * 1.5f);
                        // The params object is changed in place, so requestLayout is needed for
                        // the new size to take effect.
                        selImg.requestLayout();
                    }
                }
            });
        }

        // Expose each key as clickable to accessibility services
        for (int i = 0; i < 12; i++) {
            // Every i from 0 to 11 matches one KeyIndex, so key is never null here.
            KeyIndex key = KeyIndex.getClickIndex(i);
            FrameLayout keyLayout = null;
            // Maps each logical key to its container: confirm uses keypad_bg_10 and back uses
            // keypad_bg_11; the digit keys use the id with their number.
            switch (key) {
                case INDEX_LETTER_1:
                    keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_1);
                    break;
                case INDEX_LETTER_2:
                    keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_2);
                    break;
                case INDEX_LETTER_3:
                    keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_3);
                    break;
                case INDEX_LETTER_4:
                    keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_4);
                    break;
                case INDEX_LETTER_5:
                    keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_5);
                    break;
                case INDEX_LETTER_6:
                    keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_6);
                    break;
                case INDEX_LETTER_7:
                    keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_7);
                    break;
                case INDEX_LETTER_8:
                    keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_8);
                    break;
                case INDEX_LETTER_9:
                    keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_9);
                    break;
                case INDEX_LETTER_0:
                    keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_0);
                    break;
                case INDEX_BACK:
                    keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_11);
                    break;
                case INDEX_CONFIRM:
                    keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_10);
                    break;
            }
            // Skips keys whose id is absent from the inflated layout.
            if (keyLayout != null) {
                ViewCompat.setAccessibilityDelegate(keyLayout, new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        // Adds a click action with an empty label, so accessibility services list
                        // each key as clickable.
                        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, ""));
                    }
                });
            }
        }

    }

    /**
     * Handles only digit keys and reports them straight to the listener; it bypasses the touch
     * path, so enterEnabled and isEnabled have no effect here.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyListener != null) {
            // event.getKeyCode() holds the same value as the keyCode parameter.
            String value = keyCodeMap.get(event.getKeyCode());
            if (value != null) {
                keyListener.onDigit(value);
                return true;
            }
        }
        // Returning false lets non-digit keys, such as back or enter, go on to other handlers.
        return false;

    }

    /**
     * Turns a gesture into one key action: down records and highlights a key, up or pointer-up
     * reports it and clears the highlight, and cancel only clears.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Do nothing if the input is locked
        if (inputLocked) {
            // Returning false on ACTION_DOWN makes the framework stop sending the rest of that
            // gesture to this view.
            return false;
        }

        // Masking removes the pointer-index bits that multi-touch events carry in getAction().
        int ptrAction = event.getAction() & MotionEvent.ACTION_MASK;
        int ptrIndex = event.getActionIndex();
        // Events from any pointer other than index 0 are consumed and ignored, so a second finger
        // cannot press another key.
        if (ptrIndex > 0) {
            return true;
        }

        // A disabled view still consumes the touch but neither highlights nor reports anything.
        if (isEnabled()) {
            float xPos = event.getX(ptrIndex);
            float yPos = event.getY(ptrIndex);

            switch (ptrAction) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:

                    // Mark pressed key
                    pressedIndex = keyAt(xPos, yPos);
                    // -1 means the touch fell in a gap or on the confirm key while enterEnabled is
                    // false.
                    if (pressedIndex != -1) {
                        // Converts the grid index to a logical key; for example, index 10 (bottom
                        // row, middle) gives INDEX_LETTER_0.
                        KeyIndex btnIndex = KeyIndex.getClickIndex(pressedIndex);

                        // Find the pressed key and its right-hand neighbour
                        FrameLayout keyLayout, switchKeyLayout;
                        // The neighbour is the next key to the right in the same row, or null in
                        // the right column. The bottom row runs confirm, 0, back, so confirm pairs
                        // with bg_0 and 0 pairs with bg_11.
                        switch (btnIndex) {
                            case INDEX_LETTER_0:
                                keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_0);
                                switchKeyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_11);
                                break;
                            case INDEX_LETTER_1:
                                keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_1);
                                switchKeyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_2);
                                break;
                            case INDEX_LETTER_2:
                                keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_2);
                                switchKeyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_3);
                                break;
                            case INDEX_LETTER_3:
                                keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_3);
                                switchKeyLayout = null;
                                break;
                            case INDEX_LETTER_4:
                                keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_4);
                                switchKeyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_5);
                                break;
                            case INDEX_LETTER_5:
                                keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_5);
                                switchKeyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_6);
                                break;
                            case INDEX_LETTER_6:
                                keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_6);
                                switchKeyLayout = null;
                                break;
                            case INDEX_LETTER_7:
                                keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_7);
                                switchKeyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_8);
                                break;
                            case INDEX_LETTER_8:
                                keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_8);
                                switchKeyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_9);
                                break;
                            case INDEX_LETTER_9:
                                keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_9);
                                switchKeyLayout = null;
                                break;
                            case INDEX_BACK:
                                keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_11);
                                switchKeyLayout = null;
                                break;
                            case INDEX_CONFIRM:
                                keyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_10);
                                switchKeyLayout = (FrameLayout) keypad.findViewById(R.id.keypad_bg_0);
                                break;
                            default:
                                keyLayout = null;
                                switchKeyLayout = null;
                                break;
                        }

                        // Clearing accessibility focus on the pressed key comes before any
                        // highlight work.
                        if (keyLayout != null) {
                            // Clear accessibility focus from the pressed key
                            keyLayout.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);

                            // Highlight selected key
                            if (keypadStyle == KeypadStyle.PAYMENT_WHITE || keypadStyle == KeypadStyle.PAYMENT_MODIFY) {
                                // In the payment styles the back-position key becomes pressedKey
                                // but is never tinted or shown; it still gets the fade-out on
                                // release.
                                pressedKey = keyLayout.getChildAt(1);
                                // Cancels any fade still running from an earlier press, so its end
                                // listener cannot hide the new highlight.
                                pressedKey.setAnimation(null);
                                if (btnIndex != KeyIndex.INDEX_BACK) {
                                    Drawable mutableDrawable = pressedKey.getBackground().mutate();
                                    // mutate() keeps the tint from reaching other keys that share
                                    // the same background drawable.
                                    mutableDrawable.setTint(ContextCompat.getColor(getContext(), 2131099809));
                                    pressedKey.setBackground(mutableDrawable);
                                    pressedKey.setVisibility(VISIBLE);
                                }
                            } else if (keypadStyle == KeypadStyle.WHITE) {
                                // WHITE tints the highlight of every key, back-position key
                                // included.
                                pressedKey = keyLayout.getChildAt(1);
                                pressedKey.setAnimation(null);
                                Drawable mutableDrawable = pressedKey.getBackground().mutate();
                                mutableDrawable.setTint(ContextCompat.getColor(getContext(), 2131099809));
                                pressedKey.setBackground(mutableDrawable);
                                pressedKey.setVisibility(VISIBLE);
                            } else if (keypadStyle == KeypadStyle.PIVO2_GRADIENT) {
                                // Active key is the actual background
                                activeKey = keyLayout;
                                // PIVO2_GRADIENT leaves pressedKey unset, so the up handler only
                                // restores backgrounds and runs no fade.
                                activeKey.setBackgroundDrawable(getResources().getDrawable(R.drawable.keypad_shadow_bottom));
                                secondaryKey = switchKeyLayout;
                                if (secondaryKey != null) {
                                    ViewGroup secondaryContainer = switchKeyLayout;
                                    View secondary = secondaryContainer.getChildAt(0);
                                    secondary.setVisibility(View.GONE);
                                }
                            } else {
                                // Active key is the actual background
                                activeKey = keyLayout;
                                // GRAY and PAYMENT_GRAY change the key background and also show
                                // the child at index 1, which the up handler fades out.
                                activeKey.setBackgroundDrawable(getResources().getDrawable(R.drawable.key_active));
                                // Keep pressed key for animation start point
                                pressedKey = keyLayout.getChildAt(1);
                                pressedKey.setAnimation(null);
                                pressedKey.setVisibility(VISIBLE);
                            }

                            // Play sound effect for the click
                            try {
                                // Any exception from the sound call is swallowed, so a sound
                                // failure does not interrupt the press.
                                audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
                            } catch (Exception x) {
                            }
                        }
                    }
                    break;

                // ACTION_POINTER_UP is only handled here when it concerns pointer index 0; the
                // check above filters the others.
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    // Convert into digit, etc if the given event was selected
                    if (ptrAction != MotionEvent.ACTION_CANCEL && keyAt(xPos, yPos) != -1) {

                        // Get key by index and use action according to style
                        KeyIndex btnIndex = KeyIndex.getClickIndex(pressedIndex);

                        // btnIndex is null when the down missed (pressedIndex -1), so the release
                        // reports nothing but still clears the highlight.
                        if (btnIndex != null && keyListener != null) {
                            switch (btnIndex) {
                                case INDEX_LETTER_0:
                                    keyListener.onDigit("0");
                                    break;
                                case INDEX_LETTER_1:
                                    keyListener.onDigit("1");
                                    break;
                                case INDEX_LETTER_2:
                                    keyListener.onDigit("2");
                                    break;
                                case INDEX_LETTER_3:
                                    keyListener.onDigit("3");
                                    break;
                                case INDEX_LETTER_4:
                                    keyListener.onDigit("4");
                                    break;
                                case INDEX_LETTER_5:
                                    keyListener.onDigit("5");
                                    break;
                                case INDEX_LETTER_6:
                                    keyListener.onDigit("6");
                                    break;
                                case INDEX_LETTER_7:
                                    keyListener.onDigit("7");
                                    break;
                                case INDEX_LETTER_8:
                                    keyListener.onDigit("8");
                                    break;
                                case INDEX_LETTER_9:
                                    keyListener.onDigit("9");
                                    break;
                                case INDEX_BACK:
                                    // In PAYMENT_WHITE the back position is the continue key and
                                    // fires only while continueEnabled is true.
                                    if (keypadStyle == KeypadStyle.PAYMENT_WHITE) {
                                        if (continueEnabled) {
                                            keyListener.onContinue();
                                        }
                                    } else {
                                        keyListener.onBack();
                                    }
                                    break;
                                case INDEX_CONFIRM:
                                    // The confirm key fires only while enterButton is visible; the
                                    // payment styles use it as a decimal comma, the others as
                                    // continue.
                                    if (enterButton.getVisibility() == View.VISIBLE) {
                                        if (keypadStyle == KeypadStyle.PAYMENT_WHITE || keypadStyle == KeypadStyle.PAYMENT_MODIFY) {
                                            keyListener.onDigit(",");
                                        } else {
                                            keyListener.onContinue();
                                        }
                                    }
                                    break;
                            }
                        }
                    }

                    // Remove background from active key
                    if (activeKey != null) {
                        // Resets the active key to its idle look for the style; this runs after
                        // cancel too, so a cancelled press does not stay highlighted.
                        switch (keypadStyle) {
                            case PAYMENT_WHITE:
                            case PAYMENT_MODIFY:
                            case WHITE:
                                activeKey.setBackgroundColor(ContextCompat.getColor(getContext(), 2131100016));
                                break;
                            case PAYMENT_GRAY:
                                activeKey.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099940));
                                break;
                            case PIVO2_GRADIENT:
                                // Restores the gradient and shows the neighbour's first child that
                                // the down handler hid.
                                activeKey.setBackground(getResources().getDrawable(R.drawable.keypad_gradient_right));
                                if (secondaryKey != null) {
                                    ViewGroup secondaryContainer = secondaryKey;
                                    View secondary = secondaryContainer.getChildAt(0);
                                    secondary.setVisibility(VISIBLE);
                                }
                                break;
                            default:
                                activeKey.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099934));
                                break;
                        }
                    }

                    // Finish pressed key animation
                    if (pressedKey != null) {
                        // These three styles fade the tinted highlight with a loaded animation;
                        // GRAY and PAYMENT_GRAY use the shared visibility helper with an 800 ms
                        // duration.
                        if (keypadStyle == KeypadStyle.PAYMENT_WHITE || keypadStyle == KeypadStyle.PAYMENT_MODIFY || keypadStyle == KeypadStyle.WHITE) {

                            // Fade-out the highlighted circle
                            final View finalPressedKey = pressedKey;
                            // The listener keeps its own reference because pressedKey is set to
                            // null right after the animation starts.
                            Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.keypad_fade_out);
                            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                                View key = finalPressedKey;
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    if (key != null) {
                                        key.setVisibility(GONE);
                                    }
                                }
                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });

                            // Start animation
                            pressedKey.startAnimation(fadeOut);

                        } else {
                            // Fade-out the highlighted circle
                            ViewAnimations.animateVisibility(pressedKey, View.GONE, 800, null);
                        }

                        // Clearing this stops a later up without a new down from fading the same
                        // view again.
                        pressedKey = null;
                    }

                    return true;
            }
        }
        // Returning true for all other actions, such as ACTION_MOVE, keeps the gesture with this
        // view.
        return true;
    }

    /**
     * Returns the grid index of the key under (x, y), counted left to right and top to bottom
     * across the rows, or -1 for gaps and for a disabled confirm key.
     */
    private int keyAt(float x, float y) {

        int keyIndex = 0;

        // Go through keypad rows
        int rowCount = keypad.getChildCount();
        for (int i = 0; i < rowCount; i++) {
            LinearLayout row = (LinearLayout) keypad.getChildAt(i);
            // Bounds are inclusive, so a point on a shared edge goes to the earlier row or key.
            if (y >= row.getTop() && y <= row.getBottom()) {

                // Go through the keys on the current row
                int keyCount = row.getChildCount();
                for (int j = 0; j < keyCount; j++) {

                    // Check if the given location is actually on the current key
                    View key = row.getChildAt(j);
                    if (x >= key.getLeft() && x <= key.getRight()) {

                        // Keep track of the "enter" key to block if not enabled
                        keyIndex = (i * keyCount) + j;
                        // The index assumes every row has the same number of keys as this one.
                        // With three keys per row, row 3 column 0 gives 3*3+0 = 9, the ordinal of
                        // INDEX_CONFIRM.
                        if (keyIndex == KeyIndex.INDEX_CONFIRM.ordinal() && !enterEnabled) {
                            keyIndex = -1;
                        }

                        return keyIndex;

                    }
                }
            }
        }

        // Reached when y lies between rows or x lies between keys in the matching row.
        return -1;
    }

    /**
     * Sets enterEnabled so the confirm key can be pressed, but skips the tint and pulse that
     * setEnterButtonEnabled applies.
     */
    public void setEnterButtonIcon(Drawable enterDrawable) {

        // Enable the button, as the icon is given
        enterEnabled = true;

        // Set icon
        if (enterButton instanceof ImageView) {
            ((ImageView) enterButton).setImageDrawable(enterDrawable);
        } else if (enterButton instanceof LompsaTextView && keypadStyle == KeypadStyle.PAYMENT_WHITE) {

            // Tweak text size and bottom margin for the screen size
            FrameLayout.LayoutParams iconLps = (FrameLayout.LayoutParams) enterButton.getLayoutParams();
            // With a text enter key in PAYMENT_WHITE, only the text size and bottom margin change:
            // 30 dp text and a 10 dp margin on small screens, otherwise 36 dp text and 15 dp.
            int bottomMargin = (int)DisplayUtils.dpToPx(15.f);
            if (DisplayUtils.isSmallScreen()) {
                ((LompsaTextView) enterButton).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
                bottomMargin = (int)DisplayUtils.dpToPx(10.f);
            } else {
                ((LompsaTextView) enterButton).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36);
            }
            iconLps.setMargins(0, 0, 0, bottomMargin);
            enterButton.setLayoutParams(iconLps);

        }

    }

    /**
     * Logical keys in grid order; each constant's index equals its ordinal, which keyAt relies on
     * when it compares against INDEX_CONFIRM.ordinal().
     */
    enum KeyIndex {
        INDEX_LETTER_1(0),
        INDEX_LETTER_2(1),
        INDEX_LETTER_3(2),
        INDEX_LETTER_4(3),
        INDEX_LETTER_5(4),
        INDEX_LETTER_6(5),
        INDEX_LETTER_7(6),
        INDEX_LETTER_8(7),
        INDEX_LETTER_9(8),
        INDEX_CONFIRM(9),
        INDEX_LETTER_0(10),
        INDEX_BACK(11);

        private int[] mIndex;

        /**
         * The varargs form lets one key hold several grid indices; every constant here passes
         * exactly one.
         */
        KeyIndex(int... index) {
            mIndex = index;
        }

        /**
         * Linear search returning the first constant whose index list contains the value.
         */
        public static KeyIndex getClickIndex(int index) {
            for (KeyIndex clickIndex : KeyIndex.values()) {
                for (int i = 0; i < clickIndex.mIndex.length; i++) {
                    if (clickIndex.mIndex[i] == index) {
                        return clickIndex;
                    }
                }
            }
            // Any index outside 0 to 11, including keyAt's -1, gives null.
            return null;
        }
    }

}
