/*
 * Presents a two-column grid menu for five data actions: item backup, item restore, sales backup,
 * sales restore and database export. Each action runs as a chain of callbacks. A DialogPopup asks
 * for confirmation first. The network actions then run an InternetCheckTask, and on a true result
 * call a runService method whose listener picks the next step. Item backup works in pages:
 * backupItem builds one page and SyncItemByPage posts it, then on success bumps pageCount and
 * calls backupItem again. The paging and progress fields and the shared dialogPopup carry state
 * between these calls. Item restore hands the service reply to DownloadImageTask, which writes
 * rows and pictures off the main thread.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_FEATURE;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_WH;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.BackgroundService.NotificationBradcastReceiver;
import com.britelin.dbd.Manager.FileManager;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.Manager.SQlite.M_Item_FeatureManager;
import com.britelin.dbd.Manager.SQlite.M_Item_WhManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.MenuGridCustom;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.GetDataToSync;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Page.Activity.RestoreTransactionActivity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the backup and restore menu. Besides the views, its fields hold the page counter,
 * progress totals and progress dialog, which persist between the asynchronous callbacks of one
 * item backup run.
 */
public class BackupRestoreMenuFragment extends Fragment {
    private GridView grid;
    private View back;
    /**
     * Parallel to strMenu: the bitmap at index i is drawn beside the label at index i, so both
     * lists must be filled in the same order.
     */
    private ArrayList<Bitmap> imageId = new ArrayList<>();
    /**
     * Menu labels, used both as grid text and as the keys of the click switch in setDataTogrid, so
     * a label changed here must be changed in the matching case too.
     */
    private ArrayList<String> strMenu = new ArrayList<>();
    private Fonts fonts;
    private View ll_header;
    /**
     * Number of local items, read by backupItem from the itemCount query and compared against
     * sumprogressValue in SyncItemByPage to decide when the last page has been accepted.
     */
    private Double itemCountGlobal;
    private View myViewAdditem;
    private TextView tv_online_additem;
    private MenuGridCustom adapterMenu;
    private CenterParam shareData;
    private SQLHelper sqlHelper;
    private ProgressDialog progressDialog;
    /**
     * Full scale used when splitting progress into per-page shares in backupItem and
     * DownloadImageTask.
     */
    private int maxProgress = 100;
    /**
     * Per-page share of maxProgress, recomputed each time a page count is known; for 3 pages it is
     * 100 / 3 = 33 in integer division.
     */
    private int progressValue = 0;
    /**
     * Running total of items counted as sent. It grows by limitItem for each accepted page,
     * whatever that page's real size, and returns to zero on a service error or on confirmation of
     * the final alert.
     */
    private int sumprogressValue = 0;
    /**
     * Page size handed to GetItemForBackup; it must stay equal to limit so the page count computed
     * in backupItem matches the pages actually read.
     */
    private int limitItem = 50;
    /**
     * Zero-based index of the page being backed up. Zero also marks the start of a run, which
     * triggers the image upload and creates the progress dialog.
     */
    private int pageCount = 0;
    /**
     * Same value as limitItem, but held as a double so that the divisions by it are done in
     * floating point. 120 / 50.0 = 2.4 ceils to 3 pages, whereas integer division would give 2.
     */
    private double limit = 50;
    /**
     * Fragment-wide popup that owns the item backup and restore progress dialogs and their final
     * alerts; the per-action confirmations use their own local DialogPopup instances.
     */
    private DialogPopup dialogPopup;

