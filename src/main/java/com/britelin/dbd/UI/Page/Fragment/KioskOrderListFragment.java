/*
 * Lists a kiosk outlet's bookings fetched from a remote service and opens a detail screen for the
 * one tapped. onCreateView binds the views, builds the adapter over two parallel string lists and
 * then clicks the search button itself, so a list loads as soon as the screen opens. loadOrder
 * checks connectivity, calls the service, stores the whole response in globalVal and refills the
 * lists. A row's position then selects the matching booking from globalVal for the detail screen.
 * The back key and the back view both pop and remove the "KIOSKLIST" entry.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.Search2ColAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KioskOrderListFragment extends Fragment {

    private View myViewKioskOrderList;
    private EditText edtSeachItem;
    private ListView listViewShowItem;
    private ImageButton buttonSearch;
    private Fonts fonts;
    private Search2ColAdapter KiosksearchAdapter;
    /**
     * Row labels and row prices share one index per booking, in the order of the response's
     * Booking array; they are the instances given to the adapter, so they are only cleared and
     * refilled, never replaced.
     */
    private ArrayList<String> orderName = new ArrayList<>();
    private ArrayList<String> orderPrice = new ArrayList<>();
    /**
     * The last service response, kept so that a row click can pull the full booking object from
     * Data.Booking at the same index as the row.
     */
    private JSONObject globalVal;
    /**
     * The application object, cast to CenterParam; it supplies the outlet info used in each
     * search.
     */
    private CenterParam shareData;
    private TextView textViewHeadr;
    private View search_bg,backView;

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, or its key listener never receives the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Hardware back key closes this list
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only on ACTION_UP keeps the down event from closing the list a second
                // time; returning true consumes the key.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops the back stack through the "KIOSKLIST" entry, then removes the fragment
                    // found under that tag using the slide animations.
                    getActivity().getSupportFragmentManager().popBackStack("KIOSKLIST", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(
                                    R.animator.anim_slide_in_left,
                                    R.animator.anim_slide_out_left,
                                    R.animator.anim_slide_in_right,
                                    R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("KIOSKLIST")).commit();
                    return true;
                }
                return false;
            }
        });
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The theme is set before inflating, so the layout is built with it.
        ConfigTheme.setTheme(getActivity());

        myViewKioskOrderList = inflater.inflate(R.layout.fragment_searchitem,
                container, false);

        shareData = (CenterParam) getActivity().getApplication();
        // fonts must exist before setView, which applies text sizes through it.
        fonts = new Fonts(getActivity());

        // setView has to run first, since every later step uses the views it finds; onClick must
        // come before performClick so the initial search reaches its listener.
        setView();
        setupViewTheme();
        initView();
        onClick();
        buttonSearch.performClick();
        return myViewKioskOrderList;
    }

    // init
    public void initView(){

        // The adapter reads the two list fields directly, so loadOrder's changes show once
        // notifyDataSetChanged is called.
        KiosksearchAdapter = new Search2ColAdapter(getContext(),orderName,orderPrice);
        listViewShowItem.setAdapter(KiosksearchAdapter);
        KiosksearchAdapter.notifyDataSetChanged();

        textViewHeadr.setText("รายการสั่งจองรอชำระเงิน");
        edtSeachItem.setHint("ค้นหารหัสการจอง");

    }

    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(search_bg);
    }

    // Init Object
    public void setView() {

        search_bg = myViewKioskOrderList.findViewById(R.id.search_bg);
        backView = myViewKioskOrderList.findViewById(R.id.view_fragment_searchitem_back);
        textViewHeadr = (TextView) myViewKioskOrderList.findViewById(R.id.textView_seacrhitem_header);
        edtSeachItem = (EditText) myViewKioskOrderList.findViewById(R.id.editText_searchitem_textWatch);
        listViewShowItem = (ListView) myViewKioskOrderList.findViewById(R.id.listView_searchitem_showitem);
        buttonSearch = (ImageButton) myViewKioskOrderList.findViewById(R.id.button_searchitem_search);

        // Load Setting font
        fonts.setHeaderTextSize(textViewHeadr);
        fonts.setTextSizeDynamic(edtSeachItem);
    }

    // Click listener
    public void onClick() {
        listViewShowItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                try {
                    KioskOrderItemDetailFragment fragment = new KioskOrderItemDetailFragment();
                    Bundle bundle = new Bundle();
                    // The row position indexes Data.Booking in globalVal, which matches only
                    // because loadOrder fills the rows from that array in order. If Data or
                    // Booking is missing, the JSONException is caught and no detail screen opens.
                    bundle.putString("DETAIL",globalVal.getJSONObject("Data").getJSONArray("Booking").getJSONObject(position).toString());
                    fragment.setArguments(bundle);
                    FragmentTransaction fr = getActivity().getSupportFragmentManager().beginTransaction();
                    fr.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                            R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    // The detail fragment is added over full_frame rather than replacing it, and
                    // goes on the back stack under "KIOSKDETAIL" so back returns to this list.
                    fr.add(R.id.full_frame, fragment,"KIOSKDETAIL");
                    fr.addToBackStack("KIOSKDETAIL");
                    fr.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        buttonSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only field sends a single space as the booking number; any
                // other text is sent as typed, untrimmed.
                if(edtSeachItem.getText().toString().trim().equals("")){
                    loadOrder(" ");
                }else {
                    loadOrder(edtSeachItem.getText().toString());
                }
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("KIOSKLIST", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(
                                R.animator.anim_slide_in_left,
                                R.animator.anim_slide_out_left,
                                R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("KIOSKLIST")).commit();
            }
        });


    }


    /**
     * Runs two asynchronous steps: the connectivity check result decides whether the service is
     * called or an alert is shown. The results arrive later in callbacks, not when this method
     * returns.
     */
    public void loadOrder(String BookingNumber){
        InternetCheckTask check = new InternetCheckTask(getContext(),getActivity());
        check.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean bool) {
                if (bool) {
                    runService run = new runService(getContext(),getActivity());
                    run.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) throws JSONException {
                            // The response is stored before parsing, so a later row click reads
                            // this response even when it has no Data.
                            globalVal = jsonObject;
                            JSONObject data = jsonObject.optJSONObject("Data");
                            orderName.clear();
                            orderPrice.clear();
                            // With no Data object, both lists stay empty and the notify below
                            // shows an empty list. Otherwise each booking adds one label (a prefix
                            // plus booking_no) and one price (total_price through PriceFormat plus
                            // a currency suffix) at the same index.
                            if(data!=null){
                                JSONArray jArray = data.getJSONArray("Booking");
                                for (int i = 0 ; i <jArray.length();i++) {
                                    orderName.add("รหัสการจอง "+jArray.getJSONObject(i).getString("booking_no"));
                                    orderPrice.add(PriceFormat.setPriceFormat(jArray.getJSONObject(i).getString("total_price"))+" บาท");
                                }
                            }
                            KiosksearchAdapter.notifyDataSetChanged();
                        }
                    });

                    try {
                        // The search is keyed by the outlet_id from the shared outlet info, the
                        // CenterParam WSP id and the booking text. If outlet_id cannot be read as
                        // a long, the exception is caught and no request is sent.
                        run.searchBookingKiosk(shareData.getOutletInfo().getLong("outlet_id"),CenterParam.getWSP_ID(),BookingNumber);
                    } catch (JSONException e){
                        e.printStackTrace();
                    }

                } else {
                    DialogPopup dialog = new DialogPopup(getContext(),getActivity());
                    // The dialog listener does nothing, so closing the alert leaves the list as it
                    // was.
                    dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int which) {

                        }
                    });
                    dialog.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                }
            }
        });
        check.execute();
    }

}
