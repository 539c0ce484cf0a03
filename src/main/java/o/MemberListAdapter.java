/*
 * Binds group members to RecyclerView rows, each with an avatar, a short display name and a click
 * handler. onCreateViewHolder inflates a row, and MemberViewHolder finds its three views once.
 * onBindViewHolder shows either a remote image loaded by ImageLoader or a generated circle bitmap
 * carrying the initials. It also attaches a MemberClickListener that reports the row's member to
 * the listener given at construction.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.List;

public final class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.MemberViewHolder> {

    /**
     * May be null; getItemCount then returns 0, so no rows are bound.
     */
    private final List<GroupMember> members;
    private final Context context;
    /**
     * Package-visible so MemberClickListener can call it.
     */
    final OnMemberClickListener listener;

    public interface OnMemberClickListener {
        void onMemberClick(GroupMember member);
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates with the Pivo instance rather than the parent's context; attachToRoot is false
        // because RecyclerView adds the row to the parent itself.
        return new MemberViewHolder(
                LayoutInflater.from(Pivo.getInstance())
                        .inflate(2131558538, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        Bitmap bmp;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");

        GroupMember member = members != null ? members.get(position) : null;

        // Avatar width and height are 32dp in pixels, and text size is that divided by 2.4; for
        // example, 96 px gives 40 px text.
        float initialTextSize = common.DisplayUtils.dpToPx(32.0f);
        int avatarSize = (int) initialTextSize;
        float textSize = avatarSize / 2.4f;
        // As an ARGB int, -1 is opaque white; it fills the oval behind downloaded avatars.
        int lineColor = -1;
        int lineWidth = 0;
        int backgroundColor = this.context.getColor(2131100016);
        int textColor = this.context.getResources().getColor(2131100016, null);

        ShapeDrawable shapeDrawableBorder = new ShapeDrawable(new OvalShape());
        Paint shapeDrawableBorderPaint = shapeDrawableBorder.getPaint();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shapeDrawableBorderPaint, "shapeDrawableBorder.paint");
        shapeDrawableBorderPaint.setColor(lineColor);

        String avatarUri = null;
        if (member != null) {
            ContactInfo user = member.user;
            // throwUninitializedPropertyAccessException throws, so binding a member whose user is
            // null fails here rather than skipping the avatar.
            if (user == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
            }
            if (user != null) {
                avatarUri = user.imageUrl;
            }
        }
        String initials = null;
        if (member != null) {
            ContactInfo user = member.user;
            if (user == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
            }
            if (user != null) {
                initials = user.getInitials();
            }
        }
        // String.valueOf turns null initials into the text "null", which is what the generated
        // bitmap would then show.
        String imageText = String.valueOf(initials);

        // Reads the user of every member up to this position, so an unset user fails here.
        if (position >= 0) {
            int i = 0;
            while (true) {
                List<GroupMember> list = members;
                if (list != null) {
                    GroupMember previous = list.get(i);
                    if (previous != null && previous.user == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
                    }
                }
                // Ends after checking index position itself, so position 2 checks indices 0, 1 and
                // 2.
                if (i == position) break;
                else {
                    i++;
                }
            }
        }
        // A null or empty avatarUri takes the generated-bitmap branch; any other string is loaded
        // remotely.
        if (avatarUri == null || avatarUri.length() == 0) {
            // No avatar address: draw the text on a coloured circle instead.
            int colorList;
            if (member != null) {
                ContactInfo user = member.user;
                if (user == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
                }
                if (user != null) {
                    String phoneNumber = user.phoneNumber;
                    if (phoneNumber == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("phoneNumber");
                    }
                    // The fill colour comes from the member's phone number, and a null phone
                    // number throws before the lookup.
                    colorList = common.AvatarColors.fromPhoneNumber(phoneNumber);
                } else {
                    colorList = this.context.getColor(2131099949);
                }
            } else {
                colorList = this.context.getColor(2131099949);
            }
            // An OUTSIDER member's type overrides the fill with a fixed colour resource; areEqual
            // also accepts a null member.
            if (kotlin.jvm.internal.Intrinsics.areEqual(member != null ? member.type : null, GroupMember.MemberType.OUTSIDER.getType())) {
                colorList = this.context.getColor(2131099932);
            }
            // Builds the avatar from the sizes and colours above, with lineWidth 0 and the
            // initials text, then shows it as a BitmapDrawable.
            bmp = shared.AvatarBitmaps.create(
                    this.context,
                    avatarSize,
                    textSize,
                    textColor,
                    colorList,
                    backgroundColor,
                    lineWidth,
                    imageText,
                    false
            );

            ImageView imageView = holder.avatarView;
            imageView.setImageDrawable((Drawable) new BitmapDrawable(this.context.getResources(), bmp));
        } else {
            ImageRequest requestBuilder = ImageLoader.getInstance().load(avatarUri);

            // Requests a square of avatarSize on each side before centerCrop. The transformation
            // draws it over the white oval, and into() takes no callback.
            requestBuilder.options.resize(avatarSize, avatarSize);

            requestBuilder.centerCrop()
                .transform(
                new shared.DrawableBackgroundTransformation(
                        this.context,
                        backgroundColor,
                        0,
                        (Drawable) shapeDrawableBorder
                )
            ).into(holder.avatarView, null);
        }
        String nameDisplay = null;
        // The name falls back step by step: first entry of firstNames, else the first
        // space-separated word of name, else the phone number; inPresent stays true until a first
        // name is found.
        boolean inPresent = true;

        if (member != null) {
            ContactInfo user = member.user;
            if (user == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
            }
            if (user != null) {
                String[] firstNames = user.firstNames;
                if (firstNames != null) {
                    // An empty firstNames array throws here; a null first entry falls through to
                    // the full name.
                    nameDisplay = firstNames[0];
                    if (nameDisplay != null) {
                        inPresent = false;
                    }
                }
            }
        }
        if (inPresent) {
            nameDisplay = null;
            if (member != null) {
                ContactInfo user = member.user;
                if (user == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
                }
                String fullName;
                List<?> parts;
                if (user != null && (fullName = user.name) != null
                        && (parts = kotlin.text.StringsKt.split(fullName, new String[]{" "}, false, 0)) != null) {
                    nameDisplay = (String) parts.get(0);
                }
            }
        }

        String displayText = null;
        // With no name found, the phone number is shown, and a null phone number throws.
        if (nameDisplay == null) {
            if (member != null) {
                ContactInfo user = member.user;
                if (user == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("user");
                }
                if (user != null) {
                    displayText = user.phoneNumber;
                    if (displayText == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("phoneNumber");
                    }
                }
            }
        } else {
            displayText = nameDisplay;
        }
        holder.nameView.setText(displayText);
        // A new listener is made on every bind and captures this position's member, so a recycled
        // row reports the member it was last bound to.
        holder.container.setOnClickListener(new MemberClickListener(this, member));
    }

    @Override
    public int getItemCount() {
        List<GroupMember> list = this.members;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Context and listener must be non-null, and checkNotNullParameter throws otherwise; the list
     * may be null.
     */
    public MemberListAdapter(List<GroupMember> list, Context context, OnMemberClickListener listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        this.members = list;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Looks up the container, avatar and name views once per row. A missing id makes
     * checkNotNullExpressionValue throw, and a view of another type fails the cast.
     */
    public static final class MemberViewHolder extends RecyclerView.ViewHolder {
        final LompsaImageView avatarView;
        final LompsaTextView nameView;
        final ConstraintLayout container;

        public MemberViewHolder(View view) {
            super(view);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
            View viewById = view.findViewById(R.id.cl_group_member_item);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.cl_group_member_item)");
            this.container = (ConstraintLayout) viewById;
            viewById = view.findViewById(R.id.iv_group_member_avatar);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.iv_group_member_avatar)");
            this.avatarView = (LompsaImageView) viewById;
            viewById = view.findViewById(R.id.tv_group_member_name);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.tv_group_member_name)");
            this.nameView = (LompsaTextView) viewById;
        }
    }
}
