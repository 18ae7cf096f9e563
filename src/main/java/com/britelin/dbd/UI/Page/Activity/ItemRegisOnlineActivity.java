/*
 * Shows the items registered online for the current outlet and lets the user open
 * AddItemMPFragment to add an item or view one. loadList checks connectivity, asks runService for
 * the outlet's items, refills four parallel lists from the reply's m_price_tpl_head array and
 * notifies the list adapter. Tapping a row fetches that item's details and opens the fragment in
 * "Info" mode; the fab opens it in "Add" mode. Each fragment's finish callback reloads the list.
 * Shared state lives in the CenterParam application object, which holds the mode flag, the
 * selected item and the loaded item array.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.ItemOnlineAdapter;
import com.britelin.dbd.UI.Manager.ActivityTransition;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Page.Fragment.AddItemMPFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemRegisOnlineActivity extends AppCompatActivity {

    private TextView txtHeader;
    private View back;
    private ListView listviewItem;
    private ItemOnlineAdapter itemOnlineAdapter;
    /**
     * Parallel lists: index i in each holds a field of row i of jArr, so a reply with 3 rows gives
     * 3 entries in every list.
     */
    private ArrayList<String> strPathIMGList = new ArrayList<>();
    private ArrayList<String> itemNameList = new ArrayList<>();
    private ArrayList<String> itemPriceList = new ArrayList<>();
    private ArrayList<String> memberNameList = new ArrayList<>();
    private FloatingActionButton fab;
    private InternetCheckTask internetCheckTask;
    private DialogPopup dialogPopup;
    private CenterParam shareData;
    private runService runservice;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Array from the latest successful load; the row click handler indexes into it by list
     * position.
     */
    private JSONArray jArr;
    private Fonts fonts;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the views inflated afterwards use it.
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itemregisonline);

        shareData = (CenterParam) this.getApplication();
        checkSessionApplication.checkStateApplication(shareData, this);

        dialogPopup = new DialogPopup(this, this);
        fonts = new Fonts(this);

        // Opens the add fragment at once when the shared additemmpCheck flag is set. The tag
        // lookup keeps a second copy from being added when a fragment with that tag already
        // exists.
        if (shareData.additemmpCheck && getSupportFragmentManager().findFragmentByTag("AddItemMPFragment") == null) {
            // The mode flag is put in shared state before the fragment is created.
            shareData.setFlagCheckItem("Add");
            AddItemMPFragment obj = new AddItemMPFragment();
            obj.setOnAdditemListen(new AddItemMPFragment.CallbackAddItem() {
                @Override
                public void finish() {
                    loadList();
                }
            });
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
            ft.add(R.id.frame_item, obj, "AddItemMPFragment");
            ft.addToBackStack("AddItemMPFragment");
            ft.commit();

        }

        // Order matters: setView finds txtHeader, fab and back, which setupViewTheme and onClick
        // then use. onInit creates the adapter that loadList's callback notifies.
        setView();
        setupViewTheme();
        onClick();
        onInit();
        loadList();

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadList();
                // The spinner is stopped straight away. The list itself changes only when the
                // service callback refills it.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(txtHeader);
        ConfigTheme.setColorIcon(fab);
    }

    public void setView() {
        txtHeader = (TextView) findViewById(R.id.textView_regisitem_header);
        back = findViewById(R.id.back);
        txtHeader.setText("รายการสินค้า");
        txtHeader.setTypeface(fonts.getFontContent());
        fab = (FloatingActionButton) findViewById(R.id.fab_itemregis_additem);
    }

    public void onClick() {

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one AddItemMPFragment is shown at a time; fab taps while one is open are
                // ignored.
                if (getSupportFragmentManager().findFragmentByTag("AddItemMPFragment") == null) {
                    shareData.setFlagCheckItem("Add");
                    AddItemMPFragment obj = new AddItemMPFragment();
                    obj.setOnAdditemListen(new AddItemMPFragment.CallbackAddItem() {
                        @Override
                        public void finish() {
                            // Reloads the list when the fragment reports it is done, so an added
                            // item shows up.
                            loadList();
                        }
                    });
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    ft.add(R.id.frame_item, obj, "AddItemMPFragment");
                    ft.addToBackStack("AddItemMPFragment");
                    ft.commit();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity finishes first, then the slide-right transition is applied to its
                // exit.
                finish();
                ActivityTransition.GoRight(ItemRegisOnlineActivity.this);
            }
        });
    }

    public void onInit() {

        // loadList clears and refills these same list objects rather than replacing them, then
        // calls notifyDataSetChanged.
        itemOnlineAdapter = new ItemOnlineAdapter(this, this, strPathIMGList, itemNameList, itemPriceList, memberNameList);
        listviewItem = (ListView) findViewById(R.id.listview_itemonline_showitem);
        listviewItem.setAdapter(itemOnlineAdapter);
        listviewItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row taps are ignored while the fragment is open.
                if (getSupportFragmentManager().findFragmentByTag("AddItemMPFragment") == null) {
                    // The flag switches to "Info" before the details request is sent, so the
                    // fragment opened from the reply sees this mode.
                    shareData.setFlagCheckItem("Info");
                    runService r_GetItemInfo = new runService(ItemRegisOnlineActivity.this, ItemRegisOnlineActivity.this);
                    r_GetItemInfo.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject result) throws JSONException {
                            // The reply arrives later. If a fragment was opened in the meantime,
                            // for example by a quick second tap, this reply is dropped so the
                            // fragment is not stacked twice.
                            if (getSupportFragmentManager().findFragmentByTag("AddItemMPFragment") != null) {
                                return;
                            }
                            // The first entry of the reply's m_price_tpl_head array is put in
                            // shared state before the fragment is created.
                            shareData.setItemObj(result.getJSONObject("Data").getJSONArray("m_price_tpl_head").getJSONObject(0));
                            AddItemMPFragment obj = new AddItemMPFragment();
                            obj.setOnAdditemListen(new AddItemMPFragment.CallbackAddItem() {
                                @Override
                                public void finish() {
                                    loadList();
                                }
                            });
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                            ft.add(R.id.frame_item, obj, "AddItemMPFragment");
                            ft.addToBackStack("AddItemMPFragment");
                            ft.commit();
                            // The add runs at once instead of being queued, so a later
                            // findFragmentByTag check, such as the guard above, already sees the
                            // fragment.
                            getSupportFragmentManager().executePendingTransactions();
                        }
                    });
                    try {
                        // The row position is used as an index into jArr. This holds because all
                        // four adapter lists are filled in jArr order. outlet_item_id is taken
                        // from the same row of the most recently loaded list.
                        r_GetItemInfo.getItemInfoOnline(jArr.getJSONObject(position).getInt("item_id"),
                                shareData.getUserInfo().getInt("user_id"),
                                shareData.getOutletInfo().getInt("outlet_id"),
                                jArr.getJSONObject(position).getInt("outlet_item_id"));
                    } catch (JSONException e) {
                        // A row missing item_id or outlet_item_id, or missing user or outlet info,
                        // is only logged, and no request is sent.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void loadList() {

        // A new InternetCheckTask is created on each call, since loadList runs again on refresh
        // and whenever the fragment finishes.
        internetCheckTask = new InternetCheckTask(ItemRegisOnlineActivity.this, ItemRegisOnlineActivity.this);
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean b) {
                if (b) {

                    runservice = new runService(ItemRegisOnlineActivity.this, ItemRegisOnlineActivity.this);
                    runservice.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject obj) throws JSONException {


                            // The lists are cleared before refilling, so repeated loads replace
                            // the rows instead of adding copies.
                            strPathIMGList.clear();
                            itemNameList.clear();
                            itemPriceList.clear();
                            memberNameList.clear();


                            jArr = obj.getJSONObject("Data").getJSONArray("m_price_tpl_head");

                            // This is stored for the adapter's delete button, which reads
                            // outlet_item_id from it.
                            shareData.setItemMPInfo(jArr);

                            System.out.println(jArr);

                            for (int i = 0; i < jArr.length(); i++) {

                                // A pic whose string value is "null" gets an empty path, keeping
                                // the image list the same length as the others. Otherwise the
                                // value is appended to ConfigHTTP.URLimage, so "a.jpg" becomes
                                // URLimage + "a.jpg".
                                if (!jArr.getJSONObject(i).getString("pic").equals("null")) {
                                    strPathIMGList.add(ConfigHTTP.URLimage + jArr.getJSONObject(i).getString("pic"));
                                } else {
                                    strPathIMGList.add("");
                                }
                                itemNameList.add(jArr.getJSONObject(i).getString("item_name"));
                                itemPriceList.add(jArr.getJSONObject(i).getString("price"));
                                memberNameList.add(jArr.getJSONObject(i).getString("reg_member_name"));

                            }

                            // Tells the ListView to redraw from the refilled lists.
                            itemOnlineAdapter.notifyDataSetChanged();
                        }
                    });
                    try {
                        // Items are requested for the outlet id stored in shared state. A missing
                        // outlet_id is only logged, and the list keeps its old contents.
                        runservice.postGetItemMemberByOutlet(shareData.getOutletInfo().getInt("outlet_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // With no connection, an alert asks the user to check their internet and the
                    // list is left unchanged. The dialog listener does nothing.
                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int status) {

                        }
                    });
                }
            }
        });
        internetCheckTask.execute();
    }

    @Override
    public void onBackPressed() {

        // While the fragment is on the back stack, Back closes it immediately instead of leaving
        // the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            finish();
            ActivityTransition.GoRight(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a request to run garbage collection; the VM may ignore it.
        System.gc();
    }
}
