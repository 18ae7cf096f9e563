/*
 * Shows a full-screen splash, fills the shared application object with configuration and feature
 * flags, then after a pausable three-second delay either opens LoginActivity or asks the server
 * about updates. onCreate prepares state and builds the delayed runnable; onResume posts it and
 * onPause cancels it, keeping the unspent delay in the time field. The runnable calls checkUpdate,
 * which checks the local database, then connectivity through InternetCheckTask, then posts the
 * local app and database versions to the service. The reply may open an update dialog that runs
 * database queries through VersionLogic, or downloads an APK through loadUpdate and opens it with
 * OpenNewVersion. Nearly every failure or declined choice ends by starting LoginActivity and
 * finishing this screen.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.britelin.dbd.BussinessLogic.SyncDataCenter;
import com.britelin.dbd.BussinessLogic.Version.VersionLogic;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Enum.ProjectApp;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.DownloadNewVersion;
import com.britelin.dbd.Manager.LogManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.Utility.Utility;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * delay_time holds the delay last posted; time starts as the full 3000 ms, becomes the resume
     * timestamp while the screen is visible, and after a pause holds the milliseconds still left.
     */
    private long delay_time, time = 3000L;
    private Runnable runnable;
    private Handler handler;
    private String versionName;
    private int versionCode;
    /**
     * Starts empty and is filled from the server's db_info.query_list only when the user accepts a
     * database update.
     */
    private JSONArray jsArrQueryList = new JSONArray();
    private LinearLayout container_bg_splash_screen;
    private ImageView iv_logo_splash_screen;

    /**
     * Project identifier chosen in onCreate; it is passed to ConfigTheme, stored as PROJECT_APP
     * and handed to checkUpdate by the runnable.
     */
    private long appType;

    private boolean wantToCheckUpdate;
    /**
     * Application object that holds the configuration and support flags this screen sets.
     */
    private CenterParam shareData;

    private SyncDataCenter syncDataCenter;

    /**
     * Sets window flags, configuration and feature flags and prepares the delayed runnable;
     * nothing is posted until onResume runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splashscreen);

        // The cast requires the application class to be CenterParam; any other class throws
        // ClassCastException here.
        shareData = (CenterParam) getApplication();
        System.out.println("SplashScreen onCreate");
        shareData.SplashScreen = true;

        // Installs an empty VM policy, which turns off the platform's default file-URI exposure
        // check so OpenNewVersion can hand a file Uri to the installer.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The instance is discarded, so only what the constructor does with the production setting
        // matters.
        new ConfigHTTP(ConfigHTTP.ConfigHTTP_PRODUCTION);
        // Static CenterParam fields set through the instance; REQUIRE_UPDATE is read by the
        // runnable, and DEBUG_MODE false keeps the metrics dump below and the debug toasts in the
        // support checks silent.
        shareData.REQUIRE_UPDATE = true;
        shareData.REQUIRE_TOKEN_REGIS = true;
        shareData.DEBUG_MODE = false;
        appType = ProjectApp.APP_DBD;
        // ConfigTheme is constructed with appType before setupViewTheme calls its static
        // setIconLogin.
        new ConfigTheme(appType);    //Config Theme at same time
        shareData.PROJECT_APP = appType;

        AppPreference.setFontSize(SplashScreenActivity.this, Fonts.FONT_SMALL);

        // setView must come first because setupViewTheme passes the views it looks up to
        // ConfigTheme.
        setView();
        setupViewTheme();

        // Writes a start marker with the current time to the log file on each launch.
        LogManager.writeLogFile("\n\nStartProgram : " + Calendar.getInstance().getTime().toString() + "\n");

        if (shareData.DEBUG_MODE) {
            System.out.println(getResources().getDisplayMetrics().scaledDensity);
            System.out.println(getResources().getDisplayMetrics().widthPixels);
            System.out.println(getResources().getDisplayMetrics().heightPixels);
            System.out.println(getResources().getDisplayMetrics().xdpi);
            System.out.println(getResources().getDisplayMetrics().ydpi);
            System.out.println(getResources().getDisplayMetrics().density);
            System.out.println(getResources().getDisplayMetrics().densityDpi);
        }

        // Hard-coded app version that checkUpdate sends to the server; it is not read from the
        // package info, so each release needs these two values changed together.
        versionCode = 11;
        versionName = "1.0.10";
        System.out.println(versionCode + " versionName is :" + versionName);

        handler = new Handler();
        // Runs on the main thread once the splash delay ends; both caught exception types fall
        // back to LoginActivity so a failed check still leaves the splash.
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // With REQUIRE_UPDATE false the update check is skipped and login opens
                    // directly.
                    if (CenterParam.REQUIRE_UPDATE) {
                        checkUpdate(appType, versionCode, versionName);
                    } else {
                        Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();

                    Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };

        // checkSupportFeature reads PROJECT_APP, so it has to stay after that field is assigned
        // above.
        checkSupportDevice();
        checkSupportFeature();
    }

    /**
     * Binds the background container and logo views; findViewById returns null for either id
     * missing from the layout.
     */
    private void setView() {
        container_bg_splash_screen = (LinearLayout) findViewById(R.id.container_bg_splash_screen);
        iv_logo_splash_screen = (ImageView) findViewById(R.id.iv_logo_splash_screen);
    }

    private void setupViewTheme() {
        ConfigTheme.setIconLogin(container_bg_splash_screen, iv_logo_splash_screen);
    }

    /**
     * Posts the runnable with whatever delay remains, then records the resume time so onPause can
     * work out how much of it has elapsed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Example: the first resume posts 3000 ms; a pause 1200 ms later leaves time at 1800, so
        // the next resume waits 1800 ms.
        delay_time = time;
        handler.postDelayed(runnable, delay_time);
        time = System.currentTimeMillis();

        // A CloseApp extra finishes the splash at once; finishing passes through onPause, which
        // removes the runnable just posted.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("CloseApp", false))
            finish();
    }

    /**
     * If the runnable already ran, the remainder turns negative, and Handler treats a negative
     * delay as zero on the next post.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);

        // keep the remaining splash delay for the next resume
        time = delay_time - (System.currentTimeMillis() - time);
    }

    /**
     * Without a local database or its version table there is nothing to compare, so login opens
     * directly; otherwise the work continues in asynchronous callbacks, first the connectivity
     * result and then the service reply, and this method returns before either of them runs.
     */
    public void checkUpdate(long type, int versionCode, String versionName) throws JSONException, IOException {
        final SQLHelper sqlHelper = new SQLHelper(SplashScreenActivity.this);
        if (!Utility.DatabaseExist(SplashScreenActivity.this, sqlHelper.getDatabaseName())
                || !sqlHelper.isTableExists(sqlHelper.getTableVersionName(), sqlHelper.getReadableDatabase())) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // InternetCheckTask delivers its result through the listener set below; an offline
            // result goes straight to login.
            InternetCheckTask task = new InternetCheckTask(this, this);
            task.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean isInternetExists) {
                    // The local database version is read first because its DATA values are sent in
                    // the request, and the service listener is registered before the request is
                    // posted.
                    if (isInternetExists) {
                        //Check Last version from Database
                        JSONObject jsonObject = VersionLogic.GetDBVersion(sqlHelper.getReadableDatabase());

                        //Check Version from Web Service
                        runService service = new runService(SplashScreenActivity.this, SplashScreenActivity.this);
                        service.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject object) throws JSONException {
                                // A reply without ErrorCode throws JSONException out of this
                                // callback, as the listener's signature allows.
                                int errorcode = object.getInt("ErrorCode");
                                // Any code other than SUCCESS means the server could not compare
                                // versions; the alert's listener opens login once it is dismissed.
                                if (errorcode != ErrorCode.SUCCESS) {
                                    // errorcode นี้ เกิดที่ API
                                    final DialogPopup dialogPopup = new DialogPopup(SplashScreenActivity.this,
                                            SplashScreenActivity.this);
                                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                        @Override
                                        public void onSuccess(int eventID) {
                                            Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                    dialogPopup.Alert("แจ้งข้อมูล",
                                            "ไม่สามารถตรวจสอบเวอร์ชั่นโปรแกรมได้, เนื่องจากเกิดปัญหาจากภายใน API " +
                                                    "(กรุณาติดต่อผู้ดูแลระบบเพื่อตรวจสอบการเชื่อมต่อฐานข้อมูลภายใน)");
                                } else {

                                    // A successful reply carries Data.VersionInfo with the
                                    // req_upd_db and req_upd_app flags and the db_info and
                                    // app_info objects read below.
                                    object = object.getJSONObject("Data");

                                    final JSONObject jsonObject = object.getJSONObject("VersionInfo");

                                    // Either flag shows one dialog; when both are set, pressing OK
                                    // runs the database update first and then the app download.
                                    if (jsonObject.getBoolean("req_upd_db") == true ||
                                            jsonObject.getBoolean("req_upd_app") == true) {
                                        final DialogPopup dialogPopup = new DialogPopup(SplashScreenActivity.this,
                                                SplashScreenActivity.this);
                                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                            @Override
                                            public void onSuccess(int eventID) {
                                                // The choice dialog is dismissed before any update
                                                // work starts.
                                                dialogPopup.DimissChoice();
                                                if (eventID == R.id.btnOK) {
                                                    try {
                                                        // Applies query_list through
                                                        // VersionLogic.UpdateDatabase on a fresh writable
                                                        // helper, with the server's new database version
                                                        // code and name.
                                                        if (jsonObject.getBoolean("req_upd_db")) {
                                                            jsArrQueryList = jsonObject.getJSONObject("db_info")
                                                                    .getJSONArray("query_list");

                                                            SQLHelper helper = new SQLHelper(
                                                                    SplashScreenActivity.this);

                                                            JSONObject jsonObject1 = VersionLogic.UpdateDatabase
                                                                    (SplashScreenActivity.this,
                                                                            helper.getWritableDatabase(),
                                                                            jsArrQueryList,
                                                                            jsonObject.getJSONObject("db_info")
                                                                                    .getInt("version_code"),
                                                                            jsonObject.getJSONObject("db_info")
                                                                                    .getString("version_name")
                                                                    );

                                                            // ERRORCODE "1" counts as success; any other value
                                                            // shows the error message and finishes, and since
                                                            // finish only schedules the close, execution carries
                                                            // on to the app-update check below.
                                                            if (!jsonObject1.getString("ERRORCODE").equals("1")) {
                                                                Toast.makeText(SplashScreenActivity.this, "Error :" +
                                                                        jsonObject1.getString("ERRORMESSAGE"), Toast
                                                                        .LENGTH_LONG).show();
                                                                finish();
                                                            }
                                                        }

                                                        // The download starts only when an app update is
                                                        // requested and dl_link is present, not JSON null
                                                        // and not empty; in any other case the user goes to
                                                        // login.
                                                        if (jsonObject.getBoolean("req_upd_app") && jsonObject.getJSONObject
                                                                ("app_info").has("dl_link") &&
                                                                !jsonObject.getJSONObject("app_info").isNull("dl_link") &&
                                                                !jsonObject.getJSONObject("app_info").getString
                                                                        ("dl_link")
                                                                        .isEmpty()) {
                                                            loadUpdate(jsonObject.getJSONObject("app_info").getString(
                                                                    "dl_link"));
                                                        } else {
                                                            Intent intent = new Intent(SplashScreenActivity.this,
                                                                    LoginActivity.class);
                                                            startActivity(intent);
                                                            finish();
                                                        }

                                                    } catch (JSONException e) {
                                                        // Any key missing from VersionInfo or its nested
                                                        // objects lands here, shows the error and moves on
                                                        // to login.
                                                        e.printStackTrace();
                                                        Toast.makeText(SplashScreenActivity.this, "Error :" + e,
                                                                Toast.LENGTH_SHORT).show();
                                                        Intent intent = new Intent(SplashScreenActivity.this,
                                                                LoginActivity.class);
                                                        startActivity(intent);
                                                        finish();
                                                    }

                                                } else {
                                                    // Any button other than btnOK declines the update
                                                    // and continues to login.
                                                    dialogPopup.DimissChoice();

                                                    Intent intent = new Intent(SplashScreenActivity.this,
                                                            LoginActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }
                                        });

                                        String s_header, s_message, s_positive, s_negative;
                                        boolean isRequireUpdate = false;

                                        // Dialog text follows app_info when an app update is
                                        // requested, otherwise db_info; isRequireUpdate is true
                                        // only when that object's update_type equals 1, and it is
                                        // passed on to Choice.
                                        if (jsonObject.getBoolean("req_upd_app")) {
                                            s_header = jsonObject.getJSONObject("app_info").getString("upd_alert_msg");
                                            s_message = jsonObject.getJSONObject("app_info").getString("desc");
                                            isRequireUpdate = jsonObject.getJSONObject("app_info").getInt
                                                    ("update_type") == 1 ? true : false;
                                        } else if (jsonObject.getBoolean("req_upd_db")) {
                                            s_header = jsonObject.getJSONObject("db_info").getString("upd_alert_msg");
                                            s_message = jsonObject.getJSONObject("db_info").getString("desc");
                                            isRequireUpdate = jsonObject.getJSONObject("db_info").getInt
                                                    ("update_type") == 1 ? true : false;
                                        } else {
                                            //never happen case
                                            //because in main if condition has no update flag in json object
                                            s_header = "";
                                            s_message = "";
                                        }

                                        // Button labels are fixed whichever kind of update is
                                        // offered.
                                        s_positive = "อัพเดท";
                                        s_negative = "ไม่อัพเดท";

                                        dialogPopup.Choice(s_header, s_message, s_positive, s_negative,
                                                isRequireUpdate, 3);
                                    } else {
                                        Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                        });

                        try {
                            // The last two arguments come from the DATA object of the local
                            // version record, so a record without DATA ends in the catch below and
                            // sends the user to login.
                            service.postCheckUpdate(1,
                                    CenterParam.getWSP_ID(),
                                    versionCode,
                                    versionName,
                                    jsonObject.getJSONObject("DATA").getInt("version_code"),
                                    jsonObject.getJSONObject("DATA").getString("version_name"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            task.execute();
        }

    }

    /**
     * location and filename are joined with no separator, so location must already end with one;
     * the Uri relies on the relaxed StrictMode policy set in onCreate, and the splash is left
     * running under the installer.
     */
    public void OpenNewVersion(String location, String filename) {
        File toInstall = new File(location + filename);
        System.out.println(toInstall + "");
        Uri uri = Uri.fromFile(toInstall);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The download URL is ConfigHTTP.URLapk followed by the whole Filename, while the local file
     * name drops its first eight characters; for example a 20-character Filename gives a
     * 12-character name, and anything shorter than eight characters throws
     * StringIndexOutOfBoundsException.
     */
    public void loadUpdate(final String Filename) {
        DownloadNewVersion newVersion = new DownloadNewVersion(this,
                Filename.substring(8, Filename.length()), ConfigHTTP.URLapk + Filename);
        newVersion.setDownloadVersionCallBackListener(new DownloadNewVersion.CallBackVersion() {
            @Override
            public void onFinish(String output) {
                // DownloadNewVersion reports the saved location as output and an empty string on
                // failure; a failure shows an alert whose listener then opens login.
                if (!output.equals("")) {
                    //Open the downloaded version
                    OpenNewVersion(output, Filename.substring(8, Filename.length()));
                } else {
                    //Error
                    final DialogPopup pop = new DialogPopup(SplashScreenActivity.this, SplashScreenActivity.this);
                    pop.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int eventID) {
                            Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    pop.Alert("เกิดข้อผิดพลาดในการดาวน์โหลดข้อมูล");
                }

            }
        });
        newVersion.execute();
    }

    /**
     * System.gc only asks the runtime for a collection, which it may skip.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * The flag starts false and turns true only on API 23 or later when FingerprintManager reports
     * hardware; any exception, including a null service, leaves it false, with a toast only in
     * debug mode.
     */
    private void checkSupportDevice() {
        shareData.SUPPORT_TOUCH_ID = false;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                FingerprintManager fingerPrintManager = (FingerprintManager) this.getSystemService(FINGERPRINT_SERVICE);
                if (fingerPrintManager.isHardwareDetected())
                    shareData.SUPPORT_TOUCH_ID = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (shareData.DEBUG_MODE)
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * APP_THP turns wallet, order booking and member support off while keeping fulfillment; any
     * other project, including the APP_DBD set in onCreate, turns all four on.
     */
    private void checkSupportFeature() {
        try {

            if (shareData.PROJECT_APP == ProjectApp.APP_THP) {
                shareData.SUPPORT_WALLET_THP = false;
                shareData.SUPPORT_ORDER_BOOKING = false;
                shareData.SUPPORT_FULFILLMENT = true;
                shareData.SUPPORT_MEMBER = false;
            } else {
                shareData.SUPPORT_WALLET_THP = true;
                shareData.SUPPORT_ORDER_BOOKING = true;
                shareData.SUPPORT_FULFILLMENT = true;
                shareData.SUPPORT_MEMBER = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (shareData.DEBUG_MODE)
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
