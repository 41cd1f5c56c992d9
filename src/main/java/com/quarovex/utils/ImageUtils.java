/*
 * Pending picks live in a static table keyed by request code. startPick and handleResult must
 * therefore see the same code, and a code reused before its result arrives replaces the earlier
 * pick's listener. handleResult removes the entry first. saveResult then copies a content Uri, or
 * the camera's bitmap, into the cache folder and may rewrite it as a centre-cropped JPEG. Only a
 * file that was saved reaches the listener.
 */
package com.quarovex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image picks from the camera or the gallery. A pick is started on the activity with
 * startActivityForResult; the activity's onActivityResult hands the result to handleResult, which
 * copies the image to a file of the app and gives its path to the pick's listener.
 */
public final class ImageUtils {

    public interface ImagePickListener {
        void onImagePicked(String path, int requestCode);
    }

    public static final int SOURCE_CAMERA = 1;
    public static final int SOURCE_GALLERY = 2;
    /** A chooser offering the gallery and the camera. */
    public static final int SOURCE_ANY = 3;

    /**
     * Entries store the application context, which saveResult later uses for the cache folder and
     * the content resolver.
     */
    private static final SparseArray<Pick> PICKS = new SparseArray<>();

    private static final class Pick {
        final Context context;
        final int aspectX, aspectY;
        final ImagePickListener listener;

        Pick(Context context, int aspectX, int aspectY, ImagePickListener listener) {
            this.context = context;
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.listener = listener;
        }
    }

    private ImageUtils() {
    }

    /**
     * Starts a pick. aspectX:aspectY (both above 0) centre-crops the image to that shape; 0, 0 keeps
     * it as it is.
     */
    public static void startPick(Activity activity, int source, int requestCode, int aspectX, int aspectY,
                                 ImagePickListener listener) {
        // Both intents are built up front because the chooser case needs both.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent intent;
        if (source == SOURCE_CAMERA) {
            intent = camera;
        } else if (source == SOURCE_GALLERY) {
            intent = gallery;
        } else {
            // The gallery intent is the chooser's main target, and the camera is offered as an
            // extra initial choice.
            intent = Intent.createChooser(gallery, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        // Registered before launching so handleResult can find the pick whenever its result
        // arrives.
        PICKS.put(requestCode, new Pick(activity.getApplicationContext(), aspectX, aspectY, listener));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Called by the activity's onActivityResult. A result of a pick started here goes to its
     * listener (nothing for a cancelled pick); other results are left alone.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data) {
        Pick pick = PICKS.get(requestCode);
        if (pick == null) return;
        // Removed before the result is checked, so a cancelled or failed pick leaves no entry
        // behind and a later result with the same code is ignored.
        PICKS.remove(requestCode);
        if (resultCode != Activity.RESULT_OK || data == null) return;
        try {
            File file = saveResult(pick, data);
            // saveResult returns null when the result carried neither a Uri nor a bitmap, and then
            // the listener is not called.
            if (file != null) {
                pick.listener.onImagePicked(file.getAbsolutePath(), requestCode);
            }
        } catch (IOException ignored) {
            // The image could not be read; the pick ends without a result.
        }
    }

    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The picked image (a Uri, or the camera's small bitmap) copied to a new file. */
    private static File saveResult(Pick pick, Intent data) throws IOException {
        // Each pick gets a new temp file under cache/picked, so earlier picks are not overwritten.
        File dir = new File(pick.context.getCacheDir(), "picked");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("no folder " + dir);
        Uri uri = data.getData();
        Bundle extras = data.getExtras();
        // The MIME type is looked up only for an uncropped Uri pick. For example, an image/png Uri
        // without a crop is saved as image_....png, while a cropped pick is rewritten as JPEG and
        // keeps the jpg extension.
        String type = uri != null && pick.aspectX <= 0 ? pick.context.getContentResolver().getType(uri) : null;
        String extension = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
        File file = File.createTempFile("image_", "." + (extension != null ? extension : "jpg"), dir);
        if (uri != null) {
            try (InputStream in = pick.context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) throw new IOException("no stream for " + uri);
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
        } else if (extras != null && extras.get("data") instanceof Bitmap) {
            // A camera intent with no output target returns a small bitmap under the "data" extra,
            // which is written out as JPEG.
            writeJpeg((Bitmap) extras.get("data"), file);
        } else {
            // The empty temp file is removed so no blank file is left in the folder.
            file.delete();
            return null;
        }
        // Cropping needs both parts of the ratio above zero. If decoding fails, the copied file is
        // kept as it is.
        if (pick.aspectX > 0 && pick.aspectY > 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap != null) writeJpeg(cropToAspect(bitmap, pick.aspectX, pick.aspectY), file);
        }
        return file;
    }

    private static Bitmap cropToAspect(Bitmap bitmap, int aspectX, int aspectY) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // Integer arithmetic: for a 1000x600 image at 1:1, cropWidth is min(1000, 600)=600 and
        // cropHeight is min(600, 1000)=600, and the offsets (200, 0) keep the centre.
        int cropWidth = Math.min(width, height * aspectX / aspectY);
        int cropHeight = Math.min(height, width * aspectY / aspectX);
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    private static void writeJpeg(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90. The stream overwrites the file, so a cropped image replaces the copied
            // original in place.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
