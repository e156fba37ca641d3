package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads an image with Picasso and saves it as a PNG in the public Pictures folder, where the
 * device's gallery finds it.
 */
public class PicassoImageDownloader implements Target {

    private static final String TAG = "PicassoImageDownloader";

    /**
     * Picasso keeps only weak references to its targets, so each pending download is held here
     * until it ends.
     */
    private static final Set<PicassoImageDownloader> PENDING = new HashSet<>();

    private final Context context;
    private final String fileName;

    private PicassoImageDownloader(Context context, String fileName) {
        this.context = context.getApplicationContext();
        this.fileName = fileName;
    }

    /**
     * Starts the download and returns at once. Must be called on the main thread; an existing file
     * with the same name is replaced.
     */
    public static void imageDownload(Context context, String url, String fileName) {
        PicassoImageDownloader target = new PicassoImageDownloader(context, fileName);
        PENDING.add(target);
        Picasso.get().load(url).into(target);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        PENDING.remove(this);
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!directory.exists() && !directory.mkdirs()) {
            Print.e(TAG, "can't create " + directory.getAbsolutePath(), null);
            return;
        }
        File file = new File(directory, fileName);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            Print.i(TAG, "image saved in " + file.getAbsolutePath());
        } catch (IOException e) {
            Print.e(TAG, e.getMessage(), e.getCause());
            return;
        }
        // Lets the device's gallery list the new picture.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        PENDING.remove(this);
        Print.e(TAG, e.getMessage(), e.getCause());
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
