/*
 * Screen that shows a credit offer and submits an application for it, with two modes chosen by the
 * constructor. onViewCreated fills the offer figures and terms links from the shared
 * LimitApplication offer. The host then calls setupEmail, and the consent checkbox enables or
 * disables the submit button. A click runs submitApplication, which locks the inputs, starts
 * analytics and a five-second timer for an info note, and sends the application. Its callbacks
 * pass a result code to the owning ApplyLimiittiPage's step 3. onPageSelected unlocks the inputs
 * again; in edit mode a due date and settings replace the submit button.
 */
package fi.op.android.lompsa.pagecontent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.ApplyLimiittiPage;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.widget.LompsaDefaultButton;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.LompsaTwoLineButton;
import fi.op.android.lompsa.widget.ViewPagerPageDotIndicator;

import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import androidx.core.content.ContextCompat;

import common.AnalyticsKeys;
import common.LimitApplication;
import common.LimitOffer;
import common.ServiceLocator;
import core.ApiClient;
import fi.op.android.lompsa.util.LocalizationUtil;
import o.AnalyticsTracker;
import o.ApiError;
import o.CurrencyFormatter;
import o.Layout;
import o.PaymentMethodsModel;

@Layout(2131558525)
public class ApplyLimiittiStep2Fragment extends PageContent {
	/**
	 * True only when built through the two-argument constructor; onViewCreated then shows the due
	 * date and settings and hides the submit button.
	 */
	private boolean editMode;

	public ApplyLimiittiStep2Fragment(Page page) {
		super(page);
	}

	/**
	 * The byte argument is never read; picking this overload is what turns on edit mode.
	 */
	public ApplyLimiittiStep2Fragment(Page page, byte b) {
		super(page);
		editMode = true;
	}

	/**
	 * Looked up by id in onViewCreated rather than bound, so it is null until then and setupEmail
	 * must not run earlier.
	 */
	private ViewPagerPageDotIndicator pageDotIndicator;
	@BindView(2131362551) protected FrameLayout mRootLayout;
	@BindView(2131362966) protected LinearLayout mLinearLayoutInfo;
	@BindView(2131362935) protected LinearLayout mLinearLayoutSettings;
	@BindView(2131361954) protected LompsaDefaultButton mButton;
	@BindView(2131362157) protected CheckBox mCheckBox;
	@BindView(2131362920) protected LompsaTextView mText;
	@BindView(2131362921) protected LompsaTextView mText2;
	@BindView(2131362922) protected LompsaTextView mText3;
	@BindView(2131362923) protected LompsaTextView mText4;
	@BindView(2131362925) protected TextView mLinkText;

	@BindView(2131362926) protected LompsaTextView mDialText;

	@BindView(2131362916) protected LompsaTwoLineButton mCreditButton;
	@BindView(2131362934) protected LompsaTwoLineButton mRepaymentButton;
	@BindView(2131362918) protected LompsaTwoLineButton mEmailButton;
	@BindView(2131362930) protected LompsaTwoLineButton mInterestButton;
	@BindView(2131362913) protected LompsaTwoLineButton mAccountFeeButton;
	@BindView(2131362914) protected LompsaTwoLineButton mAnnualInterestButton;
	@BindView(2131362917) protected LompsaTwoLineButton mDueDateButton;
	@BindView(2131362957) protected LinearLayout mButtonBg;
	@BindView(2131363333) protected ScrollView mScrollView;

	@BindView(2131362965) protected LinearLayout mLlInfo;
	@BindView(2131362915) protected RelativeLayout mInfoNote;

