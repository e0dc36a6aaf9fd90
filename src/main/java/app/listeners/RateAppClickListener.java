package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.util.StringUtils;

import com.pelrolor.motivatsioniecitaty.MainActivity;

public class RateAppClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RateAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName() + ".NUMBER_OF_ENTERS", 0).edit();
        editor.putBoolean("rated", true);
        // The flag is written before navigating, so it stays set even if neither launch succeeds.
        editor.apply();
        String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            intent.setData(Uri.parse(StringUtils.newBuilderWith("market://details?id=").append(activity.getPackageName()).toString()));
            activity.startActivity(intent);
        } catch (Exception e) {
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        }
    }
}