    /**
     * Installs a key listener on the root view so the hardware back key closes this menu the same
     * way the on-screen back view does.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, otherwise it receives no key events and
        // the listener below never fires.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {

                // Reacting only to ACTION_UP handles each back press once, since both the down and
                // the up events reach the listener.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    // Pops the back stack up to and including the entry named BACKUPRESTOREMENU,
                    // then removes the fragment with that tag with a slide-out animation.
                    getActivity().getSupportFragmentManager().popBackStack("BACKUPRESTOREMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().
                                    getSupportFragmentManager().
                                    findFragmentByTag("BACKUPRESTOREMENU")).commit();
                    // Returning true consumes the back key so the activity does not also process
                    // it; other keys return false and pass on.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Inflates the menu layout, creates the helpers, fills the parallel image and label lists,
     * then wires the grid and the back button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The theme call runs before inflation, so the layout is inflated only after the theme has
        // been applied.
        ConfigTheme.setTheme(getActivity());
        myViewAdditem = inflater.inflate(R.layout.fragment_add_item_menu, container, false);

        fonts = new Fonts(getActivity());
        shareData = (CenterParam) getActivity().getApplication();
        sqlHelper = new SQLHelper(getContext());
        dialogPopup = new DialogPopup(getContext(), getActivity());
        // Starts the shared popup with an empty listener; SyncItemByPage later replaces it to
        // reset the paging counters.
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int val) {
            }
        });
        ll_header = myViewAdditem.findViewById(R.id.ll_header);
        grid = (GridView) myViewAdditem.findViewById(R.id.grid_additem_menu);
        tv_online_additem = (TextView) myViewAdditem.findViewById(R.id.tv_online_additem);
        tv_online_additem.setTypeface(fonts.getFontContent());
        back = myViewAdditem.findViewById(R.id.back);
        tv_online_additem.setText("การสำรองและเรียกคืนข้อมูล");
        // Five images are added in the same order as the five labels below, so position 0 is item
        // backup, 1 item restore, 2 sales backup, 3 sales restore and 4 export.
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_item_backup));
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_item_recovery));
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_bill_backup));
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_bill_recovery));
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.export_db));
        strMenu.add("สำรองข้อมูลสินค้า");
        strMenu.add("เรียกคืนข้อมูลสินค้า");
        strMenu.add("สำรองข้อมูลการขาย");
        strMenu.add("เรียกคืนข้อมูลการขาย");
        strMenu.add("ส่งออกข้อมูล");
        // These calls rely on the views found above, so they must come after the findViewById
        // calls.
        this.setupViewTheme();
        this.setDataTogrid();
        this.onClick();
        return myViewAdditem;
    }

    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(ll_header);
    }

    /**
     * Binds the parallel lists to the grid and routes taps by label text rather than by position,
     * so reordering both lists together keeps each tap on its action.
     */
    public void setDataTogrid() {
        adapterMenu = new MenuGridCustom(getContext(), imageId, strMenu);
        grid.setNumColumns(2);
        grid.setAdapter(adapterMenu);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            // GridView ไอเท็มคลิก.
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // A label that matches no case does nothing, which is also what happens if the
                // list text and the case strings drift apart.
                switch (strMenu.get(position)) {
                    case "สำรองข้อมูลสินค้า":
                        // The item backup label calls clearItem, which sends the clear request and
                        // starts backupItem only after that request succeeds.
                        clearItem();
                        break;

                    case "เรียกคืนข้อมูลสินค้า":
                        restoreItem();
                        break;

                    case "สำรองข้อมูลการขาย":
                        // A normal tap backs up with isAllTran false; only the long press below
                        // passes true.
                        backupTran(false);
                        break;

                    case "เรียกคืนข้อมูลการขาย":
                        restoreTran();
                        break;

                    case "ส่งออกข้อมูล":
                        sendDBtoEmail();
                        break;
                }
            }
        });
        // Long press on the sales backup item backs up all transactions
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v,
                                           int position, long id) {
                switch (strMenu.get(position)) {
                    case "สำรองข้อมูลการขาย":
                        backupTran(true);
                        break;
                }
                // Returning true consumes every long press, including those on labels other than
                // sales backup, so none of them is also delivered as a normal tap.
                return true;
            }
        });
    }

    /**
     * Asks for confirmation and, on OK, zips the local database and the picture folder on a worker
     * thread while a progress popup is shown. It reports success or a missing-file error through
     * alerts.
     */
    private void sendDBtoEmail() {
        final DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int val) {
                if (val == R.id.btnOK) {
                    // The database path comes from FileManager; the export only proceeds when a
                    // file exists at that path.
                    String dbPath = new FileManager(getContext()).getResourceDB();
                    File dbFile = new File(dbPath);
                    if(dbFile.exists()) {
                        final DialogPopup dialogPopup1 = new DialogPopup(getContext(), getActivity());
                        dialogPopup1.CustomProgress("กำลังทำการส่งออกข้อมูล");
                        dialogPopup1.CustomShow();

                        // The Handler binds to the looper of the thread that creates it, here the
                        // one running the popup callback, so handleMessage can dismiss and alert
                        // on that thread after the worker finishes.
                        final Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                dialogPopup1.CustomDimiss();
                                dialogPopup.Alert("ทำการส่งออกข้อมูลสำเร็จ");
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int val) {
                                    }
                                });
                            }
                        };

                        // Both zip calls run in sequence on this thread, and the handler is
                        // messaged only after both return. An exception thrown by either would end
                        // the thread before the message is sent.
                        Thread th = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                        new FileManager(getContext()).zipDBwithPasswordtoExternal();
                                        new FileManager(getContext()).zipPictureFolderwithPasswordtoExternal();
                                        handler.sendEmptyMessage(0);
                                     }
                        });

                        th.start();

                    }else{
                        dialogPopup.Alert("เกิดข้อผิดพลาดหาไฟล์ข้อมูลไม่เจอ");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int val) {
                            }
                        });
                    }
                }
                // Runs for every button value, including OK, so the confirmation closes right
                // after the worker thread is started rather than after it finishes.
                dialogPopup.DimissChoice();
            }
        });
        dialogPopup.Choice("ส่งออกข้อมูล", "ต้องการส่งออกข้อมูลใช่หรือไม่");
    }



    /**
     * Sales restore has no confirmation or connectivity check here; it only opens
     * RestoreTransactionActivity.
     */
    private void restoreTran() {
        Intent intent = new Intent(getContext(), RestoreTransactionActivity.class);
        getActivity().startActivity(intent);

    }

    /**
     * Asks for confirmation, checks connectivity, gathers unsynced sales through GetDataToSync and
     * posts them. After a success reply it marks the sent orders with sync status "2" in SQLite.
     * isAllTran is passed straight through to getData.
     */
    private void backupTran(final boolean isAllTran) {

        final DialogPopup dialogPopup = new DialogPopup(getContext(),getActivity());
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int val) {
                if (val == R.id.btnOK) {
                    // The confirmation is dismissed before the connectivity check starts, so any
                    // of the later alerts appears on its own.
                    dialogPopup.DimissChoice();
                    final InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(),getActivity());
                    internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                        @Override
                        public void returnVal(Boolean value) {
                            if(value){
                                final GetDataToSync getDataToSync = new GetDataToSync();
                                // A null result means there is nothing to send and leads to the
                                // notice in the else branch; a non-null array is posted whole in
                                // one request.
                                final JSONArray jsonArray = getDataToSync.getData(getContext(),sqlHelper,isAllTran);
                                if (jsonArray != null) {
                                    runService.CallBackListener callBackListener = new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject value) throws JSONException {
                                            System.out.println("RestoreTransactionActivity :"+value);

                                            // The reply's ErrorCode decides the branch. A missing
                                            // ErrorCode key makes getInt throw a JSONException out
                                            // of this listener.
                                            if(value.getInt("ErrorCode") == ErrorCode.SUCCESS){
                                                DialogPopup dialogPopup = new DialogPopup(getContext(),getActivity());
                                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                    @Override
                                                    public void onSuccess(int val) {
                                                    }
                                                });

                                                String outletId = getDataToSync.getOutletId(getContext());
                                                SQLHelper sqlHelper = new SQLHelper(getContext());
                                                T_OrderManager orderManager = new T_OrderManager();
                                                try {
                                                    // Every sent element carries its own order in t_order.
                                                    JSONArray sent = new JSONArray();
                                                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                                                        sent.put(jsonArray.getJSONObject(i).getJSONArray("t_order").getJSONObject(0));
                                                    }
                                                    // Updates sync status for the orders taken from the
                                                    // sent payload, not from the reply, so the local
                                                    // rows changed are exactly those posted.
                                                    orderManager.UpdateOrderSyncStatus(outletId,sent,"2",sqlHelper);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();

                                                    dialogPopup.Alert("แจ้งข้อมูล","ไม่สามารถปรับปรุงสถานะการสำรองข้อมูลได้");
                                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                                    // An element without a t_order array ends the method
                                                    // here, so the success alert below is not shown and
                                                    // no order is updated.
                                                    return;
                                                }

                                                dialogPopup.Alert("แจ้งข้อมูล","สำรองข้อมูลสำเร็จ");

                                            }else{
                                                DialogPopup dialogPopup = new DialogPopup(getContext(),getActivity());
                                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                    @Override
                                                    public void onSuccess(int val) {
                                                    }
                                                });
                                                dialogPopup.Alert("แจ้งข้อมูล","ไม่สามารถสำรองข้อมูลได้");
                                            }
                                        }
                                    };
                                    runService service = new runService(getContext(),getActivity());
                                    service.setOnServiceListener(callBackListener);
                                    // The listener above is registered before this call, so the
                                    // reply is delivered to it.
                                    service.postBackupOrderTransaction(jsonArray);

                                } else {
                                    DialogPopup dialogPopup = new DialogPopup(getContext(),getActivity());
                                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                        @Override
                                        public void onSuccess(int val) {
                                        }
                                    });
                                    dialogPopup.Alert("แจ้งข้อมูล","ไม่พบข้อมูลการขายเพื่อนำไปสำรองข้อมูล");
                                }
                            }else{
                                DialogPopup dialogPopup = new DialogPopup(getContext(),getActivity());
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int val) {
                                    }
                                });
                                // A false connectivity result never reaches GetDataToSync or the
                                // service; only this alert is shown.
                                dialogPopup.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                            }
                        }
                    });
                    internetCheckTask.execute();
                }else{
                    dialogPopup.DimissChoice();
                }
            }
        });
        // The prompt text depends on isAllTran; the five-argument Choice also supplies the two
        // button captions and a false flag.
        dialogPopup.Choice("สำรองข้อมูล",isAllTran?"คุณต้องการสำรองข้อมูลการขายทั้งหมด\nใช่หรือไม่?":"คุณต้องการสำรองข้อมูลการขาย\nใช่หรือไม่?" ,"ใช่","ไม่ใช่",false);
    }

    /**
     * Item backup entry: after confirmation and a connectivity check it sends clear_item_content
     * for the current user and outlet. Only a success reply starts backupItem; any other ErrorCode
     * ends the flow without a message.
     */
    public void clearItem() {
        final DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int val) {
                if (val == R.id.btnOK) {
                    dialogPopup.DimissChoice();

                    final InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(),getActivity());
                    internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                        @Override
                        public void returnVal(Boolean value) {
                            if(value){
                                runService.CallBackListener callBackListener = new runService.CallBackListener() {
                                    @Override
                                    public void returnVal(JSONObject value) throws JSONException {
                                        if (value.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                            backupItem();
                                        }
                                    }
                                };

                                runService service = new runService(getContext(), getActivity());
                                service.setOnServiceListener(callBackListener);

                                try {
                                    // User and outlet ids are read from the application-wide
                                    // CenterParam; if either key is missing, the JSONException is
                                    // only printed and no request is sent.
                                    service.clear_item_content(shareData.getUserInfo().getString("user_id"), shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }else{
                                DialogPopup dialogPopup = new DialogPopup(getContext(),getActivity());
                                dialogPopup.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int val) {
                                        System.out.println(val);
                                    }
                                });

                            }
                        }
                    });
                    internetCheckTask.execute();
                } else {
                    dialogPopup.DimissChoice();
                }
            }
        });
        dialogPopup.Choice("สำรองข้อมูล", "คุณต้องการสำรองข้อมูลสินค้า \nใช่หรือไม่?", "ใช่", "ไม่ใช่", false);
    }


    /**
     * Backs up one page of local items, index pageCount. On the first page it also queues the
     * image upload and creates the progress dialog. The next page is started from SyncItemByPage's
     * callback, not from a loop here.
     */
    public void backupItem() {
       final ItemManager itemManager = new ItemManager();

        // Runs only at the start of a run, so the image upload is queued once per backup even
        // though this method is called once per page.
        if(pageCount == 0){
            syncItemImage(itemManager);
        }

        JSONObject jsonCount = itemManager.itemCount(sqlHelper);
        Log.w("itemCount",""+jsonCount);
        try {
            // The count is read from DATA.ARRAY[0].Count. If any part is missing, the catch below
            // ends the run before any page is posted.
            itemCountGlobal = jsonCount.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getDouble("Count");

            // Example: 120 items gives ceil(120 / 50.0) = 3 pages; 0 items gives 0 pages.
            int count = (int) Math.ceil(itemCountGlobal / limit);

            Log.w("count",""+count);
            // With zero pages this falls back to the full 100, avoiding a division by zero.
            progressValue = count > 0 ? maxProgress / count : maxProgress;

             if (pageCount == 0) {
                 // The dialog's maximum is the item count, not maxProgress, so later updates pass
                 // item totals such as 50 and 100.
                 progressDialog = dialogPopup.progressbarDialog("กำลังสำรองข้อมูลสินค้า", itemCountGlobal.intValue());
             }

            final M_Item_WhManager item_whManager = new M_Item_WhManager();
            final M_Item_FeatureManager item_featureManager = new M_Item_FeatureManager();

            // Only this query depends on pageCount. The warehouse and feature queries below read
            // every row for the outlet on each call.
            final JSONObject jsonITEM = itemManager.GetItemForBackup(getActivity(),limitItem,pageCount,sqlHelper);
            final JSONObject jsonITEM_WH = item_whManager.GetItem_Wh_ForBackup(getActivity(),shareData.getOutletInfo().getString("outlet_id"),sqlHelper);
            final JSONObject jsonITEM_FEATURE = item_featureManager.GetItem_Feature_ForBackup(getActivity(),shareData.getOutletInfo().getString("outlet_id"),sqlHelper);


            // Warehouse and feature data are only sent with the last page
            if(pageCount < --count){
                SyncItemByPage(jsonITEM,null,null);
            }else{
                SyncItemByPage(jsonITEM,jsonITEM_WH,jsonITEM_FEATURE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Gathers pic_path_local from every local item, not just the current page, into objects with
     * that single key, and passes them to uploadImage.
     */
    private void syncItemImage(ItemManager itemManager) {

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonITEM = itemManager.GetAllItemForBackup(getContext(),sqlHelper);

        // A null query result, or one whose DATA is missing or JSON null, skips the upload
        // entirely.
        if(jsonITEM != null && !jsonITEM.isNull("DATA")) {
            try {
                JSONArray jsonArrItem = jsonITEM.getJSONObject("DATA").getJSONArray("m_item");
                for (int i = 0; i < jsonArrItem.length(); i++) {
                    JSONObject obj = jsonArrItem.getJSONObject(i);
                    JSONObject objs = new JSONObject();

                    // checkHas turns a missing key into an empty string, so each item contributes
                    // one entry even when it has no local picture path.
                    objs.put("pic_path_local", checkHas(obj, "pic_path_local"));
                    jsonArray.put(objs);
                }

                // The array is non-empty whenever at least one item exists; 5 is the interval
                // handed to the notification timer.
                if (jsonArray.length() > 0) {
                    double interval = 5;
                    uploadImage("อัพโหลดรูปภาพ", interval, jsonArray);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the path list, the notification texts and icon, the interval and the outlet and user
     * ids to NotificationBradcastReceiver. It throws JSONException if either id is missing from
     * the shared user or outlet info.
     */
    public void uploadImage(String nameService, double interval, JSONArray jsonArray) throws JSONException {
        NotificationBradcastReceiver notificationBradcastReceiver = new NotificationBradcastReceiver();
        notificationBradcastReceiver.setOnetimeUploadPictureNotificationTimer(getContext(), ConfigTheme.setDrawerIconDefault(), nameService, "กำลังเริ่มต้นทำการอัพโหลดรูปภาพ", interval, jsonArray, true, shareData.getOutletInfo().getString("outlet_id"), shareData.getUserInfo().getString("user_id"));
    }


    /**
     * Posts one page built by setFormatJson. Its listener either advances to the next page,
     * finishes the run, or resets the counters on an error reply.
     */
    private void SyncItemByPage(JSONObject jsonITEM,final JSONObject jsonITEM_WH,final JSONObject jsonITEM_FEATURE) {
        runService.CallBackListener callBackListener = new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject value) throws JSONException {
                Log.d("Val",""+value);
                if (value.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                    // Adds the full page size even if the page was shorter. For 120 items the
                    // total goes 50, 100, 150, and the third step passes the item count.
                    sumprogressValue += limitItem;
                    Log.w("sumprogressValue",""+sumprogressValue);
                    dialogPopup.setProgressBar(progressDialog, sumprogressValue);

                    // Finishing depends on this total reaching itemCountGlobal, not on pageCount;
                    // with 0 items the first accepted page already ends the run.
                    if (sumprogressValue >= itemCountGlobal.intValue()) {
                        dialogPopup.dismissProgress(progressDialog);

                        dialogPopup.Alert("แจ้งข้อมูล", "สำรองข้อมูลเรียบร้อย");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int val) {
                                System.out.println(val);
                                // The counters return to zero only when the alert reports
                                // btnconfirm. Until then pageCount keeps its last value for the
                                // next call to backupItem.
                                if(val == R.id.btnconfirm){
                                    progressValue = 0;
                                    sumprogressValue = 0;
                                    pageCount = 0;
                                }
                            }
                        });

                    } else {
                        // The next page is requested only after the service has accepted this one,
                        // so pages are sent strictly one after another.
                        pageCount += 1;
                        backupItem();
                    }
                } else {
                    // On an error reply the dialog closes and all counters reset, so the next
                    // backup starts again from page 0 and re-queues the image upload.
                    dialogPopup.dismissProgress(progressDialog);
                    progressValue = 0;
                    sumprogressValue = 0;
                    pageCount = 0;
                    dialogPopup.Alert(value.getString("Title"),value.getString("ErrorDetail"));
                }
            }

        };

        runService service = new runService(getContext(),getActivity());
        service.setOnServiceListener(callBackListener);
        service.postbackup_item(setFormatJson(jsonITEM,jsonITEM_WH,jsonITEM_FEATURE));

    }

    /**
     * Asks for confirmation, checks connectivity and requests the backed-up items for the current
     * user. A success reply opens a progress dialog sized to the returned item count and hands the
     * reply to insertItem.
     */
    public void restoreItem() {
        final DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int val) {
                if (val == R.id.btnOK) {
                    dialogPopup.DimissChoice();
                    final InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(),getActivity());
                    internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                        @Override
                        public void returnVal(Boolean value) {
                            if(value) {
                                runService.CallBackListener callBackListener = new runService.CallBackListener() {
                                    @Override
                                    public void returnVal(JSONObject value) throws JSONException {
                                        Log.d("Val", "" + value);
                                        if (value.getInt("ErrorCode") == ErrorCode.SUCCESS) {

                                            // Closes whatever dialog the field still refers to
                                            // before replacing it with the new one for this
                                            // restore.
                                            dialogPopup.dismissProgress(progressDialog);
                                            // Data.items must be an array here; a missing or
                                            // non-array value throws out of the listener before
                                            // insertItem runs.
                                            progressDialog = dialogPopup.progressbarDialog("กำลังเรียกคืนข้อมูลสินค้า" , value.getJSONObject("Data").getJSONArray("items").length());
                                            insertItem(value);

                                        } else {
                                            dialogPopup.Alert(value.getString("Title"),value.getString("ErrorDetail"));
                                        }
                                    }
                                };

                                runService service = new runService(getContext(), getActivity());
                                service.setOnServiceListener(callBackListener);

                                try {
                                    // Only user_id is sent; the outlet id is applied later, when
                                    // the rows are inserted.
                                    service.getrestore_item(shareData.getUserInfo().getString("user_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }else{
                                dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int val) {
                                        System.out.println(val);
                                    }
                                });

                            }
                        }
                    });
                    internetCheckTask.execute();
                } else {
                    dialogPopup.DimissChoice();
                }
            }
        });
        dialogPopup.Choice("เรียกคืนข้อมูล", "คุณต้องการเรียกคืนข้อมูลสินค้า \n ใช่หรือไม่?", "ใช่", "ไม่ใช่", false);
    }

    /**
     * Starts DownloadImageTask only when Data.items is present and not the text "null". Otherwise
     * nothing is inserted and the progress dialog from restoreItem stays open.
     */
    public void insertItem(JSONObject value) {

        try {
            // getString returns a JSON null as the text "null", which is why the check compares
            // with that string instead of testing for null.
            if(value.getJSONObject("Data").has("items")&& !value.getJSONObject("Data").getString("items").equals("null")) {

                DownloadImageTask downloadImageTask= new DownloadImageTask(value);
                downloadImageTask.execute();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the restored warehouse rows, feature rows and items in that order on a background
     * thread, downloading each item's picture before inserting its row.
     */
    private class DownloadImageTask extends AsyncTask<String,Void,Boolean> {
        JSONObject val = new JSONObject();

        public DownloadImageTask(JSONObject value) {
            this.val = value;
        }


        /**
         * Returns false when any JSONException escapes. Rows already inserted stay in the
         * database, and later items are skipped.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                JSONArray arrWh = null;

                // Warehouse and feature sections are optional; each is skipped when absent or JSON
                // null, while items must be present.
                if(val.getJSONObject("Data").has("items_wh") && !val.getJSONObject("Data").getString("items_wh").equals("null")) {
                    M_Item_WhManager m_item_whManager = new M_Item_WhManager();
                    arrWh = val.getJSONObject("Data").getJSONArray("items_wh");
                    for (int y = 0; y < arrWh.length(); y++) {
                        JSONObject obj3 = arrWh.getJSONObject(y);

                        DB_M_ITEM_WH m_item_wh = new DB_M_ITEM_WH(obj3.getString("outlet_id"), obj3.getString("wh_id"), obj3.getString("outlet_item_id"),
                                obj3.getString("item_id"), obj3.getString("min_qty"), obj3.getString("max_qty"), obj3.getString("on_booking"),
                                obj3.getString("on_request"), obj3.getString("on_issue"), obj3.getString("on_received"), obj3.getString("on_pack"),
                                obj3.getString("on_cut"), obj3.getString("on_borrow"), obj3.getString("on_count"), obj3.getString("on_adjust"),
                                obj3.getString("on_transfer"), obj3.getString("on_hand"), obj3.getString("on_ex_transfer"), obj3.getString("on_in_transfer"),
                                obj3.getString("on_event"), obj3.getString("for_sale"), obj3.getString("edit_date"));
                        // Each warehouse row is inserted as soon as it is parsed. A field missing
                        // partway through the array stops the whole task with earlier rows already
                        // written.
                        m_item_whManager.insertItem_Wh_ForBackup(m_item_wh, sqlHelper);
                    }
                }

                if(val.getJSONObject("Data").has("m_item_feature") && !val.getJSONObject("Data").getString("m_item_feature").equals("null")) {
                    M_Item_FeatureManager m_item_featureManager = new M_Item_FeatureManager();
                    JSONArray  arrFeature = val.getJSONObject("Data").getJSONArray("m_item_feature");
                    for (int y = 0; y < arrFeature.length(); y++) {
                        JSONObject obj4 = arrFeature.getJSONObject(y);
                        DB_M_ITEM_FEATURE m_item_feature = new DB_M_ITEM_FEATURE(obj4.getString("outlet_item_id"), obj4.getString("item_id"), obj4.getString("chk_qty"));
                        m_item_featureManager.insertItem_Feature_ForBackup(m_item_feature,sqlHelper);
                    }
                }

                // The count and progress share below are only computed when the array has items,
                // so count is at least 1 and the division is defined.
                JSONArray arrItem = val.getJSONObject("Data").getJSONArray("items");
                int count = 0;
                if (arrItem.length() > 0) {
                    count = (int) Math.ceil(arrItem.length() / limit);

                    Log.w("count",""+count);
                    progressValue = maxProgress / count;

                    ItemManager itemManager = new ItemManager();
                    for (int j = 0; j < arrItem.length(); j++) {
                        try {
                            JSONObject objx = arrItem.getJSONObject(j);

                            String path = objx.getString("pic_path_local");
                            if (path != null && !path.equals("null")) {
                                // The URL is built from the image base, the user id, the outlet id
                                // and the stored relative path, in that order.
                                URL imageUrl = new URL(ConfigHTTP.URLimage + "img/user_workspace/" + shareData.getUserInfo().getString("user_id") + "/" + shareData.getOutletInfo().getString("outlet_id") + "/" + path);

                                HttpURLConnection connection = (HttpURLConnection)imageUrl.openConnection();
                                connection.setRequestMethod("GET");
                                connection.connect();
                                int responseCode = connection.getResponseCode();
                                System.out.println("Response code of the object is "+responseCode);
                                // Only a 200 response is read. Any other code skips the picture,
                                // but the item row is still inserted below.
                                if (responseCode == 200) {
                                    //Read File from the connection
                                    InputStream input = connection.getInputStream();
                                    Log.d("InputStream", "" + input);
                                    Bitmap bmp = BitmapFactory.decodeStream(input);
                                    input.close();

                                    // The path must have at least two segments: the first becomes
                                    // the directory and the second the file name, so "shop/a.png"
                                    // is saved as a.png under shop. Any further segments are
                                    // ignored.
                                    String[] separated = path.split("/");
                                    Log.w("separated", "" + separated);

                                    if (separated.length > 1 && bmp != null) {
                                        String directoryStore = separated[0];
                                        String ImagensName = separated[1];
                                        ImageSaver imageSaver = new ImageSaver(getContext());
                                        imageSaver.setFileName(ImagensName).setDirectoryName(directoryStore).save(bmp);
                                    }
                                }
                                connection.disconnect();
                            }
                        } catch (Exception e) {
                            Log.e("Error", e.getMessage());
                            e.printStackTrace();
                        }
                            // This insert sits outside the image try block, so each item is
                            // written whether or not its picture arrived. A missing field here
                            // raises a JSONException that ends the whole task.
                            JSONObject obj2 = arrItem.getJSONObject(j);

                            DB_M_ITEM db_m_item = new DB_M_ITEM(obj2.getString("outlet_item_id"), obj2.getString("item_id"), obj2.getString("item_code"),
                                    obj2.getString("ipu_code"), obj2.getString("barcode"), obj2.getString("it_type_id"), obj2.getString("item_name"),
                                    obj2.getString("item_name1"), obj2.getString("item_name2"), obj2.getString("item_name3"), obj2.getString("item_name4"),
                                    obj2.getString("item_name5"), obj2.getString("item_desc"), obj2.getString("unit_id"), obj2.getString("ic_id"),
                                    obj2.getString("ig_id"), obj2.getString("isg_id"), obj2.getString("remark"), obj2.getString("price"),
                                    obj2.getString("cost"), obj2.getString("pic_path"), obj2.getString("pic_path_local"), obj2.getString("link_name"),
                                    obj2.getString("link_path"), obj2.getString("order_type"), obj2.getString("inclusive"), obj2.getString("auto_recal"),
                                    obj2.getString("inactive"), obj2.getString("create_by"), obj2.getString("create_date"), obj2.getString("edit_by"),
                                    obj2.getString("edit_date"), "", "", "0");
                            itemManager.InsertItemForBackup(db_m_item, shareData.getOutletInfo().getString("outlet_id"), sqlHelper);

                        // The bar receives the zero-based index, so after the last of 120 items it
                        // shows 119.
                        dialogPopup.setProgressBar(progressDialog, j);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A false result makes onPostExecute show the failure alert instead of the success
                // one.
                return false;
            }
            return true;
        }

        /**
         * Runs on the main thread after the work finishes; both branches close the progress dialog
         * before showing the result alert.
         */
        @Override
        protected void onPostExecute(Boolean returnVal) {
            if(returnVal) {
                dialogPopup.dismissProgress(progressDialog);
                dialogPopup.Alert("แจ้งข้อมูล","เรียกคืนข้อมูลสินค้าสำเร็จ");

            }else{
                dialogPopup.dismissProgress(progressDialog);
                dialogPopup.Alert("แจ้งข้อมูล","เรียกคืนข้อมูลสินค้าไม่สำเร็จ");
            }
        }
    }

    /**
     * Gives the on-screen back view the same pop-and-remove behaviour as the hardware back key
     * handled in onResume.
     */
    public void onClick(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("BACKUPRESTOREMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().
                                getSupportFragmentManager().
                                findFragmentByTag("BACKUPRESTOREMENU")).commit();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only asks the runtime for a garbage collection; it may ignore the request.
        System.gc();
    }

    /**
     * Builds the backup payload: the user's profile fields plus items, items_wh and m_item_feature
     * arrays. Each array is copied field by field through checkHas, and every array key is always
     * present.
     */
    public JSONObject setFormatJson(JSONObject jsonObjectRrecieved,JSONObject jsonITEM_WH,JSONObject jsonITEM_FEATURE) {
        JSONObject jsonObject = new JSONObject();
        JSONArray arr = new JSONArray();
        JSONArray arr2 = new JSONArray();
        JSONArray arr3 = new JSONArray();


        try {

            // The profile fields come first. If one is missing, the catch returns the object with
            // only the fields put so far and no arrays.
            jsonObject.put("user_id", shareData.getUserInfo().getString("user_id"));
            jsonObject.put("f_name", shareData.getUserInfo().getString("f_name"));
            jsonObject.put("l_name", shareData.getUserInfo().getString("l_name"));
            jsonObject.put("mobile", shareData.getUserInfo().getString("mobile"));
            jsonObject.put("email", shareData.getUserInfo().getString("email"));
            jsonObject.put("id_card", shareData.getUserInfo().getString("id_card"));

            // A null source or a missing DATA still yields an empty items array, so the service
            // always receives the key.
            if(jsonObjectRrecieved != null && !jsonObjectRrecieved.isNull("DATA")) {

                JSONArray jsonArray = jsonObjectRrecieved.getJSONObject("DATA").getJSONArray("m_item");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objA = jsonArray.getJSONObject(i);
                    JSONObject objB = new JSONObject();
                    // Absent source fields become empty strings through checkHas, so every item
                    // object carries the same set of keys.
                    objB.put("pic_base64", checkHas(objA, "pic_base64"));
                    objB.put("outlet_item_id", checkHas(objA, "outlet_item_id"));
                    objB.put("item_id", checkHas(objA, "item_id"));
                    objB.put("ref_item_id", checkHas(objA, "ref_item_id"));
                    objB.put("item_code", checkHas(objA, "item_code"));
                    objB.put("ipu_code", checkHas(objA, "ipu_code"));
                    objB.put("barcode", checkHas(objA, "barcode"));
                    objB.put("it_type_id", checkHas(objA, "it_type_id"));
                    objB.put("item_name", checkHas(objA, "item_name"));
                    objB.put("item_name1", checkHas(objA, "item_name1"));
                    objB.put("item_name2", checkHas(objA, "item_name2"));
                    objB.put("item_name3", checkHas(objA, "item_name3"));
                    objB.put("item_name4", checkHas(objA, "item_name4"));
                    objB.put("item_name5", checkHas(objA, "item_name5"));
                    objB.put("item_desc", checkHas(objA, "item_desc"));
                    objB.put("ic_id", checkHas(objA, "ic_id"));
                    objB.put("ig_id", checkHas(objA, "ig_id"));
                    objB.put("isg_id", checkHas(objA, "isg_id"));
                    objB.put("remark", checkHas(objA, "remark"));
                    objB.put("price", checkHas(objA, "price"));
                    objB.put("cost", checkHas(objA, "cost"));
                    objB.put("pic_path", checkHas(objA, "pic_path"));
                    objB.put("pic_path_local", checkHas(objA, "pic_path_local"));
                    objB.put("link_name", checkHas(objA, "link_name"));
                    objB.put("link_path", checkHas(objA, "link_path"));
                    objB.put("pic", checkHas(objA, "pic"));
                    objB.put("pics", checkHas(objA, "pics"));
                    objB.put("unit_id", checkHas(objA, "unit_id"));
                    objB.put("order_type", checkHas(objA, "order_type"));
                    objB.put("inclusive", checkHas(objA, "inclusive"));
                    objB.put("auto_recal", checkHas(objA, "auto_recal"));
                    objB.put("reg_outlet_id", checkHas(objA, "reg_outlet_id"));
                    objB.put("reg_outlet_name", checkHas(objA, "reg_outlet_name"));
                    objB.put("reg_member_id", checkHas(objA, "reg_member_id"));
                    objB.put("reg_member_name", checkHas(objA, "reg_member_name"));
                    objB.put("cap_amt", checkHas(objA, "cap_amt"));
                    objB.put("cap_unit_id", checkHas(objA, "cap_unit_id"));
                    objB.put("_id", checkHas(objA, "_id"));
                    objB.put("inactive", checkHas(objA, "inactive"));
                    objB.put("create_by", checkHas(objA, "create_by"));
                    objB.put("create_date", checkHas(objA, "create_date"));
                    objB.put("edit_by", checkHas(objA, "edit_by"));
                    objB.put("edit_date", checkHas(objA, "edit_date"));
                    arr.put(objB);
                }

                jsonObject.put("items", arr);
            }else{
                jsonObject.put("items", arr);
            }

            // For every page but the last, backupItem passes null here, so items_wh goes out as an
            // empty array.
            if(jsonITEM_WH != null && !jsonITEM_WH.isNull("DATA")) {
                JSONArray jsonArr2 = jsonITEM_WH.getJSONObject("DATA").getJSONArray("m_item_wh");
                for (int n = 0; n < jsonArr2.length(); n++) {
                    JSONObject objA2 = jsonArr2.getJSONObject(n);
                    JSONObject objB2 = new JSONObject();

                    objB2.put("outlet_id", checkHas(objA2, "outlet_id"));
                    objB2.put("wh_id", checkHas(objA2, "wh_id"));
                    objB2.put("outlet_item_id", checkHas(objA2, "outlet_item_id"));
                    objB2.put("item_id", checkHas(objA2, "item_id"));
                    objB2.put("min_qty", checkHas(objA2, "min_qty"));
                    objB2.put("max_qty", checkHas(objA2, "max_qty"));
                    objB2.put("on_booking", checkHas(objA2, "on_booking"));
                    objB2.put("on_request", checkHas(objA2, "on_request"));
                    objB2.put("on_issue", checkHas(objA2, "on_issue"));
                    objB2.put("on_received", checkHas(objA2, "on_received"));
                    objB2.put("on_pack", checkHas(objA2, "on_pack"));
                    objB2.put("on_cut", checkHas(objA2, "on_cut"));
                    objB2.put("on_borrow", checkHas(objA2, "on_borrow"));
                    objB2.put("on_count", checkHas(objA2, "on_count"));
                    objB2.put("on_adjust", checkHas(objA2, "on_adjust"));
                    objB2.put("on_transfer", checkHas(objA2, "on_transfer"));
                    objB2.put("on_hand", checkHas(objA2, "on_hand"));
                    objB2.put("on_ex_transfer", checkHas(objA2, "on_ex_transfer"));
                    objB2.put("on_in_transfer", checkHas(objA2, "on_in_transfer"));
                    objB2.put("on_event", checkHas(objA2, "on_event"));
                    objB2.put("for_sale", checkHas(objA2, "for_sale"));
                    objB2.put("edit_date", checkHas(objA2, "edit_date"));

                    arr2.put(objB2);
                }

                jsonObject.put("items_wh", arr2);

            }else{
                jsonObject.put("items_wh", arr2);
            }

            // Like items_wh, this array is filled only on the last page of a backup run.
            if(jsonITEM_FEATURE != null && !jsonITEM_FEATURE.isNull("DATA")) {

                JSONArray jsonArr3 = jsonITEM_FEATURE.getJSONObject("DATA").getJSONArray("m_item_feature");
                for (int m = 0; m < jsonArr3.length(); m++) {
                    JSONObject objA3 = jsonArr3.getJSONObject(m);
                    JSONObject objB3 = new JSONObject();

                    objB3.put("outlet_item_id", checkHas(objA3, "outlet_item_id"));
                    objB3.put("item_id", checkHas(objA3, "item_id"));
                    objB3.put("chk_qty", checkHas(objA3, "chk_qty"));

                    arr3.put(objB3);
                }

                jsonObject.put("m_item_feature", arr3);
            }else{
                jsonObject.put("m_item_feature", arr3);
            }




        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Returns the named field as a string, or an empty string when the key is absent or getString
     * fails. A JSON null comes back as the text "null", not as an empty string.
     */
    public String checkHas(JSONObject param, String val) {
        String result = "";
        if (param.has(val)) {
            try {
                result = param.getString(val);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            result = "";
        }
        return result;
    }


}
