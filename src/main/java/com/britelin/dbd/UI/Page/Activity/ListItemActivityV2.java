/*
 * Lists the stored items, searches them by typed or scanned text, and opens a detail fragment for
 * a tapped row. A full load goes through init and LoadViewTask: the list is disabled and the
 * refresh spinner shown, loadListItem runs on the UI thread, then the list is re-enabled and the
 * count shown. A search skips the task and calls setDataSearchToList directly. Both paths clear
 * and refill the same seven index-aligned lists the adapter holds, then notify it. Barcodes from
 * USB key events, the built-in scanner and request 9001 all fill the search box and click search.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.InputDeviceUSB.ScannerUSBController;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.SearchItemListViewCustom;
import com.britelin.dbd.UI.Manager.ActivityTransition;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.Scanner;
import com.britelin.dbd.UI.Manager.ScannerN5;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Page.Fragment.ItemInfoFragmentV2;
import com.britelin.dbd.Utility.Utility;
import com.britelin.dbd.databinding.ActivityListitemV2Binding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reloads come from onCreate, a swipe refresh, the adapter callback and the detail fragment
 * callback, and each one starts a new LoadViewTask.
 */
public class ListItemActivityV2 extends AppCompatActivity {


    private ItemManager itemManager = new ItemManager();



    /**
     * These seven lists are parallel: index i in each describes the same row, and
     * jsonObjects.get(i) is what a tap at position i reads. The adapter gets these exact
     * instances, so they are cleared and refilled in place and never reassigned.
     */
    private ArrayList<String> bmpicpathItem = new ArrayList<>();
    private ArrayList<String> bmpItem = new ArrayList<>();
    private ArrayList<String> strName = new ArrayList<>();
    private ArrayList<String> strPrice = new ArrayList<>();
    private ArrayList<String> strStock = new ArrayList<>();
    private ArrayList<String> strOrderType = new ArrayList<>();
    private ArrayList<JSONObject> jsonObjects = new ArrayList<>();
    /**
     * Set only by loadListItem. onPostExecute reads its length for the count label, so a search
     * does not change it.
     */
    JSONArray jArrItem;
    private SearchItemListViewCustom adapterListViewSearch;
    private Fonts fonts;
    private SQLHelper sqlHelper;
    private CenterParam shareData;
    private Scanner scanner;
    private ScannerUSBController scannerUSBController;
    private ScannerN5 scanN5;

    ActivityListitemV2Binding binding;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key event is handed to the USB controller and the callback is registered again.
        // When a barcode completes, it is searched like a typed query and setNewBarcode is then
        // called on the controller.
        scannerUSBController.initScannerUSB(keyCode,event);

