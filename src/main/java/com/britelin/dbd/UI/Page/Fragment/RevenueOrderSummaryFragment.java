/*
 * Shows one day's order revenue for the current outlet and can print it as a slip. The header
 * values come from the fragment arguments ("date", "sum_price_show", "order_date"). The rows come
 * from the local SQLite report through RePortedManager, and tapping a row opens a
 * RevenueOrderInfoFragment for that order. onCreateView runs the setup steps in a fixed order:
 * binding views, then fonts and theme, then back handling, list loading and the print button.
 * Printing uses a BluetoothManager and device kept on the CenterParam application object, so a
 * printer chosen here can be reused by later prints from this fragment class.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.RePortedManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.RevenueOrderListAdapter;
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

public class RevenueOrderSummaryFragment extends Fragment {

    /**
     * veiw is the inflated root that every findViewById call uses. back is the view whose click
     * closes this fragment.
     */
    private View veiw, back;
    private TextView tv_date_result, tv_date, tv_outlet_name, tv_outlet_name_result, tv_distribute_info, tv_icon_print, tv_icon_sum_amt, tv_sum_amt;
    private ListView listView;
    private Fonts fonts;
    private SQLHelper sqlHelper;
    private CenterParam shareData;
    /**
     * guestChkNo, totals and orderId are parallel lists: index i in each refers to the same report
     * row. The adapter shows the first two, and row clicks read orderId and guestChkNo at the
     * clicked position.
     */
    private ArrayList<String> guestChkNo = new ArrayList<>();
    private ArrayList<String> totals = new ArrayList<>();
    private ArrayList<String> orderId = new ArrayList<>();
    private RevenueOrderListAdapter adapter;
    private DialogPopup dialogPopup;
    /**
     * Rebuilt by loadList with one {price_show, os_doc_no} object per listed row, then handed
     * unchanged to the slip printer.
     */
    private ArrayList<JSONObject> itemsPrint;

    /**
     * Set by setBluetooth, either to the manager shared on CenterParam or to a newly started one.
     */
    private BluetoothManager bluetoothManager;

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive hardware key events. Doing this
        // in onResume applies it again each time the fragment comes back to the foreground.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {

                // Only ACTION_UP is handled, so one back press acts once rather than on both down
                // and up. Returning true consumes the key so the activity does not also handle it.
                if( event.getAction() == KeyEvent.ACTION_UP  && keyCode == KeyEvent.KEYCODE_BACK )
                {

                    // Pops the back stack up to and including the "REVENUE_SUMMARY" entry, then
                    // also removes the tagged fragment with a slide-out animation. clickBack
                    // repeats the same two steps for the on-screen back view.
                    getActivity().getSupportFragmentManager().popBackStack("REVENUE_SUMMARY", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("REVENUE_SUMMARY")).commit();

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Any failure in the setup steps below is shown as a toast with the class name, and the
        // view is still returned, possibly only partly set up.
        try{
            ConfigTheme.setTheme(getActivity());
            veiw = inflater.inflate(R.layout.fragment_stat_retail, container, false);

            // ngOnInit must run first: setFonts, setTheme, clickBack, loadList and n5Printer all
            // use the views and helpers it assigns.
            ngOnInit();
            setFonts();
            setTheme();

            clickBack();
            loadList();
            n5Printer();

        }
        catch(Exception ex){
            ex.printStackTrace();
            Toast.makeText(getContext(), getClass().getName() + " -> " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }


        return veiw;
    }

    /**
     * Binds the views, gets the shared application state and helpers, and fills the header texts.
     * It fails if the arguments lack "date" or "sum_price_show" or if the outlet info lacks
     * "outlet_name".
     */
    private void ngOnInit() throws Exception{

        try{

            back = veiw.findViewById(R.id.back);

            tv_date = (TextView) veiw.findViewById(R.id.tv_date);
            tv_date_result = (TextView) veiw.findViewById(R.id.tv_date_result);
            tv_outlet_name = (TextView) veiw.findViewById(R.id.tv_outlet_name);
            tv_outlet_name_result = (TextView) veiw.findViewById(R.id.tv_outlet_name_result);
            tv_distribute_info = (TextView) veiw.findViewById(R.id.tv_distribute_info);
            tv_icon_print = (TextView) veiw.findViewById(R.id.tv_icon_print);
            tv_icon_sum_amt = (TextView) veiw.findViewById(R.id.tv_icon_sum_amt);
            tv_sum_amt = (TextView) veiw.findViewById(R.id.tv_sum_amt);

            listView = (ListView) veiw.findViewById(R.id.listview_ListItem);

            // The application object is cast to CenterParam. It carries the outlet info and the
            // shared Bluetooth state used by the print path.
            shareData = ((CenterParam) getActivity().getApplication());
            sqlHelper = new SQLHelper(getContext());
            dialogPopup = new DialogPopup( getActivity(), getActivity() );


            tv_distribute_info.setText("รายได้จากการสั่งจอง");
            tv_outlet_name_result.setText(shareData.getOutletInfo().getString("outlet_name").toString());
            // "date" is the display value; the report query in loadList uses the separate
            // "order_date" argument.
            tv_date_result.setText(getArguments().get("date").toString());
            // The total comes from the arguments as given, not from summing the rows that loadList
            // reads.
            tv_sum_amt.setText(getArguments().get("sum_price_show").toString());

        }
        catch(Exception ex){
            throw ex;
        }


    }

    private void setFonts() throws Exception {

        try{

            fonts = new Fonts(getActivity());

            // Only FONT_SMALL and FONT_LARGE change text sizes. Any other stored size leaves the
            // layout's own sizes, but the typefaces below are applied in every case.
            if(AppPreference.getFontSize(getContext()).equals(fonts.FONT_SMALL)) {
                tv_distribute_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
                tv_outlet_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_outlet_name_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_date_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_icon_print.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
                tv_icon_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
                tv_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            }
            else if(AppPreference.getFontSize(getContext()).equals(fonts.FONT_LARGE)) {
                tv_distribute_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tv_outlet_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_outlet_name_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_date_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_icon_print.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tv_icon_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tv_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            }

            tv_distribute_info.setTypeface(fonts.getFontContent());
            tv_outlet_name.setTypeface(fonts.getFontContent());
            tv_outlet_name_result.setTypeface(fonts.getFontContent());
            tv_date.setTypeface(fonts.getFontContent());
            tv_date_result.setTypeface(fonts.getFontContent());
            tv_sum_amt.setTypeface(fonts.getFontContent());

            // Each Icon pairs a view with an icon-font code point, and setFontIcon applies them to
            // the print and sum views.
            ArrayList<Fonts.Icon> icons = new ArrayList<>();
            icons.addAll(Arrays.asList(
                    fonts.new Icon(tv_icon_print, "\uf02f"),
                    fonts.new Icon(tv_icon_sum_amt, "\uf0d6")
            ));
            fonts.setFontIcon(icons);


        }
        catch(Exception ex){
            throw ex;
        }

    }

    private void clickBack()throws Exception{

        // Closes this fragment the same way as the hardware back key in onResume.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("REVENUE_SUMMARY", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("REVENUE_SUMMARY")).commit();
            }
        });
    }

    /**
     * Applies the configured theme to the activity again and styles the title view's background.
     */
    private void setTheme() throws Exception{
        try{

            ConfigTheme.setTheme(getActivity());
            ConfigTheme.setBGTextViewTitle(tv_distribute_info);

        }catch(Exception ex){
            throw ex;
        }
    }

    private void loadList() throws Exception {
        try{

            // The lists are cleared and itemsPrint is replaced, so a reload cannot leave rows from
            // an earlier call.
            this.guestChkNo.clear();
            this.totals.clear();
            this.orderId.clear();

            itemsPrint = new ArrayList<>();

            RePortedManager rePortedManager = new RePortedManager();
            // Reads the report for the current outlet's outlet_id and the "order_date" argument
            // through the shared SQLHelper.
            JSONObject result = rePortedManager.SumItemRevenueOrderByDay( this.shareData.getOutletInfo().getString("outlet_id"),  this.getArguments().get("order_date").toString(), this.sqlHelper);

            // ERRORCODE above zero means rows were returned. Zero or less shows a toast, and the
            // adapter below is still set with empty lists.
            int resultCode = result.getInt("ERRORCODE");

            if(resultCode > 0) {

                // The rows sit in a "DATA" array nested inside a "DATA" object.
                JSONArray arrayJson = result.getJSONObject("DATA").getJSONArray("DATA");

                for(int i = 0; i < arrayJson.length(); i++){

                    JSONObject object = arrayJson.getJSONObject(i);

                    // Rows without "qty" or "os_doc_no" are skipped as a whole, so the parallel
                    // lists stay aligned. "price_show" and "order_id" are read without a check, so
                    // a row lacking either throws JSONException and ends loadList.
                    if(object.has("qty") && object.has("os_doc_no")){

                        JSONObject itemPrin = new JSONObject();
                        this.guestChkNo.add(object.getString("os_doc_no"));
                        // The price is formatted separately for the on-screen list and for the
                        // print row; both use PriceFormat.setPriceFormat on the same raw string.
                        this.totals.add(PriceFormat.setPriceFormat(object.getString("price_show")));
                        this.orderId.add(object.getString("order_id"));

                        itemPrin.put("price_show", PriceFormat.setPriceFormat(object.getString("price_show")));
                        itemPrin.put("os_doc_no", object.getString("os_doc_no"));

                        itemsPrint.add(itemPrin);

                    }

                }
            }
            else{
                Toast.makeText(getContext(), "ไม่พบรายการ", Toast.LENGTH_SHORT).show();
            }

            // The adapter is given the row count directly as guestChkNo.size(), which equals the
            // size of totals because both grow together.
            this.adapter = new RevenueOrderListAdapter(getContext(), this.guestChkNo, this.totals, this.guestChkNo.size());

            this.listView.setAdapter(this.adapter);

            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    try{

                        FragmentTransaction transaction;
                        // A detail fragment is added only if none tagged "REVENUE_INFO" exists
                        // yet, so quick repeated taps do not stack several detail pages.
                        if(getActivity().getSupportFragmentManager().findFragmentByTag("REVENUE_INFO") == null){
                            RevenueOrderInfoFragment revenueOrderInfoFragment = new RevenueOrderInfoFragment();

                            Bundle bundle = new Bundle();
                            bundle.putString("outlet_id", shareData.getOutletInfo().getString("outlet_id").toString());
                            bundle.putString("order_date", getArguments().get("order_date").toString());
                            // position indexes orderId and guestChkNo, which holds because both
                            // lists were filled in the same order as the adapter's rows.
                            bundle.putString("order_id",  orderId.get(position));
                            bundle.putString("os_doc_no",  guestChkNo.get(position));

                            revenueOrderInfoFragment.setArguments(bundle);

                            transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            // The four animations are enter, exit, pop-enter and pop-exit, so
                            // going back slides the detail page out to the right.
                            transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                            transaction.add(R.id.frame_stat, revenueOrderInfoFragment, "REVENUE_INFO");
                            // Putting the detail on the back stack lets the back key return to
                            // this summary.
                            transaction.addToBackStack("REVENUE_INFO");
                            transaction.commit();
                        }
                    }
                    catch (Exception ex){
                        ex.printStackTrace();
                        Toast.makeText(getActivity(), getActivity().getClass().getName() + " -> " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            });

        }
        catch(Exception ex){
            throw ex;
        }
    }

    private void n5Printer() throws Exception{

        tv_icon_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The comparison is case-insensitive. When the device model is "n5", tapping the
                // print icon does nothing here.
                if (!Build.MODEL.toLowerCase().equals("n5")) {
                    try {
                        getBtPrinter();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(getContext(), getClass().getName() + " -> " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Prepares a manager, registers the selection callbacks, and then either reconnects to the
     * saved device or shows the printer list. The callbacks fire once a device is selected or the
     * selection fails.
     */
    private void getBtPrinter() throws Exception {
        try{


            // setBluetooth must run first so bluetoothManager is non-null for the calls below.
            setBluetooth();

            this.bluetoothManager.setBluetoothSelectListener();

            this.bluetoothManager.setOnBluetoothSelectListener(new BluetoothManager.BluetoothSelectCallback() {
                @Override
                public void onSelectSuccess(Bluetooth bluetooth) {

                    // The selected device and its printer wrapper are stored on CenterParam, so
                    // the next print can reconnect by name instead of asking again.
                    shareData.printerBluetoothManagerSlip = new PrinterBluetoothManager(bluetooth);
                    shareData.bluetooth = bluetooth;

                    // The confirmation dialog is posted with runOnUiThread, so it is built on the
                    // UI thread whichever thread delivers the callback.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialogPopup.Choice("คำถาม", "ต้องการพิมพ์รายงานรายได้จากการสั่งจองใช่หรือไม่?");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int id) {
                                    // Only the OK button prints; any other button id just closes
                                    // the dialog.
                                    if(id == R.id.btnOK)
                                    {
                                        dialogPopup.DimissChoice();
                                        try {

                                            SlipPrintManager slipPrintManager = new SlipPrintManager();
                                            // The slip gets the outlet name and code, the display
                                            // date, the itemsPrint rows built by loadList, and the
                                            // total string from the arguments.
                                            slipPrintManager.printRevenueOrderSummary(shareData.printerBluetoothManagerSlip, shareData.getOutletInfo().getString("outlet_name"), shareData.getOutletInfo().getString("outlet_code"), getArguments().getString("date"), itemsPrint, "" +getArguments().get("sum_price_show").toString());
                                        }
                                        catch (JSONException ex){
                                            ex.printStackTrace();
                                            Toast.makeText(getContext(), getClass().getName() + " -> " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                        catch (Exception ex){
                                            ex.printStackTrace();
                                            Toast.makeText(getContext(), getClass().getName() + " -> " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    else
                                    {
                                        dialogPopup.DimissChoice();
                                    }
                                }
                            });
                        }
                    });
                }

                @Override
                public void onSelectFail() {
                    // Clearing the saved device makes the retry below show the printer list. With
                    // shareData.bluetooth null, setBluetooth builds a new manager and the check in
                    // getBtPrinter takes the list-dialog branch.
                    shareData.bluetooth = null;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{

                                if (bluetoothManager != null)
                                    bluetoothManager.StopBluetooth();
                                setBluetooth();
                                getBtPrinter();

                            }catch (Exception ex){
                                ex.printStackTrace();
                                Toast.makeText(getContext(), getClass().getName() + " -> " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });

            // An earlier selection is reused only if a device is saved and checkConnect is true.
            // The manager then reconnects using the remote device name from the saved socket.
            if(this.shareData.bluetooth != null && this.bluetoothManager.checkConnect()){
                this.bluetoothManager.connectByName(this.shareData.bluetooth.getSocket().getRemoteDevice().getName());
            }
            else{
                // Otherwise the user picks a printer from the list. The result arrives through
                // onSelectSuccess or onSelectFail above.
                this.bluetoothManager.showDialogBluetoothPrinterList("ไม่สามารถเชื่อมต่อเครื่องพิมพ์ได้\nกรุณาเลือกเครื่องพิมพ์ใบรับเงิน", dialogPopup.CustomProgress());
            }

        }
        catch(Exception ex){
            throw ex;
        }
    }

    /**
     * Chooses the BluetoothManager that getBtPrinter will use.
     */
    private void setBluetooth() throws Exception{

        // The shared manager is reused only when a device is saved and the manager was created by
        // this same fragment class. A manager recorded by another page is replaced.
        if(this.shareData.bluetooth != null && this.shareData.bluetoothPageClass.equals(this.getClass().getName())){
            this.bluetoothManager = this.shareData.bluetoothManager;
        }
        else{
            // A new manager is started, Bluetooth is opened and the paired list loaded. It is then
            // stored on CenterParam with this class name, so the next call can reuse it.
            this.bluetoothManager = new BluetoothManager( getContext() );
            this.bluetoothManager.StartBluetooth();
            this.bluetoothManager.OpenBluetooth();
            this.bluetoothManager.getBluetoothPairedList();
            this.shareData.bluetoothManager = this.bluetoothManager;
            this.shareData.bluetoothPageClass = this.getClass().getName();
        }


    }
}
