// Stand-in for com.baoyz.swipemenulistview.SwipeMenuItem (baoyz SwipeMenuListView library): one
// menu button with its background, icon and width in pixels.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    private Drawable background;
    private int icon;
    private int width;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    Drawable getBackground() {
        return background;
    }

    int getIcon() {
        return icon;
    }

    int getWidth() {
        return width;
    }
}
