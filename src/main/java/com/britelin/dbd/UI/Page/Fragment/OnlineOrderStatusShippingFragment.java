/*
 * Shows a tabbed screen of online order shipping statuses. onCreateView inflates the layout, binds
 * the views and calls loadMenu. loadMenu runs an internet check and, on success, asks runService
 * for the order statuses of the current outlet. When the reply's ErrorCode equals
 * ErrorCode.SUCCESS, setUpViewPager builds one ChildOnlineOrderStatusShippingFragment page per
 * entry of Data.OrderStatus, passing its e_order_status_id, and titles each tab with
 * e_order_status_name. The back key and the back view both pop the "SHIPPINGSTATUS" back stack
 * entry and remove the fragment with that tag, so this fragment is expected to be added under that
 * tag and back stack name.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britelin.dbd.Constants.ErrorCode;
import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.DBConnect.MongoDB.runService;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.WorkPagerAdapter;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineOrderStatusShippingFragment extends Fragment {

    private View myOnlineOrderShippingStatus;
    private ViewPager viewPager;
    private View back;
    private TabLayout tab;
    private TextView tv_title_shipping_status;
    private Fonts fonts;
    private CenterParam shareData;
    private DialogPopup dialogPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myOnlineOrderShippingStatus = inflater.inflate(R.layout.fragment_online_order_status_shipping, container, false);
        // fonts must exist before setView runs, because setView calls fonts.getFontContent() on
        // the title.
        fonts = new Fonts(getActivity());
        tv_title_shipping_status = (TextView) myOnlineOrderShippingStatus.findViewById(R.id.tv_title_shipping_status);
        tv_title_shipping_status.setTypeface(fonts.getFontContent());
        tv_title_shipping_status.setText("สถานะการจัดส่งสินค้า");

        // setView fills viewPager, tab and back, which loadMenu, setupViewTheme and onClick use,
        // so it has to run before all three.
        setView();
        // shareData must be set before loadMenu, which reads outlet_id from it to build the
        // request.
        shareData = (CenterParam)getActivity().getApplication();
        dialogPopup = new DialogPopup(getContext(),getActivity());
        loadMenu();
        setupViewTheme();
        onClick();
        return myOnlineOrderShippingStatus;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view takes focus so that it, and not another view, receives the hardware key
        // events handled below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP of BACK is handled, so one press pops once instead of on both
                // down and up. Returning true consumes it; any other key returns false and passes
                // on.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode==KeyEvent.KEYCODE_BACK) {
                    // Pops the "SHIPPINGSTATUS" entry and every entry above it, then removes the
                    // tagged fragment with a slide-out-right animation.
                    getActivity().getSupportFragmentManager().popBackStack("SHIPPINGSTATUS",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("SHIPPINGSTATUS")).commit();
                    return true;
                }
                return false;
            }
        });
    }

    public void loadMenu(){
        InternetCheckTaskNondialog internetCheckTask = new InternetCheckTaskNondialog(getContext(),getActivity());
        internetCheckTask.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean issuccess) {
                // On a failed check no request is sent and the pager stays without pages.
                if (issuccess){
                    runService service = new runService(getContext(), getActivity());
                    service.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject response) {
                            Log.d("Val", "Response" + response);
                            try {
                                // A non-success code, or a missing key that throws a JSONException
                                // inside setUpViewPager, leaves the tabs empty; the exception is
                                // only printed.
                                if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    setUpViewPager(response);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    try {
                        // If outlet_id cannot be read, the JSONException is thrown before
                        // getorderStatus runs, so no request is made and the listener above never
                        // fires.
                        service.getorderStatus("300120", shareData.getOutletInfo().getInt("outlet_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        internetCheckTask.execute();
    }

    public void setUpViewPager(JSONObject response) throws JSONException {
        // Uses the child fragment manager because the pages are nested inside this fragment.
        WorkPagerAdapter adapter = new WorkPagerAdapter(getChildFragmentManager());
        // Four or fewer statuses share the tab width in fixed mode; more scroll. For example, 3
        // statuses give fixed tabs and 6 give scrollable ones.
        if (response.getJSONObject("Data").getJSONArray("OrderStatus").length() <= 4){
            tab.setTabMode(TabLayout.MODE_FIXED);
        }else {
            tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        // Tabs follow the order of the OrderStatus array; each page receives only its status id in
        // its arguments.
        for (int i = 0; i < response.getJSONObject("Data").getJSONArray("OrderStatus").length(); i++) {
            ChildOnlineOrderStatusShippingFragment statusFragment = new ChildOnlineOrderStatusShippingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("e_order_status_id", response.getJSONObject("Data").getJSONArray("OrderStatus").getJSONObject(i).getString("e_order_status_id"));
            statusFragment.setArguments(bundle);
            adapter.addFragment(statusFragment, response.getJSONObject("Data").getJSONArray("OrderStatus").getJSONObject(i).getString("e_order_status_name"));
        }
        viewPager.setAdapter(adapter);
        tab.setupWithViewPager(viewPager);
        // Fonts are set after setupWithViewPager because the tab views exist only once the tabs
        // are built from the adapter.
        changeTabsFont(tab);
    }

    public void setView(){
        viewPager = (ViewPager)myOnlineOrderShippingStatus.findViewById(R.id.viewPager);
        tv_title_shipping_status = (TextView) myOnlineOrderShippingStatus.findViewById(R.id.tv_title_shipping_status);
        back = (View)myOnlineOrderShippingStatus.findViewById(R.id.back);
        tab = (TabLayout)myOnlineOrderShippingStatus.findViewById(R.id.tab);
        tv_title_shipping_status.setTypeface(fonts.getFontContent());
    }

    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(tv_title_shipping_status);
        ConfigTheme.setTabAndBG(tab);
    }

    public void changeTabsFont(TabLayout tabLayout) {
        // Takes the TabLayout's first child as the strip holding one ViewGroup per tab. Only each
        // tab's direct TextView children get the font; deeper views are not visited.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(fonts.getFontContent());
                }
            }
        }
    }

    public void onClick(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pop-and-remove sequence as the back key in onResume, so the on-screen back
                // view and the hardware key close the screen the same way.
                getActivity().getSupportFragmentManager().popBackStack("SHIPPINGSTATUS",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("SHIPPINGSTATUS")).commit();

            }
        });
    }
}
