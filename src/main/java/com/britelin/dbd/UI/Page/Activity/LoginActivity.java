/*
 * Runs the login screen: it checks the typed or fingerprint credentials against the local SQLite
 * user tables, then fetches an online token and opens the main screen. onCreate prepares the image
 * cache folders and copies the bundled database and pictures on first run. It then builds the
 * views through setLayout and wires the handlers through onClick. onResume rebuilds the layout
 * and, when a fingerprint user ID is stored, starts fingerprint listening. Both login paths go
 * through forTestLogin, which stores user, outlet and permission data in the shared CenterParam
 * application object. Each network step runs inside the previous step's InternetCheckTask or
 * runService callback.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderix.sdk.BarcodeManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.britelin.dbd.BussinessLogic.SyncDataCenter;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.PushNotification.getToken;
import com.britelin.dbd.Manager.SQlite.OutletManager;
import com.britelin.dbd.Manager.SQlite.UserManager;
import com.britelin.dbd.Manager.SQlite.User_OutletManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.ActivityTransition;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ClonePicture;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.FingerPrint;
import com.britelin.dbd.UI.Manager.InsertUserDetailManager;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.PlaceLocation;
import com.britelin.dbd.UI.Manager.SharedPrefer;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Page.Fragment.RestoreOutletFragment;
import com.britelin.dbd.Utility.Permission;
import com.britelin.dbd.Utility.TripleDES;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    /**
     * Public login button; its handler runs forTestLogin with trimmed fields, but only once all
     * five runtime permissions requested by requestAllPermission are granted.
     */
    public Button btnLogin;
    /**
     * btnCheck is hidden every time setLayout runs and is shown only after a local login is
     * rejected; it pulls the account's user tables from the server into SQLite.
     */
    private Button btnRegis, btnTest, btnCheck;
    private TextView txtRegis, txtForgotPwd;
    private EditText edtUsername, edtPassword;
    private ImageView img_logo;
    private LinearLayout ll_bg_logo;
    private String snNumber;
    private String snNumber1;
    /**
     * Shared popup used for most alerts. Callers set a listener on it before or after each alert,
     * and the btnCheck handlers replace it with a fresh instance, so later alerts use whichever
     * instance was assigned last.
     */
    private DialogPopup dialogPopup;
    private Fonts fonts;
    private BarcodeManager barcodeManager;
    private Activity mActivity = this;
    private Context mContext = this;
    /**
     * Local user queries: credential check, user lookup by ID, permission lookup and the user
     * count that decides whether registration is offered.
     */
    private UserManager userManager = new UserManager();
    private OutletManager outletManager = new OutletManager();
    private User_OutletManager user_outletManager = new User_OutletManager();
    /**
     * Created in onCreate before the first setLayout, because setLayout queries the user table
     * through it; forTestLogin and the fingerprint path reuse the same helper.
     */
    SQLHelper sqlHelp;

    /**
     * Source of the device ID sent to the outlet services; every read of it is preceded by a
     * READ_PHONE_STATE check that returns early when the permission is missing.
     */
    private TelephonyManager telephonyManager;
    /**
     * Set by the first back press and cleared by a delayed runnable 2000 ms later; a second press
     * while it is true closes the app.
     */
    boolean doubleBackToExitPressedOnce = false;
    private runService serviced;
    /**
     * The Application object cast to CenterParam. forTestLogin stores user and outlet JSON here,
     * and getTokenOnline, pushNoti and the restore and registration callbacks read it back.
     */
    private CenterParam shareData;
    private PlaceLocation placeLocation;
    private InternetCheckTask netCheck;
    /**
     * Created only on API 23 and above by setFingerPrint, and a new instance replaces it on each
     * call; every stopListener call is guarded by the same API level check.
     */
    private FingerPrint fingerPrint;
    private String IMEI;
    private SyncDataCenter syncDataCenter;

    //Copy Database
    private static String DB_NAME = "senate_database.db";

    /**
     * Rebuilds the layout on every return to the screen, then offers fingerprint login when a
     * fingerprint user ID has been saved under "TouchIDInfo".
     */
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("DKAMPSKDNPASKDNPAJSNDPKASNDKASNDJKWNQPDJKNQDQAC PQC P:AENCP:QMFNPQEKN CFPEKNFC OPQen dpjcn apw");
        try{
            // Re-running setLayout re-reads the font size preference, clears the password field,
            // restores the remembered username and hides btnCheck again.
            setLayout();
        }catch (JSONException e){e.printStackTrace();}
        // An empty "TouchIDInfo" skips fingerprint login entirely. The listener is set before the
        // dialog opens so that closing the dialog stops the fingerprint listener.
        if (!SharedPrefer.getString(LoginActivity.this, "TouchIDInfo").equals("")) {
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int val) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        fingerPrint.stopListener();
                    }
                }
            });
            // The dialog is shown first and listening starts afterwards, because setFingerPrint
            // creates the FingerPrint instance that the dialog's listener later stops.
            dialogPopup.dialogAlertFingerPrint();
            setFingerPrint();
        }
    }

    /**
     * Sets up the screen once per creation: theme, permission request, cache folders, popup,
     * layout, click handlers and the first-run data copy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView, or the inflated
        // views would not pick it up.
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Permissions are requested at startup; the login and register handlers check them again
        // and request again if any are still missing.
        requestAllPermission();

        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        // Check Folder
        File fileFolderIte = new File(this.getCacheDir(), "image/item/");
        File fileFolderOut = new File(this.getCacheDir(), "image/outlet/");
        File fileFolderUse = new File(this.getCacheDir(), "image/user/");
        File fileFolderKey = new File(this.getCacheDir(), "image/hotkey/");
        // The hotkey folder is created on every launch, while the item, outlet and user folders
        // are created only when the item folder is absent. mkdirs also creates the shared "image/"
        // parent.
        fileFolderKey.mkdirs();
        if (!fileFolderIte.isDirectory()) {
            fileFolderIte.mkdirs();
            fileFolderOut.mkdirs();
            fileFolderUse.mkdirs();
        }

        // The application class must be CenterParam for this cast to succeed; all later user and
        // outlet state is kept on this object.
        shareData = (CenterParam) getApplication();
        checkSessionApplication.checkStateApplication(shareData, this);
        System.out.println("##############################################  @@@@@@@@@@@@@@@@@@@@@@@" + shareData.SplashScreen);

        // Must come before setLayout below, which reads the user table through sqlHelp.
        sqlHelp = new SQLHelper(this);

        // The popup starts with an empty listener so callbacks fired before any specific flow sets
        // one have a handler.
        dialogPopup = new DialogPopup(this, this);
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int val) {

            }
        });
        // setLayout must run before onClick, because onClick attaches listeners to the views that
        // setLayout looks up.
        try{
            setLayout();
        }catch (JSONException e){e.printStackTrace();}
        onClick();

        // General service instance whose listener only prints replies; the login flows create
        // their own runService instances with their own listeners.
        serviced = new runService(this, this);
        serviced.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject val) {
                System.out.println(val);
            }
        });
        // First-run seeding is guarded by "hasDatabase". The flag is saved only after the database
        // copy and all picture copies finish, so if copyDataBase throws, the flag stays false and
        // seeding is retried on the next create.
        if (SharedPrefer.getBoolean(this, "hasDatabase") == false) {
            try {
                copyDataBase();
                // Copies 60 bundled pictures, named 1000000.jpg through 1000059.jpg, since the
                // loop stops before 1000060.
                for(int i=1000000;i<1000060;i++){
                    ClonePicture.copyPicture(this,i+".jpg");
                }
                SharedPrefer.saveBoolean(this, "hasDatabase", true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.d("DeviceName", "" + getDeviceName());
        // Without READ_PHONE_STATE the method returns here; only the device ID log is skipped.
        if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Log.d("DeviceId", "" + telephonyManager.getDeviceId());
    }

    /**
     * Overwrites the database file at getDatabasePath(DB_NAME) with the asset of the same name,
     * copying in 1024-byte chunks. The nested finally blocks close the output stream and then the
     * input stream, even if a read or write throws.
     */
    public void copyDataBase() throws IOException {
//Open your local db as the input stream
        InputStream myinput = getAssets().open(DB_NAME);
        try {
//Open the empty db as the output stream
            String outfilename = getDatabasePath(DB_NAME).getPath();
            OutputStream myoutput = new FileOutputStream(outfilename);
            try {
//transfer bytes from the input file to the output file
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which stops the loop; a return of 0 would also
                // stop it.
                while ((length = myinput.read(buffer)) > 0) {
                    myoutput.write(buffer, 0, length);
                }
                myoutput.flush();
            } finally {
//Close the streams
                myoutput.close();
            }
        } finally {
            myinput.close();
        }
    }

    /**
     * Looks up the login views and applies theme, font size, typeface and labels. It then clears
     * the password, restores the last username and hides the register link when local users
     * already exist. onCreate and onResume both call it.
     */
    public void setLayout() throws JSONException {
        fonts = new Fonts(this);
        edtUsername = (EditText) findViewById(R.id.edt_login_username);
        edtPassword = (EditText) findViewById(R.id.edt_login_password);
        btnLogin = (Button) findViewById(R.id.btn_login_login);
        txtRegis = (TextView) findViewById(R.id.textView_login_register);
        txtForgotPwd = (TextView) findViewById(R.id.textView_login_forgot_pwd);
        ll_bg_logo = (LinearLayout) findViewById(R.id.ll_bg_logo);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        btnCheck = (Button) findViewById(R.id.btn_login_check);
        // Hidden on every call, so a btnCheck revealed by a failed login disappears again after
        // the activity resumes.
        btnCheck.setVisibility(View.GONE);

        setThemeView();

        TextInputLayout tvUser = (TextInputLayout) findViewById(R.id.tv_login_username);
        TextInputLayout tvPass = (TextInputLayout) findViewById(R.id.tv_login_password);

        // The small setting uses TextStyle16 hints with font_meduim text, and the large setting
        // uses TextStyle26 with font_meduim_meduim; any other value keeps the sizes from the
        // layout XML.
        if(AppPreference.getFontSize(LoginActivity.this).equals(Fonts.FONT_SMALL)){
            tvUser.setHintTextAppearance(R.style.TextStyle16);
            tvPass.setHintTextAppearance(R.style.TextStyle16);
            edtUsername.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            edtPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            btnLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            txtRegis.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            txtForgotPwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            btnCheck.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        }else if(AppPreference.getFontSize(LoginActivity.this).equals(Fonts.FONT_LARGE)){
            tvUser.setHintTextAppearance(R.style.TextStyle26);
            tvPass.setHintTextAppearance(R.style.TextStyle26);
            edtUsername.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            edtPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            btnLogin.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            txtRegis.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            txtForgotPwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            btnCheck.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        tvUser.setTypeface(fonts.getFontContent());
        tvPass.setTypeface(fonts.getFontContent());
        edtUsername.setTypeface(fonts.getFontContent());
        edtPassword.setTypeface(fonts.getFontContent());
        btnLogin.setTypeface(fonts.getFontContent());
        txtRegis.setTypeface(fonts.getFontContent());
        txtForgotPwd.setTypeface(fonts.getFontContent());
        btnCheck.setTypeface(fonts.getFontContent());

        btnLogin.setText("เข้าสู่ระบบ");
        txtRegis.setText("สมัครใช้งาน?");
        txtForgotPwd.setText("ลืมรหัสผ่าน?");

        // The password is always cleared, including after a resume.
        edtPassword.setText("");
        // "USERNAME_LOGIN" is written only by the success paths in getTokenOnline, so the field is
        // filled only after an earlier completed login.
        if (SharedPrefer.getString(LoginActivity.this, "USERNAME_LOGIN").equals("") == false) {
            edtUsername.setText(SharedPrefer.getString(LoginActivity.this, "USERNAME_LOGIN"));
        }

        //check ว่ามี User อยู่แล้วหรือป่าว
        try{
            // When GetUser succeeds and returns a non-empty ARRAY, the register link becomes
            // INVISIBLE, which keeps its space. Any exception here is printed and leaves the link
            // visible.
            JSONObject jUser = userManager.GetUser(sqlHelp);
            if(jUser.getInt("ERRORCODE") == ErrorCode.SUCCESS){
                if(jUser.getJSONObject("DATA").has("ARRAY") && jUser.getJSONObject("DATA").getJSONArray("ARRAY").length() > 0){
                    txtRegis.setVisibility(View.INVISIBLE);
                }
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies the configured logo and button backgrounds; setLayout calls this after btnLogin and
     * btnCheck have been found.
     */
    public void setThemeView() {
        ConfigTheme.setIconLogin(ll_bg_logo, img_logo);
        ConfigTheme.setBGButton(btnLogin);
        ConfigTheme.setBGButton(btnCheck);
    }

    /**
     * Central login path, shared by the login button and a successful fingerprint match. It checks
     * credentials locally, stores user info, and then either loads permissions and calls
     * getTokenOnline (local outlet found) or asks the server for the user's outlets. JSON errors
     * propagate to the caller.
     */
    public void forTestLogin(String user, String pwd) throws JSONException {
        DB_Z_USER z_user = new DB_Z_USER(user, pwd);
        JSONObject jReturn = userManager.user_login(z_user, sqlHelp); //เข้าสู่ระบบ

        if (CenterParam.DEBUG_MODE)
            System.out.println("jReturn :" + jReturn);

        // ERRORCODE greater than 0 means the local check accepted the credentials; 0 or below
        // shows the error alert and reveals btnCheck.
        if (jReturn.getInt("ERRORCODE") > 0) { //ระบบอนุญาตให้เข้าสู่ระบบได้
            DB_Z_USER_OUTLET user_outlet = new DB_Z_USER_OUTLET(jReturn.getJSONObject("DATA").getString("user_id"));
            JSONObject oReturn = user_outletManager.GetOutletByUser_id(user_outlet, sqlHelp);
            if (CenterParam.DEBUG_MODE) {
                System.out.println("outletReturn :" + oReturn);
            }
            // User info is stored before the outlet branch because getTokenOnline, pushNoti and
            // the server callbacks read user_id from shareData.
            shareData.setUserInfo(jReturn.getJSONObject("DATA"));
            // A positive ERRORCODE means the user has an outlet in SQLite; its info is stored,
            // since getTokenOnline reads outlet_id from it.
            if (oReturn.getInt("ERRORCODE") > 0) { //SQLLite มีข้อมูลอยู่
                shareData.setOutletInfo(oReturn.getJSONObject("DATA"));
                //check&set permission
                JSONObject pReturn = new UserManager().CheckPermission(new DB_Z_USER(jReturn.getJSONObject("DATA").getString("user_id")), sqlHelp);
                Log.d("permission",""+pReturn);
                // Loads the permission ARRAY into Permission. If DATA or ARRAY is missing, a
                // JSONException is thrown here and getTokenOnline is not called.
                Permission.setPermission(pReturn.getJSONObject("DATA").getJSONArray("ARRAY"));
                getTokenOnline(user, pwd);

            } else { //Status 0 ไม่มีลูกข่ายใน SQLLite
                // With no local outlet the flow needs the server; this local netCheck shadows the
                // field of the same name.
                InternetCheckTask netCheck = new InternetCheckTask(this, this);
                netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                    @Override
                    public void returnVal(Boolean online) {
                        if (online) {
                            try {
                                JSONObject jOutlet;
                                jOutlet = new OutletManager().GetAllOutletInfo(shareData.getUserInfo().getString("user_id"), sqlHelp);
                                Log.d("jOutlet",""+jOutlet);
                                // The server is queried only when GetAllOutletInfo reports
                                // ERRORCODE below 1; otherwise this callback ends without
                                // navigating.
                                if (jOutlet.getInt("ERRORCODE") < 1) {
                                    // One runService instance serves two requests. The first
                                    // listener handles the getOutletByUser reply and swaps in a
                                    // second listener before posting the restore request, so the
                                    // restore reply reaches the second listener.
                                    final runService rService = new runService(LoginActivity.this, LoginActivity.this);
                                    rService.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject val) throws JSONException {
                                            rService.setOnServiceListener(new runService.CallBackListener() {
                                                @Override
                                                public void returnVal(JSONObject val) throws JSONException {
                                                    Log.d("Val",""+val);
                                                    // When the restore reply lists outlets in m_outlet,
                                                    // the whole reply is passed as "OUTLETDATA" to
                                                    // RestoreOutletFragment. The tag lookup keeps a
                                                    // second copy from being stacked on top.
                                                    if(val.getJSONObject("Data").getJSONArray("m_outlet").length() > 0){
                                                        if (getSupportFragmentManager().findFragmentByTag("RESTOREOUTLET") == null) {
                                                            RestoreOutletFragment f = new RestoreOutletFragment();

                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("OUTLETDATA", val.toString());

                                                            f.setArguments(bundle);
                                                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                                            transaction.setCustomAnimations(
                                                                    R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                                                                    R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                                                            transaction.add(R.id.framlogin, f, "RESTOREOUTLET");
                                                            // Adding the transaction to the back stack lets a
                                                            // back press remove the fragment instead of reaching
                                                            // onBackPressed's exit logic.
                                                            transaction.addToBackStack(null);
                                                            transaction.commit();
                                                        }
                                                    }
                                                }
                                            });
                                            if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                                return;
                                            }
                                            try {
                                                // Only the first entry of OutletList is restored. An
                                                // empty list opens OutletActivity instead, so the
                                                // user can set up an outlet.
                                                if (val.getJSONObject("Data").getJSONArray("OutletList").length() != 0) {
                                                    rService.postRestoreOutlet(val.getJSONObject("Data").getJSONArray("OutletList").getJSONObject(0).getString("outlet_id"),
                                                            shareData.getUserInfo().getString("user_id"), getDeviceName(), telephonyManager.getDeviceId(), CenterParam.getWSP_ID());
                                                } else {
                                                    Intent intent = new Intent(LoginActivity.this, OutletActivity.class);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                    try {
                                        if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                            return;
                                        }
                                        // Starts the chain: the reply is handled by the first
                                        // listener set above.
                                        rService.getOutletByUser(shareData.getUserInfo().getString("user_id"), telephonyManager.getDeviceId());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The empty listener replaces any listener left on the shared popup,
                            // so dismissing this alert triggers nothing.
                            dialogPopup.Alert("แจ้งเตือน", "เชื่อมต่อกับเซิฟเวอร์ ผิดพลาด");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int val) {

                                }
                            });
                        }
                    }
                });
                netCheck.execute();
            }
        } else {
            // Rejected local credentials also reveal btnCheck, so the user can pull the account's
            // tables from the server and try again.
            dialogPopup.Alert("แจ้งข้อมูล", "ชื่อผู้เข้าใช้งานหรือรหัสผ่านไม่ถูกต้อง");
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int val) {

                }
            });
            btnCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the app only on two presses within 2000 ms. For example, a press at 0 s sets the flag
     * and shows a toast, and a press at 1.5 s finishes and restarts SplashScreenActivity in a
     * cleared task with "CloseApp" set. A press at 2.5 s would only show the toast again.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();

            Intent i = new Intent(getApplicationContext(), SplashScreenActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("CloseApp", true);
            startActivity(i);
            return;
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "กดอีกครั้งเพื่อปิดแอพ", Toast.LENGTH_SHORT).show();

            // new Handler() binds to the main thread's looper here, so the reset runs on the UI
            // thread after 2000 ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Builds a login body from the user, the password, the stored outlet_id and wsp_id, then posts
     * it when online. A JSON error while building is only printed, and the request goes out with
     * whatever fields were set.
     */
    private void getTokenOnline(final String user, final String pass) {
        final JSONObject objLogin = new JSONObject();
        try {
            objLogin.put("user_name", user);
            objLogin.put("password", pass);
            objLogin.put("outlet_id", shareData.getOutletInfo().getString("outlet_id"));
            objLogin.put("wsp_id", CenterParam.getWSP_ID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //check internet
        InternetCheckTask netCheck = new InternetCheckTask(this, this);
        netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean online) {
                // Online, the server's "ErrorCode" decides: SUCCESS stores "AutenKey" as the app
                // token, refreshes the push token and opens MainActivity; any other code shows the
                // credential alert.
                if (online) {
                    runService runServicePostUser = new runService(LoginActivity.this, LoginActivity.this);
                    runServicePostUser.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject val) {
                            Log.d("LoginActivity", "getTokenOnline: " + val.optInt("ErrorCode"));
                            try {
                                if (val.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    AppPreference.setToken(LoginActivity.this, val.getJSONObject("Data").getString("AutenKey"));
                                    Log.d("LoginActivity", "setToken: " + "Success ");

                                    // If user_id is missing, pushNoti throws before startActivity
                                    // and the catch below shows an alert, so MainActivity is not
                                    // opened.
                                    pushNoti();

                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    // The saved username is the field's untrimmed text, while
                                    // forTestLogin was called with the trimmed value.
                                    SharedPrefer.saveString(LoginActivity.this, "USERNAME_LOGIN", edtUsername.getText().toString());

                                } else {
                                    dialogPopup.Alert("แจ้งข้อมูล", "ชื่อผู้เข้าใช้งานหรือรหัสผ่านไม่ถูกต้อง");
                                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                        @Override
                                        public void onSuccess(int val) {

                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dialogPopup.Alert("แจ้งเตือน", "เชื่อมต่อกับเซิฟเวอร์ ผิดพลาด");
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int val) {

                                    }
                                });
                            }
                        }
                    });
                    runServicePostUser.postuser_login(objLogin);
                } else {
                    // Offline, the user may continue without a token: btnOK opens MainActivity and
                    // remembers the username, and either button dismisses the choice dialog.
                    dialogPopup.Choice("คำเตือน", "ไม่สามารถเข้าใช้งานในโหมดออนไลน์ได้ กรุณาตรวจสอบการเชื่อมต่ออินเตอร์เน็ต\n\nกดปุ่มตกลงเพื่อใช้งานแบบออฟไลน์");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int val) {
                            if (val == R.id.btnOK) {
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                SharedPrefer.saveString(LoginActivity.this, "USERNAME_LOGIN", edtUsername.getText().toString());
                                dialogPopup.DimissChoice();
                            } else {
                                dialogPopup.DimissChoice();
                            }
                        }
                    });
                }
            }
        });
        netCheck.execute();
    }

    /**
     * Reads user_id from shareData, so it must run after forTestLogin has stored user info; a
     * missing key throws JSONException to the caller.
     */
    public void pushNoti() throws JSONException {
        new getToken(this, this, shareData.getUserInfo().getString("user_id")).onTokenRefresh();
    }


    /**
     * Attaches the click handlers for login, register, forgot password and btnCheck; it must run
     * after setLayout has assigned these views.
     */
    public void onClick() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five permissions from requestAllPermission must be granted; if any is
                // missing the request is repeated and login does not run.
                if (
                        ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // Both fields are trimmed before login, and any exception from the login
                        // flow is printed and reported with a short message.
                        forTestLogin(edtUsername.getText().toString().trim(), edtPassword.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(LoginActivity.this, "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    requestAllPermission();
                }
            }
        });
        txtRegis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (
                        ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // With REQUIRE_TOKEN_REGIS set, an activation code must be validated online
                    // before the register page opens.
                    if (CenterParam.REQUIRE_TOKEN_REGIS) {
                        showDialogTokenOutlet();
                    } else {
                        goPageRegister();
                    }
                } else {
                    requestAllPermission();
                }
            }
        });
        txtForgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resetPass = new Intent(LoginActivity.this, ResetPasswordActivity.class);
                startActivity(resetPass);
                ActivityTransition.GoLeft(LoginActivity.this);
            }
        });
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty as typed, with no trimming, or an alert is shown
                // and no request is sent.
                if (!edtUsername.getText().toString().equals("") && !edtPassword.getText().toString().equals("")) {
                    InternetCheckTask netCheck = new InternetCheckTask(LoginActivity.this, LoginActivity.this);
                    netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                        @Override
                        public void returnVal(Boolean online) {
                            if (online) {
                                runService runServicePostUser = new runService(LoginActivity.this, LoginActivity.this);
                                runServicePostUser.setOnServiceListener(new runService.CallBackListener() {
                                    @Override
                                    public void returnVal(JSONObject val) throws JSONException {
                                        // The verify reply's Data must hold all eight user tables,
                                        // and each one goes into SQLite through a fresh
                                        // InsertUserDetailManager. A missing key throws, which
                                        // skips the later tables and the success alert.
                                        JSONObject jData = val.getJSONObject("Data");

                                        JSONArray zUserTypePolicy = jData.getJSONArray("z_user_type_policy");
                                        InsertUserDetailManager insertUserDetailManager = new InsertUserDetailManager(sqlHelp);
                                        insertUserDetailManager.insertZUserTypePolicy(zUserTypePolicy);

                                        JSONArray zUserGrpPerm = jData.getJSONArray("z_user_grp_perm");
                                        insertUserDetailManager = new InsertUserDetailManager(sqlHelp);
                                        insertUserDetailManager.insertZUserGrpPerm(zUserGrpPerm);

                                        JSONArray zUserGrpMenu = jData.getJSONArray("z_user_grp_menu");
                                        insertUserDetailManager = new InsertUserDetailManager(sqlHelp);
                                        insertUserDetailManager.insertZUserGrpMenu(zUserGrpMenu);

                                        JSONArray zUserGrpFeat = jData.getJSONArray("z_user_grp_feat");
                                        insertUserDetailManager = new InsertUserDetailManager(sqlHelp);
                                        insertUserDetailManager.insertZUserGrpFeat(zUserGrpFeat);

                                        JSONArray zUserUsrgrp = jData.getJSONArray("z_user_usrgrp");
                                        insertUserDetailManager = new InsertUserDetailManager(sqlHelp);
                                        insertUserDetailManager.insertZUserUsrgrp(zUserUsrgrp);

                                        JSONArray zUserGrp = jData.getJSONArray("z_user_grp");
                                        insertUserDetailManager = new InsertUserDetailManager(sqlHelp);
                                        insertUserDetailManager.insertZuserGrp(zUserGrp);

                                        JSONArray z_user = jData.getJSONArray("z_user");
                                        insertUserDetailManager = new InsertUserDetailManager(sqlHelp);
                                        insertUserDetailManager.insertZuser(z_user);

                                        JSONArray z_user_grp_func = jData.getJSONArray("z_user_grp_func");
                                        insertUserDetailManager = new InsertUserDetailManager(sqlHelp);
                                        insertUserDetailManager.insertZUserGrpFunc(z_user_grp_func);

                                        dialogPopup = new DialogPopup(LoginActivity.this, LoginActivity.this);
                                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                            @Override
                                            public void onSuccess(int val) {

                                            }
                                        });
                                        dialogPopup.Alert("แจ้งข้อมูล", "สามารถล็อคอินเข้าใช้งานได้ทันที");
                                    }
                                });
                                // Unlike the login button, this sends the untrimmed field text.
                                runServicePostUser.verifyAccount(1, edtUsername.getText().toString(), edtPassword.getText().toString(), CenterParam.getWSP_ID());

                            } else {
                                dialogPopup = new DialogPopup(LoginActivity.this, LoginActivity.this);
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int val) {

                                    }
                                });
                                dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                            }
                        }
                    });
                    netCheck.execute();
                } else {
                    dialogPopup = new DialogPopup(LoginActivity.this, LoginActivity.this);
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int val) {

                        }
                    });
                    dialogPopup.Alert("แจ้งข้อมูล", "กรุณากรอกชื่อผู้ใช้หรือรหัสผ่าน");
                }
            }
        });
    }

    /**
     * Opens outlet registration with a left slide; it is reached directly or after a valid
     * activation code.
     */
    private void goPageRegister() {
        Intent intent = new Intent(LoginActivity.this, ActivityRegisterOutlet.class);
        startActivity(intent);
        overridePendingTransition(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left);
    }

    /**
     * Asks for all five permissions through Dexter. If any is permanently denied, a dialog points
     * the user to app settings; when a rationale would be shown, the request simply continues.
     * onSameThread delivers the callbacks on the calling thread.
     */
    private void requestAllPermission() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                report.areAllPermissionsGranted();
                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

                token.continuePermissionRequest();
            }
        }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Shown only for permanent denial. The positive button opens this app's system settings page,
     * and Cancel just closes the dialog.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    /**
     * Opens the platform's details page for this package; request code 101 is passed, but this
     * class has no result handler.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Builds a readable device label. For example, manufacturer "acme" with model "X1" gives "Acme
     * X1", and model "acme X1" gives "Acme X1" because the model already starts with the
     * manufacturer. The startsWith check is case-sensitive.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Returns "" for null or empty input and upper-cases only the first character, leaving the
     * rest unchanged.
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * On API 23 and above, creates a new fingerprint listener and maps its result codes. Code 1 is
     * a match that logs in the stored user, codes 2 to 5 show status alerts, and any other code is
     * ignored.
     */
    public void setFingerPrint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerPrint = new FingerPrint(this);
            fingerPrint.setOnFingerPrintListener(new FingerPrint.CallBackListener() {
                @Override
                public void returnVal(int val) {
                    switch (val) {
                        case 1:
                            // On a match the dialog is closed and listening stops before the user
                            // lookup, so a failed lookup leaves no active listener.
                            dialogPopup.FingerClose();
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                fingerPrint.stopListener();
                            }
                            // The stored "TouchIDInfo" value is a user ID, resolved through the
                            // local user table to a username and encrypted password.
                            String userID = SharedPrefer.getString(LoginActivity.this, "TouchIDInfo");
                            DB_Z_USER z_user = new DB_Z_USER(userID);
                            JSONObject jValUser = new UserManager().GetUserByID(z_user, sqlHelp);
                            try {
                                if (jValUser.getJSONObject("DATA").getJSONArray("ARRAY").length() > 0) {
                                    try {
                                        // stored pwd decrypts to "<prefix>-<password>"
                                        String[] arrPwd = TripleDES._decrypt(jValUser.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("pwd"), false).split("-");
                                        // Exactly two parts are required, so a password containing
                                        // "-" splits into more parts and gets the not-found alert
                                        // instead of a login.
                                        if (arrPwd.length == 2) {
                                            // Fingerprint login reuses forTestLogin, so it follows
                                            // the same local check, outlet and token steps as
                                            // typed credentials.
                                            forTestLogin(jValUser.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("username"), arrPwd[1]);
                                        } else {
                                            dialogPopup.Alert("แจ้งข้อมูล", "ลายนิ้วมือนี้ไม่มีอยู่ในระบบ กรุณาติดต่อผู้ดูแลระบบ");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                else{
                                    // No local user with the stored ID: an alert is shown and no
                                    // login is attempted.
                                    dialogPopup.Alert("แจ้งข้อมูล", "ลายนิ้วมือนี้ไม่มีอยู่ในระบบ กรุณาติดต่อผู้ดูแลระบบ");
                                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                        @Override
                                        public void onSuccess(int val) {

                                        }
                                    });
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            dialogPopup.Alert("แจ้งข้อมูล", "FingerPrintPermission");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int val) {

                                }
                            });
                            break;
                        case 3:
                            dialogPopup.Alert("แจ้งข้อมูล", "FingerPrintLockScreen");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int val) {

                                }
                            });
                            break;
                        case 4:
                            dialogPopup.Alert("แจ้งข้อมูล", "FingerPrintNotSupport");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int val) {

                                }
                            });
                            break;
                        case 5:

                            dialogPopup.Alert("แจ้งข้อมูล", "FingerPrintNotFound");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int val) {

                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            });
            fingerPrint.setting();
            fingerPrint.startListener();
        }
    }

    /**
     * Asks for an activation code in a local popup that shadows the shared field. When online, the
     * code is posted with type 1L and wsp_id, and the reply's Data is saved in shareData.tokenKey
     * before the register page opens.
     */
    public void showDialogTokenOutlet() {
        final DialogPopup dialogPopup = new DialogPopup(LoginActivity.this, LoginActivity.this);

        dialogPopup.showDialogSTokenOutlet("", false);
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackStringListener() {
            @Override
            public void onSuccess(final String code) {
                InternetCheckTask netCheck = new InternetCheckTask(LoginActivity.this, LoginActivity.this);
                netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                    @Override
                    public void returnVal(Boolean online) {
                        if (online) {
                            runService runServicePostUser = new runService(LoginActivity.this, LoginActivity.this);
                            runServicePostUser.setOnServiceListener(new runService.CallBackListener() {
                                @Override
                                public void returnVal(JSONObject val) throws JSONException {
                                    // The token data is stored before navigation so the
                                    // registration screen can read it from the shared application
                                    // object.
                                    shareData.tokenKey = val.getJSONObject("Data");
                                    goPageRegister();
                                }
                            });
                            runServicePostUser.posActivatedKey(code, 1L, CenterParam.getWSP_ID());
                        } else {
                            Toast.makeText(LoginActivity.this, "กรุณาตรวจสอบอินเทอร์เน็ตของท่าน", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                netCheck.execute();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a hint to the runtime; the collection may or may not happen.
        System.gc();
    }
}
