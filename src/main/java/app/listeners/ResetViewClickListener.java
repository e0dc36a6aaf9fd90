/*
 * Click handler that closes a dialog, empties a layout, reloads the native ad through
 * MainActivity, and then shows the adView container. Unlike ExitClickListener, it leaves the
 * activity open.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrolor.motivatsioniecitaty.MainActivity;

public class ResetViewClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final LinearLayout layout;

    public ResetViewClickListener(MainActivity activity, Dialog dialog, LinearLayout layout) {
        this.activity = activity;
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void onClick(final View view) {
        // adView may be null; then only the visibility step is skipped.
        dialog.dismiss();
        layout.removeAllViews();
        // Called before the container is made visible.
        MainActivity.reloadNativeAd(activity);
        ViewGroup container = activity.adView;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }
}
