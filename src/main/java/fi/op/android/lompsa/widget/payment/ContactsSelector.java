package fi.op.android.lompsa.widget.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.adapter.listitem.DeviceContactItem;
import fi.op.android.lompsa.adapter.listitem.P2PContactItem;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.LompsaRecyclerView;
import fi.op.android.lompsa.widget.LompsaTextView;
import fi.op.android.lompsa.widget.PDialog;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import o.AutoCrashlyticsReportEncoder;
import o.AutoCrashlyticsReportEncoder$CrashlyticsReportEncoder;
import o.AutoCrashlyticsReportEncoder$CrashlyticsReportSessionApplicationEncoder;
import o.AutoCrashlyticsReportEncoder$CrashlyticsReportSessionApplicationOrganizationEncoder;
import o.AutoValue_CrashlyticsReport_Session_Device;
import o.BannerDismissLayout$Listener;
import o.BoundedFrameLayout;
import o.DevelopmentPlatformProvider$DevelopmentPlatform;
import o.EnhancedIntentService;
import o.FullScreenActivity;
import o.GeolocationModule;
import o.HtmlActivity;
import o.LocalTestingException;
import o.RNGestureHandlerRootView;
import o.Registrar;
import o.createNode;
import o.getXFraction;
import o.handleClearJSResponder;
import o.isOfflineOnly;
import o.onBind;
import o.runUpdates;
import o.setAnimations;

import org.json.JSONObject;

public class ContactsSelector extends LinearLayout {
    /**
     * The result is always false, whether or not hiding succeeded. A missing service or window
     * token is swallowed by the catch.
     */
    private boolean hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    public static boolean hideKeyboardFor(ContactsSelector selector) {
        return selector.hideKeyboard();
    }

    public static void setListViewHeightBasedOnItems(LompsaRecyclerView rc) {
        // Nothing is resized while rc.RatingCompat is null.
        if (rc.RatingCompat != null) {
            float measureToDpi = runUpdates.read(148.0f);
            // Two sizing modes. When createNode.read(...) is true, the height is
            // RemoteActionCompatParcelizer() minus read(148.0f). Otherwise it is the item count
            // times read(72.0f); with 3 items that is 3 × read(72.0f). The int cast truncates any
            // fraction.
            int height = (int) ((createNode.read(Pivo.MediaMetadataCompat()) ? runUpdates.RemoteActionCompatParcelizer() - measureToDpi : rc.RatingCompat.read() * runUpdates.read(72.0f)));
            ViewGroup.LayoutParams params = rc.getLayoutParams();
            params.height = height;
            rc.setLayoutParams(params);
            rc.requestLayout();
        }
    }

