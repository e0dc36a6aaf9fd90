/*
 * A button listener for the error view that restarts RemoteListFragment.loadData and hides that
 * view.
 */
package app.fragments;

import android.view.View;
import android.widget.RelativeLayout;

public class RetryClickListener implements View.OnClickListener {

    public final RemoteListFragment fragment;
    public final RelativeLayout errorView;

    public RetryClickListener(RemoteListFragment fragment, RelativeLayout errorView) {
        this.fragment = fragment;
        this.errorView = errorView;
    }

    @Override
    public void onClick(View v) {
        // loadData opens a new progress dialog before the request starts.
        RemoteListFragment.loadData(fragment);
        errorView.setVisibility(View.GONE);
    }
}
