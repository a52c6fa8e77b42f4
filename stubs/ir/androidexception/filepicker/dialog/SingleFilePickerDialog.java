// Stand-in for the single-file picker dialog library, which no registry serves: a plain dialog
// over external storage with only the members the app calls.
package ir.androidexception.filepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;

/**
 * Lists the folders and files of a folder, starting at external storage. A folder opens in its
 * turn; a file goes to the select listener; Cancel calls the cancel listener.
 */
public class SingleFilePickerDialog {
    public interface OnCancelListener {
        void onCanceled();
    }

    public interface OnSelectListener {
        void onSelected(File[] files);
    }

    private final Context context;
    private final OnCancelListener cancelListener;
    private final OnSelectListener selectListener;

    public SingleFilePickerDialog(Context context, OnCancelListener cancelListener, OnSelectListener selectListener) {
        this.context = context;
        this.cancelListener = cancelListener;
        this.selectListener = selectListener;
    }

    public void show() {
        show(Environment.getExternalStorageDirectory());
    }

    private void show(File folder) {
        File[] listed = folder.listFiles();
        File[] files = listed == null ? new File[0] : listed;
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName() + (files[i].isDirectory() ? "/" : "");
        }
        new AlertDialog.Builder(context)
                .setTitle(folder.getPath())
                .setItems(names, (dialog, which) -> {
                    if (files[which].isDirectory()) {
                        show(files[which]);
                    } else {
                        selectListener.onSelected(new File[]{files[which]});
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> cancelListener.onCanceled())
                .show();
    }
}
