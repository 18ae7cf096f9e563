/*
 * Shows the details of one reservation for the current outlet: booking number, item and picture,
 * quantity, per-piece and total prices, the outlet's income, delivery date, and the orderer and
 * delivery-address blocks with call buttons. onCreateView applies the theme, then setThemeAndFont
 * binds and sizes every view, setOnClick wires the back and call buttons, and loadOrderBookingInfo
 * reads the record from the local SQLite store and hands it to setBindViewData. The item picture
 * comes separately: loadImageItem checks connectivity, asks a web service for the picture path,
 * and Picasso loads it over the default icon. Binding stores the two phone numbers in fields that
 * the call buttons read later. The back button and the hardware back key both pop the
 * "RESERVATIONINFO" back-stack entry and remove the fragment with that tag.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.OrderBookingManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;
import com.britelin.dbd.Utility.Utility;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Expects to be added under the tag "RESERVATIONINFO" with an "os_doc_no" string argument, because
 * both back paths look the fragment up by that tag and loading reads that argument.
 */
public class FullFillmentReservationInfoFragment extends Fragment {


    /**
     * Root of the inflated layout; every findViewById in setThemeAndFont searches it, so it must
     * be set before that method runs.
     */
    private View myViewReservationInfo;
    private DialogPopup dialogPopup;
    /**
     * The application object cast to CenterParam; its outlet info supplies the "outlet_id" used by
     * both the local lookup and the picture request.
     */
    private CenterParam shareData;
    private SQLHelper sqlHelper;

    private ImageView imageViewMoney, imageViewVisa, imageViewBookingItem, imgCall1, imgCall2;

    private TextView textViewBookingNo, textViewOrderBookingName, textViewBookingItemName, textViewOsDocNo,
            textViewBookingQty, textViewPriceShow, textViewSalePrice, textViewPriceSummary, textViewPriceSummaryResult,
            textViewTotalSummary, textViewTotalSummaryResult, textViewSettlement, textViewSettlementResult,
            textViewShipmentDate, textViewOrderDetail, textViewOrderDetailResult, textViewCardNumber, textViewDate
            , textViewOrderDetailOutlet, textViewOrderDetailOutletResult, tv_title_fillfullment_reservation;

    private View back;

    /**
     * Result of the local lookup, kept after loadOrderBookingInfo and also passed straight to
     * setBindViewData.
     */
    private JSONObject response;
    private Fonts fonts;

    private LinearLayout ll_credit_card;

