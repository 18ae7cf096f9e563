/*
 * Shows a searchable list of items read from the local SQLite store and opens an item detail
 * fragment when a row is tapped. Search text can come from typing (debounced by one second), the
 * search button, swipe-to-refresh, USB key input or a scan result, and each path calls searchItem
 * to refill the parallel lists the SearchItemListViewCustom adapter was built with, then notifies
 * the adapter. onActivityResult also serves the add and edit item fragments: it shows the picked
 * picture in the fragment's image view, saves a 100x100 copy to internal storage and, when online,
 * syncs and uploads it, keeping the returned content id and path in the shared application object.
 * renderAdapter must have run, which onClick does at the end of onCreate, before anything calls
 * notifyDataSetChanged on the adapter field.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.RequestCodes;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.InputDeviceUSB.ScannerUSBController;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.SearchItemListViewCustom;
import com.britelin.dbd.UI.Manager.ActivityTransition;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.Scanner;
import com.britelin.dbd.UI.Manager.ScannerN5;
import com.britelin.dbd.UI.Manager.SyncImage;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Page.Fragment.AddItemFragment;
import com.britelin.dbd.UI.Page.Fragment.EditItemFragment;
import com.britelin.dbd.UI.Page.Fragment.ItemInfoFragment;
import com.britelin.dbd.Utility.Utility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity hosting the item list; the ITEMINFO, ADDITEM and EDITITEM fragments live in the
 * framemanage container and are looked up by those tags.
 */
public class ListItemActivity extends AppCompatActivity {

    /**
     * Runs the search query against sqlHelper and returns the JSON envelope that searchItem
     * unpacks.
     */
    private ItemManager itemManager = new ItemManager();
    private ListView listViewItem;
    private EditText edtSearchItem;
    private TextInputLayout tv_editText_searchItem;
    private ImageButton btnBack, btn_search_item;
    private TextView txtViewHeader;
    private CenterParam shareData;
    private ScannerUSBController scannerUSBController;
    private View back, container_list_item_header;
    private Scanner scanner;
    private SQLHelper sqlHelper;
    private DialogPopup dialogPopup;
    private ScannerN5 scanN5;
    private FloatingActionButton scanCode;
    /**
     * The lists from here down to jsonObjects are parallel: index i in each refers to row i of
     * jArray. The same list objects are passed to the adapter in renderAdapter, and searchItem
     * clears and refills them in place rather than assigning new lists.
     */
    private ArrayList<String> bmpicpathItem = new ArrayList<String>();
    private ArrayList<String> bmpItem = new ArrayList<String>();
    private ArrayList<String> strName = new ArrayList<String>();
    private ArrayList<String> strPrice = new ArrayList<String>();
    private ArrayList<String> strStock = new ArrayList<String>();
    private ArrayList<String> strOrderType = new ArrayList<String>();
    private ArrayList<JSONObject> jsonObjects = new ArrayList<JSONObject>();
    private SearchItemListViewCustom adapterListViewSearch;
    /**
     * Array from the last successful search; the row click handler reads from it by list position,
     * so it has to line up with the lists the adapter shows.
     */
    private JSONArray jArray;
    /**
     * flag is set to "Scan" by the scan button and set back to "" by searchItem; the other three
     * are only ever reset to "" here.
     */
    private String flag = "", strBarcode = "", stritem_id = "", stritem_name = "";
    private InternetCheckTask netCheck;
    private runService runImage;
    /**
     * Raw result of the last search query, replaced on every searchItem call.
     */
    JSONObject jReturn = null;

    private Fonts fonts;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Bitmap bm;
    /**
     * Picasso keeps only a weak reference to a Target, so these fields hold the anonymous targets
     * strongly until the bitmap arrives; separate fields stop a camera load and a gallery load
     * from dropping each other's target.
     */
    private Target galleryTarget, cameraTarget;
    /**
     * Set in onDestroy and checked by the debounced search runnable, so a search that was already
     * scheduled does nothing once the activity is torn down.
     */
    private boolean destroyed;

