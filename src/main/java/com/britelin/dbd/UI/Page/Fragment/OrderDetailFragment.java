/*
 * Collects the customer shipping details for the current order and stores them with the outlet as
 * receiver. onCreateView wires the listeners and prefills the form from the shared order info,
 * then loads the outlet's receiver data from shared outlet info into string fields. It also starts
 * an asynchronous fetch of the outlet's members into two parallel lists that drive the
 * autocomplete and the member lookup. A member lookup fills the form from the server record. On
 * confirm, saveAddrData validates the form, saves it through TakeOrderManager, replaces the shared
 * order info with the result and removes this fragment by its ORDERDETAIL tag. The receiver fields
 * are shared by showPopup and saveAddrData, so loadAddressInfoOnLocal has to run before either is
 * used.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.TakeOrderManager;
import com.britelin.dbd.UI.Model.OrderAddrModel;
import com.britelin.dbd.UI.Page.Activity.RetailSaleActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps its views and the receiver data as fields. The four receiver strings stay null until
 * loadAddressInfoOnLocal or loadAddressInfo assigns them.
 */
public class OrderDetailFragment extends Fragment {
    private View orderDetailBack;
    private View orderDetailSuccess;
    private View myViewOrderDetail;
    private TextView tv_title_order_detail, textViewpShipmentAddress;
    private AutoCompleteTextView editTextMemberSearch;

    private Fonts fonts;
    private DialogPopup dialogPopup;
    private CenterParam shareData;
    private SQLHelper sqlHelper;
    private runService serviced;
    private TextInputLayout textViewShipmentName, textViewShipmentLastName, textViewShipmentAddress, textViewShipmentPostcode, textViewShipmentPhone;
    private TextInputEditText editTextShipmentName, editTextShipmentLastName, editTextShipmentAddress, editTextShipmentPostcode, editTextShipmentPhone;
    private CheckBox checkBoxpShipmentAddress;
    private ImageView imv_tipShipmentAddress, buttonMemberSearch;

    /**
     * Parallel to memberID: index i in both lists comes from the same entry of the outlet's member
     * array, so the index of a matching name also picks that member's id.
     */
    private ArrayList<String> memberNameList = new ArrayList<>();
    private ArrayList<String> memberID = new ArrayList<>();

    /**
     * Screen position of the tip icon's top-left corner. It is captured on each tap and passed to
     * showPopup.
     */
    Point p;
    /**
     * strResult is the receiver name and address, followed by the postcode, landline and mobile.
     * They are written by loadAddressInfoOnLocal and read by showPopup and saveAddrData.
     */
    String strResult, strPostCode, strPhone, strMobile;

    String strDistrictName = null, strBorderName = null;

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused to receive key events; otherwise the back
        // key would never reach this listener.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A key press delivers both DOWN and UP events, so reacting only to UP handles
                // each back press once.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {

                    // Pops every back-stack entry down to and including the one named ORDERDETAIL,
                    // then removes the fragment tagged ORDERDETAIL with slide animations. The same
                    // two steps close the screen from the back button and after a successful save.
                    getActivity().getSupportFragmentManager().popBackStack("ORDERDETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(
                                    R.animator.anim_slide_in_left,
                                    R.animator.anim_slide_out_left,
                                    R.animator.anim_slide_in_right,
                                    R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ORDERDETAIL")).commit();

                    // Returning true consumes the key, so the activity does not also handle the
                    // back press.
                    return true;

                }

