// Stand-in for com.esafirm.imagepicker.model.Image (esafirm ImagePicker library): a picked picture
// as a file the app can read.
package com.esafirm.imagepicker.model;

public class Image {

    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
