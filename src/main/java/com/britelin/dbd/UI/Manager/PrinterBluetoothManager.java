/*
 * Drives a Bluetooth printer by writing raw command bytes to the socket's output stream, and asks
 * the user, once or permanently, whether to print. The Bluetooth constructor takes the stream that
 * every Send call writes to; the no-argument constructor leaves it null, which only suits
 * dialogPrinterChoice. Text is encoded with a settable charset. Commands are either byte-array
 * constants or space-separated hex parsed by hexStringToBytes. printImage downloads a picture,
 * fits it to 384 dots, thresholds it to one bit per pixel and wraps each pixel row in a header
 * before sending. Encoding and write errors are printed and otherwise ignored.
 */
package com.britelin.dbd.UI.Manager;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Objects;

import me.aflak.bluetooth.Bluetooth;

public class PrinterBluetoothManager {

    private Dialog dialogSlip;
    private Bluetooth bluetooth;
    private OutputStream out;
    /**
     * Charset used by Send(String). It defaults to ISO-8859-11, the Thai single-byte charset, and
     * setLanguageStr can change it. An unsupported name makes Send(String) write zero bytes.
     */
    private String LanguageStr = "ISO-8859-11";
    /**
     * Kept as a field because Picasso holds its targets only weakly. Without this reference the
     * target could be collected before the download finishes, and nothing would print.
     */
    private Target imageTarget;

    /**
     * Must be set before dialogPrinterChoice, which calls it from both buttons and also directly
     * when a remembered choice skips the dialog.
     */
    public CallBackDialogPrinter callBackDialogPrinterlistener;
    /**
     * Values for setPrinterType: Label_type turns black-mark mode on, and any other value,
     * Slip_type included, turns it off.
     */
    public static int Slip_type = 0;
    public static int Label_type = 1;
    /**
     * 48 bytes × 8 dots = 384 dots, the pixel width that getImage scales or pads every image to.
     */
    public static int imageWidth = 48; // printable width in bytes (8 dots each)

    public static String CMD_HEX_THAI_FONT = "1B 23 23 53 4C 41 4E 20";
    public static String CMD_HEX_STANDARD_FONT = "1B 23 23 53 4C 41 4E 00";

    public static byte[] CMD_NEWLINE = new byte[]{(byte) 0x0a};
    public static byte[] CMD_ALIGN_LEFT = new byte[]{0x1B, 0x61, 0x00};
    public static byte[] CMD_ALIGN_MIDDLE = new byte[]{0x1B, 0x61, 0x01};
    public static byte[] CMD_ALIGN_RIGHT = new byte[]{0x1B, 0x61, 0x02};

    public static byte[] PAPER_FEED = new byte[]{0x1D, 0x0C};
    public static byte[] CMD_Blod_ON = new byte[]{0x1B, 0x45, 0x01};
    public static byte[] CMD_BLOD_OFF = new byte[]{0x1B, 0x45, 0x00};
    public static byte[] CMD_LINE_SPACING_1MM = new byte[]{0x1B, 0x33, 0x01};
    public static byte[] CMD_LINE_SPACING_DEFAULT = new byte[]{0x1B, 0x32};

    public static byte[] CMD_SET_SIZE_SMALLEST = new byte[]{0x1D, 0x21,0x00 };
    public static byte[] CMD_SET_SIZE_BIGGEST = new byte[]{0x1D, 0x21,0x07 };

    public static byte[] CMD_SET_FONT_A = new byte[]{0x1B, 0x4D, 0x00};
    public static byte[] CMD_SET_FONT_B = new byte[]{0x1B, 0x4D, 0x01};
    public static byte[] CMD_UNDERLINE_ON_2 = new byte[]{0x1B, 0x2D, 0x02};
    public static byte[] CMD_UNDERLINE_ON_1 = new byte[]{0x1B, 0x2D, 0x01};
    public static byte[] CMD_UNDERLINE_OFF = new byte[]{0x1B, 0x2D, 0x00};


    public PrinterBluetoothManager() {
    }

