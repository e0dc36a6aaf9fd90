// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
// The view of a native ad's media: a plain image view.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        setScaleType(scaleType);
    }

    public void setMediaContent(Drawable media) {
        setImageDrawable(media);
    }
}
