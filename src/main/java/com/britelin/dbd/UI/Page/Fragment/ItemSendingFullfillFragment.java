/*
 * Fetches fulfilment orders through an internet check followed by a service call, and shows each
 * order object in a ListView. onCreateView looks up views before the adapter, click and theme
 * steps use them. The service reply replaces the shared order list and is also kept whole in
 * globalVal. A tap on a row reads its order back out of globalVal by position and opens a detail
 * fragment with that order's JSON.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.WaitConfirmFullfillListViewAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists fulfilment orders for the current outlet and user. The list reloads on every resume and on
 * swipe-to-refresh, and the empty-state panel shows when a response has no Data or no orders.
 */
public class ItemSendingFullfillFragment extends Fragment {
    private DialogPopup dialogPopup;
    private ListView listView_sendingfullfill;
    private View sendingFullfill;
    private WaitConfirmFullfillListViewAdapter sendingFullfillListViewAdapter;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place and
     * then followed by notifyDataSetChanged.
     */
    private ArrayList<JSONObject> JsonarrayArrayList = new ArrayList<JSONObject>();
    private  CenterParam shareData;
    /**
     * Read once when the view is created. If outlet_id cannot be read as an int, it stays 0 and
     * resume reloads use 0.
     */
    private int OutletID;
    private ImageView imgShow;
    private TextView txt_empty;
    /**
     * Latest service reply. Row clicks index its Orderlist, which has the same order as the
     * adapter's list.
     */
    private JSONObject globalVal;
    private Fonts fonts;
    private LinearLayout noOrder;

    @Override
    public void onResume() {
        super.onResume();
        RefreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sendingFullfill = inflater.inflate(R.layout.fragment_waitingconfirmfullfill, container, false);
        shareData = (CenterParam)getActivity().getApplication();
        fonts = new Fonts(getContext());
        dialogPopup = new DialogPopup(getContext(),getActivity());
        try {
            OutletID = shareData.getOutletInfo().getInt("outlet_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Order matters: setView finds the views, initView and setOnClick attach to the list and
        // refresh layout, and setupViewTheme tints the empty-state icon.
        setView();
        initView();
        setOnClick();
        setupViewTheme();

        return sendingFullfill;
    }

    public  void RefreshList()
    {
        try {
            // Uses the cached OutletID with the same fixed range, status and type arguments as
            // swipe-to-refresh.
            loadData(getContext(),getActivity(),0,999, OutletID,3,300140, shareData.getUserInfo().getInt("user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadData(Context context,Activity activity, int start,int end,int outletId,int fullfillStatus, int fullfillType,int userId){
        InternetCheckTask Nr = new InternetCheckTask(context,activity);
        Nr.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnect) {
                if (isConnect) {
                    runService service = new runService(context, activity);
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject val) throws JSONException {
                            globalVal = val;
                            // Each reply replaces the list rather than appending to it.
                            JsonarrayArrayList.clear();

                            // A missing or null Data, or Data with an empty Orderlist, shows the
                            // empty panel.
                            if (!val.isNull("Data")) {
                                sendingFullfillListViewAdapter.notifyDataSetChanged();
                                noOrder.setVisibility(View.GONE);
                                // If Data is present but has no Orderlist array, getJSONArray
                                // throws JSONException out of this callback before the final
                                // notify.
                                JSONArray jsonArray = val.getJSONObject("Data").getJSONArray("Orderlist");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    System.out.println("item :" + jsonArray.getJSONObject(i));

                                    JsonarrayArrayList.add(jsonArray.getJSONObject(i));
                                }
                                if (jsonArray.length() == 0) {
                                    noOrder.setVisibility(View.VISIBLE);
                                }
                            }
                            else {noOrder.setVisibility(View.VISIBLE);}

                            // Runs in every branch, so an empty or missing result redraws the
                            // now-cleared list.
                            sendingFullfillListViewAdapter.notifyDataSetChanged();

                        }
                    });
                    service.getStatusFullFillment(start,end,outletId,fullfillStatus,fullfillType,userId);
                }
                else {
                    // Offline: shows an alert with a listener that does nothing, and the list
                    // keeps its previous rows.
                    DialogPopup dl = new DialogPopup(context,activity);
                    dl.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int isConfirmed) {

                        }
                    });
                    dl.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                }
            }
        });
        Nr.execute();
    }
    private void setupViewTheme(){
        ConfigTheme.setColorIcon(imgShow);
    }
    private void setOnClick(){
        listView_sendingfullfill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DetailFullfillmentFragment mylist = new DetailFullfillmentFragment();
                Bundle args = new Bundle();
                try {
                    // The row's order object is passed as a JSON string, since Bundle cannot hold
                    // a JSONObject.
                    args.putString("JSONObjectDetail",globalVal.getJSONObject("Data").getJSONArray("Orderlist").getJSONObject(position).toString());
                    System.out.println("output : "+globalVal.getJSONObject("Data").getJSONArray("Orderlist").getJSONObject(position).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mylist.setArguments(args);
                // The detail fragment is added over this one in frame_Fullfillfragment under tag
                // "DetailFullFill", with no back-stack entry.
                getFragmentManager().beginTransaction().setCustomAnimations(R.animator.right_to_left, R.animator.right_to_left).add(R.id.frame_Fullfillfragment,mylist,"DetailFullFill").commit();
            }
        });
    }
    //initView
    private void initView(){
        sendingFullfillListViewAdapter = new WaitConfirmFullfillListViewAdapter(getContext(),JsonarrayArrayList);
        listView_sendingfullfill.setAdapter(sendingFullfillListViewAdapter);
        sendingFullfillListViewAdapter.notifyDataSetChanged();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // Unlike RefreshList, this re-reads outlet_id from the shared app data on each
                    // swipe.
                    loadData(getContext(),getActivity(),0,999, shareData.getOutletInfo().getInt("outlet_id") ,3,300140, shareData.getUserInfo().getInt("user_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called right after loadData returns, without waiting for its callbacks, so the
                // spinner stops before the reply arrives.
                swipeRefresh.setRefreshing(false);
            }
        });
    }
    private void setView(){
        listView_sendingfullfill = (ListView) sendingFullfill.findViewById(R.id.listView_waitingconfirmfullfill);
        swipeRefresh = (SwipeRefreshLayout) sendingFullfill.findViewById(R.id.swiperefresh_waitingconfirmfullfill);
        imgShow = (ImageView) sendingFullfill.findViewById(R.id.img_empty);
        noOrder = (LinearLayout)sendingFullfill.findViewById(R.id.linear_noorder);
        // Hidden until a reply shows it.
        noOrder.setVisibility(View.GONE);
        txt_empty = (TextView) sendingFullfill.findViewById(R.id.txt_empty);
        //ตั้งค่าขนาดFONT
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            txt_empty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
        }
        else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)){
            txt_empty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
        }

        txt_empty.setTypeface(fonts.getFontContent());
    }
}
