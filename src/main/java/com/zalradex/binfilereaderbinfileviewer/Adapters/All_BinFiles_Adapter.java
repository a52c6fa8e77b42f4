/*
 * Lists file paths as rows showing name, path, size and a bin icon, and lets the user open,
 * rename, delete or share each file. Opening writes the path to the database and starts
 * Hex_line_Activity. For users whose premium value is 0, a tap goes through an interstitial gate:
 * count and file_Path are shared with the AdMob, Facebook and MAX callbacks, which open the file
 * when an ad is closed. file_list is what the RecyclerView shows and all_list is the full list.
 * Both start as the same ArrayList, so a change through one shows in the other until filterlist
 * swaps in a separate list, which is why rename and delete update both.
 */
package com.zalradex.binfilereaderbinfileviewer.Adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.zalradex.binfilereaderbinfileviewer.DB.DatabaseAccess;
import com.zalradex.binfilereaderbinfileviewer.FileUtils;
import com.zalradex.binfilereaderbinfileviewer.Prefs;
import com.zalradex.binfilereaderbinfileviewer.R;
import com.zalradex.binfilereaderbinfileviewer.UI.Hex_line_Activity;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.util.ArrayList;

public class All_BinFiles_Adapter extends RecyclerView.Adapter<All_BinFiles_Adapter.MyViewHolder> {
    /**
     * Rows currently shown; getItemCount and every position index refer to this list.
     */
    ArrayList<String > file_list;
    // the screen's full list, which the search narrows into file_list
    ArrayList<String> all_list;
    Context context;
    /**
     * Shared scratch fields: each bind overwrites file_Path and file_EX, and each tap overwrites
     * file_Path again, so the ad callbacks open the last tapped path.
     */
    String file_EX,file_name_correct,file_Path;
    /**
     * Target file of the latest rename, built in the dialog's Update handler and used in its
     * success toast.
     */
    File new_name;
    //ads
    Activity activity;
     private InterstitialAd intersAdmobe;
    /**
     * Taps since the last closed ad: 0 at first, set to 1 by each ad-close callback, and increased
     * after every non-premium tap.
     */
    private int count = 0;
    /**
     * With 2, only a count of 1 skips the ad attempt; 0 and anything from 2 up try to show an ad.
     */
    private final int MAXLIMIT = 2;
    private MaxInterstitialAd max_interstitialAd;
    private com.facebook.ads.InterstitialAd interstitialAd_FB;
    private Prefs prefs;

