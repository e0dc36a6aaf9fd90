package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import b.f.a.e_2;
import b.f.a.u;
import b.f.a.y;

/**
 * First-attempt load callback for one pager page. It holds the page's views and position so it can
 * update them when the request finishes.
 */
public class PageLoadCallback implements e_2 {

    public final ImagePagerAdapter adapter;
    public final ImageView view;
    public final ProgressBar progressBar;
    public final int position;
    public final u loader;

    public PageLoadCallback(ImagePagerAdapter adapter, ImageView view, ProgressBar progressBar, int position, u loader) {
        this.adapter = adapter;
        this.view = view;
        this.progressBar = progressBar;
        this.position = position;
        this.loader = loader;
    }

    @Override
    public void a(Exception e) {
        // On failure, retries once with a new request for the same URL and timeout, without the
        // OFFLINE setting used first.
        y error = loader.e(adapter.imageUrls[position]);
        error.b_4.a(adapter.timeout, 0);
        error.a(view, new RetryLoadCallback(this));
    }

    @Override
    public void b() {
        // Shows the image, hides the spinner and allows saveImage for this page.
        view.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        adapter.downloaded[position] = true;
    }
}
