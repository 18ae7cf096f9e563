/*
 * Shows a store-management grid menu. onCreateView empties the parallel lists imageId and strMenu,
 * adds one entry (the store-info bitmap and its label), and setDataTogrid hands both lists to
 * MenuGridCustom in a two-column grid. A tap is handled by the tapped label's text. The store-info
 * label adds OutletInfomationFragmentV2 into R.id.frameadditem, the E-Wallet label adds
 * BindEWallet there, and "settlement" starts another activity through an intent action. The back
 * key and the back view pop "OUTLETINFOMENU" and remove the fragment with that tag.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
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
import com.britelin.dbd.UI.Manager.ConfigTheme;

import java.util.ArrayList;

public class OutletInfoMenuFragment extends Fragment{
    private View myViewAdditem;
    private GridView grid;
    private MenuGridCustom adapterMenu;
    /**
     * imageId and strMenu are parallel lists: index i of one pairs with index i of the other. They
     * live as long as the fragment instance, and each onCreateView clears and refills them.
     */
    private ArrayList<Bitmap> imageId = new ArrayList<>();
    private ArrayList<String> strMenu = new ArrayList<>();
    private View back;
    private View ll_header;
    private TextView tv_online_additem;
    private Fonts fonts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewAdditem = inflater.inflate(R.layout.fragment_add_item_menu, container, false);
        fonts = new Fonts(getActivity());
        ll_header = (View) myViewAdditem.findViewById(R.id.ll_header);
        grid = (GridView) myViewAdditem.findViewById(R.id.grid_additem_menu);
        tv_online_additem = (TextView) myViewAdditem.findViewById(R.id.tv_online_additem);
        tv_online_additem.setTypeface(fonts.getFontContent());
        back = (View) myViewAdditem.findViewById(R.id.back);
        tv_online_additem.setText("จัดการร้านค้า");

        // The lists are fields, so without clearing, each new view for the same instance (for
        // example, returning from the back stack) would append the entry again and show duplicate
        // cells.
        imageId.clear();
        strMenu.clear();
        // The bitmap is decoded again on every onCreateView rather than kept between views.
        imageId.add(BitmapFactory.decodeResource(getResources(),R.drawable.store_info));
        strMenu.add("ข้อมูลร้านค้า");

        setupViewTheme();
        setDataTogrid();
        onClick();
        return myViewAdditem;
    }
    
    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(ll_header);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view takes focus so the key listener below receives the hardware BACK key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on ACTION_UP only, so one press closes the screen once; true consumes the
                // key, and other keys return false.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode==KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager().popBackStack("OUTLETINFOMENU",FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETINFOMENU")).commit();
                    return true;
                }
                return false;
            }
        });
    }

    public void setDataTogrid() {
        adapterMenu = new MenuGridCustom(getContext(), imageId, strMenu);
        // Two columns; with the single entry added in onCreateView, the grid shows one cell.
        grid.setNumColumns(2);
        grid.setAdapter(adapterMenu);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
                // The tapped position indexes strMenu, so labels must match the case strings
                // exactly; a label with no matching case does nothing.
                switch (strMenu.get(position)) {
                    case "ข้อมูลร้านค้า":
                        // The tag check stops a second copy from being stacked when the cell is
                        // tapped again while the info screen is already added.
                        if (getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETINFO") == null) {
                            OutletInfomationFragmentV2 outletInfomationFragment = new OutletInfomationFragmentV2();
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            // The first two animations play on add, and the last two on pop when
                            // the user goes back.
                            transaction.setCustomAnimations(R.animator.anim_slide_in_left,
                                    R.animator.anim_slide_out_left,
                                    R.animator.anim_slide_in_right,
                                    R.animator.anim_slide_out_right);
                            transaction.add(R.id.frameadditem, outletInfomationFragment, "OUTLETINFO");
                            // The back stack name equals the tag, so the opened screen can pop
                            // itself by name and find itself by tag, as this fragment does with
                            // "OUTLETINFOMENU".
                            transaction.addToBackStack("OUTLETINFO");
                            transaction.commit();
                        }
                        break;
                    case "ผูก E-Wallet กับร้าน":
                        if (getActivity().getSupportFragmentManager().findFragmentByTag("BINDEWALLET") == null) {
                            BindEWallet bindEWallet = new BindEWallet();
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.animator.anim_slide_in_left,
                                    R.animator.anim_slide_out_left,
                                    R.animator.anim_slide_in_right,
                                    R.animator.anim_slide_out_right);
                            transaction.add(R.id.frameadditem, bindEWallet, "BINDEWALLET");
                            transaction.addToBackStack("BINDEWALLET");
                            transaction.commit();
                        }
                        break;
                    case "settlement":
                        // Starts an activity by intent action alone, with extra action=SETTLEMENT
                        // and request code 6006 for the result callback.
                        Intent intent = new Intent("cn.nexgo.inbas.SplashActivity");
                        intent.putExtra("action","SETTLEMENT");
                        startActivityForResult(intent, 6006);
                        break;
                }
            }
        });
    }

    public void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops "OUTLETINFOMENU" inclusively and removes the tagged fragment, as the BACK
                // key handler does.
                getActivity().getSupportFragmentManager().popBackStack("OUTLETINFOMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("OUTLETINFOMENU")).commit();

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc() only asks the runtime to collect; it does not force the bitmaps to be freed
        // at once.
        System.gc();
    }
}
