/*
 * Static helpers for an Android app, grouped by task: SQLite statements and duplicate or next-ID
 * lookups, JSON value normalizing, date formatting and parsing, image loading with downsampling
 * and EXIF rotation, barcode and ID checksums, and a category or unit label loader. The SQL
 * helpers build statements by joining the caller's column, table and value strings as given.
 * new_getMaxID calls New_isDuplicate first and keeps its result in three static fields that every
 * call overwrites. getImageResize(String) picks a power-of-two decode factor through
 * calculateInSampleSize or calculateInHeightSampleSize before it scales and rotates. Many methods
 * catch their own exceptions, print the trace and return a default.
 */
package com.britelin.dbd.Utility;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.EditText;
import android.widget.Switch;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.LocationService;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.InternetCheckTask;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only getLocation and loadCatAndUnit need an instance; every other member, including the nested
 * SQlite class, is static.
 */
public class Utility {


    /**
     * Resolves a drawable by name in the app's own package; the resources lookup returns 0 when no
     * drawable has that name.
     */
    public static int getResourceByFilename(Context context,String uri){
        return context.getResources().getIdentifier(uri, "drawable", context.getPackageName());
    }
    /**
     * Runs one SQL statement, optionally inside its own transaction, and rethrows any failure
     * after the finally block has ended the transaction.
     */
    public static void execSQLScript(String script,SQLiteDatabase db, boolean inTransaction) {


        try {
            if (inTransaction) {
                db.beginTransaction();
            }


            // execSQL is meant for statements that return no rows, so text that starts with
            // "select" once trimmed and lowercased goes through rawQuery, and the cursor is closed
            // straight away.
            if (script.trim().toLowerCase().startsWith("select")) {
                db.rawQuery(script, null).close();
            }else {
                db.execSQL(script);
            }
            if (inTransaction) {
                // endTransaction commits only when this mark has been set, so an exception thrown
                // before it rolls the work back.
                db.setTransactionSuccessful();
            }

        } catch (Exception ex) {
            throw ex;

        } finally {
            if (inTransaction) {
                db.endTransaction();
            }
        }

    }




