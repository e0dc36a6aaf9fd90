/*
 * Runs the app once as a launcher would, inside a single Robolectric test. The server is created
 * before the activity so that the first tab's request reaches it. A polling loop then advances the
 * main looper while real time passes for other threads, and loaded() decides when the first tab is
 * ready. Results go to standard out and to the screenshot file, and the server is stopped last.
 */
package com.pelrolor.motivatsioniecitaty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.fragments.RemoteListFragment;
import app.gallery.SectionsPagerAdapter;
import app.listeners.ImageUrlHolder;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.QuotesServer;

/**
 * The start (see README): serves the sample folder, or -Dquotes.dir, on server_url's port, launches
 * MainActivity as Android does, waits for the first tab's rows and images, prints them and saves a
 * screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The port comes from server_url so the app's own requests hit this server; quotes.dir is
        // resolved against the working directory.
        QuotesServer server = new QuotesServer(new File(System.getProperty("quotes.dir", "stubs/data")),
                URI.create(app.getString(R.string.server_url)).getPort());
        // The host's part that Robolectric leaves out: installing the manifest's Picasso provider.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // getItem(0) is cast to RemoteListFragment, so the first tab has to be of that type.
        RemoteListFragment tab = (RemoteListFragment) ((SectionsPagerAdapter) pager.getAdapter()).getItem(0);

        // A 30 second deadline; unlike waitFor, running out does not fail, and the report just
        // shows what had loaded by then.
        long end = System.currentTimeMillis() + 30000;
        while (!loaded(tab) && System.currentTimeMillis() < end) {
            // idleFor moves the looper's clock 50 ms and runs whatever falls due, while the sleep
            // gives worker threads real time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // One more second of looper tasks, so that work posted after the loop's last check is done
        // before printing and drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab " + i + ": " + tabs.getTabAt(i).getText());
        }
        // downloaded is indexed like items, by row position; with no adapter the loop is skipped
        // and "no rows" is printed instead.
        for (int i = 0; tab.adapter != null && i < tab.items.size(); i++) {
            String url = ((ImageUrlHolder) tab.items.get(i)).url;
            System.out.println("row " + i + ": " + url + (tab.adapter.downloaded[i] ? " (image loaded)" : " (image not loaded)"));
        }
        if (tab.adapter == null) {
            System.out.println("no rows");
        }

        View window = activity.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // With the NATIVE graphics mode the draw produces real pixels; the bitmap takes the decor
        // view's laid-out size.
        window.draw(new android.graphics.Canvas(screenshot));
        // The target directory has to exist already, or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
        server.stop();
    }

    /** The rows are shown and every row on screen has its image. */
    static boolean loaded(RemoteListFragment tab) {
        if (tab.adapter == null || tab.rootView == null) {
            return false;
        }
        RecyclerView list = tab.rootView.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each attached child is mapped to its adapter position, so only rows laid out on
            // screen are checked: with 10 items and 4 on screen, those 4 being downloaded is
            // enough.
            if (!tab.adapter.downloaded[list.getChildAdapterPosition(list.getChildAt(i))]) {
                return false;
            }
        }
        // No children yet counts as not loaded, so an empty list keeps polling until the deadline.
        return list.getChildCount() > 0;
    }
}
