/*
 * Shows one existing item for editing and saves the changes to the local SQLite tables.
 * onCreateView binds the views, applies the theme and clears the image URI held in the shared
 * application object. It then calls setView, which fills the fields, switches, image and the unit
 * and category spinners from the "DataEdit" JSON argument, and then onClick, which wires the
 * listeners. Choosing a category reloads the group spinner and choosing a group reloads the
 * subgroup spinner. The save button validates the input and calls editData, which writes the item,
 * warehouse and feature rows in one ItemManager call and then leaves through the "EDITITEM"
 * back-stack entry.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_FEATURE;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_WH;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_GROUP;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_SUB_GROUP;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.Manager.SQlite.Z_It_CategoryManager;
import com.britelin.dbd.Manager.SQlite.Z_It_GroupManager;
import com.britelin.dbd.Manager.SQlite.Z_It_Sub_GroupManager;
import com.britelin.dbd.Manager.SQlite.Z_It_UnitManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.CustomSpinnerAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.SharedPrefer;
import com.britelin.dbd.UI.Page.Activity.ListItemActivity;
import com.britelin.dbd.Utility.AddDigit;
import com.britelin.dbd.Utility.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in fields because the listeners set up in onClick and the save path in editData
 * read what setView and the spinners store. The str* fields hold the values editData sends, and
 * the arr* lists back the spinners.
 */
public class EditItemFragment extends Fragment {
    private View myView;
    private ImageView view_edit_item_tip, view_edit_barcode_tip, view_inactive_tip;
    private SQLHelper sqlHelper;
    private Spinner spn_item_category, spn_item_group, spn_item_subgroup,spn_item_unit;
    private TextInputLayout tv_product_id, tv_barcode;
    private Fonts fonts;
    private Switch sw_inactive_item, sw_item_inclusive_vat, sw_edit_item_stock;
    private Button btn_edit_item, btn_edit_item_upload;
    private EditText edt_item_id, edt_item_barcode, edt_item_name, edt_item_detail, edt_item_cost, edt_item_price, edt_edit_item_inventory_level, edt_edit_item_minimum_inven;
    private TextView tv_item_info_title, tv_inactive_item;
    /**
     * These are the values editData writes. setView fills them from the argument JSON, and the
     * spinner and switch listeners and checkSwitch overwrite some of them before a save.
     */
    private String strGroup_id, strSubgroup_id, strCategory_id, strOutlet_item_id, stritem_id, strLinkname, strLinkpath, strInactive,
            strinclusive, strauto_recal, strpicpath, strStock, strOutlet_id, strit_type_id,str_unit_id;
    private CenterParam shareData;
    private Point p;
    Uri uri;

    public ImageView imageView_edit_product_item;
    /**
     * imgurl holds the item's local picture path and img_pic_path its remote picture path. Both
     * stay null when the argument JSON has none, and editData may replace imgurl with the shared
     * URI.
     */
    public String imgurl, img_pic_path;
    private View back;
    /**
     * These keep the category, group and subgroup ids loaded in setView so the first cascade of
     * spinner callbacks can restore the saved selection. The listeners set them to "" once used,
     * so later user choices are not forced back.
     */
    private String group_id, subgroup_id,category_id;

    private String str_order_type;

