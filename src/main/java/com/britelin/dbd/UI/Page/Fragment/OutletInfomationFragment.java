/*
 * Shows a read-only summary of the logged-in user's outlet, loaded from the local SQLite store
 * through the manager classes, and lets the user open an editor or leave. onCreateView inflates
 * the layout and binds every view, then runs setupViewTheme, setView and onEvent in that order,
 * because each of them uses the bound fields. setView fills the fields from a JSON result whose
 * "DATA" object holds the outlet row. It takes opening hours from the shift table and finds
 * province, border and district names by scanning lookup lists for matching ids. The loaded result
 * is kept in jsonresponse so the edit button can pass it on, and both the back key and the back
 * button remove the "OUTLETINFO" entry and fragment.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET_SHIFT;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_BORDER;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_DISTRICT;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.BorderManager;
import com.britelin.dbd.Manager.SQlite.DistrictManager;
import com.britelin.dbd.Manager.SQlite.M_Outlet_ShiftManager;
import com.britelin.dbd.Manager.SQlite.ProvinceManager;
import com.britelin.dbd.Manager.SQlite.User_OutletManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.ImageSaver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutletInfomationFragment extends Fragment {
    private View myViewAdditem;
    private SQLHelper sqlHelper;
    private Fonts fonts;
    private EditText edt_regisOutlet_uid,edt_address,edt_outlet_detail,edt_tel,edt_road,edt_outlet_name,
            edt_open,edt_close,edt_tax_id,edt_vat,edt_moo,edt_soi,edt_floor,edt_bankname,edt_bookbankcode,edt_email,
            edt_regisOutlet_outletid,edt_village,edt_room,edt_build,edt_zipcode,edt_bookbankname,edt_border,edt_outlet_type,edt_province,edt_district;

    private ImageView img_outlet;
    private TextView edit_outlet_info, tv_outlet_name, tv_outlet_open, tv_outlet_close, tv_tax_id, tv_vat_system, tv_vat_system_content,
            tv_outlet_type, tv_outlet_detail, tv_tel, tv_email, tv_address, tv_room, tv_floor, tv_build, tv_village,
            tv_moo, tv_soi, tv_road, tv_province, tv_border, tv_district,tv_zipcode,outlet_info_title;
    private TextView tv_regisOutlet_uid;

    private TextView tv_regisOutlet_outletid;
    private TextView tv_bookbankname;

    private TextView tv_bookbankcode;

    private TextView tv_bankname;
    private CheckBox chk_vat_system;


    /**
     * Application object cast to CenterParam; its user info supplies the user_id that setView uses
     * to find the outlet.
     */
    private CenterParam shareData;
    private View back;
    private View container_header;
    /**
     * Outlet lookup result, assigned in setView and read by the edit button's click handler, which
     * hands it to the editor as a string.
     */
    JSONObject jsonresponse;

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable in touch mode and hold focus to receive key events,
        // otherwise the OnKeyListener below never sees the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Only the ACTION_UP of BACK is handled, so one press closes the screen once even
                // though both down and up events arrive.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // The inclusive pop removes the "OUTLETINFO" back-stack entry and any entries
                    // added after it; the following transaction then removes the tagged fragment
                    // with a slide-out-right animation. Returning true consumes the press so the
                    // activity does not also act on it.
                    getActivity().getSupportFragmentManager().popBackStack("OUTLETINFO",
                            FragmentManager. POP_BACK_STACK_INCLUSIVE) ;
                    getActivity().getSupportFragmentManager()
                            .beginTransaction().
                            setCustomAnimations(R.animator.anim_slide_in_right,
                                    R.animator.anim_slide_out_right)
                            .remove( getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETINFO") ) .commit();
                    return true;

                }
                // Other keys and the BACK down event are left for the activity to handle.
                return false;
            }
        } );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Any exception while inflating, binding or filling is printed and swallowed, and whatever
        // myViewAdditem holds is still returned, which is null if inflate itself failed.
        try {
            ConfigTheme.setTheme(getActivity());
            myViewAdditem = inflater.inflate(R.layout.fragment_outlet_infomation, container, false);
            // One helper per created view, passed to every manager query in setView.
            sqlHelper = new SQLHelper(getContext());
            fonts = new Fonts(getActivity());


            edit_outlet_info =  myViewAdditem.findViewById(R.id.edit_outlet_info);
            edt_address =  myViewAdditem.findViewById(R.id.edt_address);
            edt_outlet_detail = myViewAdditem.findViewById(R.id.edt_outlet_detail);
            edt_tel = myViewAdditem.findViewById(R.id.edt_tel);
            img_outlet = myViewAdditem.findViewById(R.id.img_outlet);
            edt_road = myViewAdditem.findViewById(R.id.edt_road);
            edt_outlet_name = myViewAdditem.findViewById(R.id.edt_outlet_name);
            edt_village = myViewAdditem.findViewById(R.id.edt_village);
            edt_room = myViewAdditem.findViewById(R.id.edt_room);
            edt_tax_id = myViewAdditem.findViewById(R.id.edt_tax_id);
            chk_vat_system = myViewAdditem.findViewById(R.id.chk_vat_system);
            edt_build = myViewAdditem.findViewById(R.id.edt_build);
            edt_moo = myViewAdditem.findViewById(R.id.edt_moo);
            edt_zipcode = myViewAdditem.findViewById(R.id.edt_zipcode);
            edt_soi = myViewAdditem.findViewById(R.id.edt_soi);
            edt_floor = myViewAdditem.findViewById(R.id.edt_floor);
            edt_email = myViewAdditem.findViewById(R.id.edt_email);
            edt_province = myViewAdditem.findViewById(R.id.edt_province);
            edt_border = myViewAdditem.findViewById(R.id.edt_border);
            edt_district = myViewAdditem.findViewById(R.id.edt_district);

            edt_open = myViewAdditem.findViewById(R.id.edt_open);
            edt_close = myViewAdditem.findViewById(R.id.edt_close);
            edt_outlet_type = myViewAdditem.findViewById(R.id.edt_outlet_type);

            outlet_info_title = myViewAdditem.findViewById(R.id.outlet_info_title);
            tv_outlet_name = myViewAdditem.findViewById(R.id.tv_outlet_name);

            tv_outlet_open = myViewAdditem.findViewById(R.id.tv_outlet_open);
            tv_outlet_close = myViewAdditem.findViewById(R.id.tv_outlet_close);
            tv_tax_id = myViewAdditem.findViewById(R.id.tv_tax_id);

            tv_vat_system = myViewAdditem.findViewById(R.id.tv_vat_system);
            tv_vat_system_content = myViewAdditem.findViewById(R.id.tv_vat_system_content);
            edt_vat = myViewAdditem.findViewById(R.id.edt_vat);
            tv_outlet_type = myViewAdditem.findViewById(R.id.tv_outlet_type);
            tv_outlet_detail = myViewAdditem.findViewById(R.id.tv_outlet_detail);
            tv_tel = myViewAdditem.findViewById(R.id.tv_tel);
            tv_email = myViewAdditem.findViewById(R.id.tv_email);
            tv_address = myViewAdditem.findViewById(R.id.tv_address);
            tv_room = myViewAdditem.findViewById(R.id.tv_room);
            tv_floor = myViewAdditem.findViewById(R.id.tv_floor);
            tv_build = myViewAdditem.findViewById(R.id.tv_build);

            tv_village = myViewAdditem.findViewById(R.id.tv_village);
            tv_moo = myViewAdditem.findViewById(R.id.tv_moo);
            tv_soi = myViewAdditem.findViewById(R.id.tv_soi);
            tv_road = myViewAdditem.findViewById(R.id.tv_road);
            tv_province = myViewAdditem.findViewById(R.id.tv_province);
            tv_border = myViewAdditem.findViewById(R.id.tv_border);
            tv_district = myViewAdditem.findViewById(R.id.tv_district);
            back=myViewAdditem.findViewById(R.id.back);
            tv_zipcode=myViewAdditem.findViewById(R.id.tv_zipcode);

            container_header=myViewAdditem.findViewById(R.id.container_header);

            tv_regisOutlet_uid = myViewAdditem.findViewById(R.id.tv_regisOutlet_uid);
            edt_regisOutlet_uid = myViewAdditem.findViewById(R.id.edt_regisOutlet_uid);

            tv_regisOutlet_outletid = myViewAdditem.findViewById(R.id.tv_regisOutlet_outletid);
            edt_regisOutlet_outletid = myViewAdditem.findViewById(R.id.edt_regisOutlet_outletid);

            tv_bookbankname = myViewAdditem.findViewById(R.id.tv_bookbankname);
            tv_bookbankcode = myViewAdditem.findViewById(R.id.tv_bookbankcode);
            tv_bankname = myViewAdditem.findViewById(R.id.tv_bankname);
            edt_bookbankname = myViewAdditem.findViewById(R.id.edt_bookbankname);
            edt_bookbankcode = myViewAdditem.findViewById(R.id.edt_bookbankcode);
            edt_bankname = myViewAdditem.findViewById(R.id.edt_bankname);

            // Must run after all findViewById calls above; onEvent runs last, after setView has
            // tried to load jsonresponse.
            setupViewTheme();
            setView();
            onEvent();
        } catch (Exception ex) {
            System.out.print(ex.getMessage());
        }
        return myViewAdditem;
    }


    private void setupViewTheme(){
        ConfigTheme.setBGViewTitle(container_header);
    }

    /**
     * Uses the same content typeface as setFonttextContent, so header and body text currently look
     * alike.
     */
    public void setFonttextHeader(TextView textView){
        textView.setTypeface(fonts.getFontContent());
    }
    public void setFonttextContent(TextView textView){
        textView.setTypeface(fonts.getFontContent());
    }
    public  void setView(){
        setFonttextHeader(outlet_info_title);

        setFonttextContent(edit_outlet_info);
        setFonttextContent(tv_outlet_name);
        setFonttextContent(edt_outlet_name);


        setFonttextContent(tv_outlet_open);
        setFonttextContent(edt_open);

        setFonttextContent(tv_outlet_close);
        setFonttextContent(edt_close);

        setFonttextContent(tv_tax_id);
        setFonttextContent(edt_tax_id);

        setFonttextContent(tv_vat_system);
        setFonttextContent(chk_vat_system);

        setFonttextContent(tv_vat_system_content);
        setFonttextContent(edt_vat);


        setFonttextContent(tv_outlet_type);
        setFonttextContent(edt_outlet_type);

        setFonttextContent(tv_outlet_detail);
        setFonttextContent(edt_outlet_detail);

        setFonttextContent(tv_tel);
        setFonttextContent(edt_tel);

        setFonttextContent(tv_email);
        setFonttextContent(edt_email);

        setFonttextContent(tv_address);
        setFonttextContent(edt_address);

        setFonttextContent(tv_room);
        setFonttextContent(edt_room);

        setFonttextContent(tv_floor);
        setFonttextContent(edt_floor);

        setFonttextContent(tv_build);
        setFonttextContent(edt_build);

        setFonttextContent(tv_village);
        setFonttextContent(edt_village);

        setFonttextContent(tv_moo);
        setFonttextContent(edt_moo);

        setFonttextContent(tv_soi);
        setFonttextContent(edt_soi);

        setFonttextContent(tv_road);
        setFonttextContent(edt_road);

        setFonttextContent(tv_province);
        setFonttextContent(edt_province);

        setFonttextContent(tv_border);
        setFonttextContent(edt_border);

        setFonttextContent(tv_district);
        setFonttextContent(edt_district);

        setFonttextContent(edt_zipcode);
        setFonttextContent(tv_zipcode);

        setFonttextContent(tv_regisOutlet_uid);
        setFonttextContent(edt_regisOutlet_uid);

        setFonttextContent(tv_regisOutlet_outletid);
        setFonttextContent(edt_regisOutlet_outletid);

        setFonttextContent(edt_bankname);
        setFonttextContent(edt_bookbankcode);
        setFonttextContent(edt_bookbankname);


        setFonttextContent(tv_bankname);
        setFonttextContent(tv_bookbankcode);
        setFonttextContent(tv_bookbankname);

        // A ClassCastException here is not a JSONException, so it escapes this method's catch and
        // is swallowed by onCreateView instead.
        shareData = (CenterParam) getActivity().getApplication();
        try {
            // Result is discarded, but it throws JSONException when user info has no user_id,
            // which skips all loading below.
            shareData.getUserInfo().getString("user_id");
            Log.d("user_id",""+shareData.getUserInfo().getString("user_id"));
            // The outlet is looked up by user_id alone; the second constructor argument is left
            // empty.
            jsonresponse =  new User_OutletManager().GetOutletByUser_id(new DB_Z_USER_OUTLET(shareData.getUserInfo().getString("user_id"), ""),
                    sqlHelper);
            Log.d( "jsonresponse", "" + jsonresponse);
            // Throws if "DATA" is missing or not an object, leaving every field blank.
            JSONObject c = jsonresponse.getJSONObject("DATA");

            // checkJSON turns an absent key or JSON null into "", so missing values show as empty
            // rather than as the word "null".
            edt_address.setText(checkJSON(c, "addr_no"));
            edt_outlet_detail.setText(checkJSON(c,"remark"));
            edt_tel.setText(checkJSON(c,"tel"));

            edt_regisOutlet_uid.setText(checkJSON(c,"id_card"));
            edt_regisOutlet_outletid.setText(checkJSON(c,"branch_no"));
            edt_bankname.setText(checkJSON(c,"bank_name"));
            edt_bookbankcode.setText(checkJSON(c,"book_bank_code"));
            edt_bookbankname.setText(checkJSON(c,"book_bank_name"));

            // The outlet type field is always hidden on this screen; its label view is not hidden.
            edt_outlet_type.setVisibility(View.GONE);
            // pic_path_local is expected as "directory/file". A null value read through getString
            // comes back as the text "null", which is why that string is compared before loading.
            if (c.has("pic_path_local")) {
                if (c.getString("pic_path_local") != null && !c.getString("pic_path_local").equals("null")) {
                    img_outlet.setImageBitmap(split_image_path(checkJson(c, "pic_path_local")));
                    img_outlet.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
            edt_road.setText(checkJSON(c,"road"));
            edt_outlet_name.setText(checkJSON(c,"outlet_name"));
            // Shifts are searched by outlet_id only; getString throws if the outlet row has no
            // outlet_id.
            JSONObject jsonShift = new M_Outlet_ShiftManager().
                    search_shift_info(new DB_M_OUTLET_SHIFT(c.getString("outlet_id"),"","","",
                            "","",""), sqlHelper);
            Log.d("jsonShift", "" + jsonShift);
            JSONObject data = jsonShift.getJSONObject("DATA");
            JSONArray jsonob = data.getJSONArray("ARRAY");
            // Each row overwrites both time fields, so the last shift row wins; with no rows both
            // fields stay blank.
            for (int i = 0; i < jsonob.length(); i++) {
                // The substring takes characters 11 to 15, which assumes a "yyyy-MM-dd HH:mm:ss"
                // layout. A shorter string throws StringIndexOutOfBoundsException, which this
                // catch does not handle, so onCreateView swallows it and stops filling the fields.
                JSONObject c1 = jsonob.getJSONObject(i);
                // time part (HH:mm) of the shift timestamps
                edt_open.setText(c1.getString("s_time").toString().substring(11,16));
                edt_close.setText(c1.getString("e_time").toString().substring(11,16));
            }
            edt_village.setText(checkJSON(c,"village"));
            edt_room.setText(checkJSON(c,"room_no"));
            edt_tax_id.setText(checkJSON(c,"tax_id"));

            // Only the exact text "0" unchecks the box; any other value, including "null", checks
            // it, and a missing key throws.
            if (c.getString("calc_tax").equals("0")) {
                chk_vat_system.setChecked(false);
            } else {
                chk_vat_system.setChecked(true);
            }

            edt_build.setText(checkJSON(c,"building"));
            edt_moo.setText(checkJSON(c,"moo"));
            edt_zipcode.setText(checkJSON(c,"postcode"));
            edt_soi.setText(checkJSON(c,"soi"));
            edt_floor.setText(checkJSON(c,"floor"));
            edt_email.setText(checkJSON(c,"email"));

            // The full province list is scanned for an id matching the outlet's,
            // case-insensitively; if several match the last one wins, and with no match the field
            // stays blank.
            JSONObject jsonprovince = new ProvinceManager().GetProvince(sqlHelper);
            JSONObject dataProvince = jsonprovince.getJSONObject("DATA");
            JSONArray jsonobProvince = dataProvince.getJSONArray("ARRAY");
            for (int i = 0; i <jsonobProvince.length(); i++) {
                JSONObject obj = jsonobProvince.getJSONObject(i);
                if (obj.getString("province_id").equalsIgnoreCase(c.getString("province_id"))) {
                    edt_province.setText(checkJSON(obj,"province_name"));
                }
            }

            // Borders are narrowed by the outlet's province id, then matched on border_id the same
            // way as provinces.
            JSONObject jsonBorder = new BorderManager().
                    GetBorder(new DB_Z_BORDER("","","","",
                            c.getString("province_id"),"","","","",""), sqlHelper);
            JSONObject dataBorder = jsonBorder.getJSONObject("DATA");
            JSONArray jsonobBorder = dataBorder.getJSONArray("ARRAY");
            for (int i = 0; i <jsonobBorder.length(); i++) {
                JSONObject b = jsonobBorder.getJSONObject(i);
                if (b.getString("border_id").equalsIgnoreCase(c.getString("border_id"))) {
                    edt_border.setText(checkJSON(b,"border_name"));
                }
            }

            // Districts are narrowed by both border and province id before matching on
            // district_id.
            JSONObject jsondistrict = new DistrictManager().
                    GetDistrict(new DB_Z_DISTRICT("","","","",
                            c.getString("border_id"),c.getString("province_id"),"","","","",""), sqlHelper);
            JSONObject datadistrict = jsondistrict.getJSONObject("DATA");
            JSONArray jsonobdistrict = datadistrict.getJSONArray("ARRAY");
            for (int i = 0; i <jsonobdistrict.length(); i++) {
                JSONObject d = jsonobdistrict.getJSONObject(i);
                if (d.getString("district_id").equalsIgnoreCase(c.getString("district_id"))) {
                    edt_district.setText(checkJSON(d,"district_name"));
                }
            }


        }catch (JSONException e) {
            // A JSON failure stops filling at that point; fields already set keep their values.
            e.printStackTrace();
        }

    }
    /**
     * Splits on '/' and uses only the first two parts. For example, "outlets/a.jpg" loads file
     * "a.jpg" from directory "outlets", and "a/b/c" loads "b" from "a". A path with no slash
     * throws ArrayIndexOutOfBoundsException when strarray[1] is read.
     */
    public Bitmap split_image_path(String image_path){

        String strarray [];
        strarray = image_path.split("/");
        String str_directory = strarray[0];
        String pic_name = strarray[1];
        ImageSaver imgSave = new ImageSaver(getContext());
        Bitmap bitmap = imgSave.setFileName(pic_name).setDirectoryName(str_directory).load();
        return bitmap;
    }

    /**
     * Returns "" when the key is absent or its text is "null"; unlike checkJSON, it lets
     * JSONException reach the caller.
     */
    public String checkJson(JSONObject json, String obj_name) throws JSONException {
        String data = "";
        if (json.has(obj_name)) {
            if (!json.getString(obj_name).equals("null")) {
                data = json.getString(obj_name);
            }
        }
        return data;
    }
    /**
     * Returns the field as text, or empty when the key is absent, holds a JSON null or is
     * unreadable. Exceptions are printed and swallowed.
     */
    private String checkJSON(JSONObject json,String obj_name){
        String data = "";
        try {
            if (json.has(obj_name)){
                if (!json.isNull(obj_name)){
                    try {
                        data = json.getString(obj_name);
                    } catch (JSONException e) {
                        data ="";
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            data = "";
        }
        return data;
    }
    public void onEvent(){


        edit_outlet_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the tag first stops repeated taps from stacking a second editor on top
                // of the first.
                if(getActivity().getSupportFragmentManager().findFragmentByTag("EDITOUTLET")==null){
                    EditOutletInfoFragment editOutletInfoFragment = new EditOutletInfoFragment();
                    Bundle bundle = new Bundle();
                    // The editor receives the mode flag and the whole lookup result, outer object
                    // included, rather than only the "DATA" row.
                    bundle.putString("flag", "Edit");
                    bundle.putString("Data", jsonresponse.toString());
                    editOutletInfoFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                            R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    // add rather than replace keeps this fragment underneath. The "EDITOUTLET"
                    // back-stack entry lets a back press undo the add, using the second pair of
                    // animations.
                    transaction.add(R.id.frameeditoutlet, editOutletInfoFragment, "EDITOUTLET");
                    transaction.addToBackStack( "EDITOUTLET" );
                    transaction. commit();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two steps as the back-key handler in onResume: pop the "OUTLETINFO" entry
                // inclusively, then remove the tagged fragment.
                getActivity().getSupportFragmentManager().popBackStack("OUTLETINFO",
                        FragmentManager. POP_BACK_STACK_INCLUSIVE) ;
                getActivity().getSupportFragmentManager()
                        .beginTransaction().
                        setCustomAnimations(R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right)
                        .remove( getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETINFO") ) .commit();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        // System.gc only asks the runtime to collect; it does not force a collection.
        System.gc();
    }
}
