/*
 * Shows a fixed two-column grid of five store-management entries and opens the screen that matches
 * the tapped position. onCreateView styles the header, then setDataTogrid fills parallel image and
 * label lists whose indexes must match the position checks in the click listener. Four entries add
 * a fragment into R.id.frameadditem under a tag that is also its back stack name, skipping the add
 * if that tag is already present. One entry starts ListItemActivityV2 instead. The back key and
 * the back button leave by popping and removing the MANAGEMENU entry.
 */
package com.britelin.dbd.UI.Page.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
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
import com.britelin.dbd.UI.Manager.ActivityTransition;
import com.britelin.dbd.UI.Manager.AppPreference;
import com.britelin.dbd.UI.Manager.CenterParam;
import com.britelin.dbd.UI.Manager.ConfigTheme;
import com.britelin.dbd.UI.Page.Activity.ListItemActivityV2;

import java.util.ArrayList;

public class ManageMenuFragment extends Fragment{
    private View myViewAdditem,ll_header,back;
    /**
     * imageId and strMenu are parallel: the bitmap and label at index i form grid cell i.
     */
    private ArrayList<Bitmap> imageId = new ArrayList<Bitmap>();
    private ArrayList<String> strMenu = new ArrayList<String>();
    private Fonts fonts;
    private CenterParam shareData;
    private GridView grid;
    private TextView tv_online_additem;
    private MenuGridCustom adapterMenu;

