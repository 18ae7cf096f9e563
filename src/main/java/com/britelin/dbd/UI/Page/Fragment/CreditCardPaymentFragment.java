/*
 * Collects a credit-card amount for the current order and hands it to one of two payment paths,
 * chosen by the "py_type" fragment argument. onCreateView binds the widgets, applies font size and
 * typeface, and locks the balance field. It also loads the card-terminal (EDC) list from SQLite
 * into the spinner. onResume fills the balance and amount from the shared order JSON and makes the
 * back key close the fragment. The pay button checks that the amount is a number above zero and
 * not over the balance, removes the fragment, and starts either the GSB terminal sale with the
 * amount in hundredths or the 2C2P card payment.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.PaymentType;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.GSBController.GSBFunction;
import com.britelin.dbd.Manager.My2C2PManager.My2C2PFunction;
import com.britelin.dbd.Manager.SQlite.ProvinceManager;
import com.britelin.dbd.Manager.SQlite.Z_EdcManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.CustomSpinnerAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardPaymentFragment extends Fragment {

    private TextView tv_title_credit_payment;
    private TextView tv_credit_balance;
    private EditText edt_credit_m_balance;
    private TextView tv_credit_m_cash;
    private EditText edt_credit_m_cash;
    private TextView tv_select_credit;
    private Spinner spn_credit_bank;
    private TextView tv_credit_transaction_number;
    private EditText edt_credit_transaction_number;
    private TextView tv_credit_memo;
    private EditText edt_credit_memo;
    private Button btn_credit_recal;
    private Button btn_credit_payment;

    /**
     * Root view inflated in onCreateView; setView looks up every widget from it, so it must be
     * assigned first.
     */
    private View myViewPayment;
    private Fonts fonts;
    /**
     * The application object cast to CenterParam, holding the order and outlet JSON and the
     * partial-payment flag this fragment reads.
     */
    private CenterParam shareData;

    private SQLHelper sqlHelper;
    /**
     * One map per EDC row with keys edc_id, edc_code and edc_name; the spinner adapter shows
     * edc_name. setView appends to it and never clears it.
     */
    ArrayList<HashMap<String, String>> arrEDCList = new ArrayList<HashMap<String, String>>();
    /**
     * Holds the last map built by the loop in setView; each iteration creates a fresh map before
     * adding it to arrEDCList.
     */
    HashMap<String, String> mapEdc;

    /**
     * Runs after onCreateView, so the edit fields already exist. Both fields get the order balance
     * on every resume, so an amount typed before the fragment paused is replaced and the full
     * balance becomes the default charge.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reads DATA.Order.balance from the shared order; a missing key throws JSONException,
            // which is only logged and leaves both fields unchanged.
            edt_credit_m_balance.setText(PriceFormat.setPriceFormat(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("balance")));
            edt_credit_m_cash.setText(PriceFormat.setPriceFormat(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("balance")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The root view must be focusable and hold focus, or its key listener never receives the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts only on key release, so one press removes the fragment once. Returning true
                // consumes the event so the activity does not also handle back, while every other
                // key returns false and passes on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(CreditCardPaymentFragment.this).commit();
                    return true;
                }

                return false;


            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ConfigTheme.setTheme(getActivity());
        myViewPayment = inflater.inflate(R.layout.fragment_credit_payment, container, false);
        // shareData, sqlHelper and fonts must be set before setView, which uses all three; onEvent
        // runs last because it attaches listeners to buttons that setView looks up.
        shareData = (CenterParam) getActivity().getApplication();
        sqlHelper = new SQLHelper(getContext());
        fonts = new Fonts(getActivity());

        this.setView();
        this.setupViewTheme();
        this.onEvent();

        return myViewPayment;

    }

    private void setupViewTheme() {
        ConfigTheme.setBGButton(btn_credit_payment);
    }

    public void setView() {
        tv_title_credit_payment = (TextView) myViewPayment.findViewById(R.id.tv_title_credit_payment);
        tv_credit_balance = (TextView) myViewPayment.findViewById(R.id.tv_credit_balance);
        edt_credit_m_balance = (EditText) myViewPayment.findViewById(R.id.edt_credit_m_balance);
        tv_credit_m_cash = (TextView) myViewPayment.findViewById(R.id.tv_credit_m_cash);
        edt_credit_m_cash = (EditText) myViewPayment.findViewById(R.id.edt_credit_m_cash);
        tv_select_credit = (TextView) myViewPayment.findViewById(R.id.tv_select_credit);
        spn_credit_bank = (Spinner) myViewPayment.findViewById(R.id.spn_credit_bank);
        tv_credit_transaction_number = (TextView) myViewPayment.findViewById(R.id.tv_credit_transaction_number);
        edt_credit_transaction_number = (EditText) myViewPayment.findViewById(R.id.edt_credit_transaction_number);
        tv_credit_memo = (TextView) myViewPayment.findViewById(R.id.tv_credit_memo);
        edt_credit_memo = (EditText) myViewPayment.findViewById(R.id.edt_credit_memo);
        btn_credit_recal = (Button) myViewPayment.findViewById(R.id.btn_credit_recal);
        btn_credit_payment = (Button) myViewPayment.findViewById(R.id.btn_credit_payment);

        // Only the small and large settings change sizes; any other value keeps the sizes from the
        // layout. Title and amount rows share one dimension, while labels, inputs and buttons
        // share another.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tv_title_credit_payment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_30));
            tv_credit_balance.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_30));
            edt_credit_m_balance.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_30));
            tv_credit_m_cash.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_30));
            edt_credit_m_cash.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_30));
            tv_select_credit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_credit_transaction_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            edt_credit_transaction_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_credit_memo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            edt_credit_memo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            btn_credit_recal.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            btn_credit_payment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv_title_credit_payment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_size_30));
            tv_credit_balance.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_size_30));
            edt_credit_m_balance.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_size_30));
            tv_credit_m_cash.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_size_30));
            edt_credit_m_cash.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_size_30));
            tv_select_credit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_credit_transaction_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            edt_credit_transaction_number.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_credit_memo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            edt_credit_memo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_credit_recal.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_credit_payment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        tv_title_credit_payment.setTypeface(fonts.getFontContent());
        tv_credit_balance.setTypeface(fonts.getFontContent());
        edt_credit_m_balance.setTypeface(fonts.getFontContent());
        tv_credit_m_cash.setTypeface(fonts.getFontContent());
        edt_credit_m_cash.setTypeface(fonts.getFontContent());
        tv_select_credit.setTypeface(fonts.getFontContent());
        tv_credit_transaction_number.setTypeface(fonts.getFontContent());
        edt_credit_transaction_number.setTypeface(fonts.getFontContent());
        tv_credit_memo.setTypeface(fonts.getFontContent());
        edt_credit_memo.setTypeface(fonts.getFontContent());
        btn_credit_recal.setTypeface(fonts.getFontContent());
        btn_credit_payment.setTypeface(fonts.getFontContent());

        // The balance is display-only. The amount stays editable only when
        // shareData.PaymentPartial is true; otherwise it remains at the full balance set in
        // onResume.
        edt_credit_m_balance.setEnabled(false);
        if (!shareData.PaymentPartial) {
            edt_credit_m_cash.setEnabled(false);
        }

        ProvinceManager provinceManager = new ProvinceManager();
        provinceManager.GetProvince(sqlHelper);

        //EDC
        Z_EdcManager z_edcManager = new Z_EdcManager();
        // Expects DATA.ARRAY holding objects that each carry edc_id, edc_code and edc_name. A
        // missing key in any row throws, and the spinner then gets no adapter, though rows added
        // before the failure stay in arrEDCList.
        JSONObject jsonEdcList = z_edcManager.GetEdcList(sqlHelper);
        Log.d("jsonEdcList", "" + jsonEdcList);

        try {
            JSONArray jsonArrEDCList = jsonEdcList.getJSONObject("DATA").getJSONArray("ARRAY");

            for (int i = 0; i < jsonArrEDCList.length(); i++) {
                JSONObject jsonTemp = jsonArrEDCList.getJSONObject(i);
                mapEdc = new HashMap<String, String>();
                mapEdc.put("edc_id", jsonTemp.getString("edc_id"));
                mapEdc.put("edc_code", jsonTemp.getString("edc_code"));
                mapEdc.put("edc_name", jsonTemp.getString("edc_name"));
                arrEDCList.add(mapEdc);
            }

            CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(getActivity(), arrEDCList, "edc_name");
            spn_credit_bank.setAdapter(customSpinnerAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void onEvent() {
        btn_credit_recal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Resets the amount to a formatted zero; the pay button then rejects it at the
                    // above-zero check until a new amount is entered.
                    edt_credit_m_cash.setText(PriceFormat.setPriceFormat("0.0"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        btn_credit_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getArguments must hold "py_type"; a value matching neither payment type makes
                // the button do nothing.
                if (getArguments().getString("py_type").equals(PaymentType.EDC_GSB)) {
                    GSBPayment();
                } else if (getArguments().getString("py_type").equals(PaymentType.PGW_2C2P)) {
                    My2C2PPayment();
                }


            }
        });
    }

    /**
     * Strips surrounding spaces and thousands separators, so "1,250.50" parses as 1250.5. On a
     * parse failure it shows an alert and returns false, and both pay methods return early, so
     * their later parses of the amount text do not throw.
     */
    private boolean isCashAmountNumber() {
        try {
            Double.parseDouble(edt_credit_m_cash.getText().toString().trim().replace(",", ""));
            return true;
        } catch (NumberFormatException e) {
            DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int CallBackCode) {

                }
            });
            dialogPopup.Alert("กรุณากรอกจำนวนเงินให้ถูกต้อง");
            return false;
        }
    }

    /**
     * Checks the amount against the balance, then checks that it is above zero. Each failure shows
     * its own alert and keeps the form open; only a passing amount closes the form and starts the
     * terminal sale.
     */
    public void GSBPayment() {
        if (!isCashAmountNumber()) return;
        // The comparison is inclusive, so an amount equal to the balance passes and a full payment
        // is allowed.
        if (Double.parseDouble(edt_credit_m_cash.getText().toString().trim().replace(",", "")) <= Double.parseDouble(edt_credit_m_balance.getText().toString().trim().replace(",", ""))) {

            Double db_balance = Double.valueOf(edt_credit_m_balance.getText().toString().trim().replace(",", ""));
            Double db_m_cash = Double.valueOf(edt_credit_m_cash.getText().toString().trim().replace(",", ""));

            // The amount must be above zero.
            if (db_m_cash > 0) {
                // The fragment is removed before the sale starts, so the form closes whatever the
                // terminal returns. The commit is scheduled rather than immediate, so getActivity
                // still returns the activity on the following lines.
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                // The typed text is formatted and stripped of commas again, so testdb holds the
                // amount in the same form the screen displays.
                String testdb_text = PriceFormat.setPriceFormat(edt_credit_m_cash.getText().toString());

                Double testdb = Double.valueOf(testdb_text.replace(",", ""));
                // The terminal records the sale under the bill number the sale screen shows.
                String billNo = PriceFormat.setGuestChkFormat(shareData.getOrderInfo().optJSONObject("DATA").optJSONObject("Order").optString("order_id"));
                // Both branches send the amount as a digit string in hundredths with no decimal
                // point. For example, 150.5 goes through "%.2f" to "150.50" and then "15050",
                // while 150.0 becomes "150.0", loses ".0" to give "150", and gets "00" appended
                // for "15000". Locale.US keeps the decimal mark a dot, so the replace finds it.
                if (testdb % 1 > 0.0) {

                    GSBFunction gsbFunction = new GSBFunction(getContext(), getActivity());
                    gsbFunction.showPaymentSale(6001, String.format(Locale.US, "%.2f", testdb).replace(".", ""), billNo);
                } else {

                    GSBFunction gsbFunction = new GSBFunction(getContext(), getActivity());
                    gsbFunction.showPaymentSale(6001, String.valueOf(testdb).replace(".00", "").replace(".0", "") + "00", billNo);
                }


            } else {
                // Reached for zero or negative amounts; the fragment stays in place.
                DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int CallBackCode) {

                    }
                });
                dialogPopup.Alert("กรุณากรอกจำนวนเงินให้ถูกต้อง");
            }

        } else {
            // Reached when the amount exceeds the balance; this alert differs from the one for a
            // non-positive amount, and nothing is removed.
            DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int CallBackCode) {

                }
            });
            dialogPopup.Alert("จำนวนเงินต้องน้อยกว่า หรือเท่ากับราคายอดเงิน");
        }
    }

    /**
     * Uses the same checks and removal order as GSBPayment, but the amount goes to the 2C2P call
     * as a double rather than a digit string in hundredths.
     */
    public void My2C2PPayment() {
        if (!isCashAmountNumber()) return;
        if (Double.parseDouble(edt_credit_m_cash.getText().toString().trim().replace(",", "")) <= Double.parseDouble(edt_credit_m_balance.getText().toString().trim().replace(",", ""))) {

            Double db_balance = Double.valueOf(edt_credit_m_balance.getText().toString().trim().replace(",", ""));
            Double db_m_cash = Double.valueOf(edt_credit_m_cash.getText().toString().trim().replace(",", ""));

            if (db_m_cash > 0) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                String testdb_text = PriceFormat.setPriceFormat(edt_credit_m_cash.getText().toString());

                Double testdb = Double.valueOf(testdb_text.replace(",", ""));

                My2C2PFunction my2C2PFunction = new My2C2PFunction();
                try {
                    // Passes outlet_id from the outlet JSON, and the last argument is true only
                    // when CenterParam.DEBUG_MODE is false. A missing outlet_id throws before the
                    // call, after the fragment is already removed, so no payment starts and only a
                    // stack trace is logged.
                    my2C2PFunction.PayByCreditUseUI(getActivity(), shareData.getOutletInfo().getString("outlet_id"), "o2o test", testdb, !CenterParam.DEBUG_MODE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int CallBackCode) {

                    }
                });
                dialogPopup.Alert("กรุณากรอกจำนวนเงินให้ถูกต้อง");
            }

        } else {
            // Reached when the amount exceeds the balance; the form stays open with the alert
            // shown.
            DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int CallBackCode) {

                }
            });
            dialogPopup.Alert("จำนวนเงินต้องน้อยกว่า หรือเท่ากับราคายอดเงิน");
        }
    }

}