                return false;
            }
        });

        // Runs on every resume, so the fields show the saved order address and overwrite any text
        // typed before the pause.
        loadCustomerShipment();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ConfigTheme.setTheme(getActivity());
        myViewOrderDetail = inflater.inflate(R.layout.fragment_order_detail, container, false);
        fonts = new Fonts(getActivity());
        dialogPopup = new DialogPopup(getContext(), getActivity());
        // The application object is cast to CenterParam. It holds the outlet, user, order and
        // member JSON that this class reads and writes.
        shareData = (CenterParam) getActivity().getApplication();
        sqlHelper = new SQLHelper(getContext());
        serviced = new runService(getContext(), getActivity());
        orderDetailBack = myViewOrderDetail.findViewById(R.id.orderDetailBack);
        tv_title_order_detail = (TextView) myViewOrderDetail.findViewById(R.id.tv_title_order_detail);
        editTextMemberSearch = (AutoCompleteTextView) myViewOrderDetail.findViewById(R.id.editTextMemberSearch);
        orderDetailSuccess = myViewOrderDetail.findViewById(R.id.orderDetailSuccess);
        textViewpShipmentAddress = (TextView) myViewOrderDetail.findViewById(R.id.textViewpShipmentAddress);
        textViewShipmentName = (TextInputLayout) myViewOrderDetail.findViewById(R.id.textViewShipmentName);
        textViewShipmentLastName = (TextInputLayout) myViewOrderDetail.findViewById(R.id.textViewShipmentLastName);
        textViewShipmentAddress = (TextInputLayout) myViewOrderDetail.findViewById(R.id.textViewShipmentAddress);
        textViewShipmentPostcode = (TextInputLayout) myViewOrderDetail.findViewById(R.id.textViewShipmentPostcode);
        textViewShipmentPhone = (TextInputLayout) myViewOrderDetail.findViewById(R.id.textViewShipmentPhone);
        editTextShipmentName = (TextInputEditText) myViewOrderDetail.findViewById(R.id.editTextShipmentName);
        editTextShipmentLastName = (TextInputEditText) myViewOrderDetail.findViewById(R.id.editTextShipmentLastName);
        editTextShipmentAddress = (TextInputEditText) myViewOrderDetail.findViewById(R.id.editTextShipmentAddress);
        editTextShipmentPostcode = (TextInputEditText) myViewOrderDetail.findViewById(R.id.editTextShipmentPostcode);
        editTextShipmentPhone = (TextInputEditText) myViewOrderDetail.findViewById(R.id.editTextShipmentPhone);
        checkBoxpShipmentAddress = (CheckBox) myViewOrderDetail.findViewById(R.id.checkBoxpShipmentAddress);
        imv_tipShipmentAddress = (ImageView) myViewOrderDetail.findViewById(R.id.imv_tipShipmentAddress);
        buttonMemberSearch = (ImageView) myViewOrderDetail.findViewById(R.id.buttonMemberSearch);

        // The box is set checked here, so the check at the end of this method always passes and
        // the outlet receiver data is loaded on each creation.
        checkBoxpShipmentAddress.setChecked(true);
        // Listeners are attached only after all the views above have been looked up, because
        // onClick dereferences each of them.
        onClick();
        setTheme();
        // Prefills the form from the order info; onResume calls this again right after creation.
        loadCustomerShipment();

        // The member fetch is asynchronous, so the autocomplete and the member lookup find no
        // names until its reply arrives.
        loadList();

        if (checkBoxpShipmentAddress.isChecked()) {
            loadAddressInfoOnLocal();
        }

        return myViewOrderDetail;
    }

    /**
     * Checks connectivity first. When online, it posts the outlet id and rebuilds both member
     * lists from the reply's Data array. When offline, it shows a connection alert whose close
     * handler does nothing.
     */
    public void loadList() {
            try {
                InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
                internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                    @Override
                    public void returnVal(Boolean boolResult) {
                        if (boolResult) {
                            // A local runService shadows the field, so each load has its own
                            // service and listener.
                            runService serviced = new runService(getContext(), getActivity());
                            serviced.setOnServiceListener(new runService.CallBackListener() {
                                JSONArray jArr;

                                @Override
                                public void returnVal(JSONObject jsonObject) throws JSONException {
                                    Log.d("Val", "" + jsonObject);
                                    // Both lists are cleared before refilling so repeated loads do
                                    // not append duplicates. An empty reply leaves them empty.
                                    memberNameList.clear();
                                    memberID.clear();
                                    jArr = jsonObject.getJSONArray("Data");
                                    if (jArr.length() != 0) {
                                        // The shared member array is replaced only when the reply
                                        // has entries, so an earlier array survives an empty
                                        // reply.
                                        shareData.setMemberInfo(jArr);
                                        System.out.println(jArr);
                                        // Each entry must have both member_name and member_id. A
                                        // missing key throws JSONException out of this callback
                                        // before the remaining entries are added.
                                        for (int i = 0; i < jArr.length(); i++) {
                                            memberNameList.add(jArr.getJSONObject(i).getString("member_name"));
                                            memberID.add(jArr.getJSONObject(i).getString("member_id"));
                                        }
                                    } else {
                                        dialogPopup.Alert("ไม่มีสมาชิกภายใต้ร้านของคุณ");
                                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                            @Override
                                            public void onSuccess(int i) {
                                                dialogPopup.DimissAlert();
                                            }
                                        });
                                    }
                                }
                            });
                            try {
                                // If outlet_id is missing from the outlet info, the JSONException
                                // is only logged and no request is sent.
                                serviced.postGetByOutlet(shareData.getOutletInfo().getInt("outlet_id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int i) {
                                }
                            });
                        }
                    }
                });
                // Starts the check; the callback above runs only after it finishes.
                internetCheckTask.execute();
            } catch (Exception ex){
                // Any exception while setting up the check is logged and shown as a short toast
                // with the class name and message.
                ex.printStackTrace();
                Toast.makeText(getContext(), getClass().getName() + " -> " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Applies the content font to every label, input and the checkbox. Theme colors go to the
     * title background and the tip icon.
     */
    public void setTheme() {
        ConfigTheme.setBGTextViewTitle(tv_title_order_detail);
        ConfigTheme.setColorIcon(imv_tipShipmentAddress);
        tv_title_order_detail.setTypeface(fonts.getFontContent());
        editTextMemberSearch.setTypeface(fonts.getFontContent());
        textViewpShipmentAddress.setTypeface(fonts.getFontContent());
        textViewShipmentName.setTypeface(fonts.getFontContent());
        textViewShipmentLastName.setTypeface(fonts.getFontContent());
        textViewShipmentAddress.setTypeface(fonts.getFontContent());
        textViewShipmentPostcode.setTypeface(fonts.getFontContent());
        textViewShipmentPhone.setTypeface(fonts.getFontContent());
        editTextShipmentName.setTypeface(fonts.getFontContent());
        editTextShipmentLastName.setTypeface(fonts.getFontContent());
        editTextShipmentAddress.setTypeface(fonts.getFontContent());
        editTextShipmentPostcode.setTypeface(fonts.getFontContent());
        editTextShipmentPhone.setTypeface(fonts.getFontContent());
        checkBoxpShipmentAddress.setTypeface(fonts.getFontContent());

    }

    /**
     * Attaches every click, text and editor listener. It needs the view fields assigned in
     * onCreateView.
     */
    public void onClick() {
        orderDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack("ORDERDETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(
                                R.animator.anim_slide_in_left,
                                R.animator.anim_slide_out_left,
                                R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ORDERDETAIL")).commit();
            }
        });
        orderDetailSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name, last name and phone are required, checked in that order; the first empty
                // one shows its alert and stops. Address and postcode may be empty. Lengths are
                // measured before trimming, so a single space passes.
                if (editTextShipmentName.getText().toString().length() < 1) {
                    showDialog("กรุณากรอกชื่อ");
                } else if (editTextShipmentLastName.getText().toString().length() < 1) {
                    showDialog("กรุณากรอกนามสกุล");
                } else if (editTextShipmentPhone.getText().toString().length() < 1) {
                    showDialog("กรุณากรอกหมายเลขโทรศัพท์");
                } else {
                    saveAddrData();
                }
            }
        });

        imv_tipShipmentAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int[] tipToFrom = new int[2];
                // Fills the array with the icon's x and y in screen pixels.
                imv_tipShipmentAddress.getLocationOnScreen(tipToFrom);
                p = new Point();
                p.x = tipToFrom[0];
                p.y = tipToFrom[1];

                if (p != null)
                    showPopup(getActivity(), p);
            }
        });

        editTextMemberSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rebuilds the suggestion adapter on every edit from the names that contain the
                // trimmed text. The match is case-sensitive: for the names "Mana" and "Somsak",
                // typing "an" keeps "Mana", but typing "ma" keeps neither.
                if (memberNameList != null) {
                    ArrayList<String> tmpList = new ArrayList<>();
                    for (int i = 0; i < memberNameList.size(); i++) {
                        // Whitespace-only text trims to an empty string, which every name
                        // contains, so all names are suggested.
                        if (memberNameList.get(i).contains(editTextMemberSearch.getText().toString().trim())) {
                            tmpList.add(memberNameList.get(i));
                        }
                    }
                    ArrayAdapter<String> tmpAradp = new ArrayAdapter<>(getActivity(),
                            R.layout.spiner_item_dropdown, tmpList);
                    // A threshold of 1 lets the dropdown appear after a single typed character.
                    editTextMemberSearch.setThreshold(1);
                    editTextMemberSearch.setAdapter(tmpAradp);
                }
            }
        });

        buttonMemberSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strMemberID = null;
                // Empty text does nothing. Otherwise the first name in list order that contains
                // the trimmed text gives the id at the same index. With no match, strMemberID
                // stays null and getMemberInfo sends no request.
                if (editTextMemberSearch.getText().toString().length() > 0) {
                    for (int i = 0; i < memberNameList.size(); i++) {
                        if (memberNameList.get(i).contains(editTextMemberSearch.getText().toString().trim())) {
                            strMemberID = memberID.get(i);
                            break;
                        }
                    }
                    getMemberInfo(strMemberID);
                }
            }
        });
        editTextMemberSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // The keyboard search action does the same lookup as the search button. It
                // consumes the event only when text is present; otherwise the editor handles the
                // action as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (editTextMemberSearch.getText().toString().length() > 0) {
                        String strMemberID = null;
                        for (int i = 0; i < memberNameList.size(); i++) {
                            if (memberNameList.get(i).contains(editTextMemberSearch.getText().toString().trim())) {
                                strMemberID = memberID.get(i);
                                break;
                            }
                        }
                        getMemberInfo(strMemberID);
                        return true;
                    }
                }
                return false;
            }
        });
    }


    /**
     * After a connectivity check, posts the outlet id and member id. It then fills the form from
     * the first Data entry of the reply: names, an address string built from the parts present,
     * the postcode and the phones. strMemberID must parse as an int.
     */
    private void getMemberInfo(String strMemberID) {
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean boolResult) {
                if (boolResult) {
                    runService serviced = new runService(getContext(), getActivity());
                    serviced.setOnServiceListener(new runService.CallBackListener() {
                        JSONArray jArr;

                        @Override
                        public void returnVal(JSONObject jsonObject) throws JSONException {
                            Log.d("Val", "" + jsonObject);
                            try {
                                // Only index 0 is read. Any exception in this block, such as one
                                // from an empty Data array, shows its message in an alert, and
                                // fields set before the failure keep their new values.
                                JSONObject jMember = jsonObject.getJSONArray("Data").getJSONObject(0);
                                String initfullAddress = "";
                                // checkHas gives null for an absent field, and
                                // TextView.setText(null) shows an empty field.
                                editTextShipmentName.setText(checkHas(jMember, "f_name"));
                                editTextShipmentLastName.setText(checkHas(jMember, "l_name"));
                                // Each address part is appended only when it is present and
                                // non-empty, in order from house number to province. Every part
                                // except addr_no gets its fixed label, and each is followed by a
                                // space. For example, addr_no 12 and road "Main" alone give "12 ",
                                // the road label, "Main" and a trailing space.
                                if (checkHas(jMember, "addr_no") != null && !checkHas(jMember, "addr_no").equals("")) {
                                    initfullAddress += checkHas(jMember, "addr_no") + " ";
                                }
                                if (checkHas(jMember, "room_no") != null && !checkHas(jMember, "room_no").equals("")) {
                                    initfullAddress += "ห้อง " + checkHas(jMember, "room_no") + " ";
                                }
                                if (checkHas(jMember, "floor") != null && !checkHas(jMember, "floor").equals("")) {
                                    initfullAddress += "ชั้น " + checkHas(jMember, "floor") + " ";
                                }
                                if (checkHas(jMember, "building") != null && !checkHas(jMember, "building").equals("")) {
                                    initfullAddress += "อาคาร " + checkHas(jMember, "building") + " ";
                                }
                                if (checkHas(jMember, "moo") != null && !checkHas(jMember, "moo").equals("")) {
                                    initfullAddress += "หมู่ " + checkHas(jMember, "moo") + " ";
                                }
                                if (checkHas(jMember, "soi") != null && !checkHas(jMember, "soi").equals("")) {
                                    initfullAddress += "ซอย " + checkHas(jMember, "soi") + " ";
                                }
                                if (checkHas(jMember, "road") != null && !checkHas(jMember, "road").equals("")) {
                                    initfullAddress += "ถนน " + checkHas(jMember, "road") + " ";
                                }
                                if (checkHas(jMember, "district_name") != null && !checkHas(jMember, "district_name").equals("")) {
                                    initfullAddress += "ต. " + checkHas(jMember, "district_name") + " ";
                                }
                                if (checkHas(jMember, "border_name") != null && !checkHas(jMember, "border_name").equals("")) {
                                    initfullAddress += "อ. " + checkHas(jMember, "border_name") + " ";
                                }
                                if (checkHas(jMember, "province_name") != null && !checkHas(jMember, "province_name").equals("")) {
                                    initfullAddress += "จ. " + checkHas(jMember, "province_name") + " ";
                                }
                                editTextShipmentAddress.setText(initfullAddress);
                                editTextShipmentPostcode.setText(checkHas(jMember, "postcode"));
                                String initTel = "";
                                // tel and mobile are trimmed and joined with ", " when both are
                                // non-blank; otherwise whichever one exists is used. For example,
                                // tel " 021 " and mobile "081" give "021, 081".
                                if (jMember.has("tel") && !jMember.isNull("tel") && jMember.getString("tel").trim().length() > 0)
                                    initTel = jMember.getString("tel").trim();

                                if (jMember.has("mobile") && !jMember.isNull("mobile") && jMember.getString("mobile").trim().length() > 0) {
                                    if (initTel.length() > 0) {
                                        initTel += ", " + jMember.getString("mobile").trim();
                                    } else {
                                        initTel = jMember.getString("mobile").trim();
                                    }
                                }
                                editTextShipmentPhone.setText(initTel);
                            } catch (Exception ex) {
                                dialogPopup.Alert(ex.getMessage());
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int i) {
                                        dialogPopup.DimissAlert();
                                    }
                                });
                            }
                        }
                    });
                    try {
                        // A null id means no name matched, so no request is sent and the form
                        // stays as it was.
                        if (strMemberID != null)
                            serviced.postGetMemberInfo(shareData.getOutletInfo().getInt("outlet_id"), Integer.parseInt(strMemberID));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int i) {
                        }
                    });
                }
            }
        });
        internetCheckTask.execute();
    }

    /**
     * Returns the field as a string, or null when the key is absent or its string form is "null".
     * That is how a JSON null reads back through getString. A JSONException is logged and also
     * yields null.
     */
    private String checkHas(JSONObject jMember, String field) {
        String strResult = null;
        try {

            if (jMember.has(field) && !jMember.getString(field).equals("null")) {
                strResult = jMember.getString(field);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * Shows a popup with the receiver name, address, postcode and phones, placed near point p.
     */
    private void showPopup(Activity context, Point p) {
        // Inflate the address tip layout
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When the activity has a popup container, inflate attaches the tip layout to it and
        // returns the container, so layout may be that group rather than the new view.
        View layout = layoutInflater.inflate(R.layout.filter_dialog_address_layout, viewGroup);

        TextView tvTipAddress = (TextView) layout.findViewById(R.id.tv_tipaddress);
        tvTipAddress.setTypeface(fonts.getFontContent());

        // Builds the same phone string as saveAddrData: the trimmed landline, then the mobile
        // after ", " when both exist.
        String strPhpImp = "";
        if (strPhone != null)
            strPhpImp = strPhone.trim();

        if (strMobile != null && strMobile.trim().length() > 0) {
            if (strPhpImp.trim().length() == 0) {
                strPhpImp = strMobile;
            } else {
                strPhpImp += ", " + strMobile;
            }
        }
        // Without any phone, the text is the name and address, a space and the postcode. Otherwise
        // a new line adds the phone label and the numbers.
        tvTipAddress.setText((strPhpImp.trim().length() == 0) ? strResult + " " + strPostCode : strResult + " " + strPostCode + "\nเบอร์โทร "
                + strPhpImp);

        // Creating the PopupWindow
        PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable, together with the background drawable, lets the popup take touches and close
        // on a tap outside it.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Some offset to align the popup a bit to the right, and a bit down, relative to button's position.
        int OFFSET_X = 40;
        // For example, an icon at (100, 300) puts the popup's top-left corner at (140, 340).
        int OFFSET_Y = 40;

        // Displaying the popup at the specified location, + offsets.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);
    }

    /**
     * Customer fields come from the form; receiver fields copy the outlet id and name plus the
     * address, postcode and phones loaded by loadAddressInfoOnLocal, which must run first. A
     * JSONException shows its message and nothing is saved.
     */
    private void saveAddrData() {
        OrderAddrModel model = new OrderAddrModel();
        try {
            model.user_id = shareData.getUserInfo().getLong("user_id");
            // order_id is stored as a string under DATA.Order and parsed to a long. A missing key
            // throws JSONException, which aborts the save before anything is written.
            model.order_id = Long.parseLong(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"));
            model.outlet_id = shareData.getOutletInfo().getLong("outlet_id");
            // The customer has no id and uses only the first address line; the other two stay
            // null, as on the receiver side.
            model.cust_id = null;
            model.cust_fname = editTextShipmentName.getText().toString().trim();
            model.cust_lname = editTextShipmentLastName.getText().toString().trim();
            model.cust_addr1 = editTextShipmentAddress.getText().toString().trim();
            model.cust_addr2 = null;
            model.cust_addr3 = null;
            model.cust_postcode = editTextShipmentPostcode.getText().toString().trim();
            model.cust_mobile = editTextShipmentPhone.getText().toString().trim();
            // The receiver is the outlet itself, so its id and name fill the recv fields.
            model.recv_id = shareData.getOutletInfo().getLong("outlet_id");
            model.recv_fname = shareData.getOutletInfo().getString("outlet_name");
            model.recv_addr1 = strResult;
            model.recv_addr2 = null;
            model.recv_addr3 = null;
            model.recv_postcode = strPostCode;
            // The landline is trimmed, and the mobile is appended after ", " only when both are
            // non-blank. For example, strPhone "" and strMobile "0812" give "0812".
            String strTel = "";
            if (strPhone != null)
                strTel = strPhone.trim();

            if (strMobile != null && strMobile.trim().length() > 0) {
                if (strTel.trim().length() == 0) {
                    strTel = strMobile;
                } else {
                    strTel += ", " + strMobile;
                }
            }
            model.recv_mobile = strTel;
        } catch (JSONException e) {
            e.printStackTrace();
            showDialog(e.getMessage());
            return;
        }
        // Saves through TakeOrderManager with the local SQLite helper. The code below reads
        // ERRORCODE and ERRORMESSAGE from the result and, on success, OrderAddr.
        JSONObject jObjS =
                TakeOrderManager.I().SaveOrderAddr(getContext(), sqlHelper, model);

        try {
            // Any non-success code shows ERRORMESSAGE in a toast and leaves the screen open for
            // another attempt.
            if (jObjS.getInt("ERRORCODE") != ErrorCode.SUCCESS) {
                Toast.makeText(getContext(), "" + jObjS.getString("ERRORMESSAGE"), Toast.LENGTH_SHORT).show();
            } else {
                if (jObjS.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                    // The returned object replaces the shared order info, so later
                    // loadCustomerShipment calls find OrderAddr at its top level.
                    shareData.setOrderInfo(null);
                    // Next, the host activity, cast to RetailSaleActivity, shows the saved first
                    // and last name before this screen closes.
                    shareData.setOrderInfo(jObjS);
                    ((RetailSaleActivity) getActivity()).textViewDetailOrderOnline.setText(jObjS.getJSONObject("OrderAddr").getString("cust_fname") + " " + jObjS.getJSONObject("OrderAddr").getString("cust_lname"));
                    getActivity().getSupportFragmentManager().popBackStack("ORDERDETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(
                                    R.animator.anim_slide_in_left,
                                    R.animator.anim_slide_out_left,
                                    R.animator.anim_slide_in_right,
                                    R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ORDERDETAIL")).commit();
                }
            }
        } catch (JSONException e) {
            // A JSONException while reading the result is shown in an alert that closes itself
            // when its button reports success.
            dialogPopup.Alert("แจ้งผลการทำงาน", e.getMessage());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int i) {
                    dialogPopup.DimissAlert();
                }
            });
        }
    }

    /**
     * Looks for OrderAddr at the top level of the order info first, which is the shape
     * saveAddrData stores. It then looks under DATA. If neither holds it, the form is left as it
     * is.
     */
    private void loadCustomerShipment() {
        JSONObject jsonObject = null;

        try {
            // When OrderAddr is absent at the top level, a missing DATA object throws
            // JSONException, which is only logged.
            if (shareData.getOrderInfo().has("OrderAddr")) {
                jsonObject = shareData.getOrderInfo().getJSONObject("OrderAddr");
            } else if (shareData.getOrderInfo().getJSONObject("DATA").has("OrderAddr")) {
                jsonObject = shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("OrderAddr");
            }
            // All five cust_ keys must exist. The first missing one throws and stops the filling,
            // so the fields after it keep their text.
            if (jsonObject != null) {
                editTextShipmentName.setText(jsonObject.getString("cust_fname"));
                editTextShipmentLastName.setText(jsonObject.getString("cust_lname"));
                editTextShipmentAddress.setText(jsonObject.getString("cust_addr1"));
                editTextShipmentPostcode.setText(jsonObject.getString("cust_postcode"));
                editTextShipmentPhone.setText(jsonObject.getString("cust_mobile"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the receiver data from shared outlet info without any network call. strResult is the
     * outlet name, plus CRLF and the address when the address is present, non-null and not blank.
     * The postcode, tel and mobile default to empty strings. For example, name "A" with address "
     * " gives just "A".
     */
    public void loadAddressInfoOnLocal() {
        try {
            // outlet_name is required. If it is missing, the exception skips every step below and
            // the fields keep their earlier values.
            strResult = shareData.getOutletInfo().getString("outlet_name");
            if (shareData.getOutletInfo().has("address") && !shareData.getOutletInfo().isNull("address"))
                if (shareData.getOutletInfo().getString("address").trim().length() > 0)
                    strResult += "\r\n" + shareData.getOutletInfo().getString("address");

            if (shareData.getOutletInfo().has("postcode") && !shareData.getOutletInfo().isNull("postcode"))
                strPostCode = shareData.getOutletInfo().getString("postcode");
            else
                strPostCode = "";

            if (shareData.getOutletInfo().has("tel") && !shareData.getOutletInfo().isNull("tel"))
                strPhone = shareData.getOutletInfo().getString("tel");
            else
                strPhone = "";

            if (shareData.getOutletInfo().has("mobile") && !shareData.getOutletInfo().isNull("mobile"))
                strMobile = shareData.getOutletInfo().getString("mobile");
            else
                strMobile = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches the outlet info from the server and fills the same four receiver fields from the
     * first Data entry. Unlike loadAddressInfoOnLocal, it appends the address without checking
     * whether it is present or blank.
     */
    @Deprecated
    public void loadAddressInfo() {
        runService serviced = new runService(getContext(), getActivity());
        try {
            // Passes the outlet id as a string. If it is missing, the JSONException is only
            // logged.
            serviced.getOutletinfoNondialog(shareData.getOutletInfo().getString("outlet_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        serviced.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject jsonObject) throws JSONException {
                Log.d("Val", "" + jsonObject);
                // The name and address are joined with CRLF, the same separator
                // loadAddressInfoOnLocal uses.
                strResult = jsonObject.getJSONArray("Data").getJSONObject(0).getString("outlet_name") + "\r\n" + jsonObject.getJSONArray("Data").getJSONObject(0).getString("address");

                if (jsonObject.getJSONArray("Data").getJSONObject(0).has("postcode") && !jsonObject.getJSONArray("Data").getJSONObject(0).isNull("postcode"))
                    strPostCode = jsonObject.getJSONArray("Data").getJSONObject(0).getString("postcode");
                else
                    strPostCode = "";

                if (jsonObject.getJSONArray("Data").getJSONObject(0).has("tel") && !jsonObject.getJSONArray("Data").getJSONObject(0).isNull("tel"))
                    strPhone = jsonObject.getJSONArray("Data").getJSONObject(0).getString("tel");
                else
                    strPhone = "";

                if (jsonObject.getJSONArray("Data").getJSONObject(0).has("mobile") && !jsonObject.getJSONArray("Data").getJSONObject(0).isNull("mobile"))
                    strMobile = jsonObject.getJSONArray("Data").getJSONObject(0).getString("mobile");
                else
                    strMobile = "";
            }
        });
    }

    /**
     * Shows a single-message alert that closes itself when its button reports success. The form
     * validation in onClick and saveAddrData's JSON errors use it.
     */
    public void showDialog(String strMsg) {
        dialogPopup.Alert(strMsg);
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int i) {
                dialogPopup.DimissAlert();
            }
        });
    }
}
