/*
 * Picasso transformation that scales each image to exactly maxWidth by maxHeight, ignoring aspect
 * ratio, and keys Picasso's cache by that size.
 */
package com.britelin.dbd.UI.Manager;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class BitmapTransform implements Transformation {
    int maxWidth = 0;
    int maxHeight = 0;

    public BitmapTransform(){}

    public BitmapTransform(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap transform(Bitmap source) {

        // With filter false the scaling uses no bilinear filtering.
        Bitmap result = Bitmap.createScaledBitmap(source, maxWidth, maxHeight, false);
        if (result != source) {
            // Same bitmap is returned if sizes are the same
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Picasso uses this key to tell transformed results apart in its cache; 200 by 100 gives
        // "200x100".
        return maxWidth + "x" + maxHeight;
    }

}
