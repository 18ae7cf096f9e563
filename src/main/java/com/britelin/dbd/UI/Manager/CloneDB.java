package com.britelin.dbd.UI.Manager;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CloneDB {

    private static String DB_NAME = "senate_database.db";
    private static String DB_PATH = "/data/data/com.britelin.dbd/databases/";

    public static void copyDataBase(Context ctx) throws IOException {

        InputStream myInput = ctx.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

}
