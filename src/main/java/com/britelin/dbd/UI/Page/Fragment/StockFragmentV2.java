/*
 * Lets a user look up a stock item by barcode, item code or name, see its picture, stock level and
 * minimum quantity, and change the stock level. Barcodes arrive from the Scanner class, from a USB
 * scanner fed by key events, or from an activity result. Each of these paths writes the barcode
 * into the field and clicks the search button, so every lookup runs through the search click
 * listener. That listener queries ItemManager against the local SQLHelper, then either fills the
 * view through setDataToView or opens MultiStockListItemFragment to choose among several matches.
 * setDataToView stores outlet_item_id and item_id, which the edit-stock dialog later sends to
 * ItemManager.NEW_up_stock, and leaving the screen calls removeListener before the fragment tagged
 * STOCK is popped and removed.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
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
import com.britelin.dbd.Manager.InputDeviceUSB.ScannerUSBController;
import com.britelin.dbd.Manager.SQlite.ItemManager;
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
import com.britelin.dbd.databinding.FragmentStockV2Binding;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen switches between a search mode, where only the search button shows, and an edit mode,
 * where the edit and clear buttons show. clearDataFromView and a successful lookup toggle the
 * visibility of those buttons.
 */
public class StockFragmentV2 extends Fragment {

    /**
     * Set in onCreateView. Every other method reaches the views through it, so none of them may
     * run before onCreateView.
     */
    FragmentStockV2Binding binding;

    private Fonts fonts;
    /**
     * The application object cast to CenterParam. Its outlet info supplies the outlet_id sent with
     * a stock update.
     */
    private CenterParam shareData;
    /**
     * One helper shared by every ItemManager call made from this screen.
     */
    private SQLHelper sqlHelper;
    /**
     * Built on every model. In onResume it receives each ACTION_DOWN key event and reports a
     * finished barcode through its callback.
     */
    private ScannerUSBController scannerUSBController;
    private ScannerN5 scanN5;

    /**
     * Both ids come from the last item shown by setDataToView and are passed to NEW_up_stock.
     * Until an item has been shown they hold "0" and 0.
     */
    private String item_id = "0";
    long outlet_item_id = 0;
    /**
     * Built only when the model is not n5, so it stays null on n5. Code that uses it checks either
     * the model or null first.
     */
    private Scanner scanner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        // Inflated with attachToParent false because the Fragment framework adds the returned root
        // to the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stock_v2, container, false);

        fonts = new Fonts(getContext());
        // Assumes the application class is CenterParam; otherwise this cast throws when the view
        // is created.
        shareData = (CenterParam) getActivity().getApplication();
        sqlHelper = new SQLHelper(getContext());
        scannerUSBController = new ScannerUSBController(getActivity(), getContext());
        // The model string is lowercased before the comparison, so both "N5" and "n5" skip the
        // Scanner setup.
        if (!Build.MODEL.toLowerCase().equals("n5")) {
            scanner = new Scanner(getContext(), "Fragment", this);
            scanner.Setting();
            scanner.setOnScannerListener(new Scanner.CallBackListener() {
                @Override
                public void returnVal(String barcode) {
                    if (barcode != null && !barcode.equals("")) {
                        // The view is cleared before the barcode is written because
                        // clearDataFromView also empties the barcode field. With only the barcode
                        // filled, the search takes the barcode-only branch, so a scan of "ABC123"
                        // calls NEW_get_itemInfo("ABC123", "", ""). performClick runs the search
                        // listener synchronously, before setNewBarcode is called.
                        clearDataFromView();
                        binding.editTextCheckStockBarcode.setText(barcode);
                        binding.buttonCheckStockSearch.performClick();
                        scannerUSBController.setNewBarcode();
                    }
                }
            });
        }

