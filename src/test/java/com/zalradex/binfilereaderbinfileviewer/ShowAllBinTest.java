package com.zalradex.binfilereaderbinfileviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.binfilereaderbinfileviewer.DB.DatabaseAccess;
import com.zalradex.binfilereaderbinfileviewer.UI.Hex_line_Activity;
import com.zalradex.binfilereaderbinfileviewer.UI.Show_all_Bin_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShowAllBinTest {
    private Show_all_Bin_Activity activity;
    private RecyclerView list;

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
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private void press(int button) {
        dialog().getButton(button).performClick();
        Screens.idle();
    }

    @Test
    public void lists_bin_files_newest_first_with_name_path_and_size() throws Exception {
        File[] files = start_with_files();
        assertEquals(2, list.getAdapter().getItemCount());
        View first = Screens.row(list, 0);
        assertEquals("b.BIN", Screens.text(first, R.id.title));
        assertEquals(files[1].getPath(), Screens.text(first, R.id.path));
        assertEquals("9 B", Screens.text(first, R.id.txt_size));
        assertEquals("a.bin", Screens.text(Screens.row(list, 1), R.id.title));
        assertEquals(View.GONE, activity.findViewById(R.id.txt_not_found).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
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
        search.setQuery("A.B", false);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("a.bin", Screens.text(Screens.row(list, 0), R.id.title));
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void tapping_a_row_records_it_and_opens_the_hex_viewer() throws Exception {
        File[] files = start_with_files();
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
        assertEquals(files[1].getPath(), Screens.nextStarted(activity).getStringExtra("path"));

        menu(0, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, Screens.nextStarted(activity).getAction());

        menu(0, R.id.rename);
        ((EditText) shadowOf(dialog()).getView()).setText("renamed.bin");
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[1].exists());
        assertTrue(new File(files[1].getParent(), "renamed.bin").exists());

        menu(1, R.id.delete);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(files[0].exists());
    }

    @Test
    public void add_button_opens_the_picked_file_or_toasts_on_cancel() throws Exception {
        File[] files = start_with_files();
        activity.findViewById(R.id.btn_add_new).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Canceled!!", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_add_new).performClick();
        shadowOf(dialog()).clickOnItem(2);
        shadowOf(dialog()).clickOnItem(0);
        assertEquals(files[1].getPath(), Screens.nextStarted(activity).getStringExtra("path"));
    }
}
