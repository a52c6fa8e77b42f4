/*
 * Shows each hex-text line in a RecyclerView row beside its decoding as characters, and opens
 * Detail_Hex_Activity with that line when a row is tapped. For non-premium users the constructor
 * starts loading three interstitials. A row tap then either opens the line at once or shows the
 * first ready ad, and that ad's dismiss callback opens the line. Two fields link click handlers
 * and ad callbacks: hex_line, written on every bind and row click and read when a callback opens
 * the detail screen, and count, which decides whether a tap tries an ad.
 */
package com.zalradex.binfilereaderbinfileviewer.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.zalradex.binfilereaderbinfileviewer.Prefs;
import com.zalradex.binfilereaderbinfileviewer.R;
import com.zalradex.binfilereaderbinfileviewer.UI.Detail_Hex_Activity;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class Adapter_Hex extends RecyclerView.Adapter<Adapter_Hex.ViewHolder> {

    Context context;
    Activity activity;
    private com.facebook.ads.InterstitialAd interstitialAd_FB;
    private InterstitialAd intersAdmobe;
    private MaxInterstitialAd max_interstitialAd;
    private Prefs prefs;
    ArrayList<String> mylist;
    /**
     * Trace with MAXLIMIT 2: count 0 tries an ad and becomes 1 (a dismiss callback also sets 1),
     * count 1 opens directly and becomes 2, count 2 tries an ad again; if no ad was ready, count
     * keeps rising and every later tap tries again.
     */
    private final int MAXLIMIT = 2;
    private int count = 0;
    String hex_line;

    public Adapter_Hex(ArrayList<String> mylist, Context context) {
        this.mylist = mylist;
        this.context = context;
        activity = (Activity) context;
        prefs = new Prefs(context);

        // Premium users load no ads, so the three ad fields stay null; the click handler checks
        // the same flag and then only calls go_next.
        if (prefs.getPremium() == 0) {
            loadAdmobInterstital();
            loadFBInterstital();
            loadMaxInterstitial();
        }

    }

    @Override
    public Adapter_Hex.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_hex, parent, false);
        return new Adapter_Hex.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Adapter_Hex.ViewHolder holder, int position) {
        hex_line = mylist.get(position);
        holder.txt_hex.setText(hex_line);

        // Spaces are removed so digit pairs line up, e.g. "48 69" becomes "4869" and decodes to
        // "Hi".
        String result = hexToString(hex_line.replaceAll(" ", ""));
        holder.txt_hex_result.setText(result);

        // Tapping the hex text opens the detail screen directly, skipping the ad and counter logic
        // of the row click below.
        holder.txt_hex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent go = new Intent(context, Detail_Hex_Activity.class);
                go.putExtra("line", mylist.get(position));
                context.startActivity(go);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshed here because the ad callbacks open whatever hex_line holds when the ad
                // closes.
                hex_line = mylist.get(position);

                if (prefs.getPremium() == 0) {
                    // Show an ad on the first click and after every MAXLIMIT clicks
                    if (count < MAXLIMIT && count != 0) {
                        go_next(hex_line);
                        if (intersAdmobe == null) {
                            loadAdmobInterstital();
                        }
                    } else if (intersAdmobe != null) {
                        intersAdmobe.show(activity);
                    } else {
                        // With no Google ad ready, a new load starts for later taps, then the
                        // Facebook ad, then the MAX ad is tried, and the line opens directly only
                        // if none is ready.
                        loadAdmobInterstital();
                        if (interstitialAd_FB.isAdLoaded()) {
                            interstitialAd_FB.show();
                        } else {
                            interstitialAd_FB.loadAd();
                            if (max_interstitialAd.isReady()) {
                                max_interstitialAd.showAd();
                            } else {
                                go_next(hex_line);
                            }
                        }
                    }
                    // Counted whichever branch ran; only the dismiss callbacks reset it.
                    count++;
                } else {
                    go_next(hex_line);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mylist.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_hex, txt_hex_result;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_hex = itemView.findViewById(R.id.txt_hex);
            txt_hex_result = itemView.findViewById(R.id.txt_hex_result);

        }
    }

    /**
     * Each pair of hex digits becomes one char, e.g. "4869" gives 4*16+8=72 'H' and 6*16+9=105
     * 'i'. An odd trailing digit is dropped, and a non-hex digit counts as -1 from
     * Character.digit, so "4G" gives 63 '?'.
     */
    public static String hexToString(String hex) {
        StringBuilder sb = new StringBuilder();
        char[] hexData = hex.toCharArray();
        // The bound length - 1 keeps i + 1 inside the array.
        for (int i = 0; i < hexData.length - 1; i += 2) {
            int firstDigit = Character.digit(hexData[i], 16);
            int lastDigit = Character.digit(hexData[i + 1], 16);
            int decimal = firstDigit * 16 + lastDigit;
            sb.append((char) decimal);
        }
        return sb.toString();
    }

    /**
     * Loading is asynchronous; intersAdmobe stays null until onAdLoaded runs, which is why the
     * click handler checks it.
     */
    private void loadAdmobInterstital() {
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, context.getString(R.string.interstital), interstitialAdRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        intersAdmobe = interstitialAd;

                        intersAdmobe.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Opening the line, starting the next load and setting count to 1
                                // make the following tap go straight to the detail screen.
                                go_next(hex_line);
                                loadAdmobInterstital();
                                count = 1;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Cleared once shown so the same ad is not shown again and the
                                // next ad tap starts a fresh load.
                                intersAdmobe = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The ad could not show, so open the clicked line without it.
                                go_next(hex_line);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        intersAdmobe = null;
                    }
                });
    }

    private void loadFBInterstital() {
        // Each call builds a new ad object; its listener opens the line on dismiss, reloads and
        // sets count to 1, as the Google callback does.
        interstitialAd_FB = new com.facebook.ads.InterstitialAd(context, context.getString(R.string.fbinterstitial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                go_next(hex_line);
                interstitialAd_FB.loadAd();
                count = 1;
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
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

        // The listener is attached through this first load's config.
        interstitialAd_FB.loadAd(interstitialAd_FB.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());
    }

    /**
     * Uses the same "line" extra as the hex text click, so the detail screen receives the same
     * data from both paths.
     */
    private void go_next(String path) {
        Intent go = new Intent(context, Detail_Hex_Activity.class);
        go.putExtra("line", path);
        context.startActivity(go);
    }

    private void loadMaxInterstitial() {
        // onAdHidden mirrors the other dismiss callbacks, and onAdDisplayFailed opens the line so
        // a failed show still reaches the detail screen.
        max_interstitialAd = new MaxInterstitialAd(context.getString(R.string.maxinterstitial), activity);
        max_interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                go_next(hex_line);
                max_interstitialAd.loadAd();
                count = 1;
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                go_next(hex_line);
            }
        });

        max_interstitialAd.loadAd();
    }

}
