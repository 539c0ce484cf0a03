/*
 * Touch listener for the saldo pager that turns a short press-and-release into navigation for the
 * page under the finger. On press it records the point and stops parent views from intercepting
 * the gesture. On release within 50 px of that point, it picks the current or following page and
 * acts on the type in that page's ItemTag. Account and card pages start AccountManager and open
 * the saldo graph page, category pages open the monthly category page, and limit pages open one of
 * three limit pages. Every path returns false, so the event is never consumed here.
 */
package fi.op.android.lompsa.widget.mainview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import fi.op.android.lompsa.page.ApplyLimiittiIntroPage;
import fi.op.android.lompsa.page.LimiittiInfoPage;
import fi.op.android.lompsa.page.LimiittiTxPage;
import fi.op.android.lompsa.page.SaldoGraphPage;
import fi.op.android.lompsa.page.budget.CategoryMonthlyPage;

import common.AnalyticsKeys;
import o.AnalyticsTracker;
import common.BudgetService;
import common.ServiceLocator;
import o.BaseModel;
import common.LimitApplication;
import common.PageNavigator;
import common.AccountManager;
import common.ViewListPagerAdapter;
import o.ScreenSize;

final class MainViewSaldoViewer$2 implements View.OnTouchListener {
	/**
	 * Press coordinates saved on ACTION_DOWN and compared with the release point on ACTION_UP.
	 */
	private float downX;
	private float downY;

	final MainViewSaldoViewer viewer;

