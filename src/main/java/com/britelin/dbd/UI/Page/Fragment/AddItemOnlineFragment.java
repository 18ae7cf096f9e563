/*
 * A screen that collects a new product's images, name, description, price, barcode, delivery days,
 * unit and a three-level category/group/subgroup classification, then posts it to the online item
 * service. On creation the unit and category spinners are filled from the server behind an
 * internet check. Choosing a category reloads groups for that category, and choosing a group
 * reloads its subgroups. Each list keeps a placeholder entry with id "0" at index 0, and that id
 * is what validation rejects. Barcodes come from a USB scanner through key events or from a device
 * scanner on models other than "n5". Leaving, whether by back key, back view or a successful save,
 * detaches listeners before the fragment is popped and removed under the tag "ADDONLINEITEM".
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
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
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.Manager.InputDeviceUSB.ScannerUSBController;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.AddOnlineItemImageDetailAdapter;
import com.britelin.dbd.UI.Adapter.CustomSpinnerAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.Scanner;
import com.britelin.dbd.UI.Manager.ScannerN5;
import com.britelin.dbd.Utility.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment for adding an item online; it relies on the host application being a CenterParam and on
 * being added under the back-stack name and tag "ADDONLINEITEM".
 */
public class AddItemOnlineFragment extends Fragment {

    private TextInputLayout tv_price;
    private TextInputEditText edt_pirce;
    private ImageView imgv_alert_price;
    private TextInputLayout tv_product_id;
    private TextInputEditText edt_product_name;
    private TextInputLayout tv_product_detail;
    private TextInputEditText edt_product_detail;

    private View myViewAddOnlineItem;
    private Fonts fonts;
    private DialogPopup dialogPopup;
    private ScannerN5 scanN5;
    private CenterParam shareData;

    private TextView tv_product_unit, tv_product_type, tv_product_group, tv_product_subgroup, tv_baseunit, tv_title_additem, tv_trans_day_show;
    private TextInputLayout tv_trans_day, tv_product_barcode;
    private TextInputEditText edt_product_barcode, edt_trans_day;
    private Spinner spn_product_type, spn_product_unit, spn_product_group, spn_product_subgroup;
    private ImageView img_product_name_tip;
    private Button btn_add_item;
    private ImageButton btn_scan_barcode;
    private Switch sw_baseunit;
    private InternetCheckTask netCheck;
    private Point p;

    /**
     * Spinner source lists: the spinner position passed to onItemSelected is used directly as an
     * index here, because each adapter is built from the same list, so index 0 is the placeholder
     * and indexes 1..n are the server rows in response order.
     */
    ArrayList<HashMap<String, String>> arrCategory = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> arrGroup = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> arrSubgroup = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> arrUnit = new ArrayList<HashMap<String, String>>();
    /**
     * Working maps for building list rows; each load loop reassigns them to a fresh map per row,
     * so after a load they point at the last row added.
     */
    HashMap<String, String> mapCategory = new HashMap<String, String>();
    HashMap<String, String> mapGroup = new HashMap<String, String>();
    HashMap<String, String> mapSubgroup = new HashMap<String, String>();
    HashMap<String, String> mapUnit = new HashMap<String, String>();

    /**
     * Selected ids and names read by saveData; unit and category ids start at "0" in their load
     * methods, while group and subgroup ids stay null until their spinner reports a selection.
     */
    private String strCategory_id, strCategory_name;
    private String strGroup_id, strGroup_name;
    private String strSubGroup_id, strSubGroup_name;
    private String strUnit_id, strUnit_name;
    /**
     * Mirrors the base-unit switch; false until the switch is turned on.
     */
    private boolean is_base_unit;

    /**
     * Image strip adapter; its item click at position 0 opens the camera/gallery chooser.
     */
    public AddOnlineItemImageDetailAdapter addOnlineItemImageDetailAdapter;
    /**
     * Bitmaps shown in the image strip; setView puts the "add image" placeholder at index 0, so
     * the count of real images is size minus one.
     */
    public ArrayList<Bitmap> arrBMImgs = new ArrayList<Bitmap>();
    /**
     * Server-side image records sent as the item's "pics" array; this fragment only reads it.
     */
    public JSONArray jarrImgServer = new JSONArray();
    private View back;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView rv_imgs_online_item;
    private Scanner scanner;
    private ScannerUSBController scannerUSBController;

