/*
 * Shows the user's shopping cart. After a connectivity check it loads the cart from a remote
 * service, turns the response into header, item and footer rows for a RecyclerView adapter, and
 * fills in the price totals. onCreateView binds the views, starts the load, wires the click
 * handlers and applies the theme. Each plus or minus press from the adapter sends an add or remove
 * request; on success the cart badge in the hosting RefilItemActivity is updated and LoadCartList
 * runs again to rebuild the list. The last successful cart response is kept and handed to a
 * payment confirmation fragment. The back key and the back button both remove the fragment tagged
 * "CART" and notify the registered OnBackListener.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.ShoppingCartAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CartConvertor;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;
import com.britelin.dbd.UI.Model.ShoppingCart;
import com.britelin.dbd.UI.Page.Activity.RefilItemActivity;
import com.britelin.dbd.UI.ViewHolder.BaseShoppingCart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; setView looks up every child view from it, so it must be
     * set before setView runs.
     */
    private View myViewCart;
    private View back;
    /**
     * Application object cast to CenterParam; its outlet and user info supply the ids sent with
     * every cart request.
     */
    private CenterParam shareData;
    private TextView tv_title_cart;
    private TextView tv_total_price ;
    private TextView tv_total_price_result;
    private Button buttonPay;
    private DialogPopup dialogPopup;
    private Fonts fonts;
    /**
     * Last cart response whose ErrorCode was SUCCESS, kept for both the empty and non-empty cart
     * cases. It stays null until the first successful load, and the pay button does nothing while
     * it is null.
     */
    private JSONObject jsonResponse;
    private LinearLayout ll_cart_empty;
    private ImageView img_empty;
    private TextView txt_empty;
    /**
     * Optional callback set through onBackToactivity; both back paths check it for null before
     * calling it.
     */
    private OnBackListener onPageBack;

    /**
     * Created in setView with no rows; setDataDetail replaces its row list after each successful
     * load.
     */
    ShoppingCartAdapter shoppingCartAdapter;
    private ArrayList<Integer> arrayList_editHeader = new ArrayList<>();
    private LinearLayout ll_total_item_price, ll_total_lg_price, ll_summary, ll_blank;
    private TextView tv_total_price_item_result;
    private TextView tv_total_price_logistic_result;
    private TextView tv_total_price_item;
    private TextView tv_total_price_logistic;
    JSONArray arrayData;
    LinearLayoutManager linearLayoutManager;
    private JSONObject arrayCount = new JSONObject();
    String idxStr;
    private JSONArray arrayHeader = new JSONArray();
    private RecyclerView rv_shoppingCart;

    /**
     * Called after the fragment has popped and removed itself, so the host can react to the cart
     * closing.
     */
    public interface OnBackListener {
        void onBack();
    }

    /**
     * The key listener is installed here rather than in onCreateView because getView() is non-null
     * by now. The view must be focusable and focused, or it receives no key events.
     */
    @Override
    public void onResume() {
        super.onResume();

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // handle back button's click listener
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops the back stack up to and including the entry named "CART", then also
                    // removes the fragment tagged "CART" with the reverse slide animations.
                    getActivity().getSupportFragmentManager().popBackStack("CART", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.below_to_top,R.animator.top_to_below)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("CART"))
                            .commit();
                    if (onPageBack != null) {
                        onPageBack.onBack();
                    }
                    // Returning true consumes the back key so the activity does not handle it as
                    // well; ACTION_DOWN and other keys return false and pass through.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Stores the callback used by both back paths; it must be registered before the user can leave
     * the cart, or the host is not told.
     */
    public void onBackToactivity(OnBackListener onPageBack) {
        this.onPageBack = onPageBack;
    }

    /**
     * The call order matters: setView assigns the fields that LoadCartList, onClick and
     * setupViewTheme use. LoadCartList only starts async work, so the cart content arrives after
     * this method has returned the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The theme is applied before the layout is inflated.
        ConfigTheme.setTheme(getActivity());
        myViewCart = inflater.inflate(R.layout.fragment_shopping_cart, container, false);

        fonts = new Fonts(getActivity());
        shareData = ((CenterParam) getActivity().getApplication());
        dialogPopup = new DialogPopup(getContext(), getActivity());

        setView();
        LoadCartList();
        onClick();
        setupViewTheme();

        return myViewCart;
    }

    /**
     * Applies the themed backgrounds and icon colour after setView has bound these views;
     * LoadCartList may later replace the pay button background again.
     */
    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tv_title_cart);
        ConfigTheme.setBGButton(buttonPay);
        ConfigTheme.setColorIcon(img_empty);
    }


    /**
     * Binds every child view, sizes the title for the font preference, applies fonts, and creates
     * the adapter whose plus and minus callbacks drive add and remove requests.
     */
    public void setView(){
        back = (View) myViewCart.findViewById(R.id.back);
        tv_title_cart = (TextView) myViewCart.findViewById(R.id.tv_title_cart);
        tv_total_price = (TextView) myViewCart.findViewById(R.id.tv_total_price);
        tv_total_price_result = (TextView) myViewCart.findViewById(R.id.tv_total_price_result);
        buttonPay = (Button) myViewCart.findViewById(R.id.buttonPay);
        tv_total_price_result = (TextView) myViewCart.findViewById(R.id.tv_total_price_result);
        ll_cart_empty = (LinearLayout) myViewCart.findViewById(R.id.ll_cart_empty);
        img_empty = (ImageView) myViewCart.findViewById(R.id.img_empty);
        txt_empty = (TextView) myViewCart.findViewById(R.id.txt_empty);
        ll_summary = (LinearLayout) myViewCart.findViewById(R.id.ll_summary);
        ll_total_item_price = (LinearLayout) myViewCart.findViewById(R.id.ll_total_item_price);
        ll_total_lg_price = (LinearLayout) myViewCart.findViewById(R.id.ll_total_lg_price);
        rv_shoppingCart = (RecyclerView) myViewCart.findViewById(R.id.rv_shoppingCart);
        tv_total_price_item = (TextView) myViewCart.findViewById(R.id.tv_total_price_item);
        tv_total_price_logistic = (TextView) myViewCart.findViewById(R.id.tv_total_price_logistic);
        tv_total_price_item_result = (TextView) myViewCart.findViewById(R.id.tv_total_price_item_result);
        tv_total_price_logistic_result = (TextView) myViewCart.findViewById(R.id.tv_total_price_logistic_result);
        ll_blank = (LinearLayout) myViewCart.findViewById(R.id.ll_blank);

        // Only the small and large preferences change the title size; any other value keeps the
        // size from the layout.
        if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)){
            tv_title_cart.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
        } else if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv_title_cart.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
        }

        // Fonts are applied to the summary texts and pay button as a group, then the content
        // typeface is set on each view one by one.
        fonts.setTextViewAll(Arrays.asList(tv_total_price_item, tv_total_price_item_result, tv_total_price_logistic, tv_total_price_logistic_result, tv_total_price, tv_total_price_result));
        fonts.setButtonAll(Arrays.asList(buttonPay));
        tv_total_price_item.setTypeface(fonts.getFontContent());
        tv_total_price_logistic.setTypeface(fonts.getFontContent());
        tv_total_price_item_result.setTypeface(fonts.getFontContent());
        tv_total_price_logistic_result.setTypeface(fonts.getFontContent());
        tv_title_cart.setTypeface(fonts.getFontContent());
        tv_total_price.setTypeface(fonts.getFontContent());
        tv_total_price_result.setTypeface(fonts.getFontContent());
        buttonPay.setTypeface(fonts.getFontContent());
        txt_empty.setTypeface(fonts.getFontContent());

        // The adapter reports quantity changes with the item id, document id, quantity and amount,
        // which this fragment forwards to the server unchanged.
        shoppingCartAdapter = new ShoppingCartAdapter(getContext(), getActivity());
        shoppingCartAdapter.setOnItemClickListener(new ShoppingCartAdapter.OnItemClickListener() {


            @Override
            public void onPlusButtonClick(String item_id, String qo_doc_id, int qty, String amount){
                Log.d("pqty", "" + qty);
                addItemToCart(item_id, qo_doc_id, qty, amount);
                rv_shoppingCart.setAdapter(shoppingCartAdapter);
            }

            @Override
            public void onMinusButtonClick(String item_id, String qo_doc_id, int qty, String amount, boolean is_delete){
                Log.d("dqty", "" + qty);
                removeItemFromCart(item_id, qo_doc_id, qty, amount, is_delete);
                rv_shoppingCart.setAdapter(shoppingCartAdapter);
            }

        });

        // A vertical list; header, item and footer rows are stacked in the order setDataDetail
        // builds them.
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_shoppingCart.setLayoutManager(linearLayoutManager);
        rv_shoppingCart.setAdapter(shoppingCartAdapter);
    }

    /**
     * Checks connectivity, then requests the cart for the current outlet and user. Results are
     * applied only inside the service callback, so the views keep their previous state until a
     * reply comes.
     */
    public void LoadCartList () {
        InternetCheckTaskNondialog runInternetCheck = new InternetCheckTaskNondialog(getContext(), getActivity());
        runInternetCheck.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if(isConnected) {
                    // ให้ทำงานกรณีมีอินเตอร์เน็ต
                    runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject data) {
                            Log.d("Val", "Response" + data);
                            try {
                                // Any ErrorCode other than SUCCESS leaves every view, the badge
                                // and jsonResponse as they were.
                                if (data.getInt("ErrorCode") == ErrorCode.SUCCESS) {

                                    // A non-empty outlet_info array shows the list and summary and
                                    // re-enables pay; an empty one switches to the empty-cart
                                    // layout.
                                    if(data.getJSONObject("Data").getJSONArray("outlet_info").length() > 0) {
                                        buttonPay.setEnabled(true);
                                        tv_total_price_result.setVisibility(View.VISIBLE);
                                        ConfigTheme.setBGButton(buttonPay);
                                        ll_cart_empty.setVisibility(View.GONE);
                                        rv_shoppingCart.setVisibility(View.VISIBLE);
                                        ll_summary.setVisibility(View.VISIBLE);
                                        ll_blank.setVisibility(View.VISIBLE);
                                        ll_total_item_price.setVisibility(View.VISIBLE);
                                        ll_total_lg_price.setVisibility(View.VISIBLE);
                                        // The response is parsed into the ShoppingCart model and
                                        // flattened into adapter rows before the badge count is
                                        // worked out.
                                        ShoppingCart cartdata = fetchJSon(data);
                                        setDataDetail(cartdata);

                                        // Sums qty over every item of every outlet. For example,
                                        // outlets holding items with qty 2 and 1, and one with qty
                                        // 3, give 6, which is shown on the badge and stored as the
                                        // cart notification count.
                                        int qty = 0;
                                        for (int i = 0; i < data.getJSONObject("Data").getJSONArray("outlet_info").length(); i++) {
                                            for (int k = 0; k < data.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(i).getJSONArray("items").length(); k++) {
                                                qty = qty + data.getJSONObject("Data").getJSONArray("outlet_info").getJSONObject(i).getJSONArray("items").getJSONObject(k).getInt("qty");
                                            }
                                        }
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setVisibility(View.VISIBLE);
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setText(qty + "");
                                        AppPreference.setCartNoti(getContext(), qty);
                                        ((RefilItemActivity) getActivity()).notiCountCache();
                                    } else {
                                        buttonPay.setEnabled(false);
                                        tv_total_price_result.setVisibility(View.GONE);
                                        buttonPay.setBackgroundResource(R.drawable.shape_btn_edit_top);
                                        ll_cart_empty.setVisibility(View.VISIBLE);
                                        rv_shoppingCart.setVisibility(View.GONE);
                                        ll_summary.setVisibility(View.GONE);
                                        ll_blank.setVisibility(View.GONE);
                                        ll_total_item_price.setVisibility(View.GONE);
                                        ll_total_lg_price.setVisibility(View.GONE);
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setVisibility(View.GONE);
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setText(0+"");
                                        AppPreference.setCartNoti(getContext(), 0);
                                        ((RefilItemActivity) getActivity()).notiCountCache();
                                    }
                                    // Stored for both branches, so after an empty response
                                    // jsonResponse is non-null; pay is disabled in that case.
                                    jsonResponse = data;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    try {
                        // If the outlet or user info lacks its id, a JSONException is printed, no
                        // request is sent and the screen stays unchanged.
                        service.postgetCart(shareData.getOutletInfo().getInt("outlet_id"), shareData.getUserInfo().getInt("user_id"), "100120" );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // ทำงาน กรณี ไม่มีอินเตอร์เน็ต
                    buttonPay.setEnabled(false);
                    // Offline shows the same empty layout as an empty cart, but the badge and
                    // stored cart count are left untouched and jsonResponse is not cleared.
                    tv_total_price_result.setVisibility(View.GONE);
                    buttonPay.setBackgroundResource(R.drawable.shape_btn_edit_top);
                    ll_cart_empty.setVisibility(View.VISIBLE);
                    rv_shoppingCart.setVisibility(View.GONE);
                    ll_summary.setVisibility(View.GONE);
                    ll_blank.setVisibility(View.GONE);
                    ll_total_item_price.setVisibility(View.GONE);
                    ll_total_lg_price.setVisibility(View.GONE);
                }
            }
        });
        // Starts the connectivity check; all further work happens in its callback.
        runInternetCheck.execute();
    }

    /**
     * Turns the whole response back into a string and parses it with Gson, so ShoppingCart must
     * mirror the response structure, including the top-level Data object.
     */
    private ShoppingCart fetchJSon(JSONObject data) {
        String cartStr = data.toString();
        Gson gson = new Gson();
        ShoppingCart shoppingCart = gson.fromJson(cartStr, ShoppingCart.class);
        return shoppingCart;
    }

    /**
     * Flattens the cart into adapter rows: for each outlet a header row, then one row per item,
     * then a footer row. For example, outlet A with two items and outlet B with one give header A,
     * item, item, footer, header B, item, footer, seven rows in all. Items carry their outlet
     * index i and their position y within that outlet.
     */
    public void setDataDetail(ShoppingCart cartdata){
        List<BaseShoppingCart> mItems = new ArrayList<>();
        for (int i = 0; i < cartdata.getData().getOutlet_info().size(); i++) {
            mItems.add(CartConvertor.createSPInfo(cartdata.getData().getOutlet_info().get(i).getOutlet_id(), cartdata.getData().getOutlet_info().get(i).getOutlet_pic(), cartdata.getData().getOutlet_info().get(i).getOutlet_name(), cartdata.getData().getOutlet_info().get(i).getItem_amount(), i, cartdata.getData().getOutlet_info().get(i).getOutlet_pic()));
            for (int y = 0; y < cartdata.getData().getOutlet_info().get(i).getItems().size(); y++) {
                mItems.add(CartConvertor.createItemInfo(
                        cartdata.getData().getOutlet_info().get(i).getItems().get(y).getQo_doc_id(),
                        cartdata.getData().getOutlet_info().get(i).getItems().get(y).getItem_id(),
                        cartdata.getData().getOutlet_info().get(i).getItems().get(y).getItem_name(),
                        cartdata.getData().getOutlet_info().get(i).getItems().get(y).getItem_pic_path(),
                        cartdata.getData().getOutlet_info().get(i).getItems().get(y).getItem_pics_path(),
                        cartdata.getData().getOutlet_info().get(i).getItems().get(y).getMin_price(),
                        cartdata.getData().getOutlet_info().get(i).getItems().get(y).getMax_price(),
                        cartdata.getData().getOutlet_info().get(i).getItems().get(y).getQty(),
                        cartdata.getData().getOutlet_info().get(i).getItems().get(y).getAmount(),
                        cartdata.getData().getOutlet_info().get(i).getItems().get(y).getSale_price(), 0, i, y)
                );
            }
            mItems.add(CartConvertor.createItemfooter());
        }
        cartdata.getData().getPrice_Info().getItem_amount();
        // The three totals come from the response's price info (item amount, logistic amount and
        // grand total) and are formatted through PriceFormat. The grand total text is later passed
        // to the payment screen.
        tv_total_price_item_result.setText(PriceFormat.setPriceFormat(String.valueOf(cartdata.getData().getPrice_Info().getItem_amount())));
        tv_total_price_logistic_result.setText(PriceFormat.setPriceFormat(String.valueOf(cartdata.getData().getPrice_Info().getLg_amount())));
        tv_total_price_result.setText(PriceFormat.setPriceFormat(String.valueOf(cartdata.getData().getPrice_Info().getTotal())));

        // The row list is replaced as a whole, then the adapter is told to rebind everything.
        shoppingCartAdapter.setOrderItemList(mItems);
        shoppingCartAdapter.notifyDataSetChanged();
    }

    public void onClick(){
        // Does the same as the hardware back key in onResume: pop, remove by tag, then notify the
        // listener.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("CART", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.below_to_top,R.animator.top_to_below)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("CART"))
                        .commit();
                if (onPageBack != null) {
                    onPageBack.onBack();
                }
            }
        });

        buttonPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        // Connectivity is checked again on every press of pay, before the confirmation screen
        // opens.
        InternetCheckTaskNondialog runInternetCheck = new InternetCheckTaskNondialog(getContext(), getActivity());
        runInternetCheck.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if(isConnected) {
                    // Needs a loaded cart response and no existing CONFIRM_PAYMENT fragment, so
                    // repeated taps cannot stack a second confirmation screen. Otherwise the press
                    // does nothing.
                    if (jsonResponse != null && getActivity().getSupportFragmentManager().findFragmentByTag("CONFIRM_PAYMENT") == null) {
                        ConfirmPaymentFragment fragment = new ConfirmPaymentFragment();
                        Bundle bundle = new Bundle();
                        // Passes the raw cart JSON and the formatted total exactly as shown on
                        // screen, not a recomputed value.
                        bundle.putString("item", jsonResponse.toString());
                        bundle.putString("price", tv_total_price_result.getText().toString());
                        fragment.setArguments(bundle);

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.animator.anim_slide_in_left,
                                R.animator.anim_slide_out_left,
                                R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right);
                        // The fragment is added, not replaced, so the cart stays underneath, and
                        // the back stack entry lets back return to it.
                        transaction.add(R.id.refil_fuul_frame, fragment, "CONFIRM_PAYMENT");
                        transaction.addToBackStack("CONFIRM_PAYMENT");
                        transaction.commit();
                    }
                } else {
                    // Offline alert with a fixed title and message; the dialog listener is empty,
                    // so closing it does nothing further.
                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int code) { }
                    });
                }
            }
        });
        runInternetCheck.execute();
            }
        });
    }

    /**
     * Sends a remove or decrement request. On success the server's Data value is taken as the new
     * cart count for the badge, and the list is then reloaded from the server.
     */
    public void removeItemFromCart(String item_id, String qo_doc_id, int qty, String amount, boolean is_delete){
        InternetCheckTaskNondialog runInternetCheck = new InternetCheckTaskNondialog(getContext(), getActivity());
        runInternetCheck.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if(isConnected) {
                    // ให้ทำงานกรณีมีอินเตอร์เน็ต
                    runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject data) {
                            Log.d("Val", "Response" + data);
                            try {
                                if (data.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    // Data is read as the cart count. A positive count shows it on
                                    // the badge; otherwise the badge is hidden and shows 0, while
                                    // the raw Data value is stored.
                                    if(data.getInt("Data") > 0) {
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setVisibility(View.VISIBLE);
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setText(data.getInt("Data") + "");
                                        AppPreference.setCartNoti(getContext(), data.getInt("Data"));
                                    }else{
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setVisibility(View.GONE);
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setText(0+"");
                                        AppPreference.setCartNoti(getContext(), data.getInt("Data"));
                                    }
                                    // Reloads so that rows and totals show the server's state.
                                    // This runs another connectivity check and another request.
                                    LoadCartList();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    try {
                        // Uses the same outlet and user ids as the cart load; a missing id prints
                        // the exception and sends nothing, so the list keeps its old rows.
                        service.postshopCartRemove(shareData.getOutletInfo().getInt("outlet_id"), shareData.getUserInfo().getInt("user_id"), "100120", item_id, qo_doc_id, qty, amount, is_delete);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // ทำงาน กรณี ไม่มีอินเตอร์เน็ต
                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int code) { }
                    });
                }
            }
        });
        runInternetCheck.execute();

    }

    /**
     * The add counterpart of removeItemFromCart: it posts the new quantity and amount, then
     * updates the badge and reloads the cart the same way.
     */
    public void addItemToCart(String item_id, String qo_doc_id, int qty, String amount){
        InternetCheckTaskNondialog runInternetCheck = new InternetCheckTaskNondialog(getContext(), getActivity());
        runInternetCheck.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if(isConnected) {
                    // ให้ทำงานกรณีมีอินเตอร์เน็ต
                    runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject data) {
                            Log.d("Val", "Response" + data);
                            try {
                                if (data.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    // The same count rule as in removeItemFromCart: only a
                                    // positive Data value shows the badge.
                                    if(data.getInt("Data") > 0) {
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setVisibility(View.VISIBLE);
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setText(data.getInt("Data") + "");
                                        AppPreference.setCartNoti(getContext(), data.getInt("Data"));
                                    }else{
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setVisibility(View.GONE);
                                        ((RefilItemActivity) getActivity()).textView_Cart_count.setText(0+"");
                                        AppPreference.setCartNoti(getContext(), data.getInt("Data"));
                                    }
                                    // The reload makes the rebound adapter rows match the quantity
                                    // the server now holds.
                                    LoadCartList();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    try {
                        // The item, document, quantity and amount values go to the server exactly
                        // as the adapter passed them to onPlusButtonClick.
                        service.postshopCartAdd(shareData.getOutletInfo().getInt("outlet_id"), shareData.getUserInfo().getInt("user_id"), "100120", item_id, qo_doc_id, qty, amount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // ทำงาน กรณี ไม่มีอินเตอร์เน็ต
                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int code) { }
                    });
                }
            }
        });
        // Starts the check; the add request is sent only from its callback, and only when
        // connected.
        runInternetCheck.execute();

    }

}
