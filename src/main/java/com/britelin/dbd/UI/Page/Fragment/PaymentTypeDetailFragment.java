/*
 * Shows one outlet's orders for a given date, filtered to one payment type, as a list of guest
 * check numbers and totals under a header with the summed amount. onCreateView reads the arguments
 * "sumPrice", "date" and "paytype" and the outlet info held by the application object. It fills
 * and styles the header, then runs loadList to fill two parallel lists that feed the
 * StatRetialFragment adapter. The on-screen back view and the hardware back key both pop the
 * "PAYMENT_TYPE_DETAIL" back-stack entry and remove the fragment with that tag.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.RePortedManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.StatRetialFragment;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.Utility.AddDigit;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentTypeDetailFragment extends Fragment {
    private CenterParam shareData;
    private View myView;
    private SQLHelper sqlHelper;
    private DialogPopup dialogPopup;
    private Fonts fonts;
    private TextView tv_date_result, tv_outlet_name_result;
    private TextView tv_date, tv_outlet_name, tvTitle, tv_sum_amt
            , tv_icon_sum_amt, tv_icon_print;
    private ListView listview_ListItem_Showitem;
    private StatRetialFragment statRetail;
    /**
     * Parallel lists where index i of guestChkNos and of totals describe the same order row.
     * loadList adds to both in the same step, so their sizes stay equal, and the adapter is handed
     * these same list objects.
     */
    private ArrayList<String> guestChkNos = new ArrayList<>(), totals = new ArrayList<>();
    private View back;
    private TextView tv_distribute_info;
    private LinearLayout linPrint;
    private View line_print;

    /**
     * The empty public constructor lets the framework recreate the fragment, so every input
     * arrives through getArguments rather than through constructor parameters.
     */
    public PaymentTypeDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myView = inflater.inflate(R.layout.fragment_stat_retail, container, false);
        dialogPopup = new DialogPopup(getContext(), getActivity());

        try {
            fonts = new Fonts(getActivity());
            // shareData must be set before setView and loadList run, because both read the outlet
            // info from it.
            shareData = (CenterParam) getActivity().getApplication();
            dialogPopup = new DialogPopup(getActivity(), getActivity());
            sqlHelper = new SQLHelper(getActivity());

            // The order matters: setView binds the views that setFons and setupViewTheme style.
            // loadList must finish before the adapter is built, because the adapter takes
            // guestChkNos.size() at construction.
            setView();
            setFons();
            setupViewTheme();
            loadList();
            statRetail = new StatRetialFragment(getContext(), guestChkNos, totals, guestChkNos.size());
            listview_ListItem_Showitem.setAdapter(statRetail);
            onClick();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), getClass().getName() + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return myView;
    }

    private void setView() throws Exception {
        try {
            tv_outlet_name_result = (TextView) myView.findViewById(R.id.tv_outlet_name_result);
            tv_date_result = (TextView) myView.findViewById(R.id.tv_date_result);
            listview_ListItem_Showitem = (ListView) myView.findViewById(R.id.listview_ListItem);
            back = myView.findViewById(R.id.back);
            tv_distribute_info = (TextView) myView.findViewById(R.id.tv_distribute_info);
            tv_icon_print = (TextView) myView.findViewById(R.id.tv_icon_print);
            tv_icon_sum_amt = (TextView) myView.findViewById(R.id.tv_icon_sum_amt);
            tv_sum_amt = (TextView) myView.findViewById(R.id.tv_sum_amt);
            tv_outlet_name = (TextView) myView.findViewById(R.id.tv_outlet_name);
            tv_date = (TextView) myView.findViewById(R.id.tv_date);
            // tvTitle looks up the same id as tv_distribute_info, so the title text set below
            // lands on the view that also gets the header size, typeface and theme.
            tvTitle = (TextView) myView.findViewById(R.id.tv_distribute_info);
            linPrint = (LinearLayout) myView.findViewById(R.id.lay_print);
            line_print = (View) myView.findViewById(R.id.line_print);

            back = myView.findViewById(R.id.back);

            // The header shows sumPrice formatted as a price and the date converted for display.
            // loadList puts the raw "date" argument into its query.
            tv_sum_amt.setText(PriceFormat.setPriceFormat(getArguments().getString("sumPrice")));
            tv_outlet_name_result.setText(shareData.getOutletInfo().getString("outlet_name"));
            tv_date_result.setText(AddDigit.convertDateToThyyyy_MM_dd(getArguments().getString("date")));
            tvTitle.setText("สรุปตามประเภทรับชำระ");

            // GONE removes the print row from the layout, while INVISIBLE keeps the separator's
            // space. So the print icon set up in setFons stays hidden.
            linPrint.setVisibility(View.GONE);
            line_print.setVisibility(View.INVISIBLE);

            // Only FONT_SMALL and FONT_LARGE change sizes; any other stored value keeps the sizes
            // from the layout. getDimension returns pixels, so COMPLEX_UNIT_PX applies them
            // without scaling them a second time.
            if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
                tv_distribute_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
                tv_icon_print.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
                tv_icon_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
                tv_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_large));
                tv_outlet_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_outlet_name_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                tv_date_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
                tv_distribute_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tv_icon_print.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tv_icon_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
                tv_sum_amt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_large));
                tv_outlet_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_outlet_name_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                tv_date_result.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            }
        } catch (Exception e) {
            throw e;
        }
    }

    private void loadList() throws Exception {
        try {
            // Clearing first means a repeated call replaces the rows instead of appending
            // duplicates.
            guestChkNos.clear();
            totals.clear();

            RePortedManager reportManager = new RePortedManager();

            try {
                String sqlStat = "";

                // Bundle.getInt returns 0 for a missing key, so a missing paytype takes the py_id
                // = 8 branch. For example, paytype 1 selects payments with py_id 1, paytype 0
                // selects py_id 8, and any other value leaves sqlStat empty. Both queries join
                // payments on order and outlet id and keep only orders with status 1 and payments
                // with v_status 0.
                if (getArguments().getInt("paytype") == 1) {
                    sqlStat = "select  t_order.guest_chk_no, t_order.order_id, t_order.total, t_order.order_date \n" +
                            " from t_order \n" +
                            " inner join t_order_payment otp on otp.order_id = t_order.order_id and otp.outlet_id = t_order.outlet_id\n" +
                            " where t_order.order_Date = '" + getArguments().getString("date") + "' and  t_order.outlet_id = "
                            + Integer.parseInt(shareData.getOutletInfo().getString("outlet_id")) + " and t_order.status = 1\n " +
                            "and otp.py_id = 1 and otp.v_status = 0";
                } else if (getArguments().getInt("paytype") == 0) {
                    sqlStat = "select  t_order.guest_chk_no, t_order.order_id, t_order.total, t_order.order_date \n" +
                            " from t_order \n" +
                            " inner join t_order_payment otp on otp.order_id = t_order.order_id and otp.outlet_id = t_order.outlet_id\n" +
                            " where t_order.order_Date = '" + getArguments().getString("date") + "' and  t_order.outlet_id = "
                            + Integer.parseInt(shareData.getOutletInfo().getString("outlet_id")) + " and t_order.status = 1\n " +
                            "and otp.py_id = 8 and otp.v_status = 0";
                }

                // An empty statement skips the query and leaves both lists empty, so the screen
                // shows no rows.
                if (sqlStat.length() > 0) {
                    JSONObject jDataRetail = reportManager.SummaryOrderBypaymentTypeReport(sqlStat, sqlHelper);
                    Log.d("jDataRetail", jDataRetail + "");
                    JSONObject jResultRetail = null;
                    JSONArray jArrRetail = null;
                    // Here an ERRORCODE above zero counts as success; any other value leaves the
                    // lists empty without a message.
                    if (jDataRetail.getInt("ERRORCODE") > 0) {
                        jResultRetail = jDataRetail.getJSONObject("DATA");
                        jArrRetail = jResultRetail.getJSONArray("ARRAY");

                        // Only guest_chk_no and total are read from each ARRAY element, as
                        // strings. order_id and order_date are selected by the query but not used
                        // here.
                        for (int i = 0; i < jArrRetail.length(); i++) {
                            JSONObject jObjRetail = jArrRetail.getJSONObject(i);
                            guestChkNos.add(jObjRetail.getString("guest_chk_no"));
                            totals.add(jObjRetail.getString("total"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dialogPopup.Alert(e.getMessage() + "");
            } catch (Exception e) {
                dialogPopup.Alert(e.getMessage() + "");
            }
        } catch (Exception e) {
            throw e;
        }
    }

    private void setupViewTheme() {
        // The header view gets its themed title background here, after setView has bound it.
        ConfigTheme.setBGTextViewTitle(tv_distribute_info);
    }

    private void setFons() throws Exception {
        try {
            tv_date_result.setTypeface(fonts.getFontContent());
            tv_outlet_name_result.setTypeface(fonts.getFontContent());
            tv_outlet_name.setTypeface(fonts.getFontContent());
            tv_date.setTypeface(fonts.getFontContent());
            tv_distribute_info.setTypeface(fonts.getFontContent());

            // Each Icon pairs a TextView with the fixed code-point string it should display.
            ArrayList<Icon> icons = new ArrayList<Icon>();
            Icon icon_1 = new Icon(tv_icon_sum_amt, "\uf0d6");
            Icon icon_11 = new Icon(tv_icon_print, "\uf02f");


            icons.addAll(Arrays.asList(icon_1, icon_11));

            setFontIcon(icons);

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * For each icon the icon typeface is set before the text, so the code point is drawn from that
     * font rather than from the content font.
     */
    private void setFontIcon(ArrayList<Icon> icons) throws Exception {
        try {
            for (int i = 0; i < icons.size(); i++) {
                icons.get(i).getVeiw().setTypeface(fonts.getFontAwesome());
                icons.get(i).getVeiw().setText(icons.get(i).getCheatSheet());
            }
        } catch (Exception e) {
            throw e;
        }

    }

    private void onClick() throws Exception {
        try {
            // popBackStack with POP_BACK_STACK_INCLUSIVE removes the named entry and every entry
            // above it. The fragment found by the tag is then removed with the slide-out
            // animation.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getSupportFragmentManager().popBackStack("PAYMENT_TYPE_DETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("PAYMENT_TYPE_DETAIL")).commit();
                }
            });
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus to receive key events. This is redone on
        // every resume because focus may have moved while the fragment was paused.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP makes one press close the screen once. Returning true
                // consumes the back key so the activity does not also handle it; other keys return
                // false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager().popBackStack("PAYMENT_TYPE_DETAIL", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("PAYMENT_TYPE_DETAIL")).commit();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Holds a target TextView and the text to put in it. setFontIcon reads both through the
     * getters.
     */
    private class Icon {
        private TextView veiw;
        private String cheatSheet;

        public Icon(TextView veiw, String cheatSheet) {
            this.veiw = veiw;
            this.cheatSheet = cheatSheet;
        }

        public void setVeiw(TextView veiw) {
            this.veiw = veiw;
        }

        public TextView getVeiw() {
            return veiw;
        }

        public void setCheatSheet(String cheatSheet) {
            this.cheatSheet = cheatSheet;
        }

        public String getCheatSheet() {
            return cheatSheet;
        }
    }
}
