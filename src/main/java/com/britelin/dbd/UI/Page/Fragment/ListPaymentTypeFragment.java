/*
 * Shows the payment methods for the current outlet in a pull-to-refresh list and passes the tapped
 * method back to the page that opened it. loadPaymentType first checks for a connection, then asks
 * runService for the outlet's payments. For each returned entry it calls checkPytype, which
 * filters by device model and appends to eight parallel lists. The list adapter shows only the
 * names and icons, but a tap uses the same position to read all the other fields. Those values are
 * then written into the open confirm or reservation fragment, and the "LIST_PAYMENT" back-stack
 * entry is closed.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.PaymentType;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.PaymentListAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Meant to be shown under the "LIST_PAYMENT" tag and back-stack name; the back key, the back view
 * and an item tap all close it through that name.
 */
public class ListPaymentTypeFragment extends Fragment {
    /**
     * Reused for every alert, so each alert registers a new dialog listener before it is shown.
     */
    DialogPopup dialogPopup;
    private View myViewCart;
    private ListView listview_ListItem_Showitem;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View back;
    private Fonts fonts;
    /**
     * The Application object cast to CenterParam; it supplies the outlet_id sent with the payment
     * request.
     */
    private CenterParam shareData;
    private TextView tv_title_cart_confirm;
    private PaymentListAdapter paymentListAdapter;

    /**
     * Eight parallel lists with one element per accepted payment entry, so index k in every list
     * describes the same row. checkPytype must add to all of them or to none, or a tap would read
     * values from the wrong row.
     */
    private ArrayList<Bitmap> img_payment = new ArrayList<Bitmap>();
    private ArrayList<String> doc_id = new ArrayList<String>();
    private ArrayList<String> seq = new ArrayList<String>();
    private ArrayList<String> py_id = new ArrayList<String>();
    private ArrayList<String> py_type = new ArrayList<String>();
    private ArrayList<String> py_name = new ArrayList<String>();
    private ArrayList<String> py_fee_price = new ArrayList<String>();
    private ArrayList<String> py_price_type = new ArrayList<String>();

