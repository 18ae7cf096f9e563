/*
 * Lets a user find one item in the local SQLite store by barcode, item code or item name, see its
 * picture and price, and save a new selling price. Scanner callbacks, USB-scanner key events,
 * typed fields and an activity result all end by putting text in the lookup fields and calling
 * searchItem, which asks ItemManager for matches. A single match is loaded by setDataToView;
 * several open MultiStockListItemFragment, whose selection callback loads the chosen row the same
 * way. setDataToView records outlet_item_id and item_id, which updateItemPrice reads, so a price
 * can only be saved for the item last loaded. removeListener must run before the screen is
 * removed, so the scanner is closed and the listeners are detached.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.InputDeviceUSB.ScannerUSBController;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.CheckType;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.Scanner;
import com.britelin.dbd.UI.Manager.ScannerN5;
import com.britelin.dbd.Utility.Utility;
import com.britelin.dbd.databinding.FragmentAdjItemPriceBinding;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state moves between search mode (lookup fields editable, price locked) and edit mode
 * (lookup fields locked, price editable); clearDataFromView and setDataToView switch between them.
 */
public class AdjItemPriceFragment extends Fragment {

    private CenterParam shareData;
    private Fonts fonts;
    FragmentAdjItemPriceBinding binding;
    private Scanner scanner;
    private ScannerN5 scanN5;
    /**
     * Holds the item_id text of the last loaded row and is parsed with Long.parseLong when a price
     * is saved; it stays "0" until a row has been shown.
     */
    private String item_id = "0";
    private SQLHelper sqlHelper;
    private ScannerUSBController scannerUSBController;
    /**
     * Filled from the loaded row's outlet_item_id through intValue(), so it carries an int-sized
     * value even though the field is long.
     */
    long outlet_item_id = 0;

    @Override
    public void onResume() {
        // The key listener is installed again on every resume, and the root view is made focusable
        // and given focus, so hardware and USB-scanner key events reach it instead of a child
        // view.
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Clearing the old listener first means only one listener is ever attached to the root
        // view.
        getView().setOnKeyListener(null);
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled on key release. The ACTION_DOWN branch below only forwards keys
                // while a USB controller exists.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Listeners and the scanner are released before the fragment leaves. The
                        // "ADJ_ITP" back-stack entry is popped inclusively, and the fragment with
                        // that tag is removed with a slide-out animation.
                        removeListener();
                        getActivity().getSupportFragmentManager().popBackStack("ADJ_ITP", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right)
                                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADJ_ITP"))
                                .commit();
                        return true;
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN && scannerUSBController != null) {
                    // Every key press is passed to the USB controller. The read callback is set
                    // again on each press, which keeps it tied to the current controller instance.
                    scannerUSBController.initScannerUSB(keyCode, event);
                    scannerUSBController.setOnScannerUSBControllerCallBack(new ScannerUSBController.ScannerUSBCallback() {
                        @Override
                        public void onReadSuccess(String barcode) {
                            // clearDataFromView also empties the barcode field, so it must run
                            // before the scanned barcode is written. Otherwise the new text would
                            // be wiped.
                            clearDataFromView();
                            binding.editTextAdjItpBarcode.setText(barcode);
                            scannerUSBController.setNewBarcode();
                            searchItem();
                        }
                    });
                }

