package app.gallery;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * Second-attempt callback. Its failure calls loadImage again, which starts the whole two-step
 * cycle over, so a URL that never loads keeps retrying with no limit.
 */
public class RetryLoadCallback implements Callback {

    public final PageLoadCallback parent;

    @Override
    public void onError(Exception e) {
        parent.adapter.loadImage(parent.position, parent.view, parent.progressBar);
    }

    public RetryLoadCallback(PageLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        parent.view.setVisibility(View.VISIBLE);
        parent.progressBar.setVisibility(View.GONE);
        parent.adapter.downloaded[parent.position] = true;
    }
}
