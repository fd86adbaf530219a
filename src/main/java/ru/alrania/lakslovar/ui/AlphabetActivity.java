/*
 * Shows a screen of letter buttons inside a navigation drawer that links to the app's other
 * screens; each button plays a bundled MP3 from the app assets. onCreate builds the toolbar and
 * drawer, puts the installed version name in the drawer header, creates the key-to-sound-ID map
 * and attaches one shared click listener to every letter button. Each onResume builds a fresh
 * SoundPool, loads each listed file songs/sN.mp3 into it and stores the returned ID under the key
 * mSoundN. onPause releases the pool, so the stored IDs only work between those two calls. A click
 * maps the button's view ID to its key, looks up the sound ID and hands it to playSound.
 */
package ru.alrania.lakslovar.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import ru.alrania.lakslovar.R;
import ru.alrania.lakslovar.settings.SettingsActivity;

/**
 * Acts as its own drawer-menu listener, so the navigation view wired up in onCreate reports item
 * picks to onNavigationItemSelected below.
 */
public class AlphabetActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Recreated in onResume, then released and set to null in onPause; loadSound and playSound use
     * whatever pool is current, so they must only run between those calls.
     */
    private SoundPool mSoundPool;
    /**
     * Set in onResume before the first loadSound call, which opens every file through it.
     */
    private AssetManager mAssetManager;
    /**
     * Stream ID from the most recent play call that was made; playSound returns it, so a skipped
     * sound hands back the previous stream ID instead.
     */
    private int mStreamID;
    /**
     * Maximum simultaneous streams, passed only to the pre-Lollipop constructor;
     * createNewSoundPool does not set it on the builder.
     */
    final int MAX_STREAMS = 1;
    /**
     * Maps keys of the form mSoundN to the ID returned by loadSound for songs/sN.mp3, with -1
     * stored for a file that could not be opened. Entries are overwritten on every onResume
     * because IDs from a released pool no longer refer to anything playable.
     */
    private Map<String, Integer> soundIds;


    /**
     * Sets up the screen once per activity instance; sound loading is left to onResume so it is
     * repeated after each pause.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the toolbar, drawer_layout, nav_view and every btnN ID looked up
        // below; a missing ID makes findViewById return null and the following call throw.
        setContentView(R.layout.activity_alphabet);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The toggle listens to drawer slides and animates the toolbar indicator; the two string
        // resources are the accessibility descriptions for opening and closing.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar's drawer indicator match the drawer's current open or closed
        // state.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // The version label sits in the drawer header at index 0, not in the main layout, so it
        // has to be found through the header view.
        TextView txtVersionAbout = navigationView.getHeaderView(0).findViewById(R.id.txtVersionAbout);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Builds the text from the localized version label, a colon and a space, followed by
            // the installed versionName.
            txtVersionAbout.setText(getResources().getString(R.string.version) + ": " + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails the stack trace is printed and the label keeps whatever text the
            // layout gave it.
            e.printStackTrace();
        }

        // Создадим коллекцию для звуков
        soundIds = new HashMap<>();
        // Every letter button shares the single onClickListener; that field is initialized when
        // the activity object is constructed, so it is already set here. The numbering skips 14,
        // 23, 25, 27 and 50 to 52. The same gaps appear in the listener's switch and in onResume,
        // so adding or removing a letter means changing all three places.
        final Button btn1 = findViewById(R.id.btn1);
        btn1.setOnClickListener(onClickListener);
        final Button btn2 = findViewById(R.id.btn2);
        btn2.setOnClickListener(onClickListener);
        final Button btn3 = findViewById(R.id.btn3);
        btn3.setOnClickListener(onClickListener);
        final Button btn4 = findViewById(R.id.btn4);
        btn4.setOnClickListener(onClickListener);
        final Button btn5 = findViewById(R.id.btn5);
        btn5.setOnClickListener(onClickListener);
        final Button btn6 = findViewById(R.id.btn6);
        btn6.setOnClickListener(onClickListener);
        final Button btn7 = findViewById(R.id.btn7);
        btn7.setOnClickListener(onClickListener);
        final Button btn8 = findViewById(R.id.btn8);
        btn8.setOnClickListener(onClickListener);
        final Button btn9 = findViewById(R.id.btn9);
        btn9.setOnClickListener(onClickListener);
        final Button btn10 = findViewById(R.id.btn10);
        btn10.setOnClickListener(onClickListener);
        final Button btn11 = findViewById(R.id.btn11);
        btn11.setOnClickListener(onClickListener);
        final Button btn12 = findViewById(R.id.btn12);
        btn12.setOnClickListener(onClickListener);
        final Button btn13 = findViewById(R.id.btn13);
        btn13.setOnClickListener(onClickListener);
        final Button btn15 = findViewById(R.id.btn15);
        btn15.setOnClickListener(onClickListener);
        final Button btn16 = findViewById(R.id.btn16);
        btn16.setOnClickListener(onClickListener);
        final Button btn17 = findViewById(R.id.btn17);
        btn17.setOnClickListener(onClickListener);
        final Button btn18 = findViewById(R.id.btn18);
        btn18.setOnClickListener(onClickListener);
        final Button btn19 = findViewById(R.id.btn19);
        btn19.setOnClickListener(onClickListener);
        final Button btn20 = findViewById(R.id.btn20);
        btn20.setOnClickListener(onClickListener);
        final Button btn21 = findViewById(R.id.btn21);
        btn21.setOnClickListener(onClickListener);
        final Button btn22 = findViewById(R.id.btn22);
        btn22.setOnClickListener(onClickListener);
        final Button btn24 = findViewById(R.id.btn24);
        btn24.setOnClickListener(onClickListener);
        final Button btn26 = findViewById(R.id.btn26);
        btn26.setOnClickListener(onClickListener);
        final Button btn28 = findViewById(R.id.btn28);
        btn28.setOnClickListener(onClickListener);
        final Button btn29 = findViewById(R.id.btn29);
        btn29.setOnClickListener(onClickListener);
        final Button btn30 = findViewById(R.id.btn30);
        btn30.setOnClickListener(onClickListener);
        final Button btn31 = findViewById(R.id.btn31);
        btn31.setOnClickListener(onClickListener);
        final Button btn32 = findViewById(R.id.btn32);
        btn32.setOnClickListener(onClickListener);
        final Button btn33 = findViewById(R.id.btn33);
        btn33.setOnClickListener(onClickListener);
        final Button btn34 = findViewById(R.id.btn34);
        btn34.setOnClickListener(onClickListener);
        final Button btn35 = findViewById(R.id.btn35);
        btn35.setOnClickListener(onClickListener);
        final Button btn36 = findViewById(R.id.btn36);
        btn36.setOnClickListener(onClickListener);
        final Button btn37 = findViewById(R.id.btn37);
        btn37.setOnClickListener(onClickListener);
        final Button btn38 = findViewById(R.id.btn38);
        btn38.setOnClickListener(onClickListener);
        final Button btn39 = findViewById(R.id.btn39);
        btn39.setOnClickListener(onClickListener);
        final Button btn40 = findViewById(R.id.btn40);
        btn40.setOnClickListener(onClickListener);
        final Button btn41 = findViewById(R.id.btn41);
        btn41.setOnClickListener(onClickListener);
        final Button btn42 = findViewById(R.id.btn42);
        btn42.setOnClickListener(onClickListener);
        final Button btn43 = findViewById(R.id.btn43);
        btn43.setOnClickListener(onClickListener);
        final Button btn44 = findViewById(R.id.btn44);
        btn44.setOnClickListener(onClickListener);
        final Button btn45 = findViewById(R.id.btn45);
        btn45.setOnClickListener(onClickListener);
        final Button btn46 = findViewById(R.id.btn46);
        btn46.setOnClickListener(onClickListener);
        final Button btn47 = findViewById(R.id.btn47);
        btn47.setOnClickListener(onClickListener);
        final Button btn48 = findViewById(R.id.btn48);
        btn48.setOnClickListener(onClickListener);
        final Button btn49 = findViewById(R.id.btn49);
        btn49.setOnClickListener(onClickListener);
        final Button btn53 = findViewById(R.id.btn53);
        btn53.setOnClickListener(onClickListener);
        final Button btn54 = findViewById(R.id.btn54);
        btn54.setOnClickListener(onClickListener);
        final Button btn55 = findViewById(R.id.btn55);
        btn55.setOnClickListener(onClickListener);

    }

    /**
     * Routes every letter-button click to playSound; the key for btnN is always mSoundN, matching
     * the keys written in onResume.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // A switch on view IDs needs every R.id case label to be a constant expression. A
            // click from a view not listed matches no case and plays nothing.
            switch (v.getId()) {

                case R.id.btn1:
                    // Example: tapping btn1 looks up mSound1, which onResume filled from
                    // songs/s1.mp3. The Integer is unboxed into playSound's int parameter, so the
                    // key must already be in the map.
                    AlphabetActivity.this.playSound(soundIds.get("mSound1"));
                    break;
                case R.id.btn2:
                    AlphabetActivity.this.playSound(soundIds.get("mSound2"));
                    break;
                case R.id.btn3:
                    AlphabetActivity.this.playSound(soundIds.get("mSound3"));
                    break;
                case R.id.btn4:
                    AlphabetActivity.this.playSound(soundIds.get("mSound4"));
                    break;
                case R.id.btn5:
                    AlphabetActivity.this.playSound(soundIds.get("mSound5"));
                    break;
                case R.id.btn6:
                    AlphabetActivity.this.playSound(soundIds.get("mSound6"));
                    break;
                case R.id.btn7:
                    AlphabetActivity.this.playSound(soundIds.get("mSound7"));
                    break;
                case R.id.btn8:
                    AlphabetActivity.this.playSound(soundIds.get("mSound8"));
                    break;
                case R.id.btn9:
                    AlphabetActivity.this.playSound(soundIds.get("mSound9"));
                    break;
                case R.id.btn10:
                    AlphabetActivity.this.playSound(soundIds.get("mSound10"));
                    break;
                case R.id.btn11:
                    AlphabetActivity.this.playSound(soundIds.get("mSound11"));
                    break;
                case R.id.btn12:
                    AlphabetActivity.this.playSound(soundIds.get("mSound12"));
                    break;
                case R.id.btn13:
                    AlphabetActivity.this.playSound(soundIds.get("mSound13"));
                    break;
                case R.id.btn15:
                    AlphabetActivity.this.playSound(soundIds.get("mSound15"));
                    break;
                case R.id.btn16:
                    AlphabetActivity.this.playSound(soundIds.get("mSound16"));
                    break;
                case R.id.btn17:
                    AlphabetActivity.this.playSound(soundIds.get("mSound17"));
                    break;
                case R.id.btn18:
                    AlphabetActivity.this.playSound(soundIds.get("mSound18"));
                    break;
                case R.id.btn19:
                    AlphabetActivity.this.playSound(soundIds.get("mSound19"));
                    break;
                case R.id.btn20:
                    AlphabetActivity.this.playSound(soundIds.get("mSound20"));
                    break;
                case R.id.btn21:
                    AlphabetActivity.this.playSound(soundIds.get("mSound21"));
                    break;
                case R.id.btn22:
                    AlphabetActivity.this.playSound(soundIds.get("mSound22"));
                    break;
                case R.id.btn24:
                    AlphabetActivity.this.playSound(soundIds.get("mSound24"));
                    break;
                case R.id.btn26:
                    AlphabetActivity.this.playSound(soundIds.get("mSound26"));
                    break;
                case R.id.btn28:
                    AlphabetActivity.this.playSound(soundIds.get("mSound28"));
                    break;
                case R.id.btn29:
                    AlphabetActivity.this.playSound(soundIds.get("mSound29"));
                    break;
                case R.id.btn30:
                    AlphabetActivity.this.playSound(soundIds.get("mSound30"));
                    break;
                case R.id.btn31:
                    AlphabetActivity.this.playSound(soundIds.get("mSound31"));
                    break;
                case R.id.btn32:
                    AlphabetActivity.this.playSound(soundIds.get("mSound32"));
                    break;
                case R.id.btn33:
                    AlphabetActivity.this.playSound(soundIds.get("mSound33"));
                    break;
                case R.id.btn34:
                    AlphabetActivity.this.playSound(soundIds.get("mSound34"));
                    break;
                case R.id.btn35:
                    AlphabetActivity.this.playSound(soundIds.get("mSound35"));
                    break;
                case R.id.btn36:
                    AlphabetActivity.this.playSound(soundIds.get("mSound36"));
                    break;
                case R.id.btn37:
                    AlphabetActivity.this.playSound(soundIds.get("mSound37"));
                    break;
                case R.id.btn38:
                    AlphabetActivity.this.playSound(soundIds.get("mSound38"));
                    break;
                case R.id.btn39:
                    AlphabetActivity.this.playSound(soundIds.get("mSound39"));
                    break;
                case R.id.btn40:
                    AlphabetActivity.this.playSound(soundIds.get("mSound40"));
                    break;
                case R.id.btn41:
                    AlphabetActivity.this.playSound(soundIds.get("mSound41"));
                    break;
                case R.id.btn42:
                    AlphabetActivity.this.playSound(soundIds.get("mSound42"));
                    break;
                case R.id.btn43:
                    AlphabetActivity.this.playSound(soundIds.get("mSound43"));
                    break;
                case R.id.btn44:
                    AlphabetActivity.this.playSound(soundIds.get("mSound44"));
                    break;
                case R.id.btn45:
                    AlphabetActivity.this.playSound(soundIds.get("mSound45"));
                    break;
                case R.id.btn46:
                    AlphabetActivity.this.playSound(soundIds.get("mSound46"));
                    break;
                case R.id.btn47:
                    AlphabetActivity.this.playSound(soundIds.get("mSound47"));
                    break;
                case R.id.btn48:
                    AlphabetActivity.this.playSound(soundIds.get("mSound48"));
                    break;
                case R.id.btn49:
                    AlphabetActivity.this.playSound(soundIds.get("mSound49"));
                    break;
                case R.id.btn53:
                    AlphabetActivity.this.playSound(soundIds.get("mSound53"));
                    break;
                case R.id.btn54:
                    AlphabetActivity.this.playSound(soundIds.get("mSound54"));
                    break;
                case R.id.btn55:
                    AlphabetActivity.this.playSound(soundIds.get("mSound55"));
                    break;

            }
        }
    };

    // Вариант для версий Android < 5
    private void createOldSoundPool() {
        // Legacy constructor: at most MAX_STREAMS (one) sound at a time on the music stream; the
        // final 0 is the sample-rate converter quality argument.
        mSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
    }

    // Для версий Android >= 5
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createNewSoundPool() {
        // Tags playback as game sonification, which the system uses for audio routing and volume.
        // The builder path exists because the legacy constructor is deprecated from API 21.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // There is no setMaxStreams call here, so the builder's default stream count applies
        // rather than MAX_STREAMS.
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
    }

    // Будем проигрывать сразу выбранную звуковую дорожку
    private int playSound(int sound) {
        // IDs of zero or below are skipped silently, including the -1 that loadSound returns when
        // a file cannot be opened. Any other ID plays at full left and right volume, with priority
        // 1, no looping (0) and normal rate (1f).
        if (sound > 0)
            mStreamID = mSoundPool.play(sound, 1f, 1f, 1, 0, 1f);
        // Returns the stored stream ID even when nothing was played, so a skipped call yields the
        // previous stream's ID, or 0 before any playback; the click listener ignores the value.
        return mStreamID;
    }

    /**
     * Opens an asset by a path relative to the assets root and registers it with the current pool.
     * It returns the pool's sound ID, or -1 if the file cannot be opened. mSoundPool and
     * mAssetManager must both be set first, as onResume does before calling it.
     */
    private int loadSound(String fileName) {
        AssetFileDescriptor afd;
        try {
            afd = mAssetManager.openFd(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the user sees a short toast naming the file, and the -1 return keeps
            // playSound from trying this entry.
            Toast.makeText(getApplicationContext(), "Не могу загрузить файл " + fileName, Toast.LENGTH_SHORT).show();
            return -1;
        }
        // SoundPool.load returns an ID at once while decoding continues in the background; the
        // trailing 1 is the priority argument.
        int soundId = mSoundPool.load(afd, 1);
        // SoundPool keeps its own copy of the descriptor, so this one is closed at once.
        try {
            // A failed close is only printed; the sound ID from load is still returned.
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return soundId;
    }

    /**
     * Runs after onCreate and after every return from a pause, so the pool and all sounds are
     * rebuilt each time the screen comes back. It relies on soundIds already existing, which
     * onCreate ensures.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // LOLLIPOP is API 21, the level where SoundPool.Builder appears; the @TargetApi on
        // createNewSoundPool relies on this check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            createOldSoundPool();
        else
            createNewSoundPool();
        // Must be set before the loadSound calls below, since each one opens its file through
        // mAssetManager.
        mAssetManager = getAssets();

        // Получим идентификаторы
        soundIds.put("mSound1", loadSound("songs/s1.mp3"));
        // Each put replaces the entry from the previous resume with an ID from the new pool; key
        // mSoundN always pairs with songs/sN.mp3.
        soundIds.put("mSound2", loadSound("songs/s2.mp3"));
        soundIds.put("mSound3", loadSound("songs/s3.mp3"));
        soundIds.put("mSound4", loadSound("songs/s4.mp3"));
        soundIds.put("mSound5", loadSound("songs/s5.mp3"));
        soundIds.put("mSound6", loadSound("songs/s6.mp3"));
        soundIds.put("mSound7", loadSound("songs/s7.mp3"));
        soundIds.put("mSound8", loadSound("songs/s8.mp3"));
        soundIds.put("mSound9", loadSound("songs/s9.mp3"));
        soundIds.put("mSound10", loadSound("songs/s10.mp3"));
        soundIds.put("mSound11", loadSound("songs/s11.mp3"));
        soundIds.put("mSound12", loadSound("songs/s12.mp3"));
        soundIds.put("mSound13", loadSound("songs/s13.mp3"));
        soundIds.put("mSound15", loadSound("songs/s15.mp3"));
        soundIds.put("mSound16", loadSound("songs/s16.mp3"));
        soundIds.put("mSound17", loadSound("songs/s17.mp3"));
        soundIds.put("mSound18", loadSound("songs/s18.mp3"));
        soundIds.put("mSound19", loadSound("songs/s19.mp3"));
        soundIds.put("mSound20", loadSound("songs/s20.mp3"));
        soundIds.put("mSound21", loadSound("songs/s21.mp3"));
        soundIds.put("mSound22", loadSound("songs/s22.mp3"));
        soundIds.put("mSound24", loadSound("songs/s24.mp3"));
        soundIds.put("mSound26", loadSound("songs/s26.mp3"));
        soundIds.put("mSound28", loadSound("songs/s28.mp3"));
        soundIds.put("mSound29", loadSound("songs/s29.mp3"));
        soundIds.put("mSound30", loadSound("songs/s30.mp3"));
        soundIds.put("mSound31", loadSound("songs/s31.mp3"));
        soundIds.put("mSound32", loadSound("songs/s32.mp3"));
        soundIds.put("mSound33", loadSound("songs/s33.mp3"));
        soundIds.put("mSound34", loadSound("songs/s34.mp3"));
        soundIds.put("mSound35", loadSound("songs/s35.mp3"));
        soundIds.put("mSound36", loadSound("songs/s36.mp3"));
        soundIds.put("mSound37", loadSound("songs/s37.mp3"));
        soundIds.put("mSound38", loadSound("songs/s38.mp3"));
        soundIds.put("mSound39", loadSound("songs/s39.mp3"));
        soundIds.put("mSound40", loadSound("songs/s40.mp3"));
        soundIds.put("mSound41", loadSound("songs/s41.mp3"));
        soundIds.put("mSound42", loadSound("songs/s42.mp3"));
        soundIds.put("mSound43", loadSound("songs/s43.mp3"));
        soundIds.put("mSound44", loadSound("songs/s44.mp3"));
        soundIds.put("mSound45", loadSound("songs/s45.mp3"));
        soundIds.put("mSound46", loadSound("songs/s46.mp3"));
        soundIds.put("mSound47", loadSound("songs/s47.mp3"));
        soundIds.put("mSound48", loadSound("songs/s48.mp3"));
        soundIds.put("mSound49", loadSound("songs/s49.mp3"));
        soundIds.put("mSound53", loadSound("songs/s53.mp3"));
        soundIds.put("mSound54", loadSound("songs/s54.mp3"));
        soundIds.put("mSound55", loadSound("songs/s55.mp3"));

    }

    /**
     * Frees the pool whenever the screen leaves the foreground, and onResume builds a new one. The
     * IDs left in soundIds refer to the released pool until onResume replaces them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mSoundPool.release();
        mSoundPool = null;
    }

    /**
     * Back first closes an open drawer; only when the drawer is already closed does it leave the
     * screen through the default handling.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Favorites, add word and about start their screen and finish this one, so back from them does
     * not return here. Settings is started without finish, so back comes back to this screen.
     * Picking the alphabet item does nothing because this is already that screen.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_favorites) {
            Intent intent_favorite = new Intent(this, FavoritesActivity.class);
            startActivity(intent_favorite);
            finish();
        } else if (id == R.id.nav_alphabet) {
        } else if (id == R.id.nav_add) {
            Intent intent_addactivity = new Intent(this, AddWordActivity.class);
            startActivity(intent_addactivity);
            finish();
        } else if (id == R.id.nav_about) {
            Intent intentabout = new Intent(this, AboutActivity.class);
            startActivity(intentabout);
            finish();
        } else if (id == R.id.nav_settings) {
            Intent intentsettings = new Intent(this, SettingsActivity.class);
            startActivity(intentsettings);
        }

        // The drawer is closed for every item, including unmatched ones, and returning true tells
        // the navigation view to show the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
