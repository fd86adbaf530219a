/*
 * Lists the favourite entries of one direction at a time, reusing the main layout with its drawer
 * locked shut. isOtherRight picks the direction. Each switch builds a new adapter, has
 * AppViewModel prepare that direction's favourite list from its DAO, observes the paged list into
 * the adapter and clears the shared filter. Row taps open ShowWordActivity with the id and a
 * direction string, star taps write through the DAO, and search text feeds the same filter.
 */
package ru.alrania.lakslovar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.alrania.lakslovar.R;
import ru.alrania.lakslovar.adapters.OtherRusAdapter;
import ru.alrania.lakslovar.adapters.RusOtherAdapter;
import ru.alrania.lakslovar.db.AppDatabase;
import ru.alrania.lakslovar.interfaces.OnItemFavoritesClick;
import ru.alrania.lakslovar.interfaces.OtherRusDao;
import ru.alrania.lakslovar.interfaces.RusOtherDao;
import ru.alrania.lakslovar.models.OtherRus;
import ru.alrania.lakslovar.models.RusOther;
import ru.alrania.lakslovar.viewmodel.AppViewModel;

/**
 * The favourite words, on the main screen's layout without its drawer: the same direction switch
 * and search, over the favourite lists. Tapping a star removes the word from the favourites.
 */
public class FavoritesActivity extends AppCompatActivity
        implements RusOtherAdapter.OnItemClickListener,
        OtherRusAdapter.OnItemClickListener, OnItemFavoritesClick {

    /**
     * Labels for the two languages; their order flips with each switch to show the current
     * direction.
     */
    private TextView txtRightLang, txtLeftLang;
    private RecyclerView rvList;

    private AppViewModel viewModel;
    /**
     * As on the main screen: false shows the RusOther favourites, true the OtherRus ones.
     */
    private boolean isOtherRight;

    SearchView searchView;

    /**
     * Both DAOs come from the one shared database; they are passed to the view model and also used
     * for the star updates.
     */
    RusOtherDao rusOtherDao;

    OtherRusDao otherRusDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Locked closed so that the main layout's drawer cannot be opened on this screen.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        txtLeftLang = findViewById(R.id.txtLeftLang);
        txtRightLang = findViewById(R.id.txtRightLang);
        ImageButton btnChangeLang = findViewById(R.id.btnChangeLang);
        rvList = findViewById(R.id.rvList);
        txtLeftLang.setText(getResources().getString(R.string.rus_lang));
        txtRightLang.setText(getResources().getString(R.string.other_lang));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        rvList.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        rusOtherDao = AppDatabase.getInstance(this).rusOtherDao();
        otherRusDao = AppDatabase.getInstance(this).otherRusDao();
        viewModel = ViewModelProviders.of(this).get(AppViewModel.class);
        initRusOtherAdapter();
        btnChangeLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtRightLang.setText(isOtherRight ? getResources().getString(R.string.other_lang)
                        : getResources().getString(R.string.rus_lang));
                txtLeftLang.setText(isOtherRight ? getResources().getString(R.string.rus_lang)
                        : getResources().getString(R.string.other_lang));
                // Example: with isOtherRight false at the start, the first tap swaps the labels,
                // switches to the OtherRus favourites and sets the flag to true; a second tap
                // switches back.
                if (isOtherRight) {
                    initRusOtherAdapter();
                } else {
                    initOtherRusAdapter();
                }
                // The flag is flipped after the adapter switch because the branch above reads the
                // old value.
                isOtherRight = !isOtherRight;
            }
        });
    }

    @Override
    public void onItemClick(long id) {
        Bundle b = new Bundle();
        // The long id is narrowed to int for the int "id" extra, and the direction string names
        // the table, as EditWordActivity expects.
        b.putInt("id", (int) id);
        b.putString("lang", isOtherRight ? "otherrus" : "rusother");
        Intent intent = new Intent(FavoritesActivity.this, ShowWordActivity.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void favClick(int position, int id, int favorites) {
        // Every row here is a favourite, so its star only unmarks it; the list then drops it.
        if (isOtherRight) {
            // Only id is used; the position and the stored flag are ignored, and the write runs on
            // the main thread.
            otherRusDao.updateItemByID(0, id);
        } else {
            rusOtherDao.updateItemByID(0, id);
        }
    }

    private void initRusOtherAdapter() {
        final RusOtherAdapter adapter = new RusOtherAdapter(this);
        adapter.setOnItemClickListener(this);
        // Set up from the DAO before the list is fetched and observed below.
        viewModel.initFavoriteRusOther(rusOtherDao);
        viewModel.getRusOtherFavoriteList().observe(this, new Observer<PagedList<RusOther>>() {
            @Override
            public void onChanged(PagedList<RusOther> rusOthers) {
                // Each new page list from the view model goes to the adapter, which diffs it
                // against the rows currently shown.
                adapter.submitList(rusOthers);
            }
        });
        rvList.setAdapter(adapter);
        // Replaces any search text left over from the other direction with an empty string.
        viewModel.getFilterText().setValue("");
    }

    private void initOtherRusAdapter() {
        final OtherRusAdapter adapter = new OtherRusAdapter(this);
        adapter.setOnItemClickListener(this);
        viewModel.initFavoriteOtherRus(otherRusDao);
        viewModel.getOtherRusFavoriteList().observe(this, new Observer<PagedList<OtherRus>>() {
            @Override
            public void onChanged(PagedList<OtherRus> otherRuses) {
                adapter.submitList(otherRuses);
            }
        });
        rvList.setAdapter(adapter);
        viewModel.getFilterText().setValue("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // The SearchView lives in the menu, so it exists only once the menu has been created.
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke sets the filter to the text wrapped in %, so typing дом gives
                // "%дом%", and clearing the box gives "%%".
                viewModel.getFilterText().setValue("%" + newText + "%");
                return true;
            }
        });
        return true;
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