	@SuppressLint("InflateParams")
	@Override public final void onViewCreated(final View view) {
		super.onViewCreated(view);
		pageDotIndicator = view.findViewById(R.id.page_dot_indicator);

		// An empty offer is created if none is stored yet, so the formatting below reads the
		// offer's default field values instead of failing.
		LimitApplication application = LimitApplication.getInstance();
		if (application.offer == null) {
			application.offer = new LimitOffer();
		}
		LimitOffer model = application.offer;
		if (model == null) return;

		NumberFormat decimalFormat = NumberFormat.getInstance(LocalizationUtil.getCurrentLocale());

		// Amounts are held in hundredths and divided by 100 for display; for example, a
		// creditLimit of 150000 shows as 1500 with the currency symbol.
		mCreditButton.setBigSecondLineText(CurrencyFormatter.formatWithSymbol(model.creditLimit / 100F));
		// The repayment string fills two placeholders: the localized percentage with a "%" suffix,
		// then the formatted minimum repayment.
		mRepaymentButton.setBigSecondLineText(String.format(getContext().getString(R.string.repaymentFormat),
					 decimalFormat.format(model.repaymentPercent) + "%",
					 CurrencyFormatter.formatWithSymbol(model.minimumRepayment / 100)
		));
		mInterestButton.setBigSecondLineText(decimalFormat.format(model.interestRate) + "%");
		mAccountFeeButton.setBigSecondLineText(CurrencyFormatter.format(model.accountFee / 100F) + getContext().getString(R.string.oneTwoInfoAccountOfTwoFifty));
		mAnnualInterestButton.setBigSecondLineText(decimalFormat.format(model.annualInterestRate) + "%");
		if (editMode) {
			mLlInfo.setVisibility(View.GONE);
			mDueDateButton.setVisibility(View.VISIBLE);


			// The pattern prints day and month without zero padding, and the three-letter year
			// field still prints the full year.
			Format dateFormat = new SimpleDateFormat("d.M.yyy");
			// Edit mode relies on at least one "credit" entry existing, because the first one
			// supplies the due date in epoch milliseconds.
			long dueDate = ServiceLocator.get(PaymentMethodsModel.class).getEntries("credit").get(0)
					 .details.dueDate;

			// SimpleDateFormat takes the millis directly, other formats get an Instant
			String dateText = dateFormat.format(dateFormat instanceof SimpleDateFormat
							 ? Long.valueOf(dueDate)
							 : new Date(dueDate).toInstant());
			mDueDateButton.setBigSecondLineText(dateText);
			mLinearLayoutInfo.setVisibility(View.GONE);
			mLinearLayoutSettings.setVisibility(View.VISIBLE);
			final String optinUrl = model.optInUrl;
			final String linkText = getContext().getString(R.string.optinLeftPartOfLink);
			// Using the full length makes the accent color cover the whole opt-in text.
			final int startIndex = linkText.length();

			mText4.setText(buildLinkText(optinUrl, linkText, 0, startIndex));
			mText4.setMovementMethod(LinkMovementMethod.getInstance());
			mDialText.setText(String.format(getContext().getString(R.string.dunningText), model.dialTextValue));

			mButton.setVisibility(View.GONE);
			mButtonBg.setVisibility(View.GONE);
		}

		String s = model.termsUrl;
		String s1 = model.secondTermsUrl;
		String s3 = model.infoUrl;

		final String linkText = getContext().getString(R.string.oneTwoTCTextLeftLink);
		final String linkText1 = getContext().getString(R.string.oneTwoTCTextRightLink);
		final String linkText2 = getContext().getString(R.string.oneTwoInfoEmailLinkText);

		int startIndex = linkText.length();
		int endIndex1 = linkText1.length();
		// Requires a space in the email link text; lastIndexOf returns -1 otherwise, and
		// substring(-1, …) throws.
		int startInde2 = linkText2.lastIndexOf(" ");
		// This sum equals the text length. For "abc de", the space is at 3, " de" has length 3, so
		// the accent runs from 3 to 6, the last word with its leading space.
		final int endIndex2 = linkText2.substring(startInde2, linkText2.length()).length() + startInde2;

		// Both terms texts get the accent over their whole length, since their ranges start at 0
		// and end at the length.
		mText.setText(buildLinkText(s, linkText, 0, startIndex));
		mText.setMovementMethod(LinkMovementMethod.getInstance());

		mText2.setText(buildLinkText(s1, linkText1, 0, endIndex1));
		mText2.setMovementMethod(LinkMovementMethod.getInstance());

		mLinkText.setText(buildLinkText(s3, linkText2, startInde2, endIndex2));
		mLinkText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void setupEmail(String email) {
		mEmailButton.setBigSecondLineText(email);

		if (page instanceof ApplyLimiittiPage) {
			updateButtonState(mCheckBox.isChecked());
			pageDotIndicator.setPager(((ApplyLimiittiPage) page).getViewPager());
			pageDotIndicator.onPageChanged(1);
		}
	}

	/**
	 * Wraps all of linkText in one anchor, so the whole text is clickable whatever the indices
	 * say. The indices only pick which part is drawn in the accent color, and they count
	 * characters of the rendered text, not of the HTML.
	 */
	private SpannableStringBuilder buildLinkText(String link, String linkText, int linkStartIndex, int linkEndIndex) {
		String htmlString = "<a href=\"" + link + "\">" + linkText + "</a>";
		Spanned sp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
				 Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(htmlString);
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder(sp);

		int textAccentColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
		ForegroundColorSpan linkColor = new ForegroundColorSpan(textAccentColor);

		int textColor = ContextCompat.getColor(getContext(), R.color.colorText);

		// The base text color covers everything up to linkEndIndex; the accent span added next
		// over the link range draws on top of it.
		stringBuilder.setSpan(new ForegroundColorSpan(textColor),
				 0, linkEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		stringBuilder.setSpan(linkColor, linkStartIndex, linkEndIndex,
							  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// fromHtml creates a URLSpan that underlines by default. An extra UnderlineSpan over the
		// same range turns the underline off while the span stays clickable.
		URLSpan[] spans = stringBuilder.getSpans(0, stringBuilder.length(), URLSpan.class);
		for (URLSpan urlSpan : spans) {
			stringBuilder.setSpan(new UnderlineSpan() {
				public void updateDrawState(TextPaint tp) {
					tp.setUnderlineText(false);
				}
			}, stringBuilder.getSpanStart(urlSpan), stringBuilder.getSpanEnd(urlSpan), 0);
		}
		return stringBuilder;
	}

	@Override public final void onPageDetached() {
		super.onPageDetached();
	}

	/**
	 * The checkbox is the only gate on the submit button: checked enables and tints it, unchecked
	 * disables it.
	 */
	@OnCheckedChanged(2131362157) protected void onCheckedChanged(boolean checked) {
		updateButtonState(checked);
	}

	@OnClick(2131361954) protected void onButtonClicked() {
		submitApplication();
	}

	Timer timer;
	private TimerTask timerTask;

	/**
	 * Must run on the UI thread with the page being an ApplyLimiittiPage, since it casts page and
	 * changes views directly.
	 */
	public final void submitApplication() {
		mCheckBox.setEnabled(false);
		mLinkText.setEnabled(false);
		mText.setEnabled(false);
		mText2.setEnabled(false);
		// Returning true consumes every touch, so the content cannot scroll while the request is
		// in flight; onPageSelected removes this listener.
		mScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override public final boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		final Context applicationContext = getContext();

		AnalyticsTracker analytics = AnalyticsTracker.getInstance();
		String applyEvent = AnalyticsKeys.LIMIITTI_APPLY_EVENT;
		if (AnalyticsKeys.isEnabled()) {
			analytics.initialize(applicationContext);
			analytics.analytics.track(applyEvent, null);
		}

		AnalyticsTracker timingAnalytics = AnalyticsTracker.getInstance();
		String timedEvent = AnalyticsKeys.LIMIITTI_APPLY_TIMED_EVENT;
		if (AnalyticsKeys.isEnabled()) {
			timingAnalytics.initialize(applicationContext);
			// remembers when the timed event started (the analytics service's own timeEvent)
			timingAnalytics.analytics.markSessionStart(timedEvent);
		}

		// A previous timer is cancelled so an earlier submit cannot still show the info note
		// later.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timerTask = new TimerTask() {
			public final void run() {
				// TimerTask runs on the Timer's own thread, so the view change is posted to the UI
				// thread.
				ApplyLimiittiStep2Fragment.this.post(new Runnable() {
					public final void run() {
						mInfoNote.setVisibility(View.VISIBLE);
						slideInView(ApplyLimiittiStep2Fragment.this, mInfoNote);
					}
				});
			}
		};

		// The info note appears only if no result arrives within 5000 ms; both callbacks call
		// hideInfoNote, which cancels the timer first.
		timer.schedule(timerTask, 5000);

		// The button text is cleared so only the spinner shows; the callbacks later restore
		// mButton.savedText.
		setButtonText("");
		mButton.showSpinner();
		((ApplyLimiittiPage) page).setApplyInprogress(true);
		// The email sent is whatever setupEmail put into the email button's second line.
		LimitApplication.send(
					 mEmailButton.bigSecondLine.getText().toString(),
					 new ApiClient.Callback() {
						 @Override public final void onSuccess(BaseResponse response) {
							 hideInfoNote();
							 // An exception in here is logged, and a throwing step skips the ones
							 // after it, so the catch resets the in-progress flag, button and inputs.
							 try {
								 AnalyticsTracker
											.getInstance()
											.trackMedia(AnalyticsKeys.LIMIITTI_APPLY_RESULT_EVENT, AnalyticsKeys.RESULT_KEY, String.valueOf(0));

								 ServiceLocator.get(PaymentMethodsModel.class)
											.start(null);

								 ((ApplyLimiittiPage) page).goToStep3(0);
								 ((ApplyLimiittiPage) page).setApplyInprogress(false);

								 // The button is reset 300 ms after the switch to step 3 rather
								 // than at once.
								 postDelayed(
											new Runnable() {
												public final void run() {
													mButton.spinnerBitmap = null;
													mButton.setText(mButton.savedText);
													mButton.invalidate();
												}
											},
											300);
							 } catch (Exception e) {
								 Log.e("ApplyLimiittiStep2", "Handling the application result failed", e);
								 ((ApplyLimiittiPage) page).setApplyInprogress(false);
								 mButton.spinnerBitmap = null;
								 mButton.setText(mButton.savedText);
								 mButton.invalidate();
								 onPageSelected();
							 }
						 }

						 @Override public final void onComplete() {
						 }

						 @Override public final void onError(ApiError failure) {
							 hideInfoNote();
							 int response;

							 // A status of -1 is reported as 99. For example, a failure with no
							 // status goes to step3(99), while a status of 1103 goes to
							 // step3(1103).
							 if (failure.statusCode != -1) {
								 response = failure.statusCode;
							 } else {
								 response = 99;
							 }

							 AnalyticsTracker
										.getInstance()
										.trackMedia(AnalyticsKeys.LIMIITTI_APPLY_RESULT_EVENT, AnalyticsKeys.RESULT_KEY, String.valueOf(response));
							 ((ApplyLimiittiPage) page).goToStep3(response);
							 ((ApplyLimiittiPage) page).setApplyInprogress(false);

							 // Code 1103 also marks the shared application as unavailable. Unlike
							 // success, this path leaves the inputs locked until onPageSelected
							 // runs.
							 if (response == 1103) {
								 LimitApplication.getInstance().available = false;
							 }
							 postDelayed(
										new Runnable() {
											public final void run() {
												mButton.spinnerBitmap = null;
												mButton.setText(mButton.savedText);
												mButton.invalidate();
											}
										},
										300);

						 }
					 }
		);
	}

	/**
	 * mutate() gives this button its own drawable state, so the tint does not spread to other
	 * views built from the same background resource.
	 */
	private void updateButtonState(boolean checkBoxChecked) {
		mButton.setEnabled(checkBoxChecked);
		mButton.getBackground().mutate().setTint(checkBoxChecked ? getResources().getColor(R.color.themeCheckboxTint, null) : getResources().getColor(R.color.themeButtonDisabledColor, null));
	}

	/**
	 * Step 2 shown again after a failed application (step 3's retry button): the inputs that
	 * submitApplication locked can be used again.
	 */
	public final void onPageSelected() {
		mCheckBox.setEnabled(true);
		mLinkText.setEnabled(true);
		mText.setEnabled(true);
		mText2.setEnabled(true);
		mScrollView.setOnTouchListener(null);
	}

	public void setButtonText(String text) {
		mButton.setText(text);
	}

	/**
	 * Moves the view vertically from fromY to toY over 300 ms at constant speed, then clears the
	 * animation so the view is left at its laid-out position.
	 */
	final void animateView(final View view, float fromY, float toY) {
		Animation animation = new TranslateAnimation(0, 0, fromY, toY);
		animation.setDuration(300);
		animation.setInterpolator(new LinearInterpolator());
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationEnd(Animation a) {
				view.setAnimation(null);
			}

			@Override public void onAnimationRepeat(Animation a) {
			}

			@Override public void onAnimationStart(Animation a) {
			}
		});
		view.startAnimation(animation);
	}

	/**
	 * Starts the view 100 pixels above its place and slides it down into position.
	 */
	static void slideInView(ApplyLimiittiStep2Fragment f, View view) {
		f.animateView(view, -100f, 0f);
	}

	/**
	 * Cancelling the timer stops a pending show. If the note is already visible, it starts sliding
	 * up and is set to GONE in the same call.
	 */
	private void hideInfoNote() {
		if (timer != null) {
			timer.cancel();
		}
		if (mInfoNote.getVisibility() == View.VISIBLE) {
			animateView(mInfoNote, 0, -100f);
			mInfoNote.setVisibility(View.GONE);
		}
	}
}
