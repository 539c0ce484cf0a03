/*
 * Keeps monthly category spending summaries in a map from page index to response, with page 0
 * holding the current month up to now. load fetches page 0. handleResult then adds empty
 * placeholder pages for up to eleven earlier months, bounded by the oldest available time, and
 * sets the state to WAITING. loadPage fills the placeholders one after another, each completion
 * starting the next index until none remains, and then sets READY. applyChange edits a loaded page
 * in place when an authorization changes category, and each of these steps announces itself on
 * AppEventBus.
 */
package o;

import android.icu.util.Calendar;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MonthlyPageCache extends PagedLoader {
    /**
     * Category id that moveMarkerToEnd moves to the end of a page's category list after each load
     * and each re-sort.
     */
    public static Integer MARKER_ID = 100;
    /**
     * Scratch calendar shared by loadPage and handleResult.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Returns the first millisecond of the given zero-based month. Year and month are set first,
     * then day, hour, minute, second and millisecond (fields 5, 11, 12, 13 and 14) take their
     * actual minimums. For example, month 1 of 2024 gives 1 February 2024 00:00:00.000 local time.
     */
    private static Long monthStart(int month, int year) {
        Calendar instance = Calendar.getInstance();
        instance.set(1, year);
        instance.set(2, month);
        instance.set(year, month, instance.getActualMinimum(5), instance.getActualMinimum(11), instance.getActualMinimum(12), instance.getActualMinimum(13));
        instance.set(14, instance.getActualMinimum(14));
        return instance.getTimeInMillis();
    }

    /**
     * Requires i >= 1 with page i-1 present in the map, because its start time is read first. An
     * absent page i ends the chain with state READY.
     */
    public final void loadPage(final int i) {
        Long start;
        Long end;
        CategorySummaryResponse previousPage = (CategorySummaryResponse) ((HashMap) this.result).get(i - 1);
        this.calendar.setTimeInMillis(previousPage.data.startTime.longValue());
        this.calendar.get(2);
        this.calendar.get(1);
        if (((HashMap) this.result).containsKey(i)) {
            start = ((CategorySummaryResponse) ((HashMap) this.result).get(i)).data.startTime;
            end = ((CategorySummaryResponse) ((HashMap) this.result).get(i)).data.endTime;
        } else {
            this.state = State.READY;
            return;
        }
        // The placeholder's own start and end bound the request, so the oldest page may begin
        // mid-month at oldestTime.
        RequestExecutor.execute(new DateRangeRequest(start, end, null), new ApiRequest.Callback() {
            @Override
            public final void onError(ServiceError userFriendlyError) {
                // A failed page is reported with its error, but the chain still moves on, so one
                // failure does not stop later months from loading.
                AppEventBus.post(new PageLoadedEvent(i, userFriendlyError));
                if (((HashMap) MonthlyPageCache.this.result).containsKey(i + 1)) {
                    MonthlyPageCache.this.loadPage(i + 1);
                } else {
                    MonthlyPageCache.this.state = State.READY;
                }
            }

            @Override
            public final void onSuccess(BaseResponse paypalResponse) {
                CategorySummaryResponse response = (CategorySummaryResponse) paypalResponse;
                // The marker is moved before storing, so listeners reacting to PageLoadedEvent see
                // it last.
                moveMarkerToEnd(response);
                ((HashMap) MonthlyPageCache.this.result).put(i, response);
                AppEventBus.post(new PageLoadedEvent(i));
                // Loading is strictly sequential: the next request starts only from this callback.
                if (((HashMap) MonthlyPageCache.this.result).containsKey(i + 1)) {
                    MonthlyPageCache.this.loadPage(i + 1);
                } else {
                    MonthlyPageCache.this.state = State.READY;
                }
            }

            @Override
            public final void onComplete() {
            }
        });
    }

    // Moves the entry with MARKER_ID to the end of the list.
    private static void moveMarkerToEnd(CategorySummaryResponse paypalResponse) {
        for (int i = 0; i < paypalResponse.data.categories.size(); i++) {
            CategorySummary expenseAuthorization = (CategorySummary) paypalResponse.data.categories.get(i);
            if (expenseAuthorization.categoryId == MARKER_ID) {
                // Appending first keeps index i valid for the removal; for example, [A, M, B]
                // becomes [A, M, B, M] and then [A, B, M]. Setting i to the size stops the loop,
                // so only the first match moves, and a list without the marker is left unchanged.
                paypalResponse.data.categories.add(expenseAuthorization);
                paypalResponse.data.categories.remove(i);
                i = paypalResponse.data.categories.size();
            }
        }
    }

    // Moves the authorization's amount from its previous category to its new one.
    public final void applyChange(Authorization authorization, int i) {
        List toRemove = new ArrayList();
        // Pages are addressed from the end with key size-i-1. With 12 pages, i=0 edits key 11 (the
        // oldest) and i=11 edits key 0 (the current month).
        List<CategorySummary> list = ((CategorySummaryResponse) ((HashMap) this.result).get((((HashMap) this.result).size() - i) - 1)).data.categories;
        if (list != null) {
            boolean newCategoryFound = false;
            boolean oldCategoryFound = false;
            for (CategorySummary expenseAuthorization : list) {
                // The category is unchanged: marking the new category as found and stopping leaves
                // every count and total as it was.
                if (authorization.category.id.equals(authorization.previousCategoryId)) {
                    newCategoryFound = true;
                    break;
                } else if (expenseAuthorization.categoryId.equals(authorization.previousCategoryId)) {
                    // The old category loses one item and the absolute amount. For example, count
                    // 3, total 5000 and amount -1200 give count 2 and total 3800. A count that
                    // reaches zero queues the entry for removal after the loop.
                    oldCategoryFound = true;
                    expenseAuthorization.count = Integer.valueOf(expenseAuthorization.count.intValue() - 1);
                    int total = expenseAuthorization.totalAmount.intValue();
                    expenseAuthorization.totalAmount = Integer.valueOf(total - Math.abs(authorization.amount.intValue()));
                    if (expenseAuthorization.count.intValue() == 0) {
                        toRemove.add(expenseAuthorization);
                    }
                    // Stops as soon as both categories have been adjusted.
                    if (newCategoryFound) {
                        break;
                    }
                } else if (expenseAuthorization.categoryId.equals(authorization.category.id)) {
                    // The new category gains one item and the absolute amount.
                    newCategoryFound = true;
                    expenseAuthorization.count = Integer.valueOf(expenseAuthorization.count.intValue() + 1);
                    int total = expenseAuthorization.totalAmount.intValue();
                    expenseAuthorization.totalAmount = Integer.valueOf(total + Math.abs(authorization.amount.intValue()));
                    if (oldCategoryFound) {
                        break;
                    }
                }
            }
            // Removal waits until here because removing inside the for-each would throw
            // ConcurrentModificationException.
            list.removeAll(toRemove);
            // When no summary exists for the new category, one is created that holds just this
            // authorization.
            if (!newCategoryFound) {
                CategorySummary expenseAuthorization = new CategorySummary();
                expenseAuthorization.totalAmount = Math.abs(authorization.amount.intValue());
                expenseAuthorization.name = authorization.category.name;
                expenseAuthorization.count = Integer.valueOf(1);
                expenseAuthorization.icon = authorization.category.icon;
                expenseAuthorization.categoryId = authorization.category.id;
                list.add(expenseAuthorization);
            }
        }
        try {
            // Re-sorts the list largest total first; a failure here, including a null list, is
            // ignored.
            Collections.sort(list, SessionIdComparator.INSTANCE);
        } catch (Exception e) {
        }
        try {
            // Sorting may have moved the marker entry, so it is pushed back to the end; failures
            // are ignored.
            moveMarkerToEnd((CategorySummaryResponse) ((HashMap) this.result).get(Integer.valueOf((((HashMap) this.result).size() - i) - 1)));
        } catch (Exception e) {
        }
        AppEventBus.post(new PageChangedEvent(i));
        // The last index maps to key 0, the current month, which also triggers a PagesLoadedEvent.
        if (i == ((HashMap) this.result).size() - 1) {
            AppEventBus.post(new PagesLoadedEvent(null));
        }
    }

    // Prepares empty pages for up to eleven earlier months, stopping at the oldest available date.
    @Override
    protected final void handleResult(BaseResponse paypalResponse) {
        CategorySummaryResponse response = (CategorySummaryResponse) paypalResponse;
        Long time = response.data.startTime;
        // Placeholders are built only when an oldest time is known and page 0 does not start
        // before it; otherwise only page 0 exists.
        if (response.data.oldestTime != null && response.data.startTime.longValue() >= response.data.oldestTime.longValue()) {
            for (int i = 1; i < 12; i++) {
                // One millisecond before the current boundary falls in the previous month, so each
                // pass walks back one month. For example, a start of 1 March 00:00 gives February.
                this.calendar.setTimeInMillis(time.longValue() - 1);
                int month = this.calendar.get(2);
                int year = this.calendar.get(1);
                time = monthStart(month, year);
                Calendar instance = Calendar.getInstance();
                instance.set(1, year);
                instance.set(2, month);
                // Builds the last millisecond of that month from the actual maximums of day, hour,
                // minute, second and millisecond.
                instance.set(year, month, instance.getActualMaximum(5), instance.getActualMaximum(11), instance.getActualMaximum(12), instance.getActualMaximum(13));
                instance.set(14, instance.getActualMaximum(14));
                Long monthEnd = instance.getTimeInMillis();
                Long pageStart = time;
                boolean last = false;
                // This month reaches back past the oldest available data, so its page starts at
                // oldestTime instead and is the last one created.
                if (time.longValue() < response.data.oldestTime.longValue()) {
                    pageStart = response.data.oldestTime;
                    last = true;
                }
                CategorySummaryResponse page = new CategorySummaryResponse();
                CategorySummaryData pageData = new CategorySummaryData();
                pageData.startTime = pageStart;
                pageData.endTime = monthEnd;
                // The placeholder carries only its date range; its categories arrive when loadPage
                // replaces it.
                page.data = pageData;
                ((HashMap) this.result).put(Integer.valueOf(i), page);
                if (last) {
                    break;
                }
            }
        }
        AppEventBus.post(new PagesLoadedEvent(null));
        // The state stays WAITING until loadPage's chain ends with READY.
        this.state = State.WAITING;
    }

    @Override
    protected final void handleError(ServiceError userFriendlyError) {
        AppEventBus.post(new PagesLoadedEvent(userFriendlyError));
    }

    @Override
    protected final void load(Object argument) {
        Calendar instance = Calendar.getInstance();
        final int year = instance.get(1);
        // Page 0 covers the current month from its first millisecond up to the present.
        final Long monthStart = monthStart(instance.get(2), year);
        final Long timeInMillis = instance.getTimeInMillis();
        RequestExecutor.execute(new DateRangeRequest(monthStart, timeInMillis, null), new ApiRequest.Callback() {
            @Override
            public final void onError(ServiceError userFriendlyError) {
                MonthlyPageCache.this.setError(userFriendlyError);
            }

            @Override
            public final void onSuccess(BaseResponse paypalResponse) {
                CategorySummaryResponse response = (CategorySummaryResponse) paypalResponse;
                moveMarkerToEnd(response);
                // A new map replaces any earlier pages, so a reload starts again from page 0
                // alone.
                MonthlyPageCache.this.result = new HashMap();
                ((HashMap) MonthlyPageCache.this.result).put(Integer.valueOf(0), response);
                MonthlyPageCache.this.setResult(paypalResponse);
            }

            @Override
            public final void onComplete() {
            }
        });
    }

    @Override
    protected final void clear() {
        if (this.result != null) {
            this.result = null;
        }
    }
}