    /**
     * Records whether a warehouse row was found for this item. It is passed to NEW_updateItemByID
     * together with the warehouse values, and editData sets it again after the result dialog is
     * dismissed.
     */
    private boolean flag_item_wh = true;
    /**
     * Each list backs one spinner, and a spinner position is used directly as an index into its
     * list. Index 0 is always a placeholder entry whose id is "0".
     */
    ArrayList<HashMap<String, String>> arrCategory = new ArrayList<>(), arrGroup = new ArrayList<>(),
            arrSubgroup = new ArrayList<>(),arrUnit = new ArrayList<>();
    /**
     * These field maps are reused for the placeholder entries. The loops replace them with fresh
     * maps for each database row.
     */
    HashMap<String, String> mapCategory = new HashMap<>(), mapGroup = new HashMap<>(),
            mapSubgroup = new HashMap<>(),mapUnit = new HashMap<>();
    public EditItemFragment() {
    }
    /**
     * Inflates the layout and binds every view before setupViewTheme, setView and onClick run.
     * Those three methods dereference these fields, so the binding must come first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myView = inflater.inflate(R.layout.fragment_edit_item, container, false);
        sqlHelper = new SQLHelper(getActivity());
        fonts = new Fonts(getActivity());
        shareData = (CenterParam) getActivity().getApplication();
        spn_item_category = (Spinner) myView.findViewById(R.id.spn_item_category);
        spn_item_group = (Spinner) myView.findViewById(R.id.spn_item_group);
        spn_item_subgroup = (Spinner) myView.findViewById(R.id.spn_item_subgroup);
        tv_product_id = (TextInputLayout) myView.findViewById(R.id.tv_item_id);
        tv_barcode = (TextInputLayout) myView.findViewById(R.id.tv_item_barcode);

        btn_edit_item = (Button) myView.findViewById(R.id.btn_edit_item);
        sw_inactive_item = (Switch) myView.findViewById(R.id.sw_inactive_item);
        tv_inactive_item = (TextView) myView.findViewById(R.id.tv_inactive_item);
        view_edit_item_tip = (ImageView) myView.findViewById(R.id.view_edit_item_tip);
        view_edit_barcode_tip = (ImageView) myView.findViewById(R.id.view_edit_barcode_tip);
        view_inactive_tip = (ImageView) myView.findViewById(R.id.view_inactive_tip);
        sw_item_inclusive_vat = (Switch) myView.findViewById(R.id.sw_item_inclusive_vat);
        edt_edit_item_inventory_level = (EditText) myView.findViewById(R.id.edt_edit_item_inventory_level);
        edt_edit_item_minimum_inven = (EditText) myView.findViewById(R.id.edt_edit_item_minimum_inven);
        btn_edit_item_upload = (Button) myView.findViewById(R.id.btn_edit_item_upload);
        sw_edit_item_stock = (Switch) myView.findViewById(R.id.sw_edit_item_stock);
        spn_item_unit = (Spinner) myView.findViewById(R.id.spn_item_unit);
        tv_item_info_title = (TextView) myView.findViewById(R.id.item_info_title);
        back = (View) myView.findViewById(R.id.back);
        imageView_edit_product_item = (ImageView) myView.findViewById(R.id.imageView_edit_product_item);

        setupViewTheme();

        // Clears any image URI left in the application object by an earlier screen. Without this,
        // editData could save an image that was picked for another item.
        shareData.setURI(null);
        // setView runs before onClick. This matters because setView binds the edit fields that the
        // save listener reads, and it fills the spinner lists that the selection listeners index
        // into.
        setView();
        onClick();

        return myView;
    }
 /**
  * Routes the hardware back key through the same exit as the on-screen back view.
  */
 @Override
    public void onResume() {
     super.onResume();
     // The root view must be focusable and hold focus, or its key listener never receives the back
     // key.
     getView().setFocusableInTouchMode(true);
     getView().requestFocus();
     getView().setOnKeyListener(new View.OnKeyListener() {
         @Override
         public boolean onKey(View v, int keyCode, KeyEvent event) {

             // Only ACTION_UP is handled, so the pop and removal run once per press. Returning
             // true consumes the event so the activity does not also handle it.
             if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                 getActivity().getSupportFragmentManager().popBackStack("EDITITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                 getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(
                         getActivity().getSupportFragmentManager().findFragmentByTag("EDITITEM")).commit();

                 return true;
             } else {
                 return false;
             }
         }
     });
    }

    /**
     * Applies the current theme's button, title and icon styles to the views bound in
     * onCreateView.
     */
    private void setupViewTheme() {
        ConfigTheme.setBGButton(btn_edit_item);
        ConfigTheme.setBGNonShapeButton(btn_edit_item_upload);
        ConfigTheme.setBGTextViewTitle(tv_item_info_title);
        ConfigTheme.setColorIcon(view_edit_item_tip);
        ConfigTheme.setColorIcon(view_edit_barcode_tip);
        ConfigTheme.setColorIcon(view_inactive_tip);
    }

    /**
     * Fills the whole form from the JSON string stored under "DataEdit" in the fragment arguments,
     * so that argument must be present. Any JSONException thrown outside the inner catches ends
     * the method early, leaving the remaining fields, spinners and fonts unset.
     */
    public void setView() {
        try {
            //clear data in arraylist
            arrCategory.clear();
            arrGroup.clear();
            arrSubgroup.clear();
            arrUnit.clear();
            JSONObject jsonObject;

                // checkJson turns missing keys and JSON nulls into "", so most later equals checks
                // only need to compare against "".
                jsonObject = new JSONObject(getArguments().getString("DataEdit"));
            Log.d("jsonObject", "" + jsonObject);
            // Image source order: a local path is preferred, then the remote pic_path is loaded
            // through Picasso, else no image is shown. The local path is used only when Utility
            // reports the file exists in internal storage.
            if ((checkJson(jsonObject, "pic_path_local") == null) || (checkJson(jsonObject, "pic_path_local").equals("null"))
                    || (checkJson(jsonObject, "pic_path_local").equals(""))) {
                if ((checkJson(jsonObject, "pic_path") == null) || (checkJson(jsonObject, "pic_path").equals("null") )|| (checkJson(jsonObject, "pic_path").equals(""))) {
                    //none img
                } else {
                    // img_pic_path is set whenever a remote path exists, and editData saves it as
                    // the item's picture path. Otherwise it stays null.
                    img_pic_path = checkJson(jsonObject, "pic_path");
                    // The remote path is relative and is appended to ConfigHTTP.URLimage. On a
                    // load failure Picasso shows the theme's default icon.
                    Picasso.get().load(ConfigHTTP.URLimage + checkJson(jsonObject, "pic_path")).error(ConfigTheme.setIconDefault()).into(imageView_edit_product_item);
                }
            } else {
                // imgurl keeps the local path even if the file turns out to be missing. editData
                // then keeps it unless a new image URI was picked.
                imgurl = checkJson(jsonObject, "pic_path_local");
                if(Utility.checketImagePathFromInternal(getContext(), checkJson(jsonObject, "pic_path_local"))) {
                    if (!checkJson(jsonObject, "pic_path").equals("")) img_pic_path = checkJson(jsonObject, "pic_path");
                    // Paths starting with "item/" are files written through ImageSaver and are
                    // decoded from storage. Any other local name is looked up as a drawable
                    // resource.
                    if (checkJson(jsonObject, "pic_path_local").startsWith("item/")) {
                        imageView_edit_product_item.setImageBitmap(split_image_path(checkJson(jsonObject, "pic_path_local")));
                        imageView_edit_product_item.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else {
                        imageView_edit_product_item.setImageResource(Utility.getImageFromDrawable(getContext(), checkJson(jsonObject, "pic_path_local")));
                    }
                }else{
                    if ((checkJson(jsonObject, "pic_path") == null) || (checkJson(jsonObject, "pic_path").equals("null") )|| (checkJson(jsonObject, "pic_path").equals(""))) {
                        //none img
                    } else {
                        img_pic_path = checkJson(jsonObject, "pic_path");
                        Picasso.get().load(ConfigHTTP.URLimage + checkJson(jsonObject, "pic_path")).error(ConfigTheme.setIconDefault()).into(imageView_edit_product_item);
                    }
                }
            }
            // The inactive flag is accepted as "1" or "true" in any case and is normalised into
            // strInactive as "1" or "0". The same pattern is used for inclusive and chk_qty below.
            if(checkJson(jsonObject, "inactive").equalsIgnoreCase("1") || checkJson(jsonObject, "inactive").equalsIgnoreCase("true")){
                sw_inactive_item.setChecked(true);
                strInactive = "1";
            }
            else{
                sw_inactive_item.setChecked(false);
                strInactive = "0";
            }
            // The outlet id comes from the application's outlet info rather than from the item
            // JSON. If that object lacks "outlet_id", getString throws and the rest of setView is
            // skipped.
            strOutlet_item_id = checkJson(jsonObject, "outlet_item_id");
            // The outlet id read here is the value editData places in the warehouse record.
            strOutlet_id = shareData.getOutletInfo().getString("outlet_id");
            str_order_type = checkJson(jsonObject, "order_type");
            strauto_recal = checkJson(jsonObject, "auto_recal");
            strinclusive = checkJson(jsonObject, "inclusive");
            strpicpath = checkJson(jsonObject, "pic_path");
            strit_type_id = checkJson(jsonObject, "it_type_id");
            stritem_id = checkJson(jsonObject, "item_id");
            // The edit fields are bound here instead of in onCreateView. The save listener and
            // editData depend on setView having reached these lines.
            edt_item_id = (EditText) myView.findViewById(R.id.edt_item_id);
            edt_item_id.setText(checkJson(jsonObject, "item_code"));

            edt_item_barcode = (EditText) myView.findViewById(R.id.edt_item_barcode);
            edt_item_barcode.setText(checkJson(jsonObject, "barcode"));

            edt_item_name = (EditText) myView.findViewById(R.id.edt_item_name);
            edt_item_name.setText(checkJson(jsonObject, "item_name"));

            edt_item_detail = (EditText) myView.findViewById(R.id.edt_item_detail);
            edt_item_detail.setText(checkJson(jsonObject, "item_desc"));

            edt_item_cost = (EditText) myView.findViewById(R.id.edt_item_cost);
            edt_item_cost.setText(checkJson(jsonObject, "cost"));

            edt_item_price = (EditText) myView.findViewById(R.id.edt_item_price);
            edt_item_price.setText(checkJson(jsonObject, "price"));

            Log.d("inclusive", "" + checkJson(jsonObject, "inclusive"));
            if (checkJson(jsonObject, "inclusive").equalsIgnoreCase("1") || checkJson(jsonObject, "inclusive").equalsIgnoreCase("true")) {
                sw_item_inclusive_vat.setChecked(true);
                strinclusive = "1";

            } else {
                sw_item_inclusive_vat.setChecked(false);
                strinclusive = "0";
            }

            Log.d("chk_qty", "" + checkJson(jsonObject, "chk_qty"));
            // When stock tracking (chk_qty) is off, the inventory level and minimum fields are
            // disabled. The stock switch listener in onClick toggles them the same way later.
            if (checkJson(jsonObject, "chk_qty").equalsIgnoreCase("1") || checkJson(jsonObject, "chk_qty").equalsIgnoreCase("true")) {
                sw_edit_item_stock.setChecked(true);
                strStock = "1";
                edt_edit_item_inventory_level.setEnabled(true);
                edt_edit_item_minimum_inven.setEnabled(true);
            } else {
                sw_edit_item_stock.setChecked(false);
                strStock = "0";
                edt_edit_item_inventory_level.setEnabled(false);
                edt_edit_item_minimum_inven.setEnabled(false);
            }

            // Looks up the item's warehouse row by outlet item id, item id and barcode. Only the
            // first row of DATA.ARRAY is used.
            JSONObject jsonObject_wh = getItem_wh(checkJson(jsonObject, "outlet_item_id"), checkJson(jsonObject, "item_id"),
                    checkJson(jsonObject, "barcode"));
            // An empty result leaves both stock fields as laid out and sets flag_item_wh to false,
            // which tells the update call that no warehouse row was found.
            if (jsonObject_wh.getJSONObject("DATA").getJSONArray("ARRAY").length() > 0) {
                JSONObject jsonObject_item_wh = (JSONObject) jsonObject_wh.getJSONObject("DATA").getJSONArray("ARRAY").get(0);
                Log.d("dataitem_wh", "" + jsonObject_wh);
                edt_edit_item_inventory_level.setText(checkJson(jsonObject_item_wh, "FOR_SALE"));
                edt_edit_item_minimum_inven.setText(checkJson(jsonObject_item_wh, "MIN_QTY"));
                flag_item_wh = true;
            } else {
                flag_item_wh = false;
            }


            // The unit spinner is built only when the item has a unit_id. Otherwise it keeps its
            // layout adapter and str_unit_id stays null unless a selection is reported.
            if(!checkJson(jsonObject, "unit_id").equals("")){
                // The placeholder entry goes in first so that getPositionArr's fallback of 0 lands
                // on it when the saved unit is not in the table.
                mapUnit.put("unit_id", "0");
                mapUnit.put("unit_name","\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                arrUnit.add(mapUnit);
                JSONObject jsonUnitManager = new Z_It_UnitManager().SelectUnit(sqlHelper);
                Log.d("jsoncategoryManager", "" + jsonUnitManager);
                try {

                    JSONArray jcategoryArray = jsonUnitManager.getJSONObject("DATA").getJSONArray("ARRAY");
                    for (int x = 0; x < jcategoryArray.length(); x++) {
                        JSONObject jUnit = jcategoryArray.getJSONObject(x);
                        mapUnit = new HashMap<>();
                        mapUnit.put("unit_id", jUnit.getString("unit_id"));
                        mapUnit.put("unit_name", jUnit.getString("unit_name"));

                        arrUnit.add(mapUnit);
                    }
                    Log.d("arrCategorySize", "" + arrUnit);
                    spn_item_unit.setAdapter(new CustomSpinnerAdapter(getActivity(), arrUnit,"unit_name"));
                    // This selects the saved unit. The unit listener then copies that entry's
                    // unit_id into str_unit_id once the spinner reports the selection.
                    spn_item_unit.setSelection(getPositionArr(arrUnit, checkJson(jsonObject, "unit_id"), "unit_id"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                strCategory_id = checkJson(jsonObject, "ic_id");
            }

            // The category tree is loaded only when the item has an ic_id. Groups and subgroups
            // are not loaded here; they come from the category and group listeners in onClick.
            if (!checkJson(jsonObject, "ic_id").equals("")) {
                //---------Category Manager --------------
                mapCategory.put("ic_id", "0");
                mapCategory.put("ic_name","\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                arrCategory.add(mapCategory);

                JSONObject jsonCategoryManager = new Z_It_CategoryManager().SelectCategory(sqlHelper);
                Log.d("jsoncategoryManager", "" + jsonCategoryManager);
                try {
                    JSONArray jcategoryArray = jsonCategoryManager.getJSONObject("DATA").getJSONArray("ARRAY");
                    for (int x = 0; x < jcategoryArray.length(); x++) {
                        JSONObject jCategory = jcategoryArray.getJSONObject(x);
                        mapCategory = new HashMap<>();
                        mapCategory.put("ic_id", jCategory.getString("ic_id"));
                        mapCategory.put("ic_name", jCategory.getString("ic_name"));

                        arrCategory.add(mapCategory);
                    }
                    Log.d("arrCategorySize", "" + arrCategory);

                    spn_item_category.setAdapter(new CustomSpinnerAdapter(getActivity(), arrCategory,"ic_name"));
                    Log.d("ic_id", "" + checkJson(jsonObject, "ic_id"));
                    // Selecting the saved category starts the cascade. The category listener loads
                    // groups and restores group_id, and the group listener then loads subgroups
                    // and restores subgroup_id.
                    spn_item_category.setSelection(getPositionArr(arrCategory, checkJson(jsonObject, "ic_id"), "ic_id"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                strCategory_id = checkJson(jsonObject, "ic_id");
                strGroup_id = checkJson(jsonObject, "ig_id");
                strSubgroup_id = checkJson(jsonObject, "isg_id");
                // These copies are consumed once by the listeners, while the strCategory_id,
                // strGroup_id and strSubgroup_id values above are what editData sends if no
                // spinner callback changes them.
                category_id     = checkJson(jsonObject, "ic_id");
                group_id = checkJson(jsonObject, "ig_id");
                subgroup_id = checkJson(jsonObject, "isg_id");
            }

            setFont();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the content typeface to every label, input and button in the form. Each cast must
     * match the view type declared in the layout, or a ClassCastException is thrown.
     */
    public void setFont() {
        ((TextView) myView.findViewById(R.id.item_info_title)).setTypeface(fonts.getFontContent());

        ((TextView) myView.findViewById(R.id.tv_edit_item_img)).setTypeface(fonts.getFontContent());
        btn_edit_item_upload.setTypeface(fonts.getFontContent());

        ((TextInputLayout) myView.findViewById(R.id.tv_item_id)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_item_id)).setTypeface(fonts.getFontContent());

        ((TextInputLayout) myView.findViewById(R.id.tv_item_barcode)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_item_barcode)).setTypeface(fonts.getFontContent());

        ((TextInputLayout) myView.findViewById(R.id.tv_item_name)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_item_name)).setTypeface(fonts.getFontContent());

        ((TextView) myView.findViewById(R.id.tv_item_unit)).setTypeface(fonts.getFontContent());

        ((TextInputLayout) myView.findViewById(R.id.tv_item_detail)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_item_detail)).setTypeface(fonts.getFontContent());

        ((TextView) myView.findViewById(R.id.tv_item_category)).setTypeface(fonts.getFontContent());
        ((TextView) myView.findViewById(R.id.tv_item_group)).setTypeface(fonts.getFontContent());
        ((TextView) myView.findViewById(R.id.tv_item_subgroup)).setTypeface(fonts.getFontContent());

        ((TextInputLayout) myView.findViewById(R.id.tv_item_cost)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_item_cost)).setTypeface(fonts.getFontContent());

        ((TextInputLayout) myView.findViewById(R.id.tv_item_price)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_item_price)).setTypeface(fonts.getFontContent());

        ((TextView) myView.findViewById(R.id.tv_item_inclusive_vat)).setTypeface(fonts.getFontContent());
        ((TextView) myView.findViewById(R.id.tv_stock)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myView.findViewById(R.id.tv_inventory_level_th)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_edit_item_inventory_level)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myView.findViewById(R.id.tv_minimum_inven_th)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_edit_item_minimum_inven)).setTypeface(fonts.getFontContent());

        ((TextView) myView.findViewById(R.id.tv_inactive_item)).setTypeface(fonts.getFontContent());
        btn_edit_item.setTypeface(fonts.getFontContent());
    }

    /**
     * Builds a DB_M_ITEM used only as a search filter: outlet item id, item id and barcode are set
     * and every other column is "". Returns null if building or running the search throws a
     * JSONException.
     */
    private JSONObject getItem_wh(String outletItemId, String itemId, String barcode) {
        JSONObject jObjItemWH = null;
        try {

            ItemManager mItemManager = new ItemManager();
            DB_M_ITEM item_where = new DB_M_ITEM(outletItemId, itemId, "", "", barcode, "",
                    "", "", "", "", "", "", "",
                    "", "", "", "", "", "",
                    "", "", "", "", "", "",
                    "", "", "", "", "", "");
            jObjItemWH = mItemManager.itemSearch(item_where, sqlHelper);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObjItemWH;
    }

    /**
     * Splits a stored path such as "item/abc.png" into directory "item" and file name "abc.png"
     * and loads it through ImageSaver. The path needs at least one "/" followed by a name, or
     * index 1 is out of bounds. Only the first two segments are used.
     */
    public Bitmap split_image_path(String strPic_path) {
        Log.d("strPic_path", "" + strPic_path);
        String arrPic_path[] = strPic_path.split("/");
        String pathPicture = arrPic_path[0];
        String namePicture = arrPic_path[1];

        ImageSaver is = new ImageSaver(getContext());
        is.setFileName(namePicture);
        is.setDirectoryName(pathPicture);
        return is.load();
    }

    /**
     * Reads the inactive and VAT-inclusive switches into their "1"/"0" strings at save time. Those
     * two switches have no change listeners, so this must run before editData.
     */
    public void checkSwitch() {
        if (sw_inactive_item.isChecked()) {
            strInactive = "1";
        } else {
            strInactive = "0";
        }
        if (sw_item_inclusive_vat.isChecked()) {
            strinclusive = "1";
        } else {
            strinclusive = "0";
        }
    }

    /**
     * Wires every listener: the category-to-group-to-subgroup cascade, the unit and stock
     * controls, the tip popups, save, image upload and back.
     */
    public void onClick() {

        spn_item_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("position", "" + position);
                // The position is used directly as an index, which relies on arrCategory being the
                // list behind the category spinner's current adapter.
                strCategory_id = arrCategory.get(position).get("ic_id");
                Log.d("strCategory_id", "" + strCategory_id);
                arrGroup = new ArrayList<>();
                mapGroup.put("ig_id", "0");
                mapGroup.put("ig_name","\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                arrGroup.add(mapGroup);

                //---------Group Manager --------------
                Z_It_GroupManager mGroupManager = new Z_It_GroupManager();
                // Groups are read for the chosen category's ic_id. Choosing the placeholder
                // queries with id "0".
                DB_Z_IT_GROUP group_where = new DB_Z_IT_GROUP(arrCategory.get(position).get("ic_id"));
                JSONObject jsonObject = mGroupManager.getGroupByID(group_where, sqlHelper);
                Log.d("GROUP", "" + jsonObject);
                try {
                    // A non-SUCCESS error code and a JSONException both fall back to a list
                    // holding only the placeholder, so the group spinner is never left without
                    // entries.
                    if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                        JSONArray jcontrolTypeArray = jsonObject.getJSONObject("DATA").getJSONArray("ARRAY");
                        for (int x = 0; x < jcontrolTypeArray.length(); x++) {
                            JSONObject jControlType = jcontrolTypeArray.getJSONObject(x);
                            mapGroup = new HashMap<>();
                            mapGroup.put("ig_id", jControlType.getString("ig_id"));
                            mapGroup.put("ig_name", jControlType.getString("ig_name"));
                            arrGroup.add(mapGroup);
                        }

                        spn_item_group.setAdapter(new CustomSpinnerAdapter(getActivity(), arrGroup,"ig_name"));
                    } else {
                        arrGroup = new ArrayList<>();
                        mapGroup.put("ig_id", "0");
                        mapGroup.put("ig_name","\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                        arrGroup.add(mapGroup);
                        spn_item_group.setAdapter(new CustomSpinnerAdapter(getActivity(), arrGroup,"ig_name"));
                    }
                    // Restores the saved group only on the first category callback after setView,
                    // then clears category_id so later category changes start at the placeholder.
                    // getPositionArr returns 0 when the saved group is not in the new list.
                    if (category_id != "") {
                    spn_item_group.setSelection(getPositionArr(arrGroup, group_id, "ig_id"));
                        category_id = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    arrGroup = new ArrayList<>();
                    mapGroup.put("ig_id","0");
                    mapGroup.put("ig_name","\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                    arrGroup.add(mapGroup);
                    spn_item_group.setAdapter(new CustomSpinnerAdapter(getActivity(), arrGroup,"ig_name"));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sw_edit_item_stock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps strStock in step with the switch and makes the two stock fields editable
                // only while tracking is on. The save validation checks strStock to decide whether
                // those fields are required.
                if (isChecked) {
                    strStock = "1";
                    edt_edit_item_inventory_level.setFocusableInTouchMode(true);
                    edt_edit_item_minimum_inven.setFocusableInTouchMode(true);
                    edt_edit_item_inventory_level.setEnabled(true);
                    edt_edit_item_minimum_inven.setEnabled(true);
                } else {
                    strStock = "0";
                    edt_edit_item_inventory_level.setFocusable(false);
                    edt_edit_item_minimum_inven.setFocusable(false);
                    edt_edit_item_inventory_level.setEnabled(false);
                    edt_edit_item_minimum_inven.setEnabled(false);
                }
            }
        });

        spn_item_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("positionnnnnnnnn", "" + position);
                // Groups are looked up by the position in arrGroup, which the category listener
                // replaces each time it runs.
                strGroup_id = arrGroup.get(position).get("ig_id");
                Log.d("strGroup_id", "" + strGroup_id);
                arrSubgroup = new ArrayList<>();
                mapSubgroup.put("isg_id", "0");
                mapSubgroup.put("isg_name","\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                arrSubgroup.add(mapSubgroup);


                //---------SubGroup Manager --------------
                Z_It_Sub_GroupManager mSubGroupManager = new Z_It_Sub_GroupManager();
                // Subgroups are read for the chosen group's ig_id and follow the same fallback
                // rules as the group list.
                DB_Z_IT_SUB_GROUP subgroup_where = new DB_Z_IT_SUB_GROUP(arrGroup.get(position).get("ig_id"));
                JSONObject jsonObject = mSubGroupManager.getSubGroupByID(subgroup_where, sqlHelper);
                Log.d("SUBGROUP", "" + jsonObject);
                try {
                    if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                        JSONArray jcontrolTypeArray = jsonObject.getJSONObject("DATA").getJSONArray("ARRAY");

                        for (int x = 0; x < jcontrolTypeArray.length(); x++) {
                            JSONObject jControlType = jcontrolTypeArray.getJSONObject(x);
                            mapSubgroup = new HashMap<>();
                            mapSubgroup.put("isg_id", jControlType.getString("isg_id"));
                            mapSubgroup.put("isg_name", jControlType.getString("isg_name"));
                            arrSubgroup.add(mapSubgroup);
                        }
                        spn_item_subgroup.setAdapter(new CustomSpinnerAdapter(getActivity(), arrSubgroup,"isg_name"));
                    } else {
                        arrSubgroup = new ArrayList<>();
                        mapSubgroup.put("isg_id", "0");
                        mapSubgroup.put("isg_name","\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                        arrSubgroup.add(mapSubgroup);
                        spn_item_subgroup.setAdapter(new CustomSpinnerAdapter(getActivity(), arrSubgroup,"isg_name"));
                    }

                    // Restores the saved subgroup once, then clears group_id and subgroup_id so
                    // later group changes are not forced back to the stored subgroup.
                    if (group_id != "") {
                        spn_item_subgroup.setSelection(getPositionArr(arrSubgroup, subgroup_id, "isg_id"));
                        group_id = "";
                        subgroup_id = "";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    arrSubgroup = new ArrayList<>();
                    mapSubgroup.put("isg_id", "0");
                    mapSubgroup.put("isg_name","\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25");
                    arrSubgroup.add(mapSubgroup);
                    spn_item_subgroup.setAdapter(new CustomSpinnerAdapter(getActivity(), arrSubgroup,"isg_name"));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spn_item_subgroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("position3", "" + position);
                // The chosen subgroup id and its link_name and link_path entries are what editData
                // saves.
                strSubgroup_id = arrSubgroup.get(position).get("isg_id");
                Log.d("strSubgroup_id", "" + strSubgroup_id);
                strLinkname = arrSubgroup.get(position).get("link_name");
                strLinkpath = arrSubgroup.get(position).get("link_path");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spn_item_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // str_unit_id is set only from the spinner, so it holds whatever entry the unit
                // spinner last reported, including the placeholder's "0".
                str_unit_id = arrUnit.get(position).get("unit_id");
                Log.d("str_unit_id",""+str_unit_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        view_edit_item_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tip icon's screen position anchors the popup. showPopup offsets it by 50
                // pixels on each axis.
                int[] location = new int[2];
                view_edit_item_tip.getLocationOnScreen(location);
                p = new Point();
                p.x = location[0];
                p.y = location[1];

                if (p != null)
                    showPopup(getActivity(), p, "ProductTip");
            }
        });

        view_edit_barcode_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                view_edit_barcode_tip.getLocationOnScreen(location);
                p = new Point();
                p.x = location[0];
                p.y = location[1];

                if (p != null)
                    showPopup(getActivity(), p, "Barcode");
            }
        });

        // Checks run in a fixed order and only the first failing one shows an alert: the minimum
        // quantity when stock is on, then the inventory level when stock is on, then cost against
        // price, then an inactive confirmation; otherwise the item is saved straight away.
        btn_edit_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch strings must be current before the inactive check and editData use
                // them.
                checkSwitch();

                if (edt_edit_item_minimum_inven.getText().toString().trim().equals("") && strStock.equals("1")) {
                    DialogPopup dialog = new DialogPopup(getContext(), getActivity());
                    dialog.Alert("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e01\u0e23\u0e2d\u0e01\u0e08\u0e33\u0e19\u0e27\u0e19\u0e02\u0e31\u0e49\u0e19\u0e15\u0e48\u0e33");
                    dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int value) {
                        }
                    });
                } else if (edt_edit_item_inventory_level.getText().toString().trim().equals("") && strStock.equals("1")) {
                    DialogPopup dialog = new DialogPopup(getContext(), getActivity());
                    dialog.Alert("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e01\u0e23\u0e2d\u0e01\u0e08\u0e33\u0e19\u0e27\u0e19\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32");
                    dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int value) {
                        }
                    });
                }
               else if (!(parseAmount(edt_item_cost.getText().toString()) <= parseAmount(edt_item_price.getText().toString()))) {
                    DialogPopup dialog = new DialogPopup(getContext(), getActivity());
                    dialog.Alert("\u0e23\u0e32\u0e04\u0e32\u0e15\u0e49\u0e19\u0e17\u0e38\u0e19\u0e21\u0e32\u0e01\u0e01\u0e27\u0e48\u0e32\u0e23\u0e32\u0e04\u0e32\u0e02\u0e32\u0e22");
                    dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int value) {
                        }
                    });
                } else if(sw_inactive_item.isChecked()){
                    final DialogPopup dialog = new DialogPopup(getActivity(), getActivity());
                    dialog.Choice("\u0e41\u0e08\u0e49\u0e07\u0e40\u0e15\u0e37\u0e2d\u0e19",
                            "\u0e23\u0e30\u0e1a\u0e1a\u0e1e\u0e1a\u0e27\u0e48\u0e32\u0e04\u0e38\u0e13\u0e44\u0e14\u0e49\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e04\u0e38\u0e13\u0e2a\u0e21\u0e1a\u0e31\u0e15\u0e34 '\u0e44\u0e21\u0e48\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32' \n \u0e04\u0e38\u0e13\u0e15\u0e49\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e32\u0e23\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32\u0e19\u0e35\u0e49\u0e43\u0e0a\u0e48\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48 ?");
                    dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int value) {
                            if (value == R.id.btnOK) {
                                dialog.DimissChoice();
                                editData();
                            } else {
                                dialog.DimissChoice();
                            }
                        }
                    });
                }else {

                    editData();
                }
            }
        });

        tv_inactive_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                tv_inactive_item.getLocationOnScreen(location);
                p = new Point();
                p.x = location[0];
                p.y = location[1];

                if (p != null)
                    showPopup(getActivity(), p, "Inactive");
            }
        });

        view_inactive_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                tv_inactive_item.getLocationOnScreen(location);
                p = new Point();
                p.x = location[0];
                p.y = location[1];

                if (p != null)
                    showPopup(getActivity(), p, "Inactive");
            }
        });

        // Opens a bottom menu offering the camera (request code 1111) or a single gallery image
        // (request code 1000). editData picks up a new image only through shareData.getURI().
        btn_edit_item_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DialogPopup dialog = new DialogPopup(getActivity(), getActivity());
                dialog.MenuBottomEtc();
                dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int value) {
                        if (value == R.id.camera) {
                            ImagePicker.cameraOnly().start(getActivity(), 1111);
                        } else if (value == R.id.gallery) {
                            ImagePicker.create(getActivity()).returnMode(ReturnMode.ALL)
                                    .folderMode(true)
                                    .single()
                                    .showCamera(false)
                                    .theme(ConfigTheme.getTheme())
                                    .toolbarFolderTitle("Folder")
                                    .toolbarImageTitle("Tap to select")
                                    .toolbarDoneButtonText("DONE")
                                    .start(1000);
                        }
                    }
                });
            }
        });

        // Same exit as the hardware back key in onResume: pop the "EDITITEM" entry and remove the
        // fragment with the slide-out animation.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("EDITITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(
                        getActivity().getSupportFragmentManager().findFragmentByTag("EDITITEM")).commit();
            }
        });

    }

    /**
     * Returns the index of the entry whose value under key equals the target, ignoring case. With
     * ids ["0","5","7"], target "7" gives 2 and target "9" gives 0, the placeholder. The last
     * match wins if ids repeat, and an entry without the key throws a NullPointerException.
     */
    public int getPositionArr(ArrayList<HashMap<String, String>> arrCategory, String strGroup_id, String key) {
        int position = 0;
        for (int x = 0; x < arrCategory.size(); x++) {
            if (arrCategory.get(x).get(key).equalsIgnoreCase(strGroup_id)) {
                position = x;
            }
        }
        return position;
    }

    /**
     * Parses trimmed text as a double and returns NaN instead of throwing, so callers can compare
     * the result without a try block. For example " 12.5 " gives 12.5, and "" or "abc" give NaN.
     */
    private double parseAmount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Saves the form through one NEW_updateItemByID call that carries the item, warehouse and
     * feature records and flag_item_wh. After the result dialog is dismissed, it updates the
     * screens that show the item.
     */
    private void editData() {
        if((imgurl != null) && !(imgurl.equals("null") ) && !(imgurl.equals(""))){
            if ((shareData.getURI() != null) && !(imgurl.equals(shareData.getURI()))) {
                imgurl = shareData.getURI();
            }
        }else{
            imgurl = shareData.getURI();
        }

        try {
            ItemManager mItemManager = new ItemManager();
            // DB_M_ITEM is built positionally, so argument order must match its constructor. The
            // creator and editor are both the logged-in user and both timestamps come from
            // AddDigit.getDateToSQlite.
            JSONObject jObjItemWH = mItemManager.NEW_updateItemByID(
                    new DB_M_ITEM(strOutlet_item_id, stritem_id, edt_item_id.getText().toString().trim(), null, edt_item_barcode.getText().toString().trim(), "0",
                            edt_item_name.getText().toString().trim(), null, null, null, null, null,
                            edt_item_detail.getText().toString().trim(), strCategory_id, strGroup_id, strSubgroup_id, null,
                            edt_item_price.getText().toString().trim(), edt_item_cost.getText().toString().trim(), img_pic_path, imgurl,
                            strLinkname, strLinkpath, str_unit_id, str_order_type, strinclusive, "1", String.valueOf(CenterParam.getWSP_ID()), strInactive,
                            SharedPrefer.getString(getActivity(), "USERNAME_LOGIN"), AddDigit.getDateToSQlite(), SharedPrefer.getString(getActivity(), "USERNAME_LOGIN"), AddDigit.getDateToSQlite()),
                    new DB_M_ITEM_WH(strOutlet_id, "", strOutlet_item_id, stritem_id, edt_edit_item_minimum_inven.getText().toString().trim(),
                            "", "", "", "", "",
                            "", "", "", "", "",
                            "", edt_edit_item_inventory_level.getText().toString().trim(), "", "",
                            "", "", AddDigit.getDateToSQlite()),
                    new DB_M_ITEM_FEATURE(strOutlet_item_id, stritem_id, strStock), flag_item_wh,
                    sqlHelper);
            // The shared URI is cleared only on success. After a failure, the picked image stays
            // available for a retry.
            if (jObjItemWH.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                final DialogPopup dialog = new DialogPopup(getActivity(), getActivity());
                dialog.Alert("\u0e41\u0e01\u0e49\u0e44\u0e02\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32\u0e40\u0e23\u0e35\u0e22\u0e1a\u0e23\u0e49\u0e2d\u0e22");
                shareData.setURI(null);
                dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int value) {
                        // An inactive item closes both the edit screen and any item-info screen,
                        // since the item is no longer shown. The list activity is then reloaded
                        // through init when it hosts this fragment.
                        if (sw_inactive_item.isChecked()) {
                            //Inactive
                            getActivity().getSupportFragmentManager().popBackStack("EDITITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(
                                    getActivity().getSupportFragmentManager().findFragmentByTag("EDITITEM")).commit();

                            if (getActivity().getSupportFragmentManager().findFragmentByTag("ITEMINFO") != null) {
                                getActivity().getSupportFragmentManager().popBackStack("ITEMINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(
                                        getActivity().getSupportFragmentManager().findFragmentByTag("ITEMINFO")).commit();
                            }

                            if (getActivity().getClass().getName().equals("com.britelin.dbd.UI.Page.Activity.ListItemActivity")) {
                                ListItemActivity ac = (ListItemActivity) getActivity();
                                ac.init();
                            }
                        } else {
                            //reRender
                            if (getActivity().getSupportFragmentManager().findFragmentByTag("ITEMINFO") != null) {
                                // An item-info screen already on the stack is told to reload this
                                // item before the edit screen is removed.
                                ItemInfoFragment itemInfoFragment = (ItemInfoFragment) getActivity().getSupportFragmentManager().findFragmentByTag("ITEMINFO");
                                itemInfoFragment.reRenderData(strOutlet_item_id, stritem_id);
                                getActivity().getSupportFragmentManager().popBackStack("EDITITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(
                                        getActivity().getSupportFragmentManager().findFragmentByTag("EDITITEM")).commit();
                            } else {
                                // With no item-info screen present, a new one is built with
                                // "Rerender" arguments carrying this item's ids. It is added under
                                // the "ITEMINFO" tag and back-stack name.
                                ItemInfoFragment itemInfoFragment = new ItemInfoFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("DataClick", "Rerender");
                                bundle.putString("Outlet_id", strOutlet_item_id);
                                bundle.putString("Item_id", stritem_id);
                                itemInfoFragment.setArguments(bundle);
                                // The edit screen is popped and removed before the new item-info
                                // fragment is committed, so the new entry stays on the stack.
                                getActivity().getSupportFragmentManager().popBackStack("EDITITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                getActivity().getSupportFragmentManager().beginTransaction().remove(
                                        getActivity().getSupportFragmentManager().findFragmentByTag("EDITITEM")).commit();
                                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                                        R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                                transaction.add(R.id.framemanage, itemInfoFragment, "ITEMINFO");
                                transaction.addToBackStack("ITEMINFO");
                                transaction.commit();
                            }

                            // The item list is refreshed by class-name check, so only
                            // ListItemActivity hosts get init called.
                            if (getActivity().getClass().getName().equals("com.britelin.dbd.UI.Page.Activity.ListItemActivity")) {
                                ListItemActivity ac = (ListItemActivity) getActivity();
                                ac.init();
                            }
                        }
                        flag_item_wh = true;
                    }
                });
            } else {
                final DialogPopup dialog = new DialogPopup(getActivity(), getActivity());
                dialog.Alert("\u0e41\u0e01\u0e49\u0e44\u0e02\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e2a\u0e34\u0e19\u0e04\u0e49\u0e32\u0e1c\u0e34\u0e14\u0e1e\u0e25\u0e32\u0e14");
                dialog.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int value) {
                        // A failed save leaves the form open, and flag_item_wh is set to false
                        // when the error dialog is dismissed.
                        flag_item_wh = false;

                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates the shared tip layout, hides its two password tips and shows only the text for the
     * given title. Any title other than "ProductTip" or "Inactive", such as "Barcode", shows the
     * barcode tip.
     */
    private void showPopup(final Activity context, Point p, String title) {
        int popupWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
        int popupHeight = LinearLayout.LayoutParams.WRAP_CONTENT;

        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.filter_dialog_layout, viewGroup);

        TextView tip1 = (TextView) layout.findViewById(R.id.tv_tippass_1);
        TextView tip2 = (TextView) layout.findViewById(R.id.tv_tippass_2);

        tip1.setVisibility(View.GONE);
        tip2.setVisibility(View.GONE);

        TextView tv1, tv2, tv3, tv4, tv5, tv6;
        if (title.equalsIgnoreCase("ProductTip")) {
            tv1 = (TextView) layout.findViewById(R.id.tv_product_id1);
            tv2 = (TextView) layout.findViewById(R.id.tv_product_id2);
            tv3 = (TextView) layout.findViewById(R.id.tv_product_id3);
            tv4 = (TextView) layout.findViewById(R.id.tv_product_id4);
            tv5 = (TextView) layout.findViewById(R.id.tv_product_id5);
            tv6 = (TextView) layout.findViewById(R.id.tv_product_id6);

            tv1.setTypeface(fonts.getFontContent());
            tv2.setTypeface(fonts.getFontContent());
            tv3.setTypeface(fonts.getFontContent());
            tv4.setTypeface(fonts.getFontContent());
            tv5.setTypeface(fonts.getFontContent());
            tv6.setTypeface(fonts.getFontContent());

            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.VISIBLE);
            tv5.setVisibility(View.VISIBLE);
            tv6.setVisibility(View.VISIBLE);

        } else if(title.equalsIgnoreCase("Inactive")) {
            TextView tv_inactive = (TextView) layout.findViewById(R.id.tv_inactive1);
            tv_inactive.setTypeface(fonts.getFontContent());
            tv_inactive.setVisibility(View.VISIBLE);
        }else{
            TextView tv_barcode = (TextView) layout.findViewById(R.id.tv_barcode1);
            tv_barcode.setTypeface(fonts.getFontContent());
            tv_barcode.setVisibility(View.VISIBLE);
        }

        // The popup is focusable and has a transparent background drawable, which lets a touch
        // outside it dismiss it.
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setFocusable(true);

        // Fake background for click outside

        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The popup is drawn 50 pixels right of and below the anchor. For example an anchor at
        // (300, 400) places it at (350, 450).
        int OFFSET_X = 50;
        int OFFSET_Y = 50;

        popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);
    }

    /**
     * Returns the value as a string, or "" when the key is missing or the value is JSON null.
     * getString renders JSON null as "null" and numbers as text, so 5 becomes "5". It throws only
     * if a present value cannot be read as a string.
     */
    public String checkJson(JSONObject jsonObject, String key) throws JSONException {
        String result = "";
        if (jsonObject.has(key)) {
            result = (!jsonObject.getString(key).equals("null")) ? jsonObject.getString(key) : "";
        }
        return result;
    }

}