    /**
     * Phone numbers found during binding and read again when a call icon is tapped; null means no
     * usable number was found, and a blank number is also stored as null.
     */
    String OS_ADDR_TEL, OUTLET_ADDR_TEL;

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, or the key listener set below gets no
        // key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is handled; returning true consumes it so the
                // activity does not also act on it, while every other key returns false and passes
                // through.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // Pops the entry named "RESERVATIONINFO" and everything above it, then removes
                    // the fragment found by that tag with the slide-out animation.
                    getActivity().getSupportFragmentManager().popBackStack("RESERVATIONINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATIONINFO")).commit();

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());

        myViewReservationInfo = inflater.inflate(R.layout.fragment_fullfillment_reservation_info, container, false);

        dialogPopup = new DialogPopup(getContext(), getActivity());
        shareData = (CenterParam) getActivity().getApplication();

        sqlHelper = new SQLHelper(getContext());
        fonts = new Fonts(getActivity());


        // Order matters: setThemeAndFont binds the views that setOnClick and setBindViewData use,
        // and it hides the call icons before binding may show the orderer's icon again.
        setThemeAndFont();
        setOnClick();
        // The lookup runs here on the calling thread, so the views are filled before the inflated
        // view is returned.
        loadOrderBookingInfo();


        return myViewReservationInfo;
    }

    private void loadOrderBookingInfo() {
        OrderBookingManager orderBookingManager = new OrderBookingManager();
        try {
            // Keys the lookup by the outlet id and the "os_doc_no" argument; missing arguments or
            // outlet info make this throw, and the catches below turn that into an alert.
            response = orderBookingManager.OrderBookingGetInfo(shareData.getOutletInfo().getInt("outlet_id"),
                    getArguments().getString("os_doc_no"), sqlHelper);

            // Any code other than SUCCESS shows the returned ERRORMESSAGE and leaves every view
            // with its layout defaults.
            if (response.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                setBindViewData(response);
            } else {
                dialogPopup.Alert(response.getString("ERRORMESSAGE"));
                // The alert's only button just closes it; nothing is retried.
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int id) {
                        dialogPopup.DimissAlert();
                    }
                });
            }


        } catch (JSONException e) {
            // Reached when outlet_id, ERRORCODE or ERRORMESSAGE is missing or has the wrong type;
            // the exception message is shown.
            dialogPopup.Alert(e.getMessage());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int id) {
                    dialogPopup.DimissAlert();
                }
            });
        } catch (Exception e) {
            // Any other failure, such as a null argument bundle, is shown the same way.
            dialogPopup.Alert(e.getMessage());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int id) {
                    dialogPopup.DimissAlert();
                }
            });
        }
    }

    private void setBindViewData(JSONObject response) {
        Log.d("OrderBookingGetInfo", "Response" + response);
        try {
            // Starts at 1 so the per-piece divisions below still work when "qty" is absent; in
            // that case the per-piece price equals the full amount.
            Long qtyData = 1l;
            // Only the first row of DATA.ARRAY is shown; a missing DATA or an empty array throws
            // and lands in the catch at the end.
            JSONObject bookingObj = response.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0);

            if (bookingObj.has("item_id")) {
                if(!Utility.checkNull(bookingObj,"item_id").equals("")){
                    // The picture request starts before the text is bound and finishes later on
                    // its own; a non-numeric item_id throws NumberFormatException, which skips
                    // every binding below.
                    loadImageItem(Integer.parseInt(bookingObj.getString("item_id")));
                }
            }

            if (bookingObj.has("os_doc_no")) {
                textViewBookingNo.setText("เลขที่จอง : " + Utility.checkNull(bookingObj, "os_doc_no"));
            }

            if (bookingObj.has("item_name")) {
                textViewBookingItemName.setText(Utility.checkNull(bookingObj, "item_name"));
            }

            if (bookingObj.has("barcode")) {
                textViewOsDocNo.setText(Utility.checkNull(bookingObj, "barcode"));
            }

            if (bookingObj.has("qty")) {
                // Read as a number for the divisions, while the label shows the raw text, e.g. qty
                // 2 shows "x2".
                qtyData = bookingObj.getLong("qty");
                textViewBookingQty.setText("x" + Utility.checkNull(bookingObj, "qty"));
            }

            if (bookingObj.has("price_show")) {

                BigDecimal price_pershow = new BigDecimal(bookingObj.getString("price_show"));
                // Decimal division rounded to two places. For example, price_show 1000 with qty 3
                // shows 333.33 per piece. A qty of 0 throws ArithmeticException, which the catch
                // turns into an alert before the later views are bound.
                String dataShow = price_pershow.divide(BigDecimal.valueOf(qtyData), 2, RoundingMode.HALF_UP).toPlainString();
                String text = "ราคาลูกค้า (ต่อชิ้น) " + PriceFormat.setPriceFormat(dataShow);

                textViewPriceShow.setText(text);

            }

            if (bookingObj.has("amount")) {

                BigDecimal price_persummary = new BigDecimal(bookingObj.getString("amount"));
                // Same two-place HALF_UP division on the outlet's amount, e.g. amount 900 with qty
                // 4 gives 225.00 per piece.
                String dataSummary = price_persummary.divide(BigDecimal.valueOf(qtyData), 2, RoundingMode.HALF_UP).toPlainString();

                String text = "ราคาร้านค้า (ต่อชิ้น) " + PriceFormat.setPriceFormat(dataSummary);

                textViewSalePrice.setText(text);

            }

            // The second use of "amount" shows the undivided total, e.g. 900, in the theme colour.
            if (bookingObj.has("amount")) {
                textViewPriceSummary.setText("ยอดที่ต้องชำระ");
                textViewPriceSummaryResult.setText(PriceFormat.setPriceFormat(Utility.checkNull(bookingObj, "amount")));
                ConfigTheme.setTextColor(textViewPriceSummaryResult);
            }
            // The undivided customer price total, next to the per-piece value shown above.
            if (bookingObj.has("price_show")) {
                textViewTotalSummary.setText("ยอดรับเงินทั้งหมด");
                textViewTotalSummaryResult.setText(PriceFormat.setPriceFormat(Utility.checkNull(bookingObj, "price_show")));
            }

            // Both the label and the value take the theme colour, while the other summary labels
            // keep their layout colour.
            if (bookingObj.has("income_value")) {
                textViewSettlement.setText("รายได้ที่ร้านค้าได้รับ");
                ConfigTheme.setTextColor(textViewSettlement);
                textViewSettlementResult.setText(PriceFormat.setPriceFormat(Utility.checkNull(bookingObj, "income_value")));
                ConfigTheme.setTextColor(textViewSettlementResult);
            }

            if (bookingObj.has("delivery_date")) {
                textViewShipmentDate.setText("จัดส่งสินค้าภายในวันที่ : " + Utility.checkNull(bookingObj, "delivery_date"));
            }

            // Both section headings are set even when no contact fields are present.
            textViewOrderDetail.setText("รายละเอียดผู้สั่งจอง");
            textViewOrderDetailOutlet.setText("รายละเอียดที่อยู่จัดส่ง");


            // The orderer block is built as one space-separated string, e.g. first name A, last
            // name B, address X gives "A B ที่อยู่ X " with a trailing space; absent keys are
            // skipped.
            String CUST_ADDR_DETAIL = "";
            if (bookingObj.has("CUST_FNAME")) {
                CUST_ADDR_DETAIL = Utility.checkNull(bookingObj, "CUST_FNAME") + " ";
            }

            if (bookingObj.has("CUST_LNAME")) {
                CUST_ADDR_DETAIL += Utility.checkNull(bookingObj, "CUST_LNAME") + " ";
            }

            if (bookingObj.has("CUST_ADDRESS")) {
                // The plain concatenation here and the += above both append, so the order of these
                // checks is the order in which parts appear.
                CUST_ADDR_DETAIL = CUST_ADDR_DETAIL + "ที่อยู่ " + Utility.checkNull(bookingObj, "CUST_ADDRESS") + " ";
            }

            if (bookingObj.has("CUST_POSTCODE")) {
                CUST_ADDR_DETAIL = CUST_ADDR_DETAIL + "รหัสไปรษณีย์ " + Utility.checkNull(bookingObj, "CUST_POSTCODE") + " ";
            }

            if (bookingObj.has("CUST_MOBILE")) {
                OS_ADDR_TEL = Utility.checkNull(bookingObj, "CUST_MOBILE");
                // A number with only spaces is treated as missing, e.g. "  " becomes null and adds
                // no phone part.
                if (OS_ADDR_TEL != null && OS_ADDR_TEL.trim().length() > 0) {
                    CUST_ADDR_DETAIL = CUST_ADDR_DETAIL + "เบอร์โทร " + OS_ADDR_TEL + " ";
                } else {
                    OS_ADDR_TEL = null;
                }
                // The call icon is shown only when a non-blank number was found above, so the
                // click handler always has a number to use.
                imgCall1.setVisibility(OS_ADDR_TEL != null ? View.VISIBLE : View.GONE);
            }

            // Set even when the string is empty, which replaces any text from the layout.
            textViewOrderDetailResult.setText(CUST_ADDR_DETAIL);

            // The delivery block follows the same rules as the orderer block, using the keys
            // without the CUST_ prefix.
            String OS_ADDR_DETAIL = "";


            if (bookingObj.has("FNAME")) {
                OS_ADDR_DETAIL = Utility.checkNull(bookingObj, "FNAME") + " ";
            }

            if (bookingObj.has("LNAME")) {
                OS_ADDR_DETAIL += Utility.checkNull(bookingObj, "LNAME") + " ";
            }

            if (bookingObj.has("ADDRESS")) {
                OS_ADDR_DETAIL = OS_ADDR_DETAIL + "ที่อยู่ " + Utility.checkNull(bookingObj, "ADDRESS") + " ";
            }

            if (bookingObj.has("POSTCODE")) {
                OS_ADDR_DETAIL = OS_ADDR_DETAIL + "รหัสไปรษณีย์ " + Utility.checkNull(bookingObj, "POSTCODE") + " ";
            }

            if (bookingObj.has("MOBILE")) {
                // Same blank-to-null rule as the orderer's number; the result is what the second
                // call icon dials.
                OUTLET_ADDR_TEL = Utility.checkNull(bookingObj, "MOBILE");

                if (OUTLET_ADDR_TEL != null && OUTLET_ADDR_TEL.trim().length() > 0) {
                    OS_ADDR_DETAIL = OS_ADDR_DETAIL + "เบอร์โทร " + OUTLET_ADDR_TEL + " ";
                } else {
                    OUTLET_ADDR_TEL = null;
                }
            }

            // Empty when none of the delivery keys are present.
            textViewOrderDetailOutletResult.setText(OS_ADDR_DETAIL);

        } catch (Exception e) {

            // Views bound before the failing step keep their new values and later ones keep layout
            // defaults; the exception message is shown in an alert.
            dialogPopup.Alert(e.getMessage());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int id) {
                    dialogPopup.DimissAlert();
                }
            });
        }
    }

    /**
     * Fetches the item's picture by id without blocking; both the connectivity check and the
     * service call report back through callbacks.
     */
    public void loadImageItem(final int item_id) {
        // Connectivity is checked by a task that reports its result to returnVal once execute runs
        // at the end of this method.
        InternetCheckTaskNondialog checkTaskNondialog = new InternetCheckTaskNondialog(getContext(), getActivity());
        checkTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isInternet) {
                // With no connection nothing is requested or shown, and the default icon set in
                // setThemeAndFont stays.
                if (isInternet) {
                    try {
                        runService runWsPos = new runService(getContext(), getActivity());
                        // The listener is registered before the request is posted so the response
                        // has a receiver.
                        runWsPos.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject responseWsPos) throws JSONException {
                                try {
                                    Log.d("Val", "Response" + responseWsPos);

                                    // The web response uses the keys "ErrorCode" and "Data",
                                    // unlike "ERRORCODE" and "DATA" in the local result; a
                                    // non-success code leaves the default icon.
                                    if (responseWsPos.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                        JSONArray jsonArrayPic = responseWsPos.getJSONArray("Data");
                                        JSONObject jsonObjectPic = jsonArrayPic.getJSONObject(0);

                                        // The path sits in a nested object under "item_pic_path"
                                        // in the first row; missing keys throw and are only
                                        // logged.
                                        JSONObject content_path = jsonObjectPic.getJSONObject("item_pic_path");



                                        // Builds the picture URL from the configured image base
                                        // plus content_path; Picasso loads it asynchronously into
                                        // the item image view.
                                        Picasso.get()
                                                .load(ConfigHTTP.URLimage +content_path.getString("content_path"))
                                                .into(imageViewBookingItem);


                                    }
                                } catch (Exception e) {

                                    // Failures while reading the response are only logged, so the
                                    // user sees the default icon with no alert.
                                    e.printStackTrace();
                                }
                            }
                        });
                        try {
                            // Asks the catalog service for the item matching item_id in the
                            // current outlet; the other arguments are passed exactly as written.
                            runWsPos.postOnlineCatalogGetNewItems(CenterParam.getWSP_ID(), shareData.getOutletInfo().getInt("outlet_id"), null, item_id,
                                    null, null, null, null, null, 0, 100);
                        } catch (JSONException e) {
                            dialogPopup.Alert(e.getMessage());
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int id) {
                                    dialogPopup.DimissAlert();
                                }
                            });
                        }
                    } catch (Exception e) {

                        dialogPopup.Alert(e.getMessage());
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int id) {
                                dialogPopup.DimissAlert();
                            }
                        });
                    }
                }
            }
        });
        // Starts the connectivity task; everything above runs later from its callback.
        checkTaskNondialog.execute();
    }

    private void setThemeAndFont() {
        // Every view is looked up once here and kept in fields, which is why this must run before
        // setOnClick and binding.
        back = myViewReservationInfo.findViewById(R.id.back);
        tv_title_fillfullment_reservation = myViewReservationInfo.findViewById(R.id.tv_title_fillfullment_reservation);

        textViewBookingNo = myViewReservationInfo.findViewById(R.id.textViewBookingNo);
        textViewOrderBookingName = myViewReservationInfo.findViewById(R.id.textViewOrderBookingName);

        imageViewBookingItem = myViewReservationInfo.findViewById(R.id.imageViewBookingItem);
        imageViewMoney = myViewReservationInfo.findViewById(R.id.imageViewMoney);
        imageViewVisa = myViewReservationInfo.findViewById(R.id.imageViewVisa);

        textViewBookingItemName = myViewReservationInfo.findViewById(R.id.textViewBookingItemName);
        textViewOsDocNo = myViewReservationInfo.findViewById(R.id.textViewOsDocNo);
        textViewBookingQty = myViewReservationInfo.findViewById(R.id.textViewBookingQty);
        textViewPriceShow = myViewReservationInfo.findViewById(R.id.textViewPriceShow);
        textViewSalePrice = myViewReservationInfo.findViewById(R.id.textViewSalePrice);
        textViewPriceSummary = myViewReservationInfo.findViewById(R.id.textViewPriceSummary);
        textViewPriceSummaryResult = myViewReservationInfo.findViewById(R.id.textViewPriceSummaryResult);
        textViewTotalSummary = myViewReservationInfo.findViewById(R.id.textViewTotalSummary);
        textViewTotalSummaryResult = myViewReservationInfo.findViewById(R.id.textViewTotalSummaryResult);
        textViewSettlement = myViewReservationInfo.findViewById(R.id.textViewSettlement);
        textViewSettlementResult = myViewReservationInfo.findViewById(R.id.textViewSettlementResult);
        textViewShipmentDate = myViewReservationInfo.findViewById(R.id.textViewShipmentDate);
        textViewOrderDetail = myViewReservationInfo.findViewById(R.id.textViewOrderDetail);
        textViewOrderDetailResult = myViewReservationInfo.findViewById(R.id.textViewOrderDetailResult);
        textViewCardNumber = myViewReservationInfo.findViewById(R.id.textViewCardNumber);
        textViewDate = myViewReservationInfo.findViewById(R.id.textViewDate);
        ll_credit_card = myViewReservationInfo.findViewById(R.id.ll_credit_card);

        textViewOrderDetailOutlet = myViewReservationInfo.findViewById(R.id.textViewOrderDetailOutlet);
        textViewOrderDetailOutletResult = myViewReservationInfo.findViewById(R.id.textViewOrderDetailOutletResult);

        imgCall1 = myViewReservationInfo.findViewById(R.id.imageViewOrderDetailPhone);
        imgCall2 = myViewReservationInfo.findViewById(R.id.imageViewOrderDetailOutletPhone);


        // The order name row and credit card block are hidden here and never shown again by this
        // class; the orderer's call icon may be shown later by setBindViewData.
        textViewOrderBookingName.setVisibility(View.GONE);
        ll_credit_card.setVisibility(View.GONE);
        imgCall1.setVisibility(View.GONE);
        imgCall2.setVisibility(View.GONE);

        // getDimension returns pixels already scaled for the screen, so sizes are set in
        // COMPLEX_UNIT_PX to avoid scaling them a second time.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tv_title_fillfullment_reservation.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            textViewBookingNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewOrderBookingName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewBookingItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewOsDocNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewBookingQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewPriceShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewSalePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewPriceSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            textViewPriceSummaryResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            textViewTotalSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            textViewTotalSummaryResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            textViewSettlement.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            textViewSettlementResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            textViewShipmentDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewOrderDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewOrderDetailResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewOrderDetailOutlet.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewOrderDetailOutletResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewCardNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));


        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            // Large-font branch; a preference matching neither FONT_SMALL nor FONT_LARGE leaves
            // the sizes from the layout.
            tv_title_fillfullment_reservation.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            textViewBookingNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewOrderBookingName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewBookingItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewOsDocNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewBookingQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewPriceShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewSalePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewPriceSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            textViewPriceSummaryResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            textViewTotalSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            textViewTotalSummaryResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            textViewSettlement.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            textViewSettlementResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            textViewShipmentDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewOrderDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewOrderDetailResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewOrderDetailOutlet.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewOrderDetailOutletResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewCardNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        // The content typeface is applied whatever the size preference is.
        tv_title_fillfullment_reservation.setTypeface(fonts.getFontContent());
        textViewBookingNo.setTypeface(fonts.getFontContent());
        textViewOrderBookingName.setTypeface(fonts.getFontContent());
        textViewBookingItemName.setTypeface(fonts.getFontContent());
        textViewOsDocNo.setTypeface(fonts.getFontContent());
        textViewBookingQty.setTypeface(fonts.getFontContent());
        textViewPriceShow.setTypeface(fonts.getFontContent());
        textViewSalePrice.setTypeface(fonts.getFontContent());
        textViewPriceSummary.setTypeface(fonts.getFontContent());
        textViewPriceSummaryResult.setTypeface(fonts.getFontContent());
        textViewTotalSummary.setTypeface(fonts.getFontContent());
        textViewTotalSummaryResult.setTypeface(fonts.getFontContent());
        textViewSettlement.setTypeface(fonts.getFontContent());
        textViewSettlementResult.setTypeface(fonts.getFontContent());
        textViewShipmentDate.setTypeface(fonts.getFontContent());
        textViewOrderDetail.setTypeface(fonts.getFontContent());
        textViewOrderDetailResult.setTypeface(fonts.getFontContent());
        textViewCardNumber.setTypeface(fonts.getFontContent());
        textViewDate.setTypeface(fonts.getFontContent());

        textViewOrderDetailOutlet.setTypeface(fonts.getFontContent());
        textViewOrderDetailOutletResult.setTypeface(fonts.getFontContent());

        // Gives the title the theme's background.
        ConfigTheme.setBGTextViewTitle(tv_title_fillfullment_reservation);

        // Placeholder shown until loadImageItem replaces it, and kept if that never succeeds.
        imageViewBookingItem.setImageResource(ConfigTheme.setIconDefault());

    }


    private void setOnClick() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same exit as the hardware back key in onResume, so both leave the back stack in
                // the same state.
                getActivity().getSupportFragmentManager().popBackStack("RESERVATIONINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("RESERVATIONINFO")).commit();
            }
        });

        // Tapping the orderer's call icon asks for confirmation before dialing OS_ADDR_TEL.
        imgCall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // A fresh dialog per tap, separate from the shared dialogPopup used for
                    // errors.
                    final DialogPopup alert = new DialogPopup(getContext(), getActivity());
                    alert.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {
                            // Only the OK button places the call; any button closes the dialog.
                            if (id == R.id.btnOK) {
                                // ACTION_CALL dials straight away rather than opening the dialer,
                                // which on Android needs the CALL_PHONE permission.
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                try {
                                    // Strip every character except digits, '+' and '|'
                                    callIntent.setData(Uri.parse("tel:" + OS_ADDR_TEL.replaceAll("[^0-9|\\+]", "")));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                startActivity(callIntent);
                            }
                            alert.DimissChoice();
                        }
                    });
                    // The listener is set before Choice shows the dialog; the message shows the
                    // stripped number, e.g. "02-123 4567" becomes "021234567", and a null number
                    // throws here and is only logged, so no dialog appears.
                    alert.Choice("มีการใช้งานโทรศัพท์", "คุณต้องการโทรออกไปที่เบอร์\n" + OS_ADDR_TEL.replaceAll("[^0-9|\\+]", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same confirm-then-call flow for the delivery-address number in OUTLET_ADDR_TEL.
        imgCall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    final DialogPopup alert = new DialogPopup(getContext(), getActivity());
                    alert.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {
                            if (id == R.id.btnOK) {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                try {
                                    // Strip every character except digits, '+' and '|'
                                    callIntent.setData(Uri.parse("tel:" + OUTLET_ADDR_TEL.replaceAll("[^0-9|\\+]", "")));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                startActivity(callIntent);
                            }
                            alert.DimissChoice();
                        }
                    });
                    // Shows the same stripped form that the call will use, so the number confirmed
                    // is the number dialed.
                    alert.Choice("มีการใช้งานโทรศัพท์", "คุณต้องการโทรออกไปที่เบอร์\n" + OUTLET_ADDR_TEL.replaceAll("[^0-9|\\+]", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