    public All_BinFiles_Adapter(ArrayList<String> arrayList, Context context){
        this.file_list = arrayList;
        // Holds the same object as file_list, not a copy, so removing through one removes from the
        // other until filterlist assigns a new list.
        this.all_list = arrayList;
        this.context = context;
        // The context must be an Activity or this cast throws; the AdMob and MAX ads use it as
        // their host.
        activity=(Activity)context;
        prefs = new Prefs(context);
        // Ad objects exist only when premium is 0 at construction; the tap handler touches them
        // only under the same check.
        if (prefs.getPremium()==0){
            loadAdmobInterstital();
            loadFBInterstital();
            loadMaxInterstitial();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_file, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull All_BinFiles_Adapter.MyViewHolder holder, final int position) {

        file_Path = file_list.get(position);

        String  file_name = file_Path.substring(file_Path.lastIndexOf("/") + 1);
        // Text after the last '.', e.g. fw.bin gives bin; with no dot, lastIndexOf returns -1 and
        // the whole path is taken. The rename dialog receives this value from the menu but works
        // out its own extension.
        file_EX= file_Path.substring(file_Path.lastIndexOf(".") + 1);
        holder.txt_title.setText(""+file_name);
        holder.txt_path.setText(""+file_Path);

        // Only the last three characters are checked, and only in all-lower or all-upper case:
        // a.Bin does not match, while a name ending in cabin does.
        if (file_Path.endsWith("bin") || file_Path.endsWith("BIN")) {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.bin_file_icon));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // Re-reads the tapped row into file_Path, because later binds may have replaced it
                // and the ad callbacks open that field.
                file_Path = file_list.get(position);

                if (prefs.getPremium()==0) {
                    // Worked sequence with ads ready: tap at count 0 shows an ad and closing it
                    // sets count to 1; the next tap opens directly and makes it 2; the tap after
                    // that shows an ad again. When no ad is ready the file opens anyway and count
                    // keeps growing.
                    if (count<MAXLIMIT&&count!=0) {
                        gonext(position);

                    }

                    else {
                        // Order of preference is AdMob, then Facebook, then MAX; for a shown ad
                        // the file is opened by that ad's close callback.
                        if (intersAdmobe != null) {

                            intersAdmobe.show(activity);
                        } else {
                            // Starts a new AdMob load for a later tap before trying the other two
                            // networks.
                            loadAdmobInterstital();
                            if (interstitialAd_FB.isAdLoaded()){
                                interstitialAd_FB.show();
                            }
                            else {
                                interstitialAd_FB.loadAd();
                                if (max_interstitialAd.isReady()) {
                                    max_interstitialAd.showAd();
                                } else {
                                    // Nothing is ready: request a MAX ad for next time and open
                                    // the file straight away.
                                    max_interstitialAd.loadAd();
                                    gonext(position);
                                }
                            }
                        }
                    }
                    count++;
                }
                else{
                    // Premium users open directly and count is not changed.
                    gonext(position);
                }

            }
        });
        // The size is computed from the row's own path rather than from the shared file_Path
        // field.
        String path=file_list.get(position);
        File file= new File(path);

        String fileSize = FileUtils.getFiles_size(file);

        holder.txt_size.setText(""+fileSize);

        holder.optionMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the path when the button is clicked, using the position captured at bind
                // time.
                String path=file_list.get(position);
                Open_menu(holder,position,path);
            }
        });
    }
    /**
     * After this, file_list is a separate object from all_list unless the caller passes all_list
     * itself; the delete handler's identity check depends on that.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void filterlist(ArrayList<String> filteredlist) {
        // replace the list with the filtered one
        this.file_list = filteredlist;

        // refresh the recycler view
        notifyDataSetChanged();
    }

    /**
     * Reads the path from file_list twice, once for the database insert and once for the intent
     * extra; the database is opened and closed around that single insert.
     */
    private void gonext(int position) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        databaseAccess.open();
        databaseAccess.insert_item(file_list.get(position));

        databaseAccess.close();
        Intent intent=new Intent(context, Hex_line_Activity.class);
        intent.putExtra("path",file_list.get(position));
        context.startActivity(intent);
    }

    private void Open_menu(MyViewHolder holder, int position, String file_path) {
        // Popup anchored to the row's option button, built from the option_menu_bin menu.
        PopupMenu popupMenu=new PopupMenu(context,holder.optionMenuBtn);
        popupMenu.inflate(R.menu.option_menu_bin);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Open, rename and delete work by position; share uses the path read when the
                // option button was clicked.
                switch (menuItem.getItemId()) {
                    case R.id.open:
                        gonext(position);

                        break;
                    case R.id.rename:
                        Open_Dialog_For_Update(position, file_EX);
                        break;

                    case R.id.delete:

                        Open_Dialog_For_Dlt(position);
                        break;
                    case R.id.share:
                        Share(file_path);
                        break;

                }
                return false;
            }
        });
        popupMenu.show();

    }

    /**
     * Shows the file name in an editable field. Update renames the file inside its parent
     * directory using the entered text and, when that succeeds, puts the new path in the list.
     */
    private void Open_Dialog_For_Update(int position1, String file_ext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Update?");
        builder.setMessage("Update title!");
        // A plain EditText is the dialog body, prefilled with the current name.
        final EditText Title = new EditText(context);
        String file_path=file_list.get(position1);
        String file_name = file_path.substring(file_path.lastIndexOf("/") + 1);
        String file_Ext = file_path.substring(file_path.lastIndexOf(".") + 1);
        // For /sdcard/a.bin, file_Ext is "bin", so the else branch runs and the field shows a.bin
        // with its extension; the first branch runs only when the text after the last dot is
        // exactly "/".
        if (file_Ext.equals("/")){

            file_name_correct= file_name.substring(0, file_name.length()-file_Ext.length()-1);
        }
        else { file_name_correct=file_name;}

        Title.setText(file_name_correct);
        builder.setView(Title);
        builder.setCancelable(true);
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The entered text is trimmed and then used as the whole new file name.
                String s = Title.getText().toString().trim();
                File f = new File(file_list.get(position1));

                // With a non-empty extension, the typed text becomes the entire name, e.g.
                // /sdcard/a.bin plus the input b.bin gives /sdcard/b.bin; only an empty file_Ext
                // takes the branch that appends a dot and file_Ext.
                if (!file_Ext.equals("")) {
                    String rename = f.getParent() + "/" + s;

                    Log.e("kh", rename + "");
                    new_name = new File(rename);
                } else {
                    String rename = f.getParent() + "/" + s;
                    Log.e("kh", rename + "");
                    new_name = new File(rename + "." + file_Ext);
                }
                // renameTo reports failure by returning false; in that case neither list changes
                // and no message is shown.
                if (f.renameTo(new_name)) {
                    // all_list is updated by looking up the old path, file_list by position; when
                    // both names refer to one list, both calls write into that list.
                    all_list.set(all_list.indexOf(file_path), new_name.getPath());
                    file_list.set(position1, new_name.getPath());
                    notifyItemChanged(position1);
                    Toast.makeText(context, "Rename success" + new_name, Toast.LENGTH_SHORT).show();
                }
            }

        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // getWindow is called after show, so the dialog's window exists before its background is
        // set to white.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }

    /**
     * Asks for confirmation, then deletes the file at that position only if it still exists on
     * disk, and drops its row once it is gone.
     */
    private void Open_Dialog_For_Dlt(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Delete...");
        builder.setMessage("Do you want to delete?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The path is read when Yes is pressed, at the position captured at bind time.
                File fdelete = new File(file_list.get(position));
                // && skips delete() when the file is already missing; a failed delete leaves the
                // lists and rows unchanged.
                if (fdelete.exists() && fdelete.delete()) {
                    // Removes the first equal path. If file_list is the same object, this already
                    // takes the row out, hence the identity check before also removing by index.
                    all_list.remove(file_list.get(position));
                    if (file_list != all_list) {
                        file_list.remove(position);
                    }
                    notifyItemRemoved(position);
                    // Rebinds the rows after the removed one, because their click listeners still
                    // hold the positions they were bound with.
                    notifyItemRangeChanged(position, file_list.size());

                    Toast.makeText(context, "Delete Done", Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("No", null);
        builder.show();
    }

    private void Share(String file_Path) {
        // The authority must equal the app package name plus ".provider", as declared for its
        // FileProvider, or getUriForFile throws IllegalArgumentException.
        Uri uri= FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(file_Path));
        Intent intent=new Intent(Intent.ACTION_SEND);
        // Lets the receiving app read the content URI for this share only.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_SUBJECT,"Share File");
        intent.putExtra(Intent.EXTRA_STREAM,uri);
        context.startActivity(Intent.createChooser(intent,"share:"));
    }


    @Override
    public int getItemCount() {
        return file_list.size();
    }

    /**
     * Holds the row_file views, looked up once per inflated row.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        TextView txt_title, txt_path, txt_size;
        ImageView imageView, optionMenuBtn;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_title=itemView.findViewById(R.id.title);
            txt_path=itemView.findViewById(R.id.path);
            txt_size=itemView.findViewById(R.id.txt_size);
            imageView=itemView.findViewById(R.id.image);
            optionMenuBtn=itemView.findViewById(R.id.optionMenuBtn);
        }
    }
    private void loadFBInterstital() {

        // Builds the Facebook ad from the placement id resource; the listener is attached through
        // the load config in this method's last line.
        interstitialAd_FB = new com.facebook.ads.InterstitialAd(context, context.getString(R.string.fbinterstitial));

        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            // Closing the Facebook ad opens the pending file through open_file, so it is also
            // recorded in the database, then requests the next ad and resets count to 1.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                open_file(file_Path);
                interstitialAd_FB.loadAd();

                count=1;
            }

            // Errors are ignored, so isAdLoaded stays false and taps fall through to MAX.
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
     * The load is asynchronous; until onAdLoaded stores the ad, taps see intersAdmobe as null and
     * try the other networks.
     */
    private void loadAdmobInterstital() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, context.getString(R.string.interstital), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The intersAdmobe reference will be null until
                // an ad is loaded.
                intersAdmobe = interstitialAd;
                // Closing the ad opens and records file_Path, starts the next AdMob load and
                // resets count to 1.
                intersAdmobe.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        open_file(file_Path);
                        loadAdmobInterstital();
                        count = 1;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                        // Called when fullscreen content failed to show: open the file anyway.
                        open_file(file_Path);
                    }

                    // Clearing the reference once the ad is on screen keeps the same single-use ad
                    // from being shown twice; dismissal loads a new one.
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        intersAdmobe = null;
                    }
                });
            }

            // A failed load leaves intersAdmobe null, so taps use Facebook or MAX until a later
            // load succeeds.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                intersAdmobe = null;
            }
        });
    }
    // record the file in the database and open it in the hex viewer
    private void open_file(String file_path) {


        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        databaseAccess.open();
        databaseAccess.insert_item(file_path);

        databaseAccess.close();

        Intent intent=new Intent(context, Hex_line_Activity.class);
        intent.putExtra("path",file_path);
        context.startActivity(intent);
    }

    /**
     * onAdHidden opens the file, requests the next ad and sets count to 1; a failed display opens
     * the file too.
     */
    private void loadMaxInterstitial() {
        // The MAX ad is bound to the host activity; its listener is set before the first loadAd
        // below so that every event reaches it.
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
                open_file(file_Path);
                max_interstitialAd.loadAd();

                count=1;
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                open_file(file_Path);
            }


        });
        // The first MAX request starts here; later requests come from onAdHidden and from taps
        // that found no ad ready.
        max_interstitialAd.loadAd();
    }
}
