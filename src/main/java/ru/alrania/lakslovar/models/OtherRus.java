package ru.alrania.lakslovar.models;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Arrays;

@Entity(tableName = "otherrus")
public class OtherRus {

    /**
     * Shared static callback: entries with equal ids are the same item, and a changed word,
     * translation or flag counts as changed content.
     */
    public static DiffUtil.ItemCallback<OtherRus> DIFF_CALLBACK = new DiffUtil.ItemCallback<OtherRus>() {

        @Override
        public boolean areItemsTheSame(@NonNull OtherRus oldItem, @NonNull OtherRus newItem) {
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull OtherRus oldItem, @NonNull OtherRus newItem) {
            // Content comparison relies on equals, which ignores id.
            return oldItem.equals(newItem);
        }
    };

    /**
     * With autoGenerate, an id of 0 counts as unset on insert and the database assigns one.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int id;
    @ColumnInfo(typeAffinity = ColumnInfo.TEXT)
    private String word;
    @ColumnInfo(typeAffinity = ColumnInfo.TEXT)
    private String translate;
    @ColumnInfo(typeAffinity = ColumnInfo.INTEGER)
    private int favorite;

    public OtherRus(String word, String translate, int favorite) {
        this.word = word;
        this.translate = translate;
        this.favorite = favorite;
    }

    /**
     * Room ignores this constructor and uses the three-argument one, so it serves only code that
     * already knows the id.
     */
    @Ignore
    public OtherRus(int id, String word, String translate, int favorite) {
        this.id = id;
        this.word = word;
        this.translate = translate;
        this.favorite = favorite;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    /**
     * TextUtils.equals treats two nulls as equal. Example: ids 3 and 9 with the same word,
     * translation and favorite 1 are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof OtherRus))
            return false;
        final OtherRus lakItem = (OtherRus) obj;
        return TextUtils.equals(lakItem.getWord(), getWord()) && TextUtils.equals(lakItem.getTranslate(), getTranslate()) && lakItem.getFavorite() == getFavorite();
    }

    /**
     * Hashes exactly the three fields equals compares, keeping the two consistent; favorite is
     * boxed into the array.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{getWord(), getTranslate(), getFavorite()});
    }
}
