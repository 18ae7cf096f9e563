/*
 * Cash payment screen for one retail sale order. It shows the order's balance and lets the cashier
 * build a cash amount by tapping the balance or banknote and coin buttons, or by typing into the
 * cash field, and it shows the change. The order, outlet and user data live as JSON in the shared
 * CenterParam application object. Each recalculation replaces the order JSON there, and onResume
 * reads the balance back from it. On payment a row is inserted into the SQLite payment table and
 * the order is recalculated. The fragment then removes itself and hands control to
 * RetailSaleActivity, which either closes the bill or asks whether to close it.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER;
import com.britelin.dbd.DBConnect.SQLite.DB_T_ORDER_PAYMENT;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.RecalculationManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.Manager.SQlite.T_Order_PaymentManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Page.Activity.RetailSaleActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that keeps a running cash total in its own fields and writes payments through the
 * SQLite managers. It relies on RetailSaleActivity being the host activity when a payment is made,
 * because it casts getActivity() to that class.
 */
public class PaymentFragment extends Fragment {
    /**
     * The balance, cash and change fields hold amounts formatted by PriceFormat, and every place
     * that parses them strips commas first, so "1,250.00" is read as 1250.0.
     */
    private EditText edt_m_balance,edt_m_cash,edt_m_change;
    private Button btn_balance,
            btn_one_baht,
            btn_five_baht,
            btn_ten_baht,
            btn_twenty_baht,
            btn_fifty_baht,
            btn_one_hundred_baht,
            btn_two_hundred_baht,
            btn_five_hundred_baht,
            btn_one_thousand_baht,
            btn_re_cal,
            btn_payment;
    /**
     * Root view inflated in onCreateView and returned to the framework; all view lookups go
     * through it.
     */
    private View myViewPayment;
    private TextView tv_title_payment,tv_balance,tv_m_cash,tv_m_change,tv_select_money;
    /**
     * Shared application object holding the outlet, user and current order JSON; payments read ids
     * from it and write recalculated order data back to it.
     */
    private CenterParam shareData;
    private DialogPopup dialogPopup;
    private SQLHelper sqlHelper;
    private Fonts fonts;
    private LinearLayout linearLayout;
    /**
     * Last amount added by a button tap; it is reset to zero by the clear button and by the text
     * watcher's else branch.
     */
    private double value_onclick = 0.0;
    /**
     * Running cash total built from button taps; the cash field shows it after each tap, and
     * paymentChange compares it with the balance.
     */
    private double value_summary = 0.0;
    /**
     * Managers are created once per fragment instance and share the sqlHelper created in
     * onCreateView for their database work.
     */
    private RecalculationManager recalculationManager = new RecalculationManager();
    private T_Order_PaymentManager t_order_paymentManager = new T_Order_PaymentManager();
    private T_OrderManager tOrderManager = new T_OrderManager();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewPayment = inflater.inflate(R.layout.fragment_payment, container, false);

        dialogPopup = new DialogPopup(getContext(),getActivity());
        // The application object must be a CenterParam, or this cast throws ClassCastException
        // before any view is set up.
        shareData = (CenterParam)getActivity().getApplication();
        sqlHelper = new SQLHelper(getContext());
        fonts =new Fonts(getActivity());

        /**  EditText  */
        edt_m_balance = (EditText) myViewPayment.findViewById(R.id.edt_m_balance);
        edt_m_cash = (EditText)myViewPayment.findViewById(R.id.edt_m_cash);
        edt_m_change = (EditText) myViewPayment.findViewById(R.id.edt_m_change);

        btn_balance = (Button) myViewPayment.findViewById(R.id.btn_balance);

        /** Button */
        btn_one_baht = (Button) myViewPayment.findViewById(R.id.btn_one_baht);
        btn_five_baht = (Button) myViewPayment.findViewById(R.id.btn_five_baht);
        btn_ten_baht = (Button) myViewPayment.findViewById(R.id.btn_ten_baht);
        btn_twenty_baht = (Button) myViewPayment.findViewById(R.id.btn_twenty_baht);
        btn_fifty_baht = (Button) myViewPayment.findViewById(R.id.btn_fifty_baht);
        btn_one_hundred_baht = (Button) myViewPayment.findViewById(R.id.btn_one_hundred_baht);
        btn_two_hundred_baht = (Button) myViewPayment.findViewById(R.id.btn_two_hundred_baht);
        btn_five_hundred_baht = (Button) myViewPayment.findViewById(R.id.btn_five_hundred_baht);
        btn_one_thousand_baht = (Button) myViewPayment.findViewById(R.id.btn_one_thousand_baht);
        btn_re_cal = (Button) myViewPayment.findViewById(R.id.btn_re_cal);
        btn_payment = (Button) myViewPayment.findViewById(R.id.btn_payment);

