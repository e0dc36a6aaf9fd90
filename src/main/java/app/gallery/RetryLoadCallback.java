package app.gallery;

import android.view.View;

import com.squareup.picasso.Callback;

/**
 * Second-attempt callback. Its failure ends the page's spinner; the page loads again when it is
 * instantiated anew.
 */
public class RetryLoadCallback implements Callback {

    public final PageLoadCallback parent;

    @Override
    public void onError(Exception e) {
        parent.progressBar.setVisibility(View.GONE);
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
