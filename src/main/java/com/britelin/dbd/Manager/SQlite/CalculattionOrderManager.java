/*
 * Exposes getItemMoney, which takes begin and end strings and a Context and returns null for every
 * input.
 */
package com.britelin.dbd.Manager.SQlite;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class CalculattionOrderManager {

    public CalculattionOrderManager(){
    }

    public JSONObject getItemMoney(String begin, String end, Context context) throws JSONException{
        return null;
    }

}
