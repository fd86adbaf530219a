/*
 * Shows the dictionary's main screen: a paged list of entries in one of two directions
 * (Russian-to-other or other-to-Russian), a search box, a drawer of links to other screens, and a
 * button that swaps the direction. onCreate wires the views and DAOs, then shows the
 * Russian-to-other list. After that, the swap button calls initRusOtherAdapter or
 * initOtherRusAdapter, which replaces the RecyclerView adapter and binds it to the matching paged
 * list in AppViewModel. The search box writes its text into the view model's filter value, which
 * each init method resets to an empty string. The isOtherRight flag records the current direction
 * and decides which table item taps and favourite toggles act on.
 */
package ru.alrania.lakslovar.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import ru.alrania.lakslovar.R;
import ru.alrania.lakslovar.adapters.OtherRusAdapter;
import ru.alrania.lakslovar.adapters.RusOtherAdapter;
import ru.alrania.lakslovar.db.AppDatabase;
import ru.alrania.lakslovar.interfaces.OnItemFavoritesClick;
import ru.alrania.lakslovar.interfaces.OtherRusDao;
import ru.alrania.lakslovar.interfaces.RusOtherDao;
import ru.alrania.lakslovar.models.OtherRus;
import ru.alrania.lakslovar.models.RusOther;
import ru.alrania.lakslovar.settings.SettingsActivity;
import ru.alrania.lakslovar.viewmodel.AppViewModel;

