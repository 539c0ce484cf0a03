/*
 * Shows payment-group members as a row of overlapping circular avatars inside a ConstraintLayout.
 * setGroupMembers stores the list and the size, discards the previous avatar views and calls
 * buildAvatars. buildAvatars creates one LompsaImageView per member, each shifted 15dp further
 * from the start edge than the one before. A member with an image URL gets a remote picture on a
 * white oval background, plus a translucent overlay once it loads if unpaid; a member without one
 * gets a bitmap built by AvatarBitmaps. A ConstraintSet then pins every avatar to the parent's
 * start, so only the margins decide where each one sits.
 */
package fi.op.android.lompsa.page.paymentgroups;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.constraintlayout.widget.ConstraintSet;

import common.DisplayUtils;

import o.ImageCallback;
import o.ImageLoader;
import o.ImageRequest;

import shared.AvatarBitmaps;
import shared.DrawableBackgroundTransformation;

public final class GroupMembersContainerView extends ConstraintLayout {
    /**
     * Holds the caller's list from the last setGroupMembers, not a copy, and is empty until then.
     */
    private List<GroupMember> groupMembers;
    /**
     * Holds the views made by the last buildAvatars, in member order; it is cleared together with
     * removeAllViews so it always matches this layout's children.
     */
    private List<LompsaImageView> avatarViews;
    /**
     * Side length in pixels, used for the image resize, the initials bitmap and the overlay
     * bounds; it is 0 until setGroupMembers runs.
     */
    private int avatarSize;

    /**
     * Each constructor starts both lists empty, so setGroupMembers can call avatarViews.clear()
     * without meeting null.
     */
    public GroupMembersContainerView(Context context) {
        super(context);
        this.groupMembers = new ArrayList<>();
        this.avatarViews = new ArrayList<>();
    }

