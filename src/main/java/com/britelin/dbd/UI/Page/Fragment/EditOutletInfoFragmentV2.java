/*
 * Lets the user edit an existing outlet's record. setDataToView parses the outlet JSON from the
 * "Data" argument and fills the form, then starts network lookups that turn the stored province,
 * border, district and outlet-type ids into names and load the outlet's shipping options.
 * setOnClick attaches picker fragments on fram_register_outlet that write the chosen ids and names
 * back into fields. A picked image is resized and saved locally, then uploaded when online, and
 * the server's content id and path are kept for the request. On save, validateFeild,
 * createJSONBody and sentEditOutlet run in that order, and a success reply goes to
 * updateDatatoSQlite, which writes the outlet and shift rows to SQLite and closes the screen.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.Constants.RequestCodes;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET;
import com.britelin.dbd.DBConnect.SQLite.DB_M_OUTLET_SHIFT;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.M_Outlet_ShiftManager;
import com.britelin.dbd.Manager.SQlite.OutletManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.CheckType;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.PlaceLocation;
import com.britelin.dbd.UI.Manager.SyncImage;
import com.britelin.dbd.Utility.AddDigit;
import com.britelin.dbd.Utility.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host must add this fragment with the tag "EDITOUTLET" and a "Data" string argument holding
 * the outlet's JSON. The back key, the back view and a confirmed save all find the fragment by
 * that tag to remove it.
 */
public class EditOutletInfoFragmentV2  extends Fragment {
    /**
     * Root view inflated in onCreateView. setDataToView looks up every child view from it, so it
     * must be set before setDataToView runs.
     */
    private View myViewEditOutlet;
    /**
     * Province, district, canton, outlet type, shipment and bank fields have click listeners that
     * open picker fragments, and the pickers fill them. The open and close time fields open a time
     * dialog when they gain focus.
     */
    private EditText editText_outlet_info_outletname, editText_register_outlet_open_time,
            editText_register_outlet_card_id, editText_register_outlet_tax_id, editText_register_outlet_province, editText_register_outlet_district,
            editText_register_outlet_canton, editText_register_outlet_postcode, editText_register_outlet_email, editText_register_outlet_detail,
            editText_register_outlet_contact, editText_register_outlet_phone,
            editText_register_outlet_bank, editText_register_outlet_shipment,editText_register_outlet_close_time,editText_register_outlet_location,editText_register_outlet_outlet_type;
    /**
     * The two buttons uncheck each other in their listeners, so they act as one exclusive choice
     * between personal (memberType 1) and corporation (memberType 2).
     */
    private RadioButton radioButton_register_outlet_normal, radioButton_register_outlet_corporation;
    private LinearLayout box_register_outlet_card_id, box_register_outlet_tax_id, box_register_outlet_accept;
    /**
     * The default is the personal type. setDataToView and the radio listeners set it from
     * member_type.
     */
    private int memberType = 1;
    /**
     * Bank details seeded from the "book_bank_name", "id_card" and "book_bank_code" keys of Data,
     * passed to DetailBankFragment, and overwritten by its success callback. createJSONBody sends
     * the account name and number.
     */
    private String strAccountName, strBankCardID, strBankNumber;
    /**
     * arrLogistic_name, arrDoc_id and arrDoc_type are parallel lists in which index i of each
     * describes the same shipping option. createJSonLogistic reads them by a shared index, so they
     * must keep equal lengths.
     */
    private ArrayList<String> arrLogistic_name = new ArrayList<>();
    private ArrayList<Integer> arrDoc_id = new ArrayList<>();
    private ArrayList<String> arrDoc_type = new ArrayList<>();
    private CheckBox checkBox_register_outlet_accept;
    /**
     * The Application object cast to CenterParam. It supplies user and outlet info for uploads and
     * requests, and a picked image URI that updateDatatoSQlite prefers as the local picture path.
     */
    private CenterParam shareData;
    /**
     * Built by createJSonLogistic from the three lists. It stays null until loadLogistic or the
     * shipment picker fills it, and createJSONBody then leaves the "lg" key out.
     */
    private JSONArray jsonLogistic;
    public ImageView imageView_register_outlet, imageView_register_outlet_outletname, imageView_register_outlet_accept;
    private Button button_edit_outlet;
    /**
     * Shared dialog for validation alerts and the resize progress. Each dialogAlert call sets a
     * new listener on it, which replaces the one set before.
     */
    private DialogPopup dialogPopup;
    /**
     * Created anew on each tap of buttonPlace. onActivityResult reads the place result through
     * this same instance, so the tap must come before the 4001 result.
     */
    private PlaceLocation placeLocation;
    private TextView tv_title_edit_outlet, textViewAddImage, textView_register_outlet_outletname, textView_register_outlet_openandclosetime, textView_register_outlet_card_id,
            textView_register_outlet_tax_id, textView_register_outlet_province, textView_register_outlet_district, textView_register_outlet_canton,
            textView_register_outlet_postcode, textView_register_outlet_detail, textView_register_outlet_email, textView_register_outlet_contact,
            textView_register_outlet_phone, textView_register_outlet_bank, textView_register_outlet_shipment,
            textViewaccept,textView_register_outlet_location,textView_register_outlet_outlet_type;
    private View back,buttonPlace;
    private Fonts fonts;
    private InternetCheckTask netCheck;
    private runService runImage;
    /**
     * Written by ResizeImage.doInBackground and read in its onPostExecute. onPreExecute sets it to
     * null first.
     */
    Bitmap bitmap;
    private SQLHelper sqlHelper;
    /**
     * Id of the outlet being edited, from "outlet_id" in Data. It is sent as "outlet_id" and keys
     * the shift row written after a save.
     */
    private int outletID;
    private OnDataEditSuccess onDataEditSuccess;
    /**
     * Relative path "outlet/<uuid>.png" of the last picked image, matching the directory and file
     * name that ResizeImage saves to. updateDatatoSQlite uses it when shareData has no URI.
     */
    private String pic_path_local;
    /**
     * 0 means no id has been chosen. strDistrictID holds the "border_id" value and strCantonID the
     * "district_id" value, as the keys in createJSONBody and setDataToView show. content_id_old
     * and content_id both start from Data's "content_id".
     */
    private int strProvinceID,strOutletTypeID,strBankID,strDistrictID,strCantonID,content_id_old,content_id;
    private String content_path;
    /**
     * Inputs for ResizeImage. saveImgToInternal sets them just before it starts the task, because
     * the task reads these fields rather than execute parameters.
     */
    String mPath, mUniqueID, mStrDirectory;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z]+";
    /**
     * An address must match either pattern, so the domain may have two or three dot-separated
     * parts of letters, digits or hyphens, with letters only in the last, and no more.
     */
    String emailPattern2 = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9-]+\\.[a-zA-Z]+";
    /**
     * After an upload it holds one object with content_id and content_path, because uriCheck
     * starts a new array each time. createJSONBody reads only index 0.
     */
    private JSONArray jsonArrayImage = new JSONArray();


    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops the back stack entry named "EDITOUTLET" inclusively, then removes the
                    // fragment found by that tag in a separate transaction with slide-out
                    // animations. The back view and a confirmed save repeat the same two steps.
                    getActivity().getSupportFragmentManager().popBackStack("EDITOUTLET", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("EDITOUTLET")).commit();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {

            ConfigTheme.setTheme(getActivity());
            myViewEditOutlet = inflater.inflate(R.layout.fragment_register_outletv2, container, false);
            sqlHelper = new SQLHelper(getContext());
            dialogPopup = new DialogPopup(getContext(), getActivity());
            shareData = (CenterParam) getActivity().getApplication();
            fonts = new Fonts(getContext());
            setDataToView();
            setOnClick();
        } catch (Exception e) {
            System.out.print(e.getMessage());
        }
        return myViewEditOutlet;
    }

    /**
     * Stores the callback. It is invoked with true only after a save whose local write reports
     * ERRORCODE > 0 and the user dismisses the alert. It may stay null, and the call site checks
     * for that.
     */
    public void setOnEditDataSuccess(OnDataEditSuccess onDataEditSuccess) {
        this.onDataEditSuccess = onDataEditSuccess;
    }

    /**
     * Wires every control. It runs after setDataToView, so the setChecked calls made while filling
     * the form do not reach the radio listeners attached here.
     */
    private void setOnClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("EDITOUTLET", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("EDITOUTLET")).commit();
            }
        });

        // Checking "normal" sets memberType to 1, shows the card-id box and hides the tax-id box.
        // It reloads the card id from the original Data argument rather than keeping typed text,
        // and clears the tax id, so switching type discards edits to either number.
        radioButton_register_outlet_normal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    memberType = 1;
                    radioButton_register_outlet_corporation.setChecked(false);
                    box_register_outlet_card_id.setVisibility(View.VISIBLE);
                    box_register_outlet_tax_id.setVisibility(View.GONE);
                    try {
                        editText_register_outlet_card_id.setText(Utility.checkNull(new JSONObject(getArguments().getString("Data")), "id_card"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    editText_register_outlet_tax_id.setText("");
                }
            }
        });
        // Mirror of the normal listener: memberType becomes 2, the tax-id box is shown, tax_id is
        // reloaded from Data and the card id is cleared.
        radioButton_register_outlet_corporation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    memberType = 2;
                    radioButton_register_outlet_normal.setChecked(false);
                    box_register_outlet_card_id.setVisibility(View.GONE);
                    box_register_outlet_tax_id.setVisibility(View.VISIBLE);
                    try {
                        editText_register_outlet_tax_id.setText(Utility.checkNull(new JSONObject(getArguments().getString("Data")), "tax_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    editText_register_outlet_card_id.setText("");
                }
            }
        });

        // Opens a time dialog that writes into the open-time field, then clears focus. The
        // listener acts only on gaining focus, so clearing focus lets the next tap open the dialog
        // again.
        editText_register_outlet_open_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
                    dialogPopup.DialogTimePicker("เลือกเวลา", editText_register_outlet_open_time, 8, 0);
                    editText_register_outlet_open_time.clearFocus();
                }
            }
        });

        editText_register_outlet_close_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
                    dialogPopup.DialogTimePicker("เลือกเวลา", editText_register_outlet_close_time, 19, 0);
                    editText_register_outlet_close_time.clearFocus();
                }
            }
        });

        // Picking a province clears the district and canton text and resets their ids to 0,
        // because those values belonged to the old province. The picker is added only when no
        // fragment tagged "SELECTDATA" exists. The listener is set on the new instance either way,
        // but only an added instance can report a selection.
        editText_register_outlet_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText_register_outlet_district.setText("");
                strDistrictID = 0;
                editText_register_outlet_canton.setText("");
                strCantonID = 0;
                SelectDataFragmentV2 selectDataFragment = new SelectDataFragmentV2();
                if (getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "จังหวัด");
                    // The province picker is passed 0 for "id", "border_id" and "district_id". The
                    // district and canton pickers pass the chosen parent ids instead.
                    bundle.putInt("id", 0);
                    bundle.putInt("border_id", 0);
                    bundle.putInt("district_id", 0);
                    selectDataFragment.setArguments(bundle);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    ft.add(R.id.fram_register_outlet, selectDataFragment, "SELECTDATA");
                    // Adding to the back stack under "SELECTDATA" lets the back key close the
                    // picker and return to this form.
                    ft.addToBackStack("SELECTDATA");
                    ft.commit();
                }

                selectDataFragment.setOnItemSelectListener(new SelectDataFragmentV2.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int id, String name) {
                        Log.d("ididid", "" + id);
                        strProvinceID = id;
                        editText_register_outlet_province.setText(name);
                    }

                    @Override
                    public void onStackItemSelect(String key, String name) {

                    }

                    @Override
                    public void onItemBack(boolean isEnd) {

                    }
                });
            }
        });
        // Picking a district clears only the canton, and passes the current strProvinceID so the
        // picker can list that province's districts. If no province has been chosen, 0 is passed.
        editText_register_outlet_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText_register_outlet_canton.setText("");
                strCantonID = 0;
                SelectDataFragmentV2 selectDataFragment = new SelectDataFragmentV2();
                if (getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "อำเภอ");
                    bundle.putInt("province_id", strProvinceID);
                    bundle.putInt("border_id", 0);
                    bundle.putInt("district_id", 0);
                    selectDataFragment.setArguments(bundle);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    ft.add(R.id.fram_register_outlet, selectDataFragment, "SELECTDATA");
                    ft.addToBackStack("SELECTDATA");
                    ft.commit();
                }

                selectDataFragment.setOnItemSelectListener(new SelectDataFragmentV2.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int id, String name) {
                        Log.d("ididid", "" + id);
                        strDistrictID = id;
                        editText_register_outlet_district.setText(name);
                    }

                    @Override
                    public void onStackItemSelect(String key, String name) {

                    }

                    @Override
                    public void onItemBack(boolean isEnd) {

                    }
                });
            }
        });
        // The canton picker receives the chosen province as "province_id" and the chosen district
        // as "border_id". Nothing is cleared here because nothing depends on the canton.
        editText_register_outlet_canton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDataFragmentV2 selectDataFragment = new SelectDataFragmentV2();
                if (getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "ตำบล");
                    bundle.putInt("province_id", strProvinceID);
                    bundle.putInt("border_id", strDistrictID);
                    bundle.putInt("district_id", 0);
                    selectDataFragment.setArguments(bundle);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    ft.add(R.id.fram_register_outlet, selectDataFragment, "SELECTDATA");
                    ft.addToBackStack("SELECTDATA");
                    ft.commit();
                }
                selectDataFragment.setOnItemSelectListener(new SelectDataFragmentV2.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int id, String name) {
                        Log.d("ididid", "" + id);
                        strCantonID = id;
                        editText_register_outlet_canton.setText(name);
                    }

                    @Override
                    public void onStackItemSelect(String key, String name) {

                    }

                    @Override
                    public void onItemBack(boolean isEnd) {

                    }
                });
            }
        });
