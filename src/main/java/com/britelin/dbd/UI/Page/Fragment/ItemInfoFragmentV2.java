/*
 * Shows one item's details read-only, loaded from the local SQLite store, and lets the user go
 * back or open an edit screen. onCreateView applies the theme and font sizes. When the arguments
 * carry flagDisplay "reRender" and two non-empty ids, it fetches the record through ItemManager
 * and fills the views, keeping the record in dataInfo. The edit button later serializes dataInfo
 * into the arguments of EditItemFragmentV2. Leaving through the back key or the back view pops the
 * "ITEMINFO" entry, removes the fragment and reports true to OnCallBackListener, which also
 * receives the edit outcome.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CheckType;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.Utility.Utility;
import com.britelin.dbd.databinding.FragmentItemInfoV2Binding;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemInfoFragmentV2 extends Fragment {
    /**
     * Set in onCreateView; setFontAndTheme, setItemInfoToView and the click listeners all touch
     * its views, so none of them may run before inflation.
     */
    FragmentItemInfoV2Binding binding;
    private OnCallBackListener onCallBackListener;
    private SQLHelper sqlHelper;
    /**
     * Starts as an empty object, so tapping edit before any record loads passes "{}" rather than
     * null to the edit screen; setItemInfoToView replaces it with the loaded record.
     */
    private JSONObject dataInfo = new JSONObject();
    private Fonts fonts;
    /**
     * Receives true when the user leaves this screen, or the edit screen's success flag when an
     * edit finishes.
     */
    public interface OnCallBackListener {
        void onCallback(boolean value);
    }
    /**
     * Android recreates fragments through a public no-argument constructor, so all input arrives
     * through getArguments() instead of constructor parameters.
     */
    public ItemInfoFragmentV2() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus, or the key listener below never receives
        // the back key; doing this in onResume re-applies it each time the fragment returns to the
        // foreground.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up of BACK is handled, so one press acts once; returning true
                // consumes it, while any other key returns false and is passed on to other
                // handlers.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // The inclusive pop drops the "ITEMINFO" back-stack entry and every entry
                    // above it, then a separate transaction removes the fragment found by that tag
                    // with a slide-out animation.
                    getActivity().getSupportFragmentManager().popBackStack("ITEMINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ITEMINFO")).commit();

                    // The listener is optional; with none registered, the screen closes without
                    // notifying anyone.
                    if (onCallBackListener != null) {
                        onCallBackListener.onCallback(true);
                    }


                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Must be called by the host; this fragment never sets the listener itself, and it is read at
     * the moment of back or edit completion.
     */
    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Theme setup runs before inflation, and sqlHelper and fonts are created before
        // setFontAndTheme and getNewInfoByUpdate, which use them.
        ConfigTheme.setTheme(getActivity());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_item_info_v2, container, false);
        sqlHelper = new SQLHelper(getContext());
        fonts = new Fonts(getContext());
        setFontAndTheme();
        // Data is loaded only when flagDisplay is "reRender" and both ids are non-empty; otherwise
        // the views keep their layout defaults and dataInfo stays empty.
        if (getArguments() != null && getArguments().containsKey("flagDisplay")) {
            if (getArguments().getString("flagDisplay").equals("reRender")) {
                if (!getArguments().getString("outlet_item_id").equals("")
                        && !getArguments().getString("item_id").equals("")) {
                    getNewInfoByUpdate(getArguments().getString("outlet_item_id"), getArguments().getString("item_id"));

                    /**
                     * Quick-sale items cannot be edited, so the edit button is hidden.
                     */
                    if (getArguments().getString("item_name")
                            .startsWith("สินค้าขายด่วน")) {
                        // The check reads the item_name argument passed in, not the name in the
                        // loaded record.
                        binding.textViewItemInfoEditItem.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Listeners are wired whether or not a record was loaded, so the back and edit controls
        // work on an empty screen too.
        onClick();
        return binding.getRoot();
    }

    /**
     * Wires the back view, which repeats the back-key path in onResume, and the edit button, which
     * stacks EditItemFragmentV2 over this screen.
     */
    private void onClick() {
        binding.viewItemInfoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the back key: pop "ITEMINFO" inclusively, remove the tagged
                // fragment with animation, then notify the listener with true.
                getActivity().getSupportFragmentManager().popBackStack("ITEMINFO", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ITEMINFO")).commit();

                if (onCallBackListener != null) {
                    onCallBackListener.onCallback(true);
                }
            }
        });
        binding.textViewItemInfoEditItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // A fragment already tagged "EDITITEM" blocks a second one, so repeated taps do
                // not stack several edit screens.
                if(getActivity().getSupportFragmentManager().findFragmentByTag("EDITITEM") == null)
                {
                    EditItemFragmentV2 editFragment = new EditItemFragmentV2();
                            Bundle bundleEdit = new Bundle();
                            // The edit screen gets the whole current record as a JSON string under
                            // "DataEdit", not just its ids.
                            bundleEdit.putString("DataEdit", dataInfo.toString());
                            editFragment.setArguments(bundleEdit);
                    FragmentTransaction fragmentTransactions = getActivity().getSupportFragmentManager().beginTransaction();
                    // The first two animations play when the edit screen is added, and the last
                    // two play when it is popped off the back stack.
                    fragmentTransactions.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                            R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    // The edit screen is added rather than replacing this one, so this fragment
                    // stays underneath with its views and dataInfo intact.
                    fragmentTransactions.add(R.id.frame_item, editFragment, "EDITITEM");
                    fragmentTransactions.addToBackStack("EDITITEM");
                    fragmentTransactions.commit();

                    // The edit outcome is forwarded unchanged, so the host hears both leave (true)
                    // and edit results through the single onCallback method.
                    editFragment.setOnCallBackListener(new EditItemFragmentV2.OnCallBackListener() {
                        @Override
                        public void onEditSuccess(boolean isEditSuccess) {
                            if (onCallBackListener != null) {
                                onCallBackListener.onCallback(isEditSuccess);
                            }
                        }
                    });

                    return;
                }


            }
        });
    }

    /**
     * Chooses dimension resources by the stored font-size preference. FONT_SMALL uses the base
     * dimens and TextStyle16; FONT_LARGE uses the "meduim" dimens and TextStyle26. Any other value
     * keeps the layout's sizes, while the typeface block after the branches applies in every case.
     */
    private void setFontAndTheme() {
        ConfigTheme.setBGTextViewTitle(binding.tvTitleItemInfo);

        if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)){
            // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being
            // scaled a second time as the default sp unit would.
            binding.tvTitleItemInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            binding.textViewItemInfoEditItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_13dp));

            binding.textViewItemInfoItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextItemInfoItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            binding.textViewItemInfoItemBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextItemInfoItemBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            binding.textViewItemInfoItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextItemInfoItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            binding.textViewItemInfoItemCatagory.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextItemInfoItemCatagory.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            // The description, level and minimum labels are styled through setHintTextAppearance
            // instead of setTextSize, so their size comes from a style resource.
            binding.textViewItemInfoItemDesc.setHintTextAppearance(R.style.TextStyle16);
            binding.editTextItemInfoItemDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            binding.textViewItemInfoItemUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextItemInfoItemUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            binding.textViewItemInfoItemCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextItemInfoItemCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            binding.textViewItemInfoItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextItemInfoItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            binding.textViewItemInfoItemVat.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            binding.textViewItemInfoItemStock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            binding.textViewItemInfoItemLevel.setHintTextAppearance(R.style.TextStyle16);
            binding.edtItemInfoItemLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            binding.textViewItemInfoItemMin.setHintTextAppearance(R.style.TextStyle16);
            binding.editTextItemInfoItemMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

        }else if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)){
            binding.tvTitleItemInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            binding.textViewItemInfoEditItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_13dp));

            binding.textViewItemInfoItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextItemInfoItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            binding.textViewItemInfoItemBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextItemInfoItemBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            binding.textViewItemInfoItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextItemInfoItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            binding.textViewItemInfoItemCatagory.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextItemInfoItemCatagory.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            binding.textViewItemInfoItemDesc.setHintTextAppearance(R.style.TextStyle26);
            binding.editTextItemInfoItemDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            binding.textViewItemInfoItemUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextItemInfoItemUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            binding.textViewItemInfoItemCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextItemInfoItemCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            binding.textViewItemInfoItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextItemInfoItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            binding.textViewItemInfoItemVat.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            binding.textViewItemInfoItemStock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            binding.textViewItemInfoItemLevel.setHintTextAppearance(R.style.TextStyle26);
            binding.edtItemInfoItemLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            binding.textViewItemInfoItemMin.setHintTextAppearance(R.style.TextStyle26);
            binding.editTextItemInfoItemMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

        }

        // Every label and field, including the hint labels, gets the same content font whatever
        // size branch ran.
        binding.tvTitleItemInfo.setTypeface(fonts.getFontContent());
        binding.textViewItemInfoItemCode.setTypeface(fonts.getFontContent());
        binding.editTextItemInfoItemCode.setTypeface(fonts.getFontContent());
        binding.textViewItemInfoItemBarcode.setTypeface(fonts.getFontContent());
        binding.editTextItemInfoItemBarcode.setTypeface(fonts.getFontContent());
        binding.textViewItemInfoItemName.setTypeface(fonts.getFontContent());
        binding.editTextItemInfoItemName.setTypeface(fonts.getFontContent());
        binding.textViewItemInfoItemCatagory.setTypeface(fonts.getFontContent());
        binding.editTextItemInfoItemCatagory.setTypeface(fonts.getFontContent());
        binding.editTextItemInfoItemDesc.setTypeface(fonts.getFontContent());
        binding.textViewItemInfoItemUnit.setTypeface(fonts.getFontContent());
        binding.editTextItemInfoItemUnit.setTypeface(fonts.getFontContent());
        binding.textViewItemInfoItemCost.setTypeface(fonts.getFontContent());
        binding.editTextItemInfoItemCost.setTypeface(fonts.getFontContent());
        binding.textViewItemInfoItemPrice.setTypeface(fonts.getFontContent());
        binding.editTextItemInfoItemPrice.setTypeface(fonts.getFontContent());
        binding.textViewItemInfoItemVat.setTypeface(fonts.getFontContent());
        binding.textViewItemInfoItemStock.setTypeface(fonts.getFontContent());
        binding.edtItemInfoItemLevel.setTypeface(fonts.getFontContent());
        binding.editTextItemInfoItemMin.setTypeface(fonts.getFontContent());
        binding.textViewItemInfoItemDesc.setTypeface(fonts.getFontContent());
        binding.textViewItemInfoItemLevel.setTypeface(fonts.getFontContent());
        binding.textViewItemInfoItemMin.setTypeface(fonts.getFontContent());
        binding.textViewItemInfoEditItem.setTypeface(fonts.getFontContent());
    }


    /**
     * Fetches the item by outlet and item id and fills the views only when ERRORCODE equals
     * ErrorCode.SUCCESS. Any other code leaves the screen blank without a message. A JSONException
     * is printed and otherwise ignored.
     */
    private void getNewInfoByUpdate(String outlet_item_id, String item_id) {
        JSONObject jsonObject = null;
        try {

            jsonObject = new ItemManager().NEW_get_itemInfo_edit(outlet_item_id, item_id, sqlHelper);


            Log.e("jsonObject", jsonObject + "");
            // getInt throws JSONException if ERRORCODE is absent, which the catch below handles
            // like a failed lookup.
            int errorCode = jsonObject.getInt("ERRORCODE");

            if (errorCode == ErrorCode.SUCCESS) {
                setItemInfoToView(jsonObject.getJSONObject("DATA"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every view from the record. The cast to JSONObject comes first because dataInfo is
     * what the edit button later sends. Each field is set only when its key is usable, so missing
     * keys keep the layout defaults.
     */
    private void setItemInfoToView(Object object) {
        try {

            Log.w("object", object + "");
            dataInfo = (JSONObject) object;
            // Image choice takes the first usable source. An existing internal file at
            // pic_path_local is decoded. Failing that, a non-null pic_path is loaded from
            // ConfigHTTP.URLimage by Picasso. Failing that, a drawable is resolved from
            // pic_path_local. With no local path, pic_path is tried next and then the default
            // icon.
            if (CheckType.checkString(dataInfo, "pic_path_local") != null) {

                if (Utility.checketImagePathFromInternal(getContext(), dataInfo.getString("pic_path_local"))) {
                    binding.imageviewItemInfoProductItem
                            .setImageBitmap(Utility.split_image_path(getContext(), dataInfo.getString("pic_path_local")));
                } else {
                    if(dataInfo.has("pic_path") && !dataInfo.isNull("pic_path")){
                        Picasso.get()
                                .load(ConfigHTTP.URLimage + Utility.checkNull(dataInfo, "pic_path"))
                                .into(binding.imageviewItemInfoProductItem);
                    }else{
                        binding.imageviewItemInfoProductItem.setImageResource(Utility.getImageFromDrawable(getContext(), dataInfo.getString("pic_path_local")));
                    }
                }
            }else if(CheckType.checkString(dataInfo, "pic_path") != null){
                // Repeats the presence and null check on pic_path; when it fails, the default icon
                // is shown instead of a remote load.
                if(dataInfo.has("pic_path") && !dataInfo.isNull("pic_path")){
                    Picasso.get()
                            .load(ConfigHTTP.URLimage + Utility.checkNull(dataInfo, "pic_path"))
                            .into(binding.imageviewItemInfoProductItem);
                }else{
                    binding.imageviewItemInfoProductItem.setImageResource(ConfigTheme.setDrawerIconDefault());
                }
            } else{
                binding.imageviewItemInfoProductItem.setImageResource(ConfigTheme.setDrawerIconDefault());
            }

            if (CheckType.checkString(dataInfo, "item_code") != null) {
                binding.editTextItemInfoItemCode.setText(Utility.checkNull(dataInfo, "item_code"));
            }

            if (CheckType.checkString(dataInfo, "barcode") != null) {
                binding.editTextItemInfoItemBarcode.setText(Utility.checkNull(dataInfo, "barcode"));
            }

            if (CheckType.checkString(dataInfo, "item_name") != null) {
                binding.editTextItemInfoItemName.setText(Utility.checkNull(dataInfo, "item_name"));
            }

            // One Utility instance serves both lookups below: the category call passes unit 0 with
            // the three ids, and the unit call passes the unit id with three zero ids.
            Utility utility = new Utility();
            // The category text is filled only when ic_id, ig_id and isg_id are all present;
            // missing any one leaves the category field as inflated.
            if (CheckType.checkString(dataInfo, "ic_id") != null
                    && CheckType.checkString(dataInfo, "ig_id") != null
                    && CheckType.checkString(dataInfo, "isg_id") != null) {
                utility.loadCatAndUnit(getContext(), getActivity(), sqlHelper, 0
                        , CheckType.checkInteger(dataInfo, "ic_id")
                        , CheckType.checkInteger(dataInfo, "ig_id")
                        , CheckType.checkInteger(dataInfo, "isg_id"), binding.editTextItemInfoItemCatagory
                );
            }

            if (CheckType.checkString(dataInfo, "item_desc") != null) {
                binding.editTextItemInfoItemDesc.setText(Utility.checkNull(dataInfo, "item_desc"));
            }

            // An empty unit_id is skipped, so no unit lookup runs and the unit field stays
            // unchanged.
            if (dataInfo.has("unit_id")) {
                if (!Utility.checkNull(dataInfo, "unit_id").equals(""))
                    utility.loadCatAndUnit(getContext(), getActivity(), sqlHelper, CheckType.checkInteger(dataInfo, "unit_id"), 0L, 0L, 0L, binding.editTextItemInfoItemUnit
                    );
            }

            // An empty cost shows "0.00". Otherwise BigDecimal.valueOf with toPlainString avoids
            // exponent notation before PriceFormat formats it: the double 1.0E7 becomes
            // "10000000", not "1.0E7".
            if (CheckType.checkString(dataInfo, "cost") != null) {
                String cost = "0.00";
                if (!Utility.checkNull(dataInfo, "cost").equals(""))
                    cost = BigDecimal.valueOf(dataInfo.getDouble("cost")).toPlainString();
                binding.editTextItemInfoItemCost.setText(PriceFormat.setPriceFormat(cost));
            }

            // Same conversion as cost: empty gives "0.00", otherwise the plain decimal string is
            // passed to PriceFormat.
            if (CheckType.checkString(dataInfo, "price") != null) {

                String price = "0.00";
                if (!Utility.checkNull(dataInfo, "price").equals(""))
                    price = BigDecimal.valueOf(dataInfo.getDouble("price")).toPlainString();
                binding.editTextItemInfoItemPrice.setText(PriceFormat.setPriceFormat(price));
            }

            // The VAT switch is on only when inclusive reads exactly "1". A value of "0", any
            // other text, or a missing key turns it off.
            if (Utility.checkHas(dataInfo, "inclusive")) {
                if (dataInfo.getString("inclusive").equals("1"))
                    binding.switchItemInfoItemVat.setChecked(true);
                else
                    binding.switchItemInfoItemVat.setChecked(false);
            } else {
                binding.switchItemInfoItemVat.setChecked(false);
            }

            // With chk_qty "1", stock tracking is on and the level and minimum fields are filled.
            // Any other value, or a missing key, turns the switch off and clears both fields, so
            // they never show numbers while tracking is off.
            if (Utility.checkHas(dataInfo, "chk_qty")) {
                if (dataInfo.getString("chk_qty").equals("1")) {
                    binding.switchItemInfoItemStock.setChecked(true);

                    if (Utility.checkHas(dataInfo, "for_sale")) {
                        // The regex trims one trailing ".0" so whole quantities display without
                        // decimals. For example, 5.0 becomes "5.0" through BigDecimal.valueOf and
                        // then "5", while 2.5 stays "2.5".
                        if (!Utility.checkNull(dataInfo, "for_sale").equals(""))
                            binding.edtItemInfoItemLevel.setText(
                                    BigDecimal.valueOf(dataInfo.getDouble("for_sale")).toPlainString().replaceAll("\\.0$", ""));

                    }
                    if (Utility.checkHas(dataInfo, "min_qty")) {
                        // Same trimming as the stock level: 3.0 shows as "3", and an empty min_qty
                        // leaves the field untouched.
                        if (!Utility.checkNull(dataInfo, "min_qty").equals(""))
                            binding.editTextItemInfoItemMin.setText(
                                    BigDecimal.valueOf(dataInfo.getDouble("min_qty")).toPlainString().replaceAll("\\.0$", ""));
                    }
                } else {
                    binding.switchItemInfoItemStock.setChecked(false);
                    binding.edtItemInfoItemLevel.setText("");
                    binding.editTextItemInfoItemMin.setText("");

                }
            } else {
                binding.switchItemInfoItemStock.setChecked(false);
                binding.edtItemInfoItemLevel.setText("");
                binding.editTextItemInfoItemMin.setText("");

            }

        } catch (JSONException e) {
            // A JSON error part-way stops filling at that field, leaving the views set before it
            // in place and the later ones at their previous state.
            e.printStackTrace();
        }
    }


}
