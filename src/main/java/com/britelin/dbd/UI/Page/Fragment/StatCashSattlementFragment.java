/*
 * Shows a cash-payment settlement summary for the current outlet and a chosen date, and can print
 * it as a slip on a Bluetooth printer. onCreateView inflates the layout, fills the header from the
 * application-wide CenterParam and the fragment arguments, and then loadList asks RePortedManager
 * for that date's cash payments and builds jsonPayDetail, which the print path later reads.
 * setBluetooth reuses or creates a BluetoothManager kept on CenterParam. setPrinter connects to a
 * printer, asks for confirmation and sends the slip. The back key and the back view both pop and
 * remove the fragment tagged "STATCASHSATTLEMENT".
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.RePortedManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.StatRetialFragment;
import com.britelin.dbd.UI.Manager.BluetoothManager;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.PrinterBluetoothManager;

import java.util.ArrayList;

import me.aflak.bluetooth.Bluetooth;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatCashSattlementFragment extends Fragment {
    TextView tv_outlet_name_result;
    TextView tv_date_result;

    private View myView;
    private TextView tv_distribute_info;
    private Button btnPrint;
    private CenterParam shareData;
    private ArrayList<String> arrPayType = new ArrayList<>();
    private ArrayList<String> arrPayDetail = new ArrayList<>();
    private ArrayList<String> arrPriceOne = new ArrayList<>();
    private ArrayList<String> arrPrice = new ArrayList<>();
    private View back;
    private StatRetialFragment statRetail;
    private ListView listview_ListItem_Showitem;
    private TextView tv_sum_price_result;
    private TextView tv_sum_qty_result;
    private Fonts fonts;
    private SQLHelper sqlHelper;
    private DialogPopup dialogPopup;
    private BluetoothManager bluetoothManager;
    /**
     * Holds the key "Cash_Payment" mapped to a two-element array: guest check numbers, then
     * formatted amounts, aligned by index. loadList builds it and the print confirmation handler
     * sends it; with no rows it stays an empty object.
     */
    private JSONObject jsonPayDetail = new JSONObject();
    private JSONArray jarrayDetail = new JSONArray();
    private JSONArray jarrayPayPrice = new JSONArray();


    /**
     * The key listener is installed again on every resume, and the view must be focusable and
     * focused to receive key events at all.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles one back press once. Every other key returns
                // false so it is passed on.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Pops the back-stack entry named "STATCASHSATTLEMENT" inclusively, then
                        // removes the fragment found by that tag with a slide-out animation, the
                        // same two steps the back view's click handler runs.
                        getActivity().getSupportFragmentManager().popBackStack("STATCASHSATTLEMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("STATCASHSATTLEMENT")).commit();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myView = inflater.inflate(R.layout.fragment_stat_retail, container, false);
        fonts = new Fonts(getActivity());
        dialogPopup = new DialogPopup(getActivity(), getActivity());

        // The order below matters: setView needs myView and shareData, onClick needs the btnPrint
        // and back views that setView finds, and setBluetooth needs shareData.
        shareData = (CenterParam) getActivity().getApplication();
        sqlHelper = new SQLHelper(getActivity());
        setView();
        onClick();
        setBluetooth();
        return myView;
    }

    public void setView() {
        tv_outlet_name_result = (TextView) myView.findViewById(R.id.tv_outlet_name_result);
        tv_date_result = (TextView) myView.findViewById(R.id.tv_date_result);
        listview_ListItem_Showitem = (ListView) myView.findViewById(R.id.listview_ListItem);
        tv_sum_price_result = (TextView) myView.findViewById(R.id.tv_sum_price_result);
        back = myView.findViewById(R.id.back);
        tv_distribute_info = (TextView) myView.findViewById(R.id.tv_distribute_info);

        btnPrint = (Button) myView.findViewById(R.id.btnPrint);

        // A JSONException from the outlet info skips every later setText in this block. The sum
        // price is passed through PriceFormat and then given a fixed currency suffix.
        try {
            tv_outlet_name_result.setText(shareData.getOutletInfo().getString("outlet_name"));
            tv_date_result.setText(getArguments().getString("Date"));
            tv_sum_price_result.setText(PriceFormat.setPriceFormat(getArguments().getString("sumPrice")) + " บาท");
            if (tv_sum_qty_result != null) {
                tv_sum_qty_result.setText(getArguments().getString("sumQTY") + " รายการ");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        setupViewTheme();
        setFont();
        loadList();
        // Setting the header text after the theme and font calls replaces whatever text the layout
        // gave it.
        TextView txt_head = (TextView) myView.findViewById(R.id.tv_distribute_info);
        txt_head.setText("สรุปรายการรับชำระ");

    }

    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tv_distribute_info);
        ConfigTheme.setBGButton(btnPrint);
    }

    public void onClick() {
        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Build.MODEL.toLowerCase().equals("n5")){
                    setPrinter();}
            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("STATCASHSATTLEMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("STATCASHSATTLEMENT")).commit();
            }
        });

    }

    public void setFont() {
        TextView tv_distribute_info = (TextView) myView.findViewById(R.id.tv_distribute_info);
        tv_distribute_info.setTypeface(fonts.getFontContent());

        TextView tv_outlet_name = (TextView) myView.findViewById(R.id.tv_outlet_name);
        tv_outlet_name.setTypeface(fonts.getFontContent());
        tv_outlet_name_result.setTypeface(fonts.getFontContent());
        TextView tv_date = (TextView) myView.findViewById(R.id.tv_date);
        tv_date.setTypeface(fonts.getFontContent());
        tv_date_result.setTypeface(fonts.getFontContent());
        if (tv_sum_qty_result != null) {
            tv_sum_qty_result.setTypeface(fonts.getFontContent());
        }
        TextView tv_sum_price = (TextView) myView.findViewById(R.id.tv_sum_price);
        tv_sum_price.setTypeface(fonts.getFontContent());
        tv_sum_price_result.setTypeface(fonts.getFontContent());
        btnPrint.setTypeface(fonts.getFontContent());
    }

    public void loadList() {
        // All lists and JSON holders are reset first, so calling loadList again rebuilds them
        // instead of appending to them.
        arrPayType.clear();
        arrPayDetail.clear();

        arrPriceOne.clear();
        arrPrice.clear();
        jarrayDetail = new JSONArray();
        jarrayPayPrice = new JSONArray();
        jsonPayDetail = new JSONObject();

        RePortedManager rePortedManager = new RePortedManager();
        try {
            // "Date_query" is the date argument sent to the query, separate from "Date", which is
            // only displayed. The outlet id is read as a string and parsed to an int.
            JSONObject jDataCash = rePortedManager.CashPaymentReportDetail(Integer.parseInt(shareData.getOutletInfo().getString("outlet_id")), getArguments().getString("Date_query"), sqlHelper);
            Log.d("jDataCash", jDataCash + "");
            // An ERRORCODE above zero is treated as success. Otherwise the lists and jsonPayDetail
            // stay empty, and a later print sends an empty object.
            if (jDataCash.getInt("ERRORCODE") > 0) {
                JSONArray jSubArrayCash;
                String idTempGuest = "", priceTemp = "";
                jarrayDetail = new JSONArray();
                jarrayPayPrice = new JSONArray();
                jSubArrayCash = jDataCash.getJSONObject("DATA").getJSONArray("ARRAY");
                for (int i = 0; i < jSubArrayCash.length(); i++) {
                    JSONObject jDataArrayIntent = jSubArrayCash.getJSONObject(i);
                    // Builds newline-joined display columns. For example, rows with guest_chk_no
                    // "A1" and "A2" give idTempGuest "A1\nA2\n", and priceTemp gets one formatted
                    // amount with the suffix on each line, in the same order.
                    idTempGuest = idTempGuest + jDataArrayIntent.getString("guest_chk_no") + "\n";
                    priceTemp = priceTemp + PriceFormat.setPriceFormat(jDataArrayIntent.getString("total_amount")) + " บาท\n";
                    jarrayDetail.put(jDataArrayIntent.getString("guest_chk_no"));
                    jarrayPayPrice.put(PriceFormat.setPriceFormat(jDataArrayIntent.getString("total_amount")) + " บาท");
                    // Runs on every row and replaces the same key with an array that holds the two
                    // growing arrays, so after the loop it covers all rows. With zero rows the key
                    // is never added.
                    jsonPayDetail.put("Cash_Payment", new JSONArray().put(jarrayDetail).put(jarrayPayPrice));
                }

                // Adds exactly one entry per load, a single cash-payment row whose detail and
                // price hold the joined multi-line strings.
                arrPayType.add("ชำระโดย Cash Payment");
                arrPayDetail.add(idTempGuest);

                arrPrice.add(priceTemp);
            }
            Log.d("jsonPayDetail", "jsonPayDetail " + jsonPayDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setBluetooth() {
        // Reuses the stored manager only when a device was selected earlier and that manager was
        // created by this same fragment class.
        if (shareData.bluetooth != null && shareData.bluetoothPageClass.equals(getClass().getName())) {
            bluetoothManager = shareData.bluetoothManager;
        } else {
            // Creates a new manager, starts and opens Bluetooth, loads the paired list, then
            // records the manager and this class name on shareData so the next instance can reuse
            // it.
            bluetoothManager = new BluetoothManager(getContext());
            bluetoothManager.StartBluetooth();
            bluetoothManager.OpenBluetooth();
            bluetoothManager.getBluetoothPairedList();

            shareData.bluetoothManager = bluetoothManager;
            shareData.bluetoothPageClass = getClass().getName();
        }
    }

    public void setPrinter() {
        // The selection callback is registered before the connect or list call below, because
        // either of those can end in onSelectSuccess or onSelectFail.
        bluetoothManager.setBluetoothSelectListener();
        bluetoothManager.setOnBluetoothSelectListener(new BluetoothManager.BluetoothSelectCallback() {
            @Override
            public void onSelectSuccess(Bluetooth mBluetooth) {
                // Stores the slip printer and selected device on shareData, where the connect
                // check below will find them on later prints.
                shareData.printerBluetoothManagerSlip = new PrinterBluetoothManager(mBluetooth);
                shareData.bluetooth = mBluetooth;
                // The callback may arrive off the main thread, so the confirmation dialog is built
                // on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogPopup.Choice("คำถาม", "ต้องการพิมพ์ใบรับเงินใช่หรือไม่?");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int cmd) {
                                switch (cmd) {
                                    case R.id.btnOK:
                                        dialogPopup.DimissChoice();
                                        RePortedManager rp = new RePortedManager();
                                        try {

                                            // Prints with the same outlet name, date, sum price
                                            // and item-count labels as the screen, plus the
                                            // payment detail that loadList built.
                                            rp.reportSlipPrinter(shareData, shareData.getOutletInfo().getString("outlet_name"), getArguments().getString("Date"), PriceFormat.setPriceFormat(getArguments().getString("sumPrice")) + " บาท", getArguments().getString("sumQTY") + " รายการ", jsonPayDetail);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    default:
                                        dialogPopup.DimissChoice();
                                        break;
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onSelectFail() {
                // Clearing the device makes setBluetooth build a fresh manager, because its reuse
                // check now fails. Then setPrinter takes the list-dialog branch, so the user is
                // asked to pick a printer again.
                shareData.bluetooth = null;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bluetoothManager != null)
                            bluetoothManager.StopBluetooth();
                        setBluetooth();
                        setPrinter();
                    }
                });

            }
        });
        // Reconnects by the remembered device's name only when a device was stored and the manager
        // reports a connection. Otherwise it shows the printer list with a progress dialog.
        if (shareData.bluetooth != null && bluetoothManager.checkConnect()) {
            bluetoothManager.connectByName(shareData.bluetooth.getSocket().getRemoteDevice().getName());
        } else {
            bluetoothManager.showDialogBluetoothPrinterList("ไม่สามารถเชื่อมต่อเครื่องพิมพ์ได้\nกรุณาเลือกเครื่องพิมพ์ใบรับเงิน", dialogPopup.CustomProgress());
        }
    }
}
