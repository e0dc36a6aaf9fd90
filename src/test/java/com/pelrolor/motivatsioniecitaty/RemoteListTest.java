/*
 * Robolectric tests of page 0 of MainActivity, a RemoteListFragment, that check which image URLs
 * its rows show. assertRows waits until the fragment's adapter exists, then requires both the row
 * count and the set of row URLs to match the expected URLs. One test checks the progress dialog
 * and the list written to data.txt, one shows rows put there with cache, and one expects the error
 * view and a working retry button.
 */
package com.pelrolor.motivatsioniecitaty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import app.fragments.RemoteListFragment;
import app.listeners.ImageUrlHolder;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class RemoteListTest extends AppTestBase {
    /**
     * Casts page 0, so it throws ClassCastException if another fragment takes that page.
     */
    static RemoteListFragment tab(MainActivity activity) {
        return (RemoteListFragment) page(activity, 0);
    }

    /** Waits for the tab's rows and checks that they show each URL once. */
    static void assertRows(RemoteListFragment tab, String... urls) throws InterruptedException {
        // The adapter is null until rows arrive, so reading it sooner would throw.
        waitFor(() -> tab.adapter != null);
        Set<String> shown = new HashSet<>();
        for (Object item : tab.adapter.items) {
            shown.add(((ImageUrlHolder) item).url);
        }
        // The set below drops duplicates, so this count catches them: rows a, a, b give {a, b} but
        // a count of 3, not 2.
        assertEquals(urls.length, tab.adapter.getItemCount());
        assertEquals(new HashSet<>(Arrays.asList(urls)), shown);
    }

    @Test
    public void loadShowsEveryUrlOnceAndCachesTheList() throws Exception {
        String[] urls = images("load1", "load2", "load3");
        serveList(urls);
        RemoteListFragment tab = tab(start());
        assertEquals(app.getString(R.string.getting_data_from_the_server), shadowOf(tab.progressDialog).getTitle());
        assertFalse(shadowOf(tab.progressDialog).isCancelable());
        assertRows(tab, urls);
        assertFalse(tab.progressDialog.isShowing());
        // The cached file must hold exactly json(urls), read back as UTF-8.
        try (InputStream cached = app.openFileInput("data.txt")) {
            assertEquals(json(urls), new String(cached.readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void failedLoadShowsTheCachedRows() throws Exception {
        String[] urls = images("cached1", "cached2");
        cache(urls);
        assertRows(tab(start()), urls);
    }

    @Test
    public void failedLoadWithoutCacheShowsTheErrorViewAndRetryLoads() throws Exception {
        RemoteListFragment tab = tab(start());
        View error = tab.rootView.findViewById(R.id.error_view);
        // The error view shows only once the load has failed, so the test polls for it.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertFalse(tab.progressDialog.isShowing());

        String[] urls = images("retry1");
        // The list is served before the click so that the retried load finds it.
        serveList(urls);
        tab.rootView.findViewById(R.id.retry_button).performClick();
        // Checked at once after the click, before any rows arrive, so hiding must happen on the
        // click itself.
        assertEquals(View.GONE, error.getVisibility());
        assertRows(tab, urls);
    }
}
