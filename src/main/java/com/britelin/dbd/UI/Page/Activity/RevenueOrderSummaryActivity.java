/*
 * Shows the current outlet's booking revenue for one chosen day, picked from a seven-day strip
 * that ends on a selected date. Startup reads today's date into a slash-separated string kept in
 * output. The small parsers at the bottom pull day, month and year out of that string to fill the
 * strip's day numbers and weekday labels. Tapping a day cell or picking a date in the calendar
 * dialog sets strdate, and loadList then asks T_OrderManager for that day's totals and puts one
 * row into lists shared with the adapter. Tapping that row pushes RevenueOrderSummaryFragment with
 * the date, total and outlet id, and back pops it before leaving the activity.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.SQLite.SQLHelper;
import com.britelin.dbd.Manager.SQlite.T_OrderManager;
import com.britelin.dbd.PriceFormat;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.RevenueOrderSummaryAdapter;
import com.britelin.dbd.UI.Manager.ActivityTransition;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Page.Fragment.RevenueOrderSummaryFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * ngOnInit runs from both onCreate and onResume, so every return to this screen resets the
 * selection to today and reloads today's totals.
 */
public class RevenueOrderSummaryActivity extends AppCompatActivity {
    private RevenueOrderSummaryAdapter adapter;
    private ListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView monthName, tv_distribute_info;
    private ImageView imgCalendar;
    private TextView dayNum1, dayNum2, dayNum3, dayNum4, dayNum5, dayNum6, dayNum7;
    private TextView dayName1, dayName2, dayName3, dayName4, dayName5, dayName6, dayName7;
    private View back, veiw;
    /**
     * Composite date the strip is built around, shaped day-monthAbbr-(year plus
     * 543)/day-month-year/month/year with a one-based month. getDate, getMonth, getMont, getYear,
     * getDay2 and getfullDate each read one piece of it, so any value stored here, including the
     * calendar dialog's result, must keep that shape.
     */
    private String output;
    /**
     * Parallel lists backing the adapter: index i of amts, qtys and types describes the same row.
     * loadList clears and refills them in place, so the adapter keeps working on the same list
     * objects.
     */
    private ArrayList<String> amts = new ArrayList<>();
    private ArrayList<String> qtys = new ArrayList<>();
    private ArrayList<Integer> types = new ArrayList<>();
    /**
     * Thai month abbreviations indexed by zero-based month, as returned by Calendar.MONTH or
     * DatePicker.getMonth; callers holding a one-based month subtract 1 before indexing.
     */
    private String[] MONTHS = new String[]{"ม.ค.", "ก.พ.", "มี.ค.",
            "เม.ย.", "พ.ค.", "มิ.ย.",
            "ก.ค.", "ส.ค.", "ก.ย.",
            "ต.ค.", "พ.ย.", "ธ.ค."};
    /**
     * Alias for the activity, used inside anonymous listeners where this would refer to the
     * listener.
     */
    public RevenueOrderSummaryActivity _this = this;
    private Fonts fonts;
    private DialogPopup dialogPopup;
    private CenterParam shareData;
    private SQLHelper sqlHelper;
    /**
     * Last loaded totals, already formatted by PriceFormat. loadList resets them to these defaults
     * at its start, and the row tap reads them again.
     */
    private String booking_qty = "0", price_show = "0.00";
    /**
     * strdate holds the chosen day as day-month-year with unpadded numbers until loadList rewrites
     * it to yyyy-MM-dd. strFullDate is the display form with a month abbreviation and year plus
     * 543. strSelectDate holds the first slash segment of output.
     */
    private String strdate, strFullDate, strSelectDate;

