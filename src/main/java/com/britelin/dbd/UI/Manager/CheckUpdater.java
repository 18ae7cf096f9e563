/*
 * Downloads and installs a newer build in the background. doInBackground fetches JSON from
 * ConfigHTTP.URLversion and compares its version with the one SharedPrefer holds. When the
 * server's version is higher, it streams ConfigHTTP.URLapk into the external Download folder and
 * launches the package installer on the file. The progress dialog opened in onPreExecute shows the
 * percentages sent through publishProgress and is dismissed in onPostExecute, which shows a toast
 * only on success. Version-check and download errors are logged through LogManager and end as a
 * false result.
 */
package com.britelin.dbd.UI.Manager;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.Toast;

import com.britelin.dbd.Manager.LogManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdater extends AsyncTask<String, Integer, Boolean> {

    private JSONObject jsonObject;
    private final Context context;
    private ProgressDialog bar;

    public CheckUpdater(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Created in onPreExecute, which runs on the UI thread. Back presses and outside taps
        // cannot dismiss it, so only onPostExecute closes it.
        bar = new ProgressDialog(context);
        bar.setCancelable(false);
        bar.setMessage("Downloading...");
        bar.setIndeterminate(true);
        bar.setCanceledOnTouchOutside(false);
        bar.show();

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        // The first progress value turns the spinner into a 0 to 100 bar.
        bar.setIndeterminate(false);
        bar.setMax(100);
        bar.setProgress(values[0]);
        String msg = "";
        // Values above 99 show a finishing message. The percentage is measured against a fixed
        // expected size, so a larger file can push it past 100.
        if (values[0] > 99) {
            msg = "Finishing... ";
        } else {
            msg = "Downloading... " + values[0] + "%";
        }
        bar.setMessage(msg);
    }

    @Override
    protected void onPostExecute(Boolean res) {
        super.onPostExecute(res);

        // res is never null, because doInBackground always returns its non-null flag.
        bar.dismiss();
        if (res) {
            Toast.makeText(context, "Update Done", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected Boolean doInBackground(String... arg0) {
        Boolean flag = false;

        // ReadJSON returns an empty object on any read or parse failure. The getInt below then
        // throws JSONException, and the result stays false.
        jsonObject = ReadJSON();

        try {

            int VERSION_NEW = jsonObject.getInt("version");
            int VERSION_OLD = SharedPrefer.getVersion(context);

            // Only a strictly higher server version starts the download: 13 against a stored 12
            // downloads, while 12 against 12 leaves flag false.
            boolean flagU = VERSION_NEW > VERSION_OLD ? true : false;

            if (flagU) {
                try {

                    URL url = new URL(ConfigHTTP.URLapk);
                    HttpURLConnection c = (HttpURLConnection) url.openConnection();
                    c.connect();

                    // The file is always saved as app-debug.apk in this folder, and OpenNewVersion
                    // rebuilds the same name from PATH, so the two must change together.
                    String PATH = Environment.getExternalStorageDirectory() + "/Download/";
                    File file = new File(PATH);
                    file.mkdirs();
                    File output_file = new File(file, "app-debug.apk");
                    if (output_file.exists()) {
                        output_file.delete();
                    }
                    FileOutputStream fos = null;
                    InputStream is = null;
                    try {
                        fos = new FileOutputStream(output_file);
                        is = c.getInputStream();

                        byte[] buffer = new byte[1024];
                        int len1 = 0;
                        int total = 0;
                        // expected size of the downloaded apk, used for the progress percentage
                        int count_apk = 1431692;

                        while ((len1 = is.read(buffer)) != -1) {

                            fos.write(buffer, 0, len1);
                            total += len1;
                            // Worked example: after 715846 bytes, the published value is 715846 *
                            // 100 / 1431692 = 50.
                            publishProgress((total * 100) / count_apk);
                        }
                    } finally {
                        // The nested finally blocks close the file, then the network stream, then
                        // disconnect, and each step runs even if the one before it throws.
                        try {
                            if (fos != null) fos.close();
                        } finally {
                            try {
                                if (is != null) is.close();
                            } finally {
                                c.disconnect();
                            }
                        }
                    }

                    // Called on the background thread only after the streams are closed, so the
                    // installer sees the complete file.
                    OpenNewVersion(PATH);

                    // flag becomes true only after the installer intent has been started without
                    // throwing.
                    flag = true;

                } catch (Exception e) {
                    e.printStackTrace();
                    LogManager.writeLogFile(e);
                    flag = false;
                }
            }

        } catch (JSONException e1) {
            LogManager.writeLogFile(e1);
            e1.printStackTrace();
        }

        return flag;
    }

    private void OpenNewVersion(String location) {

        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(location + "app-" + "debug" + ".apk")), "application/vnd.android.package-archive");
        // Starting an activity from a context that is not an Activity requires a new task, and
        // this context is whatever the constructor received.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Joins every line of the response without newlines and parses the result. On any failure it
     * returns an empty JSONObject instead of null.
     */
    private JSONObject ReadJSON() {
        JSONObject json = new JSONObject();
        BufferedReader reader = null;

        try {
            URL url = new URL(ConfigHTTP.URLversion);
            reader = new BufferedReader(new InputStreamReader(url.openStream()));
            StringBuffer buffer = new StringBuffer();
            String line = reader.readLine();
            while (line != null) {
                buffer.append(line);
                line = reader.readLine();
            }
            String result = buffer.toString();
            json = new JSONObject(result);
            reader.close();

        } catch (MalformedURLException e) {
            LogManager.writeLogFile(e);
        } catch (IOException e) {
            LogManager.writeLogFile(e);
        } catch (JSONException e) {
            LogManager.writeLogFile(e);
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogManager.writeLogFile(e);
                }
            }
        }

        return json;
    }

}
