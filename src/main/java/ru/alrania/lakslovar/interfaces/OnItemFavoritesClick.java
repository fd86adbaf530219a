package ru.alrania.lakslovar.interfaces;

/**
 * Callback for a favorite toggle on a list row; position, idn and loc are passed through as given.
 */
public interface OnItemFavoritesClick {
    void favClick(int position, int idn, int loc);
}
