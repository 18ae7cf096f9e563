/*
 * Renders the order confirmation screen for a cart passed in the "item" argument and submits the
 * chosen payment. onCreateView builds the list, then loadAddressInfo fetches the outlet's address;
 * its response fills the adapter with address rows, then a header, item and footer rows for each
 * outlet, then one summary row. The pay button posts a payment request built from the address, the
 * cart JSON and the public strpy_* fields. On success it stores the returned ref_no with those
 * fields in the shared CenterParam application object and hands off to the flow chosen by
 * strpy_type. The PaymentType.COD path then confirms the payment and closes this fragment by its
 * "CONFIRM_PAYMENT" tag, as the back handlers also do.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.PaymentType;
import com.britelin.dbd.Constants.RequestCodes;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.Manager.GSBController.GSBFunction;
import com.britelin.dbd.Manager.My2C2PManager.My2C2PFunction;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.ConfirmCartAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CartConvertor;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Model.ConfirmCart;
import com.britelin.dbd.UI.Model.ShoppingCart;
import com.britelin.dbd.UI.Page.Activity.RefilItemActivity;
import com.britelin.dbd.UI.Page.WebView.GSBPaymentWebView;
import com.britelin.dbd.UI.ViewHolder.BaseConfirmCart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPaymentFragment extends Fragment {
    /**
     * Application object cast from getActivity().getApplication(); it supplies user and outlet
     * info and holds the pending payment JSON between the create and confirm requests.
     */
    private CenterParam shareData;
    private View myViewCart, back;
    private RecyclerView rv_confirmCart;
    private ConfirmCartAdapter confirmCartAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Whole response of the outlet info request; createJSonAddress and the payment descriptions
     * read the first element of its "Data" array, so it must be set before the pay button can do
     * anything.
     */
    private JSONObject jsonaddress;
    private Fonts fonts;
    String data = "";
    LayoutInflater layoutInflater;
    Button buttonPay;
    TextView tv_title_cart_confirm;

    /**
     * Cart JSON parsed from the "item" argument. It stays null until the address response arrives,
     * and the pay button does nothing while it is null.
     */
    JSONObject jsonResponse;
    /**
     * Nothing in this class assigns these payment fields except strpy_name's default label; the
     * pay button treats a null strpy_id as no payment method chosen.
     */
    public String strdoc_id;
    public String strseq;
    public String strpy_id;
    public String strpy_type;
    /**
     * Default label shown in the summary row and sent as py_name until the field is given another
     * value.
     */
    public String strpy_name = "วิธีการชำระเงิน";
    public String strpy_fee_price;
    public String strpy_price_type;
    /**
     * Both totals are written by createJSonSP and later copied into the stored payment JSON by
     * createJSonPayment as item_amount and total.
     */
    double summary_price;
    double strTotal;

    public ConfirmPaymentFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A View.OnKeyListener only receives key events while its view has focus, so the root view
        // is made focusable and takes focus each time the fragment resumes.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting only on ACTION_UP handles one back press once, even though the key also
                // produces an ACTION_DOWN event.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // Pops the back stack entry named "CONFIRM_PAYMENT" and everything above it,
                    // such as an open payment type list. The explicit remove then runs with the
                    // slide-down animation; it assumes the fragment was added under that tag.
                    getActivity().getSupportFragmentManager().popBackStack("CONFIRM_PAYMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.below_to_top,R.animator.top_to_below).remove(getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT")).commit();
                    return true; //consumes event: we dont pass it to anyone else
                }
                return false; //we pass it to someone else

            }
        } );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());

        myViewCart = (View) inflater.inflate(R.layout.fragment_shopping_confirm, container, false);
        fonts = new Fonts(getActivity());
        shareData = (CenterParam) getActivity().getApplication();

        rv_confirmCart = (RecyclerView) myViewCart.findViewById(R.id.rv_confirmCart);
        tv_title_cart_confirm = myViewCart.findViewById(R.id.tv_title_cart_confirm);

        buttonPay = (Button) myViewCart.findViewById(R.id.buttonPay);
        back = (View) myViewCart.findViewById(R.id.back);

        // Only the small and large font settings change the title size; any other setting keeps
        // the size from the layout.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tv_title_cart_confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));

        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv_title_cart_confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
        }

        fonts.setButtonAll(Arrays.asList(buttonPay));

        tv_title_cart_confirm.setTypeface(fonts.getFontContent());
        buttonPay.setTypeface(fonts.getFontContent());

        confirmCartAdapter = new ConfirmCartAdapter(
                getContext(), getActivity());
        confirmCartAdapter.setOnItemClickListener(new ConfirmCartAdapter.OnItemClickListener() {
            @Override
            public void onPaymentTypeButton() {
                // The tag check stops repeated taps from stacking several payment type lists in
                // R.id.refil_fuul_frame; the list is added and not replaced, so this screen stays
                // underneath it.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("LIST_PAYMENT") == null){
                    Fragment fragment = new ListPaymentTypeFragment();
                    FragmentTransaction transaction;
                    transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.add(R.id.refil_fuul_frame, fragment, "LIST_PAYMENT");
                    transaction.addToBackStack("LIST_PAYMENT");
                    transaction.commit();
                }
            }
        });
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rv_confirmCart.setLayoutManager(linearLayoutManager);
        rv_confirmCart.setAdapter(confirmCartAdapter);
        layoutInflater = getLayoutInflater();

        // Styling and click wiring run after the adapter is attached. The address request starts
        // here, so the list stays empty until its response arrives.
        setupViewTheme();
        loadAddressInfo();
        onClick();
        return myViewCart;
    }

    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tv_title_cart_confirm);
        ConfigTheme.setBGButton(buttonPay);
    }

    /**
     * Only one listener is set on this runService; every result it reports rebuilds the adapter
     * rows.
     */
    public void loadAddressInfo() {
        final runService runService = new runService(getContext(), getActivity());

        try {
            // A JSONException from reading outlet_id is printed and the request is not sent, so
            // the list stays empty and the pay button stays inactive.
            runService.getOutletinfoNondialog(shareData.getOutletInfo().getString("outlet_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        runService.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject jsonObject) throws JSONException {
                // Kept for createJSonAddress and the payment descriptions, which read Data[0] of
                // this same response.
                jsonaddress = jsonObject;

                Log.d("Val", "Val"+jsonObject);
                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                for (int o = 0; o < jsonArray.length(); o++) {
                    // A fresh list is created first because setDataAddress adds to
                    // baseConfirmCarts and setItemfromCart appends after it; rows from the address
                    // come first, then the cart rows.
                    baseConfirmCarts = new ArrayList<>();
                    setDataAddress(fetchJSon(jsonObject));
                    // Parsing the "item" argument here is what sets jsonResponse and so turns on
                    // the pay button. A missing or malformed argument throws out of returnVal
                    // before the cart rows are added.
                    jsonResponse = new JSONObject(getArguments().getString("item"));
                    Log.d("jsonResponse", "Val"+jsonResponse);
                    setItemfromCart(fetchJSonItem(jsonResponse));

                }
            }
        });
    }
    /**
     * Converts by serialising the JSONObject to a string and letting Gson map it onto ConfirmCart;
     * fields Gson cannot match are left at their defaults.
     */
    private ConfirmCart fetchJSon(JSONObject response) {
        String val = response.toString();
        Gson gson = new Gson();
        return gson.fromJson(val, ConfirmCart.class);
    }
    /**
     * Appends one address row for each entry in Data and refreshes the adapter at once, so the
     * address shows even if building the cart rows fails afterwards.
     */
    public void setDataAddress(ConfirmCart resCompanyJson) {
        for (int i = 0; i < resCompanyJson.getData().size(); i++) {
            baseConfirmCarts.add(CartConvertor.createAddressInfo(resCompanyJson.getData().get(i)));
        }
        confirmCartAdapter.setOrderItemList(baseConfirmCarts);
        confirmCartAdapter.notifyDataSetChanged();
    }
    //item Shopping
    private ShoppingCart fetchJSonItem(JSONObject jsonObject) {
        // Same string round trip as fetchJSon, mapping the cart JSON onto ShoppingCart.
        String val = jsonObject.toString();
        Gson gson = new Gson();
        return gson.fromJson(val, ShoppingCart.class);
    }
    /**
     * Shared row list for the adapter. It is null until loadAddressInfo's listener creates it, so
     * setDataAddress and setItemfromCart must not run before that.
     */
    List<BaseConfirmCart> baseConfirmCarts = null;
    /**
     * Appends rows in display order: for outlet i, a header row, then one row per item j (passed i
     * and j as position), then a footer row, and after all outlets a single summary row.
     */
    public void setItemfromCart(ShoppingCart shoppingCart) {

        for (int i = 0; i < shoppingCart.getData().getOutlet_info().size(); i++) {
            //SP information
            baseConfirmCarts.add(CartConvertor.createConfirmCartSPInfo(
                    shoppingCart.getData().getOutlet_info().get(i).getOutlet_id(),
                    shoppingCart.getData().getOutlet_info().get(i).getOutlet_pic(),
                    shoppingCart.getData().getOutlet_info().get(i).getOutlet_name(),
                    shoppingCart.getData().getOutlet_info().get(i).getItem_amount(),
                    i,shoppingCart.getData().getOutlet_info().get(i).getOutlet_pic()
            ));
            // Each item row also gets 0 and the indexes i and j, so a row can be traced back to
            // its outlet and item in the cart.
            for (int j = 0; j < shoppingCart.getData().getOutlet_info().get(i).getItems().size(); j++) {
                //Item information
                baseConfirmCarts.add(CartConvertor.createConfirmCartItemInfo(
                        shoppingCart.getData().getOutlet_info().get(i).getItems().get(j).getQo_doc_id(),
                        shoppingCart.getData().getOutlet_info().get(i).getItems().get(j).getItem_id(),
                        shoppingCart.getData().getOutlet_info().get(i).getItems().get(j).getItem_name(),
                        shoppingCart.getData().getOutlet_info().get(i).getItems().get(j).getItem_pic_path(),
                        shoppingCart.getData().getOutlet_info().get(i).getItems().get(j).getItem_pics_path(),
                        shoppingCart.getData().getOutlet_info().get(i).getItems().get(j).getMin_price(),
                        shoppingCart.getData().getOutlet_info().get(i).getItems().get(j).getMax_price(),
                        shoppingCart.getData().getOutlet_info().get(i).getItems().get(j).getQty(),
                        shoppingCart.getData().getOutlet_info().get(i).getItems().get(j).getAmount(),
                        shoppingCart.getData().getOutlet_info().get(i).getItems().get(j).getSale_price(),
                        0,i,j
                ));
                double strItem = shoppingCart.getData().getPrice_Info().getTotal();

            }
            //Item Footer
            baseConfirmCarts.add(CartConvertor.createConfirmCartItemFooter());
        }
        //Payment Summary

        double strtotal = shoppingCart.getData().getPrice_Info().getTotal();
        // The summary row takes the cart-level price_Info values, not sums over the rows. Each
        // double is turned into text with String.valueOf, so 1250 becomes "1250.0".
        double strItem = shoppingCart.getData().getPrice_Info().getItem_amount();
        double strLG_total = shoppingCart.getData().getPrice_Info().getLg_amount();
        baseConfirmCarts.add(CartConvertor.createSummaryItemInfo(
                strpy_name,
                String.valueOf(strItem),
                String.valueOf(strtotal),
                String.valueOf(strLG_total)
                ));
        // The adapter gets the same list object that already holds the address rows, now with the
        // cart rows added, and redraws it all.
        confirmCartAdapter.setOrderItemList(baseConfirmCarts);
        confirmCartAdapter.notifyDataSetChanged();

    }

    /**
     * Wires the pay and back buttons; called once from onCreateView after the views are found.
     */
    public void onClick() {
        buttonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the address and cart data have loaded is ignored without any
                // message.
                if(jsonResponse!=null){
                    if(strpy_id==null){
                        DialogPopup alertDia = new DialogPopup(getContext(), getActivity());
                        alertDia.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int val) {
                                // Once the user closes the alert, the list scrolls to its last
                                // row, the summary row added last by setItemfromCart, where the
                                // payment method is shown.
                                rv_confirmCart.scrollToPosition(baseConfirmCarts.size()-1);
                            }
                        });
                        alertDia.Alert("กรุณาเลือกวิธีการชำระเงิน");
                    }else{
                        // The listener is registered before postCreatePayment is called, so it is
                        // in place when the result comes back.
                        final runService runService = new runService(getContext(), getActivity());
                        runService.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject jsonObject) throws JSONException {
                                Log.d("Val", ""+jsonObject);

                                // Only a success code stores the payment; on any other code the
                                // server's ErrorMesg is shown and nothing is stored.
                                if(jsonObject.getInt("ErrorCode")==ErrorCode.SUCCESS) {
                                    // The stored JSON joins the server's ref_no with the selected
                                    // method and the totals that createJSonSP set while the
                                    // request was being built; confirmPayment later reads every
                                    // field from it.
                                    shareData.setPaymentData(createJSonPayment(jsonObject.getJSONObject("Data").getString("ref_no")));

                                    // Commas are removed before parsing, so a price argument of
                                    // "1,250.50" gives 1250.5. A missing argument throws a
                                    // NullPointerException and one that is not a number throws a
                                    // NumberFormatException.
                                    String priceText = getArguments().getString("price").replace(",","");
                                    Double price = Double.valueOf(priceText);
                                    //COD
                                    if (strpy_type.equals(PaymentType.COD)){
                                        paymentCOD();
                                    }// GSB
                                    else if (strpy_type.equals(PaymentType.EDC_GSB)){
                                        paymentGSB(price);
                                    }// My2C2P
                                    else if (strpy_type.equals(PaymentType.PGW_2C2P)){
                                        paymentMy2c2p(price);
                                    }// GSB Web
                                    else if (strpy_type.equals(PaymentType.WEB_GSB)){
                                        paymentGSBWEB(price, shareData.getOutletInfo().getString("outlet_id"));
                                    }else {
                                        // Any strpy_type that matches none of the four PaymentType
                                        // constants only shows a toast; the stored payment data is
                                        // kept.
                                        Toast.makeText(getContext(),"ตรวจไม่พบการจ่ายเงินประเภทนี้",Toast.LENGTH_SHORT).show();
                                    }
                                }else{
                                    // The alert is shown first and its listener set afterwards;
                                    // its empty onSuccess only closes the dialog.
                                    DialogPopup alertDia = new DialogPopup(getContext(), getActivity());
                                    alertDia.Alert(jsonObject.getString("ErrorMesg"));
                                    alertDia.setOnDialogListener(new DialogPopup.CallBackListener() {
                                        @Override
                                        public void onSuccess(int val) {

                                        }
                                    });

                                }
                            }
                        });
                        try {
                            // A null fee, or the literal text "null", is sent as "0";
                            // createJSonPayment applies the same rule, so both requests carry the
                            // same fee.
                            String fee_price = strpy_fee_price !=null && !strpy_fee_price.equals("null")?strpy_fee_price:"0";

                            // createJSonAddress and createJSonSP run as arguments, before the
                            // request is sent. This is what sets summary_price and strTotal for
                            // createJSonPayment. A JSONException from the user or outlet ids skips
                            // the request with only a stack trace.
                            runService.postCreatePayment(CenterParam.getWSP_ID(),
                                    shareData.getUserInfo().getInt("user_id"),
                                    shareData.getOutletInfo().getInt("outlet_id"),
                                    strdoc_id,
                                    strseq,
                                    strpy_id,
                                    strpy_type,
                                    strpy_name,
                                    fee_price,
                                    strpy_price_type,
                                    getArguments().getString("price"),
                                    "100120",
                                    createJSonAddress(),
                                    null,
                                    createJSonSP());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        // Closes the screen the same way as the hardware back key in onResume.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("CONFIRM_PAYMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.below_to_top,R.animator.top_to_below).remove(getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT")).commit();
            }
        });
    }

    /**
     * Builds the description, turns the price into a whole number of hundredths and opens
     * GSBPaymentWebView for result.
     */
    private void paymentGSBWEB(Double price,String Outlet_id) {
        // The description starts as the outlet id alone and stays that way if any user or address
        // field is missing.
        String desc = Outlet_id;
        try {
            // The format is "<outlet id> : <first> <last> <address>", using the address from
            // Data[0] of the stored outlet info.
            desc = Outlet_id+" : "+shareData.getUserInfo().getString("f_name")+" "+shareData.getUserInfo().getString("l_name")+" "+jsonaddress.getJSONArray("Data").getJSONObject(0).getString("address");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // A price with a fractional part is formatted to two decimals and the point removed:
        // 123.45 becomes "123.45" and then "12345".
        if (price%1>0){
            Intent intent = new Intent(getContext(), GSBPaymentWebView.class);
            intent.putExtra("amount",String.format(Locale.US, "%.2f", price).replace(".",""));
            intent.putExtra("outletid",Outlet_id);
            intent.putExtra("desc",desc);
            // Started from the activity, so the result for REQUEST_WEBVIEW_GSB reaches the
            // activity's onActivityResult and not this fragment's.
            getActivity().startActivityForResult(intent, RequestCodes.REQUEST_WEBVIEW_GSB);
        }else {
            Intent intent = new Intent(getContext(), GSBPaymentWebView.class);
            // A whole price such as 150.0 prints as "150.0"; removing ".0" gives "150" and
            // appending "00" gives "15000", the same hundredths form as the other branch.
            intent.putExtra("amount",String.valueOf(price).replace(".00","").replace(".0","") + "00");
            intent.putExtra("outletid",Outlet_id);
            intent.putExtra("desc",desc);
            getActivity().startActivityForResult(intent, RequestCodes.REQUEST_WEBVIEW_GSB);
        }

    }

    /**
     * Uses the same description as paymentGSBWEB, prefixed with "Supplier ", and passes the price
     * as a double; the last argument is the negation of CenterParam.DEBUG_MODE.
     */
    private void paymentMy2c2p(Double price) throws JSONException {
        String desc = shareData.getOutletInfo().getString("outlet_id");
        try {
            desc = shareData.getOutletInfo().getString("outlet_id")+" : "+shareData.getUserInfo().getString("f_name")+" "+shareData.getUserInfo().getString("l_name")+" "+jsonaddress.getJSONArray("Data").getJSONObject(0).getString("address");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The outlet id is read again outside the try, so a missing outlet_id throws out of this
        // method, while a missing user or address field only shortens the description.
        new My2C2PFunction().PayByCreditUseUI(getActivity(),shareData.getOutletInfo().getString("outlet_id"),"Supplier "+desc,price,!CenterParam.DEBUG_MODE);
    }

    /**
     * Converts the price to hundredths the same way as paymentGSBWEB: 99.5 becomes "9950" and
     * 200.0 becomes "20000".
     */
    private void paymentGSB(Double price) {
        if (price%1>0){
            new GSBFunction(getContext(), getActivity()).showPaymentSupplier(6003, String.format(Locale.US, "%.2f", price).replace(".",""),"supplier","GSB_ID_1_PLACEHOLDER","GSB_ID_2_PLACEHOLDER");
        }else {
            new GSBFunction(getContext(), getActivity()).showPaymentSupplier(6003, String.valueOf(price).replace(".00","").replace(".0","") + "00","supplier","GSB_ID_1_PLACEHOLDER","GSB_ID_2_PLACEHOLDER");
        }

    }

    /**
     * Shows a completion alert; the confirm request is sent from the dialog's onSuccess callback,
     * so nothing happens until the user answers it.
     */
    private void paymentCOD() {
        DialogPopup alertDia = new DialogPopup(getContext(), getActivity());
        alertDia.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int val) {
            confirmPayment();
            }
        });
        alertDia.Alert("แจ้งผลการทำงาน", "สั่งซื้อเรียบร้อย กำลังเตรียมจัดส่งสินค้า");
    }

    /**
     * Sends the payment stored by the create request back to the server. It reads ref_no and the
     * rest from shareData.getPaymentData(), so it depends on the create step having succeeded
     * first.
     */
    public void confirmPayment(){
        final runService runService = new runService(getContext(), getActivity());
        try {
            // The stored item_amount and total are doubles; getString returns them as text, so for
            // example 1250.0 is sent as "1250.0".
            runService.postConfirmPayment(CenterParam.getWSP_ID(),
                    shareData.getUserInfo().getInt("user_id"),
                    shareData.getOutletInfo().getInt("outlet_id"),
                    shareData.getPaymentData().getString("ref_no"),
                    shareData.getPaymentData().getString("doc_id"),
                    shareData.getPaymentData().getString("seq"),
                    shareData.getPaymentData().getString("py_id"),
                    shareData.getPaymentData().getString("py_type"),
                    shareData.getPaymentData().getString("py_name"),
                    shareData.getPaymentData().getString("py_fee_price"),
                    shareData.getPaymentData().getString("py_price_type"),
                    shareData.getPaymentData().getString("item_amount"),
                    shareData.getPaymentData().getString("total"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        runService.setOnServiceListener(new runService.CallBackListener() {

            @Override
            public void returnVal(JSONObject jsonObject) throws JSONException {
                Log.d("Val", ""+jsonObject);
                // Both branches first check that the fragment is still attached under its tag
                // before casting the host to RefilItemActivity and the "CART" fragment to
                // ShoppingCartFragment.
                if(jsonObject.getInt("ErrorCode")==ErrorCode.SUCCESS) {
                    // Success and failure both clear the stored payment, reload the cart and close
                    // this screen. Only success also hides the cart count badge; failure shows the
                    // server's error message.
                    shareData.setPaymentData(null);
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT") != null) {
                        ((RefilItemActivity) getActivity()).textView_Cart_count.setVisibility(View.GONE);
                        ((ShoppingCartFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CART")).LoadCartList();
                        getActivity().getSupportFragmentManager().popBackStack("CONFIRM_PAYMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below).remove(getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT")).commit();
                    }
                }else{
                    // The stored payment is cleared before the alert is built, so a later confirm
                    // attempt has no payment data to read.
                    shareData.setPaymentData(null);
                    DialogPopup alertDia = new DialogPopup(getContext(), getActivity());
                    alertDia.Alert(jsonObject.getString("ErrorMesg"));
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT") != null) {
                        ((ShoppingCartFragment) getActivity().getSupportFragmentManager().findFragmentByTag("CART")).LoadCartList();
                        getActivity().getSupportFragmentManager().popBackStack("CONFIRM_PAYMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below).remove(getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT")).commit();
                    }
                }
            }
        });
    }

    /**
     * Collects the server's ref_no and the current selection into one object, so confirmPayment
     * sends the values from payment creation even if the public fields change later.
     */
    public JSONObject createJSonPayment(String ref_no){
        JSONObject obj= new JSONObject();

        try {

            obj.put("ref_no",ref_no);
            obj.put("doc_id",strdoc_id);
            obj.put("seq",strseq);
            obj.put("py_id",strpy_id);
            obj.put("py_type",strpy_type);
            obj.put("py_name",strpy_name);
            // Same fee rule as in the pay button: null or the text "null" becomes "0".
            obj.put("py_fee_price",(strpy_fee_price !=null && !strpy_fee_price.equals("null"))?strpy_fee_price:"0");
            obj.put("py_price_type",strpy_price_type);
            // Both totals come from the latest createJSonSP call, which postCreatePayment's
            // arguments ran just before the response that leads here.
            obj.put("item_amount",summary_price);
            obj.put("total",strTotal);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Builds the delivery address from Data[0] of the outlet info response and the user's name. On
     * a JSONException the object is returned holding only the fields put before the failing read.
     */
    public JSONObject createJSonAddress(){
        JSONObject obj= new JSONObject();

        try {
            // The name is the user's first and last name joined by one space.
            obj.put("name",shareData.getUserInfo().getString("f_name")+" "+shareData.getUserInfo().getString("l_name"));
            obj.put("address",jsonaddress.getJSONArray("Data").getJSONObject(0).getString("address"));
            obj.put("postcode",jsonaddress.getJSONArray("Data").getJSONObject(0).getString("postcode"));

            // Province, district and border each become a nested object holding their id and name.
            JSONObject province_entitys = new JSONObject();
            province_entitys.put("value_id",jsonaddress.getJSONArray("Data").getJSONObject(0).getString("province_id"));
            province_entitys.put("value_name",jsonaddress.getJSONArray("Data").getJSONObject(0).getString("province_name"));
            obj.put("province_entity",province_entitys);

            JSONObject district_entitys = new JSONObject();
            district_entitys.put("value_id",jsonaddress.getJSONArray("Data").getJSONObject(0).getString("district_id"));
            district_entitys.put("value_name",jsonaddress.getJSONArray("Data").getJSONObject(0).getString("district_name"));
            obj.put("district_entity",district_entitys);

            obj.put("tel",jsonaddress.getJSONArray("Data").getJSONObject(0).getString("tel"));
            obj.put("mobile",jsonaddress.getJSONArray("Data").getJSONObject(0).getString("mobile")=="null"?"null":jsonaddress.getJSONArray("Data").getJSONObject(0).getString("mobile"));

            JSONObject border_entitys = new JSONObject();
            border_entitys.put("value_id",jsonaddress.getJSONArray("Data").getJSONObject(0).getString("border_id"));
            border_entitys.put("value_name",jsonaddress.getJSONArray("Data").getJSONObject(0).getString("border_name"));
            obj.put("border_entity",border_entitys);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Converts jsonResponse into one JSON object per outlet, holding its items, its logistics
     * entry and its totals. It also sets the fields summary_price and strTotal, which
     * createJSonPayment reads.
     */
    public JSONArray createJSonSP(){
        JSONArray array = new JSONArray();
        JSONObject obj = null;
        // recomputed on every call, so a repeated payment attempt does not add the items twice
        summary_price = 0;

        try {
            Log.d("jsonResponse", ""+jsonResponse);
            //SP
            for (int j=0 ; j<jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").length(); j++){
                obj= new JSONObject();
                obj.put("outlet_id",jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getString("outlet_id"));
                obj.put("outlet_name",jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getString("outlet_name"));

                // Each entry of the outlet's "logist" array is written to the same "lg_entity"
                // key.
                for (int l=0; l<jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("logist").length(); l++){
                    JSONObject lg_Entitys = new JSONObject();
                    lg_Entitys.put("doc_id",jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("logist").getJSONObject(l).getString("doc_id"));
                    lg_Entitys.put("doc_type",jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("logist").getJSONObject(l).getString("doc_type"));
                    lg_Entitys.put("lg_name",jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("logist").getJSONObject(l).getString("lg_name"));
                    lg_Entitys.put("lg_price",jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("logist").getJSONObject(l).getString("lg_price"));
                    obj.put("lg_entity",lg_Entitys);
                }

                //Item
                JSONArray items = new JSONArray();
                // itTotal sums only this outlet's item amounts, while summary_price adds the same
                // amounts across all outlets.
                double itTotal = 0;
                for (int i=0; i<jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("items").length(); i++){
                    JSONObject item = new JSONObject();
                    item.put("qo_doc_id",jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("items").getJSONObject(i).getString("qo_doc_id"));
                    item.put("item_id",jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("items").getJSONObject(i).getString("item_id"));
                    item.put("item_name",jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("items").getJSONObject(i).getString("item_name"));
                    item.put("qty",jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("items").getJSONObject(i).getString("qty"));
                    item.put("amount",jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("items").getJSONObject(i).getString("amount"));
                    item.put("sale_price",jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("items").getJSONObject(i).getString("sale_price"));
                    // Each amount goes through PriceFormat.setPriceFormat and then has its commas
                    // removed before parsing, so a formatted "1,200.00" counts as 1200.0.
                    summary_price += Double.parseDouble(PriceFormat.setPriceFormat(jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("items").getJSONObject(i).getString("amount")).replace(",",""));

                    itTotal += Double.parseDouble(PriceFormat.setPriceFormat(jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("items").getJSONObject(i).getString("amount")).replace(",",""));
                    items.put(item);
                }
                // Logistics prices are summed over every logist entry, so an outlet with items
                // totalling 1250 and one lg_price of 40 gets a total of 1290.
                double lg_Total =0;
                for (int u=0; u<jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("logist").length(); u++){

                    lg_Total += Double.parseDouble(PriceFormat.setPriceFormat(jsonResponse.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(j).getJSONArray("logist").getJSONObject(u).getString("lg_price")).replace(",",""));

                }


                // This reads the cart-level price_Info total, not a per-outlet sum, so every pass
                // of the loop sets strTotal to the same value.
                strTotal = Double.parseDouble(PriceFormat.setPriceFormat(jsonResponse.getJSONObject("Data").getJSONObject("price_Info").getString("total")).replace(",",""));
                // Per-outlet amounts are numbers here, while the nested item fields are copied as
                // the original strings.
                obj.put("item_amount",itTotal);
                obj.put("total",itTotal+lg_Total);
                obj.put("items",items);

                array.put(obj);
            }


            Log.d("resp", ""+array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }
}
