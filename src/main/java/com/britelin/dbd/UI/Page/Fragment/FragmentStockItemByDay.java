/*
 * Shows one outlet's stock items for a single day as a list and can print that list to a Bluetooth
 * slip printer. onCreateView binds the views, then runs theme, font and data loading, where
 * LoadList fills two parallel name and quantity lists for the adapter plus a JSON list for
 * printing. The print icon goes through getBtPrinter, which gets a BluetoothManager from
 * setBluetooth and either asks the user to pick a printer or reconnects to the remembered device.
 * The Bluetooth manager, the selected device and the printer wrapper are kept on the application
 * object (CenterParam), so other screens share them, with bluetoothPageClass recording which page
 * created the manager.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.RePortedManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.AdapterStockItemByDay;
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

public class FragmentStockItemByDay extends Fragment {

    private View myView;
    private AdapterStockItemByDay adapter;
    private CenterParam shareData;
    /**
     * Display names, one per report row, kept index-aligned with qtys for the adapter.
     */
    private ArrayList<String> itemNames = new ArrayList<>();
    /**
     * Per-row copies holding only item_name and qty, handed to SlipPrintManager when printing.
     */
    private ArrayList<JSONObject> itemsPrint;
    private ArrayList<String> qtys = new ArrayList<>();
    private ListView listview_ListItem_Showitem;
    private DialogPopup dialogPopup;
    private Fonts fonts;
    private SQLHelper sqlHelper;
    private TextView tvTitle;
    private TextView tv_date,tv_outlet_name;
    private TextView tv_date_result, tv_outlet_name_result;
    /**
     * Manager created or reused by setBluetooth; stopped in onDestroy.
     */
    private BluetoothManager bluetoothManager;
    private View back;
    private TextView tv_icon_print;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ConfigTheme.setTheme(getActivity());
        // Views must be looked up before the setup calls below, which all read these fields.
        myView = inflater.inflate(R.layout.fragment_stock_item_byday, container, false);
        dialogPopup = new DialogPopup(getActivity(),getActivity());
        try {
            listview_ListItem_Showitem = (ListView) myView.findViewById(R.id.listview_ListItem);
            tv_outlet_name_result = (TextView) myView.findViewById(R.id.tv_outlet_name_result);
            tv_date_result = (TextView) myView.findViewById(R.id.tv_date_result);
            tvTitle  = (TextView) myView.findViewById(R.id.tv_title);
            back  = myView.findViewById(R.id.back);
            tv_outlet_name = (TextView) myView.findViewById(R.id.tv_outlet_name);
            tv_date = (TextView) myView.findViewById(R.id.tv_date);
            // Must exist before setVeiw runs, because LoadList appends to it.
            itemsPrint = new ArrayList<>();

            tv_icon_print = (TextView) myView.findViewById(R.id.tv_icon_print);
            tv_outlet_name = (TextView) myView.findViewById(R.id.tv_outlet_name);
            tv_date = (TextView) myView.findViewById(R.id.tv_date);

            // Shared state and the SQLite helper are assigned before setVeiw, since LoadList needs
            // both to query the report.
            shareData = (CenterParam) getActivity().getApplication();
            sqlHelper = new SQLHelper(getActivity());
            // Any exception in this chain jumps to the catch, so later steps such as click wiring
            // are skipped, yet the view is still returned.
            setupViewTheme();
            setFont();
            setVeiw();
            onClick();
            setPrinterOnClick();
            // Only the small and large preferences override sizes; any other value keeps the sizes
            // from the layout. getDimension already returns pixels, hence COMPLEX_UNIT_PX.
            if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)){
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
                tv_outlet_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_outlet_name_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_date_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_icon_print.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            }else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)){
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tv_outlet_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_outlet_name_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_date_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_icon_print.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            }
        } catch (Exception e) {
            // Failures are shown as a popup prefixed with the class name instead of being thrown
            // out of onCreateView.
            dialogPopup.Alert(getClass().getName() + "-> " +e.getMessage());
        }
        return myView;
    }

    @Override
    public void onResume() {
        // handle back button
        super.onResume();  // Always call the superclass method first
        // The root view needs focus to receive key events, so the back key can be caught here
        // instead of by the activity's default handling.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both down and up events reach the listener; acting only on ACTION_UP handles
                // each press once.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return(false);
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops entries up to and including the one named "STOCK_ITEM_BY_DAY", then
                    // removes the fragment found by that same tag with a slide-out animation.
                    getActivity().getSupportFragmentManager().popBackStack("STOCK_ITEM_BY_DAY",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("STOCK_ITEM_BY_DAY")).commit();
                    return(true);
                }
                return(false);
            }});
    }
    public void onClick()
    {
        // Same close sequence as the hardware back key in onResume.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().getSupportFragmentManager().popBackStack("STOCK_ITEM_BY_DAY",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("STOCK_ITEM_BY_DAY")).commit();

            }
        });
    }
    @Override
    public void onDestroy() {
        if (bluetoothManager != null){
            bluetoothManager.StopBluetooth();
            // Resets the owner name only when the shared manager is this page's own one, so
            // setBluetooth no longer treats it as reusable after it has been stopped.
            if (shareData.bluetoothManager == bluetoothManager){
                shareData.bluetoothPageClass = "";
            }
        }
        super.onDestroy();
        System.gc();
    }
    private void setupViewTheme()throws Exception{
        ConfigTheme.setBGTextViewTitle(tvTitle);
    }

    private void setFont()throws Exception{
        fonts = new Fonts(getActivity());
        tv_outlet_name_result.setTypeface(fonts.getFontContent());
        tvTitle.setTypeface(fonts.getFontContent());
        tv_date_result.setTypeface(fonts.getFontContent());
        tv_outlet_name.setTypeface(fonts.getFontContent());
        tv_date.setTypeface(fonts.getFontContent());

        // Each Icon pairs a view with the glyph text that setFontIcon writes using the icon font.
        ArrayList<Icon> icons = new ArrayList<>(Arrays.asList(
                new Icon(tv_icon_print,"\uf02f")
        ));
        setFontIcon(icons);
    }

    private void setVeiw()throws Exception{

        // "Date" is the value shown on screen and passed to printing; LoadList queries with the
        // separate "Date_query" argument.
        tv_date_result.setText(getArguments().get("Date").toString());
        tv_outlet_name_result.setText(shareData.getOutletInfo().getString("outlet_name"));

        tv_outlet_name = (TextView) myView.findViewById(R.id.tv_outlet_name);
        tv_date = (TextView) myView.findViewById(R.id.tv_date);

        // The lists must be filled before the adapter is built, because the adapter receives them
        // and their size at construction.
        LoadList();
        adapter = new AdapterStockItemByDay(getContext(),itemNames,qtys,itemNames.size());
        listview_ListItem_Showitem.setAdapter(adapter);
    }
    private void LoadList()throws Exception{
        RePortedManager reportService = new RePortedManager();
        try {
            // outlet_id is stored as a string and parsed to int here; a non-numeric value throws
            // and lands in the generic catch.
            JSONObject jDataRetail = reportService.ReportStockItemByDay(Integer.parseInt(shareData.getOutletInfo().getString("outlet_id")),getArguments().getString("Date_query"),sqlHelper);
            Log.d("jDataRetail",""+jDataRetail);
            // Rows are read from DATA.ARRAY only when ERRORCODE is greater than zero; otherwise
            // the lists stay empty and the screen shows no items.
            if(jDataRetail.getInt("ERRORCODE") > 0){
                JSONArray jsonArray = jDataRetail.getJSONObject("DATA").getJSONArray("ARRAY");
                // Example: a row {"item_name":"A","qty":"3"} adds "A" to itemNames, "3" to qtys
                // and {"item_name":"A","qty":"3"} to itemsPrint.
                for(int i=0; i < jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    JSONObject jsonObjectPrint = new JSONObject();
                    itemNames.add(jsonObject.getString("item_name"));
                    qtys.add(jsonObject.getString("qty"));
                    jsonObjectPrint.put("item_name",jsonObject.getString("item_name"));
                    jsonObjectPrint.put("qty",jsonObject.getString("qty"));
                    itemsPrint.add(jsonObjectPrint);
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
            dialogPopup.Alert("" + e.getMessage());
        }
        catch (Exception e){
            dialogPopup.Alert("" + e.getMessage());
        }
    }
    private void setPrinterOnClick()throws Exception{
        try {
            tv_icon_print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Bluetooth printing is skipped on the "n5" model
                    if (!Build.MODEL.toLowerCase().equals("n5")){
                        try {
                            // Errors while setting up the printer are shown as a short toast and
                            // leave the screen usable.
                            getBtPrinter();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(),getClass().getName() + " -> " + e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });
        }catch (Exception e){
            throw e;
        }
    }
    private void getBtPrinter()throws Exception{
        try {
            // Must run first: it sets bluetoothManager, which every call below uses.
            setBluetooth();
            bluetoothManager.setBluetoothSelectListener();
            bluetoothManager.setOnBluetoothSelectListener(new BluetoothManager.BluetoothSelectCallback() {
                @Override
                public void onSelectSuccess(Bluetooth bluetooth) {
                    // The chosen device and its printer wrapper go on the application object, so a
                    // later print, here or on another page, can reconnect by device name.
                    shareData.printerBluetoothManagerSlip = new PrinterBluetoothManager(bluetooth);
                    shareData.bluetooth = bluetooth;
                    // Dialogs must be shown on the UI thread, so the confirmation is posted there
                    // from the callback.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialogPopup.Choice("\u0e04\u0e33\u0e16\u0e32\u0e21",
                                    "\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e1e\u0e34\u0e21\u0e1e\u0e4c\u0e23\u0e32\u0e22\u0e07\u0e32\u0e19\u0e2a\u0e23\u0e38\u0e1b\u0e01\u0e32\u0e23\u0e15\u0e31\u0e14\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32\u0e43\u0e0a\u0e48\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48?");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int id) {
                                    if(id == R.id.btnOK){
                                        dialogPopup.DimissChoice();
                                        try {
                                            // Prints the rows collected by LoadList together with
                                            // the outlet name and code and the display date.
                                            new SlipPrintManager().printStockItemByDay(shareData.printerBluetoothManagerSlip
                                                    ,shareData.getOutletInfo().getString("outlet_name")
                                                    ,shareData.getOutletInfo().getString("outlet_code")
                                                    ,getArguments().getString("Date")
                                                    ,itemsPrint);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(getContext(),getClass().getName() + " -> " + e.getMessage(),Toast.LENGTH_SHORT).show();
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(getContext(),getClass().getName() + " -> " + e.getMessage(),Toast.LENGTH_SHORT).show();
                                        }

                                    }else {
                                        dialogPopup.DimissChoice();
                                    }
                                }
                            });
                        }
                    });
                }

                @Override
                public void onSelectFail() {
                    // Clearing the device forces the retry below to build a new manager in
                    // setBluetooth and then show the printer list again, because the check near
                    // the end of getBtPrinter sees no device.
                    shareData.bluetooth = null;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                setBluetooth();
                                getBtPrinter();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(),getClass().getName() + " -> " + e.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });

            // With no remembered device or a dropped connection the user picks a printer from the
            // list; otherwise it reconnects to the remembered device by name, and either path
            // reports through the listener above.
            if(shareData.bluetooth == null || !bluetoothManager.checkConnect()){
                bluetoothManager.showDialogBluetoothPrinterList("\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1e\u0e34\u0e21\u0e1e\u0e4c\u0e44\u0e14\u0e49\n\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e40\u0e04\u0e23\u0e37\u0e48\u0e2d\u0e07\u0e1e\u0e34\u0e21\u0e1e\u0e4c\u0e43\u0e1a\u0e23\u0e31\u0e1a\u0e40\u0e07\u0e34\u0e19",dialogPopup.CustomProgress());
            }else {
                bluetoothManager.connectByName(shareData.bluetooth.getSocket().getRemoteDevice().getName());
            }
        }catch (Exception e){
            throw e;
        }
    }
    public void setBluetooth()throws Exception{
        // Reuses the shared manager only if a device is remembered and this page's class created
        // that manager; otherwise a fresh one is built.
        if(shareData.bluetooth != null
                && shareData.bluetoothPageClass.equals(getClass().getName())){
            bluetoothManager = shareData.bluetoothManager;
        }else {
            // Stops this page's previous manager before replacing it.
            if (bluetoothManager != null){
                bluetoothManager.StopBluetooth();
            }
            // Start, open and paired-list loading run in this order before the manager is
            // published to shared state under this class name.
            bluetoothManager = new BluetoothManager(getContext());
            bluetoothManager.StartBluetooth();
            bluetoothManager.OpenBluetooth();
            bluetoothManager.getBluetoothPairedList();
            shareData.bluetoothManager = bluetoothManager;
            shareData.bluetoothPageClass = getClass().getName();
        }
    }
    /**
     * Holds a target view and the glyph string that setFontIcon writes into it.
     */
    private class Icon{
        private TextView veiw;
        private String cheatSheet;
        public  Icon(TextView veiw,String cheatSheet){
            this.veiw = veiw;
            this.cheatSheet = cheatSheet;
        }
        public void setVeiw(TextView veiw){
            this.veiw = veiw;
        }
        public TextView getVeiw(){
            return this.veiw;
        }
        public void setCheatSheet(String cheatSheet){
            this.cheatSheet = cheatSheet;
        }
        public String getCheatSheet(){
            return this.cheatSheet;
        }
    }

    /**
     * Sets the icon typeface before the text on each view so the glyph string renders with the
     * icon font; an empty list changes nothing.
     */
    private void setFontIcon(ArrayList<Icon> icons)throws Exception{
        try {
            for (int i=0;i < icons.size() ;i++){
                icons.get(i).getVeiw().setTypeface(fonts.getFontAwesome());
                icons.get(i).getVeiw().setText(icons.get(i).getCheatSheet());
            }

        }catch (Exception e){
            throw e;
        }
    }
}
