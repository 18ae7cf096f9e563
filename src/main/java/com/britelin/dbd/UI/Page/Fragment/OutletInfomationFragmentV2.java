/*
 * Shows the signed-in user's outlet profile as a form. It reads the outlet record from SQLite by
 * the user id held in the Application object and fills the fields. Province, border, district,
 * outlet type and shipment names come from separate web-service calls. onCreateView inflates the
 * layout, then calls setView (finds widgets, sizes and styles text, loads data) and then
 * setOnClick, which needs those widgets. Each remote lookup runs InternetCheckTask first, does
 * nothing when no connection is reported, and writes into its EditText whenever its reply arrives,
 * so those fields fill in no fixed order.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET_SHIFT;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.M_Outlet_ShiftManager;
import com.britelin.dbd.Manager.SQlite.User_OutletManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.CheckType;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.Utility.Utility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The widget fields stay empty until setView runs. The edit link opens EditOutletInfoFragmentV2
 * over this fragment and, when that fragment reports success, calls setView again to rebuild the
 * form.
 */
public class OutletInfomationFragmentV2 extends Fragment {
    /**
     * Root view inflated in onCreateView. Every findViewById in setView searches under it, so
     * setView must run only after inflation has succeeded.
     */
    private View myViewAdditem;

    /**
     * The Application cast to CenterParam. It supplies the user info whose user_id selects the
     * SQLite record, and the outlet info whose outlet_id drives the logistics request.
     */
    private CenterParam shareData;

    private ImageView imageView_outlet_info;
    /**
     * Value fields filled by setView. Each one has a matching textView_ label that gets the same
     * text size and typeface in the same pass.
     */
    private EditText editText_outlet_info_outletname,
            editText_outlet_info_open_time,
            editText_outlet_info_close_time,
            editText_outlet_info_card_id,
            editText_outlet_info_tax_id,
            editText_outlet_info_province,
            editText_outlet_info_district,
            editText_outlet_info_canton,
            editText_outlet_info_postcode,
            editText_outlet_info_outlet_type,
            editText_outlet_info_detail,
            editText_outlet_info_location,
            editText_outlet_info_email,
            editText_outlet_info_bank,
            editText_outlet_info_phone,
            editText_outlet_info_contact,
            editText_outlet_info_shipment;

    /**
     * setView always checks one of these and unchecks the other, based on member_type.
     */
    private RadioButton radioButton_outlet_info_normal,
            radioButton_outlet_info_corporation;

    /**
     * Header bar coloured by ConfigTheme, plus the two boxes setView toggles: it shows one and
     * hides the other to match the checked radio button.
     */
    private LinearLayout container_header_outlet_info,
            box_outlet_info_card_id,
            box_outlet_info_tax_id;

    /**
     * Title, edit link and field labels. setView resizes and restyles them together with the value
     * fields.
     */
    private TextView outlet_info_title,
            outlet_info_edit,
            textView_outlet_info_outletname,
            textView_outlet_info_openandclosetime,
            textView_outlet_info_card_id,
            textView_outlet_info_tax_id,
            textView_outlet_info_province,
            textView_outlet_info_district,
            textView_outlet_info_canton,
            textView_outlet_info_postcode,
            textView_outlet_info_outlet_type,
            textView_outlet_info_detail,
            textView_outlet_info_location,
            textView_outlet_info_email,
            textView_outlet_info_bank,
            textView_outlet_info_phone,
            textView_outlet_info_contact,
            textView_outlet_info_shipment;

    private View back_outlet_info;
    /**
     * Created in onCreateView and passed to both the user-outlet and the shift managers in
     * setView.
     */
    private SQLHelper sqlHelper;
    /**
     * Result of the last GetOutletByUser_id call. Its DATA object is what the edit click passes to
     * the edit fragment, so setView must have set this before the link is clicked.
     */
    private JSONObject jsonresponse;
    /**
     * Kept in a field so the download target stays strongly referenced while the save request
     * runs, because Picasso holds Target objects only weakly.
     */
    private Target saveTarget;

