package com.britelin.dbd.UI.Model;

import android.graphics.Bitmap;

/**
 * Keeps the caller's Bitmap instance itself, because setImage makes no copy.
 */
public class ImageModel {
    private Bitmap image_path;

    public Bitmap getImage() {
        return image_path;
    }

    public void setImage(Bitmap value_id) {
        this.image_path = value_id;
    }
}