    public GroupMembersContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.groupMembers = new ArrayList<>();
        this.avatarViews = new ArrayList<>();
    }

    public GroupMembersContainerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.groupMembers = new ArrayList<>();
        this.avatarViews = new ArrayList<>();
    }

    /**
     * Immutable member value; buildAvatars reads its package-private fields directly, and equals
     * and hashCode cover all five fields.
     */
    public static final class GroupMember {
        final String initials;
        final boolean expensePaid;
        final String imageUrl;
        final int color;
        final boolean pivoUser;

        public GroupMember(String initials, boolean expensePaid, String imageUrl, int color, boolean pivoUser) {
            this.initials = initials;
            this.expensePaid = expensePaid;
            this.imageUrl = imageUrl;
            this.color = color;
            this.pivoUser = pivoUser;
        }

        /**
         * Defaults pivoUser to true.
         */
        public GroupMember(String initials, boolean expensePaid, String imageUrl, int color) {
            this(initials, expensePaid, imageUrl, color, true);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof GroupMember) {
                    GroupMember groupMember = (GroupMember) obj;
                    // Objects.equals lets a null initials or imageUrl match another null.
                    if (Objects.equals(this.initials, groupMember.initials) && this.expensePaid == groupMember.expensePaid && Objects.equals(this.imageUrl, groupMember.imageUrl) && this.color == groupMember.color && this.pivoUser == groupMember.pivoUser) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String initials = this.initials;
            int urlHash = 0;
            // Standard 31-multiplier fold; for null initials, expensePaid true, null imageUrl,
            // color 5 and pivoUser false, this gives (0+1)*31 = 31, then ((31+0)*31+5)*31+0 =
            // 29946.
            int hashCode = (((initials != null ? initials.hashCode() : 0) * 31) + (this.expensePaid ? 1 : 0)) * 31;
            String imageUrl = this.imageUrl;
            if (imageUrl != null) {
                urlHash = imageUrl.hashCode();
            }
            return ((((hashCode + urlHash) * 31) + this.color) * 31) + (this.pivoUser ? 1 : 0);
        }

        @Override
        public final String toString() {
            return "GroupMember(initials=" + this.initials + ", expensePaid=" + this.expensePaid + ", imageUrl=" + this.imageUrl + ", color=" + this.color + ", pivoUser=" + this.pivoUser + ")";
        }
    }

    /**
     * Replaces the whole row on every call, even with the same list; a null list makes the loop in
     * buildAvatars throw NullPointerException, and an empty list leaves no avatars.
     */
    public final void setGroupMembers(List<GroupMember> list, int avatarSize) {
        this.groupMembers = list;
        this.avatarSize = avatarSize;
        removeAllViews();
        this.avatarViews.clear();
        buildAvatars();
    }

    private final void buildAvatars() {
        // Grows by 15dp per member, so margins run 0, 15dp, 30dp and so on; avatars wider than
        // 15dp therefore overlap.
        int marginStart = 0;
        for (GroupMember groupMember : this.groupMembers) {
            // Final so the anonymous load callback can capture it.
            final boolean unpaid = !groupMember.expensePaid;
            String imageUrl = groupMember.imageUrl;
            String initials = groupMember.initials;
            final LompsaImageView lompsaImageView = new LompsaImageView(getContext());
            // The grey and the derived width are fetched for every member but only the initials
            // bitmap uses them.
            int color = getResources().getColor(R.color.lompsa_colorGrey_56, (Resources.Theme) null);
            float dimension = getResources().getDimension(R.dimen.lompsa_border_width_regular) / 3.75f;
            int memberColor = groupMember.color;
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart(marginStart);
            lompsaImageView.setLayoutParams(layoutParams);
            marginStart += (int) DisplayUtils.dpToPx(15.0f);
            // ConstraintSet addresses views by id, so each avatar needs a unique one before
            // connect runs.
            lompsaImageView.setId(ConstraintLayout.generateViewId());
            CharSequence charSequence = imageUrl;
            boolean urlMissing = true;
            // A null or empty URL keeps urlMissing true and sends the member down the initials
            // path.
            if (!(charSequence == null || charSequence.length() == 0)) {
                urlMissing = false;
            }
            if (!urlMissing) {
                ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
                Paint paint = shapeDrawable.getPaint();
                // -1 is 0xFFFFFFFF, opaque white, which shows as the oval background of the loaded
                // picture.
                paint.setColor(-1);
                ImageRequest imageRequest = ImageLoader.getInstance().load(imageUrl);
                int size = this.avatarSize;
                // Requests an avatarSize by avatarSize square before the center crop.
                imageRequest.options.resize(size, size);
                ImageRequest croppedRequest = imageRequest.centerCrop();
                Context context = getContext();
                croppedRequest.transform(new DrawableBackgroundTransformation(context, 0, 0, shapeDrawable)).into((ImageView) lompsaImageView, new ImageCallback() {
                    @Override
                    public final void onSuccess() {
                        // Members who haven't paid get a translucent white veil over their picture
                        if (unpaid) {
                            ShapeDrawable overlayDrawable = new ShapeDrawable(new OvalShape());
                            Paint overlayPaint = overlayDrawable.getPaint();
                            overlayPaint.setColor(Color.argb(102, 255, 255, 255));
                            // A new ShapeDrawable has empty bounds and would draw nothing in the
                            // overlay, so it is sized to the avatar; avatarSize is read when the
                            // load succeeds, not when it was requested.
                            overlayDrawable.setBounds(0, 0, GroupMembersContainerView.getAvatarSize(GroupMembersContainerView.this), GroupMembersContainerView.getAvatarSize(GroupMembersContainerView.this));
                            lompsaImageView.getOverlay().add(overlayDrawable);
                        }
                    }

                    @Override
                    public final void onError(Exception e) {
                    }
                });
            } else {
                Context context = getContext();
                // The initials path sets its drawable at once, with no asynchronous load.
                Bitmap bitmap = AvatarBitmaps.create(context, this.avatarSize, dimension, color, memberColor, 0, 0, initials, unpaid);
                Resources resources = getResources();
                lompsaImageView.setImageDrawable(new BitmapDrawable(resources, bitmap));
            }
            lompsaImageView.requestLayout();
            this.avatarViews.add(lompsaImageView);
            addView(lompsaImageView);
        }
        // clone copies the constraints of the current children, which at this point are exactly
        // the new avatars.
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(this);
        // Anchor every avatar's start to the parent's start; the margins stagger them
        for (LompsaImageView avatarView : this.avatarViews) {
            // 6 is ConstraintSet.START and 0 is ConstraintSet.PARENT_ID.
            constraints.connect(avatarView.getId(), 6, 0, 6);
        }
        constraints.applyTo(this);
    }

    /**
     * Static accessor that the anonymous callback uses to read the enclosing view's avatarSize.
     */
    public static final int getAvatarSize(GroupMembersContainerView groupMembersContainerView) {
        return groupMembersContainerView.avatarSize;
    }
}
