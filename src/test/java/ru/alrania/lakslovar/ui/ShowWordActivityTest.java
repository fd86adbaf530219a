/*
 * Robolectric test of the word detail screen, which is opened with an "id" and a "lang" extra and
 * shows the word and translation from the matching table. The menu handlers are called directly:
 * star toggles the stored flag, icon and toast; copy and share pass the entry on; speak talks only
 * once a Russian voice is ready; edit hands the same id and direction to the editor. Each test
 * starts from one Russian-to-other row whose word has surrounding spaces and one starred
 * other-to-Russian row.
 */
package ru.alrania.lakslovar.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import ru.alrania.lakslovar.AppTestRule;
import ru.alrania.lakslovar.R;
import ru.alrania.lakslovar.models.OtherRus;
import ru.alrania.lakslovar.models.RusOther;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowWordActivityTest {

    @Rule
    public AppTestRule appTestRule = new AppTestRule();

    @Before
    public void setUp() {
        // The spaces around Дом are kept on display and in shared text but not in speech, which
        // the tests below check separately.
        AppTestRule.database().rusOtherDao().insert(new RusOther(" Дом ", "house", 0));
        AppTestRule.database().otherRusDao().insert(new OtherRus("ssa", "сон", 1));
    }

    /**
     * Builds the screen from an intent carrying the id and direction, then idles the main looper
     * so the loaded entry is on screen before the caller reads it.
     */
    static ShowWordActivity start(int id, String lang) {
        Intent intent = new Intent().putExtra("id", id).putExtra("lang", lang);
        ShowWordActivity activity = Robolectric.buildActivity(ShowWordActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String text(ShowWordActivity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    @Test
    public void showsWordOfEitherDirectionAndNothingForUnknownId() {
        ShowWordActivity activity = start(1, "rusother");
        assertEquals(" Дом ", text(activity, R.id.txtWord));
        assertEquals("house", text(activity, R.id.txtTranslate));

        activity = start(1, "otherrus");
        assertEquals("ssa", text(activity, R.id.txtWord));
        assertEquals("сон", text(activity, R.id.txtTranslate));

        // No entry has id 7, so both text fields stay empty instead of failing.
        activity = start(7, "otherrus");
        assertEquals("", text(activity, R.id.txtWord));
        assertEquals("", text(activity, R.id.txtTranslate));
    }

    @Test
    public void favouriteItemTogglesFlagIconAndToast() {
        ShowWordActivity activity = start(1, "otherrus");
        Menu menu = new RoboMenu(activity);
        // ssa is stored as starred, so building the menu must already show the yellow star.
        activity.onCreateOptionsMenu(menu);
        MenuItem favourite = menu.findItem(R.id.action_favorite);
        assertEquals(R.drawable.ic_star_yellow, shadowOf(favourite.getIcon()).getCreatedFromResId());

        // Each selection flips the flag between 1 and 0 and updates the icon and the toast text to
        // match.
        activity.onOptionsItemSelected(favourite);
        assertEquals(0, AppTestRule.database().otherRusDao().getOtherRusByID(1).blockingGet().getFavorite());
        assertEquals(R.drawable.ic_star_border_white, shadowOf(favourite.getIcon()).getCreatedFromResId());
        assertEquals("Удалено из избранного", ShadowToast.getTextOfLatestToast());

        activity.onOptionsItemSelected(favourite);
        assertEquals(1, AppTestRule.database().otherRusDao().getOtherRusByID(1).blockingGet().getFavorite());
        assertEquals(R.drawable.ic_star_yellow, shadowOf(favourite.getIcon()).getCreatedFromResId());
        assertEquals("Добавлено в избранное", ShadowToast.getTextOfLatestToast());

        activity = start(1, "rusother");
        // A plain menu item is enough here, since only the database flag is checked; Дом goes from
        // 0 to 1.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        assertEquals(1, AppTestRule.database().rusOtherDao().getRusOtherByID(1).blockingGet().getFavorite());
    }

    @Test
    public void copyAndSharePassOnTheWord() {
        ShowWordActivity activity = start(1, "rusother");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_copy));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the translation on the clipboard, not the word.
        assertEquals("house", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The share text is wrapped in a chooser; the double space after "Слово:" comes from the
        // word's leading space being kept.
        assertTrue(shared, shared.contains("Слово:  Дом ") && shared.contains("Перевод: house"));
    }

    @Test
    public void speakWaitsForRussianVoice() {
        ShowWordActivity activity = start(1, "rusother");
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Pressed before the engine reports ready, speak does nothing.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_speak));
        // Init succeeds but Russian is not yet available, so the following press must still say
        // nothing.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_speak));
        assertNull(tts.getLastSpokenText());

        ShadowTextToSpeech.addLanguageAvailability(new Locale("ru"));
        // Once Russian is available and init is reported again, speak works; " Дом " is spoken as
        // "дом", trimmed and lowercased.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_speak));
        assertEquals("дом", tts.getLastSpokenText());
    }

    @Test
    public void editOpensEditorWithSameEntryAndUpCloses() {
        ShowWordActivity activity = start(1, "otherrus");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditWordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("id", 0));
        assertEquals("otherrus", intent.getStringExtra("lang"));
        // Opening the editor also finishes the detail screen.
        assertTrue(activity.isFinishing());

        activity = start(1, "rusother");
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
