/*
 * Shows a list of fulfillment orders fetched for the current outlet and user with status 2 and
 * document type 300140, and opens a detail fragment when one is tapped. onCreateView binds the
 * views, creates the adapter over jsonArrayArrayList, wires the tap and swipe handlers and tints
 * the empty-state icon. onResume and a swipe each trigger loadData. loadData first runs an
 * internet check, then calls the service, whose callback refills the shared list in place, stores
 * the whole response in globalVal and shows or hides the empty view. The tap handler reads the
 * tapped order from globalVal by position, not from the list.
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

public class WaitingConfirmFullfillFragment extends Fragment {
    private DialogPopup dialogPopup;
    private ListView listView_waitingconfirmfullfill;
    private WaitConfirmFullfillListViewAdapter waitConfirmFullfillListViewAdapter;
    /**
     * Handed to the adapter in initView and only cleared and refilled in place, never replaced, so
     * the adapter keeps reading the same list instance.
     */
    private ArrayList<JSONObject> jsonArrayArrayList = new ArrayList<>();
    private Fonts fonts;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Read once in onCreateView; if outlet_id is missing the exception is only logged and this
     * stays 0, which RefreshList then sends.
     */
    private int OutletID;
    /**
     * Last full service response. The tap handler indexes its Data.Orderlist by list position,
     * which lines up because the list is built from that array in the same order.
     */
    private JSONObject globalVal;
    private CenterParam shareData;
    private View waitFullfillView;
    private LinearLayout noOrder;
    private ImageView imgShow;
    private TextView txt_empty;

    @Override
    public void onResume() {
        // onResume runs after onCreateView, so the views and adapter the callback touches already
        // exist, and the list reloads each time the fragment comes back into view.
        super.onResume();
        RefreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        waitFullfillView = inflater.inflate(R.layout.fragment_waitingconfirmfullfill, container, false);


        // The application object must be a CenterParam; it supplies the outlet and user info sent
        // with every request.
        shareData = ((CenterParam) getActivity().getApplication());
        fonts = new Fonts(getContext());
        dialogPopup = new DialogPopup(getContext(), getActivity());

        try {
            OutletID = shareData.getOutletInfo().getInt("outlet_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // setView must run first, because initView, setOnClick and setupViewTheme all use the
        // views it looks up.
        setView();
        initView();
        setOnClick();
        setupViewTheme();

        return waitFullfillView;
    }

    private void setupViewTheme() {
        ConfigTheme.setColorIcon(imgShow);
    }

    public void RefreshList() {
        try {
            // Requests the range 0 to 999 with status 2 and document type 300140 using the cached
            // OutletID. If user_id is missing, only the stack trace is printed and no load starts.
            loadData(getContext(), getActivity(), 0, 999, OutletID, 2, 300140, shareData.getUserInfo().getInt("user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in two asynchronous stages: the internet check's callback chooses between the service
     * request and an alert, and the service's callback updates the list. Nothing is returned; all
     * results arrive through these callbacks.
     */
    private void loadData(final Context context, final Activity activity, final int Start, final int End, final int Outlet_id, final int status, final int doc_type, final int user_id) {
        final InternetCheckTask internetCheckTask = new InternetCheckTask(context, activity);
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean isHaveInternet) {
                if (isHaveInternet) {
                    runService mRunService = new runService(context, activity);
                    mRunService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject returnValue) throws JSONException {
                            // Stored before any parsing, so taps index the latest response even if
                            // the parsing below throws.
                            globalVal = returnValue;

                            // Cleared on every response, so a null Data also empties the shown
                            // list once the final notify runs.
                            jsonArrayArrayList.clear();
                            if (!returnValue.isNull("Data")) {
                                waitConfirmFullfillListViewAdapter.notifyDataSetChanged();
                                // hide empty view
                                noOrder.setVisibility(View.GONE);
                                JSONObject object2 = returnValue.getJSONObject("Data");

                                // A Data without Orderlist throws JSONException out of this
                                // callback, leaving the list cleared and the empty view hidden. An
                                // empty Orderlist shows the empty view.
                                final JSONArray orderArray = object2.getJSONArray("Orderlist");
                                for (int i = 0; i < orderArray.length(); i++) {

                                    System.out.println("item :" + orderArray.getJSONObject(i));
                                    jsonArrayArrayList.add(orderArray.getJSONObject(i));

                                }
                                if (orderArray.length() == 0) {
                                    noOrder.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // show no order
                                noOrder.setVisibility(View.VISIBLE);
                            }
                            // Reached in both the null-Data and the filled case, so the ListView
                            // redraws from the refilled list; it is skipped only when a
                            // JSONException leaves the callback above.
                            waitConfirmFullfillListViewAdapter.notifyDataSetChanged();

                        }
                    });
                    // The listener is set before the request is sent, so the response has a
                    // callback to reach.
                    mRunService.getStatusFullFillment(Start, End, Outlet_id, status, doc_type, user_id);
                } else {
                    // Without internet no request is made and the current list is left as it was;
                    // the alert's button handler does nothing.
                    DialogPopup dialog = new DialogPopup(context, activity);
                    dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int okType) {
                        }
                    });
                    dialog.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                }
            }
        });
        internetCheckTask.execute();
    }

    private void setOnClick() {
        listView_waitingconfirmfullfill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DetailFullfillmentFragment fragment = new DetailFullfillmentFragment();
                Bundle bundle = new Bundle();
                try {
                    // The tapped order is passed to the detail fragment as a JSON string under
                    // JSONObjectDetail; on a JSONException the bundle is sent without it.
                    bundle.putString("JSONObjectDetail", globalVal.getJSONObject("Data").getJSONArray("Orderlist").getJSONObject(position).toString());
                    System.out.println("output : " + globalVal.getJSONObject("Data").getJSONArray("Orderlist").getJSONObject(position).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fragment.setArguments(bundle);
                // The detail fragment is added on top of frame_Fullfillfragment with tag
                // DetailFullFill rather than replacing it, and the same animator is used for both
                // enter and exit.
                getFragmentManager().beginTransaction().setCustomAnimations(R.animator.right_to_left, R.animator.right_to_left).add(R.id.frame_Fullfillfragment, fragment, "DetailFullFill").commit();
            }
        });
    }

    private void initView() {
        // The adapter wraps the same list that loadData's callback clears and refills.
        waitConfirmFullfillListViewAdapter = new WaitConfirmFullfillListViewAdapter(getContext(), jsonArrayArrayList);

        listView_waitingconfirmfullfill.setAdapter(waitConfirmFullfillListViewAdapter);
        waitConfirmFullfillListViewAdapter.notifyDataSetChanged();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                try {
                    // Unlike RefreshList, this reads outlet_id afresh from shareData on each
                    // swipe.
                    loadData(getContext(), getActivity(), 0, 999, shareData.getOutletInfo().getInt("outlet_id"), 2, 300140, shareData.getUserInfo().getInt("user_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs right after loadData starts, so the spinner stops before the internet check
                // and the request finish.
                swipeRefresh.setRefreshing(false);
            }
        });

    }

    private void setView() {
        listView_waitingconfirmfullfill = (ListView) waitFullfillView.findViewById(R.id.listView_waitingconfirmfullfill);
        swipeRefresh = (SwipeRefreshLayout) waitFullfillView.findViewById(R.id.swiperefresh_waitingconfirmfullfill);
        imgShow = (ImageView) waitFullfillView.findViewById(R.id.img_empty);
        noOrder = (LinearLayout) waitFullfillView.findViewById(R.id.linear_noorder);
        // The empty view starts hidden until the first response decides whether to show it.
        noOrder.setVisibility(View.GONE);
        // text size follows the font size preference
        txt_empty = (TextView) waitFullfillView.findViewById(R.id.txt_empty);
        // getDimension returns pixels, which is why COMPLEX_UNIT_PX is used. Any preference other
        // than small or large keeps the size set in the layout.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            txt_empty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            txt_empty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
        }
        // The typeface is applied whatever the size preference is.
        txt_empty.setTypeface(fonts.getFontContent());
    }
}
