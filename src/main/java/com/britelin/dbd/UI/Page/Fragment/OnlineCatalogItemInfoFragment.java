/*
 * Shows one online catalog item, passed as a JSON string under the "DataDetail" argument, lets the
 * user pick a quantity, and adds the item to the current order. onCreateView inflates the layout,
 * applies the font preference, and builds the image carousel adapter over arrImage. It then calls
 * setOnClick, which needs that adapter to exist, and setView, which fills arrImage and refreshes
 * the adapter. Tapping the cart icon parses the arguments again and builds an AddItemOSModel in
 * addItemOS for TakeOrderManager. On success the returned order is stored in CenterParam and the
 * badge count kept in AppPreference is raised and shown on the parent catalog fragment. onResume
 * installs a back-key handler that closes this screen, and tapping an image opens a pager fragment
 * that reads the image list from CenterParam.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.OnlineCatalogDetailImageAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.TakeOrderManager;
import com.britelin.dbd.UI.Model.AddItemOSModel;
import com.britelin.dbd.Utility.Utility;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineCatalogItemInfoFragment extends Fragment {
    private TextView textViewCategoryStep, textViewProductName, textViewPrice, textViewSalePrice,
            textViewQty, textViewShipmentDate, textViewProductDetail, textViewProductDesc;
    private Button buttonQtyDel, buttonQtyPlus;
    private EditText editTextQty;

    private LinearLayoutManager linearLayoutManager;
    private OnlineCatalogDetailImageAdapter onlineCatalogDetailImageAdapter;

    private ImageView imageAddToCart;
    private RecyclerView recyclerViewImage;

    private View myViewOnlineCatalogInfo;
    private Fonts fonts;

    /**
     * Starts at 1 and holds the last value written by the minus or plus button; adding to the cart
     * reads the quantity from editTextQty, not from this field.
     */
    private int countQty = 1;
    private DialogPopup dialogPopup;

    /**
     * Image URLs for the carousel, with the main picture first; the same list is given to the
     * adapter and to CenterParam for the full-screen pager.
     */
    private ArrayList<String> arrImage = new ArrayList<>();

    private SQLHelper sqlHelper;

    /**
     * The application object cast to CenterParam; it holds the current order, outlet and user info
     * that addItemOS reads and updates.
     */
    private CenterParam centerParam;

    @Override
    public void onResume() {
        super.onResume();
        // The key listener only receives events while the root view has focus, so the view is made
        // focusable in touch mode and focused before the listener is set; each resume sets the
        // listener again.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is consumed, returning true so the activity
                // does not also handle it; every other key or action returns false and passes
                // through.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // handle back button
                        getActivity().getSupportFragmentManager().popBackStack("ONLINECATALOGINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ONLINECATALOGINFO")).commit();
                        OnlineCatalogFragment onlineCatalogFragment = (OnlineCatalogFragment) getActivity().getSupportFragmentManager()
                                .findFragmentByTag("ONLINECATALOG");

                        // The catalog fragment found by the tag "ONLINECATALOG" gets its home view
                        // set to GONE when this screen closes.
                        onlineCatalogFragment.home.setVisibility(View.GONE);

                        return true;

                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewOnlineCatalogInfo = inflater.inflate(R.layout.fragment_online_catalog_detail, container, false);

        fonts = new Fonts(getActivity());
        dialogPopup = new DialogPopup(getContext(), getActivity());
        // The cast holds only if the app's Application class is CenterParam.
        centerParam = (CenterParam) getActivity().getApplication();
        sqlHelper = new SQLHelper(getContext());

        textViewCategoryStep = (TextView) myViewOnlineCatalogInfo.findViewById(R.id.textViewCategoryStep);
        textViewProductName = (TextView) myViewOnlineCatalogInfo.findViewById(R.id.textViewProductName);
        textViewPrice = (TextView) myViewOnlineCatalogInfo.findViewById(R.id.textViewPrice);
        textViewSalePrice = (TextView) myViewOnlineCatalogInfo.findViewById(R.id.textViewSalePrice);
        textViewQty = (TextView) myViewOnlineCatalogInfo.findViewById(R.id.textViewQty);
        textViewShipmentDate = (TextView) myViewOnlineCatalogInfo.findViewById(R.id.textViewShipmentDate);
        textViewProductDetail = (TextView) myViewOnlineCatalogInfo.findViewById(R.id.textViewProductDetail);
        textViewProductDesc = (TextView) myViewOnlineCatalogInfo.findViewById(R.id.textViewProductDesc);

        buttonQtyDel = (Button) myViewOnlineCatalogInfo.findViewById(R.id.buttonQtyDel);
        buttonQtyPlus = (Button) myViewOnlineCatalogInfo.findViewById(R.id.buttonQtyPlus);

        editTextQty = (EditText) myViewOnlineCatalogInfo.findViewById(R.id.editTextQty);

        imageAddToCart = (ImageView) myViewOnlineCatalogInfo.findViewById(R.id.imageAddToCart);

        recyclerViewImage = (RecyclerView) myViewOnlineCatalogInfo.findViewById(R.id.recyclerViewImage);

        // A small font preference uses font_large for the product name and font_meduim for the
        // other fields, while a large preference uses font_meduim_large and font_meduim_meduim.
        // Any other value keeps the layout's sizes, and textViewCategoryStep is never resized.
        // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size being scaled a
        // second time.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            textViewProductName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            textViewPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewSalePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            buttonQtyDel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editTextQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            buttonQtyPlus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewShipmentDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewProductDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewProductDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            textViewProductName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            textViewPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewSalePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            buttonQtyDel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editTextQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            buttonQtyPlus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewShipmentDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewProductDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewProductDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        // Every text view, button and the quantity field gets the same content typeface, whatever
        // the size preference.
        textViewCategoryStep.setTypeface(fonts.getFontContent());
        textViewProductName.setTypeface(fonts.getFontContent());
        textViewPrice.setTypeface(fonts.getFontContent());
        textViewSalePrice.setTypeface(fonts.getFontContent());
        textViewQty.setTypeface(fonts.getFontContent());
        textViewShipmentDate.setTypeface(fonts.getFontContent());
        textViewProductDetail.setTypeface(fonts.getFontContent());
        textViewProductDesc.setTypeface(fonts.getFontContent());
        buttonQtyDel.setTypeface(fonts.getFontContent());
        buttonQtyPlus.setTypeface(fonts.getFontContent());
        editTextQty.setTypeface(fonts.getFontContent());

        // Any exception while wiring the views is shown in a popup with its message, and the
        // inflated view is still returned.
        try {

            editTextQty.addTextChangedListener(myTextWatcher);
            ConfigTheme.setColorIcon(imageAddToCart);
            ConfigTheme.setBGButtonOnlineCatalog(buttonQtyDel, buttonQtyPlus);
            // The adapter starts over an empty arrImage; setView fills that list and then calls
            // notifyDataSetChanged.
            onlineCatalogDetailImageAdapter = new OnlineCatalogDetailImageAdapter(getContext(), arrImage);
            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewImage.setLayoutManager(linearLayoutManager);
            recyclerViewImage.setAdapter(onlineCatalogDetailImageAdapter);

            // Must run after the adapter is created, because it registers the adapter's image
            // click listener.
            setOnClick();

            setView();

        } catch (Exception ex) {
            dialogPopup.Alert(ex.getMessage());
        }
        return myViewOnlineCatalogInfo;
    }

    private void setView() {
        // Logs the whole raw detail JSON before it is parsed.
        Log.d("DataDetail", "" + getArguments().getString("DataDetail"));
        JSONObject jsonObjectData;
        try {
            // Cleared first so that calling setView again does not add the images twice.
            arrImage.clear();
            jsonObjectData = new JSONObject(getArguments().getString("DataDetail"));

            textViewProductName.setText(Utility.checkNull(jsonObjectData, "item_name"));
            // The price view shows sale_price; textViewSalePrice is not filled here.
            textViewPrice.setText(PriceFormat.setPriceFormat(Utility.checkNull(jsonObjectData, "sale_price")));
            // Joins the start and end delivery days with " - " between fixed prefix and suffix
            // text, so values 3 and 5 show as "3 - 5" inside that text.
            textViewShipmentDate.setText("จัดส่งสินค้าภายใน " + Utility.checkNull(jsonObjectData, "s_delivery_day")
                    + " - " + Utility.checkNull(jsonObjectData, "e_delivery_day") + " วัน");
            textViewProductDesc.setText(Utility.checkNull(jsonObjectData, "item_desc"));
            // isNull is true for a missing key as well as for a JSON null; if item_pic_path is
            // present but not an object, getJSONObject throws and the catch ends setView.
            if (!jsonObjectData.isNull("item_pic_path")) {
                if (jsonObjectData.getJSONObject("item_pic_path").has("content_path")&&!jsonObjectData.getJSONObject("item_pic_path").isNull("content_path")) {
                    arrImage.add(jsonObjectData.getJSONObject("item_pic_path").getString("content_path"));
                }
            }
            // Extra pictures follow the main one, so carousel position 0 is always the main
            // picture when it exists. Only these paths have spaces encoded, so "a b.jpg" becomes
            // "a%20b.jpg".
            if (!jsonObjectData.isNull("item_pics_path")) {
                for (int i = 0; i < jsonObjectData.getJSONArray("item_pics_path").length(); i++) {
                    JSONObject jsonObjectImage = jsonObjectData.getJSONArray("item_pics_path").getJSONObject(i);
                    if (jsonObjectImage.has("content_path")&&!jsonObjectImage.isNull("content_path")) {
                        arrImage.add(jsonObjectImage.getString("content_path").replace(" ", "%20"));
                    }
                }
            }
            // On a JSONException this refresh is skipped, leaving any text already set and any
            // images added before the failure.
            onlineCatalogDetailImageAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps the quantity field from staying empty, so the Integer.parseInt calls in the button and
     * cart handlers never get an empty string.
     */
    public TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // an emptied quantity falls back to 1
            if (s.length() <= 0) {
                // Writing "1" triggers the watcher once more, but the length is then 1, so it
                // stops there.
                editTextQty.setText("1");
            }

        }
    };


    public void setOnClick() {
        buttonQtyDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current text instead of countQty, so typed values are counted too; for
                // example 3 becomes 2, while 1 or 0 is reset to 1, so the minus button never
                // leaves a value below 1.
                int deleteQty = Integer.parseInt(editTextQty.getText().toString());
                if (deleteQty <= 1) {
                    editTextQty.setText("1");
                } else {
                    countQty = deleteQty - 1;
                    editTextQty.setText(countQty + "");
                }

            }
        });

        buttonQtyPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper bound here, so 5 simply becomes 6.
                countQty = Integer.parseInt(editTextQty.getText().toString()) + 1;
                editTextQty.setText(countQty + "");
            }
        });

        imageAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (getArguments() != null && getActivity() != null) {
                        // The item JSON is parsed again from the arguments rather than from the
                        // view state.
                        JSONObject jsonObjectItem = new JSONObject(getArguments().getString("DataDetail"));

                        if (addItemOS(jsonObjectItem)) {
                            // The badge counts units, not distinct items: a stored count of 4 plus
                            // a quantity of 3 saves and shows 7.
                            int count = AppPreference.getOnlineCatNoti(getContext()) + Integer.parseInt(editTextQty.getText().toString());
                            AppPreference.setOnlineCatNoti(getContext(), count);

                            ((OnlineCatalogFragment) getActivity().getSupportFragmentManager()
                                    .findFragmentByTag("ONLINECATALOG")).textViewAddToCartCount.setVisibility(View.VISIBLE);
                            ((OnlineCatalogFragment) getActivity().getSupportFragmentManager()
                                    .findFragmentByTag("ONLINECATALOG")).textViewAddToCartCount.setText(AppPreference.getOnlineCatNoti(getContext()) + "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        onlineCatalogDetailImageAdapter.setOnItemClickListener(new OnlineCatalogDetailImageAdapter.OnItemClickListener() {
            @Override
            public void onImageClick(int position) {
                // The tag check stops repeated taps from stacking several pagers. Only the tapped
                // position goes in the bundle, while the list itself goes through CenterParam.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("IMAGEVIEWPAGER") == null) {
                    ViewPagerImageFragment viewPagerImageFragment = new ViewPagerImageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    centerParam.setArrImage(arrImage);
                    viewPagerImageFragment.setArguments(bundle);

                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    // The pager is added over full_frame rather than replacing it, and it is put
                    // on the back stack so back returns here.
                    ft.add(R.id.full_frame, viewPagerImageFragment, "IMAGEVIEWPAGER");
                    ft.addToBackStack("IMAGEVIEWPAGER");
                    ft.commit();
                }
            }
        });
    }


    /**
     * Returns true only when every field parses and TakeOrderManager reports ERRORCODE equal to
     * ErrorCode.SUCCESS. A JSON error in either stage is printed and returns false with no message
     * to the user, while a rejected add shows the server's ERRORMESSAGE in a toast.
     */
    private boolean addItemOS(JSONObject jsonObjectItem) {
        AddItemOSModel addItemOSModel = new AddItemOSModel();

        try {
            if (CenterParam.DEBUG_MODE)
                Log.d("getOrderInfo", "" + centerParam.getOrderInfo());
            // With no order yet, order_id stays null. Otherwise it is parsed from the string
            // DATA.Order.order_id or, when Order is absent, from the first DATA.Item entry.
            if (centerParam.getOrderInfo() != null) {
                if (centerParam.getOrderInfo().getJSONObject("DATA").has("Order")) {
                    addItemOSModel.order_id = Long.parseLong(centerParam.getOrderInfo().getJSONObject("DATA").getJSONObject("Order").getString("order_id"));

                } else {

                    // If DATA has neither Order nor a non-empty Item array, getJSONArray or
                    // getJSONObject(0) throws and addItemOS returns false.
                    addItemOSModel.order_id = Long.parseLong(centerParam.getOrderInfo().getJSONObject("DATA").getJSONArray("Item").getJSONObject(0).getString("order_id"));

                }
            } else {
                addItemOSModel.order_id = null;
            }
            // Outlet and user ids are required; a missing key throws JSONException and the add
            // fails.
            addItemOSModel.outlet_id = centerParam.getOutletInfo().getLong("outlet_id");
            addItemOSModel.user_id = centerParam.getUserInfo().getLong("user_id");
            addItemOSModel.ws_id = 1L;
            // outlet_item_id, item_id, item_name and sale_price are required in the item JSON,
            // while every field below is copied only when present and not null.
            addItemOSModel.outlet_item_id = jsonObjectItem.getLong("outlet_item_id");
            addItemOSModel.item_id = jsonObjectItem.getLong("item_id");
            addItemOSModel.item_name = jsonObjectItem.getString("item_name");
            // The quantity is trimmed and its commas removed before parsing, so "1,200" becomes
            // 1200.0.
            addItemOSModel.qty = Double.parseDouble(editTextQty.getText().toString().trim().replace(",", ""));
            addItemOSModel.price = jsonObjectItem.getDouble("sale_price");
            if (jsonObjectItem.has("shop_id") && !jsonObjectItem.isNull("shop_id"))
                addItemOSModel.os_shop_id = jsonObjectItem.getLong("shop_id");
            if (jsonObjectItem.has("shop_name") && !jsonObjectItem.isNull("shop_name"))
                addItemOSModel.os_shop_name = jsonObjectItem.getString("shop_name");
            if (jsonObjectItem.has("s_delivery_day") && !jsonObjectItem.isNull("s_delivery_day"))
                addItemOSModel.os_dv_sday = jsonObjectItem.getLong("s_delivery_day");
            if (jsonObjectItem.has("e_delivery_day") && !jsonObjectItem.isNull("e_delivery_day"))
                addItemOSModel.os_dv_eday = jsonObjectItem.getLong("e_delivery_day");
            if (jsonObjectItem.has("sale_cost") && !jsonObjectItem.isNull("sale_cost"))
                addItemOSModel.cost = jsonObjectItem.getDouble("sale_cost");
            // The qo_doc_id, qo_doc_no and qo_doc_type fields are stored in the model's
            // ref_doc_id, ref_doc_no and ref_doc_type.
            if (jsonObjectItem.has("qo_doc_id") && !jsonObjectItem.isNull("qo_doc_id"))
                addItemOSModel.ref_doc_id = jsonObjectItem.getLong("qo_doc_id");
            if (jsonObjectItem.has("qo_doc_no") && !jsonObjectItem.isNull("qo_doc_no"))
                addItemOSModel.ref_doc_no = jsonObjectItem.getString("qo_doc_no");
            if (jsonObjectItem.has("qo_doc_type") && !jsonObjectItem.isNull("qo_doc_type"))
                addItemOSModel.ref_doc_type = jsonObjectItem.getLong("qo_doc_type");

            if (jsonObjectItem.has("ic_id") && !jsonObjectItem.isNull("ic_id"))
                addItemOSModel.ic_id = jsonObjectItem.getLong("ic_id");
            if (jsonObjectItem.has("ic_name") && !jsonObjectItem.isNull("ic_name"))
                addItemOSModel.ic_name = jsonObjectItem.getString("ic_name");
            if (jsonObjectItem.has("ig_id") && !jsonObjectItem.isNull("ig_id"))
                addItemOSModel.ig_id = jsonObjectItem.getLong("ig_id");
            if (jsonObjectItem.has("ig_name") && !jsonObjectItem.isNull("ig_name"))
                addItemOSModel.ig_name = jsonObjectItem.getString("ig_name");
            if (jsonObjectItem.has("isg_id") && !jsonObjectItem.isNull("isg_id"))
                addItemOSModel.isg_id = jsonObjectItem.getLong("isg_id");
            if (jsonObjectItem.has("isg_name") && !jsonObjectItem.isNull("isg_name"))
                addItemOSModel.isg_name = jsonObjectItem.getString("isg_name");
            if (jsonObjectItem.has("unit_id") && !jsonObjectItem.isNull("unit_id"))
                addItemOSModel.unit_id = jsonObjectItem.getLong("unit_id");
            if (jsonObjectItem.has("unit_name") && !jsonObjectItem.isNull("unit_name"))
                addItemOSModel.unit_name = jsonObjectItem.getString("unit_name");
            if (jsonObjectItem.has("min_sale_qty") && !jsonObjectItem.isNull("min_sale_qty"))
                addItemOSModel.min_sale_qty = jsonObjectItem.getDouble("min_sale_qty");
            if (jsonObjectItem.has("max_sale_qty") && !jsonObjectItem.isNull("max_sale_qty"))
                addItemOSModel.max_sale_qty = jsonObjectItem.getDouble("max_sale_qty");
            if (jsonObjectItem.has("barcode") && !jsonObjectItem.isNull("barcode"))
                addItemOSModel.item_barcode = jsonObjectItem.getString("barcode");


        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        try {

            JSONObject jsonObjectAddItem = TakeOrderManager.I().AddItemOS(getContext(), sqlHelper, addItemOSModel);
            if (jsonObjectAddItem.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                // The returned JSON becomes the current order info, so the next add reads its
                // order_id from this result and joins the same order.
                centerParam.setOrderInfo(jsonObjectAddItem);

                return true;
            } else {
                Toast.makeText(getContext(), jsonObjectAddItem.getString("ERRORMESSAGE"), Toast.LENGTH_SHORT).show();

                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

}