    /**
     * Built in onCreateView from the context. It supplies the content typeface given to every
     * label and field.
     */
    private Fonts fonts;

    @Override
    public void onResume() {
        super.onResume();

        // The root view has to be focusable in touch mode and hold focus, or its OnKeyListener
        // never receives hardware key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the release of Back is handled. The press (ACTION_DOWN) falls through and
                // returns false, so the pop runs once per key stroke rather than twice.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {

                    // Pops the back stack up to and including the entry named OUTLETINFO. It then
                    // removes the fragment tagged OUTLETINFO with a slide-out-right animation, the
                    // same steps the back view runs in setOnClick.
                    getActivity().getSupportFragmentManager().popBackStack("OUTLETINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETINFO"))
                            .commit();


                    // Returning true consumes the release, so the activity does not also handle
                    // this Back press.
                    return true;
                }

                // Every other key, and the Back press itself, is left for the rest of the view
                // hierarchy and the activity.
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            ConfigTheme.setTheme(getActivity());
            myViewAdditem = inflater.inflate(R.layout.fragment_outlet_infomationv2, container, false);
            shareData = (CenterParam) getActivity().getApplication();
            sqlHelper = new SQLHelper(getContext());
            fonts = new Fonts(getContext());
            setView();
            setOnClick();
        } catch (Exception e) {
            System.out.print(e.getMessage());
        }

        return myViewAdditem;
    }

    /**
     * Public, and re-run after a successful edit. Each call finds all widgets again, reapplies
     * sizes and fonts, re-reads SQLite and starts every network lookup again.
     */
    public void setView() {
        imageView_outlet_info = (ImageView) myViewAdditem.findViewById(R.id.imageView_outlet_info);
        editText_outlet_info_outletname = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_outletname);
        editText_outlet_info_open_time = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_open_time);
        editText_outlet_info_close_time = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_close_time);
        radioButton_outlet_info_normal = (RadioButton) myViewAdditem.findViewById(R.id.radioButton_outlet_info_normal);
        radioButton_outlet_info_corporation = (RadioButton) myViewAdditem.findViewById(R.id.radioButton_outlet_info_corporation);
        editText_outlet_info_card_id = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_card_id);
        editText_outlet_info_tax_id = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_tax_id);
        editText_outlet_info_province = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_province);
        editText_outlet_info_district = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_district);
        editText_outlet_info_canton = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_canton);
        editText_outlet_info_postcode = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_postcode);
        editText_outlet_info_outlet_type = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_outlet_type);
        editText_outlet_info_detail = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_detail);
        editText_outlet_info_location = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_location);
        editText_outlet_info_email = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_email);
        editText_outlet_info_bank = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_bank);
        editText_outlet_info_phone = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_phone);
        editText_outlet_info_contact = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_contact);
        editText_outlet_info_shipment = (EditText) myViewAdditem.findViewById(R.id.editText_outlet_info_shipment);

        container_header_outlet_info = (LinearLayout) myViewAdditem.findViewById(R.id.container_header_outlet_info);

        outlet_info_title = (TextView) myViewAdditem.findViewById(R.id.outlet_info_title);
        outlet_info_edit = (TextView) myViewAdditem.findViewById(R.id.outlet_info_edit);
        textView_outlet_info_outletname = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_outletname);
        textView_outlet_info_openandclosetime = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_openandclosetime);
        textView_outlet_info_card_id = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_card_id);
        textView_outlet_info_tax_id = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_tax_id);
        textView_outlet_info_province = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_province);
        textView_outlet_info_district = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_district);
        textView_outlet_info_canton = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_canton);
        textView_outlet_info_postcode = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_postcode);
        textView_outlet_info_outlet_type = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_outlet_type);
        textView_outlet_info_detail = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_detail);
        textView_outlet_info_location = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_location);
        textView_outlet_info_email = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_email);
        textView_outlet_info_contact = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_contact);
        textView_outlet_info_phone = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_phone);
        textView_outlet_info_bank = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_bank);
        textView_outlet_info_shipment = (TextView) myViewAdditem.findViewById(R.id.textView_outlet_info_shipment);

        box_outlet_info_card_id = (LinearLayout) myViewAdditem.findViewById(R.id.box_outlet_info_card_id);
        box_outlet_info_tax_id = (LinearLayout) myViewAdditem.findViewById(R.id.box_outlet_info_tax_id);

        back_outlet_info = (View) myViewAdditem.findViewById(R.id.back_outlet_info);

        // Gives the header bar its colour through ConfigTheme before any text is styled.
        ConfigTheme.setBGViewTitle(container_header_outlet_info);

        // The font-size preference selects between two dimension sets; any other value keeps the
        // sizes from the layout. getDimension already returns pixels, so passing COMPLEX_UNIT_PX
        // keeps Android from scaling the size a second time.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            outlet_info_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));

            outlet_info_edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            textView_outlet_info_outletname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_outlet_info_openandclosetime.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_outlet_info_card_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_outlet_info_tax_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_outlet_info_province.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_outlet_info_district.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_outlet_info_canton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_outlet_info_postcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_outlet_info_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_outlet_info_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_outlet_info_location.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_outlet_info_email.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_outlet_info_contact.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_outlet_info_phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_outlet_info_bank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_outlet_info_shipment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            editText_outlet_info_outletname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_open_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_close_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            radioButton_outlet_info_normal.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            radioButton_outlet_info_corporation.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_card_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_tax_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_province.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_district.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_canton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_postcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_location.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_email.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_contact.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_bank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_shipment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            outlet_info_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));

            outlet_info_edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            textView_outlet_info_outletname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_outlet_info_openandclosetime.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_outlet_info_card_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_outlet_info_tax_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_outlet_info_province.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_outlet_info_district.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_outlet_info_canton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_outlet_info_postcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_outlet_info_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_outlet_info_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_outlet_info_location.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_outlet_info_email.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_outlet_info_contact.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_outlet_info_phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_outlet_info_bank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            editText_outlet_info_close_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            radioButton_outlet_info_normal.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            radioButton_outlet_info_corporation.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_outlet_info_shipment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            editText_outlet_info_outletname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_open_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_card_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_tax_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_province.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_district.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_canton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_postcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_location.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_email.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_contact.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_bank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_shipment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

        }
        // The typeface is applied whatever size was chosen, including when neither size branch
        // ran.
        outlet_info_title.setTypeface(fonts.getFontContent());
        outlet_info_edit.setTypeface(fonts.getFontContent());

        textView_outlet_info_outletname.setTypeface(fonts.getFontContent());
        textView_outlet_info_openandclosetime.setTypeface(fonts.getFontContent());
        textView_outlet_info_card_id.setTypeface(fonts.getFontContent());
        textView_outlet_info_tax_id.setTypeface(fonts.getFontContent());
        textView_outlet_info_province.setTypeface(fonts.getFontContent());
        textView_outlet_info_district.setTypeface(fonts.getFontContent());
        textView_outlet_info_canton.setTypeface(fonts.getFontContent());
        textView_outlet_info_postcode.setTypeface(fonts.getFontContent());
        textView_outlet_info_outlet_type.setTypeface(fonts.getFontContent());
        textView_outlet_info_detail.setTypeface(fonts.getFontContent());
        textView_outlet_info_location.setTypeface(fonts.getFontContent());
        textView_outlet_info_email.setTypeface(fonts.getFontContent());
        textView_outlet_info_contact.setTypeface(fonts.getFontContent());
        textView_outlet_info_phone.setTypeface(fonts.getFontContent());
        textView_outlet_info_bank.setTypeface(fonts.getFontContent());
        textView_outlet_info_shipment.setTypeface(fonts.getFontContent());

        editText_outlet_info_outletname.setTypeface(fonts.getFontContent());
        editText_outlet_info_open_time.setTypeface(fonts.getFontContent());
        editText_outlet_info_close_time.setTypeface(fonts.getFontContent());
        radioButton_outlet_info_normal.setTypeface(fonts.getFontContent());
        radioButton_outlet_info_corporation.setTypeface(fonts.getFontContent());
        editText_outlet_info_card_id.setTypeface(fonts.getFontContent());
        editText_outlet_info_tax_id.setTypeface(fonts.getFontContent());
        editText_outlet_info_province.setTypeface(fonts.getFontContent());
        editText_outlet_info_district.setTypeface(fonts.getFontContent());
        editText_outlet_info_canton.setTypeface(fonts.getFontContent());
        editText_outlet_info_postcode.setTypeface(fonts.getFontContent());
        editText_outlet_info_outlet_type.setTypeface(fonts.getFontContent());
        editText_outlet_info_detail.setTypeface(fonts.getFontContent());
        editText_outlet_info_location.setTypeface(fonts.getFontContent());
        editText_outlet_info_email.setTypeface(fonts.getFontContent());
        editText_outlet_info_contact.setTypeface(fonts.getFontContent());
        editText_outlet_info_phone.setTypeface(fonts.getFontContent());
        editText_outlet_info_bank.setTypeface(fonts.getFontContent());
        editText_outlet_info_shipment.setTypeface(fonts.getFontContent());

        // A JSON or other exception anywhere below is printed and stops the filling. Fields not
        // yet reached keep the text they had, which after a re-run is the previous values.
        try {
            // getString throws JSONException when user info has no user_id, which ends the block
            // before any query runs.
            shareData.getUserInfo().getString("user_id");
            // Reads the outlet linked to this user from SQLite. The DB_Z_USER_OUTLET is built from
            // the user id and an empty second value.
            jsonresponse = new User_OutletManager().GetOutletByUser_id(new DB_Z_USER_OUTLET(shareData.getUserInfo().getString("user_id"), ""), sqlHelper);
            // getJSONObject throws if DATA is absent, so no field is filled when the record is
            // missing.
            final JSONObject jsonData = jsonresponse.getJSONObject("DATA");
            Log.e("jsonData", "" + jsonData);

            // Image source order: the stored local file, then pic_path from the server. If
            // pic_path is absent, LoadBitmap fetches content_path and saves it locally. Without
            // pic_path_local the order is pic_path, then content_path, then the default drawer
            // icon.
            if (CheckType.checkString(jsonData, "pic_path_local") != null) {
                // A local path is named but the file may not be on the device. Utility decides,
                // and only a found file is decoded into the view.
                if (Utility.checketImagePathFromInternal(getContext(), jsonData.getString("pic_path_local"))) {
                    imageView_outlet_info.setImageBitmap(Utility.split_image_path(getContext(), jsonData.getString("pic_path_local")));

                } else {
                    if (jsonData.has("pic_path") && !jsonData.isNull("pic_path")) {
                        // Server images are addressed as ConfigHTTP.URLimage followed by the
                        // stored relative path.
                        Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(jsonData, "pic_path")).into(imageView_outlet_info);
                    } else {
                        // Reached only when pic_path_local is set, the local file is missing and
                        // pic_path is absent or null.
                        if (jsonData != null) {
                            LoadBitmap(jsonData);
                        }
                    }
                }
            } else if (CheckType.checkString(jsonData, "pic_path") != null) {
                if (jsonData.has("pic_path") && !jsonData.isNull("pic_path")) {
                    Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(jsonData, "pic_path")).into(imageView_outlet_info);
                } else {
                    // Falls back to the themed default drawer icon when pic_path is present but
                    // JSON null.
                    imageView_outlet_info.setImageResource(ConfigTheme.setDrawerIconDefault());
                }
            } else if (CheckType.checkString(jsonData, "content_path") != null) {
                // Reached only when neither pic_path_local nor pic_path passes
                // CheckType.checkString.
                Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(jsonData, "content_path")).into(imageView_outlet_info);
            } else {
                imageView_outlet_info.setImageResource(ConfigTheme.setDrawerIconDefault());
            }

            editText_outlet_info_outletname.setText(Utility.checkNull(jsonData, "outlet_name"));

            // The shift lookup has its own try, so a missing or malformed shift record
            // (JSONException) leaves the times as they were and does not stop the rest of the
            // form.
            try {
                M_Outlet_ShiftManager m_outlet_shiftManager = new M_Outlet_ShiftManager();
                // Only the outlet id is set in the DB_M_OUTLET_SHIFT passed to search_shift_info;
                // the other six arguments are empty strings.
                JSONObject Data = m_outlet_shiftManager.search_shift_info(new DB_M_OUTLET_SHIFT(jsonData.getString("outlet_id"), "", "", "", "", "", ""), sqlHelper).getJSONObject("DATA");
                JSONArray jarrayData = Data.getJSONArray("ARRAY");
                // Each row overwrites both time fields, so when several shifts come back the last
                // row's times are shown.
                for (int i = 0; i < jarrayData.length(); i++) {
                    JSONObject Obj = jarrayData.getJSONObject(i);
                    // substring(11, 16) keeps the five characters at indices 11 to 15. For a value
                    // shaped like "yyyy-MM-dd HH:mm:ss" that is "HH:mm". A shorter string throws
                    // StringIndexOutOfBoundsException, which this inner catch does not handle, so
                    // the outer catch ends setView there.
                    editText_outlet_info_open_time.setText(Obj.getString("s_time").toString().substring(11, 16));
                    editText_outlet_info_close_time.setText(Obj.getString("e_time").toString().substring(11, 16));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // member_type "1" shows the normal option with the card-id box. Any other value shows
            // the corporation option with the tax-id box. The hidden field is cleared each time.
            if (Utility.checkNull(jsonData, "member_type").equals("1")) {
                radioButton_outlet_info_normal.setChecked(true);
                radioButton_outlet_info_corporation.setChecked(false);
                box_outlet_info_card_id.setVisibility(View.VISIBLE);
                box_outlet_info_tax_id.setVisibility(View.GONE);
                editText_outlet_info_card_id.setText(Utility.checkNull(jsonData, "id_card"));
                editText_outlet_info_tax_id.setText("");

            } else {
                radioButton_outlet_info_normal.setChecked(false);
                radioButton_outlet_info_corporation.setChecked(true);
                box_outlet_info_card_id.setVisibility(View.GONE);
                box_outlet_info_tax_id.setVisibility(View.VISIBLE);
                editText_outlet_info_card_id.setText("");
                editText_outlet_info_tax_id.setText(Utility.checkNull(jsonData, "tax_id"));
            }

            // The three address lookups each run their own connectivity check and request, so
            // their replies can arrive in any order. Border and district also send the province,
            // and district sends the border, to scope the server list.
            getProvince(Utility.checkNull(jsonData, "province_id"), editText_outlet_info_province);
            getBorder(Utility.checkNull(jsonData, "province_id"), Utility.checkNull(jsonData, "border_id"), editText_outlet_info_district);
            getDistrict(Utility.checkNull(jsonData, "province_id"), Utility.checkNull(jsonData, "border_id"), Utility.checkNull(jsonData, "district_id"), editText_outlet_info_canton);
            // Postcode, address detail and the contact fields below are copied straight from the
            // record, with no remote lookup.
            editText_outlet_info_postcode.setText(Utility.checkNull(jsonData, "postcode"));
            // The stored outlet_type code is replaced by its display name when the server list
            // arrives.
            getOutletType(Utility.checkNull(jsonData, "outlet_type"), editText_outlet_info_outlet_type);
            editText_outlet_info_detail.setText(Utility.checkNull(jsonData, "addr_no"));
            // Location is shown as latitude and longitude joined by a comma, for example 13.75 and
            // 100.5 give "13.75,100.5".
            editText_outlet_info_location.setText(Utility.checkNull(jsonData, "latitude") + "," + Utility.checkNull(jsonData, "longitude"));
            editText_outlet_info_email.setText(Utility.checkNull(jsonData, "email"));
            editText_outlet_info_contact.setText(Utility.checkNull(jsonData, "f_name"));
            editText_outlet_info_phone.setText(Utility.checkNull(jsonData, "mobile"));
            editText_outlet_info_bank.setText(Utility.checkNull(jsonData, "bank_name"));

            // The shipment text comes only from the server, not from the SQLite record.
            loadLogistic(editText_outlet_info_shipment);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the remote content_path image, and in a second request downloads the same image to
     * store it under the directory and file named in pic_path_local. Nothing happens when data has
     * no content_path key.
     */
    private void LoadBitmap(final JSONObject data) {
        if (data.has("content_path")) {
            // This request fills the image view directly. The one through saveTarget below is
            // separate and only saves the bitmap.
            Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(data, "content_path")).into(imageView_outlet_info);
            saveTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    try {
                        // pic_path_local is split on "/"; "outlets/12.png" gives directory
                        // "outlets" and file "12.png". Only the first two parts are used, and a
                        // path without "/" throws ArrayIndexOutOfBoundsException, which this catch
                        // does not handle.
                        String[] str = data.getString("pic_path_local").split("/");
                        String dername = str[0];
                        String img_name = str[1];
                        // ImageSaver writes the bitmap under the given directory and file name
                        // using this fragment's context.
                        new ImageSaver(getContext())
                                .setFileName(img_name)
                                .setDirectoryName(dername)
                                .save(bitmap);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // A failed download is only printed. The image view has its own request above.
                    e.printStackTrace();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            // The save request starts last, after saveTarget is assigned, so the callback has a
            // live target to deliver to.
            Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(data, "content_path")).into(saveTarget);
        }
    }

    /**
     * Fills the shipment field with the names of the outlet's logistics entries, fetched from the
     * server when a connection is reported.
     */
    private void loadLogistic(final EditText editText_outlet_info_shipment) {
        // Check Internet Connection
        InternetCheckTask InternetCheckTask = new InternetCheckTask(getContext(), getActivity());
        InternetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean internet) {
                // With no connection the field keeps whatever text it already has.
                if (internet) {
                    runService runService = new runService(getContext(), getActivity());
                    runService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObjectResult) throws JSONException {
                            Log.e("ValLG", "" + jsonObjectResult);
                            // Reads Data.GetLgByOutlet[0].lg. The text is set only when that first
                            // element exists, its lg is not null and lg holds at least one item.
                            // Otherwise the field is left unchanged.
                            if (jsonObjectResult.getJSONObject("Data").getJSONArray("GetLgByOutlet") != null) {
                                if (jsonObjectResult.getJSONObject("Data").getJSONArray("GetLgByOutlet").length() > 0 && !jsonObjectResult.getJSONObject("Data").getJSONArray("GetLgByOutlet").getJSONObject(0).isNull("lg")) {
                                    if (jsonObjectResult.getJSONObject("Data").getJSONArray("GetLgByOutlet").getJSONObject(0).getJSONArray("lg").length() > 0) {
                                        String value = "";
                                        // Names are joined with ", " and no trailing separator:
                                        // entries A, B and C give "A, B, C", and a single entry
                                        // gives just its name.
                                        for (int i = 0; i < jsonObjectResult.getJSONObject("Data").getJSONArray("GetLgByOutlet").getJSONObject(0).getJSONArray("lg").length(); i++) {
                                            if (i == jsonObjectResult.getJSONObject("Data").getJSONArray("GetLgByOutlet").getJSONObject(0).getJSONArray("lg").length() - 1) {
                                                value += jsonObjectResult.getJSONObject("Data").getJSONArray("GetLgByOutlet").getJSONObject(0).getJSONArray("lg").getJSONObject(i).getString("lg_doc_name");
                                            } else {
                                                value += jsonObjectResult.getJSONObject("Data").getJSONArray("GetLgByOutlet").getJSONObject(0).getJSONArray("lg").getJSONObject(i).getString("lg_doc_name") + ", ";
                                            }
                                        }
                                        editText_outlet_info_shipment.setText(value);
                                    }
                                }
                            }
                        }
                    });
                    try {
                        // The outlet id comes from shareData.getOutletInfo(), not from the SQLite
                        // record loaded in setView, and is sent with CenterParam.getWSP_ID(). The
                        // listener is set before the call so the reply has somewhere to go.
                        runService.getGetLgByOutlet(shareData.getOutletInfo().getInt("outlet_id"), CenterParam.getWSP_ID());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        InternetCheckTask.execute();
        //end Check Internet Connection
    }

    /**
     * Wires the edit link and the back view. It must run after setView, since both views are found
     * there.
     */
    private void setOnClick() {
        outlet_info_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor only when no fragment tagged EDITOUTLET exists, so repeated
                // taps do not stack several editors.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("EDITOUTLET") == null) {
                    EditOutletInfoFragmentV2 fm = new EditOutletInfoFragmentV2();
                    Bundle bundle = new Bundle();
                    try {
                        // The current DATA record goes to the editor as a JSON string under
                        // "Data". If it cannot be read, the editor opens without that argument.
                        bundle.putString("Data", jsonresponse.getJSONObject("DATA").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    fm.setArguments(bundle);
                    // On success setView rebuilds the whole form from SQLite and the server. A
                    // false result leaves the form as it is.
                    fm.setOnEditDataSuccess(new EditOutletInfoFragmentV2.OnDataEditSuccess() {
                        @Override
                        public void onSuccess(boolean isSuccess) {
                            if (isSuccess) {
                                setView();
                            }
                        }
                    });
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Four animations set enter, exit, pop-enter and pop-exit, so closing the
                    // editor slides to the right.
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    // The editor is added over this fragment, not swapped in, so this fragment
                    // stays alive underneath. The EDITOUTLET back-stack entry lets Back close the
                    // editor.
                    transaction.add(R.id.frame_outlet_info, fm, "EDITOUTLET");
                    transaction.addToBackStack("EDITOUTLET");
                    transaction.commit();
                }
            }
        });

        back_outlet_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same exit path as the hardware Back key in onResume: pop OUTLETINFO inclusively,
                // then remove the fragment with that tag.
                getActivity().getSupportFragmentManager().popBackStack("OUTLETINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETINFO"))
                        .commit();

            }
        });
    }

    /**
     * Shows the province name for a stored id. It fetches the full province list and writes the
     * value_name of the first row whose integer value_id, as text, equals strProvince. For
     * example, "10" matches value_id 10 but "010" matches nothing; with no match the field keeps
     * its text.
     */
    private void getProvince(final String strProvince, final EditText edt_province) {
        // Check Internet Connection
        InternetCheckTask InternetCheckTask = new InternetCheckTask(getContext(), getActivity());
        InternetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean internet) {
                if (internet) {
                    runService runService = new runService(getContext(), getActivity());
                    runService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObjectResult) throws JSONException {
                            Log.e("Val", "" + jsonObjectResult);
                            for (int i = 0; i < jsonObjectResult.getJSONObject("Data").getJSONArray("GetProvince").length(); i++) {
                                if (strProvince.equals(String.valueOf(jsonObjectResult.getJSONObject("Data").getJSONArray("GetProvince").getJSONObject(i).getInt("value_id")))) {
                                    edt_province.setText(jsonObjectResult.getJSONObject("Data").getJSONArray("GetProvince").getJSONObject(i).getString("value_name"));
                                    break;
                                }
                            }
                        }
                    });
                    try {
                        // The list request starts after its listener is set. A JSONException
                        // raised while starting it is printed and the field stays unchanged.
                        runService.getGetProvince();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        InternetCheckTask.execute();
        //end Check Internet Connection
    }

    /**
     * Fetches the border list for strProvince and writes the value_name of the first row whose
     * value_id, as text, equals strBorder. With no match the field is left as it was.
     */
    private void getBorder(final String strProvince, final String strBorder, final EditText edt_border) {
        // Check Internet Connection
        InternetCheckTask InternetCheckTask = new InternetCheckTask(getContext(), getActivity());
        InternetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean internet) {
                if (internet) {
                    runService runService = new runService(getContext(), getActivity());
                    runService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObjectResult) throws JSONException {
                            Log.e("Val", "" + jsonObjectResult);
                            for (int i = 0; i < jsonObjectResult.getJSONObject("Data").getJSONArray("GetBorder").length(); i++) {
                                if (strBorder.equals(String.valueOf(jsonObjectResult.getJSONObject("Data").getJSONArray("GetBorder").getJSONObject(i).getInt("value_id")))) {
                                    edt_border.setText(jsonObjectResult.getJSONObject("Data").getJSONArray("GetBorder").getJSONObject(i).getString("value_name"));
                                    break;
                                }
                            }
                        }
                    });
                    try {
                        // The province id is sent with the request so the server returns only that
                        // province's borders.
                        runService.getGetBorder(strProvince);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        InternetCheckTask.execute();
        //end Check Internet Connection
    }

    /**
     * Fetches the district list scoped by province and border, then writes the value_name of the
     * first row whose value_id, as text, equals strDistrict. With no match the field keeps its
     * text.
     */
    private void getDistrict(final String strProvince, final String strBorder, final String strDistrict, final EditText edt_district) {
        // Check Internet Connection
        InternetCheckTask InternetCheckTask = new InternetCheckTask(getContext(), getActivity());
        InternetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean internet) {
                if (internet) {
                    runService runService = new runService(getContext(), getActivity());
                    runService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObjectResult) throws JSONException {
                            Log.e("Val", "" + jsonObjectResult);
                            for (int i = 0; i < jsonObjectResult.getJSONObject("Data").getJSONArray("GetDistrict").length(); i++) {
                                if (strDistrict.equals(String.valueOf(jsonObjectResult.getJSONObject("Data").getJSONArray("GetDistrict").getJSONObject(i).getInt("value_id")))) {
                                    edt_district.setText(jsonObjectResult.getJSONObject("Data").getJSONArray("GetDistrict").getJSONObject(i).getString("value_name"));
                                    break;
                                }
                            }
                        }
                    });
                    try {
                        // Both parent ids are sent, so a wrong province or border returns a list
                        // that may not contain the stored district.
                        runService.getGetDistrict(strProvince, strBorder);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        InternetCheckTask.execute();
        //end Check Internet Connection
    }

    /**
     * Shows the outlet type name for a stored code. Unlike the address lookups, it first requires
     * ErrorCode to equal ErrorCode.SUCCESS, and here Data is the array itself. The code is
     * compared as a string against outlet_type.
     */
    private void getOutletType(final String strOutletType, final EditText edt_outlet_type) {
        // Check Internet Connection
        InternetCheckTask InternetCheckTask = new InternetCheckTask(getContext(), getActivity());
        InternetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean internet) {
                if (internet) {
                    // Both constructor arguments are the activity here, where the other lookups
                    // pass the context first.
                    runService runService = new runService(getActivity(), getActivity());
                    runService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObjectResult) {
                            try {
                                // Any other error code leaves the field unchanged. A JSONException
                                // is printed inside the callback instead of being thrown to
                                // runService.
                                if (jsonObjectResult.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    JSONArray typeData = jsonObjectResult.getJSONArray("Data");
                                    for (int i = 0; i < typeData.length(); i++) {
                                        JSONObject jsonObject = typeData.getJSONObject(i);
                                        if (strOutletType.equals(String.valueOf(jsonObject.getString("outlet_type")))) {
                                            edt_outlet_type.setText(jsonObject.getString("outlet_type_name"));
                                            // Returns at the first matching type, so later rows
                                            // with the same code are ignored.
                                            return;
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Unlike the other requests, this call is not wrapped in a try, since no
                    // JSONException handling is needed here.
                    runService.getOutlet_type();
                }
            }
        });
        InternetCheckTask.execute();
        //end Check Internet Connection
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