    public PrinterBluetoothManager(Bluetooth bluetooth) {
        this.bluetooth = bluetooth;
        try {
            // If the socket gives no stream, the exception is printed and out stays null; every
            // Send needs a non-null stream.
            out = this.bluetooth.getSocket().getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface CallBackDialogPrinter {
        void onPrinter(Boolean print);
    }

    public void setCallBackDialogPrinter(CallBackDialogPrinter listener) {
        callBackDialogPrinterlistener = listener;
    }

    public void dialogPrinterChoice(Context context, String txtHeader, String txtDetail) {

        dialogSlip = new Dialog(context);
        dialogSlip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialogSlip.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSlip.setContentView(R.layout.dialog_choice_printer);
        // Not cancelable, so the dialog can only close through one of the two buttons. Each button
        // closes it and calls the listener once.
        dialogSlip.setCancelable(false);

        // Mode 0 is MODE_PRIVATE. PRINT_SLIP_QUESTION says whether to ask, and PRINT_SLIP_CHOICE
        // holds the remembered answer.
        SharedPreferences sharedPref = context.getSharedPreferences("App_Config", 0);
        TextView txtTitleslip = dialogSlip.findViewById(R.id.textView_choice_dialog_Header);
        txtTitleslip.setText(txtHeader);
        txtTitleslip.setTypeface(new Fonts(context).getFontContent());
        txtTitleslip.setTextSize(22);

        TextView txtContentslip = dialogSlip.findViewById(R.id.textView_choice_dialog_Detail);
        txtContentslip.setText(txtDetail);
        txtContentslip.setTypeface(new Fonts(context).getFontContent());
        txtContentslip.setTextSize(18);

        Button Btnsubmit = dialogSlip.findViewById(R.id.button_choice_dialog_print);
        Button BtnCancel = dialogSlip.findViewById(R.id.button_choice_dialog_cancelprint);

        ConfigTheme.setBGButton(Btnsubmit);

        CheckBox CheckButton = dialogSlip.findViewById(R.id.checkBox_choice_dialog_check);
        CheckButton.setTypeface(new Fonts(context).getFontContent());

        Btnsubmit.setTypeface(new Fonts(context).getFontContent());
        BtnCancel.setTypeface(new Fonts(context).getFontContent());

        Btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialogPrinter();
                // Ticking the checkbox stores the answer and turns off future prompts. commit
                // writes synchronously, before the callback runs.
                if (CheckButton.isChecked()) {
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("PRINT_SLIP_QUESTION", false);
                    editor.putBoolean("PRINT_SLIP_CHOICE", true);
                    editor.commit();
                }
                PrinterBluetoothManager.this.callBackDialogPrinterlistener.onPrinter(true);
            }
        });

        BtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialogPrinter();
                if (CheckButton.isChecked()) {
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("PRINT_SLIP_QUESTION", false);
                    editor.putBoolean("PRINT_SLIP_CHOICE", false);
                    editor.commit();
                }
                PrinterBluetoothManager.this.callBackDialogPrinterlistener.onPrinter(false);
            }
        });

        // Both keys default to true, so the dialog shows until it is suppressed. After that, the
        // remembered choice goes straight to the listener with no dialog; the choice is true if it
        // was never stored.
        if (sharedPref.getBoolean("PRINT_SLIP_QUESTION", true)) {
            dialogSlip.show();
        } else {
            callBackDialogPrinterlistener.onPrinter(sharedPref.getBoolean("PRINT_SLIP_CHOICE", true));
        }
    }

    private void closeDialogPrinter() {
        if (dialogSlip.isShowing()) {
            dialogSlip.dismiss();
        }
    }

    /**
     * Returns this so the call can be chained, for example new
     * PrinterBluetoothManager(bt).setPrinterType(Label_type). It sends the mode command at once,
     * so it needs the stream.
     */
    public PrinterBluetoothManager setPrinterType(int type) {
        if (type == Label_type) {
            setOnBlackMark();
        } else {
            setCloseBlackMark();
        }
        return this;
    }

    public void setLanguageStr(String language) {
        LanguageStr = language;
    }

    public void Send(String strText) {
        // Starts as an empty array, so an unsupported charset still reaches write, with zero bytes
        // rather than null.
        byte[] data = new byte[0];
        try {
            data = strText.getBytes(LanguageStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void Send(byte[] data) {
        try {
            out.write(data);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setThaiFont() {
        Send(hexStringToBytes(CMD_HEX_THAI_FONT));
    }

    public void setStandardFont() {
        Send(hexStringToBytes(CMD_HEX_STANDARD_FONT));
    }

    public void printSpaceBar() {
        Send(CMD_NEWLINE);
    }

    public void setOnBlackMark() {
        Send(CMD_SET_OPEN_BLACKMARK);
    }

    public void setCloseBlackMark() {
        Send(CMD_SET_CLOSE_BLACKMARK);
    }

    public void setPaperFeed() {
        Send(PAPER_FEED);
    }


    /**
     * The on and off black-mark commands differ only in their final byte.
     */
    public static byte[] CMD_SET_OPEN_BLACKMARK = new byte[]
            {0x1F, 0x1B, 0x1F, ((byte) 0x80), 4, 5, 6, 'D'};

    public static byte[] CMD_SET_CLOSE_BLACKMARK = new byte[]
            {0x1F, 0x1B, 0x1F, ((byte) 0x80), 4, 5, 6, 'f'};

    // Parses space-separated two-digit hex values, e.g. "1B 23 00"
    public static byte[] hexStringToBytes(String hexString) {
        // Splits on single spaces, and only the first two characters of each token are read.
        // Example: "1B 23" becomes tokens "1b" and "23", then (1<<4)|11 = 0x1B and (2<<4)|3 =
        // 0x23. A double space makes an empty token, and H[0] throws on it.
        String[] hexValues = hexString.toLowerCase().split(" ");
        final byte[] byteArray = new byte[hexValues.length];
        for (int i = 0; i < hexValues.length; i++) {
            char[] H = hexValues[i].toCharArray();
            int high = charToByte(H[0]) << 4;
            byteArray[i] = (byte) (charToByte(H[1]) | high);
        }
        return byteArray;
    }

    private static byte charToByte(char c) {
        // A character outside 0-9 and a-f returns -1. An invalid low digit makes the byte 0xFF; an
        // invalid high digit gives 0xF0 ORed with the low digit.
        return (byte) "0123456789abcdef".indexOf(c);
    }


    /**
     * Sends the PNG-encoded bytes unchanged, with none of the row headers that printImage adds.
     * PNG is lossless, so the quality value 100 has no effect.
     */
    public void setBitmapToByteArray(Bitmap bipmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bipmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Send(byteArray);
    }


    /**
     * Returns true as soon as the download is queued, not when printing finishes. A failed load
     * only prints "Fail" and sends nothing. A null url returns false without calling Picasso.
     */
    public boolean printImage(String url, final Context context) {
        Log.d("bitmapJJ", "" + url);
        if (url != null) {
            Picasso.get().load(url).into(imageTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Picasso delivers Target callbacks on the main thread, so these Bluetooth
                    // writes run there.
                    Send(getImage(bitmap));
                    Send(PAPER_FEED);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    System.out.println("Fail");
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });

            return true;
        } else {
            return false;
        }
    }

    private byte[] getImage(Bitmap bitmap) {
        int mWidth = bitmap.getWidth();
        int mHeight = bitmap.getHeight();
        // The width becomes 384 dots; resizeImage decides how the height follows.
        bitmap = resizeImage(bitmap, imageWidth * 8, mHeight);
        byte[] data = getBitmapData(bitmap);
        bitmap.recycle();
        return data;
    }

    /***
     * Scales the image down to w points wide, or centres it on a white
     * canvas w points wide and 24 points taller than the original.
     */
    private Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > w) {
            // Using the same factor on both axes keeps the aspect ratio: a 768×400 image scales by
            // 0.5 to 384×200.
            float scaleWidth = ((float) w) / width;
            float scaleHeight = scaleWidth;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            return resizedBitmap;
        } else {
            // Images no wider than w are not enlarged. A 200×100 image is drawn at x = (384-200)/2
            // = 92 on a white 384×124 canvas. RGB_565 has no alpha, so the background stays opaque
            // white.
            Bitmap resizedBitmap = Bitmap.createBitmap(w, height + 24, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(resizedBitmap);
            Paint paint = new Paint();
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bitmap, (w - width) / 2, 0, paint);
            return resizedBitmap;
        }
    }


    private byte[] getBitmapData(Bitmap bitmap) {
        if (bitmap != null) {
            int mWidth = bitmap.getWidth();
            int mHeight = bitmap.getHeight();
            int[] pixels = new int[mWidth * mHeight];
            bitmap.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
            bitmap.recycle();
            byte[] data = encodeYUV420SP(pixels, mWidth, mHeight);
            // One bit per pixel, so each 384-pixel row packs into 48 bytes.
            byte[] result = new byte[mWidth * mHeight / 8];
            int bit = 7;
            int index = 0;
            byte dealData = 0;
            // pack eight pixels per byte, most significant bit first
            for (int i = 0; i < mWidth * mHeight; i++) {
                // Pixel i lands at bit 7 - (i % 8), so the first pixel of each group becomes the
                // high bit. For example, pixels 1,0,0,0,0,0,0,1 pack to 0x81.
                dealData = (byte) ((byte) (data[i] << bit) + dealData);
                if (--bit < 0) {
                    bit = 7;
                }
                if (i % 8 == 7) {
                    result[index] = dealData;
                    dealData = 0;
                    index++;
                }
            }

            // bit is back at 7 exactly when the pixel count is a multiple of 8; otherwise the last
            // partial byte is stored here.
            if (bit != 7) {
                result[index] = dealData;
            }

            // pad the height to a multiple of 24 rows
            int space = 24;
            // Always adds between 1 and 24 rows of zero (white) bytes. A 100-row image gets 20
            // rows, reaching 120; a 120-row image gets a full extra 24, reaching 144.
            int num = space - mHeight % space;
            int b = mWidth / 8;
            byte[] line = new byte[num * b];
            byte[] r = new byte[result.length + line.length];
            System.arraycopy(result, 0, r, 0, result.length);
            System.arraycopy(line, 0, r, result.length, line.length);
            //set command
            byte[] command = new byte[(b + 4) * (mHeight + num)];
            // Each row is sent as this four-byte header, which carries b as the row's byte count,
            // followed by that row's b data bytes. For 384×120 that is 120 × (4 + 48) = 6240
            // bytes.
            byte[] first = new byte[]{0x1F, 0x10, (byte) b, 0x00};
            for (int i = 0; i < mHeight + num; i++) {
                System.arraycopy(first, 0, command, i * (4 + b), 4);
                System.arraycopy(r, (b * i), command, i * (4 + b) + 4, b);
            }
            return command;
        }
        return null;
    }

    // Maps each pixel to 1 (dark) or 0 (light) by its computed luma
    private byte[] encodeYUV420SP(int[] input, int width, int height) {
        final int frameSize = width * height;
        byte[] yuv420sp = new byte[frameSize];
        int[] U, V;
        U = new int[frameSize];
        V = new int[frameSize];
        final int uvwidth = width / 2;
        int r, g, b, y;
        int index = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                // Alpha is masked off, so a fully transparent pixel is judged by its stored RGB
                // alone.
                r = (input[index] & 0xff0000) >> 16;
                g = (input[index] & 0xff00) >> 8;
                b = input[index] & 0xff;
                //rgb to yuv420
                y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                // Clip the luma to [0, 255] range.
                if (y < 0) {
                    y = 0;
                } else if (y > 255) {
                    y = 255;
                }
                // The byte cast does the thresholding. Luma here runs from 16 to 235: values up to
                // 127 stay positive and give 1, while 128 and above wrap negative and give 0.
                // Black gives y = 16, so 1; white gives y = 235, byte -21, so 0.
                yuv420sp[index++] = (byte) (y) > 0 ? (byte) 1 : (byte) 0;
            }
        }

        return yuv420sp;
    }
}
