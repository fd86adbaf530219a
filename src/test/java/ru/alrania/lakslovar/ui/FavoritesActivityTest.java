/*
 * Robolectric test of the favourites screen, which lists only starred words of the active
 * direction. Rows are written through the test database from AppTestRule before the activity is
 * built, then the activity's own RecyclerView, star icons, direction button and search view are
 * driven directly. Unstarring both removes the row and writes a favourite flag of 0 back to the
 * table.
 */
package ru.alrania.lakslovar.ui;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.alrania.lakslovar.AppTestRule;
import ru.alrania.lakslovar.R;
import ru.alrania.lakslovar.models.OtherRus;
import ru.alrania.lakslovar.models.RusOther;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {

    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    @Test
    public void showsStarredWordsOfActiveDirectionAndUnstarRemovesOne() {
        // The test relies on ids following insert order, so дом is 1, вода 2 and сон 3 in the
        // Russian-to-other table; only дом and сон are starred.
        AppTestRule.database().rusOtherDao().insert(new RusOther("дом", "house", 1));
        AppTestRule.database().rusOtherDao().insert(new RusOther("вода", "water", 0));
        AppTestRule.database().rusOtherDao().insert(new RusOther("сон", "sleep", 1));
        AppTestRule.database().otherRusDao().insert(new OtherRus("ssa", "сон", 1));
        AppTestRule.database().otherRusDao().insert(new OtherRus("nuk", "дом", 0));
        FavoritesActivity activity = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        // Runs the tasks queued on the main looper, so the loaded rows reach the adapter before
        // any count is checked.
        shadowOf(getMainLooper()).idle();
        RecyclerView rvList = activity.findViewById(R.id.rvList);
        // RecyclerView only creates view holders for laid-out items, so without this measure and
        // layout the position lookups below would return null.
        rvList.measure(0, 0);
        rvList.layout(0, 0, 480, 800);
        assertEquals(2, rvList.getAdapter().getItemCount());
        TextView word = rvList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtItemWord);
        assertEquals("сон", word.getText().toString());

        // Unstarring сон drops it from the list (2 to 1) and clears its stored flag, which the
        // lookup by id 3 confirms.
        rvList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgFavorite).performClick();
        assertEquals(1, rvList.getAdapter().getItemCount());
        assertEquals(0, AppTestRule.database().rusOtherDao().getRusOtherByID(3).blockingGet().getFavorite());

        // In the other-to-Russian table only ssa is starred, so one row remains; a fresh layout is
        // needed for the new adapter's holders.
        activity.findViewById(R.id.btnChangeLang).performClick();
        rvList.measure(0, 0);
        rvList.layout(0, 0, 480, 800);
        assertEquals(1, rvList.getAdapter().getItemCount());
        rvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowWordActivity.class.getName(), intent.getComponent().getClassName());
        // ssa was the first insert into its table, so its id is 1.
        assertEquals(1, intent.getIntExtra("id", 0));
        assertEquals("otherrus", intent.getStringExtra("lang"));
        // Search also filters the favourites list: "x" matches no starred word, leaving zero rows.
        activity.searchView.setQuery("x", false);
        assertEquals(0, rvList.getAdapter().getItemCount());
    }
}
