/*
 * Sends this device's refreshed Firebase instance-ID token to the server for one user. When
 * Firebase calls onTokenRefresh, the current token is fetched. If both a Context and a token
 * exist, a runService posts the token with userID, and the server's reply is only logged.
 */
package com.britelin.dbd.Manager.PushNotification;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.britelin.dbd.DBConnect.MongoDB.runService;

import org.json.JSONException;
import org.json.JSONObject;

public class getToken extends FirebaseInstanceIdService {
    private Activity activity;
    private Context context;
    private String userID;
    public getToken(){

    }
    public getToken(Activity activity, Context context,String userID){
        this.activity = activity;
        this.context = context;
        this.userID = userID;
    }
    @Override
    public void onTokenRefresh() {
        try{

            String refreshedToken = FirebaseInstanceId.getInstance().getToken();

            System.out.println("token is:" + refreshedToken);
            // An instance built with the no-argument constructor has a null context, so it only
            // prints the token and posts nothing.
            if(context!=null&&refreshedToken!=null){
                runService run = new runService(context,activity);
                run.setOnServiceListener(new runService.CallBackListener() {
                    @Override
                    public void returnVal(JSONObject val) throws JSONException {
                        Log.d("Val",""+val);
                    }
                });
                run.postPushNoti(userID,refreshedToken);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }



}
