/*
 * Lets the user edit one existing product item: it parses a JSON string from the "DataEdit"
 * argument, fills the form, and writes the edited values to SQLite through
 * ItemManager.NEW_updateItemByID. The ids, image paths and flags read in setDataToView live in
 * fields. The category and unit pickers, the image picker callbacks and the upload chain can all
 * change those fields before updateItemToSQLite reads them on save. A picked image is resized and
 * stored locally under a new UUID; when online, it is also synced and uploaded, and uriCheck
 * records the server reply. After a successful save, checkInActive removes the edit screen and
 * either closes the item-info screen or opens a fresh one, then reports to the registered
 * OnCallBackListener.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.RequestCodes;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_FEATURE;
import com.britelin.dbd.DBConnect.SQLite.DB_M_ITEM_WH;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.CheckType;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.SyncImage;
import com.britelin.dbd.Utility.AddDigit;
import com.britelin.dbd.Utility.Utility;
import com.britelin.dbd.databinding.FragmentAdditemBinding;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A support-library Fragment whose layout is fragment_additem, the same layout used for adding
 * items; setViewThemeAndFont switches it into edit mode. The caller must put a JSON object string
 * under "DataEdit" in the arguments and add the fragment with the tag and back-stack name
 * "EDITITEM", because every close path looks it up by that tag.
 */
public class EditItemFragmentV2 extends Fragment {
    /**
     * Data-binding object for fragment_additem, created in onCreateView. Every view access in this
     * class goes through it, so no method that touches views may run before onCreateView.
     */
    FragmentAdditemBinding binding;

    /**
     * Supplies the content typeface. It is created in onCreateView before setViewThemeAndFont and
     * is used again by showPopup.
     */
    private Fonts fonts;
    /**
     * The Application object cast to CenterParam. It supplies the user_id and outlet_id for
     * uploads and the outlet_id for the warehouse row written on save.
     */
    private CenterParam shareData;
    private SQLHelper sqlHelper;
    /**
     * Category, group, subgroup and unit ids start at 0 and are sent as strings on save. An id
     * never set by the data or a picker is therefore saved as "0".
     */
    private int category_id = 0;
    private int group_id = 0;
    private int subgroup_id = 0;
    private int unit_id = 0;
    /**
     * Relative local image path, for example "item/<uuid>.png". It is set by setDataToView and
     * replaced whenever a new image is picked.
     */
    private String pic_path_local = "";
    /**
     * Server-side image path, taken only from the incoming data. Picking a new image does not
     * change it, so the save keeps the old server path.
     */
    private String pic_path = "";
    private String outlet_item_id = "";
    private String item_id = "";
    private String it_type_id = "";
    private String order_type = "";
    private String auto_recal = "";
    private String create_by = "";
    private String edit_by = "";
    /**
     * uriCheck replaces this with a one-element array holding the content id and path of the last
     * uploaded image.
     */
    private JSONArray jsonArrayImage = new JSONArray();
    private runService runImage;
    private InternetCheckTask netCheck;
    private Point anchorPoint;
    DialogPopup dialogPopup;
    /**
     * Set to true after the first successful save. While it is true, updateItemToSQLite still
     * writes to the database but shows no result dialog, so checkInActive is not reached again.
     */
    boolean flagDialog = false;
    /**
     * Set by setOnCallBackListener. checkInActive calls it after a successful save, either
     * directly or through ItemInfoFragmentV2's callback, and only when it is non-null.
     */
    private OnCallBackListener onCallBackListener;

