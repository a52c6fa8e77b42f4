/*
 * Robolectric tests for Show_PDF_Activity and Adapter_PDF_File covering the storage scan, search,
 * the empty state, opening, sharing, renaming and deleting. setUp writes one PDF in a subfolder,
 * one at the top level and a text file, so the tests expect the scan to reach nested folders and
 * skip other file types.
 */
package com.zalradex.binfilereaderbinfileviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.binfilereaderbinfileviewer.UI.Show_PDF_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PdfTest {
    private Show_PDF_Activity activity;
    private RecyclerView list;
    private File a, b;

    @Before
    public void setUp() throws Exception {
        // the background scan runs at once, its result is delivered when the main looper idles
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        a = Screens.file("docs/a.pdf", 0);
        b = Screens.file("b.pdf", 0);
        Screens.file("c.txt", 0);
        activity = Screens.start(Show_PDF_Activity.class);
        list = activity.findViewById(R.id.pdf_r_view);
    }

    /**
     * Collects titles into a set so the tests do not depend on row order.
     */
    private Set<String> names() {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(Screens.text(Screens.row(list, i), R.id.title));
        }
        return names;
    }

    /**
     * Finds the row whose path text equals the file's path; the file has to be listed, because the
     * loop has no other way to stop.
     */
    private int position(File file) {
        for (int i = 0; ; i++) {
            if (Screens.text(Screens.row(list, i), R.id.path).equals(file.getPath())) {
                return i;
            }
        }
    }

    /**
     * Opens the row's popup, then calls its item listener directly with the chosen menu item, as a
     * user tap would.
     */
    private void menu(File file, int item) {
        Screens.row(list, position(file)).findViewById(R.id.optionMenuBtn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /**
     * Presses the dialog's positive button, then idles so that work posted by the confirm, such as
     * a rescan, finishes before the assertions run.
     */
    private void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    @Test
    public void scan_lists_the_pdf_files_and_search_narrows_them() {
        assertEquals(new HashSet<>(Arrays.asList("a.pdf", "b.pdf")), names());
        assertEquals("10 B", Screens.text(Screens.row(list, position(a)), R.id.txt_size));
        // Once the scan has delivered its result, the loading animation is hidden and the ad view
        // is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.loadinganim).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());

        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("B.P", false);
        // The query "B.P" is upper case, so b.pdf gets through only because the name match ignores
        // case.
        assertEquals(new HashSet<>(Arrays.asList("b.pdf")), names());
    }

    @Test
    public void shows_the_empty_state_without_pdf_files() {
        a.delete();
        b.delete();
        // A fresh screen is started after both PDFs are deleted, so its scan finds none and shows
        // the empty-state animation.
        activity = Screens.start(Show_PDF_Activity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lotti_nofile_found).getVisibility());
    }

    @Test
    public void tapping_a_row_opens_the_pdf_viewer_and_share_sends_it() {
        Screens.row(list, position(a)).performClick();
        Intent view = Screens.nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The content scheme shows that the viewer gets a FileProvider URI, and the read grant
        // flag is set.
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        menu(b, R.id.share);
        Intent share = Screens.nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared intent sits inside the chooser as EXTRA_INTENT, and its stream URI ends in
        // the file name.
        assertEquals("b.pdf", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getLastPathSegment());
    }

    @Test
    public void rename_renames_on_disk_and_the_list_is_rescanned() {
        menu(a, R.id.rename);
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("z.pdf");
        // The dialog's view is the name field; "z.pdf" replaces the old name in the same folder.
        confirm();
        assertFalse(a.exists());
        assertTrue(new File(a.getParent(), "z.pdf").exists());
        // The list now comes from a rescan, which finds z.pdf in place of a.pdf.
        assertEquals(new HashSet<>(Arrays.asList("z.pdf", "b.pdf")), names());
    }

    @Test
    public void delete_removes_the_file_and_its_row() {
        menu(b, R.id.delete);
        confirm();
        assertFalse(b.exists());
        assertEquals(new HashSet<>(Arrays.asList("a.pdf")), names());
    }

    @Test
    public void delete_while_searching_removes_that_file_from_the_whole_list() {
        SearchView search = activity.findViewById(R.id.search_view);
        // With the search showing only b.pdf, deleting it must also remove it from the full list,
        // which clearing the query then shows.
        search.setQuery("b.", false);
        menu(b, R.id.delete);
        confirm();
        assertFalse(b.exists());
        search.setQuery("", false);
        assertEquals(new HashSet<>(Arrays.asList("a.pdf")), names());
    }
}
