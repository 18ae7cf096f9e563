/*
 * Shows a two-column grid menu of three picture-and-label items for online products, built in
 * onCreateView from decoded drawables and label lists handed to MenuGridCustom. Tapping the second
 * item adds a price-policy fragment into the framemenuitemonline container and puts it on the back
 * stack, unless a fragment with that tag already exists. The hardware back key, registered in each
 * onResume, and the back view run the same close sequence. That sequence pops the back stack
 * through the entry named MANAGEMENUREGISITEMONLINE, then removes the fragment with that tag using
 * a slide-out animation.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.britelin.dbd.Constants.Fonts;
import com.britelin.dbd.R;
import com.britelin.dbd.UI.Adapter.MenuGridCustom;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;

import java.util.ArrayList;

public class ManageMenuRegisITemOnline extends Fragment {
    private View myViewAdditem,back;
    private Fonts fonts;
    /**
     * imageId and strMenu are parallel lists: index i of each gives the picture and label of grid
     * cell i, so they are filled in the same order and to the same length.
     */
    private ArrayList<Bitmap> imageId = new ArrayList<>();
    private ArrayList<String> strMenu = new ArrayList<>();
    private MenuGridCustom adapterMenu;
    private GridView grid;
    private CenterParam shareData;
    private TextView tv_online_additem;
    private View ll_header;
    @Override
    public void onResume() {
        super.onResume();
        // The root view has to be focusable in touch mode and hold focus, or key events such as
        // back are not delivered to the OnKeyListener set below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Only the key-up of back is handled, so one press closes the fragment once;
                // key-down and other keys return false and go on to the activity's normal
                // handling.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                    // handle back button's click listener

                    getActivity().getSupportFragmentManager().popBackStack("MANAGEMENUREGISITEMONLINE", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // The separate remove by tag then takes this fragment off screen with the
                    // slide-right animation, so the fragment must have been added under the tag
                    // MANAGEMENUREGISITEMONLINE.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right,
                                    R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("MANAGEMENUREGISITEMONLINE"))
                            .commit();

                    return true;
                }
                return false;
            }
        } );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewAdditem = inflater.inflate(R.layout.fragment_menu_add_item_online, container, false);
        fonts = new Fonts(getActivity());
        ll_header = myViewAdditem.findViewById(R.id.ll_header);
        grid = (GridView) myViewAdditem.findViewById(R.id.grid_menu_item_online);
        tv_online_additem = (TextView) myViewAdditem.findViewById(R.id.tv_add_item_online);
        tv_online_additem.setTypeface(fonts.getFontContent());
        back = myViewAdditem.findViewById(R.id.back);
        tv_online_additem.setText("เพิ่มสินค้าออนไลน์");
        // The Application is cast to CenterParam, so the app must run with CenterParam as its
        // application class or this line throws ClassCastException.
        shareData = (CenterParam) getActivity().getApplication();

        // setDataTogrid and onClick use grid and back, so they run only after those views are
        // found in the inflated layout above.
        setupViewTheme();
        setDataTogrid();
        onClick();
        return myViewAdditem;
    }
    private void setupViewTheme(){
        ConfigTheme.setBGViewTitle(ll_header);
    }
    public void setDataTogrid(){
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.add_retail_product_single));
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.product_list_2));
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.select_template_3));
        strMenu.add("เพิ่มรายการสินค้า");
        strMenu.add("กำหนดราคาขาย");
        strMenu.add("รายการสินค้า");

        adapterMenu = new MenuGridCustom(getContext(),imageId,strMenu);
        // With three items and two columns the grid shows two rows, the third item alone on the
        // second row.
        grid.setNumColumns(2);
        grid.setAdapter(adapterMenu);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of strMenu and imageId, so position 1 is the second
                // label and picture added above.
                if(position != 0){
                    if(position == 1){
                        // Checking the tag first keeps repeated taps from stacking a second copy
                        // of the same fragment.
                        if(getActivity().getSupportFragmentManager().findFragmentByTag("ONLINE_ITEM_POLICY_PRICE") == null){
                            OnlineItemPolicyPriceFragment fragptice = new OnlineItemPolicyPriceFragment();
                            fragptice.setArguments(new Bundle());
                            FragmentTransaction fragmentTransaction =  getActivity().getSupportFragmentManager().beginTransaction() ;
                            // The first pair animates this add; the second pair is used when the
                            // back stack pops it, sliding the other way.
                            fragmentTransaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left,
                                    R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);

                            fragmentTransaction.add(R.id.framemenuitemonline, fragptice,"ONLINE_ITEM_POLICY_PRICE");
                            // The back-stack entry uses the same name as the tag, so it can be
                            // popped by name later.
                            fragmentTransaction.addToBackStack("ONLINE_ITEM_POLICY_PRICE");
                            fragmentTransaction.commit();
                        }
                    }
                }
            }
        });
    }
    /**
     * Gives the on-screen back view the same close sequence as the hardware back key in onResume.
     */
    public void onClick(){
        back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("MANAGEMENUREGISITEMONLINE", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("MANAGEMENUREGISITEMONLINE"))
                        .commit();

            }
        } );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
