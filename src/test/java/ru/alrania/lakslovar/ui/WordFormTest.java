/*
 * Robolectric test of the add and edit screens, which share the word, translation and save
 * controls. A helper fills both fields and presses save; tests then read the stored row by id and
 * check whether the screen finished. Adding writes to the table picked by the radio buttons,
 * defaulting to Russian-to-other, and refuses a blank field. Editing loads the row named by the
 * intent, saves over it with its favourite flag kept, and leaves the table alone when the id
 * matches nothing.
 */
package ru.alrania.lakslovar.ui;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.alrania.lakslovar.AppTestRule;
import ru.alrania.lakslovar.R;
import ru.alrania.lakslovar.models.OtherRus;
import ru.alrania.lakslovar.models.RusOther;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The add and edit screens, which share one form.
 */
@RunWith(RobolectricTestRunner.class)
public class WordFormTest {

    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    /**
     * Sets both fields before pressing save, so save always sees the given values.
     */
    private static void fill(android.app.Activity activity, String word, String translate) {
        ((EditText) activity.findViewById(R.id.edtWord)).setText(word);
        ((EditText) activity.findViewById(R.id.edtTranslate)).setText(translate);
        activity.findViewById(R.id.btnSave).performClick();
    }

    @Test
    public void addInsertsIntoChosenTableAndRefusesEmptyField() {
        AddWordActivity activity = Robolectric.buildActivity(AddWordActivity.class).setup().get();
        // A translation of one space counts as empty: a toast shows, the screen stays open and no
        // row is written.
        fill(activity, "ssa", " ");
        assertEquals("Заполните слово и перевод", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(AppTestRule.database().otherRusDao().getOtherRusByID(1).blockingGet());

        ((RadioButton) activity.findViewById(R.id.rbOtherRus)).setChecked(true);
        fill(activity, "ssa", "сон");
        assertTrue(activity.isFinishing());
        OtherRus added = AppTestRule.database().otherRusDao().getOtherRusByID(1).blockingGet();
        assertEquals("ssa", added.getWord());
        assertEquals("сон", added.getTranslate());
        // A newly added word starts unstarred.
        assertEquals(0, added.getFavorite());
        assertNull(AppTestRule.database().rusOtherDao().getRusOtherByID(1).blockingGet());

        // A fresh screen starts on the Russian-to-other table, so this word lands there as id 1.
        activity = Robolectric.buildActivity(AddWordActivity.class).setup().get();
        fill(activity, "дом", "house");
        assertEquals("дом", AppTestRule.database().rusOtherDao().getRusOtherByID(1).blockingGet().getWord());
    }

    /**
     * Always opens the editor on the Russian-to-other table and idles so the stored row fills the
     * fields.
     */
    private static EditWordActivity edit(int id) {
        Intent intent = new Intent().putExtra("id", id).putExtra("lang", "rusother");
        EditWordActivity activity = Robolectric.buildActivity(EditWordActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void editChangesStoredWordAndKeepsFavourite() {
        AppTestRule.database().rusOtherDao().insert(new RusOther("дом", "house", 1));
        EditWordActivity activity = edit(1);
        assertEquals("дом", ((EditText) activity.findViewById(R.id.edtWord)).getText().toString());
        assertEquals("house", ((EditText) activity.findViewById(R.id.edtTranslate)).getText().toString());
        fill(activity, "дома", "at home");
        assertTrue(activity.isFinishing());
        RusOther edited = AppTestRule.database().rusOtherDao().getRusOtherByID(1).blockingGet();
        assertEquals("дома", edited.getWord());
        assertEquals("at home", edited.getTranslate());
        // The edit form has no star control, and the stored flag of 1 survives the save.
        assertEquals(1, edited.getFavorite());

        // No row 5 exists, so the form opens empty, and saving neither creates row 5 nor changes
        // row 1.
        activity = edit(5);
        assertEquals("", ((EditText) activity.findViewById(R.id.edtWord)).getText().toString());
        fill(activity, "x", "y");
        assertNull(AppTestRule.database().rusOtherDao().getRusOtherByID(5).blockingGet());
        assertEquals("дома", AppTestRule.database().rusOtherDao().getRusOtherByID(1).blockingGet().getWord());
    }
}
