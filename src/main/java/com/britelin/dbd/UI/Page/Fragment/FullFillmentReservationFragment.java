/*
 * Shows the reserved supplier orders for one shop on the current date, lets the user pick a
 * payment method, and runs the payment. onCreateView wires the views and reads the SupplierName,
 * ShopID and TotalAmount arguments. It then fills four parallel lists from a local booking query
 * and keeps the raw result in the response field. Pressing Payment posts a create-payment request
 * whose body is built from that stored response. The reply saves a payment record in the
 * application-wide CenterParam and branches on the payment type: COD confirms at once, and the
 * other types start an external payment flow. Confirmation settles the bookings, updates and
 * post-processes local orders, then closes the fragment and makes the hosting activity reload its
 * list.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.PaymentType;
import com.britelin.dbd.Constants.RequestCodes;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.GSBController.GSBFunction;
import com.britelin.dbd.Manager.My2C2PManager.My2C2PFunction;
import com.britelin.dbd.Manager.SQlite.OrderBookingManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.ListFullFillmentReservationAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Page.Activity.ListFullFillMentOrderActivity;
import com.britelin.dbd.UI.Page.WebView.GSBPaymentWebView;
import com.britelin.dbd.Utility.Utility;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every exit path looks this fragment up by the tag RESERVATION. After a successful payment the
 * hosting activity is cast to ListFullFillMentOrderActivity to reload its bookings.
 */
public class FullFillmentReservationFragment extends Fragment {
    private Fonts fonts;
    private View myViewReservation;
    private View back;
    private TextView tv_title_fillfullment_reservation;
    private SwipeRefreshLayout swiperefreshlayout;
    private RecyclerView rv_list_fullfillment_reservation;

    private Button buttonPayment;
    private TextView textViewTotalPrice , textViewTotalPriceResult , textView_payment_type , textViewSupplierName;
    public TextView textView_payment_header;
    private ImageView imageViewPay_type;
    private ListFullFillmentReservationAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Parallel lists handed by reference to the adapter, so appending to them and calling
     * notifyDataSetChanged updates the rows. Each list grows only for rows that carry its own key.
     * Item clicks index arrOs_doc_no by adapter position.
     */
    private ArrayList<String> arrTotal_amount = new ArrayList<>();
    private ArrayList<String> arrShop_id = new ArrayList<>();
    private ArrayList<String> arrOs_doc_no = new ArrayList<>();
    private ArrayList<String> arrSupplier_name = new ArrayList<>();
    /**
     * Booking query result set by loadOrderBooking. The three request-body builders read
     * DATA.ARRAY from it, and confirmPayment later overwrites it with the settlement result.
     */
    private JSONObject response;
    /**
     * Sum of the row amounts, set by createJSonSP. createJSonPayment reads it later when the
     * create-payment reply arrives, after createJSonSP has already run while the request was being
     * built.
     */
    private double summary_price;

    private SQLHelper sqlHelper;
    private DialogPopup dialogPopup;
    private CenterParam shareData;

    /**
     * Selected payment method and document keys. This class reads them but never assigns them, so
     * strpy_name stays null until other code sets it, and until then Payment only shows a prompt.
     */
    public String strpy_type , strpy_name , strpy_id , strpy_price_type , strpy_fee_price , strdoc_id , strseq;

