/*
 * Collects a new outlet's details on one form, checks them, posts them as a JSON body through
 * runService, and writes the outlet that the server returns into local SQLite tables before
 * sending the user to log in again. Pickers for province, district, canton, outlet type, shipment,
 * bank and terms are pushed as child fragments into fram_register_outlet. Each picker hands its
 * choice back through a listener that fills a field and stores an id on this fragment. Picture and
 * map results arrive in onActivityResult, and the uploaded picture's content id is kept in
 * jsonImage for the body. The open shop button runs validateFeild, then createJSONBody, then
 * sentRegisterOutlet; each step runs only when the one before it passes.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.britelin.dbd.BussinessLogic.SyncDataCenter;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET_SHIFT;
import com.britelin.dbd.DBConnect.SQLite.DB_M_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.DB_ZZ_FUNCTION;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.M_Outlet_ShiftManager;
import com.britelin.dbd.Manager.SQlite.M_PaymentManager;
import com.britelin.dbd.Manager.SQlite.OutletManager;
import com.britelin.dbd.Manager.SQlite.User_OutletManager;
import com.britelin.dbd.Manager.SQlite.ZZ_FunctionManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.CheckType;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.PlaceLocation;
import com.britelin.dbd.UI.Manager.SyncImage;
import com.britelin.dbd.UI.Page.Activity.LoginActivity;
import com.britelin.dbd.Utility.AddDigit;
import com.britelin.dbd.Utility.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

/**
 * Holds the whole form state between callbacks. Ids chosen in the pickers, bank details, shipment
 * lists and the uploaded picture reference live in fields, so that createJSONBody can read them
 * later when the button is pressed.
 */
public class OutletRegisterFragmentV2 extends Fragment {

