// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here): they start nothing.
// A native ad as a test hands it in: a_5 gives its headline (f), body (g) and call to action (h),
// c its icon; the rest is null when absent.
package b.c.b.b.h.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class w4 extends UnifiedNativeAd {
    public final w4 a_5 = this;
    public final v2 c;
    public final String headline;
    public final String body;
    public final String callToAction;
    public final Drawable media;
    public final String price;
    public final String store;
    public final Double stars;
    public final String advertiser;

    public w4(String headline, String body, String callToAction, v2 icon, Drawable media, String price, String store, Double stars, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.c = icon;
        this.media = media;
        this.price = price;
        this.store = store;
        this.stars = stars;
        this.advertiser = advertiser;
    }

    public String f() throws RemoteException {
        return headline;
    }

    public String g() throws RemoteException {
        return body;
    }

    public String h() throws RemoteException {
        return callToAction;
    }

    @Override
    public String getAdvertiser() {
        return advertiser;
    }

    @Override
    public Drawable getMediaContent() {
        return media;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public Double getStarRating() {
        return stars;
    }

    @Override
    public String getStore() {
        return store;
    }
}