        // Both calls need binding, so they run after inflation. onClick also relies on scanner
        // already being assigned on models other than n5, which happened above.
        setFontAndTheme();
        onClick();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events through the
        // OnKeyListener set below. This runs on every resume, so focus comes back whenever the
        // fragment returns to the foreground.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled on key up only, and returning true consumes the event so nothing
                // else acts on it.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    // handle back button
                    removeListener();
                    // Pops every back stack entry up to and including the one named STOCK, then
                    // removes the fragment tagged STOCK with a slide-out animation. The back
                    // view's click listener performs the same two steps.
                    getActivity().getSupportFragmentManager()
                            .popBackStack("STOCK", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("STOCK")).commit();
                    return true;
                }

                // Each key down is passed to the USB controller. When the controller reports a
                // whole barcode, onReadSuccess clears the view, fills the barcode field and
                // searches, exactly as the Scanner path does.
                if( event.getAction() == KeyEvent.ACTION_DOWN ) {
                    // feed key presses from a USB barcode scanner
                    scannerUSBController.initScannerUSB(keyCode, event);
                    scannerUSBController.setOnScannerUSBControllerCallBack(new ScannerUSBController.ScannerUSBCallback() {
                        @Override
                        public void onReadSuccess(String barcode) {
                            clearDataFromView();
                            binding.editTextCheckStockBarcode.setText(barcode);
                            binding.buttonCheckStockSearch.performClick();
                            scannerUSBController.setNewBarcode();
                        }
                    });
                }
                // Every other key returns false, which leaves it to the focused view and the
                // activity.
                return false;
            }
        });

    }

    /**
     * Applies themed backgrounds, then sizes text from the saved font size preference. FONT_SMALL
     * and FONT_LARGE each map every label, field and button to a dimension resource; any other
     * value keeps the sizes from the layout. Typefaces are applied to all views whatever the size
     * setting.
     */
    private void setFontAndTheme() {
        ConfigTheme.setBGTextViewTitle(binding.tvTitleCheckStock);

        ConfigTheme.setBGButton(binding.buttonCheckStockSearch);
        ConfigTheme.setBGButton(binding.buttonCheckStockEditStock);
        ConfigTheme.setBGButton(binding.buttonCheckStockClear);
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            // getDimension returns pixels, so COMPLEX_UNIT_PX stops the value from being scaled a
            // second time.
            binding.tvTitleCheckStock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            binding.textViewCheckStockBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextCheckStockBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewCheckStockItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextCheckStockItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewCheckStockItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.editTextCheckStockItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            // The level and minimum labels take a hint text style through setHintTextAppearance
            // rather than a size, while their inner edit texts get a pixel size on the next line.
            binding.textViewCheckStockLevel.setHintTextAppearance(R.style.TextStyle16);
            binding.edtCheckStockLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.textViewCheckStockMin.setHintTextAppearance(R.style.TextStyle16);
            binding.editTextCheckStockMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.buttonCheckStockClear.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.buttonCheckStockEditStock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            binding.buttonCheckStockSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            binding.tvTitleCheckStock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            binding.textViewCheckStockBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextCheckStockBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewCheckStockItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextCheckStockItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewCheckStockItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextCheckStockItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewCheckStockLevel.setHintTextAppearance(R.style.TextStyle26);
            binding.edtCheckStockLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewCheckStockMin.setHintTextAppearance(R.style.TextStyle26);
            binding.editTextCheckStockMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.buttonCheckStockClear.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.buttonCheckStockEditStock.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.buttonCheckStockSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        binding.tvTitleCheckStock.setTypeface(fonts.getFontContent());
        binding.textViewCheckStockBarcode.setTypeface(fonts.getFontContent());
        binding.editTextCheckStockBarcode.setTypeface(fonts.getFontContent());
        binding.textViewCheckStockItemCode.setTypeface(fonts.getFontContent());
        binding.editTextCheckStockItemCode.setTypeface(fonts.getFontContent());
        binding.textViewCheckStockItemName.setTypeface(fonts.getFontContent());
        binding.editTextCheckStockItemName.setTypeface(fonts.getFontContent());
        binding.textViewCheckStockLevel.setTypeface(fonts.getFontContent());
        binding.edtCheckStockLevel.setTypeface(fonts.getFontContent());
        binding.textViewCheckStockMin.setTypeface(fonts.getFontContent());
        binding.editTextCheckStockMin.setTypeface(fonts.getFontContent());
        binding.buttonCheckStockClear.setTypeface(fonts.getFontContent());
        binding.buttonCheckStockEditStock.setTypeface(fonts.getFontContent());
        binding.buttonCheckStockSearch.setTypeface(fonts.getFontContent());

    }

    /**
     * Detaches every click, Scanner and USB callback and closes the Scanner, so a late scan cannot
     * click search on a fragment that is being removed. Any exception is printed and swallowed so
     * that the back navigation which follows still runs.
     */
    private void removeListener() {
        try {
            binding.checkStockBack.setOnClickListener(null);
            binding.btnCheckStockScan.setOnClickListener(null);
            binding.buttonCheckStockClear.setOnClickListener(null);
            binding.buttonCheckStockEditStock.setOnClickListener(null);
            binding.buttonCheckStockSearch.setOnClickListener(null);
            // scanner is null on n5 models, where it was never built.
            if (scanner != null) {
                scanner.setOnScannerListener(null);
                scanner.ScanClose();
            }
            if (scannerUSBController != null) {
                scannerUSBController.setOnScannerUSBControllerCallBack(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the five clickable views. removeListener undoes all of this wiring and must run before
     * the fragment is removed.
     */
    private void onClick() {
        binding.checkStockBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeListener();
                getActivity().getSupportFragmentManager()
                        .popBackStack("STOCK", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("STOCK")).commit();

            }
        });

        binding.btnCheckStockScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is cleared before any scan starts. On n5 no Scanner exists, so this
                // button only clears the view. A scan that is already open is stopped first so
                // that Start begins a fresh one.
                clearDataFromView();
                if (!Build.MODEL.toLowerCase().equals("n5")) {
                    if (scanner.ScanOpen) {
                        scanner.Stop();
                    }
                    scanner.Start();
                }
            }
        });

        binding.buttonCheckStockClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearDataFromView();
            }
        });

        binding.buttonCheckStockEditStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same DialogPopup is reused for the result alert, and its listener is swapped
                // from the string callback to the id callback.
                final DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
                dialogPopup.AlertUpdateStock("ปรับปรุงจำนวนสินค้า", "จำนวนสินค้า(Inventory Level)");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackStringListener() {
                    @Override
                    public void onSuccess(String str) {
                        System.out.println(str);
                        // Both the entered level and the minimum field are parsed as doubles. A
                        // blank or non-numeric value in either throws NumberFormatException, which
                        // the catch prints, and no update is sent.
                        try {
                            // Sends the stored outlet_item_id and item_id, the current outlet's
                            // outlet_id, the new level and the minimum. For example, an entered
                            // level of "12.5" with a minimum of "3" is sent as 12.5 and 3.0.
                            JSONObject jResponse = new ItemManager()
                                    .NEW_up_stock(
                                            outlet_item_id,
                                            Long.parseLong(shareData.getOutletInfo().getString("outlet_id")),
                                            Long.parseLong(item_id),
                                            Double.parseDouble(str),
                                            Double.parseDouble(binding.editTextCheckStockMin.getText().toString().trim()),
                                            sqlHelper);

                            Log.d("jResponse", jResponse + "");
                            // On success, the alert's confirm button re-runs the search so the
                            // view shows the updated values. On failure, the message returned by
                            // the update is shown instead.
                            if (jResponse.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                                dialogPopup.Alert("ปรับปรุงสต็อก เรียบร้อย");
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int Id) {
                                        System.out.println(Id);
                                        // Only the confirm button triggers the refresh; any other
                                        // id is just printed.
                                        if (Id == R.id.btnconfirm)
                                            binding.buttonCheckStockSearch.performClick();
                                    }
                                });
                            } else {
                                dialogPopup.Alert(jResponse.getString("ERRORMESSAGE"));
                                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                    @Override
                                    public void onSuccess(int Id) {
                                        System.out.println(Id);
                                    }
                                });
                            }
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });



        binding.buttonCheckStockSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is searched when all three fields are blank, because validateEdittext
                // shows its own alert in that case.
                if (validateEdittext()) {
                    JSONObject jsonObject = new JSONObject();
                    try {

                    // Fields are tried from the fullest combination down to a single field, and
                    // each blank field is passed as "". For example,
                    // barcode and name filled with code blank calls NEW_get_itemInfo(barcode, "",
                    // name). validateEdittext() ensures one branch always matches, so jsonObject
                    // never stays empty here.
                    if (binding.editTextCheckStockBarcode.getText().toString().trim().length() > 0 && binding.editTextCheckStockItemCode.getText().toString().trim().length() > 0 && binding.editTextCheckStockItemName.getText().toString().trim().length() > 0) {
                        jsonObject = new ItemManager().NEW_get_itemInfo(binding.editTextCheckStockBarcode.getText().toString().trim(), binding.editTextCheckStockItemCode.getText().toString().trim(), binding.editTextCheckStockItemName.getText().toString().trim(), sqlHelper);
                    } else if (binding.editTextCheckStockBarcode.getText().toString().trim().length() > 0 && binding.editTextCheckStockItemCode.getText().toString().trim().length() > 0) {
                        jsonObject = new ItemManager().NEW_get_itemInfo(binding.editTextCheckStockBarcode.getText().toString().trim(), binding.editTextCheckStockItemCode.getText().toString().trim(), "", sqlHelper);
                    } else if (binding.editTextCheckStockBarcode.getText().toString().trim().length() > 0 && binding.editTextCheckStockItemName.getText().toString().trim().length() > 0) {
                        jsonObject = new ItemManager().NEW_get_itemInfo(binding.editTextCheckStockBarcode.getText().toString().trim(), "", binding.editTextCheckStockItemName.getText().toString().trim(), sqlHelper);
                    } else if (binding.editTextCheckStockItemCode.getText().toString().trim().length() > 0 && binding.editTextCheckStockItemName.getText().toString().trim().length() > 0) {
                        jsonObject = new ItemManager().NEW_get_itemInfo("", binding.editTextCheckStockItemCode.getText().toString().trim(), binding.editTextCheckStockItemName.getText().toString().trim(), sqlHelper);
                    } else if (binding.editTextCheckStockBarcode.getText().toString().trim().length() > 0) {
                        jsonObject = new ItemManager().NEW_get_itemInfo(binding.editTextCheckStockBarcode.getText().toString().trim(), "", "", sqlHelper);
                    } else if (binding.editTextCheckStockItemCode.getText().toString().trim().length() > 0) {
                        jsonObject = new ItemManager().NEW_get_itemInfo("", binding.editTextCheckStockItemCode.getText().toString().trim(), "", sqlHelper);
                    } else if (binding.editTextCheckStockItemName.getText().toString().trim().length() > 0) {
                        jsonObject = new ItemManager().NEW_get_itemInfo("", "", binding.editTextCheckStockItemName.getText().toString().trim(), sqlHelper);
                    }

                        Log.d("jsonObject", jsonObject + "");
                        // A successful result holds its matches in DATA.ARRAY. More than one match
                        // opens a picker, while a single match is shown directly.
                        if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                            if (jsonObject.getJSONObject("DATA").getJSONArray("ARRAY").length() > 1) {
                                // The picker receives the whole response as a string together with
                                // flagPage false. It is added over frame_check_stock under the tag
                                // and back stack name MULTISTOCK, so going back from it returns to
                                // this screen.
                                MultiStockListItemFragment multiStockListItemFragment = new MultiStockListItemFragment();
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("flagPage", false);
                                bundle.putString("SearchDatalist", jsonObject.toString());
                                multiStockListItemFragment.setArguments(bundle);
                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                                ft.add(R.id.frame_check_stock, multiStockListItemFragment, "MULTISTOCK");
                                ft.addToBackStack("MULTISTOCK");
                                ft.commit();
                                // commit only schedules the transaction, so a listener set on the
                                // instance right afterwards is in place before the user can pick
                                // an item.
                                multiStockListItemFragment.setOnCallBackListener(new MultiStockListItemFragment.OnCallBackListener() {
                                    @Override
                                    public void onSelectItem(JSONObject jsonObject) {
                                        try {
                                            // A picked item whose chk_qty is "0" is not shown, and
                                            // an alert is raised instead. Any other value switches
                                            // the screen to edit mode and fills the view with the
                                            // picked item.
                                            if (!jsonObject.getString("chk_qty").equals("0")) {
                                                binding.buttonCheckStockSearch.setVisibility(View.GONE);
                                                binding.buttonCheckStockEditStock.setVisibility(View.VISIBLE);
                                                binding.buttonCheckStockClear.setVisibility(View.VISIBLE);
                                                setDataToView(jsonObject);
                                            } else {
                                                DialogPopup alertPopup = new DialogPopup(getContext(), getActivity());
                                                alertPopup.Alert("แจ้งเตือน", "สินค้าชิ้นนี้ไม่ได้ทำสินค้าคงคลัง");
                                                alertPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                    @Override
                                                    public void onSuccess(int Id) {
                                                    }
                                                });
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // With one match, the item is shown only when its chk_qty is not
                                // "0". An empty ARRAY makes getJSONObject(0) throw a
                                // JSONException, which the catch below prints.
                                if (!jsonObject.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0).getString("chk_qty").equals("0")) {
                                    binding.buttonCheckStockSearch.setVisibility(View.GONE);
                                    binding.buttonCheckStockEditStock.setVisibility(View.VISIBLE);
                                    binding.buttonCheckStockClear.setVisibility(View.VISIBLE);
                                    setDataToView(jsonObject.getJSONObject("DATA").getJSONArray("ARRAY").getJSONObject(0));
                                }
                            }
                        } else {
                            DialogPopup popup = new DialogPopup(getContext(), getActivity());
                            // Code -1 gets a titled alert showing only the message. Any other code
                            // is written before the message with two spaces between them, so code
                            // 5 with message "msg" shows "5  msg".
                            if (jsonObject.getInt("ERRORCODE") == -1) {
                                popup.Alert("แจ้งข้อมูล", jsonObject.getString("ERRORMESSAGE"));
                            } else {
                                popup.Alert(jsonObject.getInt("ERRORCODE") + "  " + jsonObject.getString("ERRORMESSAGE"));
                            }
                            popup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int Id) {
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns the screen to search mode: the image and all five fields are emptied, the search
     * button is shown, and the edit and clear buttons are hidden.
     */
    private void clearDataFromView() {
        binding.imageviewCheckStock.setImageBitmap(null);
        binding.imageviewCheckStock.destroyDrawingCache();
        binding.editTextCheckStockBarcode.setText("");
        binding.editTextCheckStockItemCode.setText("");
        binding.editTextCheckStockItemName.setText("");
        binding.edtCheckStockLevel.setText("");
        binding.editTextCheckStockMin.setText("");
        binding.buttonCheckStockSearch.setVisibility(View.VISIBLE);
        binding.buttonCheckStockEditStock.setVisibility(View.GONE);
        binding.buttonCheckStockClear.setVisibility(View.GONE);
    }

    /**
     * Fills the view from one item object, picking the picture source in this order. If
     * pic_path_local is set, its file is used when it exists in internal storage; otherwise a
     * drawable of that name is used when pic_path is missing or null, and failing that the remote
     * image at ConfigHTTP.URLimage plus pic_path is loaded through Picasso. Without pic_path_local
     * the remote pic_path is used, and with neither key the default icon is shown.
     */
    private void setDataToView(JSONObject jsonObject) {
        try {
        if (CheckType.checkString(jsonObject, "pic_path_local") != null) {
            if (Utility.checketImagePathFromInternal(getContext(), jsonObject.getString("pic_path_local"))) {
                binding.imageviewCheckStock.setImageBitmap(Utility.split_image_path(getContext(), jsonObject.getString("pic_path_local")));

            } else {
                //not in local storage
                if (!jsonObject.has("pic_path") || jsonObject.isNull("pic_path")) {
                    binding.imageviewCheckStock.setImageResource(Utility.getImageFromDrawable(getContext(), jsonObject.getString("pic_path_local")));
                } else {
                    Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(jsonObject, "pic_path")).into(binding.imageviewCheckStock);
                }

            }
        } else if (CheckType.checkString(jsonObject, "pic_path") != null) {
            if (!jsonObject.has("pic_path") || jsonObject.isNull("pic_path")) {
                binding.imageviewCheckStock.setImageResource(ConfigTheme.setDrawerIconDefault());
            } else {
                Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(jsonObject, "pic_path")).into(binding.imageviewCheckStock);
            }

        } else {
            binding.imageviewCheckStock.setImageResource(ConfigTheme.setDrawerIconDefault());
        }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The ids saved here are the ones the edit-stock button sends later.
            outlet_item_id = CheckType.checkInteger(jsonObject, "outlet_item_id");
            item_id = CheckType.checkString(jsonObject, "item_id");
            // Each field is overwritten only when its key is present, so a missing key leaves
            // whatever text the field already held.
            if (jsonObject.has("barcode")){
                binding.editTextCheckStockBarcode.setText(Utility.checkNull(jsonObject, "barcode"));
            }
            if (jsonObject.has("item_code")){
                binding.editTextCheckStockItemCode.setText(Utility.checkNull(jsonObject, "item_code"));
            }
            if (jsonObject.has("item_name")){
                binding.editTextCheckStockItemName.setText(Utility.checkNull(jsonObject, "item_name"));
            }
            // Quantities pass through BigDecimal to drop trailing zeros without switching to
            // scientific notation. For example, 12.50 shows as 12.5, and 10.0 shows as 10 rather
            // than 10.0 or 1E+1.
            if (jsonObject.has("for_sale") && !Utility.checkNull(jsonObject, "for_sale").equals("")){
                binding.edtCheckStockLevel.setText(BigDecimal.valueOf(jsonObject.getDouble("for_sale")).stripTrailingZeros().toPlainString());
            }
            if (jsonObject.has("min_qty") && !Utility.checkNull(jsonObject, "min_qty").equals("")){
                binding.editTextCheckStockMin.setText(BigDecimal.valueOf(jsonObject.getDouble("min_qty")).stripTrailingZeros().toPlainString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true when at least one of barcode, item code or name has text after trimming; a name
     * made only of spaces counts as empty. When all three are empty, an alert asks for search
     * input and false is returned.
     */
    private boolean validateEdittext() {
        if (!(binding.editTextCheckStockBarcode.getText().toString().trim().length() != 0 || binding.editTextCheckStockItemCode.getText().toString().trim().length() != 0 || binding.editTextCheckStockItemName.getText().toString().trim().length() != 0)) {
            showDialogAlertNoRespone("แจ้งข้อมูล", "กรุณากรอกข้อมูลที่ต้องการค้นหา");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows a titled alert whose listener ignores the result. The listener is set before Alert is
     * called.
     */
    public void showDialogAlertNoRespone(String title, String msg) {
        DialogPopup popup = new DialogPopup(getContext(), getActivity());
        popup.setOnDialogListener(new DialogPopup.CallBackStringListener() {
            @Override
            public void onSuccess(String str) {

            }
        });
        popup.Alert(title, msg);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9001 with non-null data puts the SCAN_RESULT extra into the barcode field
        // and runs the search. Unlike the Scanner and USB paths, the other fields are not cleared
        // first, so any text left in item code or name also takes part in the search.
        switch (requestCode) {
            case 9001: {
                if (data != null) {
                    String code = data.getStringExtra("SCAN_RESULT");
                    binding.editTextCheckStockBarcode.setText(code);
                    binding.buttonCheckStockSearch.performClick();
                }
            }
        }
    }

}