    /**
     * Re-registers the back-key listener each time the fragment resumes. The root view must be
     * focusable and focused, because a View.OnKeyListener only receives keys while its view holds
     * focus.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Hardware back key closes this screen
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP keeps one press from running the close twice. Returning
                // true consumes the key so the activity does not also handle back.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops the "EDITITEM" back-stack entry and everything above it. The next line
                    // also removes the fragment found by that tag, with a slide-out animation.
                    getActivity().getSupportFragmentManager().popBackStack("EDITITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("EDITITEM")).commit();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The order of steps matters. The theme is set before inflation so the inflated views pick it
     * up. fonts and dialogPopup are created before setViewThemeAndFont and setDataToView use them.
     * setDataToView runs before setOnClick, so setting the stock switch from data does not fire
     * its change listener; setDataToView applies the field enablement itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_additem, container, false);
        fonts = new Fonts(getContext());
        sqlHelper = new SQLHelper(getContext());
        shareData = (CenterParam) getActivity().getApplication();
        // This shared popup is the one ResizeImage uses for its progress dialog. The other dialogs
        // in this class each create their own DialogPopup.
        dialogPopup = new DialogPopup(getContext(), getActivity());

        // A listener is registered even though it does nothing, so that dialogPopup always has a
        // callback set.
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int i) {

            }
        });

        setViewThemeAndFont();


        try {
            // The argument must be a JSON object string. If parsing fails, the stack trace is
            // printed and the form stays empty, while all ids and paths keep their defaults.
            setDataToView(new JSONObject(getArguments().getString("DataEdit")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setOnClick();

        return binding.getRoot();
    }

    /**
     * Font sizes change only for the small and large preferences. Any other value keeps the sizes
     * from the layout. The typeface is applied in every case, and the last block turns the shared
     * add-item layout into the edit form.
     */
    private void setViewThemeAndFont() {
        ConfigTheme.setBGTextViewTitle(binding.tvTitleAdditem);
        ConfigTheme.setBGButton(binding.buttonAdditem);

        // The preference is read once per branch test. With FONT_SMALL every field gets
        // font_meduim, the title gets text_header_size_24, and the floating hints get TextStyle16.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            binding.tvTitleAdditem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            binding.textViewAddImage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAddItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAddItemBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAddItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemCatagory.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAddItemCatagory.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemDesc.setHintTextAppearance(R.style.TextStyle16);
            binding.editTextAddItemDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAddItemUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAddItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAddItemCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            binding.textViewAddItemVat.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            binding.textViewAddItemStock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemLevel.setHintTextAppearance(R.style.TextStyle16);
            binding.edtAddItemLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemMin.setHintTextAppearance(R.style.TextStyle16);
            binding.editTextAddItemMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            binding.buttonAdditem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            binding.tvTitleAdditem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            binding.textViewAddImage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAddItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAddItemBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAddItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemCatagory.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAddItemCatagory.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemDesc.setHintTextAppearance(R.style.TextStyle26);
            binding.editTextAddItemDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAddItemUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAddItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAddItemCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            binding.textViewAddItemVat.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            binding.textViewAddItemStock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemLevel.setHintTextAppearance(R.style.TextStyle26);
            binding.edtAddItemLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemMin.setHintTextAppearance(R.style.TextStyle26);
            binding.editTextAddItemMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            binding.buttonAdditem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        binding.tvTitleAdditem.setTypeface(fonts.getFontContent());
        binding.textViewAddImage.setTypeface(fonts.getFontContent());
        binding.textViewAddItemCode.setTypeface(fonts.getFontContent());
        binding.editTextAddItemCode.setTypeface(fonts.getFontContent());
        binding.textViewAddItemBarcode.setTypeface(fonts.getFontContent());
        binding.editTextAddItemBarcode.setTypeface(fonts.getFontContent());
        binding.textViewAddItemName.setTypeface(fonts.getFontContent());
        binding.editTextAddItemName.setTypeface(fonts.getFontContent());
        binding.textViewAddItemCatagory.setTypeface(fonts.getFontContent());
        binding.editTextAddItemCatagory.setTypeface(fonts.getFontContent());
        binding.editTextAddItemDesc.setTypeface(fonts.getFontContent());
        binding.textViewAddItemUnit.setTypeface(fonts.getFontContent());
        binding.editTextAddItemUnit.setTypeface(fonts.getFontContent());
        binding.textViewAddItemCost.setTypeface(fonts.getFontContent());
        binding.editTextAddItemCost.setTypeface(fonts.getFontContent());
        binding.textViewAddItemPrice.setTypeface(fonts.getFontContent());
        binding.editTextAddItemPrice.setTypeface(fonts.getFontContent());

        binding.textViewAddItemVat.setTypeface(fonts.getFontContent());

        binding.textViewAddItemStock.setTypeface(fonts.getFontContent());
        binding.edtAddItemLevel.setTypeface(fonts.getFontContent());
        binding.editTextAddItemMin.setTypeface(fonts.getFontContent());
        binding.buttonAdditem.setTypeface(fonts.getFontContent());

        binding.textViewAddItemDesc.setTypeface(fonts.getFontContent());
        binding.textViewAddItemLevel.setTypeface(fonts.getFontContent());
        binding.textViewAddItemMin.setTypeface(fonts.getFontContent());

        binding.textViewAddItemInactive.setTypeface(fonts.getFontContent());


        // Edit-mode changes: the barcode scan button is hidden, the title and button get the
        // edit-screen texts, and the inactive row, which includes the switch read on save, is
        // shown.
        binding.btnScan.setVisibility(View.GONE);
        binding.tvTitleAdditem.setText("แก้ไขข้อมูลสินค้า");
        binding.buttonAdditem.setText("บันทึกข้อมูล");
        binding.linearInactive.setVisibility(View.VISIBLE);
        ConfigTheme.setColorIcon(binding.imageViewAddItemInactive);

    }

