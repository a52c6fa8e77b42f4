/*
 * Starts the app's main screens from four cards and asks for storage access when it opens.
 */
package com.zalradex.binfilereaderbinfileviewer.UI;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalradex.binfilereaderbinfileviewer.R;

/**
 * The start screen: one card for each of the app's screens.
 */
public class Main_Screen_Activity extends AppCompatActivity {
    /**
     * Request code sent with the permission request; nothing in this class reads the result.
     */
    private static final int PERMISSION_CONSTANT = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_screen);

        // The request runs only when read access is missing, and it asks for read and write
        // together, in that order.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CONSTANT);
        }

        open_on_click(R.id.cv_all_bin, Show_all_Bin_Activity.class);
        open_on_click(R.id.cv_converter, Converter_Activity.class);
        open_on_click(R.id.cv_recent, Recent_View_Activity.class);
        open_on_click(R.id.cv_my_all_pdf, Show_PDF_Activity.class);
    }

    /**
     * Binds the card so that a tap starts the given activity class with an explicit intent.
     */
    private void open_on_click(int card, Class<?> screen) {
        findViewById(card).setOnClickListener(view -> startActivity(new Intent(this, screen)));
    }
}
