/*
 * Reads a JSON language file from external storage and writes text files under that storage's
 * Android/data folder. ReadFile maps the whole file into memory, decodes it, parses a JSON array
 * and prints each entry's layoutact and value. wrtieFileOnInternalStorage overwrites a named file.
 * Both methods catch and print every exception, so callers get no failure signal.
 */
package com.britelin.dbd.UI.Lang;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

import org.json.JSONArray;

public class locateLanguage {
private String btnLoginText;

    public static void ReadFile(String fileName, String lang) {
        try {
            // The path is lang and fileName joined with no separator: lang "th/" and fileName
            // "lang.json" give th/lang.json under the storage root, so lang must end in a
            // separator to name a folder.
            File file = new File(Environment.getExternalStorageDirectory(), lang + fileName);

            //read the whole file as text
            String jsonStr = null;
            FileInputStream fis = new FileInputStream(file);
            try{
                FileChannel fc = fis.getChannel();
                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                // Decodes with the platform default charset, not a fixed one; if mapping fails,
                // the inner catch leaves jsonStr null for the parse below.
                jsonStr =  Charset.defaultCharset().decode(bb).toString();
            }
            catch(Exception e){ e.printStackTrace(); }
            finally { fis.close(); }


            //-- get array
            JSONArray getPath = new JSONArray(jsonStr);
            // Each element must be an object with a string layoutact and an object value; a
            // missing key throws JSONException, which ends the loop in the outer catch.
            for(int i=0; i< getPath.length();i++){
                System.out.println(getPath.getJSONObject(i).getString("layoutact"));
                System.out.println(getPath.getJSONObject(i).getJSONObject("value"));

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void wrtieFileOnInternalStorage(String fileName, String body){

        // The target folder is Android/data under the external storage root, not app-private
        // internal storage.
        File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "/Android/data");

        // The mkdirs result is not checked; if creation fails, the FileWriter below throws and the
        // catch prints it.
        if(!file.exists()){
            file.mkdirs();
        }

        try {
            File gpxfile = new File(file, fileName);

            // FileWriter without an append flag truncates, so body replaces any earlier contents;
            // the finally closes the writer even if append or flush throws.
            FileWriter writer = new FileWriter(gpxfile);
            try {
                writer.append(body);
                writer.flush();
            } finally {
                writer.close();
            }

        } catch (Exception e) {

            e.printStackTrace();

        }


    }

}
