/*
 * Lets the user pick one outlet from a JSON restore payload and copies that outlet's rows into the
 * local SQLite database. onCreateView parses the "OUTLETDATA" argument into the shared data field
 * and then calls setView, which binds the adapter and fills the name list. onClick then hooks list
 * taps to saveoutletDetail, which takes the tapped index from each table, inserts the rows through
 * InsertOutletDetailManager and, on success, closes this fragment and starts login. onResume adds
 * back-key handling that closes the fragment the same way.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.OutletAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InsertOutletDetailManager;
import com.britelin.dbd.UI.Page.Activity.LoginActivity;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestoreOutletFragment extends Fragment {
    private View myViewOutletFrag;
    private TextView tv_restore_outlet;
    private Fonts fonts;
    private ListView list_outlet;
    private OutletAdapter adapterListView;
    /**
     * Parsed restore payload, read both when filling the list and when saving; it stays null if
     * the argument is not valid JSON.
     */
    private JSONObject data;
    private DialogPopup dialogPopup;
    private SQLHelper sqlHelp;
    /**
     * Backing list for the adapter; an entry's index equals its row index in m_outlet, and that
     * index is then used for every table.
     */
    private ArrayList<String> arr_outlet_name = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable in touch mode and hold focus, or its key listener never
        // receives the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Matching only ACTION_UP handles a back press once rather than on both down and
                // up; any other key returns false and gets the default handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    // Pops the "RESTOREOUTLET" back-stack entry inclusively and then removes the
                    // tagged fragment with a slide-out animation.
                    getActivity().getSupportFragmentManager().popBackStack("RESTOREOUTLET", getActivity().getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("RESTOREOUTLET")).commit();
                    return true;

                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The theme is applied before inflating so the inflated views use it.
        ConfigTheme.setTheme(getActivity());
        myViewOutletFrag = inflater.inflate(R.layout.fragment_restore_outlet, container, false);
        sqlHelp = new SQLHelper(getActivity());
        dialogPopup = new DialogPopup(getContext(), getActivity());
        try {
            // A JSONException here is only printed and leaves data null.
            data = new JSONObject(getArguments().getString("OUTLETDATA"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // setView must run before onClick because onClick uses list_outlet, which setView assigns.
        setView();
        onClick();
        return myViewOutletFrag;
    }

    public void setView() {
        fonts = new Fonts(getActivity());
        tv_restore_outlet = (TextView) myViewOutletFrag.findViewById(R.id.tv_restore_outlet);
        tv_restore_outlet.setTypeface(fonts.getFontContent());
        ((TextView) myViewOutletFrag.findViewById(R.id.tv_description1)).setTypeface(fonts.getFontContent());
        ((TextView) myViewOutletFrag.findViewById(R.id.tv_description2)).setTypeface(fonts.getFontContent());
        list_outlet = (ListView) myViewOutletFrag.findViewById(R.id.list_outlet);

        // Only the small and large preferences change text sizes; any other value keeps the sizes
        // from the layout.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tv_restore_outlet.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            ((TextView) myViewOutletFrag.findViewById(R.id.tv_description1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            ((TextView) myViewOutletFrag.findViewById(R.id.tv_description2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv_restore_outlet.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            ((TextView) myViewOutletFrag.findViewById(R.id.tv_description1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            ((TextView) myViewOutletFrag.findViewById(R.id.tv_description2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        setupViewTheme();
        // The adapter holds this same list, so loadDataToAdapter changes it in place and then
        // notifies.
        adapterListView = new OutletAdapter(getActivity(), arr_outlet_name);
        list_outlet.setAdapter(adapterListView);
        loadDataToAdapter(data);
    }

    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tv_restore_outlet);
    }

    public void onClick() {
        list_outlet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The tapped position is used as the row index into every table of the
                    // payload.
                    saveoutletDetail(data, position);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Shows an alert for any JSONException, including the one thrown by the
                    // row-count check in saveoutletDetail.
                    dialogPopup.Alert("แจ้งข้อมูล", "เรียกคืนข้อมูลร้านค้าไม่สำเร็จ");
                }

            }
        });
    }


    public void loadDataToAdapter(JSONObject data) {
        // Clearing first keeps a repeated load from adding duplicate names.
        arr_outlet_name.clear();

        try {

            Log.d("OUTLETDATA", "" + data);
            // Expects the path Data.m_outlet; if either key is missing the exception is caught and
            // the list stays empty.
            JSONArray data_outlet = data.getJSONObject("Data").getJSONArray("m_outlet");

            for (int i = 0; i < data_outlet.length(); i++) {
                // A row with no outlet_name adds an empty string, so list positions stay aligned
                // with m_outlet indices.
                arr_outlet_name.add(checkJson(data_outlet.getJSONObject(i), "outlet_name"));
            }
            adapterListView.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Stores the row at the chosen position from each table of the restored data.
    public void saveoutletDetail(JSONObject data, int position) throws JSONException {

        JSONObject outlet_detail = data.getJSONObject("Data");
        JSONObject js = null;
        // Every non-empty table must hold a row at the chosen position before anything is written.
        for (String table : new String[]{"m_outlet", "m_payment", "m_outlet_non_item", "m_workstation", "m_warehouse",
                "m_non_item_outlet", "m_outlet_shift", "z_user_outlet", "m_non_item", "m_workstation_outlet"}) {
            // getJSONArray throws if a table key is absent, so all ten keys must exist. Example:
            // position 2 with a 2-row table gives 2 <= 2 and throws, while a 0-row table is
            // skipped.
            int rows = outlet_detail.getJSONArray(table).length();
            if (rows > 0 && rows <= position) {
                throw new JSONException("No row at index " + position + " in " + table);
            }
        }
        // Tables with no rows are skipped; each insert builds a fresh InsertOutletDetailManager
        // over the shared SQLHelper.
        if (outlet_detail.getJSONArray("m_outlet").length() > 0) {
            JSONObject m_outlet = (JSONObject) outlet_detail.getJSONArray("m_outlet").get(position);
            Log.d("m_outlet", "" + m_outlet);
            // A random UUID gives a distinct image path such as "outlet/<uuid>.png" for the
            // inserted outlet.
            String photo_id = UUID.randomUUID().toString();
            // Only this m_outlet insert result is kept in js, and it alone decides whether the
            // success message is shown.
            js = new InsertOutletDetailManager(sqlHelp).insertMOutlet(m_outlet, "outlet/" + photo_id + ".png");
            Log.d("jsm_outlet", "" + js);
        }
        if (outlet_detail.getJSONArray("m_payment").length() > 0) {
            JSONObject payment = (JSONObject) outlet_detail.getJSONArray("m_payment").get(position);
            new InsertOutletDetailManager(sqlHelp).insertMPayment(payment);

        }
        if (outlet_detail.getJSONArray("m_outlet_non_item").length() > 0) {
            JSONObject m_outlet_non_item = (JSONObject) outlet_detail.getJSONArray("m_outlet_non_item").get(position);
            new InsertOutletDetailManager(sqlHelp).insertMOutletNonItem(m_outlet_non_item);

        }
        if (outlet_detail.getJSONArray("m_workstation").length() > 0) {
            JSONObject m_workstation = (JSONObject) outlet_detail.getJSONArray("m_workstation").get(position);
            new InsertOutletDetailManager(sqlHelp).insertMWorkStation(m_workstation);

        }
        if (outlet_detail.getJSONArray("m_warehouse").length() > 0) {
            JSONObject m_warehouse = (JSONObject) outlet_detail.getJSONArray("m_warehouse").get(position);
            new InsertOutletDetailManager(sqlHelp).insertMWareHouse(m_warehouse);

        }
        if (outlet_detail.getJSONArray("m_non_item_outlet").length() > 0) {
            JSONObject m_non_item_outlet = (JSONObject) outlet_detail.getJSONArray("m_non_item_outlet").get(position);
            new InsertOutletDetailManager(sqlHelp).insertMNonItemOutlet(m_non_item_outlet);

        }
        if (outlet_detail.getJSONArray("m_outlet_shift").length() > 0) {
            JSONObject m_outlet_shift = (JSONObject) outlet_detail.getJSONArray("m_outlet_shift").get(position);
            new InsertOutletDetailManager(sqlHelp).insertMOutletShift(m_outlet_shift);

        }
        if (outlet_detail.getJSONArray("z_user_outlet").length() > 0) {
            JSONObject z_user_outlet = (JSONObject) outlet_detail.getJSONArray("z_user_outlet").get(position);
            new InsertOutletDetailManager(sqlHelp).insertZUserOutlet(z_user_outlet);

        }
        if (outlet_detail.getJSONArray("m_non_item").length() > 0) {
            JSONObject m_non_item = (JSONObject) outlet_detail.getJSONArray("m_non_item").get(position);
            new InsertOutletDetailManager(sqlHelp).insertMNonItem(m_non_item);

        }

        if (outlet_detail.getJSONArray("m_workstation_outlet").length() > 0) {
            JSONObject m_workstation_outlet = (JSONObject) outlet_detail.getJSONArray("m_workstation_outlet").get(position);
            new InsertOutletDetailManager(sqlHelp).insertMWorkStationOutlet(m_workstation_outlet);

        }

        // An ERRORCODE above zero counts as success; otherwise the method ends with no message.
        if (js.getInt("ERRORCODE") > 0) {
            // The outlet name is read again from the same m_outlet row that was inserted.
            dialogPopup.Alert("แจ้งข้อมูล", "เรียกคืนข้อมูลร้านค้า " + ((JSONObject) outlet_detail.getJSONArray("m_outlet").get(position)).getString("outlet_name") + " สำเร็จ");
            // The callback is registered after the alert is shown; onSuccess closes this fragment
            // and then starts login.
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int code) {

                    // Closes the fragment with the same pop-then-remove steps as the back key.
                    getActivity().getSupportFragmentManager().popBackStack("RESTOREOUTLET", getActivity().getSupportFragmentManager().POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("RESTOREOUTLET")).commit();
                    ((LoginActivity) getActivity()).btnLogin.performClick();
                }
            });

        }
    }


    /**
     * Returns an empty string for an absent key instead of throwing; a present key still goes
     * through getString.
     */
    public String checkJson(JSONObject json, String name) throws JSONException {
        if (json.has(name)) {
            return json.getString(name);
        } else {
            return "";
        }
    }
}
