/*
 * Declares the Room queries for the otherrus table. It offers paged reads of all rows or only
 * favorite rows, each optionally narrowed by a LIKE pattern. It also covers insert, full update, a
 * favorite-flag update by id and a single-row lookup by id returned as a Maybe.
 */
package ru.alrania.lakslovar.interfaces;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Maybe;

import ru.alrania.lakslovar.models.OtherRus;

@Dao
public interface OtherRusDao {
    @Query("SELECT * FROM otherrus")
    DataSource.Factory<Integer, OtherRus> getAllOtherRusItems();

    @Query("SELECT * FROM otherrus where word LIKE  :word")
    DataSource.Factory<Integer, OtherRus> getAllOtherRusItemsFilters(String word);

    @Query("SELECT * FROM otherrus WHERE favorite = 1")
    DataSource.Factory<Integer, OtherRus> getAllFavoriteOtherRusItems();

    @Query("SELECT * FROM otherrus where favorite = 1 AND word LIKE  :word")
    DataSource.Factory<Integer, OtherRus> getAllFavoriteOtherRusItemsFilters(String word);

    @Insert
    void insert(OtherRus item);

    @Update
    int updateItem(OtherRus item);

    /**
     * Argument order is favorite first, then id.
     */
    @Query("UPDATE otherrus SET favorite = :fav WHERE id = :id")
    void updateItemByID(int fav, int id);

    @Query("SELECT * FROM otherrus WHERE id = :id")
    Maybe<OtherRus> getOtherRusByID(long id);
}
