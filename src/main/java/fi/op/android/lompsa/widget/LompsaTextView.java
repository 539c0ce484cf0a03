/*
 * Extends AppCompatTextView with asset fonts and a text that can collapse and expand. Each font is
 * loaded once per asset path into a static cache shared by all instances, and it is chosen from an
 * XML attribute at construction or later through setFont. setMultiLineExpandingText builds the
 * text with an indented first block. When there are more lines than the visible count, the view
 * becomes clickable, and each click calls the method again with the stored arguments, switching
 * between collapsed and expanded text.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import common.DisplayUtils;
import fi.op.android.lompsa.R;

/**
 * Allows programatically defined line spacing.
 * Allows expanding three-lines-trick.
 */
public class LompsaTextView extends AppCompatTextView {
  /**
   * Keyed by asset path and shared by every instance; a failed load stores nothing, so getTypeface
   * returns null and tries again on the next call.
   */
  private static Map<String, Typeface> typefaceCache = new HashMap<>();

  /**
   * Defines which font should be used with this view.
   */
  public enum Font {
    FONT_BOLD("fonts/Aeroport-bold.ttf"),
    FONT_MEDIUM("fonts/Aeroport-medium.ttf"),
    FONT_REGULAR("fonts/Aeroport-regular.ttf"),
    FONT_LIGHT("fonts/Aeroport-light.ttf"),
    FONT_OPCHEVINPRO_LIGHT("fonts/OPChevinPro-Light.otf"),
    FONT_BOLD_ITALIC("fonts/Aeroport-bold-italic.ttf"),
    FONT_MEDIUM_ITALIC("fonts/Aeroport-medium-italic.ttf"),
    FONT_REGULAR_ITALIC("fonts/Aeroport-regular-italic.ttf"),
    FONT_LIGHT_ITALIC("fonts/Aeroport-light-italic.ttf"),
    FONT_MONOSPACED("fonts/Aeroport-monospaced.ttf");

    /**
     * Asset path passed to Typeface.createFromAsset.
     */
    private String mPath;

    Font(String path) {
      mPath = path;
    }
  }

  /**
   * The last arguments are kept so a click can rebuild the text with them.
   */
  private List<String> lines;
  private int expandedLineCount;
  private int leadingIndent;
  private int gravity;
  /**
   * Becomes true once a call gets more lines than expandedLineCount; only a null list sets it back
   * to false.
   */
  private boolean expandable = false;
  /**
   * Flipped by each call with a non-null list; because it starts true, the first call shows the
   * collapsed text.
   */
  private boolean expandToggle = true;

  public LompsaTextView(Context context) {
    super(context);
    initAttributes(context, null);
  }

