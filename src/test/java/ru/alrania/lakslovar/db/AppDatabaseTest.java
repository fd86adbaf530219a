/*
 * Checks that an entry survives closing the database and building a new instance over the same
 * file, and that updating an id with no row reports 0 changed rows.
 */
package ru.alrania.lakslovar.db;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import ru.alrania.lakslovar.AppTestRule;
import ru.alrania.lakslovar.models.RusOther;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    @Test
    public void wordsOutliveReopeningTheDatabase() {
        AppTestRule.database().rusOtherDao().insert(new RusOther("дом", "house", 0));
        AppTestRule.database().close();
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);

        // The first row of a fresh table gets id 1 from AUTOINCREMENT; blockingGet waits for the
        // lookup to finish.
        RusOther word = AppTestRule.database().rusOtherDao().getRusOtherByID(1).blockingGet();
        assertEquals("house", word.getTranslate());
        assertEquals(0, AppTestRule.database().rusOtherDao().updateItem(new RusOther(2, "вода", "water", 0)));
    }
}
