/*
 * Tests GalleryAdapter rows in both tabs of MainActivity. The remote tab gets its list from a
 * served data.json, and row(), startOn() and waitForImage() wait in turn for the adapter, a bound
 * row and that row's downloaded flag. The favourites tab is built from data.txt and the liked URLs
 * in preferences. One test installs its own adapter in delete mode.
 */
package com.pelrolor.motivatsioniecitaty;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.OfflineListFragment;
import app.fragments.RemoteListFragment;
import app.gallery.GalleryAdapter;
import app.listeners.ImageUrlHolder;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

public class GalleryTest extends AppTestBase {
    /** The row of a list once it is bound. */
    static GalleryAdapter.ImageViewHolder row(RecyclerView list, int position) throws InterruptedException {
        // A holder exists only after the RecyclerView has laid out that position, which happens
        // while waitFor runs the looper.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (GalleryAdapter.ImageViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    static RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    /** Starts the app on one served image and gives its row, bound but not loaded yet. */
    GalleryAdapter.ImageViewHolder startOn(String name) throws Exception {
        // The image file and the data.json naming it are both in place before the app starts, so
        // the first request finds them.
        serveList(images(name));
        RemoteListFragment tab = RemoteListTest.tab(start());
        // Waits for the fragment to set its adapter before looking for rows.
        waitFor(() -> tab.adapter != null);
        return row(list(tab.rootView), 0);
    }

    static void waitForImage(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> ((GalleryAdapter) list.getAdapter()).downloaded[position]);
        // the shown image is laid out on the next frames
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void rowLoadsItsImageAndLikeTogglesTheFavourite() throws Exception {
        GalleryAdapter.ImageViewHolder row = startOn("like1");
        // The row's parent is the list, whose adapter holds the downloaded flags and items.
        RecyclerView list = (RecyclerView) row.itemView.getParent();
        waitForImage(list, 0);
        assertEquals(View.VISIBLE, row.image.getVisibility());
        assertEquals(View.GONE, row.progressBar.getVisibility());
        assertTrue(row.image.getDrawable() != null);

        // Likes are stored in the packageName + ".prefs" file, keyed by the row's URL.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + ".prefs", 0);
        String url = ((ImageUrlHolder) ((GalleryAdapter) list.getAdapter()).items.get(0)).url;
        row.likeButton.performClick();
        assertTrue(prefs.getBoolean(url, false));
        assertEquals(R.drawable.icon_favorite_true, shadowOf(row.likeButton.getDrawable()).getCreatedFromResId());
        row.likeButton.performClick();
        // Reading with a default of true proves that false was written, not that the key was
        // removed.
        assertFalse(prefs.getBoolean(url, true));
        assertEquals(R.drawable.icon_favorite_false, shadowOf(row.likeButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareAndSaveWaitForTheImage() throws Exception {
        GalleryAdapter.ImageViewHolder row = startOn("share1");
        String wait = app.getString(R.string.repeat_after_download);
        row.shareButton.performClick();
        assertEquals(wait, ShadowToast.getTextOfLatestToast());
        // Cleared so that the next assertion cannot pass on the share toast.
        ShadowToast.reset();
        row.saveButton.performClick();
        assertEquals(wait, ShadowToast.getTextOfLatestToast());

        waitForImage((RecyclerView) row.itemView.getParent(), 0);
        row.shareButton.performClick();
        // The started activity is a chooser; the ACTION_SEND it wraps is in EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(app.getString(R.string.promo_text)));
        File shared = new File(app.getExternalCacheDir(), app.getString(R.string.server_side_name) + "shared_file.jpg");
        assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The served file is a PNG, yet the shared copy has to begin with the JPEG start-of-image
        // marker.
        assertJpeg(new FileInputStream(shared));

        row.saveButton.performClick();
        assertEquals("Изображение успешно сохранено в галерее.", ShadowToast.getTextOfLatestToast());
        try (Cursor saved = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(saved.moveToFirst());
            // The saved image goes under DCIM/ followed by app_name, and its bytes are read back
            // through its content URI.
            assertEquals("DCIM/" + app.getString(R.string.app_name), saved.getString(saved.getColumnIndex(MediaStore.MediaColumns.RELATIVE_PATH)));
            long id = saved.getLong(saved.getColumnIndex(MediaStore.MediaColumns._ID));
            assertJpeg(app.getContentResolver().openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)));
        }
    }

    @Test
    public void aRowWhoseImageCannotLoadEndsItsSpinner() throws Exception {
        String[] urls = images("gone1");
        // Deleted before the list is served, so the row exists but its image request fails.
        assertTrue(new File(folder(), "gone1.png").delete());
        serveList(urls);
        RemoteListFragment tab = RemoteListTest.tab(start());
        waitFor(() -> tab.adapter != null);
        GalleryAdapter.ImageViewHolder row = row(list(tab.rootView), 0);
        // The spinner has to end even though downloaded stays false.
        waitFor(() -> row.progressBar.getVisibility() == View.GONE);
        assertFalse(tab.adapter.downloaded[0]);
    }

    @Test
    public void saveSaysItFailedWhenTheGalleryGivesNoPlaceForTheImage() throws Exception {
        GalleryAdapter.ImageViewHolder row = startOn("refused1");
        waitForImage((RecyclerView) row.itemView.getParent(), 0);
        // Registered only after the image loaded, so only the save meets a MediaStore whose insert
        // returns no Uri.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        row.saveButton.performClick();
        // The same failure text ActivityRandom shows when saveImage throws.
        assertEquals("Не удалось сохранить файл. Разрешите приложению доступ к файлам!", ShadowToast.getTextOfLatestToast());
    }

    static void assertJpeg(InputStream in) throws IOException {
        try (InputStream image = in) {
            // JPEG data begins with the bytes FF D8; reading two bytes checks the format without
            // decoding the image.
            byte[] head = image.readNBytes(2);
            assertEquals((byte) 0xFF, head[0]);
            assertEquals((byte) 0xD8, head[1]);
        }
    }

    /**
     * Reads back each item's URL as an ImageUrlHolder, in adapter order.
     */
    static List<String> urls(RecyclerView list) {
        List<String> urls = new ArrayList<>();
        for (Object item : ((GalleryAdapter) list.getAdapter()).items) {
            urls.add(((ImageUrlHolder) item).url);
        }
        return urls;
    }

    @Test
    public void favouritesTabListsTheLikedCachedUrls() throws Exception {
        String[] urls = images("fav1", "fav2");
        cache(urls);
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + ".prefs", 0);
        // Only urls[1] is liked before start, so the favourites tab built in setup lists just that
        // URL and hides empty_text.
        prefs.edit().putBoolean(urls[1], true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        OfflineListFragment tab = (OfflineListFragment) page(controller.get(), 1);
        RecyclerView list = list(tab.rootView);
        assertEquals(Arrays.asList(urls[1]), urls(list));
        assertEquals(View.GONE, tab.rootView.findViewById(R.id.empty_text).getVisibility());

        prefs.edit().putBoolean(urls[0], true).commit();
        ((TabLayout) controller.get().findViewById(R.id.tabs)).getTabAt(1).select();
        // Selecting the tab rebuilds the list, which comes out as urls[0], urls[1]: the cache
        // order, not the order they were liked.
        assertEquals(Arrays.asList(urls), urls(list));

        prefs.edit().clear().commit();
        // Pausing and resuming also rebuilds the list; with no likes left, the empty text shows
        // and the list is hidden.
        controller.pause().resume();
        assertEquals(View.VISIBLE, tab.rootView.findViewById(R.id.empty_text).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void deleteModeDeletesTheLocalCopy() throws Exception {
        String[] urls = images("delete1");
        RemoteListFragment tab = RemoteListTest.tab(start());
        RecyclerView list = list(tab.rootView);
        // A hand-made adapter over one URL with the flag set to true, which gives the save button
        // the icon_delete drawable and makes it delete.
        list.setAdapter(new GalleryAdapter(app, new ArrayList<>(Arrays.asList(new ImageUrlHolder(urls[0]))), true, 320));
        list.setLayoutManager(new LinearLayoutManager(app));
        GalleryAdapter.ImageViewHolder row = row(list, 0);
        assertEquals(R.drawable.icon_delete, shadowOf(row.saveButton.getDrawable()).getCreatedFromResId());

        row.saveButton.performClick();
        // No local copy exists yet, so the first press reports file_not_found.
        assertEquals(app.getString(R.string.file_not_found), ShadowToast.getTextOfLatestToast());
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        // The local copy lies in external storage under app_name, named server_side_name followed
        // by the URL's file name, here delete1.png.
        File copy = new File(folder, app.getString(R.string.server_side_name) + "delete1.png");
        assertTrue(copy.createNewFile());
        row.saveButton.performClick();
        assertEquals(app.getString(R.string.file_deleted), ShadowToast.getTextOfLatestToast());
        assertFalse(copy.exists());
    }
}