    private void sendRequest(final BannerDismissLayout$Listener contact, final String normalizedId, final String displayName, final boolean selected) {
        // The display name is sent only when selecting. An unselect request always carries null,
        // so callers may pass any name for it.
        final GeolocationModule request = new GeolocationModule(normalizedId, !selected ? null : displayName, selected);
        onBind.IconCompatParcelizer(request, new Registrar.CustomActionResultReceiver() {
            @Override
            public final void MediaBrowserCompat$CustomActionResultReceiver(BaseResponse baseResponse) {
                // On success this runs first. The event below is sent only when isOfflineOnly's
                // check passes and the platform has a non-null target.
                AutoCrashlyticsReportEncoder.IconCompatParcelizer(AutoCrashlyticsReportEncoder$CrashlyticsReportEncoder.class).RemoteActionCompatParcelizer(null);
                AbstractMap params = new HashMap();
                params.put(isOfflineOnly.ExpandedMenuView, isOfflineOnly.setIconified);
                // The event's second value depends on whether this was a select or an unselect.
                params.put(isOfflineOnly.setHasNonEmbeddedTabs, selected ? isOfflineOnly.setOnQueryTextFocusChangeListener : isOfflineOnly.setOnSuggestionListener);
                JSONObject json = new JSONObject(params);
                DevelopmentPlatformProvider$DevelopmentPlatform platform = DevelopmentPlatformProvider$DevelopmentPlatform.MediaBrowserCompat$CustomActionResultReceiver();
                String eventName = isOfflineOnly.setShortcut;
                if (isOfflineOnly.MediaBrowserCompat$CustomActionResultReceiver() && platform.RemoteActionCompatParcelizer != null) {
                    platform.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer(eventName, json);
                }
            }

            @Override
            public final void RemoteActionCompatParcelizer(EnhancedIntentService error) {
                BannerDismissLayout$Listener target = contact;
                // On failure the contact's flag is inverted and the list redrawn, so the row shows
                // the flipped state before any dialog opens.
                boolean toggled = !target.MediaSessionCompat$ResultReceiverWrapper;
                target.MediaSessionCompat$ResultReceiverWrapper = toggled;
                ContactsSelector.this.recyclerView.RatingCompat.write_3.IconCompatParcelizer();
                // A server-supplied error detail gets its own dialog, and the return skips the
                // generic handler below. Its title and message replace the dialog defaults only
                // when non-null and non-empty.
                if (error.PlaybackStateCompat$CustomAction != null) {
                    PDialog.write dialog = PDialog.MediaBrowserCompat$CustomActionResultReceiver(Pivo.RemoteActionCompatParcelizer());
                    String str = error.PlaybackStateCompat$CustomAction.RemoteActionCompatParcelizer;
                    if (!(str == null || str.length() == 0)) {
                        dialog.MediaBrowserCompat$CustomActionResultReceiver = str;
                    }
                    String str2 = error.PlaybackStateCompat$CustomAction.MediaBrowserCompat$CustomActionResultReceiver;
                    if (!(str2 == null || str2.length() == 0)) {
                        dialog.RemoteActionCompatParcelizer = str2;
                    }
                    dialog.write();
                    return;
                }
                // Errors without a server detail go to the generic handler.
                error.RemoteActionCompatParcelizer(AutoValue_CrashlyticsReport_Session_Device.IconCompatParcelizer());
            }

            // The third callback is deliberately a no-op.
            @Override
            public final void MediaBrowserCompat$CustomActionResultReceiver() {
            }
        });
    }

