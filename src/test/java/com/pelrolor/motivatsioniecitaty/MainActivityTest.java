/*
 * Tests MainActivity's screen, ads, back dialog, menu and rating prompt by reading its fields and
 * by driving the main looper's clock for anything timed. ad() and deliver() feed a native ad
 * through the loader's listener. install() registers a viewer app for a URI scheme, and enters()
 * seeds the stored start count.
 */
package com.pelrolor.motivatsioniecitaty;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.fragments.OfflineListFragment;
import app.fragments.RemoteListFragment;
import app.gallery.SectionsPagerAdapter;

import b.c.b.b.h.a.v2;
import b.c.b.b.h.a.w4;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {
    @Test
    public void startShowsToolbarTabsAndBanner() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle());
        assertNotNull(activity.getSupportActionBar());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        // The tab texts are checked exactly, padding spaces included.
        assertEquals("  Все цитаты ", tabs.getTabAt(0).getText());
        assertEquals("  Избранные  ", tabs.getTabAt(1).getText());
        assertNotNull(tabs.getTabAt(0).getIcon());
        assertNotNull(tabs.getTabAt(1).getIcon());
        // The banner is the first child of adPlace.
        assertSame(activity.adView, ((LinearLayout) activity.findViewById(R.id.adPlace)).getChildAt(0));
    }

    @Test
    public void tabsShowTheirFragments() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        SectionsPagerAdapter adapter = (SectionsPagerAdapter) pager.getAdapter();
        Fragment remote = adapter.getItem(0);
        assertTrue(remote instanceof RemoteListFragment);
        // A shown fragment's view is a direct child of the pager.
        assertSame(pager, remote.getView().getParent());
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // Lets the pager apply the tab change before the second fragment is checked.
        shadowOf(getMainLooper()).idle();
        Fragment favourites = adapter.getItem(1);
        assertTrue(favourites instanceof OfflineListFragment);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(favourites.getUserVisibleHint());
        assertSame(pager, favourites.getView().getParent());
    }

    @Test
    public void bannerIsSizedOnceAndRetriedFiveSecondsAfterAFailure() {
        MainActivity activity = start();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AdSize size = activity.adView.adSize;
        // The width is in dp and truncated: 1080 px at density 2.75 is 392.7, so 392.
        assertEquals((int) (metrics.widthPixels / metrics.density), size.width);
        assertEquals(1, activity.adView.requests);
        activity.adView.listener.onAdFailedToLoad(new LoadAdError());
        // For 4999 ms after the failure nothing is requested; the retry comes at exactly 5000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertEquals(1, activity.adView.requests);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, activity.adView.requests);
        // The same AdSize object is reused, so the size is computed only once.
        assertSame(size, activity.adView.adSize);
    }

    @Test
    public void interstitialShowsOnlyWhenLoaded() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        InterstitialAd ad = activity.interstitialAd;
        // Starting makes one interstitial request.
        assertEquals(1, ad.requests);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        // Selecting a tab does not show an interstitial that is not loaded.
        assertEquals(0, ad.shows);
        // Each expected show below is preceded by setting loaded again.
        ad.loaded = true;
        tabs.getTabAt(0).select();
        assertEquals(1, ad.shows);
        ad.loaded = true;
        // Resuming with one loaded shows it.
        controller.pause().resume();
        assertEquals(2, ad.shows);
        // the timer shows a loaded one and grows its delay, back to 60000 past 960000
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(60000));
        // With nothing loaded, the timer shows nothing.
        assertEquals(2, ad.shows);
        ad.loaded = true;
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(60000));
        assertEquals(3, ad.shows);
        // After the timer shows one, the delay stands at 120000.
        assertEquals(120000, activity.refreshDelay);
        // The tick already scheduled 120000 ahead still fires; the 960000 set here is the value it
        // finds when it computes the next delay.
        activity.refreshDelay = 960000;
        ad.loaded = true;
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(120000));
        assertEquals(4, ad.shows);
        assertEquals(60000, activity.refreshDelay);
        ad.listener.onAdFailedToLoad(new LoadAdError());
        // A failed interstitial load asks for a new one at once, with no clock advanced.
        assertEquals(2, ad.requests);
    }

    static w4 ad(String headline, Drawable icon, Drawable media, Double stars) {
        // Passing an icon also fills price, store and advertiser; without one they are null, the
        // form that makes the optional views hide.
        boolean full = icon != null;
        return new w4(headline, "Текст", "Открыть", full ? new v2(icon) : null, media, full ? "0 ₽" : null,
                full ? "Магазин" : null, stars, full ? "Рекламодатель" : null);
    }

    static void deliver(MainActivity activity, w4 ad) {
        // Calls onUnifiedNativeAdLoaded on the listener reached from the activity's adLoader, as a
        // finished load would.
        activity.adLoader.b_4.loadedListener.listener.onUnifiedNativeAdLoaded(ad);
    }

    static CharSequence text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText();
    }

    @Test
    public void nativeAdFillsItsLayout() {
        MainActivity activity = start();
        Drawable icon = new ColorDrawable(0xffff0000);
        Drawable media = new ColorDrawable(0xff00ff00);
        w4 ad = ad("Заголовок", icon, media, 4.5);
        deliver(activity, ad);
        UnifiedNativeAdView view = activity.nativeAdView;
        assertSame(ad, view.nativeAd);
        assertEquals("Заголовок", text(view, R.id.ad_headline).toString());
        assertEquals("Текст", text(view, R.id.ad_body).toString());
        assertEquals("Открыть", text(view, R.id.ad_call_to_action).toString());
        MediaView mediaView = view.findViewById(R.id.ad_media);
        // The media view shows the media drawable itself and is visible.
        assertSame(media, mediaView.getDrawable());
        assertEquals(View.VISIBLE, mediaView.getVisibility());
        assertSame(icon, ((ImageView) view.findViewById(R.id.ad_icon)).getDrawable());
        assertEquals("0 ₽", text(view, R.id.ad_price).toString());
        assertEquals("Магазин", text(view, R.id.ad_store).toString());
        assertEquals(4.5f, ((RatingBar) view.findViewById(R.id.ad_stars)).getRating(), 0f);
        assertEquals("Рекламодатель", text(view, R.id.ad_advertiser).toString());

        deliver(activity, ad("Без картинок", null, null, null));
        // Each delivery inflates a new view rather than refilling the old one.
        assertNotSame(view, activity.nativeAdView);
        view = activity.nativeAdView;
        // Missing media removes its view with GONE, while icon, price, store, stars and advertiser
        // become INVISIBLE and keep their space.
        assertEquals(View.GONE, view.findViewById(R.id.ad_media).getVisibility());
        for (int id : new int[]{R.id.ad_icon, R.id.ad_price, R.id.ad_store, R.id.ad_stars, R.id.ad_advertiser}) {
            assertEquals(View.INVISIBLE, view.findViewById(id).getVisibility());
        }
    }

    @Test
    public void backThenStayReloadsTheNativeAdAndShowsTheBanner() {
        MainActivity activity = start();
        deliver(activity, ad("Первая", null, null, null));
        UnifiedNativeAdView first = activity.nativeAdView;
        // Back shows a dialog that cannot be cancelled, holding the current native ad view in
        // adLayout, and hides the banner meanwhile.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        LinearLayout adLayout = dialog.findViewById(R.id.adLayout);
        assertSame(first, adLayout.getChildAt(0));
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());
        AdLoader loader = activity.adLoader;

        // Stay closes the dialog, empties adLayout, builds a new adLoader and shows the banner
        // again without finishing the activity.
        dialog.findViewById(R.id.stay).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, adLayout.getChildCount());
        assertNotSame(loader, activity.adLoader);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertFalse(activity.isFinishing());

        deliver(activity, ad("Вторая", null, null, null));
        activity.onBackPressed();
        adLayout = ShadowDialog.getLatestDialog().findViewById(R.id.adLayout);
        // The next back shows the view from the ad delivered after stay.
        assertSame(activity.nativeAdView, adLayout.getChildAt(0));
        assertNotSame(first, activity.nativeAdView);
    }

    @Test
    public void backThenExitFinishes() {
        MainActivity activity = start();
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Exit closes the dialog, shows the banner again and finishes the activity.
        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuSharesRatesAndOpensTheRandomScreen() throws Exception {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.share_app);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_via), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is promo_text, then a space, then an https link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.promo_text) + " https://"));

        shadowOf(activity).clickMenuItem(R.id.random_activity);
        assertEquals(ActivityRandom.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // with no app for market: links, the web store page
        install("https");
        shadowOf(activity).clickMenuItem(R.id.rate_app);
        Uri web = shadowOf(activity).getNextStartedActivity().getData();
        assertEquals("https", web.getScheme());
        assertEquals(app.getPackageName(), web.getQueryParameter("id"));
        install("market");
        shadowOf(activity).clickMenuItem(R.id.rate_app);
        assertEquals(marketUri(), shadowOf(activity).getNextStartedActivity().getData());
    }

    Uri marketUri() {
        return Uri.parse("market://details?id=" + app.getPackageName());
    }

    /** Installs an app that views addresses of the scheme; only installed apps start from now on. */
    void install(String scheme) throws Exception {
        ComponentName viewer = new ComponentName(scheme, scheme + ".Viewer");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        // With checking on, startActivity throws ActivityNotFoundException for an intent that no
        // registered activity resolves.
        shadowOf(app).checkActivities(true);
    }

    SharedPreferences enters(int count) {
        // The start count lives in the packageName + ".NUMBER_OF_ENTERS" file under
        // number_of_enters; rateNow later reads rated from the same file.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName() + ".NUMBER_OF_ENTERS", 0);
        prefs.edit().putInt("number_of_enters", count).commit();
        return prefs;
    }

    static AlertDialog ratingDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void ratingDialogShowsFromTheSeventhStartAndLaterClosesIt() {
        enters(5);
        start();
        // Seeded at 5, the next start shows no rating dialog and the start after it does; seeded
        // at 6, as in rateNow, the first start already shows it.
        assertEquals(null, ratingDialog());
        start();
        AlertDialog dialog = ratingDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.rate_app_subtitle), text(dialog.getWindow().getDecorView(), android.R.id.message).toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button's dismissal completes once the looper runs.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateNowStoresRatedAndOpensTheMarket() throws Exception {
        SharedPreferences prefs = enters(6);
        MainActivity activity = start();
        // A market viewer is installed first, so the market intent can start while activity
        // checking is on.
        install("market");
        ratingDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The positive button stores rated as true and opens the market page.
        assertTrue(prefs.getBoolean("rated", false));
        assertEquals(marketUri(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
