/*
 * Shows the server's image list in shuffled order. loadData opens a blocking progress dialog and
 * fetches a JSON object with Ion. DataLoadCallback receives the result and calls showItems, which
 * shuffles the URLs, builds the adapter and closes the dialog. The fetch starts from the root
 * view's layout listener, not from onCreateView, so it first runs on the initial layout and again
 * whenever the width changes. The static methods work on the fragment's public fields, which they
 * share with DataLoadCallback.
 */
package app.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ImageUrlHolder;
import app.gallery.GalleryAdapter;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import com.pelrolor.motivatsioniecitaty.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RemoteListFragment extends Fragment {

    public int screenWidth = 1080;
    /**
     * Replaced on each showItems call. It stays null until the first list arrives, which is why
     * onResume and setUserVisibleHint check it.
     */
    public GalleryAdapter adapter;

    public View rootView;
    public List<Object> items = new ArrayList<>();
    public Context context;

    /**
     * At most one dialog exists at a time, because loadData dismisses any previous one before
     * creating another.
     */
    public ProgressDialog progressDialog;

    public RemoteListFragment() {
        // the created list is not kept
        new ArrayList<>();
    }

    @Override
    public void onResume() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final Activity activity = getActivity();
        // Held in an array so the anonymous listener can reassign it.
        final Display[] display = new Display[1];

        if (activity != null) {
            display[0] = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display[0].getSize(point);
            screenWidth = point.x;
        }

        rootView = inflater.inflate(R.layout.fragment_1, container, false);

        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = v.getWidth();
                int oldWidth = oldRight - oldLeft;
                // Old bounds are zero on the first layout, so this check also triggers the initial
                // load.
                if (width != oldWidth && activity != null) {
                    Log.e("TAB_1", "Layout changed!");
                    display[0] = activity.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    display[0].getSize(point);
                    screenWidth = point.x;
                    loadData(RemoteListFragment.this);
                }
            }
        });

        // Set after inflation. loadData runs only from a layout pass, and by then context has been
        // set.
        context = getContext();

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.i("FRAGMENT_EVENTS", "Fragment 1 is " + (isVisibleToUser ? "visible." : "hidden"));

        if (isVisibleToUser && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static void loadData(final RemoteListFragment fragment) {

        Log.e("TAB_1", "Load new data called!");

        // Dismissing first keeps a reload during a pending request from stacking dialogs.
        if (fragment.progressDialog != null)
            fragment.progressDialog.dismiss();

        fragment.progressDialog = new ProgressDialog(fragment.context);
        fragment.progressDialog.setTitle(fragment.getString(R.string.getting_data_from_the_server));
        fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // Установили стиль вращающегося круга
        // The dialog cannot be cancelled by the user; here it is closed by showItems, by the
        // failure branch of DataLoadCallback or by onDestroy.
        fragment.progressDialog.setCancelable(false);
        fragment.progressDialog.show();

        File sdDir = new File(Environment.getExternalStorageDirectory()
                .getPath() + "/" + fragment.getString(R.string.app_name) + "/");

        if (!sdDir.exists()) sdDir.mkdirs();

        LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(fragment.context);
        String url = fragment.getString(R.string.server_url) + fragment.getString(R.string.server_side_name) + "/data.json";
        // request method and target URL; absolute paths are turned into file URIs
        Builders.Any.B request = loadBuilder.load("GET", url);
        request.progressDialog(fragment.progressDialog);
        // noCache makes Ion skip its cache, so each load goes to the server, and the offline
        // fallback comes only from data.txt.
        request.noCache();
        request.asJsonObject().setCallback(new DataLoadCallback(fragment));
    }

    /**
     * The caller's array is reordered in place, and then items and the adapter are replaced.
     */
    public static void showItems(RemoteListFragment fragment, String[] i) {

        Random r = new Random();
        String temp;

        // Each index n is swapped with a random index p taken over the whole range. For example,
        // [a, b, c] with n=0 and p=2 gives [c, b, a], and n=1 and n=2 then swap again.
        for (int n = 0; n < i.length; n++) {
            int p = r.nextInt(i.length);
            temp = i[p];
            i[p] = i[n];
            i[n] = temp;
        }

        fragment.items = new ArrayList<>();

        for (String aItems : i) {
            ImageUrlHolder h = new ImageUrlHolder(aItems);
            fragment.items.add(h);
        }

        // If the activity is gone, the method returns early and leaves the views and the dialog
        // untouched. isDestroyed exists only from API 17, so older versions check isFinishing
        // instead.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (fragment.getActivity() != null && fragment.getActivity().isDestroyed()) {
                    return;
                }
            } else {
                if (fragment.getActivity() != null && fragment.getActivity().isFinishing()) {
                    return;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        RecyclerView recyclerView = fragment.rootView.findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        // The screen width is passed through so the adapter sizes items to the display.
        fragment.adapter = new GalleryAdapter(fragment.context, fragment.items, false, fragment.screenWidth);
        recyclerView.setAdapter(fragment.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.context));
    }
}
