/*
 * Packs a result code, message and data object into one JSON response.
 */
package com.britelin.dbd.BussinessLogic.ErrorForm;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorLogic {
    public static JSONObject returnJson(int errorCode,String errmsg,JSONObject data){
        JSONObject response = new JSONObject();
        try {
            response.put("ERRORCODE", errorCode);
            response.put("ERRORMESSAGE", errmsg);
            // org.json removes a key put with a null value, so callers passing null data get no
            // DATA entry.
            response.put("DATA",data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }
}
