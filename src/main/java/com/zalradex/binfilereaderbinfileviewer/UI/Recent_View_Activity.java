/*
 * Loads the recent-file rows from DatabaseAccess once in onCreate and shows them through
 * Adapter_Recent, or shows an animation when there are none. The search box builds a new filtered
 * list on every keystroke. Other code can drop a row through refresh, reached by the static
 * getInstance handle. Removals must keep arrayList, shown_list and the adapter's list in step.
 */
package com.zalradex.binfilereaderbinfileviewer.UI;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalradex.binfilereaderbinfileviewer.Adapters.Adapter_Recent;
import com.zalradex.binfilereaderbinfileviewer.DB.DatabaseAccess;
import com.zalradex.binfilereaderbinfileviewer.Model_Path;
import com.zalradex.binfilereaderbinfileviewer.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the recorded files, newest first; the search box narrows the list by file name.
 */
public class Recent_View_Activity extends AppCompatActivity {
    /**
     * Every row loaded from the database, newest first; only refresh removes rows from it.
     */
    ArrayList<Model_Path> arrayList = new ArrayList<>();
    // the rows the adapter shows: arrayList, or the search's narrowed copy of it
    ArrayList<Model_Path> shown_list;
    RecyclerView recyclerView;
    Adapter_Recent adapter_recent;
    LottieAnimationView lotti_nofile;

    /**
     * Holds the most recently created instance, or null before the first onCreate.
     */
    private static Recent_View_Activity recent_view_activity;

    public static Recent_View_Activity getInstance() {
        return recent_view_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recent_view_activity);
        recent_view_activity = this;

        findViewById(R.id.img_back).setOnClickListener(view -> finish());

        lotti_nofile = findViewById(R.id.lotti_nofile);
        recyclerView = findViewById(R.id.recyclerView);

        // The accessor is opened, read and closed at once, so the list is a snapshot taken when
        // the screen is created.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        arrayList = databaseAccess.get_all_items();
        databaseAccess.close();
        // Until a search runs, shown_list is the same object as arrayList and as the list handed
        // to the adapter.
        shown_list = arrayList;

        // With no rows the list is hidden, the animation is shown and no adapter is created.
        if (arrayList.size() != 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter_recent = new Adapter_Recent(arrayList, this);
            recyclerView.setAdapter(adapter_recent);
        } else {
            recyclerView.setVisibility(View.GONE);
            lotti_nofile.setVisibility(View.VISIBLE);
        }

        SearchView searchView = findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return false;
            }
        });
    }

    /**
     * i must be a valid index into the shown rows; the row leaves the full list too, and the rows
     * after it are rebound at their new positions.
     */
    public void refresh(int i) {
        // Rows are Model_Path objects matched by identity, so removing the shown object also
        // removes it from the full list. With rows A, B and C and a search showing only C,
        // refresh(0) removes C from arrayList and then index 0 from the search copy.
        arrayList.remove(shown_list.get(i));
        // Before any search both names point to one list, which is already shortened above, so a
        // second removal would drop another row.
        if (shown_list != arrayList) {
            shown_list.remove(i);
        }
        adapter_recent.notifyItemRemoved(i);
        adapter_recent.notifyItemRangeChanged(i, shown_list.size());
    }

    private void filter(String newText) {
        // no adapter exists when there are no recent files
        if (adapter_recent == null) {
            return;
        }
        ArrayList<Model_Path> filterdNames = new ArrayList<>();
        for (Model_Path model_path : arrayList) {
            // Matching is a case-insensitive substring test on the file name only, not the folder,
            // so "B.P" matches /x/b.pdf. An empty query matches every row but still yields a new
            // list.
            if (new File(model_path.getPath()).getName().toLowerCase().contains(newText.toLowerCase())) {
                filterdNames.add(model_path);
            }
        }
        shown_list = filterdNames;
        adapter_recent.filterlist(filterdNames);
    }
}