        /** TextView*/
        tv_title_payment = (TextView) myViewPayment.findViewById(R.id.tv_title_payment);
        tv_balance = (TextView) myViewPayment.findViewById(R.id.tv_balance);
        tv_m_cash = (TextView) myViewPayment.findViewById(R.id.tv_m_cash);
        tv_m_change = (TextView) myViewPayment.findViewById(R.id.tv_m_change);
        tv_select_money = (TextView) myViewPayment.findViewById(R.id.tv_select_money);

        // Order matters: the theme and text sizes need the views found above, listeners are
        // attached next, and initial runs last because it writes the recalculated balance into
        // edt_m_balance and btn_balance.
        setupViewTheme();
        setView();
        onEvent();
        initial();

        return myViewPayment;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reads the balance from the shared order JSON, which initial and the payment handler
            // replace after each recalculation, so this shows the latest stored balance. A missing
            // key only prints the exception and leaves the field's previous text.
            edt_m_balance.setText(PriceFormat.setPriceFormat(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("balance")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The balance button is labelled with the formatted balance, so tapping it adds exactly
        // the amount due to the cash total.
        btn_balance.setText(edt_m_balance.getText().toString().trim());

        // The root view must be focusable and focused to receive key events; without this the back
        // key listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled on key release only, removing this fragment instead of running
                // the default back action; returning true consumes it, while the press event
                // returns false and passes through.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    getActivity().getSupportFragmentManager().beginTransaction().remove(PaymentFragment.this).commit();
                    return true;
                }
                return false;
            }
        });
    }



    private void setupViewTheme() {
        ConfigTheme.setBGButton(btn_payment);
    }

    /** โหลดตัวแปร */
    public void initial() {
        // The balance is set to zero first, so if recalculation fails with a JSONException the
        // field shows 0.00 rather than stale text.
        edt_m_balance.setText(PriceFormat.setPriceFormat("0.0"));

        /** Recalculate the order */
        JSONObject Recalculation;
        try {
            // Builds the order key from the outlet id, order id and user id held in the shared
            // JSON; any missing key throws JSONException and skips the recalculation.
            DB_T_ORDER db_t_order = new DB_T_ORDER(
                    shareData.getOutletInfo().getString("outlet_id"),
                    shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                    shareData.getUserInfo().getLong("user_id")
            );
            // Recalculation returns the full order JSON; it replaces the shared order info, so
            // onResume and later payments see the updated balance.
            Recalculation = recalculationManager.Recalculation(db_t_order,shareData.getUserInfo().getString("user_id"),sqlHelper);

            shareData.setOrderInfo(Recalculation);
            System.out.println(Recalculation.getJSONObject("DATA"));
             edt_m_balance.setText(PriceFormat.setPriceFormat(Recalculation.getJSONObject("DATA").getJSONObject("Order").getString("balance")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a failed recalculation, so the button always mirrors whatever the
        // balance field shows.
        btn_balance.setText(edt_m_balance.getText().toString().trim());
    }

    /** Set View */
    public void setView() {
        // Only the small and large font preferences change sizes here; any other value keeps the
        // sizes from the layout, while the typeface below is applied in every case.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tv_title_payment.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_30));
            tv_balance.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_30));
            edt_m_balance.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_30));

            tv_m_cash.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_30));
            edt_m_cash.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_30));

            tv_m_change.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_30));
            edt_m_change.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_30));

            tv_select_money.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));

            btn_balance.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));

            btn_one_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            btn_five_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            btn_ten_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            btn_twenty_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            btn_fifty_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            btn_one_hundred_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            btn_two_hundred_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            btn_five_hundred_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            btn_one_thousand_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            btn_re_cal.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            btn_payment.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {

            tv_title_payment.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_meduim_size_30));
            tv_balance.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_meduim_size_30));
            edt_m_balance.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_meduim_size_30));

            tv_m_cash.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_meduim_size_30));
            edt_m_cash.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_meduim_size_30));

            tv_m_change.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_meduim_size_30));
            edt_m_change.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_meduim_size_30));

            tv_select_money.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));

            btn_balance.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));

            btn_one_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_five_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_ten_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_twenty_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_fifty_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_one_hundred_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_two_hundred_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_five_hundred_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_one_thousand_baht.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_re_cal.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            btn_payment.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));

        }
        // The content font is applied to every label, field and button regardless of size
        // preference.
        tv_title_payment.setTypeface(fonts.getFontContent());
        tv_balance.setTypeface(fonts.getFontContent());
        edt_m_balance.setTypeface(fonts.getFontContent());
        tv_m_cash.setTypeface(fonts.getFontContent());
        edt_m_cash.setTypeface(fonts.getFontContent());
        tv_m_change.setTypeface(fonts.getFontContent());
        edt_m_change.setTypeface(fonts.getFontContent());
        tv_select_money.setTypeface(fonts.getFontContent());


        btn_balance.setTypeface(fonts.getFontContent());

        btn_one_baht.setTypeface(fonts.getFontContent());
        btn_five_baht.setTypeface(fonts.getFontContent());
        btn_ten_baht.setTypeface(fonts.getFontContent());
        btn_twenty_baht.setTypeface(fonts.getFontContent());
        btn_fifty_baht.setTypeface(fonts.getFontContent());
        btn_one_hundred_baht.setTypeface(fonts.getFontContent());
        btn_two_hundred_baht.setTypeface(fonts.getFontContent());
        btn_five_hundred_baht.setTypeface(fonts.getFontContent());
        btn_one_thousand_baht.setTypeface(fonts.getFontContent());
        btn_re_cal.setTypeface(fonts.getFontContent());
        btn_payment.setTypeface(fonts.getFontContent());

    }

    /** Onclick Event */
    public void onEvent() {

        // Touching the cash field attaches the text watcher so typed amounts recompute the change;
        // returning false lets the EditText still handle the touch and take focus.
        edt_m_cash.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                editMoney(true);

                return false;
            }
        });

        /** กดเงินที่ต้องจ่าย */
        btn_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detaching the watcher before setText matters: otherwise setting a cash total at
                // or below the balance would fire afterTextChanged, whose else branch resets
                // value_summary and wipes the running total.
                editMoney(false);

                try {
                    // Example: balance "1,250.00" parses to 1250.0; with an earlier total of 0 the
                    // cash becomes 1250.0, and paymentChange leaves the change field alone because
                    // cash is not greater than the balance.
                    String balance = edt_m_balance.getText().toString().trim().replace(",","");

                    value_onclick = Double.parseDouble(balance);
                    value_summary = value_onclick + value_summary;
                    edt_m_cash.setText(PriceFormat.setPriceFormat(String.valueOf(value_summary)));
                    paymentChange(value_summary);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /** 1 บาท */
        btn_one_baht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMoney(false);

                try {
                    // Each denomination tap adds its value to the running total. For example,
                    // tapping 100, 500 and 1000 gives 1600, and against a balance of 1250
                    // paymentChange shows 350 change.
                    value_onclick = 1;
                    value_summary = value_onclick + value_summary;
                    edt_m_cash.setText(PriceFormat.setPriceFormat(String.valueOf(value_summary)));
                    paymentChange(value_summary);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /** 5 บาท */
        btn_five_baht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMoney(false);

                try {
                    // Same accumulate, display and change steps as the other buttons; only the
                    // added amount differs.
                    value_onclick = 5;
                    value_summary = value_onclick + value_summary;
                    edt_m_cash.setText(PriceFormat.setPriceFormat(String.valueOf(value_summary)));
                    paymentChange(value_summary);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /** 10 บาท */
        btn_ten_baht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMoney(false);

                try {
                    value_onclick = 10;
                    value_summary = value_onclick + value_summary;
                    edt_m_cash.setText(PriceFormat.setPriceFormat(String.valueOf(value_summary)));
                    paymentChange(value_summary);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /** 20 บาท */
        btn_twenty_baht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMoney(false);

                try {
                    // Whole denominations add exactly in a double, so the total stays a whole
                    // number unless the balance button adds a fractional balance.
                    value_onclick = 20;
                    value_summary = value_onclick + value_summary;
                    edt_m_cash.setText(PriceFormat.setPriceFormat(String.valueOf(value_summary)));
                    paymentChange(value_summary);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /** 50 บาท */
        btn_fifty_baht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMoney(false);

                try {
                    value_onclick = 50;
                    value_summary = value_onclick + value_summary;
                    edt_m_cash.setText(PriceFormat.setPriceFormat(String.valueOf(value_summary)));
                    paymentChange(value_summary);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /** 100 บาท */
        btn_one_hundred_baht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMoney(false);

                try {
                    value_onclick = 100;
                    value_summary = value_onclick + value_summary;
                    edt_m_cash.setText(PriceFormat.setPriceFormat(String.valueOf(value_summary)));
                    paymentChange(value_summary);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /** 200 บาท */
        btn_two_hundred_baht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMoney(false);

                try {
                    value_onclick = 200;
                    value_summary = value_onclick + value_summary;
                    edt_m_cash.setText(PriceFormat.setPriceFormat(String.valueOf(value_summary)));
                    paymentChange(value_summary);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /** 500 บาท */
        btn_five_hundred_baht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMoney(false);

                try {
                    value_onclick = 500;
                    value_summary = value_onclick + value_summary;
                    edt_m_cash.setText(PriceFormat.setPriceFormat(String.valueOf(value_summary)));
                    paymentChange(value_summary);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /** 1000 บาท */
        btn_one_thousand_baht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editMoney(false);

                try {
                    // A value_summary larger than the balance keeps adding; nothing caps the cash
                    // total.
                    value_onclick = 1000;
                    value_summary = value_onclick + value_summary;
                    edt_m_cash.setText(PriceFormat.setPriceFormat(String.valueOf(value_summary)));
                    paymentChange(value_summary);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        /** ปุ่มเคลียเงิน */
        btn_re_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Clears both the running total and the displayed cash and change, so the next
                    // tap starts from zero; the balance field is not touched.
                    value_onclick = 0.0;
                    value_summary = 0.0;
                    edt_m_cash.setText(PriceFormat.setPriceFormat("0.0"));
                    edt_m_change.setText(PriceFormat.setPriceFormat("0.0"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        /** ปุ่มสำหรับชำระเงิน */
        btn_payment.setOnClickListener(new View.OnClickListener() {
            // Holds the order JSON returned by the last recalculation in this listener; it is read
            // right after being set to decide how the payment ends.
            public JSONObject jOrderReturn;
            @Override
            public void onClick(View view) {

                // The balance must hold numeric text, and an empty cash or change field counts as
                // zero. Thousands separators are removed before the checks below run.
                double dBalance = Double.parseDouble(edt_m_balance.getText().toString().trim().replace(",",""));
                // Example: cash 1600 and change 350 give a paid amount of 1250, which is stored
                // with the change as a separate value. A non-empty non-numeric field still throws
                // NumberFormatException here.
                double dCash = parseAmount(edt_m_cash);
                double dPy_amount = parseAmount(edt_m_cash) - parseAmount(edt_m_change);
                double dPy_change = parseAmount(edt_m_change);

                // A payment is accepted when the cash covers the balance, or when the shared
                // PaymentPartial flag allows paying less; otherwise the alert at the end of this
                // method is shown.
                if (dCash >= dBalance || shareData.PaymentPartial) {

                    // A zero cash amount is rejected even in partial mode, so no payment row is
                    // written for nothing.
                    if (dCash > 0) {
                        /**
                         * create sqlite object table payment
                         *
                         * */
                        try {
                            // The fragment arguments must carry py_type and py_id as numeric
                            // strings; commas are stripped before Long.valueOf, and a non-numeric
                            // value throws NumberFormatException, which the JSONException catch
                            // does not handle.
                            t_order_paymentManager.insertTOrderPayment(
                                    new DB_T_ORDER_PAYMENT(
                                            Long.valueOf(shareData.getOutletInfo().getString("outlet_id").replace(",", "")),
                                            Long.valueOf(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id").replace(",", "")),
                                            Long.valueOf(getArguments().getString("py_type").replace(",","")),
                                            Long.valueOf(getArguments().getString("py_id").replace(",","")),
                                            1L,
                                            dPy_amount,
                                            dPy_change,
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            ""
                                    ),
                                    sqlHelper
                            );

                            /** Recalculate the order */
                            DB_T_ORDER db_t_order = new DB_T_ORDER(
                                    shareData.getOutletInfo().getString("outlet_id"),
                                    shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"),
                                    shareData.getUserInfo().getLong("user_id")
                            );
                            // Recalculating after the insert makes the returned balance and
                            // py_change include the payment just stored.
                            jOrderReturn = recalculationManager.Recalculation(db_t_order,shareData.getUserInfo().getString("user_id"),sqlHelper);

                            shareData.setOrderInfo(jOrderReturn);
                            Log.d("PaymentCal",""+t_order_paymentManager);


                            // Balance and change come back as strings in the order JSON and are
                            // parsed here to choose the ending branch.
                            double balance = Double.parseDouble(jOrderReturn.getJSONObject("DATA").getJSONObject("Order").getString("balance"));
                            double py_change = Double.parseDouble(jOrderReturn.getJSONObject("DATA").getJSONObject("Order").getString("py_change"));

                            // Only an exact 0.0 balance counts as fully paid. In that case the
                            // screen closes and the activity is refreshed, and then the bill is
                            // closed automatically or, in partial mode, the user is asked, with
                            // the change in the question when it is non-zero.
                            if (balance == 0.0) {
                                getActivity().getSupportFragmentManager().beginTransaction().remove(PaymentFragment.this).commit();
                                ((RetailSaleActivity) getActivity()).initial();
                                ((RetailSaleActivity) getActivity()).textView_retailsale_detail_sum.setText("รวม(คงเหลือ)");
                                if(shareData.PaymentPartial) {//ชำระบางส่วน
                                    if(py_change != 0.0) {
                                        ((RetailSaleActivity) getActivity()).showDialogfromPaymentNoBalance("มีเงินทอน " + py_change + " บาท\nต้องการปิดบิลด้วยหรือไม่?");
                                    }else{
                                        ((RetailSaleActivity) getActivity()).showDialogfromPaymentNoBalance("ต้องการปิดบิลหรือไม่?");
                                    }
                                }else{
                                    ((RetailSaleActivity) getActivity()).autoCloseBill();//ปิดบิลอัตโนมัติ
                                }
                            }else{
                                // With a balance still left, the screen closes and the activity is
                                // refreshed, but no close-bill step runs.
                                getActivity().getSupportFragmentManager().beginTransaction().remove(PaymentFragment.this).commit();
                                ((RetailSaleActivity) getActivity()).initial();
                                ((RetailSaleActivity) getActivity()).textView_retailsale_detail_sum.setText("รวม(คงเหลือ)");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Called directly so the balance field and button are re-read from the
                        // order info just stored in shared data.
                        onResume();

                    } else {

                        // The dialog's success callback only dismisses it, leaving the entered
                        // amounts as they were for correction.
                        dialogPopup.Alert("กรุณาระบุจำนวนเงิน");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int position) {
                                dialogPopup.DimissAlert();
                            }
                        });
                    }

                } else {
                    // Shown when the cash is below the balance and partial payment is off; nothing
                    // is written to the database.
                    dialogPopup.Alert("กรุณาระบุจำนวนรับเงินสดให้พอดีหรือมากกว่ายอดเงิน");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int position) {
                            dialogPopup.DimissAlert();
                        }
                    });
                }
            }
        });



    }

    /** payment change function */
    public void paymentChange(double cash) {

        // Writes the change only when the cash exceeds the balance; otherwise the change field
        // keeps its previous text. Example: balance 1250 and cash 1600 give 350; a non-numeric
        // balance prints the exception and changes nothing.
        try {
            String balance = edt_m_balance.getText().toString().trim().replace(",","");

            if (cash > Double.parseDouble(balance)) {
                double change = cash - Double.parseDouble(balance);
                edt_m_change.setText(PriceFormat.setPriceFormat(String.valueOf(change)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads an amount field, treating an empty field as zero. */
    private double parseAmount(EditText field) {
        // Non-empty text that is not a number still throws NumberFormatException to the caller.
        String text = field.getText().toString().trim().replace(",","");
        return text.isEmpty() ? 0.0 : Double.parseDouble(text);
    }

    /** Edit Cash EditText Enable isEnable || Disable isDisable */
    public void editMoney(boolean status) {
        // Removing before adding keeps the watcher registered at most once; repeated touches would
        // otherwise add it again and run afterTextChanged several times per edit.
        if (status) { //Enable
            edt_m_cash.removeTextChangedListener(myTextWatcher);
            edt_m_cash.addTextChangedListener(myTextWatcher);
        } else { //Disable
            edt_m_cash.removeTextChangedListener(myTextWatcher);
        }
    }

    /** set text changed listener function */
    public TextWatcher myTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty or non-numeric field, or an amount at or below the balance, goes to the
            // else branch. Only a larger amount recalculates the change.
            double typed;
            try {
                // Example: "1,600" reads as 1600.0, while "" or "abc" reads as 0.0 and falls to
                // the else branch.
                typed = Double.parseDouble(s.toString().trim().replace(",",""));
            } catch (NumberFormatException e) {
                typed = 0.0;
            }
            // The balance text must parse here, since this second parse is not inside a try block.
            if (!s.toString().equals("") && typed > Double.parseDouble(edt_m_balance.getText().toString().trim().replace(",",""))) {
                try {
                    // paymentChange catches its own exceptions, so this inner catch only covers
                    // anything thrown before it runs.
                    paymentChange(typed);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Resetting the total means later button taps start from zero instead of adding to
                // a total that the typed amount has replaced.
                value_onclick = 0.0;
                value_summary = 0.0;
                edt_m_change.setText(PriceFormat.setPriceFormat("0.0"));
            }

        }
    };

}
