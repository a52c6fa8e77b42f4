/*
 * Drives the all-BIN-files screen over files seeded by Screens and served by MediaFilesProvider.
 * It covers listing order and sizes, the empty state, name search, row clicks, the row popup menu
 * and the add button's dialogs. start_with_files must run first, because it sets the activity and
 * list fields every helper uses. menu, dialog and press act on whichever popup or dialog
 * Robolectric saw last, so each step must open its own before using them.
 */
package com.zalradex.binfilereaderbinfileviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaFilesProvider;
import com.zalradex.binfilereaderbinfileviewer.DB.DatabaseAccess;
import com.zalradex.binfilereaderbinfileviewer.UI.Hex_line_Activity;
import com.zalradex.binfilereaderbinfileviewer.UI.Show_all_Bin_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShowAllBinTest {
    private Show_all_Bin_Activity activity;
    private RecyclerView list;

    /**
     * The expected list is b.BIN (mtime 2,000,000) above a.bin (1,000,000), with no c.txt, because
     * the screen keeps .bin names in any case, includes subfolders and sorts newest first. The
     * returned array holds a at 0 and b at 1, the reverse of list order.
     */
    private File[] start_with_files() throws Exception {
        File a = Screens.file("a.bin", 1_000_000L);
        File b = Screens.file("sub/b.BIN", 2_000_000L);
        Screens.file("c.txt", 3_000_000L);
        activity = Screens.start(Show_all_Bin_Activity.class);
        list = activity.findViewById(R.id.recycler_View);
        return new File[]{a, b};
    }

    private void menu(int position, int item) {
        Screens.row(list, position).findViewById(R.id.optionMenuBtn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item listener is called directly with the menu item, so the popup never has to be
        // shown; an id that is not in the menu passes null.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private void press(int button) {
        dialog().getButton(button).performClick();
        // The idle lets work the button posted, such as list refreshes, finish before the
        // assertions run.
        Screens.idle();
    }

    @Test
    public void lists_bin_files_newest_first_with_name_path_and_size() throws Exception {
        File[] files = start_with_files();
        assertEquals(2, list.getAdapter().getItemCount());
        View first = Screens.row(list, 0);
        assertEquals("b.BIN", Screens.text(first, R.id.title));
        assertEquals(files[1].getPath(), Screens.text(first, R.id.path));
        // "sub/b.BIN" is nine characters, so the file is nine bytes.
        assertEquals("9 B", Screens.text(first, R.id.txt_size));
        assertEquals("a.bin", Screens.text(Screens.row(list, 1), R.id.title));
        assertEquals(View.GONE, activity.findViewById(R.id.txt_not_found).getVisibility());
        // The ad stubs answer every load with no fill, and the banner must end up hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    /** The MediaStore stand-in, keeping the last cursor it handed out. */
    public static class KeptCursorProvider extends MediaFilesProvider {
        static Cursor last;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor is kept in a static field because the test has no handle on the provider
            // instance Robolectric creates.
            return last = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Test
    public void the_file_query_cursor_is_closed() throws Exception {
        Screens.file("a.bin", 1_000_000L);
        Robolectric.setupContentProvider(KeptCursorProvider.class, "media");
        // This is built without Screens.start, which would register the plain provider. The check
        // runs right after setup with no idle, so the cursor must already be closed by then.
        Robolectric.buildActivity(Show_all_Bin_Activity.class).setup();
        assertTrue(KeptCursorProvider.last.isClosed());
    }

    @Test
    public void shows_the_empty_state_without_bin_files() throws Exception {
        Screens.file("c.txt", 3_000_000L);
        activity = Screens.start(Show_all_Bin_Activity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_not_found).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lottianimation).getVisibility());
    }

    @Test
    public void search_narrows_the_list_by_name() throws Exception {
        start_with_files();
        SearchView search = activity.findViewById(R.id.search_view);
        // "A.B" matches only a.bin, whatever the case; b.BIN does not contain "a.b".
        search.setQuery("A.B", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("a.bin", Screens.text(Screens.row(list, 0), R.id.title));
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void tapping_a_row_records_it_and_opens_the_hex_viewer() throws Exception {
        File[] files = start_with_files();
        // Row 1 is the older a.bin, so files[0], and its path must also become the newest recent
        // entry.
        Screens.row(list, 1).performClick();
        Intent next = Screens.nextStarted(activity);
        assertEquals(Hex_line_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(files[0].getPath(), next.getStringExtra("path"));

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(activity);
        databaseAccess.open();
        assertEquals(files[0].getPath(), databaseAccess.get_all_items().get(0).getPath());
        databaseAccess.close();
    }

    @Test
    public void row_menu_opens_renames_deletes_and_shares() throws Exception {
        File[] files = start_with_files();
        menu(0, R.id.open);
        // nextStarted removes each intent it returns, so the next call sees the share chooser
        // rather than this open.
        assertEquals(files[1].getPath(), Screens.nextStarted(activity).getStringExtra("path"));

        menu(0, R.id.share);
        Intent chooser = Screens.nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
        // The stream must be a content uri with read permission granted to the receiving app.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The file moves within sub/, and row 0 keeps its place with the new title and path.
        rename(0, "renamed.bin");
        assertFalse(files[1].exists());
        File renamed = new File(files[1].getParent(), "renamed.bin");
        assertTrue(renamed.exists());
        assertEquals("renamed.bin", Screens.text(Screens.row(list, 0), R.id.title));
        assertEquals(renamed.getPath(), Screens.text(Screens.row(list, 0), R.id.path));

        // a.bin is still row 1; confirming the delete removes both the file and the row.
        menu(1, R.id.delete);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[0].exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("renamed.bin", Screens.text(Screens.row(list, 0), R.id.title));
    }

    private void rename(int position, String name) {
        menu(position, R.id.rename);
        ((EditText) shadowOf(dialog()).getView()).setText(name);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void a_failed_rename_reports_no_success_and_keeps_the_row() throws Exception {
        File[] files = start_with_files();
        // The name points into sub/no_such_folder, which does not exist, so the move cannot happen
        // and the file, row and toast must all show no change.
        rename(0, "no_such_folder/x.bin");
        assertTrue(files[1].exists());
        // String.valueOf turns a missing toast into "null", so startsWith still runs.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Rename success"));
        assertEquals(files[1].getPath(), Screens.text(Screens.row(list, 0), R.id.path));
    }

    @Test
    public void rename_and_delete_while_searching_reach_the_full_list() throws Exception {
        File[] files = start_with_files();
        SearchView search = activity.findViewById(R.id.search_view);
        // "b." leaves only b.BIN, and "a." later leaves only a.bin, so each action runs on a
        // filtered row. Clearing the query must then show renamed.bin alone, which proves both
        // actions reached the full list.
        search.setQuery("b.", false);
        rename(0, "renamed.bin");
        search.setQuery("a.", false);
        menu(0, R.id.delete);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getAdapter().getItemCount());
        search.setQuery("", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("renamed.bin", Screens.text(Screens.row(list, 0), R.id.title));
    }

    @Test
    public void add_button_opens_the_picked_file_or_toasts_on_cancel() throws Exception {
        File[] files = start_with_files();
        activity.findViewById(R.id.btn_add_new).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Canceled!!", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_add_new).performClick();
        // Each clickOnItem acts on the latest dialog, so item 0 is picked in whatever dialog item
        // 2 opened, and that path must lead to sub/b.BIN.
        shadowOf(dialog()).clickOnItem(2);
        shadowOf(dialog()).clickOnItem(0);
        assertEquals(files[1].getPath(), Screens.nextStarted(activity).getStringExtra("path"));
    }
}
