/*
 * Shows a list of emoji reactions in a RecyclerView, one card per emoji image, and tapping a card
 * passes that emoji to the supplied listener. The emoji whose emojiId equals selectedId gets a
 * white rounded background with a teal 2dp border. Every other card gets back the background its
 * layout had when its holder was created.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaImageView;

import java.util.List;
import java.util.Objects;

public final class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

	private final Context context;
	private final String selectedId;
	final OnEmojiClickListener listener;

	public interface OnEmojiClickListener {
		void onEmojiClick(EmojiReaction emoji);
	}

	private final List<EmojiReaction> items;
	@NonNull
	@Override
	public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		// Inflates with the main activity instead of the parent's context, so the item takes that
		// activity's theme.
		View view = LayoutInflater.from(Pivo.getMainActivity()).inflate(R.layout.sheet_emoji_list_item, parent, false);
		return new EmojiViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
		EmojiReaction emoji = items.get(position);
		holder.imageView.setImageFromUri(emoji.imageUri);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onEmojiClick(emoji);
			}
		});
		// Objects.equals treats two nulls as equal, so if selectedId is null, any emoji with a
		// null emojiId is highlighted.
		if(Objects.equals(selectedId, emoji.emojiId)) {
			GradientDrawable bgShape = new GradientDrawable();
			bgShape.setColor(Color.WHITE);
			bgShape.setStroke((int) common.DisplayUtils.dpToPx(2), context.getColor(R.color.teal_200));
			bgShape.setCornerRadius(common.DisplayUtils.dpToPx(10));
			holder.card.setBackground(bgShape);
		} else {
			// This branch is needed because holders are recycled; without it, a card that once
			// showed the selection would keep its highlighted background.
			holder.card.setBackground(holder.defaultBackground);
		}
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	public EmojiAdapter(Context context, List<EmojiReaction> data, String selectedId, OnEmojiClickListener listener) {
		items = data;
		this.context = context;
		this.selectedId = selectedId;
		this.listener = listener;
	}

	public static final class EmojiViewHolder extends RecyclerView.ViewHolder {

		final LompsaImageView imageView;
		final CardView card;
		final Drawable defaultBackground;

		public EmojiViewHolder(View view) {
			super(view);

			final View imageView = view.findViewById(R.id.iv_emoji_id);
			this.imageView = (LompsaImageView) imageView;
			final View card = view.findViewById(R.id.cv_emoji);
			this.card = (CardView) card;
			// Saved before any binding changes the card, so it is the layout's own background that
			// unselected items get back.
			this.defaultBackground = this.card.getBackground();
		}
	}
}
