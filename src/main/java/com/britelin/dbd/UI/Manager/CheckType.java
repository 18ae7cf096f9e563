/*
 * Null-tolerant readers for org.json objects. Each returns null when the key is absent, holds JSON
 * null, or its text is "null" or empty; otherwise it returns the converted value. Conversion
 * failures still throw JSONException to the caller.
 */
package com.britelin.dbd.UI.Manager;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckType {
    /**
     * Example: {"a":""} gives null, {"a":"null"} gives null, and {"a":"x"} gives "x".
     */
    public static String checkString(JSONObject jsonObject, String key) throws JSONException {
        String result = null;
        if (jsonObject.has(key)) {
            if (!jsonObject.getString(key).equals("null")) {
                if (!jsonObject.getString(key).isEmpty()) {
                    if (!jsonObject.isNull(key)) {
                        result = jsonObject.getString(key);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Parsed with getInt, so {"n":12} gives 12, while text that cannot be read as a number throws
     * JSONException instead of returning null.
     */
    public static Integer checkInteger(JSONObject jsonObject, String key) throws JSONException {
        Integer result = null;
        if (jsonObject.has(key)) {
            if (!jsonObject.getString(key).equals("null")) {
                if (!jsonObject.getString(key).isEmpty()) {
                    if (!jsonObject.isNull(key)) {
                        result = jsonObject.getInt(key);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Same checks as checkInteger, with the value parsed by getDouble.
     */
    public static Double checkDouble(JSONObject jsonObject, String key) throws JSONException {
        Double result = null;
        if (jsonObject.has(key)) {
            if (!jsonObject.getString(key).equals("null")) {
                if (!jsonObject.getString(key).isEmpty()) {
                    if (!jsonObject.isNull(key)) {
                        result = jsonObject.getDouble(key);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns Integer 1 for true and 0 for false rather than a Boolean. A value that getBoolean
     * cannot read as a boolean throws JSONException.
     */
    public static Integer checkBoolean(JSONObject jsonObject, String key) throws JSONException {
        Integer result = null;
        if (jsonObject.has(key)) {
            if (!jsonObject.getString(key).equals("null")) {
                if (!jsonObject.getString(key).isEmpty()) {
                    if (!jsonObject.isNull(key)) {
                        if (jsonObject.getBoolean(key)) {
                            result = 1;
                        } else {
                            result = 0;
                        }
                    }
                }
            }
        }
        return result;
    }
}
