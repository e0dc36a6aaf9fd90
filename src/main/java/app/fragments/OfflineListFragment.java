/*
 * Shows the cached image URLs that are stored as keys with the value true in the app's ".prefs"
 * SharedPreferences. loadOfflineData parses data.txt, the copy of the server list that
 * DataLoadCallback writes, filters it against those keys and hands the result to showItems. The
 * list is rebuilt from scratch on view creation, on each width change, on resume and whenever the
 * page becomes visible, so changes to the prefs are picked up. onCreateView sets context, prefs
 * and rootView, and loading needs all three.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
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

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.pelrolor.motivatsioniecitaty.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class OfflineListFragment extends Fragment {

    /**
     * This default is used until onCreateView reads the display, and it is passed on to
     * GalleryAdapter.
     */
    public int screenWidth = 1080;
    public View rootView;
    public Context context;

    public SharedPreferences prefs;

    public OfflineListFragment() {
    }

    /**
     * Reloads the list; exceptions are only printed so the super call still runs.
     */
    @Override
    public void onResume() {
        try {
            loadOfflineData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    public final void loadOfflineData() {

        Log.i("FRAGMENT_EVENTS", "Fragment 2 UPDATE DATA");

        // The value stays EMPTY when openFileInput throws, as happens before any successful server
        // load; nothing is shown then and the views keep their inflated state.
        String jsonString = "EMPTY";

        try {
            InputStream inputStream = context.openFileInput("data.txt");

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString;
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString).append("\n");
                }

                inputStream.close();
                jsonString = stringBuilder.toString();
            } else {
                jsonString = "";
            }
        } catch (IOException ignored) {
        }

        if (!"EMPTY".equals(jsonString)) {
            JsonParser parser = new JsonParser();
            try {
                // A parse failure, a missing data key or a cast failure is caught below and only
                // logged.
                JsonObject parsed = parser.parse(jsonString).getAsJsonObject();
                JsonArray array = parsed.get("data").getAsJsonArray();
                // Two passes are made: the first counts the kept entries to size the array
                // exactly, and the second fills it in order. For example, data [a, b, c] with only
                // b stored as true gives size 1 and i = [b].
                int size = 0;
                for (int k = 0; k < array.size(); k++) {
                    // Keys that are absent from prefs default to false and are left out.
                    if (prefs.getBoolean(array.get(k).getAsString(), false)) {
                        size++;
                    }
                }
                Log.i("FRAGMENT_EVENTS", "Fragment 2 data size: " + size);
                String[] i = new String[size];
                int pos = 0;
                for (int k = 0; k < array.size(); k++) {
                    if (prefs.getBoolean(array.get(k).getAsString(), false)) {
                        i[pos] = array.get(k).getAsString();
                        pos++;
                    }
                }

                showItems(i);
            } catch (Exception e) {
                Log.i("JSON_EVENTS", e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set first, because the inflater and prefs below both need it.
        context = getContext();

        final Activity activity = getActivity();
        // A one-element array lets the anonymous listener below reassign the display, since a
        // captured local must be effectively final.
        final Display[] display = new Display[1];

        if (activity != null) {
            display[0] = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display[0].getSize(point);
            // This is the full display width in pixels, not the width of the view.
            screenWidth = point.x;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        rootView = layoutInflater.inflate(R.layout.fragment_2, container, false);

        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = v.getWidth();
                int oldWidth = oldRight - oldLeft;
                // Old bounds are zero on the first layout, so that pass also reloads. After that,
                // a reload happens only when the width changes, and the items are rebuilt with the
                // new screen width.
                if (width != oldWidth && activity != null) {
                    display[0] = activity.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    display[0].getSize(point);
                    screenWidth = point.x;
                    loadOfflineData();
                }
            }
        });

        // The same preferences name as ImagePagerAdapter, so both see the same keys.
        prefs = context.getSharedPreferences(context.getPackageName() + ".prefs", Context.MODE_PRIVATE);

        loadOfflineData();

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.i("FRAGMENT_EVENTS", "Fragment 2 is " + (isVisibleToUser ? "visible." : "hidden"));

        if (isVisibleToUser) {
            // This may run before onCreateView has set the fields; the catch keeps any resulting
            // exception inside this callback.
            try {
                loadOfflineData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public final void showItems(String[] i) {

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // Each call creates new holders and a new adapter, and nothing from the previous list is
        // reused.
        List<Object> items = new ArrayList<>();

        for (String aI : i) {
            ImageUrlHolder h = new ImageUrlHolder(aI);
            items.add(h);
        }

        recyclerView.setAdapter(new GalleryAdapter(context, items, false, screenWidth));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // An empty result shows empty_text in place of the list.
        if (i.length > 0) {
            rootView.findViewById(R.id.empty_text).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

}