        scannerUSBController.setOnScannerUSBControllerCallBack(new ScannerUSBController.ScannerUSBCallback() {
            @Override
            public void onReadSuccess(String barcode) {
                binding.editTextListItemSearch.setText(barcode);
                binding.buttonListItemSearch.performClick();
                scannerUSBController.setNewBarcode();


            }
        });


        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_listitem_v2);
        fonts = new Fonts(this);
        sqlHelper = new SQLHelper(this);
        shareData = (CenterParam)getApplication();
        checkSessionApplication.checkStateApplication(shareData,ListItemActivityV2.this);

        scannerUSBController = new ScannerUSBController(this,this);


        // The binding, helper and application state must exist before init starts the load.
        init();
        setFontAndTheme();
        onClick();


        // Only models other than "n5" get a Scanner, so scanner stays null on n5. The scan button
        // and onDestroy check for this.
        if(!(android.os.Build.MODEL.toLowerCase()).equals("n5")){
            scanner = new Scanner(this, "Activity", null);
            scanner.Setting();
            scanner.setOnScannerListener(new Scanner.CallBackListener() {
                @Override
                public void returnVal(String barcode) {
                    binding.editTextListItemSearch.setText(barcode);
                    binding.buttonListItemSearch.performClick();
                }
            });

        }



        //initialise
        adapterListViewSearch = new SearchItemListViewCustom(this,this, bmpicpathItem,bmpItem,
                strName, strPrice, strStock, jsonObjects,"ListItem", strOrderType);
        // The adapter is created after init() has already started the task. This still works
        // because onPreExecute only touches views, and the UI-thread work that uses the adapter
        // runs after onCreate returns.
        binding.listviewListItemShowitem.setAdapter(adapterListViewSearch);

        adapterListViewSearch.setOnCallBackListener(new SearchItemListViewCustom.OnCallBackListener() {
            @Override
            public void onCallback(boolean refresh) {
                if(refresh){ init(); }  //ถ้า เทรู้ คือมีการเปลี่ยนแปลงของข้อมูลที่เกิดจาการกดตัวช่วย เพื่้อ รีเฟสรายการสินค้า
            }
        });


    }

    private void onClick() {
        binding.listItemBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                ActivityTransition.GoRight(ListItemActivityV2.this);
            }
        });

        binding.swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                init();
            }
        });

        binding.listviewListItemShowitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap does nothing while a fragment tagged ITEMINFO is present, so a quick
                // double tap cannot stack two detail screens.
                int fragCount = getSupportFragmentManager().findFragmentByTag("ITEMINFO")!=null?1:0;
                if(fragCount==0) {


                    ItemInfoFragmentV2 itemInfoFragment = new ItemInfoFragmentV2();
                    Bundle fragParams = new Bundle();
                    fragParams.putString("flagDisplay", "reRender");
                    try {
                        // If a key is missing, getString throws and the catch skips the rest, but
                        // the fragment still opens with whatever arguments were already put.
                        fragParams.putString("outlet_item_id", jsonObjects.get(position).getString("outlet_item_id"));
                        fragParams.putString("item_id", jsonObjects.get(position).getString("item_id"));
                        if (jsonObjects.get(position).getString("item_name").length() > 0)
                            fragParams.putString("item_name", jsonObjects.get(position).getString("item_name"));
                        else
                            fragParams.putString("item_name", "");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    itemInfoFragment.setArguments(fragParams);
                    FragmentTransaction ftState = getSupportFragmentManager().beginTransaction();
                    ftState.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                            R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    // The fragment is added over frame_item and pushed on the back stack, so
                    // onBackPressed pops it instead of leaving the activity.
                    ftState.add(R.id.frame_item, itemInfoFragment, "ITEMINFO");
                    ftState.addToBackStack("ITEMINFO");
                    ftState.commit();

                    itemInfoFragment.setOnCallBackListener(new ItemInfoFragmentV2.OnCallBackListener() {
                        @Override
                        public void onCallback(boolean refresh) {
                            if(refresh)init();
                        }
                    });

                }
            }
        });

        binding.btnListItemScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!(android.os.Build.MODEL.toLowerCase()).equals("n5")){
                    // ScanOpen picks whether to start or stop, so the button toggles the scanner.
                    // On n5 the button does nothing.
                    if (!scanner.ScanOpen){
                        scanner.Start();
                    }else {
                        scanner.Stop();
                    }

                }

            }
        });


        binding.buttonListItemSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search runs synchronously on the UI thread with the trimmed query. This
                // local ItemManager hides the field of the same name.
                ItemManager itemManager= new ItemManager();
                JSONObject jReturn = itemManager.NEW_search(binding.editTextListItemSearch.getText().toString().trim(),sqlHelper);

                setDataSearchToList(jReturn);

            }
        });
    }

    private void setDataSearchToList(JSONObject jReturn) {

        // Clearing first means a failed search leaves the list empty rather than showing the
        // previous rows, because notifyDataSetChanged runs on every path below.
        bmpicpathItem.clear();
        bmpItem.clear();
        strName.clear();
        strPrice.clear();
        strOrderType.clear();
        strStock.clear();
        jsonObjects.clear();


        System.out.println("JRETURN "+jReturn);

        try {
            // Any ERRORCODE above zero counts as success here, while loadListItem compares against
            // ErrorCode.SUCCESS.
            if(jReturn.getInt("ERRORCODE") > 0) {

                JSONObject retData = jReturn.getJSONObject("DATA");
                JSONArray jArr = retData.getJSONArray("ARRAY");
                for (int i=0; i<jArr.length(); i++) {
                    bmpicpathItem.add(Utility.checkNull(jArr.getJSONObject(i),"pic_path"));
                    bmpItem.add(Utility.checkNull(jArr.getJSONObject(i),"pic_path_local"));
                    strName.add(Utility.checkNull(jArr.getJSONObject(i),"item_name"));
                    strPrice.add(Utility.checkNull(jArr.getJSONObject(i),"price"));
                    strOrderType.add(Utility.checkNull(jArr.getJSONObject(i),"order_type"));
                    // A row without for_sale gets "" so strStock keeps the same length as the
                    // other lists.
                    if(jArr.getJSONObject(i).has("for_sale"))
                        strStock.add(Utility.checkNull(jArr.getJSONObject(i),"for_sale"));
                    else
                        strStock.add("");

                    jsonObjects.add(jArr.getJSONObject(i));

                }





                // For example, 3 matches set the summary to the formatted 3 followed by the item
                // label. On an error the summary keeps its old text.
                binding.tvListSummaryResult.setText(PriceFormat.setNumberFormat(jArr.length()) + "  รายการ");

            }else {
                //แจ้งสถทนะ error
                DialogPopup dpopup = new DialogPopup(this,this);
                // The dialog listener ignores the result, so dismissing the alert only closes it.
                dpopup.Alert(jReturn.getString("ERRORMESSAGE"));
                dpopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int condition) {

                    }
                });
            }

        } catch (JSONException e) {
            // If parsing fails midway, the rows added before the failure stay in the lists and are
            // still shown by the notify below.
            e.printStackTrace();
        }

        adapterListViewSearch.notifyDataSetChanged();



    }

    /**
     * Title and summary backgrounds come from the theme. Text sizes are set in pixels from
     * dimension resources only for the small and large font settings, so any other setting keeps
     * the layout sizes. The content typeface is applied in every case.
     */
    private void setFontAndTheme() {
//         theme  textview
        ConfigTheme.setBGTextViewTitle(binding.tvListItemTitle);

        //setup font  size
        if(AppPreference.getFontSize(this).equals(Fonts.FONT_SMALL)) {
            binding.tvListItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            binding.editTextListItemSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            binding.tvListSummaryResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.tvListSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        }else if(AppPreference.getFontSize(this).equals(Fonts.FONT_LARGE)){
            binding.tvListItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            binding.editTextListItemSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large ));
            binding.tvListSummaryResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.tvListSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        // set Font Context
        binding.tvListItemTitle.setTypeface(fonts.getFontContent());
        binding.editTextListItemSearch.setTypeface(fonts.getFontContent());
        binding.tvListSummaryResult.setTypeface(fonts.getFontContent());
        binding.tvListSummary.setTypeface(fonts.getFontContent());


    }

    public void init() {
        // Each call creates a new task, because an AsyncTask instance can run only once.
        new LoadViewTask().execute();
    }





    /**
     * LoadViewTask.doInBackground posts this to the UI thread. It clears and refills the same
     * parallel lists as setDataSearchToList.
     */
    public void loadListItem() {


        bmpicpathItem.clear();
        bmpItem.clear();
        strName.clear();
        strPrice.clear();
        strOrderType.clear();
        strStock.clear();
        jsonObjects.clear();




        // jArrItem is reset to an empty array before the query. When the query reports a
        // non-success code, onPostExecute therefore shows a count of 0 instead of the previous
        // total.
        jArrItem = new JSONArray();
        JSONObject jsonReturn = new JSONObject();

        // The empty JSONObject above is always replaced by this result.
        jsonReturn = itemManager.NEW_get_item_all(sqlHelper);

        System.out.println("JRETURN "+jsonReturn);
        try {
            if(jsonReturn.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                JSONObject retData = jsonReturn.getJSONObject("DATA");
                jArrItem = retData.getJSONArray("ARRAY");


                for (int i=0; i<jArrItem.length(); i++) {
                    bmpicpathItem.add(Utility.checkNull(jArrItem.getJSONObject(i),"pic_path"));
                    bmpItem.add(Utility.checkNull(jArrItem.getJSONObject(i),"pic_path_local"));
                    strName.add(Utility.checkNull(jArrItem.getJSONObject(i),"item_name"));
                    strPrice.add(Utility.checkNull(jArrItem.getJSONObject(i),"price"));
                    strOrderType.add(Utility.checkNull(jArrItem.getJSONObject(i),"order_type"));
                    if(jArrItem.getJSONObject(i).has("for_sale"))
                        strStock.add(Utility.checkNull(jArrItem.getJSONObject(i),"for_sale"));
                    else
                        strStock.add("");

                    jsonObjects.add(jArrItem.getJSONObject(i));

                }






            }else {
                //แจ้งสถทนะ error
                DialogPopup dpopup = new DialogPopup(this,this);
                // The same error dialog as in search is shown. The lists stay cleared, so the
                // screen shows no rows.
                dpopup.Alert(jsonReturn.getString("ERRORMESSAGE"));
                dpopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int condition) {

                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result for request code 9001 fills the search box and clicks search, as the scanner
        // callbacks do.
        if (requestCode == 9001) {
            if (intent != null) {
                // The scanned text is taken from the SCAN_RESULT extra. A null intent is ignored.
                String contents = intent.getStringExtra("SCAN_RESULT");

                binding.editTextListItemSearch.setText(contents);
                binding.buttonListItemSearch.performClick();

            }
        }
    }



    @Override
    public void onBackPressed() {
        // While a detail fragment is on the back stack, back only pops it and the activity stays
        // open.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        super.onBackPressed();
        // When nothing is stacked, the activity finishes with the same right-slide transition as
        // the back button.
        finish();
        ActivityTransition.GoRight(this);
    }

    @Override
    protected void onDestroy() {
        if(scanner != null) {
            // The listener is removed before the scanner is closed, so a late barcode cannot reach
            // views being destroyed.
            scanner.setOnScannerListener(null);
            scanner.ScanClose();
        }
        super.onDestroy();

        System.gc();
    }


    /////////////////////////// for async

    private class LoadViewTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {

            // The list is disabled during the load so taps cannot index into lists that are being
            // cleared and refilled.
            binding.listviewListItemShowitem.setEnabled(false);
            binding.swiperefreshlayout.setRefreshing(true);
        }
        @Override
        protected Void doInBackground(Void... params) {

            try {
                // The lock is on this task instance, so separate reloads do not wait for each
                // other.
                synchronized (this) {
                    // loadListItem refills the adapter's lists and may show a dialog, so it runs
                    // on the UI thread, before onPostExecute.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadListItem();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }


        @Override
        protected void onPostExecute(Void result) {


            binding.listviewListItemShowitem.setEnabled(true);
            binding.swiperefreshlayout.setRefreshing(false);
            // Runs on the UI thread and refreshes the count and rows from the lists loadListItem
            // filled.
            binding.tvListSummaryResult.setText(PriceFormat.setNumberFormat(jArrItem.length()) + "  รายการ");
            adapterListViewSearch.notifyDataSetChanged();

        }
    }




}
