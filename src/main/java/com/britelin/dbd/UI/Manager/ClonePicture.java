/*
 * Copies one picture bundled in the app's assets under picClone into the app's private item
 * directory, keeping the file name. The copy is streamed in fixed-size chunks, and both streams
 * are closed even when a step fails.
 */
package com.britelin.dbd.UI.Manager;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ClonePicture {

    public static void copyPicture(Context mContext, String fileName)
            throws IOException {
        String DB_PATH = mContext.getDir("item", Context.MODE_PRIVATE).getPath() + "/";
        InputStream input;
        String outFileName;
        OutputStream output;
        // The asset is opened before the try, so a missing asset reaches the caller as an
        // IOException while there is still nothing to close.
        input = mContext.getAssets().open("picClone/" + fileName);
        try {
            outFileName = DB_PATH + fileName;
            if (!new File(DB_PATH).exists()) { // ตรวจสอบว่า full path มีไหม ถ้าไม่มีสร้างเอง
                new File(DB_PATH).mkdirs();
            }
            // FileOutputStream truncates any existing file of the same name, so calling this again
            // replaces the earlier copy.
            output = new FileOutputStream(outFileName);
            try {
                byte[] buffer = new byte[1024]; // กำหนดค่าเมื่อขนาดไฟล์ รูป ที่อ่าน
                // เกิน ณ ขนาดที่ระบุ แล้ว ทำช่วงๆให้ดู
                int length;
                // read returns -1 at end of stream, which ends the loop.
                while ((length = input.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }

                output.flush();
            } finally {
                output.close();
            }
        } finally {
            input.close();
        }
    }

}
