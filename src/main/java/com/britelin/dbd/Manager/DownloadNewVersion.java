/*
 * Downloads a file from a URL into the Updater folder on external storage while showing a modal
 * progress dialog, then reports the outcome to a CallBackVersion listener. onPreExecute opens an
 * indeterminate dialog, and doInBackground streams the body to disk, publishing a percentage when
 * the server sends a length. onProgressUpdate switches the dialog to a 0–100 bar, and
 * onPostExecute closes it and calls the listener. The listener must be set before execute, since
 * onPostExecute calls it unconditionally.
 */
package com.britelin.dbd.Manager;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadNewVersion extends AsyncTask<String, Integer, Boolean> {
    private final String PACKAGE_NAME = "com.britelin.dbd";
    private final Context mContext;
    private final String mFilename;
    private final String mUrl;
    /**
     * Holds the Updater directory, not the file itself. It is set on the worker thread and read in
     * onPostExecute, which AsyncTask runs after doInBackground.
     */
    private String PATH;
    private ProgressDialog bar;
    private CallBackVersion callBackListener;

    public void setDownloadVersionCallBackListener(CallBackVersion callBackListener) {
        this.callBackListener = callBackListener;
    }

    public DownloadNewVersion(Context context, String Filename, String URLLink) {
        mContext = context;
        mFilename = Filename;
        mUrl = URLLink;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        bar = new ProgressDialog(mContext);
        bar.setCancelable(false);
        bar.setMessage("Downloading...");
        bar.setIndeterminate(true);
        bar.setCanceledOnTouchOutside(false);
        bar.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        bar.setIndeterminate(false);
        bar.setMax(100);
        bar.setProgress(values[0]);
        String msg = "";
        // 100 is reached only when the last chunk arrives, so the dialog then shows Finishing...
        // instead of a percentage.
        if (values[0] > 99) {
            msg = "Finishing... ";
        } else {
            msg = "Downloading... " + values[0] + "%";
        }
        bar.setMessage(msg);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        bar.dismiss();
        if (result) {
            Toast.makeText(mContext, "Update Done", Toast.LENGTH_SHORT).show();
            // Hands the listener the directory; the file name inside it is the one passed to the
            // constructor.
            callBackListener.onFinish(PATH);
        } else {
            Toast.makeText(mContext, "Error: Try Again", Toast.LENGTH_SHORT).show();
            // An empty path tells the listener the download failed.
            callBackListener.onFinish("");
        }

    }

    @Override
    protected Boolean doInBackground(String... arg0) {
        Boolean flag = false;

        try {
            java.net.URL url = new URL(mUrl);
            URLConnection c = url.openConnection();
            c.connect();

            PATH = Environment.getExternalStorageDirectory() + "/" + PACKAGE_NAME + "/Updater/";
            File file = new File(PATH);
            file.mkdirs();
            File outputFile = new File(file, mFilename);
            if (outputFile.exists()) {
                outputFile.delete();
            }
            InputStream is = c.getInputStream();
            try {
                int total_size = c.getContentLength();
                byte[] buffer = new byte[1024];
                int len1 = 0;
                int per = 0;
                int downloaded = 0;
                FileOutputStream fos = new FileOutputStream(outputFile);
                try {
                    while ((len1 = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len1);
                        downloaded += len1;
                        // getContentLength returns -1 when the length is unknown; in that case no
                        // progress is published and the dialog stays indeterminate.
                        if (total_size > 0) {
                            // The 100L makes the product long, so files above about 21 MB do not
                            // overflow int; e.g. 512 of 2048 bytes gives 25.
                            per = (int) (downloaded * 100L / total_size);
                            publishProgress(per);
                        }
                    }
                } finally {
                    fos.close();
                }
            } finally {
                is.close();
            }
            flag = true;
        } catch (Exception e) {
            System.out.println("Update Error: " + e.getMessage());
            flag = false;
        }
        return flag;
    }

    public interface CallBackVersion {
        void onFinish(String Path);
    }
}
