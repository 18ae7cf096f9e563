/*
 * Lists, for the current outlet and the date from Utility.getCurrentDate(), the order bookings
 * grouped by shop with supplier name and total, opens a reservation fragment for a chosen row, and
 * finishes payments that come back from external payment screens. onCreate builds the views, fills
 * three parallel lists through loadOrderBooking and wires the listeners. A row click stores ShopID
 * and shows the fragment. onActivityResult turns each payment provider's reply into a boolean for
 * checkResult, which calls confirmPayment. After the service confirms and the user closes the
 * success dialog, local settlement and sync state are updated in SQLite, the fragment is removed
 * and the list is reloaded.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.RequestCodes;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.LogManager;
import com.britelin.dbd.Manager.My2C2PManager.My2C2PFunction;
import com.britelin.dbd.Manager.SQlite.OrderBookingManager;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.ListFullFillmentAdapter;
import com.britelin.dbd.UI.Manager.ActivityTransition;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Page.Fragment.FullFillmentReservationFragment;
import com.britelin.dbd.Utility.Utility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ListFullFillMentOrderActivity extends AppCompatActivity {
    private Fonts fonts;
    private CenterParam shareData;
    private ImageView imgShow;
    private View back;
    /**
     * The three lists are parallel, so index i in each describes the same row. loadOrderBooking
     * clears and refills them together. The adapter is built from these same list objects in
     * setView and is only notified afterwards, never rebuilt.
     */
    private ArrayList<String> arrShopID = new ArrayList<>();
    private ArrayList<String> arrSupplierName = new ArrayList<>();
    private ArrayList<String> arrTotalAmount = new ArrayList<>();
    private DialogPopup dialogPopup;
    private SQLHelper sqlHelper;
    private RecyclerView rv_list_fullfillment;
    public ListFullFillmentAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private TextView tv_title_fillfullment_order,txt_empty;
    private SwipeRefreshLayout swiperefreshlayout;
    private LinearLayout linearNoOrder;
    /**
     * Set when a row is clicked and parsed with Integer.parseInt in the payment success callback.
     * If no row was clicked, parseInt throws, and the generic Exception catch there shows the
     * message in an alert.
     */
    private String ShopID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the theme is in force before the layout is inflated.
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_full_fill_ment);
        fonts = new Fonts(this);
        shareData = (CenterParam) getApplication();
        checkSessionApplication.checkStateApplication(shareData, this);
        sqlHelper = new SQLHelper(this);
        tv_title_fillfullment_order = (TextView) findViewById(R.id.tv_title_fillfullment_order);
        rv_list_fullfillment = (RecyclerView) findViewById(R.id.rv_list_fullfillment);
        // Only the small and large preferences get explicit pixel sizes; any other value keeps the
        // size from the layout.
        if (AppPreference.getFontSize(this).equals(Fonts.FONT_SMALL)) {
            tv_title_fillfullment_order.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_header_size_24));
        } else if (AppPreference.getFontSize(this).equals(Fonts.FONT_LARGE)) {
            tv_title_fillfullment_order.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_meduim_header_size_24));
        }
        tv_title_fillfullment_order.setTypeface(fonts.getFontContent());
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        back = findViewById(R.id.back);
        dialogPopup = new DialogPopup(this, this);
        // setView must run before loadOrderBooking, because it assigns linearNoOrder and adapter,
        // which loadOrderBooking dereferences. onClick comes after both because it registers a
        // listener on the adapter.
        setView();
        loadOrderBooking();
        setTheme();
        onClick();
    }

    /**
     * Rebuilds the rows from OrderBookingManager and picks the visible view from ERRORCODE.
     * SUCCESS shows the list, -1 shows the empty view without an alert, and any other code shows
     * the empty view plus an alert with ERRORMESSAGE.
     */
    public void loadOrderBooking() {
        // Clearing first lets repeated calls after each payment replace the rows instead of
        // appending duplicates.
        arrShopID.clear();
        arrSupplierName.clear();
        arrTotalAmount.clear();
        OrderBookingManager orderBookingManager = new OrderBookingManager();
        try {
            JSONObject jsonObjectResult = orderBookingManager.OrderBookingGroupbySP(shareData.getOutletInfo().getInt("outlet_id"), Utility.getCurrentDate(), sqlHelper);
            if (jsonObjectResult.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                linearNoOrder.setVisibility(View.GONE);
                swiperefreshlayout.setVisibility(View.VISIBLE);
                // DATA.ARRAY is read again on every pass. Each field is read with getString, so a
                // missing key throws JSONException. Rows added before that point stay in the
                // lists, and the notify below is skipped.
                for (int i = 0; i < jsonObjectResult.getJSONObject("DATA").getJSONArray("ARRAY").length(); i++) {
                    JSONObject jsonObjectData = jsonObjectResult.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(i);
                    arrShopID.add(jsonObjectData.getString("shop_id"));
                    arrSupplierName.add(jsonObjectData.getString("supplier_name"));
                    arrTotalAmount.add(jsonObjectData.getString("total_amount"));
                }
            } else if (jsonObjectResult.getInt("ERRORCODE") == -1) {
                linearNoOrder.setVisibility(View.VISIBLE);
                swiperefreshlayout.setVisibility(View.GONE);
            } else {
                linearNoOrder.setVisibility(View.VISIBLE);
                swiperefreshlayout.setVisibility(View.GONE);
                dialogPopup.Alert(jsonObjectResult.getString("ERRORMESSAGE"));
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int Selected) {
                        dialogPopup.DimissAlert();
                    }
                });
            }
            // Reached on all three result branches. On -1 or an error the lists stay empty after
            // the clear, so the RecyclerView shows nothing behind the empty view.
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            dialogPopup.Alert(e.getMessage());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int Selected) {
                    dialogPopup.DimissAlert();
                }
            });
        } catch (Exception e) {
            dialogPopup.Alert(e.getMessage());
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int Selected) {
                    dialogPopup.DimissAlert();
                }
            });
        }

    }


    /**
     * Finds the empty-state views, sizes and sets the font of the empty text by preference, and
     * attaches a vertical LinearLayoutManager and the adapter built over the three lists.
     */
    private void setView() {
        imgShow = (ImageView) findViewById(R.id.img_empty);
        linearNoOrder =  (LinearLayout) findViewById(R.id.ll_cart_empty);
        txt_empty = (TextView) findViewById(R.id.txt_empty);
        if (AppPreference.getFontSize(this).equals(Fonts.FONT_SMALL)) {
            txt_empty.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(this).equals(Fonts.FONT_LARGE)) {
            txt_empty.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        txt_empty.setTypeface(fonts.getFontContent());
        adapter = new ListFullFillmentAdapter(this, arrShopID,arrSupplierName, arrTotalAmount);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_list_fullfillment.setLayoutManager(linearLayoutManager);
        rv_list_fullfillment.setAdapter(adapter);
    }

    private void setTheme() {
        ConfigTheme.setBGTextViewTitle(tv_title_fillfullment_order);
        ConfigTheme.setColorIcon(imgShow);
    }

    /**
     * Wires pull-to-refresh, row clicks and the back view.
     */
    private void onClick() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh only stops the spinner; the data is not reloaded here.
                swiperefreshlayout.setRefreshing(false);
            }
        });

        adapter.setOnItemClickListener(new ListFullFillmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tag check means a second tap while a reservation fragment is showing does
                // not stack another one.
                if (getSupportFragmentManager().findFragmentByTag("RESERVATION") == null) {
                    FullFillmentReservationFragment fullFillmentReservationFragment = new FullFillmentReservationFragment();
                    Bundle Arg = new Bundle();
                    Arg.putString("ShopID", arrShopID.get(position));
                    // Kept so the payment success callback knows which shop to settle.
                    ShopID = arrShopID.get(position);
                    Arg.putString("TotalAmount",arrTotalAmount.get(position));
                    Arg.putString("SupplierName",arrSupplierName.get(position));
                    fullFillmentReservationFragment.setArguments(Arg);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                            R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    // add is used instead of replace, so the list stays underneath. The back-stack
                    // entry under the same tag lets the back key pop the fragment and lets
                    // confirmPayment pop it by name.
                    ft.add(R.id.fram_list_full, fullFillmentReservationFragment, "RESERVATION");
                    ft.addToBackStack("RESERVATION");
                    ft.commit();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ActivityTransition.GoRight(ListFullFillMentOrderActivity.this);
            }
        });
    }


    /**
     * With a fragment on the back stack, the default back pops it and the activity stays open.
     * Otherwise the default back runs, then finish and the GoRight transition.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        super.onBackPressed();
        finish();
        ActivityTransition.GoRight(this);
    }


    /**
     * Each provider's reply is reduced to one boolean for checkResult. Request codes other than
     * these three are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        boolean resultIs = false;
        // For request code 6003, success needs the extra trade_state to equal "OK". Calling
        // "OK".equals means null data or a missing extra counts as failure.
        if (requestCode == 6003) {
            String payment_state = data != null ? data.getStringExtra("trade_state") : null;

            if ("OK".equals(payment_state)) {
                resultIs = true;
            } else {
                resultIs = false;
            }
            checkResult(resultIs);
        } else if (requestCode == RequestCodes.REQUEST_WEBVIEW_GSB) {
            if (data != null) {
                if (data.getStringExtra("resultFromWeb") != null) {
                    String resultFromWeb = data.getStringExtra("resultFromWeb");
                    try {
                        JSONObject jsonObjectResponeFromResult = new JSONObject(resultFromWeb);
                        if (jsonObjectResponeFromResult.getString("failReason").equals("Approved")) {
                            resultIs = true;
                        } else {
                            resultIs = false;
                        }
                        checkResult(resultIs);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        checkResult(false);
                    }
                } else {
                    resultIs = false;
                    checkResult(resultIs);
                }

            } else {
                resultIs = false;
                checkResult(resultIs);
            }
        } else if (requestCode == RequestCodes.REQUEST_2C2P) {

            // The 2C2P reply is parsed by My2C2PFunction and written to the payment log file
            // before respCode is checked.
            My2C2PFunction my2C2PFunction = new My2C2PFunction();
            JSONObject jsonObjectRespone = my2C2PFunction.getRespone2C2P(data);
            try {
                LogManager.writePaymentFile(shareData.getOutletInfo().getString("outlet_id"), shareData.getUserInfo().getString("user_id"), jsonObjectRespone.getString("merchantID"), jsonObjectRespone.getString("uniqueTransactionCode"), jsonObjectRespone.toString());
                if (jsonObjectRespone.getString("respCode").equals("00")) {
                    resultIs = true;
                } else {
                    resultIs = false;
                }
                checkResult(resultIs);
            } catch (JSONException e) {
                e.printStackTrace();
                checkResult("00".equals(jsonObjectRespone.optString("respCode")));
            }
        }
    }

    /**
     * On success, payment is confirmed only while shareData still holds payment data; otherwise
     * nothing happens. On failure, an empty listener is registered and a fixed alert message is
     * shown.
     */
    private void checkResult(Boolean resultIs) {
        if (resultIs) {
            if (shareData.getPaymentData() != null) {
                confirmPayment();
            }
        } else {
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int Selected) {
                }
            });
            dialogPopup.Alert("รายการยังไม่ถูกชำระ");
        }
    }

    /**
     * Sends the WSP id, user id, outlet id and the stored payment fields to the confirm-payment
     * service. If any payment field is missing, getString throws before the post is made and a
     * toast shows the class name and message. The listener below is registered in either case.
     */
    public void confirmPayment() {
        runService mrp = new runService(ListFullFillMentOrderActivity.this, this);
        try {
            mrp.postConfirmPayment(CenterParam.getWSP_ID(),shareData.getUserInfo().getInt("user_id"),shareData.getOutletInfo().getInt("outlet_id"),shareData.getPaymentData().getString("ref_no"),
                    shareData.getPaymentData().getString("doc_id"), shareData.getPaymentData().getString("seq"), shareData.getPaymentData().getString("py_id"),
                    shareData.getPaymentData().getString("py_type"), shareData.getPaymentData().getString("py_name"),shareData.getPaymentData().getString("py_fee_price"),
                    shareData.getPaymentData().getString("py_price_type"), shareData.getPaymentData().getString("item_amount"),shareData.getPaymentData().getString("total"));
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(ListFullFillMentOrderActivity.this,getClass().getName()+" -> "+e.getMessage(),Toast.LENGTH_SHORT).show();
        }

        mrp.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(final JSONObject object) throws JSONException {
                Log.d("Val", "" + object);
                // The service reply uses the keys ErrorCode and ErrorMesg, unlike the ERRORCODE
                // and ERRORMESSAGE keys of the local managers.
                if (object.getInt("ErrorCode") == ErrorCode.SUCCESS) {

                    // Clearing the payment data means a later result reaching checkResult will not
                    // confirm the same payment again.
                    shareData.setPaymentData(null);
                    dialogPopup.Alert("แจ้งผลการทำงาน", "ชำระเงินสำเร็จ");
                    // The local settlement and sync updates run only once the user acknowledges
                    // the success dialog.
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int Selected) {
                            try {
                                OrderBookingManager orderBookingManager = new OrderBookingManager();

                                JSONObject jsonObjectBookingDetail = orderBookingManager.UpdateOSSettlement(shareData.getOutletInfo().getInt("outlet_id"), Utility.getCurrentDate(), Integer.parseInt(ShopID), sqlHelper);
                                Log.d("BookingDetailResponse", "Response" + jsonObjectBookingDetail);
                                // If settlement fails, or settlement succeeds but the sync status
                                // update fails, the fragment is closed and the list reloaded, with
                                // a toast in the second case. Only when both succeed are the
                                // orders fetched for sync and AfterComfirmPayment run on each of
                                // them first.
                                if (jsonObjectBookingDetail.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                                    T_OrderManager t_orderManager = new T_OrderManager();
                                    JSONObject o_status = t_orderManager.updateStatusSyncOrder(shareData.getOutletInfo().getInt("outlet_id"), Integer.parseInt(ShopID), sqlHelper);
                                    if (o_status.getInt("ERRORCODE") != ErrorCode.SUCCESS) {
                                        Toast.makeText(ListFullFillMentOrderActivity.this, "updateStatusSyncOrder -> " + o_status.optString("ERRORMESSAGE"), Toast.LENGTH_SHORT).show();
                                        // popBackStack runs asynchronously, so the fragment can
                                        // still be found by tag here. It is also removed in its
                                        // own transaction.
                                        if (getSupportFragmentManager().findFragmentByTag("RESERVATION") != null) {
                                            getSupportFragmentManager().popBackStack("RESERVATION", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag("RESERVATION")).commit();
                                        }
                                        loadOrderBooking();
                                    } else {
                                        // Fetches the outlet's orders for sync, passing the outlet
                                        // id as a string and the flag false.
                                        JSONObject jsonObjectOrder = t_orderManager.GetOrderForSync(shareData.getOutletInfo().getString("outlet_id"), false, sqlHelper);
                                        if (jsonObjectOrder.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                                            if (jsonObjectOrder.getJSONObject("DATA").getJSONArray("t_order").length() > 0) {
                                                for (int i = 0; i < jsonObjectOrder.getJSONObject("DATA").getJSONArray("t_order").length(); i++) {
                                                    JSONObject j = jsonObjectOrder.getJSONObject("DATA").getJSONArray("t_order").getJSONObject(i);
                                                    // A failure on one order is shown as a toast, and
                                                    // the loop goes on with the next order.
                                                    JSONObject r = t_orderManager.AfterComfirmPayment(j.getString("outlet_id"), j.getString("order_id"), sqlHelper, ListFullFillMentOrderActivity.this, ListFullFillMentOrderActivity.this);
                                                    if (r.getInt("ERRORCODE") != ErrorCode.SUCCESS) {
                                                        Toast.makeText(ListFullFillMentOrderActivity.this, "AfterComfirmPayment -> " + r.getString("ERRORMESSAGE"), Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }
                                        }

                                        if (getSupportFragmentManager().findFragmentByTag("RESERVATION") != null) {
                                            getSupportFragmentManager().popBackStack("RESERVATION", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag("RESERVATION")).commit();
                                        }

                                        loadOrderBooking();
                                        adapter.notifyDataSetChanged();

                                    }
                                } else {
                                    if (getSupportFragmentManager().findFragmentByTag("RESERVATION") != null) {
                                        getSupportFragmentManager().popBackStack("RESERVATION", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                        getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag("RESERVATION")).commit();
                                    }
                                    loadOrderBooking();
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.notifyDataSetChanged();

                            } catch (JSONException e) {
                                dialogPopup.Alert(e.getMessage());
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int Selected) {
                                        dialogPopup.DimissAlert();
                                    }
                                });

                            } catch (Exception e) {
                                dialogPopup.Alert(e.getMessage());
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int Selected) {
                                        dialogPopup.DimissAlert();
                                    }
                                });
                            }
                        }
                    });

                } else {
                    // The service's error text is shown, and its listener does nothing on close.
                    dialogPopup.Alert(object.getString("ErrorMesg"));
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int Selected) {

                        }
                    });
                }


            }


        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only asks the runtime to collect; it runs after super.onDestroy has finished.
        System.gc();
    }
}
