// Stand-in for com.syderix.sdk.BarcodeUtils (the Syderix terminal's scanner SDK), which reads and
// writes the scanner service's settings. There is no scanner service here: nothing is stored, and
// every setting reads as missing (-1, SCANNERCONFIG_NULL_DEFAULT, or the default given), so
// BarcodeConfig.getScannerOn() reports no scanner.
package com.syderix.sdk;

import android.content.Context;

public class BarcodeUtils {

    public static int getSettingInt(Context context, String name) {
        return BarcodeConfig.SCANNERCONFIG_NULL_DEFAULT;
    }

    public static int getSettingInt(Context context, String name, int defaultValue) {
        return defaultValue;
    }

    public static String getSettingString(Context context, String name) {
        return null;
    }

    public static void setSetting(Context context, String name, int value) {
    }

    public static void setSetting(Context context, String name, String value) {
    }
}
