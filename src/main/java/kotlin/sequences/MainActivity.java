package kotlin.sequences;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import da.diseases.dictionary.R;

import garteto.AdsCategoryAdapter;
import garteto.DatabaseHelper;
import garteto.MainCategory;
import garteto.NativeItem;

/**
 * Category screen: the main_category rows through AdsCategoryAdapter, followed by the promoted
 * apps as its more-apps rows. A category opens FinalContentActivity.
 */
public class MainActivity extends BaseActivity implements AdsCategoryAdapter.OnItemClickListener,
        AdsCategoryAdapter.OnAdListener {
    public ArrayList<Object> categories = new ArrayList<>();
    public AdsCategoryAdapter adapter;
    public DatabaseHelper database;
    public RecyclerView recyclerView;
    // Counts category taps; the adapter takes the ad path when it reaches the click interval.
    public int clickCount = 0;
    // The home screens' database download task; this screen starts none, so it stays null.
    public AsyncTask updateTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_content);
        LinearLayout view = findViewById(R.id.llView);
        view.setBackgroundColor(getResources().getColor(Integer.parseInt(app.getBgColor())));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        database = DatabaseHelper.getInstance(this);
        database.open();
        adUnitId = database.getFbInterstitialId();
        if (database.isAdmobEnabled()) {
            initAds(database.getAdmobAdUnitId());
        } else if (database.isFacebookEnabled()) {
            loadInterstitial(adUnitId);
        }

        Cursor cursor = database.getCategories();
        while (cursor.moveToNext()) {
            categories.add(new MainCategory(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        adapter = new AdsCategoryAdapter(this, app.getItemViewType(), categories, this, this);
        cursor = database.getPromotedApps();
        while (cursor.moveToNext()) {
            adapter.contentItems.add(new NativeItem(cursor.getString(2), cursor.getString(4), cursor.getString(5),
                    cursor.getString(6)));
        }
        cursor.close();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the category's entries. The schema has one sub-category per category, sub_id 1 (the
     * column's default), which FinalContentActivity and ContentDisplayActivity bind into their
     * queries.
     */
    public final void openCategory(String mainId, String title) {
        Intent intent = new Intent(this, FinalContentActivity.class);
        intent.putExtra("MAIN_ID", mainId);
        intent.putExtra("MAIN_TITLE", title);
        intent.putExtra("SUB_ID", "1");
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