    /**
     * The two buttons behave as one choice only through their listeners: each one's checked
     * listener unchecks the other and sets memberType, so the code does not depend on them sharing
     * a group.
     */
    private RadioButton radioButton_register_outlet_normal, radioButton_register_outlet_corporation;
    /**
     * Province, district, canton, outlet type, bank and shipment fields are filled by pickers
     * rather than typed. Their matching ids are kept in the int fields below. validateFeild only
     * tests the text in these fields, not the stored id.
     */
    private EditText editText_register_outlet_location, editText_register_outlet_province, editText_register_outlet_district,
            editText_register_outlet_canton, editText_register_outlet_open_time, editText_register_outlet_close_time,
            editText_register_outlet_bank, editText_register_outlet_outletname, editText_register_outlet_card_id,
            editText_register_outlet_tax_id, editText_register_outlet_postcode, editText_register_outlet_detail,
            editText_register_outlet_phone, editText_register_outlet_contact, editText_register_outlet_email,
            editText_register_outlet_outlet_type, editText_register_outlet_shipment;
    /**
     * Must be ticked before submission; validateFeild tests it last in both member-type branches,
     * after every field check and the email format check.
     */
    private CheckBox checkBox_register_outlet_accept;
    /**
     * The outlet image view opens the image picker, and the accept icon opens the terms page; the
     * outlet-name icon only receives a theme colour here.
     */
    private ImageView imageView_register_outlet_accept, imageView_register_outlet_outletname, imageView_register_outlet;
    private Fonts fonts;
    /**
     * back and buttonPlace are bound as plain Views because they only receive click listeners;
     * myViewOutletRegis is the inflated root returned from onCreateView.
     */
    private View myViewOutletRegis, back, buttonPlace;
    private Button button_register_outlet_open_shop;
    /**
     * At most one of these boxes is shown by the radio listeners: the card id box for member type
     * 1 and the tax id box for member type 2.
     */
    private LinearLayout box_register_outlet_card_id,box_register_outlet_tax_id;
    private TextView textView_register_outlet_canton,textView_register_outlet_district,textView_register_outlet_province,
            textView_register_outlet_location,textView_register_outlet_card_id, textViewaccept,textView_register_outlet_email,
            textView_register_outlet_contact,textView_register_outlet_phone,textView_register_outlet_outletname,
            textView_register_outlet_bank,textView_register_outlet_outlet_type,textView_register_outlet_openandclosetime,
            textView_register_outlet_detail, textViewAddImage,textView_register_outlet_shipment,textView_register_outlet_postcode,
            textView_register_outlet_tax_id, tv_title_register_outlet;
    /**
     * The Application object cast to CenterParam. It carries tokenKey, user info, the picked
     * picture path and location values, and later screens can read them too.
     */
    private CenterParam shareData;
    /**
     * One shared popup serves the field alerts in dialogAlert and the progress dialog of
     * ResizeImage, so a listener set through dialogAlert replaces the one set before it.
     */
    private DialogPopup dialogPopup;
    /**
     * Replaced on each map click and kept in this field, because onActivityResult reads the map
     * result through this same instance.
     */
    private PlaceLocation placeLocation;
    /**
     * Read only in createJSONBody, and only after the phone state permission check has passed, to
     * fill device_id.
     */
    private TelephonyManager telephonyManager;
    /**
     * Passed to every manager insert in the response handler of sentRegisterOutlet, so all local
     * writes go through this one helper.
     */
    private SQLHelper sqlHelper;
    /**
     * memberType starts at 1, matching the normal-member button. The id fields stay 0 until a
     * picker reports a choice, and createJSONBody sends them as they are, so a picker that was
     * never used sends 0.
     */
    private int memberType = 1,strProvinceID,strDistrictID,strCantonID,strBankID,strOutletTypeID;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z]+";
    String emailPattern2= "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+\\.[a-zA-Z]+";
    /**
     * Set only by the bank page's success callback, and handed back to that page when it is
     * reopened. They are null until the first success. Only the number and account name go into
     * the request body.
     */
    private String strBankCardID,strAccountName,strBankNumber;
    /**
     * The shipment names chosen so far. They are passed to the multi picker on each open and
     * replaced by whatever list the picker returns.
     */
    private ArrayList<String> arrLogistic_name = new ArrayList<>();
    /**
     * Written by ResizeImage on its worker thread and read again in onPostExecute, where it is
     * saved as a png.
     */
    Bitmap bitmap;
    /**
     * Last picked image path, parsed as a Uri when a picture result arrives.
     */
    private Uri uri;
    /**
     * Parallel to arrLogistic_name by index: entry i of the ids, the types and the names describe
     * the same shipment choice.
     */
    private ArrayList<Integer> arrDoc_id = new ArrayList<>();
    private ArrayList<String> arrDoc_type = new ArrayList<>();
    /**
     * Null until the shipment picker first returns. After that it is rebuilt from the three lists
     * on every choice, and it becomes an empty array when nothing is chosen.
     */
    private JSONArray jsonLogistic;
    /**
     * Null until the picture upload answers. After that it holds content_id and content_path for
     * createJSONBody.
     */
    private JSONObject jsonImage;
    /**
     * Inputs handed from saveImgToInternal to ResizeImage through fields, because the task is
     * started with no arguments.
     */
    String mUniqueID,mStrDirectory,mPath;

    /**
     * Reattaches the back-key handler every time the fragment resumes. The root view is made
     * focusable and given focus first, because a view only receives key events while it holds
     * focus.
     */
    @Override
    public void onResume() {
        super.onResume();

        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the release of the back key. The press event returns false, so
                // one press closes the page once rather than twice.
                if( event.getAction() == KeyEvent.ACTION_UP &&  keyCode == KeyEvent.KEYCODE_BACK)
                {
                    // Pops the OUTLETREGISTER back stack entry and everything above it, then
                    // removes the fragment with that tag using a slide-out animation. The back
                    // view's click listener does the same thing.
                    getActivity().getSupportFragmentManager().popBackStack("OUTLETREGISTER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETREGISTER")).commit();
                    // Consuming the event keeps the activity from also handling this back press.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the view in a set order. The shared objects (shareData, dialogPopup, sqlHelper,
     * fonts) are created before setViewAndFont, which reads fonts and shareData. Listeners are
     * attached only after every view has been bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewOutletRegis = inflater.inflate(R.layout.fragment_register_outletv2, container, false);
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // The cast throws ClassCastException if the application class is not CenterParam;
        // shareData is then read by almost every later step.
        shareData = (CenterParam) getActivity().getApplication();
        dialogPopup = new DialogPopup(getContext(),getActivity());
        sqlHelper = new SQLHelper(getContext());
        fonts = new Fonts(getContext());
        // Must run before setOnClick, because every listener there is attached to a field that
        // this call binds.
        setViewAndFont(myViewOutletRegis);
        setOnClick();

        return myViewOutletRegis;
    }

    /**
     * Binds every view from the inflated layout, applies the content font and theme colours, and
     * prefills the location and the outlet name. It also makes sure tokenKey exists, and finally
     * applies the font size chosen in preferences.
     */
    private void setViewAndFont(View v){
        editText_register_outlet_location = (EditText) v.findViewById(R.id.editText_register_outlet_location);
        editText_register_outlet_province = (EditText) v.findViewById(R.id.editText_register_outlet_province);
        editText_register_outlet_district = (EditText) v.findViewById(R.id.editText_register_outlet_district);
        editText_register_outlet_canton = (EditText) v.findViewById(R.id.editText_register_outlet_canton);
        radioButton_register_outlet_normal = (RadioButton) v.findViewById(R.id.radioButton_register_outlet_normal);
        radioButton_register_outlet_corporation = (RadioButton) v.findViewById(R.id.radioButton_register_outlet_corporation);
        box_register_outlet_card_id = (LinearLayout) v.findViewById(R.id.box_register_outlet_card_id);
        box_register_outlet_tax_id = (LinearLayout) v.findViewById(R.id.box_register_outlet_tax_id);
        editText_register_outlet_open_time = (EditText) v.findViewById(R.id.editText_register_outlet_open_time);
        editText_register_outlet_close_time = (EditText) v.findViewById(R.id.editText_register_outlet_close_time);
        imageView_register_outlet = (ImageView) v.findViewById(R.id.imageView_register_outlet);
        editText_register_outlet_bank = (EditText) v.findViewById(R.id.editText_register_outlet_bank);
        back = v.findViewById(R.id.register_outlet_back);
        editText_register_outlet_outletname = (EditText) v.findViewById(R.id.editText_register_outlet_outletname);
        button_register_outlet_open_shop = (Button) v.findViewById(R.id.button_register_outlet_open_shop);
        editText_register_outlet_card_id = (EditText) v.findViewById(R.id.editText_register_outlet_card_id);
        editText_register_outlet_tax_id = (EditText) v.findViewById(R.id.editText_register_outlet_tax_id);
        editText_register_outlet_postcode = (EditText) v.findViewById(R.id.editText_register_outlet_postcode);
        checkBox_register_outlet_accept = (CheckBox) v.findViewById(R.id.checkBox_register_outlet_accept);
        editText_register_outlet_detail = (EditText) v.findViewById(R.id.editText_register_outlet_detail);
        editText_register_outlet_phone = (EditText) v.findViewById(R.id.editText_register_outlet_phone);
        editText_register_outlet_contact = (EditText) v.findViewById(R.id.editText_register_outlet_contact);
        editText_register_outlet_email = (EditText) v.findViewById(R.id.editText_register_outlet_email);
        imageView_register_outlet_accept = (ImageView) v.findViewById(R.id.imageView_register_outlet_accept);
        imageView_register_outlet_outletname = (ImageView) v.findViewById(R.id.imageView_register_outlet_outletname);
        tv_title_register_outlet = (TextView) v.findViewById(R.id.tv_title_register_outlet);
        buttonPlace = (View) v.findViewById(R.id.buttonPlace);
        textView_register_outlet_location = (TextView) v.findViewById(R.id.textView_register_outlet_location);

        editText_register_outlet_outlet_type = (EditText) v.findViewById(R.id.editText_register_outlet_outlet_type);
        editText_register_outlet_shipment = (EditText) v.findViewById(R.id.editText_register_outlet_shipment);
        textViewAddImage = (TextView) v.findViewById(R.id.textViewAddImage);
        textView_register_outlet_outletname = (TextView) v.findViewById(R.id.textView_register_outlet_outletname);
        textView_register_outlet_openandclosetime = (TextView) v.findViewById(R.id.textView_register_outlet_openandclosetime);
        textView_register_outlet_card_id = (TextView) v.findViewById(R.id.textView_register_outlet_card_id);
        textView_register_outlet_tax_id = (TextView) v.findViewById(R.id.textView_register_outlet_tax_id);
        textView_register_outlet_province = (TextView) v.findViewById(R.id.textView_register_outlet_province);
        textView_register_outlet_district = (TextView) v.findViewById(R.id.textView_register_outlet_district);
        textView_register_outlet_canton = (TextView) v.findViewById(R.id.textView_register_outlet_canton);
        textView_register_outlet_postcode = (TextView) v.findViewById(R.id.textView_register_outlet_postcode);
        textView_register_outlet_outlet_type = (TextView) v.findViewById(R.id.textView_register_outlet_outlet_type);
        textView_register_outlet_detail  = (TextView) v.findViewById(R.id.textView_register_outlet_detail);
        textView_register_outlet_email  = (TextView) v.findViewById(R.id.textView_register_outlet_email);
        textView_register_outlet_contact  = (TextView) v.findViewById(R.id.textView_register_outlet_contact);
        textView_register_outlet_phone  = (TextView) v.findViewById(R.id.textView_register_outlet_phone);
        textView_register_outlet_bank  = (TextView) v.findViewById(R.id.textView_register_outlet_bank);
        textView_register_outlet_shipment  = (TextView) v.findViewById(R.id.textView_register_outlet_shipment);
        textViewaccept  = (TextView) v.findViewById(R.id.textViewaccept);

        // The same content typeface is applied to every label, field, radio button, check box and
        // the open shop button, so a view added to the layout also needs a line here.
        tv_title_register_outlet.setTypeface(fonts.getFontContent());
        textViewAddImage.setTypeface(fonts.getFontContent());
        textView_register_outlet_outletname.setTypeface(fonts.getFontContent());
        editText_register_outlet_outletname.setTypeface(fonts.getFontContent());
        textView_register_outlet_openandclosetime.setTypeface(fonts.getFontContent());
        editText_register_outlet_open_time.setTypeface(fonts.getFontContent());
        editText_register_outlet_close_time.setTypeface(fonts.getFontContent());
        radioButton_register_outlet_normal.setTypeface(fonts.getFontContent());
        radioButton_register_outlet_corporation.setTypeface(fonts.getFontContent());
        textView_register_outlet_card_id.setTypeface(fonts.getFontContent());
        editText_register_outlet_card_id.setTypeface(fonts.getFontContent());
        textView_register_outlet_tax_id.setTypeface(fonts.getFontContent());
        editText_register_outlet_tax_id.setTypeface(fonts.getFontContent());
        textView_register_outlet_province.setTypeface(fonts.getFontContent());
        editText_register_outlet_province.setTypeface(fonts.getFontContent());
        textView_register_outlet_district.setTypeface(fonts.getFontContent());
        editText_register_outlet_district.setTypeface(fonts.getFontContent());
        textView_register_outlet_canton.setTypeface(fonts.getFontContent());
        editText_register_outlet_canton.setTypeface(fonts.getFontContent());
        textView_register_outlet_postcode.setTypeface(fonts.getFontContent());
        editText_register_outlet_postcode.setTypeface(fonts.getFontContent());
        textView_register_outlet_outlet_type.setTypeface(fonts.getFontContent());
        editText_register_outlet_outlet_type.setTypeface(fonts.getFontContent());
        textView_register_outlet_detail.setTypeface(fonts.getFontContent());
        editText_register_outlet_detail.setTypeface(fonts.getFontContent());
        textView_register_outlet_location.setTypeface(fonts.getFontContent());
        editText_register_outlet_location.setTypeface(fonts.getFontContent());
        textView_register_outlet_email.setTypeface(fonts.getFontContent());
        editText_register_outlet_email.setTypeface(fonts.getFontContent());
        textView_register_outlet_contact.setTypeface(fonts.getFontContent());
        editText_register_outlet_contact.setTypeface(fonts.getFontContent());
        textView_register_outlet_phone.setTypeface(fonts.getFontContent());
        editText_register_outlet_phone.setTypeface(fonts.getFontContent());
        textView_register_outlet_bank.setTypeface(fonts.getFontContent());
        editText_register_outlet_bank.setTypeface(fonts.getFontContent());
        textView_register_outlet_shipment.setTypeface(fonts.getFontContent());
        editText_register_outlet_shipment.setTypeface(fonts.getFontContent());
        checkBox_register_outlet_accept.setTypeface(fonts.getFontContent());
        textViewaccept.setTypeface(fonts.getFontContent());
        button_register_outlet_open_shop.setTypeface(fonts.getFontContent());

        // Prefills the location field when the view is created. A later map result overwrites it
        // with latitude, a comma, then longitude.
        Utility utility = new Utility();
        editText_register_outlet_location.setText(utility.getLocation(getContext(),getActivity()));

        // When tokenKey already carries outlet_name, that name is put into the outlet name field.
        // A JSONException here is only logged, and the field stays as inflated.
        if(shareData.tokenKey != null && shareData.tokenKey.has("outlet_name")) {
            try {
                editText_register_outlet_outletname.setText(shareData.tokenKey.getString("outlet_name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else
        {
            try {
                // When tokenKey is null or has no outlet_name, it is replaced by an object holding
                // only an empty regis_key. createJSONBody reads regis_key with getString, which
                // throws JSONException if the key is missing.
                shareData.tokenKey = new JSONObject().put("regis_key", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //setUIColor
        ConfigTheme.setColorIcon(imageView_register_outlet_accept);
        ConfigTheme.setColorIcon(imageView_register_outlet_outletname);
        ConfigTheme.setBGButton(button_register_outlet_open_shop);
        ConfigTheme.setBGTextViewTitle(tv_title_register_outlet);

        //fontSize
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            // getDimension returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
            // scaling it a second time. FONT_SMALL uses font_meduim, FONT_LARGE uses
            // font_meduim_meduim, and any other preference value keeps the sizes from the layout.
            tv_title_register_outlet.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            textViewAddImage.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_outletname.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_outletname.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_openandclosetime.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_open_time.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_close_time.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            radioButton_register_outlet_normal.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            radioButton_register_outlet_corporation.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_card_id.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_card_id.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_tax_id.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_tax_id.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_province.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_province.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_district.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_district.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_canton.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_canton.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_postcode.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_postcode.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_outlet_type.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_outlet_type.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_detail.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_detail.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_location.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_location.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_email.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_email.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_contact.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_contact.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_phone.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_phone.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_bank.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_bank.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_shipment.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_shipment.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            checkBox_register_outlet_accept.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewaccept.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            button_register_outlet_open_shop.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            // The large branch touches the same views as the small branch. A view added to one
            // branch needs the matching line in the other, or it keeps its layout size for that
            // preference.
            tv_title_register_outlet.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            textViewAddImage.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_outletname.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_outletname.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_openandclosetime.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_open_time.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_close_time.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            radioButton_register_outlet_normal.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            radioButton_register_outlet_corporation.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_card_id.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_card_id.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_tax_id.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_tax_id.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_province.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_province.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_district.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_district.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_canton.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_canton.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_postcode.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_postcode.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_outlet_type.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_outlet_type.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_detail.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_detail.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_location.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_location.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_email.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_email.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_contact.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_contact.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_phone.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_phone.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_bank.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_bank.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_shipment.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_shipment.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            checkBox_register_outlet_accept.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewaccept.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            button_register_outlet_open_shop.setTextSize(COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }

    }

    /**
     * Wires every control on the form. Each picker is added on top of this page inside
     * fram_register_outlet with a slide animation and a back stack entry, and it reports back
     * through a listener.
     */
    private void setOnClick(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Performs the same pop and remove as the back key in onResume, so both ways out
                // leave the fragment manager in the same state.
                getActivity().getSupportFragmentManager().popBackStack("OUTLETREGISTER", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETREGISTER")).commit();
            }
        });

        editText_register_outlet_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing a province again clears the district and canton text and resets both
                // ids to 0, because both lists depend on the province. Validation then asks for
                // them again instead of sending a district from the old province.
                editText_register_outlet_district.setText("");
                strDistrictID = 0;
                editText_register_outlet_canton.setText("");
                strCantonID = 0;
                SelectDataFragmentV2 selectFragment = new SelectDataFragmentV2();
                // The tag check stops a second picker from stacking on a quick double tap. The
                // listener below is attached to the new instance either way, but only an instance
                // added here is shown.
                if(getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA")==null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "จังหวัด");
                    // The province request sends id, border_id and district_id as 0. The district
                    // and canton requests below narrow the list by province_id and then by
                    // border_id.
                    bundle.putInt("id", 0);
                    bundle.putInt("border_id", 0);
                    bundle.putInt("district_id", 0);
                    selectFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Four animations are given: enter and exit for the push, and pop-enter and
                    // pop-exit for when the picker is popped, so going back slides to the right.
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.add(R.id.fram_register_outlet, selectFragment, "SELECTDATA");
                    // The back stack entry lets the back key pop the picker before it reaches this
                    // page's own back handler.
                    transaction.addToBackStack("SELECTDATA");
                    transaction.commit();
                }
                selectFragment.setOnItemSelectListener(new SelectDataFragmentV2.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int id, String name) {
                        // The picker's id is kept for the request body and its name is shown in
                        // the field. The two other callbacks are left empty for this picker.
                        strProvinceID = id;
                        editText_register_outlet_province.setText(name);
                    }

                    @Override
                    public void onItemBack(boolean isBack) {

                    }

                    @Override
                    public void onStackItemSelect(String id, String name) {

                    }
                }); // end selectFragment
            }
        });

        editText_register_outlet_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing a district again clears only the canton. The province stays, since the
                // district list is filtered by it.
                editText_register_outlet_canton.setText("");
                strCantonID = 0;
                SelectDataFragmentV2 selectFragment = new SelectDataFragmentV2();
                if(getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA")==null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "อำเภอ");
                    // strProvinceID is 0 if no province has been chosen yet, and the picker
                    // receives that 0 as it is.
                    bundle.putInt("province_id", strProvinceID);
                    bundle.putInt("border_id", 0);
                    bundle.putInt("district_id", 0);
                    selectFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.add(R.id.fram_register_outlet, selectFragment, "SELECTDATA");
                    transaction.addToBackStack("SELECTDATA");
                    transaction.commit();
                }
                selectFragment.setOnItemSelectListener(new SelectDataFragmentV2.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int id, String name) {
                        Log.d("ididid", id + "");
                        strDistrictID = id;
                        editText_register_outlet_district.setText(name);
                    }

                    @Override
                    public void onItemBack(boolean isBack) {

                    }

                    @Override
                    public void onStackItemSelect(String id, String name) {

                    }
                }); // end selectFragment
            }
        });

        editText_register_outlet_canton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectDataFragmentV2 selectFragment = new SelectDataFragmentV2();
                if(getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA")==null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "ตำบล");
                    bundle.putInt("province_id", strProvinceID);
                    // The chosen district id goes in as border_id. This matches createJSONBody,
                    // which sends strDistrictID as border_id and strCantonID as district_id.
                    bundle.putInt("border_id", strDistrictID);
                    bundle.putInt("district_id", 0);
                    selectFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.add(R.id.fram_register_outlet, selectFragment, "SELECTDATA");
                    transaction.addToBackStack("SELECTDATA");
                    transaction.commit();
                }
                selectFragment.setOnItemSelectListener(new SelectDataFragmentV2.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int id, String name) {
                        Log.d("ididid", id + "");
                        // The canton id is stored in strCantonID, which createJSONBody sends under
                        // the district_id key.
                        strCantonID = id;
                        editText_register_outlet_canton.setText(name);
                    }

                    @Override
                    public void onItemBack(boolean isBack) {

                    }

                    @Override
                    public void onStackItemSelect(String id, String name) {

                    }
                }); // end selectFragment
            }
        });

        radioButton_register_outlet_normal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the checked event acts. The unchecked event, fired when the other button is
                // set, is ignored, so the two listeners do not loop into each other.
                if(b == true){
                    // Normal member: type 1. The card id box is shown and the tax id box is
                    // hidden. validateFeild then checks the card id rather than the tax id.
                    memberType = 1;
                    radioButton_register_outlet_corporation.setChecked(false);
                    box_register_outlet_card_id.setVisibility(View.VISIBLE);
                    box_register_outlet_tax_id.setVisibility(View.GONE);

                }
            }
        });

        radioButton_register_outlet_corporation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b == true){
                    // Corporation: type 2. The tax id box is shown and the card id box is hidden,
                    // matching the tax id branch of validateFeild.
                    memberType = 2;
                    radioButton_register_outlet_normal.setChecked(false);
                    box_register_outlet_card_id.setVisibility(View.GONE);
                    box_register_outlet_tax_id.setVisibility(View.VISIBLE);
                }
            }
        });

        editText_register_outlet_open_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Opening the time picker on focus, and then clearing focus, lets the next tap
                // focus the field again and reopen the dialog instead of leaving it focused.
                if(hasFocus) {
                    DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
                    // The picker starts at hour 8 and minute 0. The literal 00 is an int with the
                    // value 0.
                    dialogPopup.DialogTimePicker("เลือกเวลา",editText_register_outlet_open_time,8,00);
                    editText_register_outlet_open_time.clearFocus();
                }
            }
        });

        editText_register_outlet_close_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
                    // The closing-time picker starts at hour 19 and minute 0. It writes its result
                    // into the close time field, as the open-time picker does for the open time
                    // field.
                    dialogPopup.DialogTimePicker("เลือกเวลา",editText_register_outlet_close_time,19,00);
                    editText_register_outlet_close_time.clearFocus();
                }
            }
        });

        //เพิ่มรูปภาพ
        imageView_register_outlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the image picker for one picture, with the camera allowed, under request
                // code 2. Because it is created with this fragment, the result comes to this
                // fragment's onActivityResult, where code 2 is handled.
                ImagePicker.create(OutletRegisterFragmentV2.this)
                        .returnMode(ReturnMode.ALL)
                        .folderMode(true)
                        .single()
                        .showCamera(true)
                        .theme(ConfigTheme.getTheme())
                        .toolbarFolderTitle("Folder")
                        .toolbarImageTitle("Tap to select")
                        .toolbarDoneButtonText("DONE")
                        .start(2);

            }
        });

        //ใส่ข้อมูลของข้อมูลบัญชีธนาคาร
        editText_register_outlet_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new bank page is prepared on each tap. It receives the bank name shown in the
                // field and the stored account name, card id and number, which are null before the
                // first success.
                DetailBankFragment fragment = new DetailBankFragment();
                if (getActivity().getSupportFragmentManager().findFragmentByTag("BANKDATA") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "บัญชีธนาคาร");
                    bundle.putString("bankName", editText_register_outlet_bank.getText().toString().trim());
                    bundle.putString("accountName", strAccountName);
                    bundle.putString("cardID", strBankCardID);
                    bundle.putString("bankNo", strBankNumber);
                    fragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.add(R.id.fram_register_outlet, fragment, "BANKDATA");
                    transaction.addToBackStack("BANKDATA");
                    transaction.commit();
                }
                fragment.setOnSuccessListener(new DetailBankFragment.OnSuccessListener() {
                    @Override
                    public void onSuccess(int strBankID2,String strBankName,String strAccountName2, String strBankCardID2, String strBankNumber2) {
                        editText_register_outlet_bank.setText(strBankName);
                        strBankID = strBankID2;
                        strAccountName = strAccountName2;
                        strBankCardID = strBankCardID2;
                        strBankNumber = strBankNumber2;
                    }
                }); // end BankDetailPage
            }
        });

        button_register_outlet_open_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only starts validation. Building and sending the body happen inside
                // validateFeild, and only when every check passes.
                validateFeild();
            }
        });

        buttonPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With at least two numeric parts in the location text, the picker opens at that
                // point. Otherwise (a non-numeric part too) the picker opens with no start point.
                if(editText_register_outlet_location.getText().toString().trim().length()>0 && Utility.spritComma(editText_register_outlet_location.getText().toString().trim()).length>=2){
                    // A new PlaceLocation is stored in the field before the map opens, because
                    // onActivityResult reads the map result through placeLocation and needs this
                    // same instance.
                    placeLocation = new PlaceLocation(getContext(), getActivity());
                    try {
                        placeLocation.selectPlaceLocation(OutletRegisterFragmentV2.this,Double.valueOf(Utility.spritComma(editText_register_outlet_location.getText().toString().trim())[0]),Double.valueOf(Utility.spritComma(editText_register_outlet_location.getText().toString().trim())[1]));
                    } catch (NumberFormatException e) {
                        placeLocation.selectPlaceLocation(OutletRegisterFragmentV2.this);
                    }
                }else {
                    placeLocation = new PlaceLocation(getContext(), getActivity());
                    placeLocation.selectPlaceLocation(OutletRegisterFragmentV2.this);
                }
            }
        });
        //ที่อยู่
        textView_register_outlet_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The location label behaves like the map button: it opens the map at the stored
                // point when the text splits into two numeric parts, and with no start point
                // otherwise.
                if(editText_register_outlet_location.getText().toString().trim().length()>0 && Utility.spritComma(editText_register_outlet_location.getText().toString().trim()).length>=2){
                    placeLocation = new PlaceLocation(getContext(), getActivity());
                    try {
                        placeLocation.selectPlaceLocation(OutletRegisterFragmentV2.this,Double.valueOf(Utility.spritComma(editText_register_outlet_location.getText().toString().trim())[0]),Double.valueOf(Utility.spritComma(editText_register_outlet_location.getText().toString().trim())[1]));
                    } catch (NumberFormatException e) {
                        placeLocation.selectPlaceLocation(OutletRegisterFragmentV2.this);
                    }
                }else {
                    placeLocation = new PlaceLocation(getContext(), getActivity());
                    placeLocation.selectPlaceLocation(OutletRegisterFragmentV2.this);
                }
            }
        });

        editText_register_outlet_outlet_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outlet type picker receives only a header and no filter ids, so it is not
                // tied to the address selections.
                SelectDataFragmentV2 selectFragment = new SelectDataFragmentV2();
                if(getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA")==null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "ประเภทร้านค้า");
                    selectFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.add(R.id.fram_register_outlet, selectFragment, "SELECTDATA");
                    transaction.addToBackStack("SELECTDATA");
                    transaction.commit();
                }
                selectFragment.setOnItemSelectListener(new SelectDataFragmentV2.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int id, String name) {
                        Log.d("ididid", id + "");
                        // The outlet type id is sent as outlet_type in the body, while the name
                        // shown here is only checked for emptiness.
                        strOutletTypeID = id;
                        editText_register_outlet_outlet_type.setText(name);
                    }

                    @Override
                    public void onItemBack(boolean isBack) {

                    }

                    @Override
                    public void onStackItemSelect(String id, String name) {

                    }
                }); // end selectFragment
            }
        });

        editText_register_outlet_shipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectMultiFragmentV2 selectFragment = new SelectMultiFragmentV2();
                if (getActivity().getSupportFragmentManager().findFragmentByTag("SELECTMULTIDATA") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "ระบุการจัดส่งสินค้า");
                    // The names chosen so far go to the multi picker, so it receives the earlier
                    // choice each time it opens.
                    bundle.putStringArrayList("arrName",arrLogistic_name);
                    selectFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.add(R.id.fram_register_outlet, selectFragment, "SELECTMULTIDATA");
                    transaction.addToBackStack("SELECTMULTIDATA");
                    transaction.commit();
                }
                selectFragment.setOnItemSelectListener(new SelectMultiFragmentV2.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(ArrayList<Integer> doc_id, ArrayList<String> doc_type, ArrayList<String> logistic_name) {
                        // The three returned lists replace the stored ones rather than being
                        // merged, so the picker's result is the whole new selection.
                        arrDoc_id = doc_id;
                        arrDoc_type = doc_type;
                        arrLogistic_name = logistic_name;
                        // The names are joined with a comma and a space, with no separator after
                        // the last name. For example, the names A and B give the text A, B.
                        String val = "";
                        if(!logistic_name.isEmpty()){
                            for (int i = 0; i < logistic_name.size(); i++) {
                                if (i == logistic_name.size() - 1) {
                                    val += logistic_name.get(i);
                                } else {
                                    val += logistic_name.get(i) + ", ";
                                }
                                editText_register_outlet_shipment.setText(val);
                            }
                        }else{
                            // An empty selection clears the field, so validateFeild then stops at
                            // the shipment check.
                            editText_register_outlet_shipment.setText("");
                        }
                        // Runs for every result, including an empty one, which leaves jsonLogistic
                        // as an empty array rather than null.
                        createJSonLogistic(arrDoc_id, arrDoc_type, arrLogistic_name);
                    }
                }); // end selectFragment
            }
        });

        imageView_register_outlet_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms icon and the terms text open the same web page. The WEBVIEWTERM tag
                // check keeps a second copy from being stacked.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("WEBVIEWTERM") == null) {
                    WebviewFragmentTermConditionV2 selectFragment = new WebviewFragmentTermConditionV2();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.add(R.id.fram_register_outlet, selectFragment, "WEBVIEWTERM");
                    transaction.addToBackStack("WEBVIEWTERM");
                    transaction.commit();
                }
            }
        });

        textViewaccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity().getSupportFragmentManager().findFragmentByTag("WEBVIEWTERM") == null) {
                    WebviewFragmentTermConditionV2 selectFragment = new WebviewFragmentTermConditionV2();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.add(R.id.fram_register_outlet, selectFragment, "WEBVIEWTERM");
                    transaction.addToBackStack("WEBVIEWTERM");
                    transaction.commit();
                }
            }
        });
    }

    /**
     * Turns the three parallel lists into one array of objects with lg_doc_id, lg_doc_type and
     * lg_doc_name. For example, ids [3, 5], types [A, B] and names [X, Y] give two objects: 3, A,
     * X and then 5, B, Y.
     */
    private void createJSonLogistic(ArrayList<Integer> doc_id, ArrayList<String> doc_type, ArrayList<String> logistic_name){
        jsonLogistic = new JSONArray();
        try {
            // The loop runs over the ids and reads the types and names by the same index. The
            // three lists must therefore have the same length and order.
            for (int i=0;i<doc_id.size();i++) {
                JSONObject j = new JSONObject();
                j.put("lg_doc_id", doc_id.get(i));
                j.put("lg_doc_type", doc_type.get(i));
                j.put("lg_doc_name", logistic_name.get(i));
                jsonLogistic.put(j);
            }
        } catch (JSONException e) {
            // A JSONException stops the loop, and jsonLogistic keeps only the entries added before
            // it.
            e.printStackTrace();
        }
    }

    /**
     * Checks the form top to bottom and stops at the first failing field, showing an alert and
     * focusing that field. createJSONBody runs only when every check passes. If neither
     * member-type button is checked, no branch runs and nothing is shown.
     */
    private void validateFeild(){
        // The outlet name is required for both member types and is checked before the member type
        // is considered.
        if (editText_register_outlet_outletname.getText().toString().trim().equalsIgnoreCase("")) {
            dialogAlert("กรุณากรอกชื่อร้านค้าให้ครบถ้วน",editText_register_outlet_outletname);

        }
        else if (radioButton_register_outlet_normal.isChecked()) {
            // The trimmed card id must be exactly 13 characters. For example, a 12-digit entry
            // skips every check below and shows the card id alert from the else branch.
            if (!editText_register_outlet_card_id.getText().toString().trim().equalsIgnoreCase("") && editText_register_outlet_card_id.getText().toString().trim().length() == 13) {
                // The digit check runs only after the length test passes, and it receives the
                // field text without trimming.
                if (Utility.checkIdCard(editText_register_outlet_card_id.getText().toString()) == false) {
                    //เช็คเลขบัตร
                    dialogAlert("หมายเลขบัตรประชาชนไม่ถูกต้อง",editText_register_outlet_card_id);
                }
                else if (editText_register_outlet_province.getText().toString().trim().equalsIgnoreCase("")) {
                    //เช็คจังหวัด
                    dialogAlert("กรุณาเลือกจังหวัด",editText_register_outlet_province);
                }
                else if (editText_register_outlet_district.getText().toString().trim().equalsIgnoreCase("")) {
                    //เช็คอำเภอ
                    dialogAlert("กรุณาเลือกอำเภอ",editText_register_outlet_district);
                }
                else if (editText_register_outlet_canton.getText().toString().trim().equalsIgnoreCase("")) {
                    //ตำบล
                    dialogAlert("กรุณาเลือกตำบล",editText_register_outlet_canton);
                }
                else if (editText_register_outlet_postcode.getText().toString().trim().equalsIgnoreCase("") || editText_register_outlet_postcode.getText().toString().trim().length() != 5) {
                    //รหัสไปรษณ์รีย์ ต้องครบ 5 หลัก
                    dialogAlert("กรุณากรอกรหัสไปรษณีย์ให้ครบ 5 หลัก",editText_register_outlet_postcode);

                }
                else if (editText_register_outlet_outlet_type.getText().toString().trim().equalsIgnoreCase("")) {
                    //ประเภทร้านค้า
                    dialogAlert("กรุณาเลือกประเภทร้านค้า",editText_register_outlet_outlet_type);
                }
                else if (editText_register_outlet_detail.getText().toString().trim().equalsIgnoreCase("")) {
                    //รายละเอียดที่อยู่
                    dialogAlert("กรุณากรอกรายละเอียดที่อยู่",editText_register_outlet_detail);
                }
                else if (editText_register_outlet_email.getText().toString().trim().equalsIgnoreCase("")) {
                    //อีเมล
                    dialogAlert("กรุณากรอก E-mail",editText_register_outlet_email);
                }
                else if (editText_register_outlet_contact.getText().toString().trim().equalsIgnoreCase("")) {
                    //ชื่อผู้ติดต่อ
                    dialogAlert("กรุณากรอกชื่อผู้ติดต่อ",editText_register_outlet_contact);
                }
                else if (editText_register_outlet_phone.getText().toString().trim().equalsIgnoreCase("")) {
                    //เมอร์โทร
                    dialogAlert("กรุณากรอกเบอร์โทร",editText_register_outlet_phone);
                }
                else if (editText_register_outlet_bank.getText().toString().trim().equalsIgnoreCase("")) {
                    //ธนาคาร
                    dialogAlert("กรุณาเลือกธนาคาร",editText_register_outlet_bank);
                }
                else if (editText_register_outlet_shipment.getText().toString().trim().equalsIgnoreCase("")) {
                    //การจัดส่ง
                    dialogAlert("กรุณาเลือกการจัดส่ง",editText_register_outlet_shipment);
                }
                else if (!editText_register_outlet_email.getText().toString().trim().matches(emailPattern) && !editText_register_outlet_email.getText().toString().trim().matches(emailPattern2)) {
                    //รูปแบบอีเมล
                    dialogAlert("รูปแบบ E-mail ไม่ถูกต้อง กรุณาตรวจสอบ !",editText_register_outlet_email);

                }  else if (!checkBox_register_outlet_accept.isChecked()) {
                    //ยอมรับเงื่อนไข
                    dialogPopup.Alert("กรุณายอมรับเงื่อนไขการให้บริการ");
                }  else {
                    // Reached only when the card id, every address, contact, bank and shipment
                    // field, the email format and the terms box have all passed.
                    createJSONBody();
                }
            } else {
                //เลขอ้างอิง
                dialogAlert("กรุณาตรวจสอบ หมายเลขบัตรประชาชน",editText_register_outlet_card_id);
            }
        }
        else if (radioButton_register_outlet_corporation.isChecked()) {
            // Corporations need a 13-character tax id. Unlike the card id, no further digit check
            // runs on it here.
            if (editText_register_outlet_tax_id.getText().toString().trim().length() == 13 && !editText_register_outlet_tax_id.getText().toString().trim().equalsIgnoreCase("")) {
                // From here on the chain repeats the normal-member checks in the same order:
                // province, district, canton, postcode, outlet type, address, email, contact,
                // phone, bank, shipment, email format and terms.
                if (editText_register_outlet_province.getText().toString().trim().equalsIgnoreCase("")) {
                    //เช็คจังหวัด
                    dialogAlert("กรุณาเลือกจังหวัด",editText_register_outlet_province);
                }
                else if (editText_register_outlet_district.getText().toString().trim().equalsIgnoreCase("")) {
                    //เช็คอำเภอ
                    dialogAlert("กรุณาเลือกอำเภอ",editText_register_outlet_district);
                }
                else if (editText_register_outlet_canton.getText().toString().trim().equalsIgnoreCase("")) {
                    //ตำบล
                    dialogAlert("กรุณาเลือกตำบล",editText_register_outlet_canton);
                }
                else if (editText_register_outlet_postcode.getText().toString().trim().equalsIgnoreCase("") || editText_register_outlet_postcode.getText().toString().trim().length() != 5) {
                    //รหัสไปรษณ์รีย์ ต้องครบ 5 หลัก
                    dialogAlert("กรุณากรอกรหัสไปรษณีย์ให้ครบ 5 หลัก",editText_register_outlet_postcode);
                }
                else if (editText_register_outlet_outlet_type.getText().toString().trim().equalsIgnoreCase("")) {
                    //ประเภทร้านค้า
                    dialogAlert("กรุณาเลือกประเภทร้านค้า",editText_register_outlet_outlet_type);
                }
                else if (editText_register_outlet_detail.getText().toString().trim().equalsIgnoreCase("")) {
                    //รายละเอียดที่อยู่
                    dialogAlert("กรุณากรอกรายละเอียดที่อยู่",editText_register_outlet_detail);
                }
                else if (editText_register_outlet_email.getText().toString().trim().equalsIgnoreCase("")) {
                    //อีเมล
                    dialogAlert("กรุณากรอก E-mail",editText_register_outlet_email);
                }
                else if (editText_register_outlet_contact.getText().toString().trim().equalsIgnoreCase("")) {
                    //ชื่อผู้ติดต่อ
                    dialogAlert("กรุณากรอกชื่อผู้ติดต่อ",editText_register_outlet_contact);
                }
                else if (editText_register_outlet_phone.getText().toString().trim().equalsIgnoreCase("")) {
                    //เมอร์โทร
                    dialogAlert("กรุณากรอกเบอร์โทร",editText_register_outlet_phone);
                }
                else if (editText_register_outlet_bank.getText().toString().trim().equalsIgnoreCase("")) {
                    //ธนาคาร
                    dialogAlert("กรุณาเลือกธนาคาร",editText_register_outlet_bank);
                }
                else if (editText_register_outlet_shipment.getText().toString().trim().equalsIgnoreCase("")) {
                    //การจัดส่ง
                    dialogAlert("กรุณาเลือกการจัดส่ง",editText_register_outlet_shipment);
                }
                else if (!editText_register_outlet_email.getText().toString().trim().matches(emailPattern) && !editText_register_outlet_email.getText().toString().trim().matches(emailPattern2)) {
                    //รูปแบบอีเมล
                    dialogAlert("รูปแบบ E-mail ไม่ถูกต้อง กรุณาตรวจสอบ !",editText_register_outlet_email);

                }  else if (!checkBox_register_outlet_accept.isChecked()) {
                    //ยอมรับเงื่อนไข
                    dialogPopup.Alert("กรุณายอมรับเงื่อนไขการให้บริการ");
                }  else {
                    // Same end point as the normal branch; memberType, set to 2 by the corporation
                    // button, tells the two apart in the body.
                    createJSONBody();
                }
            } else {
                //เลขอ้างอิง
                dialogAlert("กรุณาตรวจสอบ เลขผู้เสียภาษี",editText_register_outlet_tax_id);
            }
        }

    }

    //---------------------- void dialog
    private void dialogAlert(String msg, final EditText edt){
        // Shows the message on the shared popup. When the popup reports back, the failing field is
        // focused so the user lands on it.
        dialogPopup.Alert(msg);
        // The listener is set on the shared dialogPopup, replacing any listener left by an earlier
        // alert, so only the latest field gets focus.
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int id) {
                edt.requestFocus();
            }
        });
    }

    //---------------------- void สร้าง JSOn ตอน creat
    private void createJSONBody(){
        // Builds the registration body from the form fields, the ids kept by the pickers, the
        // shipment array, the uploaded picture reference and device data. It then hands the body
        // to sentRegisterOutlet. Any JSONException or a missing permission ends the method without
        // sending.
        JSONObject jsonObject = new JSONObject();
        try {
            // tran_on and sys_id are fixed at 1 for every registration built here.
            jsonObject.put("tran_on", 1);
            jsonObject.put("sys_id", 1);
            // User info comes in two shapes: a user_id at the top level, or one inside the first
            // element of a z_user array. The same choice is made again when the local user-outlet
            // row is written.
            if(shareData.getUserInfo().has("user_id")) {
                jsonObject.put("user_id",shareData.getUserInfo().getString("user_id"));
            }else{
                jsonObject.put("user_id",shareData.getUserInfo().getJSONArray("z_user").getJSONObject(0).getString("user_id"));
            }
            jsonObject.put("outlet_name", editText_register_outlet_outletname.getText().toString().trim());
            // The opening time becomes the date from AddDigit, a space, the field text and then
            // :00. For example, a field holding 08:30 ends in 08:30:00.
            jsonObject.put("open_time", AddDigit.getDateToSQliteNonTime()+" "+editText_register_outlet_open_time.getText().toString()+":00");
            jsonObject.put("close_time", AddDigit.getDateToSQliteNonTime()+" "+editText_register_outlet_close_time.getText().toString()+":00");
            // Both the card id and the tax id are sent whatever the member type, so the text in
            // the hidden box also goes to the server.
            jsonObject.put("id_card", editText_register_outlet_card_id.getText().toString().trim());
            // The empty strings and the zero tax amount are fixed values that the form does not
            // collect.
            jsonObject.put("laser_id", "");
            jsonObject.put("content_id_old", "");
            jsonObject.put("branch_no", "");
            jsonObject.put("mobile", editText_register_outlet_phone.getText().toString().trim());
            jsonObject.put("tax_id", editText_register_outlet_tax_id.getText().toString().trim());
            jsonObject.put("calc_tax", "");
            jsonObject.put("f_name", editText_register_outlet_contact.getText().toString().trim());
            jsonObject.put("tax_amt", 0.00);
            jsonObject.put("outlet_type", strOutletTypeID);
            jsonObject.put("remark", "");
            jsonObject.put("tel", "");
            jsonObject.put("email", editText_register_outlet_email.getText().toString().trim());
            jsonObject.put("addr_no", editText_register_outlet_detail.getText().toString().trim());
            jsonObject.put("room_no", "");
            jsonObject.put("floor", "");
            jsonObject.put("building", "");
            jsonObject.put("village", "");
            jsonObject.put("moo", "");
            jsonObject.put("soi", "");
            jsonObject.put("road", "");
            // With org.json, putting a null value removes the key. When no shipment has been
            // chosen the body therefore has no lg key at all, rather than an empty one.
            if(jsonLogistic!=null){
                jsonObject.put("lg", jsonLogistic);
            }else{
                jsonObject.put("lg", null);
            }
            // The canton id goes under district_id, the district id under border_id and the
            // province id under province_id, matching the keys sent to the pickers.
            jsonObject.put("district_id", strCantonID);
            jsonObject.put("border_id", strDistrictID);
            jsonObject.put("province_id", strProvinceID);
            jsonObject.put("postcode", editText_register_outlet_postcode.getText().toString().trim());
            jsonObject.put("recv_news","");
            // Latitude and longitude are sent as the text parts of the location field. When the
            // field does not split into at least two parts, both keys are removed from the body by
            // the null put.
            if (editText_register_outlet_location.getText().toString().trim().length() > 0 && Utility.spritComma(editText_register_outlet_location.getText().toString().trim()).length >= 2) {
                jsonObject.put("latitude", Utility.spritComma(editText_register_outlet_location.getText().toString().trim())[0]);
                jsonObject.put("longitude", Utility.spritComma(editText_register_outlet_location.getText().toString().trim())[1]);
            } else {
                jsonObject.put("latitude", null);
                jsonObject.put("longitude", null);
            }
            // The picture fields exist only after the upload has answered and uriCheck has run. A
            // submission made before that leaves content_id and content_path out of the body.
            if(jsonImage !=null && jsonImage.has("content_id")){
                jsonObject.put("content_id", jsonImage.get("content_id"));
            }else{
                jsonObject.put("content_id", null);
            }
            if(jsonImage !=null && jsonImage.has("content_path")){
                jsonObject.put("content_path", jsonImage.get("content_path"));
            }else{
                jsonObject.put("content_path", null);
            }
            // Built from the build properties by getDeviceName, for example Maker X1.
            jsonObject.put("device_name", getDeviceName());
            // the device id needs the phone state permission: without it the user is asked for it
            // and taps open shop again once it is granted
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                return;
            }
            // Reached only with the phone state permission granted. The device id comes from the
            // telephony service created in onCreateView.
            jsonObject.put("device_id", telephonyManager.getDeviceId());
            jsonObject.put("wsp_id",CenterParam.getWSP_ID());
            // getString throws JSONException when regis_key is missing. setViewAndFont adds an
            // empty one when tokenKey lacked an outlet name.
            jsonObject.put("regis_key", shareData.tokenKey.getString("regis_key"));
            // 1 for a normal member and 2 for a corporation, as set by the radio button listeners.
            jsonObject.put("member_type", memberType);
            jsonObject.put("bank_id", strBankID);
            jsonObject.put("bank_name", editText_register_outlet_bank.getText().toString().trim());
            // The bank number goes out as book_bank_code and the account name as book_bank_name.
            // Both are null until the bank page has reported success.
            jsonObject.put("book_bank_code",strBankNumber);
            jsonObject.put("book_bank_name",strAccountName);

            // Reached only when every put above has succeeded; a JSONException skips it and is
            // printed below, so no request is sent.
            sentRegisterOutlet(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //---------------------- ส่ง JSOn ตอน creat
    private void sentRegisterOutlet(JSONObject jsonObject) {
        // Sends the body and handles the reply. The outlet rows are written locally first, then
        // the last outlet insert result decides between the success dialog and an error alert that
        // closes the activity.
        runService runService = new runService(getActivity(), getActivity());
        // The listener is attached before postOutlet_regis is called further down, so the reply is
        // always handled by this callback.
        runService.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject jsonObject) {
                Log.d("OutletRegis", jsonObject + "");
                // The whole reply is kept on shareData before any parsing, so it is stored even if
                // parsing then fails.
                shareData.setDetailOutletRegis(jsonObject);
                try {
                    // The reply must hold a Data object with m_outlet, zz_function and m_payment
                    // arrays. A missing key throws JSONException, which ends the handler with
                    // nothing more written.
                    JSONObject Data = jsonObject.getJSONObject("Data");
                    //m_outlet
                    JSONArray m_outlet = Data.getJSONArray("m_outlet");
                    // One manager is reused for every outlet in the reply; resultAffected stays
                    // null if the array is empty.
                    OutletManager y = new OutletManager();
                    JSONObject resultAffected = null;
                    for (int i = 0; i < m_outlet.length(); i++) {
                        JSONObject outlet_obj = m_outlet.getJSONObject(i);
                        Log.d("data",outlet_obj+"");
                        // Each outlet row is read field by field through the CheckType helpers.
                        // The local picture path comes from shareData.getURI() joined with an
                        // empty string, so a null URI is stored as the text null.
                        DB_M_OUTLET x = new DB_M_OUTLET(
                                CheckType.checkString(outlet_obj, "outlet_id"),
                                CheckType.checkString(outlet_obj, "outlet_code"),
                                CheckType.checkString(outlet_obj, "outlet_name"),
                                CheckType.checkString(outlet_obj, "outlet_name1"),
                                CheckType.checkString(outlet_obj, "outlet_name2"),
                                CheckType.checkString(outlet_obj, "outlet_name3"),
                                CheckType.checkString(outlet_obj, "outlet_name4"),
                                CheckType.checkString(outlet_obj, "outlet_name5"),
                                CheckType.checkString(outlet_obj, "outlet_type"),
                                CheckType.checkString(outlet_obj, "type_group"),
                                CheckType.checkString(outlet_obj, "pic_path"),
                                shareData.getURI()+"",
                                CheckType.checkString(outlet_obj, "remark"),
                                CheckType.checkString(outlet_obj, "branch_tax"),
                                CheckType.checkString(outlet_obj, "branch_no"),
                                CheckType.checkString(outlet_obj, "merchant_id"),
                                CheckType.checkString(outlet_obj, "tax_id"),
                                CheckType.checkBoolean(outlet_obj, "calc_tax"),
                                CheckType.checkBoolean(outlet_obj, "tax_inclusive"),
                                CheckType.checkString(outlet_obj, "f_name"),
                                CheckType.checkString(outlet_obj, "l_name"),
                                CheckType.checkString(outlet_obj, "id_card"),
                                CheckType.checkString(outlet_obj, "laser_id"),
                                CheckType.checkString(outlet_obj, "date_of_birth"),
                                CheckType.checkString(outlet_obj, "member_type"),
                                CheckType.checkString(outlet_obj, "mobile"),
                                CheckType.checkString(outlet_obj, "tel"),
                                CheckType.checkString(outlet_obj, "email"),
                                CheckType.checkString(outlet_obj, "addr_no"),
                                CheckType.checkString(outlet_obj, "room_no"),
                                CheckType.checkString(outlet_obj, "floor"),
                                CheckType.checkString(outlet_obj, "building"),
                                CheckType.checkString(outlet_obj, "village"),
                                CheckType.checkString(outlet_obj, "moo"),
                                CheckType.checkString(outlet_obj, "soi"),
                                CheckType.checkString(outlet_obj, "road"),
                                CheckType.checkString(outlet_obj, "district_id"),
                                CheckType.checkString(outlet_obj, "border_id"),
                                CheckType.checkString(outlet_obj, "province_id"),
                                CheckType.checkString(outlet_obj, "postcode"),
                                CheckType.checkBoolean(outlet_obj, "recv_news"),
                                CheckType.checkDouble(outlet_obj, "latitude"),
                                CheckType.checkDouble(outlet_obj, "longitude"),
                                CheckType.checkBoolean(outlet_obj, "inventory"),
                                CheckType.checkString(outlet_obj, "wh_id"),
                                CheckType.checkString(outlet_obj, "wsp_id"),
                                CheckType.checkString(outlet_obj, "content_id"),
                                CheckType.checkString(outlet_obj, "content_path"),
                                CheckType.checkBoolean(outlet_obj, "inactive"),
                                CheckType.checkString(outlet_obj, "create_by"),
                                CheckType.checkString(outlet_obj, "create_date"),
                                CheckType.checkString(outlet_obj, "edit_by"),
                                CheckType.checkString(outlet_obj, "edit_date"),
                                CheckType.checkInteger(outlet_obj, "bank_id"),
                                CheckType.checkString(outlet_obj, "bank_name"),
                                CheckType.checkString(outlet_obj, "book_bank_code"),
                                CheckType.checkString(outlet_obj, "book_bank_name"));
                        // Each insert overwrites resultAffected, so only the last outlet's result
                        // is checked after the loop.
                        resultAffected = y.Insert_M_Outlet(x,sqlHelper);

                        //zz_function
                        ZZ_FunctionManager zz_manager = new ZZ_FunctionManager();
                        // The function, payment, shift and user-outlet writes sit inside the
                        // outlet loop. With one outlet in the reply they run once; with n outlets
                        // each list is written n times.
                        JSONArray zz_function = Data.getJSONArray("zz_function");
                        for (int j = 0; j < zz_function.length(); j++) {
                            JSONObject zz_function_obj = zz_function.getJSONObject(j);
                            DB_ZZ_FUNCTION x2 = new DB_ZZ_FUNCTION(
                                    CheckType.checkInteger(zz_function_obj, "func_id"),
                                    CheckType.checkString(zz_function_obj, "func_name"),
                                    CheckType.checkString(zz_function_obj, "func_name_en"),
                                    CheckType.checkString(zz_function_obj, "remark"),
                                    CheckType.checkBoolean(zz_function_obj, "can_hotkey"),
                                    CheckType.checkString(zz_function_obj, "pic_path"),
                                    CheckType.checkString(zz_function_obj, "pic_path_local"),
                                    CheckType.checkInteger(zz_function_obj, "sort_by"));
                            // Each function entry from the reply is inserted through the shared
                            // sqlHelper.
                            zz_manager.insertFunction(x2,sqlHelper);
                        }

                        //m_payment
                        M_PaymentManager m_payment_manager = new M_PaymentManager();
                        // Payment entries are read with the same CheckType helpers and inserted
                        // one by one through M_PaymentManager.
                        JSONArray m_payment = Data.getJSONArray("m_payment");
                        for (int j = 0; j < m_payment.length(); j++) {
                            JSONObject m_payment_obj = m_payment.getJSONObject(j);
                            DB_M_PAYMENT x3 = new DB_M_PAYMENT(
                                    CheckType.checkInteger(m_payment_obj, "py_id"),
                                    CheckType.checkString(m_payment_obj, "py_code"),
                                    CheckType.checkString(m_payment_obj, "py_name"),
                                    CheckType.checkString(m_payment_obj, "py_name1"),
                                    CheckType.checkString(m_payment_obj, "py_name2"),
                                    CheckType.checkString(m_payment_obj, "py_name3"),
                                    CheckType.checkString(m_payment_obj, "py_name4"),
                                    CheckType.checkString(m_payment_obj, "py_name5"),
                                    CheckType.checkInteger(m_payment_obj, "py_type"),
                                    CheckType.checkDouble(m_payment_obj, "py_value"),
                                    CheckType.checkBoolean(m_payment_obj, "have_change"),
                                    CheckType.checkBoolean(m_payment_obj, "open_drawer"),
                                    CheckType.checkString(m_payment_obj, "pic_path"),
                                    CheckType.checkString(m_payment_obj, "pic_path_local"),
                                    CheckType.checkBoolean(m_payment_obj, "on_pos"),
                                    CheckType.checkBoolean(m_payment_obj, "on_ecom"),
                                    CheckType.checkInteger(m_payment_obj, "sort_by"),
                                    CheckType.checkBoolean(m_payment_obj, "inactive"),
                                    CheckType.checkInteger(m_payment_obj, "create_by"),
                                    CheckType.checkString(m_payment_obj, "create_date"),
                                    CheckType.checkInteger(m_payment_obj, "edit_by"),
                                    CheckType.checkString(m_payment_obj, "edit_date"));
                            m_payment_manager.insertMPayment(x3,sqlHelper);
                        }

                        //m_outlet_shift
                        M_Outlet_ShiftManager m_outlet_shift_manager = new M_Outlet_ShiftManager();
                        // The shift row uses the outlet id from the reply and the opening and
                        // closing times from the form, in the same date, space, time and :00
                        // format as the request body.
                        DB_M_OUTLET_SHIFT shift = new DB_M_OUTLET_SHIFT(
                                outlet_obj.getString("outlet_id"),
                                "",
                                "",
                                "",
                                AddDigit.getDateToSQliteNonTime() + " " +editText_register_outlet_open_time.getText().toString() + ":00",
                                AddDigit.getDateToSQliteNonTime() + " " +editText_register_outlet_close_time.getText().toString() + ":00",
                                "");
                        m_outlet_shift_manager.Insert_shift_id(shift,sqlHelper);

                        //z_user_outlet
                        User_OutletManager user_outletManager = new User_OutletManager();
                        // Links the user to the new outlet, choosing between the two user-info
                        // shapes exactly as createJSONBody does.
                        if(shareData.getUserInfo().has("user_id")) {
                            DB_Z_USER_OUTLET z_user_outlet = new DB_Z_USER_OUTLET(shareData.getUserInfo().getString("user_id"), outlet_obj.getString("outlet_id"));
                            user_outletManager.Insert(z_user_outlet,sqlHelper);
                        }else{
                            DB_Z_USER_OUTLET z_user_outlet = new DB_Z_USER_OUTLET(shareData.getUserInfo().getJSONArray("z_user").getJSONObject(0).getString("user_id"), outlet_obj.getString("outlet_id"));
                            user_outletManager.Insert(z_user_outlet,sqlHelper);
                        }

                    }
                    // An empty m_outlet array leaves resultAffected null, and the handler returns
                    // without any dialog.
                    if (resultAffected == null) {
                        return;
                    }
                    try {
                        // An ERRORCODE above 0 is taken as success. Any other value shows
                        // ERRORMESSAGE and closes the activity when the popup reports back.
                        if (resultAffected.getInt("ERRORCODE") > 0) {
                            // Clears the location and picture path held on shareData once the
                            // outlet is stored, so they are not carried into a later registration.
                            shareData.setLatitude(null);
                            shareData.setLongitude(null);
                            shareData.setURI(null);
                            //Sync data
                            SyncDataCenter s = new SyncDataCenter(getActivity());
                            // The master sync is started and its listener only prints the status.
                            // The flow does not wait for it.
                            s.SyncDataMaster();
                            s.setOnSyncListener(new SyncDataCenter.CallBackListener() {
                                @Override
                                public void returnVal(boolean isStatus) {
                                    System.out.println("flag :" +isStatus);
                                }
                            });

                            // The success dialog is shown right after the sync starts, not after
                            // it finishes.
                            diaLogChoice();
                        } else {
                            // A separate popup is used here, so this handler does not replace the
                            // listener on the shared dialogPopup.
                            final DialogPopup dialogPopup2 = new DialogPopup(getActivity(),getActivity());
                            dialogPopup2.Alert(resultAffected.getString("ERRORMESSAGE"));
                            dialogPopup2.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int id) {
                                    // Closing the activity on confirm ends the registration flow
                                    // after a failed insert.
                                    getActivity().finish();
                                    getActivity().overridePendingTransition(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Starts the request; the listener set above receives the reply.
        runService.postOutlet_regis(jsonObject);
    }

    /**
     * Shows the success notice, and on the confirm button opens the login screen. Any other button
     * id leaves the user on this page.
     */
    public void diaLogChoice() {
        DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
        dialogPopup.Alert("แจ้งข้อมูล", "เปิดร้านค้าสำเร็จ กรุณาล็อกอินอีกครั้ง เพื่อเข้าสู่ระบบ");
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int id) {
                if (id == R.id.btnconfirm) {
                    Intent login = new Intent(getContext(), LoginActivity.class);
                    // CLEAR_TOP closes every activity above LoginActivity when it is already in
                    // the task, and brings that instance forward.
                    login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(login);
                }

            }
        });
    }

    /**
     * Joins manufacturer and model with the first letter upper-cased. For example, maker with X1
     * gives Maker X1. A model that already starts with the manufacturer, such as maker X1, is used
     * alone and gives Maker X1, without repeating the manufacturer.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            // An empty model returns an empty string rather than reading a first character that
            // does not exist.
            return model.isEmpty() ? "" : Character.toUpperCase(model.charAt(0)) + model.substring(1);
        } else {
            return Character.toUpperCase(manufacturer.charAt(0)) + manufacturer.substring(1) + " " + model;
        }
    }

    // image picker and place location results
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles both the image picker and the map picker. A picture result triggers the preview,
        // the local save and the upload. The map result fills the location, and the address and
        // postcode too when they are empty.
        Log.d("requestCode",requestCode+"");
        // A fresh UUID is made for every result. For a picture it becomes the saved file name, the
        // shared URI and the upload id.
        String uniqueID = UUID.randomUUID().toString();
        List<Image> images = ImagePicker.getImages(data);
        if(images != null && !images.isEmpty()) {
            Log.d("images", "" + images.get(0).getPath());
            uri = Uri.parse(images.get(0).getPath());

            // Request codes 1 and 2 are handled the same way; the picker in setOnClick starts with
            // code 2.
            if (requestCode == 1) {
                if (images != null && !images.isEmpty()) {
                    textViewAddImage.setVisibility(View.GONE);
                    imageView_register_outlet.setImageBitmap(Utility.getImageResize(images.get(0).getPath()));
                    // The preview is set from a resized bitmap right away. Saving and uploading
                    // then run in setImageCamera under the OUTLET directory.
                    setImageCamera(Uri.parse(images.get(0).getPath()), "OUTLET", uniqueID);
                }
            } else if (requestCode == 2) {
                if (images != null && !images.isEmpty()) {
                    textViewAddImage.setVisibility(View.GONE);
                    imageView_register_outlet.setImageBitmap(Utility.getImageResize(images.get(0).getPath()));
                    setImageCamera(Uri.parse(images.get(0).getPath()), "OUTLET", uniqueID);
                }
            }
        }

        //placeLocation
        if(requestCode == 4001 && data != null){
            try {
                // The map result is read through the same PlaceLocation instance that opened the
                // map.
                JSONObject jsonObject = placeLocation.onPlaceLocationResult(data);
                if (jsonObject != null) {
                    Log.d("jsonObject",jsonObject+"");
                    // Written as latitude, a comma, then longitude: the same shape that the map
                    // button and createJSONBody split back apart.
                    editText_register_outlet_location.setText(jsonObject.getString("latitude") + "," + jsonObject.getString("longitude"));
                    // The address and postcode from the map are filled only into empty fields, so
                    // text the user has typed is kept.
                    if(editText_register_outlet_detail.getText().toString().length()==0) {
                        if(jsonObject.has("address")) {
                            editText_register_outlet_detail.setText(jsonObject.getString("address"));
                            textViewAddImage.setVisibility(View.GONE);
                        }
                    }
                    if(editText_register_outlet_postcode.getText().toString().length()==0) {
                        if(jsonObject.has("postalcode")) {
                            editText_register_outlet_postcode.setText(jsonObject.getString("postalcode"));
                            textViewAddImage.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a local resized copy of the picture and, in parallel, an upload of it. The upload's
     * reply ends in uriCheck, which stores the content id and path for the request body.
     */
    private void setImageCamera(Uri fileUri,String strDirectory, String uniqueID){
        Log.d("uri", fileUri+"");
        try {
            if(strDirectory.equals("OUTLET")) {
                // Only the OUTLET directory is handled, and it saves into the outlet folder under
                // the same UUID that the upload uses.
                saveImgToInternal("outlet", uniqueID, fileUri.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(fileUri != null) {
            if (strDirectory.equalsIgnoreCase("OUTLET")) {
                // The shared URI records the local path outlet/<uuid>.png, which
                // sentRegisterOutlet stores with the outlet row.
                shareData.setURI("outlet/" + uniqueID + ".png");
                SyncImage syncImage = new SyncImage(getContext(), getActivity(), fileUri, uniqueID, "outlet", false, false);
                syncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                    @Override
                    public void returnVal(String filename) {
                        try {
                            runService runService2 = new runService(getContext(), getActivity());
                            runService2.setOnServiceListener(new runService.CallBackListener() {
                                @Override
                                public void returnVal(JSONObject jsonObject) throws JSONException {
                                    Log.d("Val", jsonObject + "");
                                    // The reply's Data must hold content_id and file_path.
                                    // Otherwise a JSONException is thrown from the callback and
                                    // jsonImage is left unchanged.
                                    uriCheck(fileUri.toString(), jsonObject.getJSONObject("Data").getString("content_id"), jsonObject.getJSONObject("Data").getString("file_path"));
                                }
                            });
                            // The uploader's user id is taken from whichever user-info shape is
                            // present, as in createJSONBody.
                            if (shareData.getUserInfo().has("user_id")) {
                                runService2.uploadImageToServer(filename, "1", shareData.getUserInfo().getString("user_id"), "");
                            } else {
                                runService2.uploadImageToServer(filename, "1", shareData.getUserInfo().getJSONArray("z_user").getJSONObject(0).getString("user_id"), "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }); // end interNet
                // Starts the image task; its callback above is set before this call, so the file
                // name comes back to it.
                syncImage.execute();
            }
        }
    }

    //--------------------create File Image to internal--------------------//
    public void saveImgToInternal(String strDirectory, String uniqueID, String path){
        // Hands path, id and directory to ResizeImage through fields. A second call before the
        // first task finishes changes the values that the first task has not yet read.
        this.mPath = "";
        this.mUniqueID = "";
        this.mStrDirectory = "";
        mPath = path;
        mUniqueID = uniqueID;
        mStrDirectory = strDirectory;
        new ResizeImage().execute();
    }

    /**
     * Resizes the picked picture off the main thread and saves it as a png under the directory and
     * UUID set by saveImgToInternal, showing a progress dialog while it runs.
     */
    private class ResizeImage extends AsyncTask<String, Integer, String> { // String input //Integer update //String onPostExecute

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared popup shows the progress dialog, which onPostExecute dismisses whether or
            // not the resize produced a bitmap.
            dialogPopup.CustomProgress();
            dialogPopup.CustomShow();
            bitmap = null;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs on the worker thread. The result goes into the bitmap field, not the return
            // value, which is always null.
            bitmap = Utility.getImageResize(mPath);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // A failed resize leaves bitmap null, and then nothing is saved.
            if(bitmap != null) {
                new ImageSaver(getContext())
                        .setFileName(mUniqueID+".png") // ไฟล์ชื่ออะไร
                        .setDirectoryName(mStrDirectory) // ไฟล์อยู่ในอะไร
                        .save(bitmap);
            }
            dialogPopup.CustomDimiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {}
    }
    //--------------------End create File Image to internal--------------------//

    //------------------CallBack-------------------//
    //content_id content_path
    public void uriCheck(String uri, String content_id, String content_path){
        // Keeps the server's content id and path in a fresh jsonImage, replacing any earlier
        // picture, so createJSONBody sends the latest upload.
        jsonImage = new JSONObject();
        try {
            jsonImage.put("content_id", content_id);
            jsonImage.put("content_path", content_path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("jsonImage",jsonImage+"");
    }
    //------------------End CallBack-------------------//
}
