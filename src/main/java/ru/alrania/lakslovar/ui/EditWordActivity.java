/*
 * Loads one entry into the add-word form and writes the edited text back over it. onCreate reads
 * the id and direction from the intent extras and fetches the entry on RxJava's io scheduler. On
 * the main thread, it then fills the fields and keeps the stored favourite flag. Save updates the
 * row that has the same id, using that flag. Nothing is written until Save is pressed, and the
 * subscription is disposed together with the activity.
 */
package ru.alrania.lakslovar.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import ru.alrania.lakslovar.R;
import ru.alrania.lakslovar.db.AppDatabase;
import ru.alrania.lakslovar.interfaces.OtherRusDao;
import ru.alrania.lakslovar.interfaces.RusOtherDao;
import ru.alrania.lakslovar.models.OtherRus;
import ru.alrania.lakslovar.models.RusOther;

/**
 * Edits the word and translation of the entry named by the "id" and "lang" extras, as
 * ShowWordActivity sends them; the id and favourite flag stay as stored.
 */
public class EditWordActivity extends AppCompatActivity {

    private EditText edtWord, edtTranslate;
    /**
     * favorite stays 0 until showItem runs, so it holds the stored flag only after the lookup has
     * delivered its result.
     */
    private int itemID, favorite;
    /**
     * Either "rusother" or "otherrus"; any other value makes both the lookup and the save do
     * nothing.
     */
    private String lang;

    RusOtherDao rusOtherDao;

    OtherRusDao otherRusDao;

    /**
     * The entry lookup, disposed in onDestroy as in ShowWordActivity.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_word);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        edtWord = findViewById(R.id.edtWord);
        edtTranslate = findViewById(R.id.edtTranslate);
        // The direction is given by "lang", so the add screen's choice is hidden.
        findViewById(R.id.rgDirection).setVisibility(View.GONE);
        // The extras must be present and include a "lang" string; without them, the calls below
        // throw on null.
        Bundle bundle = getIntent().getExtras();
        // Read as an int to match the int extra that the lists put; if the id is missing, it falls
        // back to 0.
        itemID = bundle.getInt("id", 0);
        lang = bundle.getString("lang");
        rusOtherDao = AppDatabase.getInstance(this).rusOtherDao();
        otherRusDao = AppDatabase.getInstance(this).otherRusDao();
        if (lang.equals("rusother")) {
            // The query runs off the main thread and delivers its result back to it, because
            // showItem touches views.
            mDisposable = rusOtherDao.getRusOtherByID(itemID).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RusOther>() {
                        @Override
                        public void accept(RusOther rusOther) {
                            showItem(rusOther.getWord(), rusOther.getTranslate(), rusOther.getFavorite());
                        }
                    });
        } else if (lang.equals("otherrus")) {
            mDisposable = otherRusDao.getOtherRusByID(itemID).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OtherRus>() {
                        @Override
                        public void accept(OtherRus otherRus) {
                            showItem(otherRus.getWord(), otherRus.getTranslate(), otherRus.getFavorite());
                        }
                    });
        }
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWord();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void showItem(String word, String translate, int favorite) {
        edtWord.setText(word);
        edtTranslate.setText(translate);
        this.favorite = favorite;
    }

    private void saveWord() {
        // An id that matches no row updates nothing.
        String word = edtWord.getText().toString().trim();
        String translate = edtTranslate.getText().toString().trim();
        // The new object carries itemID and the loaded flag, so the update changes only the word
        // and the translation.
        if (lang.equals("rusother")) {
            rusOtherDao.updateItem(new RusOther(itemID, word, translate, favorite));
        } else if (lang.equals("otherrus")) {
            otherRusDao.updateItem(new OtherRus(itemID, word, translate, favorite));
        }
        // The screen closes right after the synchronous update on the main thread.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
