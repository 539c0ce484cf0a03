/*
 * A circular avatar widget. It inflates a layout of stacked image views and fills them from
 * contacts, services, payment flow types or bill-split participants. Each public setter first
 * chooses which layer shows, either the single primary image or the bill-split container. It then
 * draws initials, draws a tinted drawable, or starts an asynchronous image load into one of the
 * views. The selection ring is a stroke that applyStroke places in a state-list drawable, so it is
 * visible only while the selector view is selected. Its width depends on the measured size, so
 * onMeasure redraws it with the last colour kept in currentColor.
 */
package fi.op.android.lompsa.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;

import java.util.List;

import common.Contact;
import common.DisplayUtils;
import o.CircleTransform;
import o.ContactInfo;
import o.ImageLoader;
import o.ImageOptions;
import o.ServiceInfo;
import o.PaymentMainMenuUXFlow;
import o.Participant;
import o.ImageRequest;
import o.TransferContact;
import shared.AvatarBitmaps;

public class LompsaContactWidget extends ConstraintLayout {

    private static String TAG = "LompsaContactWidget";

    /**
     * The main circular picture used for single contacts, services and flow icons; it is hidden
     * when two or more bill-split receivers are shown.
     */
    public LompsaImageView primaryImage;

    private ConstraintLayout container;
    /**
     * Overlay above the primary image that carries service logos, e-commerce icons and buddy
     * initials; every setter that uses it also sets its visibility.
     */
    private LompsaImageView secondaryImage;
    /**
     * Holds the ring drawable built by applyStroke; the ring appears only while this view is in
     * the selected state.
     */
    private LompsaImageView selectorImage;
    /**
     * Small action badge, shown only while the widget is selected and an action icon id has been
     * stored.
     */
    private LompsaImageView actionIcon;
    private LompsaImageView progressView;

    public LompsaContactWidget(Context context) {
        super(context);
        initViews();
    }

    public LompsaContactWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LompsaContactWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private ImageLoader imageLoader;
    @SuppressLint("InflateParams")
    private void initViews() {
        imageLoader = ImageLoader.getInstance();
        // Inflating with this widget as root attaches the layout's children directly to it, so the
        // lookups below search those children.
        View content =  inflate(getContext(), R.layout.component_contact_picture, this);
        container = content.findViewById(R.id.container);
        primaryImage = content.findViewById(R.id.main_image);
        progressView = content.findViewById(R.id.progress_indicator);
        secondaryImage = content.findViewById(R.id.selector_image);
        selectorImage = content.findViewById(R.id.overlay_selector);
        actionIcon = content.findViewById(R.id.action_icon);
        secondaryContainer = content.findViewById(R.id.bill_split_container);
        badgeImage = content.findViewById(R.id.badge_image);
        billImageRight = content.findViewById(R.id.bill_image_right);
        billImageLeft = content.findViewById(R.id.bill_image_left);
        billImageCenter = content.findViewById(R.id.bill_image_center);
    }

    private ConstraintLayout secondaryContainer;
    private LompsaImageView badgeImage;
    private LompsaImageView billImageRight;
    private LompsaImageView billImageLeft;
    private LompsaImageView billImageCenter;

