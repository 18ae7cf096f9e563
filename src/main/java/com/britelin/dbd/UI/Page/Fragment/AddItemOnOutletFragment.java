/*
 * Builds and saves a new product item for the current outlet from a form. Barcodes arrive by
 * typing, a camera scanner, a USB scanner or a scan activity result, and each is looked up first
 * in local SQLite and then among the server's matches to prefill the form. onCreateView wires the
 * scanner, theme, listeners and initial state, then applies any arguments. The save button takes
 * one of several routes: in "multipleAdd" mode it hands the built JSON to OnSaveListener;
 * otherwise it posts to the server and mirrors the returned record into SQLite, or writes SQLite
 * directly when offline or for non-"885" barcodes. Picked images are resized into internal storage
 * and uploaded in the background. Category, unit, picture and server-response fields are shared by
 * these asynchronous callbacks.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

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
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.Scanner;
import com.britelin.dbd.UI.Manager.ScannerN5;
import com.britelin.dbd.UI.Manager.SyncImage;
import com.britelin.dbd.UI.Model.ImageModel;
import com.britelin.dbd.Utility.AddDigit;
import com.britelin.dbd.Utility.Utility;
import com.britelin.dbd.databinding.FragmentAdditemBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs under the fragment tag and back-stack name "ADDITEM". Both exit paths pop that entry and
 * then remove the fragment found by that tag, so it has to be added under that tag for closing to
 * work.
 */
public class AddItemOnOutletFragment extends Fragment {
    /**
     * Created in onCreateView. The root key listener set in onResume feeds it every key-down
     * event. removeListener clears its callback.
     */
    private ScannerUSBController scannerUSBController;

