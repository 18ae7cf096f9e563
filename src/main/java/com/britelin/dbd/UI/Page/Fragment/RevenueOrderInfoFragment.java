/*
 * Shows the detail screen for one revenue order, filled from a single record that RePortedManager
 * returns for the outlet, order and document number passed in the fragment arguments. onCreateView
 * runs a fixed sequence: bind views and size text, apply fonts, apply theme, wire the back button,
 * then query and bind data. setBindViewData copies fields from the record into the labels and
 * derives per-piece prices by dividing totals by qty. If the record has an item id, loadImageItem
 * first checks connectivity, then asks a catalog service for the item's picture and loads it with
 * Picasso. Both the hardware back key and the back view pop and remove the fragment tagged
 * "REVENUE_INFO".
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.RePortedManager;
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

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RevenueOrderInfoFragment extends Fragment {

    /**
     * veiw is the inflated root returned from onCreateView, and every findViewById runs against
     * it; back is the view whose click closes the screen.
     */
    private View veiw, back;
    private TextView textViewBookingItemName, textViewBookingQty, textViewSalePrice, textViewTotalSummaryResult,
            textViewSettlementResult, textViewShipmentDate, textViewOrderDetailResult, textViewPriceShow, textViewOsDocNo,
            textViewPriceSummaryResult, textViewPriceSummary, textViewTotalSummary, textViewSettlement, textViewOrderDetail;
    private TextView textViewBookingNo,textViewOrderDetailOutlet,textViewOrderDetailOutletResult,textViewOrderBookingName,tv_distribute_info;
    private ImageView imageViewBookingItem;

    /**
     * Created in ngOnInit and handed to RePortedManager, so ngOnInit must run before loadInfo.
     */
    private SQLHelper sqlHelper;

    private DialogPopup dialogPopup;

    private Fonts fonts;

    /**
     * The application object cast to CenterParam, used later for the outlet id in the image
     * request.
     */
    private CenterParam shareData;

    /**
     * Registers the back-key handler on the root view each time the fragment resumes, because the
     * view only gets key events while it holds focus.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Without focusable-in-touch-mode the requestFocus below can fail on a touch device, and
        // the key listener would never fire.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(
                new View.OnKeyListener() {

                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {

                        // Only the key-up event is handled, so the down event of the same press
                        // falls through and returns false.
                        if (event.getAction() == KeyEvent.ACTION_UP) {

                            if (keyCode ==  KeyEvent.KEYCODE_BACK) {
                                // Pops the back stack up to and including the entry named
                                // "REVENUE_INFO", then removes the fragment with that tag using a
                                // right-slide animation, the same steps as clickBack.
                                getActivity().getSupportFragmentManager().popBackStack("REVENUE_INFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("REVENUE_INFO")).commit();
                                return true;
                            }
                        }

                        // Returning false for every other key and action leaves them to the
                        // default handling.
                        return false;
                    }
                }
        );
    }

    public RevenueOrderInfoFragment() {
    }

    /**
     * The call order matters: ngOnInit binds every view field that setFonts, setTheme, clickBack
     * and loadInfo then use, so moving it later throws a NullPointerException. Any exception in
     * the chain stops the remaining steps and shows a short toast with the class name and message;
     * the root view is still returned, or null if inflation itself failed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            ConfigTheme.setTheme(getActivity());
            veiw = inflater.inflate(R.layout.fragment_fullfillment_reservation_info, container, false);
            ngOnInit();
            setFonts();
            setTheme();
            clickBack();
            loadInfo();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return veiw;
    }

    /**
     * Casts the application to CenterParam, so it throws ClassCastException if the app uses a
     * different Application class; that exception reaches the toast in onCreateView.
     */
    private void ngOnInit() throws Exception {

        shareData = (CenterParam) getActivity().getApplication();

        sqlHelper = new SQLHelper(getContext());

        dialogPopup = new DialogPopup(getContext(), getActivity());

        back = veiw.findViewById(R.id.back);

        tv_distribute_info = veiw.findViewById(R.id.tv_title_fillfullment_reservation);
        // The title text is set in code and overrides whatever the layout holds.
        tv_distribute_info.setText("รายการสั่งจอง");

        textViewBookingNo = veiw.findViewById(R.id.textViewBookingNo);
        textViewOrderBookingName = veiw.findViewById(R.id.textViewOrderBookingName);
        textViewBookingItemName = veiw.findViewById(R.id.textViewBookingItemName);
        textViewBookingQty = veiw.findViewById(R.id.textViewBookingQty);
        textViewSalePrice = veiw.findViewById(R.id.textViewSalePrice);

        textViewTotalSummaryResult = veiw.findViewById(R.id.textViewTotalSummaryResult);
        textViewPriceSummaryResult = veiw.findViewById(R.id.textViewPriceSummaryResult);
        textViewSettlementResult = veiw.findViewById(R.id.textViewSettlementResult);
        textViewShipmentDate = veiw.findViewById(R.id.textViewShipmentDate);
        textViewOrderDetailResult = veiw.findViewById(R.id.textViewOrderDetailResult);
        textViewPriceShow = veiw.findViewById(R.id.textViewPriceShow);
        textViewPriceSummary = veiw.findViewById(R.id.textViewPriceSummary);
        textViewTotalSummary = veiw.findViewById(R.id.textViewTotalSummary);
        textViewSettlement = veiw.findViewById(R.id.textViewSettlement);
        textViewOrderDetail =  veiw.findViewById(R.id.textViewOrderDetail);
        textViewOsDocNo=veiw.findViewById(R.id.textViewOsDocNo);


        imageViewBookingItem = veiw.findViewById(R.id.imageViewBookingItem);
        textViewOrderDetailOutletResult=veiw.findViewById(R.id.textViewOrderDetailOutletResult);
        textViewOrderDetailOutlet=veiw.findViewById(R.id.textViewOrderDetailOutlet);

        // Picks one of two dimension sets by the stored font-size preference: small uses
        // font_meduim and font_large, large uses the font_meduim_* set. Any other value keeps the
        // sizes from the layout. The four summary labels and their result views always get the
        // bigger size of the chosen set.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)){
            tv_distribute_info.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_header_size_24));
            textViewBookingNo.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            textViewOrderBookingName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            textViewBookingItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            textViewOsDocNo.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            textViewBookingQty.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            textViewPriceShow.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            textViewSalePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            textViewPriceSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_large));
            textViewPriceSummaryResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_large));
            textViewTotalSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_large));
            textViewTotalSummaryResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            textViewSettlement.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_large));
            textViewSettlementResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_large));
            textViewShipmentDate.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            textViewOrderDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            textViewOrderDetailResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            textViewOrderDetailOutlet.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            textViewOrderDetailOutletResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
        }else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)){
            tv_distribute_info.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_meduim_header_size_24));
            textViewBookingNo.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewOrderBookingName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewBookingItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewOsDocNo.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewBookingQty.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewPriceShow.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewSalePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewPriceSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_large));
            textViewPriceSummaryResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_large));
            textViewTotalSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_large));
            textViewTotalSummaryResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            textViewSettlement.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_large));
            textViewSettlementResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_large));
            textViewShipmentDate.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewOrderDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewOrderDetailResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewOrderDetailOutlet.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewOrderDetailOutletResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
        }
    }

    /**
     * Sets the section labels first, so they show even when the query fails, then fetches the
     * record and binds it only when ERRORCODE is above zero. A zero or negative code leaves the
     * values empty with no alert.
     */
    private void loadInfo() throws Exception {

        textViewPriceSummary.setText("ยอดที่ต้องชำระ");

        textViewTotalSummary.setText("ยอดรับเงินทั้งหมด");

        textViewSettlement.setText("รายได้ที่ร้านค้าได้รับ");

        textViewOrderDetail.setText("รายละเอียดผู้สั่งจอง");
        textViewOrderDetailOutlet.setText("รายละเอียดที่อยู่จัดส่ง");

        try {

            RePortedManager rePortedManager = new RePortedManager();

            // Each argument is read with get(...).toString(), so a missing "outlet_id", "order_id"
            // or "os_doc_no" throws a NullPointerException that the catch below turns into an
            // alert.
            JSONObject response = rePortedManager.GetRevenueAddrInfo(
                    getArguments().get("outlet_id").toString(),
                    getArguments().get("order_id").toString(),
                    getArguments().get("os_doc_no").toString(),
                    sqlHelper
                    );

            if (response.getInt("ERRORCODE") > 0) {
                setBindViewData(response);
            }

        } catch (Exception e) {
            // The alert shows the exception message, and its callback only dismisses it; the
            // screen stays open with whatever was already bound.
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
     * Reads only the first element of DATA.ARRAY; an empty array throws JSONException, which ends
     * in the alert. All fields share one try block, so a failure partway leaves every later view
     * at its layout default. Each field is written only if its key is present.
     */
    private void setBindViewData(JSONObject response){
        Log.d("OrderBookingGetInfo", "Response" + response);
        try {
            JSONObject jsonObject = response.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0);

            // q stays 1 when the record has no qty, so the per-piece prices below then equal the
            // raw totals.
            Long q = Long.valueOf(1);
            if (jsonObject.has("os_doc_no")) {
                textViewBookingNo.setText("เลขที่จอง : " + Utility.checkNull(jsonObject, "os_doc_no"));
            }
            if (jsonObject.has("supplier_name")) {
                textViewOrderBookingName.setText("ผู้จัดจำหน่าย : " + Utility.checkNull(jsonObject, "supplier_name"));
            }
            if (jsonObject.has("item_name")) {
                textViewBookingItemName.setText(Utility.checkNull(jsonObject, "item_name"));
            }
            if (jsonObject.has("barcode")) {
                textViewOsDocNo.setText(Utility.checkNull(jsonObject, "barcode"));
            }

            if (jsonObject.has("qty")) {
                // getLong throws if qty is present but not numeric, which stops binding before any
                // price is shown.
                q = jsonObject.getLong("qty");
                textViewBookingQty.setText("x" + Utility.checkNull(jsonObject, "qty"));
            }

            if (jsonObject.has("price_show")) {
                // This is decimal division rounded to two places, so the per-piece price keeps its
                // fraction. For example, price_show 1000 with qty 3 gives 333.33. A qty of 0 throws
                // ArithmeticException, which ends in the alert.
                String total = new BigDecimal(jsonObject.getString("price_show")).divide(BigDecimal.valueOf(q), 2, RoundingMode.HALF_UP).toPlainString();
                total = "ราคาลูกค้า (ต่อชิ้น) "+ PriceFormat.setPriceFormat(total);
                textViewPriceShow.setText(total);
            }

            if (jsonObject.has("amount")) {
                // Same division as above for the shop price. For example, amount 500 with qty 2
                // gives "250.00", which is then passed through PriceFormat. A non-numeric amount
                // throws NumberFormatException and skips the rest of the binding.
                String total = new BigDecimal(jsonObject.getString("amount")).divide(BigDecimal.valueOf(q), 2, RoundingMode.HALF_UP).toPlainString();
                total = "ราคาร้านค้า (ต่อชิ้น) "+ PriceFormat.setPriceFormat(total);
                textViewSalePrice.setText(total);
            }
            
            // The totals are shown as stored, not divided by qty. ConfigTheme.setTextColor runs
            // after setFonts, so whatever color it applies comes after the fixed color set there.
            if (jsonObject.has("amount")) {
                textViewPriceSummary.setText("ยอดที่ต้องชำระ");
                textViewPriceSummaryResult.setText(PriceFormat.setPriceFormat(Utility.checkNull(jsonObject, "amount")));
                ConfigTheme.setTextColor(textViewPriceSummaryResult);
            }

            if (jsonObject.has("price_show")) {
                textViewTotalSummary.setText("ยอดรับเงินทั้งหมด");
                textViewTotalSummaryResult.setText(PriceFormat.setPriceFormat(Utility.checkNull(jsonObject, "price_show")));
            }

            if (jsonObject.has("income_value")) {
                textViewSettlement.setText("รายได้ที่ร้านค้าได้รับ");
                ConfigTheme.setTextColor(textViewSettlement);
                textViewSettlementResult.setText(PriceFormat.setPriceFormat(Utility.checkNull(jsonObject, "income_value")));
                ConfigTheme.setTextColor(textViewSettlementResult);
            }

            if (jsonObject.has("delivery_date")) {
                textViewShipmentDate.setText("จัดส่งสินค้าภายในวันที่ : " + Utility.checkNull(jsonObject, "delivery_date"));
            }

            // These labels repeat the text set in loadInfo, so they hold the same values whichever
            // path reaches them.
            textViewOrderDetail.setText("รายละเอียดผู้สั่งจอง");
            textViewOrderDetailOutlet.setText("รายละเอียดที่อยู่จัดส่ง");


            // Builds the buyer text from the CUST_* fields in a fixed order, each with a trailing
            // space, and skips any missing key. With none present the view is cleared to an empty
            // string. Because address starts as "", the += lines work even when CUST_FNAME is
            // absent.
            String address = "";
            if (jsonObject.has("CUST_FNAME")) {
                address = Utility.checkNull(jsonObject, "CUST_FNAME")+" ";
            }
            if (jsonObject.has("CUST_LNAME")) {
                address+= Utility.checkNull(jsonObject, "CUST_LNAME")+" ";
            }
            if (jsonObject.has("CUST_ADDRESS")) {
                address+= "ที่อยู่ "+Utility.checkNull(jsonObject, "CUST_ADDRESS")+" ";
            }
            if (jsonObject.has("CUST_POSTCODE")) {
                address+= "รหัสไปรษณีย์ "+Utility.checkNull(jsonObject, "CUST_POSTCODE")+" ";
            }
            if (jsonObject.has("CUST_MOBILE")) {
                address+= "เบอร์โทร "+Utility.checkNull(jsonObject, "CUST_MOBILE")+" ";
            }
            textViewOrderDetailResult.setText(address);

            // Same pattern as the buyer block, but it reads the keys without the CUST_ prefix and
            // writes to the second detail view.
            String address2 = "";
            if (jsonObject.has("FNAME")) {
                address2 = Utility.checkNull(jsonObject, "FNAME")+" ";
            }
            if (jsonObject.has("LNAME")) {
                address2+= Utility.checkNull(jsonObject, "LNAME")+" ";
            }
            if (jsonObject.has("ADDRESS")) {
                address2+= "ที่อยู่ "+Utility.checkNull(jsonObject, "ADDRESS")+" ";
            }
            if (jsonObject.has("POSTCODE")) {
                address2+= "รหัสไปรษณีย์ "+Utility.checkNull(jsonObject, "POSTCODE")+" ";
            }
            if (jsonObject.has("MOBILE")) {
                address2+= "เบอร์โทร "+Utility.checkNull(jsonObject, "MOBILE")+" ";
            }
            textViewOrderDetailOutletResult.setText(address2);

            // The image request needs an integer id: an empty item_id is skipped, while a
            // non-numeric one makes parseInt throw and ends in the alert.
            if(jsonObject.has("item_id") && !Utility.checkNull(jsonObject, "item_id").equals("")){
                loadImageItem(Integer.parseInt(jsonObject.getString("item_id")));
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

    // MARK: - Service Call

    public void loadImageItem(int catalogItemID) {

        // Runs a connectivity check before the catalog request. The request is only made when the
        // check returns true; otherwise the image stays at its layout default and nothing is shown
        // to the user.
        InternetCheckTaskNondialog internetCheckTaskNondialog =
                new InternetCheckTaskNondialog(getContext(), getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean val) {
                if (val) {
                    try {
                        // The listener is attached before the request is posted, so the response
                        // callback is in place when the result comes back.
                        runService service = new runService(getContext(), getActivity());
                        service.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject json) throws JSONException {
                                Log.d("Val", "Response" + json);
                                // Loads a picture only when ErrorCode equals ErrorCode.SUCCESS and
                                // Data has at least one element. The path is ConfigHTTP.URLimage
                                // followed by item_pic_path.content_path of the first element, and
                                // Picasso fills imageViewBookingItem asynchronously.
                                if (json.getInt("ErrorCode") == ErrorCode.SUCCESS && json.getJSONArray("Data").length() > 0) {
                                    Picasso.get()
                                        .load(ConfigHTTP.URLimage + json.getJSONArray("Data").getJSONObject(0).getJSONObject("item_pic_path").getString("content_path"))
                                        .into(imageViewBookingItem);
                                }
                            }
                        });

                        try {
                            // The request filters by the workspace id, the outlet id from the
                            // shared outlet info and catalogItemID, with the other filters null
                            // and the final two arguments 0 and 100. Only the first matching item
                            // is used.
                            service.postOnlineCatalogGetNewItems(
                                    CenterParam.getWSP_ID(),
                                    shareData.getOutletInfo().getInt("outlet_id"),
                                    null,
                                    catalogItemID,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0,
                                    100
                            );
                        } catch (JSONException e) {
                            // Reached when getOutletInfo() lacks a numeric outlet_id; the alert
                            // shows the JSON error and the image is not requested.
                            dialogPopup.Alert(e.getMessage());
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int id) {
                                    dialogPopup.DimissAlert();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Catches any other failure while building or posting the request and
                        // shows the same dismiss-only alert.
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
        // The check starts only here, after its listener is set, so the result callback is never
        // missed.
        internetCheckTaskNondialog.execute();
    }

    // MARK: - Click Event

    private void clickBack() throws Exception {
        // Performs the same pop-and-remove as the back-key handler in onResume, so both exits
        // leave the back stack in the same state.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("REVENUE_INFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("REVENUE_INFO")).commit();
            }
        });
    }

    // MARK: - Setting

    private void setTheme() throws Exception {
        // ConfigTheme.setTheme was already called in onCreateView before inflation; this second
        // call comes before the title background is applied. The exception is rethrown so
        // onCreateView shows it as a toast.
        try {
            ConfigTheme.setTheme(getActivity());
            ConfigTheme.setBGTextViewTitle(tv_distribute_info);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Applies the content font to every bound text view, bold on labels and a few values, and
     * gives the booking number and two result values a fixed color. It must run after ngOnInit
     * because it reads the view fields, and before loadInfo so the theme colors applied during
     * binding come last. Any exception is rethrown to onCreateView.
     */
    private void setFonts() throws Exception {
        try {
            fonts = new Fonts(getActivity());
            tv_distribute_info.setTypeface(fonts.getFontContent(), Typeface.BOLD);
            textViewBookingNo.setTypeface(fonts.getFontContent(), Typeface.BOLD);textViewBookingNo.setTextColor(Color.parseColor("#EA4040"));
            textViewOrderBookingName.setTypeface(fonts.getFontContent(), Typeface.BOLD);
            textViewBookingItemName.setTypeface(fonts.getFontContent());
            textViewBookingQty.setTypeface(fonts.getFontContent(), Typeface.BOLD);
            textViewSalePrice.setTypeface(fonts.getFontContent());
            textViewTotalSummaryResult.setTypeface(fonts.getFontContent());textViewPriceSummaryResult.setTypeface(fonts.getFontContent());
            textViewPriceSummaryResult.setTextColor(Color.parseColor("#EA4040"));
            textViewSettlementResult.setTypeface(fonts.getFontContent());
            textViewSettlementResult.setTextColor(Color.parseColor("#EA4040"));
            textViewShipmentDate.setTypeface(fonts.getFontContent(), Typeface.BOLD);
            textViewOrderDetailResult.setTypeface(fonts.getFontContent());
            textViewPriceShow.setTypeface(fonts.getFontContent());
            textViewPriceSummary.setTypeface(fonts.getFontContent(), Typeface.BOLD);
            textViewTotalSummary.setTypeface(fonts.getFontContent(), Typeface.BOLD);
            textViewSettlement.setTypeface(fonts.getFontContent(), Typeface.BOLD);
            textViewOrderDetail.setTypeface(fonts.getFontContent(),Typeface.BOLD);
            textViewOsDocNo.setTypeface(fonts.getFontContent());
            textViewOrderDetailOutletResult.setTypeface(fonts.getFontContent());
            textViewOrderDetailOutlet.setTypeface(fonts.getFontContent(), Typeface.BOLD);
        } catch (Exception e) {
            throw e;
        }
    }

}
