/*
 * Shows a three-column grid menu over the sale screen in one of two modes, picked by the shared
 * flag getbMenuCheck: a payment menu whose entries are keyed by py_type, or a function menu whose
 * entries are keyed by func_id. setMenu loads the entries from the local database through
 * MenuManager, drops some for the device model and sizes the grid. It keeps jArrBottom
 * index-aligned with the grid, so the click handler can find the tapped entry by position. A tap
 * opens a payment screen or activity, hands a code to GSBFunction, or runs a bill workflow:
 * closing a bill with an optional Bluetooth receipt, or cancelling and reopening a bill behind a
 * password check. Order, user, outlet and Bluetooth state live on the CenterParam application
 * object shared with other screens, and onCreateView must build the views and adapter before
 * setMenu runs.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.PaymentType;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.GSBController.GSBFunction;
import com.britelin.dbd.Manager.SQlite.M_PaymentManager;
import com.britelin.dbd.Manager.SQlite.MenuManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.Manager.SQlite.T_Order_PaymentManager;
import com.britelin.dbd.Manager.SQlite.UserManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.BottomMenuGridCustom;
import com.britelin.dbd.UI.Manager.ActivityTransition;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.BluetoothManager;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.PrinterBluetoothManager;
import com.britelin.dbd.UI.Manager.TakeOrderManager;
import com.britelin.dbd.UI.Page.Activity.BilllistByPolicyActivity;
import com.britelin.dbd.UI.Page.Activity.CloseBillListActivity;
import com.britelin.dbd.UI.Page.Activity.IdCardPaymentActivity;
import com.britelin.dbd.UI.Page.Activity.RetailSaleActivity;
import com.britelin.dbd.Utility.Permission;
import com.britelin.dbd.Utility.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.aflak.bluetooth.Bluetooth;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The back-key handler finds this fragment under the tag BOTTOMMENU, so the host must add it with
 * that tag. Several branches below remove it before adding the next fragment to R.id.frame.
 */
public class BottomMenuFragment extends Fragment {
    /**
     * Icon resource ids and labels shown in the grid, one pair for each visible entry, at the same
     * index. The adapter is built from these same list objects in setGridAdapter, so setMenu
     * clears and refills them in place instead of replacing them.
     */
    private ArrayList<Integer> imageId = new ArrayList<>();
    private ArrayList<String> strBottom = new ArrayList<>();
    private MenuManager menuManager = new MenuManager();
    private M_PaymentManager mPaymentManager = new M_PaymentManager();
    /**
     * Used by the close-bill, void-bill and slip-printing paths below. Other branches create a
     * fresh T_OrderManager for each call.
     */
    private T_OrderManager tOrderManager = new T_OrderManager();
    private View myViewButtomMenu;
    private GridView grid;
    private RelativeLayout rl_gridview;
    private LinearLayout linearLayout;
    private BottomMenuGridCustom adapterBottomMenu;
    /**
     * Menu entries as loaded by setMenu, after the model filter has removed the hidden ones, so
     * grid position i is entry i here. Null until setMenu runs, and null again when loading fails.
     */
    JSONArray jArrBottom = null;
    private DialogPopup dialogPopup;
    /**
     * The application object, cast in onCreateView. It holds the current order info, user and
     * outlet info, the menu-mode flag, and Bluetooth state that outlives this fragment.
     */
    private CenterParam shareData;
    private SQLHelper sqlHelper;
    /**
     * Created in setBluetooth or taken from shareData there, and stopped and cleared in
     * removeListener. setPrinter dereferences it, so setBluetooth must have run first.
     */
    private BluetoothManager bluetoothManager;

