/*
 * Tests ActivityRandom over the shared server. A cached list of three served images checks the
 * pages, every save outcome and the resulting MediaStore entry. A cached URL whose file was
 * deleted checks the failed-load state of a page.
 */
package com.pelrolor.motivatsioniecitaty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ActivityRandomTest extends AppTestBase {
    @Test
    public void pagesThroughTheCachedListAndSavesALoadedPage() throws Exception {
        String[] urls = images("random1", "random2", "random3");
        // cache writes data.txt, which loadUrls reads; the random screen is then reached through
        // MainActivity's menu.
        cache(urls);
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.random_activity);
        // Built from the intent MainActivity started, as the system would launch it.
        ActivityRandom random = Robolectric.buildActivity(ActivityRandom.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Nothing has loaded yet, so saving the current page gives the wait message.
        random.findViewById(R.id.save).performClick();
        assertEquals(app.getString(R.string.repeat_after_download), ShadowToast.getTextOfLatestToast());

        assertEquals(3, random.adapter.getCount());
        // Compared as sets because loadUrls shuffles the order.
        assertEquals(new HashSet<>(Arrays.asList(urls)), new HashSet<>(Arrays.asList(random.adapter.imageUrls)));
        for (int i = 0; i < urls.length; i++) {
            random.viewPager.setCurrentItem(i);
            int page = i;
            // loaded and laid out, as a page is before anyone can press save on it
            waitFor(() -> random.adapter.downloaded[page] && random.adapter.imageViews[page].getWidth() > 0);
        }
        // page 0 loaded, then the pager let its view go
        random.adapter.saveImage(0);
        assertEquals("Не удалось сохранить файл. Разрешите приложению доступ к файлам!", ShadowToast.getTextOfLatestToast());
        // After the loop the current item is 2, so this saves imageUrls[2], whose file name the
        // newest MediaStore row must then contain.
        random.findViewById(R.id.save).performClick();
        assertEquals("Изображение успешно сохранено в галерее.", ShadowToast.getTextOfLatestToast());
        try (Cursor saved = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(saved.moveToLast());
            String name = saved.getString(saved.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
            assertTrue(name, name.contains(random.adapter.fileNameFromUrl(random.adapter.imageUrls[2])));
        }
    }

    @Test
    public void aPageWhoseImageCannotLoadEndsItsSpinner() throws Exception {
        String[] urls = images("gone2");
        // The URL stays in the cache, but the server no longer has the file.
        assertTrue(new File(folder(), "gone2.png").delete());
        cache(urls);
        // Built directly; loadUrls reads the same data.txt without going through MainActivity.
        ActivityRandom random = Robolectric.buildActivity(ActivityRandom.class).setup().get();
        View page = (View) random.adapter.imageViews[0].getParent();
        waitFor(() -> page.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertFalse(random.adapter.downloaded[0]);
    }
}
