/*
 * Shows a one-day sales summary for the current outlet. loadList asks
 * RePortedManager.SummaryOrderReport for the day given in the "Date_query" argument. It fills
 * parallel lists of guest check numbers, totals and order ids, which back the ListView, plus a
 * list of formatted rows for printing. onCreateView builds the shared helpers, then setView wires
 * views, fonts, the list, Bluetooth and click handlers, so those helpers must exist before setView
 * runs. A row tap opens ReportOrderItem; the print icon picks or reconnects a Bluetooth printer
 * through the application-wide CenterParam state and prints after a yes/no dialog.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Build;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.RePortedManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.StatRetialFragment;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.BluetoothManager;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.PrinterBluetoothManager;
import com.britelin.dbd.UI.Manager.SlipPrintManager;

import java.util.ArrayList;
import java.util.Arrays;

import me.aflak.bluetooth.Bluetooth;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatRetailFragment extends Fragment {

    private Fonts fonts;
    /**
     * Application object cast to CenterParam; it holds outlet info and the Bluetooth manager,
     * selected device and printer manager that other screens also read and replace.
     */
    private CenterParam shareData;
    private View myView, back;
    private ListView listview_ListItem_Showitem;
    private TextView tv_date_result, tv_outlet_name_result, tv_distribute_info, tv_sum_amt;
    /**
     * List adapter built in setView from guestChkNos and totals; it holds the same list objects
     * that loadList fills.
     */
    private StatRetialFragment statRetail;
    private TextView tv_outlet_name, tv_date, tv_icon_sum_amt, tv_icon_print;
    private Button btnPrint;
    /**
     * Either a new manager or the one already stored in shareData; setBluetooth decides which, and
     * the retry paths replace it.
     */
    private BluetoothManager bluetoothManager;
    private DialogPopup dialogPopup;

    /*เก็บร้านค้าจำนวน เงิน*/
    private ArrayList<String> arrPname = new ArrayList<>();
    private ArrayList<String> arrQTY = new ArrayList<>();
    private ArrayList<String> arrPriceOne = new ArrayList<>();
    private ArrayList<String> arrPrice = new ArrayList<>();
    /**
     * guestChkNos, totals and order_ids are filled together in loadList, so index i in each list
     * belongs to the same order and the row click handler reads all three by position.
     */
    private ArrayList<String> guestChkNos = new ArrayList<>();
    private ArrayList<String> totals = new ArrayList<>();
    private ArrayList<String> order_ids = new ArrayList<>();
    /**
     * One JSON row per order with guest_chk_no and a price-formatted total, passed as is to
     * SlipPrintManager.printOrderByDay; replaced by a new list in onCreateView before loadList
     * appends to it.
     */
    private ArrayList<JSONObject> itemsPrint;
    /**
     * Whole result of SummaryOrderReport, kept so setPrinter can send the full report to
     * reportRetailSlipPrinter without querying again.
     */
    private JSONObject jsonRetailList;
    private SQLHelper sqlHelper;

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable and hold focus, or the key listener below never receives the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up event is handled; key-down returns false, so one press closes
                // the screen once instead of on both events.
                if (event.getAction() == event.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Pops every back stack entry down to and including the one named
                        // "STATRETAIL", then removes the fragment tagged "STATRETAIL" with a
                        // slide-out-right animation; returning true consumes the key so the
                        // activity does not also handle it.
                        getActivity().getSupportFragmentManager().popBackStack("STATRETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("STATRETAIL"))
                                .commit();
                        /*back button pressed*/
                        return true;

                    } else
                        return false;
                } else {
                    // Other actions are left to default handling.
                    return false;
                }
            }
        });

    }

    public StatRetailFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // The theme is applied before inflating so the layout picks up the current theme
            // attributes.
            ConfigTheme.setTheme(getActivity());
            myView = inflater.inflate(R.layout.fragment_stat_retail, container, false);
            fonts = new Fonts(getActivity());
            // fonts, shareData, dialogPopup, sqlHelper and itemsPrint are all read inside setView
            // and loadList, so these assignments must stay ahead of setView.
            shareData = (CenterParam) getActivity().getApplication();
            dialogPopup = new DialogPopup(getActivity(), getActivity());
            sqlHelper = new SQLHelper(getActivity());
            // A fresh list per view creation means rows from an earlier view are not printed again
            // after the fragment view is rebuilt.
            itemsPrint = new ArrayList<>();

            setView();
            // Runs after setView because it styles tv_distribute_info, which setView looks up.
            setupViewTheme();
            setBluetooth();
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure is shown as a toast with the class name and message; myView is
            // still returned, and is null if inflation itself failed.
            Toast.makeText(getContext(), getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return myView;
    }

    private void setupViewTheme() throws Exception {
        ConfigTheme.setBGTextViewTitle(tv_distribute_info);
    }

    public void setView() {
        try {
            tv_outlet_name_result = (TextView) myView.findViewById(R.id.tv_outlet_name_result);
            tv_date_result = (TextView) myView.findViewById(R.id.tv_date_result);
            listview_ListItem_Showitem = (ListView) myView.findViewById(R.id.listview_ListItem);
            back = myView.findViewById(R.id.back);
            tv_distribute_info = (TextView) myView.findViewById(R.id.tv_distribute_info);
            tv_sum_amt = (TextView) myView.findViewById(R.id.tv_sum_amt);

            // getOutletInfo returns a JSONObject; a missing "outlet_name" key throws
            // JSONException, which the catch below shows in an alert.
            tv_outlet_name_result.setText(shareData.getOutletInfo().getString("outlet_name"));
            // The header shows the "Date" argument, while the report query and the order detail
            // screen use "Date_query".
            tv_date_result.setText(getArguments().getString("Date"));

            // The total is passed in as the "sumPrice" argument and only formatted here, not
            // summed from the loaded rows.
            tv_sum_amt.setText(PriceFormat.setPriceFormat(getArguments().getString("sumPrice")));

            tv_icon_print = (TextView) myView.findViewById(R.id.tv_icon_print);
            tv_outlet_name = (TextView) myView.findViewById(R.id.tv_outlet_name);
            tv_date = (TextView) myView.findViewById(R.id.tv_date);
            tv_icon_sum_amt = (TextView) myView.findViewById(R.id.tv_icon_sum_amt);
            tv_icon_print = (TextView) myView.findViewById(R.id.tv_icon_print);

            // setFont runs before loadList so the header text has its typeface even if the report
            // query fails.
            setFont();
            loadList();

            setBluetooth();

            onClickBack();
            onClickPrint();

            // Only the small and large font settings resize these views; any other setting keeps
            // the sizes from the layout. getDimension returns pixels, which is why the unit is
            // COMPLEX_UNIT_PX.
            if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
                tv_distribute_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
                tv_outlet_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_outlet_name_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_date_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
                tv_icon_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
                tv_icon_print.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
                tv_distribute_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tv_outlet_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_outlet_name_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_date_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
                tv_icon_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tv_icon_print.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            }

            // The adapter is created after loadList so guestChkNos.size() is the loaded row count;
            // with no rows the count is 0 and the list shows nothing.
            statRetail = new StatRetialFragment(getContext(), guestChkNos, totals, guestChkNos.size());
            listview_ListItem_Showitem.setAdapter(statRetail);
            listview_ListItem_Showitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // If a detail fragment tagged "ORDER_ITEM" is already added, the tap is
                    // ignored, which stops a fast double tap from stacking two detail screens.
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("ORDER_ITEM") == null) {
                        try {
                            ReportOrderItem repotOrder = new ReportOrderItem();
                            Bundle bundle = new Bundle();
                            bundle.putString("outlet_id", shareData.getOutletInfo().getString("outlet_id"));
                            // position indexes the parallel lists built in loadList; for example
                            // the third row gives order_ids.get(2), guestChkNos.get(2) and
                            // totals.get(2).
                            bundle.putString("order_id", order_ids.get(position));
                            bundle.putString("date", getArguments().getString("Date_query"));
                            bundle.putString("outlet_name", shareData.getOutletInfo().getString("outlet_name"));
                            bundle.putString("guest_chk_no", guestChkNos.get(position));
                            bundle.putString("total_amt", totals.get(position));
                            repotOrder.setArguments(bundle);
                            FragmentTransaction mFragmentTransaction = (getActivity()).getSupportFragmentManager().beginTransaction();
                            mFragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                            // The detail is added over this fragment, not in place of it, and put
                            // on the back stack under "ORDER_ITEM" so back returns to this list.
                            mFragmentTransaction.add(R.id.frame_stat, repotOrder, "ORDER_ITEM");
                            mFragmentTransaction.addToBackStack("ORDER_ITEM");
                            mFragmentTransaction.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            });

        } catch (JSONException je) {
            je.printStackTrace();
            // JSON errors, such as a missing outlet key, are shown in an alert and stop the rest
            // of setView, so later handlers are not attached.
            dialogPopup.Alert(je.getMessage());
        } catch (Exception e) {
            dialogPopup.Alert(e.getMessage());
        }

    }

    private void onClickPrint() {
        try {
            tv_icon_print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The printer flow starts only when the device model, compared in lower case,
                    // is not "n5"; on that model the tap does nothing.
                    if (!Build.MODEL.toLowerCase().equals("n5")) {
                        getBtPrinter();
                    }
                }
            });
        } catch (Exception e) {
            // Failures are rethrown to setView's catch, which shows them in an alert.
            throw e;
        }
    }

    private void onClickBack() throws Exception {
        try {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same close sequence as the back key in onResume, so the back view and the
                    // hardware back key leave the back stack in the same state.
                    getActivity().getSupportFragmentManager().popBackStack("STATRETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("STATRETAIL"))
                            .commit();
                }
            });
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Attaches back and print handlers; the print handler here starts setPrinter, the retail slip
     * flow, instead of getBtPrinter.
     */
    public void onClick() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack("STATRETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("STATRETAIL"))
                        .commit();

            }
        });
        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Build.MODEL.toLowerCase().equals("n5")) {
                    // Skipped on the "n5" model, as in onClickPrint.
                    setPrinter();
                }
            }
        });
    }

    public void setFont() throws Exception {
        try {

            ((TextView) myView.findViewById(R.id.tv_distribute_info)).setTypeface(fonts.getFontContent());
            ((TextView) myView.findViewById(R.id.tv_outlet_name)).setTypeface(fonts.getFontContent());
            tv_outlet_name_result.setTypeface(fonts.getFontContent());
            ((TextView) myView.findViewById(R.id.tv_date)).setTypeface(fonts.getFontContent());
            tv_date_result.setTypeface(fonts.getFontContent());
            tv_sum_amt.setTypeface(fonts.getFontContent());
            // The icon views are looked up here as well as in setView, so they are set before the
            // icon list below reads them.
            tv_icon_sum_amt = (TextView) myView.findViewById(R.id.tv_icon_sum_amt);
            tv_icon_print = (TextView) myView.findViewById(R.id.tv_icon_print);
            tv_outlet_name.setTypeface(fonts.getFontContent());
            tv_date.setTypeface(fonts.getFontContent());

            ArrayList<Icon> iconArr = new ArrayList<>();
            // Each Icon pairs a view with a glyph code point; setFontIcon sets the icon typeface
            // on the view and writes the glyph as its text.
            iconArr.addAll(
                    Arrays.asList(new Icon(tv_icon_sum_amt, "\uf0d6")
                            , new Icon(tv_icon_print, "\uf02f")));
            setFontIcon(iconArr);

        } catch (Exception e) {
            throw e;
        }
    }

    public void loadList() {

        // All lists are cleared first so a repeat call replaces the rows instead of appending
        // them; itemsPrint is not cleared here and is reset only in onCreateView.
        arrPname.clear();
        arrQTY.clear();
        arrPriceOne.clear();
        arrPrice.clear();
        guestChkNos.clear();
        totals.clear();
        order_ids.clear();


        jsonRetailList = new JSONObject();
        JSONObject jDataRetail = new JSONObject();
        RePortedManager repMan = new RePortedManager();
        try {
            // outlet_id is stored as a string and parsed to int; a non-numeric value throws
            // NumberFormatException, which the general catch shows in an alert.
            jDataRetail = repMan.SummaryOrderReport(Integer.parseInt(shareData.getOutletInfo().getString("outlet_id")), getArguments().getString("Date_query"), sqlHelper);
            jsonRetailList = jDataRetail;
            Log.d("jDataRetail", jDataRetail + "");
            // A positive ERRORCODE is taken as success; otherwise the lists stay empty and the
            // screen shows no rows.
            if (jDataRetail.getInt("ERRORCODE") > 0) {
                JSONArray jsonArray = jDataRetail.getJSONObject("DATA").getJSONArray("ARRAY");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemOrder = jsonArray.getJSONObject(i);
                    JSONObject itemPrint = new JSONObject();
                    // Example: a row {guest_chk_no:"12", total:"150", order_id:"7"} adds "12",
                    // "150" and "7" at the same index of the three lists, and adds a print row
                    // whose total is PriceFormat's output for "150".
                    guestChkNos.add(itemOrder.getString("guest_chk_no"));
                    totals.add(itemOrder.getString("total"));
                    // If a later row lacks one of these keys, JSONException stops the loop; rows
                    // already added stay in the lists, and the alert shows the message.
                    order_ids.add(itemOrder.getString("order_id"));

                    itemPrint.put("guest_chk_no", itemOrder.getString("guest_chk_no"));
                    itemPrint.put("total", PriceFormat.setPriceFormat(itemOrder.getString("total")));
                    itemsPrint.add(itemPrint);
                }
            }

        } catch (JSONException je) {
            je.printStackTrace();
            dialogPopup.Alert("" + je.getMessage());
        } catch (Exception e) {
            // The empty string prefix prevents a null message from reaching the dialog as a null
            // reference.
            dialogPopup.Alert("" + e.getMessage());
        }


    }


    public void setBluetooth() throws Exception {
        // The stored manager is reused only if a device has already been selected and this same
        // class created that manager; otherwise a new manager is started, opened and asked for its
        // paired list.
        if (shareData.bluetooth != null && shareData.bluetoothPageClass.equals(getClass().getName())) {
            bluetoothManager = shareData.bluetoothManager;
        } else {
            bluetoothManager = new BluetoothManager(getContext());
            bluetoothManager.StartBluetooth();
            bluetoothManager.OpenBluetooth();
            bluetoothManager.getBluetoothPairedList();

            // The new manager is stored in shared state with this class name, so the next call
            // from this screen reuses it once a device is set.
            shareData.bluetoothManager = bluetoothManager;
            shareData.bluetoothPageClass = getClass().getName();
        }
    }

    private void getBtPrinter() {

        try {
            // The select listener is installed before the connect attempt below, so a success or
            // failure from that attempt reaches these callbacks.
            bluetoothManager.setBluetoothSelectListener();
            bluetoothManager.setOnBluetoothSelectListener(new BluetoothManager.BluetoothSelectCallback() {
                @Override
                public void onSelectSuccess(final Bluetooth bluetooth) {
                    // A successful selection replaces the shared printer manager and device, so
                    // other screens see the same printer afterwards.
                    shareData.printerBluetoothManagerSlip = new PrinterBluetoothManager(bluetooth);
                    shareData.bluetooth = bluetooth;
                    // The callback may arrive off the main thread, so the dialog is shown through
                    // runOnUiThread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // OK prints the daily order slip from itemsPrint and the formatted
                            // sum. Any other button only closes the dialog. Print errors are
                            // written to the stack trace and shown to the user in a toast.
                            dialogPopup.Choice("\u0e04\u0e33\u0e16\u0e32\u0e21", "\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e1e\u0e34\u0e21\u0e1e\u0e4c\u0e23\u0e32\u0e22\u0e07\u0e32\u0e19\u0e2a\u0e23\u0e38\u0e1b\u0e01\u0e32\u0e23\u0e02\u0e32\u0e22\u0e43\u0e0a\u0e48\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48?");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int idBtn) {
                                    if (idBtn == R.id.btnOK) {
                                        dialogPopup.DimissChoice();
                                        SlipPrintManager slipPrinterManager = new SlipPrintManager();
                                        try {
                                            // Prints outlet name and code, the displayed date, the
                                            // rows built in loadList and the formatted "sumPrice"
                                            // argument.
                                            slipPrinterManager.printOrderByDay(shareData.printerBluetoothManagerSlip, shareData.getOutletInfo().getString("outlet_name"),
                                                    shareData.getOutletInfo().getString("outlet_code"), getArguments().getString("Date")
                                                    , itemsPrint, PriceFormat.setPriceFormat(getArguments().getString("sumPrice")));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(getContext(), getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(getContext(), getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        dialogPopup.DimissChoice();
                                    }
                                }
                            });
                        }
                    });
                }

                @Override
                public void onSelectFail() {
                    // Clearing the shared device makes the setBluetooth call below always build a
                    // new manager instead of reusing the old one.
                    shareData.bluetooth = null;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (bluetoothManager != null)
                                    bluetoothManager.StopBluetooth();
                                setBluetooth();
                                // Retries the whole flow with the new manager; each further
                                // failure repeats this cycle, ending only when a device is chosen
                                // or an exception is shown.
                                getBtPrinter();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
            // With no remembered device, or a manager that reports no connection, the user picks a
            // printer from a list; the dialog shows a fixed message and a progress indicator from
            // dialogPopup.
            if (shareData.bluetooth == null || !bluetoothManager.checkConnect()) {
                bluetoothManager.showDialogBluetoothPrinterList("\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1e\u0e34\u0e21\u0e1e\u0e4c\u0e44\u0e14\u0e49\n\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1e\u0e34\u0e21\u0e1e\u0e4c\u0e43\u0e1a\u0e23\u0e31\u0e1a\u0e40\u0e07\u0e34\u0e19", dialogPopup.CustomProgress());

            } else {
                // Otherwise reconnects to the remembered device by the name read from its socket's
                // remote device.
                bluetoothManager.connectByName(shareData.bluetooth.getSocket().getRemoteDevice().getName());
            }
        } catch (Exception e) {
            // Rethrown to the caller, which is the click handler from onClickPrint.
            throw e;
        }
    }

    /**
     * Same selection and retry flow as getBtPrinter, but it prints a retail slip through
     * RePortedManager.
     */
    public void setPrinter() {
        bluetoothManager.setBluetoothSelectListener();
        bluetoothManager.setOnBluetoothSelectListener(new BluetoothManager.BluetoothSelectCallback() {
            @Override
            public void onSelectSuccess(final Bluetooth bluetooth) {
                shareData.printerBluetoothManagerSlip = new PrinterBluetoothManager(bluetooth);
                shareData.bluetooth = bluetooth;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogPopup.Choice("\u0e04\u0e33\u0e16\u0e32\u0e21", "\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e1e\u0e34\u0e21\u0e1e\u0e4c\u0e43\u0e1a\u0e23\u0e31\u0e1a\u0e40\u0e07\u0e34\u0e19\u0e43\u0e0a\u0e48\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48?");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int idBtn) {
                                if (idBtn == R.id.btnOK) {
                                    dialogPopup.DimissChoice();
                                    RePortedManager printSlipRetail = new RePortedManager();
                                    try {
                                        // Sends the formatted sum and the "sumQTY" argument, each
                                        // with a fixed unit suffix, together with the full report
                                        // stored in jsonRetailList by loadList.
                                        printSlipRetail.reportRetailSlipPrinter(shareData, shareData.getOutletInfo().getString("outlet_name"),
                                                getArguments().getString("Date"),
                                                PriceFormat.setPriceFormat(getArguments().getString("sumPrice")) + " \u0e1a\u0e32\u0e17"
                                                , getArguments().getString("sumQTY") + " \u0e23\u0e32\u0e22\u0e01\u0e32\u0e23"
                                                , jsonRetailList);


                                    } catch (JSONException e) {
                                        // Here a JSON error is only written to the stack trace; no
                                        // message is shown to the user.
                                        e.printStackTrace();
                                    }
                                } else {
                                    dialogPopup.DimissChoice();
                                }

                            }
                        });


                    }
                });
            }

            @Override
            public void onSelectFail() {
                shareData.bluetooth = null;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (bluetoothManager != null)
                                bluetoothManager.StopBluetooth();
                            setBluetooth();
                            // Retries by calling itself after building a new manager, in the same
                            // cycle as getBtPrinter's failure path.
                            setPrinter();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        // Same device check as in getBtPrinter: no remembered device or no connection opens the
        // picker, otherwise it reconnects by name.
        if (shareData.bluetooth == null || !bluetoothManager.checkConnect()) {
            bluetoothManager.showDialogBluetoothPrinterList("\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1e\u0e34\u0e21\u0e1e\u0e4c\u0e44\u0e14\u0e49\n\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1e\u0e34\u0e21\u0e1e\u0e4c\u0e43\u0e1a\u0e23\u0e31\u0e1a\u0e40\u0e07\u0e34\u0e19", dialogPopup.CustomProgress());

        } else {
            bluetoothManager.connectByName(shareData.bluetooth.getSocket().getRemoteDevice().getName());
        }
    }

    /**
     * Pairs a TextView with the glyph string it shows once the icon font is applied.
     */
    private class Icon {
        private TextView veiw;
        /**
         * Code point of the glyph in the icon font returned by fonts.getFontAwesome().
         */
        private String cheatSheet;

        public Icon(TextView v, String ch) {
            veiw = v;
            cheatSheet = ch;
        }

        public void setVeiw(TextView veiw) {
            this.veiw = veiw;
        }

        public TextView getVeiw() {
            return veiw;
        }

        public void setCheatSheet(String cheatSheet) {
            this.cheatSheet = cheatSheet;
        }

        public String getCheatSheet() {
            return cheatSheet;
        }
    }


    /**
     * For each pair it sets the icon typeface and then the glyph text on the view; the text only
     * shows as an icon when that typeface is set on the view.
     */
    private void setFontIcon(ArrayList<Icon> arr) throws Exception {
        try {
            for (int i = 0; i < arr.size(); i++) {
                (arr.get(i).getVeiw()).setTypeface(fonts.getFontAwesome());
                (arr.get(i).getVeiw()).setText(arr.get(i).getCheatSheet());
            }
        } catch (Exception e) {
            throw e;
        }
    }
}
