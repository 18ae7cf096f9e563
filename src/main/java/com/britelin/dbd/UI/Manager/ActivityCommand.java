/*
 * Turns an activity result into an image Uri: camera requests return the Uri held in CenterParam,
 * and other results return the Intent's data.
 */
package com.britelin.dbd.UI.Manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.britelin.dbd.Constants.RequestCodes;

public class ActivityCommand {
    private static final int RC_BARCODE_CAPTURE = 9001;
    private static final String TAG = "BarcodeMain";

    public static Uri cameraResult(Context context, int requestCode, int resultCode, Intent data){
        Log.d("requestCode ", requestCode + " resultCode " + resultCode + " intent " + data);
        // Successful capture requests return the image kept in CenterParam
        if ((requestCode == RequestCodes.REQUEST_CAMERA_EDIT_OUTLET && resultCode == Activity.RESULT_OK) || (requestCode == RequestCodes.REQUEST_CAMERA_ADD_ITEM && resultCode == Activity.RESULT_OK) || (requestCode == RequestCodes.REQUEST_CAMERA_EDIT_ITEM && resultCode == Activity.RESULT_OK) || (requestCode == RequestCodes.REQUEST_CAMERA_EDIT_USER && resultCode == Activity.RESULT_OK)) {
            Uri uri = CenterParam.getImage();
            return uri;
        }  else {
            // Every other case falls through here, including a cancelled camera request. For
            // example, REQUEST_CAMERA_ADD_ITEM with RESULT_CANCELED and null data returns null,
            // while any result that carries data returns data.getData().
            if(data != null){
                return data.getData();
            }

            return null;
        }
    }

}