    FragmentAdditemBinding binding;
    /**
     * The Application object cast to CenterParam. Its user info and outlet info JSON supply the
     * user_id and outlet_id that go into every server payload and SQLite row built here.
     */
    private CenterParam shareData;
    /**
     * Only created when Build.MODEL is not "n5", so it stays null on that model. btnScan repeats
     * the model test before touching it, and removeListener null-checks it.
     */
    private Scanner scanner;
    private ScannerN5 scanN5;
    public static ArrayList<ImageModel> imageModels = new ArrayList<>();
    DialogPopup dialogPopup;
    /**
     * Replaced rather than appended by uriCheck after each finished upload, so it holds at most
     * one entry: the content_id and content_path of the latest uploaded picture. It is sent as
     * "pics".
     */
    private JSONArray jsonArrayImage = new JSONArray();
    private SQLHelper sqlHelper;
    /**
     * Zero means "not chosen". The category picker fills the first three from the selected path,
     * and the unit picker fills unit_id. Server lookups and multi-add arguments also set them, and
     * addSqliteItem type 1 fills any that are still zero from the server response.
     */
    private int category_id = 0, group_id = 0, subgroup_id = 0, unit_id = 0;
    /**
     * Used only in "multipleAdd" mode. If it is still null when saving, the call inside
     * createJSonItem throws, the exception is logged, and the fragment stays open.
     */
    private OnSaveListener onSaveListener;
    /**
     * pic_path_local is set to "item/<uuid>.png", relative to internal storage, as soon as an
     * image is picked. pic_path takes the server path of a looked-up or passed-in item's picture.
     * Both are written into the saved item.
     */
    private String pic_path_local = "", pic_path = "";
    /**
     * In multi-add mode this holds the item JSON parsed from the "item_info" argument.
     * createJSonItem reads its "pic" from it and then replaces it with the newly built item.
     */
    private JSONObject jsitem;
    /**
     * The server's item record from the last successful add post. It starts as an empty object,
     * and addSqliteItem type 1 reads its fallback values from it.
     */
    private JSONObject response = new JSONObject();
    private InternetCheckTask netCheck;
    private runService runImage;
    LinearLayoutManager linearLayoutManager;
    private Fonts fonts;
    /**
     * Images returned by the picker on the most recent activity result. It is null when the result
     * intent carried no data.
     */
    List<Image> images = null;
    /**
     * mPath, mUniqueID, mStrDirectory and bitmap pass input and output between saveImgToInternal
     * and ResizeImage through fields instead of task parameters. They hold the values of only one
     * resize job at a time.
     */
    String mPath;
    String imagePath = "";
    String mUniqueID;
    String mStrDirectory;
    Bitmap bitmap;
    /**
     * Set when a looked-up item has no local image file at its pic_path_local. When saving,
     * LoadBitmap downloads that item's "pic" and stores it at that path.
     */
    private JSONObject dataImage;
    /**
     * Server matches from the most recent online barcode lookup. Offline lookups reset it to empty.
     */
    private JSONArray itemByBarcode;
    /**
     * Keeps the picture download target referenced until the bitmap arrives.
     */
    private Target imageTarget;
    /**
     * Re-installed each time the fragment resumes. Back-key release closes the fragment the same
     * way the on-screen back button does, and key-down events go to the USB scanner. For every
     * event other than back release it returns false, so the event is not consumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A View's OnKeyListener only receives hardware keys while that view holds focus, so the
        // root is made focusable in touch mode and takes focus first.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener(){

            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ){

                // Only the release half of the back key is handled, and returning true consumes
                // it. The press half falls through to the ACTION_DOWN branch and is passed to the
                // USB scanner like any other key.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ){
                    // handle back button's click listener

                    removeListener();

                    // The back stack is popped inclusively by name, and then the fragment is
                    // removed in a separate transaction so the slide-out-right animation plays.
                    // removeListener runs first so late clicks or scans do not reach the departing
                    // views.
                    getActivity().getSupportFragmentManager().popBackStack ("ADDITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().
                            beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADDITEM")).commit();

                    return true;
                }else if(event.getAction() == KeyEvent.ACTION_DOWN ){
                    // Each key-down is handed to the USB controller, and the read callback is
                    // registered again on every press. When a full barcode is read, it is written
                    // to the barcode field and setNewBarcode is called on the controller.
                    scannerUSBController.initScannerUSB(keyCode, event);
                    scannerUSBController.setOnScannerUSBControllerCallBack(new ScannerUSBController.ScannerUSBCallback() {
                        @Override
                        public void onReadSuccess(String barcode) {

                            // Setting the text fires myTextWatcher, so a 13-character barcode read
                            // here starts checkItemOnline immediately.
                            binding.editTextAddItemBarcode.setText(barcode);
                            scannerUSBController.setNewBarcode();

                        }
                    });
                }
                return false;
            }
        });
    }

    /**
     * The set-up order matters. setViewThemeAndFont attaches the barcode watcher and onClick
     * attaches the switch listener before onInit and the argument handling run, so barcodes put in
     * by the "barcode" argument or by setValueComponent start lookups, and the stock switch state
     * set from arguments enables its fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_additem, container, false);
        shareData = ((CenterParam)getActivity().getApplication());
        scannerUSBController = new ScannerUSBController(getActivity(),getContext());
        sqlHelper = new SQLHelper(getContext());
        fonts = new Fonts(getContext());
        dialogPopup = new DialogPopup(getContext(), getActivity());
        // The shared dialog gets a callback that does nothing here. Its progress mode is later
        // used by ResizeImage.
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int value) {
            }
        });
        try {
            // The model string is lower-cased before comparison, so "N5" and "n5" both skip
            // creating the camera Scanner.
            if (!Build.MODEL.toLowerCase().equals("n5")) {
                scanner = new Scanner(getContext(), "Fragment", this);
                scanner.Setting();
                // Scanner results that are null or empty are ignored. Other results go into the
                // barcode field and reach the same watcher and focus lookups as typed input.
                scanner.setOnScannerListener(new Scanner.CallBackListener() {
                    @Override
                    public void returnVal(String result) {
                        if (result != null) {
                            if (!result.equals("")) {
                                binding.editTextAddItemBarcode.setText(result);
                            }
                        }
                    }
                });
            }
        } catch (Exception ex) {
            DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
            dialogPopup.Alert(ex.getMessage());
        }
        setViewThemeAndFont();
        onClick();
        onInit();

        // The watcher is already attached at this point, so a 13-character "barcode" argument
        // triggers an online lookup straight away. A shorter one waits until the field loses
        // focus.
        if (getArguments() != null && getArguments().containsKey("barcode")) {
            binding.editTextAddItemBarcode.setText(getArguments().getString("barcode"));
        }

        setValueComponent();
        return binding.getRoot();
    }

    /**
     * Text sizes depend on the font-size preference: FONT_SMALL uses the font_meduim dimensions
     * and FONT_LARGE uses font_meduim_meduim. Any other value keeps the sizes from the layout. The
     * content typeface is applied whatever the preference.
     */
    private void setViewThemeAndFont(){
        ConfigTheme.setBGTextViewTitle(binding.tvTitleAdditem);
        ConfigTheme.setBGButton(binding.buttonAdditem);

        // getDimension returns pixels, which is why every size is set with COMPLEX_UNIT_PX instead
        // of the default sp unit.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            binding.tvTitleAdditem.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_header_size_24));
            binding.textViewAddImage.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAddItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAddItemBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAddItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemCatagory.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAddItemCatagory.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            // The description, level and minimum labels take a text-appearance style for their
            // hints instead of a pixel size. These styles change together with the preference.
            binding.textViewAddItemDesc.setHintTextAppearance(R.style.TextStyle16);
            binding.editTextAddItemDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAddItemUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAddItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemCost.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.editTextAddItemCost.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemVat.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemStock.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemLevel.setHintTextAppearance(R.style.TextStyle16);
            binding.edtAddItemLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.textViewAddItemMin.setHintTextAppearance(R.style.TextStyle16);
            binding.editTextAddItemMin.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim));
            binding.buttonAdditem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        }else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            binding.tvTitleAdditem.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_meduim_header_size_24));
            binding.textViewAddImage.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAddItemCode.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAddItemBarcode.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAddItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemCatagory.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAddItemCatagory.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemDesc.setHintTextAppearance(R.style.TextStyle26);
            binding.editTextAddItemDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAddItemUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAddItemPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemCost.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.editTextAddItemCost.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemVat.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemStock.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemLevel.setHintTextAppearance(R.style.TextStyle26);
            binding.edtAddItemLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
            binding.textViewAddItemMin.setHintTextAppearance(R.style.TextStyle26);
            binding.editTextAddItemMin.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.font_meduim_meduim));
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

        // The watcher is attached here, at the end of theme setup. Every barcode text set later in
        // onCreateView, from arguments or from setValueComponent, therefore passes through it.
        binding.editTextAddItemBarcode.addTextChangedListener(myTextWatcher);
    }

    /**
     * Looks items up by barcode as the user types, but only when the text length becomes exactly
     * 13. For example, typing the thirteenth digit starts checkItemOnline. A fourteenth digit
     * starts nothing, and deleting back to 13 starts a new lookup. Shorter codes are checked when
     * the field loses focus. Any exception from the lookup is swallowed.
     */
    public TextWatcher myTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            try{
                if (s.length()==13) {
                    checkItemOnline(s.toString());
                }
            }catch (Exception ex){

            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        public void onTextChanged(CharSequence s, int start, int before, int count) {}
    };

    /**
     * Detaches the click, check and focus listeners and the scanner callbacks, and closes the
     * camera scanner, before the fragment is removed. Errors are printed and do not stop the
     * close.
     */
    private void removeListener() {
        try {
            binding.editTextAddItemCatagory.setOnClickListener(null);
            binding.editTextAddItemUnit.setOnClickListener(null);
            binding.btnScan.setOnClickListener(null);
            binding.back.setOnClickListener(null);
            binding.imageviewProductItem.setOnClickListener(null);
            binding.buttonAdditem.setOnClickListener(null);
            binding.switchAddItemStock.setOnCheckedChangeListener(null);
            binding.editTextAddItemBarcode.setOnFocusChangeListener(null);
            if (scanner != null) {
                scanner.setOnScannerListener(null);
                scanner.ScanClose();
            }
            if(scannerUSBController!=null){
                scannerUSBController.setOnScannerUSBControllerCallBack(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wires the form controls: the category and unit pickers, the scan toggle, back, the image
     * picker, save, the stock switch and the barcode focus lookup.
     */
    private void onClick() {
        // Opens SelectDataFragmentV2 with a header as "SELECTDATA" inside R.id.frame_item, on the
        // back stack. The tag check keeps repeated taps from stacking a second picker on top of
        // the first.
        binding.editTextAddItemCatagory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDataFragmentV2 selectDataFragment = new SelectDataFragmentV2();

                if (getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "หมวดหมู่สินค้า");
                    selectDataFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                            R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.add(R.id.frame_item, selectDataFragment, "SELECTDATA");
                    transaction.addToBackStack("SELECTDATA");
                    transaction.commit();
                    selectDataFragment.setOnItemSelectListener(new SelectDataFragmentV2.OnItemSelectListener() {
                        @Override
                        public void onItemSelect(int position, String name) {

                        }

                        @Override
                        public void onItemBack(boolean value) {
                            // A back with value true from the picker clears the shown category
                            // text.
                            if (value) {
                                binding.editTextAddItemCatagory.setText("");
                            }
                        }

                        @Override
                        public void onStackItemSelect(String data, String nameStack) {
                            // "data" and "nameStack" each hold a "Data" array that runs from top
                            // level down. For example, names A, B, C become the text "A > B > C".
                            // The ids at positions 0, 1 and 2 become the category, group and
                            // subgroup ids, and deeper levels are ignored.
                            try {
                                JSONObject js = new JSONObject(data);
                                for (int i = 0; i < js.getJSONArray("Data").length(); i++) {
                                    if (i == 0) {
                                        category_id = js.getJSONArray("Data").getJSONObject(i).getInt("id");
                                    } else if (i == 1) {
                                        group_id = js.getJSONArray("Data").getJSONObject(i).getInt("id");
                                    } else if (i == 2) {
                                        subgroup_id = js.getJSONArray("Data").getJSONObject(i).getInt("id");
                                    }
                                }
                                JSONObject js2 = new JSONObject(nameStack);
                                String typeStruct = "";
                                for (int a = 0; a < js2.getJSONArray("Data").length(); a++) {
                                    if (a == js2.getJSONArray("Data").length() - 1) {
                                        typeStruct += js2.getJSONArray("Data").getJSONObject(a).getString("name");
                                    } else {
                                        typeStruct += js2.getJSONArray("Data").getJSONObject(a).getString("name") + " > ";
                                    }
                                }
                                binding.editTextAddItemCatagory.setText(typeStruct);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        // Opens the same picker for units. The selection callback stores the reported position as
        // unit_id and shows the returned name.
        binding.editTextAddItemUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDataFragmentV2 selectDataFragment = new SelectDataFragmentV2();

                if (getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "หน่วยสินค้า");
                    selectDataFragment.setArguments(bundle);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                            R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.add(R.id.frame_item, selectDataFragment, "SELECTDATA");
                    transaction.addToBackStack("SELECTDATA");
                    transaction.commit();
                }

                selectDataFragment.setOnItemSelectListener(new SelectDataFragmentV2.OnItemSelectListener() {
                    @Override
                    public void onStackItemSelect(String data, String nameStack) {

                    }

                    @Override
                    public void onItemSelect(int position, String name) {
                        unit_id = position;
                        binding.editTextAddItemUnit.setText(name);
                    }

                    @Override
                    public void onItemBack(boolean value) {

                    }
                });
            }

        });

        // Toggles the camera scanner by its ScanOpen flag. On the "n5" model no Scanner exists, so
        // the button does nothing.
        binding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Build.MODEL.toLowerCase().equals("n5")) {
                    if (!scanner.ScanOpen) {
                        scanner.Start();
                    } else {
                        scanner.Stop();
                    }
                }
            }
        });

        // Closes the form in the same order as the hardware back key: detach listeners, pop
        // "ADDITEM", then remove with the slide-out-right animation.
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                removeListener();

                getActivity().getSupportFragmentManager().popBackStack ("ADDITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().
                        beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                transaction.remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADDITEM")).commit();

            }
        });

        // Opens the image picker in single-selection mode with camera and folder views. The chosen
        // file comes back to onActivityResult under REQUEST_GALLERY_ADD_ITEM.
        binding.imageviewProductItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImagePicker.create(AddItemOnOutletFragment.this)
                        .returnMode(ReturnMode.ALL) // set whether pick and / or camera action should return immediate result or not.
                        .folderMode(true) // set folder mode (false by default)
                        .single() // single mode
                        .showCamera(true) // show camera or not (true by default)
                        .theme(ConfigTheme.getTheme())
                        .toolbarFolderTitle("Folder") // folder selection title
                        .toolbarImageTitle("Tap to select") // image selection title
                        .toolbarDoneButtonText("DONE") // done button text
                        .start(RequestCodes.REQUEST_GALLERY_ADD_ITEM);

            }
        });

        binding.buttonAdditem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before saving, a looked-up item whose picture is only on the server starts an
                // asynchronous download into its pic_path_local. The item is saved without waiting
                // for that download to finish.
                try {
                    if(dataImage!=null) {
                        LoadBitmap(dataImage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Multi-add mode skips field validation and the barcode rules. createJSonItem
                // hands the JSON to the listener and closes the form without posting anything.
                if(getArguments() != null && getArguments().containsKey("addFag") && getArguments().getString("addFag").equals("multipleAdd")) {

                    createJSonItem();

                }else {
                    // A barcode starting with "885" that passes the GTIN-13 check takes the online
                    // path: post to the server, or a local save as type 3 when offline.
                    // checkBarcode885 returns false both for other prefixes and for an "885" code
                    // that fails the check; only other prefixes save locally as type 2.
                    if (checkBarcode885(binding.editTextAddItemBarcode.getText().toString())) {
                        // Validation runs only after the barcode route has been chosen. A failed
                        // validation shows a warning and nothing is saved. When it passes,
                        // netCheck chooses between the server post and a type-3 SQLite insert.
                        if (CheckStringHas().booleanValue()) {
                            netCheck();
                        }
                    } else if (!binding.editTextAddItemBarcode.getText().toString().startsWith("885")) {
                        if (CheckStringHas().booleanValue()) {
                            addSqliteItem(2);
                        }
                    }
                }

            }
        });

        // Turning stock tracking off clears and disables the level and minimum fields, so numbers
        // entered earlier are not saved with a non-stock item. Turning it on enables them for
        // input.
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

        // Fills the gap left by the watcher. On blur, a trimmed non-empty barcode shorter than 13
        // characters is looked up; for example, "12345" is checked here. Exactly 13 characters
        // were already checked as they were typed, and longer codes are not looked up.
        binding.editTextAddItemBarcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    if (!binding.editTextAddItemBarcode.getText().toString().trim().equals("")) {
                        if (binding.editTextAddItemBarcode.getText().toString().trim().length() < 13) {
                            checkItemOnline(binding.editTextAddItemBarcode.getText().toString().trim());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets the starting state with stock tracking off. setChecked(false) notifies the listener
     * only if the switch was on, so the fields are also cleared and disabled directly.
     */
    private void onInit() {
        binding.switchAddItemStock.setChecked(false);
        binding.edtAddItemLevel.setText("");
        binding.editTextAddItemMin.setText("");
        binding.edtAddItemLevel.setFocusable(false);
        binding.editTextAddItemMin.setFocusable(false);
        binding.edtAddItemLevel.setEnabled(false);
        binding.editTextAddItemMin.setEnabled(false);

    }

    /**
     * Checks, in this order, name, category, unit, cost and price, plus level and minimum only
     * when stock tracking is on. The first empty one shows a warning whose OK moves focus to that
     * field, and false is returned. Texts are not trimmed, so a field holding only spaces passes.
     * Code, barcode and description may be empty.
     */
    private Boolean CheckStringHas() {
        if (binding.editTextAddItemName.getText().toString().equals("")) {
            showDialogAlertNoRespone("คำเตือน", "กรุณากรอกชื่อสินค้า", binding.editTextAddItemName);
            return false;
        } else if (binding.editTextAddItemCatagory.getText().toString().equals("")) {
            showDialogAlertNoRespone("คำเตือน", "กรุณาเลือกหมวดหมู่สินค้า", binding.editTextAddItemCatagory);
            return false;
        } else if (binding.editTextAddItemUnit.getText().toString().equals("")) {
            showDialogAlertNoRespone("คำเตือน", "กรุณาเลือกหน่วยสินค้า", binding.editTextAddItemUnit);
            return false;
        } else if (binding.editTextAddItemCost.getText().toString().equals("")) {
            showDialogAlertNoRespone("คำเตือน", "กรุณากรอกราคาต้นทุน", binding.editTextAddItemCost);
            return false;
        } else if (binding.editTextAddItemPrice.getText().toString().equals("")) {
            showDialogAlertNoRespone("คำเตือน", "กรุณากรอกราคาขาย", binding.editTextAddItemPrice);
            return false;
        } else if (binding.switchAddItemStock.isChecked()) {
            if (binding.edtAddItemLevel.getText().toString().equals("")) {
                showDialogAlertNoRespone("คำเตือน", "กรุณากรอกจำนวนสินค้า", binding.edtAddItemLevel);
                return false;
            }
            if (binding.editTextAddItemMin.getText().toString().equals("")) {
                showDialogAlertNoRespone("คำเตือน", "กรุณากรอกจำนวนขั้นต่ำ", binding.editTextAddItemMin);
                return false;
            }
        }
        return true;
    }

    /**
     * Has three outcomes. Codes without the "885" prefix return false with no dialog. "885" codes
     * that pass the GS1 GTIN-13 check return true. "885" codes that fail the check show a format
     * warning focused on the barcode field and return false.
     */
    private boolean checkBarcode885(String barcode) {
        if (barcode.startsWith("885")) {
            if (Utility.checkGS1_GTIN13(barcode)) {
                return true;
            } else {
                showDialogAlertNoRespone("คำเตือน", "รูปแบบบาร์โค้ดไม่ถูกต้อง", binding.editTextAddItemBarcode);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Creates a fresh dialog on each call, so every warning has its own callback. The callback
     * moves focus back to the field named in the warning.
     */
    public void showDialogAlertNoRespone(String name, String message, EditText editText) {
        final DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int value) {
                editText.requestFocus();
            }
        });
        dialogPopup.Alert(name, message);
    }

    /**
     * Picked images are read from any result that carries data. Request 9001 puts the
     * "SCAN_RESULT" extra into the barcode field, which starts the usual lookups. For gallery and
     * camera results, only the first image is used: it is shown as a resized preview, and its file
     * is then stored and uploaded under a new UUID.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        images = null;
        if (data != null) {
            images = ImagePicker.getImages(data);
        }
        if (requestCode == 9001) {
            if (data != null) {
                binding.editTextAddItemBarcode.setText(data.getStringExtra("SCAN_RESULT"));
            }
        } else if (requestCode == RequestCodes.REQUEST_GALLERY_ADD_ITEM) {
            if( images != null ) {
                binding.textViewAddImage.setVisibility(View.GONE);
                binding.imageviewProductItem.setImageBitmap( Utility.getImageResize(images.get(0).getPath()));
                setImageGallary(Uri.parse(images.get(0).getPath()), "ITEM", Utility.generateUUID());
            }
        }else if(requestCode == RequestCodes.REQUEST_CAMERA_ADD_ITEM){
            if( images != null ) {
                binding.textViewAddImage.setVisibility(View.GONE);
                binding.imageviewProductItem.setImageBitmap( Utility.getImageResize(images.get(0).getPath()));
                setImageCamera(Uri.parse(images.get(0).getPath()), "ITEM", Utility.generateUUID());
            }
        }

    }

    /**
     * Starts the asynchronous resize-and-save into internal "item/<id>.png" and sets
     * pic_path_local to that path at once, before the file exists. When online, SyncImage prepares
     * the image and runService uploads it. The upload response then fills jsonArrayImage through
     * uriCheck. If save is pressed before that response arrives, the item is sent with
     * jsonArrayImage's earlier contents.
     */
    private void setImageGallary(Uri uri, String type, String id) {
        try {
            if (type.equals("ITEM")) {
                saveImgToInternal("item", id, uri.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (uri != null) {
            if (type.equalsIgnoreCase("ITEM")) {
                this.pic_path_local = "item/" + id + ".png";
                netCheck = new InternetCheckTask(getContext(), getActivity());
                netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                    @Override
                    public void returnVal(Boolean result) {
                        if (result) {
                            SyncImage syncImage = new SyncImage(getContext(), getActivity(), uri, id, "item", false, false);
                            syncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                                @Override
                                public void returnVal(String path_img) {
                                    try {
                                        runImage = new runService(getContext(), getActivity());
                                        runImage.setOnServiceListener(new runService.CallBackListener() {
                                            @Override
                                            public void returnVal(JSONObject response) throws JSONException {
                                                // The upload reply carries the new content id and
                                                // server file path under "Data". They become the
                                                // single entry sent as "pics".
                                                uriCheck(uri.toString(), response.getJSONObject("Data").getString("content_id"), response.getJSONObject("Data").getString("file_path"));
                                            }
                                        });
                                        // The path returned by SyncImage is uploaded together with
                                        // the session's user_id and outlet_id.
                                        runImage.uploadImageToServer(path_img, "1", shareData.getUserInfo().getString("user_id"), shareData.getOutletInfo().getString("outlet_id"));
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
     * Same flow as setImageGallary, for results under the camera request code: save locally, set
     * pic_path_local, and upload when online.
     */
    private void setImageCamera(Uri uri, String type, String id) {
        try {
            if (type.equals("ITEM")) {
                saveImgToInternal("item", id, uri.toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (uri != null) {
            if (type.equalsIgnoreCase("ITEM")) {
                this.pic_path_local = "item/" + id + ".png";
                netCheck = new InternetCheckTask(getContext(), getActivity());
                netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                    @Override
                    public void returnVal(Boolean result) {
                        if (result) {
                            SyncImage syncImage = new SyncImage(getContext(), getActivity(), uri, id, "item", false, false);
                            syncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                                @Override
                                public void returnVal(String path_img) {
                                    try {
                                        runImage = new runService(getContext(), getActivity());
                                        runImage.setOnServiceListener(new runService.CallBackListener() {
                                            @Override
                                            public void returnVal(JSONObject response) throws JSONException {
                                                uriCheck(uri.toString(), response.getJSONObject("Data").getString("content_id"), response.getJSONObject("Data").getString("file_path"));
                                            }
                                        });
                                        runImage.uploadImageToServer(path_img, "1", shareData.getUserInfo().getString("user_id"), shareData.getOutletInfo().getString("outlet_id"));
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
     * Stores the job's source path, file id and directory in fields, because ResizeImage reads
     * them from there instead of taking parameters. It then starts the task.
     */
    public void saveImgToInternal(String strDirectory, String uniqueId, String path) {
        mPath = "";
        mUniqueID = "";
        mStrDirectory = "";

        mPath = path;
        mUniqueID = uniqueId;
        mStrDirectory = strDirectory;
        new AddItemOnOutletFragment.ResizeImage().execute();
    }

    /**
     * Replaces the picture list with a single object holding the server content id and path. If a
     * put fails, the exception is printed and the object is still added with whatever keys it got.
     */
    public void uriCheck(String uri, String content_id, String path_content) {
        JSONObject object = new JSONObject();
        jsonArrayImage = new JSONArray();
        try {
            object.put("content_id", content_id);
            object.put("content_path", path_content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArrayImage.put(object);
    }

    /**
     * Shows the progress dialog on the UI thread, resizes the image at mPath on a background
     * thread, and then, back on the UI thread, writes it as "<mUniqueID>.png" into directory
     * mStrDirectory. If the resize yields null, nothing is written, but the progress dialog is
     * still dismissed.
     */
    @SuppressLint("StaticFieldLeak")
    private class ResizeImage extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogPopup.CustomProgress();
            dialogPopup.CustomShow();
            bitmap = null;
        }

        @Override
        protected String doInBackground(String... params) {
            bitmap = Utility.getImageResize(mPath);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {

            if (bitmap != null) {
                ImageSaver imageSaver = new ImageSaver(getContext());
                imageSaver.setFileName(mUniqueID + ".png").setDirectoryName(mStrDirectory).save(bitmap);
            }
            dialogPopup.CustomDimiss();
        }
    }

    /**
     * Chooses the save route once connectivity is known. Online, the item is posted and then
     * mirrored locally. Offline, it goes straight into SQLite as type 3, the type used for valid
     * "885" codes saved without a connection.
     */
    public void netCheck() {
        InternetCheckTask netCheck = new InternetCheckTask(getContext(), getActivity());
        netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean result) {
                if (result) {
                    createJSonItem();
                } else {
                    addSqliteItem(3);
                }
            }
        });
        netCheck.execute();
    }

    /**
     * Builds the item JSON from the form and shared state. In multi-add mode it adds unit_name,
     * stock fields and the passed-in "pic", gives the JSON to OnSaveListener under the "position"
     * argument, closes the form and returns without posting. Otherwise it posts the JSON and, on
     * success, stores the server's record in SQLite through addSqliteItem.
     */
    private JSONObject createJSonItem() {
        JSONObject js = new JSONObject();
        try {
            if(getArguments() != null && getArguments().containsKey("addFag") && getArguments().getString("addFag").equals("multipleAdd")) {
                try {
                    js.put("user_id", shareData.getUserInfo().getString("user_id"));
                    js.put("outlet_item_id", shareData.getOutletInfo().getString("outlet_id"));
                    js.put("item_id", "");
                    js.put("ref_item_id", "");
                    js.put("item_code", binding.editTextAddItemCode.getText().toString().trim());
                    js.put("ipu_code", "");
                    js.put("barcode", binding.editTextAddItemBarcode.getText().toString().trim());
                    js.put("it_type_id", 0);
                    js.put("item_name", binding.editTextAddItemName.getText().toString().trim());
                    //ชื่อสินค้า 1-5
                    js.put("item_name1", "");
                    js.put("item_name2", "");
                    js.put("item_name3", "");
                    js.put("item_name4", "");
                    js.put("item_name5", "");
                    //รายละเอียดสินค้า
                    js.put("item_desc", binding.editTextAddItemDesc.getText().toString().trim());
                    //หมวด กลุ่ม ชนิด
                    js.put("ic_id", category_id);
                    js.put("ig_id", group_id);
                    js.put("isg_id", subgroup_id);
                    js.put("remark", "");
                    //ราคาหน้าร้าน
                    js.put("price", binding.editTextAddItemPrice.getText().toString().trim());
                    js.put("cost", binding.editTextAddItemCost.getText().toString().trim());
                    js.put("pic_path", pic_path);
                    js.put("pic_path_local", pic_path_local);
                    js.put("link_name", "");
                    js.put("link_path", "");
                    // The incoming item's "pic" object is carried over when present. With a null
                    // value, org.json put removes the key, so the result then has no "pic" at all.
                    js.put("pic", jsitem.has("pic")&&!jsitem.isNull("pic") ? jsitem.getJSONObject("pic") : null);
                    js.put("pics", jsonArrayImage);
                    js.put("unit_id", unit_id);
                    js.put("unit_name", binding.editTextAddItemUnit.getText().toString());
                    js.put("order_type", 0);
                    js.put("inclusive", Utility.getSwitchValue(binding.switchAddItemVat));
                    js.put("auto_recal", Utility.getSwitchValue(binding.switchAddItemStock));
                    js.put("reg_outlet_id", "");
                    js.put("reg_member_id", "");
                    js.put("reg_owner_id", "");
                    js.put("cap_amt", "");
                    js.put("cap_unit_id", "");
                    js.put("wsp_id", CenterParam.getWSP_ID());
                    js.put("is_stock", Utility.getSwitchValue(binding.switchAddItemStock));
                    js.put("on_hand", binding.edtAddItemLevel.getText().toString().trim());
                    js.put("min_qty", binding.editTextAddItemMin.getText().toString().trim());

                    jsitem = new JSONObject();
                    jsitem = js;

                    // "position" is stored as a string and parsed here. A missing or non-numeric
                    // value throws, the exception is logged below, and the form stays open.
                    onSaveListener.OnSaveItem(Integer.parseInt(getArguments().getString("position")), jsitem);

                    removeListener();

                    getActivity().getSupportFragmentManager().popBackStack("ADDITEM", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().
                            beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    transaction.remove(getActivity().getSupportFragmentManager().findFragmentByTag("ADDITEM")).commit();
                } catch (Exception e) {
                    Log.w("Error-MutiItem", e);
                }
                // Returning here means multi-add items are never posted from this fragment.
                return js;

            }else{
                js.put("user_id", shareData.getUserInfo().getString("user_id"));
                js.put("outlet_item_id", shareData.getOutletInfo().getString("outlet_id"));
                js.put("item_id", "");
                js.put("ref_item_id", "");
                js.put("item_code", binding.editTextAddItemCode.getText().toString().trim());
                js.put("ipu_code", "");
                js.put("barcode", binding.editTextAddItemBarcode.getText().toString().trim());
                js.put("it_type_id", 0);
                js.put("item_name", binding.editTextAddItemName.getText().toString().trim());
                //ชื่อสินค้า 1-5
                js.put("item_name1", "");
                js.put("item_name2", "");
                js.put("item_name3", "");
                js.put("item_name4", "");
                js.put("item_name5", "");
                //รายละเอียดสินค้า
                js.put("item_desc", binding.editTextAddItemDesc.getText().toString().trim());
                //หมวด กลุ่ม ชนิด
                js.put("ic_id", category_id);
                js.put("ig_id", group_id);
                js.put("isg_id", subgroup_id);
                js.put("remark", "");
                //ราคาหน้าร้าน
                js.put("price", binding.editTextAddItemPrice.getText().toString().trim());
                js.put("cost", binding.editTextAddItemCost.getText().toString().trim());
                js.put("pic_path", pic_path);
                js.put("pic_path_local", pic_path_local);
                js.put("link_name", "");
                js.put("link_path", "");
                js.put("pic", "");
                js.put("pics", jsonArrayImage);
                js.put("unit_id", unit_id);
                js.put("order_type", 0);
                js.put("inclusive", Utility.getSwitchValue(binding.switchAddItemVat));
                js.put("auto_recal", Utility.getSwitchValue(binding.switchAddItemStock));
                js.put("reg_outlet_id", "");
                js.put("reg_member_id", "");
                js.put("reg_owner_id", "");
                js.put("cap_amt", "");
                js.put("cap_unit_id", "");
                js.put("wsp_id", CenterParam.getWSP_ID());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The log and the post use js even if building it stopped at a JSONException; only the
        // keys put before the failure are present.
        Log.d("send add item", "" + js);
        runService runService = new runService(getActivity(), getActivity());
        runService.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject response) {
                Log.e("ValAddItem", "" + response);
                try {
                    // On success, an existing-item match under "GetItemByBarcode" takes priority
                    // over the newly created "m_item". The first record of either becomes the
                    // response field, and its it_type_id picks the SQLite branch. A type of 1
                    // merges server data with the form.
                    if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {

                        if(response.getJSONObject("Data").has("GetItemByBarcode")){
                            AddItemOnOutletFragment.this.response = response.getJSONObject("Data").getJSONArray("GetItemByBarcode").getJSONObject(0);
                            addSqliteItem(response.getJSONObject("Data").getJSONArray("GetItemByBarcode").getJSONObject(0).getInt("it_type_id"));
                        }else {
                            AddItemOnOutletFragment.this.response = response.getJSONObject("Data").getJSONArray("m_item").getJSONObject(0);
                            addSqliteItem(response.getJSONObject("Data").getJSONArray("m_item").getJSONObject(0).getInt("it_type_id"));
                        }
                    } else {
                        // Server errors show ErrorMesg and ErrorDetail, and nothing is written
                        // locally.
                        dialogPopup.Alert(response.getString("ErrorMesg"),response.getString("ErrorDetail"));
                        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                            @Override
                            public void onSuccess(int Value) {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        runService.postAddItemOnOutlet(js, "");
        return js;
    }

    /**
     * Inserts the item, its warehouse row and its feature row through ItemManager, then reports
     * the result. Type 1 merges the server record with the form. Any other type (2 for other
     * prefixes, 3 for offline "885" codes, or a server type other than 1) is built from the form
     * and session data only.
     */
    private void addSqliteItem(int itemTypeId) {
        JSONObject jsResponse = new JSONObject();
        if (itemTypeId == 1) {
            try {
                // The server picture's content_path goes into the DB_M_ITEM slot that the other
                // branch fills with pic_path. It is empty when the response has no "pic".
                String content_idUri = response.has("pic")&&!response.isNull("pic") ? CheckType.checkString(response.getJSONObject("pic"), "content_path") : "";
                // Non-empty form values win, and server values fill the blanks. For example, an
                // empty price field with a server price of "25" stores "25", while a typed "30"
                // stores "30".
                String item_code = binding.editTextAddItemCode.getText().toString().trim().length() > 0 ? binding.editTextAddItemCode.getText().toString().trim() : CheckType.checkString(response, "item_code");
                String barcode = binding.editTextAddItemBarcode.getText().toString().trim().length() > 0 ? binding.editTextAddItemBarcode.getText().toString().trim() : CheckType.checkString(response, "barcode");
                String item_name = binding.editTextAddItemName.getText().toString().trim().length() > 0 ? binding.editTextAddItemName.getText().toString().trim() : CheckType.checkString(response, "item_name");
                // Ids still at zero because the user never picked them take the server's values.
                // Ids chosen by the user are kept.
                if (category_id == 0) {
                    category_id = CheckType.checkInteger(response, "ic_id");
                }
                if (group_id == 0) {
                    group_id = CheckType.checkInteger(response, "ig_id");
                }
                if (subgroup_id == 0) {
                    subgroup_id = CheckType.checkInteger(response, "isg_id");
                }
                String item_desc = binding.editTextAddItemDesc.getText().toString().trim().length() > 0 ? binding.editTextAddItemDesc.getText().toString().trim() : CheckType.checkString(response, "item_desc");
                String price = binding.editTextAddItemPrice.getText().toString().trim().length() > 0 ? binding.editTextAddItemPrice.getText().toString().trim() : CheckType.checkString(response, "price");
                String cost = binding.editTextAddItemCost.getText().toString().trim().length() > 0 ? binding.editTextAddItemCost.getText().toString().trim() : CheckType.checkString(response, "cost");
                if (this.unit_id == 0) {
                    this.unit_id = CheckType.checkInteger(response, "unit_id");
                }
                String outlet_item_id = CheckType.checkString(response, "outlet_item_id");
                String item_id = CheckType.checkString(response, "item_id");
                String ipu_code = CheckType.checkString(response, "ipu_code");
                String it_type_id = CheckType.checkString(response, "it_type_id");
                String item_name1 = CheckType.checkString(response, "item_name1");
                String item_name2 = CheckType.checkString(response, "item_name2");
                String item_name3 = CheckType.checkString(response, "item_name3");
                String item_name4 = CheckType.checkString(response, "item_name4");
                String item_name5 = CheckType.checkString(response, "item_name5");
                String ic_id = String.valueOf(category_id);
                String ig_id = String.valueOf(group_id);
                String isg_id = String.valueOf(subgroup_id);
                String remark = CheckType.checkString(response, "remark");
                String pic_path_local = this.pic_path_local;
                String link_name = CheckType.checkString(response, "link_name");
                String link_path = CheckType.checkString(response, "link_path");
                String unit_id = String.valueOf(this.unit_id);
                String order_type = CheckType.checkString(response, "order_type");
                // Switch states are stored as the strings "true" or "false". The create and edit
                // dates both use the current time from AddDigit.
                String inclusive = String.valueOf(binding.switchAddItemVat.isChecked());
                String auto_recal = String.valueOf(binding.switchAddItemStock.isChecked());
                String wsp_id = CheckType.checkString(response, "wsp_id");
                String inactive = CheckType.checkString(response, "inactive");
                String create_by = CheckType.checkString(response, "create_by");
                String create_date = AddDigit.getDateToSQlite();
                String edit_by = CheckType.checkString(response, "edit_by");
                String edit_date = AddDigit.getDateToSQlite();

                DB_M_ITEM db_m_item = new DB_M_ITEM(
                        outlet_item_id,
                        item_id,
                        item_code,
                        ipu_code,
                        barcode,
                        it_type_id,
                        item_name,
                        item_name1,
                        item_name2,
                        item_name3,
                        item_name4,
                        item_name5,
                        item_desc,
                        ic_id,
                        ig_id,
                        isg_id,
                        remark,
                        price,
                        cost,
                        content_idUri,
                        pic_path_local,
                        link_name,
                        link_path,
                        unit_id,
                        order_type,
                        inclusive,
                        auto_recal,
                        wsp_id,
                        inactive,
                        create_by,
                        create_date,
                        edit_by,
                        edit_date
                );
                // The warehouse row uses the outlet id together with the server's outlet_item_id
                // and item_id. on_hand and min_qty come from the form and are empty when stock
                // tracking is off.
                String Webmall_id = shareData.getOutletInfo().getString("outlet_id");
                String outlet_item_id_ = CheckType.checkString(response, "outlet_item_id");
                String item_id_ = CheckType.checkString(response, "item_id");
                String min_qty = binding.editTextAddItemMin.getText().toString().trim();
                String on_hand = binding.edtAddItemLevel.getText().toString().trim();
                String create_date_ = AddDigit.getDateToSQlite();

                DB_M_ITEM_WH db_m_item_wh = new DB_M_ITEM_WH(
                        Webmall_id,
                        null,
                        outlet_item_id_,
                        item_id_,
                        min_qty,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        on_hand,
                        null,
                        null,
                        null,
                        null,
                        create_date_
                );

                String outlet_item_id_f = CheckType.checkString(response, "outlet_item_id");
                String item_id_f = CheckType.checkString(response, "item_id");
                String is_stock_f = String.valueOf(binding.switchAddItemStock.isChecked());

                DB_M_ITEM_FEATURE db_m_item_feature = new DB_M_ITEM_FEATURE(
                        outlet_item_id_f,
                        item_id_f,
                        is_stock_f
                );

                // NEW_InsertItem writes the three rows and returns a JSON result whose ERRORCODE
                // and ERRORMESSAGE are read below.
                ItemManager addItem = new ItemManager();
                jsResponse = addItem.NEW_InsertItem(db_m_item, db_m_item_wh, db_m_item_feature, sqlHelper, shareData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Here the outlet id fills the first DB_M_ITEM slot and no server ids exist.
                // it_type_id records the route: 2 or 3, or the server's type.
                String Webmall_id = shareData.getOutletInfo().getString("outlet_id");
                String item_code = binding.editTextAddItemCode.getText().toString().trim();
                String barcode = binding.editTextAddItemBarcode.getText().toString().trim();
                String it_type_id = String.valueOf(itemTypeId);
                String item_name = binding.editTextAddItemName.getText().toString().trim();
                String item_desc = binding.editTextAddItemDesc.getText().toString().trim();
                String ic_id = String.valueOf(category_id);
                String ig_id = String.valueOf(group_id);
                String isg_id = String.valueOf(subgroup_id);
                String price = binding.editTextAddItemPrice.getText().toString().trim();
                String cost = binding.editTextAddItemCost.getText().toString().trim();
                String pic_path = this.pic_path;
                String pic_path_local = this.pic_path_local;
                String unit_id = String.valueOf(this.unit_id);
                String inclusive = String.valueOf(binding.switchAddItemVat.isChecked());
                String auto_recal = String.valueOf(binding.switchAddItemStock.isChecked());
                String wsp_id = String.valueOf(CenterParam.getWSP_ID());
                String create_by = shareData.getUserInfo().getString("user_id");
                String create_date = AddDigit.getDateToSQlite();
                String edit_by = shareData.getUserInfo().getString("user_id");
                String edit_date = AddDigit.getDateToSQlite();

                // New local items are stored with order_type "0" and inactive "false". Slots with
                // no form source are null.
                DB_M_ITEM db_m_item = new DB_M_ITEM(
                        Webmall_id,
                        null,
                        item_code,
                        null,
                        barcode,
                        it_type_id,
                        item_name,
                        null,
                        null,
                        null,
                        null,
                        null,
                        item_desc,
                        ic_id,
                        ig_id,
                        isg_id,
                        null,
                        price,
                        cost,
                        pic_path,
                        pic_path_local,
                        null,
                        null,
                        unit_id,
                        "0",
                        inclusive,
                        auto_recal,
                        wsp_id,
                        "false",
                        create_by,
                        create_date,
                        edit_by,
                        edit_date
                );

                String Webmall_id_wh = shareData.getOutletInfo().getString("outlet_id");
                // Without a server record, the warehouse and feature rows take the outlet id as
                // outlet_item_id, and their item_id is null.
                String outlet_item_id = shareData.getOutletInfo().getString("outlet_id");
                String min_qty = binding.editTextAddItemMin.getText().toString().trim();
                String on_hand = binding.edtAddItemLevel.getText().toString().trim();
                String create_date_wh = AddDigit.getDateToSQlite();

                DB_M_ITEM_WH db_m_item_wh = new DB_M_ITEM_WH(
                        Webmall_id_wh,
                        null,
                        outlet_item_id,
                        null,
                        min_qty,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        on_hand,
                        null,
                        null,
                        null,
                        null,
                        create_date_wh
                );

                String outlet_item_id_f = shareData.getOutletInfo().getString("outlet_id");
                String is_stock_f = String.valueOf(binding.switchAddItemStock.isChecked());

                DB_M_ITEM_FEATURE db_m_item_feature = new DB_M_ITEM_FEATURE(
                        outlet_item_id_f,
                        null,
                        is_stock_f
                );

                ItemManager addItem = new ItemManager();
                jsResponse = addItem.NEW_InsertItem(db_m_item, db_m_item_wh, db_m_item_feature, sqlHelper, shareData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // If an exception above left jsResponse empty, getInt throws a JSONException that is
        // printed, and no dialog is shown.
        try {
            DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());

            if (jsResponse.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                dialogPopup.Alert(jsResponse.getString("ERRORMESSAGE"));
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int value) {
                        // The form is cleared only after the user confirms a successful insert. A
                        // failed insert keeps the entries so the user can retry.
                        clearDatafromEdt();
                    }
                });
            } else {
                dialogPopup.Alert(jsResponse.getString("ERRORMESSAGE"));
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int value) {
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every input, both switches and the picture preview. Clearing the barcode fires the
     * watcher with length 0, which starts no lookup, and turning the stock switch off clears and
     * disables its fields.
     */
    private void clearDatafromEdt() {
        binding.editTextAddItemCode.setText("");
        binding.editTextAddItemBarcode.setText("");
        binding.editTextAddItemName.setText("");
        binding.editTextAddItemCatagory.setText("");
        binding.editTextAddItemDesc.setText("");
        binding.editTextAddItemUnit.setText("");
        binding.editTextAddItemCost.setText("");
        binding.editTextAddItemPrice.setText("");
        binding.switchAddItemVat.setChecked(false);
        binding.switchAddItemStock.setChecked(false);
        binding.edtAddItemLevel.setText("");
        binding.editTextAddItemMin.setText("");
        binding.imageviewProductItem.setImageBitmap(null);
        binding.imageviewProductItem.destroyDrawingCache();
    }
    /**
     * Same reset but keeps the barcode. Used when a lookup finds nothing, so the scanned code
     * stays for entering a new item.
     */
    private void clearDatafromEdtNotClearBarcode() {
        binding.editTextAddItemCode.setText("");
        binding.editTextAddItemName.setText("");
        binding.editTextAddItemCatagory.setText("");
        binding.editTextAddItemDesc.setText("");
        binding.editTextAddItemUnit.setText("");
        binding.editTextAddItemCost.setText("");
        binding.editTextAddItemPrice.setText("");
        binding.switchAddItemVat.setChecked(false);
        binding.switchAddItemStock.setChecked(false);
        binding.edtAddItemLevel.setText("");
        binding.editTextAddItemMin.setText("");
        binding.imageviewProductItem.setImageBitmap(null);
        binding.imageviewProductItem.destroyDrawingCache();
    }

    /**
     * Online, it first fetches the server's matches for the barcode into itemByBarcode, keeping
     * them only on success with a "GetItemByBarcode" key. Offline, the matches stay empty. In both
     * cases the local outlet check runs next, and server matches are used only when the outlet
     * does not have the item yet.
     */
    private void checkItemOnline(String barcode){
        InternetCheckTask netCheck = new InternetCheckTask(getContext(), getActivity());
        netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean result) {
                if(result){//Online Mode
                    itemByBarcode = new JSONArray();
                    runService runService = new runService(getActivity(), getActivity());
                    runService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject response) throws JSONException {
                            if(response.getInt("ErrorCode")==ErrorCode.SUCCESS){
                                if(response.getJSONObject("Data").has("GetItemByBarcode")){
                                    itemByBarcode = response.getJSONObject("Data").getJSONArray("GetItemByBarcode");
                                }
                                checkItemOnOutlet(barcode.toString());
                            }else{
                                checkItemOnOutlet(barcode.toString());
                            }
                        }
                    });
                    runService.getitemnondialog(barcode.toString());
                }else{//Offline Mode
                    itemByBarcode = new JSONArray();
                    checkItemOnOutlet(barcode.toString());
                }
            }
        });
        netCheck.execute();
    }

    /**
     * Looks the barcode up in the outlet's SQLite items. If found, it asks whether to edit. OK
     * opens EditItemFragmentV2 with the first "DATA" > "ARRAY" record as "DataEdit", unless
     * "EDITITEM" is already open. If not found, it prefills from the first server match or, with
     * no match, clears everything but the barcode.
     */
    private void checkItemOnOutlet(String barcode){
        try {
            ItemManager itemManager = new ItemManager();
            // The barcode is looked up as typed, leading zeros and letters included.
            JSONObject object = itemManager.NEW_get_itemInfo(barcode, "", "", sqlHelper);
            if (object.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
                dialogPopup.Choice("แจ้งเตือน", "มีสินค้านี้แล้ว ต้องการแก้ไขหรือไม่?");
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                    @Override
                    public void onSuccess(int value) {
                        if (value == R.id.btnOK) {
                            dialogPopup.DimissChoice();
                            if (getActivity().getSupportFragmentManager().findFragmentByTag("EDITITEM") == null) {
                                EditItemFragmentV2 editItemFragment = new EditItemFragmentV2();
                                Bundle bundle = new Bundle();
                                try {
                                    bundle.putString("DataEdit", object.getJSONObject("DATA").getJSONArray("ARRAY").get(0).toString());
                                    editItemFragment.setArguments(bundle);
                                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                                    transaction.add(R.id.frame_item, editItemFragment, "EDITITEM");
                                    transaction.addToBackStack("EDITITEM");
                                    transaction.commit();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            dialogPopup.DimissChoice();
                        }
                    }
                });
            } else {
                Log.e("itemByBarcode", "" + itemByBarcode);
                if (itemByBarcode.length() > 0) {
                    setDataToViewFromWS(itemByBarcode.getJSONObject(0));
                } else {
                    itemByBarcode = new JSONArray();
                    clearDatafromEdtNotClearBarcode();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Downloads the item's server picture and, once the bitmap arrives, writes it into internal
     * storage at the item's pic_path_local. That path is split on "/", so "item/abc.png" gives
     * directory "item" and file name "abc.png". Load failures only print the exception.
     */
    private void LoadBitmap(JSONObject data) throws JSONException {
        Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(data.getJSONObject("pic"), "content_path"))
                .into(imageTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        try {
                            String[] sp = data.getString("pic_path_local").split("/");
                            String directory = sp[0];
                            String name  = sp[1];
                            ImageSaver imageSaver = new ImageSaver(getContext());
                            imageSaver.setFileName(name).setDirectoryName(directory).save(bitmap);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
    }

    /**
     * Prefills the form from a server item. A picture already stored at its pic_path_local is
     * shown from disk. Otherwise the remote "pic" is shown, pic_path is taken, and the object is
     * kept in dataImage so the save button downloads it. Texts, ids, category and unit labels, and
     * the VAT switch follow.
     */
    private void setDataToViewFromWS(JSONObject object){
        try {
            if (CheckType.checkString(object, "pic_path_local") != null) {
                if (Utility.checketImagePathFromInternal(getContext(), object.getString("pic_path_local"))) {
                    binding.imageviewProductItem.setImageBitmap(Utility.split_image_path(getContext(), object.getString("pic_path_local")));
                }else{
                    this.dataImage = object;
                    if(object.has("pic")&&!object.isNull("pic")) {
                        Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(object.getJSONObject("pic"), "content_path"))
                                .into(binding.imageviewProductItem);
                        pic_path = Utility.checkNull(object, "pic_path");
                    }
                }
            }

            Utility utility = new Utility();
            binding.editTextAddItemCode.setText(Utility.checkNull(object, "item_code"));
            binding.editTextAddItemName.setText(Utility.checkNull(object, "item_name"));
            binding.editTextAddItemDesc.setText(Utility.checkNull(object, "item_desc"));
            binding.editTextAddItemCost.setText(Utility.checkNull(object, "cost"));
            binding.editTextAddItemPrice.setText(Utility.checkNull(object, "price"));
            category_id = CheckType.checkInteger(object, "ic_id");
            group_id = CheckType.checkInteger(object, "ig_id");
            subgroup_id = CheckType.checkInteger(object, "isg_id");
            // loadCatAndUnit resolves display text from SQLite. A zero unit with the three
            // category ids fills the category field. A unit id with zero category ids fills the
            // unit field.
            utility.loadCatAndUnit(getContext(), getActivity(), sqlHelper, 0, category_id, group_id, subgroup_id, binding.editTextAddItemCatagory);
            pic_path_local = CheckType.checkString(object, "pic_path_local");
            if (CheckType.checkInteger(object, "unit_id") != null) {
                unit_id = CheckType.checkInteger(object, "unit_id");
                utility.loadCatAndUnit(getContext(), getActivity(), sqlHelper, unit_id, 0, 0, 0, binding.editTextAddItemUnit);
            }
            // The VAT switch turns on only when checkBoolean reads "inclusive" as 1. A missing key
            // or any other value leaves it off.
            if (object.has("inclusive")) {
                if (CheckType.checkBoolean(object, "inclusive") == 1) {
                    binding.switchAddItemVat.setChecked(true);
                } else {
                    binding.switchAddItemVat.setChecked(false);
                }
            } else {
                binding.switchAddItemVat.setChecked(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs only in "multipleAdd" mode with a non-empty "item_info" argument, and restores a
     * previously entered item for editing. Ids default to 0 when missing or null, switches turn on
     * only for "1", and prices pass through PriceFormat. Any exception is logged, and fields not
     * yet reached keep their current values.
     */
    private void setValueComponent() {
        try {
            if (getArguments() != null && getArguments().containsKey("addFag") && getArguments().getString("addFag").equals("multipleAdd") && !getArguments().getString("item_info").isEmpty()) {
                Utility utility = new Utility();
                jsitem = new JSONObject(getArguments().getString("item_info"));
                Log.w("MutiItem-info", getArguments().getString("item_info"));
                category_id = jsitem.has("ic_id")&&!jsitem.isNull("ic_id") ? jsitem.getInt("ic_id") : 0;
                group_id = jsitem.has("ig_id")&&!jsitem.isNull("ig_id") ? jsitem.getInt("ig_id") : 0;
                subgroup_id = jsitem.has("isg_id")&&!jsitem.isNull("isg_id") ? jsitem.getInt("isg_id") : 0;
                unit_id = jsitem.has("unit_id")&&!jsitem.isNull("unit_id") ? jsitem.getInt("unit_id") : 0;
                // A missing or null path becomes null, not an empty string. That is the value
                // createJSonItem sends back if no new picture is picked.
                pic_path_local = jsitem.has("pic_path_local")&&!jsitem.isNull("pic_path_local") ? jsitem.getString("pic_path_local") : null;

                binding.editTextAddItemCode.setText(jsitem.has("item_code") ? jsitem.getString("item_code") : "");
                binding.editTextAddItemBarcode.setText(jsitem.has("barcode") ? jsitem.getString("barcode") : "");
                binding.editTextAddItemName.setText(jsitem.has("item_name") ? jsitem.getString("item_name") : "");
                binding.editTextAddItemDesc.setText(jsitem.has("item_desc") ? jsitem.getString("item_desc") : "");
                binding.editTextAddItemUnit.setText(jsitem.has("unit_name") ? jsitem.getString("unit_name") : "");
                // Prices are read as doubles and formatted, so a stored 25 becomes "25.0" before
                // PriceFormat. A missing cost shows "0.0", and a null price makes getDouble throw,
                // which ends the restore.
                binding.editTextAddItemCost.setText(jsitem.has("cost")&&!jsitem.isNull("cost") ? PriceFormat.setPriceFormat(Double.toString(jsitem.getDouble("cost"))) : "0.0");
                binding.editTextAddItemPrice.setText(jsitem.has("price") ? PriceFormat.setPriceFormat(Double.toString(jsitem.getDouble("price"))) : "0.0");
                binding.switchAddItemVat.setChecked(jsitem.has("inclusive") && jsitem.getString("inclusive").equals("1"));
                // The stock switch is set before the level and minimum texts. When it turns on,
                // its listener enables those fields.
                binding.switchAddItemStock.setChecked(jsitem.has("is_stock") && jsitem.getString("is_stock").equals("1"));
                binding.edtAddItemLevel.setText(jsitem.has("on_hand") ? jsitem.getString("on_hand") : "0.0");
                binding.editTextAddItemMin.setText(jsitem.has("min_qty") ? jsitem.getString("min_qty") : "0.0");

                // org.json isNull is true for a missing key too, so an item without pic_path_local
                // falls to the remote-picture branch. A path naming a file that is not on the
                // device shows no picture.
                if (!jsitem.isNull("pic_path_local")&&!jsitem.getString("pic_path_local").equals("")) {
                    if (Utility.checketImagePathFromInternal(getContext(), jsitem.getString("pic_path_local"))) {
                        binding.imageviewProductItem.setImageBitmap(Utility.split_image_path(getContext(), jsitem.getString("pic_path_local")));
                    }
                }else{
                    if(jsitem.has("pic")&&!jsitem.isNull("pic")) {
                        Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(jsitem.getJSONObject("pic"), "content_path"))
                                .into(binding.imageviewProductItem);
                        // pic_path is taken from the item's own "pic_path" when it is present and
                        // non-null. Otherwise it falls back to the content_path inside "pic".
                        pic_path = jsitem.has("pic_path") ? !jsitem.isNull("pic_path") ?jsitem.getString("pic_path") : Utility.checkNull(jsitem.getJSONObject("pic"), "content_path")
                                : Utility.checkNull(jsitem.getJSONObject("pic"), "content_path");
                    }
                }

                // The category label is looked up only when a category id was restored. A zero id
                // leaves the category field empty.
                if (category_id != 0) {
                    utility.loadCatAndUnit(getContext(), getActivity(), sqlHelper, 0, jsitem.getInt("ic_id"), jsitem.getInt("ig_id"), jsitem.getInt("isg_id"), binding.editTextAddItemCatagory);
                }
            }
        } catch (Exception ex) {
            Log.w("MutiItem", ex);
        }
    }

    /**
     * Must be called before a multi-add save. createJSonItem delivers the finished item through
     * this listener.
     */
    public void setOnSaveListener(OnSaveListener listener) {
        onSaveListener = listener;
    }

    /**
     * Receives the parsed "position" argument and the built item JSON when a multi-add entry is
     * saved. The fragment closes itself right after this call.
     */
    public interface OnSaveListener {
        void OnSaveItem(int position, JSONObject data);
    }
}
