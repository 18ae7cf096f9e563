/*
 * Screen for editing the signed-in user's profile, filled from a JSON record passed in the
 * fragment arguments and saved both remotely and in the local SQLite user table. onCreateView
 * binds the views, then setupViewTheme, setView (fonts plus filling the form) and onEvent
 * (listeners) run in that order, and the picked-image URI in the shared CenterParam application
 * object is cleared. Pressing confirm checks the ID card length, builds the request JSON and hands
 * it to editUser. editUser validates the remaining fields, posts through runService and, in the
 * service callback, writes the returned record to SQLite before closing the screen and refreshing
 * the USERINFO fragment. The three exit paths (back key, back view, success dialog) use the same
 * pop-and-remove sequence for the EDITUSERINFO tag.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.RequestCodes;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_USER;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.UserManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.CustomSpinnerAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.Utility.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE;
import static android.util.TypedValue.COMPLEX_UNIT_PX;

public class EditUserInfoFragment extends Fragment{
    private View myView;
    private CenterParam shareData;
    private DialogPopup dialogPopup;
    private SQLHelper sqlHelper;
    private TextInputEditText edt_f_name_th,edt_l_name_th,edt_id_card_no,edt_passport_no,edt_tel_number,edt_email;
    /**
     * User-group entries with keys "ug_id" and "ug_name", filled by setSpinnerUser_group; the
     * spinner adapter is built from this list, so a spinner position indexes straight into it.
     */
    ArrayList<HashMap<String,String >> arrList = new ArrayList<HashMap<String,String >>();
    private Spinner spn_outlet_type;
    private TextView tvregis_detail_outlet,textView_edit_user;

    private Button btn_mconfirm;
    private CheckBox chb_news;
    /**
     * Mirrors the news checkbox and is what gets sent as "recv_news"; it stays false until
     * isCheck_revc_news runs.
     */
    private boolean flag_news;
    private TextView tv_outlet_type,tv_tip_outlet_type;

    private runService serviced;
    private Fonts fonts;

    /**
     * Scratch map for one user-group entry; a new instance is created per entry before it is added
     * to arrList.
     */
    HashMap<String,String> map;
    public ImageView img_edit_user;
    private View back;
    /**
     * Copied from the arguments record in setView; password is reused as-is when the local user
     * row is rebuilt in editUser.
     */
    private String username,password;
    private String locked;
    private String activate;
    /**
     * Set only by the spinner's selection listener and sent as "ug_id"; it stays null if no item
     * has been selected yet.
     */
    private String ug_id;
    private TextInputLayout tv_f_name_th,tv_l_name_th,tv_id_card_no,tv_passport_no,tv_tel_number,tv_email;
    /**
     * Server and local picture paths from the arguments record, used by editUser as fallbacks when
     * the server reply or the shared URI supplies no newer value.
     */
    private String strCurrentPic_path = "";
    private String strCurrentLocal_path = "";
    String strPicpath = "";
    String strLocalPath = "";
    /**
     * The second pattern accepts one extra domain label after the first.
     */
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z]+";
    String emailPattern2 = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+\\.[a-zA-Z]+";
    Uri uri;

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused to receive key events at all.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {   @Override
        public boolean onKey( View v, int keyCode, KeyEvent event )
        {
            // Only the ACTION_UP of the back key is handled, so the matching ACTION_DOWN does not
            // trigger a second close; returning true consumes the event.
            if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
            {
                // Pops the back stack down to and including the "EDITUSERINFO" entry, then removes
                // the fragment by the same tag with a slide-right animation.
                getActivity().getSupportFragmentManager().popBackStack("EDITUSERINFO", POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fm2 = getActivity().getSupportFragmentManager().beginTransaction();
                fm2.setCustomAnimations(R.animator.anim_slide_in_right,R.animator.anim_slide_out_right);
                fm2.remove(getActivity().getSupportFragmentManager().findFragmentByTag("EDITUSERINFO")).commit();

                return true;
            }

            return false;
        }
        } );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());

        myView = inflater.inflate(R.layout.fragment_edit_user_info, container, false);
        // The application object doubles as shared state: user info, uploaded pictures, the picked
        // image URI and the cache path all come from it.
        shareData = (CenterParam)getActivity().getApplication();
        dialogPopup = new DialogPopup(getActivity(),getActivity());

        fonts = new Fonts(getActivity());
        sqlHelper = new SQLHelper(getActivity());
        edt_f_name_th = (TextInputEditText) myView.findViewById(R.id.edt_f_name_th);
        edt_l_name_th = (TextInputEditText) myView.findViewById(R.id.edt_l_name_th);
        edt_id_card_no = (TextInputEditText) myView.findViewById(R.id.edt_id_card_no);
        edt_passport_no = (TextInputEditText) myView.findViewById(R.id.edt_passport_no);
        edt_tel_number = (TextInputEditText) myView.findViewById(R.id.edt_tel_number);
        spn_outlet_type = (Spinner) myView.findViewById(R.id.spn_outlet_type);
        edt_email =(TextInputEditText)myView.findViewById(R.id.edt_email);
        tv_tip_outlet_type =(TextView)myView.findViewById(R.id.tv_tip_outlet_type);

        btn_mconfirm = (Button)myView.findViewById(R.id.btn_mconfirm);
        img_edit_user = (ImageView)myView.findViewById(R.id.img_edit_user);
        chb_news = (CheckBox)myView.findViewById(R.id.chb_news);
        tvregis_detail_outlet = (TextView)myView.findViewById(R.id.tvregis_detail_outlet);
        tv_f_name_th = (TextInputLayout)myView.findViewById(R.id.tv_f_name_th);
        tv_l_name_th = (TextInputLayout)myView.findViewById(R.id.tv_l_name_th);
        tv_id_card_no =(TextInputLayout)myView.findViewById(R.id.tv_id_card_no);
        tv_passport_no = (TextInputLayout)myView.findViewById(R.id.tv_passport_no);
        tv_tel_number = (TextInputLayout)myView.findViewById(R.id.tv_tel_number);
        tv_outlet_type =(TextView) myView.findViewById(R.id.tv_outlet_type);
        tv_email = (TextInputLayout)myView.findViewById(R.id.tv_email);
        back = (View)myView.findViewById(R.id.back);
        textView_edit_user =(TextView)myView.findViewById(R.id.textView_edit_user);

        setupViewTheme();
        setView();
        onEvent();
        // Clears any image URI left from an earlier screen, so editUser only sees a URI picked
        // after this view was created.
        shareData.setURI(null);
        return myView;
    }

    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tvregis_detail_outlet);
        ConfigTheme.setBGButton(btn_mconfirm);
        // The checkbox label is a fixed prefix followed by the wording returned by
        // ConfigTheme.setWording().
        chb_news.setText("ยินดีรับข้อมูลข่าวอัพเดทจาก "+ConfigTheme.setWording());
    }

    /**
     * These three helpers all apply fonts.getFontContent(); the TextInputLayout overload sets the
     * floating hint's typeface, while the TextView one also covers EditText, CheckBox and Button.
     */
    public void setFonttextHeader(TextView tvText) {
        tvText.setTypeface(fonts.getFontContent());
    }
    public void setFonttextContent(TextView tvText) {
        tvText.setTypeface(fonts.getFontContent());
    }
    public void setFonttextContent(TextInputLayout tvText) {
        tvText.setTypeface(fonts.getFontContent());
    }

    /**
     * Applies sizes from the font-size preference, sets typefaces, then fills the form from the
     * "Data" argument string. A preference other than FONT_SMALL or FONT_LARGE leaves the layout's
     * own sizes. Any failure, such as missing arguments, a missing key or bad JSON, is caught here
     * and stops filling at that point.
     */
    public void setView() {
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tvregis_detail_outlet.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_header_size_24));
            textView_edit_user.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            tv_f_name_th.setHintTextAppearance(R.style.TextStyle16);
            edt_f_name_th.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_large));
            tv_l_name_th.setHintTextAppearance(R.style.TextStyle16);
            edt_l_name_th.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_large));
            tv_id_card_no.setHintTextAppearance(R.style.TextStyle16);
            edt_id_card_no.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_large));
            tv_passport_no.setHintTextAppearance(R.style.TextStyle16);
            edt_passport_no.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            tv_tel_number.setHintTextAppearance(R.style.TextStyle16);
            edt_tel_number.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            tv_outlet_type.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            tv_tip_outlet_type.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            tv_email.setHintTextAppearance(R.style.TextStyle16);
            edt_email.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            chb_news.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            btn_mconfirm.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));

        }else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)){
            tvregis_detail_outlet.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_meduim_header_size_24));
            textView_edit_user.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_f_name_th.setHintTextAppearance(R.style.TextStyle26);
            edt_f_name_th.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_large));
            tv_l_name_th.setHintTextAppearance(R.style.TextStyle26);
            edt_l_name_th.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_large));
            tv_id_card_no.setHintTextAppearance(R.style.TextStyle26);
            edt_id_card_no.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_large));
            tv_passport_no.setHintTextAppearance(R.style.TextStyle26);
            edt_passport_no.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_tel_number.setHintTextAppearance(R.style.TextStyle26);
            edt_tel_number.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_outlet_type.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_tip_outlet_type.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_email.setHintTextAppearance(R.style.TextStyle26);
            edt_email.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            chb_news.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_mconfirm.setTextSize(COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));

        }
        setFonttextHeader(tvregis_detail_outlet);
        setFonttextContent(textView_edit_user);
        setFonttextContent(tv_f_name_th);
        setFonttextContent(tv_l_name_th);
        setFonttextContent(edt_f_name_th);
        setFonttextContent(edt_l_name_th);
        setFonttextContent(tv_id_card_no);
        setFonttextContent(edt_id_card_no);
        setFonttextContent(tv_passport_no);
        setFonttextContent(edt_passport_no);
        setFonttextContent(tv_tel_number);
        setFonttextContent(edt_tel_number);
        setFonttextContent(tv_outlet_type);
        setFonttextContent(tv_tip_outlet_type);
        setFonttextContent(tv_email);
        setFonttextContent(edt_email);
        setFonttextContent(chb_news);
        setFonttextContent(btn_mconfirm);
        try {
            Bundle bundle = getArguments ();
            // The argument is expected to look like {"DATA":{"ARRAY":[{...}]}}; every element of
            // ARRAY is applied in turn, so with several elements the last one's values remain.
            JSONObject jsonObject = new JSONObject(bundle.getString("Data"));
            Log.d("Data edit", "" + jsonObject.length());
            JSONArray jsonArray = jsonObject.getJSONObject("DATA").getJSONArray("ARRAY");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject c = jsonArray.getJSONObject(i);
                edt_f_name_th.setText(c.getString("f_name"));
                edt_l_name_th.setText(c.getString("l_name"));
                username = c.getString("username");
                password = c.getString("pwd");
                locked = c.getString("locked");
                activate = c.getString("activated");
                strCurrentPic_path = c.getString("pic_path");
                Log.d("pic_path_local", "" + checkJson(c,"pic_path_local"));
                // checkJson returns "" for an absent key, and a JSON null reads back as the text
                // "null", so both must be excluded before the path is used.
                if (!checkJson(c,"pic_path_local").equals("null") && !checkJson(c,"pic_path_local").equals("")){
                    strCurrentLocal_path = checkJson(c,"pic_path_local");
                    // Loads the stored profile picture from local storage by splitting the
                    // "directory/file" path.
                    Bitmap bitmapPro = split_image_path(checkJson(c,"pic_path_local"));
                    img_edit_user.setImageBitmap(bitmapPro);
                }

                // A JSON null reads as the text "null", which is shown as an empty field instead.
                if (c.getString("id_card").equals("null")) {
                    edt_id_card_no.setText("");
                } else {
                    edt_id_card_no.setText(c.getString("id_card"));
                }
                if (c.getString("passport").equals("null")) {
                    edt_passport_no.setText("");
                } else {
                    edt_passport_no.setText(c.getString("passport"));
                }
                edt_tel_number.setText(c.getString("mobile"));
                if (c.getString("user_type").equals("null") && c.getString("user_type").equals("")) {
                    setSpinnerUser_group("");
                } else {
                    // Starts the asynchronous group load; the spinner is preselected only after
                    // the service replies.
                    setSpinnerUser_group(c.getString("user_type"));
                }
                edt_email.setText(c.getString("email"));
                // "false" or "0" unchecks the box and any other non-null text checks it;
                // isCheck_revc_news then copies the box state into flag_news, which otherwise
                // keeps its default false.
                if (!c.getString("recv_news").equals("null")) {
                    if (c.getString("recv_news").equals("false") || c.getString("recv_news").equals("0")) {
                        chb_news.setChecked(false);
                    } else {
                        chb_news.setChecked(true);
                    }
                    isCheck_revc_news();
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns "" when the key is absent instead of throwing, so callers can treat a missing key
     * and an empty value alike.
     */
    public String checkJson(JSONObject jsonObject,String tag) throws JSONException {
        if (jsonObject.has(tag)){
            return jsonObject.getString(tag);
        }else {
            return "";
        }

    }

    /**
     * Splits on "/" and uses part 0 as the directory and part 1 as the file name, e.g.
     * "profile/u12.png" gives directory "profile" and file "u12.png". Further segments are
     * ignored, and a path without "/" throws ArrayIndexOutOfBoundsException, which setView's catch
     * absorbs.
     */
    public Bitmap split_image_path(String pic_path) {
        Log.d("strPic_path", "" + pic_path);
        String[] strPath = pic_path.split("/");
        String strImageName = strPath[1];
        String strPath2 = strPath[0];
        Log.d("strPath", "" + strPath2);
        Log.d("strImageName", "" + strImageName);
        Bitmap bitmap = new ImageSaver(getContext()).
                setFileName(strImageName).
                setDirectoryName(strPath2).
                load();
        return bitmap;
    }

    /**
     * Scans the whole list and keeps the last index whose field equals strCondition ignoring case,
     * returning 0 when nothing matches. Example: ids ["1","2","2"] with condition "2" give 2, and
     * condition "9" gives 0, the first item.
     */
    public int getPositionArr(ArrayList<HashMap<String,String>> lstdata,String strCondition,String ArrField){
        int position = 0;
        for(int i =0;i<lstdata.size();i++){
            if(lstdata.get(i).get(ArrField).equalsIgnoreCase(strCondition)){
                position=i;
            }
        }
        return  position;
    }
    /**
     * Checks connectivity, then asks runService for the user groups; the reply fills arrList,
     * installs the adapter and selects the entry whose ug_id equals strUser_group. Without a
     * connection only an alert is shown and the spinner stays empty.
     */
    public void setSpinnerUser_group(final String strUser_group) {
        final InternetCheckTask task = new InternetCheckTask(getActivity(), getActivity());
        task.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean b) {
                if(b) {
                    serviced = new runService(getActivity(), getActivity());
                    serviced.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) {
                            try {
                                // The reply is expected as
                                // {"Data":[{"ug_id":...,"ug_name":...},...]}; entries are appended
                                // to arrList in reply order.
                                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject c = jsonArray.getJSONObject(i);
                                    map = new HashMap<String, String>();
                                    map.put("ug_id", c.getString("ug_id"));
                                    map.put("ug_name", c.getString("ug_name"));

                                    arrList.add(map);
                                }
                                CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(getActivity(), arrList, "ug_name");
                                spn_outlet_type.setAdapter(customSpinnerAdapter);

                                // With an empty group no selection is forced, leaving the
                                // spinner's default position.
                                if (!strUser_group.equalsIgnoreCase("")) {
                                    spn_outlet_type.setSelection(getPositionArr(arrList, strUser_group, "ug_id"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    serviced.getUserGroupID();
                }else {
                    new DialogPopup(getContext(),getActivity()).setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int which) {
                        }
                    });
                    // Alert text reports a connection failure and asks the user to check the
                    // internet signal.
                    dialogPopup.Alert("แจ้งข้อมูล","การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญานอินเตอร์เน็ต");
                }
            }
        });
        task.execute();
    }

    public void isCheck_revc_news() {
        if (chb_news.isChecked()) {
            flag_news = true;
        } else {
            flag_news = false;
        }
    }
    /**
     * Registers every listener on the form; it must run after the views are bound in onCreateView.
     */
    public void onEvent() {
        img_edit_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is started with the activity rather than the fragment, so the picked
                // image comes back to the activity under REQUEST_CAMERA_EDIT_USER.
                ImagePicker.create(getActivity())
                        .returnMode(ReturnMode.ALL) // set whether pick and / or camera action should return immediate result or not.
                        .folderMode(true) // folder mode
                        .single()
                        .showCamera(true) // show camera or not
                        .theme(ConfigTheme.getTheme())
                        .toolbarFolderTitle("Folder") // folder selection title
                        .toolbarImageTitle("Tap to select") // image selection title
                        .toolbarDoneButtonText("DONE") // done button text
                        .start(RequestCodes.REQUEST_CAMERA_EDIT_USER);

            }
        });
        btn_mconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                JSONObject jsonObject = new JSONObject();
                try {
                    // First gate before any JSON is built: the trimmed ID card must be exactly 13
                    // characters, so an empty field is rejected here; editUser then checks the
                    // other fields.
                    if (edt_id_card_no.getText().toString().trim().length() != 13) {
                        dialogPopup.Alert("หมายเลขบัตรประชาชนไม่ครบ 13 หลัก");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int which) {
                            }
                        });

                    }else {
                        // sys_id is always sent as 1; user_id comes from the user info held in the
                        // shared application object.
                        jsonObject.put("sys_id", 1);
                        jsonObject.put("user_id", shareData.getUserInfo().getString("user_id"));
                        jsonObject.put("first_name", edt_f_name_th.getText().toString().trim());
                        jsonObject.put("last_name", edt_l_name_th.getText().toString().trim());
                        jsonObject.put("id_card", edt_id_card_no.getText().toString().trim());
                        jsonObject.put("passport", edt_passport_no.getText().toString().trim());
                        jsonObject.put("mobile", edt_tel_number.getText().toString().trim());
                        jsonObject.put("email", edt_email.getText().toString().trim());
                        // The picture is sent as the path of the last uploaded picture, if any.
                        jsonObject.put("pic_path", shareData.getPics() == null ? null : shareData.getPics().getJSONObject(0).getString("content_path"));
                        // flag_news is kept in step by the checkbox click listener and by setView,
                        // not read from the checkbox here.
                        jsonObject.put("recv_news", flag_news);
                        jsonObject.put("ug_id", ug_id);
                        jsonObject.put("user_id", shareData.getUserInfo().getString("user_id"));
                        jsonObject.put("wsp_id", CenterParam.getWSP_ID());
                        // editUser does further validation and only posts if every check passes.
                        editUser(jsonObject);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        spn_outlet_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions map straight into arrList because the spinner adapter was built from
                // that same list.
                ug_id = arrList.get(i).get("ug_id");
                Log.d("ug_id", ug_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        chb_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheck_revc_news();
            }
        });

        tv_tip_outlet_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The suggestions fragment is added over R.id.frameedit only when none with the
                // "OUTLETTYPE" tag exists, so repeated taps do not stack copies; it is not put on
                // the back stack.
                if(getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETTYPE")==null) {
                    FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                    fm.setCustomAnimations(R.animator.anim_slide_in_left,R.animator.anim_slide_out_left);
                    fm.add(R.id.frameedit, new OutletTypeSuggestionsFragment(), "OUTLETTYPE");
                    fm.commit();
                }
            }
        });

        edt_id_card_no.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edt_id_card_no.setHint("หมายเลขบัตรประชาชน 13 หลัก");
                } else {
                    edt_id_card_no.setHint("");
                }
            }
        });

        edt_tel_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The hint reads as a 10-digit mobile number prompt while focused and is
                    // cleared on blur.
                    edt_tel_number.setHint("เบอร์มือถือ 10 หลัก");
                } else {
                    edt_tel_number.setHint("");
                }
            }
        });
        // Same close sequence as the back key in onResume.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("EDITUSERINFO", POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction fm2 = getActivity().getSupportFragmentManager().beginTransaction();
                fm2.setCustomAnimations(R.animator.anim_slide_in_right,R.animator.anim_slide_out_right);
                fm2.remove(getActivity().getSupportFragmentManager().findFragmentByTag("EDITUSERINFO")).commit();

            }
        });

        // Shows the 13-digit hint while focused; on leaving a non-empty field it checks the length
        // and then Utility.checkIdCard, sending focus back to the field on failure.
        edt_id_card_no.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                edt_id_card_no.setHint(hasFocus ? "หมายเลขบัตรประชาชน 13 หลัก" : "");
                if(!hasFocus) {
                    if (!edt_id_card_no.getText().toString().trim().equals("")) {
                        // Example: a 12-digit entry gives the "must be 13 digits" alert; 13 digits
                        // that fail checkIdCard give the "wrong ID card" alert.
                        if (edt_id_card_no.getText().toString().trim().length() < 13) {
                            dialogPopup.Alert("รหัสบัตรประชาชนต้องใส่ให้ครบ 13 หลัก");
                            forceFocusView(edt_id_card_no);
                        } else {
                            if (!Utility.checkIdCard(edt_id_card_no.getText().toString())) {
                                dialogPopup.Alert("รหัสบัตรประชาชนผิด");
                                forceFocusView(edt_id_card_no);
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * The reply listener is registered before validation, but postUser, and so the listener, runs
     * only when every field check below passes. Checks run in order: first name, last name, ID
     * card presence, ID card check digits, a 10-character phone, non-empty email, then email
     * pattern; the first failure shows an alert and focuses its field.
     */
    public void editUser(final JSONObject obJson) {
        final runService service = new runService(getContext(), getActivity());
        service.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject jsonObject) {
                Date currentTime = Calendar.getInstance().getTime();
                try {
                    Log.d("Val", "" + jsonObject);
                    // Any ErrorCode other than SUCCESS deletes the cached image and shows the
                    // edit-failed alert.
                    if (jsonObject.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = jsonArray.getJSONObject(i);
                            Log.d("strCurrentLocal_path", "" + strCurrentLocal_path);
                            // Keeps the picture path from the arguments when the server returns
                            // none, "null" or an empty one.
                            if (c.getString("pic_path") == null || c.getString("pic_path").equals("null") || c.getString("pic_path").equals("")) {
                                strPicpath = strCurrentPic_path;
                            } else {
                                strPicpath = c.getString("pic_path");
                            }
                            // Local path choice: a non-empty current path is replaced only by a
                            // different non-null shared URI; an empty or "null" current path
                            // always takes the shared URI, which may be null. Example: current
                            // "profile/a.png" with no URI picked keeps "profile/a.png".
                            if(strCurrentLocal_path!=null && !strCurrentLocal_path.equals("null") && !strCurrentLocal_path.equals("")){
                                if(shareData.getURI()!=null) {
                                    if (!strCurrentLocal_path.equals(shareData.getURI())) {
                                        strCurrentLocal_path = shareData.getURI();
                                    }
                                }
                            }else {
                                strCurrentLocal_path = shareData.getURI();
                            }

                            UserManager tb_user = new UserManager();
                            // The local row is built from the server's record except for the
                            // password, taken from the arguments, and the two picture paths worked
                            // out above.
                            DB_Z_USER db_user = new DB_Z_USER(c.getString("user_id"),
                                    c.getString("user_type"),
                                    c.getString("username"),
                                    password,
                                    c.getString("lc_pwd"),
                                    c.getString("lc_acc"),
                                    c.getString("lf_times"),
                                    c.getString("lf_limit"),
                                    c.getString("cpw_type"),
                                    c.getString("f_name"),
                                    c.getString("l_name"),
                                    c.getString("mobile"),
                                    c.getString("email"),
                                    strPicpath,
                                    strCurrentLocal_path,
                                    c.getString("id_card"),
                                    c.getString("passport"),
                                    c.getString("addr_1"),
                                    c.getString("addr_2"),
                                    c.getString("remark"),
                                    c.getString("recv_news"),
                                    c.getString("locked"),
                                    c.getString("wsp_id"),
                                    c.getString("activated"),
                                    c.getString("create_by"),
                                    c.getString("create_date"),
                                    c.getString("edit_by"),
                                    c.getString("edit_date"));

                            // UserManager reports the outcome in an "ERRORCODE" key, separate from
                            // the server's "ErrorCode".
                            JSONObject jsonObject_db_user =  tb_user.Edit_User(db_user, sqlHelper);
                            // On success the screen stays until the dialog is dismissed, then
                            // closes.
                            if (jsonObject_db_user.getInt("ERRORCODE")== ErrorCode.SUCCESS) {
                                dialogPopup.Alert("แก้ไขข้อมูลผู้ใช้เรียบร้อย");
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int which) {
                                        // Clears the picked URI so the next screen starts without
                                        // it, then closes this fragment and calls setView on the
                                        // fragment tagged "USERINFO" so it reloads the edited
                                        // data.
                                        shareData.setURI(null);
                                        getActivity().getSupportFragmentManager().popBackStack("EDITUSERINFO", POP_BACK_STACK_INCLUSIVE);
                                        FragmentTransaction fm2 = getActivity().getSupportFragmentManager().beginTransaction();
                                        fm2.setCustomAnimations(R.animator.anim_slide_in_right,R.animator.anim_slide_out_right);
                                        fm2.remove(getActivity().getSupportFragmentManager().findFragmentByTag("EDITUSERINFO")).commit();
                                        UserInfoFragment userInfoFragment = (UserInfoFragment) getActivity().getSupportFragmentManager().findFragmentByTag("USERINFO");
                                        userInfoFragment.setView();
                                    }
                                });
                            } else {
                                // The locally cached image is removed when the local save fails,
                                // as it is when the server reports failure.
                                deleteImgfromCache();
                                dialogPopup.Alert("แก้ไขข้อมูลผูใช้ผิดพลาด");
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int which) {
                                    }
                                });
                            }
                        }
                    }else{
                        deleteImgfromCache();
                        dialogPopup.Alert("แก้ไขข้อมูลผูใช้ผิดพลาด");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int which) {
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        if (edt_f_name_th.getText().toString().trim().equalsIgnoreCase("")) {
            dialogPopup.Alert("กรุณากรอกชื่อจริง");
            forceFocusView(edt_f_name_th);
        } else if (edt_l_name_th.getText().toString().trim().equalsIgnoreCase("")) {
            dialogPopup.Alert("กรุณากรอกนามสกุล");
            forceFocusView(edt_l_name_th);
        } else if (edt_id_card_no.getText().toString().trim().equalsIgnoreCase("") && edt_id_card_no.getText().toString().trim().length() < 13) {
            dialogPopup.Alert("กรุณาตรวจสอบ รหัสบัตรประชาชน");
            forceFocusView(edt_id_card_no);
        } else if (!Utility.checkIdCard(edt_id_card_no.getText().toString())) {
            dialogPopup.Alert("รหัสบัตรประชาชนผิด");
            forceFocusView(edt_id_card_no);
        } else if (edt_tel_number.getText().toString().trim().equalsIgnoreCase("") || edt_tel_number.getText().toString().length() != 10 ) {
            dialogPopup.Alert("กรุณากรอกเบอร์โทรศัพท์ให้ครบ 10 หลัก");
            forceFocusView(edt_tel_number);
        }else {
            if (edt_email.getText().toString().trim().equalsIgnoreCase("")) {
                dialogPopup.Alert("กรุณากรอกอีเมล");
                forceFocusView(edt_email);
            } else {
                // Either email pattern is enough; on a mismatch the field is cleared and an alert
                // shown, and nothing is posted.
                if (edt_email.getText().toString().trim().matches(emailPattern) || edt_email.getText().toString().trim().matches(emailPattern2)) {
                    service.postUser(obJson);
                } else {
                    edt_email.setText("");
                    dialogPopup.Alert("รูปแบบ E-mail ไม่ถูกต้อง กรุณาตรวจสอบ !");
                }
            }
        }

    }

    /**
     * Makes the field focusable and clickable, selects all text on focus so the user can type over
     * the bad value, focuses it and opens the soft keyboard.
     */
    public void forceFocusView(EditText edittext){
        edittext.setClickable(true);
        edittext.setCursorVisible(true);
        edittext.setFocusable(true);
        edittext.setFocusableInTouchMode(true);
        edittext.setSelectAllOnFocus(true);
        edittext.requestFocus();
        showKeyboard(edittext);
    }

    public void showKeyboard(EditText edittext){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edittext,0);
    }

    /**
     * Deletes the file at the shared cache path if the path is set and the file exists; the result
     * of delete is not checked.
     */
    public void deleteImgfromCache() {
        String strPath = shareData.getCachePath();
        if (strPath != null && !strPath.equalsIgnoreCase("")) {
            File file = new File(strPath);
            if (file.exists()) {
                file.delete();
            }

        }
    }
}
