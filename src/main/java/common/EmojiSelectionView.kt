/*
 * Inflates a layout holding a RecyclerView, fills it as a four-column grid of emoji reactions
 * taken from the EmojiReactionsModel registered with ServiceLocator, and returns the inflated root
 * for the caller to place.
 */
package common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fi.op.android.lompsa.R
import fi.op.android.lompsa.app.Pivo

class EmojiSelectionView {

    companion object {
        @JvmStatic
        fun createEmojiView(context: Context, selected: String?, onItemClickListener: o.EmojiAdapter.OnEmojiClickListener): View {
            // Inflated with a null parent, so the caller must attach the returned view itself.
            val inflate = (context.getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.emoji_selection_list, null)
            val listView = inflate.findViewById<RecyclerView>(R.id.layout_emoji_chooser_emojies)!!
            // The model must already be registered and its result must be a list, or the casts
            // throw.
            val list = (ServiceLocator.get(o.EmojiReactionsModel::class.java) as o.EmojiReactionsModel).result as List<o.EmojiReaction>
            // The selected value and click listener are handed to the adapter.
            val adapter = o.EmojiAdapter(Pivo.getContext(), list, selected, onItemClickListener)
            listView.setLayoutManager(GridLayoutManager(context, 4))
            listView.setAdapter(adapter)
            return inflate
        }
    }
}
