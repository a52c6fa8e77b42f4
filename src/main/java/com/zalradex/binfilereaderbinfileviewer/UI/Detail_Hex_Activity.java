/*
 * Displays one hex line passed from the line list, together with its decoded text.
 */
package com.zalradex.binfilereaderbinfileviewer.UI;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalradex.binfilereaderbinfileviewer.Adapters.Adapter_Hex;
import com.zalradex.binfilereaderbinfileviewer.R;

/**
 * Shows one hex line, from the extra "line", above its text.
 */
public class Detail_Hex_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deatil_hex_activity);

        findViewById(R.id.img_back).setOnClickListener(view -> finish());

        // The spaces between byte pairs are removed before decoding, so "48 65 6C 6C 6F" becomes
        // "48656C6C6F", which Adapter_Hex.hexToString turns into "Hello".
        String line = getIntent().getStringExtra("line");
        ((TextView) findViewById(R.id.txt_hex_top)).setText(line);
        ((TextView) findViewById(R.id.txt_hex_converted)).setText(Adapter_Hex.hexToString(line.replaceAll(" ", "")));
    }
}
