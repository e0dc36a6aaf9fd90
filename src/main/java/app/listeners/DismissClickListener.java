/*
 * Dialog button handler that closes its dialog, whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.pelrolor.motivatsioniecitaty.MainActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