    /**
     * Returns the clockwise rotation in degrees that the photo's EXIF orientation asks for, or 0
     * for normal, flipped or missing tags and for any failure.
     */
    public static int getCameraPhotoOrientation(Context context, Uri imageUri, String imagePath){
        int rotate = 0;
        try {
            // Tells content observers about the URI before the file is read; the EXIF data itself
            // comes from imagePath, not from the URI.
            context.getContentResolver().notifyChange(imageUri, null);
            File imageFile = new File(imagePath);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

            Log.d("RotateImage", "Exif orientation: " + orientation);
            Log.d("RotateImage", "Rotate value: " + rotate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;

    }

    /**
     * Returns the key's value as text, or "" when the key is absent, holds JSON null, or holds the
     * literal string "null".
     */
    public static String checkNull(JSONObject jsonObj, String key) {
        String str = "";
        try {
            if (!jsonObj.has(key)) {
                str = "";
            } else if (jsonObj.getString(key).equals("null")) {
                str = "";
            } else if (jsonObj.isNull(key)) {
                str = "";
            } else {
                str = jsonObj.getString(key);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }public static boolean checkHas(JSONObject jsonObj, String key) {
        boolean bol = false;
        if (jsonObj.has(key)) {
            bol = true;
        }

        return bol;
    }

    /**
     * Formats today in the device's default time zone as yyyy-MM-dd.
     */
    public static String getCurrentDate(){
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }
    /**
     * Same lookup as getResourceByFilename; returns 0 when the drawable is missing.
     */
    public static int getImageFromDrawable(Context context, String imageName) {
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static Bitmap getImageResize(Bitmap bitmap) {

        // Forces a 500 by 500 output without filtering, so a non-square source is stretched and
        // loses its aspect ratio.
        return Bitmap.createScaledBitmap(bitmap, 500, 500, false);
    }

    /**
     * Converts in both directions: "true" becomes "1", "false" becomes "0", "1" becomes "true",
     * "0" becomes "false", and any other text is returned unchanged; a null argument throws.
     */
    public static String CheckBool(String str) {
        String outval = "";
        if (str.equals("true")) {
            outval = "1";
        } else if (str.equals("false")) {
            outval = "0";
        } else if (str.equals("1")) {
            outval = "true";
        } else if (str.equals("0")) {
            outval = "false";
        } else {
            outval = str;
        }
        return outval;
    }

    /**
     * Maps null, "" and "null" to the text "null" and passes any other value through.
     */
    public static String CheckPICnull(String str) {
        String outval = "";
        if(str==null){
            outval = "null";
        }else if(str.equals("null")) {
            outval = "null";
        }else if(str.equals("")){
            outval = "null";
        }
        else {
            outval = str;
        }
        return outval;
    }

    /**
     * Maps null and "null" to "" but keeps an empty string as it is.
     */
    public static String CheckStringnull(String str) {
        String outval = "";
        if(str==null){
            outval = "";
        }else if(str.equals("null")) {
            outval = "";
        }else {
            outval = str;
        }
        return outval;
    }


    /**
     * getDatabasePath only builds the path, so this checks whether the file is on disk without
     * opening or creating the database.
     */
    public static boolean DatabaseExist(Context context,String mDataabseName){
        boolean dbExist;
        File dbFile = context.getDatabasePath(mDataabseName);
        dbExist = dbFile.exists();

        if (dbExist){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Uses the current moment by passing null to the overload below.
     */
    public static JSONObject ConvertDateTimeFormat(){

        return ConvertDateTimeFormat(null);
    }

    /**
     * Returns {"Date": yyyy-MM-dd, "DateTime": yyyy-MM-dd  HH:mm:ss} for the given date, or for
     * now when it is null, in the default time zone.
     */
    public static JSONObject ConvertDateTimeFormat(Date Getdate){
        JSONObject json = new JSONObject();
        Date date = null;

        if(Getdate == null){
            date = Calendar.getInstance().getTime();
        }else{
            date = Getdate;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String vdate = formatter.format(date);
        try {
            json.put("Date",vdate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The pattern has two spaces between date and time, and that spacing is part of the stored
        // text.
        SimpleDateFormat formatterDateTime = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        String vdateTime = formatterDateTime.format(date);
        try {
            json.put("DateTime",vdateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }


    /**
     * Returns "latitude,longitude" built from String.valueOf, for example "1.5,2.25", or null when
     * LocationService reports it cannot get a location.
     */
    public String getLocation(Context c, Activity a) {
        LocationService ls = new LocationService(c,a);
        String coordinate = null;



        if (ls.canGetLocation()) {
            double latitude = ls.getLatitude();
            double longitude = ls.getLongitude();

            coordinate = String.valueOf(latitude) + ","
                    + String.valueOf(longitude);
        }
        return coordinate;
    }

    /**
     * split drops trailing empty parts, so "a,b,," gives two items; a null string throws after the
     * log line.
     */
    public static String[] spritComma(String str) {
        String[] splitint = null;
        Log.d("strData", ""+str);
        splitint = str.split(",");
        return splitint;
    }

    /**
     * Parses a timestamp with milliseconds: text with a literal Z is read as UTC, and other text
     * must end in an ISO 8601 offset that the X pattern accepts.
     */
    public static Date ConvertDateTimeUTC(String Datetime){
        Date date = null;

        try{
            String myFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
            TimeZone myTimeZone = TimeZone.getTimeZone("UTC");


            if(!Datetime.contains("Z")){
                myFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSX";
                myTimeZone = TimeZone.getTimeZone("GMT");
            }

            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            sdf.setTimeZone(myTimeZone);
            // Parse errors and a null argument, through contains, are caught, and null is
            // returned.
            date = sdf.parse(Datetime);
        }catch(Exception e){
            e.printStackTrace();
        }
        return date;
    }


    /**
     * Splits "directory/file" and loads that file through ImageSaver; parts after the second are
     * ignored.
     */
    public static Bitmap split_image_path(Context mContext , String path){
        Bitmap b = null;
        try{
            String[] fileneme = path.split("/");

            String directoryName = fileneme[0];
            // A path without a slash makes this index throw, which the catch turns into a null
            // bitmap.
            String FileName = fileneme[1];
            ImageSaver imageSaver = new ImageSaver(mContext);
            b = imageSaver.setFileName(FileName).setDirectoryName(directoryName).load();
        }catch(Exception e){
            e.printStackTrace();
        }

        return b;
    }

    /**
     * True only when the "directory/file" path names an existing file in the app's private
     * directory of that name; a null context or a path without a slash gives false.
     */
    public static boolean checketImagePathFromInternal(Context mContext , String path){
        boolean result = false;
        if(mContext == null){
            return result;
        }
        try{
            String[] fileneme = path.split("/");

            if(fileneme.length > 1){

                String directoryName = fileneme[0];
                String FileName = fileneme[1];

                // getDir creates the directory when it is missing, so even a negative check can
                // leave an empty directory behind.
                File directory = mContext.getDir(directoryName, Context.MODE_PRIVATE);

                File file = new File(directory, FileName);

                if(file.exists()){
                    result = true;
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }




    /**
     * Returns a random type 4 UUID in its 36-character hyphenated form.
     */
    public static String generateUUID(){
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }


    /**
     * Counts rows where fields1 equals value1, plus fields2 equals value2 unless both of those are
     * the text "null". Values are placed into the SQL text unquoted, so a text value must arrive
     * with its own quotes, such as "'A01'".
     */
    public static boolean New_isDuplicate(SQLiteDatabase db,String Column ,String table, String fields1,
                                          String value1, String fields2, String value2){
        // Starts as true, so a failed query reports a duplicate.
        boolean result = true;
        Cursor checkCursor = null;
        try {

            if(fields2.equals("null") && value2.equals("null")){
                checkCursor = db.rawQuery("SELECT " + Column + " FROM " + table
                        + " where " + fields1 + " = " + value1, null);
                System.out.println("db : " + db);
                System.out.println("isDuplicate : " + checkCursor.getCount());
                result = ((checkCursor.getCount() > 0) ? true : false);

            }else{
                checkCursor = db.rawQuery("SELECT " + Column + " FROM " + table
                        + " where " + fields1 + " = " + value1 + " AND " + fields2 + " = " + value2, null);
                System.out.println("db : " + db);
                System.out.println("isDuplicate : " + checkCursor.getCount());
                result = ((checkCursor.getCount() > 0) ? true : false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (checkCursor != null) {
                checkCursor.close();
            }
        }

        return result;
    }


    /**
     * Same check as New_isDuplicate with three required equality conditions and no "null"
     * shortcut; a failure still reports a duplicate.
     */
    public static boolean New_isDuplicateV2(SQLiteDatabase db,String Column ,String table,
                                            String fields1, String value1, String fields2, String value2,
                                            String fields3, String value3){

        boolean result = true;
        Cursor checkCursor = null;
        try {
            checkCursor = db.rawQuery("SELECT " + Column + " FROM " + table
                    + " where " + fields1 + " = " + value1 + " AND " + fields2 + " = " + value2 + " AND " + fields3 + " = " + value3, null);
            System.out.println("db : " + db);
            System.out.println("isDuplicate : " + checkCursor.getCount());
            result = ((checkCursor.getCount() > 0) ? true : false);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (checkCursor != null) {
                checkCursor.close();
            }
        }

        return result;
    }

    /**
     * Holds the last Maxid row read by new_getMaxID; it is shared by every call and keeps the
     * previous call's value.
     */
    private static JSONObject setData = null;
    /**
     * Numeric form of the last sequence that new_getMaxID produced.
     */
    private static int NewData;
    private static String NewSeq;
    /**
     * Returns the next sequence number as text: "1" when no matching row exists, otherwise
     * MAX(Column) plus one, or null when the lookup or the parse fails.
     */
    public static String new_getMaxID(SQLiteDatabase db,String Column ,String table, String fields1,
                                      String value1, String fields2, String value2) {

        // Only one of fields2/value2 being "null" counts as no existing row
        boolean result = false;
        if(fields2.equals("null") && value2.equals("null")){
            result = New_isDuplicate(db,Column,table,fields1,value1,"null","null");
        }else if(!fields2.equals("null") && !value2.equals("null")){
            result = New_isDuplicate(db,Column,table,fields1,value1,fields2,value2);
        }

        // A failed duplicate query counts as a match, so that case also goes on to the MAX query.
        if (!result) {
            NewData = 1;
            NewSeq = String.valueOf(NewData);
        } else {

            try {
                // The MAX query filters on fields1 only, even when fields2 took part in the
                // existence check above.
                Cursor mCursor = db.rawQuery("SELECT MAX(" + Column + ") AS Maxid FROM " + table
                        + " where " + fields1 + " = " + value1, null);
                if (mCursor != null) {
                    // keeping all values retrieved to json variable
                    if (mCursor.moveToFirst()) {

                        // MAX returns a single row, so this loop runs once and leaves that row's
                        // value in setData.
                        for (int i = 0; i < mCursor.getCount(); i++) {
                            setData = new JSONObject();
                            setData.put("Maxid", mCursor.getString(0));
                            mCursor.moveToNext();
                        }
                    }

                    mCursor.close();
                    // For example a stored maximum of "7" gives 8 and the result "8"; a
                    // non-integer or NULL maximum throws here and the catch returns null.
                    int next = Integer.parseInt(setData.getString("Maxid")) + 1;
                    NewData = next;
                    NewSeq = String.valueOf(NewData);

                }
            } catch (Exception e) {
                e.printStackTrace();
                NewSeq = null;
            }
        }

        return NewSeq;
    }


    /**
     * Maps the switch state to 1 when checked and 0 otherwise, the integer form used for flags.
     */
    public static int getSwitchValue(Switch switchData) {
        int Value;

        if (switchData.isChecked()) {
            Value = 1;
        } else {
            Value = 0;
        }
        return Value;
    }


    /**
     * Fills cat_unit with a unit name or a category path. The online result is read from the
     * remote service through runService, the offline one from the local database through
     * ItemManager.
     */
    public void loadCatAndUnit(final Context context, final Activity activity, final SQLHelper sq, long unit_id, long ic_id,long ig_id,long isg_id , final EditText cat_unit) {
        InternetCheckTask it = new InternetCheckTask(context,activity);
        // The listener is attached before execute starts the connectivity check, and val carries
        // the outcome.
        it.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean val)  {
                if (val){
                    runService m = new runService(context,activity);
                    // The service result uses the keys "ErrorCode" and "Data"; the local result
                    // below uses "ERRORCODE" and "DATA".
                    m.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject comboCat) throws JSONException {
                            Log.e("Val",""+comboCat);
                            int errorCode = comboCat.getInt("ErrorCode");
                            if(errorCode == ErrorCode.SUCCESS){
                                // A unit entry wins; otherwise the text is built as "category >
                                // group > subgroup" from whichever parts are present, each taken
                                // from element 0 of its array.
                                if(comboCat.getJSONObject("Data").has("z_it_unit")){

                                    cat_unit.setText(comboCat.getJSONObject("Data").getJSONArray("z_it_unit").getJSONObject(0).getString("unit_name"));
                                }else{

                                    String nameCat = "";
                                    if(comboCat.getJSONObject("Data").has("z_it_category")){

                                        nameCat = comboCat.getJSONObject("Data").getJSONArray("z_it_category").getJSONObject(0).getString("ic_name")+" > ";
                                    }
                                    if(comboCat.getJSONObject("Data").has("z_it_group")){

                                        nameCat = nameCat+comboCat.getJSONObject("Data").getJSONArray("z_it_group").getJSONObject(0).getString("ig_name")+" > ";
                                    }
                                    if(comboCat.getJSONObject("Data").has("z_it_sub_group")){

                                        nameCat = nameCat+comboCat.getJSONObject("Data").getJSONArray("z_it_sub_group").getJSONObject(0).getString("isg_name");
                                    }
                                    cat_unit.setText(nameCat);
                                }
                            }
                        }

                    });
                    // Sends the request only after the listener above is in place.
                    m.getCatName(unit_id,ic_id,ig_id,isg_id);
                }else {
                    ItemManager im = new ItemManager();
                    // The local lookup reads through the SQLHelper passed in; a JSON error here is
                    // caught, while one in the online branch propagates out of returnVal.
                    JSONObject com = im.ComboGet(unit_id,ic_id,ig_id,isg_id,sq);
                    Log.e("comboCat",""+com);
                    try {
                        int errorCode = com.getInt("ERRORCODE");
                        if(errorCode == ErrorCode.SUCCESS){
                            if(com.getJSONObject("DATA").has("z_it_unit")){

                                cat_unit.setText(com.getJSONObject("DATA").getJSONArray("z_it_unit").getJSONObject(0).getString("unit_name"));
                            }else{

                                String nameCat = "";
                                if(com.getJSONObject("DATA").has("z_it_category")){

                                    nameCat = com.getJSONObject("DATA").getJSONArray("z_it_category").getJSONObject(0).getString("ic_name")+" > ";
                                }
                                if(com.getJSONObject("DATA").has("z_it_group")){

                                    nameCat = nameCat+com.getJSONObject("DATA").getJSONArray("z_it_group").getJSONObject(0).getString("ig_name")+" > ";
                                }
                                if(com.getJSONObject("DATA").has("z_it_sub_group")){

                                    nameCat = nameCat+com.getJSONObject("DATA").getJSONArray("z_it_sub_group").getJSONObject(0).getString("isg_name");
                                }

                                cat_unit.setText(nameCat);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        it.execute();

    }


    /**
     * True only when the trimmed value is "true" in any letter case or "1"; a missing, null or
     * blank value gives false.
     */
    public static Boolean getBoolean(JSONObject itemObj,String key) {
        Boolean output = false;
        String value;
        try {
            if (itemObj.has(key) && !itemObj.isNull(key) &&
                    itemObj.getString(key).trim().length() > 0) {

                value =  itemObj.getString(key).trim();
                if(value.toLowerCase().equals("true") || value.toLowerCase().equals("1") ){
                    output = true;
                }else{
                    output = false;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Decodes a photo file at a reduced size, scales it to at most 640 wide for landscape or 480
     * high for other shapes, keeps the aspect ratio, and then rotates it by its EXIF orientation.
     */
    public static Bitmap getImageResize(String ImageURI) {
        File confirmedImageFile = new File(ImageURI);
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();

        // This decode fills outWidth and outHeight, which drive the size calculation below.
        BitmapFactory.decodeFile(ImageURI, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        int sampleSize = 0;
        int reqWidth = 640; // Photo Size
        int reqHeight = 480; // Photo Size


        // Square images count as portrait and take the height-based branch.
        if (imageWidth > imageHeight) {

            // For example 4000 by 3000 gives a ratio of 0.16 and a target height of 480; the
            // sample size is then 4, decoding about 1000 by 750 before scaling to 640 by 480.
            float ratio = (float) reqWidth / imageWidth;
            float imageHeihtReq = ((float) imageHeight * ratio);
            Log.w("log", "imageHeihtReq " + imageHeihtReq);
            Log.w("log", "ratio " + ratio);
            Log.w("log", "imageHeight " + imageHeight);
            Log.w("log", "imageWidth " + imageWidth);
            sampleSize = Utility.calculateInSampleSize(reqWidth, ((int) imageHeihtReq), imageWidth, imageHeight);
            Log.w("log", "sampleSize " + sampleSize);

            options.inSampleSize = sampleSize;

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;

            Bitmap bm = BitmapFactory.decodeFile(ImageURI, options);

            // Images no wider than 640 keep their decoded size and are only copied by the scale
            // call.
            if(imageWidth> reqWidth) {
                if (imageWidth > imageHeight) {
                    bitmap = Bitmap.createScaledBitmap(bm, reqWidth, (int) imageHeihtReq, true);
                } else {
                    bitmap = Bitmap.createScaledBitmap(bm, (int) imageHeihtReq, reqWidth, true);
                }
            }else{
                bitmap = Bitmap.createScaledBitmap(bm, imageWidth, imageHeight, true);
            }

            //============================= Rotate =========================================================
            ExifInterface ei;
            try {
                ei = new ExifInterface(confirmedImageFile.getAbsolutePath());
                String orientString = ei.getAttribute(ExifInterface.TAG_ORIENTATION);
                Matrix matrix = new Matrix();
                if (orientString != null && !orientString.equals(ExifInterface.ORIENTATION_NORMAL)) {

                    // "6", "3" and "8" are the text forms of ExifInterface's ROTATE_90, ROTATE_180
                    // and ROTATE_270 values; other orientations, such as mirrored ones, are left
                    // unrotated.
                    if (orientString.equals("6")) {
                        // right
                        matrix.postRotate(90);
                        bitmap = Bitmap
                                .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }else if(orientString.equals("3")){
                        matrix.postRotate(180);
                        bitmap = Bitmap
                                .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }else if(orientString.equals("8")){
                        matrix.postRotate(270);
                        bitmap = Bitmap
                                .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            //=============================================================================================
        } else {


            // For example 3000 by 4000 gives a ratio of 0.12 and a target width of 360; the sample
            // size is 8, decoding 375 by 500 before scaling to 360 by 480.
            float ratio = (float) reqHeight / imageHeight;
            float imageHeihtReq = ((float) imageWidth * ratio);
            Log.i("log", "imageHeihtReq " + imageHeihtReq);
            Log.i("log", "ratio " + ratio);
            Log.i("log", "imageHeight " + imageHeight);
            Log.i("log", "imageWidth " + imageWidth);
            // The computed width goes in the reqWidth slot and 480 in reqHeight, so the height
            // drives the sample size.
            sampleSize = Utility.calculateInHeightSampleSize(((int) imageHeihtReq), reqHeight, imageWidth, imageHeight);
            Log.i("log", "sampleSize " + sampleSize);

            options.inSampleSize = sampleSize;

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;

            Bitmap bm = BitmapFactory.decodeFile(ImageURI, options);

            // Images no taller than 480 keep their decoded size; both inner branches do the same
            // scaling.
            if(imageHeight> reqHeight) {
                if (imageWidth > imageHeight) {
                    bitmap = Bitmap.createScaledBitmap(bm, (int) imageHeihtReq, reqHeight, true);
                } else {
                    bitmap = Bitmap.createScaledBitmap(bm, (int) imageHeihtReq, reqHeight, true);
                }
            }else{
                if (imageWidth > imageHeight) {
                    bitmap = Bitmap.createScaledBitmap(bm, imageWidth, imageHeight, true);
                } else {
                    bitmap = Bitmap.createScaledBitmap(bm, imageWidth, imageHeight, true);
                }
            }

            //============================= Rotate =========================================================
            ExifInterface ei;
            try {
                ei = new ExifInterface(confirmedImageFile.getAbsolutePath());
                String orientString = ei.getAttribute(ExifInterface.TAG_ORIENTATION);

                Matrix matrix = new Matrix();
                if (orientString != null && !orientString.equals(ExifInterface.ORIENTATION_NORMAL)) {

                    if (orientString.equals("6")) {
                        // right
                        matrix.postRotate(90);
                        bitmap = Bitmap
                                .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }else if(orientString.equals("3")){
                        matrix.postRotate(180);
                        bitmap = Bitmap
                                .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }else if(orientString.equals("8")){
                        matrix.postRotate(270);
                        bitmap = Bitmap
                                .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Only width decides how far the loop goes; reqHeight matters only in the entry test. For
     * example a width of 4000 against 640 gives 4, because 4000 / 8 = 500 is not above 640.
     */
    public static int calculateInSampleSize(int reqWidth, int reqHeight, int imageWidth, int imageHeight) {
        int sampleSize = 1;
        if (imageHeight > reqHeight || imageWidth > reqWidth) {

            // Largest power-of-two sample size that does not shrink the width below the requested width
            while ((imageWidth / (sampleSize * 2)) > reqWidth) {
                sampleSize *= 2;

            }
            Log.w("log", "height > reqHeight");
        }
        return sampleSize;
    }

    /**
     * Mirror of calculateInSampleSize driven by height: 4000 against 480 gives 8, because 4000 /
     * 16 = 250 stops the loop.
     */
    public static int calculateInHeightSampleSize(int reqWidth, int reqHeight, int imageWidth, int imageHeight) {
        int sampleSize = 1;
        if (imageHeight > reqHeight || imageWidth > reqWidth) {

            // Largest power-of-two sample size that does not shrink the height below the requested height
            while ((imageHeight / (sampleSize * 2)) > reqHeight) {
                sampleSize *= 2;

            }
            Log.w("log", "height > reqHeight");
        }
        return sampleSize;
    }

    /**
     * The limit of -1 keeps trailing empty parts, so "a||" split on "\\|" gives three items;
     * Findstr is a regular expression, so characters such as "." or "|" must be escaped.
     */
    public static String[] StringSplit(String str, String Findstr){
        String[] data = str.split(Findstr,-1);

        return data;
    }

    /**
     * Accepts exactly 13 digits after trimming, where the last digit is a checksum over the first
     * twelve.
     */
    public static boolean checkIdCard(String pid) {
        if (pid == null) {
            return false;
        }

        pid = pid.trim();
        if (pid.length() != 13 || !pid.matches("[0-9]+")) {
            return false;
        }
        int i = 0;
        int sum = 0;
        int m = 0;
        // The digits at positions 0 to 11 are weighted 13 down to 2. For example "1234567890121"
        // sums to 352, which leaves remainder 0 after dividing by 11, so tmp is 11, wrapped to 1,
        // and that matches the final digit.
        while (i < 12) {
            m = Integer.valueOf(pid.substring(i, i + 1)) * (13 - i);
            sum += m;

            i++;
        }
        // Results of 10 and 11 wrap to 0 and 1, so the check digit is always a single digit.
        int tmp = 11 - sum % 11;
        if (tmp >= 10) {
            tmp = tmp - 10;
            if (tmp == Integer.valueOf(pid.substring(12, 13))) {

                return true;
            }
        } else {
            if (tmp == Integer.valueOf(pid.substring(12, 13))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each checkGS1_ wrapper fixes the digit count passed to checkGS1: 8, 12, 13, 14, 17 or 18.
     */
    public static boolean checkGS1_GTIN8(String barCode) {
        return checkGS1(8, barCode);
    }

    public static boolean checkGS1_GTIN12(String barCode) {
        return checkGS1(12, barCode);
    }

    public static boolean checkGS1_GTIN13(String barCode) {
        return checkGS1(13, barCode);
    }

    public static boolean checkGS1_GTIN14(String barCode) {
        return checkGS1(14, barCode);
    }

    public static boolean checkGS1_GSIN(String barCode) {
        return checkGS1(17, barCode);
    }

    public static boolean checkGS1_SSCC(String barCode) {
        return checkGS1(18, barCode);
    }

    /**
     * Applies the GS1 mod-10 check digit rule to a code of the given length.
     */
    private static boolean checkGS1(int length, String barCode) {
        if (barCode == null) {
            return false;
        }

        // The digit-only test runs before trim, so input with surrounding spaces is rejected here.
        if (!barCode.matches("[0-9]+")) {
            return false;
        }
        barCode = barCode.trim();
        if (barCode.length() != length) {
            return false;
        }
        int i = length - 1;
        int sum = 0;
        int n = 3;
        int chk = 0;
        int m = 0;
        // Walks leftward from the digit next to the check digit with weights 3, 1, 3 and so on.
        // For "96385074" the sum is 86, so the check is 10 - 6 = 4, which matches the last digit.
        while (i > 0) {
            m = Integer.valueOf(barCode.substring(i - 1, i)) * n;
            sum += m;
            if (n == 3) {
                n = 1;
            } else {
                n = 3;
            }
            i--;
        }

        chk = sum % 10;

        // A sum that divides by 10 gives check digit 0 rather than 10.
        if (chk > 0) {
            chk = 10 - chk;

        }

        if (chk == Integer.valueOf(barCode.substring(length - 1, length))) {
            return true;
        }
        return false;
    }

    /**
     * Sets findKey to the string value in place and returns the same object. At each level it
     * replaces the first matching key that holds a scalar and stops there, but it recurses into
     * nested objects and array elements met before that key.
     */
    public static JSONObject updateJson(JSONObject exJson,String findKey , String value) throws Exception {
        Iterator<String> nameItr = exJson.keys();
        while(nameItr.hasNext()) {
            String outerKey = nameItr.next();

            // Keys whose value is an object or array are never replaced, even when their name
            // matches.
            if(exJson.optJSONArray(outerKey) == null && exJson.optJSONObject(outerKey) == null ){
                if(outerKey.equals(findKey)){
                    exJson.put(outerKey, value);
                    return exJson;
                }
            }
            if(exJson.optJSONObject(outerKey) != null){
                updateJson(exJson.getJSONObject(outerKey),findKey,value);
            }
            if(exJson.optJSONArray(outerKey) != null){
                JSONArray ja = exJson.getJSONArray(outerKey);
                for(int i=0; i<ja.length();i++){
                    // Every array element must be a JSON object; any other element makes
                    // getJSONObject throw out of the method.
                    JSONObject jo = ja.getJSONObject(i);
                    updateJson(jo,findKey,value);
                }
            }

        }
        return exJson;
    }

    /**
     * Single-condition duplicate check; like the others, a query failure leaves the result true.
     */
    public static boolean New_isDuplicate_TemPlate(SQLiteDatabase db, String Column, String table,
                                                   String fields1, String value1){
        boolean result = true;
        Cursor checkCursor = null;
        try {



            checkCursor = db.rawQuery("SELECT " + Column + " FROM " + table
                    + " where " + fields1 + " = " + value1, null);
            System.out.println("db : " + db);
            System.out.println("isDuplicate : " + checkCursor.getCount());
            result = ((checkCursor.getCount() > 0) ? true : false);




        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (checkCursor != null) {
                checkCursor.close();
            }
        }

        return result;
    }

    /**
     * True only when g_print_no is present, not JSON null, not empty and not the text "null".
     */
    public static boolean hasGPrintNo(JSONObject options){
        if(options == null){
            return false;
        }
        try {
            if(!options.has("g_print_no")){
                return false;
            }
            if(options.isNull("g_print_no")){
                return false;
            }
            if(options.getString("g_print_no").isEmpty()){
                return false;
            }
            if(options.getString("g_print_no").equals("null")){
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }



    /**
     * Cursor reading helpers for numeric columns.
     */
    public static class SQlite{
        /**
         * Reads the column as text, parses it as a double and wraps it in a BigDecimal. A NULL,
         * missing column or non-numeric text gives 0.0.
         */
        public static BigDecimal getBigDecimal(Cursor mCursor, String columnName) {
            BigDecimal result = BigDecimal.valueOf( 0.0 ) ;

            try {
                if(mCursor.isNull(mCursor.getColumnIndex(columnName))){
                    result = BigDecimal.valueOf( 0.0 ) ;
                }else{
                    // BigDecimal.valueOf goes through Double.toString, so "0.1" stays 0.1, but
                    // digits beyond double precision are rounded away.
                    Double doubleVal = Double.valueOf(mCursor.getString(mCursor.getColumnIndex(columnName)));
                    result = BigDecimal.valueOf(doubleVal);

                }

            } catch(Exception e) {
                e.printStackTrace();
                result = BigDecimal.valueOf( 0.0 ) ;
            }
            return result;
        }
    }
}