  public LompsaTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  public LompsaTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(context, attrs);
  }

  public static Typeface getTypeface(Context context, Font font) {
    String path = font.mPath;
    if (!typefaceCache.containsKey(path)) {
      try {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
        typefaceCache.put(path, typeface);
      } catch (Exception e) {
      }
    }
    return typefaceCache.get(path);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    Font font = Font.FONT_REGULAR;

    final TypedArray typedAttrs;
    // Without XML attributes, the theme's values for the same styleable are read instead.
    final TypedArray themeAttrs =
        attrs == null ? context.obtainStyledAttributes(R.styleable.LompsaTextView) : null;

    if (attrs != null
        || themeAttrs != null) {
      if (attrs != null) {
        typedAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LompsaTextView, 0, 0);
      } else {
        typedAttrs = themeAttrs;
      }

      try {
        // The font attribute is a 1-based index into Font.values(), so it must lie between 1 and
        // 10; when missing it is 4, which selects FONT_LIGHT and replaces the FONT_REGULAR
        // default.
        final int fontAttr = typedAttrs.getInt(2, 4);

        font = Font.values()[fontAttr - 1];

        final boolean increaseLineSpacing = typedAttrs.getBoolean(0, false);
        if (increaseLineSpacing) {
          // Adds 5 dp of extra space between lines and keeps the multiplier at 1.
          int add = (int) DisplayUtils.dpToPx(5);
          this.setLineSpacing(add, 1);
        }

        // Index 1 is first checked as a drawable; when set, it is applied as a colour, with a
        // colour resource as the fallback.
        final Drawable background = typedAttrs.getDrawable(1);
        if (background != null) {
          this.setBackgroundColor(typedAttrs.getColor(1, getResources().getColor(2131099815, null)));
        }
      } finally {
        // Recycled in finally, so the TypedArray is released even if a lookup throws.
        typedAttrs.recycle();
      }
    }

    setTypeface(getTypeface(context, font));
  }

  public void setFont(Font font) {
    setTypeface(getTypeface(this.getContext(), font));
  }

  @Override
  public void setBackgroundResource(int resid) {
    // Padding is restored after the call because a background drawable with its own padding would
    // otherwise replace it.
    int paddingLeft = this.getPaddingLeft();
    int paddingRight = this.getPaddingRight();
    int paddingTop = this.getPaddingTop();
    int paddingBottom = this.getPaddingBottom();
    super.setBackgroundResource(resid);
    this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
  }

  /**
   * Sets given text, and defines first line indent.
   * Text should be preferably broken into the parameter list already.
   * Following line indent is defaulted to zero.
   * Use case: Three-lines-trick
   * <p>
   * If the text has more lines than {@code expandedLineCount}, sets an onClick listener
   * which toggles between the collapsed and the expanded text.
   *
   * @param lines             Lines of text
   * @param expandedLineCount #of lines to display within normal state
   * @param leadingIndent     Placeholder size in pixels
   * @param gravity           Text gravity
   */
  public void setMultiLineExpandingText(List<String> lines, int expandedLineCount, int leadingIndent, int gravity) {
    this.lines = lines;
    this.expandedLineCount = expandedLineCount;
    this.leadingIndent = leadingIndent;
    this.gravity = gravity;

    if (lines != null) {
      // Flips between collapsed and expanded on each call; clicks depend on this to toggle.
      expandToggle = !expandToggle;
      String text = "";
      // Anchor for where the indentation should be applied
      int indentAnchor = 0;

      // Marks the view as expandable; a later, shorter list leaves it marked.
      if (lines.size() > expandedLineCount) {
        expandable = true;
      }

      for (int i = 0; i < lines.size(); i++) {
        text += lines.get(i);

        // Each of the first expandedLineCount lines ends with a newline, and indentAnchor counts
        // their characters plus newlines: lines "Ab" and "Cde" give 3 + 4 = 7.
        if (i < expandedLineCount) {
          text += "\n";
          indentAnchor += lines.get(i).length() + 1;
        } else if (i < lines.size() - 1) {
          if (!expandToggle) {
            text = text.replaceFirst(Pattern.quote(lines.get(i)), "");
            text += "...";
            break;
          } else {
            text += " ";
          }
        }
      }

      SpannableString spannableString = new SpannableString(text);

      // Indents the first expandedLineCount lines by leadingIndent pixels across characters 0 to
      // indentAnchor; drawLeadingMargin draws nothing, so the indent stays blank.
      spannableString.setSpan(new LeadingMarginSpan.LeadingMarginSpan2() {
        @Override
        public int getLeadingMarginLineCount() {
          return LompsaTextView.this.expandedLineCount;
        }

        @Override
        public int getLeadingMargin(boolean first) {
          return LompsaTextView.this.leadingIndent;
        }

        @Override
        public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline,
                                      int bottom, CharSequence text, int start, int end,
                                      boolean first, Layout layout) {
        }
      }, 0, indentAnchor, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      this.setText(spannableString);
      this.setGravity(gravity);

      // Override onClickListeners, if this view is expandable
      if (expandable) {
        this.setOnClickListener(null);
      }
    } else {
      // A null list clears the text and the expandable flag and sets a plain null listener.
      expandable = false;
      this.setOnClickListener(null);
      this.setText("");
    }
  }

  @Override
  public void setOnClickListener(final OnClickListener listener) {
    // While expandable, the listener is wrapped so each click runs it and then rebuilds the text
    // with the stored arguments, which flips the collapsed state.
    if (expandable) {
      super.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          if (listener != null) {
            listener.onClick(view);
          }
          setMultiLineExpandingText(lines, expandedLineCount, leadingIndent, gravity);
        }
      });
    } else {
      super.setOnClickListener(listener);
    }
  }
}
