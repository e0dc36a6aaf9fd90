/*
 * Reads a JSON list of image URLs from the app's private data.txt, shuffles it and hands it, with
 * the display width, to an ImagePagerAdapter behind the pager. The save button then asks that
 * adapter to save whatever position the pager shows, and an IOException from that call becomes a
 * toast.
 */
package com.pelrolor.motivatsioniecitaty;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.gallery.ImagePagerAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pages through the cached list (data.txt) in random order, with a save button for the current
 * page.
 */
public class ActivityRandom extends AppCompatActivity {
    public ViewPager viewPager;
    public ImagePagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random);

        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        // point.x is the display width in pixels; loadUrls runs here on the main thread, before
        // the pager exists.
        adapter = new ImagePagerAdapter(this, loadUrls(), point.x);

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The pager position indexes the same shuffled array the adapter was built
                    // with, so it names the page on screen.
                    adapter.saveImage(viewPager.getCurrentItem());
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(ActivityRandom.this, "Не удалось сохранить файл. Разрешите приложению доступ к файлам!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The "data" URLs of data.txt, shuffled; none when the file cannot be read.
     */
    public final String[] loadUrls() {
        List<String> urls = new ArrayList<>();
        // A missing file, bad JSON or a missing "data" key all land in the catch. URLs added
        // before the failure stay, and an empty result gives a pager with no pages.
        try (InputStreamReader reader = new InputStreamReader(openFileInput("data.txt"))) {
            for (JsonElement url : new JsonParser().parse(reader).getAsJsonObject().get("data").getAsJsonArray()) {
                urls.add(url.getAsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.shuffle(urls);
        return urls.toArray(new String[0]);
    }
}
