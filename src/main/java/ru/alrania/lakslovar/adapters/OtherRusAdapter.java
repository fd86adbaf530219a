/*
 * Binds paged OtherRus entries into the row holder of RusOtherAdapter, so both directions share
 * the item_word layout and its star. OtherRus.DIFF_CALLBACK drives the list diffing. Row taps go
 * to the optional listener with the entry id, and star taps go to the OnItemFavoritesClick with
 * the position, the id and the stored flag.
 */
package ru.alrania.lakslovar.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;

import ru.alrania.lakslovar.R;
import ru.alrania.lakslovar.interfaces.OnItemFavoritesClick;
import ru.alrania.lakslovar.models.OtherRus;

/**
 * Paged rows of the OtherRus list, in the same row as RusOtherAdapter.
 */
public class OtherRusAdapter extends PagedListAdapter<OtherRus, RusOtherAdapter.WordViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(long id);
    }

    /**
     * Set once in the constructor and called on every star tap of a loaded row.
     */
    private final OnItemFavoritesClick onItemFavoritesClick;
    /**
     * Optional; while it is null, tapping a loaded row does nothing.
     */
    private OnItemClickListener onItemClickListener;

    public OtherRusAdapter(OnItemFavoritesClick onItemFavoritesClick) {
        super(OtherRus.DIFF_CALLBACK);
        this.onItemFavoritesClick = onItemFavoritesClick;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RusOtherAdapter.WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_word, parent, false);
        return new RusOtherAdapter.WordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RusOtherAdapter.WordViewHolder holder, int position) {
        final OtherRus item = getItem(position);
        if (item == null) {
            // A null item is a placeholder row, and the null listeners also clear any handlers
            // still set on a recycled holder.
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
                onItemFavoritesClick.favClick(holder.getAdapterPosition(), item.getId(), item.getFavorite());
            }
        });
    }
}
