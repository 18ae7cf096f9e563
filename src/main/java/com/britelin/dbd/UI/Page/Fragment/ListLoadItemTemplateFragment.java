/*
 * Shows the items of one template, parsed from the "item_list" JSON string in the fragment
 * arguments, as a checkable list and sends the checked items to be loaded in the background.
 * onCreateView calls setView, which styles the views, builds the adapter over four parallel lists
 * and fills them through fetchData; setOnClick then wires the controls. fetchData re-parses the
 * argument on every call, so toggling select-all rebuilds every row. The confirm view copies the
 * checked entries into jsonItem, then HttpTask passes them to ItemManager.ItemTemPlate off the
 * main thread and reports the returned error code. The back key, the back view and a confirmed
 * success alert all pop the "LISTTEMPLATE" back-stack entry.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.ItemManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.ItemTemplateAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListLoadItemTemplateFragment extends Fragment {


    private View myViewLoadItemTemplate;
    private TextView tv_title_list_item_template, textViewList, textViewListResult, textViewSize;
    private CheckBox checkBoxSelectAll;
    private ImageView  imv_template_size;
    private View  back, success;
    private RecyclerView rv_loaditem_list;
    LinearLayoutManager linearLayoutManager;
    private DialogPopup dialogPopup;
    private Fonts fonts;
    /**
     * Parsed "item_list" argument, replaced on each fetchData call; positions in its
     * Data.GetItemByArrayId array match the row positions in the lists below.
     */
    private JSONObject data;
    ItemTemplateAdapter adapter;
    /**
     * Parallel lists where index i of each describes row i. The adapter is built once with these
     * instances, and fetchData clears and refills them in place rather than assigning new lists.
     */
    private ArrayList<Boolean> arrChecked = new ArrayList<>();
    private ArrayList<String> arrBarcode = new ArrayList<>();
    private ArrayList<String> arrItemName = new ArrayList<>();
    private ArrayList<String> arrItemPrice = new ArrayList<>();
    /**
     * Raw item objects picked on confirm, read by HttpTask; it is replaced with an empty array
     * only when an error alert is confirmed or the result cannot be read.
     */
    JSONArray jsonItem = new JSONArray();
    private SQLHelper sqlHelper;
    /**
     * Screen position of the size icon, used to anchor the remark popup.
     */
    Point p;

    @Override
    public void onResume() {
        super.onResume();
        // The root view has to be focusable and focused for its OnKeyListener to receive the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both key down and key up are delivered, so acting on ACTION_UP alone handles one
                // press once.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Pops back-stack entries up to and including "LISTTEMPLATE", then removes
                        // the fragment with that tag using the slide animation; returning true
                        // consumes the key.
                        getActivity().getSupportFragmentManager().popBackStack("LISTTEMPLATE", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(
                                getActivity().getSupportFragmentManager().findFragmentByTag("LISTTEMPLATE")).commit();
                        return true;
                    }
                }
                return false;
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        ConfigTheme.setTheme(getActivity());
        myViewLoadItemTemplate =  inflater.inflate(R.layout.fragment_list_load_item_template,container,false);
        fonts = new Fonts(getContext());
        sqlHelper = new SQLHelper(getContext());
        dialogPopup= new DialogPopup(getContext(), getActivity());
        // HttpTask.onPostExecute later sets its own listener on this same dialogPopup, replacing
        // this one.
        dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
            @Override
            public void onSuccess(int id) {


            }
        });
        // setView must run first, since setOnClick uses the views and the adapter it assigns.
        setView();
        setOnClick();
        return myViewLoadItemTemplate;
    }

    private void setView(){
        tv_title_list_item_template = (TextView) myViewLoadItemTemplate.findViewById(R.id.tv_title_list_item_template);
        checkBoxSelectAll = (CheckBox) myViewLoadItemTemplate.findViewById(R.id.checkBoxSelectAll);
        textViewList = (TextView) myViewLoadItemTemplate.findViewById(R.id.textViewList);
        textViewListResult = (TextView) myViewLoadItemTemplate.findViewById(R.id.textViewListResult);
        textViewSize = (TextView) myViewLoadItemTemplate.findViewById(R.id.textViewSize);
        imv_template_size = (ImageView) myViewLoadItemTemplate.findViewById(R.id.imv_template_size);
        back = myViewLoadItemTemplate.findViewById(R.id.back);
        rv_loaditem_list = (RecyclerView) myViewLoadItemTemplate.findViewById(R.id.rv_loaditem_list);
        success = myViewLoadItemTemplate.findViewById(R.id.success);

        // getArguments() must be non-null here and in fetchData and showPopup.
        tv_title_list_item_template.setText(getArguments().getString("it_tpl_name"));

        // The font size preference picks text dimensions; any value other than small or large
        // keeps the sizes from the layout. getDimension returns pixels, hence COMPLEX_UNIT_PX.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tv_title_list_item_template.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            checkBoxSelectAll.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewList.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewListResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            textViewSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv_title_list_item_template.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            checkBoxSelectAll.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewList.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewListResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            textViewSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

        }

        tv_title_list_item_template.setTypeface(fonts.getFontContent());
        checkBoxSelectAll.setTypeface(fonts.getFontContent());
        textViewList.setTypeface(fonts.getFontContent());
        textViewListResult.setTypeface(fonts.getFontContent());
        textViewSize.setTypeface(fonts.getFontContent());

        ConfigTheme.setBGTextViewTitle(tv_title_list_item_template);
        ConfigTheme.setColorIcon(imv_template_size);

        // Set before setOnClick attaches the change listener, so it does not trigger fetchData;
        // the fetchData call below then marks every row checked.
        checkBoxSelectAll.setChecked(true);

        // Built over the still-empty lists; fetchData fills them and attaches the adapter to the
        // RecyclerView.
        adapter = new ItemTemplateAdapter(getContext(), arrChecked, arrBarcode, arrItemName, arrItemPrice);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_loaditem_list.setLayoutManager(linearLayoutManager);

        fetchData();
        try {
            JSONArray jsonArray = data.getJSONObject("Data").getJSONArray("GetItemByArrayId");
            // Shows the item count formatted by PriceFormat; if "Data" or the array is absent the
            // exception is logged and the count stays blank.
            textViewListResult.setText(PriceFormat.setNumberFormat(data.getJSONObject("Data").getJSONArray("GetItemByArrayId").length())+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setOnClick(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("LISTTEMPLATE", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(
                        getActivity().getSupportFragmentManager().findFragmentByTag("LISTTEMPLATE")).commit();
            }
        });
        checkBoxSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Rebuilds every row with the new select-all state, dropping individual choices.
                // For example with three items and row 1 unchecked, unchecking select-all gives
                // [false, false, false] and checking it again gives all true.
                fetchData();
                Log.d("arrChecked", ""+String.valueOf(arrChecked));
            }
        });

        imv_template_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getLocationOnScreen writes the icon's top-left x and y into this two-slot array.
                int[] location = new int[2] ;
                imv_template_size .getLocationOnScreen(location);
                p = new Point();
                p.x = location[0];
                p.y = location[1];
                if (p != null)
                    showPopup(getActivity(), p);
            }
        });

        adapter.setOnItemClickListener(new ItemTemplateAdapter.OnItemClickListener() {
            @Override
            public void onItemChecked(int id, boolean check) {
                // id is the row position, so this index also selects the same element of
                // GetItemByArrayId when confirming.
                arrChecked.set(id,check);
                Log.d("arrChecked", ""+String.valueOf(arrChecked));
            }
        });

        success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("jsonItem", ""+jsonItem);
                // Appends element j of GetItemByArrayId for each true flag; for arrChecked [true,
                // false, true], items 0 and 2 are added. jsonItem is not emptied here, so entries
                // from an earlier confirm stay in it.
                for (int j = 0; j < arrChecked.size(); j++) {
                    if (arrChecked.get(j)) {
                        try {
                            jsonItem.put(data.getJSONObject("Data").getJSONArray("GetItemByArrayId").get(j));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Log.d("jsonItem", ""+jsonItem);
                new HttpTask().execute();
            }
        });
    }
    private void fetchData() {
        try {
            // If parsing fails here the lists keep their previous contents; a failure inside the
            // loop leaves them partly filled and skips setAdapter.
            data = new JSONObject(getArguments().getString("item_list"));
            arrChecked.clear();
            arrBarcode.clear();
            arrItemName.clear();
            arrItemPrice.clear();
            for (int i = 0; i < data.getJSONObject("Data").getJSONArray("GetItemByArrayId").length(); i++) {

                JSONArray jsonArray = data.getJSONObject("Data").getJSONArray("GetItemByArrayId");
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each row's starting state copies the select-all box.
                if (checkBoxSelectAll.isChecked()) {
                    arrChecked.add(true);
                }else {
                    arrChecked.add(false);
                }
                // getString throws if "barcode", "item_name" or "price" is absent, ending the loop
                // at that item.
                arrBarcode.add(jsonObject.getString("barcode"));
                arrItemName.add(jsonObject.getString("item_name"));
                arrItemPrice.add(jsonObject.getString("price"));
            }
            // Setting the same adapter again makes the RecyclerView rebind all rows from the
            // refilled lists.
            rv_loaditem_list.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showPopup(final Activity context, Point p) {
        // R.id.popup is looked up in the activity; inflate with a non-null root attaches the
        // layout to it and returns that root, and with a null root returns the inflated layout
        // itself.
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id
                .popup);
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.filter_dialog_item_temp,
                viewGroup);
        TextView tvRemark = (TextView) layout.findViewById(R.id.tv_remark);
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tvRemark.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tvRemark.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }
        tvRemark.setTypeface(fonts.getFontContent());
        // The popup body is the "remark" argument, styled with the same font size rule as the
        // list.
        tvRemark.setText(getArguments().getString("remark"));


        // Creating the PopupWindow
        PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);

        popup.setBackgroundDrawable(colorDrawable);
        // Focusable so the popup takes input focus and the back key dismisses it.
        popup.setFocusable(true);

        // Clear the default translucent background
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Displaying the popup at the specified location, + offsets.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x + 40, p.y + 40);

    }

    /**
     * The String parameters are not used and the returned string is fixed; the real result travels
     * in the jsonObject field, written in doInBackground and read in onPostExecute on the main
     * thread.
     */
    private class HttpTask extends AsyncTask<String, Integer, String> {

        JSONObject jsonObject;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog covers the whole load and is dismissed first thing in
            // onPostExecute.
            dialogPopup.CustomProgress();
            dialogPopup.CustomShow();

        }

        @Override
        protected String doInBackground(String... strings) {

            ItemManager manager = new ItemManager();

            // Runs on the background thread with the items gathered on confirm and the fragment's
            // SQLHelper.
            jsonObject = manager.ItemTemPlate(jsonItem, sqlHelper);
            return "result";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String result) {
            dialogPopup.CustomDimiss();

            try {

                // A missing "ERRORCODE" key throws JSONException, which the catch below treats
                // like a failure by resetting jsonItem.
                if (jsonObject.getInt("ERRORCODE") == ErrorCode.SUCCESS) {

                    dialogPopup.Alert("โหลดสินค้าเรียบร้อย");
                    // The listener is replaced after the alert is shown; on confirm it leaves only
                    // if a fragment with the "LISTTEMPLATE" tag is still registered, since that
                    // lookup supplies the fragment to remove.
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {
                            if (id == R.id.btnconfirm) {
                                if (getActivity().getSupportFragmentManager().findFragmentByTag("LISTTEMPLATE") != null) {
                                    getActivity().getSupportFragmentManager().popBackStack("LISTTEMPLATE", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(
                                            getActivity().getSupportFragmentManager().findFragmentByTag("LISTTEMPLATE")).commit();
                                }
                            }

                        }
                    });
                } else {
                    // Shows the error text returned in "ERRORMESSAGE".
                    dialogPopup.Alert(jsonObject.getString("ERRORMESSAGE"));
                    dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                        @Override
                        public void onSuccess(int id) {
                            if (id == R.id.btnconfirm) {
                                // Confirming the error empties jsonItem so the next confirm starts
                                // from only the current checks.
                                jsonItem = new JSONArray();
                            }

                        }
                    });
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Also empties jsonItem when the result cannot be read, so a retry does not resend
                // these items.
                jsonItem = new JSONArray();
            }
        }
    }
}