    /**
     * Copies the incoming item into fields and views. Each optional key is guarded, so a key that
     * is absent or null leaves its view and field unchanged. A JSONException from a direct
     * getString stops the fill partway, and whatever was set before the throw remains.
     */
    private void setDataToView(JSONObject mObj) {
        try {
            outlet_item_id = CheckType.checkString(mObj, "outlet_item_id");
            item_id = CheckType.checkString(mObj, "item_id");
            it_type_id = CheckType.checkString(mObj, "it_type_id");
            order_type = CheckType.checkString(mObj, "order_type");
            // auto_recal is normalized through Utility.CheckBool before it is stored, and it is
            // saved back unchanged.
            auto_recal = Utility.CheckBool(CheckType.checkString(mObj, "auto_recal"));
            create_by = CheckType.checkString(mObj, "create_by");
            edit_by = CheckType.checkString(mObj, "edit_by");

            // Image choice: use the stored local file if it exists in internal storage; otherwise
            // load the server pic_path with Picasso, prefixed by ConfigHTTP.URLimage; otherwise
            // treat pic_path_local as a drawable name. With no pic_path_local, the server image or
            // the theme's default icon is used.
            if (CheckType.checkString(mObj, "pic_path_local") != null) {
                if (Utility.checketImagePathFromInternal(getContext(), mObj.getString("pic_path_local"))) {
                    binding.imageviewProductItem.setImageBitmap(Utility.split_image_path(getContext(), mObj.getString("pic_path_local")));
                    pic_path = Utility.checkNull(mObj, "pic_path");
                } else {
                    if (mObj.has("pic_path") && !mObj.isNull("pic_path")) {
                        Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(mObj, "pic_path")).into(binding.imageviewProductItem);
                        // pic_path is kept whether the local file or the server image is shown, so
                        // a save writes back the same server path.
                        pic_path = Utility.checkNull(mObj, "pic_path");
                    } else {
                        // This branch is reached when pic_path_local is set but no such internal
                        // file exists and pic_path is absent or null. The value is then resolved
                        // as a bundled drawable.
                        binding.imageviewProductItem.setImageResource(Utility.getImageFromDrawable(getContext(), mObj.getString("pic_path_local")));
                    }
                }
            } else {
                // When pic_path_local is absent, the server image is used only if pic_path holds a
                // non-null value; any other case shows ConfigTheme's default drawer icon.
                if (CheckType.checkString(mObj, "pic_path") != null) {
                    if (mObj.has("pic_path") && !mObj.isNull("pic_path")) {
                        Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(mObj, "pic_path")).into(binding.imageviewProductItem);
                        pic_path = Utility.checkNull(mObj, "pic_path");
                    } else {
                        binding.imageviewProductItem.setImageResource(ConfigTheme.setDrawerIconDefault());
                    }
                } else {
                    binding.imageviewProductItem.setImageResource(ConfigTheme.setDrawerIconDefault());
                }
            }

            if (CheckType.checkString(mObj, "item_code") != null) {
                binding.editTextAddItemCode.setText(Utility.checkNull(mObj, "item_code"));
            }

            if (CheckType.checkString(mObj, "barcode") != null) {
                binding.editTextAddItemBarcode.setText(Utility.checkNull(mObj, "barcode"));
            }

            if (CheckType.checkString(mObj, "item_name") != null) {
                binding.editTextAddItemName.setText(Utility.checkNull(mObj, "item_name"));
            }

            // loadCatAndUnit is an instance method, so one Utility instance serves both the
            // category lookup and the unit lookup below.
            Utility utility = new Utility();

            // These ids are assigned before the combined check, each one only when the object
            // holds a value for it.
            if (CheckType.checkInteger(mObj, "ic_id") != null) {
                category_id = CheckType.checkInteger(mObj, "ic_id");
            }
            if (CheckType.checkInteger(mObj, "ig_id") != null) {
                group_id = CheckType.checkInteger(mObj, "ig_id");
            }
            if (CheckType.checkInteger(mObj, "isg_id") != null) {
                subgroup_id = CheckType.checkInteger(mObj, "isg_id");
            }
            if (CheckType.checkInteger(mObj, "ic_id") != null && CheckType.checkInteger(mObj, "ig_id") != null && CheckType.checkInteger(mObj, "isg_id") != null) {
                // Category text is filled only when all three level ids are present. The call
                // passes unit id 0 with the three ids and writes the result into the category
                // field, while the unit call below passes the unit id with three zeros.
                utility.loadCatAndUnit(getContext(), getActivity(), sqlHelper, 0, category_id, group_id, subgroup_id, binding.editTextAddItemCatagory);
            }

            if (CheckType.checkString(mObj, "item_desc") != null) {
                binding.editTextAddItemDesc.setText(Utility.checkNull(mObj, "item_desc"));
            }

            // The unit is loaded only when the key exists and its value, read as a string, is not
            // empty. An item without a unit leaves unit_id at 0 and the unit field blank, and that
            // blank field blocks saving until a unit is picked.
            if (mObj.has("unit_id") && !Utility.checkNull(mObj, "unit_id").equals("")) {
                unit_id = CheckType.checkInteger(mObj,"unit_id");
                utility.loadCatAndUnit(getContext(), getActivity(), sqlHelper, unit_id, 0, 0, 0, binding.editTextAddItemUnit);
            }

            if (CheckType.checkString(mObj, "cost") != null) {
                // Cost and price are shown through PriceFormat. On save, commas are stripped, so
                // displayed text such as "1,250.00" is stored as "1250.00".
                binding.editTextAddItemCost.setText(PriceFormat.setPriceFormat(Utility.checkNull(mObj, "cost")));
            }

            if (CheckType.checkString(mObj, "price") != null) {
                binding.editTextAddItemPrice.setText(PriceFormat.setPriceFormat(Utility.checkNull(mObj, "price")));
            }

            // This repeats the id assignment above, again only for ids that hold a value.
            if (CheckType.checkInteger(mObj, "ic_id") != null) {
                category_id = CheckType.checkInteger(mObj,"ic_id");
            }
            if (CheckType.checkInteger(mObj, "ig_id") != null) {
                group_id = CheckType.checkInteger(mObj,"ig_id");
            }
            if (CheckType.checkInteger(mObj, "isg_id") != null) {
                subgroup_id = CheckType.checkInteger(mObj,"isg_id");
            }
            // Keeps the original local path so that an unchanged image is saved back with the same
            // value. A new pick in onActivityResult overwrites it.
            if (Utility.checkHas(mObj, "pic_path_local")) {
                pic_path_local = CheckType.checkString(mObj,"pic_path_local");
            }
            if (Utility.checkHas(mObj, "unit_id") && !Utility.checkNull(mObj, "unit_id").equals("")) {
                unit_id = CheckType.checkInteger(mObj,"unit_id");
            }

