/*
 * Robolectric tests that drive Converter_Activity only through its views: the format buttons, the
 * input field, convert, copy, share, clear, paste and the ad area. setUp starts a fresh screen
 * before every test, so format selections do not carry over.
 */
package com.zalradex.binfilereaderbinfileviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalradex.binfilereaderbinfileviewer.UI.Converter_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
    private Converter_Activity activity;
    private EditText input;

    @Before
    public void setUp() {
        activity = Screens.start(Converter_Activity.class);
        input = activity.findViewById(R.id.edt_input);
    }

    /**
     * Picks the input format and then the output format, types the value, presses convert and
     * returns the output text.
     */
    private String convert(int in, int out, String value) {
        activity.findViewById(in).performClick();
        activity.findViewById(out).performClick();
        input.setText(value);
        activity.findViewById(R.id.rl_convert).performClick();
        return Screens.text(activity.getWindow().getDecorView(), R.id.txt_output);
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void converts_between_the_three_formats() {
        // Binary 1011 is 11, which is B in hex; hex FF is 255; decimal 6 is binary 110.
        assertEquals("B", convert(R.id.btn_bin_in, R.id.btn_hex_out, "1011"));
        assertEquals("255", convert(R.id.btn_hex_in, R.id.btn_dec_out, "FF"));
        assertEquals("110", convert(R.id.btn_dec_in, R.id.btn_bin_out, "6"));
    }

    @Test
    public void refuses_empty_input_same_formats_and_bad_digits() {
        // Pressing convert on an empty field, with no format picked, gives the toast.
        activity.findViewById(R.id.rl_convert).performClick();
        assertEquals("Please put some input", ShadowToast.getTextOfLatestToast());
        convert(R.id.btn_hex_in, R.id.btn_hex_out, "A");
        assertEquals("The output option can't be the same as the input!", ShadowToast.getTextOfLatestToast());
        // G is not a hex digit, so the output text itself carries the message, while the letter in
        // "12a" makes the decimal input give the output "Error".
        assertEquals("Invalid Hexadecimal String", convert(R.id.btn_hex_in, R.id.btn_bin_out, "G1"));
        assertEquals("Error", convert(R.id.btn_dec_in, R.id.btn_hex_out, "12a"));
    }

    @Test
    public void clears_pastes_copies_and_shares() {
        // Copy with nothing typed puts an error on the input field instead of showing a toast.
        activity.findViewById(R.id.btn_copy).performClick();
        assertEquals("Please put some input", input.getError().toString());

        convert(R.id.btn_bin_in, R.id.btn_hex_out, "1011");
        activity.findViewById(R.id.btn_copy).performClick();
        // Copy and share use the same text: input and output each labelled with its format, on two
        // lines.
        String copied = "Input(bin): 1011\nOutput(hex): B";
        assertEquals(copied, clipboard().getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = Screens.nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(copied, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.rl_clear).performClick();
        assertEquals("", input.getText().toString());
        assertEquals("", Screens.text(activity.getWindow().getDecorView(), R.id.txt_output));

        // Paste adds the clipboard text after what is already typed, so "10" plus "11" gives
        // "1011".
        input.setText("10");
        clipboard().setPrimaryClip(ClipData.newPlainText("x", "11"));
        activity.findViewById(R.id.rl_past).performClick();
        assertEquals("1011", input.getText().toString());
    }

    @Test
    public void every_banner_fails_with_no_fill_and_back_closes_the_screen() {
        // In the test environment the banner container holds one child, both ad views are GONE and
        // the container takes no height.
        ViewGroup container = activity.findViewById(R.id.banner_container);
        assertEquals(1, container.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bannerads).getVisibility());
        assertEquals(0, container.getHeight());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void a_premium_user_gets_no_ads() {
        // The flag is set before a new screen is started, so that screen is created already
        // treating the user as premium; it adds no banner and does not set adView to GONE.
        Screens.setPremium();
        activity = Screens.start(Converter_Activity.class);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());
        assertNotEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
