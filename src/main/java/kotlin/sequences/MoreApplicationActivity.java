/*
 * Shows the database's promoted apps in a RecyclerView whose rows follow the app's LIST or GRID
 * mode, colours and font size. onCreate styles the screen and reads every promoted-app row into
 * apps through DatabaseHelper. It closes the cursor and only then attaches AppsAdapter, which
 * reads that list by position. Each AppHolder styles its views once when created. On a tap it
 * looks up its current position in apps to open that package's store page.
 */
package kotlin.sequences;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import da.diseases.dictionary.R;

import garteto.DatabaseHelper;
import garteto.Helpers;
import garteto.NativeItem;
import garteto.ViewHelper;

/**
 * Lists the promoted apps of the database (image, name, description); a tap opens the app's store
 * page.
 */
public class MoreApplicationActivity extends BaseActivity {
    /**
     * Filled once in onCreate before the adapter is attached; both AppsAdapter and the tap handler
     * index into it, so the list and the adapter's count must stay in step.
     */
    public ArrayList<NativeItem> apps = new ArrayList<>();
    public DatabaseHelper database;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_content);
        LinearLayout view = findViewById(R.id.llView);
        view.setBackgroundColor(getResources().getColor(Integer.parseInt(app.getBgColor())));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("More Apps");
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        database = DatabaseHelper.getInstance(this);
        database.open();
        // Columns of the promoted-apps table: 2 name, 4 Base64 image, 5 package, 6 description.
        Cursor cursor = database.getPromotedApps();
        while (cursor.moveToNext()) {
            apps.add(new NativeItem(cursor.getString(2), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
        }
        cursor.close();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The mode is captured once when the adapter is built, so every row keeps this layout for
        // the adapter's lifetime.
        recyclerView.setAdapter(new AppsAdapter(app.getItemViewType()));
    }

    /**
     * One more_apps_row (LIST) or more_apps_row_grid (GRID) per promoted app.
     */
    public class AppsAdapter extends RecyclerView.Adapter<AppHolder> {
        public String viewMode;

        public AppsAdapter(String viewMode) {
            this.viewMode = viewMode;
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any mode other than exactly "LIST", such as "GRID", gets the grid row layout.
            return new AppHolder(ViewHelper.inflate(parent, viewMode.equals("LIST")
                    ? R.layout.more_apps_row : R.layout.more_apps_row_grid, parent, false));
        }

        @Override
        public void onBindViewHolder(AppHolder holder, int position) {
            NativeItem item = apps.get(position);
            holder.titleView.setText(item.getHtmlText());
            holder.descriptionView.setText(item.description);
            // The stored image is Base64 text; decoding gives the encoded image bytes, which
            // BitmapFactory turns into a bitmap, or null if they are not a readable image.
            byte[] bytes = Base64.decode(item.getImageData(), Base64.DEFAULT);
            holder.imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
    }

    public class AppHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView, descriptionView;

        public AppHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            titleView = view.findViewById(R.id.title);
            descriptionView = view.findViewById(R.id.description);
            descriptionView.setVisibility(View.VISIBLE);
            ViewHelper.applyTextStyle(app, getResources(), titleView);
            ViewHelper.applyTextStyle(app, getResources(), descriptionView);
            titleView.setTextSize(app.getFontSize());
            // The description is drawn 4 units smaller than the title; with a font size of 18 it
            // gets 14.
            descriptionView.setTextSize(app.getFontSize() - 4);
            // findViewById gives null for a layout without a divider view, so the colour is only
            // applied where one exists.
            View divider = view.findViewById(R.id.divider);
            if (divider != null) {
                divider.setBackgroundColor(getResources().getColor(Integer.parseInt(app.getTextColor())));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's position at tap time rather than when the
                    // holder was created, since holders are reused across rows.
                    Helpers.openStorePage(MoreApplicationActivity.this, apps.get(getAdapterPosition()).getPackageName());
                }
            });
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