                // Returning false leaves all other keys, and the press half of back, to normal
                // handling, so typing in the fields still works.
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The theme is applied before inflation so that the inflated views pick it up.
        ConfigTheme.setTheme(getActivity());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_adj_item_price, container, false);
        fonts = new Fonts(getContext());
        shareData = (CenterParam) getActivity().getApplication();
        sqlHelper = new SQLHelper(getContext());
        scannerUSBController = new ScannerUSBController(getActivity(), getContext());
        // The model name is compared in lower case, so only a device named "n5" in any case skips
        // the built-in Scanner. On such a device scanner stays null.
        if (!Build.MODEL.toLowerCase().equals("n5")) {
            scanner = new Scanner(getContext(), "Fragment", this);
            scanner.Setting();
            scanner.setOnScannerListener(new Scanner.CallBackListener() {
                @Override
                public void returnVal(String responseData) {
                    // Null or empty scan results are ignored, which leaves the current screen
                    // contents untouched.
                    if (responseData != null && !responseData.isEmpty()) {
                        clearDataFromView();
                        binding.editTextAdjItpBarcode.setText(responseData);
                        searchItem();
                    }
                }
            });
        }

        setFontAndTheme();
        onClick();
        // Starts the screen in search mode. getView() is still null at this point, so the focus
        // request inside clearDataFromView is skipped.
        clearDataFromView();
        return binding.getRoot();
    }

    private void setFontAndTheme() {
        ConfigTheme.setBGTextViewTitle(binding.tvTitleAdjItp);
        ConfigTheme.setBGButton(binding.buttonAdjItpSearch);
        ConfigTheme.setBGButton(binding.buttonAdjItpBarcode);
        ConfigTheme.setBGButton(binding.buttonAdjItpEditPrice);
        ConfigTheme.setBGButton(binding.buttonAdjItpClear);

        // Only the small and large preferences change text sizes; any other stored value keeps the
        // sizes from the layout. Typefaces below are applied in every case.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            binding.tvTitleAdjItp.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));

            binding.textViewAdjItpBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAdjItpBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAdjItpItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAdjItpItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAdjItpItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAdjItpItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAdjItpPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAdjItpPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            binding.buttonAdjItpClear.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.buttonAdjItpEditPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.buttonAdjItpSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.buttonAdjItpBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            binding.tvTitleAdjItp.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));

            binding.textViewAdjItpBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAdjItpBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAdjItpItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAdjItpItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAdjItpItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAdjItpItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAdjItpPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAdjItpPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            binding.buttonAdjItpClear.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.buttonAdjItpEditPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.buttonAdjItpSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.buttonAdjItpBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        binding.tvTitleAdjItp.setTypeface(fonts.getFontContent());
        binding.textViewAdjItpBarcode.setTypeface(fonts.getFontContent());
        binding.editTextAdjItpBarcode.setTypeface(fonts.getFontContent());
        binding.textViewAdjItpItemCode.setTypeface(fonts.getFontContent());
        binding.editTextAdjItpItemCode.setTypeface(fonts.getFontContent());
        binding.textViewAdjItpItemName.setTypeface(fonts.getFontContent());
        binding.editTextAdjItpItemName.setTypeface(fonts.getFontContent());
        binding.textViewAdjItpPrice.setTypeface(fonts.getFontContent());
        binding.editTextAdjItpPrice.setTypeface(fonts.getFontContent());

        binding.buttonAdjItpClear.setTypeface(fonts.getFontContent());
        binding.buttonAdjItpEditPrice.setTypeface(fonts.getFontContent());
        binding.buttonAdjItpSearch.setTypeface(fonts.getFontContent());
        binding.buttonAdjItpBarcode.setTypeface(fonts.getFontContent());
    }

    /**
     * Detaches every click listener and shuts the scanner down: it is stopped if open, its
     * callback cleared, closed and nulled. The USB controller is nulled too, so the key listener's
     * ACTION_DOWN branch stops forwarding keys.
     */
    private void removeListener() {
        try {
            binding.adjItpBack.setOnClickListener(null);
            binding.btnAdjItpScan.setOnClickListener(null);
            binding.buttonAdjItpClear.setOnClickListener(null);
            binding.buttonAdjItpEditPrice.setOnClickListener(null);
            binding.buttonAdjItpSearch.setOnClickListener(null);
            binding.buttonAdjItpBarcode.setOnClickListener(null);
            if (scanN5 != null) {

            }
            if (scanner != null) {
                if (scanner.ScanOpen) {
                    scanner.Stop();
                }
                scanner.setOnScannerListener(null);
                scanner.ScanClose();
                scanner = null;
            }
            if (scannerUSBController != null) {
                scannerUSBController.setOnScannerUSBControllerCallBack(null);
                scannerUSBController = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClick() {
        binding.adjItpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeListener();
                getActivity().getSupportFragmentManager().popBackStack("ADJ_ITP", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right,
                        R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADJ_ITP"))
                        .commit();
            }
        });

        // Starting a scan first clears the screen back to search mode. An open scanner is stopped
        // before Start so a new session begins from a closed state.
        binding.btnAdjItpScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDataFromView();
                if (!Build.MODEL.toLowerCase().equals("n5")) {
                    if (scanner.ScanOpen) {
                        scanner.Stop();
                    }
                    scanner.Start();
                }
            }
        });

        // A short press on Clear acts like the scan button: it resets the screen and restarts the
        // scanner on non-"n5" models.
        binding.buttonAdjItpClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDataFromView();
                if (!Build.MODEL.toLowerCase().equals("n5")) {
                    if (scanner.ScanOpen) {
                        scanner.Stop();
                    }
                    scanner.Start();
                }
            }
        });
        /*
         * Set onLongClick
         * */
        binding.buttonAdjItpClear.setOnLongClickListener(new View.OnLongClickListener() {
            // A long press only resets the screen without restarting the scanner. Returning true
            // consumes the event, so the short-click handler does not also fire.
            @Override
            public boolean onLongClick(View v) {
                clearDataFromView();
                return true;
            }
        });
        binding.buttonAdjItpBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearDataFromView();
                if (!Build.MODEL.toLowerCase().equals("n5")) {
                    if (scanner.ScanOpen) {
                        scanner.Stop();
                    }
                    scanner.Start();
                }
            }
        });
        binding.buttonAdjItpEditPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double price;
                try {
                    // Commas are removed before parsing, so a formatted value such as "1,250.50"
                    // becomes 1250.5. Text that still cannot be parsed, including an empty field,
                    // returns without saving.
                    price = Double.parseDouble(binding.editTextAdjItpPrice.getText().toString().trim().replace(",", ""));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
                updateItemPrice(price);
                // Searching again reloads the item from the database after the update. The lookup
                // fields are disabled but still hold their text, so validation passes and the same
                // query runs.
                searchItem();
            }
        });
        binding.buttonAdjItpSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchItem();
            }
        });

    }


    /*
     * Clear Data from View
     * */
    private void clearDataFromView() {
        // Clears the picture and all four fields, then puts the screen back in search mode.
        binding.imageviewAdjItp.setImageBitmap(null);
        binding.imageviewAdjItp.destroyDrawingCache();
        binding.editTextAdjItpBarcode.setText("");
        binding.editTextAdjItpItemCode.setText("");
        binding.editTextAdjItpItemName.setText("");

        binding.editTextAdjItpPrice.setText("");

        // Search and scan buttons are shown and the edit and clear buttons hidden. setDataToView's
        // callers do the reverse.
        binding.buttonAdjItpSearch.setVisibility(View.VISIBLE);
        binding.buttonAdjItpBarcode.setVisibility(View.VISIBLE);
        binding.buttonAdjItpEditPrice.setVisibility(View.GONE);
        binding.buttonAdjItpClear.setVisibility(View.GONE);

        binding.editTextAdjItpBarcode.setEnabled(true);
        binding.editTextAdjItpItemCode.setEnabled(true);
        binding.editTextAdjItpItemName.setEnabled(true);
        binding.editTextAdjItpPrice.setEnabled(false);

        // getView() is null while onCreateView is still running, hence the check. Later calls give
        // focus back to the root view so the key listener keeps receiving keys.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
        }
    }

    /*
     * Show Data to View
     * */
    private void setDataToView(JSONObject jsonObject) {
        // Picture choice runs in order. First, a local path whose file exists is decoded from
        // internal storage. Second, a local path with no file falls back to the remote pic_path,
        // or else to a drawable looked up by the local path. Third, with no local path, the remote
        // pic_path is used, or else the default icon.
        try {
            /*
             * check and set image path in internal storage
             * */
            if (CheckType.checkString(jsonObject, "pic_path_local") != null) {
                if (Utility.checketImagePathFromInternal(getContext(), jsonObject.getString("pic_path_local"))) {
                    binding.imageviewAdjItp.setImageBitmap(Utility.split_image_path(getContext(), jsonObject.getString("pic_path_local")));
                } else {
                    /*
                     * check pic_path online
                     * */
                    if (jsonObject.has("pic_path") && !jsonObject.isNull("pic_path")) {
                        // The remote picture is loaded by Picasso from ConfigHTTP.URLimage
                        // followed by pic_path.
                        Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(jsonObject, "pic_path")).into(binding.imageviewAdjItp);
                    } else {
                        binding.imageviewAdjItp.setImageResource(Utility.getImageFromDrawable(getContext(), jsonObject.getString("pic_path_local")));
                    }
                }
            } else {
                if (CheckType.checkString(jsonObject, "pic_path") != null) {
                    /*
                     * check pic_path online
                     * */
                    if (jsonObject.has("pic_path") && !jsonObject.isNull("pic_path")) {
                        Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(jsonObject, "pic_path")).into(binding.imageviewAdjItp);
                    } else {
                        binding.imageviewAdjItp.setImageResource(ConfigTheme.setDrawerIconDefault());
                    }
                } else {
                    binding.imageviewAdjItp.setImageResource(ConfigTheme.setDrawerIconDefault());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Kept in a separate try from the picture code, so a picture error does not stop the ids
        // and text fields from loading.
        try {
            outlet_item_id = CheckType.checkInteger(jsonObject, "outlet_item_id").intValue();
            // These ids are what updateItemPrice sends later, so they must be set before the user
            // can press Edit Price.
            item_id = CheckType.checkString(jsonObject, "item_id");
            // Each text field is overwritten only when its key is present. A missing key leaves
            // whatever the field already held.
            if (jsonObject.has("barcode")) {
                binding.editTextAdjItpBarcode.setText(Utility.checkNull(jsonObject, "barcode"));
            }
            /*
             * item_code
             * */
            if (jsonObject.has("item_code")) {
                binding.editTextAdjItpItemCode.setText(Utility.checkNull(jsonObject, "item_code"));
            }
            /*
             * Item_name
             * */
            if (jsonObject.has("item_name")) {
                binding.editTextAdjItpItemName.setText(Utility.checkNull(jsonObject, "item_name"));
            }
            /*
             * price
             * */
            if (jsonObject.has("price")) {
                // A null or empty price shows as "0.00". Otherwise the double goes through
                // BigDecimal.valueOf and toPlainString, so a value such as 1.5E7 becomes
                // "15000000" instead of scientific notation before formatting.
                String pricex = "0.00";
                if (jsonObject.has("price") && !jsonObject.isNull("price") && !jsonObject.getString("price").isEmpty()) {
                    BigDecimal bigDecimal = BigDecimal.valueOf(jsonObject.getDouble("price"));
                    pricex = bigDecimal.toPlainString();
                }
                binding.editTextAdjItpPrice.setText(PriceFormat.setPriceFormat(pricex));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After loading, the lookup fields are locked and only the price can be edited.
        binding.editTextAdjItpBarcode.setEnabled(false);
        binding.editTextAdjItpItemCode.setEnabled(false);
        binding.editTextAdjItpItemName.setEnabled(false);
        binding.editTextAdjItpPrice.setEnabled(true);

        // All price text is selected so the first keystroke replaces the old price.
        binding.editTextAdjItpPrice.setSelection(0, binding.editTextAdjItpPrice.getText().length());

    }

    /*
     * Validate Edit===========>
     * */
    private boolean validateEdittext() {

        // At least one of barcode, item code or name must hold non-blank text. Otherwise an alert
        // is shown and no query is made.
        if (binding.editTextAdjItpBarcode.getText().toString().trim().length() == 0 &&
                binding.editTextAdjItpItemCode.getText().toString().trim().length() == 0 &&
                binding.editTextAdjItpItemName.getText().toString().trim().length() == 0) {
            showDialogAlertNoRespone("แจ้งข้อมูล", "กรุณากรอกข้อมูลที่ต้องการค้นหา");
            return false;
        }

        return true;
    }


    /*
     * Search Item in Database
     * */
    private void searchItem() {
        // The query only runs after validation passes.
        if (validateEdittext()) {
            // Validation guarantees at least one field is non-blank, so one of the branches below
            // always replaces this empty object.
            JSONObject jsonObject = new JSONObject();
            try {

            // Branches run from most to least specific, so the first one whose fields all hold
            // non-blank text wins. A field that is left out is sent as "".
            if (binding.editTextAdjItpBarcode.getText().toString().trim().length() > 0 &&
                    binding.editTextAdjItpItemCode.getText().toString().trim().length() > 0 &&
                    binding.editTextAdjItpItemName.getText().toString().trim().length() > 0) {
                jsonObject = new ItemManager().NEW_get_itemInfo(binding.editTextAdjItpBarcode.getText().toString().trim(),
                        binding.editTextAdjItpItemCode.getText().toString().trim(),
                        binding.editTextAdjItpItemName.getText().toString().trim(),
                        sqlHelper);
            } else if (binding.editTextAdjItpBarcode.getText().toString().trim().length() > 0 &&
                    binding.editTextAdjItpItemCode.getText().toString().trim().length() > 0) {
                jsonObject = new ItemManager().NEW_get_itemInfo(binding.editTextAdjItpBarcode.getText().toString().trim(),
                        binding.editTextAdjItpItemCode.getText().toString().trim(),
                        "",
                        sqlHelper);
            } else if (binding.editTextAdjItpBarcode.getText().toString().trim().length() > 0 &&
                    binding.editTextAdjItpItemName.getText().toString().trim().length() > 0) {
                jsonObject = new ItemManager().NEW_get_itemInfo(binding.editTextAdjItpBarcode.getText().toString().trim(),
                        "",
                        binding.editTextAdjItpItemName.getText().toString().trim(),
                        sqlHelper);
            } else if (binding.editTextAdjItpItemCode.getText().toString().trim().length() > 0 &&
                    binding.editTextAdjItpItemName.getText().toString().trim().length() > 0) {
                jsonObject = new ItemManager().NEW_get_itemInfo("",
                        binding.editTextAdjItpItemCode.getText().toString().trim(),
                        binding.editTextAdjItpItemName.getText().toString().trim(),
                        sqlHelper);
            } else if (binding.editTextAdjItpBarcode.getText().toString().trim().length() > 0) {
                jsonObject = new ItemManager().NEW_get_itemInfo(binding.editTextAdjItpBarcode.getText().toString().trim(),
                        "",
                        "",
                        sqlHelper);
            } else if (binding.editTextAdjItpItemCode.getText().toString().trim().length() > 0) {
                jsonObject = new ItemManager().NEW_get_itemInfo("",
                        binding.editTextAdjItpItemCode.getText().toString().trim(),
                        "",
                        sqlHelper);
            } else if (binding.editTextAdjItpItemName.getText().toString().trim().length() > 0) {
                jsonObject = new ItemManager().NEW_get_itemInfo("",
                        "",
                        binding.editTextAdjItpItemName.getText().toString().trim(),
                        sqlHelper);
            }

                if (CenterParam.DEBUG_MODE)
                    Log.d("jsonObject", "" + jsonObject);
                // A result without ERRORCODE, DATA or ARRAY throws JSONException. That is caught
                // below and the screen stays in search mode.
                if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                    /*
                     * set data to textview
                     * */
                    if (jsonObject.getJSONObject("DATA").getJSONArray("ARRAY").length() > 1) {
                        // The keyboard is hidden before the list fragment covers the screen.
                        hideKeyboard(binding.editTextAdjItpItemName);
                        MultiStockListItemFragment multiStockListItemFragment = new MultiStockListItemFragment();
                        /*pass Datalist To StockMultiFrag*/
                        Bundle bundleSearch = new Bundle();
                        bundleSearch.putBoolean("flagPage", true);
                        // The whole search result is passed to the list fragment as a JSON string
                        // under "SearchDatalist".
                        bundleSearch.putString("SearchDatalist", jsonObject.toString());
                        multiStockListItemFragment.setTitle("รายการสินค้าที่พบ");
                        multiStockListItemFragment.setLabelSum("จำนวนสินค้าที่พบ");
                        multiStockListItemFragment.setArguments(bundleSearch);

                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        // The list is added inside frame_adj_itp and put on the back stack as
                        // "MULTISTOCK", so back returns to this screen.
                        ft.add(R.id.frame_adj_itp, multiStockListItemFragment, "MULTISTOCK");
                        ft.addToBackStack("MULTISTOCK");
                        ft.commit();

                        multiStockListItemFragment.setOnCallBackListener(new MultiStockListItemFragment.OnCallBackListener() {
                            @Override
                            public void onSelectItem(JSONObject jsonObject) {
                                binding.buttonAdjItpSearch.setVisibility(View.GONE);
                                binding.buttonAdjItpBarcode.setVisibility(View.GONE);
                                binding.buttonAdjItpEditPrice.setVisibility(View.VISIBLE);
                                binding.buttonAdjItpClear.setVisibility(View.VISIBLE);
                                setDataToView(jsonObject);
                                showKeyboard();
                            }
                        });
                    } else {
                        // Edit mode is shown before the row is loaded. If loading then throws, the
                        // screen stays in edit mode without item data.
                        binding.buttonAdjItpSearch.setVisibility(View.GONE);
                        binding.buttonAdjItpBarcode.setVisibility(View.GONE);
                        binding.buttonAdjItpEditPrice.setVisibility(View.VISIBLE);
                        binding.buttonAdjItpClear.setVisibility(View.VISIBLE);
                        setDataToView(jsonObject.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0));
                        showKeyboard();
                    }

                } else {
                    // The context can be null once the fragment is detached, so no toast is shown
                    // then.
                    if (getContext() != null) {
                        // Code -1 shows only the message. Any other failure code is prefixed to
                        // it, so code 5 with message "x" shows "5  x".
                        if (jsonObject.getInt("ERRORCODE") == -1) {
                            Toast.makeText(getContext(), jsonObject.getString("ERRORMESSAGE"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), jsonObject.getInt("ERRORCODE") + "  " + jsonObject.getString("ERRORMESSAGE"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Waits 200 ms on a Timer thread, then hops to the UI thread to open the keyboard on the price
     * field. The one-element array lets the inner task reach the timer and cancel it, which ends
     * the timer's thread.
     */
    private void showKeyboard() {
        final Timer[] timer = {new Timer()};
        timer[0].schedule(new TimerTask() {
            @Override
            public void run() {
                // If the fragment has lost its activity by the time the timer fires, nothing is
                // posted and the keyboard is not shown.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timer[0].cancel();
                            showSoftKeyboard(binding.editTextAdjItpPrice);
                        }
                    });
                }
            }
        }, 200);
    }

    /**
     * Same 200 ms Timer and UI-thread hop as showKeyboard, but it hides the keyboard for the given
     * view's window.
     */
    private void hideKeyboard(View view) {
        final Timer[] timer = {new Timer()};
        timer[0].schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timer[0].cancel();
                            hideSoftKeyboard(view);
                        }
                    });
                }
            }
        }, 200);
    }

    /*
     * Method ควบคุมปุ่มซอฟท์คีบอร์ด
     * */
    private void showSoftKeyboard(View view) {
        try {
            // The keyboard is requested only when the view actually takes focus. SHOW_IMPLICIT
            // asks for it as an implicit request.
            if (view.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideSoftKeyboard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_IMPLICIT_ONLY hides the keyboard only when it was not opened explicitly by the
            // user.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Edit price
     * */
    private void updateItemPrice(Double price) {
        try {
            // Saves the price for the outlet_item_id and item_id recorded by the last
            // setDataToView. Success shows a toast; any other ERRORCODE shows the returned message
            // in a dialog that closes on confirm.
            JSONObject jsonObject = new ItemManager().updatePrice(outlet_item_id, Long.parseLong(item_id), price, sqlHelper);
            if (CenterParam.DEBUG_MODE)
                Log.d("jResponse", "" + jsonObject);
            if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                Toast.makeText(getContext(), "ปรับราคาขาย เรียบร้อย", Toast.LENGTH_SHORT).show();
            } else {
                DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
                dialogPopup.Alert(jsonObject.getString("ERRORMESSAGE"));
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int tag_id) {
                        dialogPopup.DimissAlert();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /*
     * Show Alert Dialog
     * */
    public void showDialogAlertNoRespone(String title, String message) {
        // Shows a titled alert. The listener does nothing, so confirming only closes the dialog.
        final DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int tag_id) {
            }
        });
        dialogPopup.Alert(title, message);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9001 with a non-null Intent is handled. The SCAN_RESULT extra is
        // written into the barcode field without clearing the other fields, so any item code or
        // name already typed is searched together with it.
        if (requestCode == 9001) {
            if (data != null) {
                binding.editTextAdjItpBarcode.setText(data.getStringExtra("SCAN_RESULT"));
                searchItem();
            }
        }
    }

}
