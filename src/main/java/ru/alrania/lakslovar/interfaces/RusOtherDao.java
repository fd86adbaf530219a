/*
 * Declares the Room queries for the rusother table, shaped like those for otherrus. It offers
 * paged reads of all rows or favorite rows, optionally narrowed by a LIKE pattern. It also covers
 * insert, full update, a favorite-flag update by id and a single lookup by id returned as a Maybe.
 */
package ru.alrania.lakslovar.interfaces;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Maybe;

import ru.alrania.lakslovar.models.RusOther;

@Dao
public interface RusOtherDao {
    @Query("SELECT * FROM rusother")
    DataSource.Factory<Integer, RusOther> getAllRusOtherItems();

    /**
     * The word is used as the whole LIKE pattern, so callers add any % wildcards themselves.
     */
    @Query("SELECT * FROM rusother where word LIKE  :word")
    DataSource.Factory<Integer, RusOther> getAllRusOtherItemsFilters(String word);

    @Query("SELECT * FROM rusother WHERE favorite = 1")
    DataSource.Factory<Integer, RusOther> getAllFavoriteRusOtherItems();

    @Query("SELECT * FROM rusother where favorite = 1 AND word LIKE  :word")
    DataSource.Factory<Integer, RusOther> getAllFavoriteRusOtherItemsFilters(String word);

    @Insert
    void insert(RusOther item);

    @Update
    int updateItem(RusOther item);

    @Query("UPDATE rusother SET favorite = :fav WHERE id = :id")
    void updateItemByID(int fav, int id);

    @Query("SELECT * FROM rusother WHERE id = :id")
    Maybe<RusOther> getRusOtherByID(long id);

}
