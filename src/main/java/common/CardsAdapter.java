package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;

import java.util.List;

import core.Card;

/**
 * Rows of the user's cards (payment methods of type "card"): the card's name and masked number.
 * The list is shared with the caller, who maps a row position straight into it.
 */
public final class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardHolder> {
    private final List<?> cards;

    public CardsAdapter(List<?> cards) {
        this.cards = cards;
    }

    @Override
    public final CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        return new CardHolder(view);
    }

    @Override
    public final void onBindViewHolder(CardHolder holder, int position) {
        Card card = ((PaymentMethod) cards.get(position)).card;
        holder.name.setText(card != null ? card.name : null);
        holder.number.setText(card != null ? card.number : null);
    }

    @Override
    public final int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    static final class CardHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;

        CardHolder(View view) {
            super(view);
            name = view.findViewById(R.id.card_name);
            number = view.findViewById(R.id.card_number);
        }
    }
}
