/*
 * Backs a ViewPager with one page per image URL. instantiateItem inflates a page, stores its
 * ImageView by position and starts a Picasso load; destroyItem removes the page and clears that
 * slot. PageLoadCallback and RetryLoadCallback set downloaded[position] when a load succeeds.
 * saveImage accepts only a downloaded page: it draws the page's current ImageView into a bitmap
 * with captureView and writes it as a JPEG into a DCIM folder named after the app. It uses
 * MediaStore on Android 10 and later, and before that a plain file followed by a media scanner
 * broadcast.
 */
package app.gallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.pelrolor.motivatsioniecitaty.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImagePagerAdapter extends PagerAdapter {

    public String[] imageUrls;
    /**
     * Indexed by page position; an entry becomes true only after a load callback succeeds, and
     * loadImage resets it.
     */
    public boolean[] downloaded;
    public Context context;
    public SharedPreferences prefs;

    public int imageWidth;
    /**
     * Only instantiated pages hold a view, and the slots of destroyed pages are null.
     */
    public ImageView[] imageViews;

    public ImagePagerAdapter(Context c, String[] imageUrls, int imageWidth) {
        context = c;
        this.imageUrls = imageUrls;
        this.imageWidth = imageWidth;
        downloaded = new boolean[imageUrls.length];
        prefs = c.getSharedPreferences(c.getPackageName() + ".prefs", Context.MODE_PRIVATE);
        imageViews = new ImageView[imageUrls.length];
    }

    public static Bitmap captureView(View v) {
        try {
            // The bitmap matches the view's current size. A view that has not been laid out, or a
            // null slot, throws here, and null is returned.
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            Drawable bg = v.getBackground();
            // The background, or white, is painted first so transparent areas come out opaque in
            // the JPEG, which has no alpha.
            if (bg != null) {
                bg.draw(c);
            } else {
                c.drawColor(Color.WHITE);
            }
            v.draw(c);
            return b;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
        imageViews[position] = null;
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent; addView below attaches it at index 0.
        final View v = layoutInflater.inflate(R.layout.pager_layout, null);
        final ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        final ImageView imageView = (ImageView) v.findViewById(R.id.image);

        imageViews[position] = imageView;
        loadImage(position, imageView, progressBar);

        ((ViewPager) container).addView(v, 0);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final void loadImage(final int position, final ImageView imageView, final ProgressBar progressBar) {
        // Cleared so a save cannot use this page until the new load finishes.
        downloaded[position] = false;

        Picasso picasso = Picasso.get();
        RequestCreator imageRequest = picasso.load(imageUrls[position]);

        // The first attempt is made with NetworkPolicy.OFFLINE. On failure, PageLoadCallback issues a fresh
        // request for the same URL without it.
        imageRequest.networkPolicy(NetworkPolicy.OFFLINE);
        // A height of 0 lets Picasso keep the aspect ratio at the given width.
        imageRequest.resize(imageWidth, 0);

        imageRequest.into(imageView, new PageLoadCallback(this, imageView, progressBar, position, picasso));
    }

    public final String fileNameFromUrl(String url) {

        StringBuilder sb = new StringBuilder();

        // Scans back from the end to the first slash. For example, x/y/pic.jpg gives pic.jpg, a
        // string with no slash is returned whole, and a trailing slash gives an empty string.
        for (int i = url.length() - 1; i >= 0; i--) {
            if (url.charAt(i) != '/') {
                sb.append(url.charAt(i));
            } else break;
        }

        return sb.reverse().toString();
    }

    public void saveImage(int position) throws IOException {

        // Until a load callback succeeds, the user is only asked to try again later.
        if (!downloaded[position]) {
            Toast.makeText(context, context.getString(R.string.repeat_after_download), Toast.LENGTH_SHORT).show();
            return;
        }

        OutputStream fos;
        File image = null;

        String folderName = context.getString(R.string.app_name);

        boolean usesScannerMediaMethod = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Motivatsionnie-Citaty-studio.example-" + fileNameFromUrl(imageUrls[position]));
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/" + folderName);
            // insert may return null; fos is then null and the failure toast is shown.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fos = uri != null ? resolver.openOutputStream(uri) : null;
        } else {
            String ex_store = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + folderName;

            File f = new File(ex_store);

            if (!f.exists()) {
                f.mkdir();
            }

            image = new File(ex_store, "Motivatsionnie-Citaty-studio.example-" + fileNameFromUrl(imageUrls[position]));

            // Only this path needs the media scanner broadcast below, since the MediaStore path
            // already inserts the entry.
            fos = new FileOutputStream(image);
            usesScannerMediaMethod = true;
        }

        // JPEG at quality 100. No stream, no capture or a false result selects the failure toast
        // asking for file access.
        Bitmap bitmap = captureView(imageViews[position]);
        boolean success = fos != null && bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        // The stream is closed whether or not compress succeeded.
        if (fos != null) {
            fos.flush();
            fos.close();
        }

        if (success) {
            Toast.makeText(context, "Изображение успешно сохранено в галерее.", Toast.LENGTH_SHORT).show();
            if (usesScannerMediaMethod) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(image)));
            }
        } else {
            Toast.makeText(context, "Не удалось сохранить файл. Разрешите приложению доступ к файлам!", Toast.LENGTH_SHORT).show();
        }
    }
}
