/*
 * Shows a searchable two-column grid of online catalog items, fetched page by page from a remote
 * service, and lets the user open an item's details or add it to the current order. Each load
 * first runs an internet check, then requests 16 items starting at count * 16 using the search box
 * text. Its reply appends to three parallel display lists and to jData, which holds the raw item
 * objects, so one grid position indexes all four. count and loadGeneration are shared between the
 * loader and the refresh and search handlers, which reset count and bump the generation so late
 * replies from an older query are dropped. Adding to the cart turns the item's JSON into an
 * AddItemOSModel, hands it to TakeOrderManager, stores the returned order in the application
 * object and raises a badge counter kept in preferences.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.OnlineCatalogAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;
import com.britelin.dbd.UI.Manager.TakeOrderManager;
import com.britelin.dbd.UI.Model.AddItemOSModel;
import com.britelin.dbd.UI.Page.Activity.RetailSaleActivity;
import com.britelin.dbd.UI.SenateCustomView.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class OnlineCatalogFragment extends Fragment {

    private View myViewOnlineCatalog;
    private TextView tv_title_online_catalog;
    private View onlineCatalogBack, shoppingCart;
    private RecyclerView rvCatalogOnline;
    private OnlineCatalogAdapter onlineCatalogAdapter;
    private DialogPopup dialogPopup;
    private LinearLayoutManager linearLayoutManager;
    private Fonts fonts;
    /**
     * Image paths, names and formatted prices are kept in three parallel lists given to the
     * adapter. Entry i of each, and entry i of jData, describe the same grid cell, so they are
     * only cleared and appended together, in the load reply.
     */
    private ArrayList<String> arrImage = new ArrayList<>();
    private ArrayList<String> arrItemName = new ArrayList<>();
    private ArrayList<String> arrItemPrice = new ArrayList<>();
    public ConstraintLayout home;
    private ImageView imgShoppingCart;
    private EditText editTextCatalogSearch;
    private ImageButton buttonCatalogSearch;
    /**
     * Raw item objects in grid order. The array is rebuilt when the first page of a query arrives,
     * and detail and add-to-cart clicks read it by position.
     */
    private JSONArray jData;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Application object cast from getActivity().getApplication(). It holds the outlet, user and
     * order info read here, and this fragment replaces the order info after each successful add.
     */
    public CenterParam shareData;
    public TextView textViewAddToCartCount;
    private SQLHelper sqlHelper;
    private SwipeRefreshLayout swiperefreshOnlineCatelog;

    /**
     * Number of pages accepted for the current query. The next request skips count * 16 items, and
     * a reply is only applied while count still equals the value it was sent with.
     */
    private int count = 0;
    /**
     * Bumped by refresh and search so replies to requests started under an earlier query fail the
     * generation check and are ignored. For example, a search started while a page request is out
     * moves the generation from 0 to 1, so that page's reply is discarded.
     */
    private int loadGeneration = 0;

    public OnlineCatalogFragment() {
        // Required empty public constructor
    }

    /**
     * The root view is made focusable and given focus each time the fragment resumes, because key
     * events, Back included, only reach the view's key listener while it holds focus.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles one Back press once; the matching ACTION_DOWN
                // falls through to return false.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back pops the back stack entry named ONLINECATALOG inclusively and also
                        // removes the fragment tagged ONLINECATALOG with slide animations.
                        // Returning true keeps the activity from handling the same press.
                        getActivity().getSupportFragmentManager().popBackStack("ONLINECATALOG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("ONLINECATALOG")).commit();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Inflates the layout and looks up the shared helpers and views. It then builds the grid and
     * adapter, starts the first page load, attaches scroll paging and the click handlers, and
     * finally sets the cart badge from the saved counter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ConfigTheme.setTheme(getActivity());

        myViewOnlineCatalog = inflater.inflate(R.layout.fragment_online_catalog, container, false);
        fonts = new Fonts(getActivity());
        dialogPopup = new DialogPopup(getContext(),getActivity());
        shareData = (CenterParam) getActivity().getApplication();
        sqlHelper = new SQLHelper(getContext());

        tv_title_online_catalog = (TextView) myViewOnlineCatalog.findViewById(R.id.tv_title_online_catalog);

        onlineCatalogBack = (View) myViewOnlineCatalog.findViewById(R.id.onlineCatalogBack);
        shoppingCart = (View) myViewOnlineCatalog.findViewById(R.id.shoppingCart);

        imgShoppingCart = (ImageView) myViewOnlineCatalog.findViewById(R.id.imgShoppingCart);

        editTextCatalogSearch = (EditText) myViewOnlineCatalog.findViewById(R.id.editTextCatalogSearch);

        rvCatalogOnline = (RecyclerView) myViewOnlineCatalog.findViewById(R.id.rvCatalogOnline);

        home = (ConstraintLayout) myViewOnlineCatalog.findViewById(R.id.home);

        textViewAddToCartCount = (TextView) myViewOnlineCatalog.findViewById(R.id.textViewAddToCartCount);

        swiperefreshOnlineCatelog = (SwipeRefreshLayout) myViewOnlineCatalog.findViewById(R.id.swiperefreshOnlineCatelog);

        buttonCatalogSearch = (ImageButton) myViewOnlineCatalog.findViewById(R.id.buttonCatalogSearch);

        // setView must run before the first load, because the reply handler calls
        // notifyDataSetChanged on the adapter that setView creates.
        setView();
        loadOnlineCatalog();

        // Each time the last item becomes visible, another page is requested with the current
        // count. The reply handler also calls updateRecyclerView on this listener, so it must be
        // assigned before any reply is handled.
        scrollListener = new EndlessRecyclerViewScrollListener(rvCatalogOnline);
        scrollListener.setOnLoadMoreItem(new EndlessRecyclerViewScrollListener.CallBackLastItem() {
            @Override
            public void onLastItemVisible() {
                loadOnlineCatalog();
            }
        });

        rvCatalogOnline.addOnScrollListener(scrollListener);

        setOnClick();


        Log.d("getOnlineCatNoti",""+AppPreference.getOnlineCatNoti(getContext()));

        // The badge shows the saved add-to-cart count only when it is non-zero; at zero the view
        // is GONE and takes no space.
        if (AppPreference.getOnlineCatNoti(getContext()) != 0) {
            textViewAddToCartCount.setVisibility(View.VISIBLE);
            textViewAddToCartCount.setText(""+AppPreference.getOnlineCatNoti(getContext()));
        } else {
            textViewAddToCartCount.setVisibility(View.GONE);
        }

        return myViewOnlineCatalog;
    }

    /**
     * Checks connectivity, then requests the next page for the current search text; nothing is
     * requested unless the check reports a connection. The page number and generation are captured
     * when the connection result arrives, and the reply is checked against them before it touches
     * any list.
     */
    public void loadOnlineCatalog()
    {
        InternetCheckTaskNondialog nondialog= new InternetCheckTaskNondialog(getContext(),getActivity());
        nondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnect) {

                if(true == isConnect)
                {
                    // Captured here so the reply can tell whether count or the query changed while
                    // the request was out.
                    final int page = count;
                    final int generation = loadGeneration;
                    runService service = new runService(getContext(),getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jObj) throws JSONException {

                            Log.d("Val","Response"+jObj);

                            // A reply is dropped when a refresh or search bumped the generation,
                            // or when another reply for the same page has already advanced count.
                            // For example, two loads sent while count is 2: the first reply moves
                            // count to 3, so the second sees page 2 against count 3 and returns
                            // without appending the same 16 items again.
                            if (generation != loadGeneration || page != count) {
                                return;
                            }

                            // The first page of a query replaces everything: jData becomes a new
                            // empty array and the three display lists are cleared, so a refresh or
                            // search does not keep results from the previous query. In both
                            // branches count advances by one page.
                            if(count == 0) {

                                jData = new JSONArray();
                                arrImage.clear();
                                arrItemName.clear();
                                arrItemPrice.clear();
                                count++;

                            } else {

                                count++;
                            }

                            // Each entry of Data adds its picture path, name, formatted sale price
                            // and whole object at the same index. A missing key makes
                            // getJSONObject or getString throw JSONException, which leaves the
                            // items before it already appended and count already advanced.
                            for (int i = 0; i < jObj.getJSONArray("Data").length(); i++)
                            {
                                arrImage.add(jObj.getJSONArray("Data").getJSONObject(i).getJSONObject("item_pic_path").getString("content_path"));
                                arrItemName.add(jObj.getJSONArray("Data").getJSONObject(i).getString("item_name"));
                                // Only the displayed price is formatted; jData keeps the raw
                                // sale_price, which addItemOS reads as a double.
                                arrItemPrice.add(PriceFormat.setPriceFormat(jObj.getJSONArray("Data").getJSONObject(i).getString("sale_price")));
                                jData.put(jObj.getJSONArray("Data").getJSONObject(i));

                                Log.d("arrImage", ""+String.valueOf(arrImage));
                            }

                            // The grid is notified once after the whole page is appended, not once
                            // per item, and the scroll listener is handed the grown RecyclerView.
                            scrollListener.updateRecyclerView(rvCatalogOnline);
                            onlineCatalogAdapter.notifyDataSetChanged();


                        }
                    });

                    try {
                        // The skip value is read when the request is built, but count only
                        // advances when a response arrives. Two loads started before either reply
                        // both send the same skip value. For example, with count at 2 the request
                        // sends skip 32 and limit 16.
                        service.postOnlineCatalogGetNewItems(CenterParam.getWSP_ID(), shareData.getOutletInfo().getInt("outlet_id")
                                , null, null, editTextCatalogSearch.getText().toString(), null, null, null, null, count * 16, 16);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        });
        nondialog.execute();
    }

    /**
     * Applies the font size preference, typeface and title background, then creates the adapter
     * over the display lists with item and add-to-cart handlers and attaches it to a two-column
     * grid. Any exception during this setup is shown in an alert with its message.
     */
    public void setView() {

        try {

            // Only the small and large settings change these three text sizes; any other value
            // leaves the sizes from the layout.
            if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {

                textViewAddToCartCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
                tv_title_online_catalog.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
                editTextCatalogSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));

            } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {

                textViewAddToCartCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_title_online_catalog.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
                editTextCatalogSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));

            }

            textViewAddToCartCount.setTypeface(fonts.getFontContent());
            tv_title_online_catalog.setTypeface(fonts.getFontContent());
            editTextCatalogSearch.setTypeface(fonts.getFontContent());

            ConfigTheme.setBGTextViewTitle(tv_title_online_catalog);

            imgShoppingCart.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);

            // The adapter is given the three display lists that the load reply clears and appends
            // to, and notifyDataSetChanged is called after they change.
            onlineCatalogAdapter = new OnlineCatalogAdapter(getContext(), arrImage , arrItemName, arrItemPrice);
            onlineCatalogAdapter.setOnItemClickListener(new OnlineCatalogAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    // The detail view opens only when no fragment tagged ONLINECATALOGINFO exists,
                    // so repeated taps cannot stack several detail fragments.
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("ONLINECATALOGINFO") == null) {

                        OnlineCatalogItemInfoFragment fragment = new OnlineCatalogItemInfoFragment();
                        Bundle bundle = new Bundle();
                        try {

                            Log.w("jData", ""+String.valueOf(jData));

                            // The detail fragment receives the item as a JSON string under
                            // DataDetail, taken from jData at the tapped position. If that lookup
                            // throws, the fragment is still opened, with no DataDetail in its
                            // bundle.
                            bundle.putString("DataDetail", jData.getJSONObject(position).toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        fragment.setArguments(bundle);

                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.add(R.id.frame_online_catalog_info, fragment,"ONLINECATALOGINFO");
                        ft.addToBackStack("ONLINECATALOGINFO");
                        ft.commit();

                        // home stays visible while the detail fragment is shown. Tapping it closes
                        // the detail, and it is hidden again once that happens.
                        home.setVisibility(View.VISIBLE);

                    }

                }

                @Override
                public void onAddToCartItemClick(int position) {

                    try {
                        Log.d("jData",""+jData.getJSONObject(position));

                        // The badge and saved counter rise only when addItemOS reports success. A
                        // failed add has already shown a toast or logged the error.
                        if(addItemOS(jData.getJSONObject(position)))
                        {

                            textViewAddToCartCount.setVisibility(View.VISIBLE);
                            // The badge text is set before the counter is stored; both are the
                            // saved counter plus one, so a saved 4 shows and stores 5.
                            textViewAddToCartCount.setText(""+(AppPreference.getOnlineCatNoti(getContext())+1));
                            AppPreference.setOnlineCatNoti(getContext(),AppPreference.getOnlineCatNoti(getContext())+1);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // GridLayoutManager with 2 spans replaces the vertical LinearLayoutManager built just
            // above; it is a subclass, so it fits the same field. Only the grid is attached to the
            // RecyclerView.
            linearLayoutManager = new GridLayoutManager(getActivity(), 2);
            rvCatalogOnline.setLayoutManager(linearLayoutManager);
            rvCatalogOnline.setAdapter(onlineCatalogAdapter);

        }catch(Exception e) {
            // Setup errors surface as a dialog with the exception message; the catch covers every
            // step above, so a failure part way leaves later views unstyled or the adapter
            // unattached.
            dialogPopup.Alert(e.getMessage());
        }
    }

    /**
     * Builds an AddItemOSModel from one catalog item and passes it to TakeOrderManager.AddItemOS.
     * Returns true only when the result's ERRORCODE equals ErrorCode.SUCCESS. Any JSONException
     * while reading the item or the result returns false.
     */
    private boolean addItemOS(JSONObject jObjData) {

        AddItemOSModel model = new AddItemOSModel();

        try {
            Log.d("getOrderInfo",""+shareData.getOrderInfo());
            // With an existing order, the model carries its order_id, read as a string from
            // DATA.Order and parsed to long. With no order yet, order_id is set to null.
            if (shareData.getOrderInfo() != null) {
                Log.d("order_id",""+Long.parseLong(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id")));
                model.order_id = Long.parseLong(shareData.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"));
            } else {
                model.order_id = null;
            }
            model.outlet_id = shareData.getOutletInfo().getLong("outlet_id");
            model.user_id = shareData.getUserInfo().getLong("user_id");
            // Every add is one unit, and ws_id is fixed at 1 rather than read from the item.
            model.ws_id = 1L;

            // The fields read from here through the delivery days are required: a missing or
            // mistyped key throws, and the add returns false.
            model.outlet_item_id = jObjData.getLong("outlet_item_id");
            model.item_id = jObjData.getLong("item_id");
            model.item_name = jObjData.getString("item_name");
            model.qty = 1.0;
            model.price = jObjData.getDouble("sale_price");
            model.os_shop_id = jObjData.getLong("shop_id");
            model.os_shop_name = jObjData.getString("shop_name");
            model.os_dv_sday = jObjData.getLong("s_delivery_day");
            model.os_dv_eday = jObjData.getLong("e_delivery_day");
            // Each optional field below is copied only when its key is present and not JSON null;
            // otherwise the model keeps whatever value it starts with.
            if (jObjData.has("sale_cost")) {
                if (!jObjData.isNull("sale_cost")) {
                    model.cost = jObjData.getDouble("sale_cost");
                }
            }
            if (jObjData.has("qo_doc_id")) {
                if (!jObjData.isNull("qo_doc_id")) {
                    model.ref_doc_id = jObjData.getLong("qo_doc_id");
                }
            }
            if (jObjData.has("qo_doc_no")) {
                if (!jObjData.isNull("qo_doc_no")) {
                    model.ref_doc_no = jObjData.getString("qo_doc_no");
                }
            }
            if (jObjData.has("qo_doc_type")) {
                if (!jObjData.isNull("qo_doc_type")) {
                    model.ref_doc_type = jObjData.getLong("qo_doc_type");
                }
            }
            if (jObjData.has("ic_id")) {
                if (!jObjData.isNull("ic_id")) {
                    model.ic_id = jObjData.getLong("ic_id");
                }
            }
            if (jObjData.has("ic_name")) {
                if (!jObjData.isNull("ic_name")) {
                    model.ic_name = jObjData.getString("ic_name");
                }
            }
            if (jObjData.has("ig_id")) {
                if (!jObjData.isNull("ig_id")) {
                    model.ig_id = jObjData.getLong("ig_id");
                }
            }
            if (jObjData.has("ig_name")) {
                if (!jObjData.isNull("ig_name")) {
                    model.ig_name = jObjData.getString("ig_name");
                }
            }
            if (jObjData.has("isg_id")) {
                if (!jObjData.isNull("isg_id")) {
                    model.isg_id = jObjData.getLong("isg_id");
                }
            }
            if (jObjData.has("isg_name")) {
                if (!jObjData.isNull("isg_name")) {
                    model.isg_name = jObjData.getString("isg_name");
                }
            }
            if (jObjData.has("unit_id")) {
                if (!jObjData.isNull("unit_id")) {
                    model.unit_id = jObjData.getLong("unit_id");
                }
            }
            if (jObjData.has("unit_name")) {
                if (!jObjData.isNull("unit_name")) {
                    model.unit_name = jObjData.getString("unit_name");
                }
            }
            if (jObjData.has("min_sale_qty")) {
                if (!jObjData.isNull("min_sale_qty")) {
                    model.min_sale_qty = jObjData.getDouble("min_sale_qty");
                }
            }
            if (jObjData.has("max_sale_qty")) {
                if (!jObjData.isNull("max_sale_qty")) {
                    model.max_sale_qty = jObjData.getDouble("max_sale_qty");
                }
            }
            if (jObjData.has("barcode")) {
                if (!jObjData.isNull("barcode")) {
                    model.item_barcode = jObjData.getString("barcode");
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();

            return false;
        }

        try {
            // The add goes through TakeOrderManager with this fragment's SQLHelper, and its reply
            // object carries ERRORCODE and, on failure, ERRORMESSAGE.
            JSONObject jObj = TakeOrderManager.I().AddItemOS(getContext(),sqlHelper, model);
            if (jObj.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                // On success the reply becomes the shared order info, so the next add reads its
                // order_id from DATA.Order in this object.
                shareData.setOrderInfo(jObj);

                return true;
            } else {
                // On failure the reply's ERRORMESSAGE is shown as a short toast and false is
                // returned.
                Toast.makeText(getContext(), jObj.getString("ERRORMESSAGE"), Toast.LENGTH_SHORT).show();

                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();

            return false;
        }

    }

    /**
     * Wires the home overlay, back arrow, cart button, pull-to-refresh and search button. As in
     * setView, any exception while wiring is shown in an alert.
     */
    public void setOnClick() {

        try {
            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only acts when a detail fragment exists: it pops the ONLINECATALOGINFO back
                    // stack entry inclusively, removes the fragment and hides home again.
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("ONLINECATALOGINFO") != null) {

                        getActivity().getSupportFragmentManager().popBackStack("ONLINECATALOGINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("ONLINECATALOGINFO")).commit();

                        home.setVisibility(View.GONE);
                    }

                }
            });

            onlineCatalogBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The back arrow closes the catalog in the same way as the hardware Back key
                    // handled in onResume.
                    getActivity().getSupportFragmentManager().popBackStack("ONLINECATALOG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("ONLINECATALOG")).commit();
                }
            });

            shoppingCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The cart button closes the detail, the catalog itself and the HOTKEYMENU
                    // fragment, each only if present, then asks the host to refresh its bill. The
                    // cast requires the host to be a RetailSaleActivity.
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("ONLINECATALOGINFO") != null) {

                        getActivity().getSupportFragmentManager().popBackStack("ONLINECATALOGINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction().remove(getActivity().getSupportFragmentManager().findFragmentByTag("ONLINECATALOGINFO")).commit();

                        home.setVisibility(View.GONE);

                    }

                    if (getActivity().getSupportFragmentManager().findFragmentByTag("ONLINECATALOG") != null) {

                        getActivity().getSupportFragmentManager().popBackStack("ONLINECATALOG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("ONLINECATALOG")).commit();
                    }


                    if (getActivity().getSupportFragmentManager().findFragmentByTag("HOTKEYMENU") != null) {
                        getActivity().getSupportFragmentManager().popBackStack("HOTKEYMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.below_to_top, R.animator.top_to_below).remove(getActivity().getSupportFragmentManager().findFragmentByTag("HOTKEYMENU")).commit();
                    }

                    ((RetailSaleActivity) getActivity()).refreshBill();
                }
            });

            swiperefreshOnlineCatelog.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {

                    // Resetting count to 0 makes the next reply clear the lists, and bumping
                    // loadGeneration discards any reply to a request sent before the refresh.
                    count = 0;
                    loadGeneration++;
                    loadOnlineCatalog();
                    // The refresh spinner is stopped right away, not when the reply arrives.
                    swiperefreshOnlineCatelog.setRefreshing(false);

                }
            });

            buttonCatalogSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Search starts a new query from the first page. The text is read from
                    // editTextCatalogSearch when the request is built, so an empty box sends an
                    // empty string.
                    count = 0;
                    loadGeneration++;
                    loadOnlineCatalog();

                }
            });


        }catch(Exception e) {
            dialogPopup.Alert(e.getMessage());
        }
    }

}
