/*
 * Shows a pick list in a RecyclerView and reports the chosen row to an OnItemSelectListener,
 * choosing what to load from the "headerName" argument. Province, district, canton, bank and
 * outlet-type lists come only from the web service after a connectivity check. Category, group,
 * subgroup and unit lists fall back to SQLite managers when offline. Category, group and subgroup
 * form a drill-down: each click pushes onto three parallel stacks and loads the next level, and
 * the back key or back view pops them to reload the level before. Every loader clears and refills
 * arrID and arrName, the lists handed to the adapter, and then attaches the adapter.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_GROUP;
import com.britelin.dbd.DBConnect.SQLite.DB_Z_IT_SUB_GROUP;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.Z_It_CategoryManager;
import com.britelin.dbd.Manager.SQlite.Z_It_GroupManager;
import com.britelin.dbd.Manager.SQlite.Z_It_Sub_GroupManager;
import com.britelin.dbd.Manager.SQlite.Z_It_UnitManager;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.SelectDataAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.InternetCheckTask;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be created with arguments holding "headerName" and, depending on it, "province_id",
 * "border_id" or "category_id". getArguments() is dereferenced with no null check in onCreateView,
 * onResume and both click handlers, so the arguments bundle has to be set before the fragment is
 * shown.
 */
public class SelectDataFragmentV2 extends Fragment {

    /**
     * Built once in onCreateView over arrID and arrName. setOnClick registers its item-click
     * listener, which drives both flat selection and the drill-down.
     */
    private SelectDataAdapter adapter;

    /**
     * rv_select_data has no adapter until the first load succeeds, because every loader calls
     * setAdapter only inside its success path.
     */
    private RecyclerView rv_select_data;
    private LinearLayoutManager linearLayoutManager;
    private TextView tv_title_select_data;
    private View select_data_back;
    /**
     * Parallel lists in which arrID.get(i) and arrName.get(i) describe the same row. Both are
     * passed to the adapter once, so each loader clears and appends to these same objects and
     * never assigns new lists.
     */
    private ArrayList<String> arrName = new ArrayList<>();
    private ArrayList<String> arrID = new ArrayList<>();

    /**
     * Names of the items clicked at each drill-down level, in click order. On a final pick it
     * becomes the "name" array reported to the listener.
     */
    private ArrayList<String> stackCat = new ArrayList<>();
    /**
     * Header of each drill-down level visited. Its top tells which level is showing and which
     * loader a back step reloads. Once the drill-down starts it is one entry longer than
     * stackCatID and stackCat.
     */
    private ArrayList<String> stackCatname = new ArrayList<>();
    /**
     * Int value the adapter reported for each drill-down click. Its top is the parent id passed to
     * the next loader. Example: category click 5, then group click 2 gives [5, 2] while the
     * subgroups of 2 are showing.
     */
    private ArrayList<Integer> stackCatID = new ArrayList<>();
    // Bumped by each hierarchy load. A callback whose value is no longer current adds no rows.
    private int loadSeq = 0;

    /**
     * Root view inflated in onCreateView; setViewAndFont looks up the title, back view and list
     * inside it.
     */
    private View myViewSelectData;
    /**
     * May stay null. Every call site checks it before use, so the fragment still closes without a
     * listener.
     */
    private OnItemSelectListener onItemSelectListener;

    /**
     * Supplies the title typeface in setViewAndFont.
     */
    private Fonts fonts;
    /**
     * Opened in onCreateView and passed to the SQLite managers in the offline branches of the
     * category, group, subgroup and unit loaders.
     */
    private SQLHelper sqlHelper;

