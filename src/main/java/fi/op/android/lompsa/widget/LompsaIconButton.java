/*
 * Frame-based button that inflates a text and icon layout, fills both from styled attributes and
 * draws a colored background with a matching text color. setBackgroundColor is overridden to
 * rebuild the background drawable and the text color from one color value, and init sets the
 * default color through it. Clicks pass through ClickGuard before they reach the listener.
 */
package fi.op.android.lompsa.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import fi.op.android.lompsa.R;

import common.AppResources;
import common.ButtonColors;
import common.ButtonDrawables;
import common.ClickGuard;
import common.TextCase;

public class LompsaIconButton extends FrameLayout {
	private TextView text;
	private ImageView icon;
	
	public LompsaIconButton(Context context) {
		super(context);
		this.init(context, null);
	}
	
	public LompsaIconButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context, attrs);
	}
	
	public LompsaIconButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context, attrs);
	}

	@SuppressLint("InflateParams")
    private void init(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated without a parent and then added to the frame, so this frame's layout params
		// decide the inner view's size.
		View view = inflater.inflate(R.layout.lompsa_iconbutton, null);
		this.text = (TextView)view.findViewById(R.id.text);
		this.icon = (ImageView)view.findViewById(R.id.icon);

		this.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));

		if(attrs != null) {
			// Index 1 is read as the text and index 0 as the drawable; recycle in finally releases
			// the array even if a read throws.
			TypedArray a = context.obtainStyledAttributes(attrs, AppResources.Styleable.LompsaIconButton, 0, 0);
			try {
				String string = a.getString(1);
				Drawable drawable = a.getDrawable(0);

				// Missing attributes leave the layout's own text and icon in place; given text is
				// shown upper-cased.
				if(string != null) {
					this.text.setText(TextCase.toUpperCase(string));
				}
				if(drawable != null) {
					this.icon.setImageDrawable(drawable);
				}
			} finally {
				a.recycle();
			}
		}

		this.getResources();

		// Must run after text is assigned, because the override writes to this.text and would
		// throw if called earlier.
		this.setBackgroundColor(0xff00C6BA);
	}

	@Override
	public void setBackgroundColor(int color) {
		// Padding is saved and restored because setting a background drawable can replace the
		// view's padding with the drawable's own.
		int paddingBottom = this.getPaddingBottom();
		int paddingLeft = this.getPaddingLeft();
		int paddingRight = this.getPaddingRight();
		int paddingTop = this.getPaddingTop();

		this.setBackgroundDrawable(ButtonDrawables.createBackground(color));
		this.text.setTextColor(ButtonColors.textColorFor(color));
		this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	@Override
	public void setOnClickListener(final View.OnClickListener listener) {
		// A null listener clears click handling directly instead of being wrapped, since the
		// wrapper would throw on the first click.
		if (listener == null) {
			super.setOnClickListener(null);
			return;
		}

		super.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clicks that ClickGuard refuses are dropped before reaching the listener.
				if(ClickGuard.isClickAllowed()) {
					listener.onClick(view);
				}
			}
		});
	}
}
