/*
 * Converts a number typed by the user between binary, hexadecimal and decimal, and lets the user
 * paste, clear, copy or share the input and the result. Two string fields hold the chosen input
 * and output formats. The six format buttons set them, and the convert handler reads the pair to
 * pick one of six conversions, each reporting failures as Error plus a toast. For a non-premium
 * user, onCreate also loads a banner that falls back from com.facebook.ads to AdMob to MAX, and
 * preloads one interstitial from each of the three networks. onBackPressed shows the first ready
 * interstitial, whose dismissal callback then finishes the activity, and onDestroy releases the ad
 * objects.
 */
package com.zalradex.binfilereaderbinfileviewer.UI;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.zalradex.binfilereaderbinfileviewer.Prefs;
import com.zalradex.binfilereaderbinfileviewer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * All ad fields stay null for a premium user, because onCreate creates them only when getPremium()
 * returns 0; the format fields and views are set up in every case.
 */
public class Converter_Activity extends AppCompatActivity {
    private Button btn_bin_in, btn_hex_in, btn_dec_in, btn_bin_out, btn_hex_out, btn_dec_out, btn_copy, btn_share;
    private EditText edt_input;
    private RelativeLayout rl_convert, rl_clear, rl_past;
    private TextView txt_output;
    /**
     * Set only after the AdMob interstitial has loaded, and cleared again when it shows or fails
     * to load; onBackPressed treats a non-null value as ready to show.
     */
    private InterstitialAd intersAdmobe;

    private Prefs prefs;
    private com.facebook.ads.InterstitialAd interstitialAd_FB;
    private MaxInterstitialAd max_interstitialAd;
    /**
     * The com.facebook.ads banner; onDestroy uses its non-null value as the sign that the
     * non-premium path ran and created the ad objects it destroys.
     */
    private AdView adView;