    /**
     * Every key event is handed to the USB scanner controller, and the read callback is registered
     * again each time. When a full barcode has been read, scanReturn puts it in the search field,
     * which starts the debounced search, and setNewBarcode is then called on the controller. The
     * super result is returned so normal key handling still happens.
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        scannerUSBController.initScannerUSB(keyCode, event);
        scannerUSBController.setOnScannerUSBControllerCallBack(new ScannerUSBController.ScannerUSBCallback() {
            @Override
            public void onReadSuccess(String barcode) {
                scanReturn(barcode);
                scannerUSBController.setNewBarcode();
            }
        });


        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the search again whenever the activity comes back to the foreground, so the list
     * reflects the current store. This also happens on first start, because onCreate has already
     * created the adapter through onClick, and it uses whatever text the field holds at that
     * moment.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (adapterListViewSearch != null) {
            searchItem();
            adapterListViewSearch.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listitem);

        scannerUSBController = new ScannerUSBController(this, this);


        sqlHelper = new SQLHelper(this);
        shareData = (CenterParam) getApplication();
        // Checks the application state held in shareData before any views are set up.
        checkSessionApplication.checkStateApplication(shareData, this);
        dialogPopup = new DialogPopup(this, this);
        // On devices whose model name is "n5" in any letter case no Scanner is created, so the
        // field stays null; the scan button skips it and onDestroy checks for null.
        if (!Build.MODEL.toLowerCase().equals("n5")) {
            scanner = new Scanner(this, "Activity", null);
            scanner.Setting();
            // This listener only logs the code; scanned text reaches the search field through
            // onKeyDown or the request 9001 result instead.
            scanner.setOnScannerListener(new Scanner.CallBackListener() {
                @Override
                public void returnVal(String code) {
                    Log.d("ListItemActivity", "ListItemActivity" + code);
                }
            });
        }
        // Order matters: setView finds the views, setupViewTheme colours two of them, and onClick
        // attaches listeners and creates the adapter, so each step relies on the one before.
        setView();
        setupViewTheme();

        onClick();
    }

    private void setupViewTheme() {
        ConfigTheme.setBGFabScanBarcode(scanCode);
        ConfigTheme.setBGViewTitle(container_list_item_header);
    }

    /**
     * Looks up every view used later and applies the content font to the search field, its label
     * and the header.
     */
    public void setView() {
        fonts = new Fonts(this);

        listViewItem = (ListView) findViewById(R.id.listview_ListItem_Showitem);
        edtSearchItem = (EditText) findViewById(R.id.editText_searchItem);
        edtSearchItem.setTypeface(fonts.getFontContent());
        // Any change to the search text, including setText from scanReturn and the clearing done
        // by the scan button, goes through this watcher and starts a search one second later.
        edtSearchItem.addTextChangedListener(myTextWatcher);
        tv_editText_searchItem = (TextInputLayout) findViewById(R.id.tv_editText_searchItem);
        tv_editText_searchItem.setTypeface(fonts.getFontContent());

        btn_search_item = (ImageButton) findViewById(R.id.btn_search_item);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        container_list_item_header = findViewById(R.id.container_list_item_header);
        txtViewHeader = (TextView) findViewById(R.id.textView_listitem_header);
        txtViewHeader.setTypeface(fonts.getFontContent());
        scanCode = (FloatingActionButton) findViewById(R.id.button_scanbarcode);
        back = (View) findViewById(R.id.back);

    }


    /**
     * Runs the search off the main thread behind a progress dialog via LoadViewTask.
     */
    public void init() {
        new ListItemActivity.LoadViewTask().execute();
    }

