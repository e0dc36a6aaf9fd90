/*
 * Shows a list of image URLs as RecyclerView cards, each with a favorite button, a share button
 * and a save-or-delete button. bindImage loads each image through Picasso, trying the cache first
 * and then the network, and sets downloaded[position] when a load succeeds. Share and save check
 * that flag and show a toast until the image has loaded, because both capture the bitmap from the
 * ImageView on screen. Favorite state is kept in SharedPreferences, keyed by the image URL. In
 * delete mode the save button instead deletes the matching file in the app-name folder on external
 * storage.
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
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ImageUrlHolder;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.pelrolor.motivatsioniecitaty.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction; it changes both the save button's icon in ImageViewHolder and what
     * that button does.
     */
    public boolean deleteMode;
    /**
     * Each onCreateViewHolder overwrites this, and the ImageViewHolder constructor reads it, so a
     * holder must be built right after its view is inflated.
     */
    public View rootView;
    /**
     * Sized from items once, at construction, so it covers only the positions that existed then.
     */
    public boolean[] downloaded;
    /**
     * Target width in pixels for Picasso's resize; a height of 0 keeps the aspect ratio.
     */
    public int imageWidth;
    public Context context;
    public List<Object> items;
    public SharedPreferences prefs;

    public GalleryAdapter(Context context, List<Object> items, boolean deleteMode, int imageWidth) {
        this.items = items;
        this.context = context;
        this.deleteMode = deleteMode;
        this.imageWidth = imageWidth;
        downloaded = new boolean[items.size()];
        // Mode 0 is private. Each key is an image URL, and its boolean value is that image's
        // favorite flag.
        prefs = context.getSharedPreferences(context.getPackageName() + ".prefs", 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        rootView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        return new ImageViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder_, final int position) {
        final ImageViewHolder holder = (ImageViewHolder) holder_;
        // Every item must be an ImageUrlHolder, or this cast throws ClassCastException.
        final ImageUrlHolder imageUrl = (ImageUrlHolder) items.get(position);

        boolean favorited = prefs.getBoolean(imageUrl.url, false);
        holder.likeButton.setImageResource(favorited ? R.drawable.icon_favorite_true : R.drawable.icon_favorite_false);
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads prefs on each tap instead of the captured favorited value, so repeated
                // taps keep toggling correctly.
                boolean newValue = !prefs.getBoolean(imageUrl.url, false);
                prefs.edit().putBoolean(imageUrl.url, newValue).apply();
                holder.likeButton.setImageResource(newValue ? R.drawable.icon_favorite_true : R.drawable.icon_favorite_false);
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates the app-name folder on external storage, even though the shared copy
                // itself goes to the external cache directory.
                File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + context.getString(R.string.app_name) + "/");
                if (!dir.exists()) dir.mkdirs();
                if (downloaded[position]) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.promo_text) + "\nhttps://promo.example/app?utm_source=In+app+share&utm_medium=Image+Share+Button");
                    // Captures the ImageView as drawn, so the shared picture is the resized image
                    // over its background.
                    Bitmap bitmap = captureViewBitmap(holder.image);
                    Uri imageUri = null;
                    File imageFile = new File(context.getExternalCacheDir(), context.getString(R.string.server_side_name) + "shared_file.jpg");
                    // Every share reuses one fixed cache file name, and the previous copy is
                    // deleted first.
                    if (imageFile.exists()) imageFile.delete();
                    try {
                        FileOutputStream fos = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        imageFile.setReadable(true, false);
                        imageUri = Uri.fromFile(imageFile);
                    } catch (Exception ex) {

                    }
                    // If writing the file failed, the intent carries only the text.
                    if (imageUri != null) {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    }
                    try {
                        // Сброс политики StrictMode, чтобы можно было передать file:// URI
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        // setVmPolicy replaces the policy for the whole process, so the empty
                        // policy stays in force after this share.
                        StrictMode.setVmPolicy(builder.build());
                        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_via)));
                    } catch (Exception e3) {

                    }
                } else Toast.makeText(context, context.getString(R.string.repeat_after_download), Toast.LENGTH_SHORT).show();
            }
        });

        holder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Normal mode saves the loaded image to the gallery; delete mode removes the
                // stored file instead.
                if (!deleteMode) {
                    if (downloaded[position]) {
                        try {
                            saveImageToGallery(GalleryAdapter.this, holder.image, position);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Не удалось сохранить файл. Разрешите приложению доступ к файлам!", Toast.LENGTH_SHORT).show();
                        }
                    } else Toast.makeText(context, context.getString(R.string.repeat_after_download), Toast.LENGTH_SHORT).show();
                } else {
                    // The name is the server_side_name string plus the URL's last segment; for
                    // example, a URL ending in /img/42.jpg gives that prefix followed by 42.jpg.
                    File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + context.getString(R.string.app_name) + "/", context.getString(R.string.server_side_name) + fileNameOf(imageUrl.url));
                    if (file.exists()) {
                        if (file.delete())
                            Toast.makeText(context, context.getString(R.string.file_deleted), Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(context, context.getString(R.string.failed_to_delete), Toast.LENGTH_SHORT).show();
                    } else Toast.makeText(context, context.getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Hides the image and shows the spinner until a Picasso callback fires.
        bindImage(position, holder);
    }

    /**
     * An inner class, so the constructor can read the adapter's rootView and deleteMode.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ProgressBar progressBar;
        public ImageButton likeButton;
        public ImageButton saveButton;
        public ImageButton shareButton;

        public ImageViewHolder(View v) {
            super(v);
            // Looks views up in rootView instead of v; the two are the same object when the holder
            // is created by onCreateViewHolder.
            image = rootView.findViewById(R.id.image);
            progressBar = rootView.findViewById(R.id.progress_bar);
            likeButton = rootView.findViewById(R.id.like);
            saveButton = rootView.findViewById(R.id.save);
            shareButton = rootView.findViewById(R.id.share);
            if (deleteMode) saveButton.setImageResource(R.drawable.icon_delete);
        }
    }

    @Override
    public long getItemId(int position) {
        // The ID follows the position, not the item: position 0 gives 1354 and position 5 gives
        // 1359.
        position += 1354;
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, so RecyclerView only reuses a holder for the
        // same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Сначала пробует загрузить из кэша, при ошибке повторяет без ограничения сети
    public final void bindImage(final int position, final ImageViewHolder holder) {
        holder.image.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        final ImageUrlHolder imageUrl = (ImageUrlHolder) items.get(position);
        final Picasso picasso = Picasso.get();
        RequestCreator requestCreator = picasso.load(imageUrl.url);
        requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
        // A height of 0 keeps the aspect ratio at the given width.
        requestCreator.resize(imageWidth, 0);
        requestCreator.into(holder.image, new Callback() {
            @Override
            public void onSuccess() {
                // Setting this flag enables share and save for this position.
                downloaded[position] = true;
                holder.image.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                // The retry has no OFFLINE policy, so Picasso can fetch the image over the
                // network.
                RequestCreator requestCreator = picasso.load(imageUrl.url);
                requestCreator.resize(imageWidth, 0);
                requestCreator.into(holder.image, new Callback() {
                    @Override
                    public void onSuccess() {
                        downloaded[position] = true;
                        holder.image.setVisibility(View.VISIBLE);
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        // After the second attempt fails the spinner ends; the next bind (on
                        // resume or when the tab shows again) tries once more.
                        holder.progressBar.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    // Имя файла — часть URL после последнего '/'
    public final String fileNameOf(String url) {
        // Collects characters backward from the end until a '/', then reverses them. For example,
        // "h/a/b.jpg" gives "b.jpg", a URL with no '/' is returned whole, and a URL ending in '/'
        // gives "".
        StringBuilder out = new StringBuilder();
        int i = url.length() - 1;
        while (i >= 0 && url.charAt(i) != '/') out.append(url.charAt(i--));
        return out.reverse().toString();
    }

    public static Bitmap captureViewBitmap(View view) {
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        Drawable bgDrawable = view.getBackground();
        // The background is drawn first and the view on top of it; with no background the base is
        // white, so the JPEG has no transparent areas.
        if (bgDrawable != null) bgDrawable.draw(canvas);
        else canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return b;
    }

    public static void saveImageToGallery(GalleryAdapter adapter, ImageView imageView, int pos) throws IOException {
        String folderName = adapter.context.getString(R.string.app_name);
        OutputStream fos = null;
        File image = null;
        boolean shouldScan = false;
        // On Android 10 and later, the image is inserted as a MediaStore row under DCIM/<app name>
        // and written through the resolver. Older versions write a file straight into the public
        // DCIM folder and then ask the media scanner to index it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = adapter.context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Motivatsionnie-Citaty-SAMPLEAPP.EXAMPLE-" + adapter.fileNameOf(((ImageUrlHolder) adapter.items.get(pos)).url));
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + folderName);
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // insert may return null; fos then stays null and saved becomes false.
            if (imageUri != null) fos = resolver.openOutputStream(imageUri);
        } else {
            String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + folderName;
            File file = new File(imagesDir);
            // mkdir creates only the last folder level, so the DCIM parent must already exist.
            if (!file.exists()) file.mkdir();
            image = new File(imagesDir, "Motivatsionnie-Citaty-SAMPLEAPP.EXAMPLE-" + adapter.fileNameOf(((ImageUrlHolder) adapter.items.get(pos)).url));
            fos = new FileOutputStream(image);
            // Only this direct-file path needs the scan broadcast sent below.
            shouldScan = true;
        }
        // saved is false when MediaStore gave no stream, else the result of compress. The stream is
        // closed before the toast is shown.
        boolean saved = fos != null && captureViewBitmap(imageView).compress(Bitmap.CompressFormat.JPEG, 100, fos);
        // An IOException from flush or close goes up to the caller, which shows the permission
        // toast.
        if (fos != null) {
            fos.flush();
            fos.close();
        }
        if (saved) {
            Toast.makeText(adapter.context, "Изображение успешно сохранено в галерее.", Toast.LENGTH_SHORT).show();
            if (shouldScan) {
                adapter.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(image)));
            }
        } else {
            Toast.makeText(adapter.context, "Не удалось сохранить файл. Разрешите приложению доступ к файлам!", Toast.LENGTH_SHORT).show();
        }
    }
}
