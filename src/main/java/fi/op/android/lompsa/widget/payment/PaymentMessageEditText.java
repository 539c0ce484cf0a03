/*
 * Payment message field that refuses edits pushing its text over 2000 UTF-8 bytes. Each of the
 * three constructors attaches an identical watcher. When a change crosses the limit, the watcher
 * cuts the characters the change inserted and puts the cursor where they began. Text that the
 * change replaced is not restored.
 */
package fi.op.android.lompsa.widget.payment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import fi.op.android.lompsa.widget.LompsaEditText;

import util.StringUtils;

public class PaymentMessageEditText extends LompsaEditText {



	public PaymentMessageEditText(Context context) {
		super(context);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String str = s.toString();
				// Bytes are counted, not characters. For example, 1001 copies of "ä" are 2002
				// UTF-8 bytes, so they exceed the limit while being only 1001 characters.
				int bytes = StringUtils.utf8Length(str);
				if (bytes > 2000) {
					final int pos = start;
					// len is the last index, so end <= len means some text follows the inserted
					// range. Inserting "XY" at 2 in "abcd" gives "abXYcd" with start 2 and count
					// 2, so end 4 and len 5, and newStr becomes "ab" + "cd".
					final int len = str.length() -1;
					final int end = start + count;

					String newStr = ((pos > 0)? str.substring(0, pos) : "");
					if (end <= len) newStr += str.substring(end);
					// The watcher is detached before setText so its own change does not re-enter
					// onTextChanged, then reattached so later edits are still checked.
					PaymentMessageEditText.this.removeTextChangedListener(this);
					PaymentMessageEditText.this.setText(newStr);
					PaymentMessageEditText.this.setSelection(pos);
					PaymentMessageEditText.this.addTextChangedListener(this);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Attaches the same byte-limit watcher as the one-argument constructor.
	 */
	public PaymentMessageEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String str = s.toString();
				int bytes = StringUtils.utf8Length(str);
				if (bytes > 2000) {
					final int pos = start;
					final int len = str.length() -1;
					final int end = start + count;

					String newStr = ((pos > 0)? str.substring(0, pos) : "");
					if (end <= len) newStr += str.substring(end);
					PaymentMessageEditText.this.removeTextChangedListener(this);
					PaymentMessageEditText.this.setText(newStr);
					PaymentMessageEditText.this.setSelection(pos);
					PaymentMessageEditText.this.addTextChangedListener(this);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Attaches the same byte-limit watcher as the one-argument constructor.
	 */
	public PaymentMessageEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String str = s.toString();
				int bytes = StringUtils.utf8Length(str);
				if (bytes > 2000) {
					final int pos = start;
					final int len = str.length() -1;
					final int end = start + count;

					String newStr = ((pos > 0)? str.substring(0, pos) : "");
					if (end <= len) newStr += str.substring(end);
					PaymentMessageEditText.this.removeTextChangedListener(this);
					PaymentMessageEditText.this.setText(newStr);
					PaymentMessageEditText.this.setSelection(pos);
					PaymentMessageEditText.this.addTextChangedListener(this);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

}
