/*
 * Shows a daily sales summary for the current outlet on a strip of seven day cells that ends at a
 * chosen date. The date is today by default or one picked from a calendar dialog. onCreateView
 * binds the views and listeners; oninit then builds a composite date string in output, fills the
 * strip and clicks the last cell. Each day cell moves the highlight, points strdate and
 * strFullDate at its own day through setDay, and calls loadList. loadList asks RePortedManager for
 * retail totals, payment settlement totals and a stock quantity sum, and appends one row per
 * result to five parallel lists that back the StatListView adapter. Tapping a row opens a retail,
 * payment-type or stock detail fragment for that same day.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.RePortedManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.StatListView;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The getters getDate through getYear all split a composite string laid out as day-MONTHS
 * entry-Buddhist year/d-M-yyyy/M/yyyy. Any string handed to them must keep that layout, including
 * the calendar dialog's result, or the splits pick the wrong fields or throw.
 */
public class StatFragment extends Fragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private Fonts fonts;
    private ListView listview_ListItem_Showitem;
    private StatListView adapterListViewStat;

    /**
     * dayNum1 to dayNum7 hold day-of-month numbers, running from six days before the selected day
     * in dayNum1 to the selected day in dayNum7; dayName1 to dayName7 hold the weekday labels for
     * the same cells.
     */
    private TextView dayNum1, dayNum2, dayNum3, dayNum4, dayNum5, dayNum6, dayNum7,
            dayName1, dayName2, dayName3, dayName4,
            dayName5, dayName6, dayName7, monthName, tv_distribute_info;
    private ImageView imgCalendar;
    private View myView;
    private View back;
    /**
     * Composite date of the selected day: 5 March 2024 gives "5-" + MONTHS[2] +
     * "-2567/5-3-2024/3/2024". setDay and reDate read its year, month and day, so it must be
     * assigned before either of them runs.
     */
    private String output;
    /**
     * Indexed by a 0-based month, as Calendar.MONTH is, so code using the 1-based month from
     * getMont subtracts 1 first.
     */
    public String[] MONTHS = {"ม.ค.", "ก.พ.", "มี.ค.", "เม.ย.", "พ.ค.", "มิ.ย.", "ก.ค.", "ส.ค.", "ก.ย.", "ต.ค.", "พ.ย.", "ธ.ค."};
    /**
     * arrPrice, arrQty, arrType, cashAmts and creditAmts are parallel: list row i uses entry i of
     * each, so they only grow together through addDataToList. loadList clears and refills these
     * same objects rather than reassigning them, since these are the instances handed to the
     * adapter in setView.
     */
    private ArrayList<String> arrPrice = new ArrayList<>();
    private ArrayList<String> arrQty = new ArrayList<>();

    private ArrayList<String> cashAmts = new ArrayList<>();
    private ArrayList<String> creditAmts = new ArrayList<>();

    /**
     * Row kind: 1 is a retail total, 2 a cash and credit settlement, 3 a stock quantity; the item
     * click handler picks its detail screen from this value.
     */
    private ArrayList<Integer> arrType = new ArrayList<>();
    /**
     * Day shown in the list as d-M-yyyy without zero padding, for example "28-2-2024"; convertDate
     * and loadList turn it into yyyy-MM-dd for queries.
     */
    private String strdate;
    /**
     * The same day for display: day number, MONTHS entry and Gregorian year plus 543.
     */
    private String strFullDate;
    /**
     * Holds the part of output before the first '/', the display form of the selected date.
     */
    private String strSelectDate;

    private CenterParam shareData;
    private SQLHelper sqlHelper;
    private DialogPopup dialogPopup;

    /**
     * The key listener is attached to the fragment's root view, and a view only gets key events
     * while it has focus, which is why the two calls before it make the view focusable and request
     * focus.
     */
    @Override
    public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles each Back press once instead of on both the
                // down and up events. Returning true consumes the press so the activity does not
                // handle it too; other keys return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops the back stack down to and including the entry named STAT, then removes
                    // the fragment tagged STAT with a slide-out animation. The back view's click
                    // handler repeats the same two steps.
                    getActivity().getSupportFragmentManager().popBackStack("STAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).
                            remove(getActivity().getSupportFragmentManager().findFragmentByTag("STAT")).commit();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * setView must run before oninit. oninit writes to the views that setView looks up, and its
     * performClick relies on the listeners that setView attaches through onEvent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myView = inflater.inflate(R.layout.fragment_stat, container, false);
        fonts = new Fonts(getActivity());
        // Outlet data, including outlet_id and outlet_name, is read through the Application
        // object, so the application class must be a CenterParam or this cast throws
        // ClassCastException.
        shareData = (CenterParam) getActivity().getApplication();
        sqlHelper = new SQLHelper(getActivity());
        // Shared alert helper for loadList and the row click handler; the calendar listener and
        // reDay2 each build their own DialogPopup.
        dialogPopup = new DialogPopup(getContext(), getActivity());
        setView();
        oninit();
        return myView;
    }

    /**
     * Builds output for today and shows it. A throwaway DatePicker supplies today's day of month,
     * 0-based month and year.
     */
    public void oninit() {
        Calendar cal = Calendar.getInstance();
        DatePicker datePicker = new DatePicker(getActivity());
        int day = datePicker.getDayOfMonth();
        int month = datePicker.getMonth();
        int year = datePicker.getYear();

        cal.set(datePicker.getYear(), datePicker.getMonth(), 1);
        cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        //datepicker
        String strDate = datePicker.getDayOfMonth() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getYear();
        // "d-ThaiMonth-BuddhistYear/d-M-yyyy/M/yyyy"
        output = datePicker.getDayOfMonth() + "-" + MONTHS[datePicker.getMonth()] + "-" + (datePicker.getYear() + 543) + "/" + strDate + "/" + (datePicker.getMonth() + 1) + "/" + datePicker.getYear();

        // The header and strip are filled from output before strdate is set, and reDate takes its
        // year from output, which was assigned just above. For the example date, strdate becomes
        // "5-3-2024" and strFullDate "5-" + MONTHS[2] + "-2567".
        monthName.setText(getMonth(output));
        reDate(getDate(output), getMont(output));
        reDay2(getDay2(output));
        strdate = getDate(output) + "-" + getMont(output) + "-" + getYear(output);
        strFullDate = getDate(output) + "-" + MONTHS[getMont(output) - 1] + "-" + (getYear(output) + 543);
        strSelectDate = getfullDate(output);

        // performClick runs dayNum7's listener, which calls setDay(0) and loadList, so the list is
        // loaded for today as soon as the view is created.
        dayNum7.setBackgroundResource(R.drawable.circle_green);
        dayNum7.performClick();


    }

    /**
     * Binds every view from myView, so it can only run after inflation in onCreateView. It then
     * applies the theme, sizes and fonts, attaches the day and calendar listeners, and finally
     * wires the list adapter and row taps.
     */
    public void setView() {
        dayNum1 = (TextView) myView.findViewById(R.id.dayNum1);
        dayNum2 = (TextView) myView.findViewById(R.id.dayNum2);
        dayNum3 = (TextView) myView.findViewById(R.id.dayNum3);
        dayNum4 = (TextView) myView.findViewById(R.id.dayNum4);
        dayNum5 = (TextView) myView.findViewById(R.id.dayNum5);
        dayNum6 = (TextView) myView.findViewById(R.id.dayNum6);
        dayNum7 = (TextView) myView.findViewById(R.id.dayNum7);

        dayName1 = (TextView) myView.findViewById(R.id.dayName1);
        dayName2 = (TextView) myView.findViewById(R.id.dayName2);
        dayName3 = (TextView) myView.findViewById(R.id.dayName3);
        dayName4 = (TextView) myView.findViewById(R.id.dayName4);
        dayName5 = (TextView) myView.findViewById(R.id.dayName5);
        dayName6 = (TextView) myView.findViewById(R.id.dayName6);
        dayName7 = (TextView) myView.findViewById(R.id.dayName7);

        back = (View) myView.findViewById(R.id.back);
        tv_distribute_info = (TextView) myView.findViewById(R.id.tv_distribute_info);

        listview_ListItem_Showitem = (ListView) myView.findViewById(R.id.listview_ListItem_Showitem);
        swipeRefreshLayout = (SwipeRefreshLayout) myView.findViewById(R.id.swiperefreshlayout);

        imgCalendar = (ImageView) myView.findViewById(R.id.imgCalendar);
        monthName = (TextView) myView.findViewById(R.id.monthName);

        setupViewTheme();
        setFont();
        onEvent();

        // The adapter receives the five list fields themselves; loadList later refills them in
        // place and calls notifyDataSetChanged.
        adapterListViewStat = new StatListView(getContext(), arrPrice, arrQty, arrType, cashAmts, creditAmts);
        listview_ListItem_Showitem.setAdapter(adapterListViewStat);
        listview_ListItem_Showitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {

                    // position indexes all five lists, so a row's type, totals and amounts all
                    // come from the same appended entry. Each branch opens its detail fragment
                    // only when no fragment with that tag exists, so repeated taps do not stack
                    // copies. The new fragment is added over frame_stat and put on the back stack
                    // under its tag.
                    if (arrType.get(position) == 1) {  //press retail
                        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("STATRETAIL");
                        if (fragment == null) {
                            fragment = new StatRetailFragment();
                            Bundle bundle = new Bundle();
                            // Date is the display form of the day currently listed and Date_query
                            // its yyyy-MM-dd form: strdate "5-3-2024" gives "2024-03-05". Both
                            // come from the last setDay or calendar pick, which matches the rows
                            // on screen.
                            bundle.putString("Date", strFullDate);
                            bundle.putString("Date_query", convertDate(strdate));
                            bundle.putString("sumPrice", arrPrice.get(position));
                            bundle.putString("sumQTY", arrQty.get(position));
                            fragment.setArguments(bundle);

                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            // The first animation pair plays when the fragment is added; the
                            // second plays when this back stack entry is popped.
                            transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                                    R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                            transaction.add(R.id.frame_stat, fragment, "STATRETAIL");
                            transaction.addToBackStack("STATRETAIL");
                            transaction.commit();
                        }

                    } else if (arrType.get(position) == 2) {  //press credit
                        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("PAYMENT_TYPE");
                        if (fragment == null) {
                            fragment = new FragmentPaymentType();
                            Bundle bundle = new Bundle();
                            bundle.putString("Date", strFullDate);
                            bundle.putString("Date_query", convertDate(strdate));
                            bundle.putString("outlet_id", shareData.getOutletInfo().getString("outlet_id"));
                            // The settlement branch formats the cash and credit amounts with
                            // PriceFormat before passing them on, while the retail branch passes
                            // its raw total and count strings.
                            bundle.putString("cash_total", PriceFormat.setPriceFormat(cashAmts.get(position)));
                            bundle.putString("credit_total", PriceFormat.setPriceFormat(creditAmts.get(position)));

                            fragment.setArguments(bundle);

                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                                    R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                            transaction.add(R.id.frame_stat, fragment, "PAYMENT_TYPE");
                            transaction.addToBackStack("PAYMENT_TYPE");
                            transaction.commit();
                        }

                    } else if (arrType.get(position) == 3) { //press stock
                        // Stock rows pass only the date and outlet identity; the summed quantity
                        // shown in the row is not forwarded.
                        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("STOCK_ITEM_BY_DAY");
                        if (fragment == null) {
                            fragment = new FragmentStockItemByDay();
                            Bundle bundle = new Bundle();
                            bundle.putString("Date", strFullDate);
                            bundle.putString("Date_query", convertDate(strdate));
                            bundle.putString("outlet_id", shareData.getOutletInfo().getString("outlet_id"));
                            bundle.putString("outlet_name", shareData.getOutletInfo().getString("outlet_name"));

                            fragment.setArguments(bundle);

                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                                    R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                            transaction.add(R.id.frame_stat, fragment, "STOCK_ITEM_BY_DAY");
                            transaction.addToBackStack("STOCK_ITEM_BY_DAY");
                            transaction.commit();
                        }
                    }

                } catch (Exception ex) {
                    // Any exception thrown while the arguments are built or the transaction is set
                    // up is shown as an alert. In that case no fragment is committed for the tap.
                    dialogPopup.Alert(ex.getMessage());
                }

            }
        });


    }


    /**
     * Applies ConfigTheme backgrounds to the title text and the calendar icon; it needs the views
     * bound first, so setView calls it after its lookups.
     */
    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tv_distribute_info);
        ConfigTheme.setBGStatCalendar(imgCalendar);
    }

    /**
     * Reformats a d-M-yyyy or dd-MM-yyyy string as yyyy-MM-dd. The dd and MM fields also accept
     * single digits because '-' separates them, so "5-3-2024" gives "2024-03-05".
     */
    public String convertDate(String strDate1) {
        String strDate = "";
        DateFormat inputFormatter = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            date = inputFormatter.parse(strDate1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat outputFormatter = new SimpleDateFormat("yyyy-MM-dd");
        strDate = outputFormatter.format(date);
        Log.d("strDate", "" + strDate);
        return strDate;
    }

    /**
     * Only FONT_SMALL and FONT_LARGE change text sizes; any other stored size keeps the sizes from
     * the layout. The typeface is applied in every case. Sizes use COMPLEX_UNIT_PX because
     * Resources.getDimension already returns pixels.
     */
    public void setFont() {
        if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {

            tv_distribute_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));

            dayNum1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            dayNum2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            dayNum3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            dayNum4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            dayNum5.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            dayNum6.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            dayNum7.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            dayName1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            dayName2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            dayName3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            dayName4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            dayName5.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            dayName6.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
            dayName7.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));

            monthName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));


        } else if (AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv_distribute_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));

            dayNum1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            dayNum2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            dayNum3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            dayNum4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            dayNum5.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            dayNum6.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            dayNum7.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            dayName1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            dayName2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            dayName3.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            dayName4.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            dayName5.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            dayName6.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
            dayName7.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));

            monthName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
        }

        tv_distribute_info.setTypeface(fonts.getFontContent());
        dayNum1.setTypeface(fonts.getFontContent());
        dayNum2.setTypeface(fonts.getFontContent());
        dayNum3.setTypeface(fonts.getFontContent());
        dayNum4.setTypeface(fonts.getFontContent());
        dayNum5.setTypeface(fonts.getFontContent());
        dayNum6.setTypeface(fonts.getFontContent());
        dayNum7.setTypeface(fonts.getFontContent());

        dayName1.setTypeface(fonts.getFontContent());
        dayName2.setTypeface(fonts.getFontContent());
        dayName3.setTypeface(fonts.getFontContent());
        dayName4.setTypeface(fonts.getFontContent());
        dayName5.setTypeface(fonts.getFontContent());
        dayName6.setTypeface(fonts.getFontContent());
        dayName7.setTypeface(fonts.getFontContent());

        monthName.setTypeface(fonts.getFontContent());
    }

    /**
     * Attaches the refresh, day cell, calendar and back listeners. Every day listener ends in
     * loadList, so the list always reflects the last highlighted cell.
     */
    public void onEvent() {

        // The refresh gesture only hides the spinner again. Data is reloaded only by a day tap or
        // a new calendar date.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Each day cell's listener highlights its own cell, clears the other six and greys their
        // text. It then calls setDay with how many days before the selected date the cell stands
        // (six for dayNum1 down to zero for dayNum7) and reloads the list for that day.
        dayNum1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigTheme.setBGTextview(dayNum1);
                dayNum1.setTextColor(getResources().getColor(R.color.white));
                dayNum2.setBackground(null);
                dayNum3.setBackground(null);
                dayNum4.setBackground(null);
                dayNum5.setBackground(null);
                dayNum6.setBackground(null);
                dayNum7.setBackground(null);

                dayNum2.setTextColor(getResources().getColor(R.color.light_black));
                dayNum3.setTextColor(getResources().getColor(R.color.light_black));
                dayNum4.setTextColor(getResources().getColor(R.color.light_black));
                dayNum5.setTextColor(getResources().getColor(R.color.light_black));
                dayNum6.setTextColor(getResources().getColor(R.color.light_black));
                dayNum7.setTextColor(getResources().getColor(R.color.light_black));
                // strdate is "d-M-yyyy" for loadList; strFullDate is the Thai display form.
                setDay(6);
                loadList(strdate);
            }
        });

        dayNum2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayNum1.setBackground(null);
                ConfigTheme.setBGTextview(dayNum2);
                dayNum2.setTextColor(getResources().getColor(R.color.white));
                dayNum3.setBackground(null);
                dayNum4.setBackground(null);
                dayNum5.setBackground(null);
                dayNum6.setBackground(null);
                dayNum7.setBackground(null);
                dayNum1.setTextColor(getResources().getColor(R.color.light_black));
                dayNum3.setTextColor(getResources().getColor(R.color.light_black));
                dayNum4.setTextColor(getResources().getColor(R.color.light_black));
                dayNum5.setTextColor(getResources().getColor(R.color.light_black));
                dayNum6.setTextColor(getResources().getColor(R.color.light_black));
                dayNum7.setTextColor(getResources().getColor(R.color.light_black));
                setDay(5);
                loadList(strdate);
            }
        });

        dayNum3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayNum1.setBackground(null);
                dayNum2.setBackground(null);
                ConfigTheme.setBGTextview(dayNum3);
                dayNum3.setTextColor(getResources().getColor(R.color.white));
                dayNum4.setBackground(null);
                dayNum5.setBackground(null);
                dayNum6.setBackground(null);
                dayNum7.setBackground(null);
                dayNum1.setTextColor(getResources().getColor(R.color.light_black));
                dayNum2.setTextColor(getResources().getColor(R.color.light_black));
                dayNum4.setTextColor(getResources().getColor(R.color.light_black));
                dayNum5.setTextColor(getResources().getColor(R.color.light_black));
                dayNum6.setTextColor(getResources().getColor(R.color.light_black));
                dayNum7.setTextColor(getResources().getColor(R.color.light_black));
                setDay(4);
                loadList(strdate);
            }
        });

        dayNum4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayNum1.setBackground(null);
                dayNum2.setBackground(null);
                dayNum3.setBackground(null);
                ConfigTheme.setBGTextview(dayNum4);
                dayNum4.setTextColor(getResources().getColor(R.color.white));
                dayNum5.setBackground(null);
                dayNum6.setBackground(null);
                dayNum7.setBackground(null);
                dayNum1.setTextColor(getResources().getColor(R.color.light_black));
                dayNum2.setTextColor(getResources().getColor(R.color.light_black));
                dayNum3.setTextColor(getResources().getColor(R.color.light_black));
                dayNum5.setTextColor(getResources().getColor(R.color.light_black));
                dayNum6.setTextColor(getResources().getColor(R.color.light_black));
                dayNum7.setTextColor(getResources().getColor(R.color.light_black));
                setDay(3);
                loadList(strdate);

            }
        });

        dayNum5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayNum1.setBackground(null);
                dayNum2.setBackground(null);
                dayNum3.setBackground(null);
                dayNum4.setBackground(null);

                ConfigTheme.setBGTextview(dayNum5);
                dayNum5.setTextColor(getResources().getColor(R.color.white));
                dayNum6.setBackground(null);
                dayNum7.setBackground(null);

                dayNum1.setTextColor(getResources().getColor(R.color.light_black));
                dayNum2.setTextColor(getResources().getColor(R.color.light_black));
                dayNum3.setTextColor(getResources().getColor(R.color.light_black));
                dayNum4.setTextColor(getResources().getColor(R.color.light_black));
                dayNum6.setTextColor(getResources().getColor(R.color.light_black));
                dayNum7.setTextColor(getResources().getColor(R.color.light_black));
                setDay(2);
                loadList(strdate);
            }
        });

        dayNum6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayNum1.setBackground(null);
                dayNum2.setBackground(null);
                dayNum3.setBackground(null);
                dayNum4.setBackground(null);
                dayNum5.setBackground(null);

                ConfigTheme.setBGTextview(dayNum6);
                dayNum6.setTextColor(getResources().getColor(R.color.white));
                dayNum7.setBackground(null);

                dayNum1.setTextColor(getResources().getColor(R.color.light_black));
                dayNum2.setTextColor(getResources().getColor(R.color.light_black));
                dayNum3.setTextColor(getResources().getColor(R.color.light_black));
                dayNum4.setTextColor(getResources().getColor(R.color.light_black));
                dayNum5.setTextColor(getResources().getColor(R.color.light_black));
                dayNum7.setTextColor(getResources().getColor(R.color.light_black));
                setDay(1);
                loadList(strdate);

            }
        });

        dayNum7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayNum1.setBackground(null);
                dayNum2.setBackground(null);
                dayNum3.setBackground(null);
                dayNum4.setBackground(null);
                dayNum5.setBackground(null);
                dayNum6.setBackground(null);
                ConfigTheme.setBGTextview(dayNum7);

                dayNum1.setTextColor(getResources().getColor(R.color.light_black));
                dayNum2.setTextColor(getResources().getColor(R.color.light_black));
                dayNum3.setTextColor(getResources().getColor(R.color.light_black));
                dayNum4.setTextColor(getResources().getColor(R.color.light_black));
                dayNum5.setTextColor(getResources().getColor(R.color.light_black));
                dayNum6.setTextColor(getResources().getColor(R.color.light_black));
                dayNum7.setTextColor(getResources().getColor(R.color.white));
                setDay(0);
                loadList(strdate);
            }
        });

        // Opens a date dialog built fresh on each tap. Its result is stored in output and split by
        // the same getters, so it must use output's composite layout.
        imgCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
                dialogPopup.DialogDate();
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackStringListener() {
                    @Override
                    public void onSuccess(String strDate) {
                        // output is replaced before reDate runs, because reDate reads the year
                        // from output rather than from its arguments; later setDay calls also
                        // count back from this new date.
                        output = strDate;
                        dayNum1.setBackground(null);
                        dayNum2.setBackground(null);
                        dayNum3.setBackground(null);
                        dayNum4.setBackground(null);
                        dayNum5.setBackground(null);
                        dayNum6.setBackground(null);
                        // A new date resets the highlight to dayNum7, the picked day itself,
                        // matching the list that is loaded below.
                        ConfigTheme.setBGTextview(dayNum7);

                        dayNum1.setTextColor(getResources().getColor(R.color.light_black));
                        dayNum2.setTextColor(getResources().getColor(R.color.light_black));
                        dayNum3.setTextColor(getResources().getColor(R.color.light_black));
                        dayNum4.setTextColor(getResources().getColor(R.color.light_black));
                        dayNum5.setTextColor(getResources().getColor(R.color.light_black));
                        dayNum6.setTextColor(getResources().getColor(R.color.light_black));
                        dayNum7.setTextColor(getResources().getColor(R.color.white));

                        monthName.setText(getMonth(strDate));
                        reDate(getDate(strDate), getMont(strDate));
                        reDay2(getDay2(strDate));

                        strSelectDate = getfullDate(strDate);
                        strdate = getDate(strDate) + "-" + getMont(strDate) + "-" + getYear(strDate);
                        // reDate has just written the picked day into dayNum7, so its text serves
                        // as the day number in the display date.
                        strFullDate = dayNum7.getText() + "-" + MONTHS[getMont(strDate) - 1] + "-" + (getYear(strDate) + 543);
                        loadList(strdate);
                    }
                });
            }
        });

        // Closes this screen the same way the Back key handler in onResume does.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("STAT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).
                        remove(getActivity().getSupportFragmentManager().findFragmentByTag("STAT")).commit();
            }
        });
    }


    /**
     * Sets strdate and strFullDate to the day that lies back days before the selected day.
     */
    private void setDay(int back) {
        // Calendar.getInstance is lenient, so a day at or below zero rolls into the previous
        // month. With output on 3-3-2024 and back 4, the day is set to -1; day 0 is 29 February,
        // so -1 resolves to 28 February 2024 and strdate becomes "28-2-2024".
        Calendar cal = Calendar.getInstance();
        cal.set(getYear(output), getMont(output) - 1, getDate(output) - back);
        strdate = cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR);
        // MONTHS is indexed by Calendar.MONTH directly since both are 0-based, and 543 is added to
        // give the Buddhist year for display.
        strFullDate = cal.get(Calendar.DAY_OF_MONTH) + "-" + MONTHS[cal.get(Calendar.MONTH)] + "-" + (cal.get(Calendar.YEAR) + 543);
    }

    /**
     * Rebuilds the rows for one day given as d-M-yyyy. Retail rows come first, then settlement
     * rows, then one stock row, unless an exception stops the sequence early.
     */
    public void loadList(String str) {

        try {
            // All five lists are cleared together so they stay aligned. If an exception occurs
            // later, the rows appended before it remain.
            arrPrice.clear();
            arrQty.clear();
            arrType.clear();
            cashAmts.clear();
            creditAmts.clear();

            String strDate = "";
            DateFormat inputFormatter = new SimpleDateFormat("dd-MM-yyyy");
            // A string that does not parse throws ParseException here; it is caught below and
            // shown in an alert. The reformatting matches convertDate: "28-2-2024" becomes
            // "2024-02-28".
            Date date = inputFormatter.parse(str);
            DateFormat outputFormatter = new SimpleDateFormat("yyyy-MM-dd");
            strDate = outputFormatter.format(date);

            Log.d("strDate", "" + strDate);


            RePortedManager reportManager;
            reportManager = new RePortedManager();
            // outlet_id is parsed to an int for both report calls. A non-numeric id throws
            // NumberFormatException, which reaches the generic catch.
            JSONObject jDataRetail = reportManager.SumRetailSale(Integer.parseInt(shareData.getOutletInfo().getString("outlet_id")), strDate, sqlHelper);
            Log.d("jDataRetail", "" + jDataRetail);

            JSONObject jDataCredit = reportManager.SumPaymentSettlement(Integer.parseInt(shareData.getOutletInfo().getString("outlet_id")), strDate, sqlHelper);
            Log.d("jDataCredit", "" + jDataCredit);

            // An ERRORCODE above zero is treated as success, with rows under DATA.ARRAY; zero or
            // below adds no retail rows and processing moves on to the settlement result.
            if (jDataRetail.getInt("ERRORCODE") > 0) {
                JSONObject data = jDataRetail.getJSONObject("DATA");
                JSONArray array = data.getJSONArray("ARRAY");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jb = array.getJSONObject(i);
                    //add retail amt

                    if (jb.has("total_amt")) {
                        // A retail row carries total_amt as its price and order_cnt as its
                        // quantity, with empty cash and credit entries; result rows without
                        // total_amt are skipped.
                        addDataToList(String.valueOf(jb.getString("total_amt")), String.valueOf(jb.getString("order_cnt")), "", "", 1);
                    }
                }
            }


            // Settlement results follow the same ERRORCODE and DATA.ARRAY convention as the retail
            // ones.
            if (jDataCredit.getInt("ERRORCODE") > 0) {
                JSONObject data = jDataCredit.getJSONObject("DATA");
                JSONArray array = data.getJSONArray("ARRAY");

                for (int i = 0; i < array.length(); i++) {
                    // A settlement row is added only when both cash_amt and credit_amt are
                    // present. Its price and quantity are empty, and the type-2 click branch reads
                    // its cash and credit entries instead.
                    JSONObject jb = array.getJSONObject(i);
                    //add credit amt

                    if (jb.has("cash_amt") && jb.has("credit_amt"))
                        addDataToList(String.valueOf(""), String.valueOf(""), String.valueOf(jb.getString("cash_amt")), String.valueOf(jb.getString("credit_amt")), 2);
                }
            }

            //add stock
            String strSumQty = SumTotalQty(strDate);

            // The stock row is always appended when this point is reached, even when the sum is
            // the default "0". The same value fills both price and quantity.
            addDataToList(String.valueOf(strSumQty), String.valueOf(strSumQty), "", "", 3);

        } catch (ParseException e) {
            e.printStackTrace();
            // Parse and JSON failures are logged with a stack trace and then shown in an alert.
            dialogPopup.Alert(e.getMessage());

        } catch (JSONException e) {
            e.printStackTrace();
            dialogPopup.Alert(e.getMessage());

        } catch (Exception e) {

            // Other exceptions, such as a non-numeric outlet_id or one rethrown by SumTotalQty,
            // are only shown in the alert.
            dialogPopup.Alert(e.getMessage());
        } finally {
            // Also on an exception, when the lists may be partly refilled; the message is then
            // shown in an alert.
            adapterListViewStat.notifyDataSetChanged();
        }
    }

    /**
     * Appends one entry to each of the five parallel lists, with empty strings in the fields a row
     * kind does not use. Any failure is rethrown as a plain Exception carrying only the original
     * message.
     */
    private void addDataToList(String strTotal, String qty, String cashAmt, String creditAmt, int type) throws Exception {

        try {
            arrPrice.add(strTotal);
            arrQty.add(qty);

            cashAmts.add(cashAmt);
            creditAmts.add(creditAmt);

            arrType.add(type);

        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }

    }

    /**
     * Returns the summed ordered quantity for the outlet on strDate, given as yyyy-MM-dd. Only
     * orders with status 1 and order items with v_status 0 count, and only where the item feature
     * has chk_qty = 1; a null qty counts as 0. The result stays "0" if ERRORCODE is zero or below
     * or no row has sum_qty_total; with several rows, the last one wins.
     */
    private String SumTotalQty(String strDate) throws Exception {
        String strSumQty = "0";

        try {
            JSONObject jObj;
            RePortedManager reportManager;

            // strDate is inserted as a quoted literal and compared to order_date, and outlet_id is
            // inserted as is. Because the where clause tests mi.chk_qty, order items with no
            // matching m_item_feature row are left out despite the left join.
            String query = "select Sum(ifnull(oit.qty,0)) as sum_qty_total\n" +
                    " from t_order_item oit\n" +
                    " inner join t_order oi on oi.order_id = oit.order_id and oi.outlet_id = oit.outlet_id\n" +
                    " left join m_item_feature mi on mi.item_id = oit.item_id  and oit.outlet_item_id = mi.outlet_item_id" +
                    "\n where mi.chk_qty = 1 and oi.outlet_id = " + shareData.getOutletInfo().getString("outlet_id") + " and oi.order_date = '" + strDate + "'\n" +
                    " and oi.status = 1 and oit.v_status = 0";

            reportManager = new RePortedManager();
            jObj = reportManager.SumItemByChkQty(query, sqlHelper);
            if (jObj.getInt("ERRORCODE") > 0) {
                JSONObject data = jObj.getJSONObject("DATA");
                JSONArray array = data.getJSONArray("ARRAY");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject jb = array.getJSONObject(i);

                    if (jb.has("sum_qty_total")) {
                        strSumQty = jb.getString("sum_qty_total");
                    }
                }
            }

        } catch (Exception ex) {
            throw ex;
        }

        return strSumQty;
    }

    /**
     * Returns the day of month, the text before the first '-'; for "5-" + MONTHS[2] +
     * "-2567/5-3-2024/3/2024" it is 5. A non-numeric first field throws NumberFormatException.
     */
    public int getDate(String date) {
        String s = date.split("-")[0];
        int number = Integer.parseInt(s);

        return number;
    }

    /**
     * Returns the second '-' field, which in output is the MONTHS abbreviation shown in monthName.
     * The abbreviations contain no '-', so the split keeps them whole.
     */
    public String getMonth(String date) {
        String s = date.split("-")[1];

        return s;
    }

    /**
     * Returns the display part before the first '/': day, MONTHS entry and Buddhist year.
     */
    public String getfullDate(String date) {
        String s = date.split("/")[0];

        return s;
    }

    /**
     * Returns the full weekday name of the d-M-yyyy part, using pattern EEEE in the default
     * locale. reDay compares against Thai names, so it only matches them under a Thai locale.
     */
    public String getDay(String date) {

        String strDate = date.split("/")[1];
        SimpleDateFormat inputFormatter = new SimpleDateFormat("dd-MM-yyyy");
        Date date1 = null;
        try {
            date1 = inputFormatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outputFormatter = new SimpleDateFormat("EEEE");

        return outputFormatter.format(date1);
    }

    /**
     * Returns Calendar.DAY_OF_WEEK for the d-M-yyyy part, from 1 for Sunday to 7 for Saturday, or
     * -1 if the part does not parse. For example, 5-3-2024 is a Tuesday and gives 3; reDay2 relies
     * on this numbering.
     */
    public int getDay2(String date) {

        String strDate = date.split("/")[1];
        SimpleDateFormat inputFormatter = new SimpleDateFormat("dd-MM-yyyy");
        Date date1 = null;
        try {
            date1 = inputFormatter.parse(strDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date1);
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            return dayOfWeek;
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }


    }

    /**
     * Third '/' field: the 1-based month, for example 3 for March.
     */
    public int getMont(String date) {
        String o = date.split("/")[2];
        int number = Integer.parseInt(o);
        return number;
    }

    /**
     * Fourth '/' field: the Gregorian year; display code adds 543 to it.
     */
    public int getYear(String date) {
        String o = date.split("/")[3];
        int number = Integer.parseInt(o);
        return number;
    }

    /**
     * Labels the strip for a DAY_OF_WEEK value. Each branch rotates the same seven labels one slot
     * from the branch before, matching the strip where dayNum7 is the selected day and each lower
     * cell is one day earlier. The value 7, and anything outside -1 to 6, takes the last layout;
     * -1 shows an error alert and leaves the labels as they were.
     */
    public void reDay2(int strDay) {

        Log.d("strDay", "" + strDay);
        if (strDay == -1) {
            DialogPopup dialogPopup = new DialogPopup(getContext(), getActivity());
            dialogPopup.Alert("เกิดข้อผิดพลาดในการหาวันที่กรุณาติดต่อผู้ดูแลระบบ");
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int Type) {

                }
            });

        } else if (strDay == 1) {
            dayName7.setText("อา");
            dayName6.setText("ส");
            dayName5.setText("ศ");
            dayName4.setText("พฤ");
            dayName3.setText("พ");
            dayName2.setText("อ");
            dayName1.setText("จ");
        } else if (strDay == 2) {
            dayName7.setText("จ");
            dayName6.setText("อา");
            dayName5.setText("ส");
            dayName4.setText("ศ");
            dayName3.setText("พฤ");
            dayName2.setText("พ");
            dayName1.setText("อ");
        } else if (strDay == 3) {
            dayName7.setText("อ");
            dayName6.setText("จ");
            dayName5.setText("อา");
            dayName4.setText("ส");
            dayName3.setText("ศ");
            dayName2.setText("พฤ");
            dayName1.setText("พ");
        } else if (strDay == 4) {
            dayName7.setText("พ");
            dayName6.setText("อ");
            dayName5.setText("จ");
            dayName4.setText("อา");
            dayName3.setText("ส");
            dayName2.setText("ศ");
            dayName1.setText("พฤ");
        } else if (strDay == 5) {
            dayName7.setText("พฤ");
            dayName6.setText("พ");
            dayName5.setText("อ");
            dayName4.setText("จ");
            dayName3.setText("อา");
            dayName2.setText("ส");
            dayName1.setText("ศ");
        } else if (strDay == 6) {
            dayName7.setText("ศ");
            dayName6.setText("พฤ");
            dayName5.setText("พ");
            dayName4.setText("อ");
            dayName3.setText("จ");
            dayName2.setText("อา");
            dayName1.setText("ส");
        } else {
            dayName7.setText("ส");
            dayName6.setText("ศ");
            dayName5.setText("พฤ");
            dayName4.setText("พ");
            dayName3.setText("อ");
            dayName2.setText("จ");
            dayName1.setText("อา");
        }


    }

    /**
     * Uses the same seven layouts as reDay2, chosen by the trimmed full weekday name such as
     * getDay returns. Any name that is not listed takes the layout that reDay2 uses for 7.
     */
    public void reDay(String strDay) {

        Log.d("strDay", "" + strDay);
        if (strDay.trim().equals("วันอาทิตย์")) {
            dayName7.setText("อา");
            dayName6.setText("ส");
            dayName5.setText("ศ");
            dayName4.setText("พฤ");
            dayName3.setText("พ");
            dayName2.setText("อ");
            dayName1.setText("จ");
        } else if (strDay.trim().equals("วันจันทร์")) {
            dayName7.setText("จ");
            dayName6.setText("อา");
            dayName5.setText("ส");
            dayName4.setText("ศ");
            dayName3.setText("พฤ");
            dayName2.setText("พ");
            dayName1.setText("อ");
        } else if (strDay.trim().equals("วันอังคาร")) {
            dayName7.setText("อ");
            dayName6.setText("จ");
            dayName5.setText("อา");
            dayName4.setText("ส");
            dayName3.setText("ศ");
            dayName2.setText("พฤ");
            dayName1.setText("พ");
        } else if (strDay.trim().equals("วันพุธ")) {
            dayName7.setText("พ");
            dayName6.setText("อ");
            dayName5.setText("จ");
            dayName4.setText("อา");
            dayName3.setText("ส");
            dayName2.setText("ศ");
            dayName1.setText("พฤ");
        } else if (strDay.trim().equals("วันพฤหัสบดี")) {
            dayName7.setText("พฤ");
            dayName6.setText("พ");
            dayName5.setText("อ");
            dayName4.setText("จ");
            dayName3.setText("อา");
            dayName2.setText("ส");
            dayName1.setText("ศ");
        } else if (strDay.trim().equals("วันศุกร์")) {
            dayName7.setText("ศ");
            dayName6.setText("พฤ");
            dayName5.setText("พ");
            dayName4.setText("อ");
            dayName3.setText("จ");
            dayName2.setText("อา");
            dayName1.setText("ส");
        } else {
            dayName7.setText("ส");
            dayName6.setText("ศ");
            dayName5.setText("พฤ");
            dayName4.setText("พ");
            dayName3.setText("อ");
            dayName2.setText("จ");
            dayName1.setText("อา");
        }


    }

    /**
     * Fills dayNum1 to dayNum7 with the six days before strDate and strDate itself, given the
     * 1-based month mont. From day 7 on, all seven fit in the current month: 10 gives 4 through
     * 10.
     */
    public void reDate(int strDate, int mont) {

        if (strDate > 6) {
            dayNum1.setText(String.valueOf(strDate - 6));
            dayNum2.setText(String.valueOf(strDate - 5));
            dayNum3.setText(String.valueOf(strDate - 4));
            dayNum4.setText(String.valueOf(strDate - 3));
            dayNum5.setText(String.valueOf(strDate - 2));
            dayNum6.setText(String.valueOf(strDate - 1));
            dayNum7.setText(String.valueOf(strDate));
        } else {

            Calendar cal = Calendar.getInstance();
            // year is the year of the date being shown. For mont 1 the month set below is -1,
            // which the lenient Calendar from
            // getInstance rolls back to December of year - 1.
            int year = getYear(output);
            // mont is 1-based while Calendar months are 0-based; mont - 2 is the previous month
            cal.set(year, mont - 2, 1);
            Log.d("maxDay", " " + year + " " + mont);
            // Length of the previous month, where the strip continues once it runs back past day
            // 1; for March 2024 it is 29.
            int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

            Log.d("maxDay", "" + days);

            // dayNum7 is written before the loop because the loop decrements strDate.
            dayNum7.setText(String.valueOf(strDate));
            ArrayList<Integer> aList = new ArrayList<Integer>();
            int next = strDate;
            int count = 0;
            boolean temp = false;
            // collect the six days before strDate, wrapping into the previous month
            for (int i = 0; i < 6; i++) {
                // Trace for day 3 of March 2024 with days = 29: the first branch adds 2 and then 1
                // while strDate drops to 1. The second branch then restarts from next = 29 and
                // adds 29, 28, 27 and 26, giving [2, 1, 29, 28, 27, 26]. For day 1 the first
                // branch never runs, and the list starts at days.
                if (strDate > 1) {
                    aList.add(next - ++count);

                    strDate = strDate - 1;
                } else {
                    // temp makes the switch to the previous month's last day happen only once;
                    // after it, count keeps stepping back from days.
                    if (temp == false) {
                        next = days;
                        count = 0;
                        temp = true;
                    }
                    aList.add(next - count);
                    count++;
                }
            }

            for (int i = 0; i < aList.size(); i++) {
                // The cases have no break, so each pass also writes every lower slot down to
                // dayNum1. Later passes overwrite those slots, leaving dayNum6 to dayNum1 holding
                // entries 0 to 5, from the day before the selected one back to six days before.
                switch (i) {
                    case 0:
                        dayNum6.setText(String.valueOf(aList.get(i)));

                    case 1:
                        dayNum5.setText(String.valueOf(aList.get(i)));

                    case 2:
                        dayNum4.setText(String.valueOf(aList.get(i)));

                    case 3:
                        dayNum3.setText(String.valueOf(aList.get(i)));

                    case 4:
                        dayNum2.setText(String.valueOf(aList.get(i)));

                    case 5:
                        dayNum1.setText(String.valueOf(aList.get(i)));

                }

            }

        }
    }
}
