/*
 * Shows a two-column grid menu of delivery actions and opens the matching screen when an entry is
 * tapped. onCreateView inflates the layout, finds its views and fills the icon and label lists. It
 * then calls setupViewTheme, setDataTogrid and onClick in that order, and the last two need the
 * views it has just found. Each entry adds its fragment into the frameadditem container under its
 * own tag and back stack name. The back key and the back view both close this menu by popping
 * DISTRIBUTEMENU and removing the fragment with that tag.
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

public class DistributionMenuFragment extends Fragment {

    private GridView grid;
    private MenuGridCustom adapterMenu;
    /**
     * Icons and labels are parallel lists: index 0 of each makes the first grid cell and index 1
     * the second, so they must be appended in the same order.
     */
    private ArrayList<Bitmap> imageId = new ArrayList<>();
    private ArrayList<String> strMenu = new ArrayList<>();
    private View myViewDistribution,ll_header,back;
    private TextView tv_online_additem;
    private Fonts fonts;

    @Override
    public void onResume() {
        super.onResume();

        // The root view takes focus so that its key listener sees the hardware back key; only the
        // ACTION_UP of BACK is consumed, and other keys return false.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Pops the DISTRIBUTEMENU back stack entry with everything above it, then
                    // removes the fragment tagged DISTRIBUTEMENU with a slide-right animation; the
                    // back view does the same.
                    getActivity().getSupportFragmentManager().popBackStack("DISTRIBUTEMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                            .remove(getActivity().getSupportFragmentManager().findFragmentByTag("DISTRIBUTEMENU"))
                            .commit();
                    return true;
                }
                return false;
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        myViewDistribution = inflater.inflate(R.layout.fragment_add_item_menu, container, false);

        fonts = new Fonts(getActivity());
        ll_header = myViewDistribution.findViewById(R.id.ll_header);
        grid = (GridView) myViewDistribution.findViewById(R.id.grid_additem_menu);
        tv_online_additem = myViewDistribution.findViewById(R.id.tv_online_additem);
        tv_online_additem.setTypeface(fonts.getFontContent());
        back = myViewDistribution.findViewById(R.id.back);

        // The header text is set in code, overriding whatever the shared layout holds.
        tv_online_additem.setText("รายการสินค้าที่ต้องจัดส่ง");

        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_ship_order));
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.ic_order_tracking));

        strMenu.add("คำสั่งซื้อออนไลน์");
        strMenu.add("สถานะการจัดส่งสินค้า");

        setupViewTheme();
        setDataTogrid();
        onClick();

        return myViewDistribution;
    }

    private void setupViewTheme() {
        ConfigTheme.setBGViewTitle(ll_header);
    }

    /**
     * Builds the adapter from the two parallel lists and installs the tap handler; it reads grid,
     * so it must run after onCreateView has looked the grid up.
     */
    public void setDataTogrid(){
        adapterMenu = new MenuGridCustom(getContext(), imageId, strMenu);
        // Two columns, so the two entries fill a single row.
        grid.setNumColumns(2);
        grid.setAdapter(adapterMenu);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatch goes by the tapped cell's label, not its position, so reordering the
                // lists keeps each entry tied to its screen as long as the labels match the case
                // strings.
                switch (strMenu.get(position)){
                    case "คำสั่งซื้อออนไลน์":
                        // The screen is added only when no fragment with its tag is present, so
                        // quick repeated taps open a single copy; the four animations cover this
                        // add and the later pop.
                        if (getActivity().getSupportFragmentManager().findFragmentByTag("ONLINEORDER") == null) {
                            OnlineOrderFragment onlineOrderFragment = new OnlineOrderFragment();
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                            transaction.add(R.id.frameadditem, onlineOrderFragment, "ONLINEORDER");
                            transaction.addToBackStack("ONLINEORDER");
                            transaction.commit();
                        }
                        break;
                    case "สถานะการจัดส่งสินค้า":
                        // Same pattern as the first entry, with its own SHIPPINGSTATUS tag and
                        // back stack name, so either screen can be opened without blocking the
                        // other.
                        if (getActivity().getSupportFragmentManager().findFragmentByTag("SHIPPINGSTATUS") == null) {
                            OnlineOrderStatusShippingFragment onlineOrderStatusShippingFragment = new OnlineOrderStatusShippingFragment();
                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.animator.anim_slide_in_left, R.animator.anim_slide_out_left, R.animator.anim_slide_in_right, R.animator.anim_slide_out_right);
                            transaction.add(R.id.frameadditem, onlineOrderStatusShippingFragment, "SHIPPINGSTATUS");
                            transaction.addToBackStack("SHIPPINGSTATUS");
                            transaction.commit();
                        }
                        break;
                    case "settlement":
                        Intent intent = new Intent("cn.nexgo.inbas.SplashActivity");
                        intent.putExtra("action", "SETTLEMENT");
                        startActivityForResult(intent, 6006);
                        break;
                }
            }
        });
    }

    /**
     * Wires the back view; it reads the back field, so it must run after onCreateView has found
     * that view.
     */
    public void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack("DISTRIBUTEMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.anim_slide_in_right, R.animator.anim_slide_out_right)
                        .remove(getActivity().getSupportFragmentManager().findFragmentByTag("DISTRIBUTEMENU"))
                        .commit();
            }
        });
    }
}
