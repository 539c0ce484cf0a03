/*
 * Shrinks the text size one pixel at a time until the text fits the view's width, refitting
 * whenever the text or the size changes. init copies the view's paint for measuring and records
 * the starting size, so each fit starts again from the original size and stops at minTextSize.
 * When refitting is off, onMeasure reports the last cached size instead of measuring again.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import util.StringUtils;

public class LompsaFontFitTextView extends LompsaTextView {
	// Attributes
	protected float minTextSize = 8;
	protected Paint paint;
	protected float originalTextSize;
	protected boolean refitEnabled = true;
	protected boolean allCaps = false;
	// Last measured size, reused while refitting is disabled
	private int measuredWidth;
	private int measuredHeight;

	protected void init(Context context, AttributeSet attrs) {
		setGravity(getGravity() | Gravity.CENTER_VERTICAL);
		this.paint = new Paint();
		paint.set(this.getPaint());
		// Captured once; refitText always starts from this size, so text that shrank can grow back
		// when more width appears.
		this.originalTextSize = this.getTextSize();
		try {
			// All-caps is detected by the transformation's class name, so measuring uses
			// upper-case text matching what is drawn.
			if(getTransformationMethod() != null
			   && getTransformationMethod().getClass().getSimpleName().equals("AllCapsTransformationMethod")) {
				allCaps = true;
			}
		} catch(Exception e) {
			// No op
		}
	}

	LompsaFontFitTextView(Context context) { 
		super(context);
		this.init(context, null);
	}

	public LompsaFontFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context, attrs);
	}

	public LompsaFontFitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context, attrs);
	}

	@Override
	public void setAllCaps (boolean allCaps) {
		super.setAllCaps(allCaps);
		this.allCaps = allCaps;
	}

	/**
	 * Re-size the font so the specified text fits in the text box * assuming
	 * the text box is the specified width.
	 */
	protected void refitText(String text, int textWidth) {
		if (isInEditMode()) {
			return;
		}

		if (allCaps) {
			text = StringUtils.toUpper(text);
		}

		if (textWidth > 0 && refitEnabled) {
			int availableWidth = textWidth - this.getPaddingLeft() -
					this.getPaddingRight();
			int trySize = (int) originalTextSize;

			// Padding equal to the width leaves no space and the size stays unchanged; a negative
			// width still enters the loop and ends at minTextSize.
			if(availableWidth == 0) {
				return;
			}
			paint.setTextSize(trySize);
			// With originalTextSize 20 and minTextSize 8, text too wide at every size steps 19, 18
			// … 9, 8 and breaks at 8; text that first fits at 15 stops there.
			while (trySize > this.minTextSize && paint.measureText(text) > availableWidth) {
				trySize--;
				if (trySize <= minTextSize) {
					trySize = (int) minTextSize;
					break;
				}
				paint.setTextSize(trySize);
			}

			// Applied in pixels because the paint was measured in pixels.
			setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
		}
	}

	@Override
	public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		refitText(text.toString(), this.getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw || h != oldh) {
			refitText(this.getText().toString(), w);
		}
	}

	// Public interface

	public void setRefitEnabled(boolean refitEnabled) {
		this.refitEnabled = refitEnabled;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(refitEnabled) {
			// The size is cached only while refitting is on, so setRefitEnabled(false) freezes the
			// view at its last measured size, or 0 by 0 if it was never measured.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			this.measuredWidth = this.getMeasuredWidth();
			this.measuredHeight = this.getMeasuredHeight();
		} else {
			setMeasuredDimension(this.measuredWidth, this.measuredHeight);
		}
	}
}
