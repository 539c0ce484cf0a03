/*
 * Drives the main view's services bottom sheet: a 3-column RecyclerView of service tiles, with
 * loading, empty and overlay layers, all found in a main view passed in and not inflated here.
 * updateServices switches between a loading state, a rebuilt grid and an error state, using the
 * ServiceListLoader's enabled services when it is READY. A tap on a tile sends a ServiceRequest
 * handled by MainViewServices$4; the subscription field blocks further taps until that callback's
 * onComplete clears it. Sheet state changes call a reflectively loaded read(boolean), resize the
 * sheet when it expands and scroll back to the top when it collapses. ServiceItemDecoration sizes
 * the sheet's height from the screen width and the service count.
 */
package fi.op.android.lompsa.widget.mainview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.activity.MainActivity;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;

import java.util.ArrayList;
import java.util.List;

import o.AnalyticsTracker;
import common.BottomHeightRunnable;
import core.NoOpClickListener;
import common.DisplayUtils;
import o.ScreenSize;
import common.Logger;
import common.AnalyticsKeys;
import o.ReflectionLoader;
import common.PageNavigator;
import common.PaymentMethod;
import common.ScrollResetRunnable;
import o.ServiceInfo;
import common.ServiceLocator;
import o.BaseModel;
import core.ApiClient;
import common.ServiceRequest;
import o.ServiceListAdapter;
import core.ServicesApplicationModelUpdatedEvent;
import internal.ServiceListLoader;
import common.SheetToggleListener;
import common.Request;
import common.ViewAnimations;

/**
 * Extends ConstraintLayout but holds views from another hierarchy and controls them. The static
 * helpers give the posted runnables and listeners access to its fields.
 */
public class MainViewServices extends ConstraintLayout {
    private static final String TAG = "MainViewServices";

    private ConstraintLayout gridContainer;

    /**
     * Covers the grid while services are disabled. Its no-op click listener makes it clickable, so
     * it takes the taps instead of the tiles.
     */
    private ConstraintLayout overlay;
    protected ConstraintLayout bottomSheet;
    private NestedScrollView scrollView;
    protected ConstraintLayout emptyView;
    protected ConstraintLayout loadingView;

    public BottomSheetBehavior<?> sheetBehavior;

    /**
     * Looked up once, when the instance is built. Used for showing tap errors and for refreshing
     * when updateServices shows a grid.
     */
    protected MenuPage menuPage = PageNavigator.findPage(MenuPage.class);
    protected RecyclerView servicesGrid;

    /**
     * Set only when the loader is READY, so an update that arrives while the loader is not ready
     * keeps the previous list. Tap positions index into this list.
     */
    private List<ServiceInfo> serviceList = null;
    /**
     * Non-null while a tile's service request is in flight. Taps are ignored until
     * MainViewServices$4.onComplete calls clearSubscription.
     */
    public Request subscription;
    private RecyclerView.OnItemTouchListener serviceTouchListener;

    /**
     * Every view comes from mainView's hierarchy, so mainView must contain all of these ids and
     * layout_bottomsheet must be a child of a CoordinatorLayout for BottomSheetBehavior.from to
     * work.
     */
    public MainViewServices(Context context, View mainView) {
        super(context);

        bottomSheet = mainView.findViewById(R.id.layout_bottomsheet);
        emptyView = mainView.findViewById(R.id.layout_emptyview);
        servicesGrid = mainView.findViewById(R.id.view_servicesgrid);
        loadingView = mainView.findViewById(R.id.layout_loading);
        scrollView = mainView.findViewById(R.id.view_scroll);
        overlay = mainView.findViewById(R.id.view_overlay);

        overlay.setOnClickListener(NoOpClickListener.INSTANCE);
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);

        gridContainer = (ConstraintLayout) mainView.findViewById(R.id.bottom_view);
        BottomSheetBehavior<?> behavior = sheetBehavior;
        BottomSheetBehavior.BottomSheetCallback callback =
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public final void onSlide(View sheet, float slideOffset) {
                    }

