/*
 * Shows one dictionary entry, chosen by the "id" and "lang" extras from the caller, and offers
 * menu actions on it: toggling the favourite flag, editing, copying, sharing and speaking the word
 * aloud. onCreate reads the extras, starts an asynchronous lookup in the Russian-to-other or
 * other-to-Russian table, and creates a text-to-speech engine. When the lookup succeeds, it fills
 * the word and translation views and the favorite field, then rebuilds the menu so the star icon
 * matches. The favorite field, the lang key and the loaded texts are the state the menu actions
 * share; onDestroy releases the speech engine and the lookup.
 */
package ru.alrania.lakslovar.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import ru.alrania.lakslovar.R;
import ru.alrania.lakslovar.db.AppDatabase;
import ru.alrania.lakslovar.interfaces.OtherRusDao;
import ru.alrania.lakslovar.interfaces.RusOtherDao;
import ru.alrania.lakslovar.models.OtherRus;
import ru.alrania.lakslovar.models.RusOther;

/**
 * Implements OnInitListener so that the speech engine reports its readiness through onInit.
 */
public class ShowWordActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    private TextView txtWord, txtTranslate;
    /**
     * itemID and lang come from the intent. favorite mirrors the loaded entry's flag, 1 for a
     * favourite and 0 otherwise, and stays 0 until the lookup succeeds.
     */
    private int itemID, favorite;
    private String lang;

    private TextToSpeech mTextToSpeech;
    /**
     * Set only in onInit; speaking does nothing until the engine reports success and has the
     * Russian language available.
     */
    private boolean mIsInit;

    RusOtherDao rusOtherDao;

    OtherRusDao otherRusDao;

    /**
     * The entry lookup, disposed in onDestroy so a late result no longer reaches this screen.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_word);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        txtWord = findViewById(R.id.txtWord);
        txtTranslate = findViewById(R.id.txtTranslate);
        // Lets a long translation scroll inside its TextView.
        txtTranslate.setMovementMethod(new ScrollingMovementMethod());

        // A missing extras bundle is caught and logged, which leaves itemID at 0 and lang at null.
        try {
            Bundle bundle = getIntent().getExtras();
            itemID = bundle.getInt("id", 0);
            lang = bundle.getString("lang");
        } catch (Exception e) {
            e.printStackTrace();
        }
        rusOtherDao = AppDatabase.getInstance(this).rusOtherDao();
        otherRusDao = AppDatabase.getInstance(this).otherRusDao();
        // lang selects the table to read; a value other than the two known keys loads nothing and
        // the views stay empty.
        if (lang.equals("rusother")) {
            showRusOtherItem(rusOtherDao);
        } else if (lang.equals("otherrus")) {
            showOtherRusItem(otherRusDao);
        }
        // Created with this activity as the listener. Construction returns before the engine is
        // ready, so mIsInit is set later in onInit.
        mTextToSpeech = new TextToSpeech(this, this);

    }

    private void speaking() {
        if (mIsInit) {
            // Speaks the shown word lowercased and trimmed, flushing anything still queued. Before
            // Lollipop the older three-argument speak is used; later versions take the form with
            // an utterance id.
            String words = txtWord.getText().toString().toLowerCase().trim();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mTextToSpeech.speak(words, TextToSpeech.QUEUE_FLUSH, null);
            } else {
                mTextToSpeech.speak(words, TextToSpeech.QUEUE_FLUSH, null, "id1");
            }
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // For Russian, a LANG_MISSING_DATA or LANG_NOT_SUPPORTED result keeps speech off, as
            // does a failed init.
            Locale ruLang = new Locale("ru");
            int result = mTextToSpeech.setLanguage(ruLang);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                mIsInit = false;
            } else mIsInit = true;
        } else {
            mIsInit = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped before shutdown so that any utterance in progress ends.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }


    /**
     * Reads the entry on the io scheduler and delivers it on the main thread, where the views can
     * be touched. onComplete (no matching row) and onError leave the views as they are.
     */
    private void showRusOtherItem(RusOtherDao rusOtherDao) {
        Maybe<RusOther> rusOther = rusOtherDao.getRusOtherByID(itemID);
        mDisposable = rusOther.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableMaybeObserver<RusOther>() {
                    @Override
                    public void onSuccess(RusOther rusOther) {
                        txtWord.setText(rusOther.getWord());
                        txtTranslate.setText(rusOther.getTranslate());
                        favorite = rusOther.getFavorite();
                        // the menu may have been built before the word was loaded
                        invalidateOptionsMenu();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as showRusOtherItem, run against the other-to-Russian table.
     */
    private void showOtherRusItem(OtherRusDao otherRusDao) {
        Maybe<OtherRus> otherRus = otherRusDao.getOtherRusByID(itemID);
        mDisposable = otherRus.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableMaybeObserver<OtherRus>() {
                    @Override
                    public void onSuccess(OtherRus otherRus) {
                        txtWord.setText(otherRus.getWord());
                        txtTranslate.setText(otherRus.getTranslate());
                        favorite = otherRus.getFavorite();
                        // the menu may have been built before the word was loaded
                        invalidateOptionsMenu();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    private void shareTranslate() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The shared text is the intro, then the word label and word, a blank line, then the
        // translation label and translation; with word "X" and translation "Y" the body ends "...:
        // X\n\n...: Y".
        String sharedText = getResources().getString(R.string.frend_share) +
                getResources().getString(R.string.word) + ": " + txtWord.getText().toString() + "\n\n"
                + getResources().getString(R.string.translate) + ": " +
                txtTranslate.getText().toString();
        shareIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
        // If no app can take the share chooser, a short error toast appears instead.
        try {
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_word)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes the same id and lang on to the editor and finishes this screen, so going back from
     * the editor skips it.
     */
    private void openTranslateForEdit() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", itemID);
        if (lang.equals("rusother")) {
            bundle.putString("lang", "rusother");
        } else if (lang.equals("otherrus")) {
            bundle.putString("lang", "otherrus");
        }
        Intent intent = new Intent(ShowWordActivity.this, EditWordActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        this.finish();
    }

    /**
     * Copies only the translation, not the word, as plain text and confirms with a toast.
     */
    private void copyTranslate() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", txtTranslate.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.copy_buffer), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.show_word, menu);
        // Runs on the first build and again after each invalidateOptionsMenu, so the star reflects
        // the loaded flag: yellow for 1, outlined for 0.
        MenuItem menuItem = menu.findItem(R.id.action_favorite);
        if (favorite == 1) {
            menuItem.setIcon(R.drawable.ic_star_yellow);
        } else if (favorite == 0) {
            menuItem.setIcon(R.drawable.ic_star_border_white);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favorite:
                // Toggles the flag in the table named by lang, then keeps the field and the icon
                // in step without reloading; the write uses the same 0 and 1 values that
                // onCreateOptionsMenu reads.
                if (lang.equals("rusother")) {
                    if (favorite == 1) {
                        rusOtherDao.updateItemByID(0, itemID);
                        favorite = 0;
                        Toast.makeText(this, getResources().getString(R.string.delete_favorite), Toast.LENGTH_SHORT).show();
                        item.setIcon(R.drawable.ic_star_border_white);
                    } else if (favorite == 0) {
                        rusOtherDao.updateItemByID(1, itemID);
                        favorite = 1;
                        Toast.makeText(this, getResources().getString(R.string.add_favorite), Toast.LENGTH_SHORT).show();
                        item.setIcon(R.drawable.ic_star_yellow);
                    }
                } else if (lang.equals("otherrus")) {
                    if (favorite == 1) {
                        otherRusDao.updateItemByID(0, itemID);
                        favorite = 0;
                        Toast.makeText(this, getResources().getString(R.string.delete_favorite), Toast.LENGTH_SHORT).show();
                        item.setIcon(R.drawable.ic_star_border_white);
                    } else if (favorite == 0) {
                        otherRusDao.updateItemByID(1, itemID);
                        favorite = 1;
                        Toast.makeText(this, getResources().getString(R.string.add_favorite), Toast.LENGTH_SHORT).show();
                        item.setIcon(R.drawable.ic_star_yellow);
                    }
                }
                return true;

            // The remaining items delegate to the helpers above.
            case R.id.action_edit:
                openTranslateForEdit();
                return true;
            case R.id.action_copy:
                copyTranslate();
                return true;
            case R.id.action_share:
                shareTranslate();
                return true;
            case R.id.action_speak:
                speaking();
                return true;

            // The home arrow just closes this screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }


}
