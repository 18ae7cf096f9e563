/*
 * Hosts the signed-in main screen. It has a navigation drawer whose header shows the user and an
 * optional e-wallet balance, and a frame that starts with WorkSpaceFragment while other screens
 * stack over it by tag. onCreate reads user and outlet data from the CenterParam application
 * object, persists the outlet id, and starts item and master-data syncs once a network check
 * passes. onActivityResult routes picker, scanner, stock and settlement results to whichever
 * tagged fragment is attached. Picked images get a 100x100 local PNG copy and an upload, whose
 * returned content id and path reach CenterParam through uriCheck.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.britelin.dbd.BussinessLogic.SyncDataCenter;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.RequestCodes;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.Manager.SQlite.M_EwalletManager;
import com.britelin.dbd.Manager.SQlite.MenuManager;
import com.britelin.dbd.Manager.SQlite.T_Order_PaymentManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.CheckType;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;
import com.britelin.dbd.UI.Manager.Scanner;
import com.britelin.dbd.UI.Manager.ScannerN5;
import com.britelin.dbd.UI.Manager.SyncImage;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Page.Fragment.AddItemFragment;
import com.britelin.dbd.UI.Page.Fragment.AddItemMultipleFragment;
import com.britelin.dbd.UI.Page.Fragment.AddItemOnlineFragment;
import com.britelin.dbd.UI.Page.Fragment.EditItemFragment;
import com.britelin.dbd.UI.Page.Fragment.EditOutletInfoFragmentV2;
import com.britelin.dbd.UI.Page.Fragment.EditUserInfoFragment;
import com.britelin.dbd.UI.Page.Fragment.OnlineItemPolicyPriceFragment;
import com.britelin.dbd.UI.Page.Fragment.StockFragment;
import com.britelin.dbd.UI.Page.Fragment.UserInfoFragment;
import com.britelin.dbd.UI.Page.Fragment.WorkSpaceFragment;
import com.britelin.dbd.Utility.Utility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Static and public, so other classes can reach the drawer without an instance. Each BindView
     * call overwrites it, so it points at the drawer of the most recently created MainActivity.
     */
    public static DrawerLayout drawerLayout;
    NavigationView navigationView;
    private TextView txtHeader;

    /**
     * Header background view, tinted by setupViewTheme through ConfigTheme.setBGViewTitle.
     */
    private View container_nav_header;

    /**
     * Created only by addListener, and only on devices whose model is not n5. removeListener
     * detaches its callback and sets it back to null.
     */
    private Scanner scanner;
    private ScannerN5 scanN5;
    private ImageView imgvw;
    /**
     * Shared dialog helper used by the logout choice, the Touch ID dialog and the not-found alert
     * in scanReturn. Each use installs its own callback through setOnDialogListener.
     */
    private DialogPopup dialogPopup;
    /**
     * Used only by scanReturn's barcode search. setStockItemView and getItem_wh create their own
     * ItemManager on each call.
     */
    private ItemManager itemManager = new ItemManager();
    private MenuManager menuManager = new MenuManager();
    /**
     * Created in onCreate before syncItem and BindView, which both query SQLite through it. It is
     * passed to every manager call in this class.
     */
    private SQLHelper sqlHelper;
    /**
     * Replaced each time a sync starts, in syncItem's network callback and in internetChkListener,
     * so it refers to whichever sync started last.
     */
    private SyncDataCenter syncDataCenter;
    /**
     * textView_e_wallet_balance is the wallet line in the drawer header. setupView fills it with a
     * 0.00 placeholder, and chkBalance overwrites it with the value the server returns.
     */
    private TextView mTextFirst, mTextSec,textView_e_wallet_balance;
    /**
     * The Application object cast to CenterParam. It carries user info, outlet info, the last
     * image URI, the uploaded picture list and the stock item ids between this activity and its
     * fragments.
     */
    private CenterParam shareData;
    /**
     * Images returned by ImagePicker for the latest onActivityResult call. Only the first entry is
     * used, and the list may be null or empty when nothing was picked.
     */
    public List<Image> images;
    private Fonts fonts;
    JSONObject jsonResponse,setData=null;
    /**
     * Rebuilt on every uriCheck call, and appended to AddItemOnlineFragment's image array when
     * that fragment is attached.
     */
    private JSONObject jsimgidserver;
    String strPicPath;
    String mSelectedImagePath;
    private TextView textView_navHead_edit;
    /**
     * Holds whichever InternetCheckTask was started last. onCreate sets it, and every image branch
     * in setImageGallary and setImageCamera replaces it before executing.
     */
    private InternetCheckTask netCheck;
    /**
     * Reassigned inside each SyncImage callback just before an upload, so only the most recent
     * upload service is referenced.
     */
    private runService runImage;
    // Picasso holds targets weakly, so the thumbnail targets are kept here until they load.
    private Target galleryTarget, cameraTarget;

    private static final String TAG = "MainActivity";

    @Override
    protected void onResume() {
        super.onResume();
        // Builds a camera-only picker intent only to print it; the intent is never started.
        System.out.println("MainActivity :"+ ImagePicker.cameraOnly().getIntent(this));
        chkBalance();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so any theme ConfigTheme sets is in
        // effect when activity_main inflates.
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be assigned before every later step, because setOutletIdToPersistent, syncItem,
        // BindView and setupView all read user or outlet data from it.
        shareData = (CenterParam) getApplication();
        checkSessionApplication.checkStateApplication(shareData, this);
        System.out.println("000000000000000000000000000000000000000000000000000000000000000000"+shareData.SplashScreen);
        setOutletIdToPersistent();
        sqlHelper = new SQLHelper(MainActivity.this);
        // dialogPopup and fonts must exist before BindView, which applies fonts.getFontContent to
        // the header text views, and before any drawer action that opens a dialog.
        dialogPopup = new DialogPopup(MainActivity.this, MainActivity.this);
        fonts = new Fonts(MainActivity.this);
        // Starts the per-outlet item sync early. It reads SQLite synchronously and leaves the
        // network work to its own InternetCheckTask.
        syncItem();
        // BindView comes before setupViewTheme and setupView because both use views that BindView
        // looks up in the inflated drawer header.
        BindView();
        setupViewTheme();
        setupView();
        // A second network check drives the master-data sync. Its listener is attached before
        // execute so the callback is in place when the check reports.
        netCheck = new InternetCheckTask(MainActivity.this, MainActivity.this);
        netCheck.setOnInternetCheckListener(internetChkListener());
        netCheck.execute();

        // Scanner setup runs last, after the views and syncs have started.
        addListener();

    }


    /**
     * On every model except n5 (compared in lower case), creates a Scanner in Activity mode,
     * applies its Setting and installs a callback that only prints each scanned value. Any
     * exception during setup is caught and printed, so a scanner failure does not stop onCreate.
     */
    private void addListener() {
        try {
            if(!android.os.Build.MODEL.toLowerCase().equals("n5")){
                scanner = new Scanner(MainActivity.this,"Activity",null);
                scanner.Setting();
                scanner.setOnScannerListener(new Scanner.CallBackListener() {
                    @Override
                    public void returnVal(String valCode) {
                        System.out.println("MainActivity :"+valCode);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the outlet id into the private outletShared preferences so code reading preferences
     * can find it. A non-empty id is written. An empty id writes nothing and leaves any earlier
     * stored value. Any exception while reading the outlet info, such as a missing outlet_id key,
     * stores an empty string. apply commits asynchronously.
     */
    private void setOutletIdToPersistent() {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("outletShared", Context.MODE_PRIVATE).edit();
        try {
            if (!shareData.getOutletInfo().getString("outlet_id").equals("")) {
                editor.putString("outlet_id", shareData.getOutletInfo().getString("outlet_id"));
            }
        } catch (Exception e) {
            editor.putString("outlet_id", "");
        }
        editor.apply();
    }

    /**
     * Looks up the drawer and its header views, wires the drawer, menu and header listeners, and
     * fills the menu from the database. It then shows WorkSpaceFragment as the base screen and
     * calls checkPushType.
     */
    private void BindView() {
        navigationView = (NavigationView) findViewById(R.id.navigation);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        Menu menu = navigationView.getMenu();
        // The header is inflated in code, so its child views are found on this returned view
        // rather than through the activity.
        View view= navigationView.inflateHeaderView(R.layout.nav_header_main);
        imgvw = (ImageView) view.findViewById(R.id.imageView);
        txtHeader = (TextView) view.findViewById(R.id.textView_NameHeader);
        textView_navHead_edit = (TextView) view.findViewById(R.id.textView_navHead_edit);
        textView_e_wallet_balance = (TextView) view.findViewById(R.id.textView_e_wallet_balance);
        container_nav_header = (View)view.findViewById(R.id.container_nav_header);
        txtHeader.setTypeface(fonts.getFontContent());
        textView_navHead_edit.setTypeface(fonts.getFontContent());
        textView_e_wallet_balance.setTypeface(fonts.getFontContent());
        // The drawer listener only logs when the drawer opens; it changes no state.
        drawerLayout.addDrawerListener(drawerListener());

        navigationView.setNavigationItemSelectedListener(onNavItemSelected());
        // A tap anywhere on the header opens the user info screen through hViewClickListener.
        view.setOnClickListener(hViewClickListener());

        addMenuToNavView(menu);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses replace without addToBackStack, so the base screen leaves the back stack empty and
        // a Back press on it reaches the logout dialog in DialogLogOut.
        fragmentTransaction.replace(R.id.frame, new WorkSpaceFragment());
        fragmentTransaction.commit();
        System.out.println("Status :First Fragment");

        checkPushType();

    }
    public void checkPushType() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("push_title")) {
                getIntent().getExtras().containsKey("push_body");
            }
        }
    }

    /**
     * Fetches the slide-menu rows for the current user from SQLite and adds one drawer item per
     * row. Each item is titled with menu_name, and its icon is the drawable that
     * Utility.getResourceByFilename resolves from pic_path_local. Items are added by title only,
     * with no item ids, which is why onNavItemSelected matches on titles.
     */
    private void addMenuToNavView(Menu menu) {
        JSONArray array = null;
        try {
            array = menuManager.slideMenu(shareData.getUserInfo().getString("user_id"),sqlHelper);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Rows are added in the order MenuManager returns them, so that order becomes the
            // drawer order.
            for (int i=0;i<array.length();i++) {
                // the Touch ID menu (103) is shown only when the device supports it
                if(array.getJSONObject(i).getInt("menu_id") == 103 && !CenterParam.SUPPORT_TOUCH_ID){}else{
                    menu.add(array.getJSONObject(i).getString("menu_name")).setIcon(Utility.getResourceByFilename(MainActivity.this, array.getJSONObject(i).getString("pic_path_local")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(container_nav_header);
    }

    @Override
    public void onBackPressed() {
        DialogLogOut();
        removeListener();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareData.setImage(null);
        Log.d("requestCode", "" + requestCode);
        // One name per result is shared by the local thumbnail and the upload. For example, a name
        // N picked for an item becomes N.png in the _item directory and item/N.png in shareData's
        // URI.
        final String strImageName = UUID.randomUUID().toString();
        // The picker's result parser runs for every request code, including scan and settlement
        // results.
        images = ImagePicker.getImages(data);
        if (images!= null && !images.isEmpty()) {
            Log.d("images", "" + images.get(0).getPath());
        }
        // Each picker branch casts the fragment found under its tag. The matching screen
        // (EDITOUTLET, ADDITEM, EDITITEM or EDITUSERINFO) must still be attached under that exact
        // tag when the result arrives.
        if (requestCode == RequestCodes.REQUEST_GALLERY_EDIT_OUTLET) {
             if (images!= null && !images.isEmpty()) {
                 ((EditOutletInfoFragmentV2) (getSupportFragmentManager().findFragmentByTag("EDITOUTLET"))).imageView_register_outlet.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                 ((EditOutletInfoFragmentV2) (getSupportFragmentManager().findFragmentByTag("EDITOUTLET"))).imageView_register_outlet.setRotation(Utility.getCameraPhotoOrientation(MainActivity.this,Uri.parse(images.get(0).getPath()),images.get(0).getPath()));
                 // Outlet images use the OUTLET flag, which selects the _outlet thumbnail
                 // directory and the outlet upload folder.
                 setImageGallary(Uri.parse(images.get(0).getPath()),"OUTLET", strImageName);
             }
        }else if (requestCode == RequestCodes.REQUEST_CAMERA_EDIT_OUTLET) {
            if (images!= null && !images.isEmpty()) {
            ((EditOutletInfoFragmentV2) (getSupportFragmentManager().findFragmentByTag("EDITOUTLET"))).imageView_register_outlet.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
            ((EditOutletInfoFragmentV2) (getSupportFragmentManager().findFragmentByTag("EDITOUTLET"))).imageView_register_outlet.setRotation(Utility.getCameraPhotoOrientation(MainActivity.this,Uri.parse(images.get(0).getPath()),images.get(0).getPath()));
            // Camera and gallery results differ only in which upload helper runs.
            setImageCamera(Uri.parse(images.get(0).getPath()),"OUTLET", strImageName);
            }
        }else if (requestCode == RequestCodes.REQUEST_CAMERA_ADD_ITEM) {
            if (images!= null && !images.isEmpty()){
            ((AddItemFragment) getSupportFragmentManager().findFragmentByTag("ADDITEM")).imageview_product_item.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
            ((AddItemFragment) getSupportFragmentManager().findFragmentByTag("ADDITEM")).imageview_product_item.setRotation(Utility.getCameraPhotoOrientation(MainActivity.this,Uri.parse(images.get(0).getPath()),images.get(0).getPath()));
            // The add-item and edit-item screens both use the ITEM flag, so their images share one
            // thumbnail directory and one upload folder.
            setImageCamera(Uri.parse(images.get(0).getPath()),"ITEM", strImageName);
            }
        }else if (requestCode == RequestCodes.REQUEST_GALLERY_ADD_ITEM) {
            if (images!= null && !images.isEmpty()) {
                ((AddItemFragment) getSupportFragmentManager().findFragmentByTag("ADDITEM")).imageview_product_item.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                ((AddItemFragment) getSupportFragmentManager().findFragmentByTag("ADDITEM")).imageview_product_item.setRotation(Utility.getCameraPhotoOrientation(MainActivity.this, Uri.parse(images.get(0).getPath()), images.get(0).getPath()));
                setImageGallary(Uri.parse(images.get(0).getPath()), "ITEM", strImageName);
            }
        }else if (requestCode == RequestCodes.REQUEST_CAMERA_EDIT_ITEM) {
            if (images!= null && !images.isEmpty()) {
                ((EditItemFragment) getSupportFragmentManager().findFragmentByTag("EDITITEM")).imageView_edit_product_item.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                ((EditItemFragment) getSupportFragmentManager().findFragmentByTag("EDITITEM")).imageView_edit_product_item.setRotation(Utility.getCameraPhotoOrientation(MainActivity.this, Uri.parse(images.get(0).getPath()), images.get(0).getPath()));
                setImageCamera(Uri.parse(images.get(0).getPath()), "ITEM", strImageName);
            }
        }else if (requestCode == RequestCodes.REQUEST_GALLERY_EDIT_ITEM) {
            if (images!= null && !images.isEmpty()) {
                ((EditItemFragment) getSupportFragmentManager().findFragmentByTag("EDITITEM")).imageView_edit_product_item.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                ((EditItemFragment) getSupportFragmentManager().findFragmentByTag("EDITITEM")).imageView_edit_product_item.setRotation(Utility.getCameraPhotoOrientation(MainActivity.this, Uri.parse(images.get(0).getPath()), images.get(0).getPath()));
                setImageGallary(Uri.parse(images.get(0).getPath()), "ITEM", strImageName);
            }
        }else if (requestCode == RequestCodes.REQUEST_CAMERA_EDIT_USER) {
            if (images!= null && !images.isEmpty()) {
                ((EditUserInfoFragment) getSupportFragmentManager().findFragmentByTag("EDITUSERINFO")).img_edit_user.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                ((EditUserInfoFragment) getSupportFragmentManager().findFragmentByTag("EDITUSERINFO")).img_edit_user.setRotation(Utility.getCameraPhotoOrientation(MainActivity.this, Uri.parse(images.get(0).getPath()), images.get(0).getPath()));
                // USER takes the final else branch in the upload helpers, which gives the _user
                // directory and a user/ URI.
                setImageCamera(Uri.parse(images.get(0).getPath()), "USER", strImageName);
            }
        }else if (requestCode == RequestCodes.REQUEST_GALLERY_EDIT_USER) {
            if (images!= null && !images.isEmpty()) {
                ((EditUserInfoFragment) getSupportFragmentManager().findFragmentByTag("EDITUSERINFO")).img_edit_user.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));
                ((EditUserInfoFragment) getSupportFragmentManager().findFragmentByTag("EDITUSERINFO")).img_edit_user.setRotation(Utility.getCameraPhotoOrientation(MainActivity.this, Uri.parse(images.get(0).getPath()), images.get(0).getPath()));
                setImageGallary(Uri.parse(images.get(0).getPath()), "USER", strImageName);
            }
        }else if (requestCode == 9001) {
            if(data != null){
                scanReturn(data.getStringExtra("SCAN_RESULT"));
            }
        }else if (requestCode == 123) {
            if(data != null){
                Log.d("Respons" ,""+data.getStringExtra("Respons"));
                    if(data.getStringExtra("Respons") != null) {
                        try {
                            if ((getSupportFragmentManager().findFragmentByTag("STOCK")) != null) {
                                setStockItemView(new JSONObject(data.getStringExtra("Respons")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
            }else if(data != null) {
                Log.d("Respons" ,""+data.getStringExtra("Respons"));
                try {
                    if ((getSupportFragmentManager().findFragmentByTag("STOCK")) != null) {
                        setStockItemView(new JSONObject(data.getStringExtra("Respons")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if (requestCode ==RequestCodes.REQUEST_GALLERY_ADD_ONLINE_ITEM || requestCode == RequestCodes.REQUEST_CAMERA_ADD_ONLINE_ITEM){
            // nothing is handled for these request codes
        }else if (requestCode ==5002){
            // Handled the same way as 9001.
            if(data != null){
                scanReturn(data.getStringExtra("SCAN_RESULT"));
            }
        }else {
            // Any other request code is read as a settlement result when it carries a Batch_NO
            // extra. The return fields and settle trace numbers are logged, and the batch number
            // and current user id go to SubmitPaymentSettlement. An ERRORCODE equal to the string
            // "1" shows the success alert; any other value shows ERRORMESSAGE in a toast.
            if(data != null && data.getStringExtra("Batch_NO") != null) {
                Log.d(TAG, "onActivityResult code : "+ data.getStringExtra("return_code"));
                Log.d(TAG, "onActivityResult msg : "+ data.getStringExtra("return_msg"));
                Log.d(TAG, "onActivityResult result : "+ data.getStringExtra("result_code"));
                Log.d(TAG, "onActivityResult Batch_NO : "+ data.getStringExtra("Batch_NO"));
                if(data.getStringArrayListExtra("SettleTraceNoList") != null) {
                    for (String traceNo : data.getStringArrayListExtra("SettleTraceNoList")) {
                        Log.d(TAG, "onActivityResult traceNolist : " + traceNo);
                    }
                }
                System.out.println(data.toString());
                Log.d(TAG, "onActivityResult Batch_NO : "+ data.getStringExtra("Batch_NO"));
                T_Order_PaymentManager t_order_paymentManager = new T_Order_PaymentManager();

                try {
                    JSONObject jsonObject = t_order_paymentManager.SubmitPaymentSettlement(data.getStringExtra("Batch_NO"),shareData.getUserInfo().getString("user_id"),sqlHelper);
                    // ERRORCODE is compared as a string here, while other checks in this class
                    // compare an int against ErrorCode.SUCCESS.
                    if(jsonObject.getString("ERRORCODE").equals("1")) {
                        DialogPopup dialogPopup = new DialogPopup(MainActivity.this, MainActivity.this);
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int output) {}
                        });
                        dialogPopup.Alert("SETTLEMENT", "ระบบทำการ settlement สำเร็จ");
                    }else {
                        Toast.makeText(this, jsonObject.getString("ERRORMESSAGE"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                // Without Batch_NO, the settlement error alert appears only when none of
                // EDITOUTLET, ADDITEM, ADDONLINEITEMMAIN, STOCK or ADJ_ITP is attached. While any
                // of them is open, such results are ignored.
                if((getSupportFragmentManager().findFragmentByTag("EDITOUTLET")) == null) {
                    if ((getSupportFragmentManager().findFragmentByTag("ADDITEM")) == null) {
                        if ((getSupportFragmentManager().findFragmentByTag("ADDONLINEITEMMAIN")) == null) {
                         if ((getSupportFragmentManager().findFragmentByTag("STOCK")) == null) {
                             if ((getSupportFragmentManager().findFragmentByTag("ADJ_ITP")) == null) {
                                 DialogPopup dialogPopup = new DialogPopup(MainActivity.this, MainActivity.this);
                                 dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                     @Override
                                     public void onSuccess(int output) {
                                     }
                                 });
                                 dialogPopup.Alert("settlement เกิดข้อผิดพลาด");
                             }
                         }
                     }
                 }
                }
        }
        }
    }

    @SuppressLint("SetTextI18n")
    private void setupView() {
        try {
            txtHeader.setText("ชื่อผู้ใช้");
            Log.d("getUserInfo", "" + shareData.getUserInfo());
            textView_navHead_edit.setText(shareData.getUserInfo().getString("f_name")+" "+shareData.getUserInfo().getString("l_name"));

            if(shareData.SUPPORT_WALLET_THP && CenterParam.getWSP_ID() == 3){
                textView_e_wallet_balance.setText("ยอดเงินที่ใช้ได้  " + "0.00" + "  บาท");
                textView_e_wallet_balance.setVisibility(View.VISIBLE);
            }else{
                textView_e_wallet_balance.setText("");
                textView_e_wallet_balance.setVisibility(View.GONE);
            }

            // The stored avatar is shown only when pic_path_local exists, CheckType.checkString
            // returns non-null for it and the file is present in internal storage. Every other
            // case, including any exception, falls back to ConfigTheme's default drawer icon.
            try
            {
                if(shareData.getUserInfo().has("pic_path_local")){
                    if(CheckType.checkString(shareData.getUserInfo(),"pic_path_local") != null){
                        if(Utility.checketImagePathFromInternal(MainActivity.this,shareData.getUserInfo().getString("pic_path_local"))){

                            imgvw.setImageBitmap(Utility.split_image_path(MainActivity.this,shareData.getUserInfo().getString("pic_path_local")));
                        }else{
                            imgvw.setImageResource(ConfigTheme.setDrawerIconDefault());
                        }
                    }else{
                        imgvw.setImageResource(ConfigTheme.setDrawerIconDefault());
                    }
                }else{
                    imgvw.setImageResource(ConfigTheme.setDrawerIconDefault());
                }
            }catch (Exception e){

                imgvw.setImageResource(ConfigTheme.setDrawerIconDefault());
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the outlet's items from SQLite through getItemIt_Type_Id. When the response has a DATA
     * key and a network check succeeds, the whole response goes to
     * SyncDataCenter.syncItemby_it_type_id. Without DATA, no network check is started. The sync's
     * completion flag is only printed.
     */
    public void syncItem() {
        try {
            // Only the outlet id is filled in; the other four DB_M_ITEM fields are empty strings.
            final JSONObject jsonResponse = new ItemManager().getItemIt_Type_Id(new DB_M_ITEM(shareData.getOutletInfo().getString("outlet_id"),"","","",""),sqlHelper);
            Log.d("jsonResponse2", "" + jsonResponse);
            if (jsonResponse.has("DATA")) {
                InternetCheckTask netCheck2 = new InternetCheckTask(MainActivity.this, MainActivity.this);
                netCheck2.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                    @Override
                    public void returnVal(Boolean netResponse) {
                        if (netResponse) {
                        syncDataCenter = new SyncDataCenter(MainActivity.this);
                        syncDataCenter.syncItemby_it_type_id(jsonResponse);
                        syncDataCenter.setOnSyncListener(new SyncDataCenter.CallBackListener() {
                            @Override
                            public void returnVal(boolean valCode) {
                                System.out.println("flag :" + valCode);
                            }
                        });
                    }
                    }
                });
                netCheck2.execute();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @NonNull
    private NavigationView.OnNavigationItemSelectedListener onNavItemSelected() {
        return new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                int id = menuItem.getItemId();
                Log.d("menuItem", "" + menuItem.getTitle());

                if (menuItem.getTitle().equals("ออกจากระบบ")) {
                    DialogLogOut();

                }else if (menuItem.getTitle().equals("Touch ID")) {
                    // FingerprintManager exists only from API 23 (M), so the version check must
                    // come before the service lookup. After it, the hardware must also be detected
                    // before dialogFingerPrint runs with the user id; otherwise a toast shows
                    // which check failed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean hasFingerPrint = ((FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE)).isHardwareDetected();
                        if (hasFingerPrint) {
                            try {
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int output) {
                                }
                            });
                                dialogPopup.dialogFingerPrint("Touch ID", shareData.getUserInfo().getString("user_id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(MainActivity.this, "ตรวจไม่พบ Finger Print",Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(MainActivity.this, "Version Android ของคุณไม่รองรับ FingerPrint",Toast.LENGTH_SHORT).show();
                    }

                }else if (menuItem.getTitle().equals("ตั้งค่า")) {
                    Intent i = new Intent(MainActivity.this, SettingAppActivity.class);
                    startActivity(i);
                    overridePendingTransition(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left);
                }
                return false;
            }
        };
    }

    @NonNull
    private DrawerLayout.SimpleDrawerListener drawerListener() {
        return new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Log.d("MainActivity".toString(), "Drawer Opened!!!");
            }
        };
    }

    @NonNull
    private View.OnClickListener hViewClickListener() {
        return new View.OnClickListener()  {
            @Override
            public void onClick(View view) {
                if((getSupportFragmentManager().findFragmentByTag("USERINFO")) == null) {
                    UserInfoFragment UserInfoFragment = new UserInfoFragment();
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    fragmentTransaction.add(R.id.frame, UserInfoFragment, "USERINFO");
                    fragmentTransaction.addToBackStack("USERINFO");
                    fragmentTransaction.commit();
                    drawerLayout.closeDrawers();
                }
            }
        };
    }

    /**
     * Handles both Back navigation and logout. If the back stack has any entry, exactly one is
     * popped synchronously and no dialog is shown. Only on the base screen does the yes/no choice
     * appear: OK dismisses it and finishes the activity with a slide-out animation, and Cancel
     * only dismisses it.
     */
    private void DialogLogOut(){
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        else {
            dialogPopup.Choice("คำถาม","ต้องการออกจากระบบใช่หรือไม่?");
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int output) {
                    Log.d("output", "" + output);
                    if (output == R.id.btnCancel){
                        dialogPopup.DimissChoice();

                    }else if (output == R.id.btnOK){
                        dialogPopup.DimissChoice();
                        MainActivity.this.finish();
                        overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    }
                }
            });
        }
    }

    @NonNull
    private InternetCheckTask.CallBackListener internetChkListener() {
        return new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean netResponse) {
                if (netResponse) {
                    syncDataCenter = new SyncDataCenter(MainActivity.this);
                    syncDataCenter.SyncDataMaster();
                    syncDataCenter.setOnSyncListener(new SyncDataCenter.CallBackListener() {
                        @Override
                        public void returnVal(boolean valCode) {
                            System.out.println("flag :" + valCode);
                        }
                    });
                }

            }
        };
    }

    /**
     * Detaches the scanner callback and clears the reference, so later scans no longer reach this
     * activity. System.gc only requests a collection.
     */
    private void removeListener() {
        try {
            if(scanN5 != null){

            }
            if(scanner != null){
                scanner.setOnScannerListener(null);
                scanner = null;
            }
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Does nothing unless wallet support is on. Otherwise a network check runs without a dialog.
     * When online, requestChkBalance builds the request, and postCheckBalanceEWallet sends it only
     * if the request is non-null. On ErrorCode.SUCCESS, the availableBalance string from Data is
     * shown as it is when WSP_ID is 3, and the line is blanked otherwise. Other error codes leave
     * the text unchanged.
     */
    private void chkBalance() {
        if(CenterParam.DEBUG_MODE) Log.d(TAG, "net is Available");
        if(!shareData.SUPPORT_WALLET_THP )return;
        InternetCheckTaskNondialog netCheck = new InternetCheckTaskNondialog(this,this);
        netCheck.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean netResponse) {
                if (netResponse) {
                    runService checkBalance = new runService(MainActivity.this,MainActivity.this);
                    checkBalance.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject responseParam) {
                            if(shareData.DEBUG_MODE) Log.d(TAG, "postCheckBalanceEWallet: "+responseParam);
                            try {
                                if(responseParam.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    JSONObject data = responseParam.getJSONObject("Data");
                                    String availableBalance = data.getString("availableBalance");
                                    if(shareData.getWSP_ID() == 3) {
                                        textView_e_wallet_balance.setText("ยอดเงินที่ใช้ได้  " + availableBalance + "  บาท");
                                    }else {
                                        textView_e_wallet_balance.setText("");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    try {
                        JSONObject req = requestChkBalance();
                        if(req != null) {
                            checkBalance.postCheckBalanceEWallet(requestChkBalance());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        netCheck.execute();
    }

    @SuppressLint ({"HardwareIds", "MissingPermission" })
    private JSONObject requestChkBalance() throws JSONException {
        JSONObject js = new JSONObject();
        JSONObject objLogin = new JSONObject();
        JSONObject objBalance = new JSONObject();
        JSONObject m_eWallet = new JSONObject();
        try {
            M_EwalletManager m_eWalletManager = new M_EwalletManager();
            m_eWallet = m_eWalletManager.getEwallet(sqlHelper);
            Log.d("MainActivity", "m_eWallet loaded");
        } catch (Exception e) {
            Log.d("MainActivity", "Get m_eWallet Error : "+e.getMessage());
        }

        if(m_eWallet.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

            // Only the first row of DATA.ARRAY is used; an empty array makes get(0) throw
            // JSONException.
            JSONObject arrayEwallet = (JSONObject) m_eWallet.getJSONObject("DATA").getJSONArray("ARRAY").get(0);

            objLogin.put("passcode", arrayEwallet.getString("passcode"));
            objLogin.put("deviceId", shareData.IMEI);
            objLogin.put("deviceToken", "string");
            objLogin.put("mobileNo", arrayEwallet.getString("mobile"));
            objLogin.put("corporateCode", "001");

            // The balance is queried for the user's own mobile, which can differ from the login
            // mobile in the wallet row.
            objBalance.put("mobileNo",shareData.getUserInfo().getString("mobile"));
            objBalance.put("corporateCode","001");

            js.put("objLogin",objLogin);
            js.put("objBalance",objBalance);
            return js;
        }

        return null;
    }

    /**
     * Records the chosen item's outlet_item_id and item_id in shareData, then passes the item to
     * the attached STOCK fragment. Warehouse data is looked up only when the value has both
     * item_code and barcode; otherwise setDatefromResult receives null for it. The caller must
     * make sure STOCK is attached, as onActivityResult does.
     */
    public void setStockItemView(JSONObject val) {
        try {
            shareData.setStockOutletItemID(val.getString("outlet_item_id"));
            shareData.setStockItemID(val.getString("item_id"));
            JSONObject itemWh = null;
            if(val.has("item_code") && val.has("barcode")){
                ItemManager itemManager = new ItemManager();
                // outlet_item_id, item_code and barcode fill the first, third and fifth
                // constructor slots; every other field is an empty string.
                itemWh = itemManager.itemInfoSearch(new DB_M_ITEM(val.getString("outlet_item_id"),"",val.getString("item_code"),"",val.getString("barcode"),"","",
                        "","","","","","","","",
                        "","","","","","","","",
                        "","","","","","","","",
                        ""),sqlHelper);
            }

            ((StockFragment)(getSupportFragmentManager().findFragmentByTag("STOCK"))).setDatefromResult(itemWh,val);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts two independent paths. Picasso loads the picked image at 100x100 and saves it as a
     * PNG thumbnail. The flag branch below records the image URI in shareData and, once a network
     * check passes, uploads the image. The upload runs InternetCheckTask, then SyncImage, then
     * uploadImageToServer, whose response goes to uriCheck.
     */
    private void setImageGallary(Uri uri ,  String strFlag , String strImageName) {
        Log.d("uri",""+uri);
        try {
            final String val =  strFlag;
            final String imgName = strImageName;
            int targetWidth = 100;
            int targetHeight = 100;
            Picasso.get().load(uri)
                    .resize(targetWidth, targetHeight)
                    .into(galleryTarget = new Target() {
                        @Override
                        public void onBitmapLoaded (final Bitmap bitmap, Picasso.LoadedFrom from){
                            // Thumbnail directories are chosen by exact, case-sensitive flag: ITEM
                            // gives _item, OUTLET gives _outlet, and every other flag, including
                            // ADDONLINEITEM, gives _user.
                            if (val.equals("ITEM")){
                                saveImgToInternal("_item",imgName,bitmap);
                            }else if (val.equals("OUTLET")){
                                saveImgToInternal("_outlet",imgName,bitmap);
                            }else {
                                saveImgToInternal("_user",imgName,bitmap);
                            }
                        }
                        @Override
                      public void onBitmapFailed(Exception e, Drawable errorDrawable) { }
                      @Override
                       public void onPrepareLoad(Drawable placeHolderDrawable) { }
                    });
            Log.d("uriuri","uriuri"+uri);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The branches match the flag ignoring case and differ only in the URI prefix and the
        // SyncImage folder. ITEM uses item, OUTLET and ADDONLINEITEM use outlet, and anything else
        // falls through to user.
        if (uri != null && (strFlag.equalsIgnoreCase("ITEM")))
        {
            final String imgName = strImageName;
            final Uri uri2 = uri;
            // For a name N this stores item/N.png. It is set before the network check, so it is in
            // place whether or not the upload runs.
            shareData.setURI("item/" + imgName + ".png");
            netCheck = new InternetCheckTask(MainActivity.this, MainActivity.this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener()
            {
                @Override
                public void returnVal(Boolean netResponse)
                {
                    if (netResponse)
                    {
                        SyncImage syncImage = new SyncImage(MainActivity.this, MainActivity.this, uri2,imgName,"item",false,false);
                        syncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String fileSave) {
                                try {
                                    runImage = new runService(MainActivity.this, MainActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject valCode) throws JSONException {
                                            // The server's Data object must contain content_id and
                                            // file_path; a missing key raises JSONException from
                                            // this callback.
                                            uriCheck(uri2.toString(),valCode.getJSONObject("Data").getString("content_id"),valCode.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    // Uploads the file path that SyncImage produced, together with
                                    // the current user and outlet ids. Reading either id can throw
                                    // JSONException, which is printed.
                                    runImage.uploadImageToServer(fileSave, "1", shareData.getUserInfo().getString("user_id"),shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        syncImage.execute();
                    }
                }
            });
            netCheck.execute();
        }
        else if (uri != null && (strFlag.equalsIgnoreCase("OUTLET")))
        {
            final String imgName = strImageName;
            final Uri uri2 = uri;
            shareData.setURI("outlet/" + imgName + ".png");
            netCheck = new InternetCheckTask(MainActivity.this, MainActivity.this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener()
            {
                @Override
                public void returnVal(Boolean netResponse)
                {
                    if (netResponse)
                    {
                        SyncImage syncImage = new SyncImage(MainActivity.this, MainActivity.this, uri2,imgName,"outlet",false,false);
                        syncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String fileSave) {
                                try {
                                    runImage = new runService(MainActivity.this, MainActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject valCode) throws JSONException {
                                            uriCheck(uri2.toString(),valCode.getJSONObject("Data").getString("content_id"),valCode.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(fileSave, "1", shareData.getUserInfo().getString("user_id"),shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        syncImage.execute();
                    }
                }
            });
            netCheck.execute();

        }else if (uri != null && (strFlag.equalsIgnoreCase("ADDONLINEITEM"))){
            final String imgName = strImageName;
            final Uri uri2 = uri;
            shareData.setURI("outlet/" + imgName + ".png");
            netCheck = new InternetCheckTask(MainActivity.this, MainActivity.this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener()
            {
                @Override
                public void returnVal(Boolean netResponse)
                {
                    if (netResponse)
                    {
                        SyncImage syncImage = new SyncImage(MainActivity.this, MainActivity.this, uri2,imgName,"outlet",false,false);
                        syncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String fileSave) {
                                try {
                                    runImage = new runService(MainActivity.this, MainActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject valCode) throws JSONException {
                                            uriCheck(uri2.toString(),valCode.getJSONObject("Data").getString("content_id"),valCode.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(fileSave, "1", shareData.getUserInfo().getString("user_id"),shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        syncImage.execute();
                    }
                }
            });
            netCheck.execute();
        }
        else
        {
            // USER and any unrecognised flag end up here and upload to the user folder.
            final String imgName = strImageName;
            final Uri uri2 = uri;
            shareData.setURI("user/" + imgName + ".png");
            netCheck = new InternetCheckTask(MainActivity.this, MainActivity.this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener()
            {
                @Override
                public void returnVal(Boolean netResponse)
                {
                    if (netResponse)
                    {
                        SyncImage syncImage = new SyncImage(MainActivity.this, MainActivity.this, uri2,imgName,"user",false,false);
                        syncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String fileSave) {
                                try {
                                    runImage = new runService(MainActivity.this, MainActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject valCode) throws JSONException {
                                            uriCheck(uri2.toString(),valCode.getJSONObject("Data").getString("content_id"),valCode.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(fileSave, "1", shareData.getUserInfo().getString("user_id"),shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        syncImage.execute();
                    }
                }
            });
            netCheck.execute();
        }
    }

    /**
     * Same flow as setImageGallary, with the same flag-to-directory and flag-to-folder mapping.
     * The one difference is the ADDONLINEITEM branch, which does not set shareData's URI, so the
     * value from an earlier image stays.
     */
    private void setImageCamera(Uri uri, String strFlag, String strImageName) {
        Log.d("uri", "" + uri);
        try {
            final String val =  strFlag;
            final String imgName = strImageName;
            int targetWidth = 100;
            int targetHeight = 100;
            Picasso.get().load(uri)
                    .resize(targetWidth, targetHeight)
                    .into(cameraTarget = new Target() {
                        @Override
                        public void onBitmapLoaded (final Bitmap bitmap, Picasso.LoadedFrom from){
                            if (val.equals("ITEM")){
                                saveImgToInternal("_item",imgName,bitmap);
                            }else if (val.equals("OUTLET")){
                                saveImgToInternal("_outlet",imgName,bitmap);
                            }else {
                                saveImgToInternal("_user",imgName,bitmap);
                            }
                        }
                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) { }
                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) { }
                    });
            Log.d("uriuri","uriuri"+uri);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (uri != null && (strFlag.equalsIgnoreCase("ITEM")))
        {
            final String imgName = strImageName;
            final Uri uri2 = uri;
            shareData.setURI("item/" + imgName + ".png");
            netCheck = new InternetCheckTask(MainActivity.this, MainActivity.this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener()
            {
                @Override
                public void returnVal(Boolean netResponse)
                {
                    if (netResponse)
                    {
                        SyncImage syncImage = new SyncImage(MainActivity.this, MainActivity.this, uri2,imgName,"item",false,false);
                        syncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String fileSave) {
                                try {
                                    runImage = new runService(MainActivity.this, MainActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject valCode) throws JSONException {
                                            uriCheck(uri2.toString(),valCode.getJSONObject("Data").getString("content_id"),valCode.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(fileSave, "1", shareData.getUserInfo().getString("user_id"),shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        syncImage.execute();
                    }
                }
            });
            netCheck.execute();
        }
        else if (uri != null && (strFlag.equalsIgnoreCase("OUTLET")))
        {
            final String imgName = strImageName;
            final Uri uri2 = uri;
            shareData.setURI("outlet/" + imgName + ".png");
            netCheck = new InternetCheckTask(MainActivity.this, MainActivity.this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener()
            {
                @Override
                public void returnVal(Boolean netResponse)
                {
                    if (netResponse)
                    {
                        SyncImage syncImage = new SyncImage(MainActivity.this, MainActivity.this, uri2,imgName,"outlet",false,false);
                        syncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String fileSave) {
                                try {
                                    runImage = new runService(MainActivity.this, MainActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject valCode) throws JSONException {

                                            Log.d("Val",""+valCode);
                                            uriCheck(uri2.toString(),valCode.getJSONObject("Data").getString("content_id"),valCode.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(fileSave, "1", shareData.getUserInfo().getString("user_id"),shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        syncImage.execute();
                    }
                }
            });
            netCheck.execute();

        }else if (uri != null && (strFlag.equalsIgnoreCase("ADDONLINEITEM"))){

            final Uri uri2 = uri;
            final String imgName = strImageName;

            netCheck = new InternetCheckTask(MainActivity.this, MainActivity.this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener()
            {
                @Override
                public void returnVal(Boolean netResponse)
                {
                    if (netResponse)
                    {
                        SyncImage syncImage = new SyncImage(MainActivity.this, MainActivity.this, uri2,imgName,"outlet",false,false);
                        syncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String fileSave) {
                                try {
                                    runImage = new runService(MainActivity.this, MainActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject valCode) throws JSONException {

                                            Log.d("Val",""+valCode);
                                            uriCheck(uri2.toString(),valCode.getJSONObject("Data").getString("content_id"),valCode.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(fileSave, "1", shareData.getUserInfo().getString("user_id"),shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        syncImage.execute();
                    }
                }
            });
            netCheck.execute();
        }
        else
        {
            final String imgName = strImageName;
            final Uri uri2 = uri;
            shareData.setURI("user/" + imgName + ".png");
            netCheck = new InternetCheckTask(MainActivity.this, MainActivity.this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener()
            {
                @Override
                public void returnVal(Boolean netResponse)
                {
                    if (netResponse)
                    {
                        SyncImage syncImage = new SyncImage(MainActivity.this, MainActivity.this, uri2,imgName,"user",false,false);
                        syncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String fileSave) {
                                try {
                                    runImage = new runService(MainActivity.this, MainActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject valCode) throws JSONException {
                                            uriCheck(uri2.toString(),valCode.getJSONObject("Data").getString("content_id"),valCode.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(fileSave, "1", shareData.getUserInfo().getString("user_id"),shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        syncImage.execute();
                    }
                }
            });
            netCheck.execute();
        }
    }


    /**
     * ImageSaver writes the bitmap as imgName.png inside the directory named by strFlagPath, for
     * example _item/N.png for an item thumbnail.
     */
    public void saveImgToInternal(String strFlagPath,String imgName, Bitmap bitmap ){
        new ImageSaver(MainActivity.this).
                setFileName( imgName+ ".png").
                setDirectoryName(strFlagPath)
                .save(bitmap);
    }

    /**
     * Turns an upload response into shareData's picture list: a one-element array holding
     * content_id and content_path. It replaces whatever list was stored, so only the latest upload
     * is kept there. When ADDONLINEITEM is attached, the same pair is also appended to that
     * fragment's jarrImgServer, where pairs accumulate across uploads.
     */
    public void uriCheck(String strImgView,String valId,String filePath) {
        JSONArray arrayImg =  new JSONArray();
        JSONObject imgJs = new JSONObject();
        jsimgidserver = new JSONObject();
        try {
            imgJs.put("content_id", valId);
            imgJs.put("content_path",  filePath);
            if ((getSupportFragmentManager().findFragmentByTag("ADDONLINEITEM")) != null) {
                try {
                    jsimgidserver.put("content_id", valId);
                    jsimgidserver.put("content_path", filePath);
                    ((AddItemOnlineFragment) (getSupportFragmentManager().findFragmentByTag("ADDONLINEITEM"))).jarrImgServer.put(jsimgidserver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        arrayImg.put(imgJs);
        shareData.setPics(arrayImg);

    }

    /**
     * Sends one scanned barcode to every attached screen that takes it, not just the first:
     * ADDITEMMULTIPLE, the edt_barcode field for ADDITEM or STOCK, ONLINE_ITEM_POLICY_PRICE, and a
     * STOCK item search. Several of these can run for the same scan.
     */
    public void scanReturn(String barcode){
        Log.d("MainActivity barcode",""+barcode);
        if ((getSupportFragmentManager().findFragmentByTag("ADDITEMMULTIPLE")) != null) {
            ((AddItemMultipleFragment) (getSupportFragmentManager().findFragmentByTag("ADDITEMMULTIPLE"))).returnBarcode(barcode);
        }

        if ((getSupportFragmentManager().findFragmentByTag("ADDITEM")) != null || (getSupportFragmentManager().findFragmentByTag("STOCK")) != null) {
                // Found through the activity's view tree, so it fills the first view with the id
                // edt_barcode in the current hierarchy.
                EditText edt_barcode = (EditText) findViewById(R.id.edt_barcode);
            edt_barcode.setText(barcode);
        }

        if ((getSupportFragmentManager().findFragmentByTag("ONLINE_ITEM_POLICY_PRICE")) != null) {
            ((OnlineItemPolicyPriceFragment) (getSupportFragmentManager().findFragmentByTag("ONLINE_ITEM_POLICY_PRICE"))).setTextBarcode(barcode);
        }


        if ((getSupportFragmentManager().findFragmentByTag("STOCK")) != null) {
            try {
                // Searches local items by barcode. Exactly one match stores its ids in shareData
                // and loads it into StockFragment using that fragment's warehouse lookup. A
                // successful search with zero or several matches shows StockFragment's list
                // instead. A failed search shows the not-found alert. For example, a barcode
                // shared by two items opens the list.
                JSONObject barcode_outlet_items = itemManager.search_Item(new DB_M_ITEM(barcode,""), sqlHelper);
                if (barcode_outlet_items.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                    if (barcode_outlet_items.getJSONObject("DATA").getJSONArray("ARRAY").length() == 1) {
                        JSONObject t = (JSONObject) barcode_outlet_items.getJSONObject("DATA").getJSONArray("ARRAY").get(0);
                        (shareData).setStockOutletItemID(t.getString("outlet_item_id"));
                        (shareData).setStockItemID(t.getString("item_id"));

                        Log.d("outlet_item_id" , ""+t.getString("outlet_item_id"));
                        Log.d("item_id" , ""+t.getString("item_id"));
                        Log.d("barcode" , ""+t.getString("barcode"));
                        ((StockFragment) (getSupportFragmentManager().findFragmentByTag("STOCK"))).setDatefromResult(((StockFragment) (getSupportFragmentManager().findFragmentByTag("STOCK"))).getItem_wh(t.getString("outlet_item_id"), "null", t.getString("barcode")),(JSONObject) barcode_outlet_items.getJSONObject("DATA").getJSONArray("ARRAY").get(0));
                    } else {
                        ((StockFragment) (getSupportFragmentManager().findFragmentByTag("STOCK"))).listitemData();
                    }
                }else {
                    dialogPopup.Alert("ไม่พบสินค้าที่คุณค้นหา");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int output) {
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception in the stock search, including a cast or lookup failure, is
                // printed and the scan handling ends.
                e.printStackTrace();
            }
        }

        if ((getSupportFragmentManager().findFragmentByTag("ADDONLINEITEM")) != null) {

        }
    }
    /**
     * Looks up an item's warehouse info by outlet_item_id, item_code and barcode, using the same
     * DB_M_ITEM layout as setStockItemView. Returns null if the lookup throws JSONException.
     */
    public JSONObject getItem_wh (String outlet_item_id,String item_code,String barcode) {
        JSONObject barcode_outlet_items = null;
        try {
            ItemManager itemManager = new ItemManager();
            barcode_outlet_items = itemManager.itemInfoSearch(new DB_M_ITEM(outlet_item_id,"",item_code,"",barcode,"","",
                    "","","","","","","","",
                    "","","","","","","","",
                    "","","","","","","","",
                    ""),sqlHelper);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return barcode_outlet_items;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
