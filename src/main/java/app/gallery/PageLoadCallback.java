/*
 * A Picasso callback for a page's first, cache-only load. On success it shows the image, hides the
 * spinner and marks the page as downloaded. On failure it starts one network retry, which
 * RetryLoadCallback handles.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class PageLoadCallback implements Callback {

    public final ImagePagerAdapter adapter;
    public final ImageView view;
    public final ProgressBar progressBar;
    public final int position;
    /**
     * The same Picasso instance is reused for the retry.
     */
    public final Picasso loader;

    public PageLoadCallback(ImagePagerAdapter adapter, ImageView view, ProgressBar progressBar, int position, Picasso loader) {
        this.adapter = adapter;
        this.view = view;
        this.progressBar = progressBar;
        this.position = position;
        this.loader = loader;
    }

    @Override
    public void onError(Exception e) {
        // On failure, retries once with a new request for the same URL and width, without the
        // OFFLINE setting used first.
        RequestCreator retryRequest = loader.load(adapter.imageUrls[position]);
        retryRequest.resize(adapter.imageWidth, 0);
        retryRequest.into(view, new RetryLoadCallback(this));
    }

    @Override
    public void onSuccess() {
        view.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // This lets saveImage proceed for this page.
        adapter.downloaded[position] = true;
    }
}
