/*
 * Checks that the launcher opens the main screen, that storage permissions are requested on start,
 * and that each card starts the activity paired with it.
 */
package com.zalradex.binfilereaderbinfileviewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.zalradex.binfilereaderbinfileviewer.UI.Converter_Activity;
import com.zalradex.binfilereaderbinfileviewer.UI.Main_Screen_Activity;
import com.zalradex.binfilereaderbinfileviewer.UI.Recent_View_Activity;
import com.zalradex.binfilereaderbinfileviewer.UI.Show_PDF_Activity;
import com.zalradex.binfilereaderbinfileviewer.UI.Show_all_Bin_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void launcher_asks_for_storage_and_each_card_starts_its_screen() {
        // The launch intent comes from the manifest, so this checks which activity is declared as
        // the launcher.
        String launcher = Screens.context().getPackageManager()
                .getLaunchIntentForPackage(Screens.context().getPackageName()).getComponent().getClassName();
        assertEquals(Main_Screen_Activity.class.getName(), launcher);

        Main_Screen_Activity activity = Screens.start(Main_Screen_Activity.class);
        // Index 1 of the last request is write access, matching the read-then-write order in which
        // the main screen asks.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);

        // Cards and screens are paired by index; the intent each click starts must name the paired
        // class.
        int[] cards = {R.id.cv_all_bin, R.id.cv_converter, R.id.cv_recent, R.id.cv_my_all_pdf};
        Class<?>[] screens = {Show_all_Bin_Activity.class, Converter_Activity.class, Recent_View_Activity.class, Show_PDF_Activity.class};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), Screens.nextStarted(activity).getComponent().getClassName());
        }
    }
}
