/*
 * Hosts the app's main screen: a two-page pager of quote lists with tabs, a toolbar menu for
 * sharing, rating and opening ActivityRandom, and three kinds of ads (an adaptive banner, a native
 * ad and an interstitial). All three ad loads read the single adRequest field, and each
 * buildAdRequest call replaces it, so a load uses whatever request is current when it runs. The
 * native ad fills nativeAdView in a callback, and onBackPressed later moves that view into the
 * exit dialog. onResume starts a self-reposting runnable that shows the interstitial on a growing
 * delay, and onPause stops it. A launch counter in SharedPreferences decides when the rating
 * dialog appears.
 */
package com.pelrolor.motivatsioniecitaty;

import a.t.z;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.listeners.DismissClickListener;
import app.listeners.ExitClickListener;
import app.listeners.PermissionListener;
import app.listeners.RateAppClickListener;
import app.listeners.ResetViewClickListener;
import app.fragments.OfflineListFragment;
import app.fragments.RemoteListFragment;
import app.gallery.SectionsPagerAdapter;

import b.c.b.b.h.a.a0;
import b.c.b.b.h.a.am2;
import b.c.b.b.h.a.bo2;
import b.c.b.b.h.a.co2;
import b.c.b.b.h.a.db;
import b.c.b.b.h.a.do2;
import b.c.b.b.h.a.el2;
import b.c.b.b.h.a.g5;
import b.c.b.b.h.a.kl2;
import b.c.b.b.h.a.lk2;
import b.c.b.b.h.a.pl2;
import b.c.b.b.h.a.sm2;
import b.c.b.b.h.a.ua;
import b.c.b.b.h.a.v2;
import b.c.b.b.h.a.w4;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.material.tabs.TabLayout;

public class MainActivity extends AppCompatActivity {
    public AdView adView;
    /**
     * Stays null until the native-ad callback inflates and fills it, which is why onBackPressed
     * checks it before use.
     */
    public UnifiedNativeAdView nativeAdView;
    public AdLoader adLoader;
    /**
     * True between onResume and onPause; the interstitial runnable reads it so that a callback
     * already queued does nothing once the activity is paused.
     */
    public boolean resumed = false;
    public InterstitialAd interstitialAd;
    /**
     * Shared by the banner, native and interstitial loads; it is replaced rather than changed, so
     * a delayed banner reload reads the newest one.
     */
    public AdRequest adRequest;
    /**
     * Delay in milliseconds before the next interstitial attempt. It grows by 60000 after each
     * interstitial shown and returns to 60000 once it reaches 1000000.
     */
    public int refreshDelay = 60000;
    /**
     * Created with the no-argument constructor during field setup, so it posts to the thread that
     * builds the activity.
     */
    public Handler handler = new Handler();
    public Runnable refreshRunnable;
    /**
     * Held per activity instance, so the rating dialog appears at most once per instance even
     * across many resumes.
     */
    public boolean ratingShown = false;
    /**
     * Only the first banner load runs at once; every later load, whether after a failure or after
     * a close, goes through the 5 second delay.
     */
    public boolean firstBannerLoad = true;
    /**
     * The adaptive size is computed once and kept for every later reload of the same AdView.
     */
    public boolean adSizeSet = false;


    /**
     * Builds a request with no targeting extras; callers rebuild it after an ad closes so the next
     * load starts from a new request.
     */
    public final void buildAdRequest() {
        adRequest = new AdRequest.Builder().build();
    }

