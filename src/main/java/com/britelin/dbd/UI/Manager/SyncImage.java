/*
 * Resizes an image given by a URI, stores it as a PNG named after a unique ID in an app directory,
 * and can delete the source file. It then passes the stored file's path to a callback.
 * onPreExecute shows a progress dialog, but only when the object was built with an Activity, and
 * it records the source File. The resizing for the save, the save itself, the deletion and the
 * callback all run in onPostExecute on the UI thread. The dialog is dismissed last.
 */
package com.britelin.dbd.UI.Manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.britelin.dbd.Utility.Utility;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncImage extends AsyncTask<Integer,Integer,String> {

    /**
     * When true, the source file at the URI's path is removed after the resized copy is saved.
     */
    private final boolean DeleteFile;
    private final Uri uri;
    private InternetCheckTask netCheck;
    private final String uniqueID;
    private final int widthImageOnline, heightImageOnline,widthImageOffline, heightImageOffline;
    private final Context mContext;
    private Bitmap bitmap;
    private CallBackListener mListener;
    /**
     * Directory name handed to ImageSaver, and also used to build the path given to the callback.
     */
    private final String folder;
    private final boolean Online;
    private File imageFile;
    DialogPopup dialogPopup;
    public interface CallBackListener {
        void returnVal(String object);
    }

    /**
     * This constructor creates a DialogPopup, so a progress dialog is shown while the task runs.
     */
    public SyncImage(Context context,
                     Activity activity,
                     Uri imageUri,
                     String uniqueID,
                     String pathDir,
                     boolean deleteFile,
                     boolean online)
    {
        this.widthImageOnline = 200;
        this.heightImageOnline = 200;
        this.widthImageOffline = 200;
        this.heightImageOffline = 200;
        this.mContext = context;
        this.uri = imageUri;
        this.uniqueID = uniqueID;
        this.folder = pathDir;
        this.DeleteFile = deleteFile;
        this.Online =online;
        dialogPopup = new DialogPopup(context, activity);
    }

    /**
     * This constructor leaves dialogPopup null, so the task runs with no dialog. The null checks
     * in onPreExecute and onPostExecute depend on this.
     */
    public SyncImage(Context context,
                     Uri imageUri,
                     String uniqueID,
                     String pathDir,
                     boolean deleteFile,
                     boolean online)
    {
        this.widthImageOnline = 200;
        this.heightImageOnline = 200;
        this.widthImageOffline = 200;
        this.heightImageOffline = 200;
        this.mContext = context;
        this.uri = imageUri;
        this.uniqueID = uniqueID;
        this.folder = pathDir;
        this.DeleteFile = deleteFile;
        this.Online =online;
    }

    /**
     * Sets the callback that receives the stored PNG's path. Set it before execute so it is in
     * place when onPostExecute runs.
     */
    public void setOnInternetCheckListener(CallBackListener listener) {
        this.mListener = listener;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (dialogPopup != null) {
            dialogPopup.CustomProgress();
            dialogPopup.CustomShow();
        }
        // The File is built from the URI's path component, so for a file URI it points at the
        // source file on disk that may be deleted later.
        imageFile = new File(uri.getPath());
    }
    @Override
    protected String doInBackground(Integer... integers) {
        bitmap = Utility.getImageResize(uri.toString());
        return null;
    }

    @Override
    protected void onPostExecute(String result) {

        // The output name is uniqueID plus ".png". An existing file with the same ID in the folder
        // is written to again under that name.
        ImageSaver save = new ImageSaver(mContext);
        save.setFileName(this.uniqueID+".png");
        save.setDirectoryName(this.folder);
        save.save(Utility.getImageResize(uri.toString()));

        // Deletion comes after the save, so the source can still be read while it is resized. The
        // boolean returned by delete is not checked.
        if(DeleteFile == true)
            imageFile.delete();

        try{
            // This path is built by hand and must match where ImageSaver writes. For example,
            // folder "img" and id "42" give /data/data/com.britelin.dbd/app_img/42.png. The
            // catch also absorbs the NullPointerException raised when no listener was set.
            mListener.returnVal(mContext.getApplicationInfo().dataDir + "/app_" + this.folder + "/" + this.uniqueID + ".png");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Only a task built with an Activity has a dialog to close.
        if (dialogPopup != null)
            dialogPopup.CustomDimiss();
    }

    private JSONObject resize(Boolean onlineStore){

        JSONObject objResize = new JSONObject();
        try {
            if (!onlineStore) {
                objResize.put("w",widthImageOffline);
                objResize.put("h",heightImageOffline);
            } else {
                objResize.put("w",widthImageOnline);
                objResize.put("h",heightImageOnline);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objResize;
    }
}
