/*
 * Robolectric test of the main dictionary screen: its two directions, search, row taps, star
 * toggles and navigation drawer. Each test gets two Russian-to-other rows and one other-to-Russian
 * row inserted before the activity is built, then looks rows up through helpers that force a
 * layout first. The direction button swaps both the header labels and the adapter type, and
 * search, taps and stars act only on whichever direction is active. Ids follow insert order, so
 * the asserted ids and table lookups depend on the order of the inserts in setUp.
 */
package ru.alrania.lakslovar.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import ru.alrania.lakslovar.AppTestRule;
import ru.alrania.lakslovar.R;
import ru.alrania.lakslovar.adapters.OtherRusAdapter;
import ru.alrania.lakslovar.adapters.RusOtherAdapter;
import ru.alrania.lakslovar.models.OtherRus;
import ru.alrania.lakslovar.models.RusOther;
import ru.alrania.lakslovar.settings.SettingsActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    private MainActivity activity;
    private RecyclerView rvList;

    @Before
    public void setUp() {
        // Ids 1 (дом, not starred) and 2 (вода, starred) in the Russian-to-other table; id 1 (ssa,
        // not starred) in the other table.
        AppTestRule.database().rusOtherDao().insert(new RusOther("дом", "house", 0));
        AppTestRule.database().rusOtherDao().insert(new RusOther("вода", "water", 1));
        AppTestRule.database().otherRusDao().insert(new OtherRus("ssa", "сон", 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets main-looper tasks finish so the list holds the inserted rows before any test reads
        // it.
        shadowOf(getMainLooper()).idle();
        rvList = activity.findViewById(R.id.rvList);
    }

    private String text(int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /**
     * Measures and lays out the list each time, since a RecyclerView only has holders for laid-out
     * items and a swapped adapter or new data needs a fresh pass before positions can be found.
     */
    private View row(int position) {
        rvList.measure(0, 0);
        rvList.layout(0, 0, 480, 800);
        return rvList.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowWord(int position) {
        return ((TextView) row(position).findViewById(R.id.txtItemWord)).getText().toString();
    }

    @Test
    public void startShowsVersionLabelsAndRusOtherWords() {
        TextView version = activity.<com.google.android.material.navigation.NavigationView>findViewById(R.id.nav_view)
                .getHeaderView(0).findViewById(R.id.txtVersionAbout);
        assertEquals("Версия: 1.0", version.getText().toString());
        assertEquals("Русский", text(R.id.txtLeftLang));
        assertEquals("Другой язык", text(R.id.txtRightLang));
        // The Russian-to-other direction is the starting one, shown by its adapter class and by
        // Russian on the left.
        assertTrue(rvList.getAdapter() instanceof RusOtherAdapter);
        assertEquals(2, rvList.getAdapter().getItemCount());
        assertEquals("дом", rowWord(0));
        assertEquals("вода", rowWord(1));
    }

    @Test
    public void directionButtonSwapsLabelsAndListAndBack() {
        activity.findViewById(R.id.btnChangeLang).performClick();
        assertEquals("Другой язык", text(R.id.txtLeftLang));
        assertEquals("Русский", text(R.id.txtRightLang));
        assertTrue(rvList.getAdapter() instanceof OtherRusAdapter);
        assertEquals(1, rvList.getAdapter().getItemCount());
        // After one press the other-to-Russian table is shown, with its single row ssa; a second
        // press restores the first state.
        assertEquals("ssa", rowWord(0));

        activity.findViewById(R.id.btnChangeLang).performClick();
        assertEquals("Русский", text(R.id.txtLeftLang));
        assertTrue(rvList.getAdapter() instanceof RusOtherAdapter);
        assertEquals(2, rvList.getAdapter().getItemCount());
    }

    @Test
    public void searchFiltersActiveListAndClearingShowsAll() {
        // The filter is a substring match on the word: "од" occurs in вода but not in дом, leaving
        // one row.
        activity.searchView.setQuery("од", false);
        assertEquals(1, rvList.getAdapter().getItemCount());
        assertEquals("вода", rowWord(0));

        // An empty query is not treated as a search for nothing; it restores all rows.
        activity.searchView.setQuery("", false);
        assertEquals(2, rvList.getAdapter().getItemCount());

        activity.findViewById(R.id.btnChangeLang).performClick();
        activity.searchView.setQuery("x", false);
        // Search follows the active direction: after switching, "x" matches nothing in the other
        // table.
        assertEquals(0, rvList.getAdapter().getItemCount());
    }

    @Test
    public void rowTapOpensWordWithIdAndDirection() {
        // Row 1 is вода, so the intent carries id 2 and the direction tag of the active table.
        row(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowWordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", 0));
        assertEquals("rusother", intent.getStringExtra("lang"));

        activity.findViewById(R.id.btnChangeLang).performClick();
        // After switching, row 0 is ssa, id 1 in its own table, with the other direction tag.
        row(0).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("id", 0));
        assertEquals("otherrus", intent.getStringExtra("lang"));
    }

    @Test
    public void starMarksAndUnmarksFavouriteInActiveTable() {
        // дом starts unstarred, so the click sets its flag to 1 and the row's icon becomes the
        // yellow star.
        row(0).findViewById(R.id.imgFavorite).performClick();
        assertEquals(1, AppTestRule.database().rusOtherDao().getRusOtherByID(1).blockingGet().getFavorite());
        ImageView star = row(0).findViewById(R.id.imgFavorite);
        assertEquals(R.drawable.ic_star_yellow, shadowOf(star.getDrawable()).getCreatedFromResId());

        // вода starts starred, so the same click clears it and shows the outlined star instead.
        row(1).findViewById(R.id.imgFavorite).performClick();
        assertEquals(0, AppTestRule.database().rusOtherDao().getRusOtherByID(2).blockingGet().getFavorite());
        star = row(1).findViewById(R.id.imgFavorite);
        assertEquals(R.drawable.ic_star_border_white, shadowOf(star.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.btnChangeLang).performClick();
        row(0).findViewById(R.id.imgFavorite).performClick();
        // Starring ssa writes only the other table: the Russian-to-other row with the same id 1
        // keeps the flag it got earlier.
        assertEquals(1, AppTestRule.database().otherRusDao().getOtherRusByID(1).blockingGet().getFavorite());
        assertEquals(1, AppTestRule.database().rusOtherDao().getRusOtherByID(1).blockingGet().getFavorite());
    }

    @Test
    public void starWorksOnWordsWithoutTranslation() {
        // Rows with a null translation get the next ids, 3 and 2 in their tables, and land last in
        // each list.
        AppTestRule.database().rusOtherDao().insert(new RusOther("сад", null, 0));
        AppTestRule.database().otherRusDao().insert(new OtherRus("kkurkku", null, 0));
        // Idling lets the new rows reach the list so row(2) and row(1) exist.
        shadowOf(getMainLooper()).idle();
        row(2).findViewById(R.id.imgFavorite).performClick();
        assertEquals(1, AppTestRule.database().rusOtherDao().getRusOtherByID(3).blockingGet().getFavorite());

        activity.findViewById(R.id.btnChangeLang).performClick();
        row(1).findViewById(R.id.imgFavorite).performClick();
        assertEquals(1, AppTestRule.database().otherRusDao().getOtherRusByID(2).blockingGet().getFavorite());
        // equals must return false for null and for an object of another type rather than
        // throwing.
        assertFalse(new RusOther("сад", null, 0).equals(null));
        assertFalse(new OtherRus("ssa", "сон", 0).equals("ssa"));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackClosesDrawerFirst() {
        // items and screens are read in parallel by index, so both arrays must keep the same
        // length and order.
        int[] items = {R.id.nav_favorites, R.id.nav_alphabet, R.id.nav_add, R.id.nav_about, R.id.nav_settings};
        Class<?>[] screens = {FavoritesActivity.class, AlphabetActivity.class, AddWordActivity.class,
                AboutActivity.class, SettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            activity.onNavigationItemSelected(new RoboMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, Back closes it instead of finishing the activity.
        activity.onBackPressed();
        // The drawer slides shut as it is drawn; nothing draws here, so the slide is stepped by hand.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer shut, a second Back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
