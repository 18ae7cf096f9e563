/*
 * Wraps a single Android Bitmap behind a getter and setter; it stays null until set.
 */
package com.britelin.dbd.UI.Model;

import android.graphics.Bitmap;

public class ImageModel {
    private Bitmap image;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
