/*
 * Hosts the horizontally scrolling balance graph: it builds a header of week columns with weekday
 * labels, plus a graph view and a text-shadow overlay whose width depends on the day count. Scroll
 * callbacks from BalanceGraphScrollView drive onScroll, which finds the column and day under the
 * scroll position, highlights that day's label and refreshes a separate details panel listing the
 * day's transactions or upcoming items. During a drag, a delayed runnable shows a date label once
 * the selection has rested for a second. Data comes from the AccountManager result: updateData
 * rebuilds the view tree when the account number changes, and setAccount turns each day's balance
 * into points stored in BalanceGraphState. setDetailsView must run before the panel can show, and
 * setAccount must run before details are read.
 */
package fi.op.android.lompsa.widget.balancegraph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.page.Page;
import fi.op.android.lompsa.page.SaldoGraphPage;
import fi.op.android.lompsa.widget.LompsaListView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import androidx.core.content.ContextCompat;

import common.AccountManager;
import common.BalanceHistory;
import common.CategoryChangedEvent;
import common.Logger;
import common.PageNavigator;
import common.ServiceLocator;
import common.Transaction;
import common.TransactionCategory;
import core.CrashReporter;
import common.AccountInfo;
import o.BaseModel;
import o.CurrencyFormatter;
import o.EventBus;
import o.ScreenSize;
import o.TextFormatter;
import o.GraphLaidOutRunnable;
import common.BalanceGraphState;
import common.GraphDataFetchedEvent;
import common.GraphHelper;
import common.ProgressInterpolator;
import core.BalanceDay;
import common.CalendarTexts;
import o.PaymentMethodsModel;
import common.PaymentMethod;
import common.DayTransactionsAdapter;
import common.BalanceGraphState;
import common.CalendarTexts;

/**
 * Receives scroll positions and drag start and end events from the scroll view, and acts as the
 * BalanceGraphState listener. Selection state lives here, while day rectangles, day step, header
 * padding and today's index come from the static BalanceGraphState.
 */
