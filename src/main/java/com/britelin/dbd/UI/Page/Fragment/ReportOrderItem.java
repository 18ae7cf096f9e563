/*
 * Shows the items of one order from a local SQLite report, under a header built from the
 * fragment's arguments. onCreateView binds the views, applies fonts and theme, and wires the back
 * view. It then calls setView, which fills the header from the argument keys outlet_name, date,
 * guest_chk_no and total_amt. setView then calls loadList, which queries RePortedManager with the
 * outlet id from the application's CenterParam and the date and order_id arguments, and fills
 * three parallel lists that feed ReportOrderItemAdapter. The back key and the back view both pop
 * the "ORDER_ITEM" entry and remove the fragment with that tag, and failures are shown through
 * DialogPopup alerts.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.RePortedManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.ReportOrderItemAdapter;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.Utility.AddDigit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportOrderItem extends Fragment
{
    private ListView listview_ListItem_Showitem;
    private ReportOrderItemAdapter listAdapter;
    private DialogPopup dialogPopup;
    private View myView;
    private TextView tvTotalAmt, tvGuestChkNo, tvTitle, tv_outlet_name_result, tv_date_result, tv_date, tv_outlet_name;
    private Fonts fonts;
    private CenterParam shareData;
    private View back;
    private Button btnPrint;
    private SQLHelper sqlHelper;

    /**
     * Parallel lists: index i in each of the three holds a field from the same report row.
     */
    private ArrayList<String> itemNames = new ArrayList<>();
    private ArrayList<String> priceShows = new ArrayList<>();
    private ArrayList<String> itemQtys = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ConfigTheme.setTheme(getActivity());
        myView = inflater.inflate(R.layout.fragment_report_order_item, container, false);
        // Created before the try block so that the catch can alert even if binding fails; it is
        // replaced below with one built from the activity.
        dialogPopup = new DialogPopup(getContext(), getActivity());
        try
        {
            listview_ListItem_Showitem = myView.findViewById(R.id.listview_ListItem);
            tvGuestChkNo = myView.findViewById(R.id.tv_guest_chk_no);
            tvTotalAmt = myView.findViewById(R.id.tv_total_amt);
            tvTitle = myView.findViewById(R.id.tv_title);
            tv_outlet_name_result = myView.findViewById(R.id.tv_outlet_name_result);
            tv_date_result = myView.findViewById(R.id.tv_date_result);
            tv_date = myView.findViewById(R.id.tv_date);
            tv_outlet_name = myView.findViewById(R.id.tv_outlet_name);
            back = myView.findViewById(R.id.back);

            setFont();
            setupViewTheme();
            onClick();
            // The application object must be a CenterParam; otherwise the cast throws and the
            // error is shown as an alert.
            shareData = (CenterParam) getActivity().getApplication();
            dialogPopup = new DialogPopup(getActivity() , getActivity());
            // sqlHelper must exist before setView, because loadList passes it to the report query.
            sqlHelper = new SQLHelper(getActivity());
            // setView runs last because it needs the bound views, shareData and sqlHelper.
            setView();

        } catch (Exception ex)
        {
            dialogPopup.Alert(getClass().getName() + "-> " + ex.getMessage());
        }
        return myView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Focus on the root view is required for the back-key listener to receive events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handling only ACTION_UP closes the screen once per press; returning false for
                // other keys leaves them to normal handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // handle your back button code here

                    getActivity().getSupportFragmentManager().popBackStack("ORDER_ITEM",
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ORDER_ITEM")).commit();
                    return true;
                }
                return false;
            }
        });
    }

    public void onClick()
    {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                getActivity().getSupportFragmentManager().popBackStack("ORDER_ITEM",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("ORDER_ITEM")).commit();
            }
        });
    }

    private void setupViewTheme()
    {
        ConfigTheme.setBGTextViewTitle(tvTitle);
    }

    private void setFont()
    {
        // The preference is read twice; only the small and large values resize the text, and other
        // values keep the layout sizes.
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL))
        {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            tv_outlet_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_outlet_name_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tv_date_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            tvGuestChkNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
            tvTotalAmt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));

        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE))
        {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            tv_outlet_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_outlet_name_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tv_date_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            tvGuestChkNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
            tvTotalAmt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));

        }
        // Typefaces are applied whatever the size setting is.
        fonts = new Fonts(getActivity());
        tvGuestChkNo.setTypeface(fonts.getFontContent());
        tvTotalAmt.setTypeface(fonts.getFontContent());
        tvTitle.setTypeface(fonts.getFontContent());
        tv_outlet_name_result.setTypeface(fonts.getFontContent());
        tv_date_result.setTypeface(fonts.getFontContent());
        tv_outlet_name.setTypeface(fonts.getFontContent());
        tv_date.setTypeface(fonts.getFontContent());
    }

    private void setView()
    {
        try
        {
            // A missing argument key makes get return null and toString throw, and the catch turns
            // that into an alert, leaving the rest of the screen unfilled.
            tv_outlet_name_result.setText(getArguments().get("outlet_name").toString());
            // The date is converted only for display; loadList sends the raw date argument to the
            // query.
            tv_date_result.setText(AddDigit.convertDateToThyyyy_MM_dd(getArguments().get("date").toString()));
            tvGuestChkNo.setText("หมายเลขบิล : " + PriceFormat.setGuestChkFormat(getArguments().get("guest_chk_no").toString()));
            tvTotalAmt.setText(PriceFormat.setPriceFormat(getArguments().get("total_amt").toString()));

            // loadList must run before the adapter is built, because the adapter takes
            // itemNames.size() as its row count at that moment; four report rows give a count of
            // 4.
            loadList();
            listAdapter = new ReportOrderItemAdapter(getContext(),  itemNames, priceShows, itemQtys, itemNames.size());
            listview_ListItem_Showitem.setAdapter(listAdapter);

        } catch (Exception ex)
        {
            dialogPopup.Alert(ex.getMessage());
        }
    }

    private void loadList()
    {
        try
        {
            RePortedManager reportManager = new RePortedManager();
            // outlet_id is read as a string from the outlet info JSON and order_id from the
            // arguments, and both are parsed to int; a non-numeric value throws
            // NumberFormatException, which is caught and shown as an alert.
            JSONObject jDataRetail = reportManager.ReportOrderItem(Integer.parseInt(shareData.getOutletInfo().getString("outlet_id")), getArguments().getString("date").toString(),
                    Integer.parseInt(getArguments().getString("order_id")), sqlHelper);
            Log.d("jDataRetail", jDataRetail + "");
            // Rows are read only when ERRORCODE is above zero; zero or a negative code leaves the
            // lists empty, so the list view shows nothing.
            if (jDataRetail.getInt("ERRORCODE") > 0)
            {
                JSONArray jArraydate = jDataRetail.getJSONObject("DATA").getJSONArray("ARRAY");
                for (int i = 0; i < jArraydate.length(); i++)
                {
                    JSONObject object = jArraydate.getJSONObject(i);
                    // Price, name and quantity are kept as the strings the report returns and are
                    // formatted by the adapter, not here.
                    priceShows.add(object.getString("price_show"));
                    itemNames.add(object.getString("item_name"));
                    itemQtys.add(object.getString("qty"));
                }
            }
        } catch (Exception ex)
        {
            dialogPopup.Alert(ex.getMessage());
        }
    }
}
