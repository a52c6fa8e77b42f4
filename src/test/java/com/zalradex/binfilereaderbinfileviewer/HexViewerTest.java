/*
 * Robolectric tests for the hex line screen and its detail screen; each test writes a file with
 * Screens.file and opens it through the "path" extra.
 */
package com.zalradex.binfilereaderbinfileviewer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.binfilereaderbinfileviewer.UI.Detail_Hex_Activity;
import com.zalradex.binfilereaderbinfileviewer.UI.Hex_line_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HexViewerTest {
    private static Hex_line_Activity open(File file) {
        Intent intent = new Intent(Screens.context(), Hex_line_Activity.class).putExtra("path", file.getPath());
        return Screens.start(Hex_line_Activity.class, intent);
    }

    @Test
    public void shows_the_bytes_as_hex_with_their_text_and_opens_a_line() throws Exception {
        // "Hello" is the bytes 48 65 6C 6C 6F, so a single row holds both the hex and the decoded
        // text.
        Hex_line_Activity activity = open(Screens.file("hello.bin", "Hello".getBytes(), 0));
        assertEquals("hello.bin", Screens.text(activity.getWindow().getDecorView(), R.id.txt_tollbar));
        View row = Screens.row(activity.findViewById(R.id.recyclerView), 0);
        assertEquals("48 65 6C 6C 6F", Screens.text(row, R.id.txt_hex));
        assertEquals("Hello", Screens.text(row, R.id.txt_hex_result));

        // Clicking the hex text starts Detail_Hex_Activity with the row's text as "line"; that
        // intent is then used to start the detail screen directly.
        row.findViewById(R.id.txt_hex).performClick();
        Intent detail = Screens.nextStarted(activity);
        assertEquals("48 65 6C 6C 6F", detail.getStringExtra("line"));
        View screen = Screens.start(Detail_Hex_Activity.class, detail).getWindow().getDecorView();
        assertEquals("48 65 6C 6C 6F", Screens.text(screen, R.id.txt_hex_top));
        assertEquals("Hello", Screens.text(screen, R.id.txt_hex_converted));
    }

    @Test
    public void puts_sixteen_bytes_on_a_line_and_high_bytes_as_two_digits() throws Exception {
        // 20 bytes give a full row of 16 and a row of 4. A full row is 16 two-digit values with 15
        // spaces, 47 characters, and the last byte, 0xFF, shows as FF.
        byte[] bytes = new byte[20];
        bytes[19] = (byte) 0xFF;
        RecyclerView list = open(Screens.file("twenty.bin", bytes, 0)).findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(16 * 3 - 1, Screens.text(Screens.row(list, 0), R.id.txt_hex).length());
        assertEquals("00 00 00 FF", Screens.text(Screens.row(list, 1), R.id.txt_hex));
    }
}