    @Override
    public void onResume() {
        super.onResume();
        // Focus is required so the hardware back key reaches the listener set below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Only the key release exits, so it happens once per press.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
                {
                    // Expects this screen to have been added with MANAGEMENU as both tag and back
                    // stack name. The pop drops it and anything added above it, and the remove
                    // also takes out the fragment found by that tag.
                    getActivity().getSupportFragmentManager().popBackStack("MANAGEMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right,
                            R.animator.anim_slide_out_right ).remove(getActivity().getSupportFragmentManager().findFragmentByTag("MANAGEMENU")).commit();
                    // Consumes back so the activity does not act on it too.
                    return true;
                }
                return false;
            }
        } );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigTheme.setTheme(getActivity());
        // Reuses the same layout as LoadItemtoOLMenuFragment, so the same header, back and grid
        // ids are present.
        myViewAdditem = inflater.inflate(R.layout.fragment_add_item_menu, container, false);
        fonts = new Fonts(getActivity());
        ll_header = (View) myViewAdditem.findViewById(R.id.ll_header);
        grid = (GridView) myViewAdditem.findViewById(R.id.grid_additem_menu);
        tv_online_additem = (TextView) myViewAdditem.findViewById(R.id.tv_online_additem);
        tv_online_additem.setText("จัดการสินค้าในร้าน");
        tv_online_additem.setTypeface(fonts.getFontContent());
        back = myViewAdditem.findViewById(R.id.back);

        shareData = (CenterParam) getActivity().getApplication();

        // Small and large font settings set a fixed header size in pixels; other settings keep the
        // size from the layout.
        if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_SMALL)) {
            tv_online_additem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_header_size_24));
        }else if(AppPreference.getFontSize(getContext()).equals(Fonts.FONT_LARGE)) {
            tv_online_additem.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_meduim_header_size_24));
        }

        setupViewTheme();
        setDataTogrid();
        onClick();

        return myViewAdditem;
    }

    private void setupViewTheme(){
        ConfigTheme.setBGViewTitle(ll_header);
    }

    public void setDataTogrid() {
        // Clearing first keeps the lists at five entries when onCreateView runs again for a
        // recreated view.
        imageId.clear();
        strMenu.clear();
        // The order of these five images and of the labels below defines positions 0 to 4 in the
        // click listener. Reordering one list without the other and the position checks mismatches
        // icons, labels and actions.
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.add_retail_product_single));
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.product_list_2));
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.select_template_3));
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.stock_count));
        imageId.add(BitmapFactory.decodeResource(getResources(), R.drawable.adj_item_price));

        strMenu.add("เพิ่มสินค้าในร้าน");
        strMenu.add("รายการสินค้า");
        strMenu.add("ดึงข้อมูลสินค้า");
        strMenu.add("นับสินค้าคงคลัง");
        strMenu.add("ปรับราคาสินค้า");
        adapterMenu = new MenuGridCustom(getContext(), imageId, strMenu);
        grid.setNumColumns(2);
        grid.setAdapter(adapterMenu);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position 0 opens the add-item screen under the tag ADDITEM.
                if(position==0) {
                    // The tag check stops a second copy from being added while one is already in
                    // the manager, for example on a double tap.
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("ADDITEM") == null) {
                        AddItemOnOutletFragment additemfrg = new AddItemOnOutletFragment();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        // Slides in from the left when opening; the pop pair slides right when
                        // back pops this entry.
                        transaction.setCustomAnimations(R.animator.anim_slide_in_left,
                                R.animator.anim_slide_out_left,
                                R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right);
                        transaction.add(R.id.frameadditem, additemfrg, "ADDITEM");
                        // Adding to the back stack lets back return to this menu.
                        transaction.addToBackStack("ADDITEM");
                        transaction.commit();
                    }
                }else if(position==1){
                    // Position 1 opens a separate activity instead of a fragment, so the fragment
                    // back stack is left unchanged; GoLeft applies the transition after
                    // startActivity.
                    Intent it1 = new Intent(getActivity(), ListItemActivityV2.class);
                    startActivity(it1);
                    ActivityTransition.GoLeft(getActivity());
                }
                else if(position==2){
                    // Position 2 opens the template loading screen.
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("LOADITEMTOOL") == null) {
                        LoadItemtoOLMenuFragment lodItemToOLMenuFragment = new LoadItemtoOLMenuFragment();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.animator.anim_slide_in_left,
                                R.animator.anim_slide_out_left,
                                R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right);
                        transaction.add(R.id.frameadditem, lodItemToOLMenuFragment, "LOADITEMTOOL");
                        // The back stack name must equal the tag, because LoadItemtoOLMenuFragment
                        // pops LOADITEMTOOL by name and removes itself by the same tag.
                        transaction.addToBackStack("LOADITEMTOOL");
                        transaction.commit();
                    }
                }else if(position==3){
                    //Stock
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("STOCK") == null) {
                        // Position 3 opens StockFragmentV2 under STOCK, guarded by the tag check
                        // above.
                        StockFragmentV2 stck = new StockFragmentV2();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.animator.anim_slide_in_left,
                                R.animator.anim_slide_out_left,
                                R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right);
                        transaction.add(R.id.frameadditem, stck, "STOCK");
                        transaction.addToBackStack("STOCK");
                        transaction.commit();
                    }
                }else if(position==4){
                    //ADJ_ITP
                    if (getActivity().getSupportFragmentManager().findFragmentByTag("ADJ_ITP") == null) {
                        // Position 4 opens AdjItemPriceFragment under ADJ_ITP; any position beyond
                        // 4 does nothing.
                        AdjItemPriceFragment adjItemPriceFragment = new AdjItemPriceFragment();
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.animator.anim_slide_in_left,
                                R.animator.anim_slide_out_left,
                                R.animator.anim_slide_in_right,
                                R.animator.anim_slide_out_right);
                        transaction.add(R.id.frameadditem, adjItemPriceFragment, "ADJ_ITP");
                        transaction.addToBackStack("ADJ_ITP");
                        transaction.commit();
                    }
                }
            }
        });
    }

    public void onClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button repeats the exit done by the back key handler in onResume.
                getActivity().getSupportFragmentManager().popBackStack("MANAGEMENU", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.animator.anim_slide_in_right,
                        R.animator.anim_slide_out_right ).remove(getActivity().getSupportFragmentManager().findFragmentByTag("MANAGEMENU")).commit();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }
}