    /**
     * Reruns ngOnInit on every resume, including right after onCreate. onEvent has attached the
     * cell listeners by then, so this is the call whose performClick on dayNum7 actually loads
     * data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            ngOnInit();
        } catch (Exception e) {
            // Failures are reported as a short toast of the class name and message instead of
            // crashing; the screen stays in whatever state it had reached.
            e.printStackTrace();
            Toast.makeText(RevenueOrderSummaryActivity.this, RevenueOrderSummaryActivity.this.getClass().getName()
                    + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            ConfigTheme.setTheme(RevenueOrderSummaryActivity.this);
            setContentView(R.layout.fragment_stat);
            // The cast requires the app's Application subclass to be CenterParam; a
            // ClassCastException here lands in the catch below, and none of the later steps run.
            shareData = (CenterParam) getApplication();
            checkSessionApplication.checkStateApplication(shareData, RevenueOrderSummaryActivity.this);
            sqlHelper = new SQLHelper(RevenueOrderSummaryActivity.this);
            // setView must come first because every later step dereferences the view fields it
            // assigns.
            setView();
            // This runs before onEvent, so its performClick on dayNum7 finds no listener yet and
            // loads nothing on this pass; the load happens in onResume.
            ngOnInit();
            onEvent();
            setTheme();
            setFonts();
            setOnClick();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(RevenueOrderSummaryActivity.this, RevenueOrderSummaryActivity.this.getClass().getName()
                    + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // A pushed summary fragment is popped first, so back closes the detail view before it
        // leaves the activity. The activity finishes and runs the transition only when the back
        // stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        super.onBackPressed();
        finish();
        ActivityTransition.GoRight(RevenueOrderSummaryActivity.this);
    }

    private void setOnClick() {
        back = (View) findViewById(R.id.back);
        // Routes the on-screen back control through onBackPressed, so it follows the same
        // fragment-first rule as the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RevenueOrderSummaryActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Looks up every view from fragment_stat. An id missing from the layout leaves its field null,
     * and the first dereference then throws into the caller's catch.
     */
    private void setView() throws Exception {
        try {
            dayNum1 = (TextView) findViewById(R.id.dayNum1);
            dayNum2 = (TextView) findViewById(R.id.dayNum2);
            dayNum3 = (TextView) findViewById(R.id.dayNum3);
            dayNum4 = (TextView) findViewById(R.id.dayNum4);
            dayNum5 = (TextView) findViewById(R.id.dayNum5);
            dayNum6 = (TextView) findViewById(R.id.dayNum6);
            dayNum7 = (TextView) findViewById(R.id.dayNum7);

            dayName1 = (TextView) findViewById(R.id.dayName1);
            dayName2 = (TextView) findViewById(R.id.dayName2);
            dayName3 = (TextView) findViewById(R.id.dayName3);
            dayName4 = (TextView) findViewById(R.id.dayName4);
            dayName5 = (TextView) findViewById(R.id.dayName5);
            dayName6 = (TextView) findViewById(R.id.dayName6);
            dayName7 = (TextView) findViewById(R.id.dayName7);

            back = (View) findViewById(R.id.back);
            tv_distribute_info = (TextView) findViewById(R.id.tv_distribute_info);
            tv_distribute_info.setText("รายได้จากการสั่งจอง");
            listView = (ListView) findViewById(R.id.listview_ListItem_Showitem);
            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
            imgCalendar = (ImageView) findViewById(R.id.imgCalendar);
            monthName = (TextView) findViewById(R.id.monthName);
        } catch (Exception e) {
            throw e;
        }
    }

