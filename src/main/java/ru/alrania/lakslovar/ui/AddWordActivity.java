/*
 * Reads the word and translation from the form and refuses the save with a toast if either is
 * blank after trimming. Otherwise it inserts a new entry with favourite flag 0 into the table
 * chosen by the radio group. The insert runs on the main thread, which AppDatabase's builder
 * allows, and the screen closes once it returns.
 */
package ru.alrania.lakslovar.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ru.alrania.lakslovar.R;
import ru.alrania.lakslovar.db.AppDatabase;
import ru.alrania.lakslovar.models.OtherRus;
import ru.alrania.lakslovar.models.RusOther;

/**
 * Adds a word and its translation to the chosen direction, not as a favourite.
 */
public class AddWordActivity extends AppCompatActivity {

    private EditText edtWord, edtTranslate;
    private RadioGroup rgDirection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_word);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        edtWord = findViewById(R.id.edtWord);
        edtTranslate = findViewById(R.id.edtTranslate);
        rgDirection = findViewById(R.id.rgDirection);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWord();
            }
        });
    }

    private void saveWord() {
        String word = edtWord.getText().toString().trim();
        String translate = edtTranslate.getText().toString().trim();
        // Because trimming comes first, input of only spaces such as "   " counts as empty; the
        // screen stays open so the user can correct it.
        if (word.isEmpty() || translate.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.empty_fields), Toast.LENGTH_SHORT).show();
            return;
        }
        AppDatabase db = AppDatabase.getInstance(this);
        // The otherrus table is used only when the OtherRus button is checked; RusOther is used
        // when its own button is checked or when nothing is checked (-1).
        if (rgDirection.getCheckedRadioButtonId() == R.id.rbOtherRus) {
            db.otherRusDao().insert(new OtherRus(word, translate, 0));
        } else {
            db.rusOtherDao().insert(new RusOther(word, translate, 0));
        }
        Toast.makeText(this, getResources().getString(R.string.word_added), Toast.LENGTH_SHORT).show();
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
