/*
 * Lists fulfillment orders for the current outlet and user with status 4 and document type 300140,
 * using the same adapter class as the confirm list, and opens a detail fragment for a tapped
 * order. onCreateView sets up the views, the adapter and the handlers. onResume, a swipe and the
 * detail fragment's success callback each reload through loadData. loadData checks the connection,
 * then calls the service, whose callback refills jsonObjectArrayList in place, keeps the full
 * response in globalVal and shows or hides the empty view. Taps index globalVal's order list by
 * position.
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

public class WaitingItemFullfillFragment extends Fragment {
    private DialogPopup dialogPopup;
    private ListView listview_waititemfullfill;
    private Fonts fonts;
    /**
     * Shared with waitCAdapter and only cleared and refilled, never replaced, so the adapter
     * always reads this instance.
     */
    private ArrayList<JSONObject> jsonObjectArrayList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Set once in onCreateView and used by RefreshList; it stays 0 if outlet_id cannot be read.
     */
    private int OutletID;
    /**
     * Whole last response. Tap positions index its Data.Orderlist, matching the list because rows
     * are added in array order.
     */
    private JSONObject globalVal;
    private View waitItemFullfillView;
    private CenterParam shareData;
    private LinearLayout noOrder;
    private ImageView imgShow;
    private TextView txt_empty;

    private WaitConfirmFullfillListViewAdapter waitCAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Because onResume follows onCreateView, the adapter and empty view exist before any
        // response arrives, and each return to the fragment reloads the list.
        RefreshList();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        waitItemFullfillView = inflater.inflate(R.layout.fragment_waitingitemfullfill, container, false);


        // The application must be a CenterParam, which holds the outlet and user info used for
        // requests.
        shareData = ((CenterParam)getActivity().getApplication());
        fonts = new Fonts(getContext());
        dialogPopup= new DialogPopup(getContext(),getActivity());

        try {
            OutletID = shareData.getOutletInfo().getInt("outlet_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // setView must come first, since the other setup steps use the views it finds.
        setView();
        initView();
        setOnClick();
        setupViewTheme();
        
        
        return waitItemFullfillView;
    }

    private void setupViewTheme() {
        ConfigTheme.setColorIcon(imgShow);
    }

    public void RefreshList(){
        try {
            // Requests the range 0 to 999 with status 4 and document type 300140. A missing
            // user_id only logs the exception and skips the load.
            loadData(getContext(),getActivity(), 0, 999, OutletID, 4,300140 ,  shareData.getUserInfo().getInt("user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The internet check's callback decides between the request and an alert. The request's own
     * callback then updates the list, so results arrive asynchronously and nothing is returned.
     */
    private void loadData(final Context context, final Activity activity,final int Start, final int End, final int OutletID, final int status, final int doc_type,final int user_id)
    {
        final InternetCheckTask internetCheckTask = new InternetCheckTask(context,activity);
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean isHaveInternet) {
                if(isHaveInternet)
                {
                    runService mRunService = new runService(context,activity);
                    mRunService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject returnValue) throws JSONException {
                            // Kept before parsing, so taps use this response even if the parsing
                            // below throws.
                            globalVal = returnValue;

                            // Emptied on every response, so a null Data leaves no rows after the
                            // final notify.
                            jsonObjectArrayList.clear();
                            if(!returnValue.isNull("Data")) {
                                 JSONObject object2 = returnValue.getJSONObject("Data");
                                // Orderlist is read before the empty view is hidden. If it is
                                // missing, the JSONException leaves the empty view as it was and
                                // skips the notify at the end, while the list has already been
                                // cleared.
                                final JSONArray orderArray = object2.getJSONArray("Orderlist");
                                // hide no order view
                                noOrder.setVisibility(View.GONE);

                                for (int i = 0; i < orderArray.length(); i++) {
                                    jsonObjectArrayList.add(orderArray.getJSONObject(i));
                                }
                                // For example, an Orderlist of three orders adds three rows and
                                // keeps the empty view hidden; an empty Orderlist adds none and
                                // shows it.
                                if (orderArray.length() == 0) {
                                    noOrder.setVisibility(View.VISIBLE);
                                }
                            }
                            else
                            {
                                // show no order view
                                noOrder.setVisibility(View.VISIBLE);
                            }
                            // Runs for both a null Data and a parsed Orderlist, so the ListView
                            // redraws from the refilled list.
                            waitCAdapter.notifyDataSetChanged();
                        }
                    });
                    // Sent only after the listener is set, so the response has a callback to
                    // reach.
                    mRunService.getStatusFullFillment(Start,End,OutletID,status,doc_type,user_id);
                }
                else
                {
                    // With no connection nothing is requested and the list stays as it was; the
                    // alert's button callback does nothing.
                    DialogPopup dialog = new DialogPopup(context,activity);
                    dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int okType) {
                        }
                    });
                    dialog.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                }
            }
        });
        internetCheckTask.execute();
    }

    private void setOnClick() {
        listview_waititemfullfill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DetailFullfillmentFragment fragment = new DetailFullfillmentFragment();
                // Lets the detail fragment report back when it succeeds.
                fragment.setOnGetItemSuccess(new DetailFullfillmentFragment.CallBackGetItem() {
                    @Override
                    public void getItemSuccess() {
                        // Calling onResume directly reruns super.onResume and RefreshList, so the
                        // list reloads once the detail reports success.
                        onResume();
                    }
                });
                Bundle bundle = new Bundle();
                try {
                    // The tapped order goes to the detail fragment as a JSON string under
                    // JSONObjectDetail; if reading it throws, the bundle is sent without it.
                    bundle.putString("JSONObjectDetail",globalVal.getJSONObject("Data").getJSONArray("Orderlist").getJSONObject(position).toString());
                    System.out.println("output : "+globalVal.getJSONObject("Data").getJSONArray("Orderlist").getJSONObject(position).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fragment.setArguments(bundle);
                // Added on top of frame_Fullfillfragment with tag DetailFullFill, not replaced,
                // with one animator used for both enter and exit.
                getFragmentManager().beginTransaction().setCustomAnimations(R.animator.right_to_left,R.animator.right_to_left).add(R.id.frame_Fullfillfragment,fragment,"DetailFullFill").commit();
            }
        });
    }


    private void initView() {
        // Wraps the same list that loadData's callback refills.
        waitCAdapter = new WaitConfirmFullfillListViewAdapter(getContext(),jsonObjectArrayList);
        listview_waititemfullfill.setAdapter(waitCAdapter);
        waitCAdapter.notifyDataSetChanged();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // Reads outlet_id from shareData on every swipe instead of using the cached
                    // OutletID.
                    loadData(getContext(),getActivity(), 0, 999,shareData.getOutletInfo().getInt("outlet_id"), 4,300140,shareData.getUserInfo().getInt("user_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs as soon as loadData starts, so the spinner stops before the check and the
                // request complete.
                swipeRefresh.setRefreshing(false);
            }
        });



    }
    private void setView() {
        listview_waititemfullfill = (ListView) waitItemFullfillView.findViewById(R.id.listview_waititemfullfill);
        swipeRefresh = (SwipeRefreshLayout) waitItemFullfillView.findViewById(R.id.swiperefresh_waititemfullfill);
        imgShow = (ImageView) waitItemFullfillView.findViewById(R.id.img_empty);
        noOrder = (LinearLayout) waitItemFullfillView.findViewById(R.id.linear_noorder);
        // Hidden until the first response decides whether it should show.
        noOrder.setVisibility(View.GONE);
        // text size follows the font size preference
        txt_empty = (TextView) waitItemFullfillView.findViewById(R.id.txt_empty);
        // getDimension yields pixels, hence COMPLEX_UNIT_PX; preferences other than small or large
        // keep the layout's own size.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            txt_empty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            txt_empty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
        }
        txt_empty.setTypeface(fonts.getFontContent());
    }
}