    /**
     * Runs on every return to the fragment, so Bluetooth setup and the key listener are set up
     * again after removeListener or after a trip to another activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        setBluetooth();
        addListener();
    }

    /**
     * Handles the back key on the fragment's root view. It does nothing before the view exists,
     * and any exception is printed and swallowed.
     */
    private void addListener() {
        try {
            if (getView() != null) {
                // The root view receives key events only while it holds focus, so it is made
                // focusable in touch mode and asks for focus before the listener is set.
                getView().setFocusableInTouchMode(true);
                getView().requestFocus();
                getView().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Acting only on ACTION_UP handles each back press once, since a press
                        // delivers both a DOWN and an UP event.
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            // Grid taps and Bluetooth are released before dismissal starts, so the
                            // grid stops handling taps while the fragment animates out.
                            removeListener();
                            // The pop and the explicit remove both run. The remove looks the
                            // fragment up again by the same tag and applies the below_to_top and
                            // top_to_below animations.
                            getActivity().getSupportFragmentManager().popBackStack("BOTTOMMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below).remove(getActivity().getSupportFragmentManager().findFragmentByTag("BOTTOMMENU")).commit();
                            // Returning true consumes the back press, so the activity does not
                            // also handle it. Any other key returns false and passes through.
                            return true;
                        }
                        return false;
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the grid and foreground click listeners and stops Bluetooth. Clearing the field
     * makes the next setBluetooth call build or fetch a manager again. Exceptions are printed and
     * swallowed.
     */
    public void removeListener() {
        try {
            if (grid != null && grid.getOnItemClickListener() != null)
                grid.setOnItemClickListener(null);
            if (linearLayout != null)
                linearLayout.setOnClickListener(null);
            if (bluetoothManager != null){
                bluetoothManager.StopBluetooth();
                bluetoothManager = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout and wires the shared objects, then calls setView, setGridAdapter and
     * setMenu in that order. setMenu needs the adapter and the two layout views that the earlier
     * calls set up.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myViewButtomMenu = inflater.inflate(R.layout.fragment_bottom_menu, container, false);
        // The host application class must be CenterParam, or this cast throws.
        shareData = (CenterParam) getActivity().getApplication();
        dialogPopup = new DialogPopup(getContext(), getActivity());
        sqlHelper = new SQLHelper(getContext());

        setView();
        setGridAdapter();
        setMenu();
        return myViewButtomMenu;
    }

    /**
     * Looks up the grid, its container and the foreground overlay in the inflated view, so it must
     * run after onCreateView has set myViewButtomMenu.
     */
    public void setView() {
        grid = myViewButtomMenu.findViewById(R.id.gridview_bottommenu_listmenu);
        rl_gridview = myViewButtomMenu.findViewById(R.id.rl_gridview);
        linearLayout = myViewButtomMenu.findViewById(R.id.foreground);

        // Tapping the foreground overlay dismisses the menu. It removes this fragment with no
        // animation and without touching the back stack.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(BottomMenuFragment.this).commit();
            }
        });
    }

    /**
     * The grid has three columns, so setMenu picks its layout weights by how many rows of three
     * the entries fill.
     */
    public void setGridAdapter() {
        adapterBottomMenu = new BottomMenuGridCustom(getContext(), imageId, strBottom);
        grid.setNumColumns(3);
        grid.setAdapter(adapterBottomMenu);
        // Sends a tap at position i to the entry jArrBottom[i]. The entry's py_type or func_id,
        // together with the menu mode, selects at most one branch below. A tap that matches no
        // branch does nothing.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                try {
                    // The amount still owed on the open order, parsed from the string
                    // DATA.Order.balance. It stays 0 when no order is open. A non-numeric string
                    // throws, the outer handler catches it, and the tap is ignored.
                    double balance = 0;
                    if (shareData.getOrderInfo() != null)
                        balance = Double.parseDouble(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("balance"));
                    // In payment mode every entry must pass this gate: there must be an open
                    // order, a non-zero balance and a yes from CanAddPayment. Otherwise the code
                    // alerts or stops here before any payment screen opens. For example, a balance
                    // of "0.00" parses to 0.0 and brings up the zero-balance alert.
                    if (!shareData.getbMenuCheck()) {
                        if (shareData.getOrderInfo() == null) {
                            dialogPopup.Alert("ยังไม่ได้ทำการเปิดบิล");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int index) {

                                }
                            });
                            return;
                        }
                        if (balance == 0) {
                            dialogPopup.Alert("ไม่มียอดค้างชำระ");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int index) {

                                }
                            });
                            return;
                        }
                        String outletId = shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("outlet_id");
                        String orderId = shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id");
                        // A false result from CanAddPayment ends the tap here without opening
                        // anything.
                        if (!TakeOrderManager.I().CanAddPayment(getContext(), sqlHelper, outletId, orderId, true))
                            return;
                    }

                    // Each condition tests the mode flag before reading a key. Payment entries are
                    // read only for py_type and function entries only for func_id, because reading
                    // a key an entry lacks would throw JSONException.
                    if (!shareData.getbMenuCheck() && jArrBottom.getJSONObject(i).getString("py_type").equals(PaymentType.CASH)) {
                        if (shareData.getOrderInfo() != null && !shareData.getbMenuCheck()) {
                            if (balance != 0) {
                                // This menu is removed first. PaymentFragment is then added to
                                // R.id.frame under the tag "PAYMENT", with the chosen py_type and
                                // py_id as arguments.
                                getActivity().getSupportFragmentManager().beginTransaction().remove(BottomMenuFragment.this).commit();

                                PaymentFragment paymentFragment = new PaymentFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("py_type", jArrBottom.getJSONObject(i).getString("py_type"));
                                bundle.putString("py_id", jArrBottom.getJSONObject(i).getString("py_id"));
                                paymentFragment.setArguments(bundle);
                                getFragmentManager().beginTransaction().setCustomAnimations(R.animator.right_to_left, R.animator.right_to_left).add(R.id.frame, paymentFragment, "PAYMENT").commit();
                            } else {
                                dialogPopup.Alert("ไม่มียอดค้างชำระ");
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int index) {
                                    }
                                });
                            }
                        } else {
                            dialogPopup.Alert("ยังไม่ได้ทำการเปิดบิล");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int index) {
                                }
                            });
                        }
                    } else if (!shareData.getbMenuCheck() && jArrBottom.getJSONObject(i).getString("py_type").equals(PaymentType.EDC_GSB)) {
                        // EDC_GSB goes through PaidFunction with isPyType11 true, which allows one
                        // payment of that type per order.
                        PaidFunction(true, jArrBottom.getJSONObject(i).getString("py_type"), i);
                    } else if (!shareData.getbMenuCheck() && jArrBottom.getJSONObject(i).getString("py_type").equals(PaymentType.PGW_2C2P)) {
                        // PGW_2C2P goes through PaidFunction with isPyType11 false. Its type
                        // cannot equal EDC_GSB, because that test comes first, so it reaches the
                        // card screen whenever a balance remains.
                        PaidFunction(false, jArrBottom.getJSONObject(i).getString("py_type"), i);
                    } else if (shareData.getbMenuCheck() && jArrBottom.getJSONObject(i).getString("func_id").equals("301")) {
                        // Function 301 swaps this menu for SearchItemFragment, added to R.id.frame
                        // under the tag "SEARCHITEM".
                        getActivity().getSupportFragmentManager().beginTransaction().remove(BottomMenuFragment.this).commit();

                        SearchItemFragment searchItemFragment = new SearchItemFragment();
                        getFragmentManager().beginTransaction().setCustomAnimations(R.animator.right_to_left, R.animator.right_to_left).add(R.id.frame, searchItemFragment, "SEARCHITEM").commit();

                    } else if (shareData.getbMenuCheck() && jArrBottom.getJSONObject(i).getString("func_id").equals("324")) {
                        // Functions 324 to 327 share one path: a new GSBFunction receives the
                        // func_id string and decides what to show. This menu stays in place.
                        GSBFunction gsbFunction = new GSBFunction(getContext(), getActivity());
                        gsbFunction.showGSBFunction(jArrBottom.getJSONObject(i).getString("func_id"));

                    } else if (shareData.getbMenuCheck() && jArrBottom.getJSONObject(i).getString("func_id").equals("325")) {
                        GSBFunction gsbFunction = new GSBFunction(getContext(), getActivity());
                        gsbFunction.showGSBFunction(jArrBottom.getJSONObject(i).getString("func_id"));

                    } else if (shareData.getbMenuCheck() && jArrBottom.getJSONObject(i).getString("func_id").equals("326")) {
                        GSBFunction gsbFunction = new GSBFunction(getContext(), getActivity());
                        gsbFunction.showGSBFunction(jArrBottom.getJSONObject(i).getString("func_id"));

                    } else if (shareData.getbMenuCheck() && jArrBottom.getJSONObject(i).getString("func_id").equals("327")) {
                        GSBFunction gsbFunction = new GSBFunction(getContext(), getActivity());
                        gsbFunction.showGSBFunction(jArrBottom.getJSONObject(i).getString("func_id"));

                    } else if (!shareData.getbMenuCheck() && (jArrBottom.getJSONObject(i).getString("py_type").equals(PaymentType.ID_CARD) || jArrBottom.getJSONObject(i).getString("py_type").equals(PaymentType.QR_PAYMENT) || jArrBottom.getJSONObject(i).getString("py_type").equals(PaymentType.MOBILE_PAYMENT))) {

                        // ID_CARD, QR_PAYMENT and MOBILE_PAYMENT all open IdCardPaymentActivity.
                        // The order and balance checks here repeat the payment-mode gate above.
                        if (shareData.getOrderInfo() != null && !shareData.getbMenuCheck()) {
                            if (balance != 0) {
                                // The chosen type (read as an int), the whole menu entry and the
                                // current activity are left on shareData, and the Intent carries
                                // no extras. If the host is not a RetailSaleActivity, the cast
                                // throws and the outer handler swallows it.
                                shareData.paymentType = jArrBottom.getJSONObject(i).getInt("py_type");
                                shareData.paymentInfo = jArrBottom.getJSONObject(i);
                                shareData.RetailSaleActivity = (RetailSaleActivity) getActivity();

                                Intent newIntent = new Intent(getActivity(), IdCardPaymentActivity.class);
                                startActivity(newIntent);
                                ActivityTransition.GoLeft(getActivity());
                            } else {
                                dialogPopup.Alert("ไม่มียอดค้างชำระ");
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int index) {
                                    }
                                });
                            }
                        } else {
                            dialogPopup.Alert("ยังไม่ได้ทำการเปิดบิล");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int index) {
                                }
                            });
                        }

                    } else if (shareData.getbMenuCheck() && jArrBottom.getJSONObject(i).getString("func_id").equals("323")) {
                        // Function 323 closes the bill. With an open order, CanCloseBill can stop
                        // it first. With no order, the flow goes on to the permission check and
                        // ends in the no-transaction alert.
                        if (shareData.getOrderInfo() != null) {
                            String outletId = shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("outlet_id");
                            String orderId = shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id");
                            if (!TakeOrderManager.I().CanCloseBill(getContext(), sqlHelper, outletId, orderId, true))
                                return;
                        }

                        // This check has no else branch. When hasPermission returns false, nothing
                        // more happens in this handler.
                        if (Permission.hasPermission(Permission.CLOSE_BILL, getContext(), getActivity())) {

                            if (shareData.getOrderInfo() != null) {
                                try {
                                    Log.d("balance", "" + PriceFormat.setPriceFormat(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("balance")));
                                    // Only a fully paid order can close. The test uses the balance
                                    // parsed at the top of the handler; the log line above only
                                    // reformats the same field.
                                    if (balance == 0) {
                                        dialogPopup.Choice("คำถาม", "ต้องการปิดบิลใช่หรือไม่?");
                                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                            @Override
                                            public void onSuccess(int index) {
                                                // R.id.btnOK confirms the close. Any other button
                                                // only dismisses the question.
                                                if (index == R.id.btnOK) {
                                                    dialogPopup.DimissChoice();
                                                    // The printer prompt runs only when the model is
                                                    // not n5. An n5 closes the bill without it, as
                                                    // declining the print does.
                                                    if (!Build.MODEL.toLowerCase().equals("n5")) {
                                                        PrinterBluetoothManager printerBluetoothManager = new PrinterBluetoothManager();
                                                        printerBluetoothManager.setCallBackDialogPrinter(new PrinterBluetoothManager.CallBackDialogPrinter() {
                                                            @Override
                                                            public void onPrinter(Boolean Selected) {
                                                                if (Selected) {
                                                                    setPrinter();
                                                                } else {
                                                                    try {
                                                                        // Here an ERRORCODE of 1 or more counts as success:
                                                                        // the host RetailSaleActivity redraws and the
                                                                        // OnlineCatNoti preference is set to 0. A smaller
                                                                        // code leaves the screen as it is.
                                                                        if (tOrderManager.CloseBill(shareData, sqlHelper, getContext(), getActivity()).getInt("ERRORCODE") >= 1) {
                                                                            ((RetailSaleActivity) getActivity()).reRenderDisplay();
                                                                            AppPreference.setOnlineCatNoti(getContext(), 0);
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                        });
                                                        // Asks whether to print a receipt, and the answer
                                                        // arrives in onPrinter above. Yes goes through
                                                        // setPrinter, which prints and then closes the bill.
                                                        // No closes the bill without printing.
                                                        printerBluetoothManager.dialogPrinterChoice(getContext(), "คำถาม", "ต้องการพิมพ์ใบรับเงินใช่หรือไม่?");
                                                    } else {
                                                        try {
                                                            if (tOrderManager.CloseBill(shareData, sqlHelper, getContext(), getActivity()).getInt("ERRORCODE") >= 1) {
                                                                ((RetailSaleActivity) getActivity()).reRenderDisplay();
                                                                AppPreference.setOnlineCatNoti(getContext(), 0);
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                } else {
                                                    dialogPopup.DimissChoice();
                                                }
                                            }
                                        });
                                    } else {
                                        // The message shows the remaining amount as Double text,
                                        // so a balance of "150.00" appears as 150.0.
                                        dialogPopup.Alert("ยังมียอดค้างชำระ " + balance + " บาท\nไม่สามารถปิดบิลได้");
                                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                            @Override
                                            public void onSuccess(int index) {

                                            }
                                        });
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                dialogPopup.Alert("ยังไม่มีการทำรายการ");
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int index) {

                                    }
                                });
                            }
                        }
                    } else if (shareData.getbMenuCheck() && jArrBottom.getJSONObject(i).getString("func_id").equals("322")) {
                        // Function 322 opens CloseBillListActivity with no extras.
                        Intent intent = new Intent(getActivity(), CloseBillListActivity.class);
                        startActivity(intent);

                    } else if (shareData.getbMenuCheck() && jArrBottom.getJSONObject(i).getString("func_id").equals("321")) {
                        // Function 321 opens BilllistByPolicyActivity with the extra Flag set to
                        // "GetBillAndReOpen".
                        Intent intent = new Intent(getActivity(), BilllistByPolicyActivity.class);
                        intent.putExtra("Flag", "GetBillAndReOpen");
                        startActivity(intent);
                    } else if (shareData.getbMenuCheck() && jArrBottom.getJSONObject(i).getString("func_id").equals("331")) {
                        // Function 331 cancels or reopens a bill. With no open order, the user
                        // types a bill number, which is searched among today's orders for the
                        // current outlet. With an open order, that order is used directly.
                        if (shareData.getOrderInfo() == null) {
                            DialogPopup d = new DialogPopup(getContext(), getActivity());
                            d.setOnDialogListener(new DialogPopup.CallBackStringListener() {
                                @Override
                                public void onSuccess(String strTextInput) {
                                    // Only orders dated today are searched. The date comes from
                                    // the device clock as yyyy-MM-dd, so a bill from an earlier
                                    // day is not found and ends in the not-found alert below.
                                    Date date = Calendar.getInstance().getTime();
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                    String orderDate = formatter.format(date);
                                    String orderId = strTextInput;

                                    JSONObject jsonObject = null;
                                    boolean check = false;
                                    // Non-integer input searches nothing. Passing it through
                                    // Integer.valueOf drops leading zeros, so "00012" is searched
                                    // as "12".
                                    try {
                                        jsonObject = new T_OrderManager().SearchOrder(String.valueOf(Integer.valueOf(orderId)), orderDate, shareData.getOutletInfo().optString("outlet_id"), new SQLHelper(getContext()));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                    System.out.println(jsonObject);
                                    try {
                                        // check stays false when ERRORCODE differs from
                                        // ErrorCode.SUCCESS. A missing ERRORCODE key throws
                                        // JSONException, which is printed, and check also stays
                                        // false.
                                        if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                                            check = true;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (check) {
                                        reOpenBillByCancelOrder(jsonObject);
                                    } else {
                                        DialogPopup d = new DialogPopup(getContext(), getActivity());
                                        d.setOnDialogListener(new DialogPopup.CallBackListener() {
                                            @Override
                                            public void onSuccess(int index) {
                                                // Dismissing the alert clears the shared order, then
                                                // finishes the host activity and restarts it with
                                                // its own Intent.
                                                shareData.setOrderInfo(null);
                                                Intent intent = getActivity().getIntent();
                                                getActivity().finish();
                                                startActivity(intent);
                                            }
                                        });
                                        d.Alert("ไม่สามารถยกเลิกรายการขายข้ามวันได้");
                                    }
                                }
                            });
                            // This line only shows the search dialog. The search code above runs
                            // later, when the user submits text.
                            d.showDialogSearchBill("ค้นหาเลขที่บิล");
                        } else {
                            reOpenBillByCancelOrder(shareData.getOrderInfo());
                        }
                    } else if (shareData.getbMenuCheck() && jArrBottom.getJSONObject(i).getString("func_id").equals("332")) {
                        // Function 332 finishes the host activity.
                        getActivity().finish();
                    }

                } catch (Exception e) {
                    // Any exception in the handler is printed and the tap is dropped. This covers
                    // a key missing from a menu entry or from the order, and a failed cast of the
                    // host activity.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Voids a whole bill after two prompts: a reason dialog, then the user's password. Only a
     * matching password reaches VoidBill. A wrong one shows an alert, and the user must start
     * again from the menu.
     */
    private void cancelBill(final String orderID) {
        dialogPopup.AlertVoidBill("กรุณากรอกเหตุผลในการยกเลิกบิล", "ยกเลิกรายการขาย");
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackStringListener() {
            @Override
            public void onSuccess(String strTextInput) {
                // The password result arrives later in onFinish. The dialog here only opens once
                // the reason dialog has returned its text.
                final GSBFunction gsbFunction = new GSBFunction(getContext(), getActivity());
                gsbFunction.showDialogCheckPassword("กรุณากรอกรหัสผ่านผู้ใช้งาน เพื่อยกเลิกรายการขาย");
                gsbFunction.setCallBackGSBFunctionListener(new GSBFunction.Callback() {
                    @Override
                    public void onFinish(String password) {
                        try {
                            // Checks the password against the logged-in user's username and
                            // user_id from shareData through UserManager.CheckOldPassword. Only
                            // ErrorCode.SUCCESS goes on.
                            JSONObject jsonObject = new UserManager().CheckOldPassword(shareData.getUserInfo().getString("username"), shareData.getUserInfo().getString("user_id"), password, new SQLHelper(getContext()));
                            if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                                try {
                                    // VoidBill's result is only logged. The screen is redrawn and
                                    // OnlineCatNoti set to 0 whatever it returned.
                                    Log.d("tOrderManager", "" + tOrderManager.VoidBill(shareData.getOutletInfo().getString("outlet_id"), orderID, sqlHelper, getContext(), getActivity()));
                                    ((RetailSaleActivity) getActivity()).reRenderDisplay();
                                    AppPreference.setOnlineCatNoti(getContext(), 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                DialogPopup d = new DialogPopup(getContext(), getActivity());
                                d.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int index) {

                                    }
                                });
                                d.Alert("รหัสผ่านไม่ถูกต้อง กรุณาทำรายการยกเลิกรายการขายใหม่");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Decides how to undo a bill. If the order's first EDC_GSB payment can still be voided, the
     * card-void path runs; if it cannot, an alert ends the flow. Without such a payment, and once
     * CanVoidItem agrees, the user chooses between cancelling all items, which voids the bill, and
     * reopening the bill.
     */
    private void reOpenBillByCancelOrder(final JSONObject jsonObjectOrderInfo) {
        JSONArray jsonArrayOrderPayments = null;
        try {
            // Accepts three shapes of order JSON, checked in this order: top-level order_payment,
            // DATA.order_payment, then DATA.OrderPayments. If none can be read, the array stays
            // null and the error alert at the end is shown.
            if (jsonObjectOrderInfo.has("order_payment"))
                jsonArrayOrderPayments = jsonObjectOrderInfo.getJSONArray("order_payment");
            else if (jsonObjectOrderInfo.getJSONObject("DATA").has("order_payment"))
                jsonArrayOrderPayments = jsonObjectOrderInfo.getJSONObject("DATA").getJSONArray("order_payment");
            else
                jsonArrayOrderPayments = jsonObjectOrderInfo.getJSONObject("DATA").getJSONArray("OrderPayments");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonArrayOrderPayments != null) {
            boolean isCallButtonCancelCredit = false;
            for (int i = 0; i < jsonArrayOrderPayments.length(); i++) {

                try {
                    // Only the first EDC_GSB payment is examined, because the loop breaks after
                    // it, and other payment types are skipped. For payments [cash, EDC_GSB,
                    // EDC_GSB], index 1 decides and index 2 is never read.
                    if (jsonArrayOrderPayments.getJSONObject(i).getString("py_type").equals(PaymentType.EDC_GSB)) {
                        // CanVoidOrder is asked with that payment's own outlet_id and order_id. A
                        // false answer shows the settlement alert and returns before any void or
                        // reopen.
                        if (new T_Order_PaymentManager().CanVoidOrder("" + jsonArrayOrderPayments.getJSONObject(i).getString("outlet_id"), "" + jsonArrayOrderPayments.getJSONObject(i).getString("order_id"), sqlHelper)) {
                            isCallButtonCancelCredit = true;
                        } else {
                            DialogPopup d = new DialogPopup(getContext(), getActivity());
                            d.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int index) {
                                }
                            });
                            d.Alert("รายการนี้ได้ทำการ\nsettlement ไปแล้ว\nไม่สามารถทำการยกเลิก\nใบเสร็จนี้ได้");
                            return;
                        }
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // The card path needs order_date, total and guest_chk_no from DATA.Order, and the
            // guest check number is reformatted by PriceFormat.setGuestChkFormat. A missing field
            // throws, is printed, and nothing further happens.
            if (isCallButtonCancelCredit) {
                try {
                    callVoidBillPyType11("" + jsonObjectOrderInfo.getJSONObject("DATA").getJSONObject("Order").getString("order_date"),
                            "" + jsonObjectOrderInfo.getJSONObject("DATA").getJSONObject("Order").getString("total"),
                            "" + PriceFormat.setGuestChkFormat(jsonObjectOrderInfo.getJSONObject("DATA").getJSONObject("Order").getString("guest_chk_no")),
                            jsonObjectOrderInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Items come from DATA.Item or DATA.OrderItems. If neither exists, the CanVoidItem
                // check is skipped and the dialog below still opens.
                JSONArray jsonArrayItem = null;
                try {
                    if (jsonObjectOrderInfo.getJSONObject("DATA").has("Item"))
                        jsonArrayItem = jsonObjectOrderInfo.getJSONObject("DATA").getJSONArray("Item");
                    else if (jsonObjectOrderInfo.getJSONObject("DATA").has("OrderItems"))
                        jsonArrayItem = jsonObjectOrderInfo.getJSONObject("DATA").getJSONArray("OrderItems");

                    if (jsonArrayItem != null)
                        if (!TakeOrderManager.I().CanVoidItem(getContext(), getActivity(), jsonArrayItem))
                            return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSON error here is also shown as a short toast with this class name and
                    // the message. The dialog below still opens.
                    Toast.makeText(getContext(), getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // This local dialogPopup shadows the field, so the listener below dismisses the
                // same instance it was shown on.
                final DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
                dialogPopup.Choice("ยกเลิกรายการสินค้า", "คุณต้องการยกเลิกรายการสินค้าทั้งหมด ใช่หรือไม่?", "ใช่", "ไม่ใช่", false);
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int index) {
                        // btnOK leads to cancelBill for the whole order. Any other button reopens
                        // the bill instead.
                        if (index == R.id.btnOK) {
                            dialogPopup.DimissChoice();
                            try {
                                cancelBill(jsonObjectOrderInfo.getJSONObject("DATA").getJSONObject("Order").getString("order_id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            dialogPopup.DimissChoice();
                            try {
                                // ReOpenBill receives the outlet id, read as an int from shareData
                                // and turned back into a string. Its result becomes the shared
                                // order info before the host activity is finished and restarted
                                // with its own Intent.
                                JSONObject jsonObject = new T_OrderManager().ReOpenBill("" + shareData.getOutletInfo().getInt("outlet_id"), jsonObjectOrderInfo.getJSONObject("DATA").getJSONObject("Order").getString("order_id"), new SQLHelper(getContext()));
                                System.out.println("ReOpenBill " + jsonObject);
                                shareData.setOrderInfo(jsonObject);
                                Intent intent = getActivity().getIntent();
                                getActivity().finish();
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } else {
            // Reached when no payments array could be read from the order.
            DialogPopup d = new DialogPopup(getContext(), getActivity());
            d.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int index) {
                }
            });
            d.Alert("เกิดข้อผิดพลาดในการยกเลิกรายการทั้งหมด");
        }
    }

    /**
     * Rebuilds the menu for the current mode: this user's function entries when the flag is true,
     * payment entries when it is false. Entries hidden on this model are removed from jArrBottom
     * itself, so jArrBottom, strBottom and imageId stay the same length and line up index by
     * index.
     */
    public void setMenu() {
        // Everything is reset first, so a failed load leaves jArrBottom null and brings up the
        // alert below instead of keeping old entries.
        jArrBottom = null;
        imageId.clear();
        strBottom.clear();

        if (shareData.getbMenuCheck()) {
            try {
                // Function entries are fetched for the logged-in user's user_id. Payment entries
                // below pass an empty user id.
                jArrBottom = menuManager.bottomMenu("ETC", shareData.getUserInfo().getString("user_id"), sqlHelper);
                Log.d("jArrBottom", "" + jArrBottom);
                for (int i = 0; i < jArrBottom.length(); i++) {

                    // Model n5 keeps every entry. Other models filter entries out, as the comments
                    // below describe.
                    if (Build.MODEL.toLowerCase().equals("n5")) {
                        strBottom.add(jArrBottom.getJSONObject(i).getString("func_name"));
                        imageId.add(Utility.getResourceByFilename(getContext(), jArrBottom.getJSONObject(i).getString("pic_path_local")));
                    } else {
                        // Other devices drop the summary print function from the menu
                        if (!jArrBottom.getJSONObject(i).getString("func_name").equals("พิมพ์สรุปรายการ")) {
                            strBottom.add(jArrBottom.getJSONObject(i).getString("func_name"));
                            imageId.add(Utility.getResourceByFilename(getContext(), jArrBottom.getJSONObject(i).getString("pic_path_local")));
                        } else {
                            // Removing the entry and stepping i back makes the loop read the
                            // element that slid into position i. For [A, summary, B]: at i=1 the
                            // summary is removed, i becomes 0, the loop moves to 1 and reads B.
                            // That gives labels [A, B] at grid positions 0 and 1, matching
                            // jArrBottom.
                            jArrBottom.remove(i);
                            i--;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Payment entries are labelled with py_name. On models other than n5, EDC_GSB
                // entries are removed in the same way as above.
                jArrBottom = menuManager.bottomMenu("PAYMENT", "", sqlHelper);
                Log.d("jArrBottom", "" + jArrBottom);
                for (int i = 0; i < jArrBottom.length(); i++) {

                    if (Build.MODEL.toLowerCase().equals("n5")) {
                        strBottom.add(jArrBottom.getJSONObject(i).getString("py_name"));
                        imageId.add(Utility.getResourceByFilename(getContext(), jArrBottom.getJSONObject(i).getString("pic_path_local")));
                    } else {
                        // Other devices drop payment type 11 from the menu
                        if (!jArrBottom.getJSONObject(i).getString("py_type").equals(PaymentType.EDC_GSB)) {
                            strBottom.add(jArrBottom.getJSONObject(i).getString("py_name"));
                            imageId.add(Utility.getResourceByFilename(getContext(), jArrBottom.getJSONObject(i).getString("pic_path_local")));
                        } else {
                            jArrBottom.remove(i);
                            i--;
                        }
                    }
                }
            } catch (Exception e) {
                // This branch catches any Exception, while the function branch above catches only
                // JSONException. In both, entries added before the failure stay in the lists.
                e.printStackTrace();
            }
        }

        // Splits the height between the foreground overlay and the grid by entry count, which sets
        // the number of rows of three. 1–3 entries give 0.15/0.85, 4–6 give 0.3/0.7, 7–9 give
        // 0.44/0.56, and more than 9 give 0.55/0.45. For example, 5 entries fill two rows and the
        // grid takes 0.7. An empty array changes no weights.
        if (jArrBottom != null) {
            if (jArrBottom.length() > 6 && jArrBottom.length() <= 9) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.44f);
                linearLayout.setLayoutParams(param);
                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.56f);
                rl_gridview.setLayoutParams(param1);
            } else if (jArrBottom.length() > 3 && jArrBottom.length() <= 6) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f);
                linearLayout.setLayoutParams(param);
                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.7f);
                rl_gridview.setLayoutParams(param1);
            } else if (jArrBottom.length() > 0 && jArrBottom.length() <= 3) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.15f);
                linearLayout.setLayoutParams(param);
                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.85f);
                rl_gridview.setLayoutParams(param1);
            } else if (jArrBottom.length() > 9) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.55f);
                linearLayout.setLayoutParams(param);
                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0.45f);
                rl_gridview.setLayoutParams(param1);
            }
        } else {
            // A null array means loading failed. The same alert text is shown in both modes.
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int index) {

                }
            });
            dialogPopup.Alert("แจ้งข้อมูล", "ไม่พบช่องทางการชำระเงิน\nกรุณาติดต่อผู้ดูแลระบบ");
        }

        // Refreshes the grid from the refilled lists, so setGridAdapter must have run first.
        adapterBottomMenu.notifyDataSetChanged();
    }

    /**
     * Reuses the shared BluetoothManager when a printer device is already stored and that manager
     * was created for this same fragment class. Otherwise it builds, starts and opens a new one
     * and loads the paired-device list. It then publishes the manager on shareData, tagged with
     * this class name. Exceptions are printed and swallowed.
     */
    public void setBluetooth() {
        try {
            if (shareData.bluetooth != null && shareData.bluetoothPageClass.equals(getClass().getName())) {
                bluetoothManager = shareData.bluetoothManager;
            } else {
                // A manager this fragment still holds is stopped and dropped before a new one
                // replaces it.
                if (bluetoothManager != null) {
                    bluetoothManager.StopBluetooth();
                    bluetoothManager = null;
                    System.gc();
                }
                bluetoothManager = new BluetoothManager(getContext());
                bluetoothManager.StartBluetooth();
                bluetoothManager.OpenBluetooth();
                bluetoothManager.getBluetoothPairedList();
                shareData.bluetoothManager = bluetoothManager;
                shareData.bluetoothPageClass = getClass().getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects to the receipt printer, then prints the slip and closes the bill. The select
     * listener is registered before any connect or list dialog, so their result reaches it.
     * bluetoothManager must be non-null, as it is after onResume.
     */
    public void setPrinter() {
        bluetoothManager.setBluetoothSelectListener();
        bluetoothManager.setOnBluetoothSelectListener(new BluetoothManager.BluetoothSelectCallback() {
            @Override
            public void onSelectSuccess(Bluetooth bluetooth) {
                // A successful selection stores on shareData a slip printer built on the chosen
                // device, and the device itself. setBluetooth and the connect check below look for
                // that device. Printing and then CloseBill run on the UI thread, with the same
                // ERRORCODE >= 1 rule as the path without printing.
                shareData.printerBluetoothManagerSlip = new PrinterBluetoothManager(bluetooth);
                shareData.bluetooth = bluetooth;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tOrderManager.slipPrinter(shareData);
                        try {
                            if (tOrderManager.CloseBill(shareData, sqlHelper, getContext(), getActivity()).getInt("ERRORCODE") >= 1) {
                                ((RetailSaleActivity) getActivity()).reRenderDisplay();
                                AppPreference.setOnlineCatNoti(getContext(), 0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onSelectFail() {
                // On failure the stored device is cleared, which makes setBluetooth build a fresh
                // manager. setPrinter then runs again on the UI thread, so the user is offered a
                // printer again.
                shareData.bluetooth = null;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setBluetooth();
                        setPrinter();
                    }
                });
            }
        });

        // With a stored device and a connected manager, the code reconnects to that device by
        // name. Otherwise the user picks from the printer list, and a progress dialog from
        // DialogPopup.CustomProgress is passed along.
        if (shareData.bluetooth != null && bluetoothManager.checkConnect()) {
            bluetoothManager.connectByName(shareData.bluetooth.getSocket().getRemoteDevice().getName());
        } else {
            bluetoothManager.showDialogBluetoothPrinterList("ไม่สามารถเชื่อมต่อเครื่องพิมพ์ได้\nกรุณาเลือกเครื่องพิมพ์ใบรับเงิน", dialogPopup.CustomProgress());
        }
    }

    /**
     * Returns the value under the key as a string, or an empty string when the key is absent.
     */
    public String checkJSONForPrint(JSONObject jsonObject, String seachOfElement) throws JSONException {
        if (jsonObject.has(seachOfElement)) {
            return jsonObject.getString(seachOfElement);
        }
        return "";
    }

    /**
     * Reports whether the open order already has a payment of the given py_type. It reads
     * order_payment at the top level or under DATA. Order info must be non-null, which the
     * payment-mode gate in the click handler ensures before PaidFunction calls this method. If
     * neither array exists, JSONException propagates to the caller.
     */
    public boolean CheckPYhasCredit(String py_type) throws JSONException {
        boolean isHaveCredit = false;
        JSONArray jsonArrayOrderPayments;
        if (shareData.getOrderInfo().has("order_payment"))
            jsonArrayOrderPayments = shareData.getOrderInfo().getJSONArray("order_payment");
        else
            jsonArrayOrderPayments = shareData.getOrderInfo().getJSONObject("DATA").getJSONArray("order_payment");
        // The first match ends the scan, and an empty array gives false. For example, payments of
        // types [A, B] searched for B return true at j=1.
        for (int j = 0; j < jsonArrayOrderPayments.length(); j++) {
            if (jsonArrayOrderPayments.getJSONObject(j).getString("py_type").equals(py_type)) {
                isHaveCredit = true;
                break;
            }
        }
        return isHaveCredit;
    }

    /**
     * The card-void path shows the bill detail with date, total and guest check number. Any button
     * that closes that dialog leads to the password dialog, since the index is not checked. A
     * matching password stores the order id in shareData.OrderId. GSBFunction is then asked to
     * void each payment whose int py_type is 11, by its trans_no, with the code 6102.
     */
    public void callVoidBillPyType11(final String date, final String money, final String guestChkNo, final JSONObject jsonObjectItem) {
        DialogPopup d = new DialogPopup(getContext(), getActivity());
        d.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int index) {
                final GSBFunction gsbFunction = new GSBFunction(getContext(), getActivity());
                gsbFunction.showDialogCheckPassword("กรุณากรอกรหัสผ่านผู้ใช้งาน เพื่อทำการยกเลิกรายการขาย");
                gsbFunction.setCallBackGSBFunctionListener(new GSBFunction.Callback() {
                    @Override
                    public void onFinish(String password) {
                        try {
                            JSONObject jsonObject = new UserManager().CheckOldPassword(shareData.getUserInfo().getString("username"), shareData.getUserInfo().getString("user_id"), password, new SQLHelper(getContext()));
                            if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                                // shareData.OrderId is set before any voidPayment call is made.
                                shareData.OrderId = jsonObjectItem.getJSONObject("DATA").getJSONObject("Order").getString("order_id");
                                // Only DATA.OrderPayments is read here. Order JSON that keeps its
                                // payments under another key throws JSONException, which is
                                // printed, and nothing is voided.
                                JSONArray jsonArray = jsonObjectItem.getJSONObject("DATA").getJSONArray("OrderPayments");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    // Every matching payment gets its own voidPayment call,
                                    // whereas reOpenBillByCancelOrder checks only the first
                                    // EDC_GSB entry.
                                    if (jsonArray.getJSONObject(j).getInt("py_type") == 11) {
                                        gsbFunction.voidPayment(6102, jsonArray.getJSONObject(j).getString("trans_no"));
                                    }
                                }
                            } else {
                                DialogPopup d = new DialogPopup(getContext(), getActivity());
                                d.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int index) {

                                    }
                                });
                                d.Alert("แจ้งข้อมูล", "รหัสผ่านผิดพลาด\nกรุณาทำรายการยกเลิกรายการขายใหม่");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // The dialog opens now. The callbacks above run only after the user acts on it.
        d.showBillDetail(date, money, guestChkNo, jsonObjectItem);
    }

    /**
     * Routes card-type payments. With isPyType11 true (the EDC_GSB entry), a payment of that type
     * already on the order blocks a second one with an alert. Otherwise CreditCardPaymentFragment
     * opens with the entry's py_type and py_id, as long as a balance remains.
     */
    public void PaidFunction(Boolean isPyType11, String py_type, int position) throws JSONException {
        boolean isHaveCredit = CheckPYhasCredit(py_type);


        // Example: tapping EDC_GSB on an order with a balance of 250 and no EDC_GSB payment yet
        // opens the card screen. Tapping it again after that payment is recorded lands in the next
        // branch.
        if (!isHaveCredit && isPyType11) {
            if (shareData.getOrderInfo() != null && shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getDouble("balance") != 0) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(BottomMenuFragment.this).commit();
                CreditCardPaymentFragment creditCardPaymentFragment = new CreditCardPaymentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("py_type", jArrBottom.getJSONObject(position).getString("py_type"));
                bundle.putString("py_id", jArrBottom.getJSONObject(position).getString("py_id"));
                creditCardPaymentFragment.setArguments(bundle);
                getFragmentManager().beginTransaction().setCustomAnimations(R.animator.right_to_left, R.animator.right_to_left).add(R.id.frame, creditCardPaymentFragment, "PAYMENT").commit();
            } else {
                dialogPopup.Alert("ไม่มียอดค้างชำระ");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int index) {
                    }
                });
            }
        } else if (isPyType11 || py_type.equals(PaymentType.EDC_GSB)) {
            // Reached when isPyType11 is true and a payment of this type already exists, or when
            // py_type equals EDC_GSB while isPyType11 is false. The PGW_2C2P caller never meets
            // the second case, because the click handler tests EDC_GSB first.
            dialogPopup.Alert("ไม่สามารถชำระเงินด้วยบัตรเครดิตเกิน 1 ครั้ง");
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int index) {

                }
            });
        } else {
            // Non-EDC_GSB card types land here whatever payments the order already has. The
            // balance is read with getDouble this time, so a string such as "0.00" still counts as
            // zero.
            if (shareData.getOrderInfo() != null && shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getDouble("balance") != 0) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(BottomMenuFragment.this).commit();
                CreditCardPaymentFragment creditCardPaymentFragment = new CreditCardPaymentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("py_type", jArrBottom.getJSONObject(position).getString("py_type"));
                bundle.putString("py_id", jArrBottom.getJSONObject(position).getString("py_id"));
                creditCardPaymentFragment.setArguments(bundle);
                getFragmentManager().beginTransaction().setCustomAnimations(R.animator.right_to_left, R.animator.right_to_left).add(R.id.frame, creditCardPaymentFragment, "PAYMENT").commit();
            } else {
                dialogPopup.Alert("ไม่มียอดค้างชำระ");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int index) {
                    }
                });
            }
        }
    }
}
