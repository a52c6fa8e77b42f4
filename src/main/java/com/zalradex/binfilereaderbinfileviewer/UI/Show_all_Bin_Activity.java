/*
 * Lists .bin files by asking MediaStore for every file path under external storage. The query runs
 * synchronously inside onCreate, and the matching paths are bound to a RecyclerView through
 * All_BinFiles_Adapter. The search box hands a name-filtered copy to the adapter, while arrayList
 * keeps the full result. The floating button opens a file picker, and a picked file goes to
 * go_next, which opens Hex_line_Activity. For a non-premium user, a banner falls back through
 * three ad networks in turn and is released again in onDestroy.
 */
package com.zalradex.binfilereaderbinfileviewer.UI;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.zalradex.binfilereaderbinfileviewer.Adapters.All_BinFiles_Adapter;
import com.zalradex.binfilereaderbinfileviewer.Prefs;
import com.zalradex.binfilereaderbinfileviewer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.androidexception.filepicker.dialog.SingleFilePickerDialog;

import java.io.File;
import java.util.ArrayList;

public class Show_all_Bin_Activity extends AppCompatActivity {
    /**
     * Public, and also returned by getInstance. onCreate sets it to the newest instance, and
     * nothing here clears it.
     */
    public static Show_all_Bin_Activity showallBinActivity;
    private static final int PERMISSION_CONSTANT = 1001;
    /**
     * Full result of the MediaStore query, newest date taken first. filter reads it but never
     * changes it.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    private RecyclerView recyclerView;
    TextView txt_not_found;
    private All_BinFiles_Adapter adapter;
    private SearchView search_view;
    private LottieAnimationView lottianimation;
    private FloatingActionButton btn_add_new;
    private Prefs prefs;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_all_bin_activity);

        showallBinActivity = this;

        prefs = new Prefs(this);

        // A premium value of 0 shows ads. Otherwise adView stays null, which onDestroy relies on.
        if (prefs.getPremium() == 0) {
            adView = new AdView(this, getString(R.string.fbbanner), AdSize.BANNER_HEIGHT_50);

            // The com.facebook.ads banner is tried first. Its onError starts the Google banner,
            // and that banner's failure starts the AppLovin MAX banner.
            final AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {

                    final com.google.android.gms.ads.AdView mAdView = findViewById(R.id.adView);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    mAdView.loadAd(adRequest);
                    mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            mAdView.setVisibility(View.VISIBLE);
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // The failed Google banner is hidden so the MAX banner can take its
                            // place.
                            mAdView.setVisibility(View.GONE);
                            loadmaxBanner();
                        }
                    });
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

            LinearLayout adContainer = findViewById(R.id.banner_container);

            adContainer.addView(adView);

            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
        }

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_view = findViewById(R.id.search_view);
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return false;
            }
        });

        lottianimation = findViewById(R.id.lottianimation);
        recyclerView = findViewById(R.id.recycler_View);
        txt_not_found = findViewById(R.id.txt_not_found);
        btn_add_new = findViewById(R.id.btn_add_new);
        btn_add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only shows a toast. On a pick, the first selected file's path is
                // opened.
                new SingleFilePickerDialog(Show_all_Bin_Activity.this,
                        () -> Toast.makeText(Show_all_Bin_Activity.this, "Canceled!!", Toast.LENGTH_SHORT).show(),
                        files -> go_next(files[0].getPath())).show();
            }
        });
        // "external" names the primary external volume for MediaStore. The query runs on the main
        // thread before onCreate returns.
        fileList("external");
    }

    public static Show_all_Bin_Activity getInstance() {
        return showallBinActivity;
    }

    /**
     * Releases the banners, which exist only for a non-premium user.
     */
    @Override
    protected void onDestroy() {
        // A null adView means the premium path was taken and none of the three banners was
        // started.
        if (adView != null) {
            adView.destroy();
            ((com.google.android.gms.ads.AdView) findViewById(R.id.adView)).destroy();
            ((MaxAdView) findViewById(R.id.bannerads)).destroy();
        }
        super.onDestroy();
    }

    private void go_next(String path) {
        Intent intent = new Intent(Show_all_Bin_Activity.this, Hex_line_Activity.class);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    private void filter(String newText) {
        // no adapter exists when no files were found
        if (adapter == null) {
            return;
        }
        // Empty text or a single space restores the full list. Any other text, even two spaces, is
        // matched as a substring.
        if (newText.equals(" ") || newText.equals("")) {
            adapter.filterlist(arrayList);
        } else {
            // The match is on the file name only and ignores case. For example, "AB" keeps
            // /x/lab.bin, while a directory named ab does not count.
            ArrayList<String> filterdNames = new ArrayList<>();
            for (String s : arrayList) {
                File file = new File(s);
                if (file.getName().toLowerCase().contains(newText.toLowerCase())) {
                    filterdNames.add(s);
                }
            }
            adapter.filterlist(filterdNames);
        }
    }


    /**
     * type is the MediaStore volume name. Each path that passes the extension test is appended to
     * arrayList, and then the screen shows either the list or the empty state.
     */
    private void fileList(String type) {
        String path = Environment.getExternalStorageDirectory().getPath();
        Uri uri = MediaStore.Files.getContentUri(type);
        String[] projection = {"_data"};
        // _data holds each file's path. LIKE with % on both sides keeps rows whose path contains
        // the storage root anywhere, and rows come newest date taken first.
        Cursor query = getContentResolver().query(uri, projection, "_data like ? ", new String[]{"%" + path + "%"}, MediaStore.MediaColumns.DATE_TAKEN + " DESC");
        // i advances only on a match, so a non-matching row's slot is overwritten by the next row,
        // and the index never passes the row count.
        File[] fileArr = new File[query.getCount()];
        // moveToFirst positions the cursor on row 0. With zero rows it fails, and the count test
        // then skips the do loop.
        query.moveToFirst();
        if (query.getCount() != 0) {
            int i = 0;
            do {
                fileArr[i] = new File(query.getString(query.getColumnIndexOrThrow("_data")));
                // Only the exact suffixes .BIN and .bin count, so a name ending in .Bin is
                // skipped.
                if (fileArr[i].getName().endsWith(".BIN") || fileArr[i].getName().endsWith(".bin")) {
                    this.arrayList.add(fileArr[i].getPath());
                    i++;
                }
            } while (query.moveToNext());
        } else {
            // The toast appears only when the query returns no rows. Rows with no .bin match reach
            // the empty-state views below without it.
            Toast.makeText(this, "No BIN Files Present", Toast.LENGTH_LONG).show();
        }
        query.close();

        // The adapter is created only when something matched, which is why filter checks it for
        // null.
        if (arrayList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new All_BinFiles_Adapter(arrayList, Show_all_Bin_Activity.this);
            recyclerView.setAdapter(adapter);
            txt_not_found.setVisibility(View.GONE);
            lottianimation.setVisibility(View.GONE);
        } else {
            txt_not_found.setVisibility(View.VISIBLE);
            lottianimation.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the list's space in the layout while the message and animation show.
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Last fallback: the layout's MAX banner is shown once it loads. A failed load leaves its
     * visibility as it was.
     */
    private void loadmaxBanner(){
        MaxAdView adView = findViewById(R.id.bannerads);

        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {
            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            }
        });

        adView.loadAd();
    }
}