	MainViewSaldoViewer$2(MainViewSaldoViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();

				// Keeps the pager's parents from taking over the gesture while the finger is down.
				if (v instanceof ViewGroup) {
					((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_UP:
				// A release close to the press point counts as a tap on the item under it
				boolean isClickX = this.downX + 50 > event.getX() && this.downX - 50 < event.getX();
				boolean isClickY = this.downY + 50 > event.getY() && this.downY - 50 < event.getY();

				// Example: a press at x=200 and a release at x=240 count as a tap, because 250 >
				// 240 > 150; a release at x=260 does not.
				if (isClickX && isClickY) {
					final float width = ScreenSize.width();
					int pos = viewer.mSaldoSwitcher.getCurrentItem();
					// Dead zones: on any page except the last, taps in the right 10% of the screen
					// are ignored. On the last page, taps in the right 50% and in the left 10% are
					// ignored. Example with width 1000: a tap at x=950 on page 0 is ignored; on
					// the last page, taps at x=600 or x=50 are ignored.
					double threshold = 0.1;
					if (pos == viewer.mSaldoSwitcher.getAdapter().getCount() - 1) {
						threshold = 0.5;
					}

					if (event.getX() > width - (width * threshold)) {
						return false;
					} else if (threshold > 0.1 && event.getX() < width - (width * 0.9)) {
						return false;
					}

					// A tap on the right half targets the following page, except on the last page.
					// Example: with width 1000 and the pager on page 2 of 5, a tap at x=600 acts
					// on page 3.
					if (event.getX() >= width / 2.0f && pos < viewer.mSaldoSwitcher.getAdapter().getCount() - 1) {
						pos = pos + 1;
					}

					View viewItem = ((ViewListPagerAdapter) viewer.mSaldoSwitcher.getAdapter()).views.get(pos);
					if (viewItem.getTag() != null) {
						MainViewSaldoViewer.ItemTag item = (MainViewSaldoViewer.ItemTag) viewItem.getTag();
						String type = item.type;
						// Pages whose tag has no type are not actionable.
						if (type == null || type.length() == 0) return false;

                        AccountManager provider;

                        switch (type) {
							case "account":
								String accountId = String.valueOf(item.accountId);

								if (accountId == null || accountId.length() == 0) return false;

                                String[] cargs = new String[]{accountId};

                                provider = ServiceLocator.get(AccountManager.class);

                                // Continues unless AccountManager is RUNNING a load for a
                                // different id, so it acts when the manager is idle or already
                                // loading this same account.
                                if (!(provider.getState() == BaseModel.State.RUNNING && !provider.loadingId.equals(accountId))) {
                                    String current = provider.getAccountNumber();
                                    // The manager is restarted only when it holds no account or a
                                    // different one, so reopening the same account reuses what is
                                    // already loaded.
                                    if ((current == null || current.length() == 0) || !provider.getAccountNumber().equals(accountId)) {
                                        provider.start(cargs);
                                    }

                                    PageNavigator.push(new SaldoGraphPage(viewer.getContext()));
                                    AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.MAIN_VIEW, AnalyticsKeys.CLICK, AnalyticsKeys.LABEL_SALDO);
                                }
								break;
							case "card":
								String cardNumber = String.valueOf(item.cardNumber);
                                Long cardAmount = item.amount;

								if (cardNumber == null || cardNumber.length() == 0 || cardAmount == null) return false;

                                // Card loads pass the card number and its amount as the start
                                // arguments.
                                String[] cargs2 = new String[]{cardNumber, String.valueOf(cardAmount)};
                                provider = ServiceLocator.get(AccountManager.class);

                                if (!(provider.getState() == BaseModel.State.RUNNING && !provider.loadingId.equals(cardNumber))) {
                                    String current2 = provider.getAccountNumber();
                                    if ((current2 == null || current2.length() == 0) || !provider.getAccountNumber().equals(cardNumber)) {
                                        provider.start(cargs2);
                                    }

                                    PageNavigator.push(new SaldoGraphPage(viewer.getContext()));
                                    AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.MAIN_VIEW, AnalyticsKeys.CLICK, AnalyticsKeys.LABEL_SALDO);
                                }
								break;
							case "category":
								// The category page opens only after setData has stored a month
								// result without an error. Any exception from BudgetService is
								// swallowed, and the tap then has no effect.
								if (viewer.dataPending) {
									if (viewer.pendingData.error == null) {
                                        BudgetService budgetController = ServiceLocator.get(BudgetService.class);
										try {
											if (budgetController.getResult() != null) {
												// A WAITING budget service is started with argument
												// 1 before the page is pushed.
												if (budgetController.getState() == BaseModel.State.WAITING) {
													budgetController.start(1);
												}
												PageNavigator.push(new CategoryMonthlyPage(viewer.getContext()));
												AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.MAIN_VIEW, AnalyticsKeys.CLICK, AnalyticsKeys.LABEL_CATEGORY);
											}
										} catch (Exception e) {

										}
                                    }
                                }
                                break;
                            case "limiitti":
                                // Tracked before any branch, so every tap on a limit page is
                                // counted.
                                AnalyticsTracker.getInstance().trackMedia(AnalyticsKeys.MAIN_VIEW, AnalyticsKeys.CLICK, AnalyticsKeys.LABEL_LIMIITTI);

                                if (LimitApplication.getInstance().available) {
                                    // A String extra that is empty leads to the apply intro page.
                                    // A non-empty String, a null or a non-String extra falls
                                    // through to the transactions page.
                                    if (!(item.extra == null || !(item.extra instanceof String))) {
                                        String fee = (String) item.extra;

                                        boolean fixedFree = (fee == null || fee.length() == 0);
                                        if (fixedFree) {
                                            PageNavigator.push(new ApplyLimiittiIntroPage(viewer.getContext()));
                                            return false;
                                        }
                                    }
                                    PageNavigator.push(new LimiittiTxPage(viewer.getContext()));
                                } else {
                                    // Reached when LimitApplication.available is false, which
                                    // populateSwitcher sets for a credit with status code 4.
                                    PageNavigator.push(new LimiittiInfoPage(viewer.getContext(), true));
                                }
								break;
						}
					}
				}

				break;
			default:
				break;
		}
		return false;
	}

}