    @Override
    public void onResume() {
        super.onResume();
        // The root view has to be focusable and hold focus to receive key events; without this the
        // back-key listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one back press (a down event followed by an up
                // event) closes the fragment once. Returning true consumes the key so the activity
                // does not also handle it.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops the RESERVATION back-stack entry inclusively and then removes the
                    // fragment by tag with the slide-out animation; the back button in onClick
                    // repeats this exact sequence.
                    getActivity().getSupportFragmentManager().popBackStack("RESERVATION", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right , R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATION"))
                            .commit();
                    return true;
                }
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewReservation = inflater.inflate(R.layout.fragment_fullfillment_reservation , container , false);
        fonts = new Fonts(getActivity());
        // The Application object must be a CenterParam; it carries outlet, user and payment data
        // held application-wide and read throughout this class.
        shareData = (CenterParam) getActivity().getApplication();
        sqlHelper = new SQLHelper(getContext());
        dialogPopup = new DialogPopup(getContext(), getActivity());
        back = myViewReservation.findViewById(R.id.back);
        textViewSupplierName = (TextView)myViewReservation.findViewById(R.id.textViewSupplierName);
        tv_title_fillfullment_reservation = (TextView)myViewReservation.findViewById(R.id.tv_title_fillfullment_reservation);
        swiperefreshlayout = (SwipeRefreshLayout)myViewReservation.findViewById(R.id.swiperefreshlayout);
        rv_list_fullfillment_reservation = (RecyclerView)myViewReservation.findViewById(R.id.rv_list_fullfillment_reservation);
        buttonPayment = (Button)myViewReservation.findViewById(R.id.buttonPayment);
        textViewTotalPrice = (TextView)myViewReservation.findViewById(R.id.textViewTotalPrice);
        textViewTotalPriceResult = (TextView)myViewReservation.findViewById(R.id.textViewTotalPriceResult);
        textView_payment_type = (TextView)myViewReservation.findViewById(R.id.textView_payment_type);
        textView_payment_header = (TextView)myViewReservation.findViewById(R.id.textView_payment_header);
        imageViewPay_type = (ImageView)myViewReservation.findViewById(R.id.imageViewPay_type);

        // The adapter keeps these same list instances, which loadOrderBooking fills after the
        // RecyclerView is set up.
        adapter = new ListFullFillmentReservationAdapter(getContext(), arrTotal_amount, arrShop_id, arrOs_doc_no, arrSupplier_name);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rv_list_fullfillment_reservation.setLayoutManager(linearLayoutManager);
        rv_list_fullfillment_reservation.setAdapter(adapter);

        // The SupplierName, ShopID and TotalAmount arguments are all read from the bundle. ShopID
        // must parse as an integer, and TotalAmount is both shown and sent as the payment total.
        textViewSupplierName.setText("ผู้จัดจำหน่าย : "+getArguments().getString("SupplierName"));
        // The order matters here. setThemeAndFont needs the views found above, and onClick must
        // follow adapter creation because it registers the adapter's item listener.
        setThemeAndFont();
        loadOrderBooking();
        onClick();

        return myViewReservation;
    }

