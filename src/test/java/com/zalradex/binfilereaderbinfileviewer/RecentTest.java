/*
 * Checks the recent-files screen end to end. Files are seeded in storage and opened from the
 * all-BIN screen, which records them in the database through DatabaseAccess, and then the recent
 * screen starts over those records. Tests that show rows call open_two_then_recent first, which
 * also sets the first and second fields the path assertions use. The last test drives
 * DatabaseAccess directly to pin down ordering and duplicates.
 */
package com.zalradex.binfilereaderbinfileviewer;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.binfilereaderbinfileviewer.DB.DatabaseAccess;
import com.zalradex.binfilereaderbinfileviewer.UI.Recent_View_Activity;
import com.zalradex.binfilereaderbinfileviewer.UI.Show_all_Bin_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecentTest {
    private File first, second;

    /** Opens two files from the all-BIN-files screen, the way users record them. */
    private Recent_View_Activity open_two_then_recent() throws Exception {
        first = Screens.file("first.bin", 2_000_000L);
        second = Screens.file("second.bin", 1_000_000L);
        // The all-BIN list is newest-modified first, so first.bin (2,000,000) is row 0 and
        // second.bin (1,000,000) is row 1. Clicking 0 then 1 records second.bin last, which makes
        // it the newest recent entry.
        RecyclerView bins = Screens.start(Show_all_Bin_Activity.class).findViewById(R.id.recycler_View);
        // Robolectric only records the hex viewer each click starts and never runs it, so the list
        // stays current between the two clicks.
        Screens.row(bins, 0).performClick();
        Screens.row(bins, 1).performClick();
        return Screens.start(Recent_View_Activity.class);
    }

    private static int rows() {
        // This reads the stored rows rather than the adapter's copy, so it shows whether a removal
        // reached the database.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(Screens.context());
        databaseAccess.open();
        int rows = databaseAccess.get_all_items().size();
        databaseAccess.close();
        return rows;
    }

    @Test
    public void lists_opened_files_newest_first_and_opens_a_row() throws Exception {
        Recent_View_Activity activity = open_two_then_recent();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View newest = Screens.row(list, 0);
        assertEquals("second.bin", Screens.text(newest, R.id.title));
        assertEquals(second.getPath(), Screens.text(newest, R.id.path));
        // The size comes from the content Screens writes, which is the name's own bytes:
        // "second.bin" is 10 bytes.
        assertEquals("10 B", Screens.text(newest, R.id.txt_size));

        Screens.row(list, 1).performClick();
        assertEquals(first.getPath(), Screens.nextStarted(activity).getStringExtra("path"));
    }

    @Test
    public void close_mark_removes_the_row_from_database_and_list() throws Exception {
        RecyclerView list = open_two_then_recent().findViewById(R.id.recyclerView);
        // Row 0 is second.bin, so after the close mark only first.bin may remain, both in the
        // database and in the list.
        Screens.row(list, 0).findViewById(R.id.img_close).performClick();
        assertEquals(1, rows());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("first.bin", Screens.text(Screens.row(list, 0), R.id.title));
    }

    @Test
    public void search_narrows_the_list_by_name_and_the_close_mark_works_on_it() throws Exception {
        Recent_View_Activity activity = open_two_then_recent();
        SearchView search = activity.findViewById(R.id.search_view);
        // Upper-case "FIRST" still matches first.bin, so the name filter ignores case.
        search.setQuery("FIRST", false);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("first.bin", Screens.text(Screens.row(list, 0), R.id.title));

        Screens.row(list, 0).findViewById(R.id.img_close).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        // Clearing the query shows only second.bin, which proves the close on the filtered list
        // also removed first.bin from the full list.
        search.setQuery("", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("second.bin", Screens.text(Screens.row(list, 0), R.id.title));
    }

    @Test
    public void shows_the_empty_state_with_nothing_recorded() {
        Recent_View_Activity activity = Screens.start(Recent_View_Activity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lotti_nofile).getVisibility());
    }

    @Test
    public void recording_a_path_again_moves_it_to_the_top_once() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(Screens.context());
        databaseAccess.open();
        databaseAccess.insert_item("/a.bin");
        databaseAccess.insert_item("/b.bin");
        databaseAccess.insert_item("/a.bin");
        // The repeated "/a.bin" leaves two rows, not three, with it ahead of "/b.bin".
        assertEquals(2, databaseAccess.get_all_items().size());
        assertEquals("/a.bin", databaseAccess.get_all_items().get(0).getPath());
        databaseAccess.close();
    }
}
