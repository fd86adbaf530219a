/*
 * Robolectric tests of AlphabetActivity, with SoundPool replaced by a shadow that hands out sample
 * ids and records plays. The first test reads private fields to check that setup loads 48 sounds
 * without showing a toast, that a button plays exactly its own sound, and that pausing drops the
 * pool. The second test checks which screen each drawer item starts, which of those items close
 * this screen, and that Back first closes an open drawer.
 */
package ru.alrania.lakslovar.ui;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.alrania.lakslovar.R;
import ru.alrania.lakslovar.settings.SettingsActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AlphabetActivityTest.AssetSoundPool.class)
public class AlphabetActivityTest {

    /**
     * Robolectric's SoundPool loads nothing from a file descriptor; this one hands out sample ids
     * and notes which it plays.
     */
    @Implements(SoundPool.class)
    public static class AssetSoundPool extends ShadowSoundPool {
        /**
         * Counts per pool, so loads return 1, 2, 3 and so on in the order they are called.
         */
        private int lastSampleId;
        /**
         * Package-visible so the test can read the ids passed to play, in order.
         */
        final List<Integer> played = new ArrayList<>();

        @Implementation
        protected int load(AssetFileDescriptor afd, int priority) {
            return ++lastSampleId;
        }

        @Override
        protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
            played.add(soundID);
            // The superclass still does Robolectric's own play bookkeeping and supplies the return
            // value.
            return super._play(soundID, leftVolume, rightVolume, priority, loop, rate);
        }
    }

    @Test
    public void loadsEverySoundPlaysOnClickAndReleasesOnPause() {
        ActivityController<AlphabetActivity> controller = Robolectric.buildActivity(AlphabetActivity.class).setup();
        AlphabetActivity activity = controller.get();
        assertNull(ShadowToast.getLatestToast());
        // A private map from sound name to sample id, read by reflection.
        Map<String, Integer> soundIds = ReflectionHelpers.getField(activity, "soundIds");
        assertEquals(48, soundIds.size());
        // Every entry must hold an id other than -1.
        assertFalse(soundIds.containsValue(-1));

        activity.findViewById(R.id.btn53).performClick();
        AssetSoundPool pool = Shadow.extract(ReflectionHelpers.getField(activity, "mSoundPool"));
        // The click must play exactly one sound: the one stored under mSound53.
        assertEquals(Collections.singletonList(soundIds.get("mSound53")), pool.played);

        controller.pause();
        // After the pause, the pool field must be null.
        assertNull(ReflectionHelpers.getField(activity, "mSoundPool"));
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        int[] items = {R.id.nav_favorites, R.id.nav_add, R.id.nav_about, R.id.nav_settings};
        Class<?>[] screens = {FavoritesActivity.class, AddWordActivity.class, AboutActivity.class, SettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            // A fresh activity is built for each item, because each item may finish the activity
            // before it.
            AlphabetActivity activity = Robolectric.buildActivity(AlphabetActivity.class).setup().get();
            activity.onNavigationItemSelected(new RoboMenuItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Settings opens on top; the others take this screen's place.
            assertEquals(items[i] != R.id.nav_settings, activity.isFinishing());
        }

        AlphabetActivity activity = Robolectric.buildActivity(AlphabetActivity.class).setup().get();
        // The alphabet item is this same screen, so nothing new is started.
        activity.onNavigationItemSelected(new RoboMenuItem(R.id.nav_alphabet));
        assertNull(shadowOf(activity).getNextStartedActivity());
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, Back only closes the drawer and the activity stays.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Idling the looper and calling computeScroll let the drawer's closing animation settle,
        // so the second Back finishes the screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(getMainLooper()).idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