    /**
     * These start as binary in and hexadecimal out, and change only through the six format
     * buttons. The convert handler chooses its branch from this ordered pair.
     */
    private String in_format = "bin", out_format = "hex";

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.converter_activity);

        // Premium state is read here once to decide on ads, and read again on each back press.
        prefs = new Prefs(this);

        // Any value other than 0 skips every ad load, so no banner or interstitial is requested at
        // all.
        if (prefs.getPremium() == 0) {

            //--- FB ads
            adView = new AdView(this, getString(R.string.fbbanner), AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.banner_container);

            // If the com.facebook.ads banner fails, onError tries the AdMob banner from the
            // layout. If that also fails, loadmaxBanner tries MAX, so each network is asked only
            // after the one before it has failed.
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // The AdMob view is looked up in the layout, not created, so
                    // converter_activity must define R.id.adView.
                    com.google.android.gms.ads.AdView mAdView = findViewById(R.id.adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                    mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                            mAdView.setVisibility(View.VISIBLE);
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Hides the failed AdMob view before moving on to the last fallback.
                            mAdView.setVisibility(View.GONE);
                            loadmaxBanner();
                        }
                    });
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            // The banner is placed in the container first, then loaded with the listener above
            // attached through the load config.
            adContainer.addView(adView);
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

            // All three interstitials start loading together, so by the time of a back press any
            // of them may be ready; onBackPressed checks them in the order AdMob,
            // com.facebook.ads, MAX.
            loadAdmobInterstital();
            loadFBInterstital();
            loadMaxInterstitial();
        }

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow calls finish directly, so unlike the system back press it
                // never shows an interstitial.
                finish();
            }
        });

        btn_bin_in = findViewById(R.id.btn_bin_in);
        btn_hex_in = findViewById(R.id.btn_hex_in);
        btn_dec_in = findViewById(R.id.btn_dec_in);
        edt_input = findViewById(R.id.edt_input);
        rl_convert = findViewById(R.id.rl_convert);
        rl_clear = findViewById(R.id.rl_clear);
        rl_past = findViewById(R.id.rl_past);
        btn_bin_out = findViewById(R.id.btn_bin_out);
        btn_hex_out = findViewById(R.id.btn_hex_out);
        btn_dec_out = findViewById(R.id.btn_dec_out);
        txt_output = findViewById(R.id.txt_output);
        btn_copy = findViewById(R.id.btn_copy);
        btn_share = findViewById(R.id.btn_share);

        // Each input button turns its own text black, turns the other two white, and records its
        // format; the output buttons further down do the same for out_format.
        btn_bin_in.setOnClickListener(view -> {
            btn_bin_in.setTextColor(getResources().getColor(R.color.black));
            btn_hex_in.setTextColor(getResources().getColor(R.color.white));
            btn_dec_in.setTextColor(getResources().getColor(R.color.white));
            in_format = "bin";
        });
        btn_hex_in.setOnClickListener(view -> {
            btn_hex_in.setTextColor(getResources().getColor(R.color.black));
            btn_bin_in.setTextColor(getResources().getColor(R.color.white));
            btn_dec_in.setTextColor(getResources().getColor(R.color.white));
            in_format = "hex";
        });
        btn_dec_in.setOnClickListener(view -> {
            btn_dec_in.setTextColor(getResources().getColor(R.color.black));
            btn_bin_in.setTextColor(getResources().getColor(R.color.white));
            btn_hex_in.setTextColor(getResources().getColor(R.color.white));
            in_format = "dec";
        });

        rl_convert.setOnClickListener(view -> {
            // Empty input and equal formats are both rejected with a toast before any conversion
            // runs, and the output text is left as it was.
            if (!edt_input.getText().toString().equals("")) {
                if (!in_format.equals(out_format)) {
                    // Each of the six ordered pairs of distinct formats has its own branch. Every
                    // branch catches any exception, shows Error in the output and toasts the
                    // exception message.
                    if (in_format.equals("bin") && out_format.equals("hex")) {
                        try {
                            txt_output.setText(binaryToHex(edt_input.getText().toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            txt_output.setText("Error");
                            // Prefixing an empty string turns a null exception message into the
                            // text null, so the toast can still be built.
                            Toast.makeText(Converter_Activity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (in_format.equals("bin") && out_format.equals("dec")) {
                        try {
                            // The binary text is first parsed as a decimal int, so each bit
                            // becomes a decimal digit that getBin_to_Decimal reads back. For
                            // example, 1011 becomes the int 1011. Input with more than ten digits
                            // exceeds the int range and fails in parseInt.
                            int bin_to_Decimal = getBin_to_Decimal(Integer.parseInt(edt_input.getText().toString()));
                            txt_output.setText("" + bin_to_Decimal);
                        } catch (Exception e) {
                            e.printStackTrace();
                            txt_output.setText("Error");
                            Toast.makeText(Converter_Activity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (in_format.equals("hex") && out_format.equals("bin")) {
                        try {
                            // hexToBinary reports a bad character by returning a message instead
                            // of throwing, so that message is shown as the output without the
                            // Error toast.
                            String s = hexToBinary(edt_input.getText().toString());
                            txt_output.setText(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                            txt_output.setText("Error");
                            Toast.makeText(Converter_Activity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (in_format.equals("hex") && out_format.equals("dec")) {
                        try {
                            // Radix 16 parsing accepts upper or lower case and a leading sign, but
                            // rejects values above 7FFFFFFF. FFFFFFFF, for example, throws
                            // NumberFormatException and ends up as Error.
                            int decimal = Integer.parseInt(edt_input.getText().toString(), 16);
                            txt_output.setText("" + decimal);
                        } catch (Exception e) {
                            e.printStackTrace();
                            txt_output.setText("Error");
                            Toast.makeText(Converter_Activity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (in_format.equals("dec") && out_format.equals("bin")) {
                        try {
                            // The decimal text goes through parseInt first, so anything outside
                            // the int range is reported as Error before conversion starts.
                            String s = decimalToBinary(Integer.parseInt(edt_input.getText().toString()));
                            txt_output.setText("" + s);
                        } catch (Exception e) {
                            e.printStackTrace();
                            txt_output.setText("Error");
                            Toast.makeText(Converter_Activity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else if (in_format.equals("dec") && out_format.equals("hex")) {
                        try {
                            txt_output.setText(decimalToHex(Integer.parseInt(edt_input.getText().toString())));
                        } catch (Exception e) {
                            e.printStackTrace();
                            txt_output.setText("Error");
                            Toast.makeText(Converter_Activity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(Converter_Activity.this, "The output option can't be the same as the input!", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(Converter_Activity.this, "Please put some input", Toast.LENGTH_SHORT).show();
            }
        });

        rl_clear.setOnClickListener(view -> {
            // Clears both text fields but keeps the selected formats and button colours.
            edt_input.setText("");
            txt_output.setText("");
        });

        rl_past.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            // nothing to paste when the clipboard is empty or holds no text
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                return;
            }
            String s = clip.getItemAt(0).getText().toString();
            // The pasted text is appended after the existing input rather than replacing it or
            // going in at the cursor.
            edt_input.setText("" + edt_input.getText().toString() + s);
        });

        btn_bin_out.setOnClickListener(view -> {
            btn_bin_out.setTextColor(getResources().getColor(R.color.black));
            btn_dec_out.setTextColor(getResources().getColor(R.color.white));
            btn_hex_out.setTextColor(getResources().getColor(R.color.white));
            out_format = "bin";
        });
        btn_dec_out.setOnClickListener(view -> {
            btn_dec_out.setTextColor(getResources().getColor(R.color.black));
            btn_bin_out.setTextColor(getResources().getColor(R.color.white));
            btn_hex_out.setTextColor(getResources().getColor(R.color.white));
            out_format = "dec";
        });
        btn_hex_out.setOnClickListener(view -> {
            btn_hex_out.setTextColor(getResources().getColor(R.color.black));
            btn_dec_out.setTextColor(getResources().getColor(R.color.white));
            btn_bin_out.setTextColor(getResources().getColor(R.color.white));
            out_format = "hex";
        });

        btn_copy.setOnClickListener(view -> {
            // Copy and share both refuse empty input and flag the field instead of toasting. The
            // output is read as currently displayed, not recomputed from the input.
            if (edt_input.getText().toString().equals("")) {
                edt_input.setError("Please put some input");
                return;
            }

            // Two lines; for example, input 1011 with bin to hex gives Input(bin): 1011 and then
            // Output(hex): B.
            String s = "Input(" + in_format + "): " + edt_input.getText().toString() + "" +
                    "\n" +
                    "Output(" + out_format + "): " + txt_output.getText().toString();

            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // The label Bin only describes the clip; the copied content is the two-line text in s.
            ClipData clip = ClipData.newPlainText("Bin", s);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();

        });

        btn_share.setOnClickListener(view -> {
            if (edt_input.getText().toString().equals("")) {
                edt_input.setError("Please put some input");
                return;
            }

            // Sends the same two-line text that copy builds, through the system chooser, with a
            // fixed subject line.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            String s = "Input(" + in_format + "): " + edt_input.getText().toString() + "" +
                    "\n" +
                    "Output(" + out_format + "): " + txt_output.getText().toString();
            sendIntent.setType("text/plain");
            sendIntent.putExtra(
                    Intent.EXTRA_SUBJECT, "Bin File");
            sendIntent.putExtra(
                    Intent.EXTRA_TEXT, s);
            startActivity(Intent.createChooser(
                    sendIntent, "Share bin file data"));

        });

    }

    /**
     * Reads each decimal digit of num as one binary digit, least significant first. Example: 1011
     * gives 1*1 + 1*2 + 0*4 + 1*8 = 11. A digit from 2 to 9 throws NumberFormatException.
     */
    private int getBin_to_Decimal(int num) {
        // base counts digit positions from the right, so each digit is weighted by 2 raised to its
        // position.
        int dec_value = 0;
        int base = 0;

        int temp = num;
        while (temp != 0) {
            // A leading minus carries through the remainders. For -101, temp % 10 gives -1, 0, -1,
            // and parsing "-1" in base 2 yields -1, so the sum is -1 - 4 = -5.
            int last_digit = Integer.parseInt("" + temp % 10, 2);
            temp = temp / 10;
            // Math.pow returns a double, so the addition is done in double and narrowed back to
            // int by the compound assignment.
            dec_value += last_digit * (Math.pow(2, base));
            base++;
        }

        return dec_value;
    }

    /**
     * Sums the bits most-significant first, then hands the value to decimalToHex. Example: "1011"
     * gives 8 + 0 + 2 + 1 = 11, which becomes "B". A value above 7FFFFFFF throws
     * ArithmeticException, as the other conversions do for values that do not fit an int.
     */
    private static String binaryToHex(String binary) {
        // binaryToDecimal
        int i = binary.length() - 1, num = 0;
        // i starts at length - 1 and falls by one per character, so the leftmost character carries
        // the highest power of two.
        for (int j = 0; j < binary.length(); j++) {
            // Integer.parseInt throws NumberFormatException for a character other than 0 or 1,
            // which the caller reports as an error.
            num = Math.toIntExact((long) (num + Integer.parseInt("" + binary.charAt(j), 2)
                    * Math.pow(2, i--)));
        }

        return decimalToHex(num);
    }

    /**
     * Builds the digits from least significant upward by prepending each remainder. Example: 255
     * gives 15 ("F"), then 15 ("F"), so "FF". A negative number gets a leading "-", and zero
     * gives "0".
     */
    private static String decimalToHex(int decimal) {
        // The sign is captured before the loop because the loop drives decimal down to zero.
        String sign = decimal < 0 ? "-" : "";
        String hexString = "";
        while (decimal != 0) {
            // For negative input Java's % gives a negative remainder, and Math.abs keeps each
            // digit in 0 to 15. For example, -26 gives remainders -10 and -1, so A and then 1, and
            // the result is -1A.
            hexString = toHexChar(Math.abs(decimal % 16)) + hexString;
            decimal = decimal / 16;
        }
        return hexString.isEmpty() ? "0" : sign + hexString;
    }

    /**
     * Maps 0 to 9 onto '0' to '9' and 10 to 15 onto 'A' to 'F'; decimalToHex passes only values in
     * 0 to 15.
     */
    private static char toHexChar(int i) {
        if (i >= 0 && i <= 9) {
            return (char) ('0' + i);
        } else {
            return (char) ('A' + i - 10);
        }
    }

    private static String asciiToHex(String asciiValue) {
        char[] chars = asciiValue.toCharArray();
        StringBuilder hex = new StringBuilder();
        for (char ch : chars) {
            hex.append(Integer.toHexString(ch));
        }
        return hex.toString();
    }

    /**
     * Decodes each pair of hex digits into one char, the first digit weighted by 16. For example,
     * 4869 gives the chars with codes 0x48 and 0x69. The loop bound drops an odd trailing digit.
     */
    public static String hexToString(String txtInHex) {
        StringBuilder text = new StringBuilder();
        char[] chars = txtInHex.toCharArray();
        for (int i = 0; i < chars.length - 1; i += 2) {
            text.append((char) (Character.digit(chars[i], 16) * 16 + Character.digit(chars[i + 1], 16)));
        }
        return text.toString();
    }

    String hexToBinary(String hexadecimal) {
        // Upper-casing lets lower-case a to f match the A to F keys in the table.
        hexadecimal = hexadecimal.toUpperCase();
        // four binary digits per hexadecimal digit
        Map<Character, String> info = new HashMap<Character, String>();
        info.put('0', "0000");
        info.put('1', "0001");
        info.put('2', "0010");
        info.put('3', "0011");
        info.put('4', "0100");
        info.put('5', "0101");
        info.put('6', "0110");
        info.put('7', "0111");
        info.put('8', "1000");
        info.put('9', "1001");
        info.put('A', "1010");
        info.put('B', "1011");
        info.put('C', "1100");
        info.put('D', "1101");
        info.put('E', "1110");
        info.put('F', "1111");
        String binary = "";
        for (int i = 0; i < hexadecimal.length(); i++) {
            char ch = hexadecimal.charAt(i);
            // The first character with no table entry, such as a space, a sign or a letter past F,
            // ends the conversion.
            if (info.containsKey(ch) == false) {
                return "Invalid Hexadecimal String";
            }
            // Each digit always maps to four bits, so leading zeros are kept; for example, 1F
            // gives 00011111.
            binary = binary + info.get(ch);
        }
        return binary;
    }

    /**
     * Prepends each remainder, most significant bit ending up first. Example: 6 gives 0, 1, 1, so
     * "110". A negative number gets a leading "-", and zero gives "0".
     */
    String decimalToBinary(int decimal) {
        String sign = decimal < 0 ? "-" : "";
        String s = "";
        while (decimal != 0) {
            // Math.abs turns Java's negative remainder into a 1 bit. For example, -6 gives
            // remainders 0, -1, -1, so 110, and the result is -110.
            s = Math.abs(decimal % 2) + s;
            decimal = decimal / 2;
        }
        return s.isEmpty() ? "0" : sign + s;
    }

    /**
     * Pairs digits like hexToString but parses each pair with Integer.parseInt, so a pair that is
     * not hex throws NumberFormatException. An odd final digit is not read.
     */
    public static String convertHexToString(String hex) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length() - 1; i += 2) {
            final String output = hex.substring(i, (i + 2));
            final int decimal = Integer.parseInt(output, 16);
            sb.append((char) decimal);

        }
        return sb.toString();
    }

    private void loadAdmobInterstital() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstital), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Kept so onBackPressed can show it; the callback attached next decides
                        // what happens once it is on screen.
                        intersAdmobe = interstitialAd;

                        intersAdmobe.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The ad is shown only from onBackPressed, so closing it completes
                                // that back navigation by finishing.
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // The ad could not show, so finish as the back press asked.
                                finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared once shown, because this object is not reloaded and a
                                // shown interstitial is not shown again.
                                intersAdmobe = null;
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Staying null makes onBackPressed move on to the com.facebook.ads
                        // interstitial.
                        intersAdmobe = null;
                    }
                });

    }

    private void loadFBInterstital() {
        // The object exists as soon as this runs, whether or not its load succeeds, so
        // onBackPressed can always call isAdLoaded on it for a non-premium user.
        interstitialAd_FB = new com.facebook.ads.InterstitialAd(this, getString(R.string.fbinterstitial));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal finishes the activity, completing the back press that showed the ad.
                finish();
            }

            // A load error just leaves isAdLoaded false, which onBackPressed handles by trying MAX
            // next.
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd_FB.loadAd(
                interstitialAd_FB.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    @Override
    public void onBackPressed() {

        // Only the first ready interstitial is shown, and its dismissal callback finishes the
        // activity. With none ready, or for a premium user, the normal back action runs at once.
        if (prefs.getPremium() == 0) {
            if (intersAdmobe != null) {
                intersAdmobe.show(this);
            } else {
                if (interstitialAd_FB.isAdLoaded()) {
                    interstitialAd_FB.show();
                } else {
                    if (max_interstitialAd.isReady()) {
                        max_interstitialAd.showAd();
                    } else {
                        super.onBackPressed();
                    }
                }
            }
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Releases the banners and interstitials, which exist only for a non-premium user.
     */
    @Override
    protected void onDestroy() {
        // Non-null only on the non-premium path, which also created both interstitials destroyed
        // here; the two banner views come from the layout.
        if (adView != null) {
            adView.destroy();
            ((com.google.android.gms.ads.AdView) findViewById(R.id.adView)).destroy();
            ((MaxAdView) findViewById(R.id.bannerads)).destroy();
            interstitialAd_FB.destroy();
            max_interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Last banner fallback, called only from the AdMob banner's failure callback, so it runs after
     * both earlier banners have failed.
     */
    private void loadmaxBanner() {
        // This local name hides the adView field; it is the MAX banner view from the layout, not
        // the com.facebook.ads banner.
        MaxAdView adView = findViewById(R.id.bannerads);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                // Made visible only once loaded; a load failure leaves its visibility as the
                // layout set it.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            }
        });

        adView.loadAd();
    }

    private void loadMaxInterstitial() {

        // Created with the activity; onBackPressed checks isReady before showing it.
        max_interstitialAd = new MaxInterstitialAd(getString(R.string.maxinterstitial), this);

        max_interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Hiding the ad and failing to display it both finish the activity, so a back
                // press that reached this ad still ends by leaving.
                finish();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                finish();
            }
        });

        max_interstitialAd.loadAd();
    }

}