                    // Only the expanded and collapsed states do anything; dragging, settling and
                    // the other states fall through.
                    @Override
                    public final void onStateChanged(View sheet, int state) {
                        try {
                            switch (state) {
                                case BottomSheetBehavior.STATE_EXPANDED:
                                    // Pass the expanded state to the reflectively loaded read(boolean)
                                    try {
                                        // invoke(null, …) calls a static read(boolean). Its
                                        // Boolean result is unboxed, which throws on a null
                                        // return, and otherwise discarded.
                                        Object[] args = {true};
                                        ((Boolean) ((Class<?>) ReflectionLoader.loadClass(
                                                TextUtils.lastIndexOf("", '0') + 743,
                                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 19,
                                                (char) (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                                                .getMethod("read", boolean.class)
                                                .invoke(null, args)).booleanValue();
                                    } catch (Throwable e) {
                                        // An InvocationTargetException is unwrapped so the
                                        // method's own exception comes out, and not the reflection
                                        // wrapper.
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    // Runs only after read(true) returns normally, and posts the
                                    // sheet height update to the main thread.
                                    setBottomHeight();
                                    break;
                                case BottomSheetBehavior.STATE_COLLAPSED:
                                    // Pass the collapsed state to the reflectively loaded read(boolean)
                                    try {
                                        Object[] args = {false};
                                        // These local values only feed the class lookup arguments.
                                        int base = Drawable.resolveOpacity(0, 0) + 742;
                                        long packedPositionForChild =
                                                ExpandableListView.getPackedPositionForChild(0, 0);
                                        float length = PointF.length(0.0F, 0.0F);
                                        ((Boolean) ((Class<?>) ReflectionLoader.loadClass(base,
                                                18 - (packedPositionForChild < 0L ? -1
                                                        : packedPositionForChild == 0L ? 0 : 1),
                                                (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                                                .getMethod("read", boolean.class)
                                                .invoke(null, args)).booleanValue();
                                    } catch (Throwable e) {
                                        // Same unwrapping as in the expanded branch.
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    // Scroll back to top
                                    servicesGrid.scrollToPosition(0);
                                    // Scrolling by the negated current offsets smoothly moves the
                                    // scroll view back to (0, 0).
                                    NestedScrollView scroll = scrollView;
                                    scroll.smoothScrollBy(0 - scroll.getScrollX(),
                                            0 - scroll.getScrollY());

                                    // Posted, so the reset runs after this state change finishes.
                                    new Handler(Looper.getMainLooper()).post(
                                            new ScrollResetRunnable(MainViewServices.this));
                                    break;
                            }
                        } catch (Throwable thrown) {
                            // Anything thrown in either branch, checked exceptions included,
                            // leaves onStateChanged unchanged.
                            throw rethrow(thrown);
                        }
                    }

                    // Rethrows any throwable unchanged without declaring it
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        // The cast to T is erased, and T is inferred as RuntimeException at the
                        // call, so any throwable passes without being declared. The method never
                        // returns normally.
                        throw (T) thrown;
                    }
                };
        behavior.addBottomSheetCallback(callback);

        bottomSheet.setOnClickListener(new SheetToggleListener(this));
    }

    public void setBottomHeight() {
        // Posted, not run inline, so BottomHeightRunnable runs later on the main looper, after
        // layout work queued before it.
        new Handler(Looper.getMainLooper()).post(new BottomHeightRunnable(this));
    }

    /**
     * Passing null means no result has arrived yet; that shows loading only while no list is
     * cached.
     */
    public final void updateServices(ServicesApplicationModelUpdatedEvent stream) {
        ServiceListLoader servicesState = ServiceLocator.get(ServiceListLoader.class);
        if (servicesState.getState() == BaseModel.State.READY) {
            serviceList = servicesState.getEnabledServices();
        }

        // Loading state: the loading view and the grid are faded in, and the empty view fades out.
        // Each is animated only when its visibility actually has to change.
        if (stream == null && serviceList == null) {
            if (loadingView.getVisibility() != View.VISIBLE) {
                ViewAnimations.animateVisibility(
                        loadingView,
                        ViewAnimations.Position.IN_PLACE,
                        ViewAnimations.Position.IN_PLACE,
                        ViewAnimations.Mode.SHOW_FADING);
            }

            if (servicesGrid.getVisibility() != View.VISIBLE) {
                ViewAnimations.animateVisibility(
                        servicesGrid,
                        ViewAnimations.Position.IN_PLACE,
                        ViewAnimations.Position.IN_PLACE,
                        ViewAnimations.Mode.SHOW_FADING);
            }

            if (emptyView.getVisibility() == View.VISIBLE) {
                ViewAnimations.animateVisibility(
                        emptyView,
                        ViewAnimations.Position.IN_PLACE,
                        ViewAnimations.Position.IN_PLACE,
                        ViewAnimations.Mode.HIDE_FADING);
            }
        } else {
            // Success path: the layers switch instantly, and the grid is rebuilt from scratch.
            if (stream != null && stream.error == null) {
                servicesGrid.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);

                // Both the manager and the adapter are cleared before the new ones are attached,
                // so no old adapter stays bound to the new manager.
                servicesGrid.setLayoutManager(null);
                servicesGrid.setAdapter(null);

                // 3 spans, matching the divide-by-3 tile width and the 3-tile row size in
                // ServiceItemDecoration.
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

                servicesGrid.setLayoutManager(manager);
                servicesGrid.setNestedScrollingEnabled(false);

                // Every decoration is removed first, so repeated updates do not stack spacing. The
                // new decoration captures the list size at this moment.
                while (servicesGrid.getItemDecorationCount() > 0) {
                    servicesGrid.removeItemDecorationAt(0);
                }
                if (servicesGrid.getItemDecorationCount() == 0) {
                    servicesGrid.addItemDecoration(new ServiceItemDecoration(serviceList.size()));
                }

                // The adapter gets its own ArrayList, so later reassignments of serviceList do not
                // change the items it shows.
                ServiceListAdapter adapter = new ServiceListAdapter(new ArrayList<>(serviceList));

                servicesGrid.setAdapter(adapter);
                // The previous touch listener is removed before a new one is added, so each tap
                // sends only one request.
                if (serviceTouchListener != null) {
                    servicesGrid.removeOnItemTouchListener(serviceTouchListener);
                }
                servicesGrid.addOnItemTouchListener(
                        serviceTouchListener = new RecyclerView.OnItemTouchListener() {
                            GestureDetector gestureDetector = new GestureDetector(
                                    Pivo.getContext(), new GestureDetector.SimpleOnGestureListener() {
                                @Override
                                public boolean onSingleTapUp(MotionEvent e) {
                                    return true;
                                }
                            });

                            @Override
                            public boolean onInterceptTouchEvent(
                                    RecyclerView rv, MotionEvent e) {
                                View childView = rv.findChildViewUnder(e.getX(), e.getY());
                                // A request is sent only when the touch lands on a child, the
                                // detector reports a single tap up and no request is in flight.
                                if (childView != null
                                        && gestureDetector.onTouchEvent(e)
                                        && subscription == null) {
                                    AnalyticsTracker.getInstance().trackMedia(
                                            AnalyticsKeys.MAIN_VIEW,
                                            AnalyticsKeys.CLICK,
                                            AnalyticsKeys.LABEL_SERVICE
                                    );

                                    // NO_POSITION comes back for a child whose adapter position is
                                    // not yet known, such as during a layout change; the tap is
                                    // then dropped.
                                    int position = servicesGrid.getChildAdapterPosition(childView);
                                    if (position == RecyclerView.NO_POSITION) {
                                        return false;
                                    }
                                    final String serviceName =
                                            serviceList.get(position).serviceId;

                                    // Stored here, so further taps are blocked until
                                    // MainViewServices$4.onComplete clears it.
                                    subscription = ApiClient.send(
                                            new ServiceRequest(serviceName),
                                            new MainViewServices$4(MainViewServices.this, serviceName));
                                }
                            // Always false, so the RecyclerView keeps getting the touch events and
                            // this listener never takes over the gesture.
                            return false;
                        }

                            @Override
                            public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

                            @Override
                            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

                        });

                // An already expanded sheet is resized for the new content; a collapsed one waits
                // for the state callback.
                if (sheetBehavior != null && sheetBehavior.getState()
                        == BottomSheetBehavior.STATE_EXPANDED) {
                    setBottomHeight();
                }

                AnalyticsTracker platform = AnalyticsTracker.getInstance();
                MainActivity activity = Pivo.getMainActivity();
                if (platform.analytics != null && AnalyticsKeys.isEnabled()) {
                    platform.trackEvent(activity, AnalyticsKeys.SERVICES_SHOWN);
                }

                // The menu page refreshes only when it has marked itself pending.
                if (menuPage.pendingRefresh) {
                    menuPage.refresh();
                }
            } else {
                // The debug description is logged only when the error chain is complete and the
                // text is non-empty; any other failure, a null stream included, gets the plain
                // message.
                if (stream != null && stream.error != null && stream.error.errorInfo != null
                        && stream.error.errorInfo.debugDescription != null
                        && stream.error.errorInfo.debugDescription.length() != 0) {
                    Logger.error(
                            TAG, "updateServicesGridView error:" + stream.error.errorInfo.debugDescription);
                } else {
                    Logger.error(TAG, "updateServicesGridView error");
                }

                if (loadingView.getVisibility() == View.VISIBLE) {
                    ViewAnimations.animateVisibility(
                            loadingView,
                            ViewAnimations.Position.IN_PLACE,
                            ViewAnimations.Position.IN_PLACE,
                            ViewAnimations.Mode.HIDE_FADING);
                }

                if (emptyView.getVisibility() != View.VISIBLE) {
                    ViewAnimations.animateVisibility(
                            emptyView,
                            ViewAnimations.Position.IN_PLACE,
                            ViewAnimations.Position.IN_PLACE,
                            ViewAnimations.Mode.SHOW_FADING);
                }

                CoordinatorLayout.LayoutParams layoutParams =(
                        CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                // With no grid the sheet is pinned at 280 dp, converted to pixels.
                layoutParams.height = (int) DisplayUtils.dpToPx(280);
                bottomSheet.setLayoutParams(layoutParams);

                AnalyticsTracker platform = AnalyticsTracker.getInstance();
                MainActivity activity = Pivo.getMainActivity();
                if (platform.analytics != null && AnalyticsKeys.isEnabled()) {
                    platform.trackEvent(activity, AnalyticsKeys.SERVICES_SHOWN);
                }
            }
        }
    }

    /** The user's account the main view shows (null while there is none); the sheet keeps it. */
    public PaymentMethod account;

    public void setAccount(PaymentMethod account) {
        this.account = account;
    }

    /**
     * true hides the overlay; false shows it over the grid.
     */
    public void setServicesEnabled(boolean enabled) {
        overlay.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    public static void noOp() {}

    /**
     * Spacing for each tile, plus the sheet height, which is computed while the first tile is laid
     * out.
     */
    public final class ServiceItemDecoration extends RecyclerView.ItemDecoration {
        private int serviceCount;

        ServiceItemDecoration(int itemCount) {
            serviceCount = itemCount;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // May be NO_POSITION (-1) for a view being removed; that value never matches the
            // sizing branch.
            int itemPosition = parent.getChildAdapterPosition(view);

            Resources res = getResources();
            // The grid margin is read through this view's resources; the inner margin is read
            // through the application context.
            int gp = res.getDimensionPixelSize(R.dimen.two_column_grid_margin);

            res = Pivo.getContext().getResources();
            int bp = res.getDimensionPixelSize(R.dimen.two_column_grid_inner_margin);

            // Each tile gets only a top offset of bp; the left, right and bottom offsets are 0.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = bp;
            outRect.bottom = 0;

            // The first item sizes the bottom sheet to fit one or two rows of tiles
            if (itemPosition < 3 && itemPosition == 0) {
                // Tile width is the screen width minus two grid margins and two gaps, divided by
                // 3. For width 1080, gp 32 and spacing 16: (1080 - 64 - 32) / 3 = 328.
                int bsw = ((int) (ScreenSize.width() - gp * 2)
                        - 2 * Pivo.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.grid_item_spacing)) / 3;

                double cardHeightRatio = 1.4;
                // Card height is 1.4 times the tile width, truncated, plus bp. For 328 and bp 16:
                // (int) 459.2 + 16 = 475.
                int cardHeight = (int) (bsw * cardHeightRatio) + bp;

                int rows = 1;
                // Rows are capped at 2: four services and twelve both give 2, and 1 to 3 give 1.
                if (serviceCount > 3) {
                    rows = 2;
                }

                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                        bottomSheet.getLayoutParams();

                int navBarHeight = 0;
                // The platform navigation bar height resource is used when present; a missing
                // resource leaves 0.
                int resId = getResources().getIdentifier(
                        "navigation_bar_height", "dimen", "android");
                if (resId > 0) {
                    navBarHeight = getResources().getDimensionPixelSize(resId);
                }
                // Each row adds its card height, and there is one bp gap more than there are rows.
                // For 2 rows of 475 with bp 16: 950 + 48 = 998, then the navigation bar height is
                // added.
                int height = rows * cardHeight + (rows + 1) * bp;
                height += navBarHeight;

                if (height > 0) {
                    layoutParams.height = height;
                    bottomSheet.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * The answer to a service's consents asked by the main view (loadServiceDetails): handled as a
     * tap on the service's tile (MainViewServices$4).
     */
    public static final class ServiceDetailsCallback implements ApiClient.Callback {
        /**
         * Every call goes to this one instance, so responses behave exactly like a tile tap for
         * the same service id.
         */
        private final MainViewServices$4 tap;

        public ServiceDetailsCallback(MainViewServices services, String serviceId) {
            tap = new MainViewServices$4(services, serviceId);
        }

        @Override
        public void onSuccess(fi.op.android.lompsa.data.BaseResponse response) {
            tap.onSuccess(response);
        }

        @Override
        public void onError(o.ApiError error) {
            tap.onError(error);
        }

        @Override
        public void onComplete() {
            tap.onComplete();
        }
    }

    static Request getSubscription(MainViewServices services) {
        return services.subscription;
    }

    /**
     * Always returns null, so a caller can assign the result to clear its own reference too.
     */
    static Request clearSubscription(MainViewServices services) {
        services.subscription = null;
        return null;
    }

    public static ConstraintLayout getGridContainer(MainViewServices services) {
        return services.gridContainer;
    }

    /**
     * The grid container is sized to the bottom sheet's current measured height plus the menu item
     * margin and frame padding. Before the sheet is laid out its height is 0, so only the margins
     * remain.
     */
    public static void updateGridHeight(MainViewServices services) {
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) services.gridContainer.getLayoutParams();

        Resources res = services.getResources();
        int padding = res.getDimensionPixelSize(R.dimen.menupage_frame_padding);

        res = services.getResources();
        int topMargin = res.getDimensionPixelSize(R.dimen.menupage_item_margin);

        layoutParams.height = services.bottomSheet.getHeight() + topMargin + padding;
        services.gridContainer.setLayoutParams(layoutParams);
    }

    /**
     * Expanded goes to collapsed; any other state, dragging or hidden included, goes to expanded.
     */
    public static void toggleSheet(MainViewServices services) {
        BottomSheetBehavior behavior = services.sheetBehavior;
        behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
    }
}