            // The VAT switch is checked only when inclusive is exactly the string "1". Any other
            // value, or an absent key, leaves it unchecked.
            if (Utility.checkHas(mObj, "inclusive")) {
                if (mObj.getString("inclusive").equals("1")) {
                    binding.switchAddItemVat.setChecked(true);
                } else {
                    binding.switchAddItemVat.setChecked(false);
                }
            } else {
                binding.switchAddItemVat.setChecked(false);
            }

            // Only chk_qty equal to "1" turns stock tracking on. The two enable and disable blocks
            // here reproduce the states the stock switch's listener sets later, because that
            // listener is not yet attached when this runs.
            if (Utility.checkHas(mObj, "chk_qty")) {
                if (mObj.getString("chk_qty").equals("1")) {

                    binding.switchAddItemStock.setChecked(true);
                    binding.edtAddItemLevel.setFocusableInTouchMode(true);
                    binding.editTextAddItemMin.setFocusableInTouchMode(true);
                    binding.edtAddItemLevel.setEnabled(true);
                    binding.editTextAddItemMin.setEnabled(true);

                    // for_sale fills the stock-level field and min_qty fills the minimum field.
                    // Each is copied only if its key is present.
                    if (Utility.checkHas(mObj, "for_sale")) {
                        binding.edtAddItemLevel.setText(CheckType.checkString(mObj, "for_sale"));
                    }

                    if (Utility.checkHas(mObj, "min_qty")) {
                        binding.editTextAddItemMin.setText(CheckType.checkString(mObj, "min_qty"));
                    }


                } else {
                    binding.switchAddItemStock.setChecked(false);
                    binding.edtAddItemLevel.setText("");
                    binding.editTextAddItemMin.setText("");
                    // setFocusable(false) also clears focusable-in-touch-mode. This is why the
                    // enabled branch has to turn touch-mode focus back on explicitly.
                    binding.edtAddItemLevel.setFocusable(false);
                    binding.editTextAddItemMin.setFocusable(false);
                    binding.edtAddItemLevel.setEnabled(false);
                    binding.editTextAddItemMin.setEnabled(false);
                }
            } else {
                binding.switchAddItemStock.setChecked(false);
                binding.edtAddItemLevel.setText("");
                binding.editTextAddItemMin.setText("");
                binding.edtAddItemLevel.setFocusable(false);
                binding.editTextAddItemMin.setFocusable(false);
                binding.edtAddItemLevel.setEnabled(false);
                binding.editTextAddItemMin.setEnabled(false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires every interactive view. It runs once from onCreateView, after the form has been
     * filled.
     */
    private void setOnClick() {
        // The on-screen back button closes the screen the same way as the hardware back key in
        // onResume.
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack("EDITITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("EDITITEM")).commit();
            }
        });

        binding.buttonAdditem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CheckStringHas shows its own alert and returns false when a required field is
                // empty. In that case nothing is saved.
                if (CheckStringHas()) {
                    if (binding.switchAddItemInactive.isChecked()) {
                        // Ask for confirmation before saving an inactive item
                        DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
                        dialogPopup.Choice("แจ้งเตือน", "ระบบพบว่าคุณได้เลือกคุณสมบัติ 'ไม่ใช้งานสินค้า' \n คุณต้องการยกเลิกการใช้งานสินค้านี้ใช่หรือไม่ ?");
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int i) {
                                // Only btnOK saves. Any other button id just closes the dialog,
                                // and the form stays open with the inactive switch still checked.
                                if (i == R.id.btnOK) {
                                    dialogPopup.DimissChoice();
                                    updateItemToSQLite();
                                } else {
                                    dialogPopup.DimissChoice();
                                }
                            }
                        });
                    } else {
                        updateItemToSQLite();
                    }
                }
            }
        });

        binding.imageviewProductItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the picker for one image, with the camera allowed. Its result returns to
                // onActivityResult under REQUEST_CAMERA_EDIT_ITEM.
                ImagePicker.create(EditItemFragmentV2.this)
                        .returnMode(ReturnMode.ALL)
                        .folderMode(true)
                        .single()
                        .showCamera(true)
                        .theme(ConfigTheme.getTheme())
                        .toolbarFolderTitle("Folder")
                        .toolbarImageTitle("Tap to select")
                        .toolbarDoneButtonText("DONE")
                        .start(RequestCodes.REQUEST_CAMERA_EDIT_ITEM); // start image picker activity with request code
            }
        });

        // Opens SelectDataFragmentV2 in frame_item to choose the category path. If a fragment
        // tagged "SELECTDATA" is already present, the click does nothing, which prevents stacking
        // pickers.
        binding.editTextAddItemCatagory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectDataFragmentV2 selectDataFragmentV2 = new SelectDataFragmentV2();

                if (getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "หมวดหมู่สินค้า");
                    selectDataFragmentV2.setArguments(bundle);
                    FragmentTransaction frm = getActivity().getSupportFragmentManager().beginTransaction();
                    frm.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    frm.add(R.id.frame_item, selectDataFragmentV2, "SELECTDATA");
                    frm.addToBackStack("SELECTDATA");
                    frm.commit();

                    // The listener is attached right after commit. A commit is scheduled rather
                    // than run at once, so the listener is already set by the time the picker can
                    // report a choice.
                    selectDataFragmentV2.setOnItemSelectListener(new SelectDataFragmentV2.OnItemSelectListener() {
                        @Override
                        public void onItemSelect(int id, String name) {

                        }

                        @Override
                        public void onStackItemSelect(String s, String TextName) {
                            try {
                                String textName = "";
                                JSONObject mainJsonObject = null;
                                mainJsonObject = new JSONObject(s);
                                // Levels in order: category, group, subgroup
                                group_id = 0;
                                subgroup_id = 0;
                                for (int i = 0; i < mainJsonObject.getJSONArray("Data").length(); i++) {

                                    // Entries beyond the third are ignored. With fewer than three,
                                    // the remaining ids stay 0.
                                    if (i == 0) {
                                        category_id = mainJsonObject.getJSONArray("Data").getJSONObject(i).getInt("id");

                                    } else if (i == 1) {
                                        group_id = mainJsonObject.getJSONArray("Data").getJSONObject(i).getInt("id");

                                    } else if (i == 2) {
                                        subgroup_id = mainJsonObject.getJSONArray("Data").getJSONObject(i).getInt("id");

                                    }
                                }

                                // Names are joined with " > ", with no separator after the last
                                // one. For example, ["Drinks", "Tea"] becomes "Drinks > Tea".
                                JSONObject mainName = new JSONObject(TextName);
                                for (int n = 0; n < mainName.getJSONArray("Data").length(); n++) {
                                    if (n == mainName.getJSONArray("Data").length() - 1) {
                                        textName += mainName.getJSONArray("Data").getJSONObject(n).getString("name");
                                    } else {
                                        textName += mainName.getJSONArray("Data").getJSONObject(n).getString("name") + " > ";
                                    }

                                }
                                binding.editTextAddItemCatagory.setText(textName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onItemBack(boolean back) {
                            // When the picker reports back(true), the category text is cleared
                            // while the ids are kept. Validation then blocks saving until a
                            // category is chosen again.
                            if (back) {
                                binding.editTextAddItemCatagory.setText("");
                            }
                        }
                    });

                }
            }
        });

        // Opens the same picker for the unit, under the "SELECTDATA" tag, with the same guard
        // against a second picker.
        binding.editTextAddItemUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectDataFragmentV2 selectDataFragmentV2 = new SelectDataFragmentV2();

                if (getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "หน่วยสินค้า");
                    selectDataFragmentV2.setArguments(bundle);
                    FragmentTransaction frm = getActivity().getSupportFragmentManager().beginTransaction();
                    frm.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    frm.add(R.id.frame_item, selectDataFragmentV2, "SELECTDATA");
                    frm.addToBackStack("SELECTDATA");
                    frm.commit();

                }

                // The listener is attached to the new instance whether or not it was added. Only
                // onItemSelect is used here: it supplies the unit id and its display name.
                selectDataFragmentV2.setOnItemSelectListener(new SelectDataFragmentV2.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int i, String s) {
                        unit_id = i;
                        binding.editTextAddItemUnit.setText(s);
                    }

                    @Override
                    public void onStackItemSelect(String s, String TextName) {

                    }

                    @Override
                    public void onItemBack(boolean back) {

                    }
                });
            }
        });

        // When stock tracking is switched off, both stock fields are cleared and disabled, so the
        // save sends empty level and minimum values. Switching it back on re-enables the fields
        // but does not restore the old numbers.
        binding.switchAddItemStock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.edtAddItemLevel.setFocusableInTouchMode(true);
                    binding.editTextAddItemMin.setFocusableInTouchMode(true);
                    binding.edtAddItemLevel.setEnabled(true);
                    binding.editTextAddItemMin.setEnabled(true);
                } else {
                    binding.edtAddItemLevel.setText("");
                    binding.editTextAddItemMin.setText("");
                    binding.edtAddItemLevel.setFocusable(false);
                    binding.editTextAddItemMin.setFocusable(false);
                    binding.edtAddItemLevel.setEnabled(false);
                    binding.editTextAddItemMin.setEnabled(false);
                }
            }
        });
        // Takes the icon's position on screen as the popup anchor; showPopup then places the popup
        // 50 px right of and below that point.
        binding.imageViewAddItemInactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                binding.imageViewAddItemInactive.getLocationOnScreen(location);

                anchorPoint = new Point();
                anchorPoint.x = location[0];
                anchorPoint.y = location[1];

                if (anchorPoint != null) {
                    showPopup(getActivity(), anchorPoint, "Inactive");
                }
            }
        });
        // The label opens the same "Inactive" popup as the icon, anchored at the label's own
        // position.
        binding.textViewAddItemInactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                binding.textViewAddItemInactive.getLocationOnScreen(location);

                anchorPoint = new Point();
                anchorPoint.x = location[0];
                anchorPoint.y = location[1];

                if (anchorPoint != null) {
                    showPopup(getActivity(), anchorPoint, "Inactive");
                }
            }
        });

    }


    /**
     * ImagePicker.getImages runs only when data is non-null, so a cancelled pick leaves images
     * null and neither branch does anything. In single mode only the first image is used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Image> images = null;
        if (data != null) {
            images = ImagePicker.getImages(data);
        }
        // The gallery and camera branches differ only in which helper they call; both show the
        // resized image at once and start the save under a fresh UUID.
        if (requestCode == RequestCodes.REQUEST_GALLERY_EDIT_ITEM) {
            if (images != null) {
                binding.textViewAddImage.setVisibility(View.GONE);
                binding.imageviewProductItem.setImageBitmap(Utility.getImageResize(images.get(0).getPath()));
                // Each pick gets a new UUID. That UUID becomes the local file name and is passed
                // to the sync and upload chain.
                setImageGallary(Uri.parse(images.get(0).getPath()), "ITEM", Utility.generateUUID());
            }
        } else if (requestCode == RequestCodes.REQUEST_CAMERA_EDIT_ITEM) {
            if (images != null) {
                binding.textViewAddImage.setVisibility(View.GONE);
                binding.imageviewProductItem.setImageBitmap(Utility.getImageResize(images.get(0).getPath()));
                setImageCamera(Uri.parse(images.get(0).getPath()), "ITEM", Utility.generateUUID());
            }
        }
    }

    /**
     * First starts the local save, which runs asynchronously in ResizeImage, then points
     * pic_path_local at the file it will write. When online, the chain runs as InternetCheckTask,
     * then SyncImage, then runService.uploadImageToServer, then uriCheck. When offline, only
     * pic_path_local changes.
     */
    private void setImageGallary(Uri resultUri, String type, String mUniqueID) {

        try {
            // Only type "ITEM" is saved. Exceptions from the save step are printed so that the
            // path update and the upload attempt below still run.
            if (type.equals("ITEM")) {
                saveImgToInternal("item", mUniqueID, resultUri.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (resultUri != null) {
            if (type.equalsIgnoreCase("ITEM")) {

                // This matches the directory and file name ResizeImage passes to ImageSaver. For
                // example, UUID "abc" gives "item/abc.png" in directory "item".
                pic_path_local = "item/" + mUniqueID + ".png";
                netCheck = new InternetCheckTask(getContext(), getActivity());
                netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                    @Override
                    public void returnVal(Boolean isCon) {
                        if (isCon) {
                            SyncImage syncImage = new SyncImage(getContext(), getActivity(), resultUri, mUniqueID, "item", false, false);
                            syncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                                @Override
                                public void returnVal(String filePath) {
                                    try {

                                        runImage = new runService(getContext(), getActivity());
                                        runImage.setOnServiceListener(new runService.CallBackListener() {
                                            @Override
                                            public void returnVal(JSONObject jsonObject) throws JSONException {

                                                // The server reply must contain Data.content_id and
                                                // Data.file_path. These go to uriCheck; pic_path
                                                // itself is not updated from the reply.
                                                uriCheck(resultUri.toString(), jsonObject.getJSONObject("Data").getString("content_id"), jsonObject.getJSONObject("Data").getString("file_path"));
                                            }
                                        });
                                        runImage.uploadImageToServer(filePath, "1", shareData.getUserInfo().getString("user_id"), shareData.getOutletInfo().getString("outlet_id"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            syncImage.execute();
                        }
                    }
                });
                netCheck.execute();
            }
        }

    }

    /**
     * Same flow as setImageGallary: start the local save, set pic_path_local, and when online sync
     * and then upload the picked file.
     */
    private void setImageCamera(Uri resultUri, String type, String mUniqueID) {

        try {
            if (type.equals("ITEM")) {
                saveImgToInternal("item", mUniqueID, resultUri.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (resultUri != null) {
            if (type.equalsIgnoreCase("ITEM")) {

                // Set right away, before the resize task has written the file. A save made while
                // the task is still running stores a path whose file is not there yet.
                pic_path_local = "item/" + mUniqueID + ".png";
                netCheck = new InternetCheckTask(getContext(), getActivity());
                netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                    @Override
                    public void returnVal(Boolean isCon) {
                        if (isCon) {
                            SyncImage syncImage = new SyncImage(getContext(), getActivity(), resultUri, mUniqueID, "item", false, false);
                            syncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                                @Override
                                public void returnVal(String filePath) {
                                    try {

                                        runImage = new runService(getContext(), getActivity());
                                        runImage.setOnServiceListener(new runService.CallBackListener() {
                                            @Override
                                            public void returnVal(JSONObject jsonObject) throws JSONException {

                                                uriCheck(resultUri.toString(), jsonObject.getJSONObject("Data").getString("content_id"), jsonObject.getJSONObject("Data").getString("file_path"));
                                            }
                                        });
                                        runImage.uploadImageToServer(filePath, "1", shareData.getUserInfo().getString("user_id"), shareData.getOutletInfo().getString("outlet_id"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            syncImage.execute();
                        }
                    }
                });
                netCheck.execute();
            }
        }

    }

    /**
     * ResizeImage reads its input from these fields rather than from parameters, so the task
     * always uses the values from the latest saveImgToInternal call. bitmap carries the result
     * from the background step to onPostExecute.
     */
    String mStrDirectory, mUniqueID, mPath;
    Bitmap bitmap;

    /**
     * Copies the directory, UUID and source path into the fields, then starts one ResizeImage task
     * that writes "<mUniqueID>.png" into mStrDirectory.
     */
    public void saveImgToInternal(String mStrDirectory, String mUniqueID, String mPath) {
        this.mPath = "";
        this.mUniqueID = "";
        this.mStrDirectory = "";
        this.mPath = mPath;
        this.mUniqueID = mUniqueID;
        this.mStrDirectory = mStrDirectory;
        new ResizeImage().execute();
    }

    /**
     * Rebuilds jsonArrayImage from scratch, so it holds only the last uploaded image as
     * {content_id, content_path}. The uri argument is not stored.
     */
    public void uriCheck(String uri, String content_id, String file_path) {
        JSONObject jsonObject = new JSONObject();
        jsonArrayImage = new JSONArray();
        try {
            jsonObject.put("content_id", content_id);
            jsonObject.put("content_path", file_path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArrayImage.put(jsonObject);
    }

    /**
     * The progress popup is shown on the UI thread, the image is resized in the background, and it
     * is saved on the UI thread afterwards. The popup is dismissed whether or not a bitmap was
     * produced.
     */
    private class ResizeImage extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogPopup.CustomProgress();
            dialogPopup.CustomShow();
            // bitmap is cleared before the background step, so a failed resize saves nothing
            // instead of writing the previous bitmap under the new name.
            bitmap = null;
        }

        @Override
        protected String doInBackground(String... strings) {
            bitmap = Utility.getImageResize(mPath);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            if (bitmap != null) {
                ImageSaver imageSaver = new ImageSaver(getContext());
                imageSaver.setFileName(mUniqueID + ".png");
                imageSaver.setDirectoryName(mStrDirectory);
                imageSaver.save(bitmap);
            }
            dialogPopup.CustomDimiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

    /**
     * Checks the required fields in a fixed order and reports only the first empty one. The two
     * stock fields are checked only while stock tracking is on. For example, a filled name with an
     * empty category gives the category message and focus on the category field.
     */
    private Boolean CheckStringHas() {
        String text = "";
        EditText editText = null;
        if (binding.editTextAddItemName.getText().toString().equals("")) {
            text = "กรุณากรอกชื่อสินค้า";
            editText = binding.editTextAddItemName;
        } else if (binding.editTextAddItemCatagory.getText().toString().equals("")) {
            text = "กรุณาเลือกหมวดหมู่สินค้า";
            editText = binding.editTextAddItemCatagory;
        } else if (binding.editTextAddItemUnit.getText().toString().equals("")) {
            text = "กรุณาเลือกหน่วยสินค้า";
            editText = binding.editTextAddItemUnit;
        } else if (binding.editTextAddItemCost.getText().toString().equals("")) {
            text = "กรุณากรอกราคาต้นทุน";
            editText = binding.editTextAddItemCost;
        } else if (binding.editTextAddItemPrice.getText().toString().equals("")) {
            text = "กรุณากรอกราคาขาย";
            editText = binding.editTextAddItemPrice;
        } else if (binding.switchAddItemStock.isChecked() && binding.edtAddItemLevel.getText().toString().equals("")) {
            text = "กรุณากรอกจำนวนสินค้า";
            editText = binding.edtAddItemLevel;
        } else if (binding.switchAddItemStock.isChecked() && binding.editTextAddItemMin.getText().toString().equals("")) {
            text = "กรุณากรอกจำนวนขั้นต่ำ";
            editText = binding.editTextAddItemMin;
        } else {
            return true;
        }
        // Only the failing branches reach this line; the else branch has already returned true.
        showDialogAlertNoRespone("คำเตือน", text, editText);
        return false;
    }

    /**
     * Shows a one-button alert. When it is answered, focus moves to the field that failed
     * validation.
     */
    public void showDialogAlertNoRespone(String title, String msg, final EditText editText) {
        DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int i) {
                editText.requestFocus();
            }
        });
        dialogPopup.Alert(title, msg);
    }

    /**
     * Builds the item row, the warehouse row and the feature row from the fields and views, then
     * hands all three to ItemManager with sqlHelper. The null and empty arguments are positions
     * this screen does not supply.
     */
    private void updateItemToSQLite() {

        try {

            ItemManager itemManager = new ItemManager();

            // Switch states are passed as "true" or "false" through String.valueOf. Ids become
            // strings such as "0". Price and cost lose their commas. create_by and edit_by come
            // from the loaded data, and both date arguments get AddDigit.getDateToSQlite().
            JSONObject Obj = itemManager.NEW_updateItemByID(new DB_M_ITEM(
                            outlet_item_id,
                            item_id,
                            binding.editTextAddItemCode.getText().toString().trim(),
                            null,
                            binding.editTextAddItemBarcode.getText().toString().trim(),
                            it_type_id,
                            binding.editTextAddItemName.getText().toString().trim(),
                            null,
                            null,
                            null,
                            null,
                            null,
                            binding.editTextAddItemDesc.getText().toString().trim(),
                            String.valueOf(category_id),
                            String.valueOf(group_id),
                            String.valueOf(subgroup_id),
                            null,
                            binding.editTextAddItemPrice.getText().toString().trim().replace(",", ""),
                            binding.editTextAddItemCost.getText().toString().trim().replace(",", ""),
                            pic_path,
                            pic_path_local,
                            null,
                            null,
                            String.valueOf(unit_id),
                            order_type,
                            String.valueOf(binding.switchAddItemVat.isChecked()),
                            auto_recal,
                            String.valueOf(CenterParam.getWSP_ID()),
                            String.valueOf(binding.switchAddItemInactive.isChecked()),
                            create_by,
                            AddDigit.getDateToSQlite(),
                            edit_by,
                            AddDigit.getDateToSQlite()
                    ),
                    new DB_M_ITEM_WH(
                            shareData.getOutletInfo().getString("outlet_id"),
                            "",
                            outlet_item_id,
                            item_id,
                            binding.editTextAddItemMin.getText().toString().trim(),
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            binding.edtAddItemLevel.getText().toString().trim(),
                            "",
                            "",
                            "",
                            "",
                            AddDigit.getDateToSQlite()
                    ),
                    new DB_M_ITEM_FEATURE(
                            outlet_item_id,
                            item_id,
                            String.valueOf(binding.switchAddItemStock.isChecked())
                    ), true, sqlHelper);

            // After one successful save, later saves stay silent because flagDialog is already
            // true. A failed save sets it to false, so the next result is shown.
            if (!flagDialog) {
                // The returned object must contain an int ERRORCODE. Any value other than
                // ErrorCode.SUCCESS shows its ERRORMESSAGE.
                if (Obj.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                    flagDialog = true;
                    DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
                    dialogPopup.Alert("แก้ไขข้อมูลสินค้าเรียบร้อย");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int i) {
                            // Navigation waits until the success alert is acknowledged. The
                            // inactive switch then decides which screens to close and whether a
                            // fresh item-info screen opens.
                            checkInActive();
                        }
                    });
                } else {
                    flagDialog = false;
                    DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
                    dialogPopup.Alert(Obj.getString("ERRORMESSAGE"));
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int i) {

                        }
                    });
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates filter_dialog_layout, hides both tip texts, and for "Inactive" shows the inactive
     * explanation with the font size and typeface chosen by preference. No other div value shows
     * any text.
     */
    private void showPopup(Activity context, Point p, String div) {
        int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.filter_dialog_layout, viewGroup);

        TextView filter_pass1 = (TextView) layout.findViewById(R.id.tv_tippass_1);
        TextView filter_pass2 = (TextView) layout.findViewById(R.id.tv_tippass_2);
        filter_pass1.setVisibility(View.GONE);
        filter_pass2.setVisibility(View.GONE);

        if (div.equalsIgnoreCase("Inactive")) {
            TextView filter = (TextView) layout.findViewById(R.id.tv_inactive1);
            if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
                filter.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
                filter.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            }
            filter.setTypeface(fonts.getFontContent());
            filter.setVisibility(View.VISIBLE);
        }

        // Creating the PopupWindow
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A focusable popup receives key input such as back while it is shown.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Gravity.NO_GRAVITY makes the coordinates absolute screen positions. For example, an
        // anchor at (100, 400) places the popup at (150, 450).
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + 50, p.y + 50);
    }

    /**
     * Inactive item: the edit and item-info screens are removed and the listener is told directly.
     * Active item: both screens are removed and a new ItemInfoFragmentV2 is added, and the
     * listener is told only when that fragment reports success.
     */
    private void checkInActive() {
        // Each screen is removed only if it is found by its tag, so no remove call receives a
        // missing fragment.
        if (binding.switchAddItemInactive.isChecked()) {
            if (getActivity().getSupportFragmentManager().findFragmentByTag("EDITITEM") != null) {
                getActivity().getSupportFragmentManager().popBackStack("EDITITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag("EDITITEM"))
                    .commit();
            }
            if (getActivity().getSupportFragmentManager().findFragmentByTag("ITEMINFO") != null) {
                getActivity().getSupportFragmentManager().popBackStack("ITEMINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ITEMINFO"))
                    .commit();
            }

            if (onCallBackListener != null) {
                onCallBackListener.onEditSuccess(true);
            }

        } else {
            // Item-info is removed first, then the edit screen. Both are gone before the
            // replacement item-info screen is added under the same "ITEMINFO" tag.
            if (getActivity().getSupportFragmentManager().findFragmentByTag("ITEMINFO") != null) {
                getActivity().getSupportFragmentManager().popBackStack("ITEMINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ITEMINFO"))
                    .commit();
            }
            if (getActivity().getSupportFragmentManager().findFragmentByTag("EDITITEM") != null) {
                getActivity().getSupportFragmentManager().popBackStack("EDITITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag("EDITITEM"))
                    .commit();
            }


            ItemInfoFragmentV2 itemInfoFragmentV2 = new ItemInfoFragmentV2();
            Bundle bundle = new Bundle();
            // The new item-info screen gets "flagDisplay" set to "reRender", the two item ids, and
            // the trimmed name. A blank name is passed as an empty string.
            bundle.putString("flagDisplay", "reRender");
            bundle.putString("outlet_item_id", outlet_item_id);
            bundle.putString("item_id", item_id);
            if (binding.editTextAddItemName.getText().toString().trim().length() > 0) {
                bundle.putString("item_name", binding.editTextAddItemName.getText().toString().trim());
            } else {
                bundle.putString("item_name", "");
            }
            itemInfoFragmentV2.setArguments(bundle);
            FragmentTransaction frm = getActivity().getSupportFragmentManager().beginTransaction();
            frm.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
            frm.add(R.id.frame_item, itemInfoFragmentV2, "ITEMINFO");
            frm.addToBackStack("ITEMINFO");
            frm.commit();
            // This callback relays to onCallBackListener only when the item-info screen reports
            // success; a false result is not passed on.
            itemInfoFragmentV2.setOnCallBackListener(new ItemInfoFragmentV2.OnCallBackListener() {
                @Override
                public void onCallback(boolean success) {
                    if (success) {
                        if (onCallBackListener != null) {
                            onCallBackListener.onEditSuccess(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Registers the listener used by checkInActive. Set it before the user can save, or the
     * success notification is skipped.
     */
    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Implemented by the host to learn that an edit was saved. In the code shown, only true is
     * passed.
     */
    public interface OnCallBackListener {
        void onEditSuccess(boolean success);
    }

}
