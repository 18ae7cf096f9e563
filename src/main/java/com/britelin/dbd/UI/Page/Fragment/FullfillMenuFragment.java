/*
 * Shows a three-entry grid menu under a fixed title, with each entry opening its own activity
 * through a leftward transition. onCreateView inflates the layout, sizes and styles the title,
 * fills the grid and wires the back arrow. onResume then gives the root view focus so the hardware
 * Back key reaches its listener. Both exit paths pop the back-stack entry named "MANAGEORDER"
 * inclusive and remove the fragment tagged "MANAGEORDER" with a slide-out animation.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.MenuGridCustom;
import com.britelin.dbd.UI.Manager.ActivityTransition;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Page.Activity.ListFullFillMentOrderActivity;
import com.britelin.dbd.UI.Page.Activity.RevenueOrderSummaryActivity;
import com.britelin.dbd.UI.Page.Activity.StatusFullfillOrderActivity;

import java.util.ArrayList;

public class FullfillMenuFragment extends Fragment {


    private TextView tv_online_additem;
    private GridView grid_additem_menu;
    private LinearLayout ll_header;

    private Fonts fonts;
    private MenuGridCustom adapterMenu;
    private View back;
    /**
     * Icons and labels are paired by index, and that index is the grid position the click handler
     * maps to an activity.
     */
    private ArrayList<Bitmap> imageId = new ArrayList<Bitmap>();
    private ArrayList<String> strMenu = new ArrayList<String>();
    private View myViewManageOrder;

    @Override
    public void onResume() {
        super.onResume();
        // Focus lets the root view's key listener see Back; only the key-up of Back is consumed,
        // and other events return false.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    // This is the same exit as the back arrow in onClick: pop "MANAGEORDER" and
                    // every entry above it, then remove the fragment under that tag.
                    getActivity().getSupportFragmentManager().popBackStack("MANAGEORDER",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("MANAGEORDER")).commit();
                    return true;
                } else {
                    return false;
                }
            }
        });


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());


        myViewManageOrder = inflater.inflate(R.layout.fragment_add_item_menu, container, false);
        fonts = new Fonts(getActivity());

        tv_online_additem = (TextView) myViewManageOrder.findViewById(R.id.tv_online_additem);
        grid_additem_menu = (GridView) myViewManageOrder.findViewById(R.id.grid_additem_menu);
        ll_header = (LinearLayout) myViewManageOrder.findViewById(R.id.ll_header);

        back = myViewManageOrder.findViewById(R.id.back);

        // The small and large preferences each pick a pixel dimension; any other value keeps the
        // size set in the layout.
        if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)){
            tv_online_additem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
        }else if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv_online_additem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));

        }

        tv_online_additem.setTypeface(fonts.getFontContent());
        tv_online_additem.setText("สรุปการสั่งจอง");



        // These calls run after the view lookups because they use ll_header, grid_additem_menu and
        // back.
        setTheme();
        setDataTogrid();
        onClick();

        return myViewManageOrder;
    }

    private void setTheme() {
        ConfigTheme.setBGViewTitle(ll_header);

    }

    public void setDataTogrid() {
        // The lists are fields and outlive the view, so when onCreateView runs again on the same
        // instance this guard stops the three entries from being appended a second time; without
        // it the grid would show six cells.
        if (imageId.isEmpty()) {
            imageId.add(BitmapFactory.decodeResource(getResources(),R.drawable.ic_wait_for_payment));
            imageId.add(BitmapFactory.decodeResource(getResources(),R.drawable.ic_order_tracking));
            imageId.add(BitmapFactory.decodeResource(getResources(),R.drawable.ic_statistic));

            strMenu.add("รายการรอชำระเงิน");
            strMenu.add("สถานะสินค้า");
            strMenu.add("สรุปรายได้");
        }


        adapterMenu = new MenuGridCustom(getContext(), imageId, strMenu);

        // With two columns the three cells lay out as two in the first row and one in the second.
        grid_additem_menu.setNumColumns(2);

        grid_additem_menu.setAdapter(adapterMenu);

        grid_additem_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 opens ListFullFillMentOrderActivity, 1 opens
                // StatusFullfillOrderActivity and 2 opens RevenueOrderSummaryActivity; reordering
                // the lists above means reordering these branches too.
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), ListFullFillMentOrderActivity.class);
                    startActivity(intent);
                    ActivityTransition.GoLeft(getActivity());
                } else if (position == 1) {
                    Intent intent = new Intent(getActivity(), StatusFullfillOrderActivity.class);
                    startActivity(intent);
                    ActivityTransition.GoLeft(getActivity());
                } else if (position == 2) {
                    // Only this branch catches exceptions: if the revenue summary fails to start,
                    // the error is printed and the menu stays.
                    try {
                        Intent intent = new Intent(getActivity(), RevenueOrderSummaryActivity.class);
                        startActivity(intent);
                        ActivityTransition.GoLeft(getActivity());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }


    /**
     * The arrow shares the Back-key exit from onResume, so both must keep the same back-stack name
     * and tag.
     */
    private void onClick(){
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("MANAGEORDER",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right).remove(getActivity().getSupportFragmentManager().findFragmentByTag("MANAGEORDER")).commit();
            }
        });

    }
}
