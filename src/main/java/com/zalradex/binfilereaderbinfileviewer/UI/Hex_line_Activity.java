/*
 * Reads the whole file named in the intent into memory, splits it into rows of hex text and hands
 * them to Adapter_Hex for the list. A read failure leaves the list empty and shows a toast, and
 * the screen still opens.
 */
package com.zalradex.binfilereaderbinfileviewer.UI;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalradex.binfilereaderbinfileviewer.Adapters.Adapter_Hex;
import com.zalradex.binfilereaderbinfileviewer.R;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shows the file named by the extra "path" as lines of 16 bytes, each byte as two uppercase hex
 * digits separated by spaces.
 */
public class Hex_line_Activity extends AppCompatActivity {
    private static final int BYTES_PER_LINE = 16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hex_line_activity);

        findViewById(R.id.img_back).setOnClickListener(view -> finish());

        File file = new File(getIntent().getStringExtra("path"));
        ((TextView) findViewById(R.id.txt_tollbar)).setText(file.getName());

        // Starts empty so the adapter still gets a list when reading fails, including when the
        // file does not exist.
        ArrayList<String> lines = new ArrayList<>();
        try {
            lines = hex_lines(file);
        } catch (IOException e) {
            Toast.makeText(this, "Can't read " + file.getName(), Toast.LENGTH_SHORT).show();
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Adapter_Hex(lines, this));
    }

    private static ArrayList<String> hex_lines(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // readFully fills an array sized from length(); if the file shrinks before it is read,
            // the EOFException is handled like any other read error.
            in.readFully(bytes);
        }
        ArrayList<String> lines = new ArrayList<>();
        // Each pass takes up to 16 bytes: 20 bytes give rows starting at 0 and 16, and the second
        // row holds 4 bytes. An empty file gives no rows.
        for (int start = 0; start < bytes.length; start += BYTES_PER_LINE) {
            StringBuilder line = new StringBuilder();
            for (int i = start; i < Math.min(start + BYTES_PER_LINE, bytes.length); i++) {
                // Masking turns a byte such as (byte) 0xFF, which is -1, into 255, so %02X prints
                // exactly two digits, FF; a space goes only between values.
                line.append(i == start ? "" : " ").append(String.format("%02X", bytes[i] & 0xFF));
            }
            lines.add(line.toString());
        }
        return lines;
    }
}