    /**
     * Registers the back-key handler each time the fragment resumes, replacing any listener set on
     * an earlier resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus, or its OnKeyListener
        // receives no key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the release of the back key is handled and consumed. The press
                // (ACTION_DOWN) and every other key return false and go on to normal handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // The three drill-down headers step back one level; any other header closes
                    // the fragment outright. This logic matches the back view's click handler in
                    // setOnClick, so a change to one belongs in both.
                    if (getArguments().getString("headerName").equals("หมวดหมู่สินค้า") ||
                            getArguments().getString("headerName").equals("กลุ่มสินค้า") ||
                            getArguments().getString("headerName").equals("กลุ่มย่อยสินค้า")) {

                        Log.w("stackCatname", "" + stackCatname);
                        Log.w("stackCatID", "" + stackCatID);

                        Log.w("stackCat", "" + stackCat);

                        // Pops one entry from each stack. stackCatID and stackCat are popped only
                        // when non-empty, because they trail stackCatname by one. Example:
                        // [category, group] with ids [5] becomes [category] with ids [], and a
                        // second back then empties stackCatname.
                        if (!stackCatname.isEmpty()) {
                            stackCatname.remove(stackCatname.size() - 1);
                            if (!stackCatID.isEmpty()) {
                                stackCatID.remove(stackCatID.size() - 1);
                            }
                            if (!stackCat.isEmpty()) {
                                stackCat.remove(stackCat.size() - 1);
                            }

                            // If a level is left after the pop, its list is reloaded and the title
                            // reset. If none is left, the fragment closes.
                            if (stackCatname.size() > 0) {
                                if (stackCatname.get(stackCatname.size() - 1).equals("หมวดหมู่สินค้า")) {
                                    loadCategory();
                                    tv_title_select_data.setText("หมวดหมู่สินค้า");
                                    // The loader has already cleared arrID and arrName before
                                    // returning, so this shows an empty list until the new rows
                                    // arrive and the callback attaches the adapter again.
                                    adapter.notifyDataSetChanged();
                                } else if (stackCatname.get(stackCatname.size() - 1).equals("กลุ่มสินค้า")) {
                                    // The parent category of the group level is the top of
                                    // stackCatID after the pop. If stackCatID is empty, the
                                    // fragment was opened directly at the group header. Example:
                                    // opened on groups, click 3 gives [group, subgroup] with ids
                                    // [3]; back gives [group] with ids [], so the "category_id"
                                    // argument is used.
                                    loadGroup(String.valueOf(stackCatID.isEmpty() ? getArguments().getInt("category_id") : stackCatID.get(stackCatID.size() - 1)));
                                    tv_title_select_data.setText("กลุ่มสินค้า");
                                    adapter.notifyDataSetChanged();
                                } else if (stackCatname.get(stackCatname.size() - 1).equals("กลุ่มย่อยสินค้า")) {
                                    // Uses the top of stackCatID with no fallback, so stackCatID
                                    // must hold an entry whenever this branch is reached.
                                    loadSubgroup(String.valueOf(stackCatID.get(stackCatID.size() - 1)));
                                    tv_title_select_data.setText("กลุ่มย่อยสินค้า");
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // Closing: pops the back stack up to and including the entry named
                                // "SELECTDATA", removes the fragment tagged "SELECTDATA" with a
                                // slide-out animation, and then reports onItemBack(true) because
                                // nothing was picked.
                                getActivity().getSupportFragmentManager().popBackStack("SELECTDATA", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA"))
                                        .commit();
                                if (onItemSelectListener != null) {
                                    onItemSelectListener.onItemBack(true);
                                }
                            }
                        } else {
                            // Reached at the starting level before any click, when no stack entry
                            // exists, so back closes the fragment.
                            getActivity().getSupportFragmentManager().popBackStack("SELECTDATA", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA"))
                                    .commit();
                            if (onItemSelectListener != null) {
                                onItemSelectListener.onItemBack(true);
                            }
                        }

                    } else {
                        // Flat lists have no levels, so back always closes the fragment.
                        getActivity().getSupportFragmentManager().popBackStack("SELECTDATA", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA"))
                                .commit();
                        if (onItemSelectListener != null) {
                            onItemSelectListener.onItemBack(true);
                        }

                    }

                    // Consumes the back release so the activity does not also handle it.
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Order matters here. The adapter, layout manager, fonts and sqlHelper must exist before
     * setViewAndFont (needs fonts and the inflated view) and setOnClick (needs the adapter and
     * back view). Both must run before any loader, whose callbacks use rv_select_data and
     * linearLayoutManager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewSelectData = inflater.inflate(R.layout.fragment_select_datav2, container, false);

        sqlHelper = new SQLHelper(getContext());
        adapter = new SelectDataAdapter(getContext(),arrID,arrName);
        linearLayoutManager = new LinearLayoutManager(getContext());
        fonts = new Fonts(getContext());

        setViewAndFont();
        setOnClick();

        // Picks the loader by exact match on the header text. An unknown header loads nothing, so
        // the list stays empty while the title still shows the header.
        if (getArguments().getString("headerName").equals("จังหวัด")) {
            loadProvince();
        } else if (getArguments().getString("headerName").equals("อำเภอ")) {
            loadDistrict();
        } else if (getArguments().getString("headerName").equals("ตำบล")) {
            loadCanton();
        } else if (getArguments().getString("headerName").equals("ธนาคาร")) {
            loadBank();
        } else if (getArguments().getString("headerName").equals("ประเภทร้านค้า")) {
            loadOutletType();
        } else if (getArguments().getString("headerName").equals("หมวดหมู่สินค้า")) {
            loadCategory();
        } else if (getArguments().getString("headerName").equals("กลุ่มสินค้า")) {
            // A group list opened directly takes its parent category id from the "category_id"
            // argument.
            loadGroup(String.valueOf(getArguments().getInt("category_id")));
        } else if (getArguments().getString("headerName").equals("กลุ่มย่อยสินค้า")) {
            // A subgroup list opened directly also reads its parent id from the "category_id"
            // argument.
            loadSubgroup(String.valueOf(getArguments().getInt("category_id")));
        } else if (getArguments().getString("headerName").equals("หน่วยสินค้า")) {
            loadUnit();
        }

        return myViewSelectData;
    }

    /**
     * For flat lists, onItemSelect gets the adapter's int and the row name, and onStackItemSelect
     * gets the header and the name. A final drill-down pick calls only onStackItemSelect, with the
     * id JSON and name JSON from generateJSonIntData and generateJSonStringData. onItemBack(true)
     * fires whenever the fragment closes without a pick.
     */
    public interface OnItemSelectListener {
        public void onItemSelect(int id, String name);

