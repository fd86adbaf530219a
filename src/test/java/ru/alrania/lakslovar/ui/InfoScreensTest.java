/*
 * Robolectric checks of the about and settings screens: the about screen shows a version label,
 * and the settings screen has its title set and closes on Up.
 */
package ru.alrania.lakslovar.ui;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import ru.alrania.lakslovar.R;
import ru.alrania.lakslovar.settings.SettingsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The about and settings screens.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void aboutShowsVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The label joins a fixed prefix with the app's version name; this expects "1.0".
        assertEquals("Версия: 1.0", ((TextView) activity.findViewById(R.id.txtVersion)).getText().toString());
    }

    @Test
    public void settingsOpensAndUpCloses() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Настройки", activity.getSupportActionBar().getTitle().toString());
        // A menu item with the platform home id stands in for the action bar's Up arrow, and
        // handling it must finish the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
