/*
 * Shows each split participant of an expense as a list row with an avatar, a short name, a phone
 * number and a formatted amount, and decides per row whether the amount offers an edit icon, a
 * reset icon or neither. onCreateViewHolder inflates a row and ShareViewHolder looks up its views
 * once. onBindViewHolder fills those views from the participant at the bound position, consulting
 * the whole shares list and the expense to choose the icon. Clicks on the icon or amount go to the
 * Listener with that row's participant.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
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

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.paymentgroups.ModifyExpensePage;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ExpenseSharesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Read by position in onBindViewHolder and sized by getItemCount, so both must see the same
    * list.
    */
   private List<? extends SplitParticipant> shares;
   private final Expense expense;
   private final Context context;
   private ModifyExpensePage parentPage;
   final Listener listener;

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Inflates with Pivo.getContext() rather than the parent's context; attachToRoot is false
      // because RecyclerView attaches the row itself.
      View view = LayoutInflater.from(Pivo.getContext()).inflate(2131558598, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new ExpenseSharesAdapter.ShareViewHolder(view);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      ExpenseSharesAdapter.ShareViewHolder castItem = (ExpenseSharesAdapter.ShareViewHolder)holder;
      SplitParticipant share = this.shares.get(position);
      // Avatar edge length in whole pixels, used as both width and height; for example 64 px at 2x
      // density gives a radius of 32.
      int dpToPx = (int)common.DisplayUtils.dpToPx(32.0F);
      int strokeColor = this.context.getColor(2131100016);
      int fallbackBgColor = this.context.getResources().getColor(2131100016, null);
      float radius = (float)dpToPx / 2.0F;
      ShapeDrawable shapeDrawableBorder = new ShapeDrawable(new OvalShape());
      Paint paint = shapeDrawableBorder.getPaint();
      Intrinsics.checkNotNullExpressionValue(paint, "shapeDrawableBorder.paint");
      // -1 is opaque white as an ARGB int, so the oval border drawn around loaded images is white.
      paint.setColor(-1);
      ContactInfo user = share.user;
      if (user == null) {
         // Each of these checks throws Kotlin's UninitializedPropertyAccessException, so a
         // participant missing its user, phone number, type or amount makes the bind fail.
         Intrinsics.throwUninitializedPropertyAccessException("user");
      }

      String name = user.getName();
      LompsaTextView nameView = castItem.nameView;
      String nameText;
      // The first row gets a fixed string resource as its label whatever participant it holds.
      if (position == 0) {
         nameText = this.context.getString(2131886695);
      } else {
         user = share.user;
         if (user == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
         }

         String[] nameParts = user.firstNames;
         // Short-name fallback: first entry of firstNames, then the first space-separated token of
         // name, then the phone number; a name of "first second" with no firstNames gives "first".
         if (nameParts == null || (nameText = nameParts[0]) == null) {
            user = share.user;
            if (user == null) {
               Intrinsics.throwUninitializedPropertyAccessException("user");
            }

            String firstName = user.name;
            if (firstName != null) {
               // A leading space yields an empty first token, which is non-null and so is shown
               // instead of the phone number.
               List parts = kotlin.text.StringsKt.split(firstName, new String[]{" "}, false, 0);
               if (parts != null) {
                  nameText = (String)parts.get(0);
               } else {
                  nameText = null;
               }
            } else {
               nameText = null;
            }
         }

         if (nameText == null) {
            user = share.user;
            if (user == null) {
               Intrinsics.throwUninitializedPropertyAccessException("user");
            }

            nameText = user.phoneNumber;
            if (nameText == null) {
               Intrinsics.throwUninitializedPropertyAccessException("phoneNumber");
            }
         }
      }

      nameView.setText(nameText);
      LompsaTextView numberView = castItem.numberView;
      user = share.user;
      if (user == null) {
         Intrinsics.throwUninitializedPropertyAccessException("user");
      }

      String phoneNumber = user.phoneNumber;
      if (phoneNumber == null) {
         Intrinsics.throwUninitializedPropertyAccessException("phoneNumber");
      }

      numberView.setText(phoneNumber);
      user = share.user;
      if (user == null) {
         Intrinsics.throwUninitializedPropertyAccessException("user");
      }

      CharSequence email = user.email;
      boolean noEmail;
      // A null or empty email counts as having no image.
      if (email != null && email.length() != 0) {
         noEmail = false;
      } else {
         noEmail = true;
      }

      // Without an image address the avatar is drawn from the name and a colour picked by phone number.
      if (noEmail) {
         user = share.user;
         if (user == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
         }

         phoneNumber = user.phoneNumber;
         if (phoneNumber == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneNumber");
         }

         // The generated avatar's colour comes from the phone number, replaced just below by a
         // fixed colour for outsider members.
         int avatarBgColor = common.AvatarColors.fromPhoneNumber(phoneNumber);
         String type = share.type;
         if (type == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
         }

         if (Intrinsics.areEqual(type, GroupMember.MemberType.OUTSIDER.getType())) {
            avatarBgColor = this.context.getColor(2131099932);
         }

         Bitmap avatar = shared.AvatarBitmaps.create(this.context, dpToPx, radius, fallbackBgColor, avatarBgColor, strokeColor, 0, name, false);
         castItem.avatarView.setImageDrawable(new BitmapDrawable(this.context.getResources(), avatar));
      } else {
         ImageLoader imageLoader = ImageLoader.getInstance();
         user = share.user;
         if (user == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
         }

         // The email is handed to the loader as the image source, resized to the avatar square,
         // centre-cropped and drawn over the white oval background.
         ImageRequest request = imageLoader.load(user.email);
         request.options.resize(dpToPx, dpToPx);
         request.centerCrop().transform(new shared.DrawableBackgroundTransformation(this.context, strokeColor, 0, (Drawable)shapeDrawableBorder)).into((ImageView)castItem.avatarView, null);
      }

      LompsaTextView amountView = castItem.amountView;
      Number amount = share.amount;
      if (amount == null) {
         Intrinsics.throwUninitializedPropertyAccessException("amount");
      }

      // Amounts are held in hundredths, so 1250 is passed to the formatter as 12.5.
      amountView.setText(CurrencyFormatter.format(amount.doubleValue() / (double)100));
      // The "~ " prefix marks a saved, nonzero amount that is not fixed (fixedAmount false or
      // null) and not loaded.
      if ((Intrinsics.areEqual(share.fixedAmount, Boolean.FALSE) || share.fixedAmount == null) && !share.loaded) {
         BigInteger shareAmount = share.amount;
         if (shareAmount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amount");
         }

         if (!Intrinsics.areEqual(shareAmount, BigInteger.ZERO) && share.saved) {
            castItem.amountView.setText("~ " + castItem.amountView.getText());
         }
      }

      // Every exit below sets the amount colour and the icon, because holders are reused and would
      // otherwise keep the previous row's state. A zero amount, a loaded share or a fixed amount
      // skips to the reset section.
      if (!share.loaded && !Intrinsics.areEqual(share.fixedAmount, Boolean.TRUE)) {
         BigInteger shareAmount = share.amount;
         if (shareAmount == null) {
            Intrinsics.throwUninitializedPropertyAccessException("amount");
         }

         if (!Intrinsics.areEqual(shareAmount, BigInteger.ZERO)) {
            // With a non-empty expense name the last non-fixed row may be locked; with an empty
            // name only a sole unloaded share is locked.
            if (this.expense.name.length() > 0) {
               // Index of the last share whose fixedAmount is FALSE, or -1 if none, in which case
               // no row matches; indexOf returns the first equal element, so equal duplicates
               // resolve to the earlier position.
               int lastIndex = -1;
               for (SplitParticipant item : this.shares) {
                  if (Intrinsics.areEqual(item.fixedAmount, Boolean.FALSE)) {
                     lastIndex = this.shares.indexOf(item);
                  }
               }

               List<SplitParticipant> falseRoleShares = new ArrayList<>();
               for (SplitParticipant item : this.shares) {
                  if (Intrinsics.areEqual(item.fixedAmount, Boolean.FALSE)) {
                     falseRoleShares.add(item);
                  }
               }

               // Owner-role shares whose amount is zero; a null type or amount on any share throws
               // here.
               List<SplitParticipant> emptyOwnerShares = new ArrayList<>();
               for (SplitParticipant item : this.shares) {
                  String itemType = item.type;
                  if (itemType == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("type");
                  }

                  boolean emptyOwner;
                  if (itemType.equals(SplitParticipant.Role.OWNER.getType())) {
                     BigInteger itemAmount = item.amount;
                     if (itemAmount == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("amount");
                     }

                     if (itemAmount.equals(BigInteger.ZERO)) {
                        emptyOwner = true;
                     } else {
                        emptyOwner = false;
                     }
                  } else {
                     emptyOwner = false;
                  }

                  if (emptyOwner) {
                     emptyOwnerShares.add(item);
                  }
               }

               // Example: fixedAmount values [FALSE, TRUE, FALSE] give lastIndex 2; if the expense
               // has its owner flag set and some owner share is zero, row 2 shows no icon, default
               // colours and no clicks.
               if (lastIndex == position && this.expense.owner && (falseRoleShares.size() == 1 || !emptyOwnerShares.isEmpty())) {
                  castItem.amountView.setTextColor(castItem.amountDefaultColors);
                  castItem.editView.setImageDrawable((Drawable)null);
                  castItem.amountView.setOnClickListener(null);
                  castItem.editView.setOnClickListener(null);
                  return;
               }

               // mutate() gives this drawable its own state so the tint does not change other
               // users of the same resource.
               Drawable editIcon = this.context.getDrawable(R.drawable.ic_edit_shares_icon);
               Intrinsics.checkNotNull(editIcon);
               Drawable tintedIcon = editIcon.mutate();
               Intrinsics.checkNotNullExpressionValue(tintedIcon, "context.getDrawable(R.dr…t_shares_icon)!!.mutate()");
               tintedIcon.setTint(this.context.getColor(2131099932));
               castItem.amountView.setTextColor(this.context.getColor(2131099932));
               castItem.editView.setImageDrawable(tintedIcon);
               // The lambdas capture this bind's participant; the next bind of the holder replaces
               // them.
               castItem.editView.setOnClickListener(v -> this.listener.onEditShare(share));
               castItem.amountView.setOnClickListener(v -> this.listener.onEditShare(share));
               return;
            }

            Drawable editIcon = this.context.getDrawable(R.drawable.ic_edit_shares_icon);
            Intrinsics.checkNotNull(editIcon);
            Drawable tintedIcon = editIcon.mutate();
            Intrinsics.checkNotNullExpressionValue(tintedIcon, "context.getDrawable(R.dr…t_shares_icon)!!.mutate()");
            tintedIcon.setTint(this.context.getColor(2131099932));
            castItem.amountView.setTextColor(this.context.getColor(2131099932));
            // The icon listener is set before the sole-share check, which clears it again when
            // that case applies.
            castItem.editView.setOnClickListener(v -> this.listener.onEditShare(share));
            List<SplitParticipant> visibleShares = new ArrayList<>();
            for (SplitParticipant item : this.shares) {
               if (!item.loaded) {
                  visibleShares.add(item);
               }
            }

            // share.loaded is already false on this path, so the row locks when it is the only
            // unloaded share and the expense's owner flag is set.
            if (visibleShares.size() == 1 && this.expense.owner && !share.loaded) {
               castItem.amountView.setTextColor(castItem.amountDefaultColors);
               castItem.editView.setImageDrawable((Drawable)null);
               castItem.amountView.setOnClickListener(null);
               castItem.editView.setOnClickListener(null);
               return;
            }

            // The icon is attached only after the lock check, so a locked row never shows it.
            castItem.editView.setImageDrawable(tintedIcon);
            castItem.amountView.setOnClickListener(v -> this.listener.onEditShare(share));
            return;
         }
      }

      // Reset section: lastIndex is the last share that is non-fixed (FALSE) or not loaded; shares
      // that are loaded with fixedAmount TRUE or null are skipped.
      int lastIndex = -1;
      for (SplitParticipant item : this.shares) {
         if (!Intrinsics.areEqual(item.fixedAmount, Boolean.FALSE) && item.loaded) {
            continue;
         }

         lastIndex = this.shares.indexOf(item);
      }

      // Counts the same shares used for lastIndex, so the two loops agree on which rows qualify.
      List<SplitParticipant> resettableShares = new ArrayList<>();
      for (SplitParticipant item : this.shares) {
         boolean resettable;
         if (!Intrinsics.areEqual(item.fixedAmount, Boolean.FALSE) && item.loaded) {
            resettable = false;
         } else {
            resettable = true;
         }

         if (resettable) {
            resettableShares.add(item);
         }
      }

      // When this row is the only qualifying share it gets no reset icon; for example a single
      // unloaded share in a list of loaded fixed ones stays plain.
      if (lastIndex == position && resettableShares.size() == 1) {
         castItem.amountView.setTextColor(castItem.amountDefaultColors);
         castItem.editView.setImageDrawable((Drawable)null);
         castItem.amountView.setOnClickListener(null);
         castItem.editView.setOnClickListener(null);
         return;
      }

      // Reset rows use a different tint colour from edit rows, applied to both the icon and the
      // amount text.
      Drawable resetIcon = this.context.getDrawable(R.drawable.ic_expense_mod_reset);
      Intrinsics.checkNotNull(resetIcon);
      Drawable tintedIcon = resetIcon.mutate();
      Intrinsics.checkNotNullExpressionValue(tintedIcon, "context.getDrawable(R.dr…nse_mod_reset)!!.mutate()");
      tintedIcon.setTint(this.context.getColor(2131099746));
      castItem.amountView.setTextColor(this.context.getColor(2131099746));
      castItem.editView.setImageDrawable(tintedIcon);
      // Tapping the icon passes this row's participant to onRemoveShare.
      castItem.editView.setOnClickListener(v -> this.listener.onRemoveShare(share));
   }

   @Override
   public final int getItemCount() {
      // Row count follows the shares list directly; an empty list shows no rows.
      return this.shares.size();
   }

   /**
    * All five arguments are checked and a null one throws; the shares list is stored as given and
    * read on every bind.
    */
   public ExpenseSharesAdapter(ModifyExpensePage parentPage, Expense expense, Context context, List<? extends SplitParticipant> shares, Listener listener) {
      super();
      Intrinsics.checkNotNullParameter(parentPage, "parentPage");
      Intrinsics.checkNotNullParameter(expense, "expense");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(shares, "shares");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.parentPage = parentPage;
      this.expense = expense;
      this.context = context;
      this.listener = listener;
      this.shares = shares;
   }

   /**
    * Holds a row's views so each bind skips findViewById; the casts throw if the layout uses other
    * view types.
    */
   public static final class ShareViewHolder extends RecyclerView.ViewHolder {
      final LompsaImageView avatarView;
      final LompsaTextView nameView;
      final LompsaTextView numberView;
      final LompsaTextView amountView;
      final ColorStateList amountDefaultColors;
      final LompsaImageView editView;

      public ShareViewHolder(View view) {
         super(view);
         Intrinsics.checkNotNullParameter(view, "view");
         View avatar = view.findViewById(R.id.iv_expense_member_avatar);
         Intrinsics.checkNotNullExpressionValue(avatar, "view.findViewById(R.id.iv_expense_member_avatar)");
         this.avatarView = (LompsaImageView)avatar;
         View name = view.findViewById(R.id.iv_expense_member_name);
         Intrinsics.checkNotNullExpressionValue(name, "view.findViewById(R.id.iv_expense_member_name)");
         this.nameView = (LompsaTextView)name;
         View number = view.findViewById(R.id.iv_expense_member_number);
         Intrinsics.checkNotNullExpressionValue(number, "view.findViewById(R.id.iv_expense_member_number)");
         this.numberView = (LompsaTextView)number;
         View amount = view.findViewById(R.id.iv_expense_member_amount);
         Intrinsics.checkNotNullExpressionValue(amount, "view.findViewById(R.id.iv_expense_member_amount)");
         this.amountView = (LompsaTextView)amount;
         // Captured at construction, before any bind tints the text, so locked rows can restore
         // the layout's own colours.
         this.amountDefaultColors = this.amountView.getTextColors();
         View edit = view.findViewById(R.id.iv_expense_member_edit_icon);
         Intrinsics.checkNotNullExpressionValue(edit, "view.findViewById(R.id.i\u2026expense_member_edit_icon)");
         this.editView = (LompsaImageView)edit;
      }
   }

   /**
    * Receives row clicks: onEditShare from the edit icon or amount, onRemoveShare from the reset
    * icon, each with that row's participant.
    */
   public interface Listener {
      void onEditShare(SplitParticipant share);

      void onRemoveShare(SplitParticipant share);
   }
}
