/*
 * Adapts a paged list of RusOther entries to item_word rows, and defines WordViewHolder, the row
 * holder that OtherRusAdapter reuses. PagedListAdapter diffs incoming pages with
 * RusOther.DIFF_CALLBACK. onBindViewHolder reads the item at the position and passes its word,
 * favourite flag and two click listeners to bind, which draws the star and wires up the taps.
 */
package ru.alrania.lakslovar.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import ru.alrania.lakslovar.R;
import ru.alrania.lakslovar.interfaces.OnItemFavoritesClick;
import ru.alrania.lakslovar.models.RusOther;

/**
 * Paged rows of the RusOther list: the word and a star in the row's favourite state. A tap on the
 * row opens the word, a tap on the star toggles the favourite.
 */
public class RusOtherAdapter extends PagedListAdapter<RusOther, RusOtherAdapter.WordViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(long id);
    }

    private final OnItemFavoritesClick onItemFavoritesClick;
    /**
     * Set after construction; while it is null, loaded rows have no tap action.
     */
    private OnItemClickListener onItemClickListener;

    public RusOtherAdapter(OnItemFavoritesClick onItemFavoritesClick) {
        super(RusOther.DIFF_CALLBACK);
        this.onItemFavoritesClick = onItemFavoritesClick;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word, parent, false);
        return new WordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final WordViewHolder holder, int position) {
        final RusOther item = getItem(position);
        // With placeholders on, a row that is not loaded yet is null and shows empty.
        if (item == null) {
            holder.bind(null, 0, null, null);
            return;
        }
        holder.bind(item.getWord(), item.getFavorite(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(item.getId());
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than bind time, so it follows later
                // inserts and removals, while the favourite value is the one captured when the row
                // was bound.
                onItemFavoritesClick.favClick(holder.getAdapterPosition(), item.getId(), item.getFavorite());
            }
        });
    }

    /**
     * The row of both adapters: the word and the favourite star.
     */
    public static class WordViewHolder extends RecyclerView.ViewHolder {

        private final TextView txtItemWord;
        private final ImageView imgFavorite;

        WordViewHolder(@NonNull View itemView) {
            super(itemView);
            txtItemWord = itemView.findViewById(R.id.txtItemWord);
            imgFavorite = itemView.findViewById(R.id.imgFavorite);
        }

        void bind(String word, int favorite, View.OnClickListener rowClick, View.OnClickListener starClick) {
            txtItemWord.setText(word);
            // A null row listener marks a placeholder row, whose star image is removed instead of
            // drawn.
            if (rowClick == null) {
                imgFavorite.setImageDrawable(null);
            } else {
                // Only a flag of exactly 1 gets the yellow star; 0, or any other value such as 2,
                // gets the white outline.
                imgFavorite.setImageResource(favorite == 1 ? R.drawable.ic_star_yellow : R.drawable.ic_star_border_white);
            }
            // Even null listeners are set, so they replace the handlers of the item this recycled
            // holder showed before.
            itemView.setOnClickListener(rowClick);
            imgFavorite.setOnClickListener(starClick);
        }
    }
}