/**
 * Acts as the listener for drawer items, for item taps from both adapters and for favourite-star
 * taps, so the drawer and each adapter report back to this activity.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        RusOtherAdapter.OnItemClickListener,
        OtherRusAdapter.OnItemClickListener, OnItemFavoritesClick {


    private TextView txtRightLang, txtLeftLang;
    private RecyclerView rvList;
    private ImageButton btnChangeLang;

    private AppViewModel viewModel;
    /**
     * False at start, while the Russian-to-other list is shown, and true after an odd number of
     * swaps, when the other-to-Russian list is shown; onItemClick and favClick branch on it.
     */
    private boolean isOtherRight;

    SearchView searchView;

    /**
     * Both DAOs come from the AppDatabase instance and are set in onCreate before any adapter is
     * initialised.
     */
    RusOtherDao rusOtherDao;

    OtherRusDao otherRusDao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        View headerView = navigationView.getHeaderView(0);
        TextView txtVersionAbout = headerView.findViewById(R.id.txtVersionAbout);
        // Shows the version label plus the installed versionName in the drawer header; if the
        // package lookup fails, the header text is left as laid out.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = getResources().getString(R.string.version) + ": " + packageInfo.versionName;
            txtVersionAbout.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        txtLeftLang = findViewById(R.id.txtLeftLang);
        txtRightLang = findViewById(R.id.txtRightLang);
        btnChangeLang = findViewById(R.id.btnChangeLang);
        rvList = findViewById(R.id.rvList);
        txtLeftLang.setText(getResources().getString(R.string.rus_lang));
        txtRightLang.setText(getResources().getString(R.string.other_lang));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        rvList.addItemDecoration(itemDecoration);
        rusOtherDao = AppDatabase.getInstance(this).rusOtherDao();
        otherRusDao = AppDatabase.getInstance(this).otherRusDao();
        // Must be obtained before initRusOtherAdapter runs, because that method calls into the
        // view model.
        viewModel = ViewModelProviders.of(MainActivity.this).get(AppViewModel.class);
        initRusOtherAdapter();
        btnChangeLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The labels are swapped before the flag flips. With isOtherRight false, the left
                // label becomes other_lang, the right becomes rus_lang, and the other-to-Russian
                // list is loaded; the next press reverses all three.
                txtRightLang.setText(isOtherRight ? getResources().getString(R.string.other_lang)
                        : getResources().getString(R.string.rus_lang));
                txtLeftLang.setText(isOtherRight ? getResources().getString(R.string.rus_lang)
                        : getResources().getString(R.string.other_lang));
                // сделать инициализацию адаптера в зависимости от того в каком состоянии сейчас
                // находится приложение
                if (isOtherRight) {
                    initRusOtherAdapter();
                } else {
                    initOtherRusAdapter();
                }
                // Flipped last so that the branches above still read the old direction.
                isOtherRight = !isOtherRight;
            }
        });
    }

    @Override
    public void onItemClick(long id) {
        // Passes the entry id, narrowed from long to int, and a direction key that
        // ShowWordActivity uses to pick the table: "otherrus" when isOtherRight is true,
        // "rusother" otherwise.
        Bundle b = new Bundle();
        b.putInt("id", (int) id);
        if (isOtherRight) {
            b.putString("lang", "otherrus");
        } else {
            b.putString("lang", "rusother");
        }
        Intent intent = new Intent(MainActivity.this, ShowWordActivity.class);
        intent.putExtras(b);
        startActivity(intent);
    }

    @Override
    public void favClick(final int position, int id, int favorites) {
        // Writes the opposite of the favourites value the row reports, so 1 becomes 0 and 0
        // becomes 1; any other value writes nothing. The current direction chooses the table.
        if (isOtherRight) {
            if (favorites == 1) otherRusDao.updateItemByID(0, id);

            if (favorites == 0) otherRusDao.updateItemByID(1, id);
        } else {
            if (favorites == 1) rusOtherDao.updateItemByID(0, id);

            if (favorites == 0) rusOtherDao.updateItemByID(1, id);
        }
    }

    private void initRusOtherAdapter() {
        // Builds a fresh adapter on each direction change and binds it to the view model's
        // Russian-to-other paged list, which initRusOther prepares from the DAO before the list is
        // read.
        final RusOtherAdapter adapter = new RusOtherAdapter(this);
        adapter.setOnItemClickListener(MainActivity.this);
        viewModel.initRusOther(rusOtherDao);
        viewModel.getRusOtherList().observe(MainActivity.this, new Observer<PagedList<RusOther>>() {
            @Override
            public void onChanged(PagedList<RusOther> rusOthers) {
                adapter.submitList(rusOthers);
            }
        });
        rvList.setAdapter(adapter);
        // Resets the filter to empty so the list starts unfiltered after a swap; the observer
        // above receives the resulting pages.
        viewModel.getFilterText().setValue("");
    }

    /**
     * Mirror of initRusOtherAdapter for the other-to-Russian table and its paged list.
     */
    private void initOtherRusAdapter() {
        final OtherRusAdapter adapter = new OtherRusAdapter(this);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(MainActivity.this);
        viewModel.initOtherRus(otherRusDao);
        viewModel.getOtherRusList().observe(MainActivity.this, new Observer<PagedList<OtherRus>>() {
            @Override
            public void onChanged(PagedList<OtherRus> otherRuses) {
                adapter.submitList(otherRuses);
            }
        });

        viewModel.getFilterText().setValue("");
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first; only when the drawer is closed does back leave the
        // screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.search);
        searchView = (SearchView) menuItem.getActionView();
        // Only text changes matter here. Submit returns false so the SearchView keeps its default
        // handling, while each keystroke updates the filter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Wraps the typed text in percent signs, so "дом" becomes "%дом%".
                viewModel.getFilterText().setValue("%" + newText + "%");
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This screen handles no items of its own here; every item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each known drawer entry opens its own screen, and an unknown id opens nothing; the
        // drawer is closed in every case.
        int id = item.getItemId();
        if (id == R.id.nav_favorites) {
            Intent intent = new Intent(MainActivity.this, FavoritesActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_alphabet) {
            Intent intent = new Intent(MainActivity.this, AlphabetActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_add) {
            Intent intent = new Intent(MainActivity.this, AddWordActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_about) {
            Intent intent = new Intent(MainActivity.this, AboutActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_settings) {
            Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
            startActivity(intent);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
