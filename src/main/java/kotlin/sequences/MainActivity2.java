package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import da.diseases.dictionary.R;

import garteto.AppSettings;
import garteto.DatabaseDownloadTask;
import garteto.DatabaseHelper;
import garteto.SearchItem;
import garteto.SearchResultsAdapter;

/**
 * Home screen, started by the splash. Lists every entry through SearchResultsAdapter in the
 * app's LIST/GRID mode, pages on scroll and searches from the toolbar. On the first run it
 * downloads the database before listing. Its menu opens the screens nothing else starts.
 */
public class MainActivity2 extends BaseActivity implements SearchResultsAdapter.HostListener,
        SearchResultsAdapter.ClickHandler, SearchView.OnQueryTextListener {
    /**
     * SearchItem rows; SearchResultsAdapter also draws ad objects placed between them.
     */
    public ArrayList<Object> results = new ArrayList<>();
    public ArrayList<Object> moreResults = new ArrayList<>();
    public RecyclerView recyclerView;
    public SearchResultsAdapter adapter;
    public DatabaseHelper database;
    public AppSettings appSettings;
    public SearchView searchView;
    public ProgressBar progressBar;
    public String searchQuery = "";
    public int offset = 0, pageSize = 50;
    // Counts entry taps; the adapter takes the ad path when it reaches the click interval.
    public int clickCount = 0;
    // The database download; the adapter shows no promoted-app dialog while it runs.
    public AsyncTask updateTask;
    // The running first-page load; a newer one cancels it, so only its rows reach results.
    public LoadResultsTask loadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_content);
        LinearLayout view = findViewById(R.id.llView);
        view.setBackgroundColor(getResources().getColor(Integer.parseInt(app.getBgColor())));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        getDelegate().setSupportActionBar(toolbar);

        database = DatabaseHelper.getInstance(this);
        database.open();
        appSettings = AppSettings.getInstance(this);
        appSettings.open();

        progressBar = findViewById(R.id.progress);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Loads the next page once the last visible row is the last row loaded so far.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (getLastVisiblePosition(recyclerView) == offset + pageSize - 1) {
                    offset = offset + pageSize;
                    moreResults.clear();
                    new LoadMoreTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
                }
            }
        });

        if (app.isDatabaseDownloaded()) {
            start();
        } else {
            updateTask = new DatabaseDownloadTask(this, new Runnable() {
                @Override
                public void run() {
                    start();
                }
            }).execute();
        }
    }

    /**
     * Sets up the interstitials from the database settings (AdMob first, as the other screens do)
     * and loads the first page.
     */
    public final void start() {
        adUnitId = database.getFbInterstitialId();
        if (database.isAdmobEnabled()) {
            initAds(database.getAdmobAdUnitId());
        } else if (database.isFacebookEnabled()) {
            loadInterstitial(adUnitId);
        }
        new LoadResultsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    /**
     * Reads one page of entries (offset, pageSize, searchQuery) into the given list.
     */
    public final boolean readPage(ArrayList<Object> list) {
        Cursor cursor = database.search(offset, pageSize, searchQuery);
        boolean hasResults = cursor.moveToFirst();
        if (hasResults) {
            do {
                list.add(new SearchItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
                        cursor.getString(11), cursor.getString(12), cursor.getString(13)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return hasResults;
    }

    /**
     * Builds a new adapter over results in the app's current mode.
     */
    public final void showResults() {
        adapter = new SearchResultsAdapter(this, app.getItemViewType(), results, this, this);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadResultsTask extends AsyncTask {
        // This load's rows, read on a pool thread and added to results on the main thread.
        public ArrayList<Object> rows = new ArrayList<>();

        @Override
        public void onPreExecute() {
            if (loadTask != null) loadTask.cancel(false);
            loadTask = this;
            showProgress();
        }

        @Override
        public Object doInBackground(Object[] params) {
            return readPage(rows);
        }

        @Override
        public void onPostExecute(Object result) {
            results.addAll(rows);
            // An empty result shows a toast and keeps the current list.
            if ((Boolean) result) {
                showResults();
            } else {
                Toast.makeText(app, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }
            hideProgress();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadMoreTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Object doInBackground(Object[] params) {
            return readPage(moreResults);
        }

        @Override
        public void onPostExecute(Object result) {
            adapter.items.addAll(moreResults);
            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Restarts the list from the first page for the given query.
     */
    public final void reload(String query) {
        offset = 0;
        searchQuery = query;
        recyclerView.removeAllViews();
        results.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        moreResults.clear();
        new LoadResultsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        reload(query.toLowerCase());
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(true);
        searchView.setIconifiedByDefault(true);
        // Closing the search view drops the filter and lists every entry again.
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (!searchQuery.equals("")) reload("");
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_categories) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (id == R.id.action_search_all) {
            startActivity(new Intent(this, SearchAllActivity2.class));
        } else if (id == R.id.action_more_apps) {
            startActivity(new Intent(this, MoreApplicationActivity.class));
        } else if (id == R.id.action_about) {
            startActivity(new Intent(this, AboutAppsActivity.class));
        } else if (id == R.id.action_favorites) {
            // ContentDisplayActivity needs a valid position, so an empty store opens nothing.
            Cursor favorites = appSettings.getFavorites("");
            boolean empty = favorites.getCount() == 0;
            favorites.close();
            if (empty) {
                Toast.makeText(app, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            } else {
                Intent i = new Intent(this, ContentDisplayActivity.class);
                i.putExtra("MAIN_ID", "");
                i.putExtra("SUB_ID", "");
                i.putExtra("CURRENT_POSITION", 0);
                i.putExtra("FILTER_DATA", "");
                i.putExtra("ACTIVITY", "FAVORITE");
                startActivity(i);
            }
        } else if (id == R.id.action_view_type) {
            // Both adapters draw both modes; the list is rebuilt in the other one.
            app.setItemViewType(app.getItemViewType().equals("LIST") ? "GRID" : "LIST");
            if (adapter != null) showResults();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Opens the entry in ContentDisplayActivity; position is its index among the entries, ads not
     * counted, which matches the SEARCH_ALL1 query (searchContent) there.
     */
    public final void openContentDisplay(SearchItem searchItem, int position) {
        Intent i = new Intent(this, ContentDisplayActivity.class);
        i.putExtra("MAIN_ID", searchItem.mainId);
        i.putExtra("MAIN_TITLE", searchItem.mainTitle);
        i.putExtra("SUB_ID", searchItem.subId);
        i.putExtra("FINAL_ID", searchItem.finalId);
        i.putExtra("CURRENT_POSITION", position);
        i.putExtra("FILTER_DATA", searchQuery);
        i.putExtra("ACTIVITY", "SEARCH_ALL1");
        startActivity(i);
    }
}
