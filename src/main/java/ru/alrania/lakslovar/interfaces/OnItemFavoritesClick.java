package ru.alrania.lakslovar.interfaces;

/**
 * Callback for a favorite toggle on a list row: its position, the word's id and its current
 * favorites flag, passed through as given.
 */
public interface OnItemFavoritesClick {
    void favClick(int position, int id, int favorites);
}