    /**
     * Clears all parallel lists first, so a failed or empty search leaves the list with no rows.
     * It then queries on the field's text and, when ERRORCODE is positive, appends one entry per
     * row of DATA.ARRAY to each list. For example, a result with three rows, one of them lacking
     * "price", gives three entries in every list, with "" at that price position.
     */
    public void searchItem() {
        bmpicpathItem.clear();
        bmpItem.clear();
        strName.clear();
        strPrice.clear();
        strStock.clear();
        strOrderType.clear();
        jsonObjects.clear();


        jReturn = null;

        jReturn = itemManager.search_ItemAllFeild(edtSearchItem.getText().toString(), sqlHelper);

        System.out.println("JRETURN " + jReturn);
        try {
            // A positive ERRORCODE means DATA.ARRAY is present; zero or negative leads to the
            // alert branch with the lists already empty.
            if (jReturn.getInt("ERRORCODE") > 0) {
                flag = "";
                stritem_id = "";
                strBarcode = "";
                stritem_name = "";

                // jArray is replaced only on this path, so after a failed search it still holds
                // the previous rows while the adapter has none to show.
                jArray = jReturn.getJSONObject("DATA").getJSONArray("ARRAY");


                // Rows are appended in array order, which keeps list index i equal to array index
                // i for the click handler.
                for (int i = 0; i < jArray.length(); i++) {
                    bmpicpathItem.add(checkJson(jArray.getJSONObject(i), "pic_path"));

                    bmpItem.add(checkJson(jArray.getJSONObject(i), "pic_path_local"));
                    strName.add(checkJson(jArray.getJSONObject(i), "item_name"));

                    strPrice.add(checkJson(jArray.getJSONObject(i), "price"));

                    strOrderType.add(checkJson(jArray.getJSONObject(i), "order_type"));

                    // getString on a JSON null gives the text "null", so this check stores "" for
                    // a null for_sale instead; a missing key also gives "" through checkJson.
                    if (!jArray.getJSONObject(i).isNull("for_sale")) {
                        strStock.add(checkJson(jArray.getJSONObject(i), "for_sale"));
                    } else {
                        strStock.add("");
                    }
                    jsonObjects.add(jArray.getJSONObject(i));
                }
            } else {
                flag = "";
                // Tells the user nothing matched; the empty listener below means dismissing the
                // dialog triggers nothing else.
                dialogPopup.Alert("ไม่พบสินค้าที่คุณค้นหา");

                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int code) {

                    }
                });

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Attaches the listeners for the search button, back, scan, list scrolling and
     * swipe-to-refresh, then builds the first adapter.
     */
    public void onClick() {
        btn_search_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty search field is ignored here; only non-empty text runs a search.
                if (edtSearchItem.getText().toString().length() > 0) {
                    searchItem();

                    // A new adapter is created on each button press over the same lists, and the
                    // row click listener is attached again.
                    renderAdapter();
                    adapterListViewSearch.notifyDataSetChanged();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves with RESULT_OK and an empty intent, then plays the slide-right
                // transition.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                ActivityTransition.GoRight(ListItemActivity.this);
            }
        });

        scanCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field goes through the text watcher, so one second later a search
                // runs on empty text.
                flag = "Scan";
                edtSearchItem.setText("");
                if (!Build.MODEL.toLowerCase().equals("n5")) {
                    // The same button toggles the scanner: it starts when closed and stops when
                    // already open.
                    if (!scanner.ScanOpen) {
                        scanner.Start();
                    } else {
                        scanner.Stop();
                    }
                }
            }
        });

        listViewItem.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True once the last row is visible; for example, with 20 rows, 8 visible and the
                // first visible at 12, 20 - 8 = 12 <= 12, so it logs.
                if (totalItemCount - visibleItemCount <= firstVisibleItem) {
                    Log.d("TAG", "Load Next Page!");
                }

            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshes only for non-empty text, but the refresh indicator is always switched
                // off afterwards.
                if (edtSearchItem.getText().toString().length() > 0) {
                    searchItem();
                    adapterListViewSearch.notifyDataSetChanged();
                }

                swipeRefreshLayout.setRefreshing(false);
            }
        });

        renderAdapter();
    }

    public void renderAdapter() {

        // The parallel lists and jsonObjects are handed over here; "ListItem" and strOrderType are
        // passed through to the adapter.
        adapterListViewSearch = new SearchItemListViewCustom(ListItemActivity.this, this, bmpicpathItem, bmpItem, strName, strPrice, strStock, jsonObjects, "ListItem", strOrderType);
        listViewItem.setAdapter(adapterListViewSearch);

        listViewItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, final int position, long id) {

                // The tag check stops a quick second tap from stacking another detail fragment on
                // top of the one already open.
                if (getSupportFragmentManager().findFragmentByTag("ITEMINFO") == null) {
                    ItemInfoFragment fragment = new ItemInfoFragment();
                    try {
                        Bundle mBundle = new Bundle();
                        // The tapped row's JSON from jArray goes to the fragment as a string under
                        // "DataClick"; a JSONException leaves the fragment without arguments but
                        // it is still shown.
                        mBundle.putString("DataClick", jArray.getJSONObject(position).toString());
                        fragment.setArguments(mBundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                            R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);

                    // Adding to the back stack under the same tag lets Back remove it through
                    // onBackPressed and lets the tag check above find it.
                    transaction.add(R.id.framemanage, fragment, "ITEMINFO");
                    transaction.addToBackStack("ITEMINFO");
                    transaction.commit();
                }
            }
        });
    }

    /**
     * Handles picture results for the add and edit item fragments plus barcode results. A fresh
     * random UUID is made on every call and becomes both the local file name and the sync name of
     * the picture. Only the first picked image is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent Data) {

        Log.d("requestCode", "" + requestCode);
        String imgName = UUID.randomUUID().toString();

        List<Image> images = ImagePicker.getImages(Data);
        if (images != null && !images.isEmpty()) {
            Log.d("images", "" + images.get(0).getPath());

        }


        // For add-item results the ADDITEM fragment's image view gets a resized decode of the
        // file, rotated by the photo's orientation, before the picture is saved and synced. All
        // four picture branches pass "ITEM", so only the item paths of the two image methods are
        // reached from this class.
        if (requestCode == RequestCodes.REQUEST_CAMERA_ADD_ITEM) {  // Camera
            if (images != null && !images.isEmpty()) {
                ((AddItemFragment) getSupportFragmentManager().findFragmentByTag("ADDITEM")).imageview_product_item.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));

                ((AddItemFragment) getSupportFragmentManager().findFragmentByTag("ADDITEM")).imageview_product_item.setRotation(Utility.getCameraPhotoOrientation(this, Uri.parse(images.get(0).getPath()), images.get(0).getPath()));

                setImageCamera(Uri.parse(images.get(0).getPath()), "ITEM", imgName);
            }
        } else if (requestCode == RequestCodes.REQUEST_GALLERY_ADD_ITEM) { // Gallery

            if (images != null && !images.isEmpty()) {
                ((AddItemFragment) getSupportFragmentManager().findFragmentByTag("ADDITEM")).imageview_product_item.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));

                ((AddItemFragment) getSupportFragmentManager().findFragmentByTag("ADDITEM")).imageview_product_item.setRotation(Utility.getCameraPhotoOrientation(this, Uri.parse(images.get(0).getPath()), images.get(0).getPath()));

                setImageGallary(Uri.parse(images.get(0).getPath()), "ITEM", imgName);
            }
        } else if (requestCode == RequestCodes.REQUEST_CAMERA_EDIT_ITEM) {  // Camera
            if (images != null && !images.isEmpty()) {
                ((EditItemFragment)getSupportFragmentManager().findFragmentByTag("EDITITEM")).imageView_edit_product_item.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));

                ((EditItemFragment)getSupportFragmentManager().findFragmentByTag("EDITITEM")).imageView_edit_product_item.setRotation(Utility.getCameraPhotoOrientation(this, Uri.parse(images.get(0).getPath()) , images.get(0).getPath()));

                setImageCamera(Uri.parse(images.get(0).getPath()), "ITEM",imgName);
            }
        } else if (requestCode == RequestCodes.REQUEST_GALLERY_EDIT_ITEM) { // Gallery

            if (images != null && !images.isEmpty()) {

                ((EditItemFragment)getSupportFragmentManager().findFragmentByTag("EDITITEM")).imageView_edit_product_item.setImageBitmap(Utility.getImageResize(BitmapFactory.decodeFile(images.get(0).getPath())));

                ((EditItemFragment)getSupportFragmentManager().findFragmentByTag("EDITITEM")).imageView_edit_product_item.setRotation(Utility.getCameraPhotoOrientation(this, Uri.parse(images.get(0).getPath()) , images.get(0).getPath()));
                setImageGallary(Uri.parse(images.get(0).getPath()), "ITEM",imgName);
            }
        } else if (requestCode == 9001) {
            if (Data != null) {
                String contents = Data.getStringExtra("SCAN_RESULT");
                scanReturn(contents);
            }
        }

    }



    /**
     * Does two independent things. Picasso loads a 100x100 bitmap asynchronously and saves it to
     * the internal folder chosen by strFlag. Meanwhile the upload path is recorded in shareData,
     * and a chain starts: InternetCheckTask, then on success SyncImage, then
     * runService.uploadImageToServer, whose response reaches uriCheck. The branches below differ
     * only in the folder name: "item", "outlet" or "user".
     */
    private void setImageGallary(Uri uri, final String strFlag, final String imgName) {
        try {
            Picasso.get().load(uri).resize(100, 100).into(galleryTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Folder names get a leading underscore, for example "_item", while the sync
                    // path below uses "item/".
                    if (strFlag.equals("ITEM")) {
                        saveImgToInternal("_item", imgName, bitmap);
                    } else if (strFlag.equals("OUTLET")) {
                        saveImgToInternal("_outlet", imgName, bitmap);
                    } else {
                        saveImgToInternal("_user", imgName, bitmap);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } catch (Exception e) {
            // A failed Picasso call is only logged; the sync chain below still runs.
            e.printStackTrace();
        }

        // The path is recorded before connectivity is known, for example "item/<uuid>.png", so it
        // is set even if no upload happens.
        if (uri != null && strFlag.equalsIgnoreCase("ITEM")) {
            shareData.setURI("item/" + imgName + ".png");
            netCheck = new InternetCheckTask(this, this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean code) {
                    // When the connectivity check reports false nothing is synced or uploaded; the
                    // local copy from Picasso is unaffected.
                    if (code) {
                        SyncImage image = new SyncImage(ListItemActivity.this, uri, imgName, "item", false, false);
                        image.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String code) {
                                try {
                                    // A new runService is created for each upload and replaces the
                                    // runImage field.
                                    runImage = new runService(ListItemActivity.this, ListItemActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject jsonObject) throws JSONException {
                                            // Reads content_id and file_path from the response's
                                            // Data object; if either is missing, the JSONException
                                            // is thrown out of this callback.
                                            uriCheck(uri.toString(),
                                                    jsonObject.getJSONObject("Data").getString("content_id"),
                                                    jsonObject.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    // The string returned by SyncImage is passed as the first
                                    // argument, together with the user and outlet ids from
                                    // shareData.
                                    runImage.uploadImageToServer(code, "1",
                                            shareData.getUserInfo().getString("user_id"),
                                            shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    // A missing user_id or outlet_id in shareData skips the
                                    // upload, and the exception is only logged.
                                    e.printStackTrace();
                                }

                            }
                        });
                        image.execute();
                    }
                }
            });
            netCheck.execute();
        } else if (uri != null && strFlag.equalsIgnoreCase("OUTLET")) {
            shareData.setURI("outlet/" + imgName + ".png");
            netCheck = new InternetCheckTask(this, this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean code) {
                    if (code) {
                        SyncImage image = new SyncImage(ListItemActivity.this, uri, imgName, "outlet", false, false);
                        image.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String code) {
                                try {
                                    runImage = new runService(ListItemActivity.this, ListItemActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject jsonObject) throws JSONException {
                                            uriCheck(uri.toString(),
                                                    jsonObject.getJSONObject("Data").getString("content_id"),
                                                    jsonObject.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(code, "1",
                                            shareData.getUserInfo().getString("user_id"),
                                            shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        image.execute();
                    }
                }
            });
            netCheck.execute();
        } else {
            shareData.setURI("user/" + imgName + ".png");
            netCheck = new InternetCheckTask(this, this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean code) {
                    if (code) {
                        SyncImage image = new SyncImage(ListItemActivity.this, uri, imgName, "user", false, false);
                        image.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String code) {
                                try {
                                    runImage = new runService(ListItemActivity.this, ListItemActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject jsonObject) throws JSONException {
                                            uriCheck(uri.toString(),
                                                    jsonObject.getJSONObject("Data").getString("content_id"),
                                                    jsonObject.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(code, "1",
                                            shareData.getUserInfo().getString("user_id"),
                                            shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        image.execute();
                    }
                }
            });
            netCheck.execute();
        }
    }

    /**
     * Same flow as setImageGallary, including the three folder branches and the sync chain. It
     * differs only in logging the uri first and keeping its Picasso target in cameraTarget.
     */
    private void setImageCamera(Uri uri, final String strFlag, final String imgName) {
        Log.d("uri", "" + uri);
        try {
            Picasso.get()
                    .load(uri)
                    .resize(100, 100)
                    .into(cameraTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            if (strFlag.equals("ITEM")) {
                                saveImgToInternal("_item", imgName, bitmap);
                            } else if (strFlag.equals("OUTLET")) {
                                saveImgToInternal("_outlet", imgName, bitmap);
                            } else {
                                saveImgToInternal("_user", imgName, bitmap);
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (uri != null && strFlag.equalsIgnoreCase("ITEM")) {
            // The recorded path uses the same random name as the local file, for example
            // "item/<uuid>.png".
            shareData.setURI("item/" + imgName + ".png");
            netCheck = new InternetCheckTask(this, this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean code) {
                    // The whole sync chain runs only after a positive connectivity result.
                    if (code) {
                        SyncImage image = new SyncImage(ListItemActivity.this, uri, imgName, "item", false, false);
                        image.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String code) {
                                try {
                                    runImage = new runService(ListItemActivity.this, ListItemActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject jsonObject) throws JSONException {
                                            // The response's Data object must hold content_id and
                                            // file_path for the result to be stored.
                                            uriCheck(uri.toString(),
                                                    jsonObject.getJSONObject("Data").getString("content_id"),
                                                    jsonObject.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(code, "1",
                                            shareData.getUserInfo().getString("user_id"),
                                            shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        image.execute();
                    }
                }
            });
            netCheck.execute();
        } else if (uri != null && strFlag.equalsIgnoreCase("OUTLET")) {
            shareData.setURI("outlet/" + imgName + ".png");
            netCheck = new InternetCheckTask(this, this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean code) {
                    if (code) {
                        SyncImage image = new SyncImage(ListItemActivity.this, uri, imgName, "outlet", false, false);
                        image.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String code) {
                                try {
                                    runImage = new runService(ListItemActivity.this, ListItemActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject jsonObject) throws JSONException {
                                            uriCheck(uri.toString(),
                                                    jsonObject.getJSONObject("Data").getString("content_id"),
                                                    jsonObject.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(code, "1",
                                            shareData.getUserInfo().getString("user_id"),
                                            shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        image.execute();
                    }
                }
            });
            netCheck.execute();
        } else {
            shareData.setURI("user/" + imgName + ".png");
            netCheck = new InternetCheckTask(this, this);
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean code) {
                    if (code) {
                        SyncImage image = new SyncImage(ListItemActivity.this, uri, imgName, "user", false, false);
                        image.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String code) {
                                try {
                                    runImage = new runService(ListItemActivity.this, ListItemActivity.this);
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject jsonObject) throws JSONException {
                                            uriCheck(uri.toString(),
                                                    jsonObject.getJSONObject("Data").getString("content_id"),
                                                    jsonObject.getJSONObject("Data").getString("file_path"));
                                        }
                                    });
                                    runImage.uploadImageToServer(code, "1",
                                            shareData.getUserInfo().getString("user_id"),
                                            shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        image.execute();
                    }
                }
            });
            netCheck.execute();
        }
    }

    /**
     * Writes the bitmap as fileName plus ".png" into directoryName through ImageSaver, for example
     * "<uuid>.png" in "_item".
     */
    public void saveImgToInternal(String directoryName, String fileName, Bitmap bmp){
        ImageSaver imageSaver = new ImageSaver(ListItemActivity.this);
        imageSaver.setFileName(fileName + ".png").setDirectoryName(directoryName).save(bmp);
    }

    /**
     * Stores a one-element array holding content_id and content_path in shareData, replacing any
     * earlier value on each upload. If a put fails the object is still added, with whatever fields
     * went in.
     */
    public void uriCheck(String uri, String cotentId, String contentPath) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonObject.put("content_id", cotentId);
            jsonObject.put("content_path", contentPath);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(jsonObject);
        shareData.setPics(jsonArray);
    }

    /**
     * Returns "" for a missing key. For a key holding JSON null, getString gives the text "null",
     * which is why searchItem checks for_sale separately.
     */
    public String checkJson(JSONObject jObject, String strKey) throws JSONException {
        if (jObject.has(strKey)) {
            return jObject.getString(strKey);
        }
        return "";
    }




    /**
     * Setting the text goes through the text watcher, so the search for the barcode runs one
     * second later.
     */
    public void scanReturn(String barcode) {
        edtSearchItem.setText(barcode);
    }

    /**
     * While fragments are on the back stack, Back only pops the top one and the activity stays
     * open. With an empty stack the activity finishes, a RESULT_OK result is set and the
     * slide-right transition plays.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
        ActivityTransition.GoRight(this);
    }

    /**
     * destroyed is set first so a pending debounced search exits without touching views. The
     * scanner listener is cleared and the scanner closed only when one was created, which is not
     * the case on "n5" devices.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        if (scanner != null) {
            scanner.setOnScannerListener(null);
            scanner.ScanClose();
        }
        super.onDestroy();
        System.gc();
    }

    /**
     * Debounces typing: every text change cancels the pending Timer and schedules a search 1000 ms
     * later. Typing "abc" quickly therefore runs one search, a second after the "c". A cancelled
     * Timer cannot take new tasks, so a new one is created each time.
     */
    public TextWatcher myTextWatcher = new TextWatcher() {
        private Timer timer = new Timer();
        private final long DELAY = 1000; // Milliseconds

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Cancelling drops any search still waiting from an earlier keystroke.
            timer.cancel();
            timer = new Timer();
            timer.schedule(
                    new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's own thread, so the search and the
                            // adapter update are posted to the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (destroyed) {
                                        return;
                                    }
                                    searchItem();
                                    adapterListViewSearch.notifyDataSetChanged();
                                }
                            });
                        }
                    },
                    DELAY
            );
        }
    };

    /**
     * Shows the progress dialog, runs searchItem in doInBackground, then on the main thread
     * dismisses the dialog and refreshes the adapter.
     */
    private class LoadViewTask extends AsyncTask<Void, Integer, Void> {
        //Before running code in separate thread
        @Override
        protected void onPreExecute() {
            //Show the progress dialog
            dialogPopup.CustomProgress();
            dialogPopup.CustomShow();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Locks on the task instance itself, which no other code here locks on.
                synchronized (this) {

                    searchItem();

                }


            } catch (Exception e) {
                // Any exception from the search is logged, and onPostExecute still dismisses the
                // dialog.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        //after executing the code in the thread
        @Override
        protected void onPostExecute(Void result) {
            dialogPopup.CustomDimiss();
            // Relies on the adapter field already set by renderAdapter during onCreate.
            adapterListViewSearch.notifyDataSetChanged();
        }
    }
}
