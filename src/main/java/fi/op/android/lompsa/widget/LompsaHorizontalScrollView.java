/*
 * Horizontal scroll view that turns off focus and, through a reflective lookup, overscroll. All
 * three constructors run the same configure step after the superclass is built.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LompsaHorizontalScrollView extends HorizontalScrollView {
	public LompsaHorizontalScrollView(Context context) {
		super(context);
		this.configure();
	}

	public LompsaHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.configure();
	}

	public LompsaHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.configure();
	}

	private void configure() {
		setFocusable(false);
		setFocusableInTouchMode(false);

		try {
			// getMethod finds public methods, inherited ones included; if the lookup or the call
			// fails, the exception is ignored and the view keeps its default overscroll mode.
			Method setOverScrollModeMethod = this.getClass().getMethod("setOverScrollMode", int.class);

			if(setOverScrollModeMethod != null) {
				try {
					setOverScrollModeMethod.invoke(this, View.OVER_SCROLL_NEVER);
				} catch (IllegalArgumentException e) {
					// No op
				} catch (IllegalAccessException e) {
					// No op
				} catch (InvocationTargetException e) {
					// No op
				}
			}
		} catch (NoSuchMethodException e) {
			// No op
		}
	}
}