    @Override
    public void onResume() {
        // Key handling is installed on every resume, so it is back in place after the fragment
        // returns to the foreground.
        super.onResume();

        // back key press removes this fragment
        this.getView().setFocusableInTouchMode(true);
        // The root view must be focusable and hold focus, or the key listener below never receives
        // the back key.
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one press (down then up) closes the fragment
                // once rather than twice.
                if (event.getAction() == KeyEvent.ACTION_UP) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        //previous fragment will stack on top
                        getActivity().getSupportFragmentManager().popBackStack("LIST_PAYMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        //applying animation when coming out
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below).remove(getActivity().getSupportFragmentManager().findFragmentByTag("LIST_PAYMENT")).commit();
                        // Returning true consumes the back key, so the activity does not also act
                        // on the same press.
                        return true;
                    }
                }
                // Other keys, and the key-down half of back, are passed on unhandled.
                return false;
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The theme is set before the layout is inflated.
        ConfigTheme.setTheme(getActivity());
        myViewCart = inflater.inflate(R.layout.listpayment_fragment, container, false);

        // getApplication must return a CenterParam, or this cast throws ClassCastException.
        shareData = (CenterParam) getActivity().getApplication();
        fonts = new Fonts(getActivity());
        dialogPopup = new DialogPopup(getContext(), getActivity());


        back = myViewCart.findViewById(R.id.back);
        listview_ListItem_Showitem = (ListView) myViewCart.findViewById(R.id.listview_ListItem_Showitem);
        tv_title_cart_confirm = (TextView) myViewCart.findViewById(R.id.tv_title_cart_confirm);

        swipeRefreshLayout = (SwipeRefreshLayout) myViewCart.findViewById(R.id.swiperefreshlayout);


        // title size follows the font size preference
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)){
            // getDimension returns pixels, so the size is given in COMPLEX_UNIT_PX to stop it
            // being scaled a second time; a preference that matches neither constant keeps the
            // layout's own size.
            tv_title_cart_confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)){
            tv_title_cart_confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
        }

        tv_title_cart_confirm.setTypeface(fonts.getFontContent());


        // The fetch starts before the listeners are attached, but its results arrive in callbacks,
        // so the views it uses are already bound by then.
        loadPaymentType();

        onClick();

        setupViewTheme();

        // The request keeps running after the view is returned, and the list fills when the
        // service answers.
        return myViewCart;
    }

    private void setupViewTheme() {
        //Header Theme
        ConfigTheme.setBGTextViewTitle(tv_title_cart_confirm);
    }

    /**
     * Also used as the swipe-to-refresh handler, so it must fully reset state before each request.
     */
    public void loadPaymentType(){


        // All eight lists are cleared together, so a refresh cannot append rows after those of an
        // earlier load.
        img_payment.clear();
        doc_id.clear();
        seq.clear();
        py_id.clear();
        py_type.clear();
        py_name.clear();
        py_fee_price.clear();
        py_price_type.clear();
        // Removing the adapter empties the list on screen while the new request is pending, so no
        // stale rows can be tapped.
        listview_ListItem_Showitem.setAdapter(null);

        // The result comes back through returnVal after execute() runs the check. true goes on to
        // the service call; false shows the connection alert.
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean check_internet) {
                if (check_internet){

                    final runService runService = new runService(getContext(), getActivity());
                    try {
                        // If the outlet info has no "outlet_id", getString throws JSONException.
                        // It is only printed here, and the listener below is still attached.
                        runService.getPayments(CenterParam.getWSP_ID(), shareData.getOutletInfo().getString("outlet_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The callback may throw JSONException, for example when "Data" or
                    // "PaymentList" is missing from a success reply.
                    runService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonPayment) throws JSONException {

                            Log.d("Val", "" + jsonPayment);

                            // Any ErrorCode other than SUCCESS shows the server's ErrorMesg
                            // instead of a list.
                            if (jsonPayment.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                // The array is looked up again on every pass. Each index is handed
                                // to checkPytype, which may skip it, so the list can end up
                                // shorter than the array.
                                for (int i = 0; i < jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").length(); i++) {
                                    checkPytype(jsonPayment, i);
                                }

                                // The adapter gets only names and icons; their positions line up
                                // with the other six lists because checkPytype appends to all of
                                // them together.
                                paymentListAdapter = new PaymentListAdapter(getContext(), py_name, img_payment);
                                listview_ListItem_Showitem.setAdapter(paymentListAdapter);
                                listview_ListItem_Showitem.setSmoothScrollbarEnabled(true);

                                // Stops the refresh spinner, whether the load began with a pull or
                                // with onCreateView.
                                swipeRefreshLayout.setRefreshing(false);
                            } else {
                                // Only the dialog's dismiss is handled; no retry is made, and a
                                // new pull is needed to load again.
                                dialogPopup.Alert(jsonPayment.getString("ErrorMesg"));
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int i) {
                                        dialogPopup.DimissAlert();
                                    }
                                });
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    });

                } else {
                    // With no connection an alert is shown, the spinner stops, and no fetch is attempted.
                    swipeRefreshLayout.setRefreshing(false);
                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int i) {
                            dialogPopup.DimissAlert();
                        }
                    });
                }
            }
        });
        // Starts the connectivity check; nothing after this line waits for its result.
        internetCheckTask.execute();
    }

    public void onClick(){
        //***************************
        // Swipe to Refresh
        //***************************

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-runs the whole load: clear, connectivity check, request and rebuild.
                loadPaymentType();
            }
        });

        // Closes the page without choosing a method, the same way the back key does.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //previous fragment will stack on top
                getActivity().getSupportFragmentManager().popBackStack("LIST_PAYMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                //applying animation when coming out
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below).remove(getActivity().getSupportFragmentManager().findFragmentByTag("LIST_PAYMENT")).commit();
            }
        });

        // The position indexes the parallel lists. For example, if PaymentList has three entries
        // and the second is skipped on a non-N5 device, position 1 reads the third JSON entry. If
        // neither tagged fragment exists, the RESERVATION lookup returns null and the cast and
        // assignment throw.
        listview_ListItem_Showitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // hand the chosen payment to the confirm page if open, otherwise to the reservation page
                if (getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT") != null) {
                    ((ConfirmPaymentFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT")).strdoc_id = doc_id.get(position);
                    ((ConfirmPaymentFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT")).strseq = seq.get(position);
                    ((ConfirmPaymentFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT")).strpy_id = py_id.get(position);
                    ((ConfirmPaymentFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT")).strpy_type = py_type.get(position);
                    ((ConfirmPaymentFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT")).strpy_name = py_name.get(position);
                    ((ConfirmPaymentFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT")).strpy_fee_price = py_fee_price.get(position);
                    ((ConfirmPaymentFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT")).strpy_price_type = py_price_type.get(position);
                    ((ConfirmPaymentFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT")).loadAddressInfo();
                } else {
                    ((FullFillmentReservationFragment) getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATION")).strdoc_id = doc_id.get(position);
                    ((FullFillmentReservationFragment) getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATION")).strseq = seq.get(position);
                    ((FullFillmentReservationFragment) getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATION")).strpy_id = py_id.get(position);
                    ((FullFillmentReservationFragment) getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATION")).strpy_type = py_type.get(position);
                    ((FullFillmentReservationFragment) getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATION")).strpy_name = py_name.get(position);
                    ((FullFillmentReservationFragment) getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATION")).strpy_fee_price = py_fee_price.get(position);
                    ((FullFillmentReservationFragment) getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATION")).strpy_price_type = py_price_type.get(position);
                    ((FullFillmentReservationFragment) getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATION")).textView_payment_header.setText(py_name.get(position));
                }
                //previous fragment will stack on top
                getActivity().getSupportFragmentManager().popBackStack("LIST_PAYMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                //applying animation when coming out
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below).remove(getActivity().getSupportFragmentManager().findFragmentByTag("LIST_PAYMENT")).commit();
            }
        });



    }

    /**
     * Adds entry i to the eight lists only if its py_type passes the device filter, and picks an
     * icon from that type. Bitmaps are decoded from resources once per accepted entry, so the same
     * icon may be decoded many times.
     */
    public void checkPytype(final JSONObject jsonPayment, final int i) throws JSONException {
        // N5 devices skip payment types 2, 3 and 12; other devices skip type 11
        if (Build.MODEL.toLowerCase().equals("n5")){
            // Build.MODEL is lower-cased first, so "N5" and "n5" both take this branch; an entry
            // whose py_type matches any of the three listed constants is dropped entirely.
            if (!jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_type").equals(PaymentType.CREDIT_CARD_EDC) && !jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_type").equals(PaymentType.CREDIT_CARD) && !jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_type").equals(PaymentType.PGW_2C2P)){
                // The type string is read again here for the icon choice and read once more when
                // py_type is appended below.
                String strPytype = jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_type");

                // Each accepted entry gets exactly one icon. Types that match none of the listed
                // constants fall through to the generic photo drawable.
                if (strPytype.equals(PaymentType.COD)){
                    img_payment.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_cod_black));
                } else if (strPytype.equals(PaymentType.CREDIT_CARD_EDC) || strPytype.equals(PaymentType.CREDIT_CARD) || strPytype.equals(PaymentType.WEB_GSB) || strPytype.equals(PaymentType.EDC_GSB) || strPytype.equals(PaymentType.PGW_2C2P)){
                    // Every card-style type shares this one icon.
                    img_payment.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_credit_card));
                } else if (strPytype.equals(PaymentType.E_WALLET)){
                    img_payment.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_e_wallet));
                } else {
                    // Keeps img_payment the same length as py_name even for unknown types, which
                    // the adapter depends on.
                    img_payment.add(BitmapFactory.decodeResource(getResources(), R.drawable.photo));
                }

                // Each field is read with getString, so a missing key throws JSONException
                // mid-entry. By then img_payment has grown by one, so it can be longer than the
                // other lists.
                doc_id.add(jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("doc_id"));
                seq.add(jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("seq"));
                py_id.add(jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_id"));
                py_type.add(jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_type"));
                py_name.add(jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_name"));
                py_fee_price.add(jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_fee_price"));
                py_price_type.add(jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_price_type"));
            }
        } else {
            // On any model other than N5, only entries whose py_type equals EDC_GSB are dropped.
            if (!jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_type").equals(PaymentType.EDC_GSB)){
                String strPytype = jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_type");

                // The icon choice is the same as in the N5 branch, so a change to the icons must
                // be made in both places.
                if (strPytype.equals(PaymentType.COD)){
                    img_payment.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_cod_black));
                } else if (strPytype.equals(PaymentType.CREDIT_CARD_EDC) || strPytype.equals(PaymentType.CREDIT_CARD) || strPytype.equals(PaymentType.WEB_GSB) || strPytype.equals(PaymentType.EDC_GSB) || strPytype.equals(PaymentType.PGW_2C2P)){
                    img_payment.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_credit_card));
                } else if (strPytype.equals(PaymentType.E_WALLET)){
                    img_payment.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_e_wallet));
                } else {
                    img_payment.add(BitmapFactory.decodeResource(getResources(), R.drawable.photo));
                }

                // The seven fields are appended in the same order as in the N5 branch, keeping
                // every list aligned with img_payment.
                doc_id.add(jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("doc_id"));
                seq.add(jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("seq"));
                py_id.add(jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_id"));
                py_type.add(jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_type"));
                py_name.add(jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_name"));
                py_fee_price.add(jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_fee_price"));
                py_price_type.add(jsonPayment.getJSONObject("Data").getJSONArray("PaymentList").getJSONObject(i).getString("py_price_type"));
            }
        }
    }
}
