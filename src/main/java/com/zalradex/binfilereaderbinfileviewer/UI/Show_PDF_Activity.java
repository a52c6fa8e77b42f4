/*
 * Finds PDF files by walking the external storage tree on a background AsyncTask, then binds the
 * collected paths to a RecyclerView through Adapter_PDF_File. arrayList holds every path found,
 * and shown_list holds what the adapter currently shows: either that same list or the copy a
 * search produced. refresh and filter keep the two in step, and the scan and the search both lock
 * arrayList while they touch it. The other methods rely on onCreate having found the views and
 * started the first scan. A non-premium user also gets a banner that falls back from one ad
 * network to the next on each failure.
 */
package com.zalradex.binfilereaderbinfileviewer.UI;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.zalradex.binfilereaderbinfileviewer.Adapters.Adapter_PDF_File;
import com.zalradex.binfilereaderbinfileviewer.Prefs;
import com.zalradex.binfilereaderbinfileviewer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists files whose names end in ".pdf", in any case, found anywhere under the external storage
 * root. The scan runs on an AsyncTask, and the search box narrows the list by file name.
 */
public class Show_PDF_Activity extends AppCompatActivity {
    /**
     * Root of the scan: the external storage directory with a trailing slash. It is set in
     * onCreate and passed to get_Files by showList.
     */
    File all_file;
    /**
     * Every PDF path the latest scan found, in the order the walk met them. get_Files appends to
     * it from the worker thread, so both it and filter hold this list's lock.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    // the rows the adapter shows: arrayList, or the search's narrowed copy of it
    ArrayList<String> shown_list = arrayList;
    RecyclerView recyclerView;
    Adapter_PDF_File adapter;
    LottieAnimationView loadinganim;
    LottieAnimationView lotti_nofile_found;
    SearchView searchView;
    private Prefs prefs;
    private AdView adView;

    /**
     * Set to the newest instance in onCreate and never cleared here, so getInstance returns null
     * only before the first onCreate.
     */
    private static Show_PDF_Activity show_pdf_activity;

    public static Show_PDF_Activity getInstance() {
        return show_pdf_activity;
    }

    /**
     * Releases the banners, which exist only for a non-premium user.
     */
    @Override
    protected void onDestroy() {
        // adView is built only when the premium flag is 0, so null here means no banner was ever
        // started.
        if (adView != null) {
            adView.destroy();
            ((com.google.android.gms.ads.AdView) findViewById(R.id.adView)).destroy();
            ((MaxAdView) findViewById(R.id.bannerads)).destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_all_pdf_activity);
        show_pdf_activity = this;


        prefs = new Prefs(this);

        // A premium value of 0 shows ads. Any other value skips the whole banner chain and leaves
        // adView null.
        if (prefs.getPremium() == 0) {
            adView = new AdView(this, getString(R.string.fbbanner), AdSize.BANNER_HEIGHT_50);

            // The com.facebook.ads banner is tried first. Only its onError starts the Google
            // banner, and only that banner's failure starts the AppLovin MAX banner, so the
            // networks are asked one after another.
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
                            // The failed Google banner is hidden so the MAX banner can take the
                            // slot.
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
            public void onClick(View view) {
                finish();
            }
        });

        all_file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");

