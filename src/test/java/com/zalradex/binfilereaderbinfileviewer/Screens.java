/*
 * Shared test helpers that seed files under the emulated external storage and start activities as
 * the app would, with MediaFilesProvider registered for the "media" authority. They also drain the
 * main looper and lay a RecyclerView out so its rows exist as views. Both start and row call idle,
 * because list contents and the ad stubs' answers arrive as posted main-looper work.
 */
package com.zalradex.binfilereaderbinfileviewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaFilesProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/** Files put in the emulated external storage, and screens started as the app starts them. */
final class Screens {
    private Screens() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static File file(String name, byte[] content, long modified) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Parent folders are made so that nested names such as "sub/b.BIN" work.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        // The time is set after the stream closes, since writing would move the modification time
        // again.
        file.setLastModified(modified);
        return file;
    }

    static File file(String name, long modified) throws IOException {
        // The content is the name's own bytes, so the size equals its length: "a.bin" is 5 bytes.
        return file(name, name.getBytes(), modified);
    }

    /** Starts the screen with the host's MediaStore stand-in in place, and lets it settle. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // The provider is registered before the activity is built, because the activity queries it
        // during setup.
        Robolectric.setupContentProvider(MediaFilesProvider.class, "media");
        forgetFileProviderRoots();
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** FileProvider keeps its roots for the whole run, but each test has its own storage folder. */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(context(), screen));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position once the list has been laid out again. */
    static View row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // This returns null for a position with no bound view, and .itemView then throws; rows get
        // 1080 by 1920 pixels of room.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so successive calls walk through the started
        // activities in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void setPremium() {
        // commit writes synchronously, so a screen started next reads the flag.
        context().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putInt("premium", 1).commit();
    }
}
