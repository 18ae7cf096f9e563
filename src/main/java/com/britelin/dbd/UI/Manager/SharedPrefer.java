/*
 * Reads and writes single typed values in one app-private preferences file named App_Config,
 * through static methods that each open the file from the given context. Every write calls
 * commit(), which writes synchronously; its success flag is ignored. Missing keys read as an empty
 * string, -1 for int and long, and false for boolean. The version kept under senateVersion reads
 * as 1 when missing.
 */
package com.britelin.dbd.UI.Manager;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefer {
    private static String NAME = "App_Config";
    private Context context;

    public static void saveInt(Context context, String key, int value){
        SharedPreferences shared = context.getSharedPreferences(NAME, 0);
        SharedPreferences.Editor editor = shared.edit();

        //บันทึกข้อความ
        editor.putInt(key, value);

        //สั่งคอมมิท
        editor.commit();
    }

    /**
     * A null Boolean is unboxed for putBoolean and throws NullPointerException; saveLong behaves
     * the same way with a null Long.
     */
    public static void saveBoolean(Context context, String key, Boolean value){
        SharedPreferences shared = context.getSharedPreferences(NAME, 0);
        SharedPreferences.Editor editor = shared.edit();

        //บันทึกข้อความ
        editor.putBoolean(key, value);

        //สั่งคอมมิท
        editor.commit();
    }

    public static void saveLong(Context context, String key, Long value){
        SharedPreferences shared = context.getSharedPreferences(NAME, 0);
        SharedPreferences.Editor editor = shared.edit();

        //บันทึกข้อความ
        editor.putLong(key, value);

        //สั่งคอมมิท
        editor.commit();
    }

    public static void saveString(Context context, String key, String value){
        SharedPreferences shared = context.getSharedPreferences(NAME, 0);
        SharedPreferences.Editor editor = shared.edit();

        //บันทึกข้อความ
        editor.putString(key, value);

        //สั่งคอมมิท
        editor.commit();
    }

    /**
     * All getters share one key space with the setters, so reading a key stored under another type
     * throws ClassCastException.
     */
    public static String getString(Context context, String key){
        SharedPreferences shared = context.getSharedPreferences(NAME, 0);
        String value = shared.getString(key, "");
        return value;
    }

    /**
     * -1 is also a storable value, so the result alone cannot tell a missing key from a saved -1.
     */
    public static int getInt(Context context, String key){
        SharedPreferences shared = context.getSharedPreferences(NAME, 0);
        int value = shared.getInt(key, -1);
        return value;
    }

    public static boolean getBoolean(Context context, String key){
        SharedPreferences shared = context.getSharedPreferences(NAME, 0);
        boolean value = shared.getBoolean(key, false);
        return value;
    }

    public static long getLong(Context context, String key){
        SharedPreferences shared = context.getSharedPreferences(NAME, 0);
        long value = shared.getLong(key, -1L);
        return value;
    }

    /**
     * Defaults to 1 until updateVersion stores a code.
     */
    public static int getVersion(Context context){
        SharedPreferences shared = context.getSharedPreferences(NAME, 0);
        int value = shared.getInt("senateVersion", 1);
        return value;
    }

    public static void updateVersion(Context context, int code){
        SharedPreferences shared = context.getSharedPreferences(NAME, 0);
        SharedPreferences.Editor editor = shared.edit();

        //บันทึกข้อความ
        editor.putInt("senateVersion", code);

        //สั่งคอมมิท
        editor.commit();
    }


}
