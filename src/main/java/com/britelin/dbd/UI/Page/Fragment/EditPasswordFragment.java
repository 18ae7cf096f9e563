/*
 * Lets a user change their password, either as a signed-in edit or as a reset flow, chosen by the
 * reset flag held in the CenterParam application object. onCreateView inflates the layout and then
 * calls setView, setupViewTheme and onEvent in that order to bind views, apply the theme and
 * attach listeners; in reset mode resetPasswordLoad then hides fields and rebinds the confirm
 * button. In edit mode the confirm button first checks the current password against local SQLite
 * through UserManager. Both modes then pass through checkResetPassword (empty, length, character
 * and match rules, then an internet check) into editPass. editPass sends the new password to the
 * remote service, stores the returned user record locally and opens LoginActivity once the success
 * alert is dismissed.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.SharedPrefer;
import com.britelin.dbd.UI.Page.Activity.LoginActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both the signed-in edit and the reset flow from one layout; which one applies is read
 * from shareData each time, not fixed at creation.
 */
public class EditPasswordFragment extends Fragment {
    /**
     * The username field is display only, and the current-password field is only used in edit
     * mode; both are hidden in reset mode.
     */
    private TextInputEditText edt_user_name,edt_current_pwd,edt_password,edt_confirm_pwd;
    private Button btn_forgot_pwd_confirm;
    private SQLHelper sqlHelper;
    /**
     * Filled from the "Data" argument in edit mode; of these, only user_id is read again here, as
     * the id passed to the current-password check.
     */
    private String user_id, user_type, lc_pwd, lc_acc, lf_times, lf_limit, cpw_type, f_name, l_name, mobile, email, pic_path, pic_path_local, id_card, passport, addr_1, addr_2, remark, recv_news, locked, activated, create_by, create_date, edit_by, edit_date;
    /**
     * Application object cast from getActivity().getApplication(); it supplies the reset flag and
     * the signed-in user's info as JSON.
     */
    private CenterParam shareData;
    private DialogPopup dialogPopup;
    private ImageView view_tip;
    private View myView;
    private View back;
    private TextView tv_forgot_pwd;
    /**
     * Screen position of the tip icon, refreshed on every tap and passed to showPopup.
     */
    Point p;
    private Fonts fonts;

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused, or it would not receive the back key events
        // handled below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Acts only on key release, so one back press is handled once and not twice, on
                // both down and up.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // In reset mode back is consumed and does nothing, so the user cannot leave
                    // the reset screen with the back key.
                    if(!shareData.getFlagResetPassWord()){
                        // Pops every back-stack entry down to and including the one named
                        // "EDITPWD", then removes the fragment tagged "EDITPWD" with a slide-out
                        // animation; the back button listener in onEvent does the same.
                        getActivity().getSupportFragmentManager().popBackStack("EDITPWD", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("EDITPWD")).commit();
                    }
                    return true;
                }
                return false;
            }
        } );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //theme setup
        ConfigTheme.setTheme(getActivity());
        // Reuses the forgot-password layout; its view ids are looked up in setView.
        myView =  inflater.inflate(R.layout.activity_forgot_pwd,container,false);
        shareData = (CenterParam)getActivity().getApplication();
        dialogPopup = new DialogPopup(getActivity(),getActivity());
        fonts = new Fonts(getActivity());
        // A listener with no action, so dismissing this fragment's alerts does nothing further.
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int type) {

            }
        });
        //view initalied
        setView();

        //setup color based on theme
        setupViewTheme();

        //event
        onEvent();

        // Must run after onEvent, because resetPasswordLoad replaces the confirm button listener
        // that onEvent set.
        if(shareData.getFlagResetPassWord()) {
            //alert dialog for reset password
            resetPasswordLoad();
        }  else {
            try {

                // Expects the argument as a JSON string shaped like {"DATA":{"ARRAY":[{...}]}}; a
                // missing key or a malformed string throws JSONException and is only logged,
                // leaving the fields null.
                JSONObject json_data = new JSONObject(getArguments().getString("Data"));
                Log.d("Data edit", ""+json_data.length());
                JSONArray json_array = json_data.getJSONObject("DATA").getJSONArray("ARRAY");
                // Each element overwrites the same fields, so with several elements the last one
                // wins; with an empty array nothing is set.
                for (int i = 0; i < json_array.length(); i++) {
                    JSONObject jsonObject = json_array.getJSONObject(i);
                    edt_user_name.setText(jsonObject.getString("username"));
                    user_id =  jsonObject.getString("user_id") ;
                    user_type =  jsonObject.getString("user_type") ;
                    lc_pwd =  jsonObject.getString("lc_pwd") ;
                    lc_acc =  jsonObject.getString("lc_acc") ;
                    lf_times =  jsonObject.getString("lf_times") ;
                    lf_limit =  jsonObject.getString("lf_limit") ;
                    cpw_type =  jsonObject.getString("cpw_type") ;
                    f_name =  jsonObject.getString("f_name") ;
                    l_name =  jsonObject.getString("l_name") ;
                    mobile =  jsonObject.getString("mobile") ;
                    email =  jsonObject.getString("email") ;
                    pic_path =  jsonObject.getString("pic_path") ;
                    pic_path_local =  jsonObject.getString("pic_path_local") ;
                    id_card =  jsonObject.getString("id_card") ;
                    passport =  jsonObject.getString("passport") ;
                    addr_1 =  jsonObject.getString("addr_1") ;
                    addr_2 =  jsonObject.getString("addr_2") ;
                    remark =  jsonObject.getString("remark") ;
                    recv_news =  jsonObject.getString("recv_news") ;
                    locked =  jsonObject.getString("locked") ;
                    activated =  jsonObject.getString("activated") ;
                    create_by =  jsonObject.getString("create_by") ;
                    create_date =  jsonObject.getString("create_date") ;
                    edit_by =  jsonObject.getString("edit_by") ;
                    edit_date =  jsonObject.getString("edit_date") ;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return myView;
    }
     /**
      * Colors the title, tip icon, tip text and confirm button from the current theme; it relies
      * on setView having already bound these views.
      */
     private void setupViewTheme(){
         ConfigTheme.setBGTextViewTitle(tv_forgot_pwd);
         ConfigTheme.setColorIcon(view_tip);
         ConfigTheme.setTextColor((TextView) myView.findViewById(R.id.tv_tip));
         ConfigTheme.setBGButton(btn_forgot_pwd_confirm);
     }

    /**
     * Uses the same content typeface as the other fields, not a separate header font.
     */
    public void setFonttextHeader(TextView view){
        view.setTypeface(fonts.getFontContent());
    }

    public void setFonttextContent(TextView view){
        view.setTypeface(fonts.getFontContent());
    }

    public void setFonttextContent(TextInputLayout inputLayout){
        inputLayout.setTypeface(fonts.getFontContent());
    }

    /**
     * Binds the views from myView, so it must run after inflation; it also creates the SQLHelper
     * used later for the local password check and for saving the user.
     */
    public void setView(){
        sqlHelper = new SQLHelper(getActivity());
        edt_user_name = myView.findViewById(R.id.edt_user_name);
        edt_current_pwd = myView.findViewById(R.id.edt_current_pwd);
        edt_password = myView.findViewById(R.id.edt_new_password);
        edt_confirm_pwd = myView.findViewById(R.id.edt_confirm_pwd);
        btn_forgot_pwd_confirm = myView.findViewById(R.id.btn_forgot_pwd_confirm);
        view_tip = myView.findViewById(R.id.view_tip);
        back = myView.findViewById(R.id.back);
        tv_forgot_pwd = myView.findViewById(R.id.tv_forgot_pwd);
        //size font
        if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)){
            // Small font setting: shrinks the title, the hints (TextStyle16) and the field text.
            // With neither the small nor the large setting, the sizes from the layout stay as they
            // are.
            tv_forgot_pwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            //user name
            TextInputLayout inputLayout= myView.findViewById(R.id.tv_user_name);
            inputLayout.setHintTextAppearance(R.style.TextStyle16);
            edt_user_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            //current password
            inputLayout= myView.findViewById(R.id.tv_current_pwd);
            inputLayout.setHintTextAppearance(R.style.TextStyle16);
            edt_current_pwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            //new password
            inputLayout= myView.findViewById(R.id.tv_new_password);
            inputLayout.setHintTextAppearance(R.style.TextStyle16);
            edt_password.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            //confirm password
            inputLayout= myView.findViewById(R.id.tv_confirm_pwd);
            inputLayout.setHintTextAppearance(R.style.TextStyle16);
            edt_confirm_pwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));

            btn_forgot_pwd_confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            TextView textView= myView.findViewById(R.id.tv_tip);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        }else if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)){
            // Large font setting: the same views get the larger TextStyle26 hints and larger
            // dimension values.
            tv_forgot_pwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            //user name
            TextInputLayout inputLayout= myView.findViewById(R.id.tv_user_name);
            inputLayout.setHintTextAppearance(R.style.TextStyle26);
            edt_user_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            //current password
            inputLayout= myView.findViewById(R.id.tv_current_pwd);
            inputLayout.setHintTextAppearance(R.style.TextStyle26);
            edt_current_pwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            //new password
            inputLayout= myView.findViewById(R.id.tv_new_password);
            inputLayout.setHintTextAppearance(R.style.TextStyle26);
            edt_password.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            //confirm password
            inputLayout= myView.findViewById(R.id.tv_confirm_pwd);
            inputLayout.setHintTextAppearance(R.style.TextStyle26);
            edt_confirm_pwd.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));

            btn_forgot_pwd_confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            TextView textView= myView.findViewById(R.id.tv_tip);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        //setup font type
        setFonttextHeader(tv_forgot_pwd);

        setFonttextContent((TextInputLayout)myView.findViewById(R.id.tv_user_name));
        setFonttextContent(edt_user_name);

        setFonttextContent((TextInputLayout)myView.findViewById(R.id.tv_current_pwd));
        setFonttextContent(edt_current_pwd);

        setFonttextContent((TextInputLayout)myView.findViewById(R.id.tv_new_password));
        setFonttextContent(edt_password);

        setFonttextContent((TextInputLayout)myView.findViewById(R.id.tv_confirm_pwd));
        setFonttextContent(edt_confirm_pwd);

        setFonttextContent(btn_forgot_pwd_confirm);
        setFonttextContent((TextView) myView.findViewById(R.id.tv_tip));

        // The username is shown greyed and disabled so that it can be seen but not edited.
        edt_user_name.setTextColor(getResources().getColor(R.color.gray_500));
        edt_user_name.setEnabled(false);

    }

    /**
     * Attaches three listeners: the tip popup, the confirm button for edit mode, and the back
     * button that closes the fragment.
     */
    public void onEvent(){
        view_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the icon's position in screen coordinates, because showPopup places the
                // window with absolute screen offsets.
                int[] location = new int[2];
                view_tip.getLocationOnScreen(location);
                p = new Point();
                p.x = location[0];
                p.y = location[1];
                if (p != null)
                    showPopup(getActivity(), p);

            }
        });

        btn_forgot_pwd_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so input made only of spaces counts as empty and is rejected by the
                // check below.
                String current_password = edt_current_pwd.getText().toString().trim();
                if (!current_password.equalsIgnoreCase("")) {
                    try {
                        UserManager userManager = new UserManager();
                        // The username comes from the signed-in user's info and the id from the
                        // parsed arguments; the check runs against the local SQLite database, not
                        // the server.
                        JSONObject objResult = userManager.CheckOldPassword(shareData.getUserInfo().getString("username")+"", user_id+"", current_password+"", sqlHelper);
                        // Only a SUCCESS code from the local check lets the flow go on to validate
                        // the new password; any other code shows an alert and stops.
                        if (objResult.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                            checkResetPassword();
                        } else {
                            dialogPopup.Alert("รหัสผ่านปัจจุบันไม่ถูกต้อง !");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dialogPopup.Alert("กรุณากรอกรหัสผ่านปัจจุบัน");
                }
            }
        });

        // Closes the screen the same way as the back key in edit mode; resetPasswordLoad hides
        // this button in reset mode.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack("EDITPWD", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("EDITPWD")).commit();
            }
        });
    }
    /**
     * Returns true only if every character is an ASCII letter, digit, underscore or space; an
     * empty string matches as well, since the pattern allows zero characters.
     */
    public static boolean isValid(String password)
    {
        // The underscore sits inside the bracket between a-z and A-Z, so it is a literal character
        // and not part of a range.
        String regex = "^[a-z_A-Z0-9 ]*$";
        // Compile the ReGex
        Pattern p = Pattern.compile(regex);

        // Pattern class contains matcher() method
        // to find matching between given text
        // and regular expression.
        Matcher m = p.matcher(password);
        return m.matches();
    }

    /**
     * Checks, in order, that both fields are filled, that their lengths fit, that the characters
     * are allowed and that the two match; the first rule that fails shows its own alert and ends
     * the method.
     */
    private void checkResetPassword() {
        String newPassword = edt_password.getText().toString().trim();
        String confirmPassword = edt_confirm_pwd.getText().toString().trim();
        // Both values are trimmed first, so "  abc  " is judged as "abc".
        if (!newPassword.equalsIgnoreCase("") && !confirmPassword.equalsIgnoreCase("")) {
            // Both lengths must be within 8 to 20; for example, 7 characters fails, while 8 and 20
            // both pass.
            if ((newPassword.length() >= 8 && confirmPassword.length() >= 8) && (newPassword.length() <= 20 && confirmPassword.length() <= 20)) {
                // Passes when either field is made only of allowed characters; the equality check
                // below is what then ties the two fields together.
                if (isValid(newPassword) || isValid(confirmPassword)) {
                    if (newPassword.equals(confirmPassword)) {
                        // The password is saved only after InternetCheckTask reports a connection;
                        // its result arrives later through the callback, so nothing after
                        // execute() may depend on it.
                        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
                        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                            @Override
                            public void returnVal(Boolean result) {
                                // True calls editPass; false shows a connection alert and leaves
                                // the fields as they are, so the user can press confirm again.
                                if (result){
                                    editPass();
                                }else{
                                    dialogPopup.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                                }
                            }
                        });
                        internetCheckTask.execute();
                    } else {
                        dialogPopup.Alert("รหัสผ่านไม่ตรงกัน !");
                    }
                } else {
                    dialogPopup.Alert("รหัสผ่านต้องไม่มีอักษรพิเศษ");
                }
            } else {
                dialogPopup.Alert("รหัสผ่านต้องมีความยาวอย่างน้อย 8 ตัวอักษร แต่ไม่เกิน 20 ตัวอักษร");
            }
        } else {
            dialogPopup.Alert("กรุณากรอกรหัสผ่าน");
        }
    }

    /**
     * Builds {"user_id", "pwd"} and sends it with runService.puteditPassword; the result comes
     * back asynchronously in returnVal.
     */
    private void editPass(){
        JSONObject jsonObject = new JSONObject();
        try {
            // In reset mode the id comes from the "IDforget" shared preference; otherwise it comes
            // from the signed-in user's info.
            if(shareData.getFlagResetPassWord()){
                jsonObject.put("user_id", SharedPrefer.getInt(getContext(),"IDforget"));
            } else{
                jsonObject.put("user_id", shareData.getUserInfo().getInt("user_id"));
            }

            // Sends the confirm field; by this point checkResetPassword has ensured it equals the
            // new password.
            jsonObject.put("pwd", edt_confirm_pwd.getText().toString().trim());
            runService dbConn = new runService(getActivity(), getActivity());
            dbConn.setOnServiceListener(new runService.CallBackListener() {
                @Override
                public void returnVal(JSONObject objResult) {
                    try {
                        // The server result uses the key "ErrorCode", while the local UserManager
                        // results use "ERRORCODE".
                        if (objResult.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                            JSONArray resultArrayGet = objResult.getJSONArray("Data");
                            // Takes only the first element of "Data" as the updated user record;
                            // an empty array throws JSONException, which is caught and logged
                            // below.
                            JSONObject objResultGet = (JSONObject) resultArrayGet.get(0);
                            UserManager userManager = new UserManager();
                            // Copies every column of the returned record, including the new pwd,
                            // into a DB_Z_USER, so the local row matches the server's.
                            DB_Z_USER dbUser = new DB_Z_USER(objResultGet.getString("user_id"), objResultGet.getString("user_type"), objResultGet.getString("username"), objResultGet.getString("pwd"), objResultGet.getString("lc_pwd"), objResultGet.getString("lc_acc"), objResultGet.getString("lf_times"), objResultGet.getString("lf_limit"), objResultGet.getString("cpw_type"), objResultGet.getString("f_name"), objResultGet.getString("l_name"), objResultGet.getString("mobile"), objResultGet.getString("email"), objResultGet.getString("pic_path"), objResultGet.getString("pic_path_local"), objResultGet.getString("id_card"), objResultGet.getString("passport"), objResultGet.getString("addr_1"), objResultGet.getString("addr_2"), objResultGet.getString("remark"), objResultGet.getString("recv_news"), objResultGet.getString("locked"), objResultGet.getString("activated"), objResultGet.getString("create_by"), objResultGet.getString("create_date"), objResultGet.getString("edit_by"), objResultGet.getString("edit_date"));
                            // Writes the record into local SQLite; the later current-password
                            // check reads from there, so skipping this step would let the old
                            // password keep passing that check.
                            JSONObject objResultManager = userManager.Edit_User(dbUser, sqlHelper);
                            System.out.println(objResultManager);
                            // Both the server update and the local write must report SUCCESS
                            // before the success alert appears; a failure at either step shows the
                            // same error alert.
                            if (objResultManager.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                                // A fresh DialogPopup is used here so that its dismiss listener,
                                // which opens login, is separate from the fragment's own
                                // dialogPopup and its empty listener.
                                DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
                                dialogPopup.Alert("แก้ไขรหัสผ่านเรียบร้อย");
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int type) {
                                        Intent i = new Intent(getActivity().getBaseContext(), LoginActivity.class);
                                        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an
                                        // existing LoginActivity in the task, so after the change
                                        // the user lands on login and signs in again.
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                    }
                                });
                            } else {
                                dialogPopup.Alert("แก้ไขรหัสผ่านผิดพลาด");
                            }
                        } else {
                            dialogPopup.Alert("แก้ไขรหัสผ่านผิดพลาด");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Sends the request; if building the JSON fails, the exception is caught below and no
            // request is made.
            dbConn.puteditPassword(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the tip layout, sizes and fonts its two text views to match the font setting, and
     * shows it as a focusable popup with a transparent background near the tip icon.
     */
    private void showPopup(final Activity context, Point p) {
        int popupWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        int popupHeight = WindowManager.LayoutParams.WRAP_CONTENT;

        // Looks up an existing R.id.popup container in the activity and uses it as the inflation
        // parent; if none is found, the layout is inflated without a parent.
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null parent, inflate attaches the layout and returns the parent, so the
        // lookups below then search that parent.
        View layout = layoutInflater.inflate(R.layout.filter_dialog_layout,
                viewGroup);

        TextView tv_name = (TextView)layout.findViewById(R.id.tv_tippass_1);
        TextView tv_name2 = (TextView)layout.findViewById(R.id.tv_tippass_2);
        //size font
        if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)){
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_name2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        }else if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)){
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_name2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        tv_name.setTypeface(fonts.getFontContent());
        tv_name2.setTypeface(fonts.getFontContent());
        // Focusable, so the popup takes touch and key input and a tap outside can dismiss it.
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setFocusable(true);

        // Some offset to align the popup a bit to the right, and a bit down, relative to button's position.
        int OFFSET_X = 40;
        // The popup is drawn 40 px right of and 40 px below the icon's top-left corner; for
        // example, an icon at (100, 300) puts the popup at (140, 340).
        int OFFSET_Y = 40;

        // Clear the default translucent background
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Displaying the popup at the specified location, + offsets.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);

    }

    /**
     * Prepares reset mode: hides the username field, the current-password field and the back
     * button, then rebinds the confirm button.
     */
    public void resetPasswordLoad(){
        edt_user_name.setVisibility(View.GONE);
        edt_current_pwd.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        // Replaces the edit-mode listener, so in reset mode the current-password check is skipped
        // and confirm goes straight to checkResetPassword.
        btn_forgot_pwd_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkResetPassword();
            }
        });
    }


}
