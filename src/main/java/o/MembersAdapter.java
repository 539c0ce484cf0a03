/*
 * Binds a group's members to a RecyclerView of avatar rows with names. Each row shows either a
 * loaded photo or a generated avatar bitmap, and starts selected unless the member's amount equals
 * zero. A MemberAvatarClickListener is attached per bind and reports later taps to the Listener.
 * The selected look (name colour and dimming overlay) is set in setSelected, which both binding
 * and the click listener use. Absent members, users, phone numbers, types or amounts are reported
 * through Checks.throwNpe.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.math.BigInteger;
import java.util.List;

public final class MembersAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then reports zero rows, and binding treats the member as null,
     * falling back to default colours.
     */
    private final GroupData data;
    private final Context context;
    /**
     * Package-visible so MemberAvatarClickListener can report toggles to it.
     */
    final Listener listener;

    /**
     * Static bridge letting MemberAvatarClickListener apply the private setSelected styling after
     * it toggles the view.
     */
    public static final void setSelectedState(MembersAdapter adapter, MemberViewHolder memberViewHolder, boolean z) {
        adapter.setSelected(memberViewHolder, z);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        Checks.checkParameterIsNotNull(viewGroup, "parent");
        // Inflates from the application context and does not attach to the parent, since
        // RecyclerView attaches rows itself.
        View inflate = LayoutInflater.from((Context) Pivo.getAppContext()).inflate(2131558537, viewGroup, false);
        Checks.checkExpressionValueIsNotNull(inflate, "view");
        return new MemberViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i2) {
        MemberViewHolder memberViewHolder = (MemberViewHolder) viewHolder;
        Checks.checkParameterIsNotNull(memberViewHolder, "holder");
        // A null data gives a null member, so later steps use fixed colours and skip
        // member-specific values.
        GroupData groupData = this.data;
        String str = null;
        Member shareAt;
        if (groupData != null) {
            List<Member> list = groupData.members;
            if (list == null) {
                Checks.throwNpe("shares");
            }
            shareAt = list != null ? list.get(i2) : null;
        } else {
            shareAt = null;
        }
        // Both sizes are truncated to whole pixels; dp is the image size, and for a value of 138
        // px, f2 becomes 138 / 2.4 = 57.5.
        int dp = (int) Dimens.dp(46.0f);
        int dp2 = (int) Dimens.dp(14.0f);
        // The same colour resource is read twice: i3 goes to both the renderer and the border
        // transformation, color only to the renderer.
        int i3 = this.context.getColor(2131100016);
        int color = this.context.getResources().getColor(2131100016, null);
        float f2 = ((float) dp) / 2.4f;
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        Paint paint = shapeDrawable.getPaint();
        Checks.checkExpressionValueIsNotNull(paint, "shapeDrawableBorder.paint");
        // -1 is 0xFFFFFFFF, opaque white, for the oval drawable handed to BorderTransformation.
        paint.setColor(-1);
        String str3 = null;
        if (shareAt != null) {
            User user = shareAt.user;
            if (user == null) {
                Checks.throwNpe("user");
            }
            str3 = user != null ? user.imageUrl : null;
        }
        String displayName = null;
        if (shareAt != null) {
            User user2 = shareAt.user;
            if (user2 == null) {
                Checks.throwNpe("user");
            }
            displayName = user2 != null ? user2.getDisplayName() : null;
        }
        // String.valueOf turns a null display name into the text "null", so the generated avatar
        // always gets a non-null label.
        String label = String.valueOf(displayName);
        if (i2 >= 0) {
            // i4 runs from 0 to i2 inclusive, so binding position 3 checks positions 0 to 3; no
            // value used later is changed.
            int i4 = 0;
            // Goes over every member up to this position; fails if one of them has no user
            while (true) {
                GroupData groupData2 = this.data;
                if (groupData2 != null) {
                    List<Member> list2 = groupData2.members;
                    if (list2 == null) {
                        Checks.throwNpe("shares");
                    }
                    if (list2 != null) {
                        Member shareAt2 = list2.get(i4);
                        if (shareAt2 != null && shareAt2.user == null) {
                            Checks.throwNpe("user");
                        }
                    }
                }
                if (i4 == i2) {
                    break;
                }
                i4++;
            }
        }
        // A non-empty image address is passed to the image loader; otherwise a bitmap is drawn
        // from the label.
        if (str3 == null || str3.length() == 0) {
            // The background colour comes from the phone number through AvatarColors, with a fixed
            // colour resource when there is no member or user; an outsider type replaces it with
            // another fixed colour.
            int color2;
            if (shareAt != null) {
                User user3 = shareAt.user;
                if (user3 == null) {
                    Checks.throwNpe("user");
                }
                if (user3 != null) {
                    String phoneNumber = user3.phoneNumber;
                    if (phoneNumber == null) {
                        Checks.throwNpe("phoneNumber");
                    }
                    color2 = AvatarColors.colorFor(phoneNumber);
                } else {
                    color2 = this.context.getColor(2131099949);
                }
            } else {
                color2 = this.context.getColor(2131099949);
            }
            String type = null;
            if (shareAt != null) {
                type = shareAt.type;
                if (type == null) {
                    Checks.throwNpe("type");
                }
            }
            int color3 = Checks.areEqual(type, MemberTypes.Type.OUTSIDER.getType()) ? this.context.getColor(2131099932) : color2;
            Bitmap render = AvatarRenderer.render(this.context, dp, f2, color, color3, i3, dp2, label, false);
            memberViewHolder.avatar.setImageDrawable(new BitmapDrawable(this.context.getResources(), render));
        } else {
            // Photo path: loads the address, resizes to dp by dp, crops to the centre and applies
            // BorderTransformation with the white oval before showing it in the avatar.
            PhotoRequest request = ImageLoader.get().load(str3);
            request.requestData.resize(dp, dp);
            request.centerCrop().transform(new BorderTransformation(this.context, i3, dp2, shapeDrawable)).into(memberViewHolder.avatar, null);
        }
        ImageView imageView2 = memberViewHolder.avatar;
        BigInteger bigInteger = null;
        if (shareAt != null) {
            bigInteger = shareAt.amount;
            if (bigInteger == null) {
                Checks.throwNpe("amount");
            }
        }
        // An amount of 0 leaves the avatar unselected and dimmed, while an amount of 250 selects
        // it.
        imageView2.setSelected(true ^ Checks.areEqual(bigInteger, BigInteger.ZERO));
        // Mirrors the click listener's elevation and styling, so a rebound row looks the same as
        // one toggled by tap.
        if (memberViewHolder.avatar.isSelected()) {
            memberViewHolder.avatar.setElevation(Dimens.dp(10.0f));
            setSelected(memberViewHolder, true);
        } else {
            memberViewHolder.avatar.setElevation(0.0f);
            setSelected(memberViewHolder, false);
        }
        TextView textView = memberViewHolder.name;
        // Position 0 shows a fixed string resource instead of a name.
        if (i2 == 0) {
            str = this.context.getString(2131886695);
        } else {
            // Name fallback order: the first of nameParts, then the first piece of fullName split
            // on a space, then the phone number.
            String str5 = null;
            if (shareAt != null) {
                User user4 = shareAt.user;
                if (user4 == null) {
                    Checks.throwNpe("user");
                }
                if (user4 != null) {
                    String[] strArr = user4.nameParts;
                    if (strArr != null) {
                        str5 = strArr[0];
                    }
                }
            }
            if (str5 == null && shareAt != null) {
                User user5 = shareAt.user;
                if (user5 == null) {
                    Checks.throwNpe("user");
                }
                String fullName;
                List parts;
                if (user5 != null && (fullName = user5.fullName) != null
                        && (parts = TextSplitter.split((CharSequence) fullName, new String[]{" "})) != null) {
                    str5 = (String) parts.get(0);
                }
            }
            if (str5 == null) {
                if (shareAt != null) {
                    User user6 = shareAt.user;
                    if (user6 == null) {
                        Checks.throwNpe("user");
                    }
                    if (user6 != null) {
                        str = user6.phoneNumber;
                        if (str == null) {
                            Checks.throwNpe("phoneNumber");
                        }
                    }
                }
            } else {
                str = str5;
            }
        }
        textView.setText(str);
        // A new listener per bind captures this holder and member, so a recycled row reports the
        // member it now shows.
        memberViewHolder.avatar.setOnClickListener(new MemberAvatarClickListener(this, memberViewHolder, shareAt));
    }

    /**
     * groupData may be null; context and listener are checked as non-null.
     */
    public MembersAdapter(GroupData groupData, Context context2, Listener listener2) {
        Checks.checkParameterIsNotNull(context2, "context");
        Checks.checkParameterIsNotNull(listener2, "listener");
        this.data = groupData;
        this.context = context2;
        this.listener = listener2;
    }

    /**
     * Selected rows get one text colour and an INVISIBLE (4) dimming overlay; unselected rows get
     * another colour and a VISIBLE (0) overlay.
     */
    private final void setSelected(MemberViewHolder memberViewHolder, boolean z) {
        if (z) {
            memberViewHolder.name.setTextColor(this.context.getColor(2131099746));
            memberViewHolder.dimming.setVisibility(4);
            return;
        }
        memberViewHolder.name.setTextColor(this.context.getColor(2131099696));
        memberViewHolder.dimming.setVisibility(0);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        GroupData groupData = this.data;
        if (groupData == null) {
            return 0;
        }
        // A present data object with a null member list goes to Checks.throwNpe before size is
        // read.
        List<Member> list = groupData.members;
        if (list == null) {
            Checks.throwNpe("shares");
        }
        return list.size();
    }

    /**
     * Receives the member whose avatar was toggled by a tap; binding a row does not call it.
     */
    public interface Listener {
        void onSelected(Member member);

        void onDeselected(Member member);
    }

    /**
     * Looks up the avatar, name text and dimming overlay once per row view, so binding does no
     * view lookups.
     */
    public static final class MemberViewHolder extends RecyclerView.ViewHolder {
        final LompsaImageView avatar;
        final LompsaTextView name;
        final View dimming;

        public MemberViewHolder(View view) {
            super(view);
            Checks.checkParameterIsNotNull(view, "view");
            View findViewById = view.findViewById(2131362730);
            Checks.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.iv_group_member_avatar)");
            this.avatar = (LompsaImageView) findViewById;
            View findViewById2 = view.findViewById(2131363532);
            Checks.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.tv_group_member_name)");
            this.name = (LompsaTextView) findViewById2;
            View findViewById3 = view.findViewById(2131363889);
            Checks.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(R.id.view_avatar_gray_dimming)");
            this.dimming = findViewById3;
        }
    }
}