    public final void loadBanner() {
        if(!adSizeSet) {
            Display dp = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            dp.getMetrics(outMetrics);

            float density  = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // Converts the screen width from pixels to density-independent units, e.g. 1080 px at
            // density 2.625 gives 411.43, truncated to 411.
            int adWidth = (int) (adWidthPixels / density);

            this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
            adSizeSet = true;
        }
        if(firstBannerLoad) {
            this.adView.loadAd(adRequest);
            //we say that this is not first banner load
            firstBannerLoad = false;
        } else {
            // Uses a separate handler on the main looper; the delay keeps a banner that keeps
            // failing from retrying without pause.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the adRequest field when the delay ends, not when it was posted.
                    adView.loadAd(adRequest);
                    // Do something after 5s = 5000ms
                }
            }, 5000);
        }
    }

    /**
     * Builds the native ad loader through internal calls in a fixed order: create the builder
     * object, attach the content listener (E1), attach the ad listener (j2), then turn it into an
     * AdLoader (O3) and load. Both listeners must be attached before O3, because the loader is
     * built from that object.
     */
    public final void loadNativeAd() {
            am2 nativeAd = null;
            Preconditions.checkNotNull(this, "context cannot be null");
            el2 clientFactory = pl2.j.b_4;
            db adapterCreator = new db();
            Context context = this;
            String adUnitId = getString(R.string.ADMob_NATIVE_AD_ID);
            kl2 builderCall = new kl2(clientFactory, context, adUnitId, adapterCreator);
            MainActivity activity = this;
            boolean flag = false;
            // The second argument to b is the false flag set above.
            nativeAd = (am2) builderCall.b(activity, flag);


            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onUnifiedNativeAdLoadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener(){

                @Override
                @SuppressLint("InflateParams")
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // Inflated with a null parent, so the view stays detached until onBackPressed
                    // adds it to the dialog; the lint suppression covers that null root.
                    nativeAdView = (UnifiedNativeAdView)getLayoutInflater().inflate(R.layout.ad_unified, null);
                    w4 nativeAdImpl = (b.c.b.b.h.a.w4)unifiedNativeAd;
                    // Logs at error level whether field c is present; the same field supplies the
                    // icon further down.
                    Log.e("MainActivityLog",  nativeAdImpl.c == null ? "Native Ad does not have image" : "Native Ad has image");
                    UnifiedNativeAdView adView = MainActivity.this.nativeAdView;
                    TextView headlineView = (TextView)adView.findViewById(R.id.ad_headline);
                    CharSequence charSequence = null;
                    String str = "";
                    // Each text read can throw RemoteException; on failure the text is logged and
                    // set to null, and the later reads reset it so an earlier value is never shown
                    // in the wrong view.
                    try {
                        charSequence = nativeAdImpl.a_5.f();
                    } catch (RemoteException ex) {
                        z.B1(str, ex);
                    }
                    headlineView.setText(charSequence);
                    adView.setHeadlineView(headlineView);
                    TextView bodyView = (TextView)adView.findViewById(R.id.ad_body);
                    try {
                        charSequence = nativeAdImpl.a_5.g();
                    } catch (RemoteException ex) {
                        z.B1(str, ex);
                        charSequence = null;
                    }
                    bodyView.setText(charSequence);
                    adView.setBodyView(bodyView);
                    View callToActionView = adView.findViewById(R.id.ad_call_to_action);
                    Button button = (Button)callToActionView;
                    try {
                        charSequence = nativeAdImpl.a_5.h();
                    } catch (RemoteException ex) {
                        z.B1(str, ex);
                        charSequence = null;
                    }
                    button.setText(charSequence);
                    adView.setCallToActionView(button);
                    MediaView mediaView = (MediaView)adView.findViewById(R.id.ad_media);
                    // Hidden by default and shown only when the ad carries media content, so an ad
                    // without media takes no space for it.
                    mediaView.setVisibility(View.GONE);
                    mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (unifiedNativeAd.getMediaContent() != null) {
                        mediaView.setVisibility(View.VISIBLE);
                        mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
                        adView.setMediaView(mediaView);
                    }
                    v2 icon = ((b.c.b.b.h.a.w4)unifiedNativeAd).c;
                    ImageView iconView = (ImageView)adView.findViewById(R.id.ad_icon);
                    // Optional assets use INVISIBLE rather than GONE, so the layout keeps its
                    // shape; each is registered with the ad view only when present.
                    if (icon == null) {
                        iconView.setVisibility(View.INVISIBLE);
                    } else {
                        iconView.setImageDrawable(icon.b_4);
                        iconView.setVisibility(View.VISIBLE);
                        adView.setIconView(iconView);
                    }
                    TextView priceView = (TextView)adView.findViewById(R.id.ad_price);
                    if (unifiedNativeAd.getPrice() == null) {
                        priceView.setVisibility(View.INVISIBLE);
                    } else {
                        priceView.setText(unifiedNativeAd.getPrice());
                        priceView.setVisibility(View.VISIBLE);
                        adView.setPriceView(priceView);
                    }
                    TextView storeView = (TextView)adView.findViewById(R.id.ad_store);
                    if (unifiedNativeAd.getStore() == null) {
                        storeView.setVisibility(View.INVISIBLE);
                    } else {
                        storeView.setText(unifiedNativeAd.getStore());
                        storeView.setVisibility(View.VISIBLE);
                        adView.setStoreView(storeView);
                    }
                    RatingBar ratingBarView = (RatingBar)adView.findViewById(R.id.ad_stars);
                    if (unifiedNativeAd.getStarRating() == null) {
                        ratingBarView.setVisibility(View.INVISIBLE);
                    } else {
                        ratingBarView.setRating(unifiedNativeAd.getStarRating().floatValue());
                        ratingBarView.setVisibility(View.VISIBLE);
                        adView.setStarRatingView(ratingBarView);
                    }
                    TextView advertiserView = (TextView)adView.findViewById(R.id.ad_advertiser);
                    if (unifiedNativeAd.getAdvertiser() == null) {
                        advertiserView.setVisibility(View.INVISIBLE);
                    } else {
                        advertiserView.setText(unifiedNativeAd.getAdvertiser());
                        advertiserView.setVisibility(View.VISIBLE);
                        adView.setAdvertiserView(advertiserView);
                    }
                    // Called after every present asset view has been registered on the ad view.
                    adView.setNativeAd(unifiedNativeAd);
                    Log.e("MainActivityLog", "Native Ad loaded!");

                }
            };


            try {
                // The content listener is wrapped in g5 and passed to E1; on RemoteException the
                // error is logged and the loader is built without it.
                nativeAd.E1(new g5(onUnifiedNativeAdLoadedListener));
            } catch (RemoteException e) {
                z.C1("Failed to add google native ad listener", e);
            }



            AdListener adListener = new AdListener() {
                // Only logs whether the loader still reports loading; no new load is started here.
                // The adLoader field it reads is the one assigned near the end of loadNativeAd.
                public void onAdFailedToLoad(int errorCode) {
                    StringBuilder sb = new StringBuilder("The previous native ad failed to load. Attempting to load another.\nLoading next: ");
                    AdLoader loader = MainActivity.this.adLoader;
                    boolean loading = false;
                    try {
                        loading = loader.b_4.z();
                    } catch (RemoteException e) {
                        z.C1("Failed to check if ad is loading.", e);
                    }

                    Log.e("MainActivityLog", sb.append(loading).toString());
                }
            };


            try {
                // The ad listener is wrapped in lk2 before being passed to j2; a failure is logged
                // and setup goes on.
                nativeAd.j2(new lk2(adListener));
            } catch (RemoteException e) {
                z.C1("Failed to set AdListener.", e);
            }

            AdLoader loader = null;

            try {
                // If O3 throws, loader stays null and the error is logged.
                loader = new AdLoader(activity, nativeAd.O3());
            } catch (RemoteException e) {
                z.B1("Failed to build AdLoader.", e);
            }


            // Kept in a field so the failure listener above can query its loading state later.
            adLoader = loader;

            // Replaces the shared request before the native load.
            buildAdRequest();
            adLoader.loadAd(adRequest);
}

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithRoundedCorners);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_alert_layout);
        //Get References to buttons
        Button exit = (Button) dialog.findViewById(R.id.exit);
        LinearLayout adFrame = dialog.findViewById(R.id.adLayout);
        // addView needs a view without a parent; this holds the first time because the native view
        // was inflated with no root.
        if(nativeAdView != null)
        adFrame.addView(nativeAdView);
        // The banner is hidden while the dialog is up.
        if(adView != null)
            adView.setVisibility(View.INVISIBLE);
        CardView card = dialog.findViewById(R.id.card);
        card.setBackgroundResource(R.drawable.alert_background);

        Button stay = dialog.findViewById(R.id.stay);

        // Both button listeners receive the dialog and the frame that holds the native view.
        stay.setOnClickListener(new ResetViewClickListener(this, dialog, adFrame));

        exit.setOnClickListener(new ExitClickListener(this, adFrame, dialog));
        dialog.show();
    }

    /**
     * The three static methods forward to the instance method on the given activity.
     */
    public static void rebuildAdRequest(MainActivity act){
        act.buildAdRequest();
    }

    public static void reloadBanner(MainActivity act){
        act.loadBanner();
    }

    public static void reloadNativeAd(MainActivity act) {
        act.loadNativeAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Initialize mobile ads sdk
        co2 settingManager = co2.c();
        // Locks on settingManager.b_4; flag d is set before the work, so a second pass over this
        // block with the same object skips it.
        synchronized (settingManager.b_4) {
            if (!settingManager.d && !settingManager.e) {
                settingManager.d = true;
                try {
                    // Creates ua.b on first use only.
                    if (ua.b == null) {
                        ua.b = new ua();
                    }
                    ua.b.b(this, null);
                    settingManager.b(this);
                    settingManager.c.e1(new db());
                    settingManager.c.R0();
                    sm2 settingInterface = settingManager.c;
                    bo2 initListener = new bo2(settingManager, this);
                    settingInterface.A7(null, ObjectWrapper.wrap(initListener));
                    // -1 is the unspecified value of both RequestConfiguration tags; only when
                    // either tag has been set is the configuration passed on.
                    if (settingManager.g.tagForChildDirectedTreatment != -1 || settingManager.g.tagForUnderAgeOfConsent != -1) {
                        RequestConfiguration requestConfiguration = settingManager.g;
                        try {
                            settingManager.c.G1(new b.c.b.b.h.a.f_2(requestConfiguration));
                        } catch (RemoteException e) {
                            z.B1("Unable to set request configuration parcel.", e);
                        }
                    }
                    a0.a(this);
                    b.c.b.b.h.a.p<Boolean> initFlag = a0.y2;
                    // Runs only when the a0.y2 flag reads false and settingManager.a() does not
                    // end in "0"; it then logs the notice and stores a do2 in h.
                    if (!pl2.j.f.a(initFlag).booleanValue() && !settingManager.a().endsWith("0")) {
                        z.L1("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new do2(settingManager);
                    }
                } catch (RemoteException e) {
                    // Any RemoteException in the block ends it early with d already true, so a
                    // later pass does not retry it.
                    z.C1("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        //Get reference to adPlace (layout)
        LinearLayout adPlace = (LinearLayout) findViewById(R.id.adPlace);
        //Create the banner with the current context
        adView = new AdView(this);
        //Set the banner ad unit id
        adView.setAdUnitId(getString(R.string.ADMob_BANNER_AD_ID));
        // A banner failure goes back to loadBanner, which waits 5 seconds because firstBannerLoad
        // is already false. A close builds a new request first so the next load uses it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                MainActivity.this.reloadBanner(MainActivity.this);
            }

            @Override
            public void onAdClosed() {
                MainActivity.this.rebuildAdRequest(MainActivity.this);
                loadBanner();
            }
        }
        );
        //Add the adView to the desired place
        adPlace.addView(adView);
        //Create and build AdRequest
        buildAdRequest();
        //Request ad
        loadBanner();

        //Load native ad
        loadNativeAd();

        //create and load interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ADMob_INTERSTITIAL_AD_ID));
        // Builds a new request for the interstitial, so the banner and native loads started above
        // keep the ones they were given.
        buildAdRequest();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // A failed interstitial retries at once, with no delay, using the current shared
                // request.
                interstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdClosed() {
                // After the interstitial closes, a new request is built and the next interstitial
                // is loaded ahead of its next showing.
                MainActivity.rebuildAdRequest(MainActivity.this);
                interstitialAd.loadAd(adRequest);
            }
        });

        PermissionListener permissionListener = new PermissionListener(this);

        // The permission listener and the two storage permission names are stored on the object
        // from b.d.a.e_2.a before its a() method is called.
        b.d.a.e_2.b_2 perms = b.d.a.e_2.a(this);
        perms.a = permissionListener;
        perms.b_4 = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        perms.a();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        RemoteListFragment remoteListFragment = new RemoteListFragment();
        OfflineListFragment favoritesFragment = new OfflineListFragment();

        // Page order fixes tab order: index 0 is the remote list and index 1 the offline list,
        // matching the icons set below.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), new Fragment[]{remoteListFragment, favoritesFragment});

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        // With only two pages, a limit of 4 keeps both fragments alive while the user switches
        // pages.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(sectionsPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change shows the interstitial if one is ready.
                if(interstitialAd.isLoaded()) {
                        interstitialAd.show();
                }
            }
        });


        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt returns null when there is no tab at that index; the broad catch keeps a
        // missing tab from crashing startup.
        try {
            tabLayout.getTabAt(0).setIcon(R.drawable.tab_1_icon);
            tabLayout.getTabAt(1).setIcon(R.drawable.tab_2_icon);
        } catch(Exception e) {
            e.printStackTrace();
        }
        //Rating dialog

        SharedPreferences prefs = getSharedPreferences(this.getPackageName() + ".NUMBER_OF_ENTERS", 0);
        SharedPreferences.Editor edit = prefs.edit();
        // Counts each onCreate; for example, a stored 3 becomes 4, written asynchronously by
        // apply.
        edit.putInt("number_of_enters", prefs.getInt("number_of_enters", 0) + 1);
        edit.apply();
        if(prefs.getInt("number_of_enters", 0) >= 4) edit.putBoolean("rated", true);

    }

    @Override
    public void onResume() {
        super.onResume();
        //Show interstitial if it's loaded
        if(interstitialAd.isLoaded()) interstitialAd.show();
        resumed = true;
        //set Handler to show interstitial ad every refreshDelay amount of time
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                Log.e("MAIN_ACTIVITY", "Handler called function");
                // The delay grows only when an ad is actually shown: after 15 shows it is 960000,
                // and the 16th show makes it 1020000, which the check below sets back to 60000.
                if(interstitialAd.isLoaded() && resumed) {
                    interstitialAd.show();

                    refreshDelay += 60000;
                }

                if(refreshDelay >= 1000000) {
                    refreshDelay = 60000;
                }
                // The runnable posts itself again, so the chain continues until onPause removes
                // it.
                handler.postDelayed(refreshRunnable, refreshDelay);
            }
        };
        handler.postDelayed(refreshRunnable, refreshDelay);

        //Rating dialog
        SharedPreferences prefs = getSharedPreferences(this.getPackageName() + ".NUMBER_OF_ENTERS", 0);
        //Check if it's time to show the rating alert dialog
        if((prefs.getInt("number_of_enters", 0) > 6) && !prefs.getBoolean("rated", false) && !ratingShown) {
            AlertDialog.Builder ratingDialog = new AlertDialog.Builder(this);

            //Add RatingBar to the alert dialog
            LinearLayout linear = new LinearLayout(this);
            // The padding is in pixels, not density-independent units.
            linear.setPadding(20, 0, 0, 0);
            LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            RatingBar ratingBar = new RatingBar(this);
            ratingBar.setMax(5);
            ratingBar.setStepSize(0.5f);
            // The bar starts at the full five stars and moves in half-star steps.
            ratingBar.setRating(5);
            ratingBar.setLayoutParams(linearParam);
            linear.addView(ratingBar);

            ratingDialog.setView(linear);

            //Set title and message of the alert dialog
            String title = getString(R.string.rate_app);
            ratingDialog.setTitle(title);
            String message = getString(R.string.rate_app_subtitle);
            ratingDialog.setMessage(message);
            //Add positive and negative buttons to the alert dialog
            ratingDialog.setPositiveButton(getString(R.string.rate_now), new RateAppClickListener(this));

            ratingDialog.setNegativeButton(getString(R.string.later), new DismissClickListener(this));

            //Show the alert dialog
            ratingDialog.create().show();

            // Set after showing so that later resumes of the same instance skip the dialog.
            ratingShown = true;
        }

    }

    @Override
    public void onPause() {
        // Clearing resumed first means any runnable that fires before removal does not show an ad.
        super.onPause();
        resumed = false;
        //remove refresh handler
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Intent intent;
        String link;
        String downloadLink;
        switch (item.getItemId()) {
            case R.id.share_app:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the promo string followed by a tracked app link.
                String shareText = getString(R.string.promo_text) + " https://links.example/quotes-app?utm_source=In+app+share&utm_medium=Main+Menu+Share+Button";
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                Intent dialogIntent = Intent.createChooser(intent, getString(R.string.share_via));
                startActivity(dialogIntent);
                break;
            case R.id.rate_app:
                link = new StringBuilder("market://details?id=").append(getPackageName()).toString();
                downloadLink = new StringBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).append("&referrer=utm_source%3DRate%2520app%2520button%26utm_medium%3Dmain_menu_button").toString();
                intent = new Intent(Intent.ACTION_VIEW);

                // Tries the store app's market scheme first; if starting it throws, for example
                // because no app handles that scheme, it opens the store's web page with a
                // referrer instead.
                try {
                    intent.setData(Uri.parse(link));
                    startActivity(intent);
                } catch(Exception e) {
                    intent.setData(Uri.parse(downloadLink));
                    startActivity(intent);
                }
                break;
            case R.id.random_activity:
                // Opens ActivityRandom on top of this activity.
                intent = new Intent(this, ActivityRandom.class);
                startActivity(intent);
                break;
        }
        // Returns the superclass result even for the items handled above.
        return super.onOptionsItemSelected(item);
    }
}
