/*
 * Stores the token, language, cart and onlinecat counts and font size in one private
 * SharedPreferences file named by PREF_NAME. Each getter returns a fixed default when its key is
 * absent. Each setter writes one key with commit, which writes synchronously on the calling
 * thread; its boolean result is ignored. A null context makes setters do nothing and makes getters
 * return null, 0 or an empty string, depending on the getter.
 */
package com.britelin.dbd.UI.Manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AppPreference {

    /**
     * Public and not final, so changing it at runtime makes every accessor read and write a
     * different file.
     */
    public static String PREF_NAME = "apppref";
    private static String PREF_TOKEN = "token";
    private static String PREF_LANG = "lang";
    private static String PREF_CART = "cart";
    private static String PREF_ONLINE_CAT = "onlinecat";
    private static String PREF_ONLINE_CAT_ADDRESS= "onlinecataddress";
    private static String PREF_FONT_SIZE= "fontsize";

    /**
     * Logs the context on every call, so each getter and setter produces a log line.
     */
    public static SharedPreferences getPrefs(Context context) {
        Log.d("Error",""+context);
        if (context != null) {
            return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return null;
    }

    /**
     * Returns an empty string when no token is stored but null for a null context, so callers must
     * handle both.
     */
    public static String getToken(Context context) {
        if (context != null) {
            return getPrefs(context).getString(PREF_TOKEN, "");
        }

        return null;
    }

    public static void setToken(Context context, String token) {
        if (context != null) {
            getPrefs(context).edit().putString(PREF_TOKEN, token).commit();
        }
    }

    public static String getLang(Context context) {
        if (context != null) {
            // An unset language reads as "2"; null comes back only for a null context.
            return getPrefs(context).getString(PREF_LANG, "2");
        }

        return null;
    }

    public static void setLang(Context context, String lang) {
        if (context != null) {
            getPrefs(context).edit().putString(PREF_LANG, lang).commit();
        }
    }

    public static int getCartNoti(Context context) {
        if (context != null) {
            return getPrefs(context).getInt(PREF_CART, 0);
        }

        return 0;
    }

    public static void setCartNoti(Context context, int count) {
        if (context != null) {
            getPrefs(context).edit().putInt(PREF_CART, count).commit();
        }
    }

    public static int getOnlineCatNoti(Context context) {
        if (context != null) {
            return getPrefs(context).getInt(PREF_ONLINE_CAT, 0);
        }

        return 0;
    }

    public static void setOnlineCatNoti(Context context, int count) {
        if (context != null) {
            getPrefs(context).edit().putInt(PREF_ONLINE_CAT, count).commit();
        }
    }

    public static String getFontSize(Context context) {
        if (context != null) {
            return getPrefs(context).getString(PREF_FONT_SIZE, "");
        }

        return "";
    }

    public static void setFontSize(Context context, String fontSize) {
        if (context != null) {
            getPrefs(context).edit().putString(PREF_FONT_SIZE, fontSize).commit();
        }
    }
}