// The outlet-type picker is given only a header. The selection sets strOutletTypeID, which
// createJSONBody sends as "outlet_type".
editText_register_outlet_outlet_type.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        SelectDataFragmentV2 selectDataFragment = new SelectDataFragmentV2();
        if (getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA") == null) {
            Bundle bundle = new Bundle();
            bundle.putString("headerName", "ประเภทร้านค้า");
            selectDataFragment.setArguments(bundle);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
            ft.add(R.id.fram_register_outlet, selectDataFragment, "SELECTDATA");
            ft.addToBackStack("SELECTDATA");
            ft.commit();
        }

        selectDataFragment.setOnItemSelectListener(new SelectDataFragmentV2.OnItemSelectListener() {
            @Override
            public void onItemSelect(int id, String name) {
                Log.d("ididid", "" + id);
                strOutletTypeID = id;
                editText_register_outlet_outlet_type.setText(name);
            }

            @Override
            public void onStackItemSelect(String key, String name) {

            }

            @Override
            public void onItemBack(boolean isEnd) {

            }
        });
    }
});

        // The shipping picker is tagged "SELECTMULTIDATA" and receives the names already selected
        // in arrLogistic_name.
        editText_register_outlet_shipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectMultiFragmentV2 selectMultiFragment = new SelectMultiFragmentV2();
                if (getActivity().getSupportFragmentManager().findFragmentByTag("SELECTMULTIDATA") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "ระบุการจัดส่งสินค้า");
                    bundle.putStringArrayList("arrName", arrLogistic_name);
                    selectMultiFragment.setArguments(bundle);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    ft.add(R.id.fram_register_outlet, selectMultiFragment, "SELECTMULTIDATA");
                    ft.addToBackStack("SELECTMULTIDATA");
                    ft.commit();
                }
                selectMultiFragment.setOnItemSelectListener(new SelectMultiFragmentV2.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(ArrayList<Integer> arrID, ArrayList<String> arrType, ArrayList<String> arrName) {
                        arrDoc_id = arrID;
                        arrDoc_type = arrType;
                        arrLogistic_name = arrName;
                        String itemName = "";
                        if (!arrName.isEmpty()) {

                            for (int i = 0; i < arrName.size(); i++) {
                                if (i == arrName.size() - 1) {
                                    itemName = itemName + arrName.get(i);
                                } else {
                                    itemName = itemName + arrName.get(i) + ", ";
                                }
                                editText_register_outlet_shipment.setText(itemName);
                            }
                        } else {
                            editText_register_outlet_shipment.setText("");
                        }
                        // Rebuilds jsonLogistic from the new lists so the next save sends the
                        // current selection.
                        createJSonLogistic(arrDoc_id,arrDoc_type,arrLogistic_name);
                    }
                });
            }
        });

        // Opens DetailBankFragment, tagged "BANKDATA", with the current bank name, account name,
        // card id, account number and bank id. On success all five values are replaced, and the
        // bank field shows the new name.
        editText_register_outlet_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DetailBankFragment detailBankFragment = new DetailBankFragment();
                if (getActivity().getSupportFragmentManager().findFragmentByTag("BANKDATA") == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("headerName", "บัญชีธนาคาร");
                    bundle.putString("bankName", editText_register_outlet_bank.getText().toString().trim());
                    bundle.putString("accountName", strAccountName);
                    bundle.putString("cardID", strBankCardID);
                    bundle.putString("bankNo", strBankNumber);
                    bundle.putInt("bankId", strBankID);
                    detailBankFragment.setArguments(bundle);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                    ft.add(R.id.fram_register_outlet, detailBankFragment, "BANKDATA");
                    ft.addToBackStack("BANKDATA");
                    ft.commit();
                }
                detailBankFragment.setOnSuccessListener(new DetailBankFragment.OnSuccessListener() {
                    @Override
                    public void onSuccess(int bankId, String bankName, String accountName, String cardID, String bankNo) {
                        editText_register_outlet_bank.setText(bankName);
                        strBankID = bankId;
                        strAccountName = accountName;
                        strBankCardID = cardID;
                        strBankNumber = bankNo;
                    }
                });

            }
        });

        // ImagePicker is created with this fragment, so the result comes back to this fragment's
        // onActivityResult. It picks one image with the camera offered, and
        // REQUEST_CAMERA_EDIT_OUTLET routes the result to the camera branch there.
        imageView_register_outlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.esafirm.imagepicker.features.ImagePicker.create(EditOutletInfoFragmentV2.this)
                        .returnMode(ReturnMode.ALL)
                        .folderMode(true)
                        .single()
                        .showCamera(true)
                        .theme(ConfigTheme.getTheme())
                        .toolbarFolderTitle("Folder")
                        .toolbarImageTitle("Tap to select")
                        .toolbarDoneButtonText("DONE")
                        .start(RequestCodes.REQUEST_CAMERA_EDIT_OUTLET);
            }
        });

        // Save runs validateFeild, which calls createJSONBody only when every check passes.
        button_edit_outlet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateFeild();
            }
        });

        buttonPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same test as createJSONBody. An empty field, or one with fewer than
                // two comma-separated parts, opens the place picker with no start point. Otherwise
                // the first two comma-separated parts are parsed with Double.valueOf, and a
                // non-numeric part opens the picker with no start point too.
                if (editText_register_outlet_location.getText().toString().trim().length() <= 0 || Utility.spritComma(editText_register_outlet_location.getText().toString().trim()).length < 2) {

                    placeLocation = new PlaceLocation(getContext(), getActivity());
                    placeLocation.selectPlaceLocation(EditOutletInfoFragmentV2.this);
                } else {

                    placeLocation = new PlaceLocation(getContext(), getActivity());
                    try {
                        placeLocation.selectPlaceLocation(EditOutletInfoFragmentV2.this, Double.valueOf(Utility.spritComma(editText_register_outlet_location.getText().toString().trim())[0]), Double.valueOf(Utility.spritComma(editText_register_outlet_location.getText().toString().trim())[1]));
                    } catch (NumberFormatException e) {
                        placeLocation.selectPlaceLocation(EditOutletInfoFragmentV2.this);
                    }
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("requestCode", "" + requestCode);
        List<Image> images = null;
        if (data != null) {
            images = com.esafirm.imagepicker.features.ImagePicker.getImages(data);
        }

        // 4001: result of the place picker
        if (requestCode == 4001) {
            if (data != null) {
                try {
                    JSONObject jsonObject = placeLocation.onPlaceLocationResult(data);

                    if (jsonObject != null) {
                        Log.d("jsonObject", "" + jsonObject);
                        // The location field is written as "latitude,longitude" from the result,
                        // for example "13.7,100.5". createJSONBody and the buttonPlace handler
                        // split it at the comma.
                        editText_register_outlet_location.setText(jsonObject.getString("latitude") + "," + jsonObject.getString("longitude"));

                        // The address and postcode from the place result only fill empty fields,
                        // so text the user already entered is not overwritten.
                        if (editText_register_outlet_detail.getText().toString().length() == 0) {
                            if (jsonObject.has("address")) {
                                editText_register_outlet_detail.setText(jsonObject.getString("address"));
                            }
                        }
                        if (editText_register_outlet_postcode.getText().toString().length() == 0) {
                            if (jsonObject.has("postalcode")) {
                                editText_register_outlet_postcode.setText(jsonObject.getString("postalcode"));
                            }
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == RequestCodes.REQUEST_GALLERY_EDIT_OUTLET) {
            if (images != null) {
                textViewAddImage.setVisibility(View.GONE);
                // The preview shows a resized bitmap read from the picked file's path. The path is
                // wrapped with Uri.parse, and for a plain path uri.toString() gives the same
                // string back for the resize and save step.
                imageView_register_outlet.setImageBitmap(Utility.getImageResize(images.get(0).getPath()));
                setImageGallary(Uri.parse(images.get(0).getPath()), "OUTLET", Utility.generateUUID());
            }
        }
        else if (requestCode == RequestCodes.REQUEST_CAMERA_EDIT_OUTLET) {

            if (images != null) {
                textViewAddImage.setVisibility(View.GONE);
                imageView_register_outlet.setImageBitmap(Utility.getImageResize(images.get(0).getPath()));
                // A new UUID names both the local file and the upload, so each pick gets its own
                // file instead of overwriting an earlier one.
                setImageCamera(Uri.parse(images.get(0).getPath()), "OUTLET", Utility.generateUUID());
            }

        }
    }

    /**
     * Starts the resize-and-save of a local copy under "outlet", then sets pic_path_local and, if
     * online, uploads the image. Offline, nothing is uploaded and jsonArrayImage keeps its earlier
     * value, so the save sends the previous content id and path. setImageCamera follows the same
     * steps.
     */
    private void setImageGallary(Uri uri, String Type, String uniqueName) {
        if (uri != null) {
            try {
                if (Type.equals("OUTLET")) {
                    saveImgToInternal("outlet", uniqueName, uri.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (uri != null && Type.equalsIgnoreCase("OUTLET")) {
            // pic_path_local is set before the upload and regardless of connectivity, so the local
            // row can point to the saved copy even when no upload happens.
            pic_path_local = "outlet/" + uniqueName + ".png";
            netCheck = new InternetCheckTask(getContext(), getActivity());
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean val) {
                    if (val) {
                        // SyncImage runs first, and the path its callback returns is what
                        // uploadImageToServer sends.
                        SyncImage sysSyncImage = new SyncImage(getContext(), getActivity(), uri, uniqueName, "outlet", false, false);
                        sysSyncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String pathImage) {
                                try {
                                    runImage = new runService(getContext(), getActivity());
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject jsonObject) throws JSONException {
                                            // The upload reply's Data.content_id and
                                            // Data.file_path are stored through uriCheck.
                                            // createJSONBody then sends them in place of the
                                            // loaded content.
                                            uriCheck(uri.toString(), jsonObject.getJSONObject("Data").getString("content_id"), jsonObject.getJSONObject("Data").getString("file_path"));

                                        }
                                    });
                                    // The upload uses user_id and outlet_id from shareData, not
                                    // outletID loaded from Data.
                                    runImage.uploadImageToServer(pathImage, "1", shareData.getUserInfo().getString("user_id"), shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        sysSyncImage.execute();
                    }
                }
            });
            netCheck.execute();
        }
    }

    /**
     * Same sequence as setImageGallary: save a resized local copy under "outlet", record
     * pic_path_local, then upload when online and keep the returned content id and path.
     */
    private void setImageCamera(Uri uri, String Type, String uniqueName) {
        if (uri != null) {
            try {
                if (Type.equals("OUTLET")) {
                    saveImgToInternal("outlet", uniqueName, uri.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (uri != null && Type.equalsIgnoreCase("OUTLET")) {
            pic_path_local = "outlet/" + uniqueName + ".png";

            netCheck = new InternetCheckTask(getContext(), getActivity());
            netCheck.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
                @Override
                public void returnVal(Boolean val) {
                    if (val) {
                        SyncImage sysSyncImage = new SyncImage(getContext(), getActivity(), uri, uniqueName, "outlet", false, false);
                        sysSyncImage.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                            @Override
                            public void returnVal(String pathImage) {
                                try {
                                    runImage = new runService(getContext(), getActivity());
                                    runImage.setOnServiceListener(new runService.CallBackListener() {
                                        @Override
                                        public void returnVal(JSONObject jsonObject) throws JSONException {
                                            uriCheck(uri.toString(), jsonObject.getJSONObject("Data").getString("content_id"), jsonObject.getJSONObject("Data").getString("file_path"));

                                        }
                                    });
                                    runImage.uploadImageToServer(pathImage, "1", shareData.getUserInfo().getString("user_id"), shareData.getOutletInfo().getString("outlet_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        sysSyncImage.execute();
                    }
                }
            });
            netCheck.execute();
        }
    }

    /**
     * The inputs go through the mPath, mUniqueID and mStrDirectory fields because ResizeImage
     * reads them from there. A second call before the first task finishes would change what that
     * task saves.
     */
    public void saveImgToInternal(String strDirectory, String uuid, String pathImgFromUser) {
        mPath = "";
        mUniqueID = "";
        mStrDirectory = "";
        mPath = pathImgFromUser;
        mUniqueID = uuid;
        mStrDirectory = strDirectory;
        new ResizeImage().execute();
    }

    /**
     * onPreExecute shows the progress dialog on the UI thread. doInBackground resizes off the main
     * thread, and onPostExecute saves the bitmap and dismisses the dialog.
     */
    private class ResizeImage extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogPopup.CustomProgress();
            dialogPopup.CustomShow();
            // Resetting bitmap means a failed resize in this run saves nothing, rather than saving
            // the bitmap from an earlier run.
            bitmap = null;
        }

        @Override
        protected String doInBackground(String... params) {
            bitmap = Utility.getImageResize(mPath);
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String args) {

            if (bitmap != null) {
                // Saves "<uuid>.png" in the directory from mStrDirectory, which for "outlet"
                // matches pic_path_local "outlet/<uuid>.png". The dialog is dismissed whether or
                // not a bitmap was produced.
                new ImageSaver(getContext()).setFileName(mUniqueID + ".png").setDirectoryName(mStrDirectory).save(bitmap);
            }
            dialogPopup.CustomDimiss();
        }
    }

    /**
     * Replaces jsonArrayImage with a one-element array holding the content id and path from the
     * upload reply, so only the latest upload is sent.
     */
    public void uriCheck(String uri, String content_id, String content_path) {
        JSONObject ImageUpload = new JSONObject();
        jsonArrayImage = new JSONArray();
        try {
            ImageUpload.put("content_id", content_id);
            ImageUpload.put("content_path", content_path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonArrayImage.put(ImageUpload);
    }

    /**
     * Makes a new array so earlier selections do not remain. For ids [3], types ["x"] and names
     * ["A"], it yields [{"lg_doc_id":3,"lg_doc_type":"x","lg_doc_name":"A"}]. The lists must have
     * equal lengths, because index i is read from all three.
     */
    private void createJSonLogistic(ArrayList<Integer> arrayDocId, ArrayList<String> arrayDocType, ArrayList<String> arrayDocName) {
        jsonLogistic = new JSONArray();
        try {
            for (int i = 0; i < arrayDocId.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("lg_doc_id", arrayDocId.get(i));
                jsonObject.put("lg_doc_type", arrayDocType.get(i));
                jsonObject.put("lg_doc_name", arrayDocName.get(i));
                jsonLogistic.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows an alert and, on
     * dismissal, focuses the failing field. Text is trimmed first, so a field of spaces counts as
     * empty. The email format is checked only after every emptiness check. Open and close times,
     * location and image are not checked here.
     */
    private void validateFeild() {

        if (editText_outlet_info_outletname.getText().toString().trim().equalsIgnoreCase("")) {
            dialogAlert("กรุณากรอกชื่อร้านค้าให้ครบถ้วน", editText_outlet_info_outletname);
        } else if (radioButton_register_outlet_normal.isChecked()) {
            // A personal outlet needs a 13-character card id that also passes Utility.checkIdCard.
            if (editText_register_outlet_card_id.getText().toString().trim().length() != 13 || editText_register_outlet_card_id.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณาตรวจสอบ หมายเลขบัตรประชาชน", editText_register_outlet_card_id);
            } else if (!Utility.checkIdCard(editText_register_outlet_card_id.getText().toString())) {
                dialogAlert("หมายเลขบัตรประชาชนไม่ถูกต้อง", editText_register_outlet_card_id);
            } else if (editText_register_outlet_province.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณาเลือกจังหวัด", editText_register_outlet_province);
            } else if (editText_register_outlet_district.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณาเลือกอำเภอ", editText_register_outlet_district);
            } else if (editText_register_outlet_canton.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณาเลือกตำบล", editText_register_outlet_canton);
            } else if (editText_register_outlet_postcode.getText().toString().trim().equalsIgnoreCase("") || editText_register_outlet_postcode.getText().toString().trim().length() != 5) {
                dialogAlert("กรุณากรอกรหัสไปรษณีย์ให้ครบ 5 หลัก", editText_register_outlet_postcode);
            } else if (editText_register_outlet_outlet_type.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณาเลือกประเภทร้านค้า", editText_register_outlet_outlet_type);
            } else if (editText_register_outlet_detail.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณากรอกรายละเอียดที่อยู่", editText_register_outlet_detail);
            } else if (editText_register_outlet_email.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณากรอก E-mail", editText_register_outlet_email);
            } else if (editText_register_outlet_contact.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณากรอกชื่อผู้ติดต่อ", editText_register_outlet_contact);
            } else if (editText_register_outlet_phone.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณากรอกเบอร์โทร", editText_register_outlet_phone);
            } else if (editText_register_outlet_bank.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณาเลือกธนาคาร", editText_register_outlet_bank);
            } else if (editText_register_outlet_shipment.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณาเลือกการจัดส่ง", editText_register_outlet_shipment);
            } else if (!editText_register_outlet_email.getText().toString().trim().matches(emailPattern) && !editText_register_outlet_email.getText().toString().trim().matches(emailPattern2)) {
                dialogAlert("รูปแบบ E-mail ไม่ถูกต้อง กรุณาตรวจสอบ !", editText_register_outlet_email);
            } else {
                createJSONBody();
            }

        } else if (radioButton_register_outlet_corporation.isChecked()) {

            // A corporation needs only a 13-character tax id. No further check is made on it.
            if (editText_register_outlet_tax_id.getText().toString().trim().length() != 13 || editText_register_outlet_tax_id.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณาตรวจสอบ เลขผู้เสียภาษี", editText_register_outlet_tax_id);
            } else if (editText_register_outlet_province.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณาเลือกจังหวัด", editText_register_outlet_province);
            } else if (editText_register_outlet_district.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณาเลือกอำเภอ", editText_register_outlet_district);
            } else if (editText_register_outlet_canton.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณาเลือกตำบล", editText_register_outlet_canton);
            } else if (editText_register_outlet_postcode.getText().toString().trim().equalsIgnoreCase("") || editText_register_outlet_postcode.getText().toString().trim().length() != 5) {
                dialogAlert("กรุณากรอกรหัสไปรษณีย์ให้ครบ 5 หลัก", editText_register_outlet_postcode);
            } else if (editText_register_outlet_outlet_type.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณาเลือกประเภทร้านค้า", editText_register_outlet_outlet_type);
            } else if (editText_register_outlet_detail.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณากรอกรายละเอียดที่อยู่", editText_register_outlet_detail);
            } else if (editText_register_outlet_email.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณากรอก E-mail", editText_register_outlet_email);
            } else if (editText_register_outlet_contact.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณากรอกชื่อผู้ติดต่อ", editText_register_outlet_contact);
            } else if (editText_register_outlet_phone.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณากรอกเบอร์โทร", editText_register_outlet_phone);
            } else if (editText_register_outlet_bank.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณาเลือกธนาคาร", editText_register_outlet_bank);
            } else if (editText_register_outlet_shipment.getText().toString().trim().equalsIgnoreCase("")) {
                dialogAlert("กรุณาเลือกการจัดส่ง", editText_register_outlet_shipment);
            } else if (!editText_register_outlet_email.getText().toString().trim().matches(emailPattern) && !editText_register_outlet_email.getText().toString().trim().matches(emailPattern2)) {
                dialogAlert("รูปแบบ E-mail ไม่ถูกต้อง กรุณาตรวจสอบ !", editText_register_outlet_email);
            } else {
                createJSONBody();
            }
        }

    }

    /**
     * Builds the edit request from the form and the stored ids, then sends it. Fields this form
     * does not edit are sent as empty strings or 0.
     */
    private void createJSONBody() {
        JSONObject jsonEditOutlet = new JSONObject();
        try {
            jsonEditOutlet.put("outlet_id", outletID);
            jsonEditOutlet.put("id_card", editText_register_outlet_card_id.getText().toString().trim());
            jsonEditOutlet.put("laser_id", "");
            jsonEditOutlet.put("wsp_id", CenterParam.getWSP_ID());
            // content_id_old is always the id loaded from Data, so the server receives both the
            // old and the current content ids.
            jsonEditOutlet.put("content_id_old", content_id_old);
            // A newly uploaded image replaces the current one
            if (jsonArrayImage != null && jsonArrayImage.length() > 0) {
                jsonEditOutlet.put("content_id", jsonArrayImage.getJSONObject(0).getString("content_id"));
                jsonEditOutlet.put("content_path", jsonArrayImage.getJSONObject(0).getString("content_path"));
            } else {
                jsonEditOutlet.put("content_id", content_id);
                jsonEditOutlet.put("content_path", content_path);
            }
            jsonEditOutlet.put("mobile", editText_register_outlet_phone.getText().toString().trim());
            jsonEditOutlet.put("sys_id", 1);
            // user_id is read from the top of the user info when present, otherwise from the first
            // element of its "z_user" array.
            if(shareData.getUserInfo().has("user_id") ){
                jsonEditOutlet.put("user_id", shareData.getUserInfo().getString("user_id"));
            }else {
                jsonEditOutlet.put("user_id", shareData.getUserInfo().getJSONArray("z_user").getJSONObject(0).getString("user_id"));
            }
            jsonEditOutlet.put("outlet_name", editText_outlet_info_outletname.getText().toString().trim());
            // The time text is appended to the date string from AddDigit with ":00" for seconds. A
            // field holding "08:30" becomes "<date> 08:30:00". The same strings are written into
            // the local shift row after a successful save.
            jsonEditOutlet.put("open_time", AddDigit.getDateToSQliteNonTime() + " " + editText_register_outlet_open_time.getText().toString() + ":00");
            jsonEditOutlet.put("close_time", AddDigit.getDateToSQliteNonTime() + " " + editText_register_outlet_close_time.getText().toString() + ":00");
            jsonEditOutlet.put("tax_id", editText_register_outlet_tax_id.getText().toString().trim());
            jsonEditOutlet.put("calc_tax", "");
            jsonEditOutlet.put("tax_amt", 0.00);
            // Sent as an int, which stays 0 if no type was loaded or picked. The validation tests
            // only the field's text.
            jsonEditOutlet.put("outlet_type", strOutletTypeID);
            jsonEditOutlet.put("remark", "");
            jsonEditOutlet.put("tel", "");
            jsonEditOutlet.put("f_name", editText_register_outlet_contact.getText().toString().trim());
            jsonEditOutlet.put("email", editText_register_outlet_email.getText().toString().trim());
            jsonEditOutlet.put("addr_no", editText_register_outlet_detail.getText().toString().trim());
            jsonEditOutlet.put("room_no", "");
            jsonEditOutlet.put("floor", "");
            jsonEditOutlet.put("building", "");
            jsonEditOutlet.put("village", "");
            jsonEditOutlet.put("moo", "");
            jsonEditOutlet.put("soi", "");
            jsonEditOutlet.put("road", "");
            if(jsonLogistic != null && jsonLogistic.length() > 0){
                jsonEditOutlet.put("lg", jsonLogistic);
            }else {
                // Android's JSONObject.put with a null value removes the key, so with no shipping
                // options the body has no "lg" key at all. The same applies to latitude and
                // longitude below.
                jsonEditOutlet.put("lg", null);
            }
            // The canton goes out as "district_id" and the district as "border_id", matching the
            // keys setDataToView reads them from.
            jsonEditOutlet.put("district_id", strCantonID);
            jsonEditOutlet.put("border_id", strDistrictID);
            jsonEditOutlet.put("province_id", strProvinceID);
            jsonEditOutlet.put("postcode", editText_register_outlet_postcode.getText().toString().trim());
            jsonEditOutlet.put("recv_news", "");
            // An empty field, or one with fewer than two comma-separated parts, sends no location.
            // Otherwise the else branch reads parts [0] and [1]. setDataToView always fills this
            // field with latitude + "," + longitude, so when both are missing it holds only ","
            // and this branch is taken.
            if (editText_register_outlet_location.getText().toString().trim().length() <= 0 || Utility.spritComma(editText_register_outlet_location.getText().toString().trim()).length < 2) {
                jsonEditOutlet.put("latitude", null);
                jsonEditOutlet.put("longitude", null);
            } else {
                // Latitude and longitude are sent as the split strings, not as parsed numbers.
                jsonEditOutlet.put("latitude", Utility.spritComma(editText_register_outlet_location.getText().toString().trim())[0]);
                jsonEditOutlet.put("longitude", Utility.spritComma(editText_register_outlet_location.getText().toString().trim())[1]);
            }
            // The member type comes from the radio state: 1 for personal, 2 for corporation.
            jsonEditOutlet.put("member_type", memberType);
            jsonEditOutlet.put("bank_id", strBankID);
            jsonEditOutlet.put("bank_name", editText_register_outlet_bank.getText().toString().trim());
            jsonEditOutlet.put("book_bank_code", strBankNumber);
            jsonEditOutlet.put("book_bank_name", strAccountName);

            Log.d("editdata", "" + jsonEditOutlet);
            sentEditOutlet(jsonEditOutlet);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the body through putEditOutlet. Only a reply whose ErrorCode equals ErrorCode.SUCCESS
     * goes on to the local update. Other codes show nothing here.
     */
    private void sentEditOutlet(JSONObject josnEditOutlet) {
        runService editOutlet = new runService(getActivity(), getActivity());
        editOutlet.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject jsonObject) {
                Log.d("OutletRegis", "" + jsonObject);
                try {
                    if (jsonObject.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                        updateDatatoSQlite(jsonObject);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        editOutlet.putEditOutlet(josnEditOutlet);
    }

    /**
     * Writes each outlet row in the reply's Data array to SQLite through OutletManager.EditOutlet,
     * with the local picture path taken from shareData's URI if set, else pic_path_local. For each
     * row it also inserts a shift row keyed by outletID with today's open and close times. The
     * result of the last EditOutlet call decides which dialog follows.
     */
    public void updateDatatoSQlite(JSONObject data) {
        try {
            JSONObject val = null;
            JSONArray datas = data.getJSONArray("Data");
            OutletManager managerOutlet = new OutletManager();
            for (int i = 0; i < datas.length(); i++) {
                JSONObject k = datas.getJSONObject(i);
                String picpathlocal = "";
                if (shareData.getURI() != null) {
                    picpathlocal = shareData.getURI();
                } else {
                    picpathlocal = pic_path_local;
                }
                DB_M_OUTLET db_m_outlet = new DB_M_OUTLET(
                        CheckType.checkString(k, "outlet_id"),
                        CheckType.checkString(k, "outlet_code"),
                        CheckType.checkString(k, "outlet_name"),
                        CheckType.checkString(k, "outlet_name1"),
                        CheckType.checkString(k, "outlet_name2"),
                        CheckType.checkString(k, "outlet_name3"),
                        CheckType.checkString(k, "outlet_name4"),
                        CheckType.checkString(k, "outlet_name5"),
                        CheckType.checkString(k, "outlet_type"),
                        CheckType.checkString(k, "type_group"),
                        CheckType.checkString(k, "pic_path"),
                        picpathlocal,
                        CheckType.checkString(k, "remark"),
                        CheckType.checkString(k, "branch_tax"),
                        CheckType.checkString(k, "branch_no"),
                        CheckType.checkString(k, "merchant_id"),
                        CheckType.checkString(k, "tax_id"),
                        CheckType.checkBoolean(k, "calc_tax"),
                        CheckType.checkBoolean(k, "tax_inclusive"),
                        CheckType.checkString(k, "f_name"),
                        CheckType.checkString(k, "l_name"),
                        CheckType.checkString(k, "id_card"),
                        CheckType.checkString(k, "laser_id"),
                        CheckType.checkString(k, "date_of_birth"),
                        CheckType.checkString(k, "member_type"),
                        CheckType.checkString(k, "mobile"),
                        CheckType.checkString(k, "tel"),
                        CheckType.checkString(k, "email"),
                        CheckType.checkString(k, "addr_no"),
                        CheckType.checkString(k, "room_no"),
                        CheckType.checkString(k, "floor"),
                        CheckType.checkString(k, "building"),
                        CheckType.checkString(k, "village"),
                        CheckType.checkString(k, "moo"),
                        CheckType.checkString(k, "soi"),
                        CheckType.checkString(k, "road"),
                        CheckType.checkString(k, "district_id"),
                        CheckType.checkString(k, "border_id"),
                        CheckType.checkString(k, "province_id"),
                        CheckType.checkString(k, "postcode"),
                        CheckType.checkBoolean(k, "recv_news"),
                        CheckType.checkDouble(k, "latitude"),
                        CheckType.checkDouble(k, "longitude"),
                        CheckType.checkBoolean(k, "inventory"),
                        CheckType.checkString(k, "wh_id"),
                        CheckType.checkString(k, "wsp_id"),
                        CheckType.checkString(k, "content_id"),
                        CheckType.checkString(k, "content_path"),
                        CheckType.checkBoolean(k, "inactive"),
                        CheckType.checkString(k, "create_by"),
                        CheckType.checkString(k, "create_date"),
                        CheckType.checkString(k, "edit_by"),
                        CheckType.checkString(k, "edit_date"),
                        CheckType.checkInteger(k, "bank_id"),
                        CheckType.checkString(k, "bank_name"),
                        CheckType.checkString(k, "book_bank_code"),
                        CheckType.checkString(k, "book_bank_name")
                );
                // val is overwritten on each pass, so after the loop it holds the result for the
                // last row only.
                val = managerOutlet.EditOutlet(db_m_outlet, sqlHelper);


                // The shift row's start and end are built the same way as open_time and close_time
                // in the request, so both sides hold matching strings.
                DB_M_OUTLET_SHIFT m_outlet_shift = new DB_M_OUTLET_SHIFT(
                        String.valueOf(outletID),
                        "",
                        "",
                        "",
                        AddDigit.getDateToSQliteNonTime() + " " + editText_register_outlet_open_time.getText().toString() + ":00",
                        AddDigit.getDateToSQliteNonTime() + " " + editText_register_outlet_close_time.getText().toString() + ":00",
                        ""
                );

                M_Outlet_ShiftManager m_outlet_shiftManager = new M_Outlet_ShiftManager();
                m_outlet_shiftManager.Insert_shift_id(m_outlet_shift,sqlHelper);
            }
            try {
                DialogPopup dialogPopup = new DialogPopup(getActivity(), getActivity());
                // ERRORCODE > 0 is treated as success: shared latitude, longitude, URI and picture
                // are cleared, so a later screen does not reuse them. The message is shown, and on
                // dismissal the callback fires and the fragment closes.
                if (val.getInt("ERRORCODE") > 0) {

                    shareData.setLatitude(null);
                    shareData.setLongitude(null);
                    shareData.setURI(null);
                    shareData.setPics(null);

                    dialogPopup.Alert(val.getString("ERRORMESSAGE"));
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int val) {

                            if (onDataEditSuccess != null) {
                                onDataEditSuccess.onSuccess(true);
                            }
                            getActivity().getSupportFragmentManager().popBackStack("EDITOUTLET", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag("EDITOUTLET")).commit();
                        }
                    });

                } else {

                    // Any other code shows the returned message, and the form stays open for
                    // correction.
                    dialogPopup.Alert(val.getString("ERRORMESSAGE"));
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int val) {
                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the message on the shared dialog, and on dismissal moves focus to the field that
     * failed.
     */
    private void dialogAlert(String strMessage, final EditText editText) {

        dialogPopup.Alert(strMessage);
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int val) {
                editText.requestFocus();
            }
        });
    }


    /**
     * Finds the views, applies titles, theme, font size and typeface, then fills the form from
     * Data. A JSONException or RuntimeException anywhere in the fill, for example from parseInt,
     * stops the rest of the fill and is printed.
     */
    private void setDataToView() {
        tv_title_edit_outlet = (TextView) myViewEditOutlet.findViewById(R.id.tv_title_register_outlet);
        button_edit_outlet = (Button) myViewEditOutlet.findViewById(R.id.button_register_outlet_open_shop);
        imageView_register_outlet = (ImageView) myViewEditOutlet.findViewById(R.id.imageView_register_outlet);

        editText_outlet_info_outletname = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_outletname);
        editText_register_outlet_open_time = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_open_time);
        editText_register_outlet_close_time = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_close_time);
        radioButton_register_outlet_normal = (RadioButton) myViewEditOutlet.findViewById(R.id.radioButton_register_outlet_normal);
        radioButton_register_outlet_corporation = (RadioButton) myViewEditOutlet.findViewById(R.id.radioButton_register_outlet_corporation);
        box_register_outlet_card_id = (LinearLayout) myViewEditOutlet.findViewById(R.id.box_register_outlet_card_id);
        box_register_outlet_tax_id = (LinearLayout) myViewEditOutlet.findViewById(R.id.box_register_outlet_tax_id);
        editText_register_outlet_card_id = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_card_id);
        editText_register_outlet_tax_id = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_tax_id);

        editText_register_outlet_province = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_province);
        editText_register_outlet_district = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_district);
        editText_register_outlet_canton = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_canton);
        editText_register_outlet_postcode = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_postcode);
        editText_register_outlet_outlet_type = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_outlet_type);
        editText_register_outlet_detail = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_detail);
        editText_register_outlet_location = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_location);
        editText_register_outlet_email = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_email);
        editText_register_outlet_contact = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_contact);
        editText_register_outlet_phone = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_phone);
        editText_register_outlet_bank = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_bank);
        editText_register_outlet_shipment = (EditText) myViewEditOutlet.findViewById(R.id.editText_register_outlet_shipment);
        back = (View) myViewEditOutlet.findViewById(R.id.register_outlet_back);
        buttonPlace = (View) myViewEditOutlet.findViewById(R.id.buttonPlace);
        checkBox_register_outlet_accept = (CheckBox) myViewEditOutlet.findViewById(R.id.checkBox_register_outlet_accept);

        textViewAddImage = (TextView) myViewEditOutlet.findViewById(R.id.textViewAddImage);
        imageView_register_outlet_outletname = (ImageView) myViewEditOutlet.findViewById(R.id.imageView_register_outlet_outletname);
        imageView_register_outlet_accept = (ImageView) myViewEditOutlet.findViewById(R.id.imageView_register_outlet_accept);

        textView_register_outlet_outletname = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_outletname);
        textView_register_outlet_openandclosetime = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_openandclosetime);
        textView_register_outlet_card_id = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_card_id);
        textView_register_outlet_tax_id = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_tax_id);

        textView_register_outlet_province = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_province);
        textView_register_outlet_district = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_district);
        textView_register_outlet_canton = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_canton);
        textView_register_outlet_postcode = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_postcode);
        textView_register_outlet_outlet_type = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_outlet_type);
        textView_register_outlet_detail = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_detail);
        textView_register_outlet_location = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_location);
        textView_register_outlet_email = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_email);
        textView_register_outlet_contact = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_contact);
        textView_register_outlet_phone = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_phone);
        textView_register_outlet_bank = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_bank);
        textView_register_outlet_shipment = (TextView) myViewEditOutlet.findViewById(R.id.textView_register_outlet_shipment);
        textViewaccept = (TextView) myViewEditOutlet.findViewById(R.id.textViewaccept);
        box_register_outlet_accept = (LinearLayout) myViewEditOutlet.findViewById(R.id.box_register_outlet_accept);

        // The accept box is hidden on this screen, and validateFeild never reads its checkbox.
        box_register_outlet_accept.setVisibility(View.GONE);
        tv_title_edit_outlet.setText("แก้ไขข้อมูลร้านค้า");
        button_edit_outlet.setText("บันทึกข้อมูล");
        ConfigTheme.setBGTextViewTitle(tv_title_edit_outlet);
        ConfigTheme.setBGButton(button_edit_outlet);

        ConfigTheme.setColorIcon(imageView_register_outlet_outletname);
        ConfigTheme.setColorIcon(imageView_register_outlet_accept);

        // A small-font preference applies one set of dimensions and a large-font preference
        // another. Any other value leaves the sizes from the layout.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tv_title_edit_outlet.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            button_edit_outlet.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewAddImage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_outlet_info_outletname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_outletname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_openandclosetime.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_open_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_close_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            radioButton_register_outlet_normal.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            radioButton_register_outlet_corporation.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_card_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_card_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_tax_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_tax_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_province.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_province.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_district.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_district.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_canton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_canton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_postcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_postcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_location.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_location.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_email.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_email.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_contact.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_contact.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_bank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_bank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textView_register_outlet_shipment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            editText_register_outlet_shipment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            checkBox_register_outlet_accept.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewaccept.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv_title_edit_outlet.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            button_edit_outlet.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewAddImage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_outlet_info_outletname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_outletname.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_openandclosetime.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_open_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_close_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            radioButton_register_outlet_normal.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            radioButton_register_outlet_corporation.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_card_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_card_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_tax_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_tax_id.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_province.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_province.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_district.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_district.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_canton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_canton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_postcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_postcode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_outlet_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_location.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_location.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_email.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_email.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_contact.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_contact.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_bank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_bank.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textView_register_outlet_shipment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            editText_register_outlet_shipment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            checkBox_register_outlet_accept.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewaccept.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        tv_title_edit_outlet.setTypeface(fonts.getFontContent());
        button_edit_outlet.setTypeface(fonts.getFontContent());
        textViewAddImage.setTypeface(fonts.getFontContent());
        editText_outlet_info_outletname.setTypeface(fonts.getFontContent());
        textView_register_outlet_outletname.setTypeface(fonts.getFontContent());
        textView_register_outlet_openandclosetime.setTypeface(fonts.getFontContent());
        editText_register_outlet_open_time.setTypeface(fonts.getFontContent());
        editText_register_outlet_close_time.setTypeface(fonts.getFontContent());
        radioButton_register_outlet_normal.setTypeface(fonts.getFontContent());
        radioButton_register_outlet_corporation.setTypeface(fonts.getFontContent());
        textView_register_outlet_card_id.setTypeface(fonts.getFontContent());
        editText_register_outlet_card_id.setTypeface(fonts.getFontContent());
        textView_register_outlet_tax_id.setTypeface(fonts.getFontContent());
        editText_register_outlet_tax_id.setTypeface(fonts.getFontContent());
        textView_register_outlet_province.setTypeface(fonts.getFontContent());
        editText_register_outlet_province.setTypeface(fonts.getFontContent());
        textView_register_outlet_district.setTypeface(fonts.getFontContent());
        editText_register_outlet_district.setTypeface(fonts.getFontContent());
        textView_register_outlet_canton.setTypeface(fonts.getFontContent());
        editText_register_outlet_canton.setTypeface(fonts.getFontContent());
        textView_register_outlet_postcode.setTypeface(fonts.getFontContent());
        editText_register_outlet_postcode.setTypeface(fonts.getFontContent());
        textView_register_outlet_outlet_type.setTypeface(fonts.getFontContent());
        editText_register_outlet_outlet_type.setTypeface(fonts.getFontContent());
        textView_register_outlet_detail.setTypeface(fonts.getFontContent());
        editText_register_outlet_detail.setTypeface(fonts.getFontContent());
        textView_register_outlet_location.setTypeface(fonts.getFontContent());
        editText_register_outlet_location.setTypeface(fonts.getFontContent());
        textView_register_outlet_email.setTypeface(fonts.getFontContent());
        editText_register_outlet_email.setTypeface(fonts.getFontContent());
        textView_register_outlet_contact.setTypeface(fonts.getFontContent());
        editText_register_outlet_contact.setTypeface(fonts.getFontContent());
        textView_register_outlet_phone.setTypeface(fonts.getFontContent());
        editText_register_outlet_phone.setTypeface(fonts.getFontContent());
        textView_register_outlet_bank.setTypeface(fonts.getFontContent());
        editText_register_outlet_bank.setTypeface(fonts.getFontContent());
        textView_register_outlet_shipment.setTypeface(fonts.getFontContent());
        editText_register_outlet_shipment.setTypeface(fonts.getFontContent());
        checkBox_register_outlet_accept.setTypeface(fonts.getFontContent());
        textViewaccept.setTypeface(fonts.getFontContent());

        try {
            // Data must be a JSON object string. If it is missing or malformed, the fill is
            // skipped through the catch below.
            JSONObject jsonObject = new JSONObject(getArguments().getString("Data"));
            Log.w("jsonEdit", "" + jsonObject);

            // Image order when pic_path_local is present: the internal file if it exists, else the
            // server image for "pic_path", else the one for "content_path". Without
            // pic_path_local, "pic_path" is tried, then "content_path", and the default icon is
            // shown when neither is present.
            if(CheckType.checkString(jsonObject, "pic_path_local") != null){
                if (Utility.checketImagePathFromInternal(getContext(), jsonObject.getString("pic_path_local"))) {
                    imageView_register_outlet.setImageBitmap(Utility.split_image_path(getContext(), jsonObject.getString("pic_path_local")));
                } else {
                    if (jsonObject.has("pic_path") && !jsonObject.isNull("pic_path")) {
                        Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(jsonObject, "pic_path")).into(imageView_register_outlet);
                    } else {
                        if(CheckType.checkString(jsonObject, "content_path") != null){
                            Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(jsonObject, "content_path")).into(imageView_register_outlet);
                        }
                    }
                }
            }else {
                if (CheckType.checkString(jsonObject, "pic_path") != null){
                    if (jsonObject.has("pic_path") && !jsonObject.isNull("pic_path")) {
                        Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(jsonObject, "pic_path")).into(imageView_register_outlet);
                    } else {
                        imageView_register_outlet.setImageResource(ConfigTheme.setDrawerIconDefault());
                    }
                }else {
                    if(CheckType.checkString(jsonObject, "content_path") != null){
                        Picasso.get().load(ConfigHTTP.URLimage + Utility.checkNull(jsonObject, "content_path")).into(imageView_register_outlet);
                    }else {
                        imageView_register_outlet.setImageResource(ConfigTheme.setDrawerIconDefault());
                    }
                }
            }

            // Ids are parsed with Integer.parseInt, so a non-numeric id throws
            // NumberFormatException. The outer handler catches it, and the later fields stay unset.
            if(!Utility.checkNull(jsonObject,"outlet_id").equals("")){
                outletID = Integer.parseInt(jsonObject.getString("outlet_id"));

            }

            // content_id_old and content_id both receive the loaded id. Only content_id is later
            // replaced, and only in the request body, when a new upload exists.
            if(!Utility.checkNull(jsonObject,"content_id").equals("")){
                content_id_old = Integer.parseInt(jsonObject.getString("content_id"));
            }

            if(!Utility.checkNull(jsonObject,"content_id").equals("")){
                content_id = Integer.parseInt(jsonObject.getString("content_id"));
            }

            if(!Utility.checkNull(jsonObject,"content_path").equals("")){
                content_path = jsonObject.getString("content_path");
            }

            editText_outlet_info_outletname.setText(Utility.checkNull(jsonObject, "outlet_name"));


            try {
                // Reads the outlet's shift rows from SQLite. Characters 11 to 16 of a value shaped
                // "yyyy-MM-dd HH:mm:ss" are "HH:mm". With several rows, the last one sets the
                // fields. A shorter string throws StringIndexOutOfBoundsException, which the outer
                // catch handles by skipping the rest of the fill.
                DB_M_OUTLET_SHIFT  db_m_outlet_shift = new DB_M_OUTLET_SHIFT(jsonObject.getString("outlet_id"),"","","","","","");
                M_Outlet_ShiftManager m_outlet_shiftManager = new M_Outlet_ShiftManager();
                JSONObject jsonResultIn = m_outlet_shiftManager.search_shift_info(db_m_outlet_shift,sqlHelper);
                JSONArray data = jsonResultIn.getJSONObject("DATA").getJSONArray("ARRAY");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject k = data.getJSONObject(i);
                    editText_register_outlet_open_time.setText(k.getString("s_time").toString().substring(11, 16));
                    editText_register_outlet_close_time.setText(k.getString("e_time").toString().substring(11, 16));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Only member_type "1" selects personal. Any other value, including a missing one,
            // selects corporation and sets memberType to 2. The radio listeners are not attached
            // yet, so these setChecked calls do not run them.
            if (Utility.checkNull(jsonObject, "member_type").equals("1")) {
                radioButton_register_outlet_normal.setChecked(true);
                radioButton_register_outlet_corporation.setChecked(false);
                box_register_outlet_card_id.setVisibility(View.VISIBLE);
                box_register_outlet_tax_id.setVisibility(View.GONE);
                editText_register_outlet_card_id.setText(Utility.checkNull(jsonObject, "id_card"));
                editText_register_outlet_tax_id.setText("");
            } else {
                memberType = 2;
                radioButton_register_outlet_normal.setChecked(false);
                radioButton_register_outlet_corporation.setChecked(true);
                box_register_outlet_card_id.setVisibility(View.GONE);
                box_register_outlet_tax_id.setVisibility(View.VISIBLE);
                editText_register_outlet_card_id.setText("");
                editText_register_outlet_tax_id.setText(Utility.checkNull(jsonObject, "tax_id"));
            }

            // The province name arrives later through a network lookup, while strProvinceID is set
            // at once from the stored id. If the lookup fails or finds no match, the field stays
            // empty.
            getProvince(Utility.checkNull(jsonObject,"province_id"),editText_register_outlet_province);
            if(!Utility.checkNull(jsonObject,"province_id").equals("")){
                strProvinceID = Integer.parseInt(jsonObject.getString("province_id"));
            }

            // The district name is looked up with both the province id and the border id. The
            // canton lookup below also passes district_id.
            getBorder(Utility.checkNull(jsonObject,"province_id"),Utility.checkNull(jsonObject, "border_id"),editText_register_outlet_district);
            if(!Utility.checkNull(jsonObject,"border_id").equals("")){
                strDistrictID = Integer.parseInt(jsonObject.getString("border_id"));
            }

            getDistrict(Utility.checkNull(jsonObject,"province_id"),Utility.checkNull(jsonObject, "border_id"),Utility.checkNull(jsonObject, "district_id"),editText_register_outlet_canton);
            if(!Utility.checkNull(jsonObject,"district_id").equals("")){
                strCantonID = Integer.parseInt(jsonObject.getString("district_id"));
            }
            editText_register_outlet_postcode.setText(Utility.checkNull(jsonObject, "postcode"));

            getOutletType(Utility.checkNull(jsonObject, "outlet_type"),editText_register_outlet_outlet_type);
            if(!Utility.checkNull(jsonObject,"outlet_type").equals("")){
                strOutletTypeID = Integer.parseInt(jsonObject.getString("outlet_type"));
            }

            editText_register_outlet_detail.setText(Utility.checkNull(jsonObject, "addr_no"));
            // The location field always gets latitude and longitude joined by a comma, for example
            // "13.7,100.5".
            editText_register_outlet_location.setText(Utility.checkNull(jsonObject, "latitude")+","+Utility.checkNull(jsonObject,"longitude"));
            editText_register_outlet_email.setText(Utility.checkNull(jsonObject, "email"));
            editText_register_outlet_contact.setText(Utility.checkNull(jsonObject, "f_name"));
            editText_register_outlet_phone.setText(Utility.checkNull(jsonObject, "mobile"));
            editText_register_outlet_bank.setText(Utility.checkNull(jsonObject, "bank_name"));
            if(!Utility.checkNull(jsonObject,"book_bank_name").equals("")){
                strAccountName = jsonObject.getString("book_bank_name");
            }
            // The bank card id is seeded from the outlet's "id_card".
            if(!Utility.checkNull(jsonObject,"id_card").equals("")){
                strBankCardID = jsonObject.getString("id_card");
            }
            if(!Utility.checkNull(jsonObject,"book_bank_code").equals("")){
                strBankNumber = jsonObject.getString("book_bank_code");
            }
            if(!Utility.checkNull(jsonObject,"bank_id").equals("")){
                strBankID = Integer.parseInt(jsonObject.getString("bank_id"));
            }


            // Loads the outlet's shipping options over the network. They are appended to the three
            // lists, which are still empty at this point.
            loadLogistic(editText_register_outlet_shipment);

        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches shipping options for the outlet id in shareData and the WSP id when online. It acts
     * only if Data.GetLgByOutlet has at least one element and that element's "lg" array is
     * non-null and non-empty. Names are joined with ", ", each option is appended to the parallel
     * lists, and jsonLogistic is rebuilt.
     */
    private void loadLogistic(EditText editText_register_outlet_shipment){
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean val) {
                if (val) {
                    runService runservice = new runService(getContext(),getActivity());
                    runservice.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) throws JSONException {
                            if (CenterParam.DEBUG_MODE) {
                                Log.i("ValLG", "" + jsonObject);
                            }
                            if(jsonObject.getJSONObject("Data").getJSONArray("GetLgByOutlet") != null && jsonObject.getJSONObject("Data").getJSONArray("GetLgByOutlet").length() > 0 && !jsonObject.getJSONObject("Data").getJSONArray("GetLgByOutlet").getJSONObject(0).isNull("lg") && jsonObject.getJSONObject("Data").getJSONArray("GetLgByOutlet").getJSONObject(0).getJSONArray("lg").length() > 0){
                                String itemName = "";
                                for (int i = 0; i < jsonObject.getJSONObject("Data").getJSONArray("GetLgByOutlet").getJSONObject(0).getJSONArray("lg").length(); i++) {
                                    if (i == jsonObject.getJSONObject("Data").getJSONArray("GetLgByOutlet").getJSONObject(0).getJSONArray("lg").length()-1) {
                                        itemName = itemName + jsonObject.getJSONObject("Data").getJSONArray("GetLgByOutlet").getJSONObject(0).getJSONArray("lg").getJSONObject(i).getString("lg_doc_name");
                                    } else {
                                        itemName = itemName + jsonObject.getJSONObject("Data").getJSONArray("GetLgByOutlet").getJSONObject(0).getJSONArray("lg").getJSONObject(i).getString("lg_doc_name")  + ", ";
                                    }
                                    arrDoc_id.add(jsonObject.getJSONObject("Data").getJSONArray("GetLgByOutlet").getJSONObject(0).getJSONArray("lg").getJSONObject(i).getInt("lg_doc_id"));
                                    arrDoc_type.add(jsonObject.getJSONObject("Data").getJSONArray("GetLgByOutlet").getJSONObject(0).getJSONArray("lg").getJSONObject(i).getString("lg_doc_type"));
                                    arrLogistic_name.add(jsonObject.getJSONObject("Data").getJSONArray("GetLgByOutlet").getJSONObject(0).getJSONArray("lg").getJSONObject(i).getString("lg_doc_name"));
                                }
                                editText_register_outlet_shipment.setText(itemName);
                                createJSonLogistic(arrDoc_id,arrDoc_type,arrLogistic_name);
                            }
                        }
                    });
                    try {
                        runservice.getGetLgByOutlet(shareData.getOutletInfo().getInt("outlet_id"),CenterParam.getWSP_ID());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTask.execute();
    }

    /**
     * Fetches the province list when online and shows the name of the first entry whose int
     * value_id, turned into a string, equals strProvinceId. "10" matches 10, but "010" would not.
     * With no match the field is left unchanged.
     */
    private void getProvince(String strProvinceId,EditText editText_register_outlet_province) {
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean val) {
                if (val) {
                    runService runservice = new runService(getContext(),getActivity());
                    runservice.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) throws JSONException {
                            Log.e("Val",""+jsonObject);
                            for(int i = 0;i<jsonObject.getJSONObject("Data").getJSONArray("GetProvince").length();i++){
                                if(strProvinceId.equals(String.valueOf(jsonObject.getJSONObject("Data").getJSONArray("GetProvince").getJSONObject(i).getInt("value_id")))){
                                    editText_register_outlet_province.setText(jsonObject.getJSONObject("Data").getJSONArray("GetProvince").getJSONObject(i).getString("value_name"));
                                    break;
                                }
                            }
                        }
                    });
                    try {
                        runservice.getGetProvince();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTask.execute();

    }

    /**
     * Fetches the border list for the province and shows the name whose value_id string equals
     * strDistrict, in the same way as getProvince.
     */
    private void getBorder(String strProvinceId,String strDistrict,EditText editText_register_outlet_district) {
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean val) {
                if (val) {
                    runService runservice = new runService(getContext(),getActivity());
                    runservice.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) throws JSONException {
                            Log.e("Val",""+jsonObject);
                            for(int i = 0;i<jsonObject.getJSONObject("Data").getJSONArray("GetBorder").length();i++){
                                if(strDistrict.equals(String.valueOf(jsonObject.getJSONObject("Data").getJSONArray("GetBorder").getJSONObject(i).getInt("value_id")))){
                                    editText_register_outlet_district.setText(jsonObject.getJSONObject("Data").getJSONArray("GetBorder").getJSONObject(i).getString("value_name"));
                                    break;
                                }
                            }
                        }
                    });
                    try {
                        runservice.getGetBorder(strProvinceId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTask.execute();
    }

    /**
     * Fetches the district list for the province and border and shows the name whose value_id
     * string equals strCanton.
     */
    private void getDistrict(String strProvinceId,String strDistrict,String strCanton,EditText editText_register_outlet_canton) {
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean val) {
                if (val) {
                    runService runservice = new runService(getContext(),getActivity());
                    runservice.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) throws JSONException {
                            Log.e("Val",""+jsonObject);
                            for(int i = 0;i<jsonObject.getJSONObject("Data").getJSONArray("GetDistrict").length();i++){
                                if(strCanton.equals(String.valueOf(jsonObject.getJSONObject("Data").getJSONArray("GetDistrict").getJSONObject(i).getInt("value_id")))){
                                    editText_register_outlet_canton.setText(jsonObject.getJSONObject("Data").getJSONArray("GetDistrict").getJSONObject(i).getString("value_name"));
                                    break;
                                }
                            }
                        }
                    });
                    try {
                        runservice.getGetDistrict(strProvinceId,strDistrict);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTask.execute();
    }

    /**
     * Fetches outlet types and, only when ErrorCode equals SUCCESS, shows the outlet_type_name of
     * the first entry whose "outlet_type", read as a string, equals outletTypeID.
     */
    private void getOutletType(String outletTypeID,EditText edt_outlet_type) {

        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean val) {
                if (val) {
                    runService runservice = new runService(getActivity(), getActivity());
                    runservice.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) {

                            try {

                                if (jsonObject.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    JSONArray dataArray = jsonObject.getJSONArray("Data");
                                    for(int i = 0;i<dataArray.length();i++){
                                        JSONObject outletType = dataArray.getJSONObject(i);
                                        if (outletTypeID.equals(String.valueOf(outletType.getString("outlet_type")))) {
                                           edt_outlet_type.setText(outletType.getString("outlet_type_name"));
                                           break;

                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    runservice.getOutlet_type();
                }
            }
        });
        internetCheckTask.execute();
    }
    /**
     * Callback from this screen to the code that opened it. onSuccess(true) is called after a save
     * is accepted locally and its alert is dismissed.
     */
    public interface OnDataEditSuccess {

        void onSuccess(boolean bool);
    }
}
