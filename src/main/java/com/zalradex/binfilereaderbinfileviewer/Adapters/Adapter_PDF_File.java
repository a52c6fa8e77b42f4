/*
 * Binds a list of PDF paths to rows that show the name, the full path and the size, and turns row
 * taps and the option menu into actions on the file. Opening and sharing both build a content URI
 * through FileProvider and grant the receiving app read access. Rename and delete run behind an
 * AlertDialog and then call back into Show_PDF_Activity through its static getInstance, so that
 * screen must exist before either dialog is confirmed.
 */
package com.zalradex.binfilereaderbinfileviewer.Adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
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

import com.zalradex.binfilereaderbinfileviewer.FileUtils;
import com.zalradex.binfilereaderbinfileviewer.R;
import com.zalradex.binfilereaderbinfileviewer.UI.Show_PDF_Activity;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists PDF file paths. A tap opens the file in the device's PDF viewer; the row menu offers open,
 * rename, delete and share, and the screen rescans or drops the row afterwards.
 */
public class Adapter_PDF_File extends RecyclerView.Adapter<Adapter_PDF_File.MyViewHolder> {
    /**
     * Paths shown, in row order; the constructor and filterlist keep the caller's list object, not
     * a copy.
     */
    ArrayList<String> file_list;
    Context context;

    public Adapter_PDF_File(ArrayList<String> arrayList, Context context) {
        this.file_list = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pdf, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Name, path and size all come from one File; FileUtils.getFiles_size formats the size.
        File file = new File(file_list.get(position));
        holder.txt_title.setText(file.getName());
        holder.txt_path.setText(file.getPath());
        holder.txt_size.setText(FileUtils.getFiles_size(file));

        // Both listeners look the path up by the bound position at click time, so they act on
        // whatever path then sits at that index of file_list.
        holder.itemView.setOnClickListener(view -> open_file(file_list.get(position)));
        holder.optionMenuBtn.setOnClickListener(view -> Open_menu(holder, position));
    }

    /**
     * Swaps in the given list, such as a search result, and rebinds every row, since the rows that
     * changed are not tracked.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void filterlist(ArrayList<String> filteredlist) {
        this.file_list = filteredlist;
        notifyDataSetChanged();
    }

    /**
     * The authority is the package name plus ".provider"; it has to match a FileProvider the app
     * declares, and the file has to lie under one of its configured paths, or getUriForFile
     * throws.
     */
    private Uri getUri(String file_path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(file_path));
    }

    private void open_file(String file_path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUri(file_path), "application/pdf");
        // Without this grant the viewer could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No PDF viewer found", Toast.LENGTH_SHORT).show();
        }
    }

    private void Open_menu(MyViewHolder holder, int position) {
        PopupMenu popupMenu = new PopupMenu(context, holder.optionMenuBtn);
        popupMenu.inflate(R.menu.option_menu);
        // Each item acts on the path at the position the row had when the menu was opened.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.open:
                    open_file(file_list.get(position));
                    break;
                case R.id.rename:
                    Open_Dialog_For_Update(position);
                    break;
                case R.id.delete:
                    Open_Dialog_For_Dlt(position);
                    break;
                case R.id.share:
                    Share(file_list.get(position));
                    break;
            }
            return false;
        });
        popupMenu.show();
    }

    /**
     * Renames the file inside its folder to the entered name, then has the screen rescan.
     */
    private void Open_Dialog_For_Update(int position) {
        File f = new File(file_list.get(position));
        final EditText Title = new EditText(context);
        Title.setText(f.getName());
        new AlertDialog.Builder(context)
                .setTitle("Update?")
                .setMessage("Update title!")
                .setView(Title)
                .setPositiveButton("Update", (dialog, which) -> {
                    // The new name is the trimmed text, kept in the old file's folder: " z.pdf "
                    // in /docs becomes /docs/z.pdf. When renameTo returns false, only the toast is
                    // skipped.
                    if (f.renameTo(new File(f.getParent(), Title.getText().toString().trim()))) {
                        Toast.makeText(context, "Rename success", Toast.LENGTH_SHORT).show();
                    }
                    // The screen rescans after every confirmed rename, whether or not it
                    // succeeded, so the list is rebuilt from disk either way.
                    Show_PDF_Activity.getInstance().rename();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Asks for confirmation, deletes the file and drops its row.
     */
    private void Open_Dialog_For_Dlt(int position) {
        new AlertDialog.Builder(context)
                .setTitle("Delete...")
                .setMessage("Do you want to delete?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    File fdelete = new File(file_list.get(position));
                    // The row is dropped only when the file existed and delete returned true;
                    // otherwise nothing changes and no message is shown.
                    if (fdelete.exists() && fdelete.delete()) {
                        Toast.makeText(context, "Delete Done", Toast.LENGTH_SHORT).show();
                        // Passes the row's position so the screen removes just that row instead of
                        // rescanning.
                        Show_PDF_Activity.getInstance().refresh(position);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    private void Share(String file_path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, getUri(file_path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser lets the user pick the receiving app; the read grant lets that app open the
        // content URI.
        context.startActivity(Intent.createChooser(intent, "share:"));
    }

    @Override
    public int getItemCount() {
        return file_list.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title, txt_path, txt_size;
        ImageView optionMenuBtn;

        /**
         * Each child view is looked up once, when the row is inflated, so binding only sets text
         * and listeners.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.title);
            txt_path = itemView.findViewById(R.id.path);
            txt_size = itemView.findViewById(R.id.txt_size);
            optionMenuBtn = itemView.findViewById(R.id.optionMenuBtn);
        }
    }
}
