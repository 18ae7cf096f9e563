/*
 * Shows the fulfilment detail of one reservation order, read from a JSON string in the fragment
 * arguments, and lets the user phone a contact or confirm that the goods arrived. onCreateView
 * binds the views (setView), then sizes, fonts and fills them (initView, which calls loadJSON),
 * wires the click handlers (setOnClick), and last themes the title bar. The parsed order in
 * jsonObject is shared by loadJSON, both call handlers and the confirmation request. Confirming
 * runs a choice dialog, an internet check and a server post in turn; on success it notifies the
 * registered CallBackGetItem and removes this fragment, as the back key and back view also do.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailFullfillmentFragment extends Fragment {

    /**
     * Root inflated view; every findViewById in setView searches inside it, so it must exist
     * before setView runs.
     */
    private View fullfillInfo;
    /**
     * Title-bar container that setupViewTheme paints with the theme background.
     */
    private View background;
    private TextView textViewHeader;
    private TextView textNumberInfo;
    private TextView textNameMemberInfo;
    private TextView textNameItemInfo;
    private TextView textBarcodeItemInfo;
    private TextView textQtyInfo;
    private TextView textPriceSummary;
    private TextView textNumberPriceSummary;
    private TextView textTotalSummary;
    private TextView textGetPrice;
    private TextView textTotalSummaryShow;
    private TextView textGetPriceShow;
    private TextView textDateGetItem;
    private TextView textAddressInfo;
    private TextView textDatePaymented;
    private TextView textViewOrderDetail;
    private TextView textEachPrice;
    private TextView textSomePrice;
    private TextView textViewOrderDetailOutletResult;
    private TextView textViewOrderDetailOutlet;
    /**
     * imgCall1 dials the os_addr_entity phone and imgCall2 the user_addr_entity phone; both start
     * hidden in setView.
     */
    private ImageView imageView, imgCall1, imgCall2;
    /**
     * Order parsed in loadJSON from the "JSONObjectDetail" argument, then read again later by the
     * call handlers and the confirmation post.
     */
    private JSONObject jsonObject;
    private View viewBack;
    private CheckBox checkBox;
    /**
     * The Application object cast to CenterParam; its outlet info supplies the outlet_id sent with
     * the confirmation.
     */
    private CenterParam shareData;
    /**
     * Popup shared by the checkbox flow; each stage registers a new listener on it for the dialog
     * it shows.
     */
    private DialogPopup dialogPopup;
    private CallBackGetItem callBackGetItem;
    private Fonts fonts;

    /**
     * Hosts must register this before the user can finish a confirmation, because the success path
     * calls callBackGetItem with no null check.
     */
    public void setOnGetItemSuccess(CallBackGetItem callBackGetItem){
        this.callBackGetItem = callBackGetItem;
    }

    /**
     * Invoked right before this fragment removes itself after the server accepts the confirmation
     * and the user closes the alert.
     */
    public interface CallBackGetItem {
        void getItemSuccess();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view has to be focusable in touch mode and hold focus, or key events such as
        // back never reach its OnKeyListener; doing this in onResume repeats it each time the
        // fragment returns to the foreground.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A back press delivers both ACTION_DOWN and ACTION_UP, so acting only on UP
                // removes the fragment once per press; returning true consumes it so the activity
                // does not also handle back, while other keys return false and pass through.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {

                    // Removes this fragment in a new transaction with the left_to_right animator
                    // used for both enter and exit, instead of popping the back stack.
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.left_to_right, R.animator.left_to_right).remove(DetailFullfillmentFragment.this).commit();


                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs before the layout is inflated.
        ConfigTheme.setTheme(getActivity());

        // Inflate the layout for this fragment
        fullfillInfo = inflater.inflate(R.layout.fragment_fullfillment_reservation_info, container, false);

        // Requires the app's Application class to be CenterParam; any other class makes this cast
        // throw.
        shareData = (CenterParam) getActivity().getApplication();

        fonts = new Fonts(getContext());

        dialogPopup = new DialogPopup(getContext(), getActivity());

        // setView must come first, since initView, setOnClick and setupViewTheme all dereference
        // the fields it assigns.
        setView();

        // initView also loads the JSON, which may reveal imgCall1 after setView hid it.
        initView();

        setOnClick();

        setupViewTheme();

        return fullfillInfo;
    }

    private void setupViewTheme(){
        ConfigTheme.setBGViewTitle(background);
    }

    private void setOnClick() {

        // A tap shows a confirm dialog with the cleaned number; only the OK button places the
        // call.
        imgCall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // A fresh local popup per tap keeps this listener apart from the field-level
                    // dialogPopup used by the checkbox flow.
                    final DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());

                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int value) {
                            if (value == R.id.btnOK) {
                                // ACTION_CALL dials directly instead of opening the dialer, which
                                // Android allows only with the CALL_PHONE permission.
                                Intent intent2 = new Intent(Intent.ACTION_CALL);

                                try {
                                    // The regex removes every character outside its class, so
                                    // "02-123 4567" becomes "021234567".
                                    intent2.setData(Uri.parse("tel:" + jsonObject.getJSONObject("os_addr_entity").getString("tel").replaceAll("[^0-9|\\+]","")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                startActivity(intent2);
                            }
                            // The dialog is dismissed whichever button was pressed.
                            dialogPopup.DimissChoice();
                        }
                    });

                    // If os_addr_entity or its tel is missing, the JSONException is caught below
                    // and no dialog appears.
                    dialogPopup.Choice("มีการใช้งานโทรศัพท์", "คุณต้องการโทรออกไปที่เบอร์\n" + jsonObject.getJSONObject("os_addr_entity").getString("tel").replaceAll("[^0-9|\\+]",""));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // Same flow as imgCall1, with the number read from user_addr_entity.
        imgCall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    final DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());

                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int value) {
                            if (value == R.id.btnOK) {
                                Intent intent2 = new Intent(Intent.ACTION_CALL);

                                try {
                                    intent2.setData(Uri.parse("tel:" + jsonObject.getJSONObject("user_addr_entity").getString("tel").replaceAll("[^0-9|\\+]","")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                startActivity(intent2);
                            }
                            dialogPopup.DimissChoice();
                        }
                    });

                    dialogPopup.Choice("มีการใช้งานโทรศัพท์", "คุณต้องการโทรออกไปที่เบอร์\n" + jsonObject.getJSONObject("user_addr_entity").getString("tel").replaceAll("[^0-9|\\+]",""));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        // The on-screen back view removes the fragment without the custom animation the back key
        // uses.
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(DetailFullfillmentFragment.this).commit();
            }
        });

        // A CheckBox flips its own checked state on click before this listener runs, so every
        // non-success path below resets it to unchecked and only the success path sets it checked.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The listener is registered before Choice shows the dialog so the button press
                // reaches it.
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int value) {
                        if (value == R.id.btnOK) {
                            // Connectivity is checked asynchronously; the verdict arrives later in
                            // returnVal.
                            InternetCheckTask task = new InternetCheckTask(getContext(), getActivity());

                            task.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                                @Override
                                public void returnVal(Boolean val) {
                                    if (val) {
                                        runService service = new runService(getContext(), getActivity());

                                        // The service answers with a JSON object holding ErrorCode
                                        // and, on failure, ErrorMesg.
                                        service.setOnServiceListener(new runService.CallBackListener() {
                                            @Override
                                            public void returnVal(JSONObject value) throws JSONException {
                                                if(value.getInt("ErrorCode") == ErrorCode.SUCCESS){
                                                    // The alert is shown first and its listener attached
                                                    // just after; closing it marks the box checked,
                                                    // notifies the host and removes the fragment with
                                                    // the same animation as the back key.
                                                    dialogPopup.Alert("แจ้งข้อมูล", "ตรวจสอบและยอมรับสินค้าเรียบร้อย");

                                                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                        @Override
                                                        public void onSuccess(int value) {
                                                            checkBox.setChecked(true);
                                                            callBackGetItem.getItemSuccess();
                                                            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.left_to_right, R.animator.left_to_right).remove(DetailFullfillmentFragment.this).commit();
                                                        }
                                                    });

                                                }else{
                                                    // On a server error the listener is set before the
                                                    // alert shows the server's ErrorMesg, and closing it
                                                    // unchecks the box.
                                                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                        @Override
                                                        public void onSuccess(int value) {
                                                            checkBox.setChecked(false);
                                                        }
                                                    });

                                                    dialogPopup.Alert("เกิดข้อผิดพลาด", value.getString("ErrorMesg"));
                                                }
                                            }
                                        });

                                        try {
                                            // Posts the order id and number from jsonObject,
                                            // outlet_id from the shared outlet info, and the fixed
                                            // value 300140; a missing key stops the post and is
                                            // only logged.
                                            service.postConfirmPaymentFullFillment(jsonObject.getInt("e_order_id"), jsonObject.getString("e_order_no"), shareData.getOutletInfo().getInt("outlet_id"), 300140);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Without connectivity, closing the alert unchecks the
                                        // box.
                                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                            @Override
                                            public void onSuccess(int value) {
                                                checkBox.setChecked(false);
                                            }
                                        });
                                        dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                                    }
                                }
                            });
                            // execute starts the asynchronous check, and the choice dialog is
                            // dismissed at once without waiting for its result.
                            task.execute();

                            dialogPopup.DimissChoice();

                        }else{
                            // Any button other than OK leaves the box unchecked.
                            checkBox.setChecked(false);
                            dialogPopup.DimissChoice();
                        }
                    }
                });
                // This Choice overload also takes the two button labels and a boolean, unlike the
                // two-argument form used for the phone dialogs.
                dialogPopup.Choice("ยืนยันการรับสินค้า", "โปรดตรวจสอบและยืนยันการรับสินค้า", "ยืนยัน", "รอตรวจสอบ", false);

            }
        });
    }

    private void initView(){

        // The font-size preference picks the dimension set: small uses text_header_size_24 and
        // font_meduim, large their meduim variants, and any other value keeps the layout's sizes;
        // getDimension returns pixels, hence COMPLEX_UNIT_PX.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {

            textViewHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_header_size_24));
            textNumberInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textNameMemberInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textNameItemInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textBarcodeItemInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textQtyInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textPriceSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textNumberPriceSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textTotalSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textGetPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textTotalSummaryShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textGetPriceShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textDateGetItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textAddressInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textDatePaymented.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textViewOrderDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textEachPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textSomePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textViewOrderDetailOutlet.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));
            textViewOrderDetailOutletResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim));

        }else if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {

            textViewHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_meduim_header_size_24));
            textNumberInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textNameMemberInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textNameItemInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textBarcodeItemInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textQtyInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textPriceSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textNumberPriceSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textTotalSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textGetPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textTotalSummaryShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textGetPriceShow.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textDateGetItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textAddressInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textDatePaymented.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewOrderDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textEachPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textSomePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewOrderDetailOutlet.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewOrderDetailOutletResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_meduim_meduim));


        }

        // Every text view, the checkbox included, gets the content typeface whatever the size
        // preference.
        textViewHeader.setTypeface(fonts.getFontContent());
        textNumberInfo.setTypeface(fonts.getFontContent());
        textNameMemberInfo.setTypeface(fonts.getFontContent());
        textNameItemInfo.setTypeface(fonts.getFontContent());
        textBarcodeItemInfo.setTypeface(fonts.getFontContent());
        textQtyInfo.setTypeface(fonts.getFontContent());
        textPriceSummary.setTypeface(fonts.getFontContent());
        textNumberPriceSummary.setTypeface(fonts.getFontContent());
        textTotalSummary.setTypeface(fonts.getFontContent());
        textGetPrice.setTypeface(fonts.getFontContent());
        textTotalSummaryShow.setTypeface(fonts.getFontContent());
        textGetPriceShow.setTypeface(fonts.getFontContent());
        textDateGetItem.setTypeface(fonts.getFontContent());
        textAddressInfo.setTypeface(fonts.getFontContent());
        textDatePaymented.setTypeface(fonts.getFontContent());
        textViewOrderDetail.setTypeface(fonts.getFontContent());
        checkBox.setTypeface(fonts.getFontContent());
        textEachPrice.setTypeface(fonts.getFontContent());
        textSomePrice.setTypeface(fonts.getFontContent());
        textViewOrderDetailOutlet.setTypeface(fonts.getFontContent());
        textViewOrderDetailOutletResult.setTypeface(fonts.getFontContent());

        // The settlement and total-summary rows are always hidden here.
        textGetPriceShow.setVisibility(View.GONE);
        textGetPrice.setVisibility(View.GONE);

        textTotalSummaryShow.setVisibility(View.GONE);
        textTotalSummary.setVisibility(View.GONE);

        // These calls come after the preference branch and override it, so these five views are
        // 14dip whatever the preference.
        textNameItemInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        textBarcodeItemInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        textQtyInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        textAddressInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        textViewOrderDetailOutletResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);

        // loadJSON errors are only logged; views it filled before the failing key keep their text
        // and later ones keep layout defaults.
        try {
            loadJSON();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Re-parses the arguments on each call and reads only element 0 of item_entity for name,
     * price, quantity, amount and picture; with null arguments jsonObject keeps its previous
     * value.
     */
    public void loadJSON() throws JSONException {

        if(getArguments() != null){

            try {
                // The argument holds the whole order serialized as one string.
                String string = getArguments().getString("JSONObjectDetail");
                jsonObject = new JSONObject(string);

            } catch (JSONException err) {
                err.printStackTrace();
            }

        }

        textViewHeader.setText(jsonObject.getJSONObject("status_entity").getString("value_name"));
        textNumberInfo.setText("เลขที่จอง : " + jsonObject.getString("e_order_no"));
        textNameMemberInfo.setText("ผู้จัดจำหน่าย : " + jsonObject.getString("reg_outlet_name"));
        // Reference document number and item name are joined on two lines of one view.
        textNameItemInfo.setText("เลขอ้างอิง "+ jsonObject.getJSONArray("item_entity").getJSONObject(0).getString("ref_os_doc_no") +"\n"+ jsonObject.getJSONArray("item_entity").getJSONObject(0).getString("item_name"));
        // The barcode view is cleared, since the reference number is already shown with the item
        // name.
        textBarcodeItemInfo.setText("");
        textSomePrice.setText("ราคาต่อชิ้น (บาท)");

        //set price format

        textEachPrice.setText(PriceFormat.setPriceFormat(jsonObject.getJSONArray("item_entity").getJSONObject(0).getString("price")));

        // The per-piece price is formatted and then hidden, so the text is ready if these views
        // are made visible.
        textSomePrice.setVisibility(View.GONE);
        textEachPrice.setVisibility(View.GONE);

        // Quantity gets an "x" prefix, e.g. qty "3" shows as "x3".
        textQtyInfo.setText("x" + jsonObject.getJSONArray("item_entity").getJSONObject(0).getString("qty"));

        textPriceSummary.setText("ยอดเงินทั้งหมด (บาท)");

        // amount is the line total of item_entity[0], passed as a string to PriceFormat.
        String priceFormat = jsonObject.getJSONArray("item_entity").getJSONObject(0).getString("amount");

        //set price format

        textNumberPriceSummary.setText(PriceFormat.setPriceFormat(priceFormat));

        textViewOrderDetail.setText("รายละเอียดผู้สั่งจอง");

        // Built piecewise: address, then a postcode label and value, then a new line with a phone
        // label and value, each only when its key is present and non-null; address "12 Road",
        // postcode "10110", tel "021234567" gives "12 Road", the postcode label, "10110", then a
        // line with the phone label and "021234567", and with no address the text starts with a
        // space.
        String address = "";

        if(jsonObject.has("os_addr_entity") && !jsonObject.isNull("os_addr_entity")){
            if (jsonObject.getJSONObject("os_addr_entity").has("address") && !jsonObject.getJSONObject("os_addr_entity").isNull("address")){
                address = jsonObject.getJSONObject("os_addr_entity").getString("address");
            }

            if (jsonObject.getJSONObject("os_addr_entity").has("postcode") && !jsonObject.getJSONObject("os_addr_entity").isNull("postcode")){
                address = address + " รหัสไปรษณีย์ " + jsonObject.getJSONObject("os_addr_entity").getString("postcode");
            }

            if (jsonObject.getJSONObject("os_addr_entity").has("tel") && !jsonObject.getJSONObject("os_addr_entity").isNull("tel")){
                address = address + "\nเบอร์โทร " + jsonObject.getJSONObject("os_addr_entity").getString("tel");
            }

            // name is read without a has check, so a missing name throws and stops the rest of
            // loadJSON.
            textAddressInfo.setText("ชื่อ : " + jsonObject.getJSONObject("os_addr_entity").getString("name") + "\nที่อยู่ : " + address);
        }else{
            // Without os_addr_entity the address text is cleared.
            textAddressInfo.setText("");
        }

        // Its own try block lets a missing os_addr_entity leave the remaining steps running; the
        // call icon appears only when the tel the imgCall1 handler reads is present and non-null.
        try {
            if (jsonObject.getJSONObject("os_addr_entity").has("tel") && ! jsonObject.getJSONObject("os_addr_entity").isNull("tel")){
                imgCall1.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        textViewOrderDetailOutlet.setText("รายละเอียดที่อยู่จัดส่ง");

        // Same piecewise build as above, from user_addr_entity.
        String outAddress = "";

        if(jsonObject.has("user_addr_entity") && !jsonObject.isNull("user_addr_entity")){
            if (jsonObject.getJSONObject("user_addr_entity").has("address") && ! jsonObject.getJSONObject("user_addr_entity").isNull("address")){
                outAddress = jsonObject.getJSONObject("user_addr_entity").getString("address");
            }

            if (jsonObject.getJSONObject("user_addr_entity").has("postcode") && ! jsonObject.getJSONObject("user_addr_entity").isNull("postcode")){
                outAddress = outAddress + " รหัสไปรษณีย์ " + jsonObject.getJSONObject("user_addr_entity").getString("postcode");
            }

            if (jsonObject.getJSONObject("user_addr_entity").has("tel") && ! jsonObject.getJSONObject("user_addr_entity").isNull("tel")){
                outAddress = outAddress + "\nเบอร์โทร " + jsonObject.getJSONObject("user_addr_entity").getString("tel");
            }

            textViewOrderDetailOutletResult.setText("ชื่อ : " + jsonObject.getJSONObject("user_addr_entity").getString("name") + "\nที่อยู่ : " + outAddress);
        }else{
            textViewOrderDetailOutletResult.setText("");
        }

        // Picasso loads the picture asynchronously from ConfigHTTP.URLimage concatenated with
        // pic_url of the first item.
        Picasso.get().load(ConfigHTTP.URLimage + jsonObject.getJSONArray("item_entity").getJSONObject(0).getString("pic_url")).into(imageView);

        checkBox.setText("ได้รับสินค้าแล้ว");

        // The checkbox is shown only when the status value_id equals 4; otherwise it is gone and
        // confirmation cannot be reached.
        if(jsonObject.getJSONObject("status_entity").getInt("value_id") == 4){
            checkBox.setVisibility(View.VISIBLE);
        }else{
            checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every view by id inside fullfillInfo; all other setup steps rely on these fields.
     */
    private void setView() {

        // linearLayout13 is the title background that setupViewTheme themes.
        background = fullfillInfo.findViewById(R.id.linearLayout13);
        textViewHeader = fullfillInfo.findViewById(R.id.tv_title_fillfullment_reservation);
        textNumberInfo = fullfillInfo.findViewById(R.id.textViewBookingNo);
        textNameMemberInfo = fullfillInfo.findViewById(R.id.textViewOrderBookingName);
        textNameItemInfo = fullfillInfo.findViewById(R.id.textViewBookingItemName);
        textBarcodeItemInfo = fullfillInfo.findViewById(R.id.textViewOsDocNo);
        textQtyInfo = fullfillInfo.findViewById(R.id.textViewBookingQty);
        textPriceSummary = fullfillInfo.findViewById(R.id.textViewPriceSummary);
        textNumberPriceSummary = fullfillInfo.findViewById(R.id.textViewPriceSummaryResult);
        textSomePrice = fullfillInfo.findViewById(R.id.textViewPriceShow);
        textEachPrice = fullfillInfo.findViewById(R.id.textViewSalePrice);
        textTotalSummary = fullfillInfo.findViewById(R.id.textViewTotalSummaryResult);
        textGetPrice = fullfillInfo.findViewById(R.id.textViewSettlementResult);
        textTotalSummaryShow = fullfillInfo.findViewById(R.id.textViewTotalSummary);
        textGetPriceShow = fullfillInfo.findViewById(R.id.textViewSettlement);
        textDateGetItem = fullfillInfo.findViewById(R.id.textViewShipmentDate);
        textViewOrderDetail = fullfillInfo.findViewById(R.id.textViewOrderDetail);
        textAddressInfo = fullfillInfo.findViewById(R.id.textViewOrderDetailResult);
        textDatePaymented = fullfillInfo.findViewById(R.id.textViewDate);
        textViewOrderDetailOutlet = fullfillInfo.findViewById(R.id.textViewOrderDetailOutlet);
        textViewOrderDetailOutletResult = fullfillInfo.findViewById(R.id.textViewOrderDetailOutletResult);

        imgCall1 = fullfillInfo.findViewById(R.id.imageViewOrderDetailPhone);
        imgCall2 = fullfillInfo.findViewById(R.id.imageViewOrderDetailOutletPhone);

        imageView = fullfillInfo.findViewById(R.id.imageViewBookingItem);
        viewBack = fullfillInfo.findViewById(R.id.back);
        checkBox = fullfillInfo.findViewById(R.id.checkBox_fragment_fullfillment);
        // Both call icons start hidden; loadJSON reveals imgCall1 when the os_addr_entity tel
        // exists.
        imgCall1.setVisibility(View.GONE);
        imgCall2.setVisibility(View.GONE);

    }

}