public class BalanceGraphContainerView extends FrameLayout implements BalanceGraphScrollView.ScrollListener, BalanceGraphState.Listener, BalanceGraphScrollView.BalanceGraphScrollViewEventListener {
    /**
     * Width of one header column, that is one week. It is taken from ScreenSize.width(), and
     * setAccount places each day's x position within a column of this width.
     */
    private int columnWidth;
    private transient BalanceGraphTextShadowOverlayView overlayView;
    public transient BalanceGraphScrollView scrollView;
    public transient BalanceGraphView graphView;
    transient View detailsView;
    /**
     * Passed inverted to the scroll view's setPeekingDisabled in setAccount.
     */
    private boolean peekingAllowed = true;
    private transient RelativeLayout scrollContent;
    public View contentView;
    private transient LompsaTextView dateTextView;
    private transient TextView yearView;
    private transient TextView monthView;
    /**
     * Credit limit added to balances when the account's payment method has balance status code 2;
     * every setAccount call resets it to 0.
     */
    private double accountOffset;
    /**
     * Holds one inflated cell per week in column order. The list index is the column number used
     * by onScroll, and the list is cleared on each rebuild.
     */
    private List<View> headerCells = new ArrayList<>();
    private transient TextView weekdayView;
    private transient TextView balanceView;
    private transient TextView totalView;
    public AccountInfo account;
    /**
     * Index of the header column under the scroll position, or -1 when no column matches.
     */
    private int selectedColumn;
    /**
     * Index of the selected day in the day list, computed as day-in-week plus column times
     * CalendarTexts.DAYS_IN_WEEK. It keeps its previous value when the position falls past the
     * last day.
     */
    private int selectedIndex;
    /**
     * Last index rendered in the details panel; starting at -1 makes the first updateDetails call
     * draw even when it is not forced.
     */
    private int lastSelectedIndex = -1;
    private transient TextView emptyView;
    private transient LompsaListView eventList;
    /**
     * updateRunnable does nothing while this is null.
     */
    public BalanceHistory graphData = null;
    /**
     * AccountManager result captured by setAccount; updateDetails, onScroll and
     * onCategoryChangeEvent read it.
     */
    private BalanceHistory accountGraph = null;
    /**
     * Account number the current view tree was built for. It starts empty, so the first ready
     * account with a non-empty number triggers a build.
     */
    private String graphIban = "";
    private Callback callback = null;
    private int screenWidth;
    private Context context;
    public transient LinearLayout headerLayout;
    private transient LinearLayout graphContent;
    /**
     * Posted one second after a drag starts, and again whenever the highlighted label changes
     * during a drag. It places the date label just under the header and grows it horizontally from
     * its left edge over 150 ms.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public final void run() {
            // Needs a selected column and graph data; the day is read from graphData at
            // selectedIndex, so selectedIndex must lie inside graphData.days.
            if (BalanceGraphContainerView.this.selectedColumn != -1 && BalanceGraphContainerView.this.graphData != null) {
                BalanceHistory.Day day = null;
                if (BalanceGraphContainerView.this.peekingAllowed) {
                    if (BalanceGraphContainerView.this.graphData.days != null) {
                        day = BalanceGraphContainerView.this.graphData.days.get(BalanceGraphContainerView.this.selectedIndex);
                    }
                } else if (BalanceGraphContainerView.this.graphData.days != null) {
                    day = BalanceGraphContainerView.this.graphData.days.get(BalanceGraphContainerView.this.selectedIndex);
                }
                if (day != null) {
                    String dateText = TextFormatter.capitalize(CalendarTexts.format(day.date, "d. MMM"));
                    BalanceGraphContainerView.this.dateTextView.setText(dateText);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) BalanceGraphContainerView.this.dateTextView.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    // The label's top margin is set to the header's bottom edge, so the label sits
                    // directly under the week header.
                    layoutParams.topMargin = BalanceGraphContainerView.this.headerLayout.getBottom();
                    BalanceGraphContainerView.this.dateTextView.requestLayout();
                    BalanceGraphContainerView.this.dateTextView.setVisibility(View.VISIBLE);
                    // X scales from 0 to 1 while Y stays at 1, pivoting on the label's own left
                    // edge; pivot type 1 is relative to self.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, 1, 0.0f, 1, 1.0f);
                    scaleAnimation.setDuration(150);
                    BalanceGraphContainerView.this.dateTextView.startAnimation(scaleAnimation);
                }
            }
        }
    };
    /**
     * True from drag start until drag end or a cancelled long press; only then does a label change
     * reschedule updateRunnable.
     */
    private boolean scrolling = false;
    /**
     * Bound to the looper of the thread that creates the view; it runs updateRunnable.
     */
    private Handler handler = new Handler();

    /**
     * Stored by updateData when a rebuild starts. After the first layout, buildGraph posts a
     * GraphLaidOutRunnable for this view only if a callback is set.
     */
    public interface Callback {
        void onGraphLaidOut();
    }

    /**
     * Static accessor for the stored callback, which may be null.
     */
    public static Callback getCallback(BalanceGraphContainerView view) {
        return view.callback;
    }

    public BalanceGraphContainerView(Context context2) {
        this(context2, null);
    }

    public BalanceGraphContainerView(Context context2, AttributeSet attributeSet) {
        this(context2, attributeSet, 0);
    }

    @SuppressLint({"InflateParams"})
    public BalanceGraphContainerView(Context context2, AttributeSet attributeSet, int i) {
        super(context2, attributeSet, i);
        this.context = context2;
        // columnWidth takes ScreenSize.width() and screenWidth takes ScreenSize.height();
        // setDetailsView sizes the panel from the latter.
        this.columnWidth = (int) ScreenSize.width();
        this.screenWidth = (int) ScreenSize.height();
        // Inflates the container layout without a parent and adds it as a child. The scroll view,
        // its content layout and the date label are then looked up inside it.
        FrameLayout frameLayout = (FrameLayout) ((LayoutInflater) context2.getSystemService("layout_inflater")).inflate(2131558443, null);
        addView(frameLayout);
        this.contentView = frameLayout.findViewById(2131362985);
        this.scrollView = (BalanceGraphScrollView) frameLayout.findViewById(2131363331);
        // Registers for scroll positions and drag events before the first build, which adds the
        // graph view as a further scroll listener.
        this.scrollView.scrollListeners.add(this);
        this.scrollView.setBalanceGraphScrollViewEventListener(this);
        this.scrollView.setContentDescription("mScrollView");
        this.scrollContent = (RelativeLayout) frameLayout.findViewById(2131363172);
        this.scrollContent.setContentDescription("mScrollViewContent");
        this.dateTextView = (LompsaTextView) frameLayout.findViewById(R.id.graph_date_label);
        // Builds the graph right away, with no layout callback, if the account data is already
        // READY.
        updateData(null);
        BalanceGraphState.setListener(this);
    }

