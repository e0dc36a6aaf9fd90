/*
 * Handles the result of the JSON request that RemoteListFragment.loadData starts. On success it
 * shows the strings of the "data" array as list items and writes the whole response to the private
 * file data.txt. On failure it reads that file back and shows its items, or it shows the error
 * view with a retry button when no usable copy exists. OfflineListFragment reads the same
 * data.txt.
 */
package app.fragments;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.async.future.FutureCallback;

import com.pelrolor.motivatsioniecitaty.R;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DataLoadCallback implements FutureCallback<JsonObject> {

    public final RemoteListFragment fragment;

    public DataLoadCallback(RemoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // Ion passes a non-null exception on failure, and result is not used in that branch.
        if (e != null) {
            // fall back to the copy saved after the last successful load
            String jsonString = "EMPTY";
            try {
                InputStream inputStream = fragment.context.openFileInput("data.txt");

                if (inputStream != null) {
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String receiveString;
                    StringBuilder stringBuilder = new StringBuilder();

                    while ((receiveString = bufferedReader.readLine()) != null) {
                        // Line breaks are put back between lines, and JSON parsing ignores them.
                        stringBuilder.append(receiveString).append("\n");
                    }

                    inputStream.close();
                    jsonString = stringBuilder.toString();
                } else {
                    jsonString = "";
                }
            } catch (IOException ignored) {
            }
            // A truncated or malformed copy, or one without a data array, counts as none.
            JsonArray array = null;
            try {
                if (!jsonString.equals("EMPTY")) {
                    JsonParser parser = new JsonParser();
                    JsonObject parsed = (JsonObject) parser.parse(jsonString);
                    array = parsed.get("data").getAsJsonArray();
                }
            } catch (RuntimeException ignored) {
            }
            if (array != null) {
                String[] i = new String[array.size()];

                for (int k = 0; k < array.size(); k++) {
                    i[k] = array.get(k).getAsString();
                }

                // showItems shuffles the array in place and closes the progress dialog.
                RemoteListFragment.showItems(fragment, i);
                Log.i("TAB_1_L", "Loaded from offline data!");
            } else {
                RelativeLayout errorView = fragment.rootView.findViewById(R.id.error_view);
                errorView.setVisibility(View.VISIBLE);
                Button retry = fragment.rootView.findViewById(R.id.retry_button);
                // The retry button restarts loadData and hides this error view again.
                retry.setOnClickListener(new RetryClickListener(fragment, errorView));

                // The dialog is closed here because showItems, which otherwise closes it, is not
                // reached on this path.
                if (fragment.progressDialog != null)
                    fragment.progressDialog.dismiss();
            }
        } else {
            JsonArray array = result.get("data").getAsJsonArray();
            String[] i = new String[array.size()];
            for (int k = 0; k < array.size(); k++) {
                i[k] = array.get(k).getAsString();
            }
            RemoteListFragment.showItems(fragment, i);
            // The full response object is saved, so both readers can find the data key again.
            String jsonString = result.toString();
            try {
                // MODE_PRIVATE replaces any earlier copy instead of appending to it.
                FileOutputStream outputStream = fragment.context.openFileOutput("data.txt", Context.MODE_PRIVATE);
                outputStream.write(jsonString.getBytes());
                outputStream.close();
                Log.i("TAB_1_L", "Offline data saved successfully!");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
