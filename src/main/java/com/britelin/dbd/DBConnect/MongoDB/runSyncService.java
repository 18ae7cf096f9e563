/*
 * Posts item data to the pos/item/syncItem endpoint in the background and passes the JSON reply to
 * a registered listener. syncItem builds the URL with language id 2 and starts SyncData only when
 * OnlineCheck reports the device online, giving SyncData this object as its AsyncResponse.
 * processFinish then forwards the reply to the CallBackListener, which must already be set, since
 * mListener is used there without a null check.
 */
package com.britelin.dbd.DBConnect.MongoDB;

import android.content.Context;

import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.OnlineCheck;
import com.britelin.dbd.UI.Manager.SyncData;

import org.json.JSONObject;

public class runSyncService implements SyncData.AsyncResponse{
    private Context context = null;
    CallBackListener mListener = null;
    private int Lang = 2;

    public runSyncService(Context c){
        this.context = c;
    }

    public void setOnSyncServiceListener(CallBackListener listener){
        mListener = listener;
    } // CallBackListener listener

    @Override
    public void processFinish(JSONObject output){
        mListener.returnVal(output);
    }

    public void syncItem(JSONObject getData){
        // When offline, no request starts and the listener is never called.
        if(OnlineCheck.isOnline(context)) {
            String uri = ConfigHTTP.URLonline+"pos/item/syncItem?langid="+Lang;
            // Sends the stored token from AppPreference along with the data.
            SyncData asyncTask = new SyncData(this, context, uri, getData, 0, AppPreference.getToken(context),"jsonarray");
            asyncTask.execute();
        }
    } // syncItem

    public interface CallBackListener{
        void returnVal(JSONObject version);
    } // CallBackListener



}