    private void onEvent() {
        // The refresh listener only stops the spinner, so pulling down does not reload the list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Each day cell highlights itself and resets the other six to no background and
        // light_black text. It then moves strdate back by 7 minus its position with setDay and
        // reloads. For dayNum1 that is 6 days before the selected day: if the selected day is 10,
        // it loads day 4.
        dayNum1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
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

                    // Must run before loadList, which reads the strdate that setDay writes.
                    setDay(6);

                    loadList(strdate);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(RevenueOrderSummaryActivity.this._this, _this.getClass().getName()
                            + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Offset 5: with selected day 3 and a 28-day previous month, setDay lands on day 26 of
        // that month, which matches the label reDate gave this cell.
        dayNum2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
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
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(RevenueOrderSummaryActivity.this._this, _this.getClass().getName()
                            + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Offset 4: two cells left of dayNum5, so with selected day 10 it loads day 6.
        dayNum3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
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
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(RevenueOrderSummaryActivity.this._this, _this.getClass().getName()
                            + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Offset 3: with selected day 2, the day lands in the previous month, on its
        // second-to-last day.
        dayNum4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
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
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(RevenueOrderSummaryActivity.this._this, _this.getClass().getName()
                            + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Offset 2: with selected day 10 it loads day 8.
        dayNum5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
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
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(RevenueOrderSummaryActivity.this._this, _this.getClass().getName()
                            + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Offset 1, the day just before the selected one.
        dayNum6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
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
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(RevenueOrderSummaryActivity.this._this, _this.getClass().getName()
                            + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Offset 0 reloads the selected day itself; ngOnInit fires this listener through
        // performClick.
        dayNum7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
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
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(RevenueOrderSummaryActivity.this._this, _this.getClass().getName()
                            + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Opens the date dialog. On a pick, dayNum7 becomes the chosen day, and the strip, month
        // label and weekday labels are rebuilt from the returned string, which the parsers require
        // to match the output format.
        imgCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPopup dialogPopup = new DialogPopup(_this, _this);
                dialogPopup.DialogDate();
                dialogPopup.setOnDialogListener(new DialogPopup.CallBackStringListener() {
                    @Override
                    public void onSuccess(String date) {
                        try {
                            // Assigned first because reDate below reads the year from output when
                            // the day is 6 or less, and setDay reads output when another cell is
                            // tapped later.
                            output = date;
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

                            monthName.setText(getMonth(date));
                            reDate(getDate(date), getMont(date));
                            reDay2(getDay2(date));
                            strSelectDate = getfullDate(date);
                            // Set directly rather than through setDay, since the chosen day is the
                            // zero offset; loadList parses this unpadded day-month-year form.
                            strdate = (getDate(date) + "-" + getMont(date) + "-" + getYear(date));
                            // Uses the day that reDate just wrote to dayNum7, which equals
                            // getDate(date).
                            strFullDate = (dayNum7.getText() + "-" + MONTHS[getMont(date) - 1] + "-" + (getYear(date) + 543));
                            loadList(strdate);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(RevenueOrderSummaryActivity.this._this, _this.getClass().getName()
                                    + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    /**
     * Builds output for today, fills the strip, selects dayNum7 and installs a new adapter over
     * the shared lists.
     */
    private void ngOnInit() throws Exception {
        try {
            Calendar mon = Calendar.getInstance();
            // A fresh DatePicker starts on the current date, so its getters supply today's day,
            // zero-based month and year.
            DatePicker d = new DatePicker(RevenueOrderSummaryActivity.this);
            int currentDay = d.getDayOfMonth();
            int currentMonth = d.getMonth() + 0;
            int currentYear = d.getYear();
            mon.set(currentYear, currentMonth, 1);
            // This second segment, day-month-year with a one-based month, is what getDay2 parses
            // to find the weekday.
            String comp1 = d.getDayOfMonth() + "-" + (d.getMonth() + 1) + "-" + d.getYear();
            //  สำหรับหาดเฉพาะ แสดงหน้าจอ
            output = (d.getDayOfMonth() + "-" + MONTHS[d.getMonth()] + "-" + (d.getYear() + 543) + "/" + comp1 + "/" + (d.getMonth() + 1) + "/" + d.getYear());
            monthName.setText(getMonth(output));
            reDate(getDate(output), getMont(output));
            reDay2(getDay2(output));

            // For day 5 of month 3 this gives 5-3-Y, unpadded, which the lenient dd-MM-yyyy parse
            // in loadList accepts.
            strdate = (getDate(output) + "-" + getMont(output) + "-" + getYear(output));
            strFullDate = (getDate(output) + "-" + MONTHS[getMont(output) - 1] + "-" + (getYear(output) + 543));
            strSelectDate = getfullDate(output);

            // The green circle is set before the click. When the listener exists, the click
            // replaces it with ConfigTheme.setBGTextview; during onCreate there is no listener, so
            // the circle stays as the highlight.
            dayNum7.setBackgroundResource(R.drawable.circle_green);
            dayNum7.performClick();

            // The count passed last is amts.size() at this moment: 0 on the call from onCreate,
            // and 1 on later calls because the click above has already loaded a row. The adapter
            // from the previous call received that load's notifyDataSetChanged before being
            // replaced here.
            adapter = new RevenueOrderSummaryAdapter(RevenueOrderSummaryActivity.this, amts, qtys, types, amts.size());
            listView.setAdapter(adapter);
            // Runs on every ngOnInit, so each call replaces the previous item listener.
            setListViewOnclick();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Only FONT_SMALL and FONT_LARGE change the title size; any other preference keeps the size
     * from the layout. The typeface is applied in all cases.
     */
    private void setFonts() throws Exception {
        try {
            fonts = new Fonts(_this);
            if (AppPreference.getFontSize(_this).equals(Fonts.FONT_SMALL)) {
                tv_distribute_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
            } else if (AppPreference.getFontSize(_this).equals(Fonts.FONT_LARGE)) {
                tv_distribute_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
            }
            tv_distribute_info.setTypeface(fonts.getFontContent());

            fonts.setTextViewAll(Arrays.asList(dayNum1, dayNum2, dayNum3, dayNum4, dayNum5, dayNum6, dayNum7, monthName
                    , dayName1, dayName2, dayName3, dayName4, dayName5, dayName6, dayName7));

            ArrayList<Fonts.Icon> icons = new ArrayList<Fonts.Icon>();
            fonts.setFontIcon(icons);

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Applies theme backgrounds to the title and the calendar icon; in onCreate it runs after
     * ngOnInit has filled the strip.
     */
    private void setTheme() throws Exception {
        try {
            ConfigTheme.setTheme(RevenueOrderSummaryActivity.this);
            ConfigTheme.setBGTextViewTitle(tv_distribute_info);
            ConfigTheme.setBGStatCalendar(imgCalendar);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Replaces the list contents with exactly one row for the given day. The argument must be
     * day-month-year. It is converted to yyyy-MM-dd, and that form is written back to the strdate
     * field, so the fragment later receives it as order_date.
     */
    private void loadList(String strdate) throws Exception {
        try {
            // Cleared first so repeated loads never pile up rows. If a later step throws, the
            // lists are left empty and the adapter is not notified.
            qtys.clear();
            amts.clear();
            types.clear();
            // Sum the outlet's booking revenue for the selected date
            Date dateParse = new SimpleDateFormat("dd-MM-yyyy").parse(strdate);
            // Example: 5-3-Y parses to day 5 of month 3 and becomes Y-03-05. Each caller sets
            // strdate to the day-month-year form just before the call, which this conversion
            // relies on.
            strdate = this.strdate = new SimpleDateFormat("yyyy-MM-dd").format(dateParse);
            T_OrderManager t_orderManager = new T_OrderManager();
            // The outlet info must contain outlet_id; a missing key throws a JSONException, which
            // propagates with the lists still empty.
            JSONObject jsonBookingOBJ = t_orderManager.SumRevenueOrder(shareData.getOutletInfo().getString("outlet_id"), strdate, sqlHelper);

            // Defaults are reset for every load so values from a previously loaded day never carry
            // over.
            booking_qty = "0";
            price_show = "0.00";
            // A positive ERRORCODE counts as a hit, but its totals are used only when DATA holds
            // both keys; otherwise the zero defaults are shown. A non-positive code also keeps the
            // defaults and adds a toast.
            if (jsonBookingOBJ.getInt("ERRORCODE") > 0) {
                JSONObject jsonData = jsonBookingOBJ.getJSONObject("DATA");
                if (jsonData.has("booking_qty") && jsonData.has("price_show")) {
                    booking_qty = PriceFormat.setNumberFormat(jsonData.getString("booking_qty"));
                    price_show = PriceFormat.setPriceFormat(jsonData.getString("price_show"));
                }
            } else {
                Toast.makeText(_this, "ไม่พบรายการ", Toast.LENGTH_SHORT).show();
            }

            // Type 1 is the only row type this screen adds, so the list always shows exactly one
            // row after a successful load.
            setDataToList(booking_qty, price_show, 1);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            throw e;
        }
    }

    private void setListViewOnclick() throws Exception {
        // Opening is skipped while a fragment tagged REVENUE_SUMMARY exists, so repeated taps push
        // at most one summary. Popping it frees the tag again.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                try {
                    Fragment Frg = getSupportFragmentManager()
                            .findFragmentByTag("REVENUE_SUMMARY");

                    if (Frg == null) {
                        RevenueOrderSummaryFragment OrderSummary = new RevenueOrderSummaryFragment();
                        Bundle bundle = new Bundle();
                        // strFullDate and strdate describe the last loaded day, with strdate
                        // already in yyyy-MM-dd form from loadList.
                        bundle.putString("date", strFullDate);
                        bundle.putString("sum_price_show", PriceFormat.setPriceFormat(price_show));
                        bundle.putString("outlet_id", shareData.getOutletInfo().getString("outlet_id").toString());
                        bundle.putString("order_date", strdate);
                        OrderSummary.setArguments(bundle);

                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // The first two animations play when this add runs; the last two play when
                        // the transaction is popped from the back stack.
                        transaction.setCustomAnimations(
                                R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                                R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                        transaction.add(R.id.frame_stat, OrderSummary, "REVENUE_SUMMARY");
                        // Adding to the back stack is what lets onBackPressed pop the summary
                        // before leaving the activity.
                        transaction.addToBackStack("REVENUE_SUMMARY");
                        transaction.commit();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(RevenueOrderSummaryActivity.this._this, _this.getClass().getName()
                            + " -> " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Appends to all three lists together, keeping their sizes equal so that index i always
     * describes one row.
     */
    private void setDataToList(String qty, String amt, int type) {
        // booking quantity
        qtys.add(qty);
        // revenue amount
        amts.add(amt);
        // row type
        types.add(type);
    }

    /**
     * Sets strdate and strFullDate to the day that lies back days before the selected day.
     */
    private void setDay(int back) throws Exception {
        // Calendar is lenient, so a day of zero or below rolls into the previous month or year.
        // Example: selected day 3 of month 3 with back 5 gives day -2, which resolves to the 26th
        // of a 28-day February, and strdate becomes 26-2-Y.
        Calendar cal = Calendar.getInstance();
        cal.set(getYear(output), getMont(output) - 1, getDate(output) - back);
        strdate = cal.get(Calendar.DAY_OF_MONTH) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.YEAR);
        // MONTHS is indexed directly by Calendar.MONTH because both are zero-based.
        strFullDate = cal.get(Calendar.DAY_OF_MONTH) + "-" + MONTHS[cal.get(Calendar.MONTH)] + "-" + (cal.get(Calendar.YEAR) + 543);
    }

    /**
     * Reads the third slash segment, the one-based month. With fewer segments an
     * ArrayIndexOutOfBoundsException is thrown, and a non-number throws NumberFormatException;
     * both propagate to the caller's catch.
     */
    private int getMont(String date) throws Exception {
        String tmp = date.split("/")[2];
        return Integer.parseInt(tmp);
    }

    /**
     * Reads the fourth slash segment, the plain year as the DatePicker gives it, without the 543
     * added in the first segment.
     */
    private int getYear(String date) throws Exception {
        String comp2 = date.split("/")[3];
        return Integer.parseInt(comp2);
    }

    /**
     * Takes the text before the first hyphen, which is the day number that starts the first
     * segment.
     */
    private int getDate(String date) throws Exception {
        String[] d = date.split("-");
        return Integer.parseInt(d[0]);
    }

    /**
     * Takes the second hyphen-separated piece, the month abbreviation in the first segment. The
     * abbreviations contain dots but no hyphens, so the split stays aligned.
     */
    private String getMonth(String date) throws Exception {
        String[] d = date.split("-");
        return d[1];
    }

    /**
     * Puts the selected day, as date, into dayNum7 and the six days before it into dayNum1 to
     * dayNum6; month is one-based. Above 6 the values are plain subtractions. Otherwise the count
     * crosses into the previous month.
     */
    private void reDate(int date, int month) throws Exception {
        if (date > 6) {
            dayNum1.setText(String.valueOf(date - 6));
            dayNum2.setText(String.valueOf(date - 5));
            dayNum3.setText(String.valueOf(date - 4));
            dayNum4.setText(String.valueOf(date - 3));
            dayNum5.setText(String.valueOf(date - 2));
            dayNum6.setText(String.valueOf(date - 1));
            dayNum7.setText(String.valueOf(date));
        } else {
            Calendar mon = Calendar.getInstance();
            //  ใส่ค่าให้เท่ากัน  6 Day of months
            int year = getYear(output);
            // month - 2 turns the one-based month into the zero-based previous month. For January
            // it is -1, which lenient Calendar turns into December of the year before, so maxDay
            // is 31.
            mon.set(year, month - 2, 1);
            Log.d("maxDay", " " + year + " " + month);
            int maxDay = mon.getActualMaximum(Calendar.DAY_OF_MONTH);
            Log.d("maxDay", "" + maxDay);

            dayNum7.setText(String.valueOf(date));

            // Count back from the selected day, wrapping to maxDay once day 1 is reached
            ArrayList createRoots = new ArrayList();
            int i, store = 0, store1 = 0, start = date;
            // Example: date 3 with a 28-day previous month. The first two steps add 2 and 1; at
            // day 1, start switches to 28 and the remaining steps add 28, 27, 26 and 25, giving
            // [2, 1, 28, 27, 26, 25]. With date 1, every entry comes from the previous month.
            for (i = 0; i < 6; i++) {
                if (date > 1) {
                    store1 += 1;
                    createRoots.add(start - store1);
                    date -= 1;
                } else {
                    if (store == 0) {
                        start = maxDay;
                        store1 = 0;
                        store = 1;
                    }
                    createRoots.add(start - store1);
                    store1 += 1;
                }

            }
            // The cases have no break, so index i writes into its own cell and every cell to its
            // left, and later indexes overwrite those. The result is dayNum6 holding entry 0
            // through dayNum1 holding entry 5: for the list above, 25, 26, 27, 28, 1, 2 from
            // dayNum1 to dayNum6.
            for (i = 0; i < createRoots.size(); i++) {
                switch (i) {
                    case (0):
                        dayNum6.setText(String.valueOf(createRoots.get(i)));
                    case (1):
                        dayNum5.setText(String.valueOf(createRoots.get(i)));
                    case (2):
                        dayNum4.setText(String.valueOf(createRoots.get(i)));
                    case (3):
                        dayNum3.setText(String.valueOf(createRoots.get(i)));
                    case (4):
                        dayNum2.setText(String.valueOf(createRoots.get(i)));
                    case (5):
                        dayNum1.setText(String.valueOf(createRoots.get(i)));
                }
            }
        }
    }

    /**
     * Labels the strip's weekdays from a Calendar.DAY_OF_WEEK value, where 1 is Sunday. dayName7
     * gets the selected day's label, and each cell to its left gets the weekday before. A value of
     * -1, from a failed parse in getDay2, shows an alert and leaves the labels unchanged. Any
     * unmatched value, including 7, takes the last branch.
     */
    private void reDay2(int date) throws Exception {
        Log.d("strDay", "" + date);
        if (date == -1) {
            DialogPopup dialogPopup = new DialogPopup(_this, _this);
            dialogPopup.Alert("เกิดข้อผิดพลาดในการหาวันที่กรุณาติดต่อผู้ดูแลระบบ");
            dialogPopup.setOnDialogListener(new DialogPopup.CallBackListener() {
                @Override
                public void onSuccess(int success) {

                }
            });
        } else {
            if (date == 1) {
                dayName7.setText("อา");
                dayName6.setText("ส");
                dayName5.setText("ศ");
                dayName4.setText("พฤ");
                dayName3.setText("พ");
                dayName2.setText("อ");
                dayName1.setText("จ");
            } else if (date == 2) {
                dayName7.setText("จ");
                dayName6.setText("อา");
                dayName5.setText("ส");
                dayName4.setText("ศ");
                dayName3.setText("พฤ");
                dayName2.setText("พ");
                dayName1.setText("อ");
            } else if (date == 3) {
                dayName7.setText("อ");
                dayName6.setText("จ");
                dayName5.setText("อา");
                dayName4.setText("ส");
                dayName3.setText("ศ");
                dayName2.setText("พฤ");
                dayName1.setText("พ");
            } else if (date == 4) {
                dayName7.setText("พ");
                dayName6.setText("อ");
                dayName5.setText("จ");
                dayName4.setText("อา");
                dayName3.setText("ส");
                dayName2.setText("ศ");
                dayName1.setText("พฤ");
            } else if (date == 5) {
                dayName7.setText("พฤ");
                dayName6.setText("พ");
                dayName5.setText("อ");
                dayName4.setText("จ");
                dayName3.setText("อา");
                dayName2.setText("ส");
                dayName1.setText("ศ");
            } else if (date == 6) {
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
    }

    /**
     * Parses the second slash segment as dd-MM-yyyy and returns its Calendar.DAY_OF_WEEK. A
     * ParseException gives -1, which reDay2 reports to the user; a missing segment throws instead
     * of returning -1.
     */
    private int getDay2(String text) throws Exception {
        String date = text.split("/")[1];

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date Date = sdf.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(Date);
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
            return dayOfWeek;
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns the first slash segment, the display form with the month abbreviation and year plus
     * 543.
     */
    private String getfullDate(String text) throws Exception {
        String[] c = text.split("/");
        String fulldate = c[0];
        return fulldate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // System.gc only requests a collection; the runtime may ignore it.
        System.gc();
    }
}
