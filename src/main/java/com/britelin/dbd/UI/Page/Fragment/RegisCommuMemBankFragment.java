/*
 * Shows a form for a member's bank account (holder name, 13-digit ID card number, account number
 * and bank), pre-filled from the fragment arguments, and hands the checked values back to the
 * caller as a JSONObject. onCreateView reads the "FLAG" argument: "INFO" disables the fields,
 * while "EDIT" and "ADD" enable them. Tapping the bank field opens RegisCommuMemBankListFragment,
 * whose selection callback writes bankId and bankName, and the confirm button later puts both into
 * the result. The confirm button, the back view and the hardware back key close the form by
 * popping the "REGIS_COMM_BANK" entry and removing the fragment with that tag.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.Z_BankManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.CustomSpinnerAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.Utility.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisCommuMemBankFragment extends Fragment {
    private View view;
    private View back;
    private TextView tv_title;

    private ConstraintLayout main_layout;
    private CenterParam shareData;
    private DialogPopup dialogPopup;
    private SQLHelper sqlHelper;

    private Fonts fonts;

    private EditText txt_bookbank_name = null;
    private EditText txt_id_card_no = null;
    private EditText txt_bookbank_code = null ;
    /**
     * Never focusable (see ngOnInit), so it acts as a button that opens the bank list rather than
     * a field for typed text.
     */
    private EditText txt_bank_name;

    private Button bt_accep;

    /**
     * Rows keyed "bank_id" and "bank_name", filled by setCombobox with a placeholder row at index
     * 0.
     */
    private ArrayList<HashMap<String, String>> arrBank;
    private HashMap<String, String> mapBank;
    private CustomSpinnerAdapter bankAdap;

    private TextInputLayout input_layout_bank_acc_name;
    private TextInputLayout input_layout_id_card_no;
    private TextInputLayout input_layout_bookbank_code;
    private TextInputLayout input_layout_bank;

    /*FOR DATA*/
    public int bankId = -1;

    /**
     * Together with bankId, holds the chosen bank: ngOnInit seeds both from the arguments, the
     * bank list callback overwrites them, and the confirm button sends both as strings.
     */
    public String bankName = "";

    @Override
    public void onResume() {

        super.onResume();

        // Key events go to the focused view, so the root view is made focusable and given focus so
        // that its listener sees the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled so one press is not acted on twice, and returning true
                // consumes it so the activity does not also run its own back handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // POP_BACK_STACK_INCLUSIVE pops the entry named "REGIS_COMM_BANK" and
                    // everything above it, and the explicit remove then takes out the tagged
                    // fragment with the slide-out animation.
                    getActivity().getSupportFragmentManager().popBackStack("REGIS_COMM_BANK", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("REGIS_COMM_BANK")).commit();

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_regis_commu_mem_bank, container, false);

        // Any exception during setup, including a missing argument key, is shown as a toast with
        // the class name, and the view is still returned.
        try {

            // The app's Application object is cast to CenterParam, so the app must use that class
            // as its application.
            shareData = (CenterParam) getActivity().getApplication();

            dialogPopup = new DialogPopup(getActivity(), getActivity()); //final :: init global dialog
            sqlHelper = new SQLHelper(getActivity());

            // Order matters: ngOnInit binds the views that setFonts, setTheme and setOnClick use,
            // and running any of them first would meet null fields.
            ngOnInit();
            setFonts();
            setTheme();
            setOnClick();

            // A FLAG other than these three leaves each field's enabled state and the button text
            // as the layout set them. The TextView lists are empty because no plain TextViews need
            // toggling.
            if(getArguments().get("FLAG").equals("INFO")){
                setEndnable(Arrays.asList(txt_bookbank_name,txt_id_card_no,txt_bookbank_code,txt_bank_name),new ArrayList<TextView>());
                // In INFO mode the button still runs the same validation and returns the values
                // when pressed.
                bt_accep.setText("ตกลง");
            }else if (getArguments().get("FLAG").equals("EDIT") || getArguments().get("FLAG").equals("ADD")){
                unSetEndnable(Arrays.asList(txt_bookbank_name,txt_id_card_no,txt_bookbank_code,txt_bank_name),new ArrayList<TextView>());
                bt_accep.setText("ยืนยันการเปลี่ยนแปลง");
            }

        }catch (Exception ex){
            ex.printStackTrace();
            Toast.makeText(getContext(), this.getClass().getName() + " -> " + ex.getMessage(),Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    private CallBackGetItem callBackGetItem;

    /**
     * Passes output straight to the registered callback, so setOnGetItemSuccess must be called
     * before the confirm button is pressed.
     */
    public void processFinish(JSONObject output) throws JSONException {

            callBackGetItem.onBackPressed(output);

    }

    public void setOnGetItemSuccess(CallBackGetItem callBackGetItem) {
        this.callBackGetItem = callBackGetItem;
    }

    /**
     * Receives the JSONObject built by the confirm button, with keys bookbank_code, bookbank_name,
     * id_card_no, bank_id and bank_name, all holding strings.
     */
    public interface CallBackGetItem {
        public void onBackPressed(JSONObject result);
    }


    /* Initial Start Fragment
   */
    private void ngOnInit() throws Exception {

        // Every argument below is read with get(...).toString(), so each key must be present; a
        // missing one throws and stops the rest of setup in onCreateView.
        back = view.findViewById(R.id.back);

        tv_title = (TextView) view.findViewById(R.id.tv_title);

        txt_bookbank_name = (EditText) view.findViewById(R.id.txt_bookbank_name);
        txt_id_card_no = (EditText) view.findViewById(R.id.txt_id_card_no);
        txt_bookbank_code = (EditText) view.findViewById(R.id.txt_bookbank_code);
        txt_bank_name = (EditText) view.findViewById(R.id.txt_bank_name);
        txt_bank_name.setFocusable(false);

        bt_accep = (Button) view.findViewById(R.id.bt_accep);

        txt_bookbank_name.setText(getArguments().get("bookbank_name").toString());
        txt_bookbank_code.setText(getArguments().get("bookbank_code").toString());
        txt_id_card_no.setText(getArguments().get("id_card_no").toString());

        // bank_id must parse as an int, e.g. "5" gives 5, while "" throws NumberFormatException.
        bankId = Integer.parseInt(getArguments().get("bank_id").toString());
        // The assignment inside setText keeps bankName and the shown text the same from the start.
        txt_bank_name.setText(bankName = getArguments().get("bank_name").toString());

        arrBank = new ArrayList<HashMap<String, String>>();
        input_layout_bank_acc_name = (TextInputLayout) view.findViewById(R.id.input_layout_bank_acc_name);
        input_layout_id_card_no = (TextInputLayout) view.findViewById(R.id.input_layout_id_card_no);
        input_layout_bookbank_code = (TextInputLayout) view.findViewById(R.id.input_layout_bookbank_code);
        input_layout_bank = (TextInputLayout) view.findViewById(R.id.input_layout_bank);
    }
    // endregion


    // region FUNCTION :: setFonts ##
    private void setFonts() throws Exception {
        // Only FONT_SMALL and FONT_LARGE change the title size; any other stored value keeps the
        // layout size. getDimension returns pixels, hence COMPLEX_UNIT_PX, so no second scaling is
        // applied.
        fonts = new Fonts(getActivity());
        //fonts's  config onStart Fragment
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));

        }  else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));

        }

        tv_title.setTypeface(fonts.getFontContent());
        // The Fonts helper applies its font to each input layout, edit text and button passed in
        // one call.
        fonts.setTextInputLayoutAll(Arrays.asList(
                input_layout_bank_acc_name,
                input_layout_id_card_no,
                input_layout_bookbank_code,
                input_layout_bank
        ));
        fonts.setEditTextAll(Arrays.asList(
                txt_bookbank_name,
                txt_id_card_no,
                txt_bookbank_code,
                txt_bank_name
        ));
        fonts.setButtonAll(Arrays.asList(
               bt_accep
        ));




    }
    // endregion

    // region FUNCTION :: setTheme ##
    private void setTheme() throws Exception {
        ConfigTheme.setTheme(getActivity());

        ConfigTheme.setBGViewTitle(tv_title);
        ConfigTheme.setBGButton(bt_accep);
        // Text is set to white on top of the themed button background.
        bt_accep.setTextColor(Color.parseColor("#ffffff"));

    }
    // endregion

    // region FUNCTION :: setOnClick ##
    private void setOnClick() throws Exception {
        // Uses the same close sequence as the hardware back key in onResume.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("REGIS_COMM_BANK", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("REGIS_COMM_BANK")).commit();
            }
        });

        bt_accep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure with one alert; only when all
                // pass is the result built and the form closed.
                try {
                    if(txt_bookbank_name.getText().toString().trim().equals("")){
                        dialogPopup.Alert("กรุณากรอกชื่อ - สกุล");
                    }else if(!(txt_id_card_no.getText().toString().trim().length() == 13) || txt_id_card_no.getText().toString().trim().equals("")){
                        dialogPopup.Alert("กรุณาตรวจสอบหมายเลขบัตรประชาชน");
                    }else if(!Utility.checkIdCard(txt_id_card_no.getText().toString())){
                        // Uses dialogAlert, not a plain alert, so focus returns to the ID field
                        // after the dialog.
                        dialogAlert("หมายเลขบัตรประชาชนไม่ถูกต้อง",txt_id_card_no);
                    }
                    else if(txt_bookbank_code.getText().toString().trim().equals("")){
                        dialogPopup.Alert("กรุณากรอกเลขบัญชี");
                    }else if(txt_bank_name.getText().toString().trim().equals("")){
                        dialogPopup.Alert("กรุณาเลือกธนาคาร");
                    }else {

                        JSONObject input = new JSONObject();
                        input.put("bookbank_code",txt_bookbank_code.getText().toString().trim());
                        input.put("bookbank_name",txt_bookbank_name.getText().toString().trim());
                        input.put("id_card_no",txt_id_card_no.getText().toString().trim());

                        // String concatenation turns the values into strings, e.g. bankId 3
                        // becomes "3".
                        input.put("bank_id",""+bankId);
                        input.put("bank_name",""+bankName);

                        // The callback runs before the fragment is removed, while the form still
                        // holds the entered data.
                        processFinish(input);
                        // After clear, any later read of "FLAG" from this fragment's arguments
                        // returns null.
                        getArguments().clear();

                        getActivity().getSupportFragmentManager().popBackStack("REGIS_COMM_BANK", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("REGIS_COMM_BANK")).commit();

                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(getContext(),
                            this.getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        txt_bank_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisCommuMemBankListFragment registerFragment = new RegisCommuMemBankListFragment();
                // A new list fragment is built on every tap but only added when none tagged
                // "COMMU_BANK_LIST" exists, so repeated taps do not stack copies.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("COMMU_BANK_LIST") == null) {

                    Bundle bundle = new Bundle();
                    bundle.putString("FLAG",getArguments().get("FLAG").toString());
                    registerFragment.setArguments(bundle);
                    // The position passed by the list is stored as bankId and later sent as
                    // bank_id.
                    registerFragment.setOnItemSelectListener(new RegisCommuMemBankListFragment.OnItemSelectListener() {
                        @Override
                        public void onClick(int position,String name) {
                            bankId = position;
                            bankName = name;
                            txt_bank_name.setText(bankName);
                        }
                    });
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    // The four-argument form sets enter and exit animations for the add, and pop
                    // animations for when the list is popped.
                    ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);

                    // EDIT and INFO place the list in frame_member, ADD in frameadditem, so the
                    // host activity's layout must hold that container. Any other FLAG adds
                    // nothing, yet the back stack entry is still committed.
                    if(getArguments().get("FLAG").equals("EDIT") || getArguments().get("FLAG").equals("INFO")){
                        ft.add(R.id.frame_member, registerFragment, "COMMU_BANK_LIST");
                    }else if (getArguments().get("FLAG").equals("ADD")){
                        ft.add(R.id.frameadditem, registerFragment, "COMMU_BANK_LIST");
                    }

                    // The name lets the list be popped by name later.
                    ft.addToBackStack("COMMU_BANK_LIST");
                    ft.commit();

                }
            }
        });

    }
    // endregion

    private void dialogAlert(String msg , final EditText editText){
        // Shows the message and sets a listener on the shared dialogPopup that moves focus to the
        // given field when the dialog reports success.
        dialogPopup.Alert(msg);
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int requestCode) {
                editText.requestFocus();
            }
        });

    }

    /**
     * Loads banks through Z_BankManager from the local SQLite helper. Only ERRORCODE 1 counts as
     * success, with rows under DATA.ARRAY; any other code leaves arrBank unchanged. JSON errors
     * are thrown again as a plain Exception with the same message.
     */
    private void setCombobox() throws Exception {


        try {

            Z_BankManager bankManager = new Z_BankManager();
            JSONObject bankResult = bankManager.getBankList(sqlHelper);
            switch (bankResult.getInt("ERRORCODE")) {
                case 1:

                    JSONArray listBank = bankResult.getJSONObject("DATA").getJSONArray("ARRAY");
                    for (int i = 0; i < listBank.length(); i++) {
                        JSONObject iData = listBank.getJSONObject(i);

                        mapBank = new HashMap<>();
                        mapBank.put("bank_id",iData.getString("bank_id"));
                        mapBank.put("bank_name",iData.getString("bank_name"));

                        arrBank.add(mapBank);
                    }

                    // The placeholder with id "0" goes in front, so N loaded banks become N+1 rows
                    // with the placeholder at index 0.
                    addDefaultDropDown(arrBank,"0","กรุณาเลือกข้อมูล","bank_id","bank_name");
                    bankAdap.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }


    /**
     * Uses the caller's key names so the placeholder row has the same keys as the loaded rows;
     * add(0, ...) shifts every existing row down by one.
     */
    private void addDefaultDropDown(ArrayList<HashMap<String, String>> list, String idValue, String nameValue,String id, String name) {
        HashMap<String ,String> map = new HashMap<>();
        map.put(id, idValue);
        map.put(name, nameValue);
        list.add(0, map);
    }


    // region FUNCTION :: setSpinnerByID ##
    private void setSpinnerByID(Spinner spinner, ArrayList<HashMap<String,String>> list, String compareValue, String key) {
        // Selects the first row whose value under key equals compareValue, e.g. rows with bank_id
        // "0" and "7" and compareValue "7" select index 1. No match leaves the selection
        // unchanged, and a row without the key throws NullPointerException.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get(key).equals(compareValue)) {
                spinner.setSelection(i);
                break;
            }
        }

    }

    /**
     * Disabled views ignore clicks, so in INFO mode tapping the bank field does not open the list.
     * unSetEndnable below enables each given view again.
     */
    private void  setEndnable(List<EditText> editTextList , List<TextView> textViewList) throws Exception{
        for (int i =0 ; i<editTextList.size();i++){
            editTextList.get(i).setEnabled(false);
        }
        for (int i =0 ; i<textViewList.size();i++){
            textViewList.get(i).setEnabled(false);
        }
    }

    private void  unSetEndnable(List<EditText> editTextList , List<TextView> textViewList) throws Exception{
        for (int i =0 ; i<editTextList.size();i++){
            editTextList.get(i).setEnabled(true);
        }
        for (int i =0 ; i<textViewList.size();i++){
            textViewList.get(i).setEnabled(true);
        }
    }

    /**
     * Returns true without looking at any field; the confirm button checks the fields itself.
     */
    private boolean checkRequire() throws Exception {

        return true;
    }

}
