/*
 * Copies the database file bundled in the app's assets over the file of the same name in the app's
 * database directory, replacing any existing contents. The copy streams 1 KB at a time. The nested
 * finally blocks close the output and then the input even when a read or write fails, and errors
 * reach the caller as IOException.
 */
package com.britelin.dbd.UI.Manager;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CloneDB {

    private static String DB_NAME = "senate_database.db";

    public static void copyDataBase(Context ctx) throws IOException {

        InputStream myInput = ctx.getAssets().open(DB_NAME);
        try {
            String outFileName = ctx.getDatabasePath(DB_NAME).getPath();
            OutputStream myOutput = new FileOutputStream(outFileName);
            try {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);
                }

                myOutput.flush();
            } finally {
                myOutput.close();
            }
        } finally {
            myInput.close();
        }

    }

}
