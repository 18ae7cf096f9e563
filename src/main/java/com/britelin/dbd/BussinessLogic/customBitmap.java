/*
 * Builds bitmaps for display: a coloured square with centred wrapped text, a resource image
 * stamped with text or another bitmap near its top right, and a circular crop of any bitmap. Sizes
 * given in dp (14, 16, 18) are turned into pixels with the display density from the Context's
 * resources. Resource images are decoded and copied into a mutable bitmap before drawing, because
 * a Canvas needs a mutable target, and every method returns a new bitmap.
 */
package com.britelin.dbd.BussinessLogic;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class customBitmap {

    public static Bitmap drawMultilineTextToBitmap(Context gContext,String hexColor,String gText) {
        // prepare canvas
        Resources resources = gContext.getResources();
        float scale = resources.getDisplayMetrics().density;
        // The tile is always 100x100 pixels whatever the density; hexColor goes through
        // Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        bitmap.eraseColor(Color.parseColor(hexColor));

        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(255, 255, 255));
        paint.setTextSize(14 * scale);
        paint.setShadowLayer(1f, 0f, 1f, Color.BLACK);

        // draw text to the Canvas center
        int width = canvas.getWidth() - (int)(16 * scale);
        StaticLayout sl = new StaticLayout(gText, paint, width, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        int height = sl.getHeight();
        float x,y;
        x = (bitmap.getWidth() - width) / 2;
        // y centres the laid-out block vertically; a block taller than 100 px gets a negative y
        // and is cut at both edges.
        y = (bitmap.getHeight() - height) / 2;

        canvas.save();
        canvas.translate(x, y);
        sl.draw(canvas);
        canvas.restore();

        return bitmap;
    }

    public static Bitmap drawTextToBitmap(Context gContext,
                                          int gResId,
                                          String gText) {

        // prepare canvas
        Resources resources = gContext.getResources();
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, gResId);

        android.graphics.Bitmap.Config bitmapConfig =
                bitmap.getConfig();

        // set default bitmap config if none
        if(bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        // new antialised Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // text color - black
        paint.setColor(Color.rgb(0, 0, 0));
        // text size in pixels
        paint.setTextSize((int) (18 * scale));
        // text shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);

        // draw text near the top right of the Canvas
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);
        // The anchor sits at 70% of the width and 10% of the height: a 200x100 image gives (140,
        // 10). drawText treats y as the baseline, so glyphs rise above that line.
        int x = bitmap.getWidth() * 7/10;
        int y = bitmap.getHeight() / 10;

        canvas.drawText(gText, x, y, paint);

        return bitmap;
    }

    public static Bitmap drawBitmapToResource(Context gContext,
                                              int gResId,
                                              Bitmap stampBitmap) {

        // prepare canvas
        Resources resources = gContext.getResources();
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, gResId);

        android.graphics.Bitmap.Config bitmapConfig =
                bitmap.getConfig();

        // set default bitmap config if none
        if(bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);


        int x = bitmap.getWidth() * 7/10;
        int y = bitmap.getHeight() / 10;

        // The stamp keeps its own pixel size, with its top-left corner at the same 70%/10% point;
        // whatever extends past the edges is not drawn.
        canvas.drawBitmap(stampBitmap, x, y, null);

        return bitmap;
    }

    public static Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0,
                bitmap.getWidth(), bitmap.getHeight());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);

        // The radius is half the width, so a square input yields a full disc; for a 200x100 input
        // the 100 px circle centred at (100, 50) is cut by the top and bottom edges.
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);

        // SRC_IN keeps source pixels only where the circle was painted, using the circle's alpha;
        // the grey colour never shows, and pixels outside the circle stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }
}