        lotti_nofile_found = findViewById(R.id.lotti_nofile_found);
        recyclerView = findViewById(R.id.pdf_r_view);
        searchView = findViewById(R.id.search_view);
        loadinganim = findViewById(R.id.loadinganim);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every keystroke. Clearing the text to empty matches every
                // name, since any string contains "".
                filter(newText);
                // Returning false leaves the SearchView's own handling in place.
                return false;
            }
        });
        // Starts the first scan. The list appears only when the background walk finishes.
        showList();
    }

    /**
     * Depth-first walk that descends into each subdirectory before moving on to the next entry,
     * using one stack frame per directory level. It runs on the AsyncTask's worker thread and only
     * appends to arrayList.
     */
    public void get_Files(File directory) {
        File[] listFiles = directory.listFiles();
        // listFiles returns null for a directory that cannot be read, and such a branch is skipped
        // without error.
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isDirectory()) {
                    get_Files(listFiles[i]);
                } else {
                    // The match ignores case and needs the dot, so "a.pdf" and "a.PDF" are kept
                    // but "apdf" is not.
                    if (listFiles[i].getName().toLowerCase().endsWith(".pdf")) {
                        // the search box reads the list on the main thread while this scan runs
                        synchronized (arrayList) {
                            arrayList.add(listFiles[i].getPath());
                        }
                    }
                }
            }
        }
    }

    /**
     * i must be a valid index into the shown rows; the row leaves the full list too. The range
     * notify rebinds the rows after i, since their positions have shifted down by one.
     */
    public void refresh(int i) {
        // Removal from the full list is by value, so the path is found even when its position
        // there differs from the shown index. For example, row 0 of a search result may be entry 5
        // of arrayList.
        arrayList.remove(shown_list.get(i));
        // With no search active, both fields point to the same list, and a second remove would
        // also drop the row that followed.
        if (shown_list != arrayList) {
            shown_list.remove(i);
        }
        this.adapter.notifyItemRemoved(i);
        this.adapter.notifyItemRangeChanged(i, shown_list.size());
    }

    /**
     * Rebinds the current rows, then clears the list and rescans storage, so a renamed file shows
     * under its new path.
     */
    public void rename() {
        this.adapter.notifyDataSetChanged();
        showList();
    }

    private void showList() {
        // Emptied before the task starts, so a rescan does not append duplicates to the previous
        // results.
        arrayList.clear();

        AsyncTask asyncTask = new AsyncTask<Void, Void, Void>() {
            protected Void doInBackground(Void... params) {
                // Runs on a worker thread, and the loading animation stays up until it returns.
                get_Files(all_file);
                return null;
            }

            protected void onPreExecute() {
                loadinganim.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                super.onPreExecute();
            }

            // Runs on the main thread after the walk has finished, so reading arrayList here needs
            // no lock.
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                loadinganim.setVisibility(View.GONE);
                // With no results no adapter is created, so adapter keeps its previous value, or
                // null on the first scan.
                if (arrayList.size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setHasFixedSize(true);
                    adapter = new Adapter_PDF_File(arrayList, Show_PDF_Activity.this);
                    // A new adapter shows the full list, so any earlier search result stops being
                    // the shown list.
                    shown_list = arrayList;
                    recyclerView.setLayoutManager(new LinearLayoutManager(Show_PDF_Activity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(adapter);
                } else {
                    // An empty scan leaves the RecyclerView hidden from onPreExecute and shows the
                    // empty-state animation instead.
                    lotti_nofile_found.setVisibility(View.VISIBLE);
                }
            }
        };
        asyncTask.execute(new Void[0]);

    }

    /**
     * Keeps paths whose file name, not directory, contains the text, ignoring case. For example,
     * "Rep" matches /Docs/report.pdf but not /Reports/a.pdf.
     */
    private void filter(String newText) {
        ArrayList<String> filterdNames = new ArrayList<>();
        // held while reading, as a background scan may be adding to the list
        synchronized (arrayList) {
            for (String s : arrayList) {
                File file = new File(s);
                if (file.getName().toLowerCase().contains(newText.toLowerCase())) {
                    filterdNames.add(s);
                }
            }
        }
        // adapter is still null when no scan has found files, and the catch absorbs that call's
        // failure. shown_list changes only after filterlist returns, so it never points at rows
        // the adapter was not given.
        try {
            adapter.filterlist(filterdNames);
            shown_list = filterdNames;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last fallback: the MAX banner from the layout becomes visible once it loads. A failed load
     * changes nothing.
     */
    private void loadmaxBanner() {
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


    /**
     * Walks the same root as showList through get_Files, filling arrayList. It then hands null to
     * onPostExecute, which does nothing further.
     */
    class ScanTask extends AsyncTask<Void, Void, ArrayList<String>> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected ArrayList<String> doInBackground(Void... params) {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/");
            Show_PDF_Activity.this.get_Files(file);
            return null;
        }

        protected void onPostExecute(ArrayList<String> result) {
            super.onPostExecute(result);
        }
    }
}
