/*
 * Shows the recent-files list. Each row holds a Model_Path and displays its file name, full path
 * and size. The close icon removes the entry's database row, and a tap opens the path in
 * Hex_line_Activity. For users whose Prefs premium value is 0, the constructor starts loading
 * interstitials from AdMob, Facebook and AppLovin MAX, and a tap may show one of them instead of
 * opening the file at once. The tap handler and the ad callbacks share the fields file_path and
 * count: closing any ad opens file_path and resets count to 1, so the next tap opens directly and
 * the one after tries an ad again.
 */
package com.zalradex.binfilereaderbinfileviewer.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.zalradex.binfilereaderbinfileviewer.DB.DatabaseAccess;
import com.zalradex.binfilereaderbinfileviewer.Model_Path;
import com.zalradex.binfilereaderbinfileviewer.Prefs;
import com.zalradex.binfilereaderbinfileviewer.R;
import com.zalradex.binfilereaderbinfileviewer.UI.Hex_line_Activity;
import com.zalradex.binfilereaderbinfileviewer.UI.Recent_View_Activity;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class Adapter_Recent extends RecyclerView.Adapter<Adapter_Recent.ViewHolder>{

    ArrayList<Model_Path> mylist;
    Context context;
    int adsValue=0;
    /**
     * Path that an ad callback will open. onBindViewHolder writes the row being bound and the row
     * click writes the tapped row, so it always holds whichever was written last.
     */
    String file_path;
    Activity activity;
    /**
     * Counts taps since the last closed ad. It is 0 before any tap, is set back to 1 by each
     * ad-dismiss callback, and grows by one after every tap from a non-premium user.
     */
    private int count = 0;
    /**
     * A tap tries an ad when count is 0 or at least this value; with 2, only a count of 1 opens
     * the file directly.
     */
    private final int MAXLIMIT = 2;
    private InterstitialAd intersAdmobe;
    private MaxInterstitialAd max_interstitialAd;
    private Prefs prefs;
    private com.facebook.ads.InterstitialAd interstitialAd_FB;

    public Adapter_Recent(ArrayList<Model_Path> mylist, Context context){
        this.mylist = mylist;
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException; the AdMob and
        // MAX calls use it as the host activity.
        activity=(Activity)context;
        prefs = new Prefs(context);
        // The three ad objects are created only here, so for premium users they stay null; the tap
        // handler reads them only when premium is 0.
        if (prefs.getPremium()==0){
            loadAdmobInterstital();
            loadFBInterstital();
            loadMaxInterstitial();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.row_recent,parent,false);


        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Name is the text after the last '/', e.g. /sdcard/x/fw.bin gives fw.bin; a path with no
        // '/' gives the whole path.
        file_path=mylist.get(position).getPath();
        String file_name = file_path.substring(file_path.lastIndexOf("/") + 1);

        holder.file_name.setText(file_name);

        holder.file_path.setText(file_path );

        File file = new File(file_path);
        // File.length() returns 0 for a file that no longer exists, which fileSize turns into "0".
        String size= fileSize(file.length()); // size in bytes
        holder.file_size.setText(size);


        holder.img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the entry by its database id, then asks the recent-files screen, through
                // its static instance, to refresh at this row's position; this adapter's own list
                // is not changed here.
                DatabaseAccess databaseAccess  = DatabaseAccess.getInstance(context);
                databaseAccess.open();
                databaseAccess.deleteitem(String.valueOf(mylist.get(position).getId()));
                databaseAccess.close();
                Recent_View_Activity.getInstance().refresh(position);


            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rewrites file_path with the tapped row, because binding other rows may have
                // changed it and the ad callbacks open whatever it holds.
                file_path=mylist.get(position).getPath();
                if (prefs.getPremium()==0) {
                    // Worked sequence with ads available: first tap, count 0, shows an ad and
                    // count becomes 1 (closing also sets 1); second tap opens directly and count
                    // becomes 2; third tap shows an ad again. If no network has an ad ready the
                    // file opens at once but count still grows, so the next tap tries ads again.
                    if (count<MAXLIMIT&&count!=0) {
                        openBinfile(mylist.get(position).getPath());
                        }

                       else {
                            // Networks are tried in the order AdMob, Facebook, MAX; when an ad is
                            // shown, the file opens later from that ad's close callback, not here.
                            if (intersAdmobe != null) {

                                intersAdmobe.show(activity);
                                adsValue=1;
                            } else {
                                // Requests a fresh AdMob ad for a later tap while falling through
                                // to Facebook and MAX.
                                loadAdmobInterstital();
                                if (interstitialAd_FB.isAdLoaded()){
                                    interstitialAd_FB.show();
                                }
                                else {
                                    interstitialAd_FB.loadAd();
                                    if (max_interstitialAd.isReady()) {
                                        max_interstitialAd.showAd();
                                    } else {
                                        // No network has an ad ready: ask MAX for one for next
                                        // time and open the file without waiting.
                                        max_interstitialAd.loadAd();
                                        openBinfile(mylist.get(position).getPath());
                                    }
                                }
                            }
                        }
                    count++;
               }
               else{
                    // Premium users open the file directly, and count is not changed.
                    openBinfile(mylist.get(position).getPath());
               }

            }
        });

    }

    @SuppressLint("NotifyDataSetChanged")
    public void filterlist(ArrayList<Model_Path> filterlist) {
        // replace the list with the filtered one
        mylist = filterlist;
        // refresh the recycler view
        notifyDataSetChanged();
    }
    /**
     * Formats bytes with 1024-based units. digitGroups is the whole part of log base 1024 of size,
     * e.g. 1536 gives 1.058, so 1, and 1536/1024 prints as "1.5 kB"; 500 gives group 0 and "500
     * B". The pattern keeps at most one decimal and groups thousands with commas.
     */
    public static String fileSize(long size) {
        // Zero or negative sizes return "0" with no unit, and this also keeps log10 from being
        // called on 0.
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        String s = decimalFormat.format(size / Math.pow(1024, digitGroups));
        return s + " " + units[digitGroups];
    }

    @Override
    public int getItemCount() {

        return mylist.size();

    }

    /**
     * Looks up the row_recent views once per inflated row, so each bind only sets text and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img_close;
        TextView file_name, file_path, file_size, txt_date;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            file_name=itemView.findViewById(R.id.title);
            file_path=itemView.findViewById(R.id.path);
            img_close=itemView.findViewById(R.id.img_close);
            file_size=itemView.findViewById(R.id.txt_size);
            txt_date=itemView.findViewById(R.id.txt_date);

        }
    }

    private void loadAdmobInterstital() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load is asynchronous; until onAdLoaded stores the ad, the tap handler sees
        // intersAdmobe as null and falls back to the other networks.
        InterstitialAd.load(activity, context.getString(R.string.interstital), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The intersAdmobe reference will be null until
                // an ad is loaded.
                intersAdmobe = interstitialAd;
                // Closing the ad opens the pending file_path, requests the next AdMob ad and
                // resets count to 1.
                intersAdmobe.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        openBinfile(file_path);
                        loadAdmobInterstital();
                        count = 1;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show: open the file anyway.
                        openBinfile(file_path);
                    }

                    // Clearing the reference once the ad shows stops the tap handler from showing
                    // the same single-use ad again; the next one comes from the reload on
                    // dismissal.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        intersAdmobe = null;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                intersAdmobe = null;
            }
        });
    }
    private void loadFBInterstital() {

        // Builds the Facebook ad from the placement id resource; the listener below is attached
        // through the load config in the last line of this method.
        interstitialAd_FB = new com.facebook.ads.InterstitialAd(context, context.getString(R.string.fbinterstitial));

        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            // Closing the Facebook ad opens the pending file, requests the next ad and resets
            // count to 1, matching the AdMob path.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                openBinfile(file_path);
                interstitialAd_FB.loadAd();

                count=1;
            }

            // Errors are ignored here, so isAdLoaded stays false and the tap handler moves on to
            // MAX.
            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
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
        interstitialAd_FB.loadAd(interstitialAd_FB.buildLoadAdConfig().withAdListener(adListener).build());

    }
    /**
     * Starts the hex viewer with the path under the extra key "path"; nothing is written to the
     * database on this path.
     */
    private void openBinfile(String file_path) {

        Intent intent=new Intent(context, Hex_line_Activity.class);
        intent.putExtra("path",file_path);
        context.startActivity(intent);
    }

    /**
     * onAdHidden opens file_path, reloads and resets count to 1, so the file opens only after the
     * ad is closed; a failed display opens the file too.
     */
    private void loadMaxInterstitial() {
        // The MAX ad is tied to the host activity, and its listener is set before the loadAd call
        // below so that load and display events reach it.
        max_interstitialAd = new MaxInterstitialAd(context.getString(R.string.maxinterstitial),activity);

           max_interstitialAd.setListener(new MaxAdListener() {
               @Override
               public void onAdLoaded(MaxAd ad) {

               }

               @Override
               public void onAdLoadFailed(String adUnitId, MaxError error) {

               }

               @Override
               public void onAdDisplayed(MaxAd ad) {

               }

               @Override
               public void onAdHidden(MaxAd ad) {
                   openBinfile(file_path);
                   max_interstitialAd.loadAd();
                   count=1;
               }

               @Override
               public void onAdClicked(MaxAd ad) {

               }

               @Override
               public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                   // Only the file is opened here; count keeps the value the tap gave it.
                   openBinfile(file_path);
               }


           });
            max_interstitialAd.loadAd();
        }
    }
