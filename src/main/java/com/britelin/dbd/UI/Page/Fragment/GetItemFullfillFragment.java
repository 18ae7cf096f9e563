/*
 * Lists fulfillment orders fetched from a remote service and opens a detail fragment for a tapped
 * order. onCreateView reads the outlet id from the shared application object, finds the views, and
 * attaches the adapter and listeners. onResume and pull-to-refresh each call loadData, which
 * checks connectivity, requests the order status list and refills the adapter's backing list in
 * place. The full last response is kept in globalVal so that a row tap can hand that order's JSON
 * to DetailFullfillmentFragment. A missing or empty order list shows the no-order panel.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class GetItemFullfillFragment extends Fragment {

    private ListView listView_getitemfullfill;

    private SwipeRefreshLayout swipeRefresh;
    private WaitConfirmFullfillListViewAdapter waitAdapter;
    /**
     * The adapter is built over this exact list object, so the list must be cleared and refilled
     * in place, never reassigned, for notifyDataSetChanged to show the new rows.
     */
    private ArrayList<JSONObject> jsonObjectArrayList = new ArrayList<>();
    private ImageView imgShow;
    private LinearLayout noOrder;

    private TextView txt_empty;

    private Fonts fonts;
    private View getItemFullFillView;
    private DialogPopup dialogPopup;

    /**
     * Holds the last full service response. Row taps read Data.Orderlist from it at the tapped
     * position, and that index matches the row because both come from the same array in the same
     * order.
     */
    private JSONObject globalVal;

    /**
     * Read once in onCreateView and left at 0 if outlet_id cannot be read; RefreshList uses this
     * cached value.
     */
    private int OutletID;
    private CenterParam shareData;

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so the views and OutletID are already set; the list reloads
        // every time the fragment returns to the foreground.
        RefreshList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getItemFullFillView = inflater.inflate(R.layout.fragment_getitemfullfill,container,false);

        // The cast requires the app's Application object to be a CenterParam; otherwise it throws
        // ClassCastException.
        shareData = (CenterParam) getActivity().getApplication();
        fonts = new Fonts(getContext());
        dialogPopup = new DialogPopup(getContext(), getActivity());

        try {
            OutletID = shareData.getOutletInfo().getInt("outlet_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // setView must run first, because initView, setOnClick and setupViewTheme use the views it
        // finds; setView in turn needs the fonts created above.
        setView();
        initView();
        setOnClick();
        setupViewTheme();
        return getItemFullFillView;
    }

    private  void setupViewTheme(){

        ConfigTheme.setColorIcon(imgShow);

    }

    public void RefreshList() {
        try {
            // Passes fixed arguments in loadData's order: Start 0, End 999, the cached outlet,
            // status 50, doc_type 300140 and the user id. A JSONException while reading the user
            // id skips the load entirely.
            loadData(getContext(),getActivity(),0,999,OutletID,50,300140,shareData.getUserInfo().getInt("user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs the internet check first; only when it reports true does it call getStatusFullFillment
     * with these arguments unchanged, and otherwise it shows a connection-failure alert. Results
     * arrive in the service callback, after loadData has already returned.
     */
    private void loadData(final Context context , final Activity activity , final int Start , final int End , final int Outlet_id , final int status , final int doc_type , final int user_id){

        InternetCheckTask checkTask = new InternetCheckTask(context, activity);
        checkTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean b) {
                if(b){
                    runService service = new runService(context, activity);
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject result) throws JSONException {
                            // The list is cleared before Data is checked, so stale rows never
                            // remain. For example, an Orderlist of three orders gives three rows
                            // and a hidden empty panel, while an empty Orderlist or a null Data
                            // shows the empty panel over an empty list.
                            globalVal = result;
                            jsonObjectArrayList.clear();

                            if(!result.isNull("Data")){
                                noOrder.setVisibility(View.GONE);
                                JSONArray arrayList = result.getJSONObject("Data").getJSONArray("Orderlist");
                                for (int i = 0 ; i < arrayList.length() ; i++){
                                    jsonObjectArrayList.add(arrayList.getJSONObject(i));
                                }
                                if (arrayList.length() == 0) {
                                    noOrder.setVisibility(View.VISIBLE);
                                }
                            }else {
                                noOrder.setVisibility(View.VISIBLE);
                            }

                            waitAdapter.notifyDataSetChanged();
                        }
                    });
                    service.getStatusFullFillment(Start,End,Outlet_id,status,doc_type,user_id);
                }else {
                    DialogPopup dialogPopup = new DialogPopup(context , activity);
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int result) {

                        }
                    });
                    dialogPopup.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                }
            }
        });
        checkTask.execute();
    }



    private void setOnClick() {
        listView_getitemfullfill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped order as a JSON string under "JSONObjectDetail"; if the lookup
                // throws, the bundle stays empty but the fragment is still shown.
                DetailFullfillmentFragment detailFullfillmentFragment = new DetailFullfillmentFragment();
                Bundle bundle = new Bundle();
                try {
                    bundle.putString("JSONObjectDetail",globalVal.getJSONObject("Data").getJSONArray("Orderlist").getJSONObject(position).toString());
                    System.out.println("output : "+globalVal.getJSONObject("Data").getJSONArray("Orderlist").getJSONObject(position).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                detailFullfillmentFragment.setArguments(bundle);

                // Uses add rather than replace, so the detail sits over this list inside
                // frame_Fullfillfragment under the tag "DetailFullFill"; no back-stack entry is
                // recorded.
                getFragmentManager().beginTransaction().setCustomAnimations(R.animator.right_to_left,R.animator.right_to_left).add(R.id.frame_Fullfillfragment, detailFullfillmentFragment, "DetailFullFill").commit();
            }
        });
    }



    private void initView(){
        // The adapter starts over the empty list, and rows appear once loadData refills it.
        waitAdapter = new WaitConfirmFullfillListViewAdapter(getContext(),jsonObjectArrayList);
        listView_getitemfullfill.setAdapter(waitAdapter);
        waitAdapter.notifyDataSetChanged();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // Unlike RefreshList, this re-reads outlet_id from the shared object on every
                    // pull instead of using OutletID.
                    loadData(getContext(),getActivity(),0,999,shareData.getOutletInfo().getInt("outlet_id"),50,300140,shareData.getUserInfo().getInt("user_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs as soon as loadData returns, which is before the asynchronous response
                // arrives.
                swipeRefresh.setRefreshing(false);
            }
        });
    }


    private void setView(){
        listView_getitemfullfill = (ListView)getItemFullFillView.findViewById(R.id.listView_getitemfullfill);
        swipeRefresh = (SwipeRefreshLayout)getItemFullFillView.findViewById(R.id.swiperefresh_getitemfullfill);

        imgShow = (ImageView)getItemFullFillView.findViewById(R.id.img_empty);
        noOrder = (LinearLayout)getItemFullFillView.findViewById(R.id.linear_noorder);

        // Hidden until a load result decides whether there are any orders.
        noOrder.setVisibility(View.GONE);

        txt_empty = (TextView)getItemFullFillView.findViewById(R.id.txt_empty);
        // As with the menu titles, only the small and large preferences change the size; any other
        // value keeps the layout's size.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            txt_empty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            txt_empty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
        }

        txt_empty.setTypeface(fonts.getFontContent());

    }

}
