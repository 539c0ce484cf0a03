/*
 * Lists the services the user has granted, adds a POSTI entry when a flag allows it, and opens a
 * consent page for a tapped row. onViewCreated reads the shared ServiceListLoader and builds the
 * adapter only when that model is READY with a non-empty result; otherwise the list stays empty.
 * The services list built there is used by both the adapter and the tap handler.
 * onServiceConsentRemovedEvent removes a row from the adapter's list, deletes that service's files
 * and clears its stored data.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.List;

import o.ReflectionLoader;
import org.greenrobot.eventbus.Subscribe;
import o.BaseModel;
import common.ServiceLocator;
import o.Layout;
import common.PageNavigator;
import o.ServiceListAdapter;
import o.ServiceInfo;
import internal.ServiceListLoader;
import common.ServiceOwner;

@Layout(R.layout.page_service_in_use)
public class PivoServiceInUsePage extends Page {

    @BindView(R.id.user_services_recycler_view)
    protected RecyclerView mUserServicesRecyclerView;
    @BindView(R.id.no_in_use_text_view)
    protected LompsaTextView mNoServices;

    /**
     * Stays null unless onViewCreated finds a ready, non-empty model.
     */
    ServiceListAdapter adapter;

    public PivoServiceInUsePage(Context context) {
        super(context);
    }

    @Override
    public final boolean showsNavigationBar() {
        return false;
    }

    @Override
    protected final Page.ScrollDirection getScrollDirection() {
        return Page.ScrollDirection.RIGHT_TO_LEFT;
    }

    @Override
    protected final PageTitle createTitle(Context context) {
        return null;
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
        setScrollLocked(true);

        ServiceListLoader serviceModel = ServiceLocator.get(ServiceListLoader.class);
        // When the model is not READY or its result is empty, nothing is set up, and the
        // no-services text is not shown either.
        if (serviceModel.getState() == BaseModel.State.READY) {
            if (serviceModel.getResult().size() > 0) {
                mUserServicesRecyclerView.setHasFixedSize(false);
                mUserServicesRecyclerView.setLayoutManager(new LinearLayoutManager(Pivo.getContext()));

                // This list is extended with POSTI below, handed to the adapter, and indexed by
                // the tap handler.
                final List<ServiceInfo> services = serviceModel.getGrantedServices();
                // Append the POSTI entry to the list unless its flag is -1
                final String thirdPartyEnabledFlag;
                try {
                    // Arguments for the reflected call: a key name and a default of -1.
                    Object[] args = {"THIRD_PARTY_NOTIFY_ALLOWED", -1};
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The class is resolved at run time from computed arguments, and its static
                    // method is invoked with the key and default; the result is cast to String.
                    thirdPartyEnabledFlag = (String) ((Class<?>) ReflectionLoader.loadClass(732
                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            11 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) Color.blue(0)))
                            .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps errors thrown by the called method; the cause is rethrown
                    // when present so the original failure surfaces, otherwise the throwable
                    // itself.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(e);
                }
                // The string is parsed as an integer; exactly -1 leaves POSTI out, and a
                // non-numeric value throws NumberFormatException.
                if (Integer.valueOf(thirdPartyEnabledFlag) != -1) {
                    ServiceInfo posti = new ServiceInfo();
                    ServiceOwner postiServiceOwner = new ServiceOwner();
                    postiServiceOwner.id = "POSTI";
                    postiServiceOwner.name = "POSTI";
                    postiServiceOwner.shortName = "POSTI";
                    posti.primaryColor = "#ffffff";
                    posti.logoUrl = Uri.parse("android.resource://fi.op.android.lompsa/" + R.drawable.company_posti).toString();
                    posti.owner = postiServiceOwner;
                    services.add(posti);
                }

                adapter = new ServiceListAdapter(services);
                mUserServicesRecyclerView.setAdapter(adapter);

                // True here only when the granted list was empty and POSTI was not added.
                if (adapter.services.size() <= 0) {
                    mNoServices.setVisibility(View.VISIBLE);
                }

                // Taps are detected in the intercept callback; it always returns false, so rows
                // still receive their touches normally.
                mUserServicesRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                    // The detector reports true only on a single tap-up, so scrolls and long
                    // presses do not open a page.
                    GestureDetector gestureDetector = new GestureDetector(Pivo.getContext(), new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            return true;
                        }
                    });

                    @Override
                    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                    }

                    @Override
                    public final boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
                        View child = view.findChildViewUnder(e.getX(), e.getY());

                        if (child != null && gestureDetector.onTouchEvent(e)) {
                            // The row's adapter position is used as the index into the services
                            // list built above.
                            int position = view.getChildAdapterPosition(child);

                            ServiceInfo  serviceInfo = services.get(position);
                            // The POSTI row opens the invoice consent page titled POSTI; any other
                            // row opens its service's consent page by serviceId.
                            if (serviceInfo.owner.id.equals("POSTI")) {
                                Bundle args = new Bundle();
                                args.putString("page_title", "POSTI");
                                PageNavigator.push(new InvoiceConsentPage(getContext(), args));
                            } else {
                                PageNavigator.push(new ServiceConsentPage(getContext(), serviceInfo.serviceId));
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }

    @OnClick(R.id.page_header_left)
    protected void onHeaderRightClicked() {
        PageNavigator.goBack();
    }

    @Override
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        return true;
    }

    @Subscribe
    public void onServiceConsentRemovedEvent(ServiceConsentPage.ServiceRequest event) {
        // Remove the service from the shown list
        String serviceId = event.serviceId;
        // Only the first row with a matching serviceId is removed, and its index is taken before
        // removal so the adapter can animate that slot.
        for (ServiceInfo serviceInfo : adapter.services) {
            if (serviceInfo.serviceId.equals(serviceId)) {
                int index = adapter.services.indexOf(serviceInfo);
                adapter.services.remove(serviceInfo);
                adapter.notifyItemRemoved(index);
                // Leaving the loop right after the removal keeps the for-each from advancing over
                // a modified list, which would throw ConcurrentModificationException.
                break;
            }
        }
        // Files and stored data are cleared even when no row matched.
        Pivo.deleteServiceFiles(event.serviceId);
        ServiceLocator.get(ServiceListLoader.class).setServiceData(event.serviceId, null);

        // Shows the empty text once the last row is gone.
        if (adapter.services.size() <= 0) {
            mNoServices.setVisibility(View.VISIBLE);
        }
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so a checked exception passes through unchanged at run time;
        // the RuntimeException return type only lets callers write throw rethrow(e) so the
        // compiler treats the branch as ending.
        throw (T) thrown;
    }
}
