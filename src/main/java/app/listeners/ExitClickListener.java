/*
 * Click handler that empties a layout, closes a dialog, shows the activity's adView container and
 * then finishes the activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrolor.motivatsioniecitaty.MainActivity;

public class ExitClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final LinearLayout layout;

    public ExitClickListener(MainActivity activity, LinearLayout layout, Dialog dialog) {
        this.activity = activity;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        // The layout's views are removed before the dialog is dismissed.
        layout.removeAllViews();
        dialog.dismiss();
        // adView is read at click time, not when the listener is constructed.
        ViewGroup container = activity.adView;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        // Runs after the container check, so the activity finishes even when adView is null.
        activity.finish();
    }
}