    /**
     * The contact is bound first, because the one-argument setter can reach setImageDrawable,
     * which clears contactActionIcon; storing the id afterwards keeps it. If setIconSelected(true)
     * already ran, the badge appears now; otherwise it appears when setIconSelected(true) is
     * called later.
     */
    public void setContact(ContactInfo walletContact, int contactActionIcon) {
        setContact(walletContact);
        this.contactActionIcon = contactActionIcon;
        actionIcon.setImageDrawable(getResources().getDrawable(contactActionIcon, null));
        if (iconSelected) {
            actionIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Null means no action icon, so setIconSelected never shows the badge; setImageDrawable resets
     * it to null.
     */
    private Integer contactActionIcon = null;
    /**
     * Mirrors the last value given to setIconSelected, so a later action-icon setter knows whether
     * to show the badge straight away.
     */
    private boolean iconSelected;

    /**
     * Swaps the picture and the ring for a spinning indicator; hideProgress restores both views
     * and drops the spinner animation.
     */
    public void showProgress() {
        primaryImage.setVisibility(View.INVISIBLE);
        selectorImage.setVisibility(View.INVISIBLE);
        progressView.setVisibility(VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.spinner_clockwise);
        progressView.startAnimation(animation);
    }
    public void hideProgress() {
        primaryImage.setVisibility(VISIBLE);
        selectorImage.setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
        progressView.setAnimation(null);
    }

    public void setContactActionIconVisibility(boolean visible) {
        if (actionIcon != null) {
            actionIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Resets to single-image mode and clears the overlay, then picks one of three sources. An
     * empty URL gives initials or an unknown-contact icon, an android.resource URL gives a local
     * drawable, and anything else starts a remote load.
     */
    public void setContact(ContactInfo walletContact) {
        secondaryContainer.setVisibility(GONE);
        primaryImage.setVisibility(VISIBLE);
        secondaryImage.setImageBitmap(null);
        secondaryImage.setVisibility(GONE);
        // Reset so the ring redrawn in onMeasure uses the default colour, unless the contact has
        // its own colour below.
        currentColor = getResources().getColor(R.color.colorPrimaryOp, null);
        walletContact.getName();
        walletContact.getIdentifier();
        String imageUrl = walletContact.getImageUrl();
        if (imageUrl == null || imageUrl.length() == 0) {
            int accentColor = getContext().getColor(R.color.colorPrimaryOp);
            if (walletContact.getColor() != null) {
                accentColor = walletContact.getColor();
                currentColor = accentColor;
            }
            // Initials are drawn only when a name exists and differs from the identifier. For
            // example, a name equal to the phone number falls through to the generic
            // unknown-contact icon.
            if (walletContact.getName() != null &&
                    !walletContact.getName().equals(walletContact.getIdentifier())) {
                // Draws a 160 dp bitmap of the contact's initials, with the accent colour for both
                // colour arguments.
                Bitmap bitmap = AvatarBitmaps.create(Pivo.getAppContext(), (int) DisplayUtils.dpToPx(160), 0f, accentColor, accentColor, 0, 0, walletContact.getInitials(), false);
                primaryImage.setImageBitmap(bitmap);
                return;
            }
            int initialsBackgroundColor = walletContact.getColor() == null
                    ? Pivo.getAppContext()
                    .getColor(R.color.colorPrimaryOp)
                    : walletContact.getColor();
            setUnknownContactIcon(primaryImage, initialsBackgroundColor);
            return;
        }
        if (walletContact.getImageUrl().startsWith("android.resource://")) {
            Integer resource = Integer.parseInt(walletContact.getImageUrl().substring(walletContact.getImageUrl().lastIndexOf('/')+1));
            int initialsColor = (walletContact.getColor() != null)
                    ? walletContact.getColor()
                    : getResources().getColor(R.color.colorPrimaryOp, null);
            // The second argument is a colour value, which setImageDrawable applies as a tint
            // because it is nonzero here.
            setImageDrawable(resource, initialsColor);
            return;
        }
        // Remote images are requested at 160 dp square, then scaled to fit inside that box and
        // clipped to a circle.
        int imageSize = (int) DisplayUtils.dpToPx(160);
        ImageRequest request = imageLoader.load(walletContact.getImageUrl());
        request.options.resize(imageSize, imageSize);
        // Center the image inside the requested size; not allowed together with center crop
        ImageOptions.Builder requestBuilder = request.options;
        if (requestBuilder.centerCrop) {
            throw new IllegalStateException("Center inside can not be used after calling centerCrop");
        }
        // The flag is written directly on the options object, after the check above has ruled out
        // center crop.
        requestBuilder.centerInside = true;
        // The dark-background placeholder shows until the load completes. No completion callback
        // is passed.
        request.placeholder(createPlaceholder(true))
                
                .transform(new CircleTransform())
                .into(primaryImage, null);
    }

    /**
     * Always selects the widget and paints the ring in the primary colour; through applyStroke
     * this also becomes currentColor. Without an image URL, a half-transparent gradient fills the
     * primary view and the initials go on a transparent bitmap in the overlay.
     */
    public void setBuddyContact(ContactInfo walletContact) {
        secondaryContainer.setVisibility(GONE);
        primaryImage.setVisibility(VISIBLE);
        walletContact.getName();
        walletContact.getIdentifier();
        setIconSelected(true);
        setSelectorColor(getContext().getColor(R.color.colorPrimaryOp));
        String imageUrl = walletContact.getImageUrl();
        if (imageUrl == null || imageUrl.length() == 0) {
            Drawable background = getResources().getDrawable(R.drawable.background_gradient, null).mutate();
            // 128 of 255 is about half opacity. The earlier mutate() keeps this change from
            // reaching other users of the same drawable resource.
            background.setAlpha(128);
            primaryImage.setImageDrawable(background);
            Bitmap bitmap = AvatarBitmaps.create(Pivo.getAppContext(), (int) DisplayUtils.dpToPx(160), 0f, Color.TRANSPARENT, Color.TRANSPARENT, 0, 0, walletContact.getInitials(), false);
            secondaryImage.setImageBitmap(bitmap);
            secondaryImage.setVisibility(VISIBLE);
            return;
        }
        int imageSize = (int) DisplayUtils.dpToPx(160);
        ImageRequest request = imageLoader.load(walletContact.getImageUrl());
        request.options.resize(imageSize, imageSize);
        // The light variant of the placeholder is used: a transparent circle with an icon tinted
        // in the primary colour.
        ImageRequest placeholderRequest = request.placeholder(createPlaceholder(false));
        ImageOptions.Builder requestBuilder = placeholderRequest.options;
        if (requestBuilder.centerCrop) {
            throw new IllegalStateException("Center inside can not be used after calling centerCrop");
        }
        requestBuilder.centerInside = true;
        placeholderRequest
                .transform(new CircleTransform())
                .into(primaryImage,null);
        // The overlay is hidden so that initials left by an earlier binding do not cover the
        // loaded photo.
        secondaryImage.setVisibility(GONE);
    }

    /**
     * Builds the unknown-contact layer list as a fresh mutable copy. On a dark background it is
     * returned unchanged; otherwise its circle layer is made fully transparent and its icon is
     * tinted. The casts expect the resource to be a LayerDrawable with those two layer ids.
     */
    private Drawable createPlaceholder(boolean onDarkBackground) {
        Drawable wrap = getResources().getDrawable(R.drawable.unknown_contact, null).mutate();
        LayerDrawable layered = (LayerDrawable) wrap;
        if (!onDarkBackground) {
            ((GradientDrawable) layered.findDrawableByLayerId(R.id.circleBackground)).setAlpha(0);
            ((BitmapDrawable) layered.findDrawableByLayerId(R.id.iconLayer))
                    .setTint(getContext().getColor(R.color.colorPrimaryOp));
        }
        return layered;
    }

    /**
     * The ring's stroke width and size come from measured dimensions, which are zero before the
     * first measure. Redrawing after every measure keeps the ring in proportion with the current
     * colour.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        applyStroke(currentColor);
    }

    /**
     * The badge shows only when the widget is selected and an action icon id is stored; any other
     * combination hides it.
     */
    public void setIconSelected(boolean selected) {
        selectorImage.setSelected(selected);
        iconSelected = selected;
        if (selected && contactActionIcon != null) {
            actionIcon.setVisibility(View.VISIBLE);
        } else {
            actionIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Through applyStroke the colour also becomes currentColor, so later measure passes keep it.
     */
    public void setSelectorColor(int color) {
        applyStroke(color);
    }

    /**
     * The ring and the background circle both use the service's primary colour string;
     * Color.parseColor throws IllegalArgumentException if it cannot be parsed. The logo loads into
     * the overlay without a circle transform, so it sits on top of the tinted circle.
     */
    public void setService(ServiceInfo serviceInfo) {
        secondaryContainer.setVisibility(GONE);
        primaryImage.setVisibility(VISIBLE);
        applyStroke(Color.parseColor(serviceInfo.primaryColor));
        Drawable background = getResources().getDrawable(R.drawable.service_bg_circle, null).mutate();
        background.setTint(Color.parseColor(serviceInfo.primaryColor));
        primaryImage.setImageDrawable(background);
        int imageSize = (int) DisplayUtils.dpToPx(160);
        ImageRequest request = imageLoader.load(serviceInfo.logoUrl);
        request.options.resize(imageSize, imageSize);
        ImageOptions.Builder requestBuilder = request.options;
        if (requestBuilder.centerCrop) {
            throw new IllegalStateException("Center inside can not be used after calling centerCrop");
        }
        requestBuilder.centerInside = true;
        request
        .into(secondaryImage,null);
        secondaryImage.setVisibility(VISIBLE);
    }

    /**
     * Uses a transparent tint for the background circle.
     */
    public void setEcommIcon(int imageId, int height) {
        setEcommIcon(imageId, height, Color.TRANSPARENT);
    }

    /**
     * The height is in dp and is written into the overlay's layout params. For example, 40 becomes
     * dpToPx(40) pixels. No other setter here resets that height, so it stays for later overlay
     * uses.
     */
    public void setEcommIcon(int imageId, int height, int colorDrawable) {
        secondaryContainer.setVisibility(GONE);
        primaryImage.setVisibility(VISIBLE);
        Drawable bgCircle = getResources().getDrawable(R.drawable.teal_circle, null).mutate();
        bgCircle.setTint(colorDrawable);
        primaryImage.setImageDrawable(bgCircle);
        ViewGroup.LayoutParams mainImageLayout = secondaryImage.getLayoutParams();
        mainImageLayout.height = (int) DisplayUtils.dpToPx(height);
        secondaryImage.setLayoutParams(mainImageLayout);
        secondaryImage.setImageDrawable(getResources().getDrawable(imageId, null));
        secondaryImage.setVisibility(VISIBLE);
    }

    /**
     * Field initialisers run after the superclass constructor has stored the context, so
     * getResources() is usable here, before initViews.
     */
    private int currentColor = getResources().getColor(R.color.colorPrimaryOp, null);
    /**
     * One shared oval, restyled on every applyStroke call and wrapped each time in a new
     * state-list drawable.
     */
    private GradientDrawable circleDrawable = new GradientDrawable();

    private void applyStroke(int color) {
        currentColor = color;
        circleDrawable.setShape(GradientDrawable.OVAL);
        // The stroke is one thirty-second of the measured height, in whole pixels. A 96 px view
        // gets a 3 px ring, and anything under 32 px gets width 0.
        circleDrawable.setStroke(selectorImage.getMeasuredHeight()/32, color);
        circleDrawable.setSize(selectorImage.getMeasuredHeight(), selectorImage.getMeasuredWidth());
        StateListDrawable drawable = new StateListDrawable();
        // Only the selected state has an entry, so an unselected selector view draws no ring.
        drawable.addState(new int[] {android.R.attr.state_selected}, circleDrawable);
        selectorImage.setImageDrawable(drawable);
    }

    /**
     * A contact of the contact lists (address book or favourites): its name and number, drawn in
     * the default colour.
     */
    public void setContact(Contact contact) {
        setContact(new ContactInfo(contact.getName(), contact.getPhone()));
    }

    /**
     * The owner name, identifier and picture URL are passed with a null colour, so the default
     * primary colour applies. A null owner or picture throws NullPointerException.
     */
    public void setContact(TransferContact transferContact) {
        setContact(new ContactInfo(
                transferContact.owner.name,
                transferContact.identifier,
                transferContact.picture.url,
                null));
    }

    /**
     * The tint parameter is used as a colour value, and 0 means no tint. Because transparent is
     * also 0, a transparent tint cannot be applied this way. The call also clears the badge and
     * the stored action icon, and leaves bill-split mode.
     */
    public void setImageDrawable(int drawableId, int tintColorId) {
        Drawable drawable = getResources().getDrawable(drawableId, null).mutate();
        if (tintColorId != 0) {
            drawable.setTint(tintColorId);
        }
        primaryImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        primaryImage.setImageDrawable(drawable);
        primaryImage.setVisibility(VISIBLE);
        actionIcon.setVisibility(GONE);
        secondaryContainer.setVisibility(GONE);
        contactActionIcon = null;
    }

    /**
     * Maps the flow type to its icon, with any type not listed falling back to the pay icon.
     */
    public void setPaymentFlowElem(PaymentMainMenuUXFlow.FlowType flowElem) {
        secondaryContainer.setVisibility(GONE);
        primaryImage.setVisibility(VISIBLE);
        Drawable drawable;
        switch (flowElem) {
            case PAYMENT_REQUEST:
                drawable = getResources().getDrawable(
                        R.drawable.payment_buddies_request, null)
                        .mutate();
                break;
            case SHARE:
                drawable = getResources().getDrawable(
                        R.drawable.payment_buddies_share, null)
                        .mutate();
                break;
            case QRCODE:
                drawable = getResources().getDrawable(
                        R.drawable.payment_buddies_qr, null)
                        .mutate();
                break;
            default:
                drawable = getResources().getDrawable(
                        R.drawable.payment_buddies_pay, null)
                        .mutate();
                break;
        }
        secondaryImage.setImageBitmap(null);
        primaryImage.setImageDrawable(drawable);
        // Selecting a ViewGroup passes the selected state on to its children, so the selector view
        // becomes selected and the white ring drawn next is visible.
        setSelected(true);
        applyStroke(Color.WHITE);
    }

    /**
     * Works like the single-contact path but targets the given view. It always selects the widget
     * with a white ring. It has no resource-URL branch and no loading placeholder.
     */
    private void bindReceiverImage(ContactInfo walletContact, LompsaImageView containerView) {
        setIconSelected(true);
        setSelectorColor(Color.WHITE);
        String imageUrl = walletContact.getImageUrl();
        if (imageUrl == null || imageUrl.length() == 0) {
            Drawable wrap = getResources().getDrawable(R.drawable.background_gradient, null).mutate();
            wrap.setAlpha(128);

            int accentColor = getContext().getColor(R.color.colorPrimaryOp);
            if (walletContact.getColor() != null) {
                accentColor = walletContact.getColor();
            }
            // Same choice as in setContact: initials only for a name that differs from the
            // identifier, otherwise the unknown-contact icon in the resolved colour.
            if (walletContact.getName() != null &&
                    !walletContact.getName().equals(walletContact.getIdentifier())) {
                Bitmap bitmap = AvatarBitmaps.create(Pivo.getAppContext(), (int) DisplayUtils.dpToPx(160), 0f, accentColor, accentColor, 0, 0, walletContact.getInitials(), false);
                containerView.setImageBitmap(bitmap);
                return;
            }
            int initialsBackgroundColor = walletContact.getColor() == null
                    ? Pivo.getAppContext()
                    .getColor(R.color.colorPrimaryOp)
                    : walletContact.getColor();
            setUnknownContactIcon(containerView, initialsBackgroundColor);
            return;
        }
        int imageSize = (int) DisplayUtils.dpToPx(160);
        ImageRequest request = imageLoader.load(walletContact.getImageUrl());
        request.options.resize(imageSize, imageSize);
        ImageOptions.Builder requestBuilder = request.options;
        if (requestBuilder.centerCrop) {
            throw new IllegalStateException("Center inside can not be used after calling centerCrop");
        }
        requestBuilder.centerInside = true;
        request
                .transform(new CircleTransform())
        .into(containerView,null);
    }

    /**
     * Recolours the circle layer of a mutated copy of the unknown-contact drawable, so other uses
     * of the resource keep their own colour.
     */
    private void setUnknownContactIcon(LompsaImageView view, int color) {
        Drawable wrap = getResources().getDrawable(R.drawable.unknown_contact, null).mutate();
        LayerDrawable layered = (LayerDrawable) wrap;
        GradientDrawable circleBackground = (GradientDrawable) layered.findDrawableByLayerId(R.id.circleBackground);
        circleBackground.setColor(color);
        view.setImageDrawable(layered);
    }

    /**
     * A buddy takes precedence over a contact, and a contact over a plain recipient. Only buddies
     * get the dedicated buddy background colour; the others pass null and fall back to the primary
     * colour. A participant with none of the three set throws NullPointerException.
     */
    private ContactInfo toContactInfo(Participant participant) {
        if (participant.buddy != null) {
            return new ContactInfo(
                    participant.buddy.profile.name,
                    participant.buddy.profile.identifier,
                    participant.buddy.profile.imageUrl,
                    getContext().getColor(R.color.buddyBackgroundColor));
        }
        if (participant.contact != null) {
            return new ContactInfo(participant.contact.details.name,
                    participant.contact.details.identifier,
                    participant.contact.details.imageUrl,
                    null);
        }
        return new ContactInfo(participant.recipient.profile.name,
                participant.recipient.profile.identifier,
                participant.recipient.profile.imageUrl,
                null);
    }

    /**
     * One receiver fills the primary image. Two or more fill the centre and right bill images from
     * the first two entries, and further entries are not drawn. An empty list reaches get(0) in
     * the multi-receiver branch and throws IndexOutOfBoundsException.
     */
    public void setBillSplitReceivers(List<Participant> receivers) {
        if (receivers != null) {
            if (receivers.size() == 1) {
                ContactInfo contact = toContactInfo(receivers.get(0));
                bindReceiverImage(contact, primaryImage);
                primaryImage.setVisibility(VISIBLE);
                secondaryContainer.setVisibility(GONE);
            } else {
                primaryImage.setVisibility(GONE);
                secondaryContainer.setVisibility(VISIBLE);
                ContactInfo contactCenter = toContactInfo(receivers.get(0));
                bindReceiverImage(contactCenter, billImageCenter);
                ContactInfo contactRight = toContactInfo(receivers.get(1));
                bindReceiverImage(contactRight, billImageRight);
            }
        } else {
            // A null list still shows the two-person layout, binding the same empty-named contact
            // into both slots.
            ContactInfo contactCenter = new ContactInfo("", "");
            primaryImage.setVisibility(GONE);
            secondaryContainer.setVisibility(VISIBLE);
            bindReceiverImage(contactCenter, billImageCenter);
            bindReceiverImage(contactCenter, billImageRight);
        }
    }

}
