/*
 * Shows a read-only detail screen for one item. Its data is either a JSON string passed in the
 * fragment arguments or a row reloaded from SQLite by outlet item id and item id. onCreateView
 * picks between setView and reRenderData from the "DataClick" argument, themes the header, then
 * wires the click handlers in onEvent. setView fills the text fields and turns stored ids into
 * names by matching them against lists from the SQLite managers: the group query uses the category
 * id found first, and the subgroup query uses the group id found. The raw JSON is kept in strData
 * so the edit button can hand it to EditItemFragment.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_GROUP;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_SUB_GROUP;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.Manager.SQlite.Z_It_CategoryManager;
import com.britelin.dbd.Manager.SQlite.Z_It_GroupManager;
import com.britelin.dbd.Manager.SQlite.Z_It_Sub_GroupManager;
import com.britelin.dbd.Manager.SQlite.Z_It_UnitManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.Utility.Utility;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemInfoFragment extends Fragment {

    /**
     * Created in onCreateView; every manager query in setView, getItem_wh and reRenderData passes
     * it, so those must run after it is set.
     */
    private SQLHelper sqlHelper;
    private Fonts fonts;
    private View back;
    private View myView;
    /**
     * Used only by reRenderData; getItem_wh builds its own local ItemManager instead.
     */
    private ItemManager itemManager = new ItemManager();
    /**
     * Holds the last JSON string given to setView, and is empty until then; the edit button
     * forwards it unchanged as "DataEdit".
     */
    private String strData = "";
    /**
     * Hidden by setView when the item's order_type is not "0"; setFont also styles it.
     */
    public TextView edit_item_info;
    private CenterParam shareData;

    @Override
    public void onResume() {
        super.onResume();
        // The root view is made focusable and focused so that its key listener receives the
        // hardware back key; this runs on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {

                // Only the key-up event is handled, so the press acts once; key-down and other
                // keys return false and keep their default handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops the back stack entry named "ITEMINFO" and every entry above it, then
                    // also removes the fragment tagged "ITEMINFO" with a slide-out-right
                    // animation.
                    getActivity().getSupportFragmentManager().popBackStack("ITEMINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ITEMINFO"))
                            .commit();
                    // Returning true consumes the key-up, so the activity's own back handling does
                    // not also run for it.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myView = inflater.inflate(R.layout.fragment_item_info, container, false);
        // sqlHelper and fonts must exist before setView or reRenderData is called below, since
        // both are used there.
        sqlHelper = new SQLHelper(getActivity());
        fonts = new Fonts(getActivity());
        shareData = (CenterParam) getActivity().getApplication();
        // Looked up before the branch below, because setView may hide this view and setFont sets
        // its typeface.
        edit_item_info = myView.findViewById(R.id.edit_item_info);

        back = myView.findViewById(R.id.back);
        // The arguments must contain "DataClick", or equals is called on null. "Rerender" reloads
        // from the database using "Outlet_id" and "Item_id"; any other value is parsed as the
        // item's JSON.
        if (getArguments().getString("DataClick").equals("Rerender")) {
            reRenderData(getArguments().getString("Outlet_id"), getArguments().getString("Item_id"));

        } else {
            setView(getArguments().getString("DataClick"));
        }
        setupViewTheme();

        // Runs after the view is inflated, since it attaches listeners to back and edit_item_info.
        onEvent();

        return myView;
    }

    private void setupViewTheme() {

        LinearLayout ll_header = myView.findViewById(R.id.ll_header);
        ConfigTheme.setBGViewTitle(ll_header);

    }

    public void setView(String strJson) {
        Log.d("DataClick", strJson + "");
        // Stored before parsing, so the edit button still receives the raw string even if parsing
        // fails below.
        strData = strJson;
        try {
            JSONObject objecta = new JSONObject(strJson);
            EditText edt_item_barcode = myView.findViewById(R.id.edt_item_barcode), edt_item_code = myView.findViewById(R.id.edt_item_code), edt_info_item_name = myView.findViewById(R.id.edt_info_item_name), edt_item_category = myView.findViewById(R.id.edt_item_category), edt_item_group = myView.findViewById(R.id.edt_item_group), edt_item_subgroup = myView.findViewById(R.id.edt_item_subgroup), edt_item_detail = myView.findViewById(R.id.edt_item_detail),
                    edt_item_cost = myView.findViewById(R.id.edt_item_cost), edt_item_price = myView.findViewById(R.id.edt_item_price), edt_inventory_level = myView.findViewById(R.id.edt_inventory_level), edt_minimum_inven = myView.findViewById(R.id.edt_minimum_inven);
            edt_item_barcode.setText(checkJson(objecta, "barcode"));
            edt_item_code.setText(checkJson(objecta, "item_code"));
            edt_info_item_name.setText(checkJson(objecta, "item_name"));
            EditText edt_unit = myView.findViewById(R.id.edt_unit);
            // The unit list is read from DATA.ARRAY; if the result has no "DATA" key, edt_unit is
            // left empty.
            JSONObject jsonObjUnit = new Z_It_UnitManager().SelectUnit(sqlHelper);
            Log.d("jsonUnit", jsonObjUnit + "");
            if (jsonObjUnit.has("DATA")) {
                JSONObject jsonData = jsonObjUnit.getJSONObject("DATA");
                JSONArray dataArrayUnit = jsonData.getJSONArray("ARRAY");
                // An empty or missing unit_id skips the search. The loop does not break, so when
                // several rows share the id the last one's unit_name is shown. For example,
                // unit_id "3" matching a row with unit_id "3" shows that row's name.
                if (!checkJson(objecta, "unit_id").equalsIgnoreCase("")) {
                    for (int i = 0; i < dataArrayUnit.length(); i++) {
                        JSONObject todoObje = dataArrayUnit.getJSONObject(i);
                        if (checkJson(objecta, "unit_id").equalsIgnoreCase(todoObje.getString("unit_id"))) {
                            Log.d("unit_name", "" + checkJson(todoObje, "unit_name"));
                            edt_unit.setText(checkJson(todoObje, "unit_name"));
                        }
                    }
                }
            }
            edt_item_detail.setText(checkJson(objecta, "item_desc"));

            // Image source order: a non-empty pic_path_local that passes the internal-storage
            // check is loaded locally. A path starting "item/" is decoded as a file, and any other
            // value is looked up as a drawable. If the local path fails the check or is empty, a
            // non-empty pic_path is fetched remotely. With neither, the layout's default image
            // stays.
            if (checkJson(objecta, "pic_path_local") != null && !checkJson(objecta, "pic_path_local").equals("null") && !checkJson(objecta, "pic_path_local").equals("")) {
                if (Utility.checketImagePathFromInternal(getContext(), checkJson(objecta, "pic_path_local"))) {
                    if (checkJson(objecta, "pic_path_local").startsWith("item/")) {
                        ((ImageView) myView.findViewById(R.id.img_item_info)).setImageBitmap(split_image_path(checkJson(objecta, "pic_path_local")));
                        ((ImageView) myView.findViewById(R.id.img_item_info)).setScaleType(ImageView.ScaleType.FIT_XY);
                    } else {
                        ((ImageView) myView.findViewById(R.id.img_item_info)).setImageResource(Utility.getImageFromDrawable(getContext(), checkJson(objecta, "pic_path_local")));
                    }
                } else if (checkJson(objecta, "pic_path") != null && !checkJson(objecta, "pic_path").equals("null") && !checkJson(objecta, "pic_path").equals("")) {
                    // Picasso loads ConfigHTTP.URLimage followed by pic_path, and shows
                    // ConfigTheme.setIconDefault() if the load fails.
                    Picasso.get().load(ConfigHTTP.URLimage + checkJson(objecta, "pic_path")).error(ConfigTheme.setIconDefault()).into(((ImageView) myView.findViewById(R.id.img_item_info)));
                }
            } else if (checkJson(objecta, "pic_path") != null && !checkJson(objecta, "pic_path").equals("null") && !checkJson(objecta, "pic_path").equals("")) {
                Picasso.get().load(ConfigHTTP.URLimage + checkJson(objecta, "pic_path")).error(ConfigTheme.setIconDefault()).into(((ImageView) myView.findViewById(R.id.img_item_info)));
            }

            Switch sw_inclusive_vat = myView.findViewById(R.id.sw_inclusive_vat);
            // Only "1" or "true" turns the switch on; a missing key comes back from checkJson as
            // "" and leaves it off.
            if (checkJson(objecta, "inclusive").equals("1") || checkJson(objecta, "inclusive").equals("true")) {
                sw_inclusive_vat.setChecked(true);
            } else {
                sw_inclusive_vat.setChecked(false);
            }

            // The stock switch follows the same rule: only "1" or "true" from chk_qty turns it on.
            Switch sw_stock = myView.findViewById(R.id.sw_stock);
            if (checkJson(objecta, "chk_qty").equals("1") || checkJson(objecta, "chk_qty").equals("true")) {
                sw_stock.setChecked(true);
            } else {
                sw_stock.setChecked(false);
            }
            // Both ids stay "" when no category or group matches, and the group and subgroup
            // queries below then run with "".
            String item_category = "";
            String ig_id = "";
            JSONObject jsonObj = new Z_It_CategoryManager().SelectCategory(sqlHelper);
            if (jsonObj.has("DATA")) {
                JSONObject jsonData = jsonObj.getJSONObject("DATA");
                JSONArray dataArrays = jsonData.getJSONArray("ARRAY");
                if (!checkJson(objecta, "ic_id").equalsIgnoreCase("")) {
                    for (int i = 0; i < dataArrays.length(); i++) {
                        JSONObject todoObject = dataArrays.getJSONObject(i);
                        // A match records both the category id, used for the group query, and the
                        // displayed name. There is no break, so the last matching row wins.
                        if (checkJson(objecta, "ic_id").equalsIgnoreCase(todoObject.getString("ic_id"))) {
                            item_category = todoObject.getString("ic_id");
                            edt_item_category.setText(todoObject.getString("ic_name"));
                        }
                    }
                }
            }

            // The group list is queried with the category id found above, so the group name
            // depends on the category match succeeding first.
            JSONObject jsonObjGroup = new Z_It_GroupManager().getGroupByID(new DB_Z_IT_GROUP(item_category), sqlHelper);
            if (jsonObjGroup.has("DATA")) {
                JSONObject jsonData = jsonObjGroup.getJSONObject("DATA");
                JSONArray dataArrayss = jsonData.getJSONArray("ARRAY");
                if (!checkJson(objecta, "ig_id").equalsIgnoreCase("")) {
                    for (int i = 0; i < dataArrayss.length(); i++) {
                        JSONObject todoObjects = dataArrayss.getJSONObject(i);
                        if (checkJson(objecta, "ig_id").equalsIgnoreCase(todoObjects.getString("ig_id"))) {
                            ig_id = todoObjects.getString("ig_id");
                            edt_item_group.setText(todoObjects.getString("ig_name"));
                        }
                    }
                }
            }
            // The subgroup query is chained the same way, using the ig_id matched in the group
            // loop.
            JSONObject jsonObjSubgroup = new Z_It_Sub_GroupManager().getSubGroupByID(new DB_Z_IT_SUB_GROUP(ig_id), sqlHelper);
            if (jsonObjSubgroup.has("DATA")) {
                JSONObject jsonData = jsonObjSubgroup.getJSONObject("DATA");
                JSONArray dataArraysss = jsonData.getJSONArray("ARRAY");
                if (!checkJson(objecta, "isg_id").equalsIgnoreCase("")) {
                    for (int i = 0; i < dataArraysss.length(); i++) {
                        JSONObject todoObjectss = dataArraysss.getJSONObject(i);
                        if (checkJson(objecta, "isg_id").equalsIgnoreCase(todoObjectss.getString("isg_id"))) {
                            edt_item_subgroup.setText(todoObjectss.getString("isg_name"));
                        }
                    }
                }
            }
            edt_item_cost.setText(checkJson(objecta, "cost"));
            edt_item_price.setText(checkJson(objecta, "price"));

            // Stock levels come from a separate item search keyed by outlet_item_id, item_id and
            // barcode.
            JSONObject jsonObj_res_item_wh = getItem_wh(checkJson(objecta, "outlet_item_id"), checkJson(objecta, "item_id"), checkJson(objecta, "barcode"));

            // Only the first returned row is used, for FOR_SALE and MIN_QTY; with zero rows both
            // fields keep whatever they held.
            if (jsonObj_res_item_wh.getJSONObject("DATA").getJSONArray("ARRAY").length() > 0) {
                JSONObject jsonData = (JSONObject) jsonObj_res_item_wh.getJSONObject("DATA").getJSONArray("ARRAY").get(0);
                edt_inventory_level.setText(checkJson(jsonData, "FOR_SALE"));
                edt_minimum_inven.setText(checkJson(jsonData, "MIN_QTY"));
            }

            // Editing stays available only when order_type is exactly "0"; a missing key gives ""
            // and hides the button. INVISIBLE keeps its layout space.
            if (!checkJson(objecta, "order_type").equals("0")) {
                edit_item_info.setVisibility(View.INVISIBLE);
            }

            // Fonts are applied only after all fields are filled, and only when no JSONException
            // occurred.
            setFont();

        } catch (JSONException e) {
            // A JSONException aborts the rest of the filling and is only logged; fields already
            // set keep their values.
            e.printStackTrace();
        }
    }

    public void setFont() {
        ((TextView) myView.findViewById(R.id.item_info_title)).setTypeface(fonts.getFontContent());
        // Every call uses the same content font. Each cast requires the layout view with that id
        // to be of the named type, or a ClassCastException is thrown.
        edit_item_info.setTypeface(fonts.getFontContent());
        ((TextInputLayout) myView.findViewById(R.id.tv_item_barcode)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_item_barcode)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myView.findViewById(R.id.tv_item_code)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_item_code)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myView.findViewById(R.id.tv_info_item_name)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_info_item_name)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myView.findViewById(R.id.tv_unit)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_unit)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myView.findViewById(R.id.tv_item_detail)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_item_detail)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myView.findViewById(R.id.tv_item_category)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_item_category)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myView.findViewById(R.id.tv_item_group)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_item_group)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myView.findViewById(R.id.tv_item_subgroup)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_item_subgroup)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myView.findViewById(R.id.tv_item_cost)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_item_cost)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myView.findViewById(R.id.tv_item_price)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_item_price)).setTypeface(fonts.getFontContent());
        ((TextView) myView.findViewById(R.id.tv_inclusive_vat)).setTypeface(fonts.getFontContent());
        ((TextView) myView.findViewById(R.id.tv_stock)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myView.findViewById(R.id.tv_inventory_level_th)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_inventory_level)).setTypeface(fonts.getFontContent());
        ((TextInputLayout) myView.findViewById(R.id.tv_minimum_inven_th)).setTypeface(fonts.getFontContent());
        ((TextInputEditText) myView.findViewById(R.id.edt_minimum_inven)).setTypeface(fonts.getFontContent());
    }

    private JSONObject getItem_wh(String outlet_item_id, String item_id, String barcode) {
        // Stays null if itemSearch throws JSONException, and setView then dereferences that null
        // result.
        JSONObject jsonObj = null;
        try {
            ItemManager itemManager = new ItemManager();
            // Only outlet_item_id, item_id and barcode are filled; every other constructor
            // argument is the empty string.
            DB_M_ITEM itemSearch = new DB_M_ITEM(outlet_item_id, item_id, "", "", barcode, "", "", "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", "", "", "", "", "");
            jsonObj = itemManager.itemSearch(itemSearch, sqlHelper);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }

    // Splits "directory/fileName" and loads the image from internal storage
    public Bitmap split_image_path(String pic_path_local) {
        // For "item/abc.png" this gives directory "item" and file name "abc.png". Only the first
        // two parts are used, so "item/a/b.png" loads file "a". A value with no second part throws
        // ArrayIndexOutOfBoundsException.
        String[] separated_pic_path_local = pic_path_local.split("/");
        String pic_path_local_directory = separated_pic_path_local[0];
        String pic_path_local_image_name = separated_pic_path_local[1];
        return new ImageSaver(getContext()).setFileName(pic_path_local_image_name).setDirectoryName(pic_path_local_directory).load();

    }

    public String checkJson(JSONObject jsonObject, String key) throws JSONException {

        // Returns "" both for a missing key and for a value whose string form is "null", which
        // includes JSONObject.NULL. Anything else comes back via getString, so {"cost": 12.5}
        // yields "12.5". The result is never null.
        if (jsonObject.has(key)) {
            if (!jsonObject.getString(key).equals("null")) {
                return jsonObject.getString(key);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public void onEvent() {

        edit_item_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag check stops repeated taps from stacking a second edit fragment while one
                // is already added.
                if (getActivity().getSupportFragmentManager().findFragmentByTag("EDITITEM") == null) {
                    EditItemFragment newFragment = new EditItemFragment();
                    Bundle args = new Bundle();
                    // When the screen came from reRenderData, this is the database row's JSON as
                    // re-serialized by toString.
                    args.putString("DataEdit", strData);
                    newFragment.setArguments(args);
                    FragmentTransaction transactionss = getActivity().getSupportFragmentManager().beginTransaction();
                    // The four animations are enter, exit, pop-enter and pop-exit, so popping the
                    // edit screen slides it out to the right.
                    transactionss.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transactionss.add(R.id.frameedititem, newFragment, "EDITITEM");
                    // The edit screen gets its own back stack entry, so back pops it. An inclusive
                    // pop of "ITEMINFO" also removes it, because it sits above that entry.
                    transactionss.addToBackStack("EDITITEM");
                    transactionss.commit();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same close sequence as the hardware back key in onResume: an inclusive pop of
                // "ITEMINFO", then removal of the tagged fragment.
                getActivity().getSupportFragmentManager().popBackStack("ITEMINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ITEMINFO"))
                        .commit();

            }
        });
    }

    /**
     * Reloads the item by outlet item id and item id and renders the first row. If no row is
     * found, get(0) throws JSONException, which is only logged, and the fields stay empty.
     */
    public void reRenderData(String outlet_item_id, String item_id) {
        // The result is read from DATA.ARRAY, and its first row is turned back into a JSON string
        // for setView. This means strData also holds the reloaded row.
        JSONObject jsonObj = itemManager.search_ItemBy_ol_id(new DB_M_ITEM(outlet_item_id, item_id, "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""), sqlHelper);
        try {
            Log.d("data", "" + jsonObj.getJSONObject("DATA").getJSONArray("ARRAY").get(0));
            setView(jsonObj.getJSONObject("DATA").getJSONArray("ARRAY").get(0).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
