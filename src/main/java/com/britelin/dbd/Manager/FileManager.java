/*
 * Copies, zips and restores the app's SQLite database and item-picture folder between internal and
 * external storage. The constructor fixes the two internal paths from the Context. The zip and
 * unzip methods pair those paths with fixed archive paths under the external Download folder using
 * ZipArchive. zipAllPictureItemToExternal builds a file list from the item table and hands it to
 * ZipManager. cloneDBtoExternal swallows its errors, while loadDBformExternaltoInternal and the
 * multi-file zip methods declare IOException.
 */
package com.britelin.dbd.Manager;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;

import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.CompressFile.ZipManager;
import com.britelin.dbd.Manager.SQlite.ItemManager;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileManager {

    private final String PACKAGE_NAME = "com.britelin.dbd";
    private final String PathZip = Environment.getExternalStorageDirectory() + "/Download/fk9hkg[l.o2o";

    private final String PathZipPicture = Environment.getExternalStorageDirectory() + "/Download/Amwh9y6mjn.o2o";

    private final String PathDB;
    private final String PathPictureFolder;

    public FileManager(Context context) {
        // Resolves to the app's databases directory; the file need not exist yet.
        PathDB = context.getDatabasePath("senate_database.db").getPath();
        // getDir creates the folder if it is missing, naming it app_item inside the app data
        // directory. zipAllPictureItemToExternal rebuilds the same location from dataDir +
        // "/app_".
        PathPictureFolder = context.getDir("item", Context.MODE_PRIVATE).getPath();
    }


    public void cloneDBtoExternal(String Path) {
        try {

            // This is the same Updater folder DownloadNewVersion writes to. If it is missing or
            // not writable, nothing is copied and no error is reported.
            File sd = new File(Environment.getExternalStorageDirectory() + "/" + PACKAGE_NAME + "/Updater/");
            if (sd.canWrite()) {
                File currentDB = new File(PathDB);
                File backupDB = new File(sd, Path);

                if (currentDB.exists()) {
                    FileInputStream isSql = new FileInputStream(currentDB);
                    try {
                        FileChannel isChannel = isSql.getChannel();

                        FileOutputStream osSql = new FileOutputStream(backupDB);
                        try {
                            FileChannel osChannel = osSql.getChannel();
                            // Copies the whole file in one transfer starting at offset 0; an
                            // existing backup with the same name is overwritten.
                            osChannel.transferFrom(isChannel, 0, isChannel.size());
                            isChannel.close();
                            osChannel.close();
                        } finally {
                            osSql.close();
                        }
                    } finally {
                        isSql.close();
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void zipDBtoExternal() {

    }

    public void zipDBwithPasswordtoExternal() {
        ZipArchive.zip(
                PathDB, PathZip,
                "<DB_ZIP_PASSWORD>"
        );
    }

    public void zipPictureFolderwithPasswordtoExternal() {
        ZipArchive.zip(
                PathPictureFolder, PathZipPicture,
                "<PICTURE_ZIP_PASSWORD>"
        );
    }


    /**
     * A null password is turned into an empty string, so the library always receives a non-null
     * value. The archive at PathZip is extracted into PathUnzip.
     */
    public void unzipDBwithpassword(@Nullable String password, String PathUnzip) {
        if (password == null) {
            ZipArchive.unzip(
                    PathZip, PathUnzip,
                    ""
            );
        } else {
            ZipArchive.unzip(
                    PathZip, PathUnzip,
                    password
            );
        }
    }

    public String getzipDBwithPasswordPath() {
        return PathZip;
    }

    public String getResourceDB() {
        return PathDB;
    }

    /**
     * Delegates to ZipManager; an IOException from it reaches the caller.
     */
    public void zipMaltiFile(ArrayList<String> zipFile, String DestinationPath) throws IOException {
        ZipManager.zip(zipFile, DestinationPath);

    }

    /**
     * Despite the name, the source is the app's bundled assets. Only names containing ".db" are
     * copied; any other name returns false with nothing written.
     */
    public Boolean loadDBformExternaltoInternal(Context context, String resource, String filename) throws IOException {
        if (filename.contains(".db")) {
            InputStream in = context.getAssets().open(filename);
            try {
                // resource must end with a separator, e.g. "/data/app/databases/" + "pos.db",
                // because plain concatenation adds none.
                String destination = resource + filename;
                OutputStream out = new FileOutputStream(destination);
                try {
                    byte[] buffer = new byte[1024];
                    int read;
                    // Stops when read returns 0 or -1; an existing destination file is
                    // overwritten.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                    out.flush();
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        }
        return false;
    }

    /**
     * Collects the picture files named by the item table and zips them to PathZipPicture. Returns
     * false when no file qualifies or the backup JSON lacks DATA.m_item.
     */
    public Boolean zipAllPictureItemToExternal(Context context, SQLHelper sqLiteHelper) throws IOException {
        ArrayList<String> zipFile = new ArrayList<>();
        ItemManager itemManager = new ItemManager();
        JSONObject item = itemManager.GetAllItemForBackup(context, sqLiteHelper);
        try {
            JSONArray jsonArray = item.getJSONObject("DATA").getJSONArray("m_item");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                // A JSON null read through checkHas comes back as the text "null", so both that
                // and a missing key are skipped.
                if (!checkHas(json, "pic_path_local").equals("") && !checkHas(json, "pic_path_local").equals("null")) {
                    File file = new File(context.getApplicationInfo().dataDir + "/app_" + checkHas(json, "pic_path_local"));
                    // Only two-part relative paths count, e.g. "item/abc.jpg" maps to
                    // dataDir/app_item/abc.jpg, the folder the constructor opens. Entries whose
                    // file no longer exists are skipped.
                    if (checkHas(json, "pic_path_local").split("/").length == 2 && file.exists()) {
                        zipFile.add(context.getApplicationInfo().dataDir + "/app_" + checkHas(json, "pic_path_local"));
                    }
                }
            }
            if (zipFile.size() > 0) {
                zipMaltiFile(zipFile, this.PathZipPicture);
                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the value as text, or an empty string when the key is absent or cannot be read.
     */
    private String checkHas(JSONObject json, String Name) {
        String checkjs = "";
        if (json.has(Name)) {
            try {
                checkjs = json.getString(Name);
            } catch (
                    JSONException e)
            {
                e.printStackTrace();
            }
        } else {
            checkjs = "";
        }
        return checkjs;
    }

}
