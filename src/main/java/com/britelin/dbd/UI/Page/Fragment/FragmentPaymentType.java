/*
 * Shows a one-day payment summary for the current outlet, with credit-card and cash totals taken
 * from the fragment arguments. It lets the user open a detail page for either payment type, or
 * print the summary on a Bluetooth slip printer. onCreateView finds the views, then sets up
 * Bluetooth, wires clicks, applies theme and fonts, fills in values and wires the printer, in that
 * order. setVeiw computes the grand total and loadDataToPrint builds the two print rows; both are
 * kept in fields that the print callback reads later. Bluetooth objects live in the application
 * object, so a connection this page class opened earlier can be reused.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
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

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentPaymentType extends Fragment {
    private  View myView;
    private TextView tvTitle ,tv_outlet_name,tv_outlet_name_result,tv_date,tv_date_result,tvCashTotal,tvCreditTotal ,tvIconCash,
            tvIconVisa,tv_icon_print,tv_icon_sum_amt,tv_sum_amt ;
    private View  back;
    private SQLHelper sqlHelper;
    private CenterParam shareData;
    private LinearLayout linCash,linCredit,linPrinter ;
    /**
     * Holds two rows, credit first and then cash. loadDataToPrint fills it once during
     * onCreateView, and it is read only when a slip is printed.
     */
    private ArrayList<JSONObject> itemsPrint  ;
    /**
     * Holds the sum of the credit and cash arguments once setVeiw runs. The print callback formats
     * it again for the slip's grand total.
     */
    private Double total  = 0.0 ;
    /**
     * Holds either the manager stored in the application object or a new one, as chosen by
     * setBluetooth.
     */
    private BluetoothManager bluetoothManager;
    private DialogPopup dialogPopup;
    private Fonts fonts ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myView = inflater.inflate(R.layout.fragment_payment_type, container, false);
        dialogPopup = new DialogPopup(getActivity(), getActivity());
        try
        {
            tvCashTotal = (TextView) myView.findViewById(R.id.tv_cash_total);
            tvCreditTotal = (TextView) myView.findViewById(R.id.tv_credit_total);
            tvTitle = (TextView) myView.findViewById(R.id.tv_title);
            tv_outlet_name_result = (TextView) myView.findViewById(R.id.tv_outlet_name_result);
            tv_date_result = (TextView) myView.findViewById(R.id.tv_date_result);
            tvIconCash    = (TextView) myView.findViewById(R.id.tv_icon_cash);
            tvIconVisa    = (TextView) myView.findViewById(R.id.tv_icon_visa);
            tv_icon_print    = (TextView) myView.findViewById(R.id.tv_icon_print);

            tv_icon_sum_amt    = (TextView) myView.findViewById(R.id.tv_icon_sum_amt);
            tv_sum_amt    = (TextView) myView.findViewById(R.id.tv_sum_amt);

            back = (View) myView.findViewById(R.id.back);
            tv_outlet_name = (TextView) myView.findViewById(R.id.tv_outlet_name);
            tv_date =  (TextView) myView.findViewById(R.id.tv_date);
            linCash = (LinearLayout) myView.findViewById(R.id.lin_cash);
            linCredit = (LinearLayout) myView.findViewById(R.id.lin_credit);

            // The application object doubles as shared state: it supplies outlet info and keeps
            // the Bluetooth objects that setBluetooth and getBtPrinter read and write.
            shareData = (CenterParam) getActivity().getApplication();
            sqlHelper = new SQLHelper(getActivity());

            // Order matters here. setFont assigns fonts before setFontIcon reads it, and
            // setBluetooth runs before any print tap can reach getBtPrinter. All steps share one
            // try, so an exception in setVeiw skips setPrinterOnClick and leaves the print icon
            // without a listener.
            this.setBluetooth();
            this.onClick();
            this.setupViewTheme();
            this.setFont();
            this.setVeiw();
            this.setPrinterOnClick();
            // Only FONT_SMALL and FONT_LARGE override sizes; any other stored preference keeps the
            // sizes from the layout. getDimension returns pixels, hence COMPLEX_UNIT_PX.
            if( AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)){
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
                tv_outlet_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_outlet_name_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_date_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));


                tvIconVisa.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
                tvCreditTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
                tvIconCash.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
                tvCashTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));


                tv_icon_print.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
                tv_icon_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
                tv_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));

            }else if( AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)){
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tv_outlet_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_outlet_name_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_date_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));


                tvIconVisa.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
                tvCreditTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
                tvIconCash.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
                tvCashTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));


                tv_icon_print.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tv_icon_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tv_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            }

        }catch (Exception e){
            // Any failure ends setup early, for example a missing cash_total argument turning into
            // a NullPointerException inside setVeiw. The error is shown as a toast with the class
            // name, and the partly filled view is still returned.
            e.printStackTrace();
            Toast.makeText(getContext(), this.getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return myView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The view must be focusable and focused to receive key events. The listener is set again
        // on each resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only ACTION_UP is handled, so each press closes the page once; the DOWN event
                // returns false and passes on.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // Pops the back stack down to and including the entry named PAYMENT_TYPE, then
                    // removes the fragment by tag with a slide-out animation. The back view in
                    // onClick repeats these same two steps.
                    getActivity().getSupportFragmentManager().popBackStack("PAYMENT_TYPE", getActivity().getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations( R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("PAYMENT_TYPE")).commit();
                    return true;
                }
                return false;
            }
        });
    }

    public void onClick(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack("PAYMENT_TYPE", getActivity().getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations( R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("PAYMENT_TYPE")).commit();

            }
        });
        linCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag check keeps a second detail page from being stacked if a row is tapped
                // again while one is already open.
                if(getActivity().getSupportFragmentManager().findFragmentByTag("PAYMENT_TYPE_DETAIL") == null)
                {
                    try
                    {
                        PaymentTypeDetailFragment paymentTypeDetail = new PaymentTypeDetailFragment();
                        Bundle bundle = new Bundle();
                        // getOutletInfo returns a JSONObject, so a missing key throws
                        // JSONException, which the catch below turns into a toast.
                        bundle.putString("outlet_id",shareData.getOutletInfo().getString("outlet_id"));
                        // The detail page is sent Date_query, while setVeiw shows Date and the
                        // slip prints Date, so both keys must be present in this fragment's
                        // arguments.
                        bundle.putString("date",getArguments().getString("Date_query"));
                        bundle.putString("outlet_name",shareData.getOutletInfo().getString("outlet_name"));
                        // sumPrice is formatted here, so the detail page receives display text
                        // rather than a number.
                        bundle.putString("sumPrice",PriceFormat.setPriceFormat(getArguments().get("cash_total").toString()));
                        // paytype 1 marks cash; the credit handler below builds the same bundle
                        // with credit_total and paytype 0.
                        bundle.putInt("paytype",1);
                        paymentTypeDetail.setArguments(bundle);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        // Using add rather than replace keeps this page under the detail page in
                        // frame_stat. The back stack name lets the detail page be popped back to
                        // this one.
                        transaction.add(R.id.frame_stat, paymentTypeDetail, "PAYMENT_TYPE_DETAIL");
                        transaction.addToBackStack("PAYMENT_TYPE_DETAIL");
                        transaction.commit();
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getContext(), this.getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });

        linCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity().getSupportFragmentManager().findFragmentByTag("PAYMENT_TYPE_DETAIL") == null)
                {
                    try
                    {
                        PaymentTypeDetailFragment paymentTypeDetail = new PaymentTypeDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("outlet_id",shareData.getOutletInfo().getString("outlet_id"));
                        bundle.putString("date",getArguments().getString("Date_query"));
                        bundle.putString("outlet_name",shareData.getOutletInfo().getString("outlet_name"));
                        bundle.putString("sumPrice",PriceFormat.setPriceFormat(getArguments().get("credit_total").toString()));
                        bundle.putInt("paytype",0);
                        paymentTypeDetail.setArguments(bundle);
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        transaction.add(R.id.frame_stat, paymentTypeDetail, "PAYMENT_TYPE_DETAIL");
                        transaction.addToBackStack("PAYMENT_TYPE_DETAIL");
                        transaction.commit();
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(getContext(), this.getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


    }

    /**
     * Sets the content font on the text views, then passes four icon views with their glyph
     * strings to setFontIcon. fonts is assigned first because setFontIcon reads it.
     */
    private void setFont()throws Exception{
        fonts = new Fonts(getActivity());
        tv_date_result.setTypeface(fonts.getFontContent());
        tv_outlet_name_result.setTypeface(fonts.getFontContent());
        tvCreditTotal.setTypeface(fonts.getFontContent());
        tvCashTotal.setTypeface(fonts.getFontContent());
        tvCreditTotal.setTypeface(fonts.getFontContent());
        tvTitle.setTypeface(fonts.getFontContent());
        tv_outlet_name.setTypeface(fonts.getFontContent());
        tv_date.setTypeface(fonts.getFontContent());
        tv_sum_amt.setTypeface(fonts.getFontContent());

        ArrayList<FragmentPaymentType.Icon> icons = new ArrayList<FragmentPaymentType.Icon>();
        // These strings are code points drawn by the icon font that setFontIcon applies; the cash
        // icon and the sum icon use the same glyph.
        icons.addAll(Arrays.asList( new FragmentPaymentType.Icon(tvIconCash, "\uf0d6"), new FragmentPaymentType.Icon(tv_icon_print, "\uf02f" ),
                new FragmentPaymentType.Icon(tv_icon_sum_amt, "\uf0d6" ),new FragmentPaymentType.Icon(tvIconVisa, "\uf1f0" ))    ) ;
        setFontIcon( icons ) ;
    }
    private void setupViewTheme()throws Exception
    {     ConfigTheme.setBGTextViewTitle(tvTitle);
    }
    /**
     * Each total comes from the arguments as an Object and goes through toString, so a missing key
     * throws NullPointerException. The exception is rethrown to onCreateView.
     */
    private void setVeiw()throws Exception{

        try
        {
            tvCreditTotal.setText(PriceFormat.setPriceFormat(getArguments().get("credit_total").toString()));
            tvCashTotal.setText(PriceFormat.setPriceFormat(getArguments().get("cash_total").toString()));
            tv_date_result.setText(getArguments().get("Date").toString());
            tv_outlet_name_result.setText(shareData.getOutletInfo().getString("outlet_name"));

            // Commas are stripped before parsing. For example, credit_total "1,250.50" and
            // cash_total "300" give 1250.5 + 300.0 = 1550.5. A value that is still not numeric
            // after stripping throws NumberFormatException.
            this.total = Double.parseDouble( (getArguments().get("credit_total").toString()).replace(",","") ) + Double.parseDouble( (getArguments().get("cash_total").toString()).replace(",","") ) ;
            tv_sum_amt.setText(PriceFormat.setPriceFormat(total.toString())+"");

        }catch (JSONException e){
            e.printStackTrace();
            throw e;
        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Builds the slip rows once per view creation. Each row holds a Thai payment-type label and
     * its formatted total, credit first and then cash, and SlipPrintManager receives the list in
     * that order.
     */
    private void loadDataToPrint()throws Exception{
        try
        {
            itemsPrint = new ArrayList<>();
            JSONObject on = new JSONObject();
            on.put("payment_type","บัตรเครดิต");
            on.put("total",PriceFormat.setPriceFormat(getArguments().get("credit_total").toString()));
            itemsPrint.add(on);

            JSONObject on2 = new JSONObject();
            on2.put("payment_type","เงินสด");
            on2.put("total",PriceFormat.setPriceFormat( getArguments().get("cash_total").toString()));
            itemsPrint.add(on2);

        }catch (Exception e){
            e.printStackTrace();
            throw e ;
        }
    }
    private void setPrinterOnClick() throws Exception {
        try
        {
            // The print rows are built before the listener is attached, so if building them fails
            // the icon gets no click handler.
            loadDataToPrint();
            tv_icon_print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On a device whose model name is n5, in any letter case, tapping the print
                    // icon does nothing.
                    if(!Build.MODEL.toLowerCase().equals("n5")){
                        getBtPrinter();
                    }
                }
            });


        }catch (Exception e){
            e.printStackTrace();
            throw e;
        }
    }

    //    ---------------------------printer slip----
    private void getBtPrinter(){
        // Registers the selection callbacks first, then either reconnects to the remembered device
        // or shows the printer picker. The callbacks decide what happens after a device is chosen
        // or the choice fails.
        try
        {
            bluetoothManager.setBluetoothSelectListener();
            bluetoothManager.setOnBluetoothSelectListener(new BluetoothManager.BluetoothSelectCallback() {
                @Override
                public void onSelectSuccess(final Bluetooth bluetooth)
                {
                    // The chosen device and a slip printer manager built on it are stored in the
                    // application object. setBluetooth and later prints can then reuse them.
                    shareData.printerBluetoothManagerSlip = new PrinterBluetoothManager(bluetooth);
                    shareData.bluetooth = bluetooth;
                    // The confirm dialog is posted to the UI thread rather than shown directly
                    // from the selection callback.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialogPopup.Choice("คำถาม", "ต้องการพิมพ์รายงานสรุปการรับชำระใช่หรือไม่?");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener()
                            {
                                @Override
                                public void onSuccess(int id) {
                                    // Both buttons dismiss the dialog, and only btnOK prints.
                                    if (id == R.id.btnOK) {
                                        dialogPopup.DimissChoice();
                                        try
                                        {
                                            SlipPrintManager printSlip = new SlipPrintManager();
                                            // The slip gets the outlet name and code, the Date
                                            // argument, the two rows from loadDataToPrint, and the
                                            // grand total from setVeiw. A missing outlet_code
                                            // throws JSONException and only shows a toast.
                                            printSlip.printOrderPaymentTypeByDay(shareData.printerBluetoothManagerSlip, shareData.getOutletInfo().getString("outlet_name"),
                                                    shareData.getOutletInfo().getString("outlet_code"),
                                                    getArguments().getString("Date") ,itemsPrint ,PriceFormat.setPriceFormat(total.toString()));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Toast.makeText(getContext(), this.getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                                        }catch (Exception e)
                                        {
                                            e.printStackTrace();
                                            Toast.makeText(getContext(), this.getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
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
                public void onSelectFail()
                {
                    // Clearing the remembered device makes the rebuilt manager and the next
                    // getBtPrinter take the picker branch.
                    shareData.bluetooth = null;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            try
                            {
                                // The manager is stopped and rebuilt by setBluetooth, which now
                                // creates a new one because the device is null. getBtPrinter then
                                // restarts selection, so a failed choice reopens the picker
                                // instead of ending the flow.
                                if (bluetoothManager != null)
                                    bluetoothManager.StopBluetooth();
                                setBluetooth();
                                getBtPrinter();
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                                Toast.makeText(getContext(), this.getClass().getName()+" -> "+e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });

            // Reconnects only when a device is remembered and checkConnect passes, looking it up
            // by the name of its socket's remote device. Otherwise the user picks from the paired
            // list with the given message and a progress dialog.
            if(shareData.bluetooth != null && bluetoothManager.checkConnect()){
                bluetoothManager.connectByName(shareData.bluetooth.getSocket().getRemoteDevice().getName());
            }else {
                bluetoothManager.showDialogBluetoothPrinterList("ไม่สามารถเชื่อมต่อเครื่องพิมพ์ได้\nกรุณาเลือกเครื่องพิมพ์ใบรับเงิน",dialogPopup.CustomProgress());
            }
        }catch (Exception e){
            throw e;
        }

    }
    // Reuses the shared Bluetooth manager when this page already owns it, otherwise creates a new one
    public void setBluetooth() throws Exception{
        // Reuse requires both a remembered device and this class recorded as owner. Right after
        // onSelectFail clears the device, a new manager is always built.
        if(shareData.bluetooth != null && shareData.bluetoothPageClass
                .equals(this.getClass().getName())){
            bluetoothManager = shareData.bluetoothManager;
        }else{
            // The new manager is started, opened and loaded with the paired list. It is then
            // recorded in shared state with this class name as owner, so later calls from this
            // page can reuse it.
            bluetoothManager = new BluetoothManager(getContext()) ;
            bluetoothManager.StartBluetooth();
            bluetoothManager.OpenBluetooth();
            bluetoothManager.getBluetoothPairedList();
            shareData.bluetoothManager = bluetoothManager ;
            shareData.bluetoothPageClass = this.getClass().getName() ;
        }
    }

    /**
     * Pairs a text view with the glyph string it should show; setFontIcon uses only the getters.
     */
    private class Icon
    {
        private TextView veiw ;
        private String cheatSheet ;
        public Icon(TextView veiw , String cheatSheet)
        {
            this.veiw = veiw ;
            this.cheatSheet = cheatSheet ;
        }

        public void setVeiw(TextView veiw)
        {
            this.veiw = veiw;
        }

        public TextView getVeiw()
        {
            return veiw;
        }

        public void setCheatSheet(String cheatSheet)
        {
            this.cheatSheet = cheatSheet;
        }

        public String getCheatSheet()
        {
            return cheatSheet;
        }

    }
    /**
     * For each view in list order, sets the icon font and then the glyph text; an empty list
     * changes nothing. Any failure is rethrown through setFont to onCreateView.
     */
    private void setFontIcon(ArrayList<FragmentPaymentType.Icon> iconArrayList) throws Exception
    {
        try
        {
            for (int index = 0 ; index < iconArrayList.size() ; index ++)
            {
                iconArrayList.get(index).getVeiw().setTypeface(fonts.getFontAwesome() );
                iconArrayList.get(index).getVeiw().setText((iconArrayList.get(index).getCheatSheet()));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            throw e ;
        }
    }
}
