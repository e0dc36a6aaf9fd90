/*
 * Shared setup for the app's tests. The first @Before creates one QuotesServer over a temporary
 * directory and keeps it in static fields for later tests. Every test clears the served list and
 * registers the Picasso provider again. Helpers then write served images, a served list
 * (data.json) or the app's cached list (data.txt), all in the same {"data": [...]} shape, start
 * MainActivity and poll with waitFor.
 */
package com.pelrolor.motivatsioniecitaty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.gallery.SectionsPagerAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.QuotesServer;

/** Starts the quotes server's stand-in on the port of server_url and writes what it serves. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static so that later tests in the same run reuse the server and its directory instead of
     * opening the port again.
     */
    static QuotesServer server;
    static File served;
    Application app;

    @Before
    public void setUpHost() throws IOException {
        app = RuntimeEnvironment.getApplication();
        if (server == null) {
            served = Files.createTempDirectory("quotes").toFile();
            server = new QuotesServer(served, URI.create(app.getString(R.string.server_url)).getPort());
        }
        // Removes any list an earlier test served; tests that need one call serveList.
        new File(folder(), "data.json").delete();
        // Each test gets a new Application, so the provider is registered before every test.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
    }

    File folder() {
        File folder = new File(served, app.getString(R.string.server_side_name));
        folder.mkdirs();
        return folder;
    }

    /** Serves an image for each name and gives their URLs. */
    String[] images(String... names) throws IOException {
        String[] urls = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            // Writes a 40 by 20 RGB PNG per name; the URL for "like1" is server_url, then
            // server_side_name, then "/like1.png".
            ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", new File(folder(), names[i] + ".png"));
            urls[i] = app.getString(R.string.server_url) + app.getString(R.string.server_side_name) + "/" + names[i] + ".png";
        }
        return urls;
    }

    static String json(String[] urls) {
        JsonObject data = new JsonObject();
        data.add("data", new Gson().toJsonTree(urls));
        return data.toString();
    }

    void serveList(String[] urls) throws IOException {
        write(new FileOutputStream(new File(folder(), "data.json")), json(urls));
    }

    void cache(String[] urls) throws IOException {
        // Mode 0 is MODE_PRIVATE; this is the file ActivityRandom reads with openFileInput.
        write(app.openFileOutput("data.txt", 0), json(urls));
    }

    static void write(OutputStream out, String text) throws IOException {
        // Takes ownership of the stream and closes it even when the write fails.
        try (OutputStream o = out) {
            o.write(text.getBytes("UTF-8"));
        }
    }

    /** The fragment that the main screen's pager shows at a position. */
    static Fragment page(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        return ((SectionsPagerAdapter) pager.getAdapter()).getItem(position);
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper, its clock and the other threads until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only while the condition is false, so a condition that
            // already holds returns at once; after 20 seconds the assertion fails the test.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round advances the main looper's clock 50 ms and sleeps 20 ms so that threads
            // off the looper make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