    /**
     * Registers a key listener on the root view each time the fragment resumes: back key up leaves
     * the screen, and every key down is fed to the USB scanner controller, which assembles the
     * keystrokes into a barcode.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused, otherwise its key listener receives no
        // events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting on ACTION_UP only means one back press triggers the exit once, not once
                // for down and once for up.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Listeners and the device scanner are released before the fragment goes away
                    // so no callback touches detached views.
                    removeListener();
                    getActivity().getSupportFragmentManager().popBackStack("ADDONLINEITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // Besides popping the back-stack entry, the fragment found by tag is removed
                    // explicitly with slide animations.
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADDONLINEITEM")).commit();
                    return true;
                }
                // Every key press goes to the USB controller, which builds up the scanned code
                // from successive key codes.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Key events from a USB barcode scanner are collected here
                    scannerUSBController.initScannerUSB(keyCode, event);
                    // The callback is set again on every key down, so it is present even after
                    // removeListener has cleared it.
                    scannerUSBController.setOnScannerUSBControllerCallBack(new ScannerUSBController.ScannerUSBCallback() {
                        @Override
                        public void onReadSuccess(String barcode) {
                            // A finished scan is written into the barcode field.
                            returnBarcode(barcode);
                            // Resets the controller's buffer so the next scan starts empty instead
                            // of appending to the previous code.
                            scannerUSBController.setNewBarcode();
                        }
                    });
                }
                // Returning false lets all keys other than back continue to normal handling, such
                // as typing into the focused field.
                return false;
            }
        });
    }

    /**
     * Applies the theme, inflates the layout, creates the shared helpers, then binds views and
     * starts loading data through setView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The theme is set before inflation so the inflated views pick it up.
        ConfigTheme.setTheme(getActivity());
        myViewAddOnlineItem = inflater.inflate(R.layout.fragment_add_item_online, container, false);

        // The application object carries shared state such as outlet and user info and the URI
        // cleared on exit.
        shareData = (CenterParam) getActivity().getApplication();
        fonts = new Fonts(getActivity());
        dialogPopup = new DialogPopup(getActivity(), getActivity());
        // Created before setView because the key listener in onResume uses it.
        scannerUSBController = new ScannerUSBController(getActivity(), getContext());

        setView();

        // The device Scanner is created only when the model name, lowercased, is not "n5"; on "n5"
        // the field stays null, which the scan button and removeListener both check.
        if (!Build.MODEL.toLowerCase().equals("n5")) {
            scanner = new Scanner(getContext(), "Activity", null);
            scanner.Setting();
        }
        return myViewAddOnlineItem;
    }

    /**
     * Applies themed backgrounds to the title, add button and scan button and the content font to
     * labels, inputs and hints.
     */
    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tv_title_additem);
        ConfigTheme.setBGButton(btn_add_item);
        ConfigTheme.setBGButtonImage(btn_scan_barcode);

        btn_add_item.setTypeface(fonts.getFontContent());
        tv_title_additem.setTypeface(fonts.getFontContent());
        tv_title_additem.setTypeface(fonts.getFontContent());
        tv_trans_day_show.setTypeface(fonts.getFontContent());
        tv_baseunit.setTypeface(fonts.getFontContent());
        tv_product_type.setTypeface(fonts.getFontContent());
        tv_product_group.setTypeface(fonts.getFontContent());
        tv_product_subgroup.setTypeface(fonts.getFontContent());
        tv_product_barcode.setTypeface(fonts.getFontContent());
        tv_price.setTypeface(fonts.getFontContent());
        tv_trans_day.setTypeface(fonts.getFontContent());
        edt_trans_day.setTypeface(fonts.getFontContent());
        edt_product_barcode.setTypeface(fonts.getFontContent());
        edt_pirce.setTypeface(fonts.getFontContent());
        btn_add_item.setTypeface(fonts.getFontContent());
        tv_product_id.setTypeface(fonts.getFontContent());
        tv_product_detail.setTypeface(fonts.getFontContent());
        edt_product_name.setTypeface(fonts.getFontContent());
        edt_product_detail.setTypeface(fonts.getFontContent());
        tv_product_unit.setTypeface(fonts.getFontContent());
    }

    /**
     * Binds every view, sets up the horizontal image strip with its placeholder, styles the views,
     * starts the unit and category loads, then attaches listeners; any exception is printed and
     * the remaining steps are skipped.
     */
    public void setView() {
        try {
            back = (View) myViewAddOnlineItem.findViewById(R.id.back);
            tv_product_unit = (TextView) myViewAddOnlineItem.findViewById(R.id.tv_product_unit);
            tv_title_additem = (TextView) myViewAddOnlineItem.findViewById(R.id.tv_title_additem);
            tv_trans_day_show = (TextView) myViewAddOnlineItem.findViewById(R.id.tv_trans_day_show);

            tv_baseunit = (TextView) myViewAddOnlineItem.findViewById(R.id.tv_baseunit);
            tv_product_type = (TextView) myViewAddOnlineItem.findViewById(R.id.tv_product_type);
            tv_product_group = (TextView) myViewAddOnlineItem.findViewById(R.id.tv_product_group);
            tv_product_subgroup = (TextView) myViewAddOnlineItem.findViewById(R.id.tv_product_subgroup);

            tv_product_barcode = (TextInputLayout) myViewAddOnlineItem.findViewById(R.id.tv_product_barcode);
            tv_price = (TextInputLayout) myViewAddOnlineItem.findViewById(R.id.tv_price);
            tv_trans_day = (TextInputLayout) myViewAddOnlineItem.findViewById(R.id.tv_trans_day);
            back = (View) myViewAddOnlineItem.findViewById(R.id.back);

            edt_trans_day = (TextInputEditText) myViewAddOnlineItem.findViewById(R.id.edt_trans_day);
            edt_product_barcode = (TextInputEditText) myViewAddOnlineItem.findViewById(R.id.edt_product_barcode);
            edt_pirce = (TextInputEditText) myViewAddOnlineItem.findViewById(R.id.edt_pirce);

            spn_product_unit = (Spinner) myViewAddOnlineItem.findViewById(R.id.spn_product_unit);
            spn_product_type = (Spinner) myViewAddOnlineItem.findViewById(R.id.spn_product_type);
            spn_product_group = (Spinner) myViewAddOnlineItem.findViewById(R.id.spn_product_group);
            spn_product_subgroup = (Spinner) myViewAddOnlineItem.findViewById(R.id.spn_product_subgroup);

            sw_baseunit = (Switch) myViewAddOnlineItem.findViewById(R.id.sw_baseunit);
            imgv_alert_price = (ImageView) myViewAddOnlineItem.findViewById(R.id.imgv_alert_price);
            img_product_name_tip = (ImageView) myViewAddOnlineItem.findViewById(R.id.img_product_name_tip);
            btn_add_item = (Button) myViewAddOnlineItem.findViewById(R.id.btn_add_item);
            btn_scan_barcode = (ImageButton) myViewAddOnlineItem.findViewById(R.id.btn_scan_barcode);
            tv_product_id = (TextInputLayout) myViewAddOnlineItem.findViewById(R.id.tv_product_id);
            tv_product_detail = (TextInputLayout) myViewAddOnlineItem.findViewById(R.id.tv_product_detail);
            edt_product_name = (TextInputEditText) myViewAddOnlineItem.findViewById(R.id.edt_product_name);
            edt_product_detail = (TextInputEditText) myViewAddOnlineItem.findViewById(R.id.edt_product_detail);

            // The image strip scrolls horizontally through the adapter's images.
            rv_imgs_online_item = (RecyclerView) myViewAddOnlineItem.findViewById(R.id.rv_imgs_online_item);
            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_imgs_online_item.setLayoutManager(linearLayoutManager);
            rv_imgs_online_item.setAdapter(addOnlineItemImageDetailAdapter);
            // Adds the resized "add image" placeholder as the first bitmap; checkValidate counts
            // on it being there, so with one picked image the list holds 2.
            arrBMImgs.add(Utility.getImageResize(BitmapFactory.decodeResource(getResources(), R.drawable.addimage128)));

            // Styling runs after all views are found because it dereferences each of them.
            setupViewTheme();

            // Both loads are asynchronous, so their spinner adapters arrive later; listeners
            // attached by setOnEvent below will be in place when the adapters are set.
            loadUnit();
            loadCategory();
            setOnEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every listener this fragment attached and closes the device scanner if one exists;
     * called before each exit path so nothing calls back into a removed fragment.
     */
    private void removeListener() {
        try {
            spn_product_type.setOnItemSelectedListener(null);
            spn_product_group.setOnItemSelectedListener(null);
            spn_product_subgroup.setOnItemSelectedListener(null);
            spn_product_unit.setOnItemSelectedListener(null);
            img_product_name_tip.setOnClickListener(null);
            imgv_alert_price.setOnClickListener(null);
            sw_baseunit.setOnCheckedChangeListener(null);
            addOnlineItemImageDetailAdapter.setOnItemClickListener(null);

            btn_scan_barcode.setOnClickListener(null);
            btn_add_item.setOnClickListener(null);
            back.setOnClickListener(null);

            // Scanner is null on "n5" models, so it is only closed when it was created.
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
     * Wires the spinner cascade, tip icons, base-unit switch, image picker, scan, save and back
     * actions; the spinner listeners depend on the lists filled by the load methods.
     */
    private void setOnEvent() {
        try {
            // Category selection; Android spinners typically report position 0 once an adapter is
            // set, so this also runs for the placeholder and loads groups for id "0".
            spn_product_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Log.d("position", "" + position);

                    // Position indexes straight into arrCategory, which is the list behind the
                    // spinner's adapter.
                    strCategory_id = arrCategory.get(position).get("value_id");
                    strCategory_name = arrCategory.get(position).get("value_name");

                    // A new group list is started with its placeholder before loadGroup appends
                    // server rows, so groups from the previous category never carry over.
                    arrGroup = new ArrayList<HashMap<String, String>>();
                    mapGroup.put("value_id", "0");
                    mapGroup.put("value_name", "กรุณาเลือกข้อมูล");
                    arrGroup.add(mapGroup);

                    // loadGroup reads strCategory_id, which must be set just above before this
                    // call.
                    loadGroup();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Group selection mirrors the category cascade one level down, resetting subgroups and
            // loading them for the chosen group id.
            spn_product_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    strGroup_id = arrGroup.get(position).get("value_id");
                    strGroup_name = arrGroup.get(position).get("value_name");
                    Log.d("strGroup_id", "" + strGroup_id);

                    // Fresh subgroup list seeded with the id "0" placeholder so stale subgroups
                    // are dropped when the group changes.
                    arrSubgroup = new ArrayList<HashMap<String, String>>();
                    mapSubgroup.put("value_id", "0");
                    mapSubgroup.put("value_name", "กรุณาเลือกข้อมูล");
                    arrSubgroup.add(mapSubgroup);

                    // loadSubGroup reads strGroup_id set above.
                    loadSubGroup();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Subgroup is the last level, so selecting one only records its id and name.
            spn_product_subgroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    strSubGroup_id = arrSubgroup.get(position).get("value_id");
                    strSubGroup_name = arrSubgroup.get(position).get("value_name");
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Unit selection just records the chosen unit; the list is loaded once at start.
            spn_product_unit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    strUnit_id = arrUnit.get(position).get("value_id");
                    strUnit_name = arrUnit.get(position).get("value_name");
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Tip icons open a small popup next to themselves with a hint message.
            img_product_name_tip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPositionPopup(img_product_name_tip, "ควรระบุชื่อ ยี่ห้อสินและขนาด หรือคำเฉพาะ");
                }
            });

            imgv_alert_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPositionPopup(imgv_alert_price, "กำหนดราคาขายปลีก");
                }
            });

            // Keeps is_base_unit equal to the switch state, which saveData sends unchanged.
            sw_baseunit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        is_base_unit = true;
                    } else {
                        is_base_unit = false;
                    }
                }
            });
            // Only the first image slot, the "add image" placeholder, reacts to clicks; it opens a
            // bottom menu offering camera or gallery.
            addOnlineItemImageDetailAdapter.setOnItemClickListener(new AddOnlineItemImageDetailAdapter.OnItemClickListener() {
                @Override
                public void onImageClick(int position) {
                    if (position == 0) {
                        DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
                        dialogPopup.MenuBottomEtc();
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int id) {
                                if (id == R.id.camera) {
                                    // Camera capture uses request code 5000 while the gallery
                                    // picker uses 5001, so the result can be told apart by its
                                    // source.
                                    ImagePicker.cameraOnly().start(getActivity(), 5000);
                                } else if (id == R.id.gallery) {
                                    // Gallery picker in folder mode, single selection, without a
                                    // camera tile, themed to match the app.
                                    ImagePicker.create(getActivity())
                                            .returnMode(ReturnMode.ALL)
                                            .folderMode(true)
                                            .single()
                                            .showCamera(false)
                                            .theme(ConfigTheme.getTheme())
                                            .toolbarFolderTitle("Folder")
                                            .toolbarImageTitle("Tap to select")
                                            .toolbarDoneButtonText("DONE")
                                            .start(5001);
                                }
                            }
                        });
                    }
                }
            });

            // Toggles the device scanner on or off based on its ScanOpen flag; on "n5" models the
            // click does nothing because no Scanner was created.
            btn_scan_barcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Build.MODEL.toLowerCase().equals("n5")) {
                        if (!scanner.ScanOpen) {
                            scanner.Start();
                        } else
                            scanner.Stop();
                    }
                }
            });

            // Saving runs validation first and only posts when every check passes.
            btn_add_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveData();
                }
            });
            // Back view: clears the shared URI, detaches listeners, then pops and removes this
            // fragment with a right-slide animation.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData.setURI(null);
                    removeListener();
                    getActivity().getSupportFragmentManager().popBackStack("ADDONLINEITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADDONLINEITEM")).commit();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTextTypeFace(TextView textView) {
        textView.setTypeface(fonts.getFontContent());
    }

    /**
     * Reads the anchor view's position on screen and shows the tip popup there; the point is also
     * kept in the p field.
     */
    public void getPositionPopup(View v, String message) {
        int[] location = new int[2];
        // getLocationOnScreen fills location with the view's top-left x and y in screen pixels.
        v.getLocationOnScreen(location);
        Point p = new Point();
        p.x = location[0];
        p.y = location[1];
        this.p = p;
        if (p != null) {
            showPopup(getActivity(), p, message);
        }
    }

    /**
     * Inflates the tip layout, puts the message in it and shows it as a focusable popup offset 40
     * pixels right and down from the given point.
     */
    private void showPopup(final Activity context, Point p, String message) {
        // The popup root is looked up in the activity; inflate attaches the tip layout to it when
        // found, or inflates it standalone when it is null.
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.dialog_tip_layout, viewGroup);
        TextView tv_tip_box = (TextView) layout.findViewById(R.id.tv_tip_box);
        tv_tip_box.setText(message);
        tv_tip_box.setVisibility(View.VISIBLE);
        setTextTypeFace(tv_tip_box);

        // Example: an icon at screen (100, 300) gives a popup whose top-left is at (140, 340).
        int OFFSET_X = 40;
        int OFFSET_Y = 40;
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A focusable popup takes input focus, so with a background set it can be dismissed by a
        // touch outside it or by the back key.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // NO_GRAVITY makes the x and y absolute screen coordinates rather than offsets from an
        // edge.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + OFFSET_X, p.y + OFFSET_Y);
    }

    /**
     * Puts a scanned barcode into the barcode field; public so scanner callbacks can deliver
     * results here.
     */
    public void returnBarcode(String barcode) {
        try {
            edt_product_barcode.setText(barcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds the category list with its placeholder, then, if the network is reachable, appends
     * categories from the service and binds the spinner; offline, the spinner gets only the
     * placeholder.
     */
    private void loadCategory() {
        try {
            // Starting at "0" makes validation fail until a real category is chosen.
            strCategory_id = "0";
            mapCategory.put("value_id", "0");
            mapCategory.put("value_name", "กรุณาเลือกข้อมูล");
            arrCategory.add(mapCategory);

            // The InternetCheckTask runs asynchronously and reports reachability to returnVal;
            // netCheck is shared by every load and the save, so it refers to the latest check
            // started.
            netCheck = new InternetCheckTask(getContext(), getActivity());
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean result) {
                    // When reachable, the category request is sent and the spinner is bound inside
                    // the response callback.
                    if (result) {
                        runService runService = new runService(getActivity(), getActivity());
                        runService.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject object) {
                                try {
                                    // Only a response whose ErrorCode equals ErrorCode.SUCCESS
                                    // fills the list; any other code leaves the spinner without an
                                    // adapter.
                                    if (object.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                        JSONArray jsonArray = new JSONArray();

                                        // Rows are read from Data.GetCategory; a missing key
                                        // throws and is printed by the catch below.
                                        jsonArray = object.getJSONObject("Data").getJSONArray("GetCategory");

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jObject = jsonArray.getJSONObject(i);

                                            // Each row gets its own map; a missing value_id or
                                            // value_name is stored as null.
                                            mapCategory = new HashMap<String, String>();
                                            if (jObject.has("value_id"))
                                                mapCategory.put("value_id", jObject.getString("value_id"));
                                            else
                                                mapCategory.put("value_id", null);

                                            if (jObject.has("value_name"))
                                                mapCategory.put("value_name", jObject.getString("value_name"));
                                            else
                                                mapCategory.put("value_name", null);

                                            arrCategory.add(mapCategory);
                                        }

                                        // The adapter shows value_name, and its positions line up
                                        // with arrCategory indexes used by the selection listener.
                                        spn_product_type.setAdapter(new CustomSpinnerAdapter(getActivity(), arrCategory, "value_name"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                        runService.getCategory();
                    } else {
                        // Offline, the spinner still gets an adapter, holding only the
                        // placeholder.
                        spn_product_type.setAdapter(new CustomSpinnerAdapter(getActivity(), arrCategory, "value_name"));
                    }
                }
            });
            // execute starts the asynchronous check; nothing above runs until it reports back.
            netCheck.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as loadCategory for units: placeholder first, then rows from Data.z_it_unit
     * when online and the response succeeds.
     */
    private void loadUnit() {
        try {
            strUnit_id = "0";
            mapUnit.put("value_id", "0");
            mapUnit.put("value_name", "กรุณาเลือกข้อมูล");
            arrUnit.add(mapUnit);

            netCheck = new InternetCheckTask(getContext(), getActivity());
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean result) {
                    if (result) {
                        runService runService = new runService(getActivity(), getActivity());
                        runService.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject object) {
                                try {
                                    if (object.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                        JSONArray jsonArray = new JSONArray();

                                        // Unit rows come from the z_it_unit array in the
                                        // response's Data object.
                                        jsonArray = object.getJSONObject("Data").getJSONArray("z_it_unit");

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jObject = jsonArray.getJSONObject(i);

                                            mapUnit = new HashMap<String, String>();
                                            if (jObject.has("value_id"))
                                                mapUnit.put("value_id", jObject.getString("value_id"));
                                            else
                                                mapUnit.put("value_id", null);

                                            if (jObject.has("value_name"))
                                                mapUnit.put("value_name", jObject.getString("value_name"));
                                            else
                                                mapUnit.put("value_name", null);

                                            arrUnit.add(mapUnit);
                                        }

                                        // Binding the adapter lets the unit spinner report
                                        // selections into strUnit_id and strUnit_name.
                                        spn_product_unit.setAdapter(new CustomSpinnerAdapter(getActivity(), arrUnit, "value_name"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        runService.postGetUnit();
                    } else {
                        // Offline fallback: the unit spinner offers only the placeholder, so
                        // validation blocks saving.
                        spn_product_unit.setAdapter(new CustomSpinnerAdapter(getActivity(), arrUnit, "value_name"));
                    }
                }
            });
            netCheck.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends groups for strCategory_id to arrGroup, which the category listener has already reset
     * to its placeholder, then binds the group spinner.
     */
    private void loadGroup() {
        try {
            netCheck = new InternetCheckTask(getContext(), getActivity());
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean result) {
                    if (result) {
                        runService runService = new runService(getActivity(), getActivity());
                        runService.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject object) {
                                try {
                                    if (object.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                        JSONArray jsonArray = new JSONArray();

                                        // Group rows are read from Data.GetGroup.
                                        jsonArray = object.getJSONObject("Data").getJSONArray("GetGroup");

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jObject = jsonArray.getJSONObject(i);

                                            mapGroup = new HashMap<String, String>();
                                            if (jObject.has("value_id"))
                                                mapGroup.put("value_id", jObject.getString("value_id"));
                                            else
                                                mapGroup.put("value_id", null);

                                            if (jObject.has("value_name"))
                                                mapGroup.put("value_name", jObject.getString("value_name"));
                                            else
                                                mapGroup.put("value_name", null);

                                            arrGroup.add(mapGroup);
                                        }

                                        spn_product_group.setAdapter(new CustomSpinnerAdapter(getActivity(), arrGroup, "value_name"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                        // The request is scoped by the currently selected category id, so it must
                        // be set before loadGroup is called.
                        runService.getGroup(strCategory_id);
                    } else {
                        // Offline, the group spinner holds only its placeholder.
                        spn_product_group.setAdapter(new CustomSpinnerAdapter(getActivity(), arrGroup, "value_name"));
                    }
                }
            });
            netCheck.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends subgroups for strGroup_id to arrSubgroup, already reset to its placeholder by the
     * group listener, then binds the subgroup spinner.
     */
    private void loadSubGroup() {
        try {
            netCheck = new InternetCheckTask(getContext(), getActivity());
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean result) {
                    if (result) {
                        runService runService = new runService(getActivity(), getActivity());
                        runService.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject object) {
                                try {
                                    if (object.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                        JSONArray jsonArray = new JSONArray();

                                        jsonArray = object.getJSONObject("Data").getJSONArray("GetSubGroup");

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jObject = jsonArray.getJSONObject(i);

                                            mapSubgroup = new HashMap<String, String>();
                                            if (jObject.has("value_id"))
                                                mapSubgroup.put("value_id", jObject.getString("value_id"));
                                            else
                                                mapSubgroup.put("value_id", null);

                                            if (jObject.has("value_name"))
                                                mapSubgroup.put("value_name", jObject.getString("value_name"));
                                            else
                                                mapSubgroup.put("value_name", null);

                                            arrSubgroup.add(mapSubgroup);
                                        }

                                        spn_product_subgroup.setAdapter(new CustomSpinnerAdapter(getActivity(), arrSubgroup, "value_name"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        });
                        // Scoped by the selected group id; for the placeholder group this requests
                        // subgroups of id "0".
                        runService.getSubGroup(strGroup_id);
                    } else {
                        spn_product_subgroup.setAdapter(new CustomSpinnerAdapter(getActivity(), arrSubgroup, "value_name"));
                    }
                }
            });
            netCheck.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the form, builds the request with one item and the outlet and user details, and
     * posts it when the network is reachable; on success an alert's confirmation closes the
     * screen. Any exception while building or sending is swallowed and nothing is shown.
     */
    private void saveData() {
        try {
            // Validation shows its own alert for the first failing field, so a false result just
            // ends the save.
            if (checkValidate()) {
                JSONArray jarrItem = new JSONArray();
                JSONObject jObjItem = new JSONObject();
                JSONObject jObjOutletImages = new JSONObject();

                // Outlet images are sent with empty id and path.
                jObjOutletImages.put("content_id", "");
                jObjOutletImages.put("content_path", "");

                // org.json's put with a null value removes the key, so item_id, s_date and e_date
                // are left out of the payload.
                jObjItem.put("item_id", null);
                jObjItem.put("item_name", edt_product_name.getText());
                jObjItem.put("item_desc", edt_product_detail.getText());
                // Name, description, price, barcode and delivery day are put as the fields'
                // Editable text, which the JSON serializer writes as strings.
                jObjItem.put("sale_price", edt_pirce.getText());
                // Item images are taken from jarrImgServer.
                jObjItem.put("pics", jarrImgServer);
                jObjItem.put("ic_id", strCategory_id);
                jObjItem.put("ic_name", strCategory_name);
                jObjItem.put("ig_id", strGroup_id);
                jObjItem.put("ig_name", strGroup_name);
                jObjItem.put("isg_id", strSubGroup_id);
                jObjItem.put("isg_name", strSubGroup_name);
                jObjItem.put("unit_id", strUnit_id);
                jObjItem.put("unit_name", strUnit_name);
                jObjItem.put("is_base_unit", is_base_unit);
                jObjItem.put("base_unit_rate_qty", null);
                jObjItem.put("barcode", edt_product_barcode.getText());
                jObjItem.put("delivery_day", edt_trans_day.getText());
                jObjItem.put("s_date", null);
                jObjItem.put("e_date", null);
                // This later put gives base_unit_rate_qty the value "0".
                jObjItem.put("base_unit_rate_qty", "0");
                jarrItem.put(jObjItem);

                // The request body carries outlet id and name from the shared outlet info and the
                // user id from the shared user info; a missing key throws and the save stops
                // there.
                final JSONObject jrequest = new JSONObject();
                jrequest.put("outlet_id", shareData.getOutletInfo().getString("outlet_id"));
                jrequest.put("outlet_name", shareData.getOutletInfo().getString("outlet_name"));
                jrequest.put("user_id", shareData.getUserInfo().getString("user_id"));
                jrequest.put("doc_type", "200120");
                jrequest.put("outlet_pics", jObjOutletImages);
                jrequest.put("items", jarrItem);

                netCheck = new InternetCheckTask(getContext(), getActivity());
                netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                    @Override
                    public void returnVal(Boolean result) {
                        // The request is only sent when the connectivity check succeeds; otherwise
                        // a network alert with a no-op listener is shown.
                        if (result) {
                            runService runService = new runService(getActivity(), getActivity());
                            runService.setOnServiceListener(new runService.CallBackListener() {
                                @Override
                                public void returnVal(JSONObject object) {
                                    try {
                                        // Only a success code gives feedback; other codes end
                                        // silently and the screen stays open.
                                        if (object.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                            dialogPopup.Alert("บันทึกสำเร็จ");
                                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                                @Override
                                                public void onSuccess(int id) {
                                                    // Confirming the success alert leaves the screen the
                                                    // same way as the back view: clear the URI, detach
                                                    // listeners, pop and remove.
                                                    shareData.setURI(null);
                                                    removeListener();
                                                    getActivity().getSupportFragmentManager().popBackStack("ADDONLINEITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADDONLINEITEM")).commit();
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            });
                            runService.addItemOnline(jrequest);
                        } else {
                            // Offline: an alert asks the user to check the network and the form
                            // stays as entered.
                            dialogPopup.Alert("กรุณาตรวจสอบเครือข่าย");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int id) {
                                }
                            });
                        }
                    }
                });
                netCheck.execute();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Checks the form in a fixed order, images, name, price, unit, category, group, subgroup, and
     * shows an alert naming the first failing field; returns true only when all pass.
     */
    private boolean checkValidate() {
        try {
            // The first image slot is the "add image" placeholder
            if (arrBMImgs.size() < 2) {
                dialogPopup.Alert("กรุณาเลือกรูปภาพอย่างน้อย 1 รูป");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int id) {
                    }
                });
                return false;
            }

            // Name counts as empty when it is blank after trimming, so only spaces also fails.
            if (edt_product_name.getText().toString().trim().equals("") || edt_product_name.getText().toString().trim().length() < 1) {
                dialogPopup.Alert("กรุณากรอกชื่อสินค้า");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int id) {
                    }
                });
                return false;
            }

            // Price is only checked for being non-blank; its numeric format is not checked here.
            if (edt_pirce.getText().toString().trim().equals("") || edt_pirce.getText().toString().trim().length() < 1) {
                dialogPopup.Alert("กรุณากรอกราคาขาย");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int id) {
                    }
                });
                return false;
            }

            // Id "0" is the placeholder from each list, so a spinner left on its first row fails
            // here.
            if (strUnit_id.toString().trim().equals("0") || strUnit_id.toString().trim().length() < 1) {
                dialogPopup.Alert("กรุณาเลือกหน่วยสินค้า");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int id) {
                    }
                });
                return false;
            }

            if (strCategory_id.toString().trim().equals("0") || strCategory_id.toString().trim().length() < 1) {
                dialogPopup.Alert("กรุณาเลือกหมวดสินค้า");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int id) {
                    }
                });
                return false;
            }

            // Group and subgroup ids are null until their spinners report a selection, so toString
            // would throw and the catch returns false without showing an alert.
            if (strGroup_id.toString().trim().equals("0") || strGroup_id.toString().trim().length() < 1) {
                dialogPopup.Alert("กรุณาเลือกกลุ่มสินค้า");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int id) {
                    }
                });
                return false;
            }

            if (strSubGroup_id.toString().trim().equals("0") || strSubGroup_id.toString().trim().length() < 1) {
                dialogPopup.Alert("กรุณาเลือกกลุ่มสย่อยินค้า");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int id) {
                    }
                });
                return false;
            }

        } catch (Exception e) {
            // Any exception during validation counts as a failure, so saveData does nothing.
            return false;
        }
        // Reached only after every check passes.
        return true;
    }
}
