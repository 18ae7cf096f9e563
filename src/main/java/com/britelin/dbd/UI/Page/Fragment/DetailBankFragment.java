/*
 * Shows a form for a person's bank details, pre-filled from the fragment arguments. On save it
 * validates the form, passes the values to a registered OnSuccessListener and closes itself.
 * onCreateView creates the dialog and font helpers, then calls setViewAndFont, which finds, sizes,
 * styles and fills the views, before setOnClick wires the handlers that use those views. Tapping
 * the bank field opens SelectDataFragmentV2, whose selection callback rewrites strBankID and the
 * bank name shown. The back key, the back view and a successful save all close the screen with the
 * same two fragment-manager steps.
 */
package com.britelin.dbd.UI.Page.Fragment;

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
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.Utility.Utility;

public class DetailBankFragment extends Fragment {
    private View myViewBank;
    /**
     * Receives the saved values; when it is null, a valid save still closes the screen but
     * delivers nothing.
     */
    private OnSuccessListener onItemSuccessListener;
    private View select_data_data_bank_back;
    private EditText editText_detail_bank_name_bank, editText_detail_bank_name, editText_detail_bank_card_id, editText_detail_bank_code;
    private TextView tv_title_data_bank, textView_data_bank_save;
    /**
     * Shows every validation alert; dialogAlert also registers a callback on this same instance.
     */
    private DialogPopup dialogPopup;
    private Fonts fonts;
    /**
     * Id of the bank chosen in SelectDataFragmentV2, starting from the "bankId" argument (0 if
     * none is given).
     */
    private int strBankID;
    private TextView textView_detail_bank_name, textView_detail_bank_card_id, textView_detail_bank_code, textView_detail_bank_name_bank;

    @Override
    public void onResume() {
        super.onResume();

        // The root view is made focusable in touch mode and given focus so that its key listener
        // receives the hardware back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_UP of BACK is handled, so one press closes the screen once;
                // every other key returns false and falls through to default handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops the back stack entry named BANKDATA together with everything above it,
                    // then also removes the fragment tagged BANKDATA with a slide-right animation;
                    // the back view and the save handler close the screen with the same two steps.
                    getActivity().getSupportFragmentManager().popBackStack("BANKDATA", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("BANKDATA"))
                            .commit();
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewBank = inflater.inflate(R.layout.fragment_data_bankv2, container, false);
        dialogPopup = new DialogPopup(getContext(), getActivity());
        fonts = new Fonts(getContext());

        // setViewAndFont must run before setOnClick, because the view fields that setOnClick
        // attaches listeners to stay null until setViewAndFont looks them up.
        setViewAndFont();
        setOnClick();
        return myViewBank;
    }

    /**
     * The save handler calls this with, in order: strBankID, then the trimmed texts of the bank
     * name, holder name, card id and code fields.
     */
    public interface OnSuccessListener {
        void onSuccess(final int MasterID, String strBankName, String strAcctName, final String strBranchCode, String strPaymentMethodName);
    }