    public ContactsSelector(Context context) {
        super(context);
        // 1 is LinearLayout.VERTICAL.
        setOrientation(1);
        this.searcher = new getXFraction(new getXFraction.RemoteActionCompatParcelizer() {
            @Override
            public final void write(getXFraction.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer_2 state) {
                // Only SEARCH_COMPLETE is acted on. Views are refreshed and resized before the
                // listener hears, so it sees the final layout.
                if (state == getXFraction.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer_2.SEARCH_COMPLETE) {
                    ContactsSelector.this.adapter.write_3.IconCompatParcelizer();
                    ContactsSelector.this.updateVisibility();
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.SEARCH_COMPLETE);
                }
            }
        });
        this.adapter = new LocalTestingException(getXFraction.read());
        this.adapter.MediaDescriptionCompat = new LocalTestingException.CustomActionResultReceiver() {
            @Override
            public final void IconCompatParcelizer(Object obj, boolean selected) {
                // Anything that is not a DeviceContactItem is cast to P2PContactItem, so any other
                // item type throws ClassCastException here.
                if (obj instanceof DeviceContactItem) {
                    DeviceContactItem deviceContactItem = (DeviceContactItem) obj;
                    ContactsSelector.this.selectedContact = deviceContactItem.MediaBrowserCompat$CustomActionResultReceiver;
                } else {
                    P2PContactItem p2PContactItem = (P2PContactItem) obj;
                    ContactsSelector.this.selectedContact = p2PContactItem.MediaBrowserCompat$CustomActionResultReceiver;
                }
                if (selected) {
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.CONTACT_SELECTED);
                } else {
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.CONTACT_UNSELECTED);
                }
            }

            @Override
            public final void read(Object obj) {
                BannerDismissLayout$Listener contact = (BannerDismissLayout$Listener) obj;
                String name = contact.IconCompatParcelizer();
                String displayName = null;
                // An empty name counts as no name, so displayName stays null rather than "".
                if (!(name == null || name.length() == 0)) {
                    displayName = contact.IconCompatParcelizer();
                }
                String normalizedId = RNGestureHandlerRootView.read(contact.MediaBrowserCompat$CustomActionResultReceiver());
                // When the stored name is just the raw id, the normalized id is shown instead, so
                // the same contact is never labelled two ways.
                if (displayName != null && displayName.equals(contact.MediaBrowserCompat$CustomActionResultReceiver())) {
                    displayName = normalizedId;
                }
                // For a flagged contact the lookup compares raw ids with equals() against the list
                // from read(). If nothing matches, a confirmation dialog opens and no request is
                // sent; the dialog's two handlers get the contact, and one also gets the
                // normalized id.
                if (contact.MediaSessionCompat$ResultReceiverWrapper) {
                    Pivo.MediaBrowserCompat$SearchResultReceiver();
                    boolean found = false;
                    Iterator<BannerDismissLayout$Listener> iterator = AutoCrashlyticsReportEncoder$CrashlyticsReportSessionApplicationEncoder.read().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        } else if (iterator.next().MediaBrowserCompat$CustomActionResultReceiver().equals(contact.MediaBrowserCompat$CustomActionResultReceiver())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // Without a display name the message is empty, so the check below leaves
                        // the dialog's default message in place.
                        String string = displayName != null ? ContactsSelector.this.getContext().getString(2131886917, displayName) : "";
                        PDialog.write dialog = PDialog.MediaBrowserCompat$CustomActionResultReceiver(ContactsSelector.this.getContext());
                        dialog.MediaBrowserCompat$CustomActionResultReceiver = dialog.write.getString(2131886918);
                        if (!(string == null || string.length() == 0)) {
                            dialog.RemoteActionCompatParcelizer = string;
                        }
                        dialog.IconCompatParcelizer = dialog.write.getString(2131886919);
                        dialog.read = new BoundedFrameLayout(ContactsSelector.this, contact, normalizedId);
                        dialog.MediaDescriptionCompat = dialog.write.getString(2131886253);
                        dialog.MediaBrowserCompat$ItemReceiver = new FullScreenActivity(ContactsSelector.this, contact);
                        dialog.write();
                        return;
                    }
                }
                AutoCrashlyticsReportEncoder$CrashlyticsReportEncoder encoder = (AutoCrashlyticsReportEncoder$CrashlyticsReportEncoder) AutoCrashlyticsReportEncoder.IconCompatParcelizer(AutoCrashlyticsReportEncoder$CrashlyticsReportEncoder.class);
                // The limit only counts when the encoder exists and reports READY. More than 9
                // entries means ten or more: with 10 the limit dialog appears, with 9 the request
                // goes ahead.
                boolean limitReached = encoder != null && encoder.MediaBrowserCompat$CustomActionResultReceiver() == AutoCrashlyticsReportEncoder$CrashlyticsReportSessionApplicationOrganizationEncoder.read.READY && encoder.MediaDescriptionCompat().size() > 9;
                // The limit blocks only adding a contact whose flag is false. A flagged contact
                // can always be sent for removal, even at the limit.
                if (limitReached && !contact.MediaSessionCompat$ResultReceiverWrapper) {
                    PDialog.write limitDialog = PDialog.MediaBrowserCompat$CustomActionResultReceiver(ContactsSelector.this.getContext());
                    limitDialog.MediaBrowserCompat$CustomActionResultReceiver = limitDialog.write.getString(2131886556);
                    limitDialog.RemoteActionCompatParcelizer = limitDialog.write.getString(2131886555);
                    limitDialog.IconCompatParcelizer = limitDialog.write.getString(2131886319);
                    limitDialog.read = new setAnimations(ContactsSelector.this, contact);
                    limitDialog.write();
                    return;
                }
                // The request asks for the opposite of the current flag: a flagged contact is sent
                // with selected=false, an unflagged one with selected=true.
                ContactsSelector.this.sendRequest(contact, normalizedId, displayName, !contact.MediaSessionCompat$ResultReceiverWrapper);
            }
        };
        View viewInflate = inflate(getContext(), R.layout.my_contacts_view, this);
        this.recyclerView = (LompsaRecyclerView) viewInflate.findViewById(R.id.recycler);
        this.recyclerView.setHasFixedSize(true);
        this.emptyView = (LompsaTextView) viewInflate.findViewById(R.id.empty_layout);
        LinearLayoutManager layoutManager = new NpaLinearLayoutManager(getContext());
        layoutManager.RemoteActionCompatParcelizer(1);
        // No item animator, so the full refreshes used throughout redraw rows without change
        // animations.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // MediaBrowserCompat$SearchResultReceiver is turned on only 800 ms after construction, not
        // during the first layout pass.
        this.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactsSelector.this.adapter.MediaBrowserCompat$SearchResultReceiver = true;
            }
        }, 800L);
        // This must come after emptyView and recyclerView are assigned, because it reads both.
        updateVisibility();
        this.recyclerView.setOnTouchListener(new HtmlActivity(this));
    }

    /**
     * Same setup as the one-argument constructor; a change to one of the three must be copied to
     * the others.
     */
    public ContactsSelector(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(1);
        this.searcher = new getXFraction(new getXFraction.RemoteActionCompatParcelizer() {
            @Override
            public final void write(getXFraction.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer_2 state) {
                if (state == getXFraction.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer_2.SEARCH_COMPLETE) {
                    ContactsSelector.this.adapter.write_3.IconCompatParcelizer();
                    ContactsSelector.this.updateVisibility();
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.SEARCH_COMPLETE);
                }
            }
        });
        this.adapter = new LocalTestingException(getXFraction.read());
        this.adapter.MediaDescriptionCompat = new LocalTestingException.CustomActionResultReceiver() {
            @Override
            public final void IconCompatParcelizer(Object obj, boolean selected) {
                if (obj instanceof DeviceContactItem) {
                    DeviceContactItem deviceContactItem = (DeviceContactItem) obj;
                    ContactsSelector.this.selectedContact = deviceContactItem.MediaBrowserCompat$CustomActionResultReceiver;
                } else {
                    P2PContactItem p2PContactItem = (P2PContactItem) obj;
                    ContactsSelector.this.selectedContact = p2PContactItem.MediaBrowserCompat$CustomActionResultReceiver;
                }
                if (selected) {
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.CONTACT_SELECTED);
                } else {
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.CONTACT_UNSELECTED);
                }
            }

            @Override
            public final void read(Object obj) {
                BannerDismissLayout$Listener contact = (BannerDismissLayout$Listener) obj;
                String name = contact.IconCompatParcelizer();
                String displayName = null;
                if (!(name == null || name.length() == 0)) {
                    displayName = contact.IconCompatParcelizer();
                }
                String normalizedId = RNGestureHandlerRootView.read(contact.MediaBrowserCompat$CustomActionResultReceiver());
                if (displayName != null && displayName.equals(contact.MediaBrowserCompat$CustomActionResultReceiver())) {
                    displayName = normalizedId;
                }
                if (contact.MediaSessionCompat$ResultReceiverWrapper) {
                    Pivo.MediaBrowserCompat$SearchResultReceiver();
                    boolean found = false;
                    Iterator<BannerDismissLayout$Listener> iterator = AutoCrashlyticsReportEncoder$CrashlyticsReportSessionApplicationEncoder.read().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        } else if (iterator.next().MediaBrowserCompat$CustomActionResultReceiver().equals(contact.MediaBrowserCompat$CustomActionResultReceiver())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        String string = displayName != null ? ContactsSelector.this.getContext().getString(2131886917, displayName) : "";
                        PDialog.write dialog = PDialog.MediaBrowserCompat$CustomActionResultReceiver(ContactsSelector.this.getContext());
                        dialog.MediaBrowserCompat$CustomActionResultReceiver = dialog.write.getString(2131886918);
                        if (!(string == null || string.length() == 0)) {
                            dialog.RemoteActionCompatParcelizer = string;
                        }
                        dialog.IconCompatParcelizer = dialog.write.getString(2131886919);
                        dialog.read = new BoundedFrameLayout(ContactsSelector.this, contact, normalizedId);
                        dialog.MediaDescriptionCompat = dialog.write.getString(2131886253);
                        dialog.MediaBrowserCompat$ItemReceiver = new FullScreenActivity(ContactsSelector.this, contact);
                        dialog.write();
                        return;
                    }
                }
                AutoCrashlyticsReportEncoder$CrashlyticsReportEncoder encoder = (AutoCrashlyticsReportEncoder$CrashlyticsReportEncoder) AutoCrashlyticsReportEncoder.IconCompatParcelizer(AutoCrashlyticsReportEncoder$CrashlyticsReportEncoder.class);
                boolean limitReached = encoder != null && encoder.MediaBrowserCompat$CustomActionResultReceiver() == AutoCrashlyticsReportEncoder$CrashlyticsReportSessionApplicationOrganizationEncoder.read.READY && encoder.MediaDescriptionCompat().size() > 9;
                if (limitReached && !contact.MediaSessionCompat$ResultReceiverWrapper) {
                    PDialog.write limitDialog = PDialog.MediaBrowserCompat$CustomActionResultReceiver(ContactsSelector.this.getContext());
                    limitDialog.MediaBrowserCompat$CustomActionResultReceiver = limitDialog.write.getString(2131886556);
                    limitDialog.RemoteActionCompatParcelizer = limitDialog.write.getString(2131886555);
                    limitDialog.IconCompatParcelizer = limitDialog.write.getString(2131886319);
                    limitDialog.read = new setAnimations(ContactsSelector.this, contact);
                    limitDialog.write();
                    return;
                }
                ContactsSelector.this.sendRequest(contact, normalizedId, displayName, !contact.MediaSessionCompat$ResultReceiverWrapper);
            }
        };
        View viewInflate = inflate(getContext(), R.layout.my_contacts_view, this);
        this.recyclerView = (LompsaRecyclerView) viewInflate.findViewById(R.id.recycler);
        this.recyclerView.setHasFixedSize(true);
        this.emptyView = (LompsaTextView) viewInflate.findViewById(R.id.empty_layout);
        LinearLayoutManager layoutManager = new NpaLinearLayoutManager(getContext());
        layoutManager.RemoteActionCompatParcelizer(1);
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactsSelector.this.adapter.MediaBrowserCompat$SearchResultReceiver = true;
            }
        }, 800L);
        updateVisibility();
        this.recyclerView.setOnTouchListener(new HtmlActivity(this));
    }

    /**
     * Same setup as the one-argument constructor; keep all three in step.
     */
    public ContactsSelector(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setOrientation(1);
        this.searcher = new getXFraction(new getXFraction.RemoteActionCompatParcelizer() {
            @Override
            public final void write(getXFraction.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer_2 state) {
                if (state == getXFraction.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer_2.SEARCH_COMPLETE) {
                    ContactsSelector.this.adapter.write_3.IconCompatParcelizer();
                    ContactsSelector.this.updateVisibility();
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.SEARCH_COMPLETE);
                }
            }
        });
        this.adapter = new LocalTestingException(getXFraction.read());
        this.adapter.MediaDescriptionCompat = new LocalTestingException.CustomActionResultReceiver() {
            @Override
            public final void IconCompatParcelizer(Object obj, boolean selected) {
                if (obj instanceof DeviceContactItem) {
                    DeviceContactItem deviceContactItem = (DeviceContactItem) obj;
                    ContactsSelector.this.selectedContact = deviceContactItem.MediaBrowserCompat$CustomActionResultReceiver;
                } else {
                    P2PContactItem p2PContactItem = (P2PContactItem) obj;
                    ContactsSelector.this.selectedContact = p2PContactItem.MediaBrowserCompat$CustomActionResultReceiver;
                }
                if (selected) {
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.CONTACT_SELECTED);
                } else {
                    ContactsSelector.notifyListener(ContactsSelector.this, SelectionListener.Event.CONTACT_UNSELECTED);
                }
            }

            @Override
            public final void read(Object obj) {
                BannerDismissLayout$Listener contact = (BannerDismissLayout$Listener) obj;
                String name = contact.IconCompatParcelizer();
                String displayName = null;
                if (!(name == null || name.length() == 0)) {
                    displayName = contact.IconCompatParcelizer();
                }
                String normalizedId = RNGestureHandlerRootView.read(contact.MediaBrowserCompat$CustomActionResultReceiver());
                if (displayName != null && displayName.equals(contact.MediaBrowserCompat$CustomActionResultReceiver())) {
                    displayName = normalizedId;
                }
                if (contact.MediaSessionCompat$ResultReceiverWrapper) {
                    Pivo.MediaBrowserCompat$SearchResultReceiver();
                    boolean found = false;
                    Iterator<BannerDismissLayout$Listener> iterator = AutoCrashlyticsReportEncoder$CrashlyticsReportSessionApplicationEncoder.read().iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        } else if (iterator.next().MediaBrowserCompat$CustomActionResultReceiver().equals(contact.MediaBrowserCompat$CustomActionResultReceiver())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        String string = displayName != null ? ContactsSelector.this.getContext().getString(2131886917, displayName) : "";
                        PDialog.write dialog = PDialog.MediaBrowserCompat$CustomActionResultReceiver(ContactsSelector.this.getContext());
                        dialog.MediaBrowserCompat$CustomActionResultReceiver = dialog.write.getString(2131886918);
                        if (!(string == null || string.length() == 0)) {
                            dialog.RemoteActionCompatParcelizer = string;
                        }
                        dialog.IconCompatParcelizer = dialog.write.getString(2131886919);
                        dialog.read = new BoundedFrameLayout(ContactsSelector.this, contact, normalizedId);
                        dialog.MediaDescriptionCompat = dialog.write.getString(2131886253);
                        dialog.MediaBrowserCompat$ItemReceiver = new FullScreenActivity(ContactsSelector.this, contact);
                        dialog.write();
                        return;
                    }
                }
                AutoCrashlyticsReportEncoder$CrashlyticsReportEncoder encoder = (AutoCrashlyticsReportEncoder$CrashlyticsReportEncoder) AutoCrashlyticsReportEncoder.IconCompatParcelizer(AutoCrashlyticsReportEncoder$CrashlyticsReportEncoder.class);
                boolean limitReached = encoder != null && encoder.MediaBrowserCompat$CustomActionResultReceiver() == AutoCrashlyticsReportEncoder$CrashlyticsReportSessionApplicationOrganizationEncoder.read.READY && encoder.MediaDescriptionCompat().size() > 9;
                if (limitReached && !contact.MediaSessionCompat$ResultReceiverWrapper) {
                    PDialog.write limitDialog = PDialog.MediaBrowserCompat$CustomActionResultReceiver(ContactsSelector.this.getContext());
                    limitDialog.MediaBrowserCompat$CustomActionResultReceiver = limitDialog.write.getString(2131886556);
                    limitDialog.RemoteActionCompatParcelizer = limitDialog.write.getString(2131886555);
                    limitDialog.IconCompatParcelizer = limitDialog.write.getString(2131886319);
                    limitDialog.read = new setAnimations(ContactsSelector.this, contact);
                    limitDialog.write();
                    return;
                }
                ContactsSelector.this.sendRequest(contact, normalizedId, displayName, !contact.MediaSessionCompat$ResultReceiverWrapper);
            }
        };
        View viewInflate = inflate(getContext(), R.layout.my_contacts_view, this);
        this.recyclerView = (LompsaRecyclerView) viewInflate.findViewById(R.id.recycler);
        this.recyclerView.setHasFixedSize(true);
        this.emptyView = (LompsaTextView) viewInflate.findViewById(R.id.empty_layout);
        LinearLayoutManager layoutManager = new NpaLinearLayoutManager(getContext());
        layoutManager.RemoteActionCompatParcelizer(1);
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactsSelector.this.adapter.MediaBrowserCompat$SearchResultReceiver = true;
            }
        }, 800L);
        updateVisibility();
        this.recyclerView.setOnTouchListener(new HtmlActivity(this));
    }

    /**
     * A null listener makes every event a no-op.
     */
    static void notifyListener(ContactsSelector selector, SelectionListener.Event event) {
        SelectionListener selectionListener = selector.selectionListener;
        if (selectionListener != null) {
            selectionListener.onSelectionEvent(selector, event);
        }
    }

    public void setListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Sets the flag directly and redraws, with no request sent.
     */
    public static void setContactSelected(ContactsSelector selector, BannerDismissLayout$Listener contact) {
        contact.MediaSessionCompat$ResultReceiverWrapper = true;
        selector.recyclerView.RatingCompat.write_3.IconCompatParcelizer();
    }

    /**
     * Clears the flag directly and redraws, with no request sent.
     */
    public static void setContactUnselected(ContactsSelector selector, BannerDismissLayout$Listener contact) {
        contact.MediaSessionCompat$ResultReceiverWrapper = false;
        selector.recyclerView.RatingCompat.write_3.IconCompatParcelizer();
    }

    /**
     * Always sends an unselect request without a display name.
     */
    public static void requestFor(ContactsSelector selector, BannerDismissLayout$Listener contact, String normalizedId) {
        selector.sendRequest(contact, normalizedId, null, false);
    }

    public static void filterContacts(ContactsSelector selector, String query) {
        selector.searcher.read(query);
    }

    /**
     * Behaves exactly like filterContacts.
     */
    public static void filterContactsInternal(ContactsSelector selector, String query) {
        selector.searcher.read(query);
    }

    /**
     * The empty view shows only when the list is empty and createNode.read(...) is true. If that
     * check is false and the list is empty, both views end up hidden.
     */
    private void updateVisibility() {
        boolean zWrite = createNode.read(getContext());
        boolean zIsEmpty = getXFraction.read().isEmpty();
        if (zIsEmpty) {
            this.emptyView.setVisibility(0);
            this.recyclerView.setVisibility(8);
        } else {
            this.recyclerView.setVisibility(0);
            this.emptyView.setVisibility(8);
        }
        if (!zWrite && zIsEmpty) {
            this.emptyView.setVisibility(8);
        }
        // The height is recomputed only while the list is visible, so a hidden list keeps its last
        // height.
        if (this.recyclerView.getVisibility() == 0) {
            setListViewHeightBasedOnItems(this.recyclerView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        // Registration happens before super, and unregistration before super on detach, so the two
        // stay paired.
        handleClearJSResponder.write(this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        handleClearJSResponder.IconCompatParcelizer(this);
        super.onDetachedFromWindow();
    }

    /**
     * Removes every entry matching the contact from the adapter's current list. All exceptions are
     * swallowed.
     */
    public final void removeContact(BannerDismissLayout$Listener contact) {
        if (contact != null) {
            try {
                // Matches are gathered first and removed after the loop, because removing inside
                // the for-each would throw ConcurrentModificationException.
                ArrayList arrayList = new ArrayList();
                List<BannerDismissLayout$Listener> list = this.adapter.MediaBrowserCompat$MediaItem;
                for (BannerDismissLayout$Listener other : list) {
                    // A match is the same raw id, or one side's normalized id equal to the other's
                    // raw id, so one contact stored in both forms is caught.
                    if (other.MediaBrowserCompat$CustomActionResultReceiver().equals(contact.MediaBrowserCompat$CustomActionResultReceiver()) || RNGestureHandlerRootView.read(contact.MediaBrowserCompat$CustomActionResultReceiver()).equals(other.MediaBrowserCompat$CustomActionResultReceiver()) || RNGestureHandlerRootView.read(other.MediaBrowserCompat$CustomActionResultReceiver()).equals(contact.MediaBrowserCompat$CustomActionResultReceiver())) {
                        arrayList.add(other);
                        other.MediaBrowserCompat$CustomActionResultReceiver();
                        other.IconCompatParcelizer();
                    }
                }
                // The adapter is refreshed only when something was removed. A null contact or an
                // exception leaves the list untouched.
                if (!arrayList.isEmpty()) {
                    list.removeAll(arrayList);
                    this.adapter.write_3.IconCompatParcelizer();
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Restores matching entries from the adapter's source list into its current list. This is a
     * no-op when the contact or the source list is null, and exceptions are swallowed.
     */
    public final void addContact(BannerDismissLayout$Listener contact) {
        try {
            if (contact != null && this.adapter.MediaBrowserCompat$CustomActionResultReceiver != null) {
                List list = this.adapter.MediaBrowserCompat$MediaItem;
                ArrayList arrayList = new ArrayList();
                for (BannerDismissLayout$Listener other : this.adapter.MediaBrowserCompat$CustomActionResultReceiver) {
                    if (other.MediaBrowserCompat$CustomActionResultReceiver().equals(contact.MediaBrowserCompat$CustomActionResultReceiver()) || RNGestureHandlerRootView.read(contact.MediaBrowserCompat$CustomActionResultReceiver()).equals(other.MediaBrowserCompat$CustomActionResultReceiver()) || RNGestureHandlerRootView.read(other.MediaBrowserCompat$CustomActionResultReceiver()).equals(contact.MediaBrowserCompat$CustomActionResultReceiver())) {
                        // Entries already present are skipped, so calling this twice adds no
                        // duplicates.
                        if (!list.contains(other)) {
                            other.MediaBrowserCompat$CustomActionResultReceiver();
                            other.IconCompatParcelizer();
                            arrayList.add(other);
                        }
                    }
                }
                if (!arrayList.isEmpty()) {
                    list.addAll(arrayList);
                    this.adapter.write_3.IconCompatParcelizer();
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Enabling clears MediaSessionCompat$QueueItem and redraws. Disabling only stores the flag,
     * and rows update on the next refresh.
     */
    public void setAllowMultiSelection(boolean allow) {
        this.adapter.MediaMetadataCompat = allow;
        if (allow) {
            this.adapter.MediaSessionCompat$QueueItem = false;
            this.adapter.write_3.IconCompatParcelizer();
        }
    }

    /**
     * A search runs when createNode.read(...) is false, or when it is true and
     * IconCompatParcelizer() allows it. Otherwise SEARCH_COMPLETE is reported at once, so a
     * listener waiting on a search is never left hanging.
     */
    public final void search(String query) {
        if (!createNode.read(getContext())) {
            // Reset to -1 before every search that actually runs.
            this.adapter.MediaBrowserCompat$ItemReceiver = -1;
            this.searcher.read(query);
        } else if (AutoCrashlyticsReportEncoder$CrashlyticsReportSessionApplicationEncoder.IconCompatParcelizer()) {
            this.adapter.MediaBrowserCompat$ItemReceiver = -1;
            this.searcher.read(query);
        } else {
            SelectionListener.Event event = SelectionListener.Event.SEARCH_COMPLETE;
            SelectionListener selectionListener = this.selectionListener;
            if (selectionListener != null) {
                selectionListener.onSelectionEvent(this, event);
            }
        }
    }

    public final LompsaRecyclerView recyclerView;
    BannerDismissLayout$Listener selectedContact;
    SelectionListener selectionListener;
    final getXFraction searcher;

    final LompsaTextView emptyView;

    public final LocalTestingException adapter;

    /**
     * Receives search completion and item selection changes. CONTACT_SELECTED and
     * CONTACT_UNSELECTED follow the adapter's selected argument, not the contact's flag.
     */
    public interface SelectionListener {
        public enum Event {
            SEARCH_COMPLETE,
            CONTACT_SELECTED,
            CONTACT_UNSELECTED
        }

        void onSelectionEvent(ContactsSelector contactsSelectorObject, Event event);
    }
}
