/*
 * Shows the purchase-order status screen for the current outlet as tabs over a pager. onCreate
 * finds the views, applies the font size and theme, then calls loadMenu. loadMenu runs an internet
 * check, and only if that passes does it ask runService for the order statuses of the outlet id
 * held in the application object. A successful reply goes to setViewpager, which builds the pager
 * adapter from the status names, links the tabs to the pager and restyles the tab text. Back
 * presses first close a visible fragment tagged DetailFullFill, and only then leave the screen.
 */
package com.britelin.dbd.UI.Page.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.StatusFullfillAdapterPager;
import com.britelin.dbd.UI.Manager.ActivityTransition;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;
import com.britelin.dbd.UI.Manager.checkSessionApplication;
import com.britelin.dbd.UI.Page.Fragment.DetailFullfillmentFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusFullfillOrderActivity extends AppCompatActivity {

    private ImageView imageBack;
    private ViewPager viewPager;
    private StatusFullfillAdapterPager statusFullfillAdapterPager;
    private TabLayout tabLayout;
    private List<Fragment>listFragment;
    private List<String>listTitleFrag;

    private View backgroundH;
    private TextView textViewHeader;

    /**
     * The application object, cast in onCreate, supplies the outlet info whose outlet_id is sent
     * with the status request.
     */
    private CenterParam shareData;
    private Fonts fonts;
    private DialogPopup dialogPopup;

    /**
     * Tab titles read from the service reply. setViewpager appends to this list and hands it to
     * the pager adapter.
     */
    private ArrayList<String>arrayName = new ArrayList<>();

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated views
        // pick it up.
        ConfigTheme.setTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_fullfillorder);
        shareData = (CenterParam) getApplication();
        checkSessionApplication.checkStateApplication(shareData, this);
        fonts = new Fonts(this);
        dialogPopup = new DialogPopup(this,this);

        // setView must run first, because initView, setOnClick and setupViewTheme all use the view
        // fields it fills.
        setView();
        initView();
        setOnClick();
        setupViewTheme();
        loadMenu();

    }

    private void setupViewTheme(){
        ConfigTheme.setBGViewTitle(backgroundH);
        ConfigTheme.setTabAndBG(tabLayout);
    }

    private void initView(){
        // The font-size preference chooses the header dimension. Any value other than small or
        // large keeps the size from the layout.
        if (AppPreference.getFontSize(StatusFullfillOrderActivity.this).equals(Fonts.FONT_SMALL)) {
            textViewHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
        } else if(AppPreference.getFontSize(StatusFullfillOrderActivity.this).equals(Fonts.FONT_LARGE)){
            textViewHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
        }
        textViewHeader.setTypeface(fonts.getFontContent());
        textViewHeader.setText("สถานะสินค้า");
    }

    /**
     * Expects Data.OrderStatus to hold at least four objects, each with e_order_status_name. A
     * shorter array makes getJSONObject throw JSONException, and the catch in loadMenu prints it.
     */
    public void setViewpager(final JSONObject object)throws JSONException{
        for (int i = 0 ; i < 4; i++){
            String title = object.getJSONObject("Data").getJSONArray("OrderStatus").getJSONObject(i).getString("e_order_status_name");
            arrayName.add(title);
        }
        statusFullfillAdapterPager = new StatusFullfillAdapterPager(getSupportFragmentManager(),arrayName);
        viewPager.setAdapter(statusFullfillAdapterPager);
        tabLayout.setupWithViewPager(viewPager);
        // Up to four statuses use fixed tabs across the full width. A longer array, such as five
        // statuses, switches the tabs to scrollable mode.
        if(object.getJSONObject("Data").getJSONArray("OrderStatus").length()<=4){
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }else{
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }


        // On page selection, calls onResume on the fragment that the adapter's getItem returns for
        // that position.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                statusFullfillAdapterPager.getItem(position).onResume();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Must run after setupWithViewPager, since the tab views it restyles are created from the
        // adapter's titles.
        changeTabsFont(tabLayout);

    }


    /**
     * Works in two asynchronous steps: the internet-check callback starts the service call, and
     * the service callback builds the pager. If the check returns false, nothing is requested and
     * the pager stays empty.
     */
    public void loadMenu(){
        InternetCheckTaskNondialog internet = new InternetCheckTaskNondialog(StatusFullfillOrderActivity.this,StatusFullfillOrderActivity.this);
        internet.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean value) {
                if(value){
                    runService run = new runService(StatusFullfillOrderActivity.this,StatusFullfillOrderActivity.this);
                    run.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject value) {
                            Log.d("Val","Response" + value);
                            try{
                                // Only an ErrorCode equal to ErrorCode.SUCCESS builds the tabs;
                                // any other code is ignored. An exception from setViewpager is
                                // printed, not rethrown.
                                if(value.getInt("ErrorCode")==ErrorCode.SUCCESS){
                                    setViewpager(value);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                    try{
                        // If the stored outlet info has no outlet_id, getInt throws JSONException
                        // and the request is not sent.
                        run.getpurchaseOrderStatus("300130",shareData.getOutletInfo().getInt("outlet_id"));
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
        });
        internet.execute();
    }


    private void setOnClick(){
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatusFullfillOrderActivity.this.onBackPressed();
            }
        });
    }

    private void setView(){
        textViewHeader = (TextView) findViewById(R.id.textView_activity_status_fullfill_header);
        imageBack = (ImageView) findViewById(R.id.back_activity_status_fullfill_back);
        tabLayout = (TabLayout) findViewById(R.id.tab_activity_status_fullfill_header);
        viewPager = (ViewPager) findViewById(R.id.viewpager_activity_status_fullfill);
        backgroundH = findViewById(R.id.background_activity_status_fullfillorder);
    }

    // Applies the chosen font size and typeface to every tab title
    public void changeTabsFont(TabLayout tabLayout) {

        // Relies on the TabLayout's first child being the strip that holds one ViewGroup per tab.
        // The TextView children of each tab carry the titles.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    if (AppPreference.getFontSize(StatusFullfillOrderActivity.this).equals(Fonts.FONT_SMALL)) {
                        ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                        ((TextView) tabViewChild).setTypeface(fonts.getFontContent());
                    } else if(AppPreference.getFontSize(StatusFullfillOrderActivity.this).equals(Fonts.FONT_LARGE)){
                        ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                        ((TextView) tabViewChild).setTypeface(fonts.getFontContent());
                    }
                }
            }
        }

    }

    @Override
    public void onBackPressed(){
        // A visible detail fragment is removed with an animation instead of leaving, so one back
        // press closes only that fragment.
        DetailFullfillmentFragment frag = (DetailFullfillmentFragment) getSupportFragmentManager().findFragmentByTag("DetailFullFill");
        if (frag != null && frag.isVisible())
        {
            getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.left_to_right,R.animator.left_to_right).remove(frag).commit();
        }
        else
        {
            super.onBackPressed();
            finish();
            ActivityTransition.GoRight(StatusFullfillOrderActivity.this);
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Requests garbage collection once the screen is torn down; the VM treats this only as a
        // hint.
        System.gc();
    }
}
