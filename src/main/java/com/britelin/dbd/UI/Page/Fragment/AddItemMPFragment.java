/*
 * A form screen for one online item, used either to add a new item for a member or to view and
 * then edit an item already held in the shared application object. onCreateView looks up the views
 * and wires the three spec lists, the click handlers and the picture grid. Half a second later it
 * picks the mode and loads the category, member, unit, channel and revenue data. Category, group
 * and sub-group selections cascade: each selection fetches the next level, and a sub-group loads
 * its specs. Each picked picture is uploaded and its server content entry is kept beside the grid
 * entry. The chosen spec ids and the content list are sent by runAddItem or runEditItem.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.CustomSpinnerAdapter;
import com.britelin.dbd.UI.Adapter.GridViewImageAdapter;
import com.britelin.dbd.UI.Adapter.RecycleViewAddItemOnlineAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigHTTP;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.ImageSaver;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.SyncImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All form state lives in fields so the many network callbacks can share it. The spinner adapters
 * are built once over the list fields, and the loaders clear and refill those same lists in place,
 * then call notifyDataSetChanged so the adapters see the new rows.
 */
public class AddItemMPFragment extends Fragment {
    // CallbackAddItem
    public CallbackAddItem callbackAddItem;

    public void setOnAdditemListen(CallbackAddItem callbackAddItem) {
        this.callbackAddItem = callbackAddItem;
    }

