package app.gallery;

import android.view.View;

import b.f.a.e_2;

/**
 * Second-attempt callback. Its failure calls loadImage again, which starts the whole two-step
 * cycle over, so a URL that never loads keeps retrying with no limit.
 */
public class RetryLoadCallback implements e_2 {

    public final PageLoadCallback parent;

    @Override
    public void a(Exception e) {
        parent.adapter.loadImage(parent.position, parent.view, parent.progressBar);
    }

    public RetryLoadCallback(PageLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void b() {
        parent.view.setVisibility(View.VISIBLE);
        parent.progressBar.setVisibility(View.GONE);
        parent.adapter.downloaded[parent.position] = true;
    }
}
