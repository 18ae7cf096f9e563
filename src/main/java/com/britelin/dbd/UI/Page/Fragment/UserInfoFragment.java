/*
 * Shows the signed-in user's profile, read only, from the local SQLite store, with buttons that
 * open an edit screen and a password screen. onCreateView binds every view, then setView sizes and
 * sets fonts from the saved font-size preference and fills the fields from the record found by the
 * user id in the shared application object; onEvent then wires the clicks. The user-type field is
 * filled later and asynchronously by loadUserGroup, which checks connectivity before asking a
 * remote service for the group list. The whole lookup result kept in jsonData is what both child
 * screens receive, so setView must run before those clicks. The back key and the on-screen back
 * view both leave by popping "USERINFO" and removing the fragment with that tag.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.UserManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.InternetCheckTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoFragment extends Fragment {


    private View myView;
    private TextInputEditText edt_fname,
                              edt_lname,
                              edt_user_id_no,
                              edt_user_passport,
                              edt_user_tel,
                              edt_user_outlet_type,
                              edt_email;

    private TextInputLayout tv_fullname,
                            tv_user_id_no,
                            tv_user_passport,
                            tv_user_tel,
                            tv_user_outlet_type,
                            tv_email,tv_lname;
    private ImageView img_user;
    /**
     * Holds the whole GetUserByID result envelope (ERRORCODE, DATA.ARRAY), not just the user row;
     * it is serialized as the "Data" argument for both child screens.
     */
    private JSONObject jsonData;
    private Fonts fonts;
    private TextView tv_forgot_pwd,user_info_title,edit_user_info;
    private View back;
    /**
     * Created anew on each onCreateView and handed to UserManager for the local lookup.
     */
    private SQLHelper sqlHelp;
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, or its key listener never receives the
        // back key; this is redone on each resume because another view may hold focus by then.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_UP of back is handled, so one press acts once rather than on
                // both down and up.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops every back-stack entry down to and including the one named "USERINFO",
                    // then removes the fragment tagged "USERINFO" with a rightward slide.
                    getActivity().getSupportFragmentManager().popBackStack("USERINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("USERINFO"))
                            .commit();
                    // Returning true consumes the key so the activity's own back handling does not
                    // also run.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The application object cast to CenterParam; it supplies the signed-in user's JSON (read for
     * "user_id") and the reset-password flag.
     */
    private CenterParam shareData;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myView = inflater.inflate(R.layout.fragment_user_info, container, false);
        sqlHelp = new SQLHelper(getActivity());
        fonts = new Fonts(getActivity());
        shareData = (CenterParam) getActivity().getApplication();

        edit_user_info = (TextView)myView.findViewById(R.id.edit_user_info);

        edt_fname = (TextInputEditText)myView.findViewById(R.id.edt_fname);
        edt_lname = (TextInputEditText)myView.findViewById(R.id.edt_lname);
        edt_user_id_no = (TextInputEditText)myView.findViewById(R.id.edt_user_id_no);
        edt_user_passport = (TextInputEditText)myView.findViewById(R.id.edt_user_passport);
        edt_user_tel = (TextInputEditText)myView.findViewById(R.id.edt_user_tel);
        edt_user_outlet_type = (TextInputEditText)myView.findViewById(R.id.edt_user_outlet_type);
        edt_email = (TextInputEditText)myView.findViewById(R.id.edt_email);
        img_user = (ImageView)myView.findViewById(R.id.img_user);
        tv_forgot_pwd = (TextView) myView.findViewById(R.id.tv_forgot_pwd);
        user_info_title = (TextView)myView.findViewById(R.id.user_info_title);
        tv_fullname = (TextInputLayout) myView.findViewById(R.id.tv_fullname);
        tv_user_id_no = (TextInputLayout) myView.findViewById(R.id.tv_user_id_no);
        tv_user_passport = (TextInputLayout) myView.findViewById(R.id.tv_user_passport);
        tv_user_tel = (TextInputLayout) myView.findViewById(R.id.tv_user_tel);
        tv_user_outlet_type = (TextInputLayout) myView.findViewById(R.id.tv_user_outlet_type);
        tv_email = (TextInputLayout) myView.findViewById(R.id.tv_email);
        tv_lname = (TextInputLayout) myView.findViewById(R.id.tv_lname);
        back = (View)myView.findViewById(R.id.back);

        // Order matters: setView reads shareData, sqlHelp, fonts and the view fields assigned
        // above, and onEvent attaches listeners to those same views.
        setView();
        setupViewTheme();
        onEvent();
        return myView;
    }

    private void setupViewTheme() {
        LinearLayout ll_header = (LinearLayout) myView.findViewById(R.id.ll_header);
        ConfigTheme.setBGViewTitle(ll_header);
    }

    /**
     * Applies the same content typeface as setFonttextContent, so header and content text share
     * one font.
     */
    public void setFonttextHeader(TextView text){
        text.setTypeface(fonts.getFontContent());
    }
    public void setFonttextContent(TextView text){
        text.setTypeface(fonts.getFontContent());
    }
    /**
     * Overload for TextInputLayout, which sets the typeface used by the layout's floating hint.
     */
    public void setFonttextContent(TextInputLayout text){
        text.setTypeface(fonts.getFontContent());
    }
    public void setView(){
        // Only FONT_SMALL and FONT_LARGE are handled; any other saved value keeps the sizes from
        // the layout XML. getDimension returns pixels, hence COMPLEX_UNIT_PX, and the ID, passport
        // and phone fields get the large dimension while the rest get medium.
        if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)){
            user_info_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            edit_user_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_fullname.setHintTextAppearance(R.style.TextStyle16);
            edt_fname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_lname.setHintTextAppearance(R.style.TextStyle16);
            edt_lname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_user_id_no.setHintTextAppearance(R.style.TextStyle16);
            edt_user_id_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            tv_user_passport.setHintTextAppearance(R.style.TextStyle16);
            edt_user_passport.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            tv_user_tel.setHintTextAppearance(R.style.TextStyle16);
            edt_user_tel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            tv_user_outlet_type.setHintTextAppearance(R.style.TextStyle16);
            edt_user_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_email.setHintTextAppearance(R.style.TextStyle16);
            edt_email.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_forgot_pwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        }else if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)){
            user_info_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            edit_user_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_fullname.setHintTextAppearance(R.style.TextStyle26);
            edt_fname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_lname.setHintTextAppearance(R.style.TextStyle26);
            edt_lname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_user_id_no.setHintTextAppearance(R.style.TextStyle26);
            edt_user_id_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            tv_user_passport.setHintTextAppearance(R.style.TextStyle26);
            edt_user_passport.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            tv_user_tel.setHintTextAppearance(R.style.TextStyle26);
            edt_user_tel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            tv_user_outlet_type.setHintTextAppearance(R.style.TextStyle26);
            edt_user_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_email.setHintTextAppearance(R.style.TextStyle26);
            edt_email.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_forgot_pwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        setFonttextHeader(user_info_title);
        setFonttextContent(edit_user_info);

        setFonttextContent(tv_fullname);
        setFonttextContent(edt_fname);
        setFonttextContent(edt_lname);

        setFonttextContent(tv_user_id_no);
        setFonttextContent(edt_user_id_no);

        setFonttextContent(tv_user_passport);
        setFonttextContent(edt_user_passport);

        setFonttextContent(tv_user_tel);
        setFonttextContent(edt_user_tel);

        setFonttextContent(tv_user_outlet_type);
        setFonttextContent(edt_user_outlet_type);

        setFonttextContent(tv_email);
        setFonttextContent(edt_email);
        setFonttextContent(tv_forgot_pwd);
        setFonttextContent(tv_lname);

        // Looks up the local record by the "user_id" in the shared user info; a missing key or
        // path throws JSONException, which is caught at the end, leaving the remaining fields
        // unfilled.
        UserManager userManager = new UserManager();
        try {
            JSONObject jsonUserinfo = userManager.GetUserByID(new DB_Z_USER(shareData.getUserInfo().getString("user_id")),sqlHelp);
            Log.d("jsonUserinfo",""+shareData.getUserInfo().getString("user_id"));
            // Stored before the error-code check, so the child screens receive the result even
            // when the lookup did not succeed.
            jsonData = jsonUserinfo;
            if(jsonUserinfo.getInt("ERRORCODE")==ErrorCode.SUCCESS) {
                // Only the first row of DATA.ARRAY is shown.
                JSONObject object = jsonUserinfo.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0);
                edt_fname.setText(object.getString("f_name"));
                edt_lname.setText(object.getString("l_name"));
                Log.d("pic_path_local",""+checkJson(object,"pic_path_local"));
                // The picture is set only when the stored path is neither the text "null" (what
                // getString gives for JSON null) nor "", which checkJson returns for an absent
                // key.
                if(!checkJson(object,"pic_path_local").equals("null")&&!checkJson(object,"pic_path_local").equals("")){
                    img_user.setImageBitmap(split_image_path(checkJson(object,"pic_path_local")));
                }
                // id_card and passport may be JSON null, which getString returns as "null"; that
                // case is shown as an empty field.
                if(object.getString("id_card").equalsIgnoreCase("null")){
                    edt_user_id_no.setText("");
                }else{
                    edt_user_id_no.setText(object.getString("id_card"));
                }

                if(object.getString("passport").equalsIgnoreCase("null")){
                    edt_user_passport.setText("");
                }else{
                    edt_user_passport.setText(object.getString("passport"));
                }

                edt_user_tel.setText(object.getString("mobile"));
                // An empty or null user type clears the field; otherwise the group name is
                // resolved remotely, so the field fills in only after the network calls return.
                if(object.getString("user_type").equalsIgnoreCase("null")||object.getString("user_type").equalsIgnoreCase("")){
                    edt_user_outlet_type.setText("");
                }else{
                    loadUserGroup(object.getString("user_type"));
                }

                edt_email.setText(object.getString("email"));
            }

        } catch (JSONException e) {e.printStackTrace();}
    }

    /**
     * Returns "" for an absent key instead of throwing as getString does; a present JSON null
     * still comes back as "null".
     */
    public String checkJson(JSONObject json,String Key) throws JSONException{
        String str = "";
        if(json.has(Key))
            str = json.getString(Key);
        return str;
    }
    /**
     * Expects "directory/file": for "profile/me.png" the directory is "profile" and the file name
     * "me.png". Only the first two segments are read, so the value needs at least one '/', and
     * anything after a second '/' is ignored.
     */
    public Bitmap split_image_path(String str){
        String arr_image[] = str.split("/");
        String path = arr_image[0];
        String img  = arr_image[1];
        return new ImageSaver(getContext()).setFileName(img).setDirectoryName(path).load();
    }
    /**
     * Two asynchronous steps: InternetCheckTask reports connectivity, and only when it is true is
     * the user-group list requested; the outlet field is written from the service callback.
     */
    public void loadUserGroup(final String strUserType){
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean bool) {
                if(bool){
                    runService service = new runService(getActivity(),getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) {
                            try {
                                JSONArray arr = jsonObject.getJSONArray("Data");
                                // Scans every group; each whose ug_id equals strUserType, ignoring
                                // case, sets the field, so the last duplicate wins and no match
                                // leaves the prior text. Example: strUserType "2" with an entry
                                // {ug_id:"2", ug_name:"Retail"} shows "Retail".
                                for (int i=0;i<arr.length();i++){
                                    JSONObject json = arr.getJSONObject(i);
                                    if(strUserType.equalsIgnoreCase(json.getString("ug_id"))){
                                        edt_user_outlet_type.setText(json.getString("ug_name"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    service.getUserGroupID();
                }else{
                    // When offline, nothing is requested and the field is left as it was.
                    System.out.println("Internet lost connect !!");
                }
            }
        });
        internetCheckTask.execute();
    }
    public void onEvent(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit as the back-key handler in onResume, run from the on-screen back view.
                getActivity().getSupportFragmentManager().popBackStack("USERINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("USERINFO"))
                        .commit();
            }
        });
        edit_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag lookup keeps repeated taps from stacking a second edit screen while one
                // is present.
                Fragment edituser = getActivity().getSupportFragmentManager().findFragmentByTag("EDITUSERINFO");
                if (edituser == null) {
                    EditUserInfoFragment editUserInfoFragmentNew = new EditUserInfoFragment();
                    Bundle Bundle = new Bundle();
                    // Needs jsonData set by setView first; the child gets the whole lookup result
                    // as a string under "Data".
                    Bundle.putString("Data", jsonData.toString());
                    editUserInfoFragmentNew.setArguments(Bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left,
                            R.animator.anim_slide_out_left, R.animator.anim_slide_in_right,
                            R.animator.anim_slide_out_right);
                    // Uses add rather than replace, so this fragment stays underneath in
                    // frameedituser; the four animations cover entering, leaving, and the reverse
                    // when the "EDITUSERINFO" back-stack entry is popped.
                    transaction.add(R.id.frameedituser, editUserInfoFragmentNew, "EDITUSERINFO");
                    transaction.addToBackStack("EDITUSERINFO");
                    transaction.commit();
                }
            }
        });
        tv_forgot_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment editpassword = getActivity().getSupportFragmentManager().findFragmentByTag("EDITPWD");
                if (editpassword == null) {
                    // The shared reset-password flag is set to false before the password screen is
                    // created.
                    shareData.setFlagResetPassWord(false);
                    EditPasswordFragment frgagmentEditPWD = new EditPasswordFragment();
                    Bundle Bundle = new Bundle();
                    Bundle.putString("Data", jsonData.toString());
                    frgagmentEditPWD.setArguments(Bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left,
                            R.animator.anim_slide_out_left, R.animator.anim_slide_in_right,
                            R.animator.anim_slide_out_right);
                    // Same add-and-back-stack pattern as the edit screen, tagged and named
                    // "EDITPWD".
                    transaction.add(R.id.frameedituser, frgagmentEditPWD, "EDITPWD");
                    transaction.addToBackStack("EDITPWD");
                    transaction.commit();
                }
            }
        });
        // Shows a fixed guidance hint only while the ID field has focus and clears it when focus
        // leaves.
        edt_user_id_no.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    edt_user_id_no.setHint("หมายเลขบัตรประชาชน 13 หลัก");
                }else{
                    edt_user_id_no.setHint("");
                }
            }
        });
        // Same focus-only hint handling for the phone field.
        edt_user_tel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    edt_user_tel.setHint("เบอร์มือถือ 10 หลัก");
                }else{
                    edt_user_tel.setHint("");
                }
            }
        });
    }
}