    private void loadOrderBooking(){
        OrderBookingManager orderBookingManager = new OrderBookingManager();
        try {
            // Local query by outlet_id, today's date and ShopID. Local results use the keys
            // ERRORCODE and ERRORMESSAGE, while runService replies use ErrorCode and ErrorMesg.
            response = orderBookingManager.OrderBookingDetail(shareData.getOutletInfo().getInt("outlet_id") , Utility.getCurrentDate(), Integer.parseInt(getArguments().getString("ShopID")), sqlHelper);
            Log.d("BookingDetailResponse", "Response" + response);
            if (response.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                for (int i = 0; i < response.getJSONObject("DATA").getJSONArray("ARRAY").length(); i++) {
                    JSONObject jsonObject = response.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i);
                    // Each key is checked on its own, so a row lacking one key is skipped in that
                    // list only, and the lists can then differ in length.
                    if(jsonObject.has("amount")) arrTotal_amount.add(jsonObject.getString("amount"));
                    if(jsonObject.has("shop_id")) arrShop_id.add(jsonObject.getString("shop_id"));
                    if(jsonObject.has("os_doc_no")) arrOs_doc_no.add(jsonObject.getString("os_doc_no"));
                    if(jsonObject.has("supplier_name")) arrSupplier_name.add(jsonObject.getString("supplier_name"));
                }
            } else {
                dialogPopup.Alert(response.getString("ERRORMESSAGE"));
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int messageWhich) {
                        dialogPopup.DimissAlert();
                    }
                });
            }
            // Runs after both the success and error branches; on an error code the lists stay
            // empty and the adapter shows nothing.
            adapter.notifyDataSetChanged();
        }catch (JSONException e){
            dialogPopup.Alert(e.getMessage());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int messageWhich) {
                    dialogPopup.DimissAlert();
                }
            });
        }catch (Exception e){
            dialogPopup.Alert(e.getMessage());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int messageWhich) {
                    dialogPopup.DimissAlert();
                }
            });
        }
    }

    private void setThemeAndFont(){
        ConfigTheme.setBGTextViewTitle(tv_title_fillfullment_reservation);
        ConfigTheme.setBGButton(buttonPayment);
        // With any saved font size other than small or large, the sizes from the layout are kept
        // and only the typeface below changes.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)){
            tv_title_fillfullment_reservation.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            textViewSupplierName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_payment_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_payment_header.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            buttonPayment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewTotalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewTotalPriceResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)){
            tv_title_fillfullment_reservation.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            textViewSupplierName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_payment_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_payment_header.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            buttonPayment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewTotalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewTotalPriceResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        textView_payment_header.setTypeface(fonts.getFontContent());
        textView_payment_type.setTypeface(fonts.getFontContent());
        textViewSupplierName.setTypeface(fonts.getFontContent());
        tv_title_fillfullment_reservation.setTypeface(fonts.getFontContent());
        buttonPayment.setTypeface(fonts.getFontContent());
        textViewTotalPrice.setTypeface(fonts.getFontContent());
        textViewTotalPriceResult.setTypeface(fonts.getFontContent());
        // The displayed total comes from the TotalAmount argument, not from a sum of the loaded
        // rows.
        textViewTotalPriceResult.setText(PriceFormat.setPriceFormat(getArguments().getString("TotalAmount")));
    }

    private void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack("RESERVATION", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right , R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATION"))
                        .commit();
            }
        });
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh only hides the spinner; the bookings are not reloaded.
                swiperefreshlayout.setRefreshing(false);
            }
        });
        adapter.setOnItemClickListener(new ListFullFillmentReservationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tag check stops repeated taps from stacking several detail fragments in the
                // container.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATIONINFO")  == null){
                    FullFillmentReservationInfoFragment fragmentInfo = new FullFillmentReservationInfoFragment();
                    Bundle bundle = new Bundle();
                    // The detail screen receives only the os_doc_no of the tapped row.
                    bundle.putString("os_doc_no" , arrOs_doc_no.get(position));
                    fragmentInfo.setArguments(bundle);

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // The four animations are enter and exit, plus the pop enter and pop exit
                    // played when this entry is popped from the back stack.
                    fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left , R.animator.anim_slide_out_left , R.animator.anim_slide_in_right , R.animator.anim_slide_out_right);
                    fragmentTransaction.add(R.id.fram_full_reservation , fragmentInfo, "RESERVATIONINFO");
                    fragmentTransaction.addToBackStack("RESERVATIONINFO");
                    fragmentTransaction.commit();
                }
            }
        });
        buttonPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // strpy_name serves as the marker that a payment method has been chosen;
                // strpy_type is used later without its own check.
                if (strpy_name != null){
                    callCreactePayment();
                }else{
                    // A new local DialogPopup shadows the field for this prompt.
                    DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
                    dialogPopup.Alert("กรุณาเลือกวิธีการชำระเงิน");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int messageWhich) {
                            dialogPopup.DimissAlert();
                        }
                    });
                }
            }
        });
        textView_payment_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header text and the icon open the same payment-type list, and the tag check
                // keeps only one of them open.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("LIST_PAYMENT") == null){
                    ListPaymentTypeFragment listFragment = new ListPaymentTypeFragment();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left , R.animator.anim_slide_out_left , R.animator.anim_slide_in_right , R.animator.anim_slide_out_right);
                    fragmentTransaction.add(R.id.fram_full_reservation , listFragment , "LIST_PAYMENT");
                    fragmentTransaction.addToBackStack("LIST_PAYMENT");
                    fragmentTransaction.commit();
                }
            }
        });
        imageViewPay_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity().getSupportFragmentManager().findFragmentByTag("LIST_PAYMENT") == null){
                    ListPaymentTypeFragment listFragment = new ListPaymentTypeFragment();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left , R.animator.anim_slide_out_left , R.animator.anim_slide_in_right , R.animator.anim_slide_out_right);
                    fragmentTransaction.add(R.id.fram_full_reservation , listFragment , "LIST_PAYMENT");
                    fragmentTransaction.addToBackStack("LIST_PAYMENT");
                    fragmentTransaction.commit();
                }
            }
        });
    }

    private void callCreactePayment() {
        runService runService = new runService(getContext(), getActivity());
        // The reply listener is registered before the request is sent. A successful reply saves
        // the payment record with the returned ref_no and parses TotalAmount without commas, so
        // "1,250.50" becomes 1250.5. It then dispatches on strpy_type; an unknown type only shows
        // a toast.
        runService.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject jsonObject) throws JSONException {
                if (jsonObject.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                    Log.d("Val", "" + jsonObject);
                    if (jsonObject.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                        // This stored record is what confirmPayment reads back, so confirmation
                        // uses these values rather than the fields as they are at that later time.
                        shareData.setPaymentData(createJSonPayment(jsonObject.getJSONObject("Data").getString("ref_no")));
                        Double summary_amount = Double.parseDouble(getArguments().getString("TotalAmount").replace(",",""));
                        if (strpy_type.equals(PaymentType.COD)){
                            confirmPayment();
                        }else if(strpy_type.equals(PaymentType.EDC_GSB)){
                            callPaymentSupplier(summary_amount);
                        }else if(strpy_type.equals(PaymentType.PGW_2C2P)){
                            paymentMy2c2p(summary_amount);
                        }else if(strpy_type.equals(PaymentType.WEB_GSB)){
                            paymentGSBWEB(summary_amount, shareData.getOutletInfo().getString("outlet_id"));
                        }else{
                            Toast.makeText(getContext(), "ตรวจไม่พบการจ่ายเงินประเภทนี้" , Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
                        dialogPopup.Alert(jsonObject.getString("ErrorMesg"));
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int messageWhich) {

                            }
                        });
                    }
                } else {
                    dialogPopup.Alert(jsonObject.getString("ErrorMesg"));
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int messageWhich) {

                        }
                    });
                }
            }
        });
        try {
            // Both a null fee and the literal text "null" are sent as "0"; createJSonPayment
            // applies the same rule so the stored record matches the request.
            String fee_price = (strpy_fee_price != null && !strpy_fee_price.equals("null")) ? strpy_fee_price : "0";
            // All arguments are evaluated before the post, left to right. createJSonAddress,
            // createJSonOSAddress and createJSonSP therefore run here, and createJSonSP sets
            // summary_price as a side effect.
            runService.postCreatePayment(CenterParam.getWSP_ID()
                    , shareData.getUserInfo().getInt("user_id")
                    , shareData.getOutletInfo().getInt("outlet_id")
                    , strdoc_id
                    , strseq
                    , strpy_id
                    , strpy_type
                    , strpy_name
                    , fee_price
                    , strpy_price_type
                    , getArguments().getString("TotalAmount")
                    , "100121"
                    , createJSonAddress()
                    , createJSonOSAddress()
                    , createJSonSP());
        } catch (JSONException e) {
            // A JSONException from the user or outlet info means no request is sent and the user
            // sees no message.
            e.printStackTrace();
        }
    }

    public void confirmPayment() {
        runService runService = new runService(getContext(), getActivity());
        try {
            // Every value comes from the payment record stored in callCreactePayment, so this must
            // run after that record is set. A missing key throws before the post, and no request
            // is sent.
            runService.postConfirmPayment(CenterParam.getWSP_ID()
                    , shareData.getUserInfo().getInt("user_id")
                    , shareData.getOutletInfo().getInt("outlet_id")
                    , shareData.getPaymentData().getString("ref_no")
                    , shareData.getPaymentData().getString("doc_id")
                    , shareData.getPaymentData().getString("seq")
                    , shareData.getPaymentData().getString("py_id")
                    , shareData.getPaymentData().getString("py_type")
                    , shareData.getPaymentData().getString("py_name")
                    , shareData.getPaymentData().getString("py_fee_price")
                    , shareData.getPaymentData().getString("py_price_type")
                    , shareData.getPaymentData().getString("item_amount")
                    , shareData.getPaymentData().getString("total")
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        runService.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject jsonObject) throws JSONException {
                Log.d("Val", "" + jsonObject);
                if (jsonObject.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                    // The stored payment record is cleared only on success, so a failed
                    // confirmation leaves it in place.
                    shareData.setPaymentData(null);
                    dialogPopup.Alert("แจ้งผลการทำงาน","ชำระเงินสำเร็จ");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int messageWhich) {
                            // Settlement begins only when the user acknowledges the success
                            // dialog.
                            OrderBookingManager orderBookingManager = new OrderBookingManager();
                            try {
                                // The settlement result replaces the booking rows held in
                                // response.
                                response = orderBookingManager.UpdateOSSettlement(shareData.getOutletInfo().getInt("outlet_id") , Utility.getCurrentDate(), Integer.parseInt(getArguments().getString("ShopID")), sqlHelper);
                                Log.d("BookingDetailResponse", "Response" + response);
                                if (response.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                                    //Update t_Order
                                    T_OrderManager t_orderManager = new T_OrderManager();
                                    JSONObject orderJSON = t_orderManager.updateStatusSyncOrder(shareData.getOutletInfo().getInt("outlet_id"), Integer.parseInt(getArguments().getString("ShopID")), sqlHelper);
                                    // If the order-status update fails, none of the later steps
                                    // run and the fragment stays open.
                                    if (orderJSON.getInt("ERRORCODE") == ErrorCode.SUCCESS){
                                        // Fetches orders for sync with the false flag and runs
                                        // AfterComfirmPayment on each one. A failing order only
                                        // raises a toast, and the loop continues with the rest.
                                        JSONObject getOrder = t_orderManager.GetOrderForSync(shareData.getOutletInfo().getString("outlet_id") , false, sqlHelper);
                                        if (getOrder.getInt("ERRORCODE") == ErrorCode.SUCCESS){
                                            if (getOrder.getJSONObject("DATA").getJSONArray("t_order").length() > 0){
                                                for (int i = 0; i < getOrder.getJSONObject("DATA").getJSONArray("t_order").length(); i++) {
                                                    JSONObject jsonObject = getOrder.getJSONObject("DATA").getJSONArray("t_order").getJSONObject(i);
                                                    JSONObject afterPayment = t_orderManager.AfterComfirmPayment(jsonObject.getString("outlet_id") , jsonObject.getString("order_id"), sqlHelper, getContext(), getActivity());
                                                    if (afterPayment.getInt("ERRORCODE") != ErrorCode.SUCCESS){
                                                        Toast.makeText(getContext() , "AfterComfirmPayment -> "+afterPayment.getString("ERRORMESSAGE") , Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                        }
                                        // Closes this fragment and asks the hosting
                                        // ListFullFillMentOrderActivity to reload its bookings and
                                        // refresh its adapter. A host of any other type throws,
                                        // and the error is shown through the catch below.
                                        if (getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATION")  != null) {
                                            getActivity().getSupportFragmentManager().popBackStack("RESERVATION" , FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                            getActivity().getSupportFragmentManager().beginTransaction()
                                                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATION"))
                                                    .commit();
                                            ((ListFullFillMentOrderActivity) getActivity()).loadOrderBooking();
                                            ((ListFullFillMentOrderActivity) getActivity()).adapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // A failed settlement still closes the fragment and reloads
                                    // the host list, without showing any message.
                                    if (getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATION") != null) {
                                        getActivity().getSupportFragmentManager().popBackStack("RESERVATION" , FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                        getActivity().getSupportFragmentManager().beginTransaction()
                                                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATION"))
                                                .commit();
                                        ((ListFullFillMentOrderActivity) getActivity()).loadOrderBooking();
                                        ((ListFullFillMentOrderActivity) getActivity()).adapter.notifyDataSetChanged();
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }catch (JSONException e){
                                dialogPopup.Alert(e.getMessage());
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int messageWhich) {
                                        dialogPopup.DimissAlert();
                                    }
                                });
                            }catch (Exception e){
                                dialogPopup.Alert(e.getMessage());
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int messageWhich) {
                                        dialogPopup.DimissAlert();
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // A failed confirmation shows the service message, and the dialog callback
                    // does nothing.
                    DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
                    dialogPopup.Alert(jsonObject.getString("ErrorMesg"));
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int messageWhich) {

                        }
                    });
                }
            }
        });
    }

    private void callPaymentSupplier(Double summary_amount) {
        // Converts the amount into a digit string in hundredths with no decimal point. A
        // fractional amount goes through "%.2f", so 1250.5 becomes "1250.50" and then "125050". A
        // whole amount goes through String.valueOf, so 1250.0 becomes "1250.0", loses ".0" and
        // gains "00", giving "125000". Locale.US keeps the decimal separator a dot.
        if (summary_amount % 1 > 0) {
            GSBFunction gsbFunction = new GSBFunction(getContext(), getActivity());
            gsbFunction.showPaymentSupplier(6003, String.format(Locale.US, "%.2f", summary_amount).replace(".", ""), "supplier o2o", "YOUR_MERCHANT_ID", "YOUR_TERMINAL_ID");
        } else  {
            GSBFunction gsbFunction = new GSBFunction(getContext(), getActivity());
            gsbFunction.showPaymentSupplier(6003, String.valueOf(summary_amount).replace(".00", "").replace(".0", "") + "00", "supplier o2o", "YOUR_MERCHANT_ID", "YOUR_TERMINAL_ID");
        }
    }

    public JSONObject createJSonPayment(String ref_no){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ref_no" , ref_no);
            jsonObject.put("doc_id" , strdoc_id);
            jsonObject.put("seq" , strseq);
            jsonObject.put("py_id" , strpy_id);
            jsonObject.put("py_type", strpy_type);
            jsonObject.put("py_name", strpy_name);
            jsonObject.put("py_fee_price", (strpy_fee_price != null && !strpy_fee_price.equals("null")) ? strpy_fee_price : "0");
            jsonObject.put("py_price_type", strpy_price_type);
            // item_amount and total both take summary_price, which holds the sum from the most
            // recent createJSonSP call.
            jsonObject.put("item_amount", summary_price);
            jsonObject.put("total", summary_price);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public JSONObject createJSonAddress() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the first booking row supplies the address. An empty ARRAY throws, the error
            // dialog is shown, and an empty object is returned.
            JSONObject jsonResponse = response.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0);
            String address_name = "", address = "", postcode = "", mobile = "";
            if (jsonResponse.has("FNAME")) {
                if (!jsonResponse.isNull("FNAME")) address_name = jsonResponse.getString("FNAME");
            }
            if (jsonResponse.has("LNAME")) {
                // First and last names are joined with one space and trimmed, so with only LNAME
                // "Doe" the name becomes "Doe" rather than " Doe".
                if (!jsonResponse.isNull("LNAME")) address_name = address_name.trim() + " " + jsonResponse.getString("LNAME");
            }
            jsonObject.put("name", address_name.trim());

            // Only the name fields are checked for JSON null; the other fields are copied whenever
            // their key exists and default to empty text otherwise.
            if (jsonResponse.has("ADDRESS")) address = jsonResponse.getString("ADDRESS");
            jsonObject.put("address", address);

            if (jsonResponse.has("POSTCODE"))  postcode = jsonResponse.getString("POSTCODE");
            jsonObject.put("postcode", postcode);

            // The province, district and border entity fields are always sent as empty strings.
            jsonObject.put("province_entity", "");
            jsonObject.put("district_entity", "");

            if (jsonResponse.has("MOBILE")) mobile = jsonResponse.getString("MOBILE");
            jsonObject.put("mobile", mobile);

            String tel = "";
            if (jsonResponse.has("TEL"))  tel = jsonResponse.getString("TEL");
            jsonObject.put("tel", tel);
            jsonObject.put("border_entity", "");
        } catch (JSONException e) {
            dialogPopup.Alert(e.getMessage());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int messageWhich) {
                    dialogPopup.DimissAlert();
                }
            });
        }catch (Exception e){
            dialogPopup.Alert(e.getMessage());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int messageWhich) {
                    dialogPopup.DimissAlert();
                }
            });
        }
        return jsonObject;
    }

    public JSONObject createJSonOSAddress() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Same shape as createJSonAddress, but built from the CUST_ fields of the first
            // booking row.
            JSONObject jsonResponse = response.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0);
            String address_name = "", address = "", postcode = "", tel = "";
            if (jsonResponse.has("CUST_FNAME")) {
                if (!jsonResponse.isNull("CUST_FNAME")) address_name = jsonResponse.getString("CUST_FNAME");
            }
            if (jsonResponse.has("CUST_LNAME")) {
                if (!jsonResponse.isNull("CUST_LNAME")) address_name = address_name.trim() + " " + jsonResponse.getString("CUST_LNAME");
            }
            jsonObject.put("name", address_name.trim());

            if (jsonResponse.has("CUST_ADDRESS")) address = jsonResponse.getString("CUST_ADDRESS");
            jsonObject.put("address", address);

            if (jsonResponse.has("CUST_POSTCODE")) postcode = jsonResponse.getString("CUST_POSTCODE");
            jsonObject.put("postcode", postcode);

            jsonObject.put("province_entity", "");
            jsonObject.put("district_entity", "");

            // CUST_MOBILE is sent under tel, and unlike createJSonAddress this object has no
            // mobile key.
            if (jsonResponse.has("CUST_MOBILE")) tel = jsonResponse.getString("CUST_MOBILE");
            jsonObject.put("tel", tel);
            jsonObject.put("border_entity", "");

        } catch (JSONException e) {
            dialogPopup.Alert(e.getMessage());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int messageWhich) {
                    dialogPopup.DimissAlert();
                }
            });
        }catch (Exception e){
            dialogPopup.Alert(e.getMessage());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int messageWhich) {
                    dialogPopup.DimissAlert();
                }
            });
        }
        return jsonObject;
    }

    public JSONArray createJSonSP() {
        JSONArray jsonArray = new JSONArray();
        // The summary is rebuilt from the items on every call
        summary_price = 0;
        try {
            // Each booking row becomes one outlet entry holding exactly one item. outlet_id comes
            // from shop_id and outlet_name from supplier_name, and os_doc_no is renamed
            // ref_os_doc_no. Any missing key is sent as an empty string.
            for (int i = 0; i < response.getJSONObject("DATA").getJSONArray("ARRAY").length(); i++) {
                JSONObject jsonResponse = response.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i);
                JSONObject jsonObjectParent = new JSONObject();
                if (jsonResponse.has("shop_id")) jsonObjectParent.put("outlet_id", jsonResponse.getString("shop_id"));
                else jsonObjectParent.put("outlet_id", "");

                if (jsonResponse.has("supplier_name")) jsonObjectParent.put("outlet_name", jsonResponse.getString("supplier_name"));
                else jsonObjectParent.put("outlet_name", "");

                JSONArray jsonArrayChild = new JSONArray();
                JSONObject jobjChild = new JSONObject();
                if (jsonResponse.has("qo_doc_id"))jobjChild.put("qo_doc_id", jsonResponse.getString("qo_doc_id"));
                else jobjChild.put("qo_doc_id", "");

                if (jsonResponse.has("item_id"))jobjChild.put("item_id", jsonResponse.getString("item_id"));
                else jobjChild.put("item_id", "");

                if (jsonResponse.has("item_name"))jobjChild.put("item_name", jsonResponse.getString("item_name"));
                else jobjChild.put("item_name", "");

                if (jsonResponse.has("qty"))jobjChild.put("qty", jsonResponse.getString("qty"));
                else jobjChild.put("qty", "");

                if (jsonResponse.has("amount"))jobjChild.put("amount", jsonResponse.getString("amount"));
                else jobjChild.put("amount", "");

                if (jsonResponse.has("sale_price"))jobjChild.put("sale_price", jsonResponse.getString("sale_price"));
                else jobjChild.put("sale_price", "");

                if (jsonResponse.has("os_doc_no"))jobjChild.put("ref_os_doc_no", jsonResponse.getString("os_doc_no"));
                else jobjChild.put("ref_os_doc_no", "");

                // total_amount restarts at zero for each row, while summary_price keeps adding up.
                // For rows with amounts 100 and 250.5, the entries carry 100 and 250.5 and
                // summary_price ends at 350.5. A row without amount contributes 0.
                double total_amount = 0;
                if (jsonResponse.has("amount")) {
                    // The amount goes through PriceFormat first, and commas are stripped from the
                    // formatted text before parsing.
                    summary_price = summary_price + Double.parseDouble(PriceFormat.setPriceFormat(jsonResponse.getString("amount")).replace(",", ""));
                    total_amount = total_amount + Double.parseDouble(PriceFormat.setPriceFormat(jsonResponse.getString("amount")).replace(",", ""));
                }

                jsonArrayChild.put(jobjChild);
                jsonObjectParent.put("item_amount", total_amount);
                jsonObjectParent.put("total", total_amount);
                jsonObjectParent.put("items", jsonArrayChild);
                jsonObjectParent.put("lg_entity", "");
                jsonArray.put(jsonObjectParent);
            }
            Log.d("resp",""+jsonArray);
        } catch (JSONException e) {
            dialogPopup.Alert(e.getMessage());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int messageWhich) {
                    dialogPopup.DimissAlert();
                }
            });
        }catch (Exception e){
            dialogPopup.Alert(e.getMessage());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int messageWhich) {
                    dialogPopup.DimissAlert();
                }
            });
        }
        return jsonArray;
    }
    private void paymentGSBWEB(Double summary_amount, String outlet_id) {
        // Uses the same hundredths conversion as callPaymentSupplier, so 1250.5 is sent as
        // "125050" and 1250.0 as "125000".
        if (summary_amount % 1 > 0) {
            Intent intent_GSB = new Intent(getContext(), GSBPaymentWebView.class);
            intent_GSB.putExtra("amount", String.format(Locale.US, "%.2f", summary_amount).replace(".", ""));
            intent_GSB.putExtra("outletid", outlet_id);
            // The outlet_id is joined to the supplier label with no separator between them.
            intent_GSB.putExtra("desc", outlet_id + "ผู้จัดจำหน่าย : " + getArguments().getString("SupplierName"));
            // Started through the activity, so the result arrives in the activity's
            // onActivityResult with REQUEST_WEBVIEW_GSB, not in this fragment.
            getActivity().startActivityForResult(intent_GSB, RequestCodes.REQUEST_WEBVIEW_GSB);
        }else{
            Intent intent_GSB = new Intent(getContext(), GSBPaymentWebView.class);
            intent_GSB.putExtra("amount", String.valueOf(summary_amount).replace(".00", "").replace(".0", "") + "00");
            intent_GSB.putExtra("outletid", outlet_id);
            intent_GSB.putExtra("desc", outlet_id + "ผู้จัดจำหน่าย : " + getArguments().getString("SupplierName"));
            getActivity().startActivityForResult(intent_GSB, RequestCodes.REQUEST_WEBVIEW_GSB);
        }
    }

    private void paymentMy2c2p(Double summary_amount) throws JSONException {
        My2C2PFunction my2C2P = new My2C2PFunction();
        // The amount is passed as a double without the hundredths conversion, and the last
        // argument is the negation of CenterParam.DEBUG_MODE. The description prefixes "Supplier "
        // to the same outlet and supplier text used for the web payment.
        my2C2P.PayByCreditUseUI(getActivity(), shareData.getOutletInfo().getString("outlet_id") , "Supplier "+shareData.getOutletInfo().getString("outlet_id")+"ผู้จัดจำหน่าย : " + getArguments().getString("SupplierName"), summary_amount, !CenterParam.DEBUG_MODE);
    }
}