    /**
     * Drops any pending date-label update so it cannot run after the view leaves the window, and
     * undoes the EventBus registration made in onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.removeCallbacks(this.updateRunnable);
        }
        EventBus.unregister(this);
    }

    /**
     * Does nothing unless AccountManager is READY. It rebuilds only when the account number
     * differs from graphIban, so repeated calls for the same account keep the existing views and
     * the earlier callback. In both branches it clears the animating flag and shows the view.
     */
    public final void updateData(Callback callback2) {
        AccountManager graphSource = ServiceLocator.get(AccountManager.class);
        if (graphSource.getState() == BaseModel.State.READY) {
            if (!this.graphIban.equals(graphSource.getAccountNumber())) {
                this.graphIban = graphSource.getAccountNumber();
                this.callback = callback2;
                buildGraph(graphSource);
            } else {
                // Reached only when the number equals graphIban. Because equals(null) is false,
                // only an empty number that matches the initial empty graphIban is reported here,
                // and no rebuild happens.
                String iban = graphSource.getAccountNumber();
                if (iban == null || iban.length() == 0) {
                    CrashReporter.report(new Exception(), "BalanceGraphContainerView", " graphIban is empty");
                }
            }
            BalanceGraphState.setAnimating(false);
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the whole graph tree. The old content, and the old graph view's scroll
     * subscription, are removed first so the old graph stops receiving scroll positions; then the
     * header, graph and overlay are created for the current result.
     */
    @SuppressLint({"InflateParams"})
    private void buildGraph(AccountManager graphSource) {
        if (this.graphContent != null) {
            this.scrollContent.removeView(this.graphContent);
            this.scrollView.scrollListeners.remove(this.graphView);
        }
        this.headerCells.clear();
        Context context2 = this.scrollContent.getContext();
        LayoutInflater layoutInflater = (LayoutInflater) context2.getSystemService("layout_inflater");
        this.graphContent = new LinearLayout(context2);
        this.graphContent.setOrientation(LinearLayout.VERTICAL);
        this.graphContent.setContentDescription("GraphContent");
        this.headerLayout = new LinearLayout(context2);
        this.headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.headerLayout.setContentDescription("HeaderLayout");
        // dayStep is the horizontal distance per day and sets the graph width below.
        int i = BalanceGraphState.dayStep;
        LinearLayout linearLayout = this.headerLayout;
        int i2 = BalanceGraphState.headerPadding;
        // Left padding is the full value and right padding is its rounded-up half, e.g. 15 gives
        // left 15 and right 8. onScroll(int) adds the same left padding back when
        // hit-testing cells.
        linearLayout.setPadding(i2, 0, i2 - (i2 / 2), 0);
        // size counts the days, while weeks alone decides how many header columns are created.
        List<BalanceHistory.Day> list = graphSource.getResult().days;
        int size = list.size();
        int weeks = graphSource.getResult().weeks;
        Format dayFormat = CalendarTexts.format("EE");
        // Each week gets a header cell of width columnWidth with a label and up to seven weekday
        // names; day slots past the end of the list keep their text as inflated.
        for (int i3 = 0; i3 < weeks; i3++) {
            View inflate = layoutInflater.inflate(2131558444, null);
            TextView textView = (TextView) inflate.findViewById(2131362068);
            textView.setText(getColumnLabel(i3));
            this.headerLayout.addView(inflate, this.columnWidth, -2);
            this.headerCells.add(inflate);
            // i4 is the index of the week's first day, so week 2 starts at day 14.
            int i4 = i3 * 7;
            for (int i5 = 0; i5 < 7; i5++) {
                int i6 = i4 + i5;
                // Day index i6 must lie inside the list; the nested conditional maps slot
                // positions 0 to 6 to the cell's seven day label views.
                if (i6 < list.size()) {
                    Number number = list.get(i6).date;
                    Date date = new Date(number.longValue());
                    Object obj = date;
                    // A Format that is not a SimpleDateFormat is given an Instant instead of a
                    // Date.
                    if (!(dayFormat instanceof SimpleDateFormat)) {
                        obj = date.toInstant();
                    }
                    ((TextView) inflate.findViewById(i5 != 0 ? i5 != 1 ? i5 != 2 ? i5 != 3 ? i5 != 4 ? i5 != 5 ? 2131363451 : 2131363450 : 2131363448 : 2131363452 : 2131363454 : 2131363453 : 2131363449)).setText(TextFormatter.capitalize(dayFormat.format(obj)));
                }
            }
            // Aligns the column label with the text of the first day in the column
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    TextView dayView = (TextView) inflate.findViewById(2131363449);
                    // Runs on every layout pass until the first day label has a width, then
                    // removes itself so the margin is set only once.
                    if (dayView.getWidth() > 0) {
                        textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // The margin is where centred day text starts: a 100 px label holding 40
                        // px of text gives a margin of 30.
                        float measureText = dayView.getPaint().measureText(dayView.getText().toString());
                        ((ConstraintLayout.LayoutParams) textView.getLayoutParams()).leftMargin = (int) ((((float) dayView.getWidth()) - measureText) / 2.0f);
                        textView.requestLayout();
                    }
                }
            });
        }
        this.graphContent.addView(this.headerLayout);
        // Graph width is (size + 6) * dayStep, so 30 days at a step of 24 gives 864. The graph
        // view, the overlay, the graph column and the scroll content all use this width.
        int i7 = (size * i) + (i * 6);
        FrameLayout frameLayout = new FrameLayout(context2);
        frameLayout.setContentDescription("GraphLayout");
        this.graphView = new BalanceGraphView(context2);
        this.graphView.setContentDescription("BalanceGraphView");
        // The graph view gets the scroll view and this container, and joins the scroll listeners
        // so it follows the same positions as onScroll.
        this.graphView.setScrollView(this.scrollView);
        this.graphView.setBalanceGraphContainerView(this);
        BalanceGraphScrollView balanceGraphScrollView = this.scrollView;
        balanceGraphScrollView.scrollListeners.add(this.graphView);
        frameLayout.addView(this.graphView, new FrameLayout.LayoutParams(i7, ViewGroup.LayoutParams.MATCH_PARENT));
        // The overlay sits over the graph in the same frame at the same width, and the two views
        // are linked to each other.
        this.overlayView = new BalanceGraphTextShadowOverlayView(context2);
        this.overlayView.setContentDescription("BalanceGraphTextShadowOverlayView");
        frameLayout.addView(this.overlayView, new FrameLayout.LayoutParams(i7, ViewGroup.LayoutParams.MATCH_PARENT));
        this.graphView.setOverlay(this.overlayView);
        this.overlayView.setGraphView(this.graphView);
        GraphHelper.register(this.overlayView);
        this.graphContent.addView(frameLayout, i7, -1);
        this.scrollContent.addView(this.graphContent, new RelativeLayout.LayoutParams(i7, ViewGroup.LayoutParams.MATCH_PARENT));
        // One-shot listener for the first layout of the content. It publishes the header cells as
        // item areas and matches the overlay height to the graph view's measured height. Only when
        // a callback is set does it post the laid-out notification to a later message.
        this.scrollContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                BalanceGraphState.setItemAreas(BalanceGraphContainerView.this.headerCells);
                BalanceGraphContainerView.this.scrollContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                BalanceGraphContainerView.this.overlayView.getLayoutParams().height = BalanceGraphContainerView.this.graphView.getHeight();
                BalanceGraphContainerView.this.overlayView.requestLayout();
                if (BalanceGraphContainerView.this.callback != null) {
                    new Handler().post(new GraphLaidOutRunnable(BalanceGraphContainerView.this));
                }
            }
        });
    }

    /**
     * Paired with the unregister call in onDetachedFromWindow; onCategoryChangeEvent only receives
     * events while this registration holds.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    /**
     * Columns 0 to 4 each get their own string resource; any other column, including 5 and above,
     * gets an empty label.
     */
    private String getColumnLabel(int i) {
        int i2;
        if (i == 0) {
            i2 = 2131887126;
        } else if (i == 1) {
            i2 = 2131886529;
        } else if (i == 2) {
            i2 = 2131887093;
        } else if (i != 3) {
            return i != 4 ? "" : this.context.getString(2131887125);
        } else {
            i2 = 2131886618;
        }
        return this.context.getString(i2);
    }

    /**
     * Maps a horizontal scroll position to a column and a day. The probe point is the scroll x
     * plus half a day step: scroll 100 with a step of 40 gives 120. Header cells are tested at 120
     * + headerPadding, because the header layout has that left padding. If no cell contains the
     * point, selectedColumn becomes -1 and the highlighted label stays as it was.
     */
    @Override
    public final void onScroll(int i) {
        int i2 = i + (BalanceGraphState.dayStep / 2);
        int size = this.headerCells.size();
        int i4 = 0;
        while (true) {
            if (i4 >= size) {
                i4 = -1;
                break;
            }
            View view = this.headerCells.get(i4);
            // Both bounds are inclusive, so a point on a shared border matches the earlier cell.
            if (BalanceGraphState.headerPadding + i2 >= view.getLeft() && i2 + BalanceGraphState.headerPadding <= view.getRight()) {
                break;
            }
            i4++;
        }
        this.selectedColumn = i4;
        TextView textView = null;
        if (this.selectedColumn != -1) {
            // Searches the day labels in the selected cell's row. Their positions are local to the
            // cell, so the column offset columnWidth * column is added, without the header
            // padding.
            ViewGroup viewGroup = (LinearLayout) this.headerCells.get(this.selectedColumn).findViewById(2131362953);
            int childCount = viewGroup.getChildCount();
            for (int i5 = 0; i5 < childCount; i5++) {
                TextView textView2 = (TextView) viewGroup.getChildAt(i5);
                int left = textView2.getLeft() + (this.columnWidth * this.selectedColumn);
                int right = textView2.getRight();
                int i6 = this.selectedColumn;
                if (i2 >= left && i2 <= right + (this.columnWidth * i6)) {
                    // A match beyond the account's day count ends the search and keeps the
                    // previous selectedIndex and label.
                    if (this.accountGraph != null && i5 + (i6 * CalendarTexts.DAYS_IN_WEEK) >= this.accountGraph.days.size()) {
                        break;
                    }
                    // With DAYS_IN_WEEK of 7, column 2 and position 3 give day 17.
                    this.selectedIndex = i5 + (i6 * CalendarTexts.DAYS_IN_WEEK);
                    this.overlayView.setCurrentDayIndex(this.selectedIndex);
                    textView = textView2;
                    break;
                }
            }
        }
        // Colours change only when a new label matched. The previous label goes back to a resource
        // colour, and the new one gets the accent colour when an account is set.
        if (this.selectedLabel != textView && textView != null) {
            TextView textView3 = this.selectedLabel;
            if (textView3 != null) {
                textView3.setTextColor(ContextCompat.getColor(this.context, 2131099851));
            }
            this.selectedLabel = textView;
            if (this.account != null) {
                textView.setTextColor(BalanceGraphState.accentColor);
            }
            // During a drag, each label change restarts the one-second delay, so the date label
            // appears only after the selection has rested for a second.
            if (this.scrolling) {
                this.handler.removeCallbacks(this.updateRunnable);
                this.handler.postDelayed(this.updateRunnable, 1000);
            }
        }
        // Runs on every scroll; updateDetails skips the work when the index has not changed.
        updateDetails(false);
    }

    /**
     * Label currently highlighted by onScroll; null until the first match.
     */
    private TextView selectedLabel;

    /**
     * Fills the details panel for selectedIndex. It acts only when the panel exists and is
     * VISIBLE, and only when the index differs from the last one rendered or z forces a refresh.
     * It relies on setAccount having set accountGraph and on setDetailsView having found the
     * panel's views.
     */
    private void updateDetails(boolean z) {
        View view = this.detailsView;
        if (view != null) {
            double d = 0.0d;
            if (view.getVisibility() == View.VISIBLE) {
                if (!(this.lastSelectedIndex == this.selectedIndex && !z)) {
                    this.lastSelectedIndex = this.selectedIndex;
                    // selectedIndex must lie inside accountGraph.days; onScroll only stores
                    // indexes below its size.
                    BalanceHistory.Day day = this.accountGraph.days.get(this.selectedIndex);
                    Calendar calendar = CalendarTexts.calendar();
                    calendar.setTime(new Date(day.date.longValue()));
                    // Days at offsets -1, 0 and +1 from BalanceGraphState.todayIndex get fixed
                    // strings; all others show the weekday name.
                    int i = this.selectedIndex - BalanceGraphState.todayIndex;
                    if (i == -1) {
                        this.weekdayView.setText(this.context.getString(2131887228));
                    } else if (i == 0) {
                        this.weekdayView.setText(this.context.getString(2131887097));
                    } else if (i != 1) {
                        this.weekdayView.setText(TextFormatter.capitalize(DateFormat.format("EEEE", calendar.getTime()).toString()));
                    } else {
                        this.weekdayView.setText(this.context.getString(2131887098));
                    }
                    // balanceView shows the day of the month, not an amount.
                    this.balanceView.setText(CalendarTexts.dayOfMonth(calendar));
                    Format monthFormat = CalendarTexts.format("MMMM");
                    // A non-SimpleDateFormat format again receives an Instant, and the month name
                    // is upper-cased.
                    this.monthView.setText((!(monthFormat instanceof SimpleDateFormat) ? monthFormat.format(calendar.getTime().toInstant()) : monthFormat.format(calendar.getTime())).toUpperCase());
                    this.yearView.setText(CalendarTexts.year(calendar));
                    // The transactions list is preferred, with the upcoming list as fallback.
                    // With neither, the empty view shows and the total stays 0.
                    if (day.transactions == null || day.transactions.size() <= 0) {
                        if (day.upcoming == null || day.upcoming.size() <= 0) {
                            this.emptyView.setVisibility(View.VISIBLE);
                            this.eventList.setVisibility(View.GONE);
                        } else {
                            this.eventList.setVisibility(View.VISIBLE);
                            this.emptyView.setVisibility(View.GONE);
                            // The adapter gets its own copy of the list.
                            this.eventList.setAdapter(new DayTransactionsAdapter(this.context, new ArrayList<>(day.upcoming)));
                            d = BalanceHistory.Day.sum(day.upcoming);
                        }
                    } else {
                        this.eventList.setVisibility(View.VISIBLE);
                        this.emptyView.setVisibility(View.GONE);
                        this.eventList.setAdapter(new DayTransactionsAdapter(this.context, new ArrayList<>(day.transactions)));
                        d = BalanceHistory.Day.sum(day.transactions);
                    }
                    // The sum is divided by 100 before formatting, so 12345 is shown as 123.45
                    // with the currency symbol.
                    this.totalView.setText(CurrencyFormatter.formatWithSymbol(d / 100.0d));
                }
            }
        }
    }

    /**
     * Scroll x that centres the element at setTransitioning within the screen width,
     * e.g. centre 500 and width 360 gives 320.
     */
    public static int getCenterOffset() {
        return (int) (BalanceGraphState.getDayRect(BalanceGraphState.todayIndex).centerX() - (ScreenSize.width() / 2.0f));
    }

    /** The zoom that fits every day of the graph on the screen. */
    public static float getZoomOutScale() {
        // Divides the screen width by the larger of the screen width and the content width. A 360
        // px screen with 30 days at a step of 24 (720) gives 0.5; content narrower than the screen
        // gives 1, so this never zooms in.
        return ScreenSize.width() / Math.max(ScreenSize.width(), BalanceGraphState.getDays().size() * BalanceGraphState.dayStep);
    }

    /**
     * Takes the panel that shows the selected day and caches its text views, list and empty view;
     * it must run before updateDetails or setDetailedMode can show anything. After its first
     * layout, the panel is resized and hidden.
     */
    @SuppressLint({"InflateParams"})
    public void setDetailsView(View view) {
        this.detailsView = view;
        this.detailsView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                BalanceGraphContainerView.this.detailsView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int dimension = (int) BalanceGraphContainerView.this.getResources().getDimension(2131165356);
                // The height is 90% of screenWidth minus a dimension resource, so (1920 - 200) *
                // 0.9 = 1548.
                BalanceGraphContainerView.this.detailsView.getLayoutParams().height = (int) (((float) (BalanceGraphContainerView.this.screenWidth - dimension)) * 0.9f);
                BalanceGraphContainerView.this.detailsView.setVisibility(View.GONE);
            }
        });
        this.balanceView = (TextView) this.detailsView.findViewById(2131363444);
        this.weekdayView = (TextView) this.detailsView.findViewById(2131362067);
        this.monthView = (TextView) this.detailsView.findViewById(2131363445);
        this.yearView = (TextView) this.detailsView.findViewById(2131363447);
        this.eventList = (LompsaListView) this.detailsView.findViewById(2131363004);
        this.eventList.setAnimateSetAdapter(false);
        // The total line is inflated as a non-selectable list footer, so it stays below the rows
        // whenever the adapter is replaced.
        View inflate = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(2131558440, null);
        this.totalView = (TextView) inflate.findViewById(2131362066);
        this.eventList.addFooterView(inflate, null, false);
        this.emptyView = (TextView) this.detailsView.findViewById(2131363474);
    }

    /**
     * Stores the account, reloads the AccountManager result and turns its days into graph points
     * in BalanceGraphState. When the account's payment method has balance status code 2, balances
     * are shifted by the credit limit. If that limit is missing, it posts
     * GraphDataFetchedEvent(false) and returns without setting points or peeking.
     */
    public void setAccount(AccountInfo analyticsEventReceiver) {
        this.account = analyticsEventReceiver;
        this.accountOffset = 0.0d;
        this.accountGraph = ServiceLocator.get(AccountManager.class).getResult();
        String str = this.accountGraph.accountId;
        boolean useOffset = false;
        if (str != null && str.length() != 0) {
            PaymentMethod accountState = ServiceLocator.get(PaymentMethodsModel.class).findPaymentMethod(this.accountGraph.accountId);
            if (accountState.details.balanceStatus.code.intValue() == 2) {
                if (accountState.details.creditLimit == null) {
                    EventBus.post(new GraphDataFetchedEvent(false));
                    return;
                }
                this.accountOffset = accountState.details.creditLimit.doubleValue();
                useOffset = true;
            }
        }
        BalanceHistory history = this.accountGraph;
        List<BalanceDay> arrayList = new ArrayList<>();
        if (history.days != null) {
            for (int i = 0; i < history.days.size(); i++) {
                BalanceHistory.Day day = history.days.get(i);
                if (day.balance != null) {
                    double doubleValue;
                    double d;
                    // Without an offset, both values are the raw balance. With offset 1000, a
                    // balance of -200 gives a shifted value of 800, while the floored value stays
                    // at 1000; a balance of 300 gives 1300 for both.
                    if (!useOffset) {
                        doubleValue = day.balance.doubleValue();
                        d = doubleValue;
                    } else {
                        doubleValue = day.balance.doubleValue() + this.accountOffset;
                        d = day.balance.doubleValue() > 0.0d
                                ? this.accountOffset + day.balance.doubleValue()
                                : this.accountOffset;
                    }
                    boolean z2 = day.transactions != null && day.transactions.size() != 0;
                    boolean z3 = day.upcoming != null && day.upcoming.size() != 0;
                    // z4 is set for the first day, the last day, today, and any day with
                    // transactions or upcoming items.
                    boolean z4 = i == 0 || i == history.days.size() - 1 || i == history.todayIndex || z2 || z3;
                    int i2 = i / CalendarTexts.DAYS_IN_WEEK;
                    int dayInWeek = i - CalendarTexts.DAYS_IN_WEEK * i2;
                    // The x position is the centre of the day's slot within its week column.
                    // columnWidth / (DAYS_IN_WEEK * 2) uses integer division before the cast: with
                    // 7 days and a width of 700 it gives 50, and day 3 of week 2 lands at 1400 +
                    // 50 * 7 = 1750.
                    int round = Math.round((float) (this.columnWidth / (CalendarTexts.DAYS_IN_WEEK * 2)) * (dayInWeek * 2 + 1));
                    int i3 = i2 * this.columnWidth + round;
                    double doubleValue3 = day.balance.doubleValue();
                    boolean z5 = z2 || z3;
                    arrayList.add(new BalanceDay(i3, doubleValue3, doubleValue, d, z4, z5));
                } else {
                    // Days without a balance are logged and skipped, so the point list can be
                    // shorter than the day list.
                    Logger.error("BalanceGraphContainerView", "accountGraphData.getCurrentBalance() == null");
                }
            }
        }
        // Replaces the shared points, then applies the peeking setting to the scroll view.
        BalanceGraphState.setPoints(arrayList);
        this.scrollView.setPeekingDisabled(!this.peekingAllowed);
    }

    /**
     * Called through the EventBus registration made in onAttachedToWindow.
     */
    @Subscribe
    public void onCategoryChangeEvent(CategoryChangedEvent event) {
        // Only events with the flag unset are handled. Only the transactions lists are
        // searched, and the panel is force-refreshed even when nothing matched.
        if (!event.completed) {
            String str = event.transaction.id;
            TransactionCategory category = event.transaction.category;
            BalanceHistory history = this.accountGraph;
            if (!(history == null || history.days == null)) {
                // Only the first matching event gets the new category
                payloads:
                for (BalanceHistory.Day day : this.accountGraph.days) {
                    if (day.transactions != null && !day.transactions.isEmpty()) {
                        Iterator<Transaction> it = day.transactions.iterator();
                        while (it.hasNext()) {
                            Transaction next = it.next();
                            // Matches on the changed transaction's id; every stored transaction's
                            // id must be non-null for this comparison.
                            if (next.id.equals(str)) {
                                next.category = category;
                                break payloads;
                            }
                        }
                    }
                }
            }
            updateDetails(true);
        }
    }

    /**
     * Ends a drag by clearing the flag and cancelling any pending date-label update.
     */
    @Override
    public final void onDragEnded() {
        this.scrolling = false;
        this.handler.removeCallbacks(this.updateRunnable);
    }

    /**
     * The start of a drag schedules the date label for one second later.
     */
    @Override
    public final void onDragStarted() {
        this.scrolling = true;
        this.handler.postDelayed(this.updateRunnable, 1000);
    }

    /**
     * A cancelled long press is treated like the end of a drag.
     */
    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        this.scrolling = false;
        this.handler.removeCallbacks(this.updateRunnable);
    }

    /**
     * Opens (true) or closes (false) the details panel with a 500 ms scale animation, locking
     * SaldoGraphPage scrolling while the panel is open. Opening shows the panel, grows it from its
     * bottom centre and forces a details refresh. Closing marks the state as animating, shrinks
     * the panel toward the same point while the graph's small round paint fades, and the end
     * listener then hides the panel.
     */
    public void setDetailedMode(boolean z) {
        if (z) {
            Page page = PageNavigator.findPage(SaldoGraphPage.class);
            if (page != null) {
                page.setScrollLocked(true);
            }
            View view = this.detailsView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                // Pivot type 1 is relative to self, so x 0.5 and y 1.0 is the bottom centre;
                // fillAfter keeps the final scale until the end listener clears the animation.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 1.0f);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setDuration(500);
                scaleAnimation.setAnimationListener(new BalanceGraphContainerView$1(this));
                this.detailsView.startAnimation(scaleAnimation);
                // Forced, so the panel is filled even when the selected index matches the last one
                // rendered.
                updateDetails(true);
                return;
            }
            return;
        }
        Page page2 = PageNavigator.findPage(SaldoGraphPage.class);
        if (page2 != null) {
            page2.setScrollLocked(false);
        }
        if (this.detailsView != null) {
            BalanceGraphState.setAnimating(true);
            ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 1.0f);
            scaleAnimation2.setFillAfter(true);
            scaleAnimation2.setDuration(500);
            scaleAnimation2.setInterpolator(new ProgressInterpolator(new BalanceGraphContainerView$3(this)));
            scaleAnimation2.setAnimationListener(new BalanceGraphContainerView$6(this));
            // Removes any touch listener from the panel before it shrinks.
            this.detailsView.setOnTouchListener(null);
            this.detailsView.startAnimation(scaleAnimation2);
        }
    }
}
