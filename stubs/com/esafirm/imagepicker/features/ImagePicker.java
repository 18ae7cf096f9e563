// Stand-in for com.esafirm.imagepicker.features.ImagePicker (esafirm ImagePicker library). Starts
// the system's picture picker (ACTION_GET_CONTENT image/*, with the camera offered beside it when
// showCamera is set) or the camera, and turns the returned picture into an Image whose path is a
// file the app can read: a file:// Uri gives its own path, a content:// Uri is copied into the
// cache dir, and the camera's bitmap is written there as a JPEG.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImagePicker {

    private static Context appContext;

    private final Activity activity;
    private final Fragment fragment;
    private boolean showCamera = true;

    private ImagePicker(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImagePicker create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new ImagePicker(activity, null);
    }

    public static ImagePicker create(Fragment fragment) {
        appContext = fragment.getContext().getApplicationContext();
        return new ImagePicker(null, fragment);
    }

    public static CameraOnly cameraOnly() {
        return new CameraOnly();
    }

    /**
     * This setting and the other builder options below except showCamera (folderMode, single,
     * theme and the toolbar texts) are ignored in this stub, which hands the choice to the system
     * picker; the library applies them to its own picker screen.
     */
    public ImagePicker returnMode(ReturnMode returnMode) {
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker single() {
        return this;
    }

    public ImagePicker showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public ImagePicker theme(int theme) {
        return this;
    }

    public ImagePicker toolbarFolderTitle(String title) {
        return this;
    }

    public ImagePicker toolbarImageTitle(String title) {
        return this;
    }

    public ImagePicker toolbarDoneButtonText(String text) {
        return this;
    }

    /**
     * The library opens its own gallery screen here; this stub starts the system content picker
     * instead, so the result comes back as a Uri or camera bitmap that getImages then turns into a
     * file path.
     */
    public void start(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (showCamera) {
            intent = Intent.createChooser(intent, null);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Null when the result carries no picture, or when it cannot be read.
     */
    public static List<Image> getImages(Intent data) {
        if (data == null) {
            return null;
        }
        String path;
        try {
            Uri uri = data.getData();
            Object bitmap = data.getExtras() != null ? data.getExtras().get("data") : null;
            if (uri != null && "file".equals(uri.getScheme())) {
                path = uri.getPath();
            } else if (uri != null && "content".equals(uri.getScheme()) && appContext != null) {
                File file = newCacheFile();
                InputStream in = appContext.getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                    out.close();
                }
                path = file.getAbsolutePath();
            } else if (bitmap instanceof Bitmap && appContext != null) {
                File file = newCacheFile();
                OutputStream out = new FileOutputStream(file);
                try {
                    ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    out.close();
                }
                path = file.getAbsolutePath();
            } else {
                return null;
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
        List<Image> images = new ArrayList<>();
        images.add(new Image(path));
        return images;
    }

    private static File newCacheFile() {
        return new File(appContext.getCacheDir(), "picked_" + UUID.randomUUID() + ".jpg");
    }

    public static class CameraOnly {

        public Intent getIntent(Context context) {
            appContext = context.getApplicationContext();
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(getIntent(activity), requestCode);
        }

        public void start(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(getIntent(fragment.getContext()), requestCode);
        }
    }
}
