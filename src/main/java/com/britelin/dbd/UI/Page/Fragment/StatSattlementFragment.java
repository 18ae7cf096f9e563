/*
 * Shows a settlement summary for one outlet and one date, and can print it as a slip over
 * Bluetooth. When the view is built, outlet info from the shared application object and the date
 * and total from the fragment arguments fill the header. loadList then queries three payment
 * reports (CID, QR Code, Mobile Payment) and builds both the display lists and a JSON detail
 * object. Bluetooth setup reuses or creates a manager held in shared application state. The print
 * button connects or asks for a printer and, after the user confirms, hands the header values and
 * the JSON detail to the slip printer.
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

public class StatSattlementFragment extends Fragment{
    private View myView , back;
    private ListView listview_ListItem_Showitem;
    private Button  btnPrint ;
    private Fonts fonts;

    private TextView tv_outlet_name_result,tv_date_result,tv_sum_qty_result
            ,tv_sum_price_result  , tv_distribute_info;
    private StatRetialFragment statRetail;
    /**
     * Parallel lists with one entry per payment type that has report data: the type label, the
     * newline-joined card numbers and the newline-joined formatted amounts (arrPrice); loadList
     * clears and refills them on each call.
     */
    private ArrayList<String> arrPayType = new ArrayList<>();
    private ArrayList<String> arrPayDetail= new ArrayList<>();
    private ArrayList<String> arrPriceOne= new ArrayList<>();
    private ArrayList<String> arrPrice= new ArrayList<>();

    private SQLHelper sqlHelper ;
    /**
     * Keyed by payment type (CID, QR_Code, Mobile_Payment); each value is a two-element array of
     * [card numbers, formatted amounts], passed unchanged to the slip printer.
     */
    private JSONObject jsonPayDetail = new JSONObject();
    /**
     * Scratch arrays that loadList replaces before each payment type, so rows from one type never
     * end up under another.
     */
    private JSONArray jarrayDetail = new JSONArray();
    private JSONArray jarrayPayPrice = new JSONArray();
    private BluetoothManager bluetoothManager;
    private DialogPopup dialogPopup;
    /**
     * Application object cast from getApplication(); holds the outlet info and the Bluetooth state
     * shared across pages.
     */
    private CenterParam shareData;


    public void onResume() {
        super.onResume();

        // Focus must be on the root view for its key listener to receive the hardware back key.
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles each press once, and returning true consumes it
                // so the activity's own back handling does not also run.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops the stack back through the entry named PAYMENT_TYPE and also removes
                    // the fragment tagged PAYMENT_TYPE with a slide-out animation.
                    getActivity().getSupportFragmentManager().popBackStack("PAYMENT_TYPE", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("PAYMENT_TYPE")).commit();

                    return true;
                }
                return false;
            }
        });
    }


    public StatSattlementFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The theme is applied before inflation so the inflated views pick it up.
        ConfigTheme.setTheme(getActivity());
        myView = inflater.inflate(R.layout.fragment_payment_type, container , false);
        fonts = new Fonts(getActivity());
        dialogPopup = new DialogPopup(getActivity(),getActivity());
        // shareData and sqlHelper must be set before setView, because setView reads the outlet
        // info and loadList queries the database through them.
        shareData = (CenterParam) getActivity().getApplication();
        sqlHelper = new SQLHelper(getActivity());
        setView();
        // Listeners are attached after setView, which binds back and btnPrint.
        onClick();

        // Bluetooth is prepared here so that setPrinter finds a manager when the print button is
        // pressed.
        setBluetooth();

        return myView;
    }

    public void setView(){
        tv_outlet_name_result = (TextView) myView.findViewById(R.id.tv_outlet_name_result);
        tv_date_result = (TextView)myView.findViewById(R.id.tv_date_result);
        listview_ListItem_Showitem = (ListView) myView.findViewById(R.id.listview_ListItem);
        tv_sum_price_result = (TextView)myView.findViewById(R.id.tv_sum_price_result);
        back = (View) myView.findViewById(R.id.back);
        tv_distribute_info = (TextView)myView.findViewById(R.id.tv_distribute_info);
        btnPrint = (Button) myView.findViewById(R.id.btnPrint);
        try {
            // The arguments must carry Date and sumPrice; if outlet_name is missing from the
            // outlet info, JSONException is logged and the date and total fields stay unset.
            tv_outlet_name_result.setText(shareData.getOutletInfo().getString("outlet_name"));
            tv_date_result.setText(getArguments().getString("Date"));
            tv_sum_price_result.setText(PriceFormat.setPriceFormat(getArguments().getString("sumPrice"))+ " บาท");
        }catch (JSONException e){
            e.printStackTrace();
        }

        // loadList runs during view setup, so jsonPayDetail is already filled before the print
        // button can be used.
        setupViewTheme();
        setFont();
        loadList();

        TextView tvTextDisTibuteInfo = (TextView)myView.findViewById(R.id.tv_distribute_info);
        tvTextDisTibuteInfo.setText("สรุปรายการรับชำระ");
    }

    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tv_distribute_info);
        ConfigTheme.setBGButton(btnPrint);
    }

    public void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("STATSATTLEMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("STATSATTLEMENT")).commit();
            }
        });
        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Printing is skipped when the device model, lowercased, equals n5.
                if(!Build.MODEL.toLowerCase().equals("n5")) {
                    setPrinter();
                }
            }
        });
    }

    public void setFont() {
        TextView tvTextDisTibuteInfo = (TextView)myView.findViewById(R.id.tv_distribute_info);
        tvTextDisTibuteInfo.setTypeface(fonts.getFontContent());

        TextView tv_outlet_name = (TextView)myView.findViewById(R.id.tv_outlet_name);
        tv_outlet_name.setTypeface(fonts.getFontContent());

        tv_outlet_name_result.setTypeface(fonts.getFontContent());

        TextView tv_date = (TextView)myView.findViewById(R.id.tv_date);
        tv_date.setTypeface(fonts.getFontContent());
        tv_date_result.setTypeface(fonts.getFontContent());

        // tv_sum_qty_result is styled only when a view has been bound to it.
        if (tv_sum_qty_result != null) {
            tv_sum_qty_result.setTypeface(fonts.getFontContent());
        }

        TextView tv_sum_price = (TextView)myView.findViewById(R.id.tv_sum_price);
        tv_sum_price.setTypeface(fonts.getFontContent());
        tv_sum_price_result.setTypeface(fonts.getFontContent());

        btnPrint.setTypeface(fonts.getFontContent());

    }

    public void loadList(){
        arrPayType.clear();
        arrPayDetail.clear();
        arrPriceOne.clear();
        arrPrice.clear();
        // Resetting every accumulator lets loadList be called again without duplicating rows.
        jarrayDetail = new JSONArray();
        jarrayPayPrice = new JSONArray();
        jsonPayDetail = new JSONObject();
        RePortedManager rePortedManager = new RePortedManager();
        try {
            // Each report takes the outlet id parsed from the outlet info and the Date_query
            // argument; a non-numeric id throws NumberFormatException, which this catch does not
            // handle.
            JSONObject jDataCID = rePortedManager.CIDPaymentReport(Integer.parseInt(shareData.getOutletInfo().getString("outlet_id")),getArguments().getString("Date_query"),sqlHelper);
            Log.d("jDataCID", "" +jDataCID);
            // ERRORCODE above zero is taken to mean the report has rows; otherwise this payment
            // type is left out of the lists and of jsonPayDetail.
            if(jDataCID.getInt("ERRORCODE")>0){
                String cardNo = "";
                String priceCID = "";
                jarrayDetail = new JSONArray();
                jarrayPayPrice = new JSONArray();
                JSONArray jcid = jDataCID.getJSONObject("DATA").getJSONArray("ARRAY");
                JSONArray carj = null;
                // For two rows with cards A and B, cardNo becomes "A\nB\n" and priceCID the two
                // formatted amounts, each followed by the baht label and a newline.
                for (int i = 0;i<jcid.length();i++){
                    JSONObject jo = jcid.getJSONObject(i);
                    cardNo += jo.getString("card_no")+"\n";
                    priceCID += PriceFormat.setPriceFormat(jo.getString("amount"))+" บาท"+"\n";

                    jarrayDetail.put(jo.getString("card_no"));
                    jarrayPayPrice.put(PriceFormat.setPriceFormat(jo.getString("amount"))+" บาท");
                    // pair of [card numbers, formatted amounts] used by the slip printer
                    carj = new JSONArray();
                    // carj holds references to the shared scratch arrays, so the pair built on the
                    // last pass already contains every row; with an empty ARRAY, carj stays null.
                    carj.put(jarrayDetail);
                    carj.put(jarrayPayPrice);

                }
                // The same build-then-store steps repeat below for QR_Code and Mobile_Payment.
                jsonPayDetail.put("CID", carj);

                // One label, one detail string and one price string are added together, keeping
                // the three display lists aligned by index.
                arrPayType.add("ชำระโดย CID");
                arrPayDetail.add(cardNo);
                arrPrice.add(priceCID);
            }
            // Same steps as the CID block, with fresh scratch arrays so QR rows are kept apart
            // from CID rows.
            JSONObject jDataQR = rePortedManager.QRPaymentReport(Integer.parseInt(shareData.getOutletInfo().getString("outlet_id")),getArguments().getString("Date_query"),sqlHelper);
            Log.d("jDataQR", "" +jDataQR);
            if(jDataQR.getInt("ERRORCODE")>0){
                String cardNoQR = "";
                String priceQR = "";
                jarrayDetail = new JSONArray();
                jarrayPayPrice = new JSONArray();
                JSONArray arrQR = jDataQR.getJSONObject("DATA").getJSONArray("ARRAY");
                JSONArray qrj = null;
                for (int i = 0;i<arrQR.length();i++){

                    JSONObject jo = arrQR.getJSONObject(i);
                    cardNoQR += jo.getString("card_no")+"\n";
                    priceQR += PriceFormat.setPriceFormat(jo.getString("amount"))+" บาท"+"\n";
                    jarrayDetail.put(jo.getString("card_no"));
                    jarrayPayPrice.put(PriceFormat.setPriceFormat(jo.getString("amount"))+" บาท");
                    qrj = new JSONArray();
                    qrj.put(jarrayDetail);
                    qrj.put(jarrayPayPrice);
                }
                jsonPayDetail.put("QR_Code", qrj);

                arrPayType.add("ชำระโดย QR Code");
                arrPayDetail.add(cardNoQR);
                arrPrice.add(priceQR);
            }
            // Mobile Payment is handled last, so when all three reports have data the lists read
            // CID, QR Code, Mobile Payment.
            JSONObject jDataMobile = rePortedManager.MobilePaymentReport(Integer.parseInt(shareData.getOutletInfo().getString("outlet_id")),getArguments().getString("Date_query"),sqlHelper);
            Log.d("jDataMobile", "" +jDataMobile);

            if(jDataMobile.getInt("ERRORCODE")>0){
                String cardNoMob = "";
                String priceMob = "";
                jarrayDetail = new JSONArray();
                jarrayPayPrice = new JSONArray();
                JSONArray arrMob = jDataMobile.getJSONObject("DATA").getJSONArray("ARRAY");
                JSONArray mobj = null;
                for (int i = 0;i<arrMob.length();i++){
                    JSONObject jo = arrMob.getJSONObject(i);
                    cardNoMob += jo.getString("card_no")+"\n";
                    priceMob += PriceFormat.setPriceFormat(jo.getString("amount"))+" บาท"+"\n";
                    jarrayDetail.put(jo.getString("card_no"));
                    jarrayPayPrice.put(PriceFormat.setPriceFormat(jo.getString("amount"))+" บาท");
                    mobj = new JSONArray();
                    mobj.put(jarrayDetail);
                    mobj.put(jarrayPayPrice);



                }
                jsonPayDetail.put("Mobile_Payment", mobj);

                arrPayType.add("ชำระโดย Mobile Payment");
                arrPayDetail.add(cardNoMob);
                arrPrice.add(priceMob);

            }
            Log.d("jsonPayDetail", "jsonPayDetail " + jsonPayDetail);

        }catch (JSONException e){
            // A malformed report stops loading at that point; payment types already handled stay
            // in the lists.
            e.printStackTrace();
        }
    }

    public void setBluetooth(){
        // The shared manager is reused only while a device is stored and the manager was created
        // by this same fragment class; otherwise a new one is started, opened and asked for paired
        // devices, then registered as the shared one.
        if(shareData.bluetooth != null && shareData.bluetoothPageClass.equals(getClass().getName())){
            bluetoothManager = shareData.bluetoothManager;
        }else{
            bluetoothManager = new BluetoothManager(getContext());
            bluetoothManager.StartBluetooth();
            bluetoothManager.OpenBluetooth();
            bluetoothManager.getBluetoothPairedList();
            shareData.bluetoothManager = bluetoothManager;
            shareData.bluetoothPageClass = getClass().getName();
        }
    }
    public void  setPrinter(){
        // The select callback is registered before any connect or list dialog starts, so the
        // selection result reaches it.
        bluetoothManager.setBluetoothSelectListener();
        bluetoothManager.setOnBluetoothSelectListener(new BluetoothManager.BluetoothSelectCallback() {
            @Override
            public void onSelectSuccess(final Bluetooth bluetooth) {
                // A successful selection stores a slip printer and the device in shared state, so
                // the next setPrinter call takes the connectByName path.
                shareData.printerBluetoothManagerSlip = new PrinterBluetoothManager(bluetooth);
                shareData.bluetooth = bluetooth;
                // The dialog is posted through runOnUiThread, so it runs on the UI thread whatever
                // thread delivers the callback.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        dialogPopup.Choice("คำถาม","ต้องการพิมพ์ใบรับเงินใช่หรือไม่?");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int id) {
                                if(id == R.id.btnOK) {
                                    dialogPopup.DimissChoice();
                                    RePortedManager rePortedManager = new RePortedManager();
                                    try {
                                        // Sends the outlet name, date, formatted total, sumQTY
                                        // argument with a count label, and the jsonPayDetail built
                                        // by loadList to the slip report.
                                        rePortedManager.reportSlipPrinter(shareData, shareData.getOutletInfo().getString("outlet_name"), getArguments().getString("Date"),PriceFormat.setPriceFormat(getArguments().getString("sumPrice"))+" บาท", getArguments().getString("sumQTY")+ " รายการ",jsonPayDetail);
                                    }catch (JSONException e){
                                        e.printStackTrace();
                                    }
                                }else{
                                    dialogPopup.DimissChoice();
                                }

                            }
                        });
                    }
                });
            }

            @Override
            public void onSelectFail()
            {
                // Clearing the shared device sends setBluetooth into its else branch, so a fresh
                // manager is built and the repeated setPrinter call falls through to the printer
                // list dialog.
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

        // Reconnects to the previously used device by name when a device is stored and the manager
        // reports a connection; otherwise the user picks a printer from the list.
        if(shareData.bluetooth != null && bluetoothManager.checkConnect()){
            bluetoothManager.connectByName(shareData.bluetooth.getSocket().getRemoteDevice().getName());
        }else{
            bluetoothManager.showDialogBluetoothPrinterList("ไม่สามารถเชื่อมต่อเครื่องพิมพ์ได้\nกรุณาเลือกเครื่องพิมพ์ใบรับเงิน",dialogPopup.CustomProgress());
        }
    }
}