        public void onStackItemSelect(String Key, String arr);

        public void onItemBack(boolean isBack);
    }

    /**
     * Set this before the user can click or press back to receive callbacks. Passing null is
     * tolerated.
     */
    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Clears both lists and then runs the connectivity check. Only when it reports true does it
     * call the province service. When offline nothing is loaded and the list stays empty. It is
     * not tied to loadSeq, so a response always appends its rows.
     */
    private void loadProvince() {
        arrID.clear();
        arrName.clear();
        InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(),getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if (isConnected) {
                    runService Services = new runService(getContext(), getActivity());
                    Services.setOnServiceListener(new runService.CallBackListener() {

                        @Override
                        public void returnVal(JSONObject data) {
                            Log.d("Val", "Response" + data);
                            try {
                                // On success each entry of Data.GetProvince adds one value_id and
                                // value_name pair. Any other ErrorCode adds nothing. An exception
                                // while parsing is printed: rows added before it stay, and the
                                // adapter is not attached by this call.
                                if (data.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    // Data.GetProvince is looked up again on every pass, for both
                                    // the length and the element; each lookup reads the same
                                    // array.
                                    for (int i = 0; i < data.getJSONObject("Data").getJSONArray("GetProvince").length(); i++) {
                                        JSONObject province_data = data.getJSONObject("Data").getJSONArray("GetProvince").getJSONObject(i);
                                        arrID.add(province_data.getString("value_id"));
                                        arrName.add(province_data.getString("value_name"));
                                    }

                                    // Attaching the adapter here makes the RecyclerView bind its
                                    // rows from the refilled lists; no notify call is made in this
                                    // callback.
                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    rv_select_data.setLayoutManager(linearLayoutManager);
                                    rv_select_data.setAdapter(adapter);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    // getGetProvince can throw JSONException; it is printed and not rethrown.
                    try {
                        Services.getGetProvince();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        internetCheckTaskNondialog.execute();
    }

    /**
     * Same flow as loadProvince, but the request carries the "province_id" argument and rows come
     * from Data.GetBorder. When offline the list stays empty.
     */
    private void loadDistrict() {
        arrID.clear();
        arrName.clear();

        InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(),getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if (isConnected) {
                    runService Services = new runService(getContext(), getActivity());
                    Services.setOnServiceListener(new runService.CallBackListener() {

                        @Override
                        public void returnVal(JSONObject data) {
                            Log.d("Val", "Response" + data);
                            try {
                                if (data.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    for (int i = 0; i < data.getJSONObject("Data").getJSONArray("GetBorder").length(); i++) {
                                        JSONObject border_data = data.getJSONObject("Data").getJSONArray("GetBorder").getJSONObject(i);
                                        arrID.add(border_data.getString("value_id"));
                                        arrName.add(border_data.getString("value_name"));
                                    }

                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    rv_select_data.setLayoutManager(linearLayoutManager);
                                    rv_select_data.setAdapter(adapter);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    try {
                        // getInt returns 0 when "province_id" is absent from the arguments, so the
                        // request then carries "0".
                        Services.getGetBorder(String.valueOf(getArguments().getInt("province_id")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTaskNondialog.execute();
    }

    /**
     * Same flow as loadProvince, but the request carries both "province_id" and "border_id" from
     * the arguments, and rows come from Data.GetDistrict.
     */
    private void loadCanton() {
        arrID.clear();
        arrName.clear();
        InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(),getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if (isConnected) {
                    runService Services = new runService(getContext(), getActivity());
                    Services.setOnServiceListener(new runService.CallBackListener() {

                        @Override
                        public void returnVal(JSONObject data) {
                            Log.d("Val", "Response" + data);
                            try {
                                if (data.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    for (int i = 0; i < data.getJSONObject("Data").getJSONArray("GetDistrict").length(); i++) {
                                        JSONObject district_data = data.getJSONObject("Data").getJSONArray("GetDistrict").getJSONObject(i);
                                        arrID.add(district_data.getString("value_id"));
                                        arrName.add(district_data.getString("value_name"));
                                    }

                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    rv_select_data.setLayoutManager(linearLayoutManager);
                                    rv_select_data.setAdapter(adapter);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    try {
                        // As with the other getInt reads, a missing argument is sent as "0".
                        Services.getGetDistrict(String.valueOf(getArguments().getInt("province_id")), String.valueOf(getArguments().getInt("border_id")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTaskNondialog.execute();
    }

    /**
     * Same flow as loadProvince, but the request is keyed by CenterParam.getWSP_ID() and rows come
     * from Data.GetBank.
     */
    private void loadBank() {
        arrID.clear();
        arrName.clear();
        InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(),getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if (isConnected) {
                    runService Services = new runService(getContext(), getActivity());
                    Services.setOnServiceListener(new runService.CallBackListener() {

                        @Override
                        public void returnVal(JSONObject data) {
                            Log.d("Val", "Response" + data);
                            try {
                                if (data.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    for (int i = 0; i < data.getJSONObject("Data").getJSONArray("GetBank").length(); i++) {
                                        JSONObject bank_data = data.getJSONObject("Data").getJSONArray("GetBank").getJSONObject(i);
                                        arrID.add(bank_data.getString("value_id"));
                                        arrName.add(bank_data.getString("value_name"));
                                    }

                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    rv_select_data.setLayoutManager(linearLayoutManager);
                                    rv_select_data.setAdapter(adapter);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    // getBank is called with no try block, so it declares no checked exception.
                    Services.getBank(CenterParam.getWSP_ID());
                }
            }
        });
        internetCheckTaskNondialog.execute();
    }

    /**
     * Uses InternetCheckTask instead of the non-dialog variant, and builds runService with the
     * activity for both arguments. Here "Data" is itself the array, and each row uses outlet_type
     * as its id and outlet_type_name as its name. When offline the list stays empty.
     */
    private void loadOutletType() {
        arrID.clear();
        arrName.clear();
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(),getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if (isConnected) {
                    runService Services = new runService(getActivity(), getActivity());
                    Services.setOnServiceListener(new runService.CallBackListener() {

                        @Override
                        public void returnVal(JSONObject data) {

                            try {
                                if (data.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    JSONArray outlet_type = data.getJSONArray("Data");
                                    for (int i = 0; i < outlet_type.length(); i++) {
                                        JSONObject outlet_type_data = outlet_type.getJSONObject(i);
                                        arrID.add(outlet_type_data.getString("outlet_type"));
                                        arrName.add(outlet_type_data.getString("outlet_type_name"));
                                    }

                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    rv_select_data.setLayoutManager(linearLayoutManager);
                                    rv_select_data.setAdapter(adapter);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    Services.getOutlet_type();
                }
            }
        });
        internetCheckTask.execute();

    }

    /**
     * Starts a new hierarchy load by bumping loadSeq, so both callbacks drop their results once
     * another category, group or subgroup load has begun. Example: loadGroup takes seq 4, then a
     * back press runs loadCategory with seq 5; the group response sees 4 != 5 and adds no rows, so
     * group rows never mix into the category list.
     */
    private void loadCategory() {
        final int seq = ++loadSeq;
        arrID.clear();
        arrName.clear();
        InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(),getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                // Checked here too, so a stale load neither sends a request nor reads SQLite.
                if (seq != loadSeq) return;
                if (isConnected) {
                    runService Services = new runService(getContext(), getActivity());
                    Services.setOnServiceListener(new runService.CallBackListener() {

                        @Override
                        public void returnVal(JSONObject data) {
                            Log.d("Val", "Response" + data);
                            try {
                                // Checked again because the response can arrive after a newer
                                // hierarchy load has started.
                                if (seq != loadSeq) return;
                                if (data.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    for (int i = 0; i < data.getJSONObject("Data").getJSONArray("GetCategory").length(); i++) {
                                        JSONObject category_data = data.getJSONObject("Data").getJSONArray("GetCategory").getJSONObject(i);
                                        arrID.add(category_data.getString("value_id"));
                                        arrName.add(category_data.getString("value_name"));
                                    }

                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    rv_select_data.setLayoutManager(linearLayoutManager);
                                    rv_select_data.setAdapter(adapter);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    Services.getCategory();
                } else {
                    Z_It_CategoryManager categoryManager = new Z_It_CategoryManager();
                    JSONObject row = categoryManager.SelectCategory(sqlHelper);
                    try {
                        JSONArray array = row.getJSONObject("DATA").getJSONArray("ARRAY");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject category_data = array.getJSONObject(i);
                            arrID.add(category_data.getString("ic_id"));
                            arrName.add(category_data.getString("ic_name"));
                        }
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rv_select_data.setLayoutManager(linearLayoutManager);
                        rv_select_data.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        internetCheckTaskNondialog.execute();
    }

    /**
     * ic_id is the parent category id as a string. It comes from the "category_id" argument or
     * from the top of stackCatID. Online it is sent to getGroup and rows come from Data.GetGroup.
     */
    private void loadGroup(final String ic_id) {
        final int seq = ++loadSeq;
        arrID.clear();
        arrName.clear();
        InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(),getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                // Stale check: a newer hierarchy load started after this one makes this callback
                // do nothing.
                if (seq != loadSeq) return;
                if (isConnected) {
                    runService Services = new runService(getContext(), getActivity());
                    Services.setOnServiceListener(new runService.CallBackListener() {

                        @Override
                        public void returnVal(JSONObject data) {
                            Log.d("Val", "Response" + data);
                            try {
                                // Re-checked because the server reply can come after the user has
                                // moved to another level.
                                if (seq != loadSeq) return;
                                if (data.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    for (int i = 0; i < data.getJSONObject("Data").getJSONArray("GetGroup").length(); i++) {
                                        JSONObject category_data = data.getJSONObject("Data").getJSONArray("GetGroup").getJSONObject(i);
                                        arrID.add(category_data.getString("value_id"));
                                        arrName.add(category_data.getString("value_name"));
                                    }

                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    rv_select_data.setLayoutManager(linearLayoutManager);
                                    rv_select_data.setAdapter(adapter);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });


                    Services.getGroup(ic_id);
                } else {
                    Z_It_GroupManager groupManager = new Z_It_GroupManager();
                    JSONObject row = groupManager.getGroupByID(new DB_Z_IT_GROUP(ic_id),sqlHelper);
                    try {
                        if (row.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                            JSONArray array = row.getJSONObject("DATA").getJSONArray("ARRAY");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject category_data = array.getJSONObject(i);
                                arrID.add(category_data.getString("ig_code"));
                                arrName.add(category_data.getString("ig_name"));
                            }

                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rv_select_data.setLayoutManager(linearLayoutManager);
                            rv_select_data.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTaskNondialog.execute();
    }

    /**
     * isg_id is the parent group id as a string, taken from the top of stackCatID or from the
     * "category_id" argument. Online rows come from Data.GetSubGroup; offline from
     * Z_It_Sub_GroupManager, using isg_code and isg_name, and only when ERRORCODE is SUCCESS.
     */
    private void loadSubgroup(final String isg_id) {
        final int seq = ++loadSeq;
        arrID.clear();
        arrName.clear();
        InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(),getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                // Same stale-load guard as loadCategory and loadGroup, so an old subgroup result
                // cannot land in a newer list.
                if (seq != loadSeq) return;
                if (isConnected) {
                    runService Services = new runService(getContext(), getActivity());
                    Services.setOnServiceListener(new runService.CallBackListener() {

                        @Override
                        public void returnVal(JSONObject data) {
                            Log.d("Val", "Response" + data);
                            try {
                                // Second guard for a reply that arrives after a newer hierarchy
                                // load has started.
                                if (seq != loadSeq) return;
                                if (data.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    for (int i = 0; i < data.getJSONObject("Data").getJSONArray("GetSubGroup").length(); i++) {
                                        JSONObject category_data = data.getJSONObject("Data").getJSONArray("GetSubGroup").getJSONObject(i);
                                        arrID.add(category_data.getString("value_id"));
                                        arrName.add(category_data.getString("value_name"));
                                    }

                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    rv_select_data.setLayoutManager(linearLayoutManager);
                                    rv_select_data.setAdapter(adapter);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });


                    Services.getSubGroup(isg_id);
                } else {
                    Z_It_Sub_GroupManager groupManager = new Z_It_Sub_GroupManager();
                    JSONObject row = groupManager.getSubGroupByID(new DB_Z_IT_SUB_GROUP(isg_id),sqlHelper);
                    Log.d("SUBGROUP",""+row);
                    try {
                        if (row.getInt("ERRORCODE") == ErrorCode.SUCCESS) {
                            JSONArray array = row.getJSONObject("DATA").getJSONArray("ARRAY");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject category_data = array.getJSONObject(i);
                                arrID.add(category_data.getString("isg_code"));
                                arrName.add(category_data.getString("isg_name"));
                            }

                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rv_select_data.setLayoutManager(linearLayoutManager);
                            rv_select_data.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTaskNondialog.execute();
    }

    /**
     * Uses InternetCheckTask, like loadOutletType, and is not tied to loadSeq. Online rows come
     * from Data.z_it_unit, using value_id and value_name. Offline they come from Z_It_UnitManager
     * as DATA.ARRAY rows of unit_id and unit_name, with no ERRORCODE check.
     */
    private void loadUnit() {
        arrID.clear();
        arrName.clear();
        InternetCheckTask internetCheckTask = new InternetCheckTask(getContext(),getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTask.CallBackListener() {
            @Override
            public void returnVal(Boolean isConnected) {
                if (isConnected) {
                    runService Services = new runService(getActivity(), getActivity());
                    Services.setOnServiceListener(new runService.CallBackListener() {

                        @Override
                        public void returnVal(JSONObject data) {

                            try {
                                if (data.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    JSONArray unit_type = data.getJSONObject("Data").getJSONArray("z_it_unit");
                                    for (int i = 0; i < unit_type.length(); i++) {
                                        JSONObject unit_data = unit_type.getJSONObject(i);
                                        arrID.add(unit_data.getString("value_id"));
                                        arrName.add(unit_data.getString("value_name"));
                                    }

                                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    rv_select_data.setLayoutManager(linearLayoutManager);
                                    rv_select_data.setAdapter(adapter);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                    Services.postGetUnit();
                } else {
                    Z_It_UnitManager unitManager = new Z_It_UnitManager();
                    JSONObject row = unitManager.SelectUnit(sqlHelper);
                    try {
                        JSONArray array = row.getJSONObject("DATA").getJSONArray("ARRAY");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject unit_data = array.getJSONObject(i);
                            arrID.add(unit_data.getString("unit_id"));
                            arrName.add(unit_data.getString("unit_name"));
                        }
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        rv_select_data.setLayoutManager(linearLayoutManager);
                        rv_select_data.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTask.execute();
    }

    /**
     * Needs myViewSelectData inflated and fonts built first. The title starts as the header
     * argument, and the drill-down later overwrites it as levels change.
     */
    private void setViewAndFont() {
        select_data_back = myViewSelectData.findViewById(R.id.select_data_back);
        tv_title_select_data = myViewSelectData.findViewById(R.id.tv_title_select_data);
        rv_select_data = myViewSelectData.findViewById(R.id.rv_select_data);

        tv_title_select_data.setText(getArguments().getString("headerName"));
        tv_title_select_data.setTypeface(fonts.getFontContent());
        ConfigTheme.setBGTextViewTitle(tv_title_select_data);
    }

    /**
     * The back view repeats the back-key logic from onResume, so tapping it and pressing back
     * behave the same. The adapter listener handles both flat picks and drill-down steps.
     */
    private void setOnClick() {
        select_data_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getArguments().getString("headerName").equals("หมวดหมู่สินค้า") ||
                        getArguments().getString("headerName").equals("กลุ่มสินค้า") ||
                        getArguments().getString("headerName").equals("กลุ่มย่อยสินค้า")) {

                    if (!stackCatname.isEmpty()) {
                        stackCatname.remove(stackCatname.size() - 1);
                        if (!stackCatID.isEmpty()) {
                            stackCatID.remove(stackCatID.size() - 1);
                        }
                        if (!stackCat.isEmpty()) {
                            stackCat.remove(stackCat.size() - 1);
                        }

                        if (stackCatname.size() > 0) {
                            if (stackCatname.get(stackCatname.size() - 1).equals("หมวดหมู่สินค้า")) {
                                loadCategory();
                                tv_title_select_data.setText("หมวดหมู่สินค้า");
                                adapter.notifyDataSetChanged();
                            } else if (stackCatname.get(stackCatname.size() - 1).equals("กลุ่มสินค้า")) {
                                loadGroup(String.valueOf(stackCatID.isEmpty() ? getArguments().getInt("category_id") : stackCatID.get(stackCatID.size() - 1)));
                                tv_title_select_data.setText("กลุ่มสินค้า");
                                adapter.notifyDataSetChanged();
                            } else if (stackCatname.get(stackCatname.size() - 1).equals("กลุ่มย่อยสินค้า")) {
                                loadSubgroup(String.valueOf(stackCatID.get(stackCatID.size() - 1)));
                                tv_title_select_data.setText("กลุ่มย่อยสินค้า");
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            getActivity().getSupportFragmentManager().popBackStack("SELECTDATA", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                    .remove(getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA"))
                                    .commit();
                            if (onItemSelectListener != null) {
                                onItemSelectListener.onItemBack(true);
                            }
                        }
                    } else {
                        getActivity().getSupportFragmentManager().popBackStack("SELECTDATA", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA"))
                                .commit();
                        if (onItemSelectListener != null) {
                            onItemSelectListener.onItemBack(true);
                        }
                    }

                } else {
                    getActivity().getSupportFragmentManager().popBackStack("SELECTDATA", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA"))
                            .commit();
                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemBack(true);
                    }
                }
            }
        });

        // Drill-down trace starting at the category header: a click with 5 seeds [category],
        // pushes 5, then adds group and loads groups of 5. A click with 2 pushes 2, adds subgroup
        // and loads subgroups of 2. A click with 7 pushes 7 and closes, reporting ids [5, 2, 7].
        adapter.setOnItemClickListener(new SelectDataAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String name) {
                if (getArguments().getString("headerName").equals("หมวดหมู่สินค้า") ||
                        getArguments().getString("headerName").equals("กลุ่มสินค้า") ||
                        getArguments().getString("headerName").equals("กลุ่มย่อยสินค้า")) {

                    // The starting header is recorded only on the first click, making it the
                    // bottom level that back returns to.
                    if (stackCatname.isEmpty()) {
                        stackCatname.add(getArguments().getString("headerName"));
                    }

                    // The click is pushed before branching, so a final subgroup pick is included
                    // in the reported id and name lists.
                    stackCatID.add(pos);
                    stackCat.add(name);

                    Log.i("stackCatname", "" + stackCatname);
                    Log.i("stackCatID", "" + stackCatID);

                    Log.i("stackCat", "" + stackCat);

                    // The top header picks the next level. The next header is pushed and its
                    // children are loaded using the value just pushed as the parent id.
                    if (stackCatname.get(stackCatname.size() - 1).equals("หมวดหมู่สินค้า")) {
                        stackCatname.add("กลุ่มสินค้า");
                        loadGroup(String.valueOf(stackCatID.get(stackCatID.size() - 1)));
                        tv_title_select_data.setText("กลุ่มสินค้า");
                        adapter.notifyDataSetChanged();
                    } else if (stackCatname.get(stackCatname.size() - 1).equals("กลุ่มสินค้า")) {
                        stackCatname.add("กลุ่มย่อยสินค้า");
                        loadSubgroup(String.valueOf(stackCatID.get(stackCatID.size() - 1)));
                        tv_title_select_data.setText("กลุ่มย่อยสินค้า");
                        adapter.notifyDataSetChanged();
                    } else if (stackCatname.get(stackCatname.size() - 1).equals("กลุ่มย่อยสินค้า")) {
                        // A click at the subgroup level ends the drill-down: the fragment closes
                        // and the listener gets the whole path as JSON. onItemBack is not called
                        // on this path.
                        getActivity().getSupportFragmentManager().popBackStack("SELECTDATA", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA"))
                                .commit();
                        if (onItemSelectListener != null) {
                            // The id JSON goes in the Key parameter and the name JSON in arr.
                            // Example: ids [5, 2, 7] become {"Data":[{"id":5},{"id":2},{"id":7}]}.
                            onItemSelectListener.onStackItemSelect(generateJSonIntData(stackCatID), generateJSonStringData(stackCat));
                        }
                    }

                } else {
                        // Flat lists close on the first click and report twice, first onItemSelect
                        // with the adapter's int and name, then onStackItemSelect with the header
                        // and name.
                        getActivity().getSupportFragmentManager().popBackStack("SELECTDATA", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                                .remove(getActivity().getSupportFragmentManager().findFragmentByTag("SELECTDATA"))
                                .commit();
                        if (onItemSelectListener != null) {
                            onItemSelectListener.onItemSelect(pos, name);
                            onItemSelectListener.onStackItemSelect(getArguments().getString("headerName"), name);
                        }
                }
            }
        });
    }

    /**
     * Wraps each int as {"id": n} inside a "Data" array. An empty list gives {"Data":[]}. Returns
     * null only if a JSONException is thrown.
     */
    private String generateJSonIntData(ArrayList<Integer> arrData) {
        JSONObject object = new JSONObject();
        JSONArray arrays = new JSONArray();
        try {
            for (int i = 0; i < arrData.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("id", arrData.get(i));
                arrays.put(obj);
            }
            object.put("Data", arrays);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same shape as generateJSonIntData, but each entry is {"name": text}, so entry i pairs with
     * entry i of the id JSON built from stackCatID.
     */
    private String generateJSonStringData(ArrayList<String> arrData) {
        JSONObject object = new JSONObject();
        JSONArray arrays = new JSONArray();
        try {
            for (int i = 0; i < arrData.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("name", arrData.get(i));
                arrays.put(obj);
            }
            object.put("Data", arrays);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
