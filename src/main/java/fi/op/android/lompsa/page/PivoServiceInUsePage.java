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

import common.ClassLoaderHelper;
import common.EventHandler;
import common.LoadableModel;
import common.ModelRegistry;
import common.PageLayout;
import common.PageNavigator;
import common.ServiceAdapter;
import o.ServiceInfo;
import common.ServiceModel;
import common.ServiceOwner;

/**
 * Lists the services in use and opens a consent page for a tapped row. A POSTI row can be
 * appended.
 */
@PageLayout(layout = R.layout.page_service_in_use)
public class PivoServiceInUsePage extends Page {

    @BindView
    protected RecyclerView mUserServicesRecyclerView;
    @BindView
    protected LompsaTextView mNoServices;

    ServiceAdapter adapter;

    public PivoServiceInUsePage(Context context) {
        super(context);
    }

    @Override
    public final boolean showsNavigationBar() {
        return false;
    }

    @Override
    protected final Page.Transition getTransition() {
        return Page.Transition.RIGHT_TO_LEFT;
    }

    @Override
    protected final PageTitle createTitle(Context context) {
        return null;
    }

    @Override
    protected final void onViewCreated(View view) {
        super.onViewCreated(view);
        setScrollLocked(true);

        ServiceModel serviceModel = ModelRegistry.get(ServiceModel.class);
        // The list is built only when the model is READY and has data. Otherwise the adapter stays
        // null and the no-services text stays hidden.
        if (serviceModel.getState() == LoadableModel.State.READY) {
            if (serviceModel.getData().size() > 0) {
                mUserServicesRecyclerView.setHasFixedSize(false);
                mUserServicesRecyclerView.setLayoutManager(new LinearLayoutManager(Pivo.getAppContext()));

                final List<ServiceInfo> services = serviceModel.getServices();
                // Append the POSTI entry to the list unless its flag is -1
                final String thirdPartyEnabledFlag;
                // The lookup receives the key and -1. Its String result must parse as an integer;
                // null or non-numeric text throws NumberFormatException.
                try {
                    Object[] args = {"THIRD_PARTY_NOTIFY_ALLOWED", -1};
                    long uptimeMillis = SystemClock.uptimeMillis();
                    thirdPartyEnabledFlag = (String) ((Class<?>) ClassLoaderHelper.loadClass(732
                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            11 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) Color.blue(0)))
                            .getMethod("IconCompatParcelizer", String.class, Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps the callee's exception. The cause is rethrown unwrapped, or
                    // the throwable itself if there is none.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(e);
                }
                if (Integer.valueOf(thirdPartyEnabledFlag) != -1) {
                    // The POSTI row has no serviceId. It is recognised later by its owner id.
                    ServiceInfo posti = new ServiceInfo();
                    ServiceOwner postiServiceOwner = new ServiceOwner();
                    postiServiceOwner.id = "POSTI";
                    postiServiceOwner.name = "POSTI";
                    postiServiceOwner.shortName = "POSTI";
                    posti.backgroundColor = "#ffffff";
                    // The logo comes from the app's own drawable through an android.resource URI.
                    posti.logoUri = Uri.parse("android.resource://fi.op.android.lompsa/" + R.drawable.company_posti).toString();
                    posti.owner = postiServiceOwner;
                    services.add(posti);
                }

                adapter = new ServiceAdapter(services);
                mUserServicesRecyclerView.setAdapter(adapter);

                // Checked after the optional POSTI append, so that row alone keeps the empty text
                // hidden.
                if (adapter.services.size() <= 0) {
                    mNoServices.setVisibility(View.VISIBLE);
                }

                mUserServicesRecyclerView.PlaybackStateCompat$CustomAction.add(new RecyclerView.Token() {
                    // onSingleTapUp returns true, so onTouchEvent reports true only for a
                    // completed tap. Scrolls and flings open nothing.
                    GestureDetector gestureDetector = new GestureDetector(Pivo.getAppContext(), new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            return true;
                        }
                    });

                    @Override
                    public void read(MotionEvent e) {
                    }

                    @Override
                    public final boolean IconCompatParcelizer(RecyclerView view, MotionEvent e) {
                        View child = view.findChildViewUnder(e.getX(), e.getY());

                        if (child != null && gestureDetector.onTouchEvent(e)) {
                            int position = RecyclerView.read(child);

                            ServiceInfo  serviceInfo = services.get(position);
                            // POSTI opens the invoice consent page. Every other row opens its
                            // service's consent page by serviceId.
                            if (serviceInfo.owner.id.equals("POSTI")) {
                                Bundle args = new Bundle();
                                args.putString("page_title", "POSTI");
                                PageNavigator.open(new InvoiceConsentPage(getContext(), args));
                            } else {
                                PageNavigator.open(new ServiceConsentPage(getContext(), serviceInfo.serviceId));
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }

    @OnClick
    protected void onHeaderRightClicked() {
        PageNavigator.goBack();
    }

    @Override
    public final boolean onBackPressed() {
        PageNavigator.goBack();
        return true;
    }

    /**
     * Removes the revoked service from the list, notifies the adapter at its old index, then drops
     * stored data and clears the model entry.
     */
    @EventHandler
    public void onServiceConsentRemovedEvent(ServiceConsentPage.ConsentRemovedEvent event) {
        // Remove the service from the shown list
        String serviceId = event.serviceId;
        for (ServiceInfo serviceInfo : adapter.services) {
            if (serviceInfo.serviceId.equals(serviceId)) {
                int index = adapter.services.indexOf(serviceInfo);
                adapter.services.remove(serviceInfo);
                adapter.write_3.RemoteActionCompatParcelizer(index);
                // Stopping after the first removal avoids a ConcurrentModificationException from
                // the for-each iterator.
                break;
            }
        }
        Pivo.removeServiceData(event.serviceId);
        ModelRegistry.get(ServiceModel.class).setValue(event.serviceId, null);

        if (adapter.services.size() <= 0) {
            mNoServices.setVisibility(View.VISIBLE);
        }
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
