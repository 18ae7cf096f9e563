package com.britelin.dbd.Manager;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Text logs beside the updater's folder: Log/log_<yyyyMMdd>.txt gets one dated entry per call,
 * Payment/ keeps one file per card payment answer. A failed write is only printed.
 */
public class LogManager {

    private static final String PACKAGE_NAME = "com.britelin.dbd";

    public static void writeLogFile(String text) {
        String fileName = "log_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(Calendar.getInstance().getTime()) + ".txt";
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
        writeFile(Environment.getExternalStorageDirectory() + "/" + PACKAGE_NAME + "/Log/", fileName, time + " : " + text + "\n", true);
    }

    public static void writeLogFile(Exception e) {
        writeLogFile(Log.getStackTraceString(e));
    }

    /**
     * Returns the path of the written file, or "" when it could not be written.
     */
    public static String writePaymentFile(String outletId, String userId, String merchantId, String transactionCode, String response) {
        String path = Environment.getExternalStorageDirectory() + "/" + PACKAGE_NAME + "/Payment/";
        String fileName = outletId + "_" + userId + "_" + merchantId + "_" + transactionCode + ".txt";
        if (writeFile(path, fileName, response, false)) {
            return path + fileName;
        }
        return "";
    }

    private static boolean writeFile(String path, String fileName, String text, boolean append) {
        try {
            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            FileWriter writer = new FileWriter(new File(folder, fileName), append);
            try {
                writer.write(text);
            } finally {
                writer.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
