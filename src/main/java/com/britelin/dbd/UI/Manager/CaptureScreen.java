/*
 * takeScreenShot draws the dialog's root view into an ARGB bitmap and writes it to the given path
 * as a PNG. A toast then tells the user whether the save worked.
 */
package com.britelin.dbd.UI.Manager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves what a dialog shows as a PNG. The tapped view is hidden while the picture is drawn, so
 * the capture button is not in it.
 */
public class CaptureScreen {
    private Activity activity;

    public CaptureScreen(Activity activity) {
        this.activity = activity;
    }

    public void takeScreenShot(String path, View v, Dialog dialog) {
        View view = dialog.getWindow().getDecorView().getRootView();
        v.setVisibility(View.INVISIBLE);
        // The size comes from the current layout, so call this only once the dialog is shown. A
        // width or height of 0 makes createBitmap throw before the try is reached.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        v.setVisibility(View.VISIBLE);
        try {
            File file = new File(path);
            // Creates any missing folders. A path with no parent folder gives null here, and the
            // resulting NullPointerException ends in the failure toast.
            file.getParentFile().mkdirs();
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            Toast.makeText(activity, "บันทึกภาพหน้าจอแล้ว", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "บันทึกภาพหน้าจอไม่สำเร็จ", Toast.LENGTH_SHORT).show();
        }
    }
}