    /**
     * The listener is read only when the user saves, so it can be registered at any point before
     * that tap.
     */
    public void setOnSuccessListener(OnSuccessListener successListener) {
        this.onItemSuccessListener = successListener;
    }
    /**
     * Looks up the form views, scales their text by the stored font-size preference, applies one
     * typeface to all of them, then fills the fields from the arguments.
     */
    private void setViewAndFont() {

        select_data_data_bank_back = myViewBank.findViewById(R.id.select_data_data_bank_back);
        tv_title_data_bank = (TextView) myViewBank.findViewById(R.id.tv_title_data_bank);
        editText_detail_bank_name_bank = (EditText) myViewBank.findViewById(R.id.editText_detail_bank_name_bank);
        textView_data_bank_save = (TextView) myViewBank.findViewById(R.id.textView_data_bank_save);
        editText_detail_bank_name = (EditText) myViewBank.findViewById(R.id.editText_detail_bank_name);
        editText_detail_bank_card_id = (EditText) myViewBank.findViewById(R.id.editText_detail_bank_card_id);
        editText_detail_bank_code = (EditText) myViewBank.findViewById(R.id.editText_detail_bank_code);

        textView_detail_bank_name = myViewBank.findViewById(R.id.textView_detail_bank_name);
        textView_detail_bank_card_id = myViewBank.findViewById(R.id.textView_detail_bank_card_id);
        textView_detail_bank_code = myViewBank.findViewById(R.id.textView_detail_bank_code);
        textView_detail_bank_name_bank = myViewBank.findViewById(R.id.textView_detail_bank_name_bank);

        // getDimension already returns pixels, hence COMPLEX_UNIT_PX; a preference that is neither
        // FONT_SMALL nor FONT_LARGE keeps the sizes set in the layout.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tv_title_data_bank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            textView_data_bank_save.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_13dp));

            textView_detail_bank_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_detail_bank_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            textView_detail_bank_card_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_detail_bank_card_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            textView_detail_bank_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_detail_bank_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            textView_detail_bank_name_bank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_detail_bank_name_bank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv_title_data_bank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            textView_data_bank_save.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_13dp));

            textView_detail_bank_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_detail_bank_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            textView_detail_bank_card_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_detail_bank_card_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            textView_detail_bank_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_detail_bank_code.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            textView_detail_bank_name_bank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_detail_bank_name_bank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));


        }

        tv_title_data_bank.setTypeface(fonts.getFontContent());
        textView_data_bank_save.setTypeface(fonts.getFontContent());

        textView_detail_bank_name.setTypeface(fonts.getFontContent());
        editText_detail_bank_name.setTypeface(fonts.getFontContent());

        textView_detail_bank_card_id.setTypeface(fonts.getFontContent());
        editText_detail_bank_card_id.setTypeface(fonts.getFontContent());

        textView_detail_bank_code.setTypeface(fonts.getFontContent());
        editText_detail_bank_code.setTypeface(fonts.getFontContent());

        textView_detail_bank_name_bank.setTypeface(fonts.getFontContent());
        editText_detail_bank_name_bank.setTypeface(fonts.getFontContent());


        // getArguments() is used without a null check, so a Bundle must be set before the view is
        // built. A missing string key leaves its field empty, and a missing bankId gives 0.
        tv_title_data_bank.setText(getArguments().getString("headerName"));
        editText_detail_bank_name_bank.setText(getArguments().getString("bankName"));
        editText_detail_bank_name.setText(getArguments().getString("accountName"));
        editText_detail_bank_card_id.setText(getArguments().getString("cardID"));
        editText_detail_bank_code.setText(getArguments().getString("bankNo"));
        strBankID = getArguments().getInt("bankId");

        ConfigTheme.setBGTextViewTitle(tv_title_data_bank);
    }

    private void setOnClick() {
        select_data_data_bank_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("BANKDATA", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("BANKDATA"))
                        .commit();
            }
        });

        editText_detail_bank_name_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new selection fragment is built on every tap, but it is added only when none
                // tagged SELECTDATA is present, which stops repeated taps from stacking copies.
                final SelectDataFragmentV2 mSelectFragment = new SelectDataFragmentV2();
                if (getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "ธนาคาร");
                    mSelectFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // The four animations are enter and exit for this add, then pop-enter and
                    // pop-exit used when the SELECTDATA back stack entry is popped.
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.add(R.id.fram_register_outlet, mSelectFragment, "SELECTDATA");
                    transaction.addToBackStack("SELECTDATA");
                    transaction.commit();
                }

                // The callback stores the selection's id in strBankID, which the save handler
                // later sends, and shows the selection's text in the bank field; the back and
                // stack callbacks are left empty.
                mSelectFragment.setOnItemSelectListener(new SelectDataFragmentV2.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int selectID, String strData) {
                        Log.d("ididid",selectID+"");
                        strBankID = selectID;
                        editText_detail_bank_name_bank.setText(strData);
                    }

                    @Override
                    public void onItemBack(boolean isBack) {

                    }

                    @Override
                    public void onStackItemSelect(String key, String strFragmentName) {

                    }
                });
            }
        });

        textView_data_bank_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure, each showing one alert:
                // holder name, card id length, card id check, code field, bank name. Only when all
                // of them pass is the listener called and the screen closed.
                if (editText_detail_bank_name.getText().toString().trim().equals("")) {
                    dialogPopup.Alert("กรุณากรอกชื่อ - สกุล");
                } else if (editText_detail_bank_card_id.getText().toString().trim().length() != 13 || editText_detail_bank_card_id.getText().toString().trim().equals("")) {
                    dialogPopup.Alert("กรุณาตรวจสอบหมายเลขบัตรประชาชน");
                } else if (!Utility.checkIdCard(editText_detail_bank_card_id.getText().toString())) {
                    // A failing checkIdCard goes through dialogAlert, so the card id field regains
                    // focus once the dialog reports back.
                    dialogAlert("หมายเลขบัตรประชาชนไม่ถูกต้อง", editText_detail_bank_card_id);
                } else if(editText_detail_bank_code.getText().toString().trim().equals("")) {
                    dialogPopup.Alert("กรุณากรอกเลขบัญชี");
                } else if (editText_detail_bank_name_bank.getText().toString().trim().equals("")) {
                    dialogPopup.Alert("กรุณาเลือกธนาคาร");
                } else {
                    if (onItemSuccessListener != null) {
                        onItemSuccessListener.onSuccess(strBankID , editText_detail_bank_name_bank.getText().toString().trim(),
                                editText_detail_bank_name.getText().toString().trim(), editText_detail_bank_card_id.getText().toString().trim(),
                                editText_detail_bank_code.getText().toString().trim());
                    }
                    // Closing comes after notifying, so the listener runs while this fragment is
                    // still attached.
                    getActivity().getSupportFragmentManager().popBackStack("BANKDATA", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("BANKDATA"))
                            .commit();
                }
            }
        });
    }

    /**
     * Shows the message, then registers a dialog callback that moves focus to the given field; the
     * position the callback receives is ignored.
     */
    private void dialogAlert(String strMsgAlert, final EditText editText){
        dialogPopup.Alert(strMsgAlert);
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int position) {
                editText.requestFocus();
            }
        });
    }
}