    /**
     * Lets the host react when an item has been added. runEditItem closes the screen without
     * calling it.
     */
    public interface CallbackAddItem {
        /**
         * Called after the success alert is confirmed and the fragment has already been popped and
         * removed.
         */
        void finish();
    }


    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable in touch mode and hold focus, or hardware key events
        // never reach the key listener set below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key release of Android's back key code, so the press and the
                // release do not close the screen twice.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == 4) {
                    // Closing takes two steps: pop every back-stack entry up to and including the
                    // one named AddItemMPFragment, then remove the fragment found under that tag
                    // with the slide-out animation. The back button and both success paths repeat
                    // these same steps.
                    getActivity().getSupportFragmentManager().popBackStack("AddItemMPFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("AddItemMPFragment")).commit();
                    // Returning true consumes the back release, so the activity does not also
                    // handle it.
                    return true;
                }
                return false;
            }
        });
    }

    private TextView Group, SubGroup;
    private Button btnSubmit, btnNext, btnPrevios;
    private GridViewImageAdapter adapterGridView;
    private TextView ItemName, ItemDesc, Price, MemberName;
    /**
     * Stays null until checkFlag runs, and every read unboxes it. Anything that reads it must
     * therefore run after checkFlag, which is why the delayed loader calls checkFlag before
     * starting any request. True means the stored item is shown read-only.
     */
    private Boolean SeeDetailItem;
    private TextInputEditText mItemName, mItemDesc, mdtail_capacity, mCapacity, edtCost, edtPrice, edtSumPrice, edtSellPrice, edtUserGet;
    private TextInputLayout txtItemName, txtItemDesc, tv_detail_capacity, tv_detail_Cost, tv_detail_Price, txtLayoutSumPrice, txtLayoutSellPrice;
    private TextView header;
    private TextView mCategory, mGroup, mSubGroup, mMemberName, txtDetailDeriveryPrice, txtDetailDeriveryDetail, txtRecycle, txtRecycleSelect;
    private GridView gridView;
    private Spinner spinnerMember, spinnerGroup, spinnerCategory, spinnerSubGroup, spinnerUnit, spinnerChannel;
    private View back;
    private LinearLayout linearDetail;
    private LinearLayout boxButton;
    private RecyclerView recyclerView, recyclerViewSub, recyclerViewSelect;
    /**
     * adapter shows the specs of the current sub-group, adapterSubrcy shows the choices of the
     * spec last tapped, and adapterRecycleSelect shows the spec and choice pairs picked so far.
     */
    private RecycleViewAddItemOnlineAdapter adapter, adapterSubrcy, adapterRecycleSelect;
    /**
     * Each row is a map holding an id key and a name key, for example IC_ID and IC_NAME. After a
     * category, group, sub-group or member load, index 0 is a placeholder row with id "0". Spinner
     * positions index straight into these lists.
     */
    private ArrayList<HashMap<String, String>> CategoryList = new ArrayList<HashMap<String, String>>(),
            GroupList = new ArrayList<HashMap<String, String>>(),
            SubGroupList = new ArrayList<HashMap<String, String>>(),
            MemberList = new ArrayList<HashMap<String, String>>(),
            UnitList = new ArrayList<HashMap<String, String>>(),
            ChannelList = new ArrayList<HashMap<String, String>>();
    private CustomSpinnerAdapter CategoryAdapter, GroupAdapter, SubGroupAdapter, MemberAdapter, UnitAdapter, ChannelAdapter;
    /**
     * Scratch holders. Each loader assigns a fresh map for every row before adding it, so no two
     * rows share a map even though the field is reused.
     */
    private HashMap<String, String> mapCategory = new HashMap<String, String>(),
            mapSubGroup = new HashMap<String, String>(),
            mapGroup = new HashMap<String, String>(),
            memberGroup = new HashMap<String, String>(),
            UnitGroup = new HashMap<String, String>(),
            ChannelGroup = new HashMap<String, String>();
    private View myViewAddMP;
    private View myViewItemInfo;
    /**
     * The application object cast to CenterParam. It supplies the user and outlet JSON, the item
     * JSON being viewed or edited, and the flag that selects add or view mode.
     */
    private CenterParam shareData;
    private Handler handler;
    private ImageSaver imageSaver;
    /**
     * jsonChannel is the raw channel array. itemSCPrice indexes it by the channel spinner
     * position, which works only because ChannelList is built from it row for row with no
     * placeholder row. jsonObjectRevenue holds the Data array from loadRevenue.
     */
    private JSONArray jsonChannel, jsonObjectRevenue;
    /**
     * jsonArrayImage holds one content object per picture, at the same index as that picture in
     * strPathIMGList. cacheItemSpec is the last spec array loaded and is indexed by position in
     * the top spec list.
     */
    private JSONArray jArrImage, jsonArrayImage, cacheItemSpec;
    private Fonts fonts;
    private Runnable runnable;
    //------------------ FAB
    private FloatingActionButton fabEditItem;
    /**
     * Reassigned on every activity result. A null value means no image came back.
     */
    Uri uri;
    private runService runImage;
    /**
     * Entries shown in the picture grid: picture paths or URLs, plus an empty string that marks
     * the add slot. uriCheck and the delete handler keep it at five entries or fewer.
     */
    private ArrayList<String> strPathIMGList = new ArrayList<String>();
    /**
     * Three header and detail pairs back the three spec lists. Headers are empty strings in the
     * first two lists. In the select pair the header holds the spec name and the detail holds the
     * chosen option.
     */
    private ArrayList<String> itemSpecHeader = new ArrayList<String>(),
            itemSpecDetail = new ArrayList<String>(),
            itemSpecHeaderSub = new ArrayList<String>(),
            itemSpecDetailSub = new ArrayList<String>(),
            itemSpecHeaderSelect = new ArrayList<String>(),
            itemSpecDetailSelect = new ArrayList<String>();
    private Boolean onLoadSetting = false;
    private int IG_ID, ISG_ID, MEMBER_ID, TYPE_ID, indexFirst = 0;
    private String BARCODE, CAPACITY, ITEM_NAME, ITEM_DESC;
    String UNIT;
    private Double PRICE;
    /**
     * The request code passed to the image picker. onActivityResult only logs the code and treats
     * camera and gallery results the same way.
     */
    public static final int REQUEST_CAMERA = 0;
    public static final int REQUEST_GALLERY = 1;
    private Switch switchSumPrice;
    /**
     * A shared popup used for most prompts, with a new listener attached for each use. AlertDialog
     * builds its own instance instead.
     */
    private DialogPopup dialogPopup;
    /**
     * These run parallel to itemSpecHeaderSelect and itemSpecDetailSelect: index i holds the spec
     * id and the choice id of the pair shown at i. itemSpecArray reads them by index.
     */
    private ArrayList<String> itemSpecID = new ArrayList<String>(), itemSpecChID = new ArrayList<String>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewAddMP = inflater.inflate(R.layout.fragment_additemmp, container, false);
        shareData = (CenterParam) getActivity().getApplication();
        dialogPopup = new DialogPopup(getContext(), getActivity());
        imageSaver = new ImageSaver(getContext());
        fonts = new Fonts(getContext());
        // Also attaches the spinner adapters to the list fields. The loaders later fill those
        // lists, so the adapters must exist before any reply arrives.
        setView();
        setupViewTheme();
        setRecycleView();
        setRecycleViewSub();
        setRecycleViewSelect();
        onClick();
        addPicMethod();
        loadSetView();
        return myViewAddMP;
    }

    private void setupViewTheme() {
        ConfigTheme.setIconFabEditItem(fabEditItem);
        ConfigTheme.setBGButton(btnNext);
        ConfigTheme.setBGButton(btnSubmit);
        ConfigTheme.setBGTextViewTitle(header);
    }

    /**
     * Fetches the specs of one sub-group and rebuilds the top spec list from Data.z_it_spec,
     * caching the raw array so the tap handlers can reach each spec's choices. It leaves the
     * choice list and the selected pairs as they are.
     */
    public void loadItemSpec(String ISG_ID) {
        runService service = new runService(getContext(), getActivity());
        service.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject jsonObject) throws JSONException {
                itemSpecHeader.clear();
                itemSpecDetail.clear();
                // Kept whole in cacheItemSpec because it also carries each spec's spec_choice
                // array, which the tap handlers read by position.
                JSONArray array = jsonObject.getJSONObject("Data").getJSONArray("z_it_spec");
                cacheItemSpec = array;
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        itemSpecHeader.add("");
                        itemSpecDetail.add(array.getJSONObject(i).getString("it_spec_name"));
                    }
                } else {
                    // With no specs, a single row with a fixed message is shown. The tap handler
                    // in setRecycleView compares against this same literal to ignore taps on it,
                    // so the two strings must stay identical.
                    itemSpecHeader.add("");
                    itemSpecDetail.add("ไม่พบรายละเอียดสินค้าเพิ่มเติม");
                }
                // Only the top list is refreshed. The choice list can still show options of a spec
                // from an earlier sub-group until another spec is tapped.
                adapter.notifyDataSetChanged();
            }
        });
        service.getItemSpec(ISG_ID);
    }

    /**
     * The top horizontal list of specs. Tapping a spec fills the middle list with that spec's
     * choices, read from cacheItemSpec.
     */
    public void setRecycleView() {
        recyclerView = myViewAddMP.findViewById(R.id.RecycleViewHorizontal);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecycleViewAddItemOnlineAdapter(getContext(), itemSpecHeader, itemSpecDetail);
        adapter.setClickListener(new RecycleViewAddItemOnlineAdapter.ItemClickListener() {
            // A listener field rather than a local variable, so it keeps the previous tap's array
            // if the lookup below throws.
            public JSONArray jsonArray;

            @Override
            public void onItemClick(View view, int position) {
                if (!itemSpecDetail.get(position).equals("ไม่พบรายละเอียดสินค้าเพิ่มเติม")) {
                    // Remembers which spec's choices are now shown, because the choice handler in
                    // setRecycleViewSub must look the same spec up again in cacheItemSpec.
                    indexFirst = position;
                    itemSpecHeaderSub.clear();
                    itemSpecDetailSub.clear();
                    try {
                        jsonArray = cacheItemSpec.getJSONObject(position).getJSONArray("spec_choice");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            itemSpecHeaderSub.add("");
                            // Headers stay empty and details get it_spec_ch_name. Row i of the
                            // choice list is therefore choice i of spec_choice, which the choice
                            // handler relies on when it reads by position.
                            itemSpecDetailSub.add(jsonArray.getJSONObject(i).getString("it_spec_ch_name"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    adapterSubrcy.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * The middle list of choices for the spec at indexFirst. Tapping a choice records four
     * parallel values: spec name, choice name, spec id and choice id. It first drops an earlier
     * pair for the same spec, so each spec keeps at most one choice.
     */
    public void setRecycleViewSub() {
        recyclerViewSub = myViewAddMP.findViewById(R.id.RecycleViewHorizontalSub);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewSub.setLayoutManager(layoutManager);
        adapterSubrcy = new RecycleViewAddItemOnlineAdapter(getContext(), itemSpecHeaderSub, itemSpecDetailSub);
        adapterSubrcy.setClickListener(new RecycleViewAddItemOnlineAdapter.ItemClickListener() {
            public JSONArray jsonArray;

            @Override
            public void onItemClick(View view, int position) {
                try {
                    // The choices are looked up again from the cache by indexFirst, because the
                    // top list's handler keeps its array in its own listener.
                    jsonArray = cacheItemSpec.getJSONObject(indexFirst).getJSONArray("spec_choice");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both branches append the same four values. The first also removes earlier pairs
                // whose header equals itemSpecDetail at indexFirst, which holds the same
                // it_spec_name that was stored as the header. Example: pairs [Size/S], tap M under
                // Size: the Size/S row is removed and Size/M is added.
                if (itemSpecDetailSelect.size() != 0) {
                    for (int i = 0; i < itemSpecDetailSelect.size(); i++) {
                        if (itemSpecHeaderSelect.get(i).equals(itemSpecDetail.get(indexFirst))) {
                            itemSpecHeaderSelect.remove(i);
                            itemSpecDetailSelect.remove(i);
                            itemSpecID.remove(i);
                            itemSpecChID.remove(i);
                        }
                    }
                    try {
                        itemSpecHeaderSelect.add(cacheItemSpec.getJSONObject(indexFirst).getString("it_spec_name"));
                        itemSpecDetailSelect.add(jsonArray.getJSONObject(position).getString("it_spec_ch_name"));
                        itemSpecID.add(jsonArray.getJSONObject(position).getString("it_spec_id"));
                        itemSpecChID.add(jsonArray.getJSONObject(position).getString("it_spec_ch_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        itemSpecHeaderSelect.add(cacheItemSpec.getJSONObject(indexFirst).getString("it_spec_name"));
                        itemSpecDetailSelect.add(jsonArray.getJSONObject(position).getString("it_spec_ch_name"));
                        itemSpecID.add(jsonArray.getJSONObject(position).getString("it_spec_id"));
                        itemSpecChID.add(jsonArray.getJSONObject(position).getString("it_spec_ch_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapterRecycleSelect.notifyDataSetChanged();
            }
        });
        recyclerViewSub.setAdapter(adapterSubrcy);
    }

    /**
     * The bottom list of chosen pairs. Tapping a pair removes it from the display lists and from
     * the id lists at the same index.
     */
    public void setRecycleViewSelect() {
        recyclerViewSelect = myViewAddMP.findViewById(R.id.RecycleViewHorizontal_Select);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewSelect.setLayoutManager(layoutManager);
        adapterRecycleSelect = new RecycleViewAddItemOnlineAdapter(getContext(), itemSpecHeaderSelect, itemSpecDetailSelect);
        adapterRecycleSelect.setClickListener(new RecycleViewAddItemOnlineAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                itemSpecHeaderSelect.remove(position);
                itemSpecDetailSelect.remove(position);
                // keep the submitted spec ids in step with the shown selection
                if (position < itemSpecID.size()) {
                    itemSpecID.remove(position);
                    itemSpecChID.remove(position);
                }
                adapterRecycleSelect.notifyDataSetChanged();
            }
        });
        recyclerViewSelect.setAdapter(adapterRecycleSelect);
    }

    /**
     * Loading is posted 500 ms after the view is created, on a Handler tied to the thread that
     * calls this method. The delay keeps all requests and mode setup out of onCreateView itself.
     */
    public void loadSetView() {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Sets a shared counter on the application object to 4 before the requests start.
                // Its meaning lives in CenterParam.
                shareData.CountDialog = 4;
                // Must run before the loaders so SeeDetailItem is set before any of their replies
                // tests it.
                checkFlag();
                getItemCatagory();
                getMemberList();
                getUnit();
                try {
                    // A JSONException here or in loadRevenue comes only from reading outlet_id
                    // before the request, and it is printed without stopping the remaining steps.
                    loadChannel();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    loadRevenue();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The runnable is already running when this executes, so this only drops any
                // further pending post of the same runnable.
                handler.removeCallbacks(runnable);
            }
        };
        handler.postDelayed(runnable, 500);
    }

    /**
     * Loads the sales channels for the current outlet into ChannelList, with no placeholder row.
     * This keeps spinner positions equal to jsonChannel indexes. In view mode it then selects the
     * stored item's channel, matched on the sc_doc_id of its first m_price_tpl_sc entry.
     */
    public void loadChannel() throws JSONException {
        runService service = new runService(getContext(), getActivity());
        service.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject jsonObject) throws JSONException {
                System.out.println(jsonObject);
                ChannelList.clear();
                // Kept as raw JSON because itemSCPrice later reads doc_type, DOC_SEQ, markup
                // fields and sc_outlet_id, which are not copied into the spinner rows.
                jsonChannel = jsonObject.getJSONArray("Data");
                for (int i = 0; i < jsonChannel.length(); i++) {
                    JSONObject object = jsonChannel.getJSONObject(i);
                    ChannelGroup = new HashMap<String, String>();
                    ChannelGroup.put("doc_id", object.getString("doc_id"));
                    ChannelGroup.put("value_name", object.getString("value_name"));
                    ChannelList.add(ChannelGroup);
                }
                ChannelAdapter.notifyDataSetChanged();
                if (SeeDetailItem) {
                    setSpinner(spinnerChannel, ChannelList, "doc_id", "sc_doc_id");
                }
            }
        });
        service.getItemChannel(-1, -1, -1, -1, shareData.getOutletInfo().getInt("outlet_id"), -1);
    }


    /**
     * Requests the revenue data and stores the reply's Data array in jsonObjectRevenue. No view is
     * updated.
     */
    public void loadRevenue() throws JSONException {
        runService service = new runService(getContext(), getActivity());
        service.setOnServiceListener(new runService.CallBackListener() {
            @Override
            public void returnVal(JSONObject jsonObject) throws JSONException {
                jsonObjectRevenue = jsonObject.getJSONArray("Data");
            }
        });
        service.getRevenue(-1, -1, -1, -1, -1, -1, -1);
    }

    /**
     * Any flag value other than exactly "Add" selects view mode. detailItem locks the form and
     * loads the stored pictures, then onInit fills the text fields. In add mode the submit button
     * validates and then posts. In view mode the submit handler is attached later by editItem.
     */
    public void checkFlag() {
        if (!shareData.getFlagCheckItem().equals("Add")) {
            detailItem();
            SeeDetailItem = true;
            try {
                // Runs after detailItem, so the header text onInit sets replaces the one
                // detailItem just set.
                onInit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            SeeDetailItem = false;
            addItem();
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkField()) {
                        runAddItem();
                    }
                }
            });
        }
    }


    /**
     * Checks run in a fixed order. The first failure shows its message and returns false, so only
     * one problem is reported per tap. The spinner checks reject rows whose id is an empty string,
     * the row a loader adds when a reply is empty. The placeholder row's id "0" passes. Example: a
     * sub-group list of [placeholder "0", empty ""] fails only when index 1 is selected.
     */
    public boolean checkField() {
        if (mItemName.getText().toString().trim().equals("")) {
            AlertDialog("กรุณากรอกชื่อสินค้า");
        } else if (mItemDesc.getText().toString().trim().equals("")) {
            AlertDialog("กรุณากรอกรายละเอียดสินค้า");
        } else if (jsonArrayImage.length() < 1) {
            AlertDialog("กรุณาเลือกรูปภาพอย่างน้อย 1 รูป");
        } else if (edtPrice.getText().toString().trim().equals("")) {
            AlertDialog("กรุณากรอกราคาขาย");
        } else if (edtCost.getText().toString().trim().equals("")) {
            AlertDialog("กรุณากรอกต้นทุนสินค้า");
        } else if (mCapacity.getText().toString().trim().equals("")) {
            AlertDialog("กรุณากรอกกำลังการผลิต");
        } else if (MemberList.get(spinnerMember.getSelectedItemPosition()).get("MEMBER_ID").equals("")) {
            AlertDialog("กรุณาเลือกสมาชิก");
        } else if (UnitList.get(spinnerUnit.getSelectedItemPosition()).get("UNIT_NAME").equals("")) {
            AlertDialog("กรุณาเลือกหน่วยกำลังการผลิต");
        } else if (SubGroupList.get(spinnerSubGroup.getSelectedItemPosition()).get("ISG_ID").equals("")) {
            AlertDialog("กรุณาเลือกกลุ่มย่อยสินค้า");
        } else {
            return true;
        }
        return false;
    }


    /**
     * Builds a fresh popup for each message with a listener that does nothing, so the alert only
     * informs and leaves the form as it is.
     */
    public void AlertDialog(String title) {
        final DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int id) {
            }
        });
        dialogPopup.Alert(title);
    }

    /**
     * Posts the new item only after the connectivity check reports true. The success alert's
     * confirmation closes the screen and then notifies the host through callbackAddItem. When
     * offline, an alert is shown and nothing is sent.
     */
    public void runAddItem() {
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean result) {
                if (result) {
                    runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) throws JSONException {
                            // The listener is attached after Alert is shown. It handles the
                            // confirmation of this success alert.
                            dialogPopup.Alert("เพิ่มสินค้าเรียบร้อย");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int id) {
                                    getActivity().getSupportFragmentManager().popBackStack("AddItemMPFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    getActivity().getSupportFragmentManager().beginTransaction()
                                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("AddItemMPFragment")).commit();
                                    callbackAddItem.finish();
                                }
                            });
                        }
                    });
                    try {
                        // Every spinner value is read by its current position from the matching
                        // list, so the lists must not be reloaded between checkField and this
                        // call. mCapacity and each chosen id must parse as integers:
                        // Integer.valueOf throws NumberFormatException, which the JSONException
                        // handler below does not catch. The full name joins first and last names
                        // with two spaces.
                        service.postAddItemByMember(
                                Integer.valueOf(MemberList.get(spinnerMember.getSelectedItemPosition()).get("MEMBER_ID")),//MEMBER_ID
                                MemberList.get(spinnerMember.getSelectedItemPosition()).get("MEMBER_CODE"),//MEMBER_CODE
                                shareData.getUserInfo().getInt("user_id"),//user_id
                                shareData.getUserInfo().getString("f_name") + "  " + shareData.getUserInfo().getString("l_name"),
                                shareData.getOutletInfo().getInt("outlet_id"),
                                shareData.getOutletInfo().getString("outlet_name"),
                                "",
                                0,
                                mItemName.getText().toString(),//ITEM_NAME
                                mItemDesc.getText().toString(),//ITEM_DESC
                                edtPrice.getText().toString(),//PRICE
                                edtCost.getText().toString(),//COST
                                5,
                                Integer.valueOf(CategoryList.get(spinnerCategory.getSelectedItemPosition()).get("IC_ID")),//IC_ID
                                CategoryList.get(spinnerCategory.getSelectedItemPosition()).get("IC_NAME"),//IC_NAME
                                Integer.valueOf(GroupList.get(spinnerGroup.getSelectedItemPosition()).get("IG_ID")),//IG_ID
                                GroupList.get(spinnerGroup.getSelectedItemPosition()).get("IG_NAME"),//IG_NAME
                                Integer.valueOf(SubGroupList.get(spinnerSubGroup.getSelectedItemPosition()).get("ISG_ID")),//ISG_ID
                                SubGroupList.get(spinnerSubGroup.getSelectedItemPosition()).get("ISG_NAME"),//ISG_NAME
                                Integer.valueOf(mCapacity.getText().toString()),//CAPACITY
                                Integer.valueOf(UnitList.get(spinnerUnit.getSelectedItemPosition()).get("UNIT_ID")),//UNIT_ID
                                UnitList.get(spinnerUnit.getSelectedItemPosition()).get("UNIT_NAME"),//UNIT_NAME
                                itemSCPrice(), //m_price_tpl_sc
                                new JSONObject().put("sr_outlet_id", 0)
                                        .put("lg_doc_type", 0)
                                        .put("lg_doc_id", 0)
                                        .put("lg_doc_seq", 0)
                                        .put("lg_price", 0),
                                itemSpecArray(),
                                1.0,
                                jsonArrayImage,
                                CenterParam.getWSP_ID());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without a connection nothing is posted, and the alert's listener does
                    // nothing, so the form keeps its input for another try.
                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {
                        }
                    });
                }
            }
        });
        internetCheckTask.execute();
    }

    /**
     * Add mode: the header and submit label change, and the text fields and every spinner are
     * enabled. The edit button is hidden, and the grid stays hidden until Next is pressed. The
     * cost and price fields keep their layout state.
     */
    public void addItem() {
        header.setText("เพิ่มสินค้า Online");
        btnSubmit.setText("เพิ่มสินค้า");
        mItemName.setEnabled(true);
        mItemDesc.setEnabled(true);
        mCapacity.setEnabled(true);
        spinnerGroup.setEnabled(true);
        spinnerSubGroup.setEnabled(true);
        spinnerMember.setEnabled(true);
        spinnerUnit.setEnabled(true);
        spinnerChannel.setEnabled(true);
        spinnerCategory.setEnabled(true);
        fabEditItem.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
    }

    /**
     * Switches view mode to editable. Submit is hidden until Next reaches the picture page, and
     * from then on it validates and calls runEditItem.
     */
    public void editItem() {
        header.setText("แก้ไขสินค้า");
        btnSubmit.setText("ตกลง");
        btnSubmit.setVisibility(View.GONE);
        mItemName.setEnabled(true);
        mItemDesc.setEnabled(true);
        mCapacity.setEnabled(true);
        spinnerGroup.setEnabled(true);
        spinnerSubGroup.setEnabled(true);
        spinnerMember.setEnabled(true);
        spinnerUnit.setEnabled(true);
        spinnerChannel.setEnabled(true);
        spinnerCategory.setEnabled(true);
        edtCost.setEnabled(true);
        edtPrice.setEnabled(true);
        // Adds the add slot unless the grid already has five entries. In view mode the list holds
        // only pictures, so 3 pictures become [a, b, c, ""], while 5 pictures stay full with no
        // slot.
        if (strPathIMGList.size() != 5) {
            strPathIMGList.add("");
            adapterGridView.notifyDataSetChanged();
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkField()) {
                    runEditItem();
                }
            }
        });
    }


    /**
     * Builds the channel price object from the jsonChannel row at the channel spinner's position.
     * The sc_cost and sc_price fields both take the price field's text. If any key is missing, the
     * exception is printed and the object filled so far is returned.
     */
    public JSONObject itemSCPrice() {
        JSONObject object = new JSONObject();
        try {
            object.put("sc_doc_type", jsonChannel.getJSONObject(spinnerChannel.getSelectedItemPosition()).getInt("doc_type"));
            object.put("sc_doc_id", jsonChannel.getJSONObject(spinnerChannel.getSelectedItemPosition()).getInt("doc_id"));
            object.put("sc_doc_seq", jsonChannel.getJSONObject(spinnerChannel.getSelectedItemPosition()).getInt("DOC_SEQ"));
            object.put("sc_cost", edtPrice.getText().toString());
            object.put("sc_price",  edtPrice.getText().toString());
            object.put("markup_amt", jsonChannel.getJSONObject(spinnerChannel.getSelectedItemPosition()).getInt("markup_amt"));
            object.put("markup_type", jsonChannel.getJSONObject(spinnerChannel.getSelectedItemPosition()).getInt("markup_type"));
            object.put("sc_outlet_id", jsonChannel.getJSONObject(spinnerChannel.getSelectedItemPosition()).getInt("sc_outlet_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Pairs itemSpecID and itemSpecChID index by index into objects holding it_spec_id and
     * it_spec_ch_id. With no chosen specs it returns an empty array. itemSpecChID must be at least
     * as long as itemSpecID.
     */
    public JSONArray itemSpecArray() throws JSONException {
        JSONArray array = new JSONArray();
        Log.d("itemSpecID", "" + itemSpecID);
        for (int i = 0; i < itemSpecID.size(); i++) {
            JSONObject object = new JSONObject();
            object.put("it_spec_id", itemSpecID.get(i));
            object.put("it_spec_ch_id", itemSpecChID.get(i));
            array.put(i, object);
        }
        return array;
    }

    /**
     * View mode: the header and submit label change, every input and spinner is disabled, and the
     * button box is hidden. The grid list and the content list are then rebuilt from the stored
     * item's pictures.
     */
    public void detailItem() {
        header.setText("รายละเอียดสินค้า");
        btnSubmit.setText("แก้ไขสินค้า");
        mItemName.setEnabled(false);
        mItemDesc.setEnabled(false);
        mCapacity.setEnabled(false);
        spinnerGroup.setEnabled(false);
        spinnerSubGroup.setEnabled(false);
        spinnerMember.setEnabled(false);
        spinnerUnit.setEnabled(false);
        spinnerCategory.setEnabled(false);
        edtCost.setEnabled(false);
        edtPrice.setEnabled(false);
        spinnerChannel.setEnabled(false);
        boxButton.setVisibility(View.GONE);
        // Clearing also removes the add slot that addPicMethod put in, so the view-mode grid holds
        // pictures only until editItem adds a slot back.
        strPathIMGList.clear();
        jsonArrayImage = new JSONArray();
        try {
            // pics is used only when the key exists and its text is neither empty nor "null".
            // Otherwise both lists stay empty.
            if (shareData.getItemObj().has("pics") && !shareData.getItemObj().getString("pics").equals("") && !shareData.getItemObj().getString("pics").equals("null")) {

                jArrImage = shareData.getItemObj().getJSONArray("pics");
                // contents is taken as the content list parallel to pics: the delete handler
                // removes the same index from both lists.
                jsonArrayImage = shareData.getItemObj().getJSONArray("contents");
                for (int i = 0; i < jArrImage.length(); i++) {
                    // Each grid entry is ConfigHTTP.URLimage followed by the stored picture name.
                    strPathIMGList.add(ConfigHTTP.URLimage + jArrImage.getString(i));
                }
            }
            adapterGridView.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the screen's handlers. Next and Previous flip between the detail page and the picture
     * page. The spinners drive the category, group and sub-group cascade, and the edit button
     * switches view mode to edit mode.
     */
    public void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack("AddItemMPFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("AddItemMPFragment")).commit();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picture page hides the details and the back view, so Previous or the
                // hardware back key are the only ways out of it.
                linearDetail.setVisibility(View.GONE);
                btnPrevios.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                back.setVisibility(View.INVISIBLE);
            }
        });
        btnPrevios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearDetail.setVisibility(View.VISIBLE);
                btnPrevios.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                back.setVisibility(View.VISIBLE);
            }
        });
        // In add mode, groups are fetched for the category chosen. In view mode they are always
        // fetched for the stored ic_id, whatever the selection. The setSelection in setSpinner
        // fires this listener too, which carries the view-mode cascade on to group and sub-group.
        // Picking the placeholder fetches groups for id "0".
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (!SeeDetailItem) {
                    getGroup(CategoryList.get(i).get("IC_ID"));
                } else {
                    try {
                        getGroup(shareData.getItemObj().getString("ic_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Same rule one level down: the chosen IG_ID in add mode, the stored ig_id in view mode.
        spinnerGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (!SeeDetailItem) {
                    getSubGroup(GroupList.get(i).get("IG_ID"));
                } else {
                    try {
                        getSubGroup(shareData.getItemObj().getString("ig_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerSubGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The empty-id row that marks a missing sub-group loads nothing. The placeholder
                // row, with id "0", still requests specs for "0".
                if (!SubGroupList.get(i).get("ISG_ID").equals("")) {
                    loadItemSpec(SubGroupList.get(i).get("ISG_ID"));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerMember.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinnerChannel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Turns view mode into edit mode. The grid stays hidden until Next, the button box
        // appears, and SeeDetailItem becomes false. From then on, spinner changes fetch by the
        // chosen ids and later replies no longer reset selections to the stored values.
        fabEditItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editItem();
                fabEditItem.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                boxButton.setVisibility(View.VISIBLE);
                SeeDetailItem = false;
            }
        });
    }


    /**
     * Looks up every view, applies fonts, and binds each spinner adapter to its list and display
     * key. The member spinner shows MEMBER_CODE, which holds the member's name. The page starts
     * with Next shown and Previous and Submit hidden.
     */
    public void setView() {
        header = myViewAddMP.findViewById(R.id.textView_iteminfo_header);
        mItemName = myViewAddMP.findViewById(R.id.textView_detail_name);
        mItemDesc = myViewAddMP.findViewById(R.id.textView_detail_desc);
        mMemberName = myViewAddMP.findViewById(R.id.textView_detail_member);
        mCategory = myViewAddMP.findViewById(R.id.textView_detail_Category);
        boxButton = myViewAddMP.findViewById(R.id.linear_btnbox_additemmp);
        back = myViewAddMP.findViewById(R.id.back);
        header.setTypeface(fonts.getFontContent());
        fonts.setTextSizeDynamic(mItemName);
        fonts.setTextSizeDynamic(mItemDesc);
        fonts.setTextSizeDynamic(mMemberName);
        fonts.setTextSizeDynamic(mCategory);
        edtCost = myViewAddMP.findViewById(R.id.textView_detail_Cost);
        edtCost.setTypeface(fonts.getFontContent());
        edtPrice = myViewAddMP.findViewById(R.id.textView_detail_Price);
        edtPrice.setTypeface(fonts.getFontContent());
        // Every change to the price field is copied into the sell-price field by myTextWatcher.
        edtPrice.addTextChangedListener(myTextWatcher);
        txtRecycle = myViewAddMP.findViewById(R.id.textView_RecycleView_detail);
        txtRecycleSelect = myViewAddMP.findViewById(R.id.textView_RecycleView_Select);
        fonts.setTextSizeDynamic(txtRecycle);
        fonts.setTextSizeDynamic(txtRecycleSelect);
        txtItemName = myViewAddMP.findViewById(R.id.textInputLayout_additemmp_detail_name);
        txtItemDesc = myViewAddMP.findViewById(R.id.textInputLayout_additemmp_detail_desc);
        fonts.setTextSizeDynamic(txtItemName);
        fonts.setTextSizeDynamic(txtItemDesc);
        Group = myViewAddMP.findViewById(R.id.textView_ItemInfo_group);
        SubGroup = myViewAddMP.findViewById(R.id.textView_ItemInfo_subgroup);
        fonts.setTextSizeDynamic(Group);
        fonts.setTextSizeDynamic(SubGroup);
        gridView = myViewAddMP.findViewById(R.id.GridView_Image_Item);
        mCapacity = myViewAddMP.findViewById(R.id.textView_detail_capacity);
        fonts.setTextSizeDynamic(mCapacity);
        tv_detail_capacity = myViewAddMP.findViewById(R.id.tv_detail_capacity);
        fonts.setTextSizeDynamic(tv_detail_capacity);
        tv_detail_Cost = myViewAddMP.findViewById(R.id.tv_detail_Cost);
        fonts.setTextSizeDynamic(tv_detail_Cost);
        tv_detail_Price = myViewAddMP.findViewById(R.id.tv_detail_Price);
        fonts.setTextSizeDynamic(tv_detail_Price);
        spinnerCategory = myViewAddMP.findViewById(R.id.spinner_Category_id);
        CategoryAdapter = new CustomSpinnerAdapter(getActivity(), CategoryList, "IC_NAME");
        spinnerCategory.setAdapter(CategoryAdapter);
        spinnerGroup = myViewAddMP.findViewById(R.id.spinner_additem_group);
        GroupAdapter = new CustomSpinnerAdapter(getActivity(), GroupList, "IG_NAME");
        spinnerGroup.setAdapter(GroupAdapter);
        spinnerSubGroup = myViewAddMP.findViewById(R.id.spinner_additem_subgroup);
        SubGroupAdapter = new CustomSpinnerAdapter(getActivity(), SubGroupList, "ISG_NAME");
        spinnerSubGroup.setAdapter(SubGroupAdapter);
        spinnerUnit = myViewAddMP.findViewById(R.id.spinner_additem_unit);
        UnitAdapter = new CustomSpinnerAdapter(getActivity(), UnitList, "UNIT_NAME");
        spinnerUnit.setAdapter(UnitAdapter);
        spinnerMember = myViewAddMP.findViewById(R.id.spinner_member_id);
        MemberAdapter = new CustomSpinnerAdapter(getActivity(), MemberList, "MEMBER_CODE");
        spinnerMember.setAdapter(MemberAdapter);
        spinnerChannel = myViewAddMP.findViewById(R.id.spinner_additem_derivery_price);
        ChannelAdapter = new CustomSpinnerAdapter(getActivity(), ChannelList, "value_name");

        spinnerChannel.setAdapter(ChannelAdapter);
        btnSubmit = myViewAddMP.findViewById(R.id.btn_submit);
        fonts.setTextSizeDynamic(btnSubmit);
        txtDetailDeriveryPrice = myViewAddMP.findViewById(R.id.textView_additemmp_derivery_price);
        txtDetailDeriveryDetail = myViewAddMP.findViewById(R.id.textView_additemmp_derivery_detail);
        fonts.setTextSizeDynamic(txtDetailDeriveryPrice);
        fonts.setTextSizeDynamic(txtDetailDeriveryDetail);
        txtLayoutSumPrice = myViewAddMP.findViewById(R.id.TextinputLayout_additemmp_sumprice);
        txtLayoutSellPrice = myViewAddMP.findViewById(R.id.TextinputLayout_additemmp_sellprice);
        edtSumPrice = myViewAddMP.findViewById(R.id.TextInputEditText_additemmp_sumprice);
        edtSellPrice = myViewAddMP.findViewById(R.id.TextInputEditText_additemmp_sellprice);
        edtUserGet = myViewAddMP.findViewById(R.id.TextInputEditText_additemmp_userget);
        fonts.setTextSizeDynamic(txtLayoutSumPrice);
        fonts.setTextSizeDynamic(txtLayoutSellPrice);
        fonts.setTextSizeDynamic(edtSumPrice);
        fonts.setTextSizeDynamic(edtSellPrice);
        switchSumPrice = myViewAddMP.findViewById(R.id.switchText_sumprice);
        // The switch is shown on and cannot be changed, matching the sell price always copying the
        // price.
        switchSumPrice.setChecked(true);
        switchSumPrice.setEnabled(false);
        fonts.setTextSizeDynamic(switchSumPrice);
        fabEditItem = myViewAddMP.findViewById(R.id.fab_itemregis_edititem);
        linearDetail = myViewAddMP.findViewById(R.id.linear_Detail_Item);

        //button
        btnNext = myViewAddMP.findViewById(R.id.btn_next);
        btnPrevios = myViewAddMP.findViewById(R.id.btn_previous);
        fonts.setTextSizeDynamic(btnNext);
        fonts.setTextSizeDynamic(btnPrevios);
        btnNext.setText("ถัดไป");
        btnPrevios.setText("ย้อนกลับ");
        //visibility
        btnPrevios.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
    }

    /**
     * Fills the text fields from the stored item's item_name, item_desc, cap_amt, price and cost
     * keys. Setting the price also fires myTextWatcher, so the sell price shows the same value.
     */
    public void onInit() throws JSONException {
        header.setText("ข้อมูลสินค้า");
        mItemName.setText(shareData.getItemObj().getString("item_name"));
        mItemDesc.setText(shareData.getItemObj().getString("item_desc"));
        mCapacity.setText(shareData.getItemObj().getString("cap_amt"));
        edtPrice.setText(shareData.getItemObj().getString("price"));
        edtCost.setText(shareData.getItemObj().getString("cost"));
    }

    ////////////////////// SwitchSUMPRICE /////////////////////
    public TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            edtSellPrice.setText(s.toString());
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    /**
     * The grid has three columns. Tapping the empty add slot offers camera or gallery. Tapping a
     * picture asks for confirmation and then deletes it from both lists. The grid starts with one
     * add slot and an empty content list.
     */
    public void addPicMethod() {
        adapterGridView = new GridViewImageAdapter(getContext(), strPathIMGList);
        gridView.setAdapter(adapterGridView);
        gridView.setNumColumns(3);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (strPathIMGList.get(position).equals("")) {
                    dialogPopup.MenuBottomEtc();
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {
                            if (id == R.id.camera) {
                                // The fragment is passed as the caller so the picked image comes
                                // back to this fragment's onActivityResult.
                                ImagePicker.cameraOnly().start(AddItemMPFragment.this, REQUEST_CAMERA);
                            } else if (id == R.id.gallery) {
                                // Gallery picking allows a single image with folder browsing and
                                // no camera tile, so each pick adds at most one picture.
                                ImagePicker.create(AddItemMPFragment.this)
                                        .returnMode(ReturnMode.ALL)
                                        .folderMode(true)
                                        .single()
                                        .showCamera(false)
                                        .theme(ConfigTheme.getTheme())
                                        .toolbarFolderTitle("Folder")
                                        .toolbarImageTitle("Tap to select")
                                        .toolbarDoneButtonText("DONE")
                                        .start(REQUEST_GALLERY);
                            }
                        }
                    });
                } else {
                    dialogPopup.Choice("คำถาม", "ต้องการลบรูปนี้ออกจากรายการใช่หรือไม่?");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {
                            if (id == R.id.btnOK) {
                                // A full grid of five pictures has no add slot. A slot is appended
                                // first, so one remains after the removal. Example: [a, b, c, d,
                                // e] deleting c gives [a, b, c, d, e, ""] and then [a, b, d, e,
                                // ""].
                                if (strPathIMGList.size() == 5 && !strPathIMGList.get(4).equals("")) {
                                    strPathIMGList.add("");
                                }
                                // Relies on content entry i belonging to grid picture i. Both are
                                // removed at the same position.
                                jsonArrayImage.remove(position);
                                strPathIMGList.remove(position);
                                adapterGridView.notifyDataSetChanged();
                                dialogPopup.DimissChoice();
                            } else {
                                dialogPopup.DimissChoice();
                            }
                        }
                    });
                }
            }
        });
        // The initial state [""] shows only the add slot. Pictures are later inserted in front of
        // it by uriCheck.
        strPathIMGList.add("");
        jsonArrayImage = new JSONArray();
        adapterGridView.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Clears the shared image held on the application object before each result is handled.
        shareData.setImage(null);
        Log.d("requestCode", requestCode + "");
        // A new random name for each picked image, passed to SyncImage together with the Uri.
        String uuid = UUID.randomUUID().toString();
        List<Image> images = ImagePicker.getImages(data);
        // A cancelled or empty pick leaves uri null, and then nothing is uploaded. resultCode is
        // not examined.
        if (images != null && !images.isEmpty()) {
            Log.d("images", images.get(0).getPath() + "");
            uri = Uri.parse(images.get(0).getPath());
        } else {
            uri = null;
        }
        // A final copy, so the nested callbacks refer to this pick's Uri even if a later result
        // reassigns the uri field.
        final Uri pickedUri = uri;
        if (uri != null) {
            // The image is prepared first. Its callback receives a local path, which is then
            // uploaded. The upload reply supplies the content_id and file_path passed to uriCheck
            // along with the local Uri text that the grid shows.
            SyncImage task = new SyncImage(getContext(), pickedUri, uuid, "item", false, true);
            task.setOnInternetCheckListener(new SyncImage.CallBackListener() {
                @Override
                public void returnVal(String path) {
                    try {
                        runImage = new runService(getContext(), getActivity());
                        runImage.setOnServiceListener(new runService.CallBackListener() {
                            @Override
                            public void returnVal(JSONObject jsonObject) throws JSONException {
                                uriCheck(pickedUri.toString(),
                                        jsonObject.getJSONObject("Data").getString("content_id"),
                                        jsonObject.getJSONObject("Data").getString("file_path"));
                            }
                        });
                        runImage.uploadImageToServer(path, "1", shareData.getUserInfo().getString("user_id"), shareData.getOutletInfo().getString("outlet_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            task.execute();
        }
    }

    /**
     * Records one uploaded picture. The grid gets the local Uri text, and jsonArrayImage gets an
     * object holding the server's content_id and content_path.
     */
    public void uriCheck(String val, String content_id, String file_path) {
        JSONObject object = new JSONObject();
        try {
            object.put("content_id", content_id);
            object.put("content_path", file_path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Keeps the grid at five entries or fewer, with the empty add slot last. While fewer than
        // five entries exist, the new picture goes in just before the slot so the slot stays at the end.
        // When the list holds four pictures and the slot, index 4 is that slot; it is replaced by
        // the picture, leaving a full grid with no add slot. Example: [""] becomes [a, ""]; after
        // four pictures it is [a, b, c, d, ""], and a fifth gives [a, b, c, d, e].
        if (strPathIMGList.size() == 5) {
            // When this branch runs, jsonArrayImage holds only four entries, so Android's org.json
            // remove(4) finds nothing to remove, and put appends the fifth entry.
            jsonArrayImage.remove(4);
            jsonArrayImage.put(object);

            strPathIMGList.remove(4);
            strPathIMGList.add(val);
        } else {
            // Example: [a, ""] has size 2, so the new picture goes in at index 1, giving [a, b,
            // ""], and its content entry goes last in jsonArrayImage.
            strPathIMGList.add(strPathIMGList.size() - 1, val);
            jsonArrayImage.put(object);
        }
        adapterGridView.notifyDataSetChanged();
    }


    /**
     * Rebuilds UnitList from Data.z_it_unit, value_id and value_name, with no placeholder row, so
     * the first real unit is selected by default. In view mode it then selects the stored
     * cap_unit_id. Offline, an alert is shown.
     */
    private void getUnit() {
        InternetCheckTask checkTask = new InternetCheckTask(getContext(), getActivity());
        checkTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean result) {
                if (result) {
                    runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) throws JSONException {
                            System.out.println(jsonObject);
                            UnitList.clear();
                            JSONArray jsonArray;
                            try {
                                jsonArray = jsonObject.getJSONObject("Data").getJSONArray("z_it_unit");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    UnitGroup = new HashMap<String, String>();
                                    UnitGroup.put("UNIT_ID", jsonArray.getJSONObject(i).getString("value_id"));
                                    UnitGroup.put("UNIT_NAME", jsonArray.getJSONObject(i).getString("value_name"));
                                    UnitList.add(UnitGroup);
                                }
                                UnitAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (SeeDetailItem) {
                                setSpinner(spinnerUnit, UnitList, "UNIT_ID", "cap_unit_id");
                            }
                        }
                    });
                    service.postGetUnit();
                } else {
                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {
                        }
                    });
                }
            }
        });
        checkTask.execute();
    }

    /**
     * Rebuilds the category list. The group, sub-group and top spec lists are cleared first, so no
     * lower level from an earlier category stays on screen. Rows come from Data.GetCategory, a
     * placeholder with id "0" goes at index 0, and view mode then selects the stored ic_id.
     * Offline, nothing happens.
     */
    private void getItemCatagory() {
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean result) {
                if (result) {
                    runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) {
                            CategoryList.clear();
                            GroupList.clear();
                            SubGroupList.clear();
                            itemSpecHeader.clear();
                            itemSpecDetail.clear();
                            adapter.notifyDataSetChanged();
                            GroupAdapter.notifyDataSetChanged();
                            SubGroupAdapter.notifyDataSetChanged();
                            JSONArray array;
                            try {
                                array = jsonObject.getJSONObject("Data").getJSONArray("GetCategory");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    mapGroup = new HashMap<String, String>();
                                    mapGroup.put("IC_ID", object.getString("value_id"));
                                    mapGroup.put("IC_NAME", object.getString("value_name"));
                                    CategoryList.add(mapGroup);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The placeholder is added even if parsing stopped partway, so the
                            // list always starts with it.
                            addDefaultDropDown(CategoryList, "0", "กรุณาเลือกข้อมูล", "IC_ID", "IC_NAME");
                            // setSpinner runs after the placeholder is added, so the index it
                            // finds matches the rows the adapter shows.
                            if (SeeDetailItem) {
                                setSpinner(spinnerCategory, CategoryList, "IC_ID", "ic_id");
                            }
                            CategoryAdapter.notifyDataSetChanged();
                        }
                    });
                    service.getCategory();
                }
            }
        });
        internetCheckTask.execute();
    }

    /**
     * Inserts a placeholder row at index 0, shifting every loaded row up by one. Example: [A, B]
     * becomes [placeholder, A, B]. Positions from the spinner therefore count the placeholder.
     */
    private void addDefaultDropDown(ArrayList<HashMap<String, String>> list, String id, String name, String key_id, String key_name) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key_id, id);
        map.put(key_name, name);
        list.add(0, map);
    }

    /**
     * Rebuilds groups for one category. The sub-group and top spec lists are cleared first. An
     * empty Data.GetGroup reply gives one row with empty id and name, then the placeholder:
     * [placeholder "0", empty ""]. View mode then selects the stored ig_id.
     */
    private void getGroup(String IC_ID) {
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean result) {
                if (result) {
                    runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) {
                            GroupList.clear();
                            SubGroupList.clear();
                            itemSpecHeader.clear();
                            itemSpecDetail.clear();
                            adapter.notifyDataSetChanged();
                            SubGroupAdapter.notifyDataSetChanged();
                            JSONArray array;
                            try {
                                array = jsonObject.getJSONObject("Data").getJSONArray("GetGroup");
                                if (array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        mapGroup = new HashMap<String, String>();
                                        mapGroup.put("IG_ID", object.getString("value_id"));
                                        mapGroup.put("IG_NAME", object.getString("value_name"));
                                        GroupList.add(mapGroup);
                                    }
                                } else {
                                    mapGroup = new HashMap<String, String>();
                                    mapGroup.put("IG_ID", "");
                                    mapGroup.put("IG_NAME", "");
                                    GroupList.add(mapGroup);
                                }
                                addDefaultDropDown(GroupList, "0", "กรุณาเลือกข้อมูล", "IG_ID", "IG_NAME");
                                GroupAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (SeeDetailItem) {
                                setSpinner(spinnerGroup, GroupList, "IG_ID", "ig_id");
                            }
                        }
                    });
                    service.getGroup(IC_ID);
                }
            }
        });
        internetCheckTask.execute();
    }

    /**
     * Rebuilds sub-groups for one group. Unlike its sibling loaders, it sends the request whatever
     * the connectivity result is. An empty reply gives the empty-id row that checkField and the
     * spec loader treat as no sub-group. View mode then selects the stored isg_id.
     */
    private void getSubGroup(String group_id) {
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean result) {
                runService service = new runService(getContext(), getActivity());
                service.setOnServiceListener(new runService.CallBackListener() {
                    @Override
                    public void returnVal(JSONObject jsonObject) {
                        SubGroupList.clear();
                        itemSpecHeader.clear();
                        itemSpecDetail.clear();
                        adapter.notifyDataSetChanged();
                        JSONArray array;
                        try {
                            array = jsonObject.getJSONObject("Data").getJSONArray("GetSubGroup");
                            if (array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    mapSubGroup = new HashMap<String, String>();
                                    mapSubGroup.put("ISG_ID", object.getString("value_id"));
                                    mapSubGroup.put("ISG_NAME", object.getString("value_name"));
                                    SubGroupList.add(mapSubGroup);
                                }
                            } else {
                                mapSubGroup = new HashMap<String, String>();
                                mapSubGroup.put("ISG_ID", "");
                                mapSubGroup.put("ISG_NAME", "");
                                SubGroupList.add(mapSubGroup);
                            }
                            addDefaultDropDown(SubGroupList, "0", "กรุณาเลือกข้อมูล", "ISG_ID", "ISG_NAME");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (SeeDetailItem) {
                            setSpinner(spinnerSubGroup, SubGroupList, "ISG_ID", "isg_id");
                        }
                        SubGroupAdapter.notifyDataSetChanged();
                    }
                });
                service.getSubGroup(group_id);
            }
        });
        internetCheckTask.execute();
    }


    /**
     * Loads the outlet's members from the Data array. member_id becomes MEMBER_ID, and member_name
     * is stored under MEMBER_CODE, which both the spinner and the posts use. An empty reply gives
     * an empty-id row before the placeholder. View mode selects the stored reg_member_id. Offline,
     * an alert is shown and dismissed on tap.
     */
    public void getMemberList() {
        InternetCheckTask checkTask = new InternetCheckTask(getContext(), getActivity());
        checkTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean result) {
                if (result) {
                    runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) throws JSONException {
                            System.out.println(jsonObject);
                            Log.d("Val", jsonObject + "");
                            MemberList.clear();
                            JSONArray array;
                            try {
                                array = jsonObject.getJSONArray("Data");
                                if (array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        memberGroup = new HashMap<String, String>();
                                        memberGroup.put("MEMBER_ID", object.getString("member_id"));
                                        memberGroup.put("MEMBER_CODE", object.getString("member_name"));
                                        MemberList.add(memberGroup);
                                    }
                                } else {
                                    memberGroup = new HashMap<String, String>();
                                    memberGroup.put("MEMBER_ID", "");
                                    memberGroup.put("MEMBER_CODE", "");
                                    MemberList.add(memberGroup);
                                }
                                addDefaultDropDown(MemberList, "0", "กรุณาเลือกข้อมูล", "MEMBER_ID", "MEMBER_CODE");
                                if (SeeDetailItem) {
                                    setSpinner(spinnerMember, MemberList, "MEMBER_ID", "reg_member_id");
                                }
                                MemberAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    try {
                        service.postGetByOutlet(shareData.getOutletInfo().getInt("outlet_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dialogPopup.Alert("ไม่สามารถติดต่อเซิฟเวอร์ได้");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {
                            dialogPopup.DimissAlert();
                        }
                    });
                }
            }
        });
        checkTask.execute();
    }

    /**
     * Selects the first row whose key value equals the stored item's value, comparing as strings.
     * For sc_doc_id the value comes from the first m_price_tpl_sc entry instead of the item's top
     * level. With no match, index 0 is selected. Example: stored ic_id "12" in rows with ids ["0",
     * "7", "12"] gives index 2. If the JSON read fails, the selection is left unchanged.
     */
    public void setSpinner(Spinner spinner, ArrayList<HashMap<String, String>> list, String key, String jsonKey) {
        int index = 0;
        try {
            for (int i = 0; i < list.size(); i++) {
                if ((!jsonKey.equals("sc_doc_id") && list.get(i).get(key).equals(shareData.getItemObj().getString(jsonKey))) || (jsonKey.equals("sc_doc_id") && list.get(i).get(key).equals(shareData.getItemObj().getJSONArray("m_price_tpl_sc").getJSONObject(0).getString(jsonKey)))) {
                    index = i;
                    break;
                }
            }
            spinner.setSelection(index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the edited item after the connectivity check reports true. The item_id and
     * outlet_item_id come from the stored item, and sr_doc_id and sr_doc_type from its first
     * m_price_tpl_sc entry. Text values are trimmed. The argument order groups category, group and
     * sub-group ids before their names. Success closes the screen without calling callbackAddItem.
     */
    public void runEditItem() {
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(), getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean result) {
                if (result) {
                    runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject jsonObject) throws JSONException {
                            dialogPopup.Alert("เพิ่มสินค้าเรียบร้อย");
                            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                                @Override
                                public void onSuccess(int id) {
                                    getActivity().getSupportFragmentManager().popBackStack("AddItemMPFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    getActivity().getSupportFragmentManager().beginTransaction()
                                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("AddItemMPFragment")).commit();
                                }
                            });
                        }
                    });
                    try {

                        Log.d("shareData.getItemObj()", "" + shareData.getItemObj());
                        Log.d("MemberList", "" + String.valueOf(MemberList));
                        Log.d("mItemName", "" + mItemName.getText().toString());
                        Log.d("mItemDesc", "" + mItemDesc.getText().toString());
                        Log.d("edtPrice", "" + edtPrice.getText().toString());
                        Log.d("edtCost", "" + edtCost.getText().toString());
                        Log.d("CategoryList", "" + CategoryList.get(spinnerCategory.getSelectedItemPosition()).get("IC_NAME"));
                        Log.d("GroupList", "" + GroupList.get(spinnerGroup.getSelectedItemPosition()).get("IG_NAME"));
                        Log.d("SubGroupList", "" + SubGroupList.get(spinnerSubGroup.getSelectedItemPosition()).get("ISG_NAME"));
                        Log.d("mCapacity", "" + mCapacity.getText().toString());
                        Log.d("UnitList", "" + String.valueOf(UnitList));
                        Log.d("spinnerUnit", "" + String.valueOf(UnitList));
                        // Building the spec array here for the log can throw a JSONException,
                        // which skips the post below and is printed.
                        Log.d("itemSpecArray", "" + itemSpecArray());

                        service.postEditItemOnline(
                                shareData.getItemObj().getInt("item_id"),//ITEM_ID
                                shareData.getItemObj().getJSONArray("m_price_tpl_sc").getJSONObject(0).getInt("sr_doc_id"),
                                shareData.getItemObj().getInt("outlet_item_id"),
                                shareData.getItemObj().getJSONArray("m_price_tpl_sc").getJSONObject(0).getInt("sr_doc_type"),
                                Integer.valueOf(MemberList.get(spinnerMember.getSelectedItemPosition()).get("MEMBER_ID")),//MEMBER_ID
                                MemberList.get(spinnerMember.getSelectedItemPosition()).get("MEMBER_CODE"),//MEMBER_CODE
                                shareData.getUserInfo().getInt("user_id"),//user_id
                                shareData.getUserInfo().getString("f_name") + "  " + shareData.getUserInfo().getString("l_name"),
                                shareData.getOutletInfo().getInt("outlet_id"),
                                shareData.getOutletInfo().getString("outlet_name"),
                                "",
                                0,
                                mItemName.getText().toString().trim(),//ITEM_NAME
                                mItemDesc.getText().toString().trim(),//ITEM_DESC
                                edtPrice.getText().toString().trim(),//PRICE
                                edtCost.getText().toString().trim(),//COST
                                5,
                                Integer.valueOf(CategoryList.get(spinnerCategory.getSelectedItemPosition()).get("IC_ID")),//IC_ID
                                Integer.valueOf(GroupList.get(spinnerGroup.getSelectedItemPosition()).get("IG_ID")),//IG_ID
                                Integer.valueOf(SubGroupList.get(spinnerSubGroup.getSelectedItemPosition()).get("ISG_ID")),//ISG_ID
                                CategoryList.get(spinnerCategory.getSelectedItemPosition()).get("IC_NAME"),//IC_NAME
                                GroupList.get(spinnerGroup.getSelectedItemPosition()).get("IG_NAME"),//IG_NAME
                                SubGroupList.get(spinnerSubGroup.getSelectedItemPosition()).get("ISG_NAME"),//ISG_NAME
                                Integer.valueOf(mCapacity.getText().toString()),//CAPACITY
                                Integer.valueOf(UnitList.get(spinnerUnit.getSelectedItemPosition()).get("UNIT_ID")),//UNIT_ID
                                UnitList.get(spinnerUnit.getSelectedItemPosition()).get("UNIT_NAME"),//UNIT_NAME
                                itemSCPrice(), //m_price_tpl_sc
                                new JSONObject().put("sr_outlet_id", 0).put("lg_doc_type", 0).put("lg_doc_id", 0).put("lg_doc_seq", 0).put("lg_price", 0),
                                itemSpecArray(),
                                1.0,
                                jsonArrayImage,
                                CenterParam.getWSP_ID()
                        );
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Offline, the alert's listener does nothing, so edit mode and the entered
                    // values stay for a retry.
                    dialogPopup.Alert("แจ้งข้อมูล", "การเชื่อมต่อขัดข้อง\nกรุณาตรวจสอบสัญญาณอินเตอร์เน็ต");
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {
                        }
                    });
                }
            }
        });
        internetCheckTask.execute();
    }
}
