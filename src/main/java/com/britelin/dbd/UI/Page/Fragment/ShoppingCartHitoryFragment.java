/*
 * Shows purchase-order history as one tab per order status returned by the service, each tab
 * holding a ChildOrderStatusFragment for that status id. onCreateView finds the views, then
 * loadMenu checks connectivity and requests the statuses for the outlet stored in the
 * application's CenterParam. A successful response goes to setUpViewPager, which builds the pages
 * and styles the tab text. Text size follows the FONT_SMALL or FONT_LARGE preference in both the
 * title and the tabs. The back button and the hardware back key both remove the CART_HISTORY entry
 * and then notify an optional OnBackListener.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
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
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Manager.DialogPopup;
import com.britelin.dbd.UI.Manager.InternetCheckTaskNondialog;

import org.json.JSONException;
import org.json.JSONObject;

import static android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE;

public class ShoppingCartHitoryFragment extends  Fragment {
    private View myViewCart;
    private OnBackListener onPageBack;
    private View back;
    private TextView tv_title_cart;
    private Fonts fonts;
    private TabLayout tab;
    private ViewPager viewPager;
    /**
     * The Application object cast to CenterParam; loadMenu reads the outlet id from its outlet
     * info.
     */
    private CenterParam shareData;
    private DialogPopup dialogPopup;

    @Override
    public void onResume() {
        super.onResume();
        // Giving the root view focus lets its key listener receive the hardware back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only back key-up is handled and consumed; the fragment is removed with the
                // vertical animations before the listener is told, matching the back button in
                // onClick.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    getActivity().getSupportFragmentManager().popBackStack("CART_HISTORY",POP_BACK_STACK_INCLUSIVE);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.below_to_top,R.animator.top_to_below);
                    transaction.remove(getActivity().getSupportFragmentManager().findFragmentByTag("CART_HISTORY")).commit();
                    if (onPageBack != null) {
                        onPageBack.onBack();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        } );
    }

    public ShoppingCartHitoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // setView must run first: setupViewTheme and onClick use its views, and the response
        // handled by setUpViewPager needs tab and viewPager.
        ConfigTheme.setTheme(getActivity());
        myViewCart = inflater.inflate(R.layout.fragment_shopping_cart_history, container, false);
        fonts = new Fonts(getActivity());
        shareData = (CenterParam) getActivity().getApplication();
        dialogPopup = new DialogPopup(getContext(),getActivity());
        setView();
        loadMenu();
        setupViewTheme();
        onClick();
        return myViewCart;
    }
    /**
     * Runs only when the connectivity check reports true; otherwise no tabs are built.
     */
    public void loadMenu() {
        InternetCheckTaskNondialog internetCheckTaskNondialog = new InternetCheckTaskNondialog(getContext(),getActivity());
        internetCheckTaskNondialog.setOnInternetCheckListener(new InternetCheckTaskNondialog.CallBackListener() {
            @Override
            public void returnVal(Boolean val) {
                if (val) {
                    runService runService = new runService(getContext(),getActivity());
                    runService.setOnServiceListener(new runService.CallBackListener() {
                        @Override
                        public void returnVal(JSONObject response) {
                            Log.d("Val","Response" + response);
                            try {
                                // Any other ErrorCode leaves the pager empty; exceptions thrown
                                // while building the pager are caught and only printed.
                                if (response.getInt("ErrorCode") == ErrorCode.SUCCESS) {
                                    setUpViewPager(response);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    try {
                        // If the outlet info lacks outlet_id, the JSONException is printed and no
                        // request is sent.
                        runService.getpurchaseOrderStatus("300130",shareData.getOutletInfo().getInt("outlet_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


        });
        internetCheckTaskNondialog.execute();
    }

    private void setupViewTheme() {
        ConfigTheme.setBGTextViewTitle(tv_title_cart);
        ConfigTheme.setTabAndBG(tab);
    }

    public void setView() {
        viewPager = (ViewPager)myViewCart.findViewById(R.id.viewPager);
        tab = (TabLayout)myViewCart.findViewById(R.id.tab);
        tv_title_cart = (TextView)myViewCart.findViewById(R.id.tv_title_cart);
        back = (View)myViewCart.findViewById(R.id.back);
        // Sizes are set in pixels from dimension resources; a preference other than small or large
        // keeps the size from the layout.
        if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tv_title_cart.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
        } else if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv_title_cart.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
        }
        tv_title_cart.setTypeface(fonts.getFontContent());
    }
    /**
     * Builds one page per entry in Data.OrderStatus, in array order, each with its
     * e_order_status_id as argument and its e_order_status_name as tab title; pages are managed by
     * getChildFragmentManager because they live inside this fragment.
     */
    public void setUpViewPager(JSONObject response) throws JSONException {
        final WorkPagerAdapter adapter = new WorkPagerAdapter(getChildFragmentManager());
        // Up to four statuses fit as fixed tabs and five or more switch to scrollable, so 4
        // statuses give fixed tabs and 5 give scrollable ones.
        if(response.getJSONObject("Data").getJSONArray("OrderStatus").length()<=4) {
            tab.setTabMode(TabLayout.MODE_FIXED);
        }else {
            tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        for(int i=0;i<response.getJSONObject("Data").getJSONArray("OrderStatus").length();i++) {
            ChildOrderStatusFragment fragment = new ChildOrderStatusFragment();
            Bundle bundle = new Bundle();
            bundle.putString("e_order_status_id",response.getJSONObject("Data").getJSONArray("OrderStatus").getJSONObject(i).getString("e_order_status_id"));
            fragment.setArguments(bundle);
            adapter.addFragment(fragment,response.getJSONObject("Data").getJSONArray("OrderStatus").getJSONObject(i).getString("e_order_status_name"));
        }
        // ViewPager raises a limit below 1 to 1, so one page on each side of the current one is
        // still kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        tab.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the fourth page (position 3) gets an extra onResume call when selected;
                // other pages rely on their normal lifecycle.
                if(position == 3) {
                    adapter.getItem(position).onResume();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must follow setupWithViewPager, since the tab views whose text is restyled exist only
        // after that.
        changeTabsFont(tab);
    }


    public void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("CART_HISTORY",POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.animator.below_to_top,R.animator.top_to_below);
                transaction.remove(getActivity().getSupportFragmentManager().findFragmentByTag("CART_HISTORY")).commit();
                // The optional listener is notified after the remove transaction is committed, and
                // is skipped when unset.
                if (onPageBack != null) {
                    onPageBack.onBack();
                }
            }
        });
    }

    /**
     * Registers the callback run when the screen closes by the back button or the back key; only
     * the latest one is kept.
     */
    public void onBackToactivity(OnBackListener onPageBack) {
        this.onPageBack = onPageBack;
    }
    /**
     * Treats the TabLayout's first child as the strip of tab views and walks each tab's direct
     * children, applying the preferred size and the content typeface to every TextView found.
     */
    public void changeTabsFont(TabLayout tabLayout) {

        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
                        ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim));
                    }else if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
                        ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_meduim_meduim));
                    }
                    ((TextView) tabViewChild).setTypeface(fonts.getFontContent());
                }
            }
        }
    }



    /**
     * Implemented by the caller to react when this screen is closed through either back path.
     */
    public interface OnBackListener {
        void onBack();
    }
}
